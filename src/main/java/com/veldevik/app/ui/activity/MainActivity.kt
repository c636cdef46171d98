/*
 * Hosts five tab fragments in one container and switches between them by fragment tag. A tab's
 * fragment is added on its first visit and only hidden or shown afterwards, so each tab keeps its
 * state. The launching or new intent chooses the tab: the works extra opens the profile, and
 * otherwise the first launch opens home. After setup the presenter checks the visitor login,
 * uploads analytics and loads the start config, then calls back into the view methods here;
 * onHomeLoaded chains the combo list and the version and marketing load.
 */
package com.veldevik.app.ui.activity

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import com.veldevik.app.R
import com.veldevik.app.bean.PushActionData
import com.veldevik.app.bean.event.ChannelDialogConfigData
import com.veldevik.app.bean.event.FirebasePushEvent
import com.veldevik.app.bean.event.MainMineShowEvent
import com.veldevik.app.bean.http.DiscountComboBean
import com.veldevik.app.bean.http.IDPhotoTemplateType
import com.veldevik.app.bean.http.MaterialBean
import com.veldevik.app.bean.http.TemplateBean
import com.veldevik.app.databinding.ActivityMainBinding
import com.veldevik.app.mvp.contract.MainContracat
import com.veldevik.app.mvp.presenter.MainPresenter
import com.veldevik.app.ui.BaseMvpKotlinActivity
import com.veldevik.app.ui.dialog.DialogHomeActivity
import com.veldevik.app.ui.dialog.DiscountComboDialog
import com.veldevik.app.ui.fragment.MainSwapTemplateFragment
import com.veldevik.app.ui.fragment.home.HomeSwapFragment
import com.veldevik.app.ui.fragment.home.MainAIFunctionFragment
import com.veldevik.app.ui.fragment.home.MainAIToolsFragment
import com.veldevik.app.ui.fragment.home.MainProfileFragment
import com.veldevik.app.ui.mainSceneMQ.MainSceneMQ
import org.greenrobot.eventbus.EventBus
import java.io.Serializable

/**
 * The main screen: a tab host for the home templates, the face-swap templates by kind, the AI
 * functions (AI play), the AI tools and the profile (works and favourites).
 * The extra main_show_works_by_type opens the profile's works on that type. It shows what
 * MainPresenter hands it: the discount combo, the version and marketing dialog, and the push
 * targets.
 */
class MainActivity : BaseMvpKotlinActivity<ActivityMainBinding, MainPresenter>(),
    MainContracat.View {

    companion object {
        /**
         * openMainWorks puts the TargetType under this key.
         */
        const val SHOW_WORKS_BY_TYPE = "main_show_works_by_type"
        /**
         * These tags are both the fragment tags in the FragmentManager and the keys of tabs().
         */
        private const val TAB_HOME = "tab_home"
        private const val TAB_SWAP = "tab_swap"
        private const val TAB_PLAY = "tab_play"
        private const val TAB_TOOLS = "tab_tools"
        private const val TAB_PROFILE = "tab_profile"
    }

    override fun createPresenter() {
        // A presenter is created only when none is set, so repeated calls keep the same one.
        if (presenter == null) {
            presenter = MainPresenter()
        }
    }

    override fun inflateBinding(): ActivityMainBinding = ActivityMainBinding.inflate(layoutInflater)

    override fun initView() {
        super.initView()
        binding.apply {
            tabHome.indicatorTitle.setText(R.string.main_tab_home)
            tabSwap.indicatorTitle.setText(R.string.faceswap)
            tabPlay.indicatorTitle.setText(R.string.main_tab_play)
            tabTools.indicatorTitle.setText(R.string.main_tab_tools)
            tabProfile.indicatorTitle.setText(R.string.main_tab_profile)
            tabHome.root.setOnClickListener { switchToHome() }
            tabSwap.root.setOnClickListener { showTab(TAB_SWAP) }
            tabPlay.root.setOnClickListener { showTab(TAB_PLAY) }
            tabTools.root.setOnClickListener { showTab(TAB_TOOLS) }
            tabProfile.root.setOnClickListener { showTab(TAB_PROFILE) }
        }
        // On the first launch the works extra takes precedence over home.
        if (!showWorksByType(intent)) {
            switchToHome()
        }
        getPresenter().apply {
            checkVisitorLogin()
            uploadAnalytics()
            loadConfigOnStart()
        }
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // The result is ignored; without the extra the current tab stays.
        showWorksByType(intent)
    }

    fun switchToHome() {
        showTab(TAB_HOME)
    }

    /**
     * MyWorksFragment picks the type's tab from the sticky MainMineShowEvent.
     */
    private fun showWorksByType(intent: Intent?): Boolean {
        if (intent?.hasExtra(SHOW_WORKS_BY_TYPE) != true) return false
        // Posted sticky so the profile's fragment still receives it when it is created after the
        // post, as on the first visit to the profile tab.
        EventBus.getDefault().postSticky(MainMineShowEvent(intent.getIntExtra(SHOW_WORKS_BY_TYPE, 0)))
        showTab(TAB_PROFILE)
        return true
    }

    private fun showTab(tag: String) {
        val fm = supportFragmentManager
        val transaction = fm.beginTransaction()
        // Hides every other tab that has already been added; tabs never visited have no fragment
        // and are skipped.
        for (other in tabs().keys) {
            if (other != tag) fm.findFragmentByTag(other)?.let { transaction.hide(it) }
        }
        val shown = fm.findFragmentByTag(tag)
        if (shown == null) {
            // Any tag not matched above gets the profile fragment.
            val page: Fragment = when (tag) {
                TAB_HOME -> MainSwapTemplateFragment.newInstance(0)
                TAB_SWAP -> HomeSwapFragment()
                TAB_PLAY -> MainAIFunctionFragment()
                TAB_TOOLS -> MainAIToolsFragment()
                else -> MainProfileFragment()
            }
            transaction.add(R.id.fragment_container, page, tag)
        } else {
            transaction.show(shown)
        }
        // Committed synchronously, so the next switch's findFragmentByTag already sees a newly
        // added fragment; state loss is allowed, so a switch after the state is saved does not
        // throw.
        transaction.commitNowAllowingStateLoss()
        // Only the shown tab's indicator ends up selected.
        tabs().forEach { (name, tab) -> tab.root.isSelected = name == tag }
    }

    /**
     * The map is built anew from the binding on each call, in the order listed.
     */
    private fun tabs() = binding.run {
        mapOf(TAB_HOME to tabHome, TAB_SWAP to tabSwap, TAB_PLAY to tabPlay, TAB_TOOLS to tabTools, TAB_PROFILE to tabProfile)
    }

    override fun getContext(): Context = this

    /** The AI play tab shows once the home has loaded. */
    override fun showPlayingTab() {
        binding.tabPlay.root.visibility = View.VISIBLE
    }

    /**
     * After the visitor check the pop-ups are loaded: the home pop-ups, then the version and
     * marketing dialog.
     */
    override fun onHomeLoaded() {
        getPresenter().loadVipList()
        getPresenter().loadVersionAndMarketing()
    }

    override fun onSplashFinished() {
    }

    override fun onMarketingEnd() {
    }

    override fun onChannelDialog(data: ChannelDialogConfigData) {
        // Without a version bean no dialog shows.
        val version = data.versionBean ?: return
        // An is_renew above zero makes the dialog non-cancelable and finishes the main screen
        // after confirm; zero or below leaves it dismissible.
        AlertDialog.Builder(this)
            .setTitle(R.string.warm_reminder)
            .setMessage(R.string.main_new_version)
            .setCancelable(version.is_renew <= 0)
            .setPositiveButton(R.string.confirm) { _, _ ->
                // The app's store page; a forced update also leaves the home.
                runCatching { startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=$packageName"))) }
                // The store launch is wrapped in runCatching, so a failed launch still reaches
                // this finish.
                if (version.is_renew > 0) finish()
            }
            .show()
    }

    override fun showDiscountCombo(combo: DiscountComboBean) {
        DiscountComboDialog().apply {
            discountComboBean = combo
            // The first combo is preselected; this is null when the list is empty or missing.
            comboBean = combo.combos?.firstOrNull()
        }.show(supportFragmentManager, "discount_combo")
    }

    /** The home pop-ups wait in MainSceneMQ and show one at a time. */
    override fun showVipComboList(combos: List<DiscountComboBean>) {
        // Each combo becomes its own dialog in the queue, and showNext starts the first one.
        combos.forEach { MainSceneMQ.getInstance().add(DialogHomeActivity.newInstance(it)) }
        MainSceneMQ.getInstance().showNext(this)
    }

    override fun showMaterial(material: MaterialBean, pushActionData: PushActionData) {
        openPushTarget(AIVideoHorizontalPreviewActivity::class.java, material,
            FirebasePushEvent(materialBean = material, pushActionData = pushActionData))
    }

    override fun showIdPhoto(template: IDPhotoTemplateType, pushActionData: PushActionData) {
        openPushTarget(AIPhotoHorizontalPreviewActivity::class.java, template,
            FirebasePushEvent(photoTemplate = template, pushActionData = pushActionData))
    }

    override fun showTemplate(template: TemplateBean, pushActionData: PushActionData) {
        openPushTarget(TemplateSwapHorizontalPreviewActivity::class.java, template,
            FirebasePushEvent(swapTemplate = template, pushActionData = pushActionData))
    }

    /**
     * A pushed template opens its preview screen with the one template as the list and the push
     * as "notify_template_event".
     */
    private fun openPushTarget(screen: Class<*>, item: Serializable, event: FirebasePushEvent) {
        // The list holds a single item, so the preview screen reads it like a normal template
        // list.
        startActivity(
            Intent(this, screen)
                .putExtra("extra_data", arrayListOf(item))
                .putExtra("notify_template_event", event)
        )
    }
}
