/*
 * Collects a feedback text and picked images and hands both to FeedbackViewModel.feedback. The
 * text field, image grid and buttons are looked up by id in a plainly inflated layout. The
 * adapter's add cell starts the image picker, and onActivityResult puts the chosen path back into
 * the same adapter, so getImagePaths returns everything added by the time commit is pressed.
 */
package com.veldevik.app.ui.activity

import android.content.Intent
import android.view.View
import android.widget.EditText
import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.veldevik.app.R
import com.veldevik.app.common.ext.REQUEST_SELECT_IMAGE
import com.veldevik.app.common.ext.SelectImageParamBean
import com.veldevik.app.common.ext.selectImage
import com.veldevik.app.ui.BaseKotlinVMActivity
import com.veldevik.app.ui.adapter.FeedbackAdapter
import com.veldevik.app.ui.dialog.DialogFeedbackSuccess
import com.veldevik.app.ui.vm.FeedbackViewModel

/**
 * Feedback (FeedbackViewModel): a text and up to three pictures, which are uploaded first; once
 * the server has it, DialogFeedbackSuccess shows and its button closes the page.
 */
class FeedbackActivity : BaseKotlinVMActivity<FeedbackViewModel, ViewBinding>() {

    private val adapter = FeedbackAdapter()

    override fun inflateBinding(): ViewBinding {
        val root = layoutInflater.inflate(R.layout.activity_feedback, null)
        // The binding is a lambda that returns the inflated root, so views are found with
        // requireViewById rather than through generated fields.
        return ViewBinding { root }
    }

    override fun initView() {
        initBinding(binding)
        val root = binding.root
        ViewCompat.requireViewById<View>(root, R.id.iv_back).setOnClickListener { finish() }
        val list = ViewCompat.requireViewById<RecyclerView>(root, R.id.rv_list)
        // Four images per row.
        list.layoutManager = GridLayoutManager(this, 4)
        list.adapter = adapter
        // The picker's answer comes back through onActivityResult under REQUEST_SELECT_IMAGE.
        adapter.onAddClickListener = { selectImage(this, SelectImageParamBean()) }
        val content = ViewCompat.requireViewById<EditText>(root, R.id.et_content)
        ViewCompat.requireViewById<View>(root, R.id.tv_commit).setOnClickListener {
            val text = content.text.toString().trim()
            // An empty or whitespace-only text sends nothing and shows the field's hint as the
            // toast.
            if (text.isEmpty()) return@setOnClickListener showToast(content.hint?.toString())
            viewModel.feedback(adapter.getImagePaths(), text)
        }
    }

    override fun observeViewModel() {
        viewModel.resultLiveData.observe(this) {
            DialogFeedbackSuccess.newInstance { finish() }.show(supportFragmentManager, "feedback_success")
        }
        viewModel.errorLiveData.observe(this) { showToast(it) }
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode != REQUEST_SELECT_IMAGE || resultCode != RESULT_OK) return
        // A null path (no result_media and no take_photo_path) adds nothing.
        pickedImagePath(data)?.let { adapter.addImage(it) }
    }
}
