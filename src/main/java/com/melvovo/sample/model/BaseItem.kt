/*
 * Empty base type that model item classes extend.
 */
package com.melvovo.sample.model

/**
 * Must stay open, because Kotlin classes are final by default and Ad subclasses it.
 */
open class BaseItem
