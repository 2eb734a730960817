/*
 * Supplies the custom data-binding attributes used by layouts. They cover Glide image loading,
 * Lottie animations, a RecyclerView filled from a list of items, router navigation on grid and
 * list clicks, and count-up and pulsing animations. Methods that touch Glide or Lottie first check
 * AppContext.isContextDestroyed and return early. The Lottie background set by realJsonDefualt is
 * cleared by realJson once its composition loads.
 */
package com.lorvaria.cleaner.adapter

import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.net.Uri
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.airbnb.lottie.LottieAnimationView
import com.airbnb.lottie.LottieComposition
import com.airbnb.lottie.LottieDrawable
import com.bumptech.glide.Glide
import com.lorvaria.base.base.adapter.BaseAdapter
import com.lorvaria.base.base.adapter.MultiTypeAsyncAdapter
import com.lorvaria.cleaner.module.home.index.style3.bean.HomeListItem
import com.lorvaria.cleaner.module.home.index.style3.bean.MainGridItem
import com.lorvaria.cleaner.view.RippleFrameLayout
import unnamed.AppContext
import unnamed.EventTracker3
import unnamed.MeGridItem
import unnamed.RouterManager
import unnamed.StringDecoder

object BindingAdapter {

    @JvmStatic
    @androidx.databinding.BindingAdapter("url")
    fun loadUrl(iv: ImageView, url: Any?) {

        // Glide refuses to start a load for a destroyed activity, so the early return avoids that
        // failure when a binding runs late.
        if (AppContext.isContextDestroyed(iv.context)) {
            return;
        }

        // The override decodes the image at 100 by 100 pixels whatever the view's size, unlike
        // realUrl, which lets Glide size the image to the view.
        Glide.with(iv.context).load(url).override(100, 100).into(iv)
    }

    @JvmStatic
    @androidx.databinding.BindingAdapter("realUrl")
    fun setRealUrl(iv: ImageView, url: Any?) {
        if (AppContext.isContextDestroyed(iv.context)) {
            return;
        }
        Glide.with(iv.context).load(url).into(iv)
    }

    @JvmStatic
    @androidx.databinding.BindingAdapter("recycleAdapterData")
    fun setRecycleAdapterData(rv: RecyclerView, list: ArrayList<MultiTypeAsyncAdapter.Item>) {
        // A new adapter is built on every binding. Items count as the same only when equal, and
        // contents never count as the same, so every matched item is rebound on each setData.
        val baseAdapter: BaseAdapter<MultiTypeAsyncAdapter.Item, MultiTypeAsyncAdapter.ViewHolder> =
            MultiTypeAsyncAdapter(object : DiffUtil.ItemCallback<MultiTypeAsyncAdapter.Item>() {
                override fun areItemsTheSame(oldItem: MultiTypeAsyncAdapter.Item, newItem: MultiTypeAsyncAdapter.Item): Boolean {
                    return oldItem == newItem;
                }

                override fun areContentsTheSame(oldItem: MultiTypeAsyncAdapter.Item, newItem: MultiTypeAsyncAdapter.Item): Boolean {
                    return false;
                }

            });
        rv.adapter = baseAdapter;
        // The item animator is removed, so those forced rebinds show no change animations.
        rv.itemAnimator = null
        baseAdapter.setData(list)
    }

    @JvmStatic
    @androidx.databinding.BindingAdapter("onItemClick")
    fun bindOnItemClick(v: View, data: MainGridItem?) {
        try {
            // Any exception, including one from a null item or action, is caught and printed. The
            // tracking event on the next line is then skipped.
            RouterManager.getInstance().buildUri(Uri.parse(data?.action)).navigation();
            EventTracker3.track(StringDecoder.decode(""));
        } catch (e: Exception) {
            e.printStackTrace();
        }
    }

    @JvmStatic
    @androidx.databinding.BindingAdapter("onItemClick4MeGridItem")
    fun bindOnItemClick4MeGridItem(v: View, data: MeGridItem?) {
        try {
            RouterManager.getInstance().buildUri(Uri.parse(data?.action)).navigation();
            EventTracker3.track(StringDecoder.decode(""));
        } catch (e: Exception) {
            e.printStackTrace();
        }
    }

    @JvmStatic
    @androidx.databinding.BindingAdapter("onItemClick4HomeListItem")
    fun bindOnItemClick4HomeListItem(v: View, data: HomeListItem?) {
        try {
            RouterManager.getInstance().buildUri(Uri.parse(data?.action)).navigation();
            EventTracker3.track(StringDecoder.decode(""));
        } catch (e: Exception) {
            e.printStackTrace();
        }
    }

    @JvmStatic
    @androidx.databinding.BindingAdapter("targetValue", "animUnit")
    fun bindTargetValue(view: TextView, value: String, unit: String) {
        // When the unit equals the decoded marker, the value is shown as-is at 28sp with no
        // animation.
        if (StringDecoder.decode("") == unit) {
            view.text = value;
            view.textSize = 28f;
            return;
        }
        val animator: ValueAnimator
        // The value is parsed with toFloat or toInt, so text that fails to parse throws
        // NumberFormatException out of the binding. For example, a value of 80 counts up from 0 to
        // 80 over 1500 ms, and each frame writes the current int followed by the unit.
        val isFloat: Boolean = value.contains(StringDecoder.decode(""))
        if (isFloat) {
            animator = ObjectAnimator.ofFloat(0f, value.toFloat())
        } else {
            animator = ObjectAnimator.ofInt(0, value.toInt())
        }
        animator.duration = 1500
        animator.addUpdateListener { updateAnimatedText(isFloat, view, unit, it) }
        animator.start()

    }

    private fun updateAnimatedText(isFloat: Boolean, view: TextView, unit: String, it: ValueAnimator?) {
        val animatedValue = it?.animatedValue
        if (isFloat) {
            // Float frames go through a decoded format pattern, while int frames are written as
            // they are.
            view.text = String.format(StringDecoder.decode(""), animatedValue) + unit;
        } else {
            view.text = "$animatedValue$unit"
        }
    }

    @JvmStatic
    @androidx.databinding.BindingAdapter("realJson")
    fun setRealJson(view: LottieAnimationView, json: String?) {
        if (AppContext.isContextDestroyed(view.context)) {
            return;
        }
        // A null json leaves the view and any placeholder background unchanged.
        if (json != null) {
            view.setAnimation(json)
            view.repeatCount = LottieDrawable.INFINITE
            // The background, which can be a placeholder set through realJsonDefualt, is cleared
            // only once the composition has loaded, so the placeholder shows until the animation
            // is ready.
            view.addLottieOnCompositionLoadedListener {
                clearLottieBackground(view, it);
            }
            view.playAnimation()
        }
    }

    private fun clearLottieBackground(view: LottieAnimationView, it: LottieComposition?) {
        view.background = null;
    }

    @JvmStatic
    @androidx.databinding.BindingAdapter("realJsonDefualt")
    fun setRealJsonDefault(view: LottieAnimationView, arg: Any?) {
        if (AppContext.isContextDestroyed(view.context)) {
            return;
        }
        if (arg != null) {
            // A non-null arg is cast to Int and used as a drawable resource id.
            view.setBackgroundResource(arg as Int);
        }
    }

    @JvmStatic
    @androidx.databinding.BindingAdapter("plusScore")
    fun setPlusScore(view: TextView, addScore: Any) {
        // The score is appended to a decoded prefix with no formatting.
        view.text = StringDecoder.decode("") + addScore;
    }

    @JvmStatic
    @androidx.databinding.BindingAdapter("scaleButton")
    fun setScaleButton(layout: RippleFrameLayout, isScale: Boolean) {
        if (isScale) {
            // Any running scale animator is cancelled first, and the new one is stored on the
            // layout, so repeated bindings do not stack animations.
            layout.scaleAnimator?.cancel();
            // The scale pulses from 1.0 to 1.1 and back every 1000 ms, repeating with Lottie's
            // INFINITE constant as the repeat count.
            val animator = ObjectAnimator.ofFloat(1.0f, 1.1f, 1.0f);
            animator.duration = 1000;
            animator.repeatCount = LottieDrawable.INFINITE;
            animator.addUpdateListener { updateScale(layout, it) }
            animator.start();
            layout.scaleAnimator = animator;
        }
        // The ripple starts whether or not isScale is true.
        layout.startRipple();
    }

    private fun updateScale(layout: RippleFrameLayout, it: ValueAnimator?) {
        // The same value is applied to both axes, so the layout grows and shrinks uniformly.
        val scaleValue = it?.animatedValue as Float;
        layout.scaleX = scaleValue;
        layout.scaleY = scaleValue;
    }


}
