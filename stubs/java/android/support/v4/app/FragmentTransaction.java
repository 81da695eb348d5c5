package android.support.v4.app;

/**
 * Stand-in for the support library's FragmentTransaction: one replace, optionally on the back
 * stack, carried out on commit.
 */
public class FragmentTransaction {
    public static final int TRANSIT_FRAGMENT_OPEN = 4097;

    private final FragmentManager manager;
    private int containerId;
    private Fragment fragment;
    private boolean addToBackStack;

    FragmentTransaction(FragmentManager manager) {
        this.manager = manager;
    }

    public FragmentTransaction replace(int containerId, Fragment fragment) {
        this.containerId = containerId;
        this.fragment = fragment;
        return this;
    }

    // No animations here
    public FragmentTransaction setTransition(int transition) {
        return this;
    }

    public FragmentTransaction addToBackStack(String name) {
        addToBackStack = true;
        return this;
    }

    public int commit() {
        manager.replace(containerId, fragment, addToBackStack);
        return 0;
    }
}
