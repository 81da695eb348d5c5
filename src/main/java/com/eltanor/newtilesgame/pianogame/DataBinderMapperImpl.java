/*
 * Maps inflated layouts to their generated binding classes for Android data binding. A lookup
 * first turns a layout resource id into a local index from 1 to 10. The root view's tag must then
 * read "layout/<name>_0" before the binding for that index is built. A known layout whose root is
 * untagged or mistagged throws, while an unknown layout returns null. getLayoutId goes the other
 * way, from tag string to resource id, and collectDependencies hands the framework the library's
 * own mapper so that its layouts resolve too.
 */
package com.eltanor.newtilesgame.pianogame;

import android.databinding.DataBinderMapper;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;

import com.eltanor.newtilesgame.pianogame.bindings.AppInfoBindingImpl;
import com.eltanor.newtilesgame.pianogame.bindings.ConsentBindingImpl;
import com.eltanor.newtilesgame.pianogame.bindings.GameBindingImpl;
import com.eltanor.newtilesgame.pianogame.bindings.InstallBindingImpl;
import com.eltanor.newtilesgame.pianogame.bindings.LoadingBindingImpl;
import com.eltanor.newtilesgame.pianogame.bindings.MainBindingImpl;
import com.eltanor.newtilesgame.pianogame.bindings.PopupBindingImpl;
import com.eltanor.newtilesgame.pianogame.bindings.ResultBindingImpl;
import com.eltanor.newtilesgame.pianogame.bindings.SplashBindingImpl;
import com.eltanor.newtilesgame.pianogame.bindings.UpdateLayoutBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
    /**
     * Sized for the ten layouts registered below; each index must match a case in the switch of
     * getDataBinder.
     */
    private static final SparseIntArray layoutIds = new SparseIntArray(10);
    static {
        layoutIds.put(R.layout.activity_main, 1);
        layoutIds.put(R.layout.fragment_game, 2);
        layoutIds.put(R.layout.fragment_home, 3);
        layoutIds.put(R.layout.item_song, 4);
        layoutIds.put(R.layout.popup_about, 5);
        layoutIds.put(R.layout.popup_consent, 6);
        layoutIds.put(R.layout.popup_done, 7);
        layoutIds.put(R.layout.popup_quit, 8);
        layoutIds.put(R.layout.popup_splash, 9);
        layoutIds.put(R.layout.popup_update, 10);
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent dataBindingComponent, View view,
                             int layoutId) {
        // SparseIntArray.get returns 0 for a missing key, so the check below uses > 0 to mean the
        // layout is registered here. A layout from a library, for example, yields 0 and falls
        // through to the final null.
        int localizedLayoutId = layoutIds.get(layoutId);
        if (localizedLayoutId > 0) {
            // A root without a tag cannot be matched to a binding, so it is an error rather than a
            // null result.
            final Object tag = view.getTag();
            if (tag == null) {
                throw new RuntimeException("view must have a tag");
            }
            switch (localizedLayoutId) {
                case 1: {
                    // The binding class for each index is fixed here; activity_main yields a
                    // PopupBindingImpl, which MainActivity receives as its PopupBinding.
                    if ("layout/activity_main_0".equals(tag)) {
                        return new PopupBindingImpl(dataBindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_main is invalid. Received: " + tag);
                }
                case 2: {
                    if ("layout/fragment_game_0".equals(tag)) {
                        return new GameBindingImpl(dataBindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_game is invalid. Received: " + tag);
                }
                case 3: {
                    if ("layout/fragment_home_0".equals(tag)) {
                        return new MainBindingImpl(dataBindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_home is invalid. Received: " + tag);
                }
                case 4: {
                    if ("layout/item_song_0".equals(tag)) {
                        // item_song is bound with LoadingBindingImpl. Giving a layout a different
                        // binding means editing its case here.
                        return new LoadingBindingImpl(dataBindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for item_song is invalid. Received: " + tag);
                }
                case 5: {
                    if ("layout/popup_about_0".equals(tag)) {
                        return new AppInfoBindingImpl(dataBindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for popup_about is invalid. Received: " + tag);
                }
                case 6: {
                    if ("layout/popup_consent_0".equals(tag)) {
                        return new ConsentBindingImpl(dataBindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for popup_consent is invalid. Received: " + tag);
                }
                case 7: {
                    if ("layout/popup_done_0".equals(tag)) {
                        return new ResultBindingImpl(dataBindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for popup_done is invalid. Received: " + tag);
                }
                case 8: {
                    if ("layout/popup_quit_0".equals(tag)) {
                        return new InstallBindingImpl(dataBindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for popup_quit is invalid. Received: " + tag);
                }
                case 9: {
                    if ("layout/popup_splash_0".equals(tag)) {
                        return new SplashBindingImpl(dataBindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for popup_splash is invalid. Received: " + tag);
                }
                case 10: {
                    if ("layout/popup_update_0".equals(tag)) {
                        return new UpdateLayoutBinding(dataBindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for popup_update is invalid. Received: " + tag);
                }
            }
        }
        // Layouts not registered above end here.
        return null;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent dataBindingComponent, View[] views,
                             int layoutId) {
        // This variant builds no binding. A known layout whose first view is untagged throws, and
        // every other path returns null, including null or empty input.
        if(views == null || views.length == 0) {
            return null;
        }
        int localizedLayoutId = layoutIds.get(layoutId);
        if (localizedLayoutId > 0) {
            final Object tag = views[0].getTag();
            if (tag == null) {
                throw new RuntimeException("view must have a tag");
            }
        }
        return null;
    }

    @Override
    public int getLayoutId(String tag) {
        if (tag == null) {
            return 0;
        }
        // The tag strings mirror those checked in getDataBinder: "layout/popup_done_0" gives
        // R.layout.popup_done, while an unknown tag gives 0.
        Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
        return tmpVal == null ? 0 : tmpVal;
    }

    @Override
    public List<DataBinderMapper> collectDependencies() {
        ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
        // Lookups for the library's base adapters go to that library's own generated mapper.
        result.add(new com.android.databinding.library.baseAdapters.DataBinderMapperImpl());
        return result;
    }

    /**
     * Keeping the map in a nested holder class means it is built only when getLayoutId first reads
     * it.
     */
    private static class InnerLayoutIdLookup {
        static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(10);

        static {
            sKeys.put("layout/activity_main_0", R.layout.activity_main);
            sKeys.put("layout/fragment_game_0", R.layout.fragment_game);
            sKeys.put("layout/fragment_home_0", R.layout.fragment_home);
            sKeys.put("layout/item_song_0", R.layout.item_song);
            sKeys.put("layout/popup_about_0", R.layout.popup_about);
            sKeys.put("layout/popup_consent_0", R.layout.popup_consent);
            sKeys.put("layout/popup_done_0", R.layout.popup_done);
            sKeys.put("layout/popup_quit_0", R.layout.popup_quit);
            sKeys.put("layout/popup_splash_0", R.layout.popup_splash);
            sKeys.put("layout/popup_update_0", R.layout.popup_update);
        }
    }
}
