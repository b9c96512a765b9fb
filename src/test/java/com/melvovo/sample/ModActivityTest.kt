/*
 * Robolectric tests of ModActivity, fed by the test backend. open builds the activity with a Mod
 * that carries only its url and waits for ModFragment1. The tests check the full page, a real
 * download through DownloadService into ModFragment2, and the rate dialog's outcomes. They also
 * check opening the file through FileProvider and each way back. App's static flags, show_rate_key
 * and the file in files/mods are state the tests set themselves.
 */
package com.melvovo.sample

import android.app.AlertDialog
import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import android.net.Uri
import android.os.Looper
import android.preference.PreferenceManager
import android.view.View
import android.widget.RatingBar
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.melvovo.sample.fragment.ModFragment1
import com.melvovo.sample.fragment.ModFragment2
import com.melvovo.sample.service.DownloadService
import com.melvovo.sample.service.FileUtil
import com.melvovo.sample.service.ProgressDownload

import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.fakes.RoboMenuItem
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowDialog

import java.io.File

@RunWith(RobolectricTestRunner::class)
class ModActivityTest {

    /**
     * The application also receives the progress broadcasts sent in the download test.
     */
    private val app = RuntimeEnvironment.getApplication()
    private val preferences = PreferenceManager.getDefaultSharedPreferences(app)

    @Before
    fun reset() {
        // Static flags carry over between tests, so each test starts with ads on and isCom off.
        App.isCom = false
        App.isAdd = true
        backend.url // starts the backend stand-in and points RestApi at it
        shadowOf(Looper.getMainLooper()).idle() // the interstitial that App preloads
    }

    // ModActivity as a row of the list opens it, with the mod's list fields only
    private fun open(url: String = "/mods/survival-house"): ModActivity {
        // Only url is set, so title, description and downloads must come from the backend.
        val intent = Intent(app, ModActivity::class.java).putExtra("mod", Mod().apply { this.url = url })
        val activity = Robolectric.buildActivity(ModActivity::class.java, intent).setup().get()
        waitFor { (activity.supportFragmentManager.findFragmentById(R.id.contentFrame) as? ModFragment1)?.view != null }
        return activity
    }

    private fun downloadRow(activity: ModActivity, position: Int): View {
        val downloads = activity.findViewById<RecyclerView>(R.id.recyclerDownload)
        // Rows are bound only after layout, so the test polls for the holder.
        waitFor { downloads.findViewHolderForAdapterPosition(position) != null }
        return downloads.findViewHolderForAdapterPosition(position)!!.itemView
    }

    // ModFragment2 for the mod's first download, as it follows a finished download
    private fun downloaded(activity: ModActivity): File {
        // With show_rate_key false, ModFragment2 shows no rate dialog, as after a rating of four
        // or more stars.
        preferences.edit().putBoolean("show_rate_key", false).apply()
        // localMod is the full mod from the backend. Its first download's fileName sets the path
        // FileUtil returns.
        val download = activity.viewModel.localMod!!.downloads!![0]
        activity.viewModel.download = download
        val file = FileUtil.getFile(activity, download.fileName)
        // The open test reads this content back through the content resolver.
        file.writeText("mod")
        activity.setModFragment(ModFragment2())
        // Idle commits the fragment transaction.
        shadowOf(Looper.getMainLooper()).idle()
        return file
    }

    @Test
    fun modPageShowsTheFullModFromTheBackend() {
        val activity = open()
        assertEquals("Mod for Minecraft", activity.supportActionBar!!.title)
        assertEquals("Survival House", activity.findViewById<TextView>(R.id.itemTitle).text.toString())
        val description = activity.findViewById<TextView>(R.id.itemDescription).text.toString()
        // The HTML description is shown as text, so no tags remain.
        assertTrue(description.startsWith("A fortified house") && !description.contains("<b>"))
        // The backend's mod has two images and two downloads.
        assertEquals(2, activity.findViewById<RecyclerView>(R.id.viewPager).adapter!!.itemCount)
        assertEquals(2, activity.findViewById<RecyclerView>(R.id.recyclerDownload).adapter!!.itemCount)
        assertEquals("Textures", downloadRow(activity, 1).findViewById<TextView>(R.id.item_name).text.toString())
        assertEquals("Install Mod", downloadRow(activity, 1).findViewById<TextView>(R.id.item_text_download).text.toString())
        waitFor { adText(activity.findViewById(R.id.my_template)).isNotEmpty() }

        activity.onOptionsItemSelected(RoboMenuItem(android.R.id.home))
        assertTrue(activity.isFinishing)
    }

    @Test
    fun modPageHidesTheAdWithAdsOffAndKeepsAnUnknownModOffTheScreen() {
        App.isAdd = false
        val activity = open()
        assertEquals(View.GONE, activity.findViewById<View>(R.id.my_template).visibility)

        val page = activity.supportFragmentManager.findFragmentById(R.id.contentFrame)
        // /mods/none is unknown to the backend, so getMod posts null. localMod becomes null, yet
        // the page in contentFrame must stay the same.
        val unknown = activity.viewModel.getMod(Mod().apply { url = "/mods/none" })
        waitFor { activity.viewModel.localMod == null }
        assertNull(unknown.value)
        assertSame(page, activity.supportFragmentManager.findFragmentById(R.id.contentFrame))
    }

    @Test
    fun downloadWritesTheChosenFileAndBringsTheDownloadScreen() {
        val activity = open()
        downloadRow(activity, 1).findViewById<View>(R.id.item_download).performClick()
        // The progress layout shows on the click, before the service runs.
        assertEquals(View.VISIBLE, activity.binding.progressBarLayout.visibility)

        // Robolectric only records the started service, so the test builds it and runs
        // startCommand itself.
        val service = shadowOf(activity).nextStartedService
        assertEquals(DownloadService::class.java.name, service.component!!.className)
        assertEquals(1, service.getIntExtra("position", -1))
        // Flags 0 and startId 1 send the download to DownloadService's thread, which fetches from
        // the backend.
        Robolectric.buildService(DownloadService::class.java, service).create().startCommand(0, 1)

        // The service's final broadcast of 100 is what brings ModFragment2.
        waitFor { activity.supportFragmentManager.findFragmentById(R.id.contentFrame) is ModFragment2 }
        assertEquals("Download", activity.supportActionBar!!.title)
        assertEquals("survival-house-textures.mcpack", activity.viewModel.download!!.fileName)
        // The saved file must match the backend's file byte for byte.
        assertArrayEquals(File("stubs/backend/files/survival-house-textures.mcpack").readBytes(),
            FileUtil.getFile(activity, "survival-house-textures.mcpack").readBytes())
        waitFor { activity.binding.progressBarLayout.visibility == View.GONE }

        // A later broadcast, as a second download sends it, no longer reaches the replaced page
        app.sendBroadcast(Intent("message_progress").putExtra("item", ProgressDownload("survival-house-textures.mcpack", 50)))
        // Delivering the broadcast must not throw; the test asserts nothing more here.
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun downloadGoesThroughTheInstallDialogWhenCom() {
        // With isCom, no service starts until the dialog's button is clicked.
        App.isCom = true
        val activity = open()
        downloadRow(activity, 1).findViewById<View>(R.id.item_download).performClick()
        assertNull(shadowOf(activity).nextStartedService)
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.button).performClick()
        assertEquals(1, shadowOf(activity).nextStartedService.getIntExtra("position", -1))
    }

    private fun rate(activity: ModActivity, stars: Float) {
        // show_rate_key still has its default here, so ModFragment2 opens the rate dialog. rateNo
        // is clicked, and the star count decides the outcome.
        activity.setModFragment(ModFragment2())
        val dialog = ShadowDialog.getLatestDialog()
        assertTrue(dialog.isShowing)
        dialog.findViewById<RatingBar>(R.id.rating_bar).rating = stars
        dialog.findViewById<View>(R.id.rateNo).performClick()
        assertFalse(dialog.isShowing)
    }

    @Test
    fun rateDialogBelowFourStarsShowsAnInterstitialAndStays() {
        val activity = open()
        val preloaded = App.mInterstitialAd
        rate(activity, 3f)
        // Below four stars, an interstitial is shown, the key stays true and nothing is started.
        assertNotSame(preloaded, App.mInterstitialAd)
        assertTrue(preferences.getBoolean("show_rate_key", true))
        assertNull(shadowOf(activity).nextStartedActivity)
    }

    @Test
    fun rateDialogFromFourStarsOpensTheStoreOnce() {
        val activity = open()
        rate(activity, 4f)
        assertFalse(preferences.getBoolean("show_rate_key", true))
        assertEquals(Uri.parse("market://details?id=com.melvovo.sample"), shadowOf(activity).nextStartedActivity.data)

        // Rated: an interstitial instead of the dialog
        ShadowDialog.reset()
        // Pending ad loads finish first, so preloaded is the ad ready at this point.
        shadowOf(Looper.getMainLooper()).idle()
        val preloaded = App.mInterstitialAd
        activity.setModFragment(ModFragment2())
        // The key is now false, so no dialog appears and an interstitial is shown instead.
        assertNull(ShadowDialog.getLatestDialog())
        assertNotSame(preloaded, App.mInterstitialAd)
    }

    @Test
    fun rateDialogFallsBackToTheStoreWebPage() {
        val store = ComponentName("store.browser", "store.browser.Page")
        // Only this activity handles https VIEW intents. With checkActivities(true), an intent
        // that nothing resolves throws, so the store URI fails and the web page is opened.
        shadowOf(app.packageManager).addActivityIfNotPresent(store)
        shadowOf(app.packageManager).addIntentFilterForActivity(store,
            IntentFilter(Intent.ACTION_VIEW).apply { addDataScheme("https"); addCategory(Intent.CATEGORY_DEFAULT) })
        shadowOf(app).checkActivities(true)
        val activity = open()
        rate(activity, 5f)
        assertEquals(Uri.parse("https://play.google.com/store/apps/details?id=com.melvovo.sample"),
            shadowOf(activity).nextStartedActivity.data)
    }

    // One test: FileProvider keeps its roots for the process, and each Robolectric test has a new data folder
    @Test
    fun openHandsTheFileToTheGameOrSaysItIsNotInstalled() {
        // No activity handles the file yet, so the app must show its not-installed message.
        shadowOf(app).checkActivities(true)
        val activity = open()
        val file = downloaded(activity)
        activity.findViewById<View>(R.id.buttonOpen).performClick()
        val dialog: AlertDialog = ShadowAlertDialog.getLatestAlertDialog()
        assertTrue(shadowOf(dialog).message.startsWith("Minecraft PE is not installed"))

        val game = ComponentName("com.mojang.minecraftpe", "com.mojang.minecraftpe.MainActivity")
        shadowOf(app.packageManager).addActivityIfNotPresent(game)
        shadowOf(app.packageManager).addIntentFilterForActivity(game,
            IntentFilter(Intent.ACTION_VIEW).apply { addDataType("application/*"); addCategory(Intent.CATEGORY_DEFAULT) })
        activity.findViewById<View>(R.id.buttonOpen).performClick()
        val intent = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, intent.action)
        // The type and path come from the first download's fileName: the file is
        // survival-house.mcaddon.
        assertEquals("application/.mcaddon", intent.type)
        assertEquals("content://com.melvovo.sample.provider/mods/survival-house.mcaddon", intent.data.toString())
        // The read grant lets the receiving activity open the content URI.
        assertTrue(intent.flags and Intent.FLAG_GRANT_READ_URI_PERMISSION != 0)
        // The provider serves the same bytes that downloaded wrote.
        assertEquals(file.readText(), app.contentResolver.openInputStream(intent.data!!)!!.reader().readText())
    }

    @Test
    fun backAndTheBackButtonsLeaveTheScreen() {
        var activity = open()
        val preloaded = App.mInterstitialAd
        // Back shows an interstitial, so a new ad replaces the preloaded one, and then the
        // activity finishes.
        activity.onBackPressed()
        assertTrue(activity.isFinishing)
        assertNotSame(preloaded, App.mInterstitialAd)

        activity = open()
        activity.findViewById<View>(R.id.buttonBack).performClick()
        assertTrue(activity.isFinishing)

        activity = open()
        downloaded(activity)
        // This time buttonBack is on ModFragment2.
        activity.findViewById<View>(R.id.buttonBack).performClick()
        assertTrue(activity.isFinishing)
    }
}
