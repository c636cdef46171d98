package com.veldevik.app.ui

import android.os.Bundle
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.updatePadding
import androidx.lifecycle.ViewModelProvider
import androidx.viewbinding.ViewBinding
import com.veldevik.app.ui.vm.BaseViewModel
import java.lang.reflect.ParameterizedType

/**
 * A screen with a view binding and a view model. onCreate reads the parameters (parseArguments;
 * false closes the screen), sets the binding's root as content, then runs initView and
 * observeViewModel. The view model's loading events drive the loading dialog.
 */
abstract class BaseKotlinVMActivity<VM : BaseViewModel, VB : ViewBinding> : SimpleActivity() {

    lateinit var binding: VB
        private set

    val viewModel: VM by lazy { ViewModelProvider(this)[viewModelClass()] }

    protected abstract fun inflateBinding(): VB

    /** Reads the launch parameters; bundle is the saved state. False finishes the screen. */
    protected open fun parseArguments(bundle: Bundle?): Boolean = true

    protected open fun initView() {}

    protected open fun observeViewModel() {}

    /** Keeps the binding's root clear of the status bar when the window draws behind it. */
    protected fun initBinding(binding: VB) {
        val top = binding.root.paddingTop
        ViewCompat.setOnApplyWindowInsetsListener(binding.root) { view, insets ->
            view.updatePadding(top = top + insets.getInsets(WindowInsetsCompat.Type.statusBars()).top)
            insets
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (!parseArguments(savedInstanceState)) {
            finish()
            return
        }
        binding = inflateBinding()
        setContentView(binding.root)
        viewModel.loadingChange.showDialog.observe(this) { showLoading(it) }
        viewModel.loadingChange.dismissDialog.observe(this) { hideLoading() }
        initView()
        observeViewModel()
    }

    @Suppress("UNCHECKED_CAST")
    private fun viewModelClass(): Class<VM> {
        var type: Class<*>? = javaClass
        while (type != null) {
            val generic = type.genericSuperclass
            if (generic is ParameterizedType && generic.rawType == BaseKotlinVMActivity::class.java) {
                return generic.actualTypeArguments[0] as Class<VM>
            }
            type = type.superclass
        }
        throw IllegalStateException("no view model type on ${javaClass.name}")
    }
}
