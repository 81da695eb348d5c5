/*
 * Base class for the app's fragments. On attach it takes the host context as a Navigator and the
 * activity as MainActivity, so subclasses can navigate and call host actions.
 */
package com.eltanor.newtilesgame.pianogame.fragments;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.eltanor.newtilesgame.pianogame.MainActivity;

public abstract class NavigatorFragment extends Fragment  {

    protected Navigator navigator;
    protected MainActivity hostActivity;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // A host that does not implement Navigator fails at attach with a RuntimeException.
        if(!(context instanceof Navigator)) {
            throw new RuntimeException(context.toString() + " must implement FragmentNavigator");
        }
        this.navigator = (Navigator) context;
        this.hostActivity = ((MainActivity) getActivity());
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Only navigator is cleared here; hostActivity keeps its reference.
        this.navigator = null;
    }

    public interface Navigator {
        void navigate(Class<? extends Fragment> fragment, boolean addToBackStack, Bundle arguments);
    }

}
