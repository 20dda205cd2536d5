/*
 * Robolectric tests that launch MainActivity and check the game page it hosts: the shared surface
 * view inside the game container, a hidden action bar, a fullscreen landscape window, and the
 * values written to the helper's preferences. They also check page switching through nextPage. The
 * static helpers at the top are shared by every test.
 */
package com.wellario.modules.throwgame;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.view.ViewGroup;
import android.view.WindowManager;

import com.wellario.seattleclouds.MainActivity;
import com.wellario.seattleclouds.R;

import org.cocos2dx.lib.Cocos2dxGLSurfaceView;
import org.cocos2dx.lib.Cocos2dxHelper;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowBuild;

@RunWith(RobolectricTestRunner.class)
public class ThrowGameFragmentTest {

    static ActivityController<MainActivity> launch(Intent intent) {
        // setup() drives create, start and resume, so the page is fully shown before any
        // assertion.
        return Robolectric.buildActivity(MainActivity.class, intent).setup();
    }

    static SharedPreferences values(Activity activity) {
        return activity.getSharedPreferences(Cocos2dxHelper.PREFS, 0);
    }

    static ViewGroup container(Activity activity) {
        return activity.findViewById(R.id.game_container);
    }

    static void assertShowsSurface(Activity activity) {
        // The container must hold exactly one child, and it must be the shared surface view.
        assertEquals(1, container(activity).getChildCount());
        assertSame(Cocos2dxGLSurfaceView.getInstance(), container(activity).getChildAt(0));
    }

    @Test
    public void launchShowsTheGamePage() {
        ActivityController<MainActivity> page = launch(null);
        Activity activity = page.get();
        assertShowsSurface(activity);
        assertFalse(activity.getActionBar().isShowing());
        assertNotEquals(0, activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN);
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, activity.getRequestedOrientation());
        // With no launch intent there is no PAGE_ID extra, and the stored page id is the empty
        // string rather than null.
        assertEquals("", values(activity).getString("CatapultGameCurrentRunningPageId", null));
        assertEquals(activity.getFilesDir().getPath(), values(activity).getString("AppResourcesPath", null));
        // The default here is true, so reading false proves the value was written.
        assertFalse(values(activity).getBoolean("isSyncEnabled", true));

        page.pause().resume();
        assertShowsSurface(activity);
    }

    @Test
    public void emulatorPageResumesAgain() {
        // Reports an emulator product name so that the pause-resume cycle is checked under those
        // build values.
        ShadowBuild.setProduct("sdk_gphone64_x86_64");
        ActivityController<MainActivity> page = launch(null);
        page.pause().resume();
        assertShowsSurface(page.get());
    }

    @Test
    public void nextPageStartsThePageWithThatId() {
        ActivityController<MainActivity> first = launch(null);
        ThrowGameFragment.nextPage("B");
        Intent next = shadowOf(first.get()).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        first.pause();
        // The first page is paused, so this call starts no activity.
        ThrowGameFragment.nextPage("X");
        assertNull(shadowOf(first.get()).getNextStartedActivity());
        Activity second = launch(next).get();
        assertEquals("B", values(second).getString("CatapultGameCurrentRunningPageId", null));
        assertShowsSurface(second);
        // Once the second page shows the surface, the first page's container is left empty.
        assertEquals(0, container(first.get()).getChildCount());

        // A null id starts nothing; otherwise the intent taken next would not carry C.
        ThrowGameFragment.nextPage(null);
        ThrowGameFragment.nextPage("C");
        assertEquals("C", shadowOf(second).getNextStartedActivity().getStringExtra("PAGE_ID"));
    }
}
