/*
 * Wraps Toast and AlertDialog: the displayMessage overloads narrow down to one toast call,
 * defaulting to the short duration, and the dialog methods build a confirm dialog that reports the
 * choice through OnDialogClick.
 */
package com.miretia.xiaoerbao.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.widget.Toast;

/**
 * Toasts and confirm dialogs shared by the screens.
 */
public class PromptHelper {

    /**
     * dialogInnerSure runs for the positive button and dialogInnerBack for the negative one.
     */
    public interface OnDialogClick {
        void dialogInnerSure();

        void dialogInnerBack();
    }

    /**
     * resId must name a string resource; getString throws for an unknown id.
     */
    public static void displayMessage(Context context, int resId) {
        displayMessage(context, context.getString(resId));
    }

    public static void displayMessage(Context context, String message) {
        displayMessage(context, message, Toast.LENGTH_SHORT);
    }

    public static void displayMessage(Context context, String message, int duration) {
        Toast.makeText(context, message, duration).show();
    }

    /**
     * A null cancel text leaves the dialog with the ok button only.
     */
    public static void showReturnDialog(Activity activity, String message, String cancel, String ok, final OnDialogClick listener) {
        // setCancelable(false) blocks back presses and outside taps, so the dialog closes only
        // through its buttons; listener must be non-null since each button calls it.
        new AlertDialog.Builder(activity)
                .setMessage(message)
                .setCancelable(false)
                .setNegativeButton(cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        listener.dialogInnerBack();
                    }
                })
                .setPositiveButton(ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        listener.dialogInnerSure();
                    }
                })
                .show();
    }

    public static void showFailDialog(Activity activity, String message, String cancel, String ok, OnDialogClick listener) {
        // Behaves exactly as showReturnDialog with the same arguments.
        showReturnDialog(activity, message, cancel, ok, listener);
    }
}
