/*
 * Model item type that takes all it has from BaseItem and adds nothing of its own.
 */
package com.melvovo.sample.model

class Ad : BaseItem()
