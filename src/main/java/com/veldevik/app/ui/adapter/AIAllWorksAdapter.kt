/*
 * Shows AI work items in a RecyclerView grid. Each CommonWorkBean uses one of three cell layouts,
 * chosen by its itemType: 2 for a finished result, 0 for a running task and -1 for a failed one.
 * The init block registers one listener per layout. Each listener inflates its binding, then
 * dispatches on the bean's concrete class to a private bind method for that class and state. The
 * public methods change the adapter's items in place, matched by id, and notify the changed row;
 * they also set and count the isSelected flags.
 */
package com.veldevik.app.ui.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.AnimationUtils

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.bumptech.glide.load.MultiTransformation
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.request.RequestOptions
import com.chad.library.adapter4.BaseMultiItemAdapter
import com.google.gson.Gson
import com.veldevik.app.App
import com.veldevik.app.R
import com.veldevik.app.bean.AIDancingTask
import com.veldevik.app.bean.AIFaceSwapTask
import com.veldevik.app.bean.AIPhotoTask
import com.veldevik.app.bean.AIVideoTask
import com.veldevik.app.bean.CommonWorkBean
import com.veldevik.app.bean.http.AIBabyData
import com.veldevik.app.bean.http.AIClothesData
import com.veldevik.app.bean.http.AIDrawData
import com.veldevik.app.bean.http.AIHairData
import com.veldevik.app.bean.http.AIImageData
import com.veldevik.app.databinding.AdapterDynamicPhotoFailBinding
import com.veldevik.app.databinding.AdapterDynamicPhotoWaitBinding
import com.veldevik.app.databinding.AdapterDynamicPhotoWorksBinding
import com.veldevik.app.util.FileUtil
import com.veldevik.app.util.ScreenUtils
import com.veldevik.app.util.glide.GlideBuilder
import com.orhanobut.logger.Logger

import java.text.SimpleDateFormat
import java.util.Date

import jp.wasabeef.glide.transformations.RoundedCornersTransformation

/**
 * 作品适配器
 */
class AIAllWorksAdapter : BaseMultiItemAdapter<CommonWorkBean>(mutableListOf()) {
    //作品图片宽度
    private val itemWidth = ((ScreenUtils.getScreenWidth() - ScreenUtils.dp2px(40f)) / 3f).toInt()
    //最小高度等于宽度
    private val minItemHeight = itemWidth

    /**
     * Turns createTime, which Date(long) reads as epoch milliseconds, into month-day and 24-hour
     * time such as 03-07 14:05. It uses the default locale and time zone. It is a public var, so a
     * caller can swap in another pattern before the rows are bound.
     */
    var dateFormat = SimpleDateFormat("MM-dd HH:mm")
    //显示圆角
    private val cornerRadius = ScreenUtils.dp2px(20f).toInt()
    //是否是编辑模式
    var isEditMode = false
    //旋转动画
    private val rotateAnim: Animation = AnimationUtils.loadAnimation(App.instance, R.anim.rotate_anim)

    /**
     * The same Gson instance is passed to AIVideoTask.getAiVideoData in bindVideoFail and
     * bindVideoWait, so every video row reuses one parser.
     */
    private val gson = Gson()

    /**
     * Registration order does not matter. onItemViewType returns each bean's own itemType as the
     * RecyclerView view type, and that value picks the listener. A bean whose itemType is not 2, 0
     * or -1 has no listener registered here.
     */
    init {
        // Type 2 is the finished layout. Its onBind skips null items. A bean of a class not listed
        // in the when is not bound either, so the recycled holder keeps whatever the previous row
        // left in its views.
        addItemType(2, object :
            BaseMultiItemAdapter.OnMultiItemAdapterListener<CommonWorkBean, CompleteVH> {
            // Inflates with attachToParent false because RecyclerView adds the item view to the
            // parent itself. Attaching it here would give the view a parent twice.
            override fun onCreate(context: Context, parent: ViewGroup, viewType: Int): CompleteVH {
                val binding = AdapterDynamicPhotoWorksBinding.inflate(
                    LayoutInflater.from(context),
                    parent,
                    false
                )
                return CompleteVH(binding)
            }

            override fun onBind(holder: CompleteVH, position: Int, item: CommonWorkBean?) {
                // Every branch hands off to a bind method that first sizes coverIm, then loads the
                // result image and writes the creation time.
                item?.let { bean ->
                    when(bean){
                        is AIFaceSwapTask -> {//换脸
                            bindFaceSwapComplete(bean, holder)
                        }
                        is AIDrawData -> {
                            bindDrawComplete(bean, holder)
                        }
                        is AIImageData -> {
                            bindImageComplete(bean, holder)
                        }
                        is AIBabyData -> {//宝宝写真
                            bindBabyComplete(bean, holder)
                        }
                        is AIHairData -> {//改发型
                            bindHairComplete(bean, holder)
                        }
                        is AIClothesData -> {//换装
                            bindClothesComplete(bean, holder)
                        }
                        is AIVideoTask -> {//视频
                            bindVideoComplete(bean, holder)
                        }
                        is AIDancingTask -> {
                            bindDancingComplete(bean, holder)
                        }
                        is AIPhotoTask ->{
                            bindPhotoComplete(bean, holder)
                        }
                    }
                }
            }
        }).addItemType(0, object :
            BaseMultiItemAdapter.OnMultiItemAdapterListener<CommonWorkBean, WaitVH> {
            // Type 0 is the waiting layout. It is inflated the same way, without attaching, for
            // the same reason as the finished layout.
            override fun onCreate(context: Context, parent: ViewGroup, viewType: Int): WaitVH {
                val binding = AdapterDynamicPhotoWaitBinding.inflate(
                    LayoutInflater.from(context),
                    parent,
                    false
                )
                return WaitVH(binding)
            }

            override fun onBind(holder: WaitVH, position: Int, item: CommonWorkBean?) {
                // Waiting binds start the countdown and spinner in addition to sizing the cover.
                // As with the finished layout, a null or unlisted bean binds nothing.
                item?.let { bean ->
                    when(bean){
                        is AIFaceSwapTask -> {//换脸
                            bindFaceSwapWait(bean, holder)
                        }
                        is AIDrawData -> {
                            bindDrawWait(bean, holder)
                        }
                        is AIImageData -> {
                            bindImageWait(bean, holder)
                        }
                        is AIBabyData -> {//宝宝写真
                            bindBabyWait(bean, holder)
                        }
                        is AIHairData -> {//改发型
                            bindHairWait(bean, holder)
                        }
                        is AIClothesData -> {//换装
                            bindClothesWait(bean, holder)
                        }
                        is AIVideoTask -> {//视频
                            bindVideoWait(bean, holder)
                        }
                        is AIDancingTask -> {
                            bindDancingWait(bean, holder)
                        }
                        is AIPhotoTask -> {
                            bindPhotoWait(bean, holder)
                        }
                    }
                }
            }
        }).addItemType(-1, object :
            BaseMultiItemAdapter.OnMultiItemAdapterListener<CommonWorkBean, FailVH> {
            // Type -1 is the failed layout. Its binding is inflated unattached, like the other
            // two.
            override fun onCreate(context: Context, parent: ViewGroup, viewType: Int): FailVH {
                val binding = AdapterDynamicPhotoFailBinding.inflate(
                    LayoutInflater.from(context),
                    parent,
                    false
                )
                return FailVH(binding)
            }

            // There is no null guard here, unlike the other listeners. A null item matches no
            // branch of the when, so the outcome is the same: nothing is bound.
            override fun onBind(holder: FailVH, position: Int, item: CommonWorkBean?) {
                when(item){
                    is AIFaceSwapTask -> {//换脸
                        bindFaceSwapFail(item, holder)
                    }
                    is AIDrawData -> {
                        bindDrawFail(item, holder)
                    }
                    is AIImageData -> {
                        bindImageFail(item, holder)
                    }
                    is AIBabyData -> {//宝宝写真
                        bindBabyFail(item, holder)
                    }
                    is AIHairData -> {//改发型
                        bindHairFail(item, holder)
                    }
                    is AIClothesData -> {//换装
                        bindClothesFail(item, holder)
                    }
                    is AIVideoTask -> {//视频
                        bindVideoFail(item, holder)
                    }
                    is AIDancingTask -> {
                        bindDancingFail(item, holder)
                    }
                    is AIPhotoTask -> {
                        bindPhotoFail(item, holder)
                    }
                }
            }
        }).onItemViewType { position, list ->
            list[position].itemType
        }
    }

    private fun bindImageComplete(bean: AIImageData, holder: AIAllWorksAdapter.CompleteVH){
        // Hidden on every bind, so a holder reused from another row never keeps this marker
        // visible.
        holder.binding.itemResultNewIm.visibility = View.GONE

        var loadPath:String? = bean.localPath
        val picHeight: Int
        // The downloaded local file is preferred. When localPath is null or its file is missing,
        // the remote resultUrl is loaded instead. Both branches produce the same height.
        if (FileUtil.isFileExists(loadPath)) {
            // Worked example: on a 1080 px wide screen at density 3, dp2px(40f) is 120, so
            // itemWidth = (1080 - 120) / 3 = 320. Multiplying by 1f and dividing by 1 keeps 320,
            // so the cover is 320 by 320.
            picHeight = (itemWidth * 1f/1).toInt()
        }else{
            picHeight = (itemWidth * 1f/1).toInt()
            loadPath = bean.resultUrl
        }

        var params = holder.binding.coverIm.layoutParams
        // Setting layoutParams makes the view request a new layout. The assignment is therefore
        // done only when the stored size differs, which skips needless layout passes when a
        // recycled holder already has the right size.
        if(params.width != itemWidth || params.height != picHeight) {
            params.width = itemWidth
            params.height = picHeight
            holder.binding.coverIm.layoutParams = params
        }

        // The chained setters configure the request before into() starts it. The override size
        // equals the cell, so the decoded bitmap is no bigger than needed, and the rounded
        // placeholder drawable shows as a thumbnail until the real image arrives.
        GlideBuilder.getInstance()
            .setModel(loadPath)
            .setOverrideSize(itemWidth, picHeight)
            .setTransformation(CenterCrop())
            .setCornerRadius(cornerRadius)
            .setThumbnail(Glide.with(context).load(R.drawable.shape_1d1c21_corner20))
            .into(holder.binding.coverIm)

        val styleNameTv = holder.binding.styleNameTv
        styleNameTv.visibility = View.VISIBLE
        // The label always shows the creation time formatted by dateFormat.
        styleNameTv.text = dateFormat.format(Date(bean.createTime))
    }

    /**
     * A failed image cell only gets its cover sized to the itemWidth square. No image request is
     * made here.
     */
    private fun bindImageFail(bean: AIImageData, holder: AIAllWorksAdapter.FailVH){

        val originalPath = bean.originalPath

        val viewIm = holder.binding.coverIm
        val picHeight = (itemWidth * 1f/1).toInt()
        var params = viewIm.layoutParams
        if(params.width != itemWidth || params.height != picHeight) {
            params.width = itemWidth
            params.height = picHeight
            viewIm.layoutParams = params
        }
    }

    private fun bindImageWait(bean: AIImageData, holder: AIAllWorksAdapter.WaitVH){
        // Worked example: estimateTime 600 and accelTimes 2 give 600 - 600 * 0.2 = 480. Each
        // acceleration takes off 10 percent, so accelTimes of 10 or more gives 0 or less. The max
        // with 180 then makes 180 the shortest countdown this cell type ever starts.
        bean.let { data ->
            val remainTime = Math.round(data.estimateTime - data.estimateTime * (0.1f * data.accelTimes))
            // The countdown starts at createTime and runs for the clamped duration; the third
            // argument is passed as null.
            holder.binding.progressView.progressInit(data.createTime,
                Math.max(remainTime, 180).toInt(), null)

            // rotateAnim is one Animation object shared by every waiting row, so all visible
            // spinners run off the same instance.
            holder.binding.loadingIm.startAnimation(rotateAnim)
        }

        // The height is floored at minItemHeight, which is set equal to itemWidth when the adapter
        // is built.
        var picHeight = (itemWidth * 1f/1).toInt()
        if (picHeight < minItemHeight){
            picHeight = minItemHeight
        }

        val viewIm = holder.binding.coverIm
        val params = viewIm.layoutParams
        if(params.width != itemWidth || params.height != picHeight) {
            params.width = itemWidth
            params.height = picHeight
            viewIm.layoutParams = params
        }
    }

    private fun bindClothesComplete(bean: AIClothesData, holder: AIAllWorksAdapter.CompleteVH){

        // Same flow as bindImageComplete: hide the marker, choose the local file or resultUrl,
        // size the cover, load it and show the time.
        holder.binding.itemResultNewIm.visibility = View.GONE

        var loadPath:String? = bean.localPath
        var picHeight: Int
        // A missing file, or a null localPath, switches the model to resultUrl. The height is
        // itemWidth in either case.
        if (FileUtil.isFileExists(loadPath)) {
            picHeight = (itemWidth * 1f/1).toInt()
        }else{
            picHeight = (itemWidth * 1f/1).toInt()
            loadPath = bean.resultUrl
        }

        var params = holder.binding.coverIm.layoutParams
        if(params.width != itemWidth || params.height != picHeight) {
            params.width = itemWidth
            params.height = picHeight
            holder.binding.coverIm.layoutParams = params
        }

        GlideBuilder.getInstance()
            .setModel(loadPath)
            .setOverrideSize(itemWidth, picHeight)
            .setTransformation(CenterCrop())
            .setCornerRadius(cornerRadius)
            .setThumbnail(Glide.with(context).load(R.drawable.shape_1d1c21_corner20))
            .into(holder.binding.coverIm)

        val styleNameTv = holder.binding.styleNameTv
        styleNameTv.visibility = View.VISIBLE
        styleNameTv.text = dateFormat.format(Date(bean.createTime))
    }

    /**
     * Only sizes the cover, the same as the other failed cells.
     */
    private fun bindClothesFail(bean: AIClothesData, holder: AIAllWorksAdapter.FailVH){

        val originalPath = bean.originalPath

        val viewIm = holder.binding.coverIm
        var picHeight = (itemWidth * 1f/1).toInt()
        val params = viewIm.layoutParams
        if(params.width != itemWidth || params.height != picHeight) {
            params.width = itemWidth
            params.height = picHeight
            viewIm.layoutParams = params
        }
    }

    private fun bindClothesWait(bean: AIClothesData, holder: AIAllWorksAdapter.WaitVH){
        bean.let { data ->
            val remainTime = Math.round(data.estimateTime - data.estimateTime * (0.1f * data.accelTimes))
            holder.binding.progressView.progressInit(data.createTime,
                Math.max(remainTime, 180).toInt(), null)

            holder.binding.loadingIm.startAnimation(rotateAnim)
        }

        var picHeight = (itemWidth * 1f/1).toInt()
        if (picHeight < minItemHeight){
            picHeight = minItemHeight
        }

        val viewIm = holder.binding.coverIm
        val params = viewIm.layoutParams
        if(params.width != itemWidth || params.height != picHeight) {
            params.width = itemWidth
            params.height = picHeight
            viewIm.layoutParams = params
        }
    }

    /**
     * Draw results follow the same local-file-first, resultUrl-fallback path as the image and
     * clothes rows.
     */
    private fun bindDrawComplete(bean: AIDrawData, holder: AIAllWorksAdapter.CompleteVH){

        holder.binding.itemResultNewIm.visibility = View.GONE

        var loadPath:String? = bean.localPath
        var picHeight: Int
        if (FileUtil.isFileExists(loadPath)) {
            picHeight = (itemWidth * 1f/1).toInt()
        }else{
            picHeight = (itemWidth * 1f/1).toInt()
            loadPath = bean.resultUrl
        }

        var params = holder.binding.coverIm.layoutParams
        if(params.width != itemWidth || params.height != picHeight) {
            params.width = itemWidth
            params.height = picHeight
            holder.binding.coverIm.layoutParams = params
        }

        GlideBuilder.getInstance()
            .setModel(loadPath)
            .setOverrideSize(itemWidth, picHeight)
            .setTransformation(CenterCrop())
            .setCornerRadius(cornerRadius)
            .setThumbnail(Glide.with(context).load(R.drawable.shape_1d1c21_corner20))
            .into(holder.binding.coverIm)

        val styleNameTv = holder.binding.styleNameTv
        styleNameTv.visibility = View.VISIBLE
        styleNameTv.text = dateFormat.format(Date(bean.createTime))
    }

    /**
     * Failed draw cells only get the square cover size.
     */
    private fun bindDrawFail(bean: AIDrawData, holder: AIAllWorksAdapter.FailVH){

        val originalPath = bean.originalPath

        val viewIm = holder.binding.coverIm
        var picHeight = (itemWidth * 1f/1).toInt()
        val params = viewIm.layoutParams
        if(params.width != itemWidth || params.height != picHeight) {
            params.width = itemWidth
            params.height = picHeight
            viewIm.layoutParams = params
        }
    }

    private fun bindDrawWait(bean: AIDrawData, holder: AIAllWorksAdapter.WaitVH){
        bean.let { data ->
            val remainTime = Math.round(data.estimateTime - data.estimateTime * (0.1f * data.accelTimes))
            holder.binding.progressView.progressInit(data.createTime,
                Math.max(remainTime, 180).toInt(), null)

            holder.binding.loadingIm.startAnimation(rotateAnim)
        }

        var picHeight = (itemWidth * 1f/1).toInt()
        if (picHeight < minItemHeight){
            picHeight = minItemHeight
        }

        val viewIm = holder.binding.coverIm
        val params = viewIm.layoutParams
        if(params.width != itemWidth || params.height != picHeight) {
            params.width = itemWidth
            params.height = picHeight
            viewIm.layoutParams = params
        }
    }

    /**
     * Hair results use the same local-file-or-resultUrl choice and the same rounded,
     * center-cropped load.
     */
    private fun bindHairComplete(bean: AIHairData, holder: AIAllWorksAdapter.CompleteVH){

        holder.binding.itemResultNewIm.visibility = View.GONE

        var loadPath:String? = bean.localPath
        var picHeight: Int
        if (FileUtil.isFileExists(loadPath)) {
            picHeight = (itemWidth * 1f/1).toInt()
        }else{
            picHeight = (itemWidth * 1f/1).toInt()
            loadPath = bean.resultUrl
        }

        var params = holder.binding.coverIm.layoutParams
        if(params.width != itemWidth || params.height != picHeight) {
            params.width = itemWidth
            params.height = picHeight
            holder.binding.coverIm.layoutParams = params
        }


        GlideBuilder.getInstance()
            .setModel(loadPath)
            .setOverrideSize(itemWidth, picHeight)
            .setTransformation(CenterCrop())
            .setCornerRadius(cornerRadius)
            .setThumbnail(Glide.with(context).load(R.drawable.shape_1d1c21_corner20))
            .into(holder.binding.coverIm)

        val styleNameTv = holder.binding.styleNameTv
        styleNameTv.visibility = View.VISIBLE
        styleNameTv.text = dateFormat.format(Date(bean.createTime))
    }

    /**
     * Failed hair cells only get the square cover size.
     */
    private fun bindHairFail(bean: AIHairData, holder: AIAllWorksAdapter.FailVH){

        val originalPath = bean.originalPath

        val viewIm = holder.binding.coverIm
        var picHeight = (itemWidth * 1f/1).toInt()
        val params = viewIm.layoutParams
        if(params.width != itemWidth || params.height != picHeight) {
            params.width = itemWidth
            params.height = picHeight
            viewIm.layoutParams = params
        }
    }

    private fun bindHairWait(bean: AIHairData, holder: AIAllWorksAdapter.WaitVH){
        bean.let { data ->
            val remainTime = Math.round(data.estimateTime - data.estimateTime * (0.1f * data.accelTimes))
            holder.binding.progressView.progressInit(data.createTime,
                Math.max(remainTime, 180).toInt(), null)

            holder.binding.loadingIm.startAnimation(rotateAnim)
        }

        var picHeight = (itemWidth * 1f/1).toInt()
        if (picHeight < minItemHeight){
            picHeight = minItemHeight
        }

        val viewIm = holder.binding.coverIm
        val params = viewIm.layoutParams
        if(params.width != itemWidth || params.height != picHeight) {
            params.width = itemWidth
            params.height = picHeight
            viewIm.layoutParams = params
        }
    }

    private fun bindFaceSwapComplete(
        item: AIFaceSwapTask,
        holder: AIAllWorksAdapter.CompleteVH
    ) {

        holder.binding.itemResultNewIm.visibility = View.GONE

        // resultLocalPath holds the downloaded face-swap result. When its file is missing, the
        // template cover image is shown instead of a remote result.
        var loadPath:String? = item.resultLocalPath
        val picWidth = itemWidth
        var picHeight: Int
        if (FileUtil.isFileExists(loadPath)) {
            picHeight = (itemWidth * 1f/1).toInt()
        }else{
            picHeight = (itemWidth * 1f/1).toInt()
            loadPath = item.templateCover
        }

        var params = holder.binding.coverIm.layoutParams
        if(params.width != itemWidth || params.height != picHeight) {
            params.width = itemWidth
            params.height = picHeight
            holder.binding.coverIm.layoutParams = params
        }

        //支持localPath和url
        GlideBuilder.getInstance()
            .setModel(loadPath)
            .setOverrideSize(picWidth, picHeight)
            .setTransformation(CenterCrop())
            .setCornerRadius(cornerRadius)
            .setThumbnail(Glide.with(context).load(R.drawable.shape_1d1c21_corner20))
            .into(holder.binding.coverIm)

        val styleNameTv = holder.binding.styleNameTv
        styleNameTv.visibility = View.VISIBLE
        styleNameTv.text = dateFormat.format(Date(item.createTime))
    }

    private fun bindFaceSwapFail(
        item: AIFaceSwapTask,
        holder: AIAllWorksAdapter.FailVH
    ) {

        // Only the cover size is applied below; the square uses itemWidth for both sides.
        val loadPath = item.templateCover

        var picWidth = itemWidth
        var picHeight = (itemWidth * 1f/1).toInt()
        val viewIm = holder.binding.coverIm
        val params = viewIm.layoutParams
        if(params.width != picWidth || params.height != picHeight) {
            params.width = picWidth
            params.height = picHeight
            viewIm.layoutParams = params
        }
    }

    private fun bindFaceSwapWait(
        item: AIFaceSwapTask,
        holder: AIAllWorksAdapter.WaitVH
    ) {
        item.let { data ->
            val remainTime = Math.round(data.estimateTime - data.estimateTime * (0.1f * data.accelTimes))
            holder.binding.progressView.progressInit(data.createTime,
                Math.max(remainTime, 30).toInt(), null)

            holder.binding.loadingIm.startAnimation(rotateAnim)
        }

        val loadPath = item.resultLocalPath
        FileUtil.isFileExists(loadPath)

        var picWidth = itemWidth
        var picHeight = (itemWidth * 1f/1).toInt()
        val viewIm = holder.binding.coverIm
        val params = viewIm.layoutParams
        if(params.width != picWidth || params.height != picHeight) {
            params.width = picWidth
            params.height = picHeight
            viewIm.layoutParams = params
        }
    }

    private fun bindDancingComplete(
            item: AIDancingTask,
            holder: AIAllWorksAdapter.CompleteVH
    ) {

        // The label is made visible up front, and every branch below sets it again with the
        // creation time.
        holder.binding.itemResultNewIm.visibility = View.GONE
        holder.binding.styleNameTv.visibility = View.VISIBLE

        val extraData = item.extraDataObj
        var loadPath: String? = null
        var picHeight = (itemWidth * 1f/1).toInt()
        val styleNameTv = holder.binding.styleNameTv

        // All three branches set the same height and label text. The only difference is that an
        // original image reported by hasOrgImage becomes the first choice for loadPath.
        if(extraData != null){
            if (extraData.hasOrgImage()){
                loadPath = extraData.imagePath
                picHeight = (itemWidth * 1f/1).toInt()
                styleNameTv.visibility = View.VISIBLE
                styleNameTv.text = dateFormat.format(Date(item.createTime))
            }else{
                picHeight = (itemWidth * 1f/1).toInt()
                styleNameTv.visibility = View.VISIBLE
                styleNameTv.text = dateFormat.format(Date(item.createTime))
            }
        }else{
            picHeight = (itemWidth * 1f/1).toInt()
            styleNameTv.visibility = View.VISIBLE
            styleNameTv.text = dateFormat.format(Date(item.createTime))
        }


        // This also covers hasOrgImage being true while imagePath is null. In both cases the
        // task's resultPath is used.
        if (loadPath == null){
            loadPath = item.resultPath
        }

        var params = holder.binding.coverIm.layoutParams
        if(params.width != itemWidth || params.height != picHeight) {
            params.width = itemWidth
            params.height = picHeight
            holder.binding.coverIm.layoutParams = params
        }

        // Dancing rows call Glide directly rather than GlideBuilder. CenterCrop and
        // RoundedCornersTransformation with margin 0 are combined into one bitmap transformation,
        // and dontAnimate turns off the crossfade.
        if (loadPath != null){
            Glide.with(context)
                .load(loadPath)
                .override(itemWidth, picHeight)
                .dontAnimate()
                .apply(RequestOptions.bitmapTransform(MultiTransformation(CenterCrop(), RoundedCornersTransformation(cornerRadius, 0))))
                .thumbnail(Glide.with(context).load(R.drawable.shape_1d1c21_corner20))
                .into(holder.binding.coverIm)
        }else{
            // With no path at all, the rounded placeholder drawable is set straight onto the view
            // instead.
            holder.binding.coverIm.setImageResource(R.drawable.shape_1d1c21_corner20)
        }
    }

    private fun bindDancingFail(
        item: AIDancingTask,
        holder: AIAllWorksAdapter.FailVH
    ) {

        val extraData = item.extraDataObj
        val picHeight: Int
        // Both branches give itemWidth, so failed dancing cells are square whether or not an
        // original image exists.
        if (extraData != null && extraData.hasOrgImage()) {
            picHeight = (itemWidth * 1f / 1).toInt()
        } else {
            picHeight = (itemWidth * 1f/1).toInt()
        }

        val viewIm = holder.binding.coverIm
        val params = viewIm.layoutParams
        if(params.width != itemWidth || params.height != picHeight) {
            params.width = itemWidth
            params.height = picHeight
            viewIm.layoutParams = params
        }

    }

    private fun bindDancingWait(
        item: AIDancingTask,
        holder: AIAllWorksAdapter.WaitVH
    ) {
        val extraData = item.extraDataObj

        //无附加数据时默认300秒，否则至少120秒
        val remainTime = if (extraData != null) Math.max(extraData.estimatedTime.toDouble(), 120.0).toInt() else 300
        holder.binding.progressView.progressInit(item.createTime, remainTime, null)
        holder.binding.loadingIm.startAnimation(rotateAnim)

        val picWidth = itemWidth
        val picHeight: Int
        // Both branches yield itemWidth; the extraData check does not change the size.
        if (extraData != null && extraData.hasOrgImage()) {
            picHeight = (itemWidth * 1f / 1).toInt()
        } else {
            picHeight = (itemWidth * 1f/1).toInt()
        }

        val viewIm = holder.binding.coverIm
        val params = viewIm.layoutParams
        if(params.width != picWidth || params.height != picHeight) {
            params.width = picWidth
            params.height = picHeight
            viewIm.layoutParams = params
        }
    }

    /**
     * Loads the first result's local file if it exists, otherwise coverPath. When resultList is
     * null or empty coverIm is cleared, so a recycled holder drops its last image. The creation
     * time is still set either way.
     */
    private fun bindPhotoComplete(item: AIPhotoTask, holder: AIAllWorksAdapter.CompleteVH){
        holder.binding.itemResultNewIm.visibility = View.GONE

        val results = item.resultList
        if (!results.isNullOrEmpty()) {
            // Only the first entry of resultList is considered. If that entry's file is gone, the
            // task's coverPath is loaded, whatever the other results hold.
            var loadPath:String? = if (!FileUtil.isFileExists(results[0].localPath)) item.coverPath else results[0].localPath
            val picWidth = itemWidth
            val picHeight = (itemWidth * 1f/1f).toInt()
            val viewGlide = holder.binding.coverIm
            val params = viewGlide.layoutParams
            if (params.width != picWidth || params.height != picHeight) {
                params.width = picWidth
                params.height = picHeight
                viewGlide.layoutParams = params
            }

            GlideBuilder.getInstance()
                .setModel(loadPath)
                .setOverrideSize(picWidth, picHeight)
                .setTransformation(CenterCrop())
                .setCornerRadius(cornerRadius)
                .setThumbnail(Glide.with(context).load(R.drawable.shape_1d1c21_corner20))
                .into(holder.binding.coverIm)
        } else {
            // Clearing through Glide also cancels any request still running from an earlier bind
            // of this holder, so a late image cannot land in this cell.
            Glide.with(holder.binding.coverIm).clear(holder.binding.coverIm)
        }

        val styleNameTv = holder.binding.styleNameTv
        styleNameTv.visibility = View.VISIBLE
        styleNameTv.text = dateFormat.format(Date(item.createTime))
    }

    private fun bindPhotoFail(item: AIPhotoTask, holder: AIAllWorksAdapter.FailVH){
        val coverPath = item.coverPath
        val picWidth = itemWidth
        val picHeight = (itemWidth * 1f/1).toInt()
        val viewIm = holder.binding.coverIm
        val params = viewIm.layoutParams
        if(params.width != picWidth || params.height != picHeight) {
            params.width = picWidth
            params.height = picHeight
            viewIm.layoutParams = params
        }
    }

    private fun bindPhotoWait(item: AIPhotoTask, holder: AIAllWorksAdapter.WaitVH) {
        item.let { data ->
            val remainTime = Math.round(data.estimateTime - data.estimateTime * (0.1f * data.accelTimes))
            holder.binding.progressView.progressInit(data.createTime,
                Math.max(remainTime, 30).toInt(), null)

            holder.binding.loadingIm.startAnimation(rotateAnim)
        }

        // Width and height are both taken straight from itemWidth, with no ratio step.
        val viewIm = holder.binding.coverIm
        val width = itemWidth
        var height = itemWidth
        val params = viewIm.layoutParams
        if (params.width != width || params.height != height) {
            params.width = width
            params.height = height
            viewIm.layoutParams = params
        }
    }

    /**
     * Turns seconds into whole minutes, rounding half up, with a minimum of 1. For example, 89 s
     * is 1.48 and gives "1", 90 s gives "2", and 20 s rounds to 0 and is reported as "1".
     */
    private fun formatDuration(seconds: Int): String {
        val i = Math.round(seconds / 60f)
        return if (i < 1) 1.toString() else i.toString()
    }

    private fun bindVideoComplete(item: AIVideoTask, holder: AIAllWorksAdapter.CompleteVH) {

        holder.binding.itemResultNewIm.visibility = View.GONE

        var loadPath:String? = item.resultLocalPath
        var picHeight = (itemWidth * 1f/1f).toInt()
        // The height is itemWidth in every branch; only the image source changes.
        if (FileUtil.isFileExists(loadPath)) {
            picHeight = (itemWidth * 1f/1f).toInt()
        }else{
            picHeight = (itemWidth * 1f/1f).toInt()
            // templateCover must be non-null whenever the local result file is missing, otherwise
            // the !! throws a NullPointerException during binding.
            loadPath = item.templateCover!!
        }

        val viewIm = holder.binding.coverIm
        val params = viewIm.layoutParams
        if(params.width != itemWidth || params.height != picHeight) {
            params.width = itemWidth
            params.height = picHeight
            viewIm.layoutParams = params
        }

        // The model is a local file path or the template cover URL string, and the same request
        // shape is used for both.
        GlideBuilder.getInstance()
            .setModel(loadPath)
            .setOverrideSize(itemWidth, picHeight)
            .setTransformation(CenterCrop())
            .setCornerRadius(cornerRadius)
            .setThumbnail(Glide.with(context).load(R.drawable.shape_1d1c21_corner20))
            .into(holder.binding.coverIm)

        val styleNameTv = holder.binding.styleNameTv
        styleNameTv.visibility = View.VISIBLE
        styleNameTv.text = dateFormat.format(Date(item.createTime))
    }

    private fun bindVideoFail(item: AIVideoTask, holder: AIAllWorksAdapter.FailVH) {
        // The task's video data is parsed with the shared gson instance.
        val aiVideo = item.getAiVideoData(gson)
        val glideModel = if(aiVideo!= null && FileUtil.isFileExists(aiVideo.imagePath))
                        aiVideo.imagePath else null
        // Failed video cells get the square cover size.
        val picWidth = itemWidth
        val picHeight = (itemWidth * 1f/1).toInt()

        val viewIm = holder.binding.coverIm
        val params = viewIm.layoutParams
        if(params.width != picWidth || params.height != picHeight) {
            params.width = picWidth
            params.height = picHeight
            viewIm.layoutParams = params
        }
    }

    private fun bindVideoWait(item: AIVideoTask, holder: AIAllWorksAdapter.WaitVH) {
        item.let { data ->
            val remainTime = Math.round(data.estimateTime - data.estimateTime * (0.1f * data.accelTimes))
            holder.binding.progressView.progressInit(data.createTime,
                Math.max(remainTime, 180).toInt(), null)

            holder.binding.loadingIm.startAnimation(rotateAnim)
        }

        // The video data is parsed with the shared gson instance on every bind of a waiting video
        // row.
        val aiVideo = item.getAiVideoData(gson)
        val glideModel = if(aiVideo!= null && FileUtil.isFileExists(aiVideo.imagePath))
            aiVideo.imagePath else null
        val picWidth = itemWidth
        val picHeight = (itemWidth * 1f/1).toInt()
        val viewIm = holder.binding.coverIm
        val params = viewIm.layoutParams
        if(params.width != picWidth || params.height != picHeight) {
            params.width = picWidth
            params.height = picHeight
            viewIm.layoutParams = params
        }
    }


    private fun bindBabyComplete(item: AIBabyData, holder: AIAllWorksAdapter.CompleteVH) {
        holder.binding.itemResultNewIm.visibility = View.GONE

        // Baby photo results use the same local-file-first choice, falling back to resultUrl.
        var loadPath:String? = item.localPath
        var picHeight: Int
        if (FileUtil.isFileExists(loadPath)) {
            picHeight = (itemWidth * 1f/1).toInt()
        }else{
            picHeight = (itemWidth * 1f/1).toInt()
            loadPath = item.resultUrl
        }

        var params = holder.binding.coverIm.layoutParams
        if(params.width != itemWidth || params.height != picHeight) {
            params.width = itemWidth
            params.height = picHeight
            holder.binding.coverIm.layoutParams = params
        }

        GlideBuilder.getInstance()
            .setModel(loadPath)
            .setOverrideSize(itemWidth, picHeight)
            .setTransformation(CenterCrop())
            .setCornerRadius(cornerRadius)
            .setThumbnail(Glide.with(context).load(R.drawable.shape_1d1c21_corner20))
            .into(holder.binding.coverIm)

        val styleNameTv = holder.binding.styleNameTv
        styleNameTv.visibility = View.VISIBLE
        styleNameTv.text = dateFormat.format(Date(item.createTime))
    }

    private fun bindBabyFail(item: AIBabyData, holder: AIAllWorksAdapter.FailVH) {
        // Failed baby cells only get the square cover size.
        val originalPath = item.originalPath

        val picWidth = itemWidth
        val picHeight = (itemWidth * 1f/1).toInt()
        val viewIm = holder.binding.coverIm
        val params = viewIm.layoutParams
        if(params.width != picWidth || params.height != picHeight) {
            params.width = picWidth
            params.height = picHeight
            viewIm.layoutParams = params
        }
    }

    private fun bindBabyWait(item: AIBabyData, holder: AIAllWorksAdapter.WaitVH) {
        item.let { data ->
            val remainTime = Math.round(data.estimateTime - data.estimateTime * (0.1f * data.accelTimes))
            holder.binding.progressView.progressInit(data.createTime,
                Math.max(remainTime, 180).toInt(), null)

            holder.binding.loadingIm.startAnimation(rotateAnim)
        }

        var picHeight = (itemWidth * 1f/1).toInt()
        if (picHeight < minItemHeight){
            picHeight = minItemHeight
        }
        val viewIm = holder.binding.coverIm
        val params = viewIm.layoutParams
        if(params.width != itemWidth || params.height != picHeight) {
            params.width = itemWidth
            params.height = picHeight
            viewIm.layoutParams = params
        }
    }

    fun release() {

    }

    /**
     * Counts only beans that are both selected and have a taskState other than 0; a selected bean
     * with taskState 0 is not counted.
     */
    fun countSelected(): Int {
        return items.count { it.taskState != 0 && it.isSelected }
    }

    /**
     * Finds the existing bean with the same concrete class and id and copies the new result fields
     * and state onto it. The list keeps its original object, so the adapter's data is updated in
     * place before the row is refreshed.
     */
    fun updateItem(item: CommonWorkBean) {
        var i = -1
        // i tracks the position of it in items, so it stays equal to the row index passed to
        // notifyItemChanged.
        for (it in items) {
            i++
            when(it){
                is AIFaceSwapTask -> {//换脸
                    // Face swap and video tasks copy resultPath, resultLocalPath and taskState.
                    // The data-backed types below copy resultUrl, taskState, localPath and
                    // exportResult instead.
                    if(item is AIFaceSwapTask && it.id == item.id){
                        it.resultPath = item.resultPath
                        it.resultLocalPath = item.resultLocalPath
                        it.taskState = item.taskState
                        notifyItemChanged(i)

                        // break leaves the for loop. The code after the loop only inserts dancing
                        // tasks, so matched rows of this type never reach an insert.
                        break
                    }
                }
                is AIDrawData -> {
                    if(item is AIDrawData && it.id == item.id){
                        it.resultUrl = item.resultUrl
                        it.taskState = item.taskState
                        it.localPath = item.localPath
                        it.exportResult = item.exportResult
                        notifyItemChanged(i)
                        break
                    }
                }
                is AIImageData -> {
                    if(item is AIImageData && it.id == item.id){
                        it.resultUrl = item.resultUrl
                        it.taskState = item.taskState
                        it.localPath = item.localPath
                        it.exportResult = item.exportResult
                        notifyItemChanged(i)
                        break
                    }
                }
                is AIBabyData -> {//宝宝写真

                    if(item is AIBabyData && it.id == item.id){
                        it.resultUrl = item.resultUrl
                        it.taskState = item.taskState
                        it.localPath = item.localPath
                        it.exportResult = item.exportResult
                        notifyItemChanged(i)
                        break
                    }
                }
                is AIHairData -> {//改发型
                    if(item is AIHairData && it.id == item.id){
                        it.resultUrl = item.resultUrl
                        it.taskState = item.taskState
                        it.localPath = item.localPath
                        it.exportResult = item.exportResult
                        notifyItemChanged(i)
                        break
                    }
                }
                is AIClothesData -> {//换装
                    if(item is AIClothesData && it.id == item.id){
                        it.resultUrl = item.resultUrl
                        it.taskState = item.taskState
                        it.localPath = item.localPath
                        it.exportResult = item.exportResult
                        notifyItemChanged(i)
                        break
                    }
                }
                is AIVideoTask -> {//视频
                    if(item is AIVideoTask && it.id == item.id){
                        it.resultPath = item.resultPath
                        it.resultLocalPath = item.resultLocalPath
                        it.taskState = item.taskState
                        notifyItemChanged(i)
                        break
                    }
                }
                is AIDancingTask -> {
                    // Dancing tasks copy resultPath, resultUrl and taskState only.
                    if(item is AIDancingTask && it.id == item.id){
                        it.resultPath = item.resultPath
                        it.resultUrl = item.resultUrl
                        it.taskState = item.taskState
                        notifyItemChanged(i)
                        // return instead of break skips the insert step, so a dancing task that is
                        // already listed is never added a second time.
                        return
                    }
                }
                is AIPhotoTask -> {
                    if(item is AIPhotoTask && it.id == item.id){
                        it.taskState = item.taskState
                        // Photo tasks replace their results with the incoming ones and return for
                        // the same reason.
                        it.results = item.results
                        notifyItemChanged(i)
                        return
                    }
                }
            }
        }

        //如果是添加任务
        if(item is AIDancingTask && item.taskState == 0){
            // An unmatched dancing task whose taskState is 0 is inserted at the top. Any other
            // unmatched bean is ignored.
            add(0, item)
        }
    }

    /**
     * Copies only taskState onto the first listed bean whose id equals item.id. Unlike updateItem
     * and removeItem, the argument's class is not compared, only the id.
     */
    fun updateTaskState(item: CommonWorkBean) {
        var changedPosition = -1
        var _index = -1
        // _index is the position of it in items. It is recorded in changedPosition only when a
        // match is found.
        for (it in items) {
            _index++
            when(it) {
                is AIFaceSwapTask ->{
                    if (it.id == item.id) {
                        it.taskState = item.taskState
                        changedPosition = _index
                        break
                    }
                }
                is AIDrawData ->{
                    if (it.id == item.id) {
                        it.taskState = item.taskState
                        changedPosition = _index
                        break
                    }
                }
                is AIImageData ->{
                    if (it.id == item.id) {
                        it.taskState = item.taskState
                        changedPosition = _index
                        break
                    }
                }
                is AIBabyData ->{
                    if (it.id == item.id) {
                        it.taskState = item.taskState
                        changedPosition = _index
                        break
                    }
                }
                is AIHairData ->{
                    if (it.id == item.id) {
                        it.taskState = item.taskState
                        changedPosition = _index
                        break
                    }
                }
                is AIClothesData ->{
                    if (it.id == item.id) {
                        it.taskState = item.taskState
                        changedPosition = _index
                        break
                    }
                }
                is AIPhotoTask ->{
                    if (it.id == item.id) {
                        it.taskState = item.taskState
                        changedPosition = _index
                        break
                    }
                }
                is AIVideoTask ->{
                    if (it.id == item.id) {
                        it.taskState = item.taskState
                        changedPosition = _index
                        break
                    }
                }
                is AIDancingTask -> {
                    if (it.id == item.id) {
                        it.taskState = item.taskState
                        changedPosition = _index
                        break
                    }
                }
            }
        }

        // changedPosition stays -1 when nothing matched. The upper bound against itemCount keeps
        // the notify call within the rows the adapter reports.
        if(changedPosition > -1 && changedPosition < itemCount ){
            notifyItemChanged(changedPosition)
        }
    }

    /**
     * Removes the first bean with the same concrete class and id as item. When nothing matches,
     * nothing is removed.
     */
    fun removeItem(item: CommonWorkBean){
        var delIndex = -1
        items.apply {
            for (i in 0 until this.size) {
                var valid = false
                // The when dispatches on the argument's class, and each branch requires the list
                // element to be that same class before comparing ids.
                when (item) {
                    is AIFaceSwapTask -> {
                        valid = this[i] is AIFaceSwapTask && (this[i] as AIFaceSwapTask).id == item.id
                    }
                    is AIDrawData -> {
                        valid = this[i] is AIDrawData && (this[i] as AIDrawData).id == item.id
                    }
                    is AIImageData -> {
                        valid = this[i] is AIImageData && (this[i] as AIImageData).id == item.id
                    }
                    is AIBabyData -> {
                        valid = this[i] is AIBabyData && (this[i] as AIBabyData).id == item.id
                    }
                    is AIHairData -> {
                        valid = this[i] is AIHairData && (this[i] as AIHairData).id == item.id
                    }
                    is AIClothesData -> {
                        valid = this[i] is AIClothesData && (this[i] as AIClothesData).id == item.id
                    }
                    is AIPhotoTask -> {
                        valid = this[i] is AIPhotoTask && (this[i] as AIPhotoTask).id == item.id
                    }
                    is AIVideoTask -> {
                        valid = this[i] is AIVideoTask && (this[i] as AIVideoTask).id == item.id
                    }
                    is AIDancingTask -> {
                        valid = this[i] is AIDancingTask && (this[i] as AIDancingTask).id == item.id
                    }
                }

                if (valid) {
                    delIndex = i
                    break
                }
            }
        }

        // The found index, or -1 when there is no match, is written to the log before removal.
        Logger.wtf("delIndex:$delIndex")
        if(delIndex >= 0){
            // Removal goes through the adapter's removeAt rather than the raw list.
            removeAt(delIndex)
        }
    }


    /**
     * Marks every bean with a taskState other than 0 as selected and clears the flag on those with
     * taskState 0. No notify call is made here, so the caller must refresh the adapter for the
     * rows to show the change.
     */
    fun selectCompleted() {
        items.forEach {
            if (it.taskState != 0)
                it.isSelected = true
            else{
                it.isSelected = false
            }
        }
    }

    /**
     * Each holder keeps its view binding, so the bind methods reach views as binding fields. The
     * three classes match the finished, waiting and failed layouts.
     */
    class CompleteVH(val binding: AdapterDynamicPhotoWorksBinding) : RecyclerView.ViewHolder(binding.root)
    class WaitVH(val binding: AdapterDynamicPhotoWaitBinding) : RecyclerView.ViewHolder(binding.root)
    class FailVH(val binding: AdapterDynamicPhotoFailBinding) : RecyclerView.ViewHolder(binding.root)
}
