/*
 * Drives the landing fragment and the popup animation fragment inside a ContainerActivity that
 * Robolectric builds. Before each test, a LandingViewModel in the activity's store is given the
 * scene built from card 30. A LandingFragment is then added, and its result consumer appends to
 * results. The tests read bindings, click views, and then check results, whether the activity is
 * finishing, and the EVENTS list that MagicTestSupport fills. Views, lists and animations appear
 * asynchronously, so the tests wait through HomeTestSupport.settle with a condition instead of
 * asserting straight away.
 */
package app.landing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.app.scenes.R;
import com.app.scenes.databinding.LandingBinding;
import com.app.scenes.feature.landing.LandingViewModel;
import com.app.scenes.feature.landing.LandingViewModelFactory;
import com.app.scenes.feature.landing.Scene;
import com.vellafen.vest.speedwifi.ContainerActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import app.feature.news.ui.main.databinding.NewsFragmentScenesAnimBinding;
import app.feature.news.ui.scenes.model.SceneFooter;
import app.feature.news.ui.scenes.model.SceneHeader;
import app.feature.news.ui.scenes.model.SceneItem;
import app.feature.news.ui.scenes.popup.PopupAnimViewModel;
import app.home.model.CardType;
import app.magic.MagicTestSupport;
import com.vellafen.vest.speedwifi.ui.HomeTestSupport;
import app.scenes.lib.card.manager.CardManager;
import app.ui.scenes.anim.PopupAnimFragment;

/** The landing page of a finished scene (power saving), its two contents, and the popup's scene animation. */
@RunWith(RobolectricTestRunner.class)
public class LandingPagesTest {

    /**
     * A static list shared with every test in the run, and nothing here clears it, so the checks
     * use contains instead of comparing the whole list.
     */
    private static final List<String> EVENTS = MagicTestSupport.EVENTS;

    /**
     * Each value the landing or popup passes to its consumer, in order; an empty list means the
     * consumer was never called.
     */
    private final List<Boolean> results = new ArrayList<>();

    private ActivityController<ContainerActivity> controller;

    private ContainerActivity activity;

    private LandingFragment landing;

    private LandingBinding page;

    @Before
    public void openLanding() {
        controller = Robolectric.buildActivity(ContainerActivity.class).setup();
        activity = controller.get();
        // content() later asks the same store for this class and gets this instance, with the
        // scene already set.
        LandingViewModel model = new ViewModelProvider(activity, new LandingViewModelFactory()).get(LandingViewModel.class);
        model.setScene(new Scene(CardManager.getInstance().findCard(30)));
        landing = LandingFragment.Companion.newInstance(results::add);
        show(landing);
        // Read only after show() has committed the fragment and settled, when its view and binding
        // exist.
        page = landing.getMBinding();
    }

    @Test
    public void landingShowsTheSceneAndBackGoesToTheConsumerOnceThenCloses() {
        assertEquals("省电加速", page.titleLayout.toolbar.getTitle().toString());
        assertEquals("手机已优化最佳", text(page.headerLayout));
        assertEquals(1, page.contentLayout.getChildCount());

        // One click on the toolbar's navigation button records true and leaves the activity open.
        // The system back after it finishes the activity without calling the consumer again.
        navigationButton(page.titleLayout.toolbar).performClick();
        assertEquals(Arrays.asList(true), results);
        assertFalse(activity.isFinishing());
        activity.getOnBackPressedDispatcher().onBackPressed();
        HomeTestSupport.settle(activity, activity::isFinishing);
        assertEquals(Arrays.asList(true), results);
    }

    @Test
    public void aRemovedLandingLeavesBackToTheActivity() {
        // With the fragment removed nothing intercepts back, so the activity's own handling
        // finishes it and the consumer is never called.
        activity.getSupportFragmentManager().beginTransaction().remove(landing).commitNow();
        activity.getOnBackPressedDispatcher().onBackPressed();
        assertTrue(activity.isFinishing());
        assertEquals(Collections.emptyList(), results);
    }

    @Test
    public void cardsPutTheResultBetweenTwoCardsAndATapOpensOneAndCloses() {
        RecyclerView list = content(CardType.DEFAULT, R.id.card_recycler);
        // DEFAULT content shows three cards with the result card in the middle; index 2 is the
        // last card.
        assertEquals(Arrays.asList("音乐管理", "加速完成", "文件管理"), texts(list));

        list.getChildAt(2).performClick();
        HomeTestSupport.settle(activity, activity::isFinishing);
        // EVENTS stores an event with params as its name followed by the map, so the value shows
        // in braces.
        assertTrue(EVENTS.contains("scenes_card_click{value=power_speed}"));
        assertTrue(EVENTS.contains("home_file_click"));
        // Opening a card does not go through the landing consumer.
        assertEquals(Collections.emptyList(), results);
    }

    @Test
    public void speedShowsTheResultWhoseBackGoesBack() {
        RecyclerView list = content(CardType.CLEAN, R.id.speed_recycler);
        // CLEAN content holds only the result row; its second child is the view whose click
        // reports true.
        assertEquals(Arrays.asList("加速完成"), texts(list));

        ViewGroup row = (ViewGroup) list.getChildAt(0);
        row.getChildAt(1).performClick();
        assertEquals(Arrays.asList(true), results);
    }

    @Test
    public void popupShowsTheScenesAndAdAndDismissesOnCloseAndWhenTheStepsFinish() {
        PopupAnimViewModel model = new ViewModelProvider(activity).get(PopupAnimViewModel.class);
        model.setReportSource("home");
        // The list, title and image are set on the activity-scoped model before the popup is
        // shown.
        model.getListLiveData().setValue(Arrays.asList(new SceneHeader("发现问题"), new SceneItem("省电加速"), new SceneFooter("一键优化")));
        model.getTitleLiveData().setValue("立即优化");
        model.getImageLiveData().setValue(R.drawable.scenes_icon_guide_file_manager);
        // The callback gets the fragment and a done flag; only the flag is recorded.
        PopupAnimFragment popup = PopupAnimFragment.Companion.newInstance((fragment, done) -> results.add(done));
        show(popup);
        NewsFragmentScenesAnimBinding anim = popup.getBinding();

        assertTrue(EVENTS.contains("B_popup_function_animation_show{value=home}"));
        assertEquals("立即优化", anim.scenesAnimBtnTv.getText().toString());
        assertEquals(1, anim.adContainerLayout.getChildCount());
        // Close reports true at once. The second true arrives when the animation steps finish, and
        // settle waits for that together with the image and both Lottie compositions.
        anim.scenesAnimCloseIv.performClick();
        assertEquals(Arrays.asList(true), results);

        HomeTestSupport.settle(activity, () -> results.size() == 2 && anim.scenesAnimIv.getDrawable() != null
                && anim.scenesAnimStateLottie.getComposition() != null && anim.scenesAnimBtnLottie.getComposition() != null);
        assertEquals(View.VISIBLE, anim.rootLayout.getVisibility());
        assertEquals(Arrays.asList("发现问题", "省电加速", "一键优化"), texts(anim.scenesAnimRecycler));
        assertEquals(View.GONE, anim.scenesAnimBtnLoadingTv.getVisibility());
        assertEquals(Arrays.asList(true, true), results);
    }

    @Test
    public void aPopupTheSystemRecreatesStillClosesItself() {
        show(PopupAnimFragment.Companion.newInstance((fragment, done) -> results.add(done)));
        // recreate() rebuilds the activity, and the popup found afterwards is the instance its
        // fragment manager restored. Its close never reaches results, so the test checks only that
        // it removes itself.
        activity = controller.recreate().get();
        PopupAnimFragment popup = popup();
        popup.getBinding().scenesAnimCloseIv.performClick();
        // popup() runs on each check, because the local reference stays set after the fragment is
        // gone.
        HomeTestSupport.settle(activity, () -> popup() == null);
        assertEquals(Collections.emptyList(), results);
    }

    /**
     * Returns the first PopupAnimFragment in the current activity's fragment manager, or null when
     * none is attached.
     */
    private PopupAnimFragment popup() {
        for (androidx.fragment.app.Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f instanceof PopupAnimFragment) return (PopupAnimFragment) f;
        }
        return null;
    }

    private void show(androidx.fragment.app.Fragment fragment) {
        activity.getSupportFragmentManager().beginTransaction()
                .add(com.vellafen.vest.speedwifi.R.id.fragment_container, fragment).commitNow();
        HomeTestSupport.settle(activity, () -> true);
    }

    /** The landing page's content for the card type, as the scene's card shows it. */
    private RecyclerView content(CardType type, int listId) {
        // The same activity-scoped model that openLanding set up, so getCard() is the card-30
        // scene's card.
        LandingViewModel landing = new ViewModelProvider(activity, new LandingViewModelFactory()).get(LandingViewModel.class);
        landing.getCard().showContent(activity, page.contentLayout, type);
        // Waits until the list exists and has at least one row, since rows appear only after the
        // content is laid out.
        HomeTestSupport.settle(activity, () -> {
            RecyclerView list = activity.findViewById(listId);
            return list != null && list.getChildCount() > 0;
        });
        // Looked up through the activity, because the list sits inside the content that
        // showContent added to the page.
        return activity.findViewById(listId);
    }

    /**
     * Takes the first ImageButton child of the toolbar as its navigation button, and fails the
     * test when there is none.
     */
    private static View navigationButton(Toolbar toolbar) {
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            if (toolbar.getChildAt(i) instanceof ImageButton) return toolbar.getChildAt(i);
        }
        throw new AssertionError("no navigation button");
    }

    /** The first text in the view. */
    private static String text(View view) {
        // Depth-first in child order: the first TextView found wins, even if its text is empty.
        // Returns null when the tree holds no TextView.
        if (view instanceof TextView) return ((TextView) view).getText().toString();
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                String text = text(((ViewGroup) view).getChildAt(i));
                if (text != null) return text;
            }
        }
        return null;
    }

    /**
     * One entry per attached row, each the first text in that row; rows that are not attached are
     * not read.
     */
    private static List<String> texts(RecyclerView list) {
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) texts.add(text(list.getChildAt(i)));
        return texts;
    }
}
