/*
 * Static helpers that hide, show, toggle and watch the soft keyboard through the system
 * InputMethodManager. Hiding and showing get the manager from a view's context and act on that
 * view's window token or focus. showKeyboardDelayed posts showKeyboard to the view's queue.
 * addKeyboardVisibilityListener attaches a global layout listener that compares the window's
 * visible frame with the view height and reports only changes between shown and hidden.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.inputmethod.InputMethodManager;

/**
 * 软键盘工具
 */
public class KeyboardUtils {

    /**
     * 隐藏屏幕上的软键盘
     *
     * @param activity 活动
     */
    public static void hideKeyboardFromActivity(Activity activity) {
        if (activity == null) {
            return;
        }
        // The decor root view supplies the window token, so the keyboard is hidden for the
        // activity's whole window, whichever child has focus.
        View v = activity.getWindow().getDecorView().getRootView();
        try {
            InputMethodManager inputMethodManager = (InputMethodManager) v.getContext()
                    .getSystemService(Context.INPUT_METHOD_SERVICE);
            if (inputMethodManager != null) {
                // HIDE_NOT_ALWAYS hides the keyboard unless it was shown with SHOW_FORCED.
                inputMethodManager.hideSoftInputFromWindow(v.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 收起指定view所拥有的所有软键盘
     *
     * @param v 要从中隐藏软键盘的视图
     */
    public static void hideKeyboard(View v) {
        try {
            InputMethodManager inputMethodManager = (InputMethodManager) v.getContext()
                    .getSystemService(Context.INPUT_METHOD_SERVICE);
            if (inputMethodManager != null) {
                // With flags 0, the keyboard is hidden even if it was forced open, unlike the
                // activity variant above.
                inputMethodManager.hideSoftInputFromWindow(v.getWindowToken(), 0);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * <p>观察IME状态</p>
     */
    public interface OnKeyboardVisibilityListener {
        /**
         * 软键盘变化监听
         *
         * @param softKeyboardHeight 软键盘高度
         * @param keyboardVisibility 软键盘显示状态, true显示, false隐藏
         */
        void onVisibilityChanged(int softKeyboardHeight, boolean keyboardVisibility);
    }

    /**
     * 扩展convenient方法用于获取软键盘变化
     *
     * @param view     活动主视图
     * @param listener 监听
     */
    public static void addKeyboardVisibilityListener(final View view,
                                                     final OnKeyboardVisibilityListener listener) {
        if (view == null || listener == null) {
            return;
        }
        view.getViewTreeObserver().addOnGlobalLayoutListener(
                new ViewTreeObserver.OnGlobalLayoutListener() {
                    // Starts at -1 so the first layout pass always counts as a change.
                    // keyboardVisible starts false, so a keyboard that starts hidden produces no
                    // callback.
                    private int lastKeyboardHeight = -1;
                    private Rect visibleFrame = new Rect(); // Will be reused.
                    private boolean keyboardVisible = false;

                    @Override
                    public void onGlobalLayout() {
                        // 选择view的可见区域(未知输入法大小以确定状态键盘显示/隐藏)
                        visibleFrame.setEmpty();
                        view.getWindowVisibleDisplayFrame(visibleFrame);
                        // 可见区域高度
                        int softKeyboardHeight = visibleFrame.height();
                        // 根布局高度
                        int rootViewHeight = view.getHeight();
                        // 根布局高度与可见区域高度之差
                        int keyboardHeight = rootViewHeight - softKeyboardHeight;
                        // Visibility is rechecked only when root height minus visible height
                        // changes. With a root of 2000 and a visible frame of 1200, the ratio 0.6
                        // is below 0.75, so the keyboard counts as shown and 800 is reported; a
                        // visible frame of 1900 gives 0.95, which counts as hidden. A root height
                        // of 0 gives an infinite or NaN ratio, which fails the comparison and so
                        // counts as hidden.
                        if (lastKeyboardHeight != keyboardHeight) {
                            // 可见区域占根布局的比例
                            float keyboardVisibilityLimit = 1.0f * softKeyboardHeight / rootViewHeight * 1.0f;
                            // 软键盘是可见的
                            boolean keyboardVisibility = keyboardVisibilityLimit < 0.75f;
                            if (keyboardVisibility != keyboardVisible) {
                                // Fires only on a shown/hidden transition. It passes root minus
                                // visible height, not the variable named softKeyboardHeight, which
                                // holds the visible frame height.
                                listener.onVisibilityChanged(keyboardHeight, keyboardVisibility);
                                keyboardVisible = keyboardVisibility;
                            }
                        }
                        // 赋值上一个keyboardHeight
                        lastKeyboardHeight = keyboardHeight;
                    }
                });
    }

    /**
     * 切换键盘显示/隐藏状态
     *
     * @param context 上下文环境
     */
    public static void toggleKeyboard(final Context context) {
        final InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        // Shows the keyboard if it is hidden and hides it if it is shown; the hide flag follows
        // the HIDE_NOT_ALWAYS rule.
        imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
    }

    /**
     * 显示软键盘
     *
     * @param view 依赖
     */
    public static void showKeyboard(View view) {
        InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        // showSoftInput normally takes effect only when the view holds input focus.
        if (imm != null) {
            // 接受软键盘输入的焦点
            imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
        }
    }

    /**
     * 延时显示软键盘
     *
     * @param view        依赖
     * @param timeDelayed 延时时间
     */
    public static void showKeyboardDelayed(final View view, final long timeDelayed) {
        if (view == null) {
            return;
        }
        // The delay gives focus and layout time to settle. showKeyboard then runs on the view's UI
        // thread, and the runnable keeps a reference to the view until it runs.
        view.postDelayed(new Runnable() {
            @Override
            public void run() {
                KeyboardUtils.showKeyboard(view);
            }
        }, timeDelayed);
    }
}
