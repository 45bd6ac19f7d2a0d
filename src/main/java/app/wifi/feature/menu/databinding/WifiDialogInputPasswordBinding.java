/*
 * Holds the password dialog's views, found by id when the binding is built, and a reference to its
 * InputPasswordDialog; setting the dialog puts the chosen network's SSID into the title.
 */
package app.wifi.feature.menu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.wifi.data.model.entity.WifiInfo;
import app.wifi.feature.menu.R;
import app.wifi.menu.dialog.InputPasswordDialog;

/** Binding of layout/wifi_dialog_input_password: the network's name over the password field. */
public class WifiDialogInputPasswordBinding extends ViewDataBinding {
    public final TextView inputPasswordTitleTv;

    public final EditText inputPasswordNameEt;

    public final ImageView inputPasswordShowIv;

    public final TextView inputPasswordTipTv;

    public final Button inputPasswordCancelTv;

    public final Button inputPasswordConfirmTv;

    /**
     * Kept so that getDialog returns whatever setDialog was last given, null included.
     */
    private InputPasswordDialog dialog;

    /**
     * Each lookup is null when the layout lacks that id.
     */
    public WifiDialogInputPasswordBinding(DataBindingComponent component, View root) {
        super(component, root, 0);
        inputPasswordTitleTv = root.findViewById(R.id.input_password_title_tv);
        inputPasswordNameEt = root.findViewById(R.id.input_password_name_et);
        inputPasswordShowIv = root.findViewById(R.id.input_password_show_iv);
        inputPasswordTipTv = root.findViewById(R.id.input_password_tip_tv);
        inputPasswordCancelTv = root.findViewById(R.id.input_password_cancel_tv);
        inputPasswordConfirmTv = root.findViewById(R.id.input_password_confirm_tv);
    }

    /**
     * The SSID is read from the live data's value at the time of the call; a null dialog or an
     * unset value leaves the title empty.
     */
    public void setDialog(InputPasswordDialog dialog) {
        this.dialog = dialog;
        WifiInfo wifiInfo = dialog != null ? dialog.getWifiInfoLiveData().getValue() : null;
        inputPasswordTitleTv.setText(wifiInfo != null ? wifiInfo.getSsid() : null);
    }

    public InputPasswordDialog getDialog() {
        return dialog;
    }

    public static WifiDialogInputPasswordBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // DataBindingUtil builds the binding for the layout and attaches it to parent only when
        // attachToParent is true.
        return DataBindingUtil.inflate(inflater, R.layout.wifi_dialog_input_password, parent, attachToParent);
    }
}
