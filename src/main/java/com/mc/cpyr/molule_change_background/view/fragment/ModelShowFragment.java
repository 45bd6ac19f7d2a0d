/*
 * Shows a swipeable full-screen preview of a list of background images and lets the user pick one
 * to open in a gallery screen. setupViews reads the image list and starting index from the
 * fragment arguments, then binds them to a ViewPager2 and the title. A page callback keeps
 * bigImageIndex and the title in step with every page change, whether from a swipe or an arrow
 * button. The use button asks for storage read permission, and navigateToGallery then opens the
 * route for the image at bigImageIndex.
 */
package com.mc.cpyr.molule_change_background.view.fragment;

import android.Manifest;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewpager2.widget.ViewPager2;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;

import java.util.ArrayList;
import java.util.HashMap;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.TuplesKt;
import kotlin.Unit;
import kotlin.collections.MapsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import app.common.base.lib.runtime.holder.AppContextHolder;
import app.base.lib.common.log.vlog.VLog;
import app.main.core.background.adapter.BigImageAdapter;
import app.main.core.background.databinding.ChangeBgFragmentModelShowBinding;
import app.main.core.background.model.BigImage;
import app.main.core.background.show.viewmodel.ModelShowViewModel;
import com.app.core.base.mvvm.BaseVmFragment;
import com.app.core.base.mvvm.BaseViewModel;
import app.magic.log.CamLog;
import app.face.effect.store.AnalyticsTracker;
import com.kit.android.permission.PermissionRequester;
import app.sdk.core.boot.EventReporter;

/**
 * ARouter registers this fragment under this path, so other modules can create it by route string
 * instead of by class.
 */
@Route(path = "/change/background/model/show")
public final class ModelShowFragment
        extends BaseVmFragment<ChangeBgFragmentModelShowBinding, BaseViewModel> {

    /**
     * Position of the image now shown. It starts from the arguments and is overwritten by
     * onPageSelected, so navigateToGallery always sends the page the user is looking at.
     */
    public int bigImageIndex;
    /**
     * Filled from the fragment arguments in setupViews; the adapter, title, arrow bounds and
     * gallery navigation all read this same list.
     */
    public ArrayList<BigImage> bigImageList;
    /**
     * Only cleared, and only when non-null, by clearViewCache when the view is destroyed.
     */
    public HashMap findViewByIdCache;

    /**
     * The ViewModel is built on first access and scoped to this fragment; NewInstanceFactory
     * creates it through its no-argument constructor.
     */
    public final Lazy viewModelLazy = LazyKt.lazy(new Function0<ModelShowViewModel>() {
        @Override
        public final ModelShowViewModel invoke() {
            ViewModel viewModel = new ViewModelProvider(ModelShowFragment.this, new ViewModelProvider.NewInstanceFactory()).get(ModelShowViewModel.class);
            return (ModelShowViewModel) viewModel;
        }
    });

    @Override
    public ChangeBgFragmentModelShowBinding inflateBinding(LayoutInflater layoutInflater,
                                                           ViewGroup viewGroup) {
        // Passing false leaves attaching the root view to the fragment's container, so the view is
        // not added twice.
        ChangeBgFragmentModelShowBinding binding =
                ChangeBgFragmentModelShowBinding.inflate(layoutInflater, viewGroup, false);
        return binding;
    }

    @Override
    public BaseViewModel provideViewModel() {
        // The first call here triggers the lazy creation above.
        return getViewModel();
    }

    @Override
    public void setupViews() {
        getBinding().back.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public final void onClick(View view) {
                        AnalyticsTracker.INSTANCE.trackBackgroundPreviewPageReturn();
                        requireActivity().finish();
                    }
                });
        // Keys must match what the caller put in the bundle; if there are no arguments, both
        // fields keep their defaults.
        Bundle arguments = getArguments();
        if (arguments != null) {
            bigImageIndex = arguments.getInt("big_image_index");
            bigImageList = arguments.getParcelableArrayList("big_image_show_list");
        }
        VLog.Scoped logger = CamLog.INSTANCE.logger();
        StringBuilder sb = new StringBuilder();
        sb.append("\u5e26\u8fc7\u6765\u7684\u53c2\u6570\u4e3a= ");
        sb.append(bigImageList.size());
        logger.d(sb.toString());
        CamLog.INSTANCE.logger()
                .d("\u5e26\u8fc7\u6765\u7684\u53c2\u6570bigImageIndex\u4e3a= " + bigImageIndex);
        TextView title = getBinding().title;
        // The title is set once here for the starting page; later updates come from the page
        // callback.
        title.setText(bigImageList.get(bigImageIndex).getName());
        ViewPager2 pager = getBinding().imageViewPager;
        pager.setAdapter(new BigImageAdapter(bigImageList));
        // Passing false jumps straight to the tapped image with no scroll animation through the
        // pages before it.
        getBinding().imageViewPager.setCurrentItem(bigImageIndex, false);
        ViewPager2 pagerToWatch = getBinding().imageViewPager;
        // Arrow clicks also fire this callback, so the index and title stay in sync whichever way
        // the page changed.
        pagerToWatch.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                CamLog.INSTANCE.logger().d(String.valueOf(position));
                bigImageIndex = position;
                TextView titleView = getBinding().title;
                titleView.setText(bigImageList.get(position).getName());
            }
        });
        getBinding().leftArrow.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                ViewPager2 pager = getBinding().imageViewPager;
                // On the first page the click does nothing, and no analytics event is sent.
                if (pager.getCurrentItem() > 0) {
                    ViewPager2 samePager = getBinding().imageViewPager;
                    // The default smooth scroll is used here, and onPageSelected then updates
                    // bigImageIndex and the title.
                    samePager.setCurrentItem(samePager.getCurrentItem() - 1);
                    AnalyticsTracker.INSTANCE.trackBackgroundPreviewCutClick();
                    EventReporter.onEvent("Z_backgroud_preview_cut_click",
                            MapsKt.mapOf(TuplesKt.to("from", "left_arrow")));
                }
            }
        });
        getBinding().rightArrow.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                ViewPager2 pager = getBinding().imageViewPager;
                // The last valid index is size minus one. With 5 images and the current item at 4,
                // the check 4 < 4 fails, so there is no move and no event.
                if (pager.getCurrentItem() < bigImageList.size() - 1) {
                    ViewPager2 samePager = getBinding().imageViewPager;
                    samePager.setCurrentItem(samePager.getCurrentItem() + 1);
                    AnalyticsTracker.INSTANCE.trackBackgroundPreviewCutClick();
                    EventReporter.onEvent("Z_backgroud_preview_cut_click",
                            MapsKt.mapOf(TuplesKt.to("from", "right_arrow")));
                }
            }
        });
        getBinding().useButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                AnalyticsTracker.INSTANCE.trackBackgroundPreviewUseClick();
                // The result reaches PermissionResultCallback as a single boolean; only a grant
                // leads on to the gallery.
                PermissionRequester.INSTANCE.request(
                        ModelShowFragment.this,
                        new String[]{Manifest.permission.READ_EXTERNAL_STORAGE},
                        new PermissionResultCallback()
                );
            }
        });
    }

    /**
     * The URL and name of the current image go to the gallery route as string extras. navigation()
     * returns the created target as a plain Object.
     */
    public final void navigateToGallery() {
        Object fragment =
                ARouter.getInstance().build("/change/background/gallery")
                        .withString("current_image_url",
                                bigImageList.get(bigImageIndex).getUrl())
                        .withString("current_image_name",
                                bigImageList.get(bigImageIndex).getName())
                        .navigation();
        // Any result that is not a Fragment, including null, is turned into null so that no
        // transaction is started.
        if (!(fragment instanceof Fragment)) {
            fragment = null;
        }
        Fragment gallery = (Fragment) fragment;
        if (gallery != null) {
            FragmentActivity activity = requireActivity();
            FragmentManager fragmentManager = activity.getSupportFragmentManager();
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE);
            // Putting the transaction on the back stack lets the back key remove the gallery and
            // show this preview again.
            transaction.addToBackStack(null);
            // Using add instead of replace keeps this fragment underneath. The gallery fills the
            // activity's root content view and is tagged with its simple class name.
            transaction.add(android.R.id.content, gallery, gallery.getClass().getSimpleName());
            transaction.commit();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cached view lookups are dropped here because the views they refer to no longer exist.
        clearViewCache();
    }

    public final ModelShowViewModel getViewModel() {
        return (ModelShowViewModel) viewModelLazy.getValue();
    }

    @Override
    public void clearViewCache() {
        HashMap hashMap = findViewByIdCache;
        if (hashMap != null) {
            hashMap.clear();
        }
    }

    /**
     * Wraps the permission result as a Kotlin one-argument function; the value 1 passed to Lambda
     * is its arity.
     */
    private final class PermissionResultCallback extends Lambda<Unit> implements Function1<Boolean, Unit> {

        PermissionResultCallback() {
            super(1);
        }

        /**
         * Toasts use the application context from AppContextHolder rather than the fragment's own
         * context.
         */
        public void handlePermissionResult(boolean granted) {
            if (granted) {
                navigateToGallery();
                return;
            }
            Toast toast = Toast.makeText(AppContextHolder.Companion.getContext(), "\u6ca1\u6709\u8bfb\u5199\u6743\u9650", Toast.LENGTH_SHORT);
            toast.show();
        }

        @Override
        public Unit invoke(Boolean granted) {
            handlePermissionResult(granted);
            return Unit.INSTANCE;
        }
    }
}
