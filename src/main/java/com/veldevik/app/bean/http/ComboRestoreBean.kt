/*
 * Holds one combo's purchase data as a serializable record, with helpers that classify it by
 * period code and subscription flag.
 */
package com.veldevik.app.bean.http

import java.io.Serializable

/**
 * Only currency_identify, gpPrice, gpTrialPrice and product_name can be reassigned; the first
 * three default to USD, 0.0 and 0.0 when omitted.
 */
data class ComboRestoreBean(
    val buy_count: Int,
    val charge_size: Int,
    val combo_type_id: Int,
    val cornerimage: String,
    var currency_identify: String? = "USD",
    val cycle: String,
    val cycle_on: Int,
    val description: String,
    val extra: String,
    val first_discount_buy: Int,
    val give_gold: Int,
    val country: String,
    val hint1: String,
    val hint2: String,
    val hint3: String,
    val hint4: String,
    val hint5: String,
    val id: Int,
    val ios_pid: String,
    val is_sub: Int,
    val is_weaken: Int,
    val lang: String,
    val m_price: String,
    val price: Double,
    val product_type_id: Int,
    val sandbox_expire: Int,
    val sort: Int,
    val sub_title: String,
    val subscript: String,
    val title: String,
    val trial_price: String,
    val vip_expire: Int,
    val vip_unit: Int,
    val countdown: Int,
    val pop_type: Int,
    val trial_deduction_time: Int,
    var gpPrice: Double = 0.0,
    var gpTrialPrice: Double = 0.0,
    var product_name: String?,
) : Serializable {

    /**
     * Each period check compares combo_type_id with one fixed code (1 monthly, 7 weekly, 6
     * lifetime, 5 yearly), so any other id makes all four false.
     */
    fun isMonthlyCombo(): Boolean {
        return combo_type_id == 1
    }

    fun isWeeklyCombo(): Boolean {
        return combo_type_id == 7
    }

    fun isLifeTimeCombo(): Boolean {
        return combo_type_id == 6
    }

    fun isYearlyCombo(): Boolean {
        return combo_type_id == 5
    }

    /**
     * Only is_sub equal to 1 counts as auto-charging; any other value returns false.
     */
    fun isAutoCharge(): Boolean {
        return is_sub == 1
    }
}
