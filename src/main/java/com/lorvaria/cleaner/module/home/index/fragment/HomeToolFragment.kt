/*
 * Builds a tools screen of three two-column grids, each filled once from the current value of a
 * list held by the fragment's view model. Setup runs in onCreateView, and the lists are read as
 * they stand at that moment. Tapping a grid item looks up the same list by position and navigates
 * through RouterManager using the item's url. Items with one particular title get extra parameters
 * on their route.
 */
package com.lorvaria.cleaner.module.home.index.fragment

import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.facade.annotation.Route
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.lorvaria.cleaner.R
import com.lorvaria.cleaner.base.fragment.LazyAndroidXFragment
import com.lorvaria.cleaner.module.home.index.model.HomeToolViewModel
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented
import unnamed.HomeToolItem
import unnamed.RouterManager
import unnamed.StringDecoder

@Route(path = "/clean/HomeToolFragment")
class HomeToolFragment : LazyAndroidXFragment(), View.OnClickListener {

    /**
     * Created on first access and scoped to this fragment, so the first read in init creates it.
     */
    val viewModel by lazy { ViewModelProvider(this).get(HomeToolViewModel::class.java) }

    private fun init(view: View?) {
        // Nothing is built without an inflated view.
        if (view == null) {
            return
        }
        //优化
        val recyclerViewOptimization = view.findViewById<RecyclerView>(R.id.rv_optimization)
        // Only the current value is read; this fragment never observes the LiveData, so later
        // changes don't reach the grid.
        initRv(recyclerViewOptimization, viewModel.topListDatas.value)

        //清理
        val recyclerViewClean = view.findViewById<RecyclerView>(R.id.rv_clean)
        initRv(recyclerViewClean, viewModel.middleListDatas.value)

        //安全
        val recyclerViewSafety = view.findViewById<RecyclerView>(R.id.rv_safety)
        initRv(recyclerViewSafety, viewModel.bottomToolsList.value)

    }

    private fun initRv(rv: RecyclerView?, datas: List<HomeToolItem>?) {
        // The adapter shows the same list it is given, binding each item's icon resource and title
        // into the item layout.
        val toolsAdapter = object : BaseQuickAdapter<HomeToolItem, BaseViewHolder>(R.layout.item_tool_layout, datas) {
            override fun convert(holder: BaseViewHolder, item: HomeToolItem) {
                val imageView = holder.getView<ImageView>(R.id.iv)
                imageView.setImageResource(item.iconRes)
                holder.setText(R.id.tv_title, item.title)
            }
        }
        // With no RecyclerView, layout and adapter are skipped, but the click listener is still
        // set on the unattached adapter.
        rv?.let {
            rv.apply {
                // Two columns: for example, five items fill three rows, with one item in the last
                // row.
                this.layoutManager = GridLayoutManager(this@HomeToolFragment.context, 2)
                this.adapter = toolsAdapter
            }
        }
        toolsAdapter.setOnItemClickListener { adapter, view, position ->
            val url = datas?.get(position)?.url.toString()
            if (TextUtils.isEmpty(url)) return@setOnItemClickListener
            val title = datas?.get(position)?.title
            // An item whose title equals this decoded text is routed by its url with one string
            // extra and two true flags; every other item falls through to plain path navigation.
            if (title == StringDecoder.decode("")) {
                val postcard = RouterManager.getInstance().build(datas?.get(position)?.url)
                postcard.withString(StringDecoder.decode(""), StringDecoder.decode(""))
                    .withBoolean(StringDecoder.decode(""), true)
                    .withBoolean(StringDecoder.decode(""), true)
                    .navigation()
                return@setOnItemClickListener
            }

            // Plain path navigation carries no extras.
            RouterManager.getInstance().buildPath(url).navigation()
        }

    }

    @SensorsDataInstrumented
    override fun onClick(v: View) {
        // Clicks are only reported to the analytics helper; no other action is taken.
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
    }


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // attachToRoot is false because the fragment's container attaches the returned view.
        val view = inflater.inflate(R.layout.fragment_home_tool_layout, container, false)
        init(view)
        return view
    }

    /**
     * Left empty: all setup happens eagerly in onCreateView.
     */
    override fun lazyInit() {
    }
}
