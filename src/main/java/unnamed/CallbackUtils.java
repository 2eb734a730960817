package unnamed;

public class CallbackUtils {

    public static <T> void callSuccess(final ResultCallback4<T> callback, final T data) {
        if (callback != null) {
            ThreadUtils.post(new Runnable() {

                @Override
                public void run() {
                    callback.onSuccess(data);
                }
            });
        }
    }

    public static void callFail(final ResultCallback4 callback, final String msg) {
        if (callback != null) {
            ThreadUtils.post(new Runnable() {
                @Override
                public void run() {
                    callback.onFail(msg);
                }
            });
        }
    }
}
