package android.support.v4.app;

/**
 * Stand-in for the support library's FragmentTransaction: one replace, optionally on the back
 * stack, carried out on commit.
 */
public class FragmentTransaction {
    private final FragmentManager manager;
    private int containerId;
    private Fragment fragment;
    private boolean addToBackStack;

    FragmentTransaction(FragmentManager manager) {
        this.manager = manager;
    }

    // replace
    public FragmentTransaction a(int containerId, Fragment fragment) {
        this.containerId = containerId;
        this.fragment = fragment;
        return this;
    }

    // setTransition: no animations here
    public FragmentTransaction a(int transition) {
        return this;
    }

    // addToBackStack
    public FragmentTransaction a(String name) {
        addToBackStack = true;
        return this;
    }

    // commit
    public int b() {
        manager.replace(containerId, fragment, addToBackStack);
        return 0;
    }
}
