/*
 * One tab of the change-background home. It shows the templates that the activity-scoped view
 * model loads for the tab's title. A tap logs an analytics event and then opens the template
 * preview in the routed container, passing the whole list and the tapped position.
 * Companion.newInstance builds a tab with its arguments, and the title argument selects the tab's
 * templates.
 */
package common.app.core.background.ui.tab;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.app.module.changebg.R;

import java.util.ArrayList;

import app.face.effect.store.AnalyticsTracker;
import app.main.core.background.model.BigImage;
import app.wifi.router.core.SceneRouter;
import common.app.core.background.ui.viewmodel.BgMainViewModel;
import kotlin.Unit;

/**
 * One tab page of the change-background home: the tab's templates in a two-column grid; a template
 * opens the template preview with the tab's list and its index.
 */
public class BgTabFragment extends Fragment {

    public static final Companion Companion = new Companion();

    public static final class Companion {
        private Companion() {
        }

        public BgTabFragment newInstance(String key, String title) {
            Bundle args = new Bundle();
            args.putString("key", key);
            args.putString("title", title);
            BgTabFragment fragment = new BgTabFragment();
            fragment.setArguments(args);
            return fragment;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.change_bg_fragment_tab, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        RecyclerView list = view.findViewById(R.id.template_list);
        // The adapter and the click handler share this one list. The observer refills it in place,
        // and a click passes the list as it stands at the moment of the tap.
        ArrayList<BigImage> items = new ArrayList<>();
        BgTemplateAdapter adapter = new BgTemplateAdapter(items);
        adapter.setOnItemClickListener((a, v, position) -> {
            AnalyticsTracker.INSTANCE.trackBackgroundFlowPhotoClick();
            SceneRouter.navigate(requireContext(), SceneRouter.CONTAINER, postcard -> {
                postcard.withString(SceneRouter.KEY_FRAGMENT_PATH, "/change/background/model/show")
                        .withInt("big_image_index", position)
                        .withParcelableArrayList("big_image_show_list", items);
                return Unit.INSTANCE;
            });
        });
        list.setAdapter(adapter);
        // Scoped to the activity, so every tab shares one view model and its per-title cache of
        // template lists.
        BgMainViewModel vm = new ViewModelProvider(requireActivity(), new ViewModelProvider.NewInstanceFactory())
                .get(BgMainViewModel.class);
        // Observing through the view's lifecycle drops the observer when the view is destroyed.
        // Coming back re-observes the cached LiveData, which hands over its last list at once.
        vm.getTemplates(requireArguments().getString("title", "")).observe(getViewLifecycleOwner(), templates -> {
            items.clear();
            items.addAll(templates);
            adapter.notifyDataSetChanged();
        });
    }
}
