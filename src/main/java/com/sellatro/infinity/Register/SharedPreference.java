/*
 * Keeps the app's account values and settings as strings in the default SharedPreferences of the
 * given Context, with a static setter and getter for each key. Every setter opens its own editor,
 * writes one key and commits it before returning. Every getter reads the same key back, with the
 * empty string as the fallback. The class holds no state of its own, so the only link between a
 * setter and its getter is the key string both spell; some keys come from the constants below and
 * others are written inline. Each value is committed on its own, so writing several keys means one
 * save per call, not one batch.
 */
package com.sellatro.infinity.Register;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

public class SharedPreference {
    /**
     * Keys for the first group of values. They have package access, so code outside this package
     * reaches these values only through the accessors; the remaining keys are literals inside the
     * methods.
     */
    static final String MAC = "mac";
    static final String LOGIN = "login";
    static final String USER = "user";
    static final String PASSWORD = "password";
    static final String DATEEXP = "date_exp";
    static final String CHECK = "check";
    static final String CODE = "code";
    static final String Activationcode = "activationcode";

    /**
     * Every accessor goes through here, so all keys share the default preferences file of ctx's
     * package. Any other code that uses the default preferences with a matching key, such as
     * "mode" or "lock", reads and overwrites these same values.
     */
    public static SharedPreferences getSharedPreferences(Context ctx) {

        return PreferenceManager.getDefaultSharedPreferences(ctx);

    }

    public static void setMac(Context ctx, String mac) {

        // A fresh editor is taken on each call, so this write is never grouped with other setters.
        SharedPreferences.Editor editor = getSharedPreferences(ctx).edit();

        // Under the SharedPreferences contract, putting null removes the key, after which getMac
        // returns the empty string again.
        editor.putString(MAC, mac);

        // commit writes to storage before returning rather than in the background, so once setMac
        // returns, later reads see the new value.
        editor.commit();

    }

    public static String getMac(Context ctx) {

        // A key that was never set and a key stored as "" both come back as "", so callers cannot
        // tell them apart; for example, before any setMac call this returns "".
        return getSharedPreferences(ctx).getString(MAC, "");

    }

    public static void setLogin(Context ctx, String login) {

        SharedPreferences.Editor editor = getSharedPreferences(ctx).edit();

        editor.putString(LOGIN, login);

        editor.commit();

    }

    public static String getLogin(Context ctx) {

        return getSharedPreferences(ctx).getString(LOGIN, "");

    }

    public static void setUser(Context ctx, String user) {

        SharedPreferences.Editor editor = getSharedPreferences(ctx).edit();

        editor.putString(USER, user);

        editor.commit();

    }

    public static String getUser(Context ctx) {

        return getSharedPreferences(ctx).getString(USER, "");

    }

    public static void setPassword(Context ctx, String password) {

        SharedPreferences.Editor editor = getSharedPreferences(ctx).edit();

        editor.putString(PASSWORD, password);

        editor.commit();

    }

    public static String getPassword(Context ctx) {

        return getSharedPreferences(ctx).getString(PASSWORD, "");

    }

    public static void setDateExp(Context ctx, String dateExp) {

        SharedPreferences.Editor editor = getSharedPreferences(ctx).edit();

        editor.putString(DATEEXP, dateExp);

        editor.commit();

    }

    public static String getDateExp(Context ctx) {

        return getSharedPreferences(ctx).getString(DATEEXP, "");

    }

    public static void setCheck(Context ctx, String check) {

        SharedPreferences.Editor editor = getSharedPreferences(ctx).edit();

        editor.putString(CHECK, check);

        editor.commit();

    }

    public static String getCheck(Context ctx) {

        return getSharedPreferences(ctx).getString(CHECK, "");

    }

    /**
     * Unlike the keys above, "status" is written inline here and again in getStatus. Changing one
     * spelling without the other makes getStatus fall back to "".
     */
    public static void setStatus(Context ctx, String status) {

        SharedPreferences.Editor editor = getSharedPreferences(ctx).edit();

        editor.putString("status", status);

        editor.commit();

    }

    public static String getStatus(Context ctx) {

        return getSharedPreferences(ctx).getString("status", "");

    }

    /**
     * Uses key "code". The parental code pair further down uses "parentale" instead.
     */
    public static void setCode(Context ctx, String code) {

        SharedPreferences.Editor editor = getSharedPreferences(ctx).edit();

        editor.putString(CODE, code);

        editor.commit();

    }

    public static String getCode(Context ctx) {

        return getSharedPreferences(ctx).getString(CODE, "");

    }

    /**
     * Stored under "activationcode", which is separate from the "active" key used by setactcode
     * and from the "code" key used by setCode.
     */
    public static void setactivationCode(Context ctx, String activationcode) {

        SharedPreferences.Editor editor = getSharedPreferences(ctx).edit();

        editor.putString(Activationcode, activationcode);

        editor.commit();

    }

    public static String getactivationCode(Context ctx) {

        return getSharedPreferences(ctx).getString(Activationcode, "");

    }

    /**
     * Each favourites list is kept as one string under its own key: "favoris", "favorisradio",
     * "favorisVod", "favorisseries", "favorislist" and "favorislistvod". Nothing here parses them,
     * so their format is whatever the callers store.
     */
    public static void setSharedFavoris(Context ctx, String favoris) {

        SharedPreferences.Editor editor = getSharedPreferences(ctx).edit();

        editor.putString("favoris", favoris);

        editor.commit();

    }

    public static String getSharedFavoris(Context ctx) {

        return getSharedPreferences(ctx).getString("favoris", "");

    }

    public static void setFavorisRadio(Context ctx, String favorisradio) {

        SharedPreferences.Editor editor = getSharedPreferences(ctx).edit();

        editor.putString("favorisradio", favorisradio);

        editor.commit();

    }

    public static String getFavorisRadio(Context ctx) {

        return getSharedPreferences(ctx).getString("favorisradio", "");

    }

    public static void setSharedFavorisVod(Context ctx, String favoris) {

        SharedPreferences.Editor editor = getSharedPreferences(ctx).edit();

        editor.putString("favorisVod", favoris);

        editor.commit();

    }

    public static String getSharedFavorisVod(Context ctx) {

        return getSharedPreferences(ctx).getString("favorisVod", "");

    }

    /**
     * Its reader, getSharedFavorisSeries, sits further down the class but uses the same
     * "favorisseries" key.
     */
    public static void setSharedFavorisSeries(Context ctx, String favorisseries) {

        SharedPreferences.Editor editor = getSharedPreferences(ctx).edit();

        editor.putString("favorisseries", favorisseries);

        editor.commit();

    }

    /**
     * Reads "parentale", not the "code" key that getCode reads.
     */
    public static String getparentalcode(Context ctx) {

        return getSharedPreferences(ctx).getString("parentale", "");

    }

    public static void setparentalcode(Context ctx, String code) {

        SharedPreferences.Editor editor = getSharedPreferences(ctx).edit();

        editor.putString("parentale", code);

        editor.commit();

    }

    public static String getactcode(Context ctx) {

        return getSharedPreferences(ctx).getString("active", "");

    }

    /**
     * Uses the key "active", which is distinct from "activationcode", so setactcode and
     * setactivationCode never overwrite each other.
     */
    public static void setactcode(Context ctx, String actcode) {

        SharedPreferences.Editor editor = getSharedPreferences(ctx).edit();

        editor.putString("active", actcode);

        editor.commit();

    }

    /**
     * The adult setting is stored as a string, not a boolean, so a caller comparing it must match
     * exactly what setshowadult stored; before the first set it is "".
     */
    public static String getshowadult(Context ctx) {

        return getSharedPreferences(ctx).getString("adult", "");

    }

    public static void setshowadult(Context ctx, String adulte) {

        SharedPreferences.Editor editor = getSharedPreferences(ctx).edit();

        editor.putString("adult", adulte);

        editor.commit();

    }

    public static String getmode(Context ctx) {

        return getSharedPreferences(ctx).getString("mode", "");

    }

    public static void setmode(Context ctx, String mode) {

        SharedPreferences.Editor editor = getSharedPreferences(ctx).edit();

        editor.putString("mode", mode);

        editor.commit();

    }

    /**
     * Live, VOD, series and replay each have their own player key, so choosing a player for one of
     * them leaves the others unchanged.
     */
    public static String getplayerlive(Context ctx) {

        return getSharedPreferences(ctx).getString("playerlive", "");

    }

    public static void setplayerlive(Context ctx, String playerlive) {

        SharedPreferences.Editor editor = getSharedPreferences(ctx).edit();

        editor.putString("playerlive", playerlive);

        editor.commit();

    }

    public static String getplayervod(Context ctx) {

        return getSharedPreferences(ctx).getString("playervod", "");

    }

    public static void setplayervod(Context ctx, String playervod) {

        SharedPreferences.Editor editor = getSharedPreferences(ctx).edit();

        editor.putString("playervod", playervod);

        editor.commit();

    }

    public static String getplayerseries(Context ctx) {

        return getSharedPreferences(ctx).getString("playerseries", "");

    }

    public static void setplayerseries(Context ctx, String playerseries) {

        SharedPreferences.Editor editor = getSharedPreferences(ctx).edit();

        editor.putString("playerseries", playerseries);

        editor.commit();

    }

    public static String getplayerreplay(Context ctx) {

        return getSharedPreferences(ctx).getString("playerreplay", "");

    }

    public static void setplayerreplay(Context ctx, String playerreplay) {

        SharedPreferences.Editor editor = getSharedPreferences(ctx).edit();

        editor.putString("playerreplay", playerreplay);

        editor.commit();

    }

    public static String getSharedFavorisSeries(Context ctx) {

        return getSharedPreferences(ctx).getString("favorisseries", "");

    }

    public static void setSharedFavorislist(Context ctx, String favoris) {

        SharedPreferences.Editor editor = getSharedPreferences(ctx).edit();

        editor.putString("favorislist", favoris);

        editor.commit();

    }

    /**
     * The lock value is read and written as a plain string; nothing here compares it with the
     * parental code or with any other key.
     */
    public static String getlock(Context ctx) {

        return getSharedPreferences(ctx).getString("lock", "");

    }

    public static void setlock(Context ctx, String lock) {

        SharedPreferences.Editor editor = getSharedPreferences(ctx).edit();

        editor.putString("lock", lock);

        editor.commit();

    }

    public static String getSharedFavorislist(Context ctx) {

        return getSharedPreferences(ctx).getString("favorislist", "");

    }

    public static void setSharedFavorislistVod(Context ctx, String favorisvod) {

        SharedPreferences.Editor editor = getSharedPreferences(ctx).edit();

        editor.putString("favorislistvod", favorisvod);

        editor.commit();

    }

    public static String getSharedFavorislistVod(Context ctx) {

        return getSharedPreferences(ctx).getString("favorislistvod", "");

    }

    public static String getviewtype(Context ctx) {

        return getSharedPreferences(ctx).getString("viewtype", "");

    }

    public static void setviewtype(Context ctx, String viewtype) {

        SharedPreferences.Editor editor = getSharedPreferences(ctx).edit();

        editor.putString("viewtype", viewtype);

        editor.commit();

    }

    /**
     * Returns host and port as the single string that was saved, with no splitting or validation
     * here; "" means nothing has been saved yet.
     */
    public static String getHostPort(Context ctx) {

        return getSharedPreferences(ctx).getString("hostport", "");

    }

    public static void setHostPort(Context ctx, String HostPort) {

        SharedPreferences.Editor editor = getSharedPreferences(ctx).edit();

        editor.putString("hostport", HostPort);

        editor.commit();

    }

}
