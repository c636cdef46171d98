package com.veldevik.app.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.annotation.StringRes
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding
import com.veldevik.app.mvp.RxPresenter

/**
 * A fragment with a view binding and an RxJava presenter. onCreateView creates the presenter
 * (createPresenter), attaches this fragment to it as its view and inflates the binding; initView
 * runs once the view is created. onDestroy ends the presenter.
 */
abstract class BaseMvpKotlinFragment<VB : ViewBinding, P : RxPresenter<*>> : Fragment() {

    @JvmField
    protected var presenter: P? = null

    private var binding: VB? = null

    fun getPresenter(): P = presenter!!

    fun getBinding(): VB = binding!!

    protected abstract fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): VB?

    /** Sets presenter. */
    protected abstract fun createPresenter()

    protected open fun initView() {}

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        if (presenter == null) {
            createPresenter()
            @Suppress("UNCHECKED_CAST")
            (presenter as RxPresenter<Any>?)?.attachView(this)
        }
        binding = inflateBinding(inflater, container, savedInstanceState)
        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onDestroy() {
        presenter?.onDestroy()
        presenter = null
        super.onDestroy()
    }

    /** Reads key from the saved state when it holds it, else from the arguments. */
    fun getBooleanParam(bundle: Bundle?, key: String, defaultValue: Boolean): Boolean {
        return if (bundle != null && bundle.containsKey(key)) bundle.getBoolean(key, defaultValue)
        else arguments?.getBoolean(key, defaultValue) ?: defaultValue
    }

    open fun hideLoading() {
        (activity as? SimpleActivity)?.hideLoading()
    }

    open fun showToast(@StringRes res: Int) {
        showToast(context?.getString(res))
    }

    open fun showToast(msg: String?) {
        val context = context ?: return
        if (msg.isNullOrEmpty()) return
        Toast.makeText(context.applicationContext, msg, Toast.LENGTH_SHORT).show()
    }
}
