/*
 * Base view model that gives each subclass its own RestProvider instance.
 */
package com.melvovo.sample

import android.content.Context

import androidx.lifecycle.ViewModel

open class BaseViewModel(context: Context) : ViewModel() {
    var restProvider = RestProvider()
}
