/*
 * A fragment base that builds its view from a data binding, creates its view model on first use,
 * and then calls empty hooks that subclasses override. With nothing overridden, inflation uses
 * layout id 0 and the view model is null. One progress dialog, made lazily, is shared by
 * showLoading and hideLoading.
 */
package com.app.core.base.mvvm;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.LifecycleOwnerKt;
import androidx.lifecycle.ViewModel;

import kotlinx.coroutines.CoroutineScope;

/**
 * The app's fragment base: its view is the binding that createBinding (or inflateBinding, or the
 * layout of getLayoutId) gives; its view model is made once by createViewModel (or provideViewModel,
 * or getBaseViewModel). After the view is created the set-up hooks run in order, then the data
 * hooks; onFirstVisible runs on the first resume and onShow on each.
 */
public abstract class BaseVmFragment<B extends ViewDataBinding, VM extends ViewModel> extends Fragment {

    private B binding;

    private VM viewModel;

    /**
     * Cleared on the first onResume and never set back. It survives view re-creation but not a new
     * fragment instance.
     */
    private boolean firstVisible = true;

    /**
     * Made on the first showLoading and reused after that. It is not cancelable, so only
     * hideLoading closes it.
     */
    private ProgressDialog loading;

    public int getLayoutId() {
        return 0;
    }

    public B createBinding(LayoutInflater inflater, ViewGroup container) {
        return inflateBinding(inflater, container);
    }

    public B inflateBinding(LayoutInflater inflater, ViewGroup container) {
        return DataBindingUtil.inflate(inflater, getLayoutId(), container, false);
    }

    public VM createViewModel() {
        return provideViewModel();
    }

    public VM provideViewModel() {
        return getBaseViewModel();
    }

    public VM getBaseViewModel() {
        return null;
    }

    public B getBinding() {
        return binding;
    }

    public B getMBinding() {
        return binding;
    }

    /**
     * Made on first access, so calling getViewModel from any hook creates it. If createViewModel
     * returns null, creation is tried again on every call.
     */
    public VM getViewModel() {
        if (viewModel == null) {
            viewModel = createViewModel();
        }
        return viewModel;
    }

    public VM getMViewModel() {
        return getViewModel();
    }

    /** A scope that ends with the fragment. */
    public CoroutineScope fragmentScope() {
        return LifecycleOwnerKt.getLifecycleScope(this);
    }

    public CoroutineScope getFragmentScope() {
        return fragmentScope();
    }

    /** A scope that ends with the fragment's view. */
    public CoroutineScope getViewScope() {
        // getViewLifecycleOwner throws when there is no view, so this works only between
        // onCreateView and onDestroyView.
        return LifecycleOwnerKt.getLifecycleScope(getViewLifecycleOwner());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = createBinding(inflater, container);
        // Ties binding updates to the view's lifecycle rather than the fragment's, so LiveData
        // bindings stop when the view is destroyed.
        binding.setLifecycleOwner(getViewLifecycleOwner());
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The hooks run in this fixed order, so observers added in initObserver are in place
        // before initData and loadData start.
        initView();
        initViews();
        initLayout();
        setupViews();
        initListener();
        initObserver();
        onViewCreated();
        initData();
        loadData();
    }

    @Override
    public void onResume() {
        super.onResume();
        // On the first resume, onFirstVisible runs before onShow.
        if (firstVisible) {
            firstVisible = false;
            onFirstVisible();
        }
        onShow();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Dismisses a showing loading dialog along with the view. The dialog object is kept for a
        // later showLoading.
        hideLoading();
        clearViewCache();
        clearFindViewCache();
    }

    public void initView() {
    }

    public void initViews() {
    }

    public void initLayout() {
    }

    public void setupViews() {
    }

    public void initListener() {
    }

    public void initObserver() {
    }

    public void onViewCreated() {
    }

    public void initData() {
    }

    public void loadData() {
    }

    public void onFirstVisible() {
    }

    public void onShow() {
    }

    public void clearViewCache() {
    }

    public void clearFindViewCache() {
    }

    public void onErrorMessage(String message) {
    }

    public void showLoading(String message) {
        if (loading == null) {
            loading = new ProgressDialog(requireContext());
            loading.setCancelable(false);
        }
        loading.setMessage(message);
        loading.show();
    }

    public void hideLoading() {
        if (loading != null && loading.isShowing()) {
            loading.dismiss();
        }
    }
}
