/*
 * Shows a face photo with a looping scan-line sweep and a progress bar while a face scan runs,
 * then closes once the scan is done. Three flags decide when it closes. resultLoaded is set by the
 * FaceScan result observer, scanFinished by the progress observer, and tipsShown is held while the
 * exit tips dialog is open; each change calls finishIfReady. The back key is swallowed, so the
 * only way out is the on-screen back button, which opens TipsDialog. The companion builds
 * instances with the face URL and title arguments that onActivityCreated reads.
 */
package app.photo.magic.loadingresult;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;
import androidx.core.view.ViewCompat;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.RequestOptions;

import java.util.HashMap;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Lambda;

import app.face.effect.store.AnalyticsTracker;
import app.magic.dialog.TipsDialog;
import app.sdk.core.boot.EventReporter;
import com.app.photo.common.model.ScanResult;
import com.app.photo.common.scan.FaceScan;
import com.app.photo.editor.R;
import com.app.photo.editor.databinding.LoadingResultBinding;
import com.app.photo.ui.progress.anim.ProgressAnimator;
import com.app.photo.ui.progress.anim.ProgressController;
import com.app.photo.ui.progress.anim.ProgressMode;
import com.app.photo.ui.progress.anim.ProgressState;
import app.common.base.lib.runtime.holder.AppContextHolder;
import com.base.lib.core.common.data.Resource;
import app.base.lib.core.dialog.ResultDialogFragment;
import app.base.lib.common.log.vlog.VLog;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.member.core.state.VipManager;
import io.reactivex.rxjava3.exceptions.OnErrorNotImplementedException;
import io.reactivex.rxjava3.kotlin.SubscribersKt;
import io.reactivex.rxjava3.plugins.RxJavaPlugins;
import util.android.display.DimenUtils;

/**
 * Scan loading dialog fragment.
 */
public final class LoadingResultDialogFragment extends ResultDialogFragment {
    /**
     * Becomes true only when FaceScan emits a successful Resource, and nothing here resets it.
     */
    public boolean resultLoaded;
    /**
     * Becomes true only when the bound progress state reports not running and finished.
     */
    public boolean scanFinished;
    /**
     * While true, finishIfReady returns early, so the dialog cannot close under the open tips
     * dialog.
     */
    public boolean tipsShown;
    /**
     * Only cleared in clearViewCache, which runs from onDestroyView.
     */
    public HashMap viewCache;
    public static final LoadingResultDialogCompanion Companion = new LoadingResultDialogCompanion(null);
    /**
     * Assigned in createBindingView; onActivityCreated and all observers dereference it, so
     * inflation must come first.
     */
    public LoadingResultBinding binding;
    /**
     * Stays empty if no arguments bundle is supplied, and is then handed to Glide as is.
     */
    public String faceUrl = "";
    public String title = "";

    /**
     * Completes the scan and closes the dialog once the result and the scan are both done
     * and no tips dialog is shown.
     */
    public final void finishIfReady() {
        // The two completions may arrive in either order. If the scan result succeeds first, the
        // call returns here, and the later finished progress state passes the check and closes the
        // dialog.
        if (tipsShown || !resultLoaded || !scanFinished) {
            return;
        }

        // The progress animation stops at 99, so the bar is set to the full 100 before closing.
        binding.loadingResultScanProgress.setProgress(100);
        setResultCode(-3);

        // Avoids an exception if this runs from an observer after the fragment state has been
        // saved.
        dismissAllowingStateLoss();
    }

    /**
     * Inflates the loading result dialog view.
     *
     * @param inflater LayoutInflater instance.
     * @param container Optional container view.
     * @return Inflated LoadingResultBinding.
     */
    @Override
    public LoadingResultBinding createBindingView(LayoutInflater inflater, ViewGroup container) {
        LoadingResultBinding inflated = LoadingResultBinding.inflate(inflater, container, false);

        binding = inflated;

        return binding;
    }

    /**
     * Configures base dialog behavior and key handling.
     */
    public final void setupDialog() {
        // getDialog can be null, so each lookup is checked before use.
        Dialog dialog = getDialog();
        if (dialog != null) {
            dialog.setCancelable(false);
        }

        Dialog dialog2 = getDialog();
        if (dialog2 != null) {
            dialog2.setCanceledOnTouchOutside(false);
        }

        Dialog dialog3 = getDialog();
        if (dialog3 != null) {
            // Swallows the back key.
            dialog3.setOnKeyListener(new DialogInterface.OnKeyListener() {
                // Returning true consumes the back key; every other key returns false and keeps
                // normal handling. Together with the non-cancelable settings above, this leaves
                // the back button as the only exit.
                public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                    return keyCode == KeyEvent.KEYCODE_BACK;
                }
            });
        }
    }

    /**
     * Wires up data binding and observers after the dialog view is created.
     *
     * @param savedInstanceState Previously saved instance state, if any.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        AnalyticsTracker.INSTANCE.trackScanPageShow();
        EventReporter.report("Z_scan_page_show");

        setupDialog();

        Bundle arguments = getArguments();
        if (arguments != null) {
            // Bundle.getString with a default also returns the default when the stored value is
            // null. So a null title passed to newInstance shows the app name.
            String face = arguments.getString("result_face", "");
            faceUrl = face;
            String title = arguments.getString("result_title", getString(R.string.app_name));
            this.title = title;
        }

        TextView loadingResultTitle = binding.loadingResultTitle;
        loadingResultTitle.setText(title);

        // Failed or loading resources are ignored, so resultLoaded stays false and the dialog
        // stays open until a success arrives.
        FaceScan.INSTANCE.getScanResult().observe(this, new Observer<Resource<ScanResult>>() {
            public final void onChanged(Resource<ScanResult> resource) {
                if (resource == null || !resource.isSuccess()) {
                    return;
                }

                resultLoaded = true;
                finishIfReady();
            }
        });

        // VIP users get an empty tip line; everyone else sees the unlock prompt.
        if (VipManager.INSTANCE.isVip()) {
            binding.loadingResultScanTextTip.setText("");
        } else {
            binding.loadingResultScanTextTip.setText("观看完整视频  免费解锁照片");
        }

        // Center-crops first, then rounds the corners with a 115 dp radius converted to pixels for
        // the current density.
        RequestOptions requestOptions = new RequestOptions().transform(
                new CenterCrop(),
                new RoundedCorners(
                        DimenUtils.dp2px(AppContextHolder.Companion.getContext(), 115)));
        RequestBuilder requestBuilder = Glide.with(binding.loadingResultScanFaceIv).load(faceUrl);
        requestBuilder.apply(requestOptions);
        requestBuilder.into(binding.loadingResultScanFaceIv);

        ImageView view = binding.loadingResultScanFaceIv;

        // The sweep distance is the image height, which is only valid after layout. If the view is
        // already laid out, the animation starts now; otherwise it waits for the first layout
        // pass.
        if (ViewCompat.isLaidOut(view) && !view.isLayoutRequested()) {
            VLog.Scoped logger = Companion.getLogger();

            StringBuilder output = new StringBuilder();
            output.append("height = ");
            output.append(binding.loadingResultScanFaceIv.getHeight());

            logger.debug(output.toString());

            AppCompatImageView loadingResultScanAnima = binding.loadingResultScanAnima;
            ImageView faceImage = binding.loadingResultScanFaceIv;
            // Moves the scan line from the top of the image down by its full height every 800 ms,
            // restarting from the top forever.
            ObjectAnimator animation = ObjectAnimator.ofFloat(loadingResultScanAnima, "translationY", (float) 0, (float) faceImage.getHeight());
            if (animation != null) {
                animation.setDuration(800);
            }
            if (animation != null) {
                animation.setRepeatCount(ValueAnimator.INFINITE);
            }
            if (animation != null) {
                animation.setRepeatMode(ValueAnimator.RESTART);
            }
            if (animation != null) {
                animation.start();
            }
        } else {
            final class ViewLayoutListener implements View.OnLayoutChangeListener {
                @Override
                public void onLayoutChange(View view, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                    // Removed before anything else so the animator is built only once; later
                    // layout changes would otherwise start extra overlapping animators.
                    view.removeOnLayoutChangeListener(this);

                    VLog.Scoped logger = Companion.getLogger();

                    StringBuilder output = new StringBuilder();
                    output.append("height = ");
                    output.append(binding.loadingResultScanFaceIv.getHeight());

                    logger.debug(output.toString());

                    AppCompatImageView loadingResultScanAnima = binding.loadingResultScanAnima;
                    ImageView faceImage = binding.loadingResultScanFaceIv;
                    ObjectAnimator animation = ObjectAnimator.ofFloat(loadingResultScanAnima, "translationY", (float) 0, (float) faceImage.getHeight());
                    if (animation != null) {
                        animation.setDuration(800);
                    }
                    if (animation != null) {
                        animation.setRepeatCount(ValueAnimator.INFINITE);
                    }
                    if (animation != null) {
                        animation.setRepeatMode(ValueAnimator.RESTART);
                    }
                    if (animation != null) {
                        animation.start();
                    }
                }
            }

            ViewLayoutListener layoutListener = new ViewLayoutListener();
            view.addOnLayoutChangeListener(layoutListener);

        }

        ProgressController progressController = new ProgressController();
        LifecycleOwner lifecycleOwner = getViewLifecycleOwner();
        // Receives the LiveData that ProgressController.bind hands to its callback, and observes
        // it with the view lifecycle owner.
        final class ScanProgressCallback extends Lambda implements Function1 {
            public final void observeScanState(LiveData<ProgressState> liveData) {
                liveData.observe(getViewLifecycleOwner(), new Observer<ProgressState>() {
                    public final void onChanged(ProgressState state) {
                        // A state that is not running only matters if it is finished; any other
                        // idle state is ignored.
                        if (!state.isRunning()) {
                            if (state.isFinished()) {
                                scanFinished = true;
                                finishIfReady();
                            }

                            return;
                        }
                        // The value is parsed as a float and truncated. For example, "42.7"
                        // becomes 42, shown as "42%" and set on the bar.
                        String result = state.getValue();
                        if (result == null) {
                            return;
                        }

                        try {
                            int progress = (int) Float.parseFloat(result);
                            TextView loadingResultScanProgressTv = binding.loadingResultScanProgressTv;
                            loadingResultScanProgressTv.setText(progress + "%");
                            ProgressBar loadingResultScanProgress = binding.loadingResultScanProgress;
                            loadingResultScanProgress.setProgress(progress);
                        } catch (Exception exception) {
                            VLog.Scoped logger = Companion.getLogger();

                            StringBuilder output = new StringBuilder();
                            output.append("param err ->");
                            output.append(exception.getMessage());

                            logger.error(output.toString());
                            ProgressBar loadingResultScanProgress2 = binding.loadingResultScanProgress;
                            loadingResultScanProgress2.setProgress(10);
                        }
                    }
                });
            }

            @Override
            public Object invoke(Object o) {
                // Adapts the untyped Function1 call to the typed observer setup; the argument must
                // be a LiveData of ProgressState.
                observeScanState((LiveData<ProgressState>) o);
                return Unit.INSTANCE;
            }

            public ScanProgressCallback() {
                super(1);
            }
        }

        ProgressAnimator progressAnimator = progressController
                .bind(lifecycleOwner, ProgressMode.VALUE, new ScanProgressCallback());
        // Animates the bar from 0 to 99 over 2500 ms; only finishIfReady takes it to 100.
        progressAnimator.animate(binding.loadingResultScanProgress, 2500L, 0.0F, 99.0F);

        binding.loadingResultBack.setOnClickListener(new View.OnClickListener() {
            public final void onClick(View v) {
                AnalyticsTracker.INSTANCE.trackScanPageReturn();
                EventReporter.report("Z_scan_page_return");

                // Prompt exit logic.
                String string = getString(R.string.loading_back_tips_sub_title);
                // The localized sub-title string is passed as the tips dialog title, with an empty
                // subtitle.
                showExitTipsDialog(string, "");
            }
        });
    }

    /**
     * Releases cached view references after the dialog view is destroyed.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        clearViewCache();
    }

    /**
     * Shows a tips dialog and handles back navigation.
     *
     * @param title Dialog title text.
     * @param subTitle Dialog subtitle text.
     */
    public final void showExitTipsDialog(String title, String subTitle) {
        AnalyticsTracker.INSTANCE.trackReturnPopupShow();
        // Set before the tips dialog appears, so a completion that lands while it is open is held
        // back.
        tipsShown = true;

        ResultDialogFragment tipsDialog = TipsDialog.Companion.newInstance(title, subTitle);

        FragmentManager fragmentManager = getParentFragmentManager();

        final class TipsDialogCallback extends Lambda implements Function1 {
            public final void onTipsResult(int buttonId) {
                // Any button other than BUTTON_POSITIVE counts as confirming the exit: the dialog
                // closes and the host activity finishes. The positive button means stay, so
                // tipsShown is cleared and a completion held back meanwhile is retried.
                if (buttonId != DialogInterface.BUTTON_POSITIVE) {
                    AnalyticsTracker.INSTANCE.trackReturnPopupConfirm();
                    dismissAllowingStateLoss();
                    requireActivity().finish();
                } else {
                    AnalyticsTracker.INSTANCE.trackReturnPopupCancel();
                    tipsShown = false;

                    // A finish that arrived while the tips dialog was open returned early from
                    // finishIfReady. This retries it.
                    finishIfReady();
                }
            }

            @Override
            public Object invoke(Object o) {
                // The emitted value is expected to be a Number holding the button id.
                onTipsResult(((Number) o).intValue());
                return Unit.INSTANCE;
            }

            public TipsDialogCallback() {
                super(1);
            }
        }

        // Errors from the result stream go to the global RxJavaPlugins handler and completion does
        // nothing. Each emitted button id is passed to TipsDialogCallback.
        SubscribersKt.subscribeBy(tipsDialog.showForResult(fragmentManager, "TipsDialog"), error -> {
            RxJavaPlugins.onError(new OnErrorNotImplementedException(error));
            return Unit.INSTANCE;
        }, () -> Unit.INSTANCE, new TipsDialogCallback());
    }

    @Override
    public void clearViewCache() {
        HashMap hashMap = viewCache;
        if (hashMap != null) {
            hashMap.clear();
        }
    }

    @Override
    public int getStatusBarColor() {
        return -1;
    }
    @Override
    public int getNavBarColor() {
        return -1;
    }


    public static final class LoadingResultDialogCompanion {
        public LoadingResultDialogCompanion() {
        }

        public LoadingResultDialogCompanion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        /**
         * Builds a new scoped logger tagged with the class name on every call; nothing is cached.
         */
        public final VLog.Scoped getLogger() {
            VLog.Scoped logger = VLog.scoped("LoadingResultDialogFragment");
            return logger;
        }

        /**
         * Stores the face URL and title under the same keys that onActivityCreated reads. The
         * dialog has no arguments, and so shows an empty title and image, only if created without
         * this method.
         */
        public final LoadingResultDialogFragment newInstance(String faceUrl, String title) {
            Bundle args = new Bundle();
            args.putString("result_face", faceUrl);
            args.putString("result_title", title);

            LoadingResultDialogFragment fragment = new LoadingResultDialogFragment();
            fragment.setArguments(args);
            return fragment;
        }
    }
}
