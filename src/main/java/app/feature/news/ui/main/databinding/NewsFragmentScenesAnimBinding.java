/*
 * Holds the views of the news_fragment_scenes_anim layout, each found once by id, and inflates
 * that layout. The page pairs an image, a state animation and a scene list with a button made of
 * an animation, a text and a loading text, plus a close icon and an ad container.
 */
package app.feature.news.ui.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.vellafen.vest.speedwifi.R;

/** Binding of layout/news_fragment_scenes_anim, the popup's scene animation page. */
public class NewsFragmentScenesAnimBinding extends ViewDataBinding {
    public final View rootLayout;

    public final ImageView scenesAnimCloseIv;

    public final ImageView scenesAnimIv;

    public final LottieAnimationView scenesAnimStateLottie;

    public final RecyclerView scenesAnimRecycler;

    public final LottieAnimationView scenesAnimBtnLottie;

    public final TextView scenesAnimBtnTv;

    public final TextView scenesAnimBtnLoadingTv;

    /**
     * Typed as ViewGroup, the container type that PopupAnimViewModel.loadAd takes.
     */
    public final ViewGroup adContainerLayout;

    public NewsFragmentScenesAnimBinding(Object component, View root) {
        super(component, root, 0);
        // findViewById also matches the root itself, so this field is root when the root carries
        // that id; a missing id leaves null.
        rootLayout = root.findViewById(R.id.root_layout);
        scenesAnimCloseIv = root.findViewById(R.id.scenes_anim_close_iv);
        scenesAnimIv = root.findViewById(R.id.scenes_anim_iv);
        scenesAnimStateLottie = root.findViewById(R.id.scenes_anim_state_lottie);
        scenesAnimRecycler = root.findViewById(R.id.scenes_anim_recycler);
        scenesAnimBtnLottie = root.findViewById(R.id.scenes_anim_btn_lottie);
        scenesAnimBtnTv = root.findViewById(R.id.scenes_anim_btn_tv);
        scenesAnimBtnLoadingTv = root.findViewById(R.id.scenes_anim_btn_loading_tv);
        adContainerLayout = root.findViewById(R.id.ad_container_layout);
    }

    public static NewsFragmentScenesAnimBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflated unattached so the parent still supplies layout params; attachToParent true then
        // needs a non-null parent.
        View root = inflater.inflate(R.layout.news_fragment_scenes_anim, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return new NewsFragmentScenesAnimBinding(null, root);
    }
}
