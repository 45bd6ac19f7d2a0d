/*
 * Shows one tab of wallpapers. newInstance puts the tab's key and title into the arguments.
 * onViewCreated builds a two-column staggered grid over a local list, asks the activity-scoped
 * MagicCameraViewModel for the title's wallpapers, and refills the list on each update. A click on
 * a child view logs an event and opens the wallpaper detail page through SceneRouter's container,
 * passing the same list and the clicked position.
 */
package com.mc.cpyr.module_magic_camera.ui.tab;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.mc.cpyr.magic.viewmodel.MagicCameraViewModel;
import com.mc.cpyr.module_magic_camera.R;

import java.util.ArrayList;

import app.face.effect.store.AnalyticsTracker;
import app.magic.adapter.WallpaperAdapter;
import app.magic.model.WallpaperItem;
import app.wifi.router.core.SceneRouter;

/**
 * One tab page of the magic camera home: the tab's wallpapers in a two-column grid; a card opens
 * the wallpaper preview with the tab's list and the card's index.
 */
public class MagicCameraTabFragment extends Fragment {

    /**
     * Set in onViewCreated and null before that, which is why scrollToTop checks it.
     */
    private RecyclerView list;

    public static MagicCameraTabFragment newInstance(String key, String title) {
        Bundle args = new Bundle();
        args.putString("key", key);
        args.putString("title", title);
        MagicCameraTabFragment fragment = new MagicCameraTabFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.magic_fragment_tab, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        list = view.findViewById(R.id.magic_tab_list);
        list.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
        // One list is shared by the adapter, the observer and the click handler, so a click hands
        // the detail page the same list that the grid shows.
        ArrayList<WallpaperItem> items = new ArrayList<>();
        WallpaperAdapter adapter = new WallpaperAdapter(items);
        adapter.setOnItemChildClickListener((a, v, position) -> {
            AnalyticsTracker.INSTANCE.trackWallpaperFlowPhotoClick();
            SceneRouter.navigate(requireContext(), SceneRouter.CONTAINER, postcard -> {
                postcard.withString(SceneRouter.KEY_FRAGMENT_PATH, "/wallpaper/detail")
                        .withInt("wp_image_index", position)
                        .withParcelableArrayList("wp_image_show_list", items);
                // The router's block is a Kotlin function, so the Java lambda must return Unit
                // explicitly.
                return kotlin.Unit.INSTANCE;
            });
        });
        list.setAdapter(adapter);
        // Scoped to the activity, so all tab pages share one model and its per-tab cache;
        // NewInstanceFactory builds the model through its no-argument constructor.
        MagicCameraViewModel vm = new ViewModelProvider(requireActivity(), new ViewModelProvider.NewInstanceFactory())
                .get(MagicCameraViewModel.class);
        // Keyed by the title argument, with an empty string when it is absent; observing with the
        // view's lifecycle owner stops the updates once the view is destroyed.
        vm.getWallpapers(requireArguments().getString("title", "")).observe(getViewLifecycleOwner(), wallpapers -> {
            // Clearing first makes each update replace the list instead of adding to it; for
            // example, 6 items arriving after 4 leave 6 cards.
            items.clear();
            items.addAll(wallpapers);
            adapter.notifyDataSetChanged();
        });
    }

    /** Scrolls the grid back to its first card. */
    public void scrollToTop() {
        if (list != null) {
            // Jumps straight to the first card without animation.
            list.scrollToPosition(0);
        }
    }
}
