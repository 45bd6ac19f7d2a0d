package app.magic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.KeyEvent;

import androidx.fragment.app.FragmentManager;

import com.vellafen.vest.speedwifi.ContainerActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

import app.magic.dialog.ChangeBgDialog;
import app.magic.dialog.TipsDialog;

@RunWith(RobolectricTestRunner.class)
public class MagicDialogsTest {

    private FragmentManager fm;
    private final List<Integer> results = new ArrayList<>();

    @Before
    public void setUp() {
        fm = Robolectric.buildActivity(ContainerActivity.class).setup().get().getSupportFragmentManager();
    }

    private static boolean pressBack(androidx.fragment.app.DialogFragment dialog) {
        dialog.getDialog().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        dialog.getDialog().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        ShadowLooper.idleMainLooper();
        return dialog.getDialog() != null && dialog.getDialog().isShowing();
    }

    @Test
    public void tipsShowsItsTextsAndAnswersWithTheButton() {
        TipsDialog tips = TipsDialog.Companion.newInstance("标题", "副标题");
        tips.showForResult(fm, "tips").subscribe(results::add);
        ShadowLooper.idleMainLooper();
        assertEquals("标题", tips.binding.tipsTitle.getText().toString());
        assertEquals("副标题", tips.binding.tipsSubTitle.getText().toString());
        assertTrue(pressBack(tips));
        tips.binding.positiveButton.performClick();
        ShadowLooper.idleMainLooper();

        TipsDialog second = TipsDialog.Companion.newInstance("标题", "");
        second.showForResult(fm, "tips2").subscribe(results::add);
        ShadowLooper.idleMainLooper();
        second.binding.neutralButton.performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(List.of(-1, -3), results);
        assertFalse(tips.isAdded() || second.isAdded());
    }

    @Test
    public void changeBgAnswersAndTheHandleDialogStaysUntilClosed() {
        ChangeBgDialog changeBg = ChangeBgDialog.Companion.newInstance();
        changeBg.showForResult(fm, "changeBg").subscribe(results::add);
        ShadowLooper.idleMainLooper();
        assertTrue(pressBack(changeBg));
        changeBg.binding.neutralButton.performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(List.of(-3), results);

    }
}
