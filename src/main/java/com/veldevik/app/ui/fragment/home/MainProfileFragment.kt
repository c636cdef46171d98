/*
 * Builds the profile tab: a two-page pager (works, then favourites) with its indicator, the user
 * id with a copy button, and buttons that open the gold centre, settings, membership and messages.
 * An unread dot is driven by a fragment-scoped view model, whose count is reloaded on each resume
 * for a logged-in user. The fragment subscribes to EventBus at the end of initView and
 * unsubscribes in onDestroyView, so it hears login events and page requests only while it has a
 * view. A login re-reads the shown user id.
 */
package com.veldevik.app.ui.fragment.home

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.fragment.app.FragmentPagerAdapter
import androidx.lifecycle.ViewModelProvider
import com.veldevik.app.R
import com.veldevik.app.bean.CaptionTabBeans
import com.veldevik.app.bean.event.LoginSuccessEvent
import com.veldevik.app.bean.event.MainMineShowEvent
import com.veldevik.app.common.ext.bindViewPager
import com.veldevik.app.databinding.FragmentMainProfileBinding
import com.veldevik.app.ui.BaseKotlinFragment
import com.veldevik.app.ui.LoginLogic
import com.veldevik.app.ui.activity.AboutActivity
import com.veldevik.app.ui.activity.GoldCenterActivity
import com.veldevik.app.ui.activity.Member207Activity
import com.veldevik.app.ui.activity.MessageActivity
import com.veldevik.app.ui.adapter.CusFragmentPagerAdapter
import com.veldevik.app.ui.fragment.MyCollectFragment
import com.veldevik.app.ui.fragment.works.MyWorksFragment
import com.veldevik.app.ui.vm.MainAIToolsViewModel
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * The profile tab of the main screen: the user's id over a pager of the works and the favourites; the
 * message button, with a dot while messages are unread.
 */
class MainProfileFragment : BaseKotlinFragment<FragmentMainProfileBinding>() {

    private val tabBeans = ArrayList<CaptionTabBeans>()
    /**
     * Scoped to this fragment, so it is a separate instance from any other screen's
     * MainAIToolsViewModel, and only its msgCount is used here.
     */
    private val messagesViewModel by lazy { ViewModelProvider(this)[MainAIToolsViewModel::class.java] }

    override fun inflateBinding(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): FragmentMainProfileBinding = FragmentMainProfileBinding.inflate(inflater, container, false)

    override fun initView() {
        super.initView()
        val binding = binding ?: return
        // Cleared first because initView runs for each new view while this list lives as long as
        // the fragment; without the clear, the tabs would be added twice.
        tabBeans.clear()
        // The first argument matches the page position: 0 for works and 1 for favourites.
        tabBeans.add(CaptionTabBeans(0, getString(R.string.profile_works), MyWorksFragment::class.java.name))
        tabBeans.add(CaptionTabBeans(1, getString(R.string.profile_favorites), MyCollectFragment::class.java.name))
        binding.vpContainer.adapter = CusFragmentPagerAdapter(childFragmentManager,
            FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT, tabBeans)
        binding.indicator.bindViewPager(requireActivity(), binding.vpContainer, tabBeans) {}
        showUser()
        binding.ivGoldBtn.setOnClickListener { GoldCenterActivity.start(requireActivity(), null) }
        binding.ivSet.setOnClickListener { startActivity(Intent(requireContext(), AboutActivity::class.java)) }
        binding.tvBuy.setOnClickListener { Member207Activity.start(requireActivity(), null) }
        binding.ivMessage.setOnClickListener { LoginLogic.startActivity(requireActivity(), MessageActivity::class.java, null, true) }
        // Observed on the view's lifecycle, so a recreated view gets the last count at once.
        messagesViewModel.msgCount.observe(viewLifecycleOwner) { binding.viewDot.isVisible = it > 0 }
        binding.copyBtn.setOnClickListener {
            requireContext().getSystemService(ClipboardManager::class.java)
                .setPrimaryClip(ClipData.newPlainText("id", LoginLogic.getUserId().toString()))
            showToast(R.string.profile_id_copied)
        }
        // Registered last, after the pager is set up, because a sticky MainMineShowEvent that was
        // already posted is delivered during registration and needs vpContainer. EventBus throws
        // on a second registration of the same subscriber, which is why this is paired with the
        // unregister in onDestroyView.
        EventBus.getDefault().register(this)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onLogin(event: LoginSuccessEvent) {
        showUser()
    }

    /**
     * A request to show works (sticky, also read by MyWorksFragment) turns to the works page.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    fun onShowWorks(event: MainMineShowEvent) {
        // Page 0 is the works tab in tabBeans; with a null binding (no view) the request is
        // ignored.
        binding?.vpContainer?.currentItem = 0
    }

    /** The unread messages' dot follows the server's count each time the tab shows. */
    override fun onResume() {
        super.onResume()
        if (LoginLogic.isLogin()) messagesViewModel.loadMsgCount()
    }

    private fun showUser() {
        // Reads the id from LoginLogic on each call, so after a login the new user's id replaces
        // the old one.
        binding?.tvUserId?.text = getString(R.string.profile_user_id, LoginLogic.getUserId().toString())
    }

    override fun onDestroyView() {
        EventBus.getDefault().unregister(this)
        super.onDestroyView()
    }
}
