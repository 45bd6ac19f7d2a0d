/*
 * Drives the change-background feature under Robolectric: the home screen with its tab pages, the
 * full-image preview, and the photo picker that leads on to the editor. Each test runs against a
 * ContentServer whose URL is published through the ContentApi.SERVER property before any screen
 * opens. The shared EVENTS log is emptied first so that event counts start from zero. Screens open
 * through SceneRouter, either by route path or by building ContainerActivity from the intent the
 * router started. Loads that finish later are awaited with waitFor before anything is asserted.
 */
package com.mc.cpyr.molule_change_background;

import static app.magic.MagicTestSupport.EVENTS;
import static app.magic.MagicTestSupport.open;
import static app.magic.MagicTestSupport.texts;
import static app.magic.MagicTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.Postcard;
import com.app.module.changebg.R;
import com.app.module.changebg.adapter.PhotoListAdapter;
import com.app.module.changebg.view.viewmodel.EditViewModel;
import com.mc.cpyr.magic.data.ContentApi;
import com.mc.cpyr.molule_change_background.view.dialog.GalleryDialogFragment;
import com.mc.cpyr.molule_change_background.view.fragment.BgMainFragment;
import com.vellafen.vest.speedwifi.ContainerActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;

import app.content.server.ContentServer;
import app.main.core.background.model.BigImage;
import app.wifi.router.core.SceneRouter;
import common.app.core.background.databinding.ChangeBgActivityMainBinding;
import kotlin.Unit;

@RunWith(RobolectricTestRunner.class)
public class ChangeBackgroundTest {

    /**
     * The Robolectric application, used both to route and to read, through its shadow, the
     * activities that routing started.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Created in setUp and stopped in tearDown; its url() is the address the content loads are
     * pointed at.
     */
    private ContentServer server;

    @Before
    public void setUp() throws Exception {
        server = new ContentServer();
        // Set before any screen opens, because this property points content loads at the server;
        // tearDown clears it so it does not reach other test classes.
        System.setProperty(ContentApi.SERVER, server.url());
        // The picker tests read photo files from external storage, which needs this permission
        // granted up front.
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        // EVENTS is static and shared by all tests, so it is emptied here; count() assertions
        // expect exactly one matching event per test.
        EVENTS.clear();
    }

    @After
    public void tearDown() {
        // Runs even when a test fails, so the server is stopped and the property cleared after
        // every test.
        server.stop();
        System.clearProperty(ContentApi.SERVER);
    }

    /** Opens the container route with these extras, as the app does. */
    private ContainerActivity openWith(java.util.function.Consumer<Postcard> extras) {
        // navigate only queues an Intent on the shadow application; the lambda fills its extras
        // and returns Unit because the callback is a Kotlin function type.
        SceneRouter.navigate(app, SceneRouter.CONTAINER, postcard -> {
            extras.accept(postcard);
            return Unit.INSTANCE;
        });
        // setup() takes the started activity through create, start and resume, so its fragment is
        // attached before the caller asserts.
        return Robolectric.buildActivity(ContainerActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
    }

    /**
     * Counts exact matches, so an event string must include its parameters, e.g.
     * "Z_backgroud_flow_tab_click{from=...}"; a duplicate report counts 2 and fails an assertion
     * that expects 1.
     */
    private static long count(String event) {
        return EVENTS.stream().filter(event::equals).count();
    }

    @Test
    public void homeRetriesFromTheErrorLayoutThenShowsTheServersTabs() {
        // Keeps the online network info so it can be restored, then reports no active network, so
        // the home opens into its error layout with zero tabs.
        ConnectivityManager cm = app.getSystemService(ConnectivityManager.class);
        NetworkInfo online = cm.getActiveNetworkInfo();
        shadowOf(cm).setActiveNetworkInfo(null);
        // The container adds the fragment under the route path as its tag, which the lookup below
        // relies on.
        ContainerActivity activity = open("/change/background/bg", ContainerActivity.class);
        assertEquals("一键换背景", activity.getTitle().toString());
        BgMainFragment home = (BgMainFragment) activity.getSupportFragmentManager().findFragmentByTag("/change/background/bg");
        ChangeBgActivityMainBinding b = home.getBinding();
        assertEquals(View.VISIBLE, b.llNetError.getVisibility());
        assertEquals(0, b.tabLayout.getTabCount());

        shadowOf(cm).setActiveNetworkInfo(online);
        for (int i = 0; i < 2; i++) { // a second load brings the same tabs again
            // Each round records the current adapter and waits until a different one is set, which
            // is how a finished load is detected.
            Object pages = b.viewPager.getAdapter();
            // One second of main-looper time passes before each click, running any work posted to
            // fall due within it.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            b.layoutNetError.btnRefreshNetwork.performClick();
            waitFor(() -> b.viewPager.getAdapter() != pages);
        }
        // After two loads the tab count still equals the server's list size, so the second load
        // replaced the tabs and tab fragments rather than adding to them.
        assertEquals(ContentServer.BACKGROUND_TABS.size(), b.tabLayout.getTabCount());
        assertEquals(ContentServer.BACKGROUND_TABS.size(), home.getTabFragments().size());
        assertEquals(View.GONE, b.llNetError.getVisibility());
        // The grid of the first page fills asynchronously, so its children are awaited before the
        // first item's text is read.
        RecyclerView grid = activity.findViewById(R.id.template_list);
        waitFor(() -> grid.getChildCount() > 0);
        assertEquals("热门背景1", texts(grid.getChildAt(0)).get(0));

        // Selecting tab 1 must report exactly one click event, carrying that tab's name in from.
        b.tabLayout.getTabAt(1).select();
        assertEquals(1, count("Z_backgroud_flow_tab_click{from=节日}"));

        // Clicking grid item 1 starts the preview route with index 1 and the whole list, so the
        // preview can page between items; list.get(1) is the clicked one.
        grid.getChildAt(1).performClick();
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals("/change/background/model/show", next.getStringExtra(SceneRouter.KEY_FRAGMENT_PATH));
        assertEquals(1, next.getIntExtra("big_image_index", -1));
        ArrayList<BigImage> list = next.getParcelableArrayListExtra("big_image_show_list");
        assertEquals("热门背景2", list.get(1).getName());

        // The pages are the home's own: none is left in the activity once it goes.
        activity.getSupportFragmentManager().beginTransaction().remove(home).commitNow();
        // Only the activity's top-level fragments are checked, which is where a page hosted
        // outside the home would remain.
        assertTrue(activity.getSupportFragmentManager().getFragments().stream()
                .noneMatch(f -> f instanceof common.app.core.background.ui.tab.BgTabFragment));
    }

    @Test
    public void previewPagesReportsAndUseOpensThePickerWithTheTemplate() {
        // Each url is built from its name, so the url expected later follows from the item at that
        // index: "bg_" + name + ".png".
        ArrayList<BigImage> items = new ArrayList<>();
        for (String name : new String[]{"海边", "雪山", "城市"}) {
            items.add(new BigImage(name, "bg_" + name + ".png"));
        }
        // Opens the preview at index 1 with the list as a Parcelable extra, the same extras the
        // home sends.
        ContainerActivity activity = openWith(p -> p.withString(SceneRouter.KEY_FRAGMENT_PATH, "/change/background/model/show")
                .withInt("big_image_index", 1).withParcelableArrayList("big_image_show_list", items));
        TextView title = activity.findViewById(R.id.title);
        assertEquals("雪山", title.getText().toString());
        // right_arrow moves from item 1 to item 2; idleMainLooper lets the page change run before
        // the title is read again.
        activity.findViewById(R.id.right_arrow).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals("城市", title.getText().toString());
        assertEquals(1, count("Z_backgroud_preview_cut_click{from=right_arrow}"));

        // use_button opens the picker as a dialog fragment tagged with its class name.
        activity.findViewById(R.id.use_button).performClick();
        ShadowLooper.idleMainLooper();
        GalleryDialogFragment gallery = (GalleryDialogFragment) activity.getSupportFragmentManager()
                .findFragmentByTag("GalleryDialogFragment");
        // The picker receives the url and name of the item shown now (index 2 after the arrow),
        // not of the item the preview opened with.
        assertEquals("bg_城市.png", gallery.currentImageUrl);
        assertEquals("城市", gallery.currentImageName);
        gallery.binding.back.performClick(); // back pops the picker off the preview
        ShadowLooper.idleMainLooper();
        // After idling, the tag lookup is null, so the picker is gone while the preview stays.
        assertNull(activity.getSupportFragmentManager().findFragmentByTag("GalleryDialogFragment"));

        // The preview's own back button finishes the container activity rather than popping a
        // fragment.
        activity.getSupportFragmentManager().findFragmentByTag("/change/background/model/show")
                .requireView().findViewById(R.id.back).performClick();
        assertTrue(activity.isFinishing());
    }

    /**
     * Makes three empty image files in two folders: two under DCIM/Camera and one under Pictures.
     */
    private static void photos() throws Exception {
        File root = Environment.getExternalStorageDirectory();
        File camera = new File(root, "DCIM/Camera");
        // Folders come first, because createNewFile throws IOException when the parent directory
        // does not exist.
        camera.mkdirs();
        new File(camera, "a.jpg").createNewFile();
        new File(camera, "b.jpg").createNewFile();
        new File(root, "Pictures").mkdirs();
        new File(root, "Pictures/c.png").createNewFile();
    }

    @Test
    public void pickerSwitchesFoldersShowsAnAdAndPassesTheAdGateToTheEditor() throws Exception {
        // Opens the picker as a route, with the template url and name passed as extras the way the
        // preview passes them.
        photos();
        ContainerActivity activity = openWith(p -> p.withString(SceneRouter.KEY_FRAGMENT_PATH, "/change/background/gallery")
                .withString("current_image_url", "bg.png").withString("current_image_name", "海边"));
        GalleryDialogFragment gallery = (GalleryDialogFragment) activity.getSupportFragmentManager()
                .findFragmentByTag("/change/background/gallery");
        RecyclerView grid = gallery.binding.photoList;
        // 3 is all photos from both folders, which is the grid the picker starts with.
        waitFor(() -> grid.getAdapter().getItemCount() == 3);
        // A view has been added to the ad container once the picker is up.
        assertTrue(gallery.binding.changeBgPhotoAd.getChildCount() > 0);

        // Clicking the title shows the folder popup.
        gallery.binding.titleLayout.performClick();
        assertTrue(gallery.folderPopup.isShowing());
        RecyclerView folders = (RecyclerView) gallery.folderPopup.getContentView();
        // Measured and laid out by hand so the RecyclerView creates its rows before getChildAt
        // reads them.
        folders.measure(0, 0);
        folders.layout(0, 0, 1000, 1000);
        // Row 1 is the Camera folder, labelled with its photo count of 2 from photos(), so the row
        // order is part of what is checked.
        assertEquals("Camera (2)", ((TextView) folders.getChildAt(1)).getText().toString());
        // Choosing the folder retitles the picker, narrows the grid to that folder's 2 photos and
        // dismisses the popup.
        folders.getChildAt(1).performClick();
        assertEquals("Camera", gallery.binding.title.getText().toString());
        assertEquals(2, grid.getAdapter().getItemCount());
        assertFalse(gallery.folderPopup.isShowing());
        // Window alpha is back to 1 once the popup is closed, so any dimming applied while it
        // showed has been undone.
        assertEquals(1f, activity.getWindow().getAttributes().alpha, 0f);

        ShadowLooper.idleMainLooper();
        // Idling first lets the narrowed grid lay out its children before one is clicked.
        grid.getChildAt(0).performClick();
        ShadowLooper.idleMainLooper();
        // The route to the editor is seen only through the router's log line; the picker's
        // activity then finishes.
        assertTrue(ShadowLog.getLogs().stream().anyMatch(l -> l.msg.contains("Path = [/change/background/edit]")));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void withAJumpTypeThePhotoGoesToTheEditViewModel() throws Exception {
        photos();
        // Here the picker is shown as a dialog over a bare container, with a jump type instead of
        // route extras, which changes where the chosen photo goes.
        ContainerActivity activity = Robolectric.buildActivity(ContainerActivity.class).setup().get();
        GalleryDialogFragment gallery = GalleryDialogFragment.Companion.newInstance("face");
        gallery.show(activity.getSupportFragmentManager(), "gallery");
        ShadowLooper.idleMainLooper();
        RecyclerView grid = gallery.binding.photoList;
        // Waits for laid-out children, not just the adapter count, since a child is clicked next.
        waitFor(() -> grid.getChildCount() == 3);
        grid.getChildAt(2).performClick();
        ShadowLooper.idleMainLooper();
        // Asking the same owner for the EditViewModel returns the instance already in the
        // activity's store; the factory is used only if none exists yet.
        EditViewModel edit = new ViewModelProvider(activity, new ViewModelProvider.NewInstanceFactory()).get(EditViewModel.class);
        // The selected face holds the path of the clicked item, index 2.
        assertEquals(((PhotoListAdapter) grid.getAdapter()).getItem(2).getPath(), edit.getImageStore().getSelectedFace().getValue());
        // The dialog dismisses itself while the activity stays open, unlike the routed picker,
        // which finishes its activity.
        assertNull(activity.getSupportFragmentManager().findFragmentByTag("gallery"));
        assertFalse(activity.isFinishing());
    }
}
