/*
 * Shows one mod's detail screen and hands its downloaded file to another app to install.
 * onViewCreated binds the view and gets the activity-scoped ModViewModel. onActivityCreated then
 * reads the view model's localMod and download to fill the title, wire the back and open buttons
 * and load a native ad when App.isAdd is set. The open button resolves the download's file through
 * FileUtil and passes it to installMod. installMod launches an ACTION_VIEW intent on a content URI
 * and shows an error dialog when no app accepts it.
 */
package com.melvovo.sample.fragment

import android.app.AlertDialog
import android.content.ActivityNotFoundException
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.core.content.FileProvider
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.AdRequest
import com.melvovo.sample.App
import com.melvovo.sample.ModViewModel
import com.melvovo.sample.R
import com.melvovo.sample.databinding.FragmentMod2Binding
import com.melvovo.sample.service.FileUtil
import java.io.File

class ModFragment2: Fragment(R.layout.fragment_mod_2) {

    lateinit var binding: FragmentMod2Binding
    lateinit var viewModel: ModViewModel

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Scoped to the host activity, so other fragments of that activity share this instance; it
        // must be set before onActivityCreated reads it.
        viewModel = ViewModelProvider(requireActivity()).get(ModViewModel::class.java)
        binding = FragmentMod2Binding.bind(view)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // Without a local mod nothing below runs, so the title stays unset, neither button gets a
        // listener and no ad loads.
        val localMod = viewModel.localMod ?: return

        binding.itemDescription.text = localMod.title
        binding.buttonBack.setOnClickListener {
            requireActivity().finish()
        }
        binding.buttonOpen.setOnClickListener {
            // With no download recorded, the tap does nothing.
            val download = viewModel.download ?: return@setOnClickListener

            val file = FileUtil.getFile(requireActivity(), download.fileName)
            installMod(file.name, file)
        }

        if (App.isAdd) {
            val builder = AdLoader.Builder(context, requireActivity().resources.getString(R.string.nativ))
            builder.forNativeAd { nativeAd ->
                binding.myTemplate.setNativeAd(nativeAd)
            }
            val adLoader = builder.build()
            adLoader.loadAd(AdRequest.Builder().build())
        } else {
            binding.myTemplate.visibility = View.GONE
        }
    }

    fun installMod(fileName: String, file: File) {
        // getUriForFile throws unless a FileProvider is declared with the authority package name
        // plus ".provider" and its paths cover this file.
        val uri = FileProvider.getUriForFile(
            requireContext(),
            requireActivity().packageName + ".provider",
            file
        )
        // MIME subtype is taken from the file extension, including the dot
        val splitExt = fileName.substring(fileName.lastIndexOf("."))
        // For "pack.zip", splitExt is ".zip" and type is "application/.zip". A name with no dot
        // makes lastIndexOf return -1, and substring then throws.
        val type = "application/$splitExt"
        val intent = Intent(Intent.ACTION_VIEW)
        intent.setDataAndType(uri, type)
        // Assigning flags replaces any earlier ones, so the read grant has to be added after this
        // line.
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)

        try {
            requireActivity().startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            e.printStackTrace()
            AlertDialog
                .Builder(context)
                .setTitle("Error")
                .setMessage(
                    "Minecraft PE is not installed on your device, " +
                            "or its version is outdated. Please install the game and " +
                            "try again."
                )
                .setPositiveButton("ok", null)
                .show()
        }
    }
}
