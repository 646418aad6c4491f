/*
 * Keeps one shared, process-wide store for the app's screens: cached JSON text for each content
 * section, the parsed category and channel lists, favourite id lists, the last position chosen in
 * each section, screen measurements, and references to views, adapters and the ExoPlayer and
 * LibVLC objects. Components that create a view or player hand it in through a setter, and others
 * later read the same reference through the getter or the public field, so both sides work on one
 * object. getInstance returns the single eagerly created instance. generatJson builds the request
 * body the backend expects, and getApiUrl and getHostUrl give the server addresses. clearInstance
 * empties the cached JSON strings so they are loaded again.
 */
package com.sellatro.infinity.Register;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.util.DisplayMetrics;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.sellatro.infinity.Activity.SplashActivity;
import com.sellatro.infinity.Adapter.AdapterEpisodeSeries;
import com.sellatro.infinity.Adapter.AdapterLiveTv;
import com.sellatro.infinity.Model.ModelCatRadios;
import com.sellatro.infinity.Model.ModelCatReplay;
import com.sellatro.infinity.Model.ModelCatVod;
import com.sellatro.infinity.Model.ModelLiveCat;
import com.sellatro.infinity.Model.ModelLiveChannel;
import com.sellatro.infinity.Model.ModelSeriesCat;
import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.ui.StyledPlayerView;
import com.google.android.material.appbar.AppBarLayout;
import com.jackandphantom.carouselrecyclerview.CarouselRecyclerview;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;
import org.videolan.libvlc.LibVLC;
import org.videolan.libvlc.MediaPlayer;
import org.videolan.libvlc.util.VLCVideoLayout;

/**
 * Most members are a plain field plus a getter and setter with no checks, and many fields are also
 * public, so code can bypass the accessors. A setter stores the reference it is given, so the
 * caller and every later reader share that object.
 */
public class Singleton {
    /**
     * The category lists for live TV, series, radio, replay and VOD. They stay null until their
     * setters run and are not reset by clearInstance.
     */
    public ArrayList<ModelLiveCat> model;
    public ArrayList<ModelSeriesCat> modelcatseries;
    public List<ModelCatRadios> modelCatRadios;
    public List<ModelCatReplay> modelreplay;
    public ArrayList<ModelCatVod> modelvod;
    public ViewGroup.LayoutParams params;
    /**
     * Layout references that screens store here so other components can find and change them. Each
     * one is written only through its matching setter, for example name through setnameofchaine.
     */
    public ConstraintLayout name, gone, top, gonetv, clicka;
    public LinearLayout lingone;
    public CarouselRecyclerview boall;
    public DisplayMetrics display;
    /**
     * The live channel list read back through getChannels.
     */
    public ArrayList<ModelLiveChannel> channels;
    public RecyclerView recycler, recyclerchaine, recyclerchanel, recyclerepg, epg, recyclerViewcat;
    public AppBarLayout appbar;
    public ProgressDialog progress;
    public EditText filter;
    public AdapterLiveTv adapterLiveTv;
    public AdapterEpisodeSeries listseason;
    /**
     * The section whose screen opens once BackgroundService has loaded its list: "1" for live,
     * "radio", "vod", "series" or "replay"; "0" until setPendingSection replaces it.
     */
    public String pendingSection = "0";
     public VideoView playervlc;
    public MediaItem.Builder media;
    /**
     * Favourite id lists, paired by their accessors as Ids for live, Idsradio for radio, Idsvod
     * for VOD and Idss for series.
     */
    public ArrayList<String> Ids, Idsradio, Idsvod, Idss;
    /**
     * LibVLC objects stored through setlib, setlibplayer and setliblayout and returned as they
     * were stored.
     */
    public LibVLC lib;
    public VLCVideoLayout liblayout;
    public MediaPlayer libplayer;
    /**
     * aspect is a primitive int, so getaspect returns 0 before setaspect runs.
     */
    public int aspect;

    @SuppressLint("StaticFieldLeak")
    private ImageView img, next, nextimage, back, flechegone;

    /**
     * These Integer fields start as null. getPosition and getheightfinal unbox them into an int,
     * so each getter throws NullPointerException until its setter has run.
     */
    private Integer heightfinal, widthfinal, position;
    private Integer positionlive, positionvod, positionseries, positionReplay, positionradio;
    /**
     * Primitive floats, so getHeight and getWidth return 0.0 until they are set.
     */
    private float height, width;
    private StyledPlayerView player;
    private ExoPlayer simpleplayer;
    @SuppressLint("StaticFieldLeak")
    private static Singleton ourInstance = new Singleton();
    private String namechaine;
    private ProgressDialog spinnerservice;
    /**
     * stream starts as an empty string, so getStream never returns null unless null is set.
     * streamurl and the other String fields start as null.
     */
    private String stream = "";
    private String streamurl;
    private String nameseason;
    private TextView aucune, countlist;

    /**
     * Returns the same object as the public adapterLiveTv field, so a write through either one is
     * seen by both.
     */
    public AdapterLiveTv getAdapterlivechaine() {

        return adapterLiveTv;
    }

    public void setAdapterlivechaine(AdapterLiveTv adapterLiveTv) {

        this.adapterLiveTv = adapterLiveTv;
    }
    public LinearLayout getlinegone() {

        return lingone;
    }

    public void setlinegone(LinearLayout lingone) {

        this.lingone = lingone;
    }

    public ArrayList<ModelLiveCat> getmodel() {

        return model;
    }

    public void setmodel(ArrayList<ModelLiveCat> model) {

        this.model = model;
    }
    /**
     * Read this value after setPendingSection has stored the section to open. Any string is
     * accepted, and nothing checks it against the listed values.
     */
    public String getPendingSection() {

        return pendingSection;
    }

    public void setPendingSection(String section) {

        this.pendingSection = section;
    }

    public ArrayList<ModelSeriesCat> getmodelcatseries() {

        return modelcatseries;
    }

    public void setmodelcatseries(ArrayList<ModelSeriesCat> modelcatseries) {

        this.modelcatseries = modelcatseries;
    }

    public ArrayList<ModelCatVod> getmodelvod() {

        return modelvod;
    }

    public void setmodelvod(ArrayList<ModelCatVod> modelvod) {

        this.modelvod = modelvod;
    }
    public List<ModelCatReplay> getmodelReplay() {

        return modelreplay;
    }

    public void setmodelReplay(List<ModelCatReplay> modelreplay) {

        this.modelreplay = modelreplay;
    }

    public List<ModelCatRadios> getmodelradio() {

        return modelCatRadios;
    }

    public void setmodelradio(List<ModelCatRadios> modelCatRadios) {

        this.modelCatRadios = modelCatRadios;
    }


    public String getnameseason() {

        return nameseason;
    }

    public void setnameseason(String nameseason) {

        this.nameseason = nameseason;
    }

    public AdapterEpisodeSeries getlistseason() {

        return listseason;
    }

    public void setlistseason(AdapterEpisodeSeries listseason) {

        this.listseason = listseason;
    }

    private String episodes;


    public VideoView getPlayervlc() {
        return playervlc;
    }

    /**
     * Stores the builder itself rather than a built MediaItem. A reader must call build() on it,
     * and later changes to the builder show up here.
     */
    public void setMediaItem(MediaItem.Builder media) {
        this.media = media;
    }

    public MediaItem.Builder getMediaItem() {
        return media;
    }

    /**
     * The parameter is a VideoView despite its name, and it is stored in playervlc.
     */
    public void setPlayervlc(VideoView exoPlayerView) {
        this.playervlc = exoPlayerView;
    }

    public String getEpisodes() {

        return episodes;
    }

    public void setEpisodes(String episode) {

        this.episodes = episode;
    }

    public int getaspect() {

        return aspect;
    }

    public void setaspect(int aspect) {

        this.aspect = aspect;
    }

    public EditText getFilter() {

        return filter;
    }

    public void setFilter(EditText filter) {

        this.filter = filter;
    }

    public StyledPlayerView getPlayer() {
        return player;
    }

    public void setPlayer(StyledPlayerView player) {
        this.player = player;
    }

    /**
     * Unboxes position, so calling this before setPosition throws NullPointerException.
     */
    public int getPosition() {

        return position;
    }

    public void setPosition(int position) {

        this.position = position;
    }

    public int getwidthfinal() {

        // Throws NullPointerException until setwidthfinal has been called, because the Integer
        // field starts as null.
        return widthfinal;
    }

    public void setwidthfinal(int width) {

        this.widthfinal = width;
    }

    /**
     * Same rule as getwidthfinal: it throws until setheightfinal has been called.
     */
    public int getheightfinal() {

        return heightfinal;
    }

    public void setheightfinal(int height) {

        this.heightfinal = height;
    }
    public DisplayMetrics getdisplay() {

        return  display;
    }

    public void setdisplay(DisplayMetrics display) {

        this.display = display;
    }

    /**
     * The five per-section positions return 0 until set, because the constructor fills them. Each
     * section keeps its own value, so setting the live position leaves the VOD position unchanged.
     */
    public int getPositionLive() {
        return positionlive;
    }

    public void setPositionLive(int position) {
        this.positionlive = position;
    }

    public int getPositionVod() {
        return positionvod;
    }

    public void setPositionVod(int position) {
        this.positionvod = position;
    }

    public int getPositionReplay() {
        return positionReplay;
    }

    public void setPositionReplay(int position) {
        this.positionReplay = position;
    }

    public int getPositionradio() {
        return positionradio;
    }

    public void setPositionradio(int position) {
        this.positionradio = position;
    }

    public int getPositionSeries() {
        return positionseries;
    }

    public void setPositionSeries(int position) {
        this.positionseries = position;
    }

    public ExoPlayer getSimplePlayer() {
        return simpleplayer;
    }

    public void setSimplePlayer(ExoPlayer simpleplayer) {
        this.simpleplayer = simpleplayer;
    }

    /**
     * jsonepg is outside the set of strings that clearInstance clears, so the stored EPG text
     * outlives a clear.
     */
    private String jsonepg;
    private TextView nowplay;


    /**
     * Each cached-response setter stores the whole text unparsed. After clearInstance the matching
     * getter returns null until the setter runs again.
     */
    public void setJsonSeries(String json) {
        jsonseries = json;
    }

    public String getJsonSeries() {
        return jsonseries;
    }
    public void setJsonRadios(String json) {
        jsonradios = json;
    }

    public String getJsonRadios() {
        return jsonradios;
    }

    public void setJsonreplay(String json) {
        jsonreplay = json;
    }

    public String getJsonreplay() {
        return jsonreplay;
    }
    public void setnowplay(TextView nowplay) {
        this.nowplay = nowplay;
    }

    public TextView getnowplay() {
        return nowplay;
    }

    public void setjsonepg(String json) {
        jsonepg = json;
    }

    public String getjsonepg() {
        return jsonepg;
    }

    public void setJsonSeriesList(String json) {
        jsonserieslist = json;
    }

    public String getJsonSeriesList() {
        return jsonserieslist;
    }

    public void setJsonSeriescat(String json) {
        jsonseriescat = json;
    }

    public String getJsonSeriescat() {
        return jsonseriescat;
    }

    public void setCatname(String name) {
        catname = name;
    }

    public String getCatname() {
        return catname;
    }


    public void setJsonVod(String json) {
        jsonvod = json;
    }

    public String getJsonVod() {
        return jsonvod;
    }

    /**
     * json is one of the strings clearInstance sets to null.
     */
    public void setJson(String json) {
        this.json = json;
    }

    public String getJson() {
        return json;
    }


    public void setJsonMovies(String json) {
        jsonmovies = json;
    }

    public String getJsonMovies() {
        return jsonmovies;
    }

    public void setTrailer(String trailer) {
        this.trailer = trailer;
    }

    public String getTrailer() {
        return trailer;
    }



    public void setChannels(ArrayList<ModelLiveChannel> channels) {
        this.channels = channels;
    }

    public ArrayList<ModelLiveChannel> getChannels() {
        return channels;
    }


    /**
     * Stores the caller's list itself. Adding or removing ids in that list later changes what
     * getFavorisIds returns.
     */
    public void setFavorisIds(ArrayList<String>  ids) {
        this.Ids = ids;
    }

    public ArrayList<String> getFavorisIds() {
        return Ids;
    }

    public void setFavorisIdsRadio(ArrayList<String>  ids) {
        this.Idsradio = ids;
    }

    public ArrayList<String> getFavorisIdsRadio() {
        return Idsradio;
    }


    public void setFavorisIdsVod(ArrayList<String>  ids) {
        this.Idsvod = ids;
    }

    public ArrayList<String> getFavorisIdsVod() {
        return Idsvod;
    }

    public void setFavorisIdsseries(ArrayList<String>  ids) {
        this.Idss = ids;
    }

    public ArrayList<String> getFavorisIdsseries() {
        return Idss;
    }

    public void setViewboall(CarouselRecyclerview ref) {
        boall = ref;
    }

    public CarouselRecyclerview getViewboall() {
        return boall;
    }

    public void setrecycler(RecyclerView recycl) {
        recycler = recycl;
    }

    public RecyclerView getrecycler() {
        return recycler;
    }


    public void setrecyclerchaine(RecyclerView chaine) {
        recyclerchaine = chaine;
    }

    public RecyclerView getrecyclerchaine() {
        return recyclerchaine;
    }

    public void setrecyclerchanel(RecyclerView chaine) {
        recyclerchanel = chaine;
    }

    public RecyclerView getrecyclerchanel() {
        return recyclerchanel;
    }

    public void setrecyclercat(RecyclerView cat) {
        recyclerViewcat = cat;
    }


    public RecyclerView getrecyclercat() {
        return recyclerViewcat;
    }


    public void setappbar(AppBarLayout ref) {
        appbar = ref;
    }

    public AppBarLayout getappbar() {
        return appbar;
    }



    public void setrecyclerepg(RecyclerView epgg) {
        recyclerepg = epgg;
    }

    public RecyclerView getrecyclerepg() {
        return recyclerepg;
    }

    public void setepg(RecyclerView epgg) {
        epg = epgg;
    }

    public RecyclerView getepg() {
        return epg;
    }


    /**
     * Cached JSON strings and names, all null at start. All of them except catname and trailer are
     * nulled again by clearInstance.
     */
    private String json, jsonvod, jsonmovies, jsonseries, jsonreplay, jsonserieslist, jsonseriescat, catname, trailer, jsonradios;

    public void setprogress(ProgressDialog pr) {
        progress = pr;
    }

    public ProgressDialog getprogress() {
        return progress;
    }


    /**
     * Accepts null, which replaces the empty-string default.
     */
    public void setStream(String stream) {
        this.stream = stream;
    }

    public String getStream() {
        return stream;
    }

    public void setStreamurl(String streamurl) {
        this.streamurl = streamurl;
    }

    public String getStreamurl() {
        return streamurl;
    }


    public void setnameofchaine(ConstraintLayout refe) {
        name = refe;
    }

    public ConstraintLayout getnameofchaine() {
        return name;
    }


    public void setclicka(ConstraintLayout refe) {
        clicka = refe;
    }

    public ConstraintLayout getclicka() {
        return clicka;
    }


    public void settop(ConstraintLayout refe) {
        top = refe;
    }

    public ConstraintLayout gettop() {
        return top;
    }


    public void setgonetv(ConstraintLayout refe) {
        gonetv = refe;
    }

    public ConstraintLayout getgonetv() {
        return gonetv;
    }


    public void setgone(ConstraintLayout gone) {
        this.gone = gone;
    }

    public ConstraintLayout getgone() {
        return gone;
    }


    public void setimgchaine(ImageView imgview) {
        img = imgview;
    }

    public ImageView getimgchaine() {
        return img;
    }


    public void setparams(ViewGroup.LayoutParams p) {
        params = p;
    }

    public ViewGroup.LayoutParams getparams() {
        return params;
    }

    /**
     * Stored as floats, separate from the Integer widthfinal and heightfinal, which have their own
     * accessors.
     */
    public float getHeight() {
        return height;
    }

    public void setHeight(float height) {
        this.height = height;
    }

    public float getWidth() {
        return width;
    }

    public void setWidth(float width) {
        this.width = width;
    }

    /**
     * Progress widget stored for another component to show or hide. It is separate from
     * spinnerservice, which is a ProgressDialog.
     */
    private ProgressBar spinner;

    public void setSpinner(ProgressBar sp) {
        spinner = sp;
    }

    public ProgressBar getSpinner() {
        return spinner;
    }
    public void setSpinnerservice(ProgressDialog sp) {
        spinnerservice = sp;
    }

    public ProgressDialog getSpinnerservice() {
        return spinnerservice;
    }

    public void setflechegone(ImageView sp) {
        flechegone = sp;
    }

    public ImageView getflechegone() {
        return flechegone;
    }

    public ImageView getNext() {

        return next;
    }

    public void setNext(ImageView next) {

        this.next = next;
    }

    public ImageView getNextimage() {
        return nextimage;
    }

    public void setNextimage(ImageView nextimage) {
        this.nextimage = nextimage;
    }

    /**
     * The text of the current channel image, kept apart from the ImageView stored through
     * setimgchaine.
     */
    private String imagechaine;

    public String getImagechaine() {
        return imagechaine;
    }

    public void setImagechaine(String imagechaine) {
        this.imagechaine = imagechaine;
    }

    public ImageView getBack() {
        return back;
    }

    public void setBack(ImageView back) {
        this.back = back;
    }

    private TextView nextname;

    public void setNextname(TextView nextname) {
        this.nextname = nextname;
    }

    public TextView getNextname() {
        return nextname;
    }

    public String getNamechaine() {
        return namechaine;
    }

    public void setNamechaine(String namechaine) {
        this.namechaine = namechaine;
    }

    public TextView getAucune() {
        return aucune;
    }

    public void setAucune(TextView aucune) {
        this.aucune = aucune;
    }

    public TextView getcount() {
        return countlist;
    }

    public void setcount(TextView countlist) {
        this.countlist = countlist;
    }

    // The backend's addresses: the system properties infinity.api and infinity.host point them at another server
    public static String getApiUrl(String path) {
        // The path is appended with no separator, so it must start with a slash:
        // getApiUrl("/list") returns the base followed by "/list". The base is read again on each
        // call, so a property set later takes effect on the next call.
        return System.getProperty("infinity.api", "http://203.0.113.10:99") + path;
    }

    public static String getHostUrl() {
        // Returns only the base, with no path, and reads the property on each call.
        return System.getProperty("infinity.host", "http://infinity.example:8080");
    }

    /**
     * Always returns the same eagerly created object. There is no lazy creation and no locking.
     */
    public static Singleton getInstance() {
        return ourInstance;
    }

    /**
     * The five per-section positions start at 0 so their int getters can unbox them before any
     * setter runs. position, widthfinal and heightfinal get no default.
     */
    public Singleton() {
        positionlive = 0;
        positionvod = 0;
        positionseries = 0;
        positionReplay = 0;
        positionradio = 0;
    }
    public void setlib(LibVLC lib) {this.lib= lib;}
    public LibVLC getlib() {
        return lib;
    }
    public void setlibplayer(MediaPlayer lib) {libplayer= lib;}
    public MediaPlayer getlibplayer() {
        return libplayer;
    }
    public void setliblayout(VLCVideoLayout lib) {liblayout= lib;}
    public VLCVideoLayout getliblayout() {
        return liblayout;
    }
    /**
     * Builds the request body. modes goes in under "mode", code, mac, user and pass come from
     * SharedPreference for the given context, and sn, chipid, model and sw_ver are fixed strings.
     * Under org.json, putting a null value removes the key, so any stored value that comes back
     * null is left out of the object.
     */
    public JSONObject generatJson(String modes, Context context) {

        JSONObject jso = new JSONObject();
        try {
            jso.put("mode", modes);
            jso.put("code", SharedPreference.getCode(context));
            jso.put("mac", SharedPreference.getMac(context));
            jso.put("sn", "12345678900");
            jso.put("chipid", "63524986523579");
            jso.put("model", "Model Name");
            jso.put("sw_ver", "ver 12");
            jso.put("user", SharedPreference.getUser(context));
            jso.put("pass", SharedPreference.getPassword(context));
        } catch (JSONException e) {
            // On a JSONException this opens SplashActivity from the given context and then still
            // returns the object with whatever keys were added before the failure.
            context.startActivity(new Intent(context, SplashActivity.class));
            e.printStackTrace();
        }
        return jso;
    }

    /**
     * Drops only the cached JSON strings listed below, so they are fetched again when next needed.
     * catname, trailer, jsonepg, stream, streamurl, the model lists, favourite ids, positions,
     * views and players all keep their values.
     */
    public void clearInstance() {

        // After these assignments, the matching getters return null until their setters store
        // fresh text.
        json = null;
        jsonseriescat = null;
        jsonserieslist = null;
        jsonreplay = null;
        jsonseries = null;
        jsonvod = null;
        jsonmovies = null;
        jsonradios = null;
    }
}
