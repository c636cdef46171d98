/*
 * Keeps feedback image paths in a ListAdapter list with a trailing add tile, capped by MAX_IMAGES.
 * addImage and the delete button's removeImage rebuild the list from pendingList, drop the
 * AddButton, and append it again only while fewer than MAX_IMAGES items remain, then pass the
 * result to submitList. Both item kinds inflate one layout, and ViewHolder.bind toggles its views
 * for each kind.
 */
package com.veldevik.app.ui.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.veldevik.app.common.ext.dp
import com.veldevik.app.databinding.AdapterFeedBackImageBinding
import com.veldevik.app.util.glide.loadImage

class FeedbackAdapter : ListAdapter<FeedbackAdapter.FeedbackItem, FeedbackAdapter.ViewHolder>(DiffCallback()) {

    companion object {
        private const val SPAN_COUNT = 4
        private const val MAX_IMAGES = 3
    }

    /**
     * Invoked when the add tile is tapped; null means taps do nothing.
     */
    var onAddClickListener: (() -> Unit)? = null
    var onImageRemovedListener: ((String) -> Unit)? = null

    // Latest list handed to submitList, which may not have reached currentList yet.
    private var pendingList: List<FeedbackItem> = listOf(FeedbackItem.AddButton)

    sealed class FeedbackItem {
        data class Image(val path: String) : FeedbackItem()
        object AddButton : FeedbackItem()
    }

    private class DiffCallback : DiffUtil.ItemCallback<FeedbackItem>() {
        /**
         * Images match by path and the add tile matches only itself, so two images with the same
         * path count as one item to the diff.
         */
        override fun areItemsTheSame(oldItem: FeedbackItem, newItem: FeedbackItem): Boolean {
            return when {
                oldItem is FeedbackItem.Image && newItem is FeedbackItem.Image ->
                    oldItem.path == newItem.path
                oldItem is FeedbackItem.AddButton && newItem is FeedbackItem.AddButton -> true
                else -> false
            }
        }

        override fun areContentsTheSame(oldItem: FeedbackItem, newItem: FeedbackItem): Boolean {
            return areItemsTheSame(oldItem, newItem)
        }
    }

    /**
     * Starts with only the add tile, matching pendingList's first value.
     */
    init {
        submitList(listOf(FeedbackItem.AddButton))
    }

    override fun getItemViewType(position: Int): Int {
        return when (getItem(position)) {
            is FeedbackItem.Image -> 0
            is FeedbackItem.AddButton -> 1
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = AdapterFeedBackImageBinding.inflate(
            LayoutInflater.from(parent.context), parent, false
        )
        return ViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bind(getItem(position), position)
    }

    /**
     * Works from pendingList rather than currentList, so a removal right after another change
     * keeps that change. Example with MAX_IMAGES 3: [a, b, c] minus b gives [a, c]; size 2 is
     * below 3, so the add tile comes back.
     */
    private fun removeImage(imagePath: String) {
        val currentList = pendingList
        val newList = currentList.filterNot {
            it is FeedbackItem.Image && it.path == imagePath
        }.toMutableList()
        newList.removeAll { it is FeedbackItem.AddButton }
        if (newList.size < MAX_IMAGES) {
            newList.add(FeedbackItem.AddButton)
        }
        pendingList = newList
        submitList(newList)
    }

    /**
     * Example: pendingList [a, b, Add] loses Add and gains c to make [a, b, c]; size 3 is not
     * below MAX_IMAGES, so no add tile is appended and the add tile disappears.
     */
    fun addImage(imagePath: String) {
        val currentList = pendingList
        val newList = currentList.filterNot { it is FeedbackItem.AddButton }.toMutableList()
        newList.add(FeedbackItem.Image(imagePath))
        if (newList.size < MAX_IMAGES) {
            newList.add(FeedbackItem.AddButton)
        }
        pendingList = newList
        submitList(newList)
    }

    /**
     * Reads currentList, so the paths reflect the last list the diff has committed, not one still
     * being diffed.
     */
    fun getImagePaths(): List<String> {
        return currentList.filterIsInstance<FeedbackItem.Image>().map { it.path }
    }

    inner class ViewHolder(val binding: AdapterFeedBackImageBinding) :
        RecyclerView.ViewHolder(binding.root) {
        fun bind(item: FeedbackItem, position: Int) {
            when (item) {
                is FeedbackItem.Image -> {
                    binding.ivAdd.visibility = View.GONE
                    binding.ivCover.visibility = View.VISIBLE
                    binding.ivDelete.visibility = View.VISIBLE

                    binding.ivCover.loadImage(item.path, CenterCrop(), 16.dp)
                    // Captures the path rather than the position, so the click removes the right
                    // image even after earlier items shift.
                    binding.ivDelete.setOnClickListener {
                        removeImage(item.path)
                    }
                }
                is FeedbackItem.AddButton -> {
                    binding.ivAdd.visibility = View.VISIBLE
                    binding.ivCover.visibility = View.GONE
                    binding.ivDelete.visibility = View.GONE
                    binding.ivAdd.setOnClickListener {
                        onAddClickListener?.invoke()
                    }
                }
            }
        }

    }
}
