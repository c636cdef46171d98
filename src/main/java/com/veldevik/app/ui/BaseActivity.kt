package com.veldevik.app.ui

import android.content.pm.PackageManager
import android.os.Bundle
import com.veldevik.app.mvp.view.BaseView

/**
 * A screen that is its own BaseView: it is the host that MainFunctionJumpDispatcher starts the next
 * screen from. getLayoutId, when not 0, is set as the content view. A permission request's answer
 * comes back through onPermissionsGranted / onPermissionsDenied.
 */
open class BaseActivity : SimpleActivity(), BaseView {

    protected open fun getLayoutId(): Int = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val layoutId = getLayoutId()
        if (layoutId != 0) setContentView(layoutId)
    }

    override fun getHost(): Any = this

    /** Screens that explain a denied permission override this. */
    override fun onPermissionDenied(permissions: List<String>) {}

    open fun onPermissionsGranted(requestCode: Int, permissions: Array<String>) {}

    open fun onPermissionsDenied(requestCode: Int, permissions: Array<String>) {}

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        val denied = permissions.filterIndexed { i, _ -> grantResults.getOrNull(i) != PackageManager.PERMISSION_GRANTED }
        if (denied.isEmpty()) onPermissionsGranted(requestCode, permissions)
        else onPermissionsDenied(requestCode, denied.toTypedArray())
    }
}
