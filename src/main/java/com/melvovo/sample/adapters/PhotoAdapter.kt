/*
 * Shows a list of Image entries as image rows, loading each entry's url into the row's ImageView
 * through Glide with the memory cache skipped. One layout and one holder type serve every row. The
 * list is read directly by position, so changes to it need the usual notify calls to appear.
 */
package com.melvovo.sample.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.melvovo.sample.Image
import com.melvovo.sample.R

import java.util.ArrayList

class PhotoAdapter(var context: Context, var list: ArrayList<Image>) :
    RecyclerView.Adapter<PhotoAdapter.ViewHolder>() {

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val image = view.findViewById<ImageView>(R.id.item_image)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(context).inflate(R.layout.item_image, parent, false)
        return ViewHolder(view)
    }

    override fun getItemCount(): Int {
        return list.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val image = list[position]
        Glide.with(context).load(image.url).skipMemoryCache(true).into(holder.image)
    }
}
