/*
 * Lets the user pick one video from the device's media store. onCreate sets up a three-column
 * grid, hides the multi-select controls and asks for the read-video permission. Once it is
 * granted, loadVideos runs the media query on the IO dispatcher and gives the result to the
 * adapter on the main thread. A tap returns that single video as the activity result and closes
 * the screen, whatever select_count was passed.
 */
package com.veldevik.app.ui.activity

import android.content.Intent
import android.os.Bundle
import android.provider.MediaStore
import android.view.View
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import com.hjq.permissions.permission.PermissionLists
import com.veldevik.app.R
import com.veldevik.app.databinding.ActivityVideoSelectBinding
import com.veldevik.app.ui.SimpleActivity
import com.veldevik.app.ui.adapter.VideoSelectAdapter
import com.veldevik.app.util.PermissionUtil
import com.veldevik.app.util.mediaSelect.CursorData
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * The device's videos, newest first; a tap returns the video as result_media (CursorData).
 */
class VideoSelectActivity : SimpleActivity() {

    private lateinit var binding: ActivityVideoSelectBinding
    private lateinit var adapter: VideoSelectAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityVideoSelectBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.back.setOnClickListener { finish() }
        // The confirm button and the multi-video bar are hidden, because a single tap already
        // picks the video.
        binding.btRightEnter.visibility = View.GONE
        binding.rlMultiVideo.visibility = View.GONE
        // select_count falls back to 1 when the caller passes none.
        adapter = VideoSelectAdapter(ArrayList(), intent.getIntExtra("select_count", 1))
        binding.videoSelectList.layoutManager = GridLayoutManager(this, 3)
        binding.videoSelectList.adapter = adapter
        adapter.setOnItemClickListener { _, _, position ->
            val video = adapter.getItem(position) ?: return@setOnItemClickListener
            setResult(RESULT_OK, Intent().putExtra("result_media", video))
            finish()
        }
        // If permission is denied, only the no-video toast shows and the grid stays empty.
        PermissionUtil.request(this, { granted ->
            if (granted) loadVideos() else showToast(R.string.no_find_video)
        }, PermissionLists.getReadMediaVideoPermission())
    }

    private fun loadVideos() {
        lifecycleScope.launch {
            // The query runs off the main thread. lifecycleScope cancels the work if the activity
            // is destroyed, and the adapter is updated back on the main thread.
            val videos = withContext(Dispatchers.IO) { queryVideos() }
            // An empty result is still submitted, so the grid ends up empty after the toast.
            if (videos.isEmpty()) showToast(R.string.no_find_video)
            adapter.submitList(videos)
        }
    }

    private fun queryVideos(): List<CursorData> {
        // The cursor is read by column index below, so this order must match the getters there: 0
        // id, 1 name, 2 data, 3 duration, 4 mime type, 5 bucket, 6 date added, 7 width, 8 height.
        val columns = arrayOf(
            MediaStore.Video.Media._ID, MediaStore.Video.Media.DISPLAY_NAME, MediaStore.Video.Media.DATA,
            MediaStore.Video.Media.DURATION, MediaStore.Video.Media.MIME_TYPE, MediaStore.Video.Media.BUCKET_ID,
            MediaStore.Video.Media.DATE_ADDED, MediaStore.Video.Media.WIDTH, MediaStore.Video.Media.HEIGHT,
        )
        val videos = ArrayList<CursorData>()
        // Rows are sorted by DATE_ADDED descending. A null cursor yields an empty list, and use
        // closes the cursor even if reading throws.
        contentResolver.query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, columns, null, null,
            MediaStore.Video.Media.DATE_ADDED + " DESC")?.use { cursor ->
            while (cursor.moveToNext()) {
                // Each row becomes a CursorData in constructor order, with false between date
                // added and width; its type is then set to video.
                videos.add(CursorData(
                    cursor.getString(0), cursor.getString(1), cursor.getString(2), cursor.getLong(3),
                    cursor.getString(4), cursor.getString(5), cursor.getLong(6), false, cursor.getInt(7), cursor.getInt(8),
                ).apply { type = CursorData.TYPE_VIDEO })
            }
        }
        return videos
    }
}
