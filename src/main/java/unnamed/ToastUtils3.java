/*
 * Shows messages through one shared Toast that is created lazily on the first showToast and then
 * reused, so each new message replaces the text of the same toast rather than queuing another.
 * makeText is the factory for it and, on API level 25 only, hands the toast to ToastCompat.patch.
 */
package unnamed;

import android.content.Context;
import android.os.Build;
import android.widget.Toast;

import androidx.annotation.StringRes;

public class ToastUtils3
{
    
    private static Toast toast;
    
    
    public static Toast getToast()
    {
        return toast;
    }
    
    public static Toast setToast(Toast toast)
    {
        ToastUtils3.toast = toast;
        return toast;
    }
    
    
    public static Toast makeText(Context context, @StringRes int stringResId, int duration) {
        return makeText(context, context.getResources().getText(stringResId), duration);
    }
    
    public static Toast makeText(Context context, CharSequence text, int duration) {
        Toast toast = Toast.makeText(context, text, duration);
        if(Build.VERSION.SDK_INT == Build.VERSION_CODES.N_MR1) {
            ToastCompat.patch(toast);
        }
        return toast;
    }
    
    
    public static void showToast(final Context context, final String message)
    {
        ThreadUtils.post(new Runnable()
        {
            @Override
            public void run()
            {
                if (getToast() == null) {
                    synchronized (ToastUtils3.class) {
                        if (getToast() == null) {
                            // Built from the application context so the cached toast does not hold
                            // the caller's Activity; the check is repeated inside the lock so only
                            // one toast gets created.
                            setToast(makeText(context.getApplicationContext(), "", Toast.LENGTH_LONG));
                        }
                    }
                }
                getToast().setText(message);
                getToast().show();
            }
        }, false);
    }
    
    public static void showToast(final Context context, final String message, final boolean isLongDisplay)
    {
        ThreadUtils.post(new Runnable()
        {
            @Override
            public void run()
            {
                if (getToast() == null) {
                    synchronized (ToastUtils3.class) {
                        if (getToast() == null) {
                            // The duration is fixed only when the shared toast is first created;
                            // later calls reuse it, so isLongDisplay has no effect once any toast
                            // exists.
                            setToast(makeText(context.getApplicationContext(), "", isLongDisplay ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT));
                        }
                    }
                }
                getToast().setText(message);
                getToast().show();
            }
        }, false);
    }
}
