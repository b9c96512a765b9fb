/*
 * Robolectric tests of MainActivity against the test backend. Each test points MainActivity.TDS at
 * the backend's redirect path and picks the target the backend answers with. It then builds the
 * activity and waits for ModsFragment and the list rows. The tests check how that target sets
 * App.isRu, isCom and isAdd and whether an interstitial is shown. They also check the list with
 * its ad row and the way into ModActivity.
 */
package com.melvovo.sample

import android.os.Looper
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.arch.core.executor.ArchTaskExecutor
import androidx.arch.core.executor.DefaultTaskExecutor
import androidx.recyclerview.widget.RecyclerView

import backend.ModsBackend
import com.melvovo.sample.adapters.ModAdapter
import com.melvovo.sample.fragment.ModsFragment
import com.melvovo.sample.model.Ad

import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class MainActivityTest {

    @Before
    fun reset() {
        // App's flags are static, so each test sets them before its activity reads them.
        App.isRu = false
        App.isCom = false
        App.isAdd = true
        // The first read of backend starts it and sets RestApi.BASE_URL.
        MainActivity.TDS = backend.url + ModsBackend.TDS_PATH
        shadowOf(Looper.getMainLooper()).idle() // the interstitial that App preloads
    }

    private fun start(tdsTarget: String): MainActivity {
        backend.tdsTarget = tdsTarget
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // Returns only once ModsFragment holds contentFrame.
        waitFor { activity.supportFragmentManager.findFragmentById(R.id.contentFrame) is ModsFragment }
        return activity
    }

    private fun list(activity: MainActivity): RecyclerView {
        val list = activity.findViewById<RecyclerView>(R.id.recyclerView)
        // Rows appear only after the mods call answers on OkHttp's thread and its LiveData post
        // reaches the main looper.
        waitFor { list.childCount > 0 }
        return list
    }

    @Test
    fun ruAndComRedirectsKeepAdsOnAndShowTheInterstitial() {
        val preloaded = App.mInterstitialAd
        start("https://www.google.ru/")
        assertTrue(App.isRu && !App.isCom && App.isAdd)
        // A shown interstitial is expected to leave a newly loaded ad in App.mInterstitialAd.
        assertNotSame(preloaded, App.mInterstitialAd)

        // Only isRu is cleared, so the second start must set isCom by itself while isAdd stays on.
        App.isRu = false
        start("https://www.google.com/")
        assertTrue(!App.isRu && App.isCom && App.isAdd)
    }

    @Test
    fun anotherTargetOrAFailedCallTurnsAdsOff() {
        val preloaded = App.mInterstitialAd
        start("https://example.org/")
        assertFalse(App.isAdd || App.isRu || App.isCom)
        // With ads off, no interstitial is shown, so the preloaded ad stays in place.
        assertSame(preloaded, App.mInterstitialAd)

        App.isAdd = true
        // Nothing listens on port 1, so checkTds posts its empty string. This must count as ads
        // off even though the backend's target would keep them on.
        MainActivity.TDS = "http://127.0.0.1:1/closed"
        start("https://www.google.ru/")
        assertFalse(App.isAdd || App.isRu)
    }

    @Test
    fun aScreenClosedBeforeTheAnswerLeavesTheRegionAndTheAdsAlone() {
        // LiveData's posts to the main thread wait here, so the answer comes after the screen has closed
        val answers = mutableListOf<Runnable>()
        // Held posts are kept off the main looper until the activity is destroyed.
        ArchTaskExecutor.getInstance().setDelegate(object : DefaultTaskExecutor() {
            override fun postToMainThread(runnable: Runnable) = synchronized(answers) { answers.add(runnable); Unit }
        })
        backend.tdsTarget = "https://www.google.ru/"
        val preloaded = App.mInterstitialAd
        Robolectric.buildActivity(MainActivity::class.java).setup().pause().stop().destroy()
        waitFor { synchronized(answers) { answers.isNotEmpty() } }
        // The default executor is restored before the held posts run, so later tests are not
        // affected.
        ArchTaskExecutor.getInstance().setDelegate(null)
        // The answer arrives after destroy. The test expects it to change no region flag and show
        // no interstitial.
        answers.forEach { it.run() }
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(App.isRu)
        assertSame(preloaded, App.mInterstitialAd)
    }

    @Test
    fun listShowsTheModsWithAnAdRowAfterTheFirst() {
        val activity = start("https://www.google.ru/")
        val list = list(activity)
        val items = (list.adapter as ModAdapter).list
        // The Ad row sits at index 1, so it maps to null, after the first mod.
        assertEquals(listOf("Survival House", null, "Furniture", "Zombie Apocalypse"), items.map { (it as? Mod)?.title })
        assertTrue(items[1] is Ad)
        assertEquals(View.GONE, activity.findViewById<View>(R.id.progressBar).visibility)

        val row = list.findViewHolderForAdapterPosition(0)!!.itemView
        assertEquals("Survival House", row.findViewById<TextView>(R.id.item_title).text.toString())
        assertTrue(row.findViewById<TextView>(R.id.item_text).text.contains("fortified house"))
        // Glide decodes on its own threads, so the image is checked by polling.
        waitFor { row.findViewById<ImageView>(R.id.item_image).drawable != null }
        val ad = list.findViewHolderForAdapterPosition(1) as ModAdapter.AdViewHolder
        // The TemplateView label fills only when the native ad's post runs on the main looper.
        waitFor { adText(ad.template).isNotEmpty() }
    }

    @Test
    fun listFillsWhenTheModsArriveBeforeTheScreenIsShown() {
        // Ads are off, so three mods give exactly three rows.
        backend.tdsTarget = "https://example.org/"
        // The activity is only created and started, so the mods arrive before resume. The list
        // must still fill once the rest of the lifecycle runs.
        val controller = Robolectric.buildActivity(MainActivity::class.java).create().start()
        waitFor { controller.get().findViewById<View>(R.id.progressBar)?.visibility == View.GONE }
        controller.postCreate(null).resume().visible()
        assertEquals(3, list(controller.get()).adapter!!.itemCount)
    }

    @Test
    fun listHasNoAdRowWithAdsOff() {
        val list = list(start("https://example.org/"))
        assertEquals(listOf("Survival House", "Furniture", "Zombie Apocalypse"),
            (list.adapter as ModAdapter).list.map { (it as Mod).title })
    }

    @Test
    fun openingAModGoesThroughTheInstallDialogOnlyWhenCom() {
        var activity = start("https://www.google.com/")
        // With isCom, the row's button opens a dialog and starts nothing until the dialog's own
        // button is clicked.
        list(activity).findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.button).performClick()
        val dialog = ShadowDialog.getLatestDialog()
        assertTrue(dialog.isShowing)
        assertEquals(null, shadowOf(activity).nextStartedActivity)
        waitFor { adText(dialog.findViewById(R.id.my_template)).isNotEmpty() }
        dialog.findViewById<View>(R.id.button).performClick()
        assertFalse(dialog.isShowing)
        assertEquals("Survival House", (shadowOf(activity).nextStartedActivity.getSerializableExtra("mod") as Mod).title)

        App.isCom = false
        activity = start("https://www.google.ru/")
        // Position 2 is Furniture, because the ad row takes position 1.
        list(activity).findViewHolderForAdapterPosition(2)!!.itemView.findViewById<View>(R.id.button).performClick()
        val started = shadowOf(activity).nextStartedActivity
        assertEquals(ModActivity::class.java.name, started.component!!.className)
        assertEquals("Furniture", (started.getSerializableExtra("mod") as Mod).title)
    }
}
