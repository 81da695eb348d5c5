package android.support.v4.app;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import java.util.ArrayDeque;

/**
 * Stand-in for the support library's FragmentManager: shows one fragment in its container and keeps
 * the fragments it replaced on a back stack; a fragment taken back from the stack gets a new view.
 */
public class FragmentManager {
    private final Activity activity;
    private final ArrayDeque<Fragment> backStack = new ArrayDeque<>();
    private Fragment current;
    private boolean resumed;

    public FragmentManager(Activity activity) {
        this.activity = activity;
    }

    public FragmentTransaction beginTransaction() {
        return new FragmentTransaction(this);
    }

    public Fragment findFragmentById(int id) {
        return current != null && current.containerId == id ? current : null;
    }

    public void popBackStack() {
        if (backStack.isEmpty()) return;
        destroy(current);
        show(backStack.pop());
    }

    public int getBackStackEntryCount() {
        return backStack.size();
    }

    void replace(int containerId, Fragment fragment, boolean addToBackStack) {
        if (current != null) {
            if (addToBackStack) {
                hide(current);
                backStack.push(current);
            } else {
                destroy(current);
            }
        }
        fragment.containerId = containerId;
        fragment.activity = activity;
        fragment.manager = this;
        fragment.onAttach(activity);
        fragment.onCreate(null);
        show(fragment);
    }

    public void setResumed(boolean resumed) {
        this.resumed = resumed;
        if (current == null) return;
        if (resumed) current.onResume();
        else current.onPause();
    }

    public void destroyAll() {
        while (!backStack.isEmpty()) destroy(backStack.pop());
        if (current != null) destroy(current);
        current = null;
    }

    private void show(Fragment fragment) {
        ViewGroup container = activity.findViewById(fragment.containerId);
        fragment.view = fragment.onCreateView(LayoutInflater.from(activity), container, null);
        if (fragment.view != null) container.addView(fragment.view);
        current = fragment;
        if (resumed) fragment.onResume();
    }

    private void hide(Fragment fragment) {
        if (resumed && fragment == current) fragment.onPause();
        if (fragment.view != null) ((ViewGroup) fragment.view.getParent()).removeView(fragment.view);
        fragment.view = null;
    }

    private void destroy(Fragment fragment) {
        hide(fragment);
        fragment.onDestroy();
        fragment.onDetach();
        fragment.manager = null;
    }
}
