/*
 * Ad event with its type fixed to Interstitial_ad; it passes action, scene and the optional
 * function, duration and template up to AdEvent.
 */
package com.veldevik.app.bean.event

data class InterstitialAdEvent(
    override val action: AdAction,
    override val scene: AdScene,
    override val function: AdFuncType? = null,
    override val duration: Int = 0,
    override val template: String? = null,
) : AdEvent(type = AdType.Interstitial_ad, action = action,scene = scene,function=function,duration = duration,template=template)
