/*
 * Attaches a LifecycleObserver to an activity's lifecycle and later detaches it. bind picks one of
 * two LifecycleBinding strategies from the activity's runtime type, registers the observer, and
 * returns that binding. The caller must keep the binding and pass it, with the same observer, to
 * unbind. A FragmentActivity supplies its own Lifecycle, while any other Activity gets a tagged
 * headless fragment whose Lifecycle stands in for it.
 */
package unnamed;

import android.app.Activity;
import android.app.Fragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

import com.obraren.sceneadsdk.adcore.ad.lifecycle.AutoUnregisterLifeObserver;
import com.obraren.sceneadsdk.adcore.ad.lifecycle.LifecycleFragment;

/**
 * 绑定工具类
 *
 * */
public class LifecycleBinder {

    /**
     * 绑定生命周期
     * 如果Activity是FragmentActivity会使用lifecycle方式
     * 如果是普通Activity，则会注入一个Fragment
     */
    public static LifecycleBinding bind(Activity activity, LifecycleObserver lifecycleObserver) {
        LifecycleBinding binding;
        // FragmentActivity is already a LifecycleOwner, so no fragment is needed; every other
        // Activity falls back to fragment injection.
        if (activity instanceof FragmentActivity) {
            binding = new ActivityLifecycleBinding((FragmentActivity) activity);
        } else {
            binding = new FragmentLifecycleBinding(activity);
        }

        // The observer is registered before the binding is returned, so events can reach it as
        // soon as bind returns.
        binding.bind(lifecycleObserver);
        return binding;
    }

    public static void unbind(LifecycleBinding binding, LifecycleObserver lifecycleObserver) {
        // A null binding is ignored, so unbind is a no-op when no binding was ever kept.
        if (binding != null) {
            binding.unbind(lifecycleObserver);
        }
    }


    public interface LifecycleBinding {
        void bind(LifecycleObserver lifecycleObserver);

        void unbind(LifecycleObserver lifecycleObserver);
    }

    /**
     * Uses a framework fragment found by fragmentTag as the lifecycle source, so every binding on
     * the same activity shares that one fragment.
     */
    public static final class FragmentLifecycleBinding implements LifecycleBinding {

        private final Activity activity;

        /**
         * 用于插入的fragment的tag
         */
        private static final String fragmentTag = StringDecoder.decode("");

        public FragmentLifecycleBinding(Activity activity) {
            this.activity = activity;
        }

        @Override
        public void unbind(LifecycleObserver lifecycleObserver) {
            // If no fragment with the tag is attached, nothing is removed. The cast assumes the
            // tagged fragment is a LifecycleOwner.
            Fragment fragment = activity.getFragmentManager().findFragmentByTag(fragmentTag);
            if (fragment != null) {
                ((LifecycleOwner) fragment).getLifecycle().removeObserver(lifecycleObserver);
            }
        }

        @Override
        public void bind(LifecycleObserver lifecycleObserver) {
            FragmentTransaction transaction = activity.getFragmentManager().beginTransaction();
            FragmentManager fragmentManager = activity.getFragmentManager();
            Fragment fragment = fragmentManager.findFragmentByTag(fragmentTag);
            // An existing tagged fragment is reused rather than adding another.
            // commitAllowingStateLoss lets the add go through even after the activity's state has
            // been saved, where a plain commit would throw.
            if (fragment == null) {
                fragment = new LifecycleFragment();
                transaction.add(fragment, fragmentTag);
                transaction.commitAllowingStateLoss();
            }

            Lifecycle lifecycle = ((LifecycleOwner) fragment).getLifecycle();
            // Observers of this type are handed the Lifecycle they are about to join before they
            // are added to it.
            if (lifecycleObserver instanceof AutoUnregisterLifeObserver) {
                ((AutoUnregisterLifeObserver) lifecycleObserver).setLifecycle(lifecycle);
            }
            // addObserver brings a new observer up to the lifecycle's current state, so earlier
            // events are replayed to it.
            lifecycle.addObserver(lifecycleObserver);
        }
    }

    public static final class ActivityLifecycleBinding implements LifecycleBinding {

        private final FragmentActivity activity;

        public ActivityLifecycleBinding(FragmentActivity activity) {
            this.activity = activity;
        }

        @Override
        public void unbind(LifecycleObserver lifecycleObserver) {
            // Removes the observer from the activity's own Lifecycle, the same one bind added it
            // to.
            activity.getLifecycle().removeObserver(lifecycleObserver);
        }

        @Override
        public void bind(LifecycleObserver lifecycleObserver) {
            activity.getLifecycle().addObserver(lifecycleObserver);
        }
    }
}
