/*
 * Shows the mod list and opens a mod's screen when an item is tapped. The adapter is created in a
 * runnable posted to the root view, so its item height can come from the measured layout. The mod
 * list observed from the activity-scoped MainViewModel is posted behind that runnable and copied
 * into the adapter. When App.isCom is set, a tap first shows a dialog with an optional native ad
 * whose button opens ModActivity; otherwise the tap opens ModActivity directly. refresh stays true
 * from the start of loading until a list arrives.
 */
package com.melvovo.sample.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.ads.nativetemplates.TemplateView
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.AdRequest
import com.melvovo.sample.App
import com.melvovo.sample.MainViewModel
import com.melvovo.sample.ModActivity
import com.melvovo.sample.R
import com.melvovo.sample.adapters.ModAdapter
import com.melvovo.sample.databinding.FragmentHomeBinding

class ModsFragment: Fragment(R.layout.fragment_home) {

    var refresh = false

    lateinit var binding: FragmentHomeBinding
    lateinit var viewModel: MainViewModel

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel = ViewModelProvider(requireActivity()).get(MainViewModel::class.java)
        binding = FragmentHomeBinding.bind(view)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        binding.recyclerView.layoutManager = LinearLayoutManager(requireActivity())
        binding.root.post {
            // The division runs first on integers, so a 1000 px root gives 1000 / 3 = 333, then
            // 666 px per item.
            val itemHeight = binding.root.measuredHeight / 3 * 2
            // The adapter starts with an empty list, and the observer below fills adapter.list.
            binding.recyclerView.adapter = ModAdapter(
                requireContext(),
                itemHeight,
                arrayListOf()
            ) { mod ->
                if (App.isCom) {
                    // Inflated without a parent because the dialog supplies its own container.
                    val view = LayoutInflater.from(requireContext()).inflate(
                        R.layout.dialog_install_mod,
                        null,
                        false
                    )
                    val dialog = AlertDialog.Builder(requireContext())
                        .setView(view)
                        .show()

                    val button = view.findViewById<TextView>(R.id.button)
                    val template = view.findViewById<TemplateView>(R.id.my_template)

                    if (App.isAdd) {
                        val builder = AdLoader.Builder(context, requireActivity().resources.getString(R.string.nativ))
                        builder.forNativeAd { nativeAd ->
                            template.setNativeAd(nativeAd)
                        }
                        val adLoader = builder.build()
                        adLoader.loadAd(AdRequest.Builder().build())
                    } else {
                        template.visibility = View.GONE
                    }
                    // Dismisses the dialog before starting ModActivity so it is not left open
                    // underneath.
                    button.setOnClickListener {
                        dialog.dismiss()
                        ModActivity.showActivity(requireContext(), mod)
                    }
                    // Clears the window background so only the inflated layout's own drawing
                    // shows.
                    dialog.window?.setBackgroundDrawable(null)
                } else {
                    ModActivity.showActivity(requireContext(), mod)
                }
            }
        }

        refresh = true

        // Tied to the view lifecycle, so updates stop once the view is destroyed and resume for a
        // recreated view.
        viewModel.getMods().observe(viewLifecycleOwner) { mods ->
            refresh = false
            binding.progressBar?.isVisible = false

            // Posted behind the runnable above, so the adapter exists
            binding.root.post {
                // recyclerView and progressBar are nullable in this binding, so a missing view
                // just skips the update.
                val recyclerView = binding.recyclerView ?: return@post
                // If no adapter has been set, this emission is dropped.
                val adapter = recyclerView.adapter as ModAdapter? ?: return@post

                // Replaces the whole list in place and redraws every row instead of computing a
                // diff.
                adapter.list.clear()
                adapter.list.addAll(mods)
                adapter.notifyDataSetChanged()
            }
        }
    }
}
