package android.support.v4.app;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * Stand-in for the support library's Fragment, under the member names the app calls; its
 * FragmentManager drives the lifecycle.
 */
public class Fragment {
    Activity activity;
    FragmentManager manager;
    int containerId;
    View view;
    private Bundle arguments;

    public void onAttach(Context context) {
    }

    // onCreate
    public void f(Bundle savedInstanceState) {
    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return null;
    }

    // onResume
    public void p() {
    }

    // onPause
    public void q() {
    }

    // onDestroy
    public void t() {
    }

    // onDetach
    public void v() {
    }

    // setArguments
    public void b(Bundle arguments) {
        this.arguments = arguments;
    }

    // getArguments
    public final Bundle d() {
        return arguments;
    }

    // getContext
    public Context f() {
        return activity;
    }

    // getActivity
    public final Activity h() {
        return activity;
    }

    // getResources
    public final Resources i() {
        return activity.getResources();
    }

    // getFragmentManager
    public final FragmentManager j() {
        return manager;
    }

    public void startActivity(Intent intent) {
        activity.startActivity(intent);
    }
}
