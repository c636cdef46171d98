/*
 * Splash ad event whose scene and function are fixed to launch and whose template is null; callers
 * give only action and duration.
 */
package com.veldevik.app.bean.event

data class SplashAdEvent(
    override val action: AdAction,
    override val duration: Int = 0
) : AdEvent(type = AdType.splash_ad, action = action,scene = AdScene.launch,function=AdFuncType.launch,duration = duration,template=null)
