/*
 * Shows one Mod. The launching intent carries it, ModViewModel loads its details, and each loaded
 * value swaps ModFragment1 into the content frame. Public methods let other code start
 * DownloadService, show or hide the animated progress overlay, and switch to another fragment
 * through setModFragment, which then runs the rating prompt. ViewModelProvider keeps the lazily
 * created view model across configuration changes.
 */
package com.melvovo.sample

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.preference.PreferenceManager
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.animation.Animation
import android.view.animation.ScaleAnimation
import android.widget.RatingBar
import android.widget.TextView

import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

import com.google.android.gms.ads.interstitial.InterstitialAd
import com.melvovo.sample.databinding.ActivityModBinding
import com.melvovo.sample.fragment.ModFragment1
import com.melvovo.sample.service.DownloadService

class ModActivity : AppCompatActivity() {

    lateinit var binding: ActivityModBinding

    /**
     * The last Mod and list position passed to the two-argument startDownload. selectPosition
     * stays 0 until that call, and it is the value the one-argument overload sends.
     */
    var selectDownload: Mod? = null
    var selectPosition = 0

    /**
     * The factory gets applicationContext, so the view model, which can outlive this activity,
     * does not hold the activity itself.
     */
    val viewModel by lazy {
        ViewModelProvider(this, BaseViewModelFactory { ModViewModel(applicationContext) })
                .get(ModViewModel::class.java)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityModBinding.inflate(layoutInflater)

        setContentView(binding.root)
        setSupportActionBar(binding.toolbar)

        val actionbar = supportActionBar
        actionbar?.setHomeButtonEnabled(true)
        actionbar?.setDisplayHomeAsUpEnabled(true)
        actionbar?.title = "Mod for Minecraft"

        // The launching intent must carry a Serializable Mod under "mod", as showActivity puts it.
        // If the extra is missing, the cast to a non-null Mod throws.
        val mod = intent.getSerializableExtra("mod") as Mod

        // The observer lives as long as the activity. Every value the view model posts replaces the
        // content fragment again.
        viewModel.getMod(mod).observe(this) {
            // The value is set here as well, so the view model holds it before the new
            // ModFragment1 is attached.
            viewModel.localMod = it
            // commitAllowingStateLoss avoids an IllegalStateException when the commit runs after
            // the activity's state was saved.
            supportFragmentManager.beginTransaction().replace(R.id.contentFrame, ModFragment1()).commitAllowingStateLoss()

        }

    }

    private var mInterstitialAd: InterstitialAd? = null
    /**
     * The base call handles back navigation first, and only then does App.showInter get this
     * activity.
     */
    override fun onBackPressed() {
        super.onBackPressed()
        App.showInter(this)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The toolbar's up arrow closes the activity instead of navigating to a parent screen.
        if (item.itemId == android.R.id.home) {
            finish()
            return true
        }

        return super.onOptionsItemSelected(item)
    }

    /**
     * For example, startDownload(mod, 3) stores 3, so the service receives position 3. A later
     * one-argument call sends 3 again.
     */
    fun startDownload(download: Mod, position: Int) {
        selectPosition = position
        selectDownload = download

        startDownload(download)
    }

    /**
     * Shows the progress overlay, then passes the Mod and selectPosition to DownloadService as
     * intent extras.
     */
    fun startDownload(item: Mod) {

        showView(binding.progressBarLayout)

        val intent = Intent(this, DownloadService::class.java)
        intent.putExtra("mod", item)
        intent.putExtra("position", selectPosition)
        startService(intent)
    }

    /**
     * Visibility is checked first, so repeated calls do not restart the grow animation on an
     * overlay that is already shown.
     */
    fun showProgress() {
        if (binding.progressBarLayout.visibility == View.GONE) {
            showView(binding.progressBarLayout)
        }
    }

    fun hideProgress() {
        if (binding.progressBarLayout.visibility == View.VISIBLE) {
            hideView(binding.progressBarLayout)
        }
    }

    fun showView(view: View) {
        // The view is made visible before animating; otherwise the scale animation would not be
        // drawn.
        view.visibility = View.VISIBLE

        // Grows the view from zero to full size around its centre over 200 ms. fillAfter holds the
        // end state until onAnimationEnd clears the animation.
        ScaleAnimation(0f, 1f, 0f, 1f, Animation.RELATIVE_TO_SELF,
                0.5f, Animation.RELATIVE_TO_SELF, 0.5f).let { animation ->
            animation.duration = 200L
            animation.fillAfter = true
            animation.setAnimationListener(object : Animation.AnimationListener {
                override fun onAnimationRepeat(p0: Animation?) {

                }

                override fun onAnimationEnd(p0: Animation?) {
                    view.clearAnimation()
                }

                override fun onAnimationStart(p0: Animation?) {

                }
            })

            view.startAnimation(animation)
        }
    }

    /**
     * The reverse of showView: it shrinks the view to zero around its centre and sets GONE only
     * when the 200 ms animation ends, so the shrink stays visible.
     */
    fun hideView(view: View) {

        ScaleAnimation(1f, 0f, 1f, 0f, Animation.RELATIVE_TO_SELF,
                0.5f, Animation.RELATIVE_TO_SELF, 0.5f).let { animation ->
            animation.duration = 200L
            animation.fillAfter = true
            animation.setAnimationListener(object : Animation.AnimationListener {
                override fun onAnimationRepeat(p0: Animation?) {

                }

                override fun onAnimationEnd(p0: Animation?) {
                    view.visibility = View.GONE
                    view.clearAnimation()
                }

                override fun onAnimationStart(p0: Animation?) {

                }
            })

            view.startAnimation(animation)
        }
    }

    /**
     * Sets the title to Download, swaps in the given fragment, and then runs the rating prompt.
     */
    fun setModFragment(fragment: Fragment) {
        supportActionBar?.title = "Download"
        supportFragmentManager.beginTransaction().replace(R.id.contentFrame, fragment).commitAllowingStateLoss()
        showRateDialog()
    }

    // Asks for a rating until the user gives 4 stars or more, then opens the store page
    private fun showRateDialog() {
        val preferences = PreferenceManager.getDefaultSharedPreferences(this)
        // A missing key reads as true. Once the flag is false, each call goes straight to
        // App.showInter and no dialog is shown.
        if (preferences.getBoolean("show_rate_key", true)) {
            val view = LayoutInflater.from(this).inflate(R.layout.dialog_rate_mod, null, false)
            val ratingBar = view.findViewById<RatingBar>(R.id.rating_bar)
            val rateNo = view.findViewById<TextView>(R.id.rateNo)
            val dialog = AlertDialog.Builder(this)
                    .setView(view).
                            show()

            // Only this button reacts. A rating below 4 leads to App.showInter, and in both cases
            // the dialog is dismissed. For example, 3.5 stars leaves the flag true, so the next
            // setModFragment asks again.
            rateNo.setOnClickListener {
                if (ratingBar.rating >= 4) {
                    preferences.edit().putBoolean("show_rate_key", false).apply()
                    val pName = packageName
                    try {
                        // Tries the store app's scheme first. If no activity can handle it, it
                        // falls back to the store's web page.
                        startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=$pName")))
                    } catch (anfe: ActivityNotFoundException) {
                        startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=$pName")))

                    }

                } else {
                    App.showInter(this@ModActivity)
                }
                dialog.dismiss()
            }
        } else {
            App.showInter(this@ModActivity)
        }


    }

    companion object {
        /**
         * Puts the Mod under the same "mod" key that onCreate reads.
         */
        fun showActivity(context: Context, mod: Mod) {
            val intent = Intent(context, ModActivity::class.java)
            intent.putExtra("mod", mod)
            context.startActivity(intent)
        }
    }
}
