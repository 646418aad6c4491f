/*
 * Immutable holder for a replay category's id, name and item count, set once through the
 * constructor.
 */
package com.sellatro.infinity.Model;

public class ModelCatReplay {

    private String category_id;
    private String category_name;
    private String count;

    public ModelCatReplay(String category_id,String category_name,String count){

        this.category_id = category_id;
        this.category_name = category_name;
        this.count = count;

    }

    public String getCategoryId() {
        return category_id;
    }
    public String getCategoryName() {
        return category_name;
    }
    public String getCount() {
        return count;
    }
}
