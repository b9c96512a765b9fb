/*
 * Displays a mixed list of BaseItem entries. Ad entries become native ad cards, and every other
 * entry is treated as a Mod card whose button passes that Mod to the listener lambda.
 * getItemViewType picks 0 or 1, onCreateViewHolder picks the layout and holder from that number,
 * and onBindViewHolder branches on the holder class, so the three must stay in agreement. Mod
 * cards all take the fixed itemHeight given at construction.
 */
package com.melvovo.sample.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.google.android.ads.nativetemplates.TemplateView
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.AdRequest
import com.melvovo.sample.Mod
import com.melvovo.sample.R
import com.melvovo.sample.model.Ad
import com.melvovo.sample.model.BaseItem

import java.util.ArrayList

class ModAdapter(
    var context: Context,
    var itemHeight: Int,
    var list: ArrayList<BaseItem>,
    var listener: (mod: Mod) -> Unit
) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    class ViewHolder(view: View, itemHeight: Int) : RecyclerView.ViewHolder(view) {
        val title = view.findViewById<TextView>(R.id.item_title)
        val text = view.findViewById<TextView>(R.id.item_text)
        val image = view.findViewById<ImageView>(R.id.item_image)
        val button = view.findViewById<TextView>(R.id.button)

        /**
         * Inflating with the parent gives the view layout params, so they can be edited here.
         * Overriding height makes every mod row exactly itemHeight pixels, whatever the XML says.
         */
        init {
            val layoutParams = view.layoutParams
            layoutParams.height = itemHeight
            view.layoutParams = layoutParams
        }
    }

    class AdViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        var template = view.findViewById<TemplateView>(R.id.my_template)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Any view type other than 0 inflates a mod row, so type 1 is never checked explicitly.
        if (viewType == 0) {
            val view = LayoutInflater.from(context).inflate(R.layout.item_ad, parent, false)
            return AdViewHolder(view)
        }
        val view = LayoutInflater.from(context).inflate(R.layout.item_mod, parent, false)

        return ViewHolder(view, itemHeight)
    }

    // Ads use view type 0, mods view type 1
    override fun getItemViewType(position: Int): Int {
        return if (list[position] is Ad)
            0
        else
            1

    }

    override fun getItemCount(): Int {
        return list.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is ViewHolder) {

            // Any list entry that is not an Ad must be a Mod, or this cast throws
            // ClassCastException.
            val mod = list[position] as Mod
            holder.let {
                it.title.text = mod.title
                it.text.text = mod.text
                // skipMemoryCache(true) keeps Glide from holding the decoded image in its memory
                // cache, so each bind loads it again.
                Glide.with(context).load(mod.image).skipMemoryCache(true).into(it.image)
                it.button.setOnClickListener {
                    listener(mod)
                }
            }
        } else if (holder is AdViewHolder) {
            // Each bind of an ad row builds and sends a new native ad request, using the nativ
            // string resource as the ad unit id. The ad fills this holder's TemplateView when it
            // arrives.
            val builder = AdLoader.Builder(context, context.resources.getString(R.string.nativ))
            builder.forNativeAd {
                holder.template.setNativeAd(it)
            }.build().loadAd(AdRequest.Builder().build())
        }
    }
}
