/*
 * Dialogs pairing a binding with a view model of type VM, created on first read by
 * ViewModelProvider scoped to this fragment. The showDialog and dismissDialog events are observed
 * with the view's lifecycle owner, so they stop once the dialog's view is destroyed, and they
 * drive the host's loading dialog.
 */
package com.veldevik.app.ui

import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelProvider
import androidx.viewbinding.ViewBinding
import com.veldevik.app.ui.vm.BaseViewModel
import java.lang.reflect.ParameterizedType

/**
 * A BaseKotlinDialogFragment with a view model; observeViewModel runs once the view is created.
 */
abstract class BaseKotlinDialogVMFragment<VM : BaseViewModel, VB : ViewBinding> : BaseKotlinDialogFragment<VB>() {

    val viewModel: VM by lazy { ViewModelProvider(this)[viewModelClass()] }

    protected open fun observeViewModel() {}

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel.loadingChange.showDialog.observe(viewLifecycleOwner) { showLoading(it) }
        viewModel.loadingChange.dismissDialog.observe(viewLifecycleOwner) { hideLoading() }
        observeViewModel()
    }

    @Suppress("UNCHECKED_CAST")
    private fun viewModelClass(): Class<VM> {
        // Walks up from the runtime class until the superclass reference is
        // BaseKotlinDialogVMFragment with its arguments and takes the first, VM; that argument has
        // to be a concrete class for the cast to hold.
        var type: Class<*>? = javaClass
        while (type != null) {
            val generic = type.genericSuperclass
            if (generic is ParameterizedType && generic.rawType == BaseKotlinDialogVMFragment::class.java) {
                return generic.actualTypeArguments[0] as Class<VM>
            }
            type = type.superclass
        }
        throw IllegalStateException("no view model type on ${javaClass.name}")
    }
}
