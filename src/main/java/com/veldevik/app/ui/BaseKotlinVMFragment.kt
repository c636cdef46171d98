/*
 * Fragments pairing a binding with a view model of type VM, created on first read by
 * ViewModelProvider scoped to this fragment. The loading observers use the view lifecycle owner
 * and are registered before the subclass hooks, after super.onViewCreated has already run
 * initView.
 */
package com.veldevik.app.ui

import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelProvider
import androidx.viewbinding.ViewBinding
import com.veldevik.app.ui.vm.BaseViewModel
import java.lang.reflect.ParameterizedType

/**
 * A BaseKotlinFragment with a view model. Once the view is created: initView, initData,
 * observeViewModel, then loadData. The view model's loading events drive the loading dialog.
 */
abstract class BaseKotlinVMFragment<VM : BaseViewModel, VB : ViewBinding> : BaseKotlinFragment<VB>() {

    val viewModel: VM by lazy { ViewModelProvider(this)[viewModelClass()] }

    protected open fun initData() {}

    protected open fun observeViewModel() {}

    protected open fun loadData() {}

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel.loadingChange.showDialog.observe(viewLifecycleOwner) { showLoading(it) }
        viewModel.loadingChange.dismissDialog.observe(viewLifecycleOwner) { hideLoading() }
        initData()
        observeViewModel()
        // loadData runs after observeViewModel, so results the view model posts while loading
        // already have observers.
        loadData()
    }

    @Suppress("UNCHECKED_CAST")
    private fun viewModelClass(): Class<VM> {
        // Takes the first type argument of the superclass reference to BaseKotlinVMFragment as the
        // view model class; it must be concrete for the cast to hold.
        var type: Class<*>? = javaClass
        while (type != null) {
            val generic = type.genericSuperclass
            if (generic is ParameterizedType && generic.rawType == BaseKotlinVMFragment::class.java) {
                return generic.actualTypeArguments[0] as Class<VM>
            }
            type = type.superclass
        }
        throw IllegalStateException("no view model type on ${javaClass.name}")
    }
}
