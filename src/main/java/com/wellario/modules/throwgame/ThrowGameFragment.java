/*
 * Hosts a native cocos2d-x game inside a fragment. onCreateView finds the game container; onResume
 * then forces fullscreen landscape, attaches the shared GL surface view through init, passes the
 * page id and app settings to native code through Cocos2dxHelper, and resumes the view before
 * starting the native game. onPause pauses the view and ends the native game. A static reference
 * to the resumed fragment lets nextPage switch pages on the UI thread, and that reference is
 * cleared on pause or after navigating.
 */
package com.wellario.modules.throwgame;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.wellario.seattleclouds.App;
import com.wellario.seattleclouds.R;
import com.wellario.seattleclouds.SCAdFragment;
import com.wellario.seattleclouds.SCFragmentHelper;

import org.cocos2dx.lib.Cocos2dxGLSurfaceView;
import org.cocos2dx.lib.Cocos2dxHelper;
import org.cocos2dx.lib.Cocos2dxRenderer;

/**
 * Fragment for a page that hosts the cocos2d-x throw game.
 */
public class ThrowGameFragment extends SCAdFragment {

    private static final String TAG = ThrowGameFragment.class.getSimpleName();
    private static final boolean DEBUG = false;
    /**
     * Non-null only between onResume and onPause (or until nextPage navigates), so nextPage does
     * nothing when no game fragment is showing.
     */
    private static ThrowGameFragment mFragment = null;

    private String mPageId;

    private LinearLayout mFrameLayout = null;
    private FrameLayout mGameContainer;

    private Cocos2dxGLSurfaceView mGLSurfaceView;

    static private boolean isLibraryLoaded = false;

    static {
        // If the load fails, isLibraryLoaded stays false and the native start and end calls are
        // skipped, so no UnsatisfiedLinkError is thrown at resume.
        try {
            System.loadLibrary("cocos2dcpp");
            isLibraryLoaded = true;
        } catch (UnsatisfiedLinkError e) {
            Log.w(TAG, "Could not load native library: lib");
        }
    }

    @Override
    public void onAttach(Activity activity) {
        SCFragmentHelper.setActionBarVisible(this, false);

        super.onAttach(activity);
    }

    @Override
    public void onResume() {
        Activity activity = getActivity();
        activity.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);

        try {
            // Blocks the UI thread for 200 ms right after the orientation request; an interruption
            // is only logged.
            Thread.sleep(200);
        } catch (InterruptedException e) {
            Log.e(TAG, "ThreadSleepError", e);
        }

        if (DEBUG) Log.d(TAG, "ThrowGameFragment onResume");

        Bundle args = getArguments();

        // Stays empty when there are no arguments; with arguments but no PAGE_ID key, getString
        // returns null and that null is what gets stored.
        String pageId = "";

        if (args != null) {
            pageId = args.getString("PAGE_ID");
        }

        // Needs mGameContainer from onCreateView, so the view must already exist when this runs.
        this.init(mGameContainer);
        mFragment = this;

        Cocos2dxHelper.init(getActivity());

        // Values read by the native game code
        Cocos2dxHelper.setStringForKey("CatapultGameCurrentRunningPageId", pageId);
        Cocos2dxHelper.setStringForKey("AppResourcesPath", App.getAppResourcesPath());
        Cocos2dxHelper.setBoolForKey("isSyncEnabled", App.syncEnabled);

        super.onResume();

        this.mGLSurfaceView.onResume();
        // The native game starts only after the GL view has resumed; onPause reverses this order.
        if (isLibraryLoaded) nativeStart();
    }

    @Override
    public void onPause() {
        if (DEBUG) Log.d(TAG, "ThrowGameFragment onPause");

        this.mGLSurfaceView.onPause();

        if (isLibraryLoaded) nativeEnd();

        super.onPause();
        mFragment = null;
    }


    /**
     * Reuses the process-wide surface view when one exists. The view is first detached from its
     * previous parent, because addView throws when a view already has a parent. The cast assumes
     * that parent is a FrameLayout.
     */
    public void init(FrameLayout view) {
        boolean isFirst = false;

        this.mGLSurfaceView = Cocos2dxGLSurfaceView.getInstance();
        if (this.mGLSurfaceView == null) {
            if (DEBUG) Log.d(TAG, "this.mGLSurfaceView == null");

            this.mGLSurfaceView = new Cocos2dxGLSurfaceView(this.getActivity());
            isFirst = true;
        } else {
            FrameLayout parentView = (FrameLayout) this.mGLSurfaceView.getParent();
            if (parentView != null) {
                parentView.removeView(this.mGLSurfaceView);
            }
        }

        view.addView(this.mGLSurfaceView);

        // Only a newly created view gets its EGL config and renderer; a reused view keeps the ones
        // it already has.
        if (isFirst) {
            // Emulators get an explicit EGL config of 8-bit RGBA, a 16-bit depth buffer and no
            // stencil, which can be set only before the renderer.
            if (isAndroidEmulator()) {
                this.mGLSurfaceView.setEGLConfigChooser(8,8,8,8,16, 0);
            }
            this.mGLSurfaceView.setCocos2dxRenderer(new Cocos2dxRenderer());
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View fview = inflater.inflate(R.layout.fragment_throw_game, container, false);

        mGameContainer = fview.findViewById(R.id.game_container);

        if (DEBUG) Log.d(TAG, "ThrowGameFragment onCreateView");

        return fview;
    }

    /**
     * Product names "sdk", "google_sdk" (via "_sdk") and "sdk_gphone_x86" (via "sdk_") all count
     * as emulators; a null product does not.
     */
    private static final boolean isAndroidEmulator() {
        if (DEBUG) Log.d(TAG, "model=" + Build.MODEL);

        String product = Build.PRODUCT;
        boolean isEmulator = false;
        if (product != null) {
            isEmulator = product.equals("sdk") || product.contains("_sdk") || product.contains("sdk_");
        }

        if (DEBUG) Log.d(TAG, "product=" + product);
        if (DEBUG) Log.d(TAG, "isEmulator="+isEmulator);

        return isEmulator;
    }

    /**
     * The fragment is copied to a local so the posted runnable uses the same instance even if
     * mFragment changes first. Clearing mFragment after navigating makes any later calls do
     * nothing until the next onResume.
     */
    static void nextPage(final String nextPage) {
        if (DEBUG) Log.d(TAG, "NextPage: " + nextPage);

        final ThrowGameFragment fragment = mFragment;
        if (nextPage != null && fragment != null) {
            Activity activity = fragment.getActivity();
            if (activity != null) {
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        App.showPageWithId(nextPage, fragment);
                        mFragment = null;
                    }
                });
            }
        }
    }

    public static native void nativeStart();
    public static native void nativeEnd();

}
