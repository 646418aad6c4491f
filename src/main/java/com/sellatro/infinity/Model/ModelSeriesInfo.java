/*
 * Holds one series' title, URL, stream id and image links, set once through the constructor.
 * trailer is static, so each construction replaces the trailer that getTrailer returns for all
 * instances.
 */
package com.sellatro.infinity.Model;

public class ModelSeriesInfo {
    private String title, url,iconfinal, icon, backdrop, cover, streamid;
    private static String trailer;
    public ModelSeriesInfo(String title, String url,String trailer,String streamid,String icon,String backdrop,String cover,String iconfinal) {
        this.title = title;
        this.url = url;
        this.icon=icon;
        this.backdrop=backdrop;
        ModelSeriesInfo.trailer=trailer;
        this.streamid=streamid;
        this.cover=cover;
        this.iconfinal=iconfinal;
    }
    public String getTitle() {
        return title;
    }
    public String getUrl() {
        return url;
    }
    /**
     * Static: returns the trailer passed to the most recent constructor call, or null if none has
     * run.
     */
    public static String getTrailer() {
        return trailer;
    }
    public String getStreamID() { return streamid; }
    public String geticon() {return icon;}
    public String getbackdrop() {return backdrop;}
    public String getcover() {return cover;}
    public String geticonfinal() {return iconfinal;}
}
