/*
 * Builds a non-cancelable AlertDialog that holds a single masked EditText. The setters configure
 * one builder and return this, so they can be chained before show. show then creates the dialog
 * from that builder. Both button listeners receive the EditText, not the button, so a listener can
 * read the typed PIN from the view it is given.
 */
package cn.org.bjca.sdk.core.activity.view;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.InputType;
import android.view.View;
import android.widget.EditText;

/** The PIN dialog: a title, a password field with a hint, and two buttons that each run their listener. */
public class MaterialDialog {
    private final AlertDialog.Builder builder;
    private final EditText pinView;
    private AlertDialog dialog;

    public MaterialDialog(Context context) {
        // Without cancel, Back and outside touches leave the dialog open, so it closes only
        // through one of the two buttons.
        builder = new AlertDialog.Builder(context).setCancelable(false);
        pinView = new EditText(context);
        // The password variation needs the text class as well to hide the typed characters.
        pinView.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        builder.setView(pinView);
    }

    public MaterialDialog setTitle(String title) {
        builder.setTitle(title);
        return this;
    }

    public MaterialDialog setHint(String hint) {
        pinView.setHint(hint);
        return this;
    }

    public MaterialDialog setPositiveButton(String text, final View.OnClickListener listener) {
        builder.setPositiveButton(text, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface d, int which) {
                // The listener gets the PIN field as its view argument. AlertDialog closes itself
                // after a button click, so the listener does not have to call dismiss.
                listener.onClick(pinView);
            }
        });
        return this;
    }

    public MaterialDialog setNegativeButton(String text, final View.OnClickListener listener) {
        builder.setNegativeButton(text, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface d, int which) {
                listener.onClick(pinView);
            }
        });
        return this;
    }

    public String getPIN() {
        // This reads the field's current text, which is still readable after the dialog has
        // closed.
        return pinView.getText().toString();
    }

    public void show() {
        dialog = builder.create();
        dialog.show();
    }

    public void dismiss() {
        // Calling this before show, or after the dialog has already closed, does nothing.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }
}
