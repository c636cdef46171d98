/*
 * Fragments that declare their binding and view model only as type arguments; reflection finds
 * both classes on the superclass reference to BaseVmFragmentVeldevik. The binding comes from the
 * binding class's static inflate(LayoutInflater, ViewGroup, Boolean), the view model from
 * ViewModelProvider scoped to this fragment, created when viewModel is first read. Loading events
 * go to the host only when it is a SimpleActivity.
 */
package com.veldevik.app.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.viewbinding.ViewBinding
import com.veldevik.app.ui.vm.BaseViewModel
import java.lang.reflect.ParameterizedType

/**
 * A fragment whose binding class and view model come from its type arguments (binding first).
 * Once the view is created: initView, initData, observeViewModel; then loadData, at once or, when
 * isLazyLoadEnabled, through onLazyInit on the first resume.
 */
abstract class BaseVmFragmentVeldevik<VB : ViewBinding, VM : BaseViewModel> : Fragment() {

    lateinit var binding: VB
        private set

    val viewModel: VM by lazy { ViewModelProvider(this)[typeArgument(1)] }

    private var lazyInitDone = false

    @Suppress("UNCHECKED_CAST")
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Looks up inflate with a primitive boolean third parameter, the signature generated view
        // binding classes have; a binding class without it throws NoSuchMethodException here.
        val inflate = typeArgument<VB>(0).getMethod(
            "inflate", LayoutInflater::class.java, ViewGroup::class.java, Boolean::class.javaPrimitiveType
        )
        // attachToParent is false because the fragment framework adds the returned root to
        // container itself; the null receiver is for the static method.
        binding = inflate.invoke(null, inflater, container, false) as VB
        return binding.root
    }

    protected open fun initView() {}

    protected open fun isLazyLoadEnabled(): Boolean = false

    protected open fun onLazyInit() {
        loadData()
    }

    protected open fun initData() {}

    protected open fun observeViewModel() {}

    protected open fun loadData() {}

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel.loadingChange.showDialog.observe(viewLifecycleOwner) { (activity as? SimpleActivity)?.showLoading(it) }
        viewModel.loadingChange.dismissDialog.observe(viewLifecycleOwner) { (activity as? SimpleActivity)?.hideLoading() }
        initView()
        initData()
        observeViewModel()
        if (!isLazyLoadEnabled()) loadData()
    }

    override fun onResume() {
        super.onResume()
        // lazyInitDone is a field of the fragment instance and is never reset, so onLazyInit runs
        // at most once per instance, even when the view is destroyed and recreated.
        if (isLazyLoadEnabled() && !lazyInitDone) {
            lazyInitDone = true
            onLazyInit()
        }
    }

    @Suppress("UNCHECKED_CAST")
    private fun <T> typeArgument(index: Int): Class<T> {
        var type: Class<*>? = javaClass
        while (type != null) {
            val generic = type.genericSuperclass
            if (generic is ParameterizedType && generic.rawType == BaseVmFragmentVeldevik::class.java) {
                return generic.actualTypeArguments[index] as Class<T>
            }
            type = type.superclass
        }
        throw IllegalStateException("no type arguments on ${javaClass.name}")
    }
}
