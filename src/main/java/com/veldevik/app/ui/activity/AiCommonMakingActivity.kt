package com.veldevik.app.ui.activity

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.core.app.ActivityCompat
import com.veldevik.app.R
import com.veldevik.app.bean.AIDancingTask
import com.veldevik.app.bean.AIFaceSwapTask
import com.veldevik.app.bean.AIPhotoTask
import com.veldevik.app.bean.AIVideoTask
import com.veldevik.app.bean.CommonWorkBean
import com.veldevik.app.ui.SimpleActivity
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * The "making" screen that every make ends in. It gets the task (extra_param_key) that its caller
 * handed to the query service, and follows it through the task beans the service posts on
 * EventBus: a finished task (taskState 1; 2, a portrait whose images are all downloaded) opens its result and closes this screen with RESULT_OK;
 * a failed one (taskState -1) says so. Leaving early lets the task go on in the background.
 */
class AiCommonMakingActivity : SimpleActivity() {

    private var task: CommonWorkBean? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        task = getSerializableParam(savedInstanceState, "extra_param_key") as CommonWorkBean?
        if (task == null) {
            finish()
            return
        }
        setContentView(R.layout.activity_ai_common_making)
        ActivityCompat.requireViewById<View>(this, R.id.iv_back).setOnClickListener { finish() }
        EventBus.getDefault().register(this)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        saveSerializableParam(outState, "extra_param_key", task)
    }

    override fun onDestroy() {
        EventBus.getDefault().unregister(this)
        super.onDestroy()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onDancingTask(posted: AIDancingTask) {
        val own = task as? AIDancingTask ?: return
        if (own.taskId == posted.taskId) onTaskChanged(posted)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onPhotoTask(posted: AIPhotoTask) {
        val own = task as? AIPhotoTask ?: return
        if (own.taskId == posted.taskId) onTaskChanged(posted)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onVideoTask(posted: AIVideoTask) {
        val own = task as? AIVideoTask ?: return
        if (own.taskId == posted.taskId) onTaskChanged(posted)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onFaceSwapTask(posted: AIFaceSwapTask) {
        val own = task as? AIFaceSwapTask ?: return
        if (own.taskId == posted.taskId) onTaskChanged(posted)
    }

    private fun onTaskChanged(posted: CommonWorkBean) {
        task = posted
        when (posted.taskState) {
            1, 2 -> openResult(posted)
            -1 -> {
                ActivityCompat.requireViewById<View>(this, R.id.making_progress).visibility = View.GONE
                ActivityCompat.requireViewById<TextView>(this, R.id.making_progress_error).setText(R.string.common_error)
            }
        }
    }

    /**
     * An AI portrait opens its detail page; videos, dances and face swaps the single result page.
     */
    private fun openResult(done: CommonWorkBean) {
        val intent = if (done is AIPhotoTask) {
            Intent(this, AIPhotoResultDetailActivity::class.java).putExtra("extra_index", 0)
        } else {
            Intent(this, SingleVideoResultActivity::class.java)
        }
        startActivity(intent.putExtra("extra_param_key", done))
        setResult(RESULT_OK)
        finish()
    }
}
