// Stand-in for org.videolan.libvlc.LibVLC (libVLC for Android), whose native code cannot load on the
// JVM. It holds nothing; only the members the app calls.
package org.videolan.libvlc;

import android.content.Context;

import java.util.List;

public class LibVLC {

    public LibVLC(Context context) {
    }

    public LibVLC(Context context, List<String> options) {
    }

    public void release() {
    }
}
