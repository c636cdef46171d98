package com.veldevik.app.ui.fragment.home

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import com.veldevik.app.R
import com.veldevik.app.bean.event.HomeTemplateType
import com.veldevik.app.databinding.FragmentMainSubMenuBinding
import com.veldevik.app.ui.BaseKotlinVMFragment
import com.veldevik.app.ui.LoginLogic
import com.veldevik.app.ui.vm.AIVideoTemplateViewModel

/**
 * The AI video templates (AIVideoTemplateViewModel): a page per category of class 60. A user with
 * an AI video still being made is told so when the page opens.
 */
class AIVideoTemplateFragment : BaseKotlinVMFragment<AIVideoTemplateViewModel, FragmentMainSubMenuBinding>() {

    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?) =
        FragmentMainSubMenuBinding.inflate(inflater, container, false)

    override fun observeViewModel() {
        viewModel.matterTypes.observe(viewLifecycleOwner) { types ->
            binding?.let { showTemplateTypeTabs(it, HomeTemplateType.AIVideoType, types) }
        }
        viewModel.errorLiveData.observe(viewLifecycleOwner) { showToast(it) }
    }

    override fun loadData() {
        if (!viewModel.canSubmitTask()) showToast(R.string.has_task_running_tip)
        viewModel.useVipApi = LoginLogic.isVip()
        viewModel.loadMatterTypes()
    }
}
