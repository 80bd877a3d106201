package com.elvemex.cj;

import android.net.Uri;

/**
 * Second menu screen; only the host interfaces that MainActivity implements are here.
 */
public class MainActivity_mm2 {

    public interface OnFragmentInteractionListener {
        void onFragmentInteraction(Uri uri);
    }

    public interface OnDataPass {
        void onDataPass(String data);
    }
}
