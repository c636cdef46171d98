/*
 * newInstance packs the GoldConfBean's type and its three gold amounts into an int array in the
 * arguments, so the values survive re-creation. onViewCreated reads them back by index into the
 * title and the three number fields. A tap anywhere on the content dismisses the dialog.
 */
package com.veldevik.app.ui.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.veldevik.app.R
import com.veldevik.app.bean.http.GoldConfBean
import com.veldevik.app.common.ext.goldTypeIconAndName
import com.veldevik.app.databinding.DialogGoldDescriptionBinding
import com.veldevik.app.ui.BaseKotlinDialogFragment

/**
 * What one kind of make costs in gold (a GoldConfBean of the gold centre): for everyone, for VIP
 * members and for permanent VIP members.
 */
class DialogGoldDescription : BaseKotlinDialogFragment<DialogGoldDescriptionBinding>() {

    companion object {
        fun newInstance(conf: GoldConfBean): DialogGoldDescription = DialogGoldDescription().apply {
            arguments = Bundle().apply {
                // Order matters: index 0 is type, 1 num, 2 vip_num and 3 permanent_vip_num, read
                // back in the same order below.
                putIntArray("extra_param_key", intArrayOf(conf.type, conf.num, conf.vip_num, conf.permanent_vip_num))
            }
        }
    }

    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?) =
        DialogGoldDescriptionBinding.inflate(inflater, container, false)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_TITLE, R.style.dialog)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Without arguments, the dialog closes at once instead of showing blank values.
        val conf = arguments?.getIntArray("extra_param_key") ?: return dismiss()
        val binding = binding ?: return
        // The title is the second half of goldTypeIconAndName's pair; a null pair gives an empty
        // title.
        binding.title.text = goldTypeIconAndName(conf[0])?.second ?: ""
        binding.desText1.setText(R.string.gold_des_one_make)
        binding.desText2.setText(R.string.gold_des_members)
        binding.numText1.text = conf[1].toString()
        binding.numText2.text = conf[2].toString()
        binding.numText3.text = conf[3].toString()
        binding.root.setOnClickListener { dismiss() }
    }
}
