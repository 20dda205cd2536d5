/*
 * Hosts one ThrowGameFragment in the window's content area and hands the launch intent's extras to
 * it as the fragment's arguments.
 */
package com.wellario.seattleclouds;

import android.app.Activity;
import android.app.Fragment;
import android.os.Bundle;

import com.wellario.modules.throwgame.ThrowGameFragment;

public class MainActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // After recreation the fragment manager restores the page itself, so adding it again would
        // stack a second copy.
        if (savedInstanceState == null) {
            Fragment page = new ThrowGameFragment();
            page.setArguments(getIntent().getExtras());
            getFragmentManager().beginTransaction().add(android.R.id.content, page).commit();
        }
    }
}
