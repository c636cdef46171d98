package com.veldevik.app.ui

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.Fragment
import com.google.gson.Gson
import com.veldevik.app.App
import com.veldevik.app.bean.http.UserBean
import com.veldevik.app.mvp.view.BaseView
import com.veldevik.app.ui.activity.LoginActivity208
import com.veldevik.app.util.sp.SPUtil

/**
 * The signed-in user (saved in the app's preferences) and the navigation helpers. A screen opened
 * with needLogin while no user is saved is not opened: LoginActivity208 is, with the screen as its
 * jumpTarget (and the request code as jumpTarget_code), and it opens the screen after the login.
 * A host is an Activity, a Fragment (also a DialogFragment), a BaseView (its getHost()) or a Context.
 */
object LoginLogic {

    private const val PREFS_NAME = "login_logic"
    private const val KEY_USER = "user"
    private const val JUMP_TARGET_KEY = "jumpTarget"
    private const val JUMP_TARGET_CODE_KEY = "jumpTarget_code"

    private var user: UserBean? = null
    private var loaded = false

    private fun prefs() = App.instance.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)

    @JvmStatic
    @Synchronized
    fun getUser(): UserBean? {
        if (!loaded) {
            user = prefs().getString(KEY_USER, null)?.let { Gson().fromJson(it, UserBean::class.java) }
            loaded = true
        }
        return user
    }

    /** Saves the user returned by a user-info refresh (and by login); null is ignored. */
    @JvmStatic
    @Synchronized
    fun saveUserInfo(userBean: UserBean?) {
        userBean ?: return
        user = userBean
        loaded = true
        prefs().edit().putString(KEY_USER, Gson().toJson(userBean)).apply()
    }

    /** Saves the user of a successful login; from then on no visitor login runs on its own (IS_FIRST_LOGIN). */
    @JvmStatic
    fun login(userBean: UserBean?) {
        userBean ?: return
        saveUserInfo(userBean)
        SPUtil.getInstance().put("IS_FIRST_LOGIN", false)
    }

    @JvmStatic
    @Synchronized
    fun clearUser() {
        user = null
        loaded = true
        prefs().edit().remove(KEY_USER).apply()
    }

    /** The saved user's id, 0 when there is none. */
    @JvmStatic
    fun getUserId(): Long = getUser()?.id?.toLong() ?: 0L

    /** The value a web form's custom field carries to tell who sends it: the user's id. */
    @JvmStatic
    fun getCustomFieldValue(): String = getUserId().toString()

    @JvmStatic
    fun isLogin(): Boolean = getUser() != null

    @JvmStatic
    fun isVip(): Boolean = getUser()?.is_vip == 1

    @JvmStatic
    fun getToken(): String = getUser()?.token ?: ""

    @JvmStatic
    fun getUUID(): String = getUser()?.uuid ?: ""

    /** Opens cls; with needLogin and no user, LoginActivity208 instead (see the class comment). */
    @JvmStatic
    @JvmOverloads
    fun startActivity(host: Any?, cls: Class<*>, bundle: Bundle? = null, needLogin: Boolean = false, flags: Int = 0) {
        if (needLogin && !isLogin()) {
            startLogin(host, cls, bundle, 0, null)
            return
        }
        val context = contextOf(host) ?: return
        val intent = Intent(context, cls)
        bundle?.let { intent.putExtras(it) }
        if (flags != 0) intent.addFlags(flags)
        launch(host, intent, null)
    }

    /** Opens cls for a result; with needLogin and no user, LoginActivity208 for that request code. */
    @JvmStatic
    fun startForResult(host: Any?, cls: Class<*>, bundle: Bundle?, needLogin: Boolean, requestCode: Int) {
        if (needLogin && !isLogin()) {
            startLogin(host, cls, bundle, requestCode, requestCode)
            return
        }
        val context = contextOf(host) ?: return
        val intent = Intent(context, cls)
        bundle?.let { intent.putExtras(it) }
        launch(host, intent, requestCode)
    }

    /**
     * Opens the page that a web page names by its class (the full name, or the part after the
     * app's package); cancelAuth opens it without the login check. False when there is no such page.
     */
    @JvmStatic
    fun jumpAndroidPage(activity: Activity?, code: String?, cancelAuth: Boolean): Boolean {
        if (activity == null || code.isNullOrEmpty()) return false
        val name = if (code.startsWith(".")) activity.packageName + code else code
        val cls = try {
            Class.forName(name)
        } catch (e: ClassNotFoundException) {
            return false
        }
        if (!Activity::class.java.isAssignableFrom(cls)) return false
        startActivity(activity, cls, null, !cancelAuth)
        return true
    }

    private fun startLogin(host: Any?, target: Class<*>, bundle: Bundle?, targetCode: Int, requestCode: Int?) {
        val context = contextOf(host) ?: return
        val intent = Intent(context, LoginActivity208::class.java)
        bundle?.let { intent.putExtras(it) }
        intent.putExtra(JUMP_TARGET_KEY, target)
        intent.putExtra(JUMP_TARGET_CODE_KEY, targetCode)
        launch(host, intent, requestCode)
    }

    private fun contextOf(host: Any?): Context? = when (host) {
        is Fragment -> host.context
        is Context -> host
        is BaseView -> contextOf(host.getHost())
        else -> null
    }

    @Suppress("DEPRECATION")
    private fun launch(host: Any?, intent: Intent, requestCode: Int?) {
        when (host) {
            is Fragment -> if (requestCode != null) host.startActivityForResult(intent, requestCode) else host.startActivity(intent)
            is Activity -> if (requestCode != null) host.startActivityForResult(intent, requestCode) else host.startActivity(intent)
            is Context -> host.startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
            is BaseView -> launch(host.getHost(), intent, requestCode)
        }
    }
}
