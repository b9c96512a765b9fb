/*
 * Serializable wrapper around a single image url string.
 */
package com.melvovo.sample

import java.io.Serializable

class Image : Serializable {
    val url: String = ""
}
