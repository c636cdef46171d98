package com.veldevik.app.ui.vm

import com.veldevik.app.net.ApiKotlin
import com.veldevik.app.net.NetManager

/** The backend, for view models, services and extensions. */
fun apiService(): ApiKotlin = NetManager.getInstance().apiKotlin
