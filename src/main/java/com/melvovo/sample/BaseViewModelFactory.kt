/*
 * Builds any requested ViewModel by calling the supplied creator lambda, ignoring modelClass, so
 * the creator must return the requested type.
 */
package com.melvovo.sample

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

class BaseViewModelFactory<T>(val creator: () -> T) :
    ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <VM : ViewModel> create(modelClass: Class<VM>): VM = creator() as VM
}
