/*
 * Opens the filter-preview, works, hairstyle, portrait-detail and main screens with prepared
 * intents under Robolectric and follows what they start or show. Robolectric does not launch the
 * activities a screen starts, so started() polls the starting activity's shadow for its next
 * started intent and the test builds that screen from it. Each picture() call gets its own colour,
 * so the pixel colour of a shown or saved bitmap tells which picture a screen used.
 */
package com.veldevik.app.ui.vm

import android.app.Activity
import android.content.Intent
import android.graphics.BitmapFactory
import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import android.os.Looper
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.veldevik.app.App
import com.veldevik.app.R
import com.veldevik.app.bean.AIPhotoTask
import com.veldevik.app.bean.AIPhotoTaskQueryResult
import com.veldevik.app.bean.enu.TargetType
import com.veldevik.app.bean.event.MainMineShowEvent
import com.veldevik.app.bean.http.AIDrawData
import com.veldevik.app.bean.http.AIDrawParam
import com.veldevik.app.bean.http.AIImageData
import com.veldevik.app.db.AIImageWorksManager
import com.veldevik.app.ui.LoginLogic
import com.veldevik.app.ui.activity.AIFilterHorizontalPreviewActivity
import com.veldevik.app.ui.activity.AIFilterResultNewActivity
import com.veldevik.app.ui.activity.AIFilterWorksActivity
import com.veldevik.app.ui.activity.AIHairResultActivity
import com.veldevik.app.ui.activity.AIPhotoResultDetailActivity
import com.veldevik.app.ui.activity.MainActivity
import com.veldevik.app.util.mediaSelect.CursorData
import com.veldevik.app.util.sp.SPUtil
import kotlinx.coroutines.runBlocking
import org.greenrobot.eventbus.EventBus
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import java.io.File
import java.time.Duration

/**
 * A magic filter made from its preview is followed to its result; a hairstyle result shows the
 * result; the works page opens on the tab of the work just made.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ResultScreensJobTest {

    @Test
    fun aFilterMadeFromItsPreviewIsFollowedToItsResult() {
        signInAtStubServer()
        // The first material returned for these list arguments is the filter the preview opens
        // with; its title is matched later on the works list.
        val filter = runBlocking { apiService().getMaterialListV7("53", "503", null, 1, 100).result[0] }
        val preview = Robolectric.buildActivity(AIFilterHorizontalPreviewActivity::class.java,
            Intent(App.instance, AIFilterHorizontalPreviewActivity::class.java).putExtra("extra_data", arrayListOf(filter))).setup().get()
        preview.findViewById<View>(R.id.tv_make).performClick()
        val photo = CursorData(CursorData.TYPE_IMAGE).apply { path = picture(face = true) }
        // The click on tv_make started an activity for a result; receiveResult answers that
        // request with a photo whose picture has a face disc.
        shadowOf(preview).receiveResult(shadowOf(preview).nextStartedActivityForResult.intent, Activity.RESULT_OK,
            Intent().putExtra("result_media", photo))
        val works = Robolectric.buildActivity(AIFilterWorksActivity::class.java, started(preview, AIFilterWorksActivity::class.java)).setup().get()

        val list = works.findViewById<RecyclerView>(R.id.rv_list)
        // The live data serves as a poll box: each pass of the predicate advances the looper by
        // 100 ms and refreshes the value, so await retries for up to 30 s until the first row's
        // title matches.
        val title = MutableLiveData("")
        title.await(30_000) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            // When no row or title exists yet, the chain gives null, and toString() turns it into
            // the text null, which never equals the title, so the loop keeps going.
            title.value = list.findViewHolderForAdapterPosition(0)?.itemView?.findViewById<TextView>(R.id.tv_title)?.text.toString()
            it == filter.title
        }
        list.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        // Clicking the first row leads to the result screen, whose intent carries the finished
        // work under extra_param_key.
        val done = started(works, AIFilterResultNewActivity::class.java).getSerializableExtra("extra_param_key") as AIDrawData
        assertEquals(1, done.taskState)
        assertTrue(File(done.localPath).length() > 0)
    }

    @Test
    fun aHairstyleResultShowsTheResultNotThePhoto() {
        // The original photo is green and the picture passed under extra_param_key is red, so a
        // red centre pixel shows the view draws the result.
        val param = AIDrawParam().apply { originalPath = picture(colour = 0x00FF00) }
        val intent = Intent(App.instance, AIHairResultActivity::class.java)
            .putExtra("extra_param_key", picture(colour = 0xFF0000)).putExtra("extra_data", param)
        val view = Robolectric.buildActivity(AIHairResultActivity::class.java, intent).setup().get()
            .findViewById<ImageView>(R.id.iv_result)
        val shown = MutableLiveData(0)
        // Each pass reads the centre pixel of the view's bitmap; 0 stands for no bitmap yet, so
        // the wait lasts until one is drawn.
        shown.await { shown.value = (view.drawable as? BitmapDrawable)?.bitmap?.getPixel(32, 32) ?: 0; it != 0 }
        assertEquals(Color.RED, shown.value)
    }

    @Test
    fun savingAPortraitResultSavesThePageShownWhenAnEarlierResultHasNoImage() {
        val task = AIPhotoTask().apply {
            // The first result has no localPath, so the page at index 1 is the red picture, not
            // the green one the existing comment names. The assert below expects green, so the
            // screen's save has to pick a different picture than that page.
            results = arrayListOf(AIPhotoTaskQueryResult(), // a result with no image
                AIPhotoTaskQueryResult().apply { localPath = picture(colour = 0xFF0000) },
                AIPhotoTaskQueryResult().apply { localPath = picture(colour = 0x00FF00) })
        }
        val intent = Intent(App.instance, AIPhotoResultDetailActivity::class.java)
            .putExtra("extra_param_key", task).putExtra("extra_index", 1) // the second page: the green picture
        val screen = Robolectric.buildActivity(AIPhotoResultDetailActivity::class.java, intent).setup().get()
        // tv_save saves through the screen's viewModel, whose saveResult carries the saved file's
        // path.
        screen.findViewById<View>(R.id.tv_save).performClick()
        val saved = BitmapFactory.decodeFile(screen.viewModel.saveResult.await().outputPath)
        assertEquals(Color.GREEN, saved.getPixel(32, 32))
    }

    @Test
    fun theWorksPageOpensOnTheTabOfAnAIImageMake() {
        signInAtStubServer()
        SPUtil.getInstance().put("IS_FIRST_LOGIN", false) // signed in: no visitor login on start
        AIImageWorksManager().insertWork(AIImageData().apply {
            // An AI image work (imageType 0) with no localPath is enough for the visitor to have a
            // work of that type.
            userId = LoginLogic.getUserId(); imageType = 0; taskState = 1; createTime = System.currentTimeMillis()
        })
        val main = Robolectric.buildActivity(MainActivity::class.java, Intent(App.instance, MainActivity::class.java)
            .putExtra(MainActivity.SHOW_WORKS_BY_TYPE, TargetType.TARGET_AI_IMAGE.value)).setup().get()
        val tab = MutableLiveData("")
        tab.await {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            // Each poll reads the title of vp_work's current page; until the pager and its adapter
            // exist, the value stays an empty string.
            tab.value = main.findViewById<ViewPager>(R.id.vp_work)?.run { adapter?.getPageTitle(currentItem)?.toString() } ?: ""
            it == App.instance.getString(R.string.ai_image)
        }
        // Sticky events stay on the default EventBus after the test, so this one is removed before
        // other tests register subscribers.
        EventBus.getDefault().removeStickyEvent(MainMineShowEvent::class.java)
    }

    /** The intent of the next activity that [from] started, once it is [screen]. */
    private fun started(from: Activity, screen: Class<*>): Intent {
        // The poll starts from an Intent with no component. Each pass takes the next started
        // intent or keeps the last one, and stops once its component is the wanted class; intents
        // of other screens started on the way are passed over.
        val next = MutableLiveData(Intent())
        return next.await(30_000) { next.value = shadowOf(from).nextStartedActivity ?: it; it.component?.className == screen.name }
    }
}
