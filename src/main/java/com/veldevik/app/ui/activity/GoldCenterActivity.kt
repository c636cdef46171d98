/*
 * Shows the user's gold balance and the gold cost of each type, and links to the history page, a
 * rewarded ad and the purchase dialog. Three LiveData streams write the same balance label. The
 * two that follow a gain (after a purchase, after an ad reward) also set RESULT_OK, so a caller
 * waiting on memberRequestCode learns that gold rose even if the user leaves with back. The reward
 * manager is created on the first ad tap and reused afterwards.
 */
package com.veldevik.app.ui.activity

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.view.ViewCompat
import androidx.viewbinding.ViewBinding
import com.veldevik.app.R
import com.veldevik.app.bean.BuyVipEvent
import com.veldevik.app.common.ad.MaxRewardManager
import com.veldevik.app.common.ext.goldTypeIconAndName
import com.veldevik.app.ui.BaseKotlinVMActivity
import com.veldevik.app.ui.LoginLogic
import com.veldevik.app.ui.dialog.DialogCoinPurchase
import com.veldevik.app.ui.dialog.DialogGoldDescription
import com.veldevik.app.ui.vm.GoldCenterViewModel

/**
 * The gold centre (GoldCenterViewModel): the user's gold, what each kind of make costs, the gold
 * history, gold for a rewarded ad (addGold) and buying gold (DialogCoinPurchase). Opened for a
 * result by the gold helpers (openGoldPage, rechargeGold) with the BuyVipEvent of the make; it
 * answers RESULT_OK once the gold has grown.
 */
class GoldCenterActivity : BaseKotlinVMActivity<GoldCenterViewModel, ViewBinding>() {

    private lateinit var goldNum: TextView
    private var rewardManager: MaxRewardManager? = null

    companion object {
        const val EXTRA_VIP_EVENT = "extra_param_key"

        /** Opens the gold centre for a result under the event's request code (login first). */
        @JvmStatic
        fun start(activity: Activity, vipEvent: BuyVipEvent?) {
            val bundle = android.os.Bundle()
            vipEvent?.let { bundle.putSerializable(EXTRA_VIP_EVENT, it) }
            // A null event puts nothing in the bundle and uses request code 0.
            LoginLogic.startForResult(activity, GoldCenterActivity::class.java, bundle, true, vipEvent?.memberRequestCode ?: 0)
        }
    }

    override fun inflateBinding(): ViewBinding {
        val root = layoutInflater.inflate(R.layout.activity_gold_center, null)
        return ViewBinding { root }
    }

    override fun initView() {
        initBinding(binding)
        val root = binding.root
        goldNum = ViewCompat.requireViewById(root, R.id.tv_gold_num)
        ViewCompat.requireViewById<View>(root, R.id.iv_back).setOnClickListener { finish() }
        ViewCompat.requireViewById<View>(root, R.id.tv_gold_detail).setOnClickListener {
            startActivity(Intent(this, GoldDetailActivity::class.java))
        }
        ViewCompat.requireViewById<View>(root, R.id.tv_buy).setOnClickListener {
            DialogCoinPurchase.newInstance { viewModel.getCurrentGoldAfterBuy() }
                .show(supportFragmentManager, "coin_purchase")
        }
        ViewCompat.requireViewById<View>(root, R.id.tv_gold_ad).setOnClickListener {
            // Created on the first tap and kept in the field, so later taps reuse the same
            // manager.
            val manager = rewardManager ?: MaxRewardManager(this).also { rewardManager = it }
            manager.requestAndShow(onReward = { viewModel.addGold() })
        }
        // Balance and cost list are both requested on open; their answers arrive through the
        // observers below.
        viewModel.getCurrentGold()
        viewModel.getGoldConfig()
    }

    override fun observeViewModel() {
        viewModel.currentGoldLiveData.observe(this) { goldNum.text = it.gold_num.toString() }
        viewModel.currentGoldAfterBuyLiveData.observe(this) {
            goldNum.text = it.gold_num.toString()
            // RESULT_OK is set but the page stays open; the caller receives it whenever the page
            // finishes.
            setResult(RESULT_OK)
        }
        viewModel.addCoin.observe(this) {
            goldNum.text = it.gold_num.toString()
            setResult(RESULT_OK)
        }
        viewModel.goldConfigs.observe(this) { configs ->
            val list = ViewCompat.requireViewById<LinearLayout>(binding.root, R.id.ll_content)
            // The rows are rebuilt on each emission, so earlier rows are dropped first.
            list.removeAllViews()
            for (conf in configs) {
                // A type that goldTypeIconAndName does not map (null) gets no row.
                val name = goldTypeIconAndName(conf.type)?.second ?: continue
                val row = TextView(this)
                row.text = getString(R.string.gold_cost_line, name, conf.num)
                // Padding is in raw pixels, 16 above and below.
                row.setPadding(0, 16, 0, 16)
                row.setOnClickListener {
                    DialogGoldDescription.newInstance(conf).show(supportFragmentManager, "gold_description")
                }
                list.addView(row)
            }
        }
        viewModel.errorLiveData.observe(this) { showToast(it) }
    }
}
