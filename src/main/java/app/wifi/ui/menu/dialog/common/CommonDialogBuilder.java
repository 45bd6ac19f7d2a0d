/*
 * A dialog fragment configured by chained setters, which only store values. onCreateView reads
 * those values when the view is made, so the setters must run before the dialog is shown. A later
 * call to a setter does not change a view that already exists. Both buttons go through close, so
 * every exit sets a result code before the dialog is dismissed.
 */
package app.wifi.ui.menu.dialog.common;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import app.base.lib.core.dialog.ResultDialogFragment;
import app.wifi.feature.menu.R;

/**
 * A dialog with a title, a message, Cancel and one positive button. A button runs its listener and
 * closes the dialog with DialogInterface.BUTTON_NEGATIVE or BUTTON_POSITIVE as its result.
 */
public class CommonDialogBuilder extends ResultDialogFragment {

    /**
     * These fields are read only in onCreateView. A null text leaves that view empty, and a null
     * listener makes its button only close the dialog.
     */
    private String title;
    private String message;
    private String positiveText;
    private View.OnClickListener cancelListener;
    private View.OnClickListener positiveListener;

    /**
     * Holds no state. create returns a new dialog whose fields stay null until the setters run.
     */
    public static final class Builder {
        private Builder() {
        }

        public static CommonDialogBuilder create() {
            return new CommonDialogBuilder();
        }
    }

    public CommonDialogBuilder setTitle(String title) {
        this.title = title;
        return this;
    }

    public CommonDialogBuilder setMessage(String message) {
        this.message = message;
        return this;
    }

    public CommonDialogBuilder setCancelListener(View.OnClickListener listener) {
        this.cancelListener = listener;
        return this;
    }

    public CommonDialogBuilder setPositiveButton(String text, View.OnClickListener listener) {
        this.positiveText = text;
        this.positiveListener = listener;
        return this;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.wifi_dialog_common, container, false);
        ((TextView) view.findViewById(R.id.common_title_tv)).setText(title);
        ((TextView) view.findViewById(R.id.common_message_tv)).setText(message);
        Button positive = view.findViewById(R.id.common_positive_btn);
        positive.setText(positiveText);
        // Each click goes through close, so the caller's listener runs first, then the result code
        // is set, then the dialog is dismissed.
        positive.setOnClickListener(v -> close(positiveListener, v, DialogInterface.BUTTON_POSITIVE));
        view.findViewById(R.id.common_cancel_btn).setOnClickListener(v -> close(cancelListener, v, DialogInterface.BUTTON_NEGATIVE));
        return view;
    }

    private void close(View.OnClickListener listener, View view, int which) {
        if (listener != null) {
            listener.onClick(view);
        }
        // The result code is set before dismiss, so it is already recorded when the dialog goes
        // away.
        setResultCode(which);
        dismiss();
    }
}
