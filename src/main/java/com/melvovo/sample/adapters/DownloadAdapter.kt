/*
 * Shows a list of Download entries as rows, each with its title and an install control. A tap on
 * that control is passed to the DownloadListener along with the row's position. Every bind resets
 * the label and the click handler, so a recycled row never keeps an earlier item's listener.
 */
package com.melvovo.sample.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.melvovo.sample.Download
import com.melvovo.sample.R

import java.util.ArrayList

class DownloadAdapter(
    var context: Context,
    var list: ArrayList<Download>,
    var listener: DownloadListener
) :
    RecyclerView.Adapter<DownloadAdapter.ViewHolder>() {
    /**
     * Callback supplied by the owner. The adapter only forwards taps through it and starts nothing
     * itself.
     */
    interface DownloadListener {
        fun onDownload(item: Download, position: Int)
    }

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val name = view.findViewById<TextView>(R.id.item_name)
        val textDownload = view.findViewById<TextView>(R.id.item_text_download)
        val download = view.findViewById<LinearLayout>(R.id.item_download)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(context).inflate(R.layout.item_download, parent, false)
        return ViewHolder(view)
    }

    override fun getItemCount(): Int {
        return list.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val download = list[position]
        holder.textDownload.text = "Install Mod"
        // The lambda captures the position as it was at bind time, not the holder's current
        // adapter position.
        holder.download.setOnClickListener {
            listener.onDownload(download, position)
        }
        holder.name.text = download.title

    }
}
