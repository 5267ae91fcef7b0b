/*
 * Opens the private preferences file once, at construction, and reads one flag from it; this class
 * never writes.
 */
package local.data.prefs

import android.content.Context
import android.content.SharedPreferences

// The stored theme choice: "Dark" in the preferences file "file" that MainActivity reads too.
class ThemePreferences(context: Context) {
    val preferences: SharedPreferences = context.getSharedPreferences("file", Context.MODE_PRIVATE)

    // false when nothing is stored
    fun loadDarkModeState(): Boolean = preferences.getBoolean("Dark", false)
}
