/*
 * Shows a centered, full-width dialog that loops a background video and offers two actions: close,
 * or fetch the custom template info and open a matching screen. Both callbacks come in through
 * newInstance and are kept in fields. A single ExoPlayerUtil follows the fragment's lifecycle: it
 * starts in onViewCreated, pauses and resumes with the fragment, and is released in onDestroy. Try
 * now runs its callback, then jumpToDiySwap loads the template on the IO dispatcher and opens the
 * preview or main custom swap screen, depending on whether the template has a link.
 */
package com.veldevik.app.ui.dialog

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import com.google.android.exoplayer2.PlaybackException
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.ui.AspectRatioFrameLayout
import com.veldevik.app.App
import com.veldevik.app.R
import com.veldevik.app.bean.http.CustomTemplateBean
import com.veldevik.app.common.ext.singleClick
import com.veldevik.app.common.ext.setRoundCorner
import com.veldevik.app.databinding.DialogGoDiySwapBinding
import com.veldevik.app.net.exception.ApiCodeException
import com.veldevik.app.net.exception.ExceptionHandler
import com.veldevik.app.ui.BaseKotlinDialogFragment
import com.veldevik.app.ui.LoginLogic
import com.veldevik.app.ui.activity.CustomMainSwapActivity
import com.veldevik.app.ui.activity.CustomSwapPreviewActivity
import com.veldevik.app.ui.vm.apiService
import com.veldevik.app.util.ExoPlayerUtil
import com.veldevik.app.util.sp.SPUtil
import com.orhanobut.logger.Logger
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class DialogGoDiySwap : BaseKotlinDialogFragment<DialogGoDiySwapBinding>() {

    /**
     * One player per dialog. initPlayer sets it up and onDestroy releases it, so it is not used
     * after release.
     */
    private val player = ExoPlayerUtil()
    /**
     * Both actions are assigned only in newInstance. Invoking one that was never set does
     * nothing.
     */
    private var mTryAction: () -> Unit = {}
    private var mCloseAction: () -> Unit = {}

    companion object {
        fun newInstance(tryAction: () -> Unit, closeAction: () -> Unit): DialogGoDiySwap {
            val args = Bundle()
            val fragment = DialogGoDiySwap()
            fragment.mTryAction = tryAction
            fragment.mCloseAction = closeAction
            fragment.arguments = args
            return fragment
        }
    }

    override fun inflateBinding(inflater: LayoutInflater,container: ViewGroup?,savedInstanceState: Bundle?): DialogGoDiySwapBinding {
        return DialogGoDiySwapBinding.inflate(inflater, container, false)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_TITLE, R.style.dialog)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Frees the player; the pause and resume calls below only stop and restart playback.
        player.release()
    }

    override fun onPause() {
        super.onPause()
        player.pause()
    }

    override fun onResume() {
        super.onResume()
        player.resume()
    }

    override fun onStart() {
        super.onStart()
        dialog?.apply {
            window?.apply {
                setGravity(Gravity.CENTER)
            }
            // 设置弹窗动画
            window?.setWindowAnimations(R.style.dialog_scale_inout_anim)
            // 设置弹窗宽度
            val params = window?.attributes?.apply {
                width = ViewGroup.LayoutParams.MATCH_PARENT
            }
            // The attributes are read, widened and written back, because only the write-back makes
            // the window apply the new width.
            window?.attributes = params
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        dialog?.setCanceledOnTouchOutside(true)

        binding?.apply {
            val defaultUrl = "https://cdn.video.example/media/default/2412/04/1733283042_6RsWQSKE7x.m4v"
            // A stored "custom_bg_video" value is used when present; the default applies when the
            // key is missing or the stored value is null.
            initPlayer(this, SPUtil.getInstance().getString("custom_bg_video", defaultUrl) ?: defaultUrl)

            tryNowButton.singleClick {
               // The callback runs before the request starts, so it fires even when the fetch
               // later fails.
               this@DialogGoDiySwap.mTryAction.invoke()
               jumpToDiySwap()
            }

            closeIcon.singleClick {
                // The close callback runs before the dialog is dismissed.
                this@DialogGoDiySwap.mCloseAction.invoke()
                this@DialogGoDiySwap.dismiss()
            }
        }
    }

    private fun jumpToDiySwap() {
        // Launched in lifecycleScope, so the request is cancelled when the fragment's lifecycle
        // ends.
        lifecycleScope.launch {
            this@DialogGoDiySwap.runCatching {
                this@DialogGoDiySwap.showLoading(App.instance.getString(R.string.common_loading))
                val res = withContext(Dispatchers.IO) {
                    apiService().getCustomTemplateInfo()
                }
                // A non-OK status becomes ApiCodeException with its status and message, so it ends
                // up in onFailure. A failing cast of result ends up there too.
                if (!res.isOk()) throw ApiCodeException(res.status, res.msg)
                res.result as CustomTemplateBean
            }.onSuccess {
                this@DialogGoDiySwap.hideLoading()
                // With a non-empty link, the whole bean goes under "extra_param_key" to the
                // preview screen. An empty link opens the main screen with no extras.
                if (it.link.isNotEmpty()) {
                    val bundle: Bundle = Bundle().apply {
                        putSerializable(
                            "extra_param_key",
                            it
                        )
                    }
                    LoginLogic.startActivity(
                        this@DialogGoDiySwap,
                        CustomSwapPreviewActivity::class.java,
                        bundle,
                        true
                    )
                } else {
                    LoginLogic.startActivity(
                        this@DialogGoDiySwap,
                        CustomMainSwapActivity::class.java,
                        null,
                        true
                    )
                }
                // The dialog is dismissed only on success; on failure it stays open, so the user
                // can tap again.
                dismissAllowingStateLoss()
            }.onFailure {
                // runCatching also catches coroutine cancellation. Rethrowing it stops a cancelled
                // job from hiding the loader or showing a toast.
                if (it is CancellationException) throw it
                this@DialogGoDiySwap.hideLoading()
                this@DialogGoDiySwap.showToast(ExceptionHandler.handleException(it))
            }
        }
    }


    private fun initPlayer(binding: DialogGoDiySwapBinding, videoUrl: String) {
        player.init(requireContext(), object : Player.Listener {
            override fun onPlayWhenReadyChanged(playWhenReady: Boolean, reason: Int) {
                super.onPlayWhenReadyChanged(playWhenReady, reason)
            }

            override fun onPlaybackStateChanged(playbackState: Int) {
                // The cover hides the video until the player is ready, and returns on idle,
                // buffering or error.
                when (playbackState) {
                    Player.STATE_IDLE -> {
                        Logger.d("播放完了释放,或者加载失败")
                        binding.playerCover.visibility = View.VISIBLE
                    }
                    Player.STATE_BUFFERING -> {
                        Logger.d("缓冲中")
                        binding.playerCover.visibility = View.VISIBLE
                    }
                    Player.STATE_READY -> {
                        binding.playerCover.visibility = View.GONE
                    }
                    Player.STATE_ENDED -> {
                        // Seeking back to the start loops the clip, provided play-when-ready is
                        // still set.
                        player.seekTo(0L)
                    }
                }
            }

            override fun onPlayerError(error: PlaybackException) {
                super.onPlayerError(error)
                binding.playerCover.visibility = View.VISIBLE
            }
        })

        // Zoom fills the view by cropping the video instead of letterboxing it.
        binding.playerView.resizeMode = AspectRatioFrameLayout.RESIZE_MODE_ZOOM
        player.play(binding.playerView, videoUrl)
        // Video and cover get the same corner radius, so the cover lines up with the video
        // exactly.
        binding.playerView.setRoundCorner(20)
        binding.playerCover.setRoundCorner(20)
    }

}
