/*
 * Loads a news feed for one channel through ContentSdk the first time its data is fetched lazily.
 * lazyFetchData shows a looping Lottie loader in place of the ViewPager2, and initData then builds
 * InfoParams and preloads. The listener either puts the SDK's fragment for the first returned
 * channel into fragment_container or shows a failure toast. Both paths call loadFinish, which
 * hides the loader and shows the pager again.
 */
package com.quavafen.baidu.fragment

import android.view.View
import android.widget.Toast
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewpager2.widget.ViewPager2
import com.airbnb.lottie.LottieAnimationView
import com.airbnb.lottie.LottieDrawable
import com.lorvaria.base.base.fragment.LayoutBaseFragment
import com.quavafen.baidu.R
import com.obraren.content.ContentSdk
import com.obraren.content.info.InfoListener
import com.obraren.content.info.InfoLoader
import com.obraren.content.info.InfoParams
import com.obraren.content.info.InfoTextSize
import unnamed.LocationHelper

class BaiduNewsContentFragment : LayoutBaseFragment() {

    companion object {
        /**
         * The channel is only stored here, and it is passed to InfoParams.newBuilder when data
         * loads.
         */
        fun create(channel: String?): BaiduNewsContentFragment {
            val fragment = BaiduNewsContentFragment()
            fragment.sChannel = channel
            return fragment
        }
    }

    private var sChannel: String? = null

    private fun initData() {
        // Without an attached activity nothing is requested, and the loader stays visible.
        val activity = activity ?: return
        val params = InfoParams.newBuilder(sChannel)
            .pageSize(10)
            .requestTimeout(10000)
            .localCity(LocationHelper.getInstance(activity).getCity())
            .darkMode(false)
            .textSize(InfoTextSize.NORMAL)
            .listener(object : InfoListener {
                override fun onLoaded(loader: InfoLoader, channels: MutableList<String>?) {
                    // Uses the first channel the loader reports; a null list passes null to
                    // loadFragment.
                    val fragment = loader.loadFragment(channels?.get(0))
                    childFragmentManager.beginTransaction().apply {
                        replace(R.id.fragment_container, fragment)
                        commit()
                    }
                    loadFinish()
                }

                override fun onLoadedError(message: String) {
                    loadFinish()
                    Toast.makeText(activity, "资讯内容加载失败~请稍后重试", Toast.LENGTH_SHORT).show()
                }
            })
            .build()
        ContentSdk.api().preloadInfo(activity, params)
    }

    private fun loadAnim() {
        val vp2Gz = view?.findViewById<ViewPager2>(R.id.viewPager)
        vp2Gz?.visibility = View.GONE
        val clLoading = view?.findViewById<ConstraintLayout>(R.id.ll_loading_layout)
        clLoading?.visibility = View.VISIBLE
        // The loader animation restarts endlessly until loadFinish cancels it.
        val lavLoad = view?.findViewById<LottieAnimationView>(R.id.lav_loading)
        lavLoad?.apply {
            setAnimation("lottie/loading_data.json")
            repeatCount = LottieDrawable.INFINITE
            repeatMode = LottieDrawable.RESTART
            playAnimation()
        }
    }

    private fun loadFinish() {
        // Every view lookup here is null-safe, so calling this after the view is gone does
        // nothing.
        val clLoading = view?.findViewById<ConstraintLayout>(R.id.ll_loading_layout)
        clLoading?.visibility = View.GONE
        val vp2Gz = view?.findViewById<ViewPager2>(R.id.viewPager)
        vp2Gz?.visibility = View.VISIBLE
        val lavLoad = view?.findViewById<LottieAnimationView>(R.id.lav_loading)
        lavLoad?.cancelAnimation()
    }

    override fun layoutResID(): Int {
        return R.layout.activity_baidu_container
    }

    override fun lazyFetchData() {
        super.lazyFetchData()
        loadAnim()
        initData()
    }
}
