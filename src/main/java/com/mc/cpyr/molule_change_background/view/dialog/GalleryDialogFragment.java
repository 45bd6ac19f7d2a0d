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

@Route(path = "/change/background/gallery")
public final class GalleryDialogFragment extends ResultDialogFragment
    implements FolderSelectListener, PopupAnimationListener {

  public HashMap _$_findViewCache;
  public ChangeBgFragmentGalleryBinding binding;
  public FolderPopupWindow folderPopup;
  public String currentImageUrl;
  public String currentImageName;

  public String jumpType="";
  public static final Companion Companion = new Companion((DefaultConstructorMarker) null);

  public final Lazy galleryVmLazy;
  public final Lazy editVmLazy;


  @Override
  public ViewDataBinding createBindingView(LayoutInflater inflater, ViewGroup container) {
    Intrinsics.checkNotNullParameter(inflater, "inflater");
    //装载布局
    AnalyticsTracker.INSTANCE.trackBackgroundPhotoPageShow();
    ChangeBgFragmentGalleryBinding var100001 = ChangeBgFragmentGalleryBinding.inflate(inflater, container, false);
    Intrinsics.checkNotNullExpressionValue(var100001, "ChangeBgFragmentGalleryB\u2026flater, container, false)");
    this.binding = var100001;
    if (this.binding == null) {
      Intrinsics.throwUninitializedPropertyAccessException("binding");
    }

    return (ViewDataBinding)var100001;
  }

  @Override
  public int getDialogHeight() {
    return -1;
  }

  @Override
  public int getDialogWidth() {
    return -1;
  }

  public final GalleryViewModel galleryVm() {
    return (GalleryViewModel)this.galleryVmLazy.getValue();
  }

  public final EditViewModel editVm() {
    return (EditViewModel)this.editVmLazy.getValue();
  }

  public final void observeFolderList() {//获取到图片路径的集合（图片路径用文件夹名称区分后）
    this.galleryVm().getFolderList().removeObservers(this.getViewLifecycleOwner());
    this.galleryVm().getFolderList().observe(
        this.getViewLifecycleOwner(), (Observer)(new Observer<List<FolderItem>>() {
          @Override
          public final void onChanged(List<FolderItem> list) {//如果文件夹发生了变化，重新构造文件夹弹窗
            GalleryDialogFragment fragment = GalleryDialogFragment.this;
            FragmentActivity activity = GalleryDialogFragment.this.requireActivity();
            Intrinsics.checkNotNullExpressionValue(activity, "requireActivity()");
            Intrinsics.checkNotNullExpressionValue(list, "folderList");
            GalleryDialogFragment.access$setFolderPopup$p(fragment, new FolderPopupWindow(activity, list));
            FolderPopupWindow popup = GalleryDialogFragment.access$getFolderPopup$p(GalleryDialogFragment.this);
            if (popup != null) {
              popup.setAnimationStyle(R.style.imageFolderAnimator);
              popup.getAdapter().setFolderSelectListener(GalleryDialogFragment.this);
              popup.setPopupAnimationListener(GalleryDialogFragment.this);
            }
          }
        }));
  }

  @Override
  public void onFolderSelected(FolderItem folder) {
    Intrinsics.checkNotNullParameter(folder, "folder");
    CamLog.instance.logger().d("" + folder.getName());//选择文件夹
    this.galleryVm().getFolderStore().setSelectedFolder(folder.getId());//更改标题,标题更改成所选文件夹的名字
    if (this.binding == null) {
      Intrinsics.throwUninitializedPropertyAccessException("binding");
    }
    TextView var10000 = this.binding.title;
    Intrinsics.checkNotNullExpressionValue(var10000, "binding.title");
    var10000.setText((CharSequence)folder.getName());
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
    AdLoader.INSTANCE.loadFeedAd("load_msg", adContainer, this, null);//返回主页
    if (this.binding == null) {
      Intrinsics.throwUninitializedPropertyAccessException("binding");
    }
    this.binding.back.setOnClickListener(new View.OnClickListener() {
      @Override
      public final void onClick(View view) {
        AnalyticsTracker.INSTANCE.trackBackgroundPhotoPageReturn();
        if (TextUtils.isEmpty(GalleryDialogFragment.access$getJumpType$p(GalleryDialogFragment.this))) {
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
        GalleryDialogFragment.access$observeFolders(GalleryDialogFragment.this);
        PopupWindow window = GalleryDialogFragment.access$getFolderPopup$p(GalleryDialogFragment.this);
        if (window != null) {
          window.showAsDropDown(GalleryDialogFragment.access$getBinding$p(GalleryDialogFragment.this).topBar, 0, 0);
          Activity activity = GalleryDialogFragment.this.requireActivity();
          Intrinsics.checkNotNullExpressionValue(activity, "requireActivity()");
          Window window1 = activity.getWindow();
          Intrinsics.checkNotNullExpressionValue(window1, "requireActivity().window");
          WindowManager.LayoutParams attributes = window1.getAttributes();
          Intrinsics.checkNotNullExpressionValue(attributes, "requireActivity().window.attributes");
          attributes.alpha = 0.7F;
          Activity activity1 = GalleryDialogFragment.this.requireActivity();
          Intrinsics.checkNotNullExpressionValue(activity1, "requireActivity()");
          Window window2 = activity1.getWindow();
          Intrinsics.checkNotNullExpressionValue(window2, "requireActivity().window");
          window2.setAttributes(attributes);
          ViewPropertyAnimatorCompat imageViewCompat =
              ViewCompat.animate(GalleryDialogFragment.access$getBinding$p(GalleryDialogFragment.this).arrow);
          imageViewCompat.setDuration(300L);
          imageViewCompat.rotation(-180.0F);
          imageViewCompat.start();
        }
      }
    });//获取上页面传过来的默认显示图片路径和Name
    Bundle var2 = this.getArguments();
    if (var2 != null) {
      String var3 = var2.getString("current_image_url", "");
      Intrinsics.checkNotNullExpressionValue(var3, "it.getString(ChangeBgCon\u2026nt.CURRENT_IMAGE_URL, \"\")");
      this.currentImageUrl = var3;
      String var4 = var2.getString("current_image_name", "");
      Intrinsics.checkNotNullExpressionValue(var4, "it.getString(ChangeBgCon\u2026t.CURRENT_IMAGE_NAME, \"\")");
      this.currentImageName = var4;
      this.jumpType= var2.getString("jump_type", "");
    }

    //申请权限
    PermissionRequester.INSTANCE.request(this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, (Function1)(new Function1<Boolean, Unit>() {
      @Override
      public Unit invoke(Boolean granted) {
        if (granted) {
          GalleryDialogFragment.access$getGalleryVm(GalleryDialogFragment.this).loadPhotos();
        } else {
          Toast.makeText(GalleryDialogFragment.this.requireContext(),
              "\u6ca1\u6709\u6743\u9650\uff0c\u65e0\u6cd5\u663e\u793a\u56fe\u7247", 0).show();
        }
        return Unit.INSTANCE;
      }
    }));
    PhotoListAdapter var12 = new PhotoListAdapter();
    if (this.binding == null) {
      Intrinsics.throwUninitializedPropertyAccessException("binding");
    }//将刚刚构造的照片适颈器挂载到页面上。
    RecyclerView var5 = this.binding.photoList;
    Intrinsics.checkNotNullExpressionValue(var5, "binding.photoList");
    var5.setAdapter(var12);//将照片绑定数据
    this.galleryVm().getPhotoList()
        .observe(this.getViewLifecycleOwner(),
            (Observer)(new FolderListObserver<List<? extends PhotoItem>>(var12)));//对照片进行点击事件设置

    var12.setOnItemClickListener(new OnItemClickListener() {

      @Override
      public final void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, final int i) {//获取图片路径
        Intrinsics.checkNotNullParameter(adapter, "adapter");
        Intrinsics.checkNotNullParameter(view, "view");
        CamLog.instance.logger().d("\u5f53\u524d\u70b9\u51fb\u7684\u7167\u7247\u662f"+i);
        File dirPath = Environment.getExternalStorageDirectory(); //获取主目录
        Intrinsics.checkNotNullExpressionValue(dirPath, "Environment.getExternalStorageDirectory()");
        CamLog.instance.logger().d("\u5f53\u524d\u70b9\u51fb\u7684\u7167\u7247\u662f"+dirPath.getAbsolutePath());
        AnalyticsTracker.INSTANCE.trackBackgroundPhotoPagePhotoClick();

        //获取图片路径
        Object photos = GalleryDialogFragment.access$getGalleryVm(GalleryDialogFragment.this).getPhotoList().getValue();
        Intrinsics.checkNotNull(photos);
        String var10000 = ((PhotoItem) ((List) photos).get(i)).getPath();
        String path = var10000 == null ? "" : var10000;

        AdLoader var5 = AdLoader.INSTANCE;
        String var6 = "video";
        FragmentManager var7 = GalleryDialogFragment.this.getChildFragmentManager();
        Intrinsics.checkNotNullExpressionValue(var7, "childFragmentManager");
        final String finalPath = path;
        var5.showRewardVideo(var6, var7, new Function1<AdStatus, Unit>() {
            @Override
            public Unit invoke(AdStatus var1) {
              this.onAdStatusChanged(var1);
              return Unit.INSTANCE;
            }

            public final void onAdStatusChanged(AdStatus adStatus) {
              Intrinsics.checkNotNullParameter(adStatus, "adStatus");
              switch (adStatus) {
                case ERROR://如果广告发生错误弹出Toast
                  ToastHelper var10000 = ToastHelper.INSTANCE;
                  String var2 = "";
                  var10000.show(var2, null, false);
                default:
                  break;
                case CLOSE: //广告结束关闭
                  if (TextUtils.isEmpty(GalleryDialogFragment.access$getJumpType$p(GalleryDialogFragment.this))) {
                    Activity activity = requireActivity();
                    Intrinsics.checkNotNullExpressionValue(activity, "requireActivity()");
                    if (!activity.isFinishing()) {
                      ARouter.getInstance().build("/change/background/edit")
                          .withString("current_image_url", GalleryDialogFragment.access$getCurrentImageUrl$p(GalleryDialogFragment.this))
                          .withString("current_image_name", GalleryDialogFragment.access$getCurrentImageName$p(GalleryDialogFragment.this))
                          .withString("select_face_image", finalPath).navigation();
                      requireActivity().finish();
                    }
                  }else {
                    editVm().getImageStore().setSelectedFace(finalPath);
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


  public static final class Companion {
    public Companion() {
    }

    public Companion(DefaultConstructorMarker $constructor_marker) {
      this();
    }

    public final GalleryDialogFragment newInstance(String jumpType) {
      Intrinsics.checkNotNullParameter(jumpType, "jumpType");
      Bundle var2 = new Bundle();
      var2.putString("jump_type", jumpType);
      GalleryDialogFragment var3 = new GalleryDialogFragment();
      var3.setArguments(var2);
      return var3;
    }
  }


  public GalleryDialogFragment() {
    Function0 initializer$iv = (Function0)(new Function0<GalleryViewModel>() {
      @Override
      public GalleryViewModel invoke() {
        ViewModel var10000 = new ViewModelProvider(
                GalleryDialogFragment.this,
                new ViewModelProvider.NewInstanceFactory())
                .get(GalleryViewModel.class);
        Intrinsics.checkNotNullExpressionValue(var10000, "ViewModelProvider(\n     \u2026eryViewModel::class.java)");
        return (GalleryViewModel)var10000;
      }
    });
    //变量初始化
    this.galleryVmLazy = LazyKt.lazy(initializer$iv);
    initializer$iv = (Function0)(new Function0<EditViewModel>() {
      @Override
      public EditViewModel invoke() {
        ViewModel var10000 = new ViewModelProvider(
                GalleryDialogFragment.this.requireActivity(),
                new ViewModelProvider.NewInstanceFactory())
                .get(EditViewModel.class);
        Intrinsics.checkNotNullExpressionValue(var10000, "ViewModelProvider(\n     \u2026ditViewModel::class.java)");
        return (EditViewModel)var10000;
      }
    });
    this.editVmLazy = LazyKt.lazy(initializer$iv);
  }

  public static final void access$observeFolders(GalleryDialogFragment $this) {
    $this.observeFolderList();
  }

  public static final ChangeBgFragmentGalleryBinding access$getBinding$p(GalleryDialogFragment $this) {
    if ($this.binding == null) {
      Intrinsics.throwUninitializedPropertyAccessException("binding");
    }

    return $this.binding;
  }

  public static final void access$setFolderPopup$p(GalleryDialogFragment $this, FolderPopupWindow folderPopupWindow) {
    $this.folderPopup = folderPopupWindow;
  }

  public static final FolderPopupWindow access$getFolderPopup$p(GalleryDialogFragment $this) {
    return $this.folderPopup;
  }

  public static final String access$getCurrentImageUrl$p(GalleryDialogFragment $this) {
    String var10000 = $this.currentImageUrl;
    if ($this.currentImageUrl == null) {
      Intrinsics.throwUninitializedPropertyAccessException("currentImageUrl");
    }

    return var10000;
  }

  public static final String access$getCurrentImageName$p(GalleryDialogFragment $this) {
    String var10000 = $this.currentImageName;
    if ($this.currentImageName == null) {
      Intrinsics.throwUninitializedPropertyAccessException("currentImageName");
    }

    return var10000;
  }

  public static final GalleryViewModel access$getGalleryVm(GalleryDialogFragment $this) {
    return $this.galleryVm();
  }

  public static final EditViewModel access$getEditVm(GalleryDialogFragment $this) {
    return $this.editVm();
  }

  public static final String access$getJumpType$p(GalleryDialogFragment $this) {
    return $this.jumpType;
  }
}
