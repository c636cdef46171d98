/*
 * Picks per-version A/B test settings for the app and reports test groups to analytics. Group
 * assignments are read lazily from MMKV into two cached maps: one keyed by version code and one
 * for special tests. resolveVersionBucket normalises the version map and maps a version code to a
 * group. getVersionConfig then uses that group to pick a hard-coded config object from
 * versionConfigs. saveCurrentAbMark and reportSpecialAbTests send the cached groups as analytics
 * properties, and clear empties both caches so the next call reloads them from storage.
 */
package com.veldevik.app.common.abtest

import com.veldevik.app.App
import com.veldevik.app.common.ext.dp
import com.veldevik.app.common.utils.MMKVUtils
import com.veldevik.app.common.utils.TDAnalyticsUtil
import com.veldevik.app.util.SystemUtil
import com.veldevik.app.util.sp.SPUtil
import com.orhanobut.logger.Logger

object ABTestManager {

    // 204 版本的 AB 测试配置
    data class Version204(
        val vipEntryWidth: Int,
        val vipEntryHeight: Int,
        val pagEntryPath: String,
        val pagVipBtnPath: String?,
        val vipSkuRetention: Boolean,
        val pagSwapEntryPath: String?
    )

    // 207 版本的 AB 测试配置
    data class Version207(
        val vipPageUIChange: Boolean,
        val functionMakeBtnUIChange: Boolean,
        val userCenterJumpVipBtnUIChange: Boolean,
        val showHomeVipDialog: Boolean
    ) {
        companion object{
            const val CONFIG_VERSION_KEY: String = "config_version_207"
        }
    }

    // 210 版本的 AB 测试配置，首页相关
    data class Version210(
        val homeBannerRatio: Pair<Int, Int>,
        val homeUIChange: Boolean,
        val horizontalPreview: Boolean,
        val autoLoadNextType: Boolean
    ) {
        companion object{
            const val CONFIG_VERSION_KEY: String = "config_version_210"
        }
    }

    // 214 版本的 AB 测试配置，特殊卡片及bannerButton
    data class Version214(
        val homeCardSpecial: Boolean,
        val homeBannerButton: Boolean
    )

    // 216 版本的 AB 测试配置
    data class Version216(
        val secondTagChange: Boolean
    )

    // 217 版本的 AB 测试配置
    data class Version217(
        val aiToolsFragment: Boolean
    )

    // 分组 -> (版本号 -> 配置)
    private val versionConfigs: Map<String, Map<String, Any>> = mapOf(
        // 分组 0
        "0" to mapOf(
            "204" to Version204(
                vipEntryWidth = 65.dp,
                vipEntryHeight = 30.dp,
                pagEntryPath = "pag/home_big_vip_entry.pag",
                pagVipBtnPath = "pag/member_btn_scan_line.pag",
                vipSkuRetention = true,
                pagSwapEntryPath = "pag/home_big_vip_entry.pag"
            ),

            "207" to Version207(
                vipPageUIChange = true,
                functionMakeBtnUIChange = true,
                userCenterJumpVipBtnUIChange = true,
                showHomeVipDialog = false
            ),

            "210" to Version210(
                homeBannerRatio = Pair(375, 280),
                homeUIChange = true,
                horizontalPreview = true,
                autoLoadNextType = true
            ),

            "214" to Version214(
                homeCardSpecial = true,
                homeBannerButton = true
            ),

            "216" to Version216(
                secondTagChange = true
            ),

            "217" to Version217(
                aiToolsFragment = true
            )
        ),

        // 分组 1
        "1" to mapOf(
            "204" to Version204(
                vipEntryWidth = 52.dp,
                vipEntryHeight = 24.dp,
                pagEntryPath = "pag/home_vip_entry.pag",
                pagVipBtnPath = null,
                vipSkuRetention = false,
                pagSwapEntryPath = null
            ),

            "207" to Version207(
                vipPageUIChange = true,
                functionMakeBtnUIChange = true,
                userCenterJumpVipBtnUIChange = true,
                showHomeVipDialog = true
            ),

            "210" to Version210(
                homeBannerRatio = Pair(375, 311),
                homeUIChange = true,
                horizontalPreview = true,
                autoLoadNextType = true
            ),

            "214" to Version214(
                homeCardSpecial = true,
                homeBannerButton = true
            ),

            "216" to Version216(
                secondTagChange = false
            ),

            "217" to Version217(
                aiToolsFragment = false
            )
        )
    )

    /**
     * Maps version code to group number; empty means not yet loaded. Once resolveVersionBucket has
     * run it always holds at least "204" and "207", so it is not reloaded from MMKV until clear()
     * is called.
     */
    var versionAbTestSource: Map<String, Int> = emptyMap()
    /**
     * Maps special test id to group number, filled lazily from "KEY_SPECIAL_AB_TEST_1000". A
     * failed or empty load leaves it empty, so the next reader tries again.
     */
    var specialAbTests: Map<String, Int> = emptyMap()

    // 格式化AB测试条目
    private fun formatEntry(entry: Map.Entry<String, Int>): CharSequence {
        // An entry "3" to 1 becomes "3_1".
        return "${entry.key}_${entry.value}"
    }

    /**
     * Returns one of the VersionNNN objects or null, so callers must cast. Null comes back when
     * the group is neither "0" nor "1", or when the group has no entry for the version; for
     * example "218" resolves to group "1" but has no config there.
     */
    fun getVersionConfig(version: String): Any? {
        // Each call reloads lazily and normalises the same map, so versionKey and group come from
        // the same result.
        val versionKey = resolveVersionBucket(version).first
        val group = resolveVersionBucket(version).second
        return versionConfigs[group]?.get(versionKey)
    }

    fun joinSpecialAbTests(): String {
        if (specialAbTests.isEmpty()) {
            specialAbTests = try {
                MMKVUtils.getIntMap("KEY_SPECIAL_AB_TEST_1000")
            } catch (e: Exception) {
                e.printStackTrace()
                emptyMap()
            }
        }
        // Example: {"1" to 0, "5" to 1} gives "1_0,5_1", and an empty map gives an empty string.
        // Order follows the map's iteration order.
        return specialAbTests.entries
            .map(::formatEntry) // 使用辅助方法格式化条目
            .joinToString(",")
    }

    /**
     * The first element is always versionCode unchanged. The second is the stored group as text,
     * or "1" when the version has no stored group.
     */
    fun resolveVersionBucket(versionCode: String): Pair<String, String> {
        if (versionAbTestSource.isEmpty()) {
            versionAbTestSource = try {
                MMKVUtils.getIntMap("KEY_VERSION_AB_TEST_SOURCE")
            } catch (e: Exception) {
                e.printStackTrace()
                emptyMap()
            }
        }
        // Works on a copy and then replaces the field, so the loaded map itself is not modified in
        // place.
        val local = versionAbTestSource.toMutableMap()
        // Versions 204 and 207 fall back to group 0 when absent, instead of the default group 1
        // used below.
        if (!local.contains("204")) {
            local["204"] = 0
        }
        if (!local.contains("207")) {
            local["207"] = 0
        }
        // Example: stored {"210" to 1, "216" to 1} becomes {"210" to 0, "216" to 1, "204" to 0,
        // "207" to 0}. Then "210" resolves to group "0" and "217" to group "1".
        if (local.contains("210")) {
            // 已存在时强制归到分组 0
            local["210"] = 0
        }
        versionAbTestSource = local
        val selectIndex = versionAbTestSource[versionCode] ?: 1
        return Pair(versionCode, selectIndex.toString())
    }

    /**
     * Makes resolveVersionBucket, joinSpecialAbTests and both report methods reload from MMKV on
     * their next call.
     */
    fun clear() {
        versionAbTestSource = emptyMap()
        specialAbTests = emptyMap()
    }

    /**
     * Reads the cached map as it is, so the 204/207 defaults and the forced 210 group are present
     * only if resolveVersionBucket has run since the last load.
     */
    fun saveCurrentAbMark() {
        if (versionAbTestSource.isEmpty()) {
            versionAbTestSource = try {
                MMKVUtils.getIntMap("KEY_VERSION_AB_TEST_SOURCE")
            } catch (e: Exception) {
                e.printStackTrace()
                emptyMap()
            }
        }
        // 浅遍历 Map
        for ((key, value) in versionAbTestSource) {
            if (key != "204" &&
                key != "207"
            ) {
                // Each remaining version becomes a property such as "is_test_216" carrying its
                // group number.
                reportAbTest("is_test_$key",value)
            }
        }
        // When the running version code has no entry, nothing is written to "ab_test_mark".
        if (versionAbTestSource.contains(SystemUtil.getVersionCode(App.instance).toString())) {
            val currentAb = versionAbTestSource[SystemUtil.getVersionCode(App.instance).toString()] ?: 1
            // 保存当前版本所在的分组
            SPUtil.getInstance().put("ab_test_mark",currentAb)
            Logger.wtf("currentAb:$currentAb")
        }
    }

    /**
     * Exceptions from the analytics call are dropped, so one failed report does not stop the
     * caller's loop.
     */
    private fun reportAbTest(key: String, abVersion: Int) {
        try {
            TDAnalyticsUtil.reportProperty(key, abVersion)
        } catch (e: Exception) {
        }
    }

    fun reportSpecialAbTests() {
        if(specialAbTests.isEmpty()) {
            specialAbTests = try {
                MMKVUtils.getIntMap("KEY_SPECIAL_AB_TEST_1000")
            } catch (e: Exception) {
                e.printStackTrace()
                emptyMap()
            }
        }
        // 浅遍历 Map
        for ((key, value) in specialAbTests) {
            when (key) {
                "1" -> {
                    reportAbTest("is_test217_cover", value)
                }
            }
        }
    }

}
