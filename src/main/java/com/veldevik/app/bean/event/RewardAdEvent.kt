/*
 * Ad event with its type fixed to rewarded_ad; action and scene are required, function and
 * template default to null, and duration to 0.
 */
package com.veldevik.app.bean.event

data class RewardAdEvent(
    override val action: AdAction,
    override val scene: AdScene,
    override val function: AdFuncType? = null,
    override val duration: Int = 0,
    override val template: String? = null,
) : AdEvent(type = AdType.rewarded_ad, action = action,scene = scene,function=function,duration = duration,template=template)
