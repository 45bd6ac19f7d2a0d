package app.photo.magic.loadingresult;

import static app.magic.MagicTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import androidx.lifecycle.MutableLiveData;

import com.app.photo.common.scan.FaceScan;
import com.vellafen.vest.speedwifi.ContainerActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

import app.face.effect.EffectType;
import app.magic.dialog.TipsDialog;

@RunWith(RobolectricTestRunner.class)
public class LoadingResultDialogFragmentTest {

    private ContainerActivity host;
    private final AtomicReference<Integer> result = new AtomicReference<>();

    @Before
    public void setUp() {
        ((MutableLiveData<?>) FaceScan.INSTANCE.getScanResult()).setValue(null);
        host = Robolectric.buildActivity(ContainerActivity.class).setup().get();
    }

    private LoadingResultDialogFragment show() {
        LoadingResultDialogFragment dialog = LoadingResultDialogFragment.Companion.newInstance("face.jpg", "回到童年");
        dialog.showForResult(host.getSupportFragmentManager(), "scan").subscribe(result::set);
        ShadowLooper.idleMainLooper();
        return dialog;
    }

    @Test
    public void scanRunsTo99AndClosesWithTheResult() {
        LoadingResultDialogFragment dialog = show();
        assertEquals("回到童年", dialog.binding.loadingResultTitle.getText().toString());
        assertEquals("观看完整视频  免费解锁照片", dialog.binding.loadingResultScanTextTip.getText().toString());
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        assertEquals(99, dialog.binding.loadingResultScanProgress.getProgress());
        assertEquals("99%", dialog.binding.loadingResultScanProgressTv.getText().toString());
        assertNull(result.get());

        FaceScan.INSTANCE.scan(EffectType.BACK_CHILDHOOD, "face.jpg");
        waitFor(() -> result.get() != null);
        assertEquals(-3, (int) result.get());
        assertEquals(100, dialog.binding.loadingResultScanProgress.getProgress());
    }

    @Test
    public void backAsksFirstAndWaitingOnClosesOnceTheScanIsDone() {
        LoadingResultDialogFragment dialog = show();
        dialog.binding.loadingResultBack.performClick();
        ShadowLooper.idleMainLooper();
        TipsDialog tips = (TipsDialog) host.getSupportFragmentManager().findFragmentByTag("TipsDialog");
        assertEquals("正在生成照片，确定要退出吗？", tips.binding.tipsTitle.getText().toString());

        // The scan ends while the question is open: the dialog waits for the answer.
        FaceScan.INSTANCE.scan(EffectType.BACK_CHILDHOOD, "face.jpg");
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        waitFor(() -> dialog.resultLoaded);
        assertNull(result.get());

        tips.binding.positiveButton.performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(-3, (int) result.get());
    }

    @Test
    public void leavingFromTheQuestionClosesAndFinishes() {
        LoadingResultDialogFragment dialog = show();
        dialog.binding.loadingResultBack.performClick();
        ShadowLooper.idleMainLooper();
        TipsDialog tips = (TipsDialog) host.getSupportFragmentManager().findFragmentByTag("TipsDialog");
        tips.binding.neutralButton.performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(host.isFinishing());
        assertNull(host.getSupportFragmentManager().findFragmentByTag("scan"));
    }
}
