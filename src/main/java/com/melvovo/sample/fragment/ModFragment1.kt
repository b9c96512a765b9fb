/*
 * Shows the mod held in the activity-scoped ModViewModel: its photos, HTML description, title, an
 * optional native ad and its list of downloads. Tapping a download asks the host ModActivity to
 * start it, after a confirmation dialog with another ad when App.isCom is set. A receiver
 * registered for "message_progress" matches progress updates to download rows by file name. Below
 * 100 it shows the activity's progress indicator, and at 100 it stores the finished item in the
 * view model and switches to ModFragment2. The download and progress paths cast the host to
 * ModActivity, so no other activity may host this fragment.
 */
package com.melvovo.sample.fragment

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView

import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager

import com.google.android.ads.nativetemplates.TemplateView
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.AdRequest
import com.melvovo.sample.App
import com.melvovo.sample.Download
import com.melvovo.sample.ModActivity
import com.melvovo.sample.ModViewModel
import com.melvovo.sample.R
import com.melvovo.sample.adapters.DownloadAdapter
import com.melvovo.sample.adapters.PhotoAdapter
import com.melvovo.sample.databinding.FragmentModBinding
import com.melvovo.sample.service.ProgressDownload

class ModFragment1 : Fragment(R.layout.fragment_mod) {


    var receiver: BroadcastReceiver? = null
    lateinit var binding: FragmentModBinding
    lateinit var viewModel: ModViewModel

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The view model is scoped to the activity, so localMod set elsewhere on that activity is
        // read here. The download written below also stays on the activity's model after this
        // fragment is replaced.
        viewModel = ViewModelProvider(requireActivity()).get(ModViewModel::class.java)

        binding = FragmentModBinding.bind(view)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Without a localMod the screen stays unbound and no receiver is created, so onDestroyView
        // has nothing to unregister.
        val mod = viewModel.localMod
        if (mod != null) {
            mod.images?.let { list ->
                binding.viewPager.layoutManager = LinearLayoutManager(requireContext())
                binding.viewPager.adapter = PhotoAdapter(requireContext(), list)
            }
            // mod.text is parsed as HTML, so its tags render as formatting instead of raw text.
            binding.itemDescription.text = Html.fromHtml(mod.text)
            binding.itemTitle.text = mod.title
            binding.buttonBack.setOnClickListener {
                requireActivity().finish()
            }
            // App.isAdd decides whether the inline ad is requested or its template is removed from
            // the layout.
            if (App.isAdd) {
                val builder = AdLoader.Builder(context, requireActivity().resources.getString(R.string.nativ))
                builder.forNativeAd {
                    binding.myTemplate.setNativeAd(it)
                }.build().loadAd(AdRequest.Builder().build())
            } else {
                binding.myTemplate.visibility = View.GONE
            }
            // Tracks download progress broadcasts and opens the next screen once the file is complete
            receiver = object : BroadcastReceiver() {
                override fun onReceive(context: Context?, intent: Intent?) {
                    if (intent != null) {
                        // Each broadcast on this action must carry a ProgressDownload under
                        // "item". A missing or different extra makes this cast throw.
                        val download = intent.getSerializableExtra("item") as ProgressDownload
                        if (binding.recyclerDownload != null) {
                            binding.recyclerDownload.adapter?.let {
                                val adapter = it as DownloadAdapter
                                for (i in 0 until adapter.list.size) {
                                    val item = adapter.list[i]
                                    // Rows are matched by fileName against the broadcast id, so
                                    // every row with that file name reacts to the same update.
                                    if (item.fileName == download.id) {
                                        // Example: progress 40 keeps the indicator shown, while
                                        // progress 100 takes the else branch for each matching
                                        // row.
                                        if (download.progress < 100)
                                            (requireActivity() as ModActivity).showProgress()
                                        else {
                                            // The finished item is stored before the fragment
                                            // switch, so the model already holds it when
                                            // ModFragment2 is set.
                                            viewModel.download = item
                                            (requireActivity() as ModActivity).hideProgress()
                                            // Rebinding the row resets its label and click
                                            // handler.
                                            adapter.notifyItemChanged(i)

                                            (requireActivity() as ModActivity).setModFragment(ModFragment2())
                                        }
                                    }
                                }
                            }

                        }

                    }
                }
            }

            // The receiver is registered on the activity, not the fragment, so onDestroyView has
            // to unregister it to stop callbacks after the view is gone.
            requireActivity().registerReceiver(receiver, IntentFilter("message_progress"))
            mod.downloads?.let {list->
                binding.recyclerDownload.layoutManager = LinearLayoutManager(requireContext())
                binding.recyclerDownload.adapter =
                    DownloadAdapter(requireContext(), list, object : DownloadAdapter.DownloadListener {
                        override fun onDownload(download: Download, position: Int) {
                            // With App.isCom set, the download starts only when the dialog's
                            // button is pressed. Otherwise the tap starts it at once, with the
                            // whole mod and the row index, not the Download item.
                            if (App.isCom) {
                                // Inflated with a null parent because the dialog supplies its own
                                // container.
                                val dialogView =
                                    LayoutInflater.from(requireContext())
                                        .inflate(R.layout.dialog_install_mod, null, false)
                                val dialog = AlertDialog.Builder(requireContext())
                                    .setView(dialogView)
                                    .show()
                                val button = dialogView.findViewById<TextView>(R.id.button)
                                val template = dialogView.findViewById<TemplateView>(R.id.my_template)
                                if (App.isAdd) {
                                    val builder = AdLoader.Builder(
                                        context,
                                        requireActivity().resources.getString(R.string.nativ)
                                    )
                                    builder.forNativeAd {
                                        template.setNativeAd(it)
                                    }.build().loadAd(AdRequest.Builder().build())
                                } else {
                                    template.visibility = View.GONE
                                }
                                button.setOnClickListener {
                                    (requireActivity() as ModActivity).startDownload(mod, position)
                                    // Dismissing after startDownload closes the dialog once the
                                    // request has been handed to the activity.
                                    dialog.dismiss()
                                }
                                // Clearing the window background lets only the dialog layout's own
                                // background show.
                                dialog.window?.setBackgroundDrawable(null)
                            } else {
                                (requireActivity() as ModActivity).startDownload(mod, position)
                            }
                        }
                    })
            }

        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The null check covers the case where no mod was loaded and no receiver was ever
        // registered.
        receiver?.let { requireActivity().unregisterReceiver(it) }
    }
}
