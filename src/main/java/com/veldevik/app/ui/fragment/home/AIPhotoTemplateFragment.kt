package com.veldevik.app.ui.fragment.home

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import com.veldevik.app.R
import com.veldevik.app.bean.event.HomeTemplateType
import com.veldevik.app.databinding.FragmentMainSubMenuBinding
import com.veldevik.app.ui.BaseKotlinVMFragment
import com.veldevik.app.ui.LoginLogic
import com.veldevik.app.ui.vm.AIPhotoTemplateViewModel

/**
 * The AI portrait templates (AIPhotoTemplateViewModel): a page per portrait class. A user with a
 * portrait still being made is told so when the page opens.
 */
class AIPhotoTemplateFragment : BaseKotlinVMFragment<AIPhotoTemplateViewModel, FragmentMainSubMenuBinding>() {

    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?) =
        FragmentMainSubMenuBinding.inflate(inflater, container, false)

    override fun observeViewModel() {
        viewModel.portraitTypes.observe(viewLifecycleOwner) { types ->
            binding?.let { showTemplateTypeTabs(it, HomeTemplateType.PhotoType, types) }
        }
        viewModel.errorLiveData.observe(viewLifecycleOwner) { showToast(it) }
    }

    override fun loadData() {
        if (viewModel.hasSavedTask()) showToast(R.string.has_task_running_tip)
        viewModel.setFromCache(LoginLogic.isVip())
        viewModel.loadType()
    }
}
