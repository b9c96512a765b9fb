/*
 * Mutable holder of name, icon and url strings, each initially empty.
 */
package com.melvovo.sample

class Apk {
    var name = ""
    var icon = ""
    var url = ""
}
