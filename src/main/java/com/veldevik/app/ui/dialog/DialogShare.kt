/*
 * Shows a bottom-sheet dialog that shares one media file, either to a chosen app package or with
 * no package set. The file path arrives in the fragment arguments from newInstance and is re-saved
 * across recreation. Each button's click goes through a companion handler into shareToApp. That
 * method picks video, audio or image sharing based on the path, then either dismisses the dialog
 * or shows a toast.
 */
package com.veldevik.app.ui.dialog

import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.veldevik.app.R
import com.veldevik.app.common.ext.singleClick
import com.veldevik.app.databinding.DialogShareBinding
import com.veldevik.app.ui.BaseKotlinBottomSheetDialogFragment
import com.veldevik.app.util.FileUtil
import com.veldevik.app.util.MediaShare

class DialogShare : BaseKotlinBottomSheetDialogFragment<DialogShareBinding>() {
    /**
     * Null if neither saved state nor arguments held a path; shareToApp then matches no file type
     * and reports failure.
     */
    private var sharePath: String? = null

    override fun inflateBinding(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): DialogShareBinding {
        return DialogShareBinding.inflate(inflater, container, false)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Saved state is read first so a recreated dialog keeps the path it last saved, falling
        // back to the original arguments.
        sharePath = savedInstanceState?.getString(extraSharePath) ?: this.arguments?.getString(
            extraSharePath)
        // The style is set here in onCreate, before the dialog is built.
        setStyle(STYLE_NO_TITLE, R.style.dialog)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // Stores the current path under the same key that onCreate and newInstance use.
        outState.putString(extraSharePath, this.sharePath)
        super.onSaveInstanceState(outState)
    }

    override fun onStart() {
        super.onStart()
        dialog?.also {
            // Throws if the dialog has no window; this only runs while the dialog exists.
            val window = it.window!!
            window.setGravity(Gravity.BOTTOM)
            window.setWindowAnimations(R.style.dialog_bottom_inout_anim)
            val layoutParams = window.attributes
            // Stretches the sheet across the screen width, while gravity pins it to the bottom
            // edge.
            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
            window.attributes = layoutParams
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // If the binding is null, no click handlers are attached.
        binding?.let { binding ->
            binding.ivClose.singleClick { closeDialog(this, it) }
            binding.shareFb.singleClick { shareFacebook(this, it) }
            binding.shareTiktok.singleClick { shareTiktok(this, it) }
            binding.shareIns.singleClick { shareInstagram(this, it) }
            binding.shareWhatsapp.singleClick { shareWhatsapp(this, it) }
            binding.shareMore.singleClick { shareMore(this, it) }
        }
    }

    /**
     * The type checks run in order: video, then audio, then image, and the first match wins. If
     * none match, shared stays false. Any exception from building or sharing is swallowed, which
     * also leaves shared false.
     */
    private fun shareToApp(appName: String?, packageName: String?) {
        var shared = false
        try {
            when {
                FileUtil.isVideoFile(sharePath) -> {
                    shared = MediaShare.Builder(requireActivity(), sharePath)
                        .setShareType(MediaShare.ShareType.VIDEO)
                        .setTargetPackage(packageName)
                        .setTitle(getString(R.string.share_video))
                        .build().share()
                }
                FileUtil.isAudioFile(sharePath) -> {
                    shared = MediaShare.Builder(requireActivity(), sharePath)
                        .setShareType(MediaShare.ShareType.AUDIO)
                        .setTargetPackage(packageName)
                        .setTitle(getString(R.string.share_audio))
                        .build().share()
                }
                FileUtil.isImageFile(sharePath) -> {
                    shared = MediaShare.Builder(requireActivity(), sharePath)
                        .setShareType(MediaShare.ShareType.IMAGE)
                        .setTargetPackage(packageName)
                        .setTitle(getString(R.string.share_image))
                        .build().share()
                }
            }
        } catch (e: Exception) {
            // do nothing
        }
        // For example, the "more" button passes a null appName, so a failed share shows the
        // generic failure toast rather than an install hint.
        if (!shared) {
            if (!TextUtils.isEmpty(appName)) {
                showToast(getString(R.string.check_install_app, appName))
            } else {
                showToast(R.string.share_fail)
            }
        } else {
            // The dialog closes only after share() reports success.
            dismiss()
        }
    }

    companion object {
        const val extraSharePath = "extra_share_path"

        /**
         * Builds the dialog with the path in its arguments; onCreate reads it back later.
         */
        fun newInstance(savePath: String): DialogShare {
            val args = Bundle()
            args.putString(extraSharePath, savePath)
            val dialog = DialogShare()
            dialog.arguments = args
            return dialog
        }

        @JvmStatic
        private fun closeDialog(fragment: DialogShare, view: View) {
            fragment.dismiss()
        }

        @JvmStatic
        private fun shareFacebook(fragment: DialogShare, view: View) {
            fragment.shareToApp(fragment.getString(R.string.app_facebook), "com.facebook.katana")
        }

        @JvmStatic
        private fun shareTiktok(fragment: DialogShare, view: View) {
            fragment.shareToApp(fragment.getString(R.string.app_tiktok), "com.ss.android.ugc.trill")
        }

        @JvmStatic
        private fun shareInstagram(fragment: DialogShare, view: View) {
            fragment.shareToApp(fragment.getString(R.string.app_instagram), "com.instagram.android")
        }

        @JvmStatic
        private fun shareWhatsapp(fragment: DialogShare, view: View) {
            fragment.shareToApp(fragment.getString(R.string.app_whatsapp), "com.whatsapp")
        }

        @JvmStatic
        private fun shareMore(fragment: DialogShare, view: View) {
            // Null name and package mean no specific app is targeted, and a failure gets the
            // generic message.
            fragment.shareToApp(null, null)
        }
    }
}
