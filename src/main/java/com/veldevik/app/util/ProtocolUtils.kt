/*
 * Formats the login agreement sentence from string resources. Each of the two names inside it then
 * becomes a ClickableSpan, and tapping one opens WebActivity at the backend base url plus a page
 * name.
 */
package com.veldevik.app.util

import android.graphics.Color
import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.View
import android.widget.TextView
import com.veldevik.app.R
import com.veldevik.app.net.NetManager
import com.veldevik.app.ui.LoginLogic
import com.veldevik.app.ui.activity.WebActivity

/** The agreement line of the login screens. */
object ProtocolUtils {

    /**
     * Shows "you agree to the user agreement and the privacy policy"; each of the two names opens
     * its page (served by the backend) in WebActivity.
     */
    fun setupProtocolText(textView: TextView) {
        val context = textView.context
        val agreement = context.getString(R.string.user_agreement)
        val privacy = context.getString(R.string.privacy_policy)
        val text = SpannableString(context.getString(R.string.login_protocol, agreement, privacy))
        link(text, agreement, "agreement.html")
        link(text, privacy, "privacy.html")
        textView.text = text
        // Without LinkMovementMethod the TextView would not pass taps to the ClickableSpans. The
        // transparent highlight colour removes the tint drawn on a tapped span.
        textView.movementMethod = LinkMovementMethod.getInstance()
        textView.highlightColor = Color.TRANSPARENT
    }

    private fun link(text: SpannableString, name: String, page: String) {
        // Only the first occurrence of the name is linked. If the formatted text does not contain
        // the name, that part of the sentence stays plain.
        val start = text.indexOf(name)
        if (start < 0) return
        text.setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) {
                val bundle = Bundle().apply { putString(WebActivity.EXTRA_PARAM_KEY, NetManager.getInstance().baseUrl + page) }
                LoginLogic.startActivity(widget.context, WebActivity::class.java, bundle)
            }
        }, start, start + name.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
    }
}
