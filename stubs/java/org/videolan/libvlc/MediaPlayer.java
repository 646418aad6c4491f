// Stand-in for org.videolan.libvlc.MediaPlayer (libVLC for Android), whose native code cannot load
// on the JVM. It plays nothing: it keeps the media it is given, its play/pause state and its
// position; only the members the app calls, plus getMedia to read the media back.
package org.videolan.libvlc;

import org.videolan.libvlc.util.VLCVideoLayout;

public class MediaPlayer {

    private Media media;
    private boolean playing;
    private float position;

    public MediaPlayer(LibVLC libVLC) {
    }

    // The second parameter is the library's DisplayManager, which the app always passes as null.
    public void attachViews(VLCVideoLayout surfaceFrame, Object dm, boolean subtitles, boolean textureView) {
    }

    public void setMedia(Media media) {
        this.media = media;
        playing = false;
        position = 0f;
    }

    public Media getMedia() {
        return media;
    }

    public void play() {
        if (media != null) {
            playing = true;
        }
    }

    public void pause() {
        playing = false;
    }

    // Stops playing and lets go of the media.
    public void release() {
        media = null;
        playing = false;
    }

    public boolean isPlaying() {
        return playing;
    }

    // Nothing is decoded, so the length is unknown: 0 ms.
    public long getLength() {
        return 0;
    }

    public float getPosition() {
        return position;
    }

    public void setPosition(float pos) {
        position = pos;
    }

    public void setAspectRatio(String aspect) {
    }

    public void setScale(float scale) {
    }
}
