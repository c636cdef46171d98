/*
 * Shows the user's generated works in a tabbed pager, with one tab for each kind of work the view
 * model reports. loadData and several event handlers call viewModel.loadTypeData, whose
 * TypeDataCheck reaches onTypeDataChecked. That method either builds the tabs in setupTabs or
 * shows the empty layout. EventBus subscriptions live from initView to onDestroyView; they reload
 * the check when a result arrives for a kind that has no tab yet, and jump to a tab by target
 * type. tabBeans is the shared state, because its order sets the pager positions that
 * indexOfTarget returns.
 */
package com.veldevik.app.ui.fragment.works

import android.os.Bundle
import android.view.View

import androidx.fragment.app.FragmentPagerAdapter
import androidx.lifecycle.lifecycleScope

import com.veldevik.app.R
import com.veldevik.app.bean.AIDancingTask
import com.veldevik.app.bean.AIFaceSwapTask
import com.veldevik.app.bean.AIPhotoTask
import com.veldevik.app.bean.AIVideoTask
import com.veldevik.app.bean.CaptionTabBeans
import com.veldevik.app.bean.TypeDataCheck
import com.veldevik.app.bean.enu.TargetType
import com.veldevik.app.bean.event.HomeScrollToTopEvent
import com.veldevik.app.bean.event.LoginSuccessEvent
import com.veldevik.app.bean.event.MainMineShowEvent
import com.veldevik.app.bean.event.RefreshUserInfoEvent
import com.veldevik.app.bean.event.RefreshWorkListEvent
import com.veldevik.app.bean.event.TaskCompleteEvent
import com.veldevik.app.bean.http.AIBabyData
import com.veldevik.app.bean.http.AIClothesData
import com.veldevik.app.bean.http.AIDrawData
import com.veldevik.app.bean.http.AIHairData
import com.veldevik.app.bean.http.AIImageData
import com.veldevik.app.common.ext.bindViewPager
import com.veldevik.app.common.ext.singleClick
import com.veldevik.app.databinding.FragmentMyWorksBinding
import com.veldevik.app.ui.BaseVmFragmentVeldevik
import com.veldevik.app.ui.activity.MainActivity
import com.veldevik.app.ui.adapter.CusFragmentPagerAdapter
import com.veldevik.app.ui.vm.MyWorksViewModel

import kotlinx.coroutines.launch

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class MyWorksFragment :
        BaseVmFragmentVeldevik<FragmentMyWorksBinding, MyWorksViewModel>() {

    /**
     * Cleared and refilled on each setupTabs call, so an entry's index is its pager position only
     * for the current tab set. Before the first TypeDataCheck with hasAll, the list is empty and
     * every indexOfTarget lookup returns -1.
     */
    private val tabBeans: ArrayList<CaptionTabBeans> = ArrayList()

    companion object {
        // Attaches an empty Bundle; the fragment reads no arguments from it.
        fun newInstance(): MyWorksFragment {
            val bundle = Bundle()
            val fragment = MyWorksFragment()
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun isLazyLoadEnabled(): Boolean = true

    override fun onLazyInit() {
        super.onLazyInit()
    }

    override fun initView() {
        super.initView()
        // Registering here also delivers any sticky MainMineShowEvent at once, often while
        // tabBeans is still empty. EventBus throws if a subscriber registers twice, which is why
        // this is paired with the unregister in onDestroyView.
        EventBus.getDefault().register(this)
        binding.layoutEmpty.tvCreate.singleClick {
            onCreateClicked(it)
        }
    }

    override fun onDestroyView() {
        // Removing the subscriptions with the view keeps handlers that touch binding from running
        // after a view is gone, and allows a re-created view to register again.
        EventBus.getDefault().unregister(this)
        super.onDestroyView()
    }

    override fun observeViewModel() {
        // Each new TypeDataCheck either rebuilds the tabs or swaps the pager for the empty layout.
        viewModel.typeDataLiveData.observe(this) {
            onTypeDataChecked(it)
        }
    }

    override fun loadData() {
        viewModel.loadTypeData()
    }

    /**
     * Only hasAll chooses between the pager and the empty layout; the other flags matter only
     * inside setupTabs. For example, hasAll false with hasSwap true still shows the empty layout.
     */
    private fun onTypeDataChecked(check: TypeDataCheck) {
        if (check.hasAll) {
            binding.indicator.visibility = View.VISIBLE
            binding.layoutEmpty.root.visibility = View.GONE
            setupTabs(binding, check)
        } else {
            // Pages from an earlier tab set are cleared before the empty layout covers the pager
            // area.
            binding.vpWork.removeAllViews()
            binding.indicator.visibility = View.GONE
            binding.layoutEmpty.root.visibility = View.VISIBLE
        }
    }

    /**
     * The empty state's create button sends the user to the home screen.
     */
    private fun onCreateClicked(view: View) {
        scrollHomeToTop()
    }

    /**
     * Tabs are added in a fixed order, one per true flag. Positions close up while the ids passed
     * to CaptionTabBeans do not: with hasAll, hasPhoto and hasHair the tabs are All, photo and
     * hair at positions 0, 1 and 2, with ids 0, 3 and 7. For that reason indexOfTarget matches on
     * the fragment class name, not on the id.
     */
    private fun setupTabs(binding: FragmentMyWorksBinding, check: TypeDataCheck) {
        tabBeans.clear()
        if (check.hasAll) {
            tabBeans.add(CaptionTabBeans(0, getString(R.string.text_all), AIAllWorksFragment::class.java.name))
        }
        if (check.hasSwap) {
            tabBeans.add(CaptionTabBeans(1, getString(R.string.faceswap), AISwapWorksFragment::class.java.name))
        }
        if (check.hasFilter) {
            tabBeans.add(CaptionTabBeans(2, getString(R.string.magic_filter), AIFilterWorksFragment::class.java.name))
        }
        if (check.hasPhoto) {
            tabBeans.add(CaptionTabBeans(3, getString(R.string.ai_photo), AIPhotoWorksFragment::class.java.name))
        }
        if (check.hasVideo) {
            tabBeans.add(CaptionTabBeans(4, getString(R.string.ai_video), AIVideoWorksFragment::class.java.name))
        }
        if (check.hasDance) {
            tabBeans.add(CaptionTabBeans(5, getString(R.string.photo_dance), AIDancingWorksFragment::class.java.name))
        }
        if (check.hasBaby) {
            tabBeans.add(CaptionTabBeans(6, getString(R.string.baby_prediction), AIBabyPredictionWorksFragment::class.java.name))
        }
        if (check.hasHair) {
            tabBeans.add(CaptionTabBeans(7, getString(R.string.ai_hair), AIHairWorksFragment::class.java.name))
        }
        if (check.hasClothes) {
            tabBeans.add(CaptionTabBeans(8, getString(R.string.ai_fitting), AIClothesWorksFragment::class.java.name))
        }
        if (check.hasBackground) {
            tabBeans.add(CaptionTabBeans(9, getString(R.string.ai_image), AIImageWorksFragment::class.java.name))
        }
        if (check.hasTxt2Image) {
            tabBeans.add(CaptionTabBeans(10, getString(R.string.text_to_image_new), AITxt2ImgWorksFragment::class.java.name))
        }
        if (check.hasExpandImg) {
            tabBeans.add(CaptionTabBeans(11, getString(R.string.ai_image_expansion), AIExpandImgWorksFragment::class.java.name))
        }
        binding.vpWork.removeAllViews()
        // A new adapter is built for every tab set. BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT moves
        // only the visible page's fragment to RESUMED, while the others stop at STARTED.
        val adapter = CusFragmentPagerAdapter(childFragmentManager,
                FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT, tabBeans)
        binding.vpWork.adapter = adapter
        // The indicator receives the same tabBeans list as the adapter, so titles and pages line
        // up by index.
        binding.indicator.bindViewPager(requireActivity(), binding.vpWork, tabBeans){
            onPageSelected(it)
        }
        // The sticky request reached onEvent at registration, before these tabs existed.
        EventBus.getDefault().getStickyEvent(MainMineShowEvent::class.java)?.let { onEvent(it) }
    }

    // Nothing to do when the user switches tabs.
    private fun onPageSelected(pos: Int) {

    }

    /**
     * Returns quietly when the fragment is detached or is hosted by an activity other than
     * MainActivity. Otherwise it switches to home first and then posts HomeScrollToTopEvent.
     */
    private fun scrollHomeToTop() {
        if (null == context) return
        if (null == activity) return
        val mainActivity = activity
        if (mainActivity is MainActivity) {
            mainActivity.switchToHome()
            EventBus.getDefault().post(HomeScrollToTopEvent())
        }
    }

    /**
     * A login triggers a fresh type check, so the tabs match the newly signed-in state.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun refreshType(userInfoRefreshEvent: LoginSuccessEvent) {
        viewModel.loadTypeData()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun refreshUserInfo(userInfoRefreshEvent: RefreshUserInfoEvent) {
        // The reload is started through lifecycleScope, so it does not run once that scope has
        // been cancelled.
        lifecycleScope.launch {
            viewModel.loadTypeData()
        }
    }

    /**
     * Sticky, so the last MainMineShowEvent is delivered on registration, and setupTabs applies it
     * again once the tabs exist. If that type has no tab, pos is -1 and the current page is kept.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    fun onEvent(event: MainMineShowEvent) {
        val pos = indexOfTarget(event.workType)
        if (pos > -1) {
            binding.vpWork.currentItem = pos
            // The sticky event is removed only on a match. A request that finds no tab stays
            // pending, so a later setupTabs that adds the tab can still honour it.
            EventBus.getDefault().removeStickyEvent(event)
        }
    }

    // Position of the tab that lists works of the given target type, or -1 if there is none.
    private fun indexOfTarget(target: Int): Int {
        // Each branch maps a target type to one works fragment class and returns the first tab
        // holding that class. Some types share a tab: both face swap types use the swap tab, video
        // and DIY video use the video tab, and image and background use the image tab. With tabs
        // All, swap and video, TARGET_DIY_AI_VIDEO gives 2. The All tab is never returned.
        if (target == TargetType.TARGET_AI_FACE_SWAP.value) {
            tabBeans.forEachIndexed { index, bean ->
                if (bean.target == AISwapWorksFragment::class.java.name) {
                    return index
                }
            }
            return -1
        }
        if (target == TargetType.TARGET_AI_FACE_CUSTOM_SWAP.value) {
            tabBeans.forEachIndexed { index, bean  ->
                if (bean.target == AISwapWorksFragment::class.java.name) {
                    return index
                }
            }
            return -1
        }
        if (target == TargetType.TARGET_AI_FILTER.value) {
            tabBeans.forEachIndexed { index, bean  ->
                if (bean.target == AIFilterWorksFragment::class.java.name) {
                    return index
                }
            }
            return -1
        }
        if (target == TargetType.TARGET_AI_PHOTO.value) {
            tabBeans.forEachIndexed { index, bean  ->
                if (bean.target == AIPhotoWorksFragment::class.java.name) {
                    return index
                }
            }
            return -1
        }
        if (target == TargetType.TARGET_AI_VIDEO.value) {
            tabBeans.forEachIndexed { index, bean  ->
                if (bean.target == AIVideoWorksFragment::class.java.name) {
                    return index
                }
            }
            return -1
        }
        if (target == TargetType.TARGET_DIY_AI_VIDEO.value) {
            tabBeans.forEachIndexed { index, bean  ->
                if (bean.target == AIVideoWorksFragment::class.java.name) {
                    return index
                }
            }
            return -1
        }
        if (target == TargetType.TARGET_AI_DANCING.value) {
            tabBeans.forEachIndexed { index, bean  ->
                if (bean.target == AIDancingWorksFragment::class.java.name) {
                    return index
                }
            }
            return -1
        }
        if (target == TargetType.TARGET_BABY_PREDICTION.value) {
            tabBeans.forEachIndexed { index, bean  ->
                if (bean.target == AIBabyPredictionWorksFragment::class.java.name) {
                    return index
                }
            }
            return -1
        }
        if (target == TargetType.TARGET_AI_HAIR.value) {
            tabBeans.forEachIndexed { index, bean  ->
                if (bean.target == AIHairWorksFragment::class.java.name) {
                    return index
                }
            }
            return -1
        }
        if (target == TargetType.TARGET_AI_CLOTHES.value) {
            tabBeans.forEachIndexed { index, bean  ->
                if (bean.target == AIClothesWorksFragment::class.java.name) {
                    return index
                }
            }
            return -1
        }
        if (target == TargetType.TARGET_AI_IMAGE.value || target == TargetType.TARGET_AI_BACKGROUND.value) {
            tabBeans.forEachIndexed { index, bean  ->
                if (bean.target == AIImageWorksFragment::class.java.name) {
                    return index
                }
            }
            return -1
        }
        if (target == TargetType.TARGET_AI_TXT2IMAGE.value) {
            tabBeans.forEachIndexed { index, bean  ->
                if (bean.target == AITxt2ImgWorksFragment::class.java.name) {
                    return index
                }
            }
            return -1
        }
        if (target == TargetType.TARGET_AI_EXPAND_IMAGE.value) {
            tabBeans.forEachIndexed { index, bean  ->
                if (bean.target == AIExpandImgWorksFragment::class.java.name) {
                    return index
                }
            }
            return -1
        }
        // Any type not listed above gets -1, even when tabs exist.
        return -1
    }

    /**
     * With smoothScroll true the pager animates to the page instead of jumping.
     */
    private fun selectTab(pos: Int, smoothScroll: Boolean) {
        binding?.vpWork?.setCurrentItem(pos, smoothScroll)
    }

    /**
     * Reloads the type check unconditionally, unlike the result handlers below, which reload only
     * when a tab is missing.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun refreshWorkList(refreshWorkListEvent: RefreshWorkListEvent) {
        viewModel.loadTypeData()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(bean: AIFaceSwapTask) {
        // Both face swap types resolve to the same swap tab, so the two lookups are either both
        // found or both -1. The reload therefore happens exactly when the swap tab is missing.
        val indexSwap = indexOfTarget(TargetType.TARGET_AI_FACE_SWAP.value)
        val indexCustomSwap = indexOfTarget(TargetType.TARGET_AI_FACE_CUSTOM_SWAP.value)
        if (indexSwap != -1 && indexCustomSwap != -1) {
            return
        }
        viewModel.loadTypeData()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(bean: AIDrawData) {
        // A filter result reloads the type check only when no filter tab exists yet.
        val index = indexOfTarget(TargetType.TARGET_AI_FILTER.value)
        if (index != -1) {
            return
        }
        viewModel.loadTypeData()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(bean: AIImageData) {
        // Image and background share the image tab, while text-to-image and expansion each have
        // their own tab. The reload is skipped only if all three tabs exist. For example, with
        // image and text-to-image tabs but no expansion tab, expandIndex is -1 and the types are
        // reloaded.
        val imageIndex = indexOfTarget(TargetType.TARGET_AI_IMAGE.value)
        val backgroundIndex = indexOfTarget(TargetType.TARGET_AI_BACKGROUND.value)
        val txt2imageIndex = indexOfTarget(TargetType.TARGET_AI_TXT2IMAGE.value)
        val expandIndex = indexOfTarget(TargetType.TARGET_AI_EXPAND_IMAGE.value)
        if (imageIndex != -1 && backgroundIndex != -1 && txt2imageIndex != -1 && expandIndex != -1) {
            return
        }
        viewModel.loadTypeData()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(bean: AIBabyData) {
        // Same pattern as the filter handler: a reload happens only while the matching tab is
        // absent.
        val index = indexOfTarget(TargetType.TARGET_BABY_PREDICTION.value)
        if (index != -1) {
            return
        }
        viewModel.loadTypeData()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(bean: AIHairData) {
        val index = indexOfTarget(TargetType.TARGET_AI_HAIR.value)
        if (index != -1) {
            return
        }
        viewModel.loadTypeData()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(bean: AIClothesData) {
        val index = indexOfTarget(TargetType.TARGET_AI_CLOTHES.value)
        if (index != -1) {
            return
        }
        viewModel.loadTypeData()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(bean: AIPhotoTask) {
        // A photo result reloads the type check only when no photo tab exists yet.
        val index = indexOfTarget(TargetType.TARGET_AI_PHOTO.value)
        if (index != -1) {
            return
        }
        viewModel.loadTypeData()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(bean: AIVideoTask) {
        // Video and DIY video share the video tab, so the reload happens exactly when that tab is
        // missing.
        val videoIndex = indexOfTarget(TargetType.TARGET_AI_VIDEO.value)
        val customVideoIndex = indexOfTarget(TargetType.TARGET_DIY_AI_VIDEO.value)
        if (videoIndex != -1 && customVideoIndex != -1) {
            return
        }
        viewModel.loadTypeData()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(bean: AIDancingTask) {
        // A dancing result reloads the type check only when no dancing tab exists yet.
        val index = indexOfTarget(TargetType.TARGET_AI_DANCING.value)
        if (index != -1) {
            return
        }
        viewModel.loadTypeData()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun taskCompleteEvent(bean: TaskCompleteEvent) {
        // Unlike the result handlers, a completed task whose type has no tab causes no reload and
        // no page change. When the tab is already showing, the pager is left alone; otherwise it
        // scrolls smoothly to that tab.
        val index = indexOfTarget(bean.type)
        if (index > -1) {
            val current = binding?.vpWork?.currentItem
            if (current == index) {
                return
            }
            selectTab(index, true)
        }
    }

}
