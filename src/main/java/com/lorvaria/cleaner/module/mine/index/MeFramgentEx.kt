/*
 * Fills the Me tab. The list flows from MeFragmentViewModel's LiveData into a diffing adapter, and
 * a header shows the cleaned size and the days since first start. The ViewModel is created in
 * onViewCreated, so a lazyInit that runs before that point fetches nothing. The header is rebuilt
 * on every onResume. The binding exists only between onCreateView and onDestroyView, and
 * showHeader does nothing outside that span.
 */
package com.lorvaria.cleaner.module.mine.index

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.LinearLayoutManager
import com.lorvaria.base.base.adapter.MultiTypeAsyncAdapter
import com.lorvaria.cleaner.base.fragment.LazyAndroidXFragment
import com.lorvaria.cleaner.databinding.FragmentMeEx26004Binding
import com.lorvaria.cleaner.module.mine.index.model.MeFragmentViewModel
import unnamed.AppSettings
import unnamed.BitmapSaver
import unnamed.ScanRecordPrefs

/**
 * "我的" Tab：已清理的大小、使用天数和 [MeFragmentViewModel] 给出的列表（消息、设置……）
 */
class MeFramgentEx : LazyAndroidXFragment() {

    private var binding: FragmentMeEx26004Binding? = null
    private var viewModel: MeFragmentViewModel? = null
    private val adapter = MultiTypeAsyncAdapter(object : DiffUtil.ItemCallback<MultiTypeAsyncAdapter.Item>() {
        override fun areItemsTheSame(oldItem: MultiTypeAsyncAdapter.Item, newItem: MultiTypeAsyncAdapter.Item): Boolean {
            // Items are matched by equality, so an equal item in the old and new lists counts as
            // the same row.
            return oldItem == newItem
        }

        override fun areContentsTheSame(oldItem: MultiTypeAsyncAdapter.Item, newItem: MultiTypeAsyncAdapter.Item): Boolean {
            // Contents never count as unchanged, so every matched row is rebound on each setData.
            return false
        }
    })

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val binding = FragmentMeEx26004Binding.inflate(inflater, container, false)
        this.binding = binding
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val binding = binding ?: return
        binding.recyclerList.layoutManager = LinearLayoutManager(context)
        binding.recyclerList.adapter = adapter
        val viewModel = ViewModelProvider(this, ViewModelProvider.AndroidViewModelFactory
                .getInstance(requireActivity().application)).get(MeFragmentViewModel::class.java)
        this.viewModel = viewModel
        // Observing with viewLifecycleOwner ends the subscription when the view is destroyed, even
        // though the fragment itself lives on.
        viewModel.listDataLiveData.observe(viewLifecycleOwner, Observer { adapter.setData(it) })
    }

    override fun onResume() {
        super.onResume()
        showHeader()
    }

    override fun lazyInit() {
        viewModel?.fetchListIItemList()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    private fun showHeader() {
        val binding = binding ?: return
        // Index 0 of the formatted size goes to the number text and index 1 to the unit text.
        val cleaned = BitmapSaver.formatSize(ScanRecordPrefs.getCleanedSize(), 1)
        binding.tvHasClean.text = cleaned[0]
        binding.tvHasCleanUnit.text = cleaned[1]
        // Days count from 1 by whole-day division of longs. At first start the difference is 0 ms,
        // so 0 / 86,400,000 + 1 = 1; 36 hours later the result is 1 + 1 = 2.
        val days = (System.currentTimeMillis() - AppSettings.getFirstStartTime()) / DAY_MILLIS + 1
        binding.tvHasUser.text = days.toString()
    }

    companion object {
        /**
         * One day is 86,400,000 ms, computed in Long so the product cannot overflow Int.
         */
        private const val DAY_MILLIS = 24L * 60 * 60 * 1000
    }
}
