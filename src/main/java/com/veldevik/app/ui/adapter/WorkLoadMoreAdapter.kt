/*
 * Footer for a paged list that shows one of four views (tap-to-load-more, loading, error,
 * end-of-list) according to the library's trailing LoadState, or hides all four for None.
 * onCreateViewHolder inflates the footer and wires its clicks to the library's retry and load-more
 * triggers. onBindViewHolder then toggles visibility on each state change and makes the footer
 * span the full width in a staggered grid.
 */
package com.veldevik.app.ui.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.chad.library.adapter4.loadState.LoadState
import com.chad.library.adapter4.loadState.trailing.TrailingLoadStateAdapter
import com.veldevik.app.databinding.WorksLoadMoreFootBinding

/**
 * 加载更多
 */
class WorkLoadMoreAdapter : TrailingLoadStateAdapter<WorkLoadMoreAdapter.CustomVH>() {

    /**
     * Keeps the generated binding so onBindViewHolder can reach the four footer views without
     * looking them up again.
     */
    class CustomVH(viewBinding: WorksLoadMoreFootBinding) :
        RecyclerView.ViewHolder(viewBinding.root) {
        val binding = viewBinding
    }


    override fun onBindViewHolder(holder: CustomVH, loadState: LoadState) {
        // layoutParams can be null before the view is attached. Only a staggered grid's params
        // carry isFullSpan, so other layout managers skip this step.
        holder.itemView.layoutParams?.let {
            if (it is StaggeredGridLayoutManager.LayoutParams) {
                //等于撑满一行，瀑布流布局什么的势必有用
                it.isFullSpan = true
            }
        }

            // NotLoading splits two ways: with endOfPaginationReached only loadEndView shows;
            // otherwise loadMoreView shows, which the user can tap to ask for the next page.
            if (loadState is LoadState.NotLoading) {
                if (loadState.endOfPaginationReached) {
                    holder.binding.loadMoreView.visibility = View.GONE
                    holder.binding.loadingView.visibility = View.GONE
                    holder.binding.errorView.visibility = View.GONE
                    holder.binding.loadEndView.visibility = View.VISIBLE
                } else {
                    holder.binding.loadMoreView.visibility = View.VISIBLE
                    holder.binding.loadingView.visibility = View.GONE
                    holder.binding.errorView.visibility = View.GONE
                    holder.binding.loadEndView.visibility = View.GONE
                }
            } else if (loadState is LoadState.Loading) {//加载中...
                holder.binding.loadMoreView.visibility = View.GONE
                holder.binding.loadingView.visibility = View.VISIBLE
                holder.binding.errorView.visibility = View.GONE
                holder.binding.loadEndView.visibility = View.GONE


            } else if (loadState is LoadState.Error) {
                holder.binding.loadMoreView.visibility = View.GONE
                holder.binding.loadingView.visibility = View.GONE
                holder.binding.errorView.visibility = View.VISIBLE
                holder.binding.loadEndView.visibility = View.GONE
            } else if (loadState is LoadState.None) {
                // For None every child is GONE, so the footer holds no visible content.
                holder.binding.loadMoreView.visibility = View.GONE
                holder.binding.loadingView.visibility = View.GONE
                holder.binding.errorView.visibility = View.GONE
                holder.binding.loadEndView.visibility = View.GONE
            }


    }

    override fun onCreateViewHolder(
        parent: ViewGroup, loadState: LoadState,
    ): CustomVH {

        val binding = WorksLoadMoreFootBinding.inflate( LayoutInflater.from(parent.context),parent, false)
        val vh = CustomVH(binding)

        // Listeners are set once per holder at creation rather than on each bind, since the same
        // holder is rebound as the state changes.
        binding.errorView.setOnClickListener {
            invokeFailRetry()
        }
        binding.loadMoreView.setOnClickListener {
        invokeLoadMore()
    }

        return  vh
    }
}
