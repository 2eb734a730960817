/*
 * Builds and shows an alert dialog with optional confirm and cancel buttons. createDialogBuilder
 * adds each button only when its label is non-empty and its listener is non-null. showDialog then
 * sets the title and message, turns off cancel-on-outside-touch, consumes the back key and shows
 * the dialog.
 */
package unnamed;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.KeyEvent;

public class DialogHelper {
    /**
     * 显示dialog
     */
    public static Dialog showDialog(Context context, String title, String message, String cancelString,
                                    DialogInterface.OnClickListener cancelListener,
                                    String ensureString, DialogInterface.OnClickListener ensureListener) {
        AlertDialog.Builder builder = createDialogBuilder(context, title, cancelString, cancelListener,
                ensureString, ensureListener);

        builder.setTitle(title);
        builder.setMessage(message);

        Dialog dialog = builder.create();
        dialog.setCanceledOnTouchOutside(false);
        dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                // Returning true consumes every back-key event. Together with the outside-touch
                // setting, the user cannot close the dialog with back or a tap outside it.
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    return true;// 拦截返回键
                } else {
                    return false;
                }
            }
        });

        // Any Throwable from show is logged and swallowed. The caller still gets the dialog
        // object, which may not be on screen.
        try {
            dialog.show();
        } catch (Throwable e) {
            Logger6.d("mspl", "showDialog ", e);
        }
        return dialog;
    }

    /**
     * create dialog builder
     */
    private static AlertDialog.Builder createDialogBuilder(Context context, String title, String cancelString,
                                                           DialogInterface.OnClickListener cancelListener,
                                                           String ensureString, DialogInterface.OnClickListener ensureListener) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);

        // 确定
        if (!TextUtils.isEmpty(ensureString) && ensureListener != null) {
            builder.setPositiveButton(ensureString, ensureListener);
        }
        // 取消
        if (!TextUtils.isEmpty(cancelString) && cancelListener != null) {
            builder.setNegativeButton(cancelString, cancelListener);
        }
        return builder;
    }
}
