package com.elvemex.cj;

import android.net.Uri;

import androidx.fragment.app.Fragment;

/**
 * Empty fragment that takes the place of a screen in rl_fragment when going back to the main menu.
 */
public class BlankFragment extends Fragment {

    public interface OnFragmentInteractionListener {
        void onFragmentInteraction(Uri uri);
    }

    public interface OnDataPass {
        void onDataPass(String data);
    }
}
