/*
 * Runs the camera screen: each resume builds a fresh renderer and camera controller, then asks for
 * camera permission, and on grant opens the camera, sizes the renderer's preview and installs a
 * new texture view whose surface callbacks feed the renderer. The controller reports its preview
 * SurfaceTexture, new frames and captured pictures back to this fragment, which forwards them to
 * the renderer or saves the picture and opens the picture route. Pausing stops the renderer and
 * controller and clears the shared CameraParam listener that the permission request sets. View
 * setup counts launches and per-effect visits in MMKV and wires the screen's buttons.
 */
package com.mc.cpyr.module_photo.fragment;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.SurfaceTexture;
import android.view.LayoutInflater;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.mc.cpyr.module_photo.camera.render.CameraRenderer;
import com.mc.cpyr.module_photo.widget.CainTextureView;
import com.tencent.mmkv.MMKV;

import java.util.concurrent.Executor;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import app.face.effect.EffectType;
import com.mc.cpyr.magic.data.MagicSession;
import app.face.effect.store.AnalyticsTracker;
import app.magic.log.CamLog;
import app.sdk.core.boot.EventReporter;

import com.app.core.base.mvvm.BaseViewModel;
import com.app.core.base.mvvm.BaseVmFragment;
import com.app.feature.photo.R;
import com.app.feature.photo.util.FileUtils;
import com.app.feature.photo.util.PathConstraints;
import com.app.feature.photo.camera.CameraController;
import com.app.feature.photo.camera.CameraControllerImpl;
import com.app.feature.photo.camera.CameraLifecycle;
import com.app.feature.photo.camera.CameraParam;
import com.app.feature.photo.camera.CameraView;
import com.app.feature.photo.camera.FrameListener;
import com.app.feature.photo.camera.PictureListener;
import com.app.feature.photo.databinding.PhotoFragmentCameraPreviewBinding;
import com.kit.android.view.ViewClicks;
import com.kit.android.permission.PermissionRequester;

@Route(path = "/photo/camera")
public final class CameraPreviewFragment extends BaseVmFragment<PhotoFragmentCameraPreviewBinding, BaseViewModel> implements CameraView, FrameListener, PictureListener, CameraLifecycle {

    /**
     * Holds usage counters that initViews and recordModeUsage each read with a default of 0,
     * increment and write back, so the first visit stores 1.
     */
    public final MMKV mmkv = MMKV.defaultMMKV();
    /**
     * Stays null until camera permission is granted; each grant replaces it with a new instance.
     */
    public CainTextureView cainTextureView;
    /**
     * Shared instance from CameraParam.getInstance(); the beauty seek bar writes its levels and
     * this fragment sets and clears its listener.
     */
    public CameraParam mCameraParam;
    public CameraRenderer mCameraRenderer;
    public CameraController mCameraController;


    /**
     * Called from every onResume, so each resume creates a new renderer and controller; it must
     * run before requestCameraPermission, which uses mCameraController and mCameraParam. The
     * controller is given the main-thread executor and this fragment as its camera, frame and
     * picture listener.
     */
    public void initCamera() {
        mCameraParam = CameraParam.getInstance();
        mCameraRenderer = new CameraRenderer(requireContext());
        mCameraRenderer.init();

        Executor executor = ContextCompat.getMainExecutor(requireContext());
        mCameraController = new CameraControllerImpl(this, executor);
        mCameraController.setCameraCallback(this);
        mCameraController.setFrameListener(this);
        mCameraController.setPictureListener(this);

    }


    @Override
    public void onPreviewTexture(SurfaceTexture surfaceTexture) {
        mCameraRenderer.setSurfaceTexture(surfaceTexture);
    }

    /**
     * Swaps width and height when the sensor is mounted at 90 or 270 degrees, so a 1920x1080
     * preview on a 90-degree sensor reaches the renderer as 1080x1920; other orientations pass
     * through unchanged. It runs right after open() in openCamera.
     */
    public void applyPreviewSize() {
        int width = 0;
        int height = 0;
        if (mCameraController.getSensorOrientation() == 90 || mCameraController.getSensorOrientation() == 270) {
            width = mCameraController.getPreviewHeight();
            height = mCameraController.getPreviewWidth();
        } else {
            width = mCameraController.getPreviewWidth();
            height = mCameraController.getPreviewHeight();
        }
        mCameraRenderer.setPreviewSize(width, height);

    }


    @Override
    public PhotoFragmentCameraPreviewBinding createBinding(LayoutInflater inflater, ViewGroup container) {
        PhotoFragmentCameraPreviewBinding binding = PhotoFragmentCameraPreviewBinding.inflate(inflater, container, false);
        return binding;
    }

    /**
     * Writes the bitmap to the cache path and passes that same path to the picture route as
     * "image_path". The capture button stays disabled from the tap until a resume or a camera
     * switch enables it again.
     */
    @Override
    public void onPictureCaptured(Bitmap bitmap) {
        String captureImagePath = PathConstraints.getImageCachePath(requireContext());
        CamLog.INSTANCE.logger().log("" + captureImagePath);
        FileUtils.saveBitmap(captureImagePath, bitmap);
        ARouter.getInstance()
                .build("/photo/picture")
                .withString("image_path", captureImagePath)
                .navigation();

    }

    public void pauseCameraController() {
        mCameraController.pause();
    }


    public CameraController getCameraController() {
        return mCameraController;
    }


    public void openCamera() {
        CamLog.INSTANCE.logger().log("openCamera");
        mCameraController.open();
        applyPreviewSize();
    }

    public CameraParam getCameraParam() {
        return mCameraParam;
    }

    public CameraRenderer getCameraRenderer() {
        return mCameraRenderer;
    }

    /**
     * Each new camera frame only asks the renderer to draw; the drawing itself is left to the
     * renderer.
     */
    @Override
    public void onFrameAvailable(SurfaceTexture surfaceTexture) {
        mCameraRenderer.requestRender();
    }

    @Override
    public void onStop() {
        super.onStop();
        CamLog.INSTANCE.logger().log("onStop22222");
        mCameraRenderer.onStop();
    }


    /**
     * Pauses the renderer before the controller, then drops the CameraParam listener so the shared
     * parameters no longer point at this paused fragment.
     */
    @Override
    public void onPause() {
        super.onPause();
        CamLog.INSTANCE.logger().log("onPause2222");
        mCameraRenderer.onPause();
        pauseCameraController();
        mCameraParam.listener = null;
    }

    /**
     * initCamera must come before requestCameraPermission, since the permission request and its
     * callback use the controller and camera parameters it creates.
     */
    @Override
    public void onResume() {
        super.onResume();
        AnalyticsTracker.INSTANCE.trackCameraPageShow();
        CamLog.INSTANCE.logger().log("onResume2222");
        EventReporter.report("Z_camera_page_show");
        initCamera();
        requestCameraPermission();
    }


    @SuppressLint("RestrictedApi")
    @Override
    public void initViews() {
        super.initViews();
        // Counts every time the views are set up, whatever effect is selected; recordModeUsage
        // then counts the selected effect separately.
        int all_count = mmkv.decodeInt("all_count", 0);
        all_count++;
        mmkv.encode("all_count", all_count);
        recordModeUsage();
        TextView textView = getBinding().title;
        textView.setText(MagicSession.getSelectedType().getLabel());
        ViewClicks.setOnClick(getBinding().btnBack, it -> {
            AnalyticsTracker.INSTANCE.trackCameraPageReturn();
            EventReporter.report("Z_camera_page_return");
            Activity activity = getActivity();
            if (activity != null) {
                activity.finish();
            }
            return Unit.INSTANCE;
        });
        ViewClicks.setOnClick(getBinding().splashLight, it -> {
            AnalyticsTracker.INSTANCE.trackCameraPageLightClick();
            // Flips the controller's current flash state; the logged value is the state before the
            // flip, and the icon is then redrawn from getFlashMode.
            boolean flashOn = getCameraController().isFlashOn();
            getCameraController().setFlashOn(!flashOn);
            CamLog.INSTANCE.logger().log("flash2 mode = " + flashOn);
            updateFlashIcon();
            return Unit.INSTANCE;
        });
        ViewClicks.setOnClick(getBinding().cameraSwitchButton, it -> {
            AnalyticsTracker.INSTANCE.trackCameraPagePhotoClick();
            // Switching cameras re-enables capture, which a previous capture tap left disabled.
            getBinding().cameraCaptureButton.setEnabled(true);
            getCameraController().switchCamera();
            return Unit.INSTANCE;
        });
        ViewClicks.setOnClick(getBinding().galleryButton, it -> {
            AnalyticsTracker.INSTANCE.trackCameraPageEffectClick();
            // The gallery needs both storage permissions; the shared GalleryPermissionCallback
            // handles the result without holding this fragment.
            PermissionRequester.Companion.request(this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE}, GalleryPermissionCallback.INSTANCE);
            return Unit.INSTANCE;
        });

        ViewClicks.setOnClick(getBinding().cameraCaptureButton, it -> {
            AnalyticsTracker.INSTANCE.trackCameraPageCameraClick();
            // Disabled before takePicture so repeated taps cannot start another capture; only a
            // resume or a camera switch enables it again.
            getBinding().cameraCaptureButton.setEnabled(false);
            CamLog.INSTANCE.logger().log("" + getCameraController().getCameraId());
            getCameraController().takePicture();
            return Unit.INSTANCE;
        });

        getBinding().beautyButton.setOnClickListener(v -> {
            AnalyticsTracker.INSTANCE.trackCameraPageLensClick();
            // Toggles between VISIBLE and INVISIBLE, so the hidden seek bar keeps its layout
            // space.
            boolean isVisible = getBinding().beautySeek.getVisibility() == View.VISIBLE;
            if (isVisible) {
                getBinding().beautySeek.setVisibility(View.INVISIBLE);
            } else {
                getBinding().beautySeek.setVisibility(View.VISIBLE);
            }
        });
        getBinding().beautySeek.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Smoothing and brightening share one level: progress 50 gives 0.5 for both.
                getCameraParam().beauty.smoothLevel = progress / 100.f;
                getCameraParam().beauty.brightLevel = progress / 100.f;
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });

    }

    /**
     * Increments only the counter that matches the selected effect type; a type without a case
     * below changes no counter.
     */
    public void recordModeUsage() {
        EffectType type = MagicSession.getSelectedType();
        switch (type) {
            case SWAP_GENDER:
                int swap_gender_count = mmkv.decodeInt("swap_gender_count", 0);
                swap_gender_count++;
                mmkv.encode("swap_gender_count", swap_gender_count);
                break;
            case AGE_CHANGE:
                int age_count = mmkv.decodeInt("age_count", 0);
                age_count++;
                mmkv.encode("age_count", age_count);
                break;
            case BACK_CHILDHOOD:
                int back_childhood_count = mmkv.decodeInt("back_childhood_count", 0);
                back_childhood_count++;
                mmkv.encode("back_childhood_count", back_childhood_count);
                break;
            case CARTOON:
                int cartoon_count = mmkv.decodeInt("cartoon_count", 0);
                cartoon_count++;
                mmkv.encode("cartoon_count", cartoon_count);
                break;
        }
    }

    public void updateFlashIcon() {
        // A flash mode of 1 shows the open icon; any other value shows the closed one.
        if (mCameraController.getFlashMode() == 1) {
            getBinding().splashLight.setBackgroundResource(R.drawable.photo_icon_sg_open);
        } else {
            getBinding().splashLight.setBackgroundResource(R.drawable.photo_icon_sg_close);
        }
    }

    public CainTextureView getCainTextureView() {
        return cainTextureView;
    }

    public void setCainTextureView(CainTextureView cainTextureView) {
        this.cainTextureView = cainTextureView;
    }

    /**
     * Enables preview before asking, and the icon update, capture enabling and listener assignment
     * after the request call run right away rather than waiting for the result. On grant the
     * camera is opened and a new texture view replaces the container's children; on denial a toast
     * is shown and the activity finishes.
     */
    public void requestCameraPermission() {
        mCameraController.setPreviewEnabled(true);
        PermissionRequester.Companion.request(this, new String[]{Manifest.permission.CAMERA}, new Function1<Boolean, Unit>() {
            @Override
            public Unit invoke(Boolean result) {
                AnalyticsTracker.INSTANCE.trackCameraAgreementShow();
                if (result) {
                    AnalyticsTracker.INSTANCE.trackCameraAgreementClick();
                    openCamera();
                    setCainTextureView(new CainTextureView(requireContext()));
                    // Clearing the container first leaves only the newest preview view when
                    // permission is granted again on a later resume.
                    getBinding().previewContainer.removeAllViews();
                    getBinding().previewContainer.addView(getCainTextureView());

                    // The listener is attached after the view is added, and its callbacks hand the
                    // surface and its size to the renderer.
                    getCainTextureView().setSurfaceTextureListener(surfaceTextureListener);
                } else {
                    AnalyticsTracker.INSTANCE.trackCameraAgreementClose();
                    Toast.makeText(requireContext(), "没有相机权限，无法预览", Toast.LENGTH_SHORT).show();
                    requireActivity().finish();
                }
                return Unit.INSTANCE;
            }
        });
        updateFlashIcon();
        getBinding().cameraCaptureButton.setEnabled(true);
        mCameraParam.listener = this;
    }


    /**
     * Forwards texture view surface events to whichever renderer is current when the event
     * arrives, read through getCameraRenderer().
     */
    public final TextureView.SurfaceTextureListener surfaceTextureListener = new TextureView.SurfaceTextureListener() {
        @Override
        public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
            // The surface is given to the renderer before its size, so the size change applies to
            // a surface the renderer already has.
            getCameraRenderer().onSurfaceAvailable(surface);
            getCameraRenderer().onSurfaceSizeChanged(width, height);
        }

        @Override
        public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {
            getCameraRenderer().onSurfaceSizeChanged(width, height);
        }

        @Override
        public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
            getCameraRenderer().onSurfaceDestroyed();
            CamLog.INSTANCE.logger().log("onSurfaceTextureDestroyed");
            // Returning true lets the TextureView release the SurfaceTexture itself once the
            // renderer has been told it is gone.
            return true;
        }

        @Override
        public void onSurfaceTextureUpdated(SurfaceTexture surface) {
        }
    };

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onDetach() {
        CamLog.INSTANCE.logger().log("onDetach");
        super.onDetach();
    }
}
