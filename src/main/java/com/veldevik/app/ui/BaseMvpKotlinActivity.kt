package com.veldevik.app.ui

import android.os.Bundle
import androidx.viewbinding.ViewBinding
import com.veldevik.app.mvp.RxPresenter

/**
 * A screen with a view binding and an RxJava presenter. onCreate reads the parameters
 * (parseArguments; false closes the screen), sets the binding's root as content, creates the
 * presenter (createPresenter), attaches this screen to it as its view, then runs initView.
 * onDestroy ends the presenter.
 */
abstract class BaseMvpKotlinActivity<VB : ViewBinding, P : RxPresenter<*>> : BaseActivity() {

    @JvmField
    protected var presenter: P? = null

    lateinit var binding: VB
        private set

    fun getPresenter(): P = presenter!!

    protected abstract fun inflateBinding(): VB

    /** Sets presenter. */
    protected abstract fun createPresenter()

    /** Reads the launch parameters; bundle is the saved state. False finishes the screen. */
    protected open fun parseArguments(bundle: Bundle?): Boolean = true

    protected open fun initView() {}

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (!parseArguments(savedInstanceState)) {
            finish()
            return
        }
        binding = inflateBinding()
        setContentView(binding.root)
        createPresenter()
        @Suppress("UNCHECKED_CAST")
        (presenter as RxPresenter<Any>?)?.attachView(this)
        initView()
    }

    override fun onDestroy() {
        presenter?.onDestroy()
        super.onDestroy()
    }
}
