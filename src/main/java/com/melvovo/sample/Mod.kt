/*
 * Serializable list item describing one mod, with optional gallery images and download entries.
 */
package com.melvovo.sample

import com.melvovo.sample.model.BaseItem

import java.io.Serializable
import java.util.ArrayList

class Mod : BaseItem(), Serializable {

    var title: String = ""

    var image: String = ""

    var category: String = ""

    var post: String = ""

    var fav: Boolean = false

    var views: String = ""

    var rates: String = ""

    var patch: String = ""

    var position: Int = 0

    var type: String = ""

    var url: String = ""

    var cookie: String = ""

    var support: String = ""

    var text: String? = null

    var images: ArrayList<Image>? = null

    var downloads: ArrayList<Download>? = null

    val imageUrl: String
        get() {
            return if (!url.contains("custom.mod") && !image.contains("https:/"))
                "https:/" + image
            else
                image
        }
}
