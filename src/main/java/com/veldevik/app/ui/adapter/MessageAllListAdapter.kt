/*
 * Lists messages with their title and creation time, and shows a dot beside each message whose
 * status is 0.
 */
package com.veldevik.app.ui.adapter

import android.content.Context
import android.view.ViewGroup
import com.chad.library.adapter4.BaseQuickAdapter
import com.chad.library.adapter4.viewholder.QuickViewHolder
import com.veldevik.app.R
import com.veldevik.app.bean.http.MessageItemBean

class MessageAllListAdapter : BaseQuickAdapter<MessageItemBean, QuickViewHolder>() {

    override fun onCreateViewHolder(context: Context, parent: ViewGroup, viewType: Int): QuickViewHolder = QuickViewHolder(R.layout.adapter_message_item, parent)

    override fun onBindViewHolder(helper: QuickViewHolder, position: Int, item: MessageItemBean?) {
        item ?: return
        helper.setText(R.id.tv_content, item.title)
        helper.setText(R.id.tv_time, item.created)
        // Only a status of exactly 0 shows the dot; any other value hides it.
        helper.setVisible(R.id.view_dot, item.status == 0)
    }
}
