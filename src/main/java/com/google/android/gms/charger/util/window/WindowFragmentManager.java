/*
 * Lets fragments run inside a view that no activity owns. It builds a fragment host whose host
 * object is the given activity, whose view lookup searches the given view, and whose inflater
 * comes from that view's context. The owner drives the lifecycle by hand, calling resume once the
 * view is shown and destroy when it goes.
 */
package com.google.android.gms.charger.util.window;

import android.app.Activity;
import android.os.Handler;
import android.support.v4.app.FragmentController;
import android.support.v4.app.FragmentHostCallback;
import android.support.v4.app.FragmentManager;
import android.view.LayoutInflater;
import android.view.View;

/** Hosts a window view's fragments outside any activity. */
public class WindowFragmentManager {
    final Activity activity;
    final FragmentController controller;

    WindowFragmentManager(final View view, final Activity activity) {
        this.activity = activity;
        // The Handler binds to the calling thread's looper; 0 is the window animation setting.
        controller = FragmentController.createController(new FragmentHostCallback<Activity>(view.getContext(), new Handler(), 0) {
            @Override
            public Activity onGetHost() {
                return activity;
            }

            @Override
            public View onFindViewById(int id) {
                // Container ids named in fragment transactions are looked up inside the hosting
                // view, so they must exist there.
                return view.findViewById(id);
            }

            @Override
            public LayoutInflater onGetLayoutInflater() {
                return LayoutInflater.from(view.getContext()).cloneInContext(view.getContext());
            }

            @Override
            public boolean onHasView() {
                // Reports that a view exists, so fragments get their views created.
                return true;
            }
        });
        // No parent fragment: this attaches as a top-level host.
        controller.attachHost(null);
    }

    public Activity getActivity() {
        return activity;
    }

    public FragmentManager getSupportFragmentManager() {
        return controller.getSupportFragmentManager();
    }

    void resume() {
        // Steps through every state up to resumed, in order, then runs queued transactions so that
        // pages added earlier are shown.
        controller.dispatchCreate();
        controller.dispatchActivityCreated();
        controller.dispatchStart();
        controller.dispatchResume();
        controller.execPendingActions();
    }

    void destroy() {
        // Unwinds the states in reverse order.
        controller.dispatchPause();
        controller.dispatchStop();
        controller.dispatchDestroy();
    }
}
