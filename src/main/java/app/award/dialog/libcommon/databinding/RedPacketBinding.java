/*
 * Binds the red packet layout's open button, close control and text. inflate builds the root, and
 * the constructor finds the three views in it.
 */
package app.award.dialog.libcommon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import app.award.dialog.libcommon.R;

/** Binding of layout/red_packet. */
public class RedPacketBinding extends ViewDataBinding {
    public final ImageView lotteryRedPacketOpenBtn;
    public final View lotteryRedPacketCloseIv;
    public final TextView lotteryRedPacketTv;

    public RedPacketBinding(View root) {
        // Passes no binding component and no observed fields; findViewById leaves a field null
        // when its id is absent.
        super(null, root, 0);
        lotteryRedPacketOpenBtn = root.findViewById(R.id.lottery_red_packet_open_btn);
        lotteryRedPacketCloseIv = root.findViewById(R.id.lottery_red_packet_close_iv);
        lotteryRedPacketTv = root.findViewById(R.id.lottery_red_packet_tv);
    }

    public static RedPacketBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflates without attaching so the root keeps the parent's layout params; it is added
        // only when attachToParent is set.
        View root = inflater.inflate(R.layout.red_packet, parent, false);
        if (attachToParent) parent.addView(root);
        return new RedPacketBinding(root);
    }
}
