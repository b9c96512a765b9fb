/*
 * Serializable download entry whose fields are read-only from outside, except the download flag.
 */
package com.melvovo.sample

import java.io.Serializable

class Download : Serializable {
    val title: String = ""
    val fileName = ""
    val url: String = ""
    var download: Boolean = false
    var length: Long = 0
        private set
}
