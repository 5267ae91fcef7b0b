/*
 * Drives MainActivity and SettingsActivity under Robolectric only through their views, menu and
 * back key, then checks the shown texts, themes, the stored "Dark" flag and the started intents.
 * startNext builds whatever activity an earlier one asked to start, which is how the tests follow
 * the theme switch and the back key across screens.
 */
package com.pelbetec.timeconverter

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.TextView
import com.google.android.gms.ads.AdView
import com.google.android.material.switchmaterial.SwitchMaterial
import com.google.android.material.textfield.TextInputEditText
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class TimeConverterTest {
    private val app = RuntimeEnvironment.getApplication()

    /**
     * Returns the shared preferences file itself, not a Boolean; tests read or write its "Dark"
     * key directly.
     */
    private fun storedDark() = app.getSharedPreferences("file", Context.MODE_PRIVATE)

    /**
     * setup() carries the activity through create, start and resume and makes it visible, so its
     * views exist and take clicks.
     */
    private fun <T : Activity> start(type: Class<T>) = Robolectric.buildActivity(type).setup().get()

    // Starts the activity that the given one asked for, as Android would.
    private fun startNext(from: Activity): Activity {
        // Takes the intent off the queue, so each call sees the next start; it is null when none
        // was started, and the next line then throws.
        val intent = shadowOf(from).nextStartedActivity
        val type = Class.forName(intent.component!!.className).asSubclass(Activity::class.java)
        return Robolectric.buildActivity(type, intent).setup().get()
    }

    private fun MainActivity.result() = findViewById<TextView>(R.id.textView2)

    /**
     * The label is read right after the click, so a result that the activity set later would not
     * be seen.
     */
    private fun MainActivity.convert(input: String): String {
        findViewById<TextInputEditText>(R.id.time).setText(input)
        findViewById<View>(R.id.button).performClick()
        return result().text.toString()
    }

    @Test
    fun launcherStartsMainActivityInAppTheme() {
        val intent = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        assertEquals(MainActivity::class.java.name, intent.component!!.className)
        val main = Robolectric.buildActivity(MainActivity::class.java, intent).setup().get()
        assertEquals(R.style.AppTheme, main.themeResId)
    }

    @Test
    fun convertsTimeWithColon() {
        val main = start(MainActivity::class.java)
        // Hours 1 to 11 get 12 added (3 becomes 15); hour 12 stays 12.
        assertEquals("Time in 24 Hour Format Is: 15:45", main.convert("3:45"))
        assertEquals("Time in 24 Hour Format Is: 12:30", main.convert("12:30"))
        // This wording differs from the refusal given after the colon hint, "Sorry, hours cant be
        // greater than 12".
        assertEquals("Sorry hours can't be greater than 12", main.convert("13:00"))
        // Leading blanks are accepted; an empty hour before the colon is refused.
        assertEquals("Time in 24 Hour Format Is: 15:45", main.convert(" 3:45"))
        assertEquals("Sorry, the hour must be a number", main.convert(":45"))
        assertEquals(View.VISIBLE, main.result().visibility)
    }

    @Test
    fun refusesBlankTime() {
        assertEquals("Do not leave time blank", start(MainActivity::class.java).convert(""))
    }

    @Test
    fun colonHintInsertsColonAndConverts() {
        val main = start(MainActivity::class.java)
        val field = main.findViewById<TextInputEditText>(R.id.time)
        // Without a colon the label shows a hint; clicking it puts a colon before the last two
        // characters, writes that back into the field and converts, e.g. "1045" to "10:45" to
        // 22:45.
        for ((input, withColon, result) in listOf(
            Triple("345", "3:45", "Time in 24 Hour Format Is: 15:45"),
            Triple("1045", "10:45", "Time in 24 Hour Format Is: 22:45"),
            Triple("1230", "12:30", "Time in 24 Hour Format Is: 12:30"),
            Triple("1345", "13:45", "Sorry, hours cant be greater than 12"),
            Triple(" 345", "3:45", "Time in 24 Hour Format Is: 15:45"),
            Triple("abc", "a:bc", "Sorry, the hour must be a number"),
            Triple("ab12", "ab:12", "Sorry, the hour must be a number"))) {
            assertEquals("Click on me if you would like to enter a colon", main.convert(input))
            main.result().performClick()
            assertEquals(withColon, field.text.toString())
            assertEquals(result, main.result().text.toString())
        }
    }

    @Test
    fun colonHintUsesTextOfConvertClickAndOnlyThreeOrFourCharacters() {
        val main = start(MainActivity::class.java)
        val field = main.findViewById<TextInputEditText>(R.id.time)
        main.convert("345")
        // The field now holds 1045, yet the click below still gives 3:45, so the hint uses the
        // text read at the convert click.
        field.setText("1045")
        main.result().performClick()
        assertEquals("3:45", field.text.toString())
        // Five characters get the hint too, but clicking it changes neither the field nor the
        // label.
        main.convert("12345")
        main.result().performClick()
        assertEquals("12345", field.text.toString())
        assertEquals("Click on me if you would like to enter a colon", main.result().text.toString())
    }

    @Test
    fun clearEmptiesFieldAndHidesResult() {
        val main = start(MainActivity::class.java)
        main.convert("3:45")
        main.findViewById<View>(R.id.clearButton).performClick()
        assertEquals("", main.findViewById<TextInputEditText>(R.id.time).text.toString())
        // INVISIBLE, not GONE, so the label keeps its space in the layout.
        assertEquals(View.INVISIBLE, main.result().visibility)
    }

    @Test
    fun backgroundTapTakesFocusFromField() {
        val main = start(MainActivity::class.java)
        val field = main.findViewById<TextInputEditText>(R.id.time)
        // Focus must be held first, or the check below would pass without the tap doing anything.
        assertTrue(field.requestFocus())
        main.findViewById<View>(R.id.constraintLayout).performClick()
        assertFalse(field.hasFocus())
    }

    @Test
    fun menuOpensSettings() {
        val main = start(MainActivity::class.java)
        assertTrue(shadowOf(main).clickMenuItem(R.id.settings))
        assertTrue(startNext(main) is SettingsActivity)
    }

    @Test
    fun darkSwitchStoresChoiceAndReopensSettings() {
        val settings = start(SettingsActivity::class.java)
        // Turning the switch on stores true at once and makes settings start itself again, so the
        // new theme applies.
        settings.findViewById<SwitchMaterial>(R.id.switch1).performClick()
        assertTrue(storedDark().getBoolean("Dark", false))
        val dark = startNext(settings)
        assertEquals(R.style.AMOLED, dark.themeResId)
        val switch = dark.findViewById<SwitchMaterial>(R.id.switch1)
        assertTrue(switch.isChecked)
        switch.performClick()
        // The default is true here, so false proves a stored false rather than a missing key.
        assertFalse(storedDark().getBoolean("Dark", true))
        assertEquals(R.style.AppTheme, startNext(dark).themeResId)
    }

    @Test
    fun backFromSettingsOpensMainInStoredTheme() {
        // commit writes synchronously, so the activity created next already reads true.
        storedDark().edit().putBoolean("Dark", true).commit()
        val settings = start(SettingsActivity::class.java)
        settings.onBackPressed()
        // The main screen below and settings close, so the back stack does not grow.
        assertTrue(shadowOf(settings).peekNextStartedActivity().flags and Intent.FLAG_ACTIVITY_CLEAR_TOP != 0)
        val main = startNext(settings)
        assertTrue(main is MainActivity)
        assertEquals(R.style.AMOLED, main.themeResId)
    }

    @Test
    fun bannerAdsGetTheirListeners() {
        val main = start(MainActivity::class.java)
        assertTrue(main.findViewById<AdView>(R.id.adView).adListener is MainActivity.MainAdListener)
        val settings = start(SettingsActivity::class.java)
        val adView = settings.findViewById<AdView>(R.id.adView)
        assertTrue(adView.adListener is SettingsActivity.SettingsAdListener)
    }
}
