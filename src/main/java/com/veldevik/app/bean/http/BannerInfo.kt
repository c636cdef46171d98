/*
 * Pairs a mutable list of BannerItem entries with one Special value.
 */
package com.veldevik.app.bean.http

data class BannerInfo(val list: MutableList<BannerItem>, val special: Special)
