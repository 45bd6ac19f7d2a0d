/*
 * A full-screen gallery dialog that asks for storage read permission, loads photos through
 * GalleryViewModel and shows them in a RecyclerView, with a folder popup that picks which folder
 * is shown. onActivityCreated does all the wiring after createBindingView has inflated the
 * binding: it loads an ad, sets click listeners, reads arguments, requests permission and observes
 * the photo list. Tapping a photo plays a rewarded video, and only its CLOSE status moves on.
 * jumpType chooses the exit: when empty, the page routes to the edit screen and finishes its
 * activity. Otherwise it stores the photo path in the activity-scoped EditViewModel and dismisses
 * itself.
 */
package com.mc.cpyr.molule_change_background.view.dialog;

import android.Manifest;
import android.app.Activity;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.view.ViewCompat;
import androidx.core.view.ViewPropertyAnimatorCompat;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.app.module.changebg.R;
import com.app.module.changebg.adapter.PhotoListAdapter;
import com.app.module.changebg.adapter.listener.PopupAnimationListener;
import com.app.module.changebg.databinding.ChangeBgFragmentGalleryBinding;
import com.app.module.changebg.model.FolderItem;
import com.app.module.changebg.model.PhotoItem;
import com.app.module.changebg.view.popup.FolderPopupWindow;
import com.app.module.changebg.view.popup.FolderSelectListener;
import com.app.module.changebg.view.viewmodel.EditViewModel;
import com.app.module.changebg.view.viewmodel.GalleryViewModel;
import app.face.effect.store.AnalyticsTracker;
import app.magic.log.CamLog;
import app.feature.common.lib.ads.AdLoader;
import app.feature.common.lib.helper.ToastHelper;
import com.chad.library.adapter.base.BaseQuickAdapter;
import app.base.lib.core.dialog.ResultDialogFragment;
import app.ads.sdk.core.loader.callback.status.AdStatus;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.kit.android.permission.PermissionRequester;

import java.io.File;
import java.util.HashMap;
import java.util.List;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

/**
 * The fragment acts as its own folder-select and popup-animation listener; observeFolderList
 * registers it on each popup it builds.
 */
@Route(path = "/change/background/gallery")
public final class GalleryDialogFragment extends ResultDialogFragment
    implements FolderSelectListener, PopupAnimationListener {

  /**
   * Emptied by clearViewCache when the view is destroyed.
   */
  public HashMap _$_findViewCache;
  /**
   * Set in createBindingView; every later read first checks for null and throws an
   * uninitialized-property exception, so it must not be used before the view exists.
   */
  public ChangeBgFragmentGalleryBinding binding;
  /**
   * Stays null until the folder list observer first fires; until then a title click shows nothing.
   */
  public FolderPopupWindow folderPopup;
  /**
   * Filled from arguments in onActivityCreated, with "" when the key is absent; it stays null only
   * if the fragment has no arguments at all.
   */
  public String currentImageUrl;
  public String currentImageName;

  /**
   * An empty value means the page was opened as a routed page; a non-empty value, set through
   * newInstance, makes back and photo selection dismiss this dialog instead.
   */
  public String jumpType="";
  public static final Companion Companion = new Companion((DefaultConstructorMarker) null);

  /**
   * Both view models are created on first access. The gallery one is scoped to this fragment, and
   * the edit one to the host activity, so the chosen face path is visible to other screens of that
   * activity.
   */
  public final Lazy galleryVmLazy;
  public final Lazy editVmLazy;


  @Override
  public ViewDataBinding createBindingView(LayoutInflater inflater, ViewGroup container) {
    Intrinsics.checkNotNullParameter(inflater, "inflater");
    //装载布局
    AnalyticsTracker.INSTANCE.trackBackgroundPhotoPageShow();
    ChangeBgFragmentGalleryBinding inflated = ChangeBgFragmentGalleryBinding.inflate(inflater, container, false);
    Intrinsics.checkNotNullExpressionValue(inflated, "ChangeBgFragmentGalleryB\u2026flater, container, false)");
    this.binding = inflated;
    if (this.binding == null) {
      Intrinsics.throwUninitializedPropertyAccessException("binding");
    }

    return inflated;
  }

  @Override
  public int getDialogHeight() {
    // Width and height are both MATCH_PARENT, so the dialog fills the screen.
    return ViewGroup.LayoutParams.MATCH_PARENT;
  }

  @Override
  public int getDialogWidth() {
    return ViewGroup.LayoutParams.MATCH_PARENT;
  }

  public final GalleryViewModel galleryVm() {
    return (GalleryViewModel)this.galleryVmLazy.getValue();
  }

  public final EditViewModel editVm() {
    return (EditViewModel)this.editVmLazy.getValue();
  }

  /**
   * Removing earlier observers first keeps repeated title clicks from stacking observers. When the
   * list already has a value and the view is started, LiveData delivers it during observe(), so
   * the popup exists by the time the click handler checks it.
   */
  public final void observeFolderList() {//获取到图片路径的集合（图片路径用文件夹名称区分后）
    this.galleryVm().getFolderList().removeObservers(this.getViewLifecycleOwner());
    this.galleryVm().getFolderList().observe(
        this.getViewLifecycleOwner(), new Observer<List<FolderItem>>() {
          @Override
          public final void onChanged(List<FolderItem> list) {//如果文件夹发生了变化，重新构造文件夹弹窗
            FragmentActivity activity = GalleryDialogFragment.this.requireActivity();
            Intrinsics.checkNotNullExpressionValue(activity, "requireActivity()");
            Intrinsics.checkNotNullExpressionValue(list, "folderList");
            // Each emission builds a fresh popup from the full list and replaces the field, so the
            // popup always reflects the latest folders.
            folderPopup = new FolderPopupWindow(activity, list);
            FolderPopupWindow popup = folderPopup;
            if (popup != null) {
              popup.setAnimationStyle(R.style.imageFolderAnimator);
              popup.getAdapter().setFolderSelectListener(GalleryDialogFragment.this);
              popup.setPopupAnimationListener(GalleryDialogFragment.this);
            }
          }
        });
  }

  @Override
  public void onFolderSelected(FolderItem folder) {
    Intrinsics.checkNotNullParameter(folder, "folder");
    CamLog.INSTANCE.logger().d("" + folder.getName());//选择文件夹
    // Records the chosen folder id in the view model's folder store and then shows that folder's
    // name in the title.
    this.galleryVm().getFolderStore().setSelectedFolder(folder.getId());//更改标题,标题更改成所选文件夹的名字
    if (this.binding == null) {
      Intrinsics.throwUninitializedPropertyAccessException("binding");
    }
    TextView title = this.binding.title;
    Intrinsics.checkNotNullExpressionValue(title, "binding.title");
    title.setText(folder.getName());
    if (this.folderPopup != null) {
      this.folderPopup.dismiss();
    }
  }//popup消失之后加载动画

  @Override
  public void onPopupDismiss() {
    if (this.binding == null) {
      Intrinsics.throwUninitializedPropertyAccessException("binding");
    }
    ViewPropertyAnimatorCompat imageViewCompat = ViewCompat.animate(this.binding.arrow);
    imageViewCompat.setDuration(300L);
    imageViewCompat.rotation(0.0F);
    imageViewCompat.start();
  }

  @Override
  public void onActivityCreated(Bundle savedInstanceState) {
    super.onActivityCreated(savedInstanceState);//加载广告
    if (this.binding == null) {
      Intrinsics.throwUninitializedPropertyAccessException("binding");
    }
    FrameLayout adContainer = this.binding.changeBgPhotoAd;
    Intrinsics.checkNotNullExpressionValue(adContainer, "binding.changeBgPhotoAd");
    // Loads a feed ad into the container in the layout, with this fragment passed to the loader.
    AdLoader.INSTANCE.loadFeedAd("load_msg", adContainer, this, null);//返回主页
    if (this.binding == null) {
      Intrinsics.throwUninitializedPropertyAccessException("binding");
    }
    this.binding.back.setOnClickListener(new View.OnClickListener() {
      @Override
      public final void onClick(View view) {
        AnalyticsTracker.INSTANCE.trackBackgroundPhotoPageReturn();
        // With an empty jumpType, the back click pops the enclosing fragment manager's back stack;
        // otherwise it only dismisses this dialog.
        if (TextUtils.isEmpty(jumpType)) {
          FragmentManager fragmentManager = GalleryDialogFragment.this.getFragmentManager();
          if (fragmentManager != null) {
            fragmentManager.popBackStack();
          }
        } else {
          GalleryDialogFragment.this.dismiss();
        }
      }
    });//点击弹出文件夹
    if (this.binding == null) {
      Intrinsics.throwUninitializedPropertyAccessException("binding");
    }
    this.binding.titleLayout.setOnClickListener(new View.OnClickListener() {
      @Override
      public final void onClick(View view) {
        // Re-subscribes so the popup is rebuilt from the current folder list before it is shown.
        observeFolderList();
        PopupWindow popup = folderPopup;
        if (popup != null) {
          // The popup drops down under the top bar, the activity window is dimmed to 0.7 alpha and
          // the arrow turns to -180 degrees.
          popup.showAsDropDown(binding.topBar, 0, 0);
          Activity activity = GalleryDialogFragment.this.requireActivity();
          Intrinsics.checkNotNullExpressionValue(activity, "requireActivity()");
          Window activityWindow = activity.getWindow();
          Intrinsics.checkNotNullExpressionValue(activityWindow, "requireActivity().window");
          WindowManager.LayoutParams attributes = activityWindow.getAttributes();
          Intrinsics.checkNotNullExpressionValue(attributes, "requireActivity().window.attributes");
          attributes.alpha = 0.7F;
          Activity sameActivity = GalleryDialogFragment.this.requireActivity();
          Intrinsics.checkNotNullExpressionValue(sameActivity, "requireActivity()");
          Window sameWindow = sameActivity.getWindow();
          Intrinsics.checkNotNullExpressionValue(sameWindow, "requireActivity().window");
          sameWindow.setAttributes(attributes);
          ViewPropertyAnimatorCompat imageViewCompat =
              ViewCompat.animate(binding.arrow);
          imageViewCompat.setDuration(300L);
          imageViewCompat.rotation(-180.0F);
          imageViewCompat.start();
        }
      }
    });//获取上页面传过来的默认显示图片路径和Name
    // A missing key yields "", so newInstance, which sets only jump_type, leaves the URL and name
    // as empty strings.
    Bundle args = this.getArguments();
    if (args != null) {
      String url = args.getString("current_image_url", "");
      Intrinsics.checkNotNullExpressionValue(url, "it.getString(ChangeBgCon\u2026nt.CURRENT_IMAGE_URL, \"\")");
      this.currentImageUrl = url;
      String name = args.getString("current_image_name", "");
      Intrinsics.checkNotNullExpressionValue(name, "it.getString(ChangeBgCon\u2026t.CURRENT_IMAGE_NAME, \"\")");
      this.currentImageName = name;
      this.jumpType= args.getString("jump_type", "");
    }

    //申请权限
    PermissionRequester.INSTANCE.request(this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, new Function1<Boolean, Unit>() {
      @Override
      public Unit invoke(Boolean granted) {
        if (granted) {
          galleryVm().loadPhotos();
        } else {
          Toast.makeText(GalleryDialogFragment.this.requireContext(),
              "\u6ca1\u6709\u6743\u9650\uff0c\u65e0\u6cd5\u663e\u793a\u56fe\u7247", Toast.LENGTH_SHORT).show();
        }
        return Unit.INSTANCE;
      }
    });
    PhotoListAdapter photoAdapter = new PhotoListAdapter();
    if (this.binding == null) {
      Intrinsics.throwUninitializedPropertyAccessException("binding");
    }//将刚刚构造的照片适颈器挂载到页面上。
    RecyclerView photoList = this.binding.photoList;
    Intrinsics.checkNotNullExpressionValue(photoList, "binding.photoList");
    photoList.setAdapter(photoAdapter);//将照片绑定数据
    // Tied to the view lifecycle, so updates stop after onDestroyView; the observer feeds
    // photoAdapter.
    this.galleryVm().getPhotoList()
        .observe(this.getViewLifecycleOwner(),
            new PhotoListObserver(photoAdapter));//对照片进行点击事件设置

    photoAdapter.setOnItemClickListener(new OnItemClickListener() {

      @Override
      public final void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, final int position) {//获取图片路径
        Intrinsics.checkNotNullParameter(adapter, "adapter");
        Intrinsics.checkNotNullParameter(view, "view");
        CamLog.INSTANCE.logger().d("\u5f53\u524d\u70b9\u51fb\u7684\u7167\u7247\u662f"+position);
        File dirPath = Environment.getExternalStorageDirectory(); //获取主目录
        Intrinsics.checkNotNullExpressionValue(dirPath, "Environment.getExternalStorageDirectory()");
        CamLog.INSTANCE.logger().d("\u5f53\u524d\u70b9\u51fb\u7684\u7167\u7247\u662f"+dirPath.getAbsolutePath());
        AnalyticsTracker.INSTANCE.trackBackgroundPhotoPagePhotoClick();

        //获取图片路径
        List<PhotoItem> photos = galleryVm().getPhotoList().getValue();
        Intrinsics.checkNotNull(photos);
        String photoPath = photos.get(position).getPath();
        // A null photo path becomes "" before it is passed on.
        String path = photoPath == null ? "" : photoPath;

        FragmentManager fragmentManager = GalleryDialogFragment.this.getChildFragmentManager();
        Intrinsics.checkNotNullExpressionValue(fragmentManager, "childFragmentManager");
        // The chosen path is acted on only after the rewarded video reports its status; nothing
        // happens on the tap itself.
        AdLoader.INSTANCE.showRewardVideo("video", fragmentManager, new Function1<AdStatus, Unit>() {
            @Override
            public Unit invoke(AdStatus status) {
              this.onAdStatusChanged(status);
              return Unit.INSTANCE;
            }

            public final void onAdStatusChanged(AdStatus adStatus) {
              Intrinsics.checkNotNullParameter(adStatus, "adStatus");
              // ERROR shows a toast and falls through to the break. All statuses other than ERROR
              // and CLOSE are ignored.
              switch (adStatus) {
                case ERROR://如果广告发生错误弹出Toast
                  ToastHelper.INSTANCE.show("", null, false);
                default:
                  break;
                case CLOSE: //广告结束关闭
                  // CLOSE with an empty jumpType opens the edit route with the incoming URL and
                  // name plus the tapped path as select_face_image, then finishes the host
                  // activity. This is skipped if the activity is already finishing.
                  if (TextUtils.isEmpty(jumpType)) {
                    Activity activity = requireActivity();
                    Intrinsics.checkNotNullExpressionValue(activity, "requireActivity()");
                    if (!activity.isFinishing()) {
                      ARouter.getInstance().build("/change/background/edit")
                          .withString("current_image_url", GalleryDialogFragment.checkedCurrentImageUrl(GalleryDialogFragment.this))
                          .withString("current_image_name", GalleryDialogFragment.checkedCurrentImageName(GalleryDialogFragment.this))
                          .withString("select_face_image", path).navigation();
                      requireActivity().finish();
                    }
                  }else {
                    // The ad can close after state was saved, so dismissAllowingStateLoss avoids
                    // the IllegalStateException a plain dismiss could raise.
                    editVm().getImageStore().setSelectedFace(path);
                    dismissAllowingStateLoss();
                  }

              }

            }
          });
        }


    });
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    this.clearViewCache();
  }

  @Override
  public void clearViewCache() {
    if (this._$_findViewCache != null) {
      this._$_findViewCache.clear();
    }
  }


  /**
   * Holds the factory for the dialog-style launch, in which jumpType is non-empty.
   */
  public static final class Companion {
    public Companion() {
    }

    public Companion(DefaultConstructorMarker $constructor_marker) {
      this();
    }

    /**
     * Only jump_type is put in the arguments; for example, newInstance("x") yields jumpType "x"
     * and an empty URL and name after onActivityCreated.
     */
    public final GalleryDialogFragment newInstance(String jumpType) {
      Intrinsics.checkNotNullParameter(jumpType, "jumpType");
      Bundle args = new Bundle();
      args.putString("jump_type", jumpType);
      GalleryDialogFragment fragment = new GalleryDialogFragment();
      fragment.setArguments(args);
      return fragment;
    }
  }


  /**
   * The constructor builds the lazy initializers only. The edit model's initializer calls
   * requireActivity, so it must first run while the fragment is attached.
   */
  public GalleryDialogFragment() {
    Function0 initializer = new Function0<GalleryViewModel>() {
      @Override
      public GalleryViewModel invoke() {
        ViewModel model = new ViewModelProvider(
                GalleryDialogFragment.this,
                new ViewModelProvider.NewInstanceFactory())
                .get(GalleryViewModel.class);
        Intrinsics.checkNotNullExpressionValue(model, "ViewModelProvider(\n     \u2026eryViewModel::class.java)");
        return (GalleryViewModel)model;
      }
    };
    //变量初始化
    this.galleryVmLazy = LazyKt.lazy(initializer);
    // The same local is reused for the second initializer; each lazy keeps its own reference.
    initializer = new Function0<EditViewModel>() {
      @Override
      public EditViewModel invoke() {
        ViewModel model = new ViewModelProvider(
                GalleryDialogFragment.this.requireActivity(),
                new ViewModelProvider.NewInstanceFactory())
                .get(EditViewModel.class);
        Intrinsics.checkNotNullExpressionValue(model, "ViewModelProvider(\n     \u2026ditViewModel::class.java)");
        return (EditViewModel)model;
      }
    };
    this.editVmLazy = LazyKt.lazy(initializer);
  }

  /**
   * Throws an uninitialized-property exception when the field is null, which happens only if the
   * fragment had no arguments; otherwise it returns the stored value, possibly "".
   */
  public static final String checkedCurrentImageUrl(GalleryDialogFragment fragment) {
    String url = fragment.currentImageUrl;
    if (fragment.currentImageUrl == null) {
      Intrinsics.throwUninitializedPropertyAccessException("currentImageUrl");
    }

    return url;
  }

  /**
   * Works like checkedCurrentImageUrl, for the image name argument.
   */
  public static final String checkedCurrentImageName(GalleryDialogFragment fragment) {
    String name = fragment.currentImageName;
    if (fragment.currentImageName == null) {
      Intrinsics.throwUninitializedPropertyAccessException("currentImageName");
    }

    return name;
  }
}
