/*
 * Binds the lottery success layout. The constructor looks up the gold view, amount text, close
 * control and button in a root that is already inflated. inflate makes that root and can add it to
 * the parent.
 */
package app.award.dialog.libcommon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import app.award.dialog.libcommon.R;
import app.feature.common.lib.widget.GoldView;

/** Binding of layout/lottery_success. */
public class LotterySuccessBinding extends ViewDataBinding {
    public final GoldView lotteryRedPacketSucGoldView;
    public final TextView lotteryRedPacketSucNumTv;
    public final AppCompatTextView lotteryRedPacketSucCloseIv;
    public final View lotteryRedPacketSucBtn;

    public LotterySuccessBinding(View root) {
        // Passes no binding component and no observed fields, so the binding only holds view
        // references; an id missing from the layout leaves its field null.
        super(null, root, 0);
        lotteryRedPacketSucGoldView = root.findViewById(R.id.lottery_red_packet_suc_gold_view);
        lotteryRedPacketSucNumTv = root.findViewById(R.id.lottery_red_packet_suc_num_tv);
        lotteryRedPacketSucCloseIv = root.findViewById(R.id.lottery_red_packet_suc_close_iv);
        lotteryRedPacketSucBtn = root.findViewById(R.id.lottery_red_packet_suc_btn);
    }

    public static LotterySuccessBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The parent only supplies layout params here and is attached by hand below, so
        // attachToParent with a null parent throws.
        View root = inflater.inflate(R.layout.lottery_success, parent, false);
        if (attachToParent) parent.addView(root);
        return new LotterySuccessBinding(root);
    }
}
