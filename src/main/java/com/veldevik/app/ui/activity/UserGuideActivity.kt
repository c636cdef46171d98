/*
 * Shows the portrait questionnaire's styles as banner pages and saves the style the user picks.
 * initView sets up the banner and Next, then asks for the AB test items and the portrait. The
 * portrait observer stores portrait_id and builds the pages. Tapping a page keeps exactly one item
 * selected. Next sends that item's sort value with the stored id, and a successful save closes the
 * screen. portraitId holds 0 until the portrait has loaded, so a Next pressed before that would
 * save with id 0.
 */
package com.veldevik.app.ui.activity

import android.widget.ImageView
import android.widget.TextView
import com.bumptech.glide.Glide
import com.veldevik.app.R
import com.veldevik.app.bean.http.UserPortraitItem
import com.veldevik.app.databinding.ActivityUserGuideBinding
import com.veldevik.app.ui.BaseKotlinVMActivity
import com.veldevik.app.ui.vm.UserPortraitViewModel
import com.zhpan.bannerview.BaseBannerAdapter
import com.zhpan.bannerview.BaseViewHolder

/**
 * The "choose your style" guide (UserPortraitViewModel): the user's portrait questionnaire as
 * pages; tapping a page picks that style, and Next saves the choice (userChoice). The AB test
 * items are fetched and stored alongside.
 */
class UserGuideActivity : BaseKotlinVMActivity<UserPortraitViewModel, ActivityUserGuideBinding>() {

    private var portraitId = 0

    override fun inflateBinding() = ActivityUserGuideBinding.inflate(layoutInflater)

    /**
     * The layout's banner is cast to a pager typed by UserPortraitItem so that data and create
     * take portrait items; the cast is unchecked.
     */
    @Suppress("UNCHECKED_CAST")
    private val banner get() = binding.banner as com.zhpan.bannerview.BannerViewPager<UserPortraitItem>

    override fun initView() {
        initBinding(binding)
        binding.title.backBtn.setOnClickListener { finish() }
        banner.setAdapter(PortraitAdapter())
        // Single choice: the tapped page is set selected and all others are cleared. The whole
        // adapter is redrawn so every page's opacity follows.
        banner.setOnPageClickListener { _, position ->
            banner.data.forEachIndexed { index, item -> item.select = index == position }
            banner.adapter.notifyDataSetChanged()
        }
        binding.tvNext.setOnClickListener {
            // With one page selected the choice is that page's sort alone, for example "b" when
            // the second of pages "a" and "b" is picked; with none selected it is empty and only a
            // toast is shown.
            val choice = banner.data.filter { it.select }.joinToString(",") { it.sort }
            if (choice.isEmpty()) return@setOnClickListener showToast(R.string.please_select_template)
            viewModel.saveUserPortrait(portraitId, choice)
        }
        viewModel.loadAbTestItems()
        viewModel.loadUserPortrait()
    }

    override fun observeViewModel() {
        viewModel.getUserPortraitLiveData().observe(this) {
            portraitId = it.portrait_id
            banner.create(it.items)
        }
        viewModel.getSaveSuccessLiveData().observe(this) { finish() }
        viewModel.errorLiveData.observe(this) { showToast(it) }
    }

    private class PortraitAdapter : BaseBannerAdapter<UserPortraitItem>() {
        override fun getLayoutId(viewType: Int) = R.layout.item_user_portrait

        override fun bindData(holder: BaseViewHolder<UserPortraitItem>, data: UserPortraitItem, position: Int, pageSize: Int) {
            holder.findViewById<TextView>(R.id.tv_title).text = data.title
            val image = holder.findViewById<ImageView>(R.id.iv_thumb)
            Glide.with(image).load(data.image).into(image)
            // The selected page is drawn at full opacity and the rest at 0.6; pageSize 0 also
            // keeps full opacity.
            holder.itemView.alpha = if (data.select || pageSize == 0) 1f else 0.6f
        }
    }
}
