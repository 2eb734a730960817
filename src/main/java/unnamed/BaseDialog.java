/*
 * Dialog themed with R.style.HomeDialog that calls the configureWindow hook once, from onCreate
 * after the platform setup, when the dialog is first shown; subclasses override the hook.
 */
package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;

import com.lorvaria.cleaner.R;

/**
 * A dialog without title; a subclass lays out its window in configureWindow(), run when it is
 * first shown.
 */
public class BaseDialog extends Dialog {

    public BaseDialog(Context context) {
        super(context, R.style.HomeDialog);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        configureWindow();
    }

    protected void configureWindow() {
    }
}
