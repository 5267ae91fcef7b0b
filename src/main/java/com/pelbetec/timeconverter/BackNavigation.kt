/*
 * Holds one hook with an empty body, so calling it has no effect.
 */
package com.pelbetec.timeconverter

object BackNavigation {
    // Called by SettingsActivity.onBackPressed before it starts MainActivity. Nothing has to be
    // prepared: the new MainActivity reads the stored theme itself.
    fun prepare() {
    }
}
