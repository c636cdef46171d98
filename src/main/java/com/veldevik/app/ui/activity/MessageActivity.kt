/*
 * Lists the user's messages one page at a time and shows each in a dialog. initView wires the list
 * and the pull-to-refresh layout, then asks for the first page. The list observer consumes each
 * page state: a refresh replaces the rows and a further page appends to them. A tap marks an
 * unread message read through the view model, and the read observer then redraws that row.
 */
package com.veldevik.app.ui.activity

import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.LinearLayoutManager
import com.veldevik.app.R
import com.veldevik.app.bean.http.MessageItemBean
import com.veldevik.app.databinding.ActivityMessageBinding
import com.veldevik.app.ui.BaseKotlinVMActivity
import com.veldevik.app.ui.adapter.MessageAllListAdapter
import com.veldevik.app.ui.vm.MessageViewModel

/**
 * The user's messages (MessageViewModel), opened from the profile tab's message button, a page at
 * a time: a pull refreshes the list, the list's end loads the next page. A tap shows the message
 * and marks an unread one read, which takes its dot away.
 */
class MessageActivity : BaseKotlinVMActivity<MessageViewModel, ActivityMessageBinding>() {

    private val adapter = MessageAllListAdapter()

    override fun inflateBinding(): ActivityMessageBinding = ActivityMessageBinding.inflate(layoutInflater)

    override fun initView() {
        initBinding(binding)
        binding.title.backBtn.setOnClickListener { finish() }
        binding.title.tvTitle.setText(R.string.profile_messages)
        binding.rvMessage.layoutManager = LinearLayoutManager(this)
        binding.rvMessage.adapter = adapter
        // getItem gives null for a position it has no item for, and then the tap does nothing.
        adapter.setOnItemClickListener { _, _, position -> adapter.getItem(position)?.let { open(it) } }
        binding.refreshLayout.setOnRefreshListener { viewModel.loadMessages(true) }
        binding.refreshLayout.setOnLoadMoreListener { viewModel.loadMessages(false) }
        // The first load is a refresh, so its result replaces the adapter's list rather than
        // appending to it.
        viewModel.loadMessages(true)
    }

    private fun open(message: MessageItemBean) {
        // Only status 0 sends a read request, so reopening a message already read sends none; the
        // dialog shows the answer, or the question when the answer is empty.
        if (message.status == 0) viewModel.readMessage(message)
        AlertDialog.Builder(this)
            .setTitle(message.title)
            .setMessage(message.answer.ifEmpty { message.ask })
            .setPositiveButton(android.R.string.ok, null)
            .show()
    }

    override fun observeViewModel() {
        viewModel.messageListLiveData.observe(this) { state ->
            binding.refreshLayout.finishRefresh()
            // finishRefresh has already run for every result; on failure load-more is also closed
            // as failed and the rows already shown stay.
            if (!state.isSuccess) {
                binding.refreshLayout.finishLoadMore(false)
                showToast(state.errMessage)
                return@observe
            }
            if (state.isRefresh) adapter.submitList(state.listData) else adapter.addAll(state.listData)
            // Without more pages the footer switches to "no more data" and further load-more pulls
            // stop.
            if (state.hasMore) binding.refreshLayout.finishLoadMore() else binding.refreshLayout.finishLoadMoreWithNoMoreData()
        }
        // The read message is looked up by equality among the adapter's items and only its row is
        // redrawn.
        viewModel.readLiveData.observe(this) { adapter.notifyItemChanged(adapter.items.indexOf(it)) }
    }
}
