// Stand-in for org.videolan.libvlc.Media (libVLC for Android), whose native code cannot load on the
// JVM. It keeps its address; only the members the app calls, plus getUri to read the
// address back.
package org.videolan.libvlc;

import android.net.Uri;

public class Media {

    private final Uri uri;

    public Media(LibVLC libVLC, Uri uri) {
        this.uri = uri;
    }

    public Uri getUri() {
        return uri;
    }

    public void setHWDecoderEnabled(boolean enabled, boolean force) {
    }

    public void addOption(String option) {
    }

    // The library counts references and a player keeps its media; nothing to free here.
    public void release() {
    }
}
