/*
 * Inflates ActivityBannerListBinding with BannerViewModel as its view model type, but sets up no
 * views and observes no data.
 */
package com.veldevik.app.ui.activity

import com.veldevik.app.databinding.ActivityBannerListBinding
import com.veldevik.app.ui.BaseKotlinVMActivity
import com.veldevik.app.ui.vm.BannerViewModel

class BannerListActivity : BaseKotlinVMActivity<BannerViewModel, ActivityBannerListBinding>() {
    override fun inflateBinding(): ActivityBannerListBinding {
        return ActivityBannerListBinding.inflate(layoutInflater)
    }

    override fun initView() {
        super.initView()
        binding ?: return
    }

    override fun observeViewModel() {
    }
}
