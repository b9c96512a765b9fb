/*
 * Plain JUnit test of Mod.imageUrl, run without Robolectric.
 */
package com.melvovo.sample

import org.junit.Assert.assertEquals
import org.junit.Test

class ModTest {
    private fun mod(url: String, image: String) = Mod().apply { this.url = url; this.image = image }

    @Test
    fun imageUrlAddsTheSchemeUnlessCustomOrAlreadyThere() {
        assertEquals("https://cdn.example/a.png", mod("/mods/a", "/cdn.example/a.png").imageUrl)
        // A mod url with its own scheme leaves the image as given.
        assertEquals("/cdn.example/a.png", mod("https://custom.mod/a", "/cdn.example/a.png").imageUrl)
        // An image that already has a scheme is not prefixed again.
        assertEquals("https://cdn.example/a.png", mod("/mods/a", "https://cdn.example/a.png").imageUrl)
    }
}
