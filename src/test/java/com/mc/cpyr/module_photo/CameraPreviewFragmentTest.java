/*
 * Robolectric tests of the camera preview screen at /photo/camera inside ContainerActivity, run
 * against shadow cameras registered before each test. One test grants the camera permission and
 * goes through preview, resume, flash, the beauty slider and capture. One denies the permission,
 * and one checks the storage request that the gallery button makes. The fragment and its binding
 * are found by the route tag, and the main looper is idled wherever the screen posts work.
 */
package com.mc.cpyr.module_photo;

import static app.magic.MagicTestSupport.open;
import static app.magic.MagicTestSupport.openController;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.pm.PackageManager;
import android.hardware.Camera;
import android.view.View;

import com.app.feature.photo.camera.CameraParam;
import com.app.feature.photo.databinding.PhotoFragmentCameraPreviewBinding;
import com.mc.cpyr.magic.data.MagicSession;
import com.mc.cpyr.module_photo.fragment.CameraPreviewFragment;
import com.mc.cpyr.module_photo.widget.CainTextureView;
import com.tencent.mmkv.MMKV;
import com.vellafen.vest.speedwifi.ContainerActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.util.concurrent.TimeUnit;

import app.face.effect.EffectType;

@RunWith(RobolectricTestRunner.class)
public class CameraPreviewFragmentTest {

    private static final String CAMERA = "/photo/camera";

    /**
     * Runs before every test, so the camera count and both CameraInfo entries are in place before
     * the screen opens.
     */
    @Before
    public void addCameras() {
        // The device: a back camera and a front camera, both mounted sideways.
        for (int id = 0; id < 2; id++) {
            Camera.CameraInfo info = new Camera.CameraInfo();
            // In Camera.CameraInfo, facing 0 is CAMERA_FACING_BACK and 1 is CAMERA_FACING_FRONT,
            // so the id doubles as the facing.
            info.facing = id;
            info.orientation = id == 0 ? 90 : 270;
            ShadowCamera.addCameraInfo(id, info);
        }
    }

    private static PhotoFragmentCameraPreviewBinding screen(ContainerActivity activity) {
        // The cast assumes a CameraPreviewFragment sits under the CAMERA tag; if not, this throws.
        return ((CameraPreviewFragment) activity.getSupportFragmentManager().findFragmentByTag(CAMERA)).getBinding();
    }

    @Test
    public void grantedCameraPreviewsActsAndCaptures() {
        Application app = RuntimeEnvironment.getApplication();
        // The permission is granted before the screen opens, so the camera opens at once instead
        // of being requested.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        // The selected effect sets the title and which per-effect counter goes up below.
        MagicSession.setSelectedType(EffectType.SWAP_GENDER);
        // openController keeps the controller so the test can pause and resume the activity later.
        ActivityController<ContainerActivity> controller = openController(CAMERA, ContainerActivity.class);
        ContainerActivity activity = controller.get();
        PhotoFragmentCameraPreviewBinding b = screen(activity);
        CameraPreviewFragment fragment = (CameraPreviewFragment) activity.getSupportFragmentManager().findFragmentByTag(CAMERA);

        assertEquals("性别转换", b.title.getText().toString());
        // One opening raises both the total counter and the gender swap counter in the default
        // MMKV store to 1.
        assertEquals(1, MMKV.defaultMMKV().decodeInt("all_count", 0));
        assertEquals(1, MMKV.defaultMMKV().decodeInt("swap_gender_count", 0));
        assertEquals(1, b.previewContainer.getChildCount());
        assertTrue(b.previewContainer.getChildAt(0) instanceof CainTextureView);
        // The sensor is sideways, so the renderer gets the preview turned upright.
        assertEquals(480, fragment.getCameraRenderer().getPreviewWidth());

        // Leaving and coming back opens the camera again with one preview view.
        controller.pause().resume();
        ShadowLooper.idleMainLooper();
        // Still one child after resume, so reopening the camera does not stack a second preview
        // view.
        assertEquals(1, b.previewContainer.getChildCount());

        // The controller's private camera field is read by reflection to reach its shadow.
        Camera camera = ReflectionHelpers.getField(fragment.getCameraController(), "camera");
        assertTrue(shadowOf(camera).isPreviewing());
        // The light button turns the torch on, and the camera parameters must show
        // FLASH_MODE_TORCH.
        b.splashLight.performClick();
        assertTrue(fragment.getCameraController().isFlashOn());
        assertEquals(Camera.Parameters.FLASH_MODE_TORCH, camera.getParameters().getFlashMode());

        b.beautyButton.performClick();
        assertEquals(View.VISIBLE, b.beautySeek.getVisibility());
        // A progress of 40 gives 0.4 on both the smooth and bright levels, which matches progress
        // divided by 100.
        b.beautySeek.setProgress(40);
        assertEquals(0.4f, CameraParam.getInstance().beauty.smoothLevel, 1e-6);
        assertEquals(0.4f, CameraParam.getInstance().beauty.brightLevel, 1e-6);

        // This delivers one YUV 4:2:0 frame: 640*480 luma bytes plus half as many chroma bytes,
        // 460800 in all. Capture then has a frame to save.
        shadowOf(camera).invokePreviewCallback(new byte[640 * 480 * 3 / 2]);
        b.cameraCaptureButton.performClick();
        ShadowLooper.idleMainLooper();
        // Capture writes into an images folder under the cache dir, and exactly one non-empty file
        // must be there.
        File[] saved = new File(app.getCacheDir(), "images").listFiles();
        assertEquals(1, saved.length);
        assertTrue(saved[0].length() > 0);
        // The capture button stays disabled after one capture.
        assertFalse(b.cameraCaptureButton.isEnabled());
        // Nothing declares the picture route yet.
        assertTrue(ShadowLog.getLogs().stream().anyMatch(log -> log.msg.contains("Path = [/photo/picture]")));
    }

    @Test
    public void refusedCameraToastsAndCloses() {
        // The camera is not granted here, so opening the screen requests CAMERA.
        ContainerActivity activity = open(CAMERA, ContainerActivity.class);
        // The shadow records the last request, which gives the code and permission list to answer
        // with.
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        assertArrayEquals(new String[]{Manifest.permission.CAMERA}, request.requestedPermissions);
        // The result handler is called directly with DENIED, as if the user refused.
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[]{PackageManager.PERMISSION_DENIED});
        ShadowLooper.idleMainLooper();
        assertEquals("没有相机权限，无法预览", ShadowToast.getTextOfLatestToast());
        // The screen finishes its activity, and no preview view was ever added.
        assertTrue(activity.isFinishing());
        assertEquals(0, screen(activity).previewContainer.getChildCount());
    }

    @Test
    public void galleryAsksForStorageFirst() {
        // Only the camera is granted, so the gallery tap asks for storage alone.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        ContainerActivity activity = open(CAMERA, ContainerActivity.class);
        View gallery = screen(activity).galleryButton;
        gallery.performClick();
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        // Read and write storage are asked for together, in one request.
        assertArrayEquals(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE},
                request.requestedPermissions);
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[]{PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED});
        ShadowLooper.idleMainLooper();
        assertEquals("没有读写权限", ShadowToast.getTextOfLatestToast());

        // Granting on the application shadow makes later permission checks pass without answering
        // a new dialog.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(request.requestedPermissions);
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        gallery.performClick();
        // The looper is idled so the gallery route attempt reaches the log.
        ShadowLooper.idleMainLooper();
        // Granted: the gallery route, which nothing declares yet.
        assertTrue(ShadowLog.getLogs().stream().anyMatch(log -> log.msg.contains("Path = [/photo/gallery]")));
    }
}
