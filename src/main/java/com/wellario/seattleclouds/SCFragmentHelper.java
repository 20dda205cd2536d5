/*
 * Shows or hides the action bar of the activity that hosts a fragment.
 */
package com.wellario.seattleclouds;

import android.app.ActionBar;
import android.app.Fragment;

public final class SCFragmentHelper {

    public static void setActionBarVisible(Fragment fragment, boolean visible) {
        ActionBar actionBar = fragment.getActivity().getActionBar();
        // Activities without an action bar are left unchanged.
        if (actionBar == null) return;
        if (visible) actionBar.show();
        else actionBar.hide();
    }
}
