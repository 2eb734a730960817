/*
 * Hosts account fragments in a shared container layout and opens without a transition animation.
 * Fragments are added into fragment_container, tagged with their class name.
 */
package com.lorvaria.cleaner.module.mine.account

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import com.alibaba.android.arouter.facade.annotation.Route
import com.lorvaria.base.base.activity.BaseActivity
import com.lorvaria.cleaner.R
import kotlinx.coroutines.launch

@Route(path = "/account/login")
class LoginActivity : BaseActivity() {

    private fun initFragment() {
        lifecycleScope.launch {
        }
    }

    private fun jump(fragment: Fragment) {
        // Adding an already-added fragment would throw, so it returns instead.
        if (fragment.isAdded) return
        val canonicalName = fragment.javaClass.name
        supportFragmentManager.beginTransaction()
            .add(R.id.fragment_container, fragment, canonicalName)
            .commitAllowingStateLoss()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Zero resources turn off the enter transition.
        overridePendingTransition(0, 0)
        setContentView(R.layout.activity_common_container)
        initFragment()
    }

}
