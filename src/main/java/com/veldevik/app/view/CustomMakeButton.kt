/*
 * A ConstraintLayout that inflates its generated binding layout into itself during construction,
 * then sets the label text from a string resource.
 */
package com.veldevik.app.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import com.veldevik.app.R
import com.veldevik.app.databinding.LayoutCustomMakeButtonBinding

class CustomMakeButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {
    /**
     * The binding's static inflate(LayoutInflater, ViewGroup, Boolean) is found by reflection and
     * invoked with a null receiver; passing true attaches the inflated layout as a child of this
     * view.
     */
    val mBind: LayoutCustomMakeButtonBinding =
        LayoutCustomMakeButtonBinding::class.java.getMethod(
            "inflate", LayoutInflater::class.java, ViewGroup::class.java, Boolean::class.java
        ).invoke(null, LayoutInflater.from(getContext()), this, true) as LayoutCustomMakeButtonBinding

    /**
     * Runs after mBind is initialised, because property initialisers and init blocks execute in
     * declaration order.
     */
    init {
        mBind.tvFreeCreate.text = context.getString(R.string.free_to_make)
    }
}
