/*
 * An adapter whose four AnimatorListener callbacks have empty bodies, so a subclass overrides only
 * the events it needs.
 */
package unnamed;

/**
 * 简单实现任务监听器.辅助子类
 */
public abstract class SimpleTaskListener implements ViewAnimationHelper.AnimatorListener {
    @Override public void onStart(ViewAnimationHelper animation) {
        //do nothing
    }

    @Override public void onEnd(ViewAnimationHelper animation) {
        //do nothing
    }

    @Override public void onCancel(ViewAnimationHelper animation) {
        //do nothing
    }

    @Override public void onRepeat(ViewAnimationHelper animation) {
        //do nothing
    }
}
