/*
 * Converts a time typed into the time field into 24-hour form and shows it in textView2, treating
 * every entered hour as an afternoon hour. onCreate picks the theme from the "Dark" flag, loads
 * the layout's banner ad, and wires the convert button, the background and the clear button. The
 * convert button sorts the input into blank, no colon or colon cases. For input with no colon, it
 * arms a tap on the message that inserts the colon and converts. The options menu opens
 * SettingsActivity, whose saved "Dark" flag this activity reads again when it is next created.
 */
package com.pelbetec.timeconverter

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import b.i.b.c_2
import c.c.b.b.a.f_2
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdView
import com.google.android.material.textfield.TextInputEditText
import java.util.ArrayList
import java.util.Collections
import java.util.HashMap
import java.util.HashSet

class MainActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        // The "Dark" flag is read from the private "file" preferences and defaults to false.
        // setTheme must run before super.onCreate and setContentView so that the inflated views
        // use the chosen style.
        val sharedPrefs = getSharedPreferences("file", MODE_PRIVATE)
        val darkMode = sharedPrefs.getBoolean("Dark", false)
        setTheme(if (darkMode) R.style.AMOLED else R.style.AppTheme)
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)
        c.c.d.k.b.a_2.a(c.c.d.v.a_2.a)
        c_2.I(this)
        val adView = AdView(this)
        adView.adSize = f_2.h
        adView.adUnitId = "ca-app-pub-0000000000000000~0000000000"
        val layoutAdView : AdView = findViewById(R.id.adView)
        // Request data with a test device id; the unmodifiable copies are not used, and the ad is
        // loaded with a plain request
        val firstSet = HashSet<String>()
        Bundle()
        val valueMap = HashMap<String, Any>()
        val deviceIds = HashSet<String>()
        Bundle()
        val secondSet = HashSet<String>()
        ArrayList<String>()
        deviceIds.add("B3EEABB8EE11C2BE770B684D95219ECB")
        Collections.unmodifiableSet(firstSet)
        Collections.unmodifiableMap(valueMap)
        Collections.unmodifiableSet(deviceIds)
        Collections.unmodifiableSet(secondSet)
        // The ad loads into the AdView from the layout with a plain request built here.
        layoutAdView.loadAd(com.google.android.gms.ads.AdRequest.Builder().build())
        layoutAdView.adListener = MainAdListener()
        findViewById<Button>(R.id.button)
            .setOnClickListener(object : View.OnClickListener {
                override fun onClick(view: View) {
                    // Hiding the keyboard first means a conversion started while typing leaves the
                    // field unfocused before the result appears.
                    if (findViewById<TextInputEditText>(R.id.time).hasFocus()) {
                        hideKeyboard(this@MainActivity)
                        findViewById<TextInputEditText>(R.id.time).clearFocus()
                    }
                    val time = findViewById<EditText>(R.id.time)
                    val timeInput = time.text.toString()
                    when {
                        // Only a truly empty string matches here. Input of spaces alone has no
                        // colon, so it takes the next branch instead.
                        timeInput == "" -> {
                            findViewById<TextView>(R.id.textView2).visibility = View.VISIBLE
                            findViewById<TextView>(R.id.textView2).text =
                                "Do not leave time blank"
                        }
                        !timeInput.contains(":") -> {
                            findViewById<TextView>(R.id.textView2).visibility = View.VISIBLE
                            findViewById<TextView>(R.id.textView2).text =
                                "Click on me if you would like to enter a colon"
                            // This listener captures timeInput from this button press, not what
                            // the field holds when the message is tapped. Each press without a
                            // colon installs a new listener. A trimmed length other than 3 or 4
                            // makes the tap do nothing.
                            findViewById<TextView>(R.id.textView2).setOnClickListener(object :
                                View.OnClickListener {
                                override fun onClick(view: View) {
                                    // With three characters, the first is the hour and the last
                                    // two are minutes. For example, "930" becomes "9:30" in the
                                    // field.
                                    if (timeInput.trim().length == 3) {
                                        val minuteDigits = timeInput.trim().drop(1)
                                        val hourDigits = timeInput.trim().dropLast(2)
                                        time.setText("$hourDigits:$minuteDigits")
                                        // Destructuring takes only the first two parts. An hour
                                        // that is not an optional sign and digits gives null.
                                        val (hour, minute) = time.text.toString()
                                            .split(":")
                                        // No range check is needed because a one-character hour is
                                        // at most 9. So "930" gives 21:30 and "030" gives 12:30.
                                        val hour24 = hour.toIntOrNull()?.plus(12)
                                        val finalTime = "${hour24}:$minute"
                                        findViewById<TextView>(R.id.textView2).visibility =
                                            View.VISIBLE
                                        findViewById<TextView>(R.id.textView2).text =
                                            if (hour24 == null) "Sorry, the hour must be a number"
                                            else "Time in 24 Hour Format Is: $finalTime"
                                    }
                                    // With four characters, the first two are the hour and the
                                    // last two are minutes. For example, "1145" becomes "11:45".
                                    if (timeInput.trim().length == 4) {
                                        val minuteDigits = timeInput.trim().drop(2)
                                        val hourDigits = timeInput.trim().dropLast(2)
                                        time.setText("$hourDigits:$minuteDigits")
                                        val (hour, minute) = time.text.toString()
                                            .split(":")
                                        val parsedHour = hour.toIntOrNull()
                                        if (parsedHour == null) {
                                            findViewById<TextView>(R.id.textView2).visibility =
                                                View.VISIBLE
                                            findViewById<TextView>(R.id.textView2).text =
                                                "Sorry, the hour must be a number"
                                        } else if (parsedHour > 12) {
                                            findViewById<TextView>(R.id.textView2).visibility =
                                                View.VISIBLE
                                            findViewById<TextView>(R.id.textView2).text =
                                                "Sorry, hours cant be greater than 12"
                                        } else {
                                            // Taking the hour modulo 12 keeps 12 at 12 and moves 1
                                            // to 11 up to 13 to 23. So "1145" shows 23:45 and
                                            // "1245" shows 12:45.
                                            val hour24 = parsedHour % 12 + 12
                                            findViewById<TextView>(R.id.textView2).visibility =
                                                View.VISIBLE
                                            findViewById<TextView>(R.id.textView2).text =
                                                "Time in 24 Hour Format Is: ${hour24}:$minute"
                                        }
                                    }
                                }
                            })
                        }
                        timeInput.contains(":") -> {
                            // The input is known to contain a colon, so the split yields at least
                            // two parts. The minute part is shown exactly as typed, without
                            // trimming or checking.
                            val (hour, minute) = timeInput.split(":")
                            val parsedHour = hour.trim().toIntOrNull()
                            // Hours below 12 gain 12, 12 stays, and larger hours are refused, as is
                            // an hour that is not a number.
                            if (parsedHour == null) {
                                findViewById<TextView>(R.id.textView2).visibility = View.VISIBLE
                                findViewById<TextView>(R.id.textView2).text =
                                    "Sorry, the hour must be a number"
                            } else if (parsedHour <= 12) {
                                // For example, "7:05" gives 7 % 12 + 12 = 19 and shows "19:05".
                                // "12:30" stays "12:30".
                                val hour24 = parsedHour % 12 + 12
                                val result = "$hour24:$minute"
                                findViewById<TextView>(R.id.textView2).visibility = View.VISIBLE
                                findViewById<TextView>(R.id.textView2).text =
                                    "Time in 24 Hour Format Is: $result"
                            } else {
                                findViewById<TextView>(R.id.textView2).visibility = View.VISIBLE
                                findViewById<TextView>(R.id.textView2).text =
                                    "Sorry hours can't be greater than 12"
                            }
                        }
                    }
                }
            }
            )
        // Tapping the background only dismisses the keyboard. The clear button empties the field
        // and hides the message.
        val constraintLayout: ConstraintLayout = findViewById(R.id.constraintLayout)
        constraintLayout.setOnClickListener(TimeClickListener(0, this))
        val clearButton : Button = findViewById(R.id.clearButton)
        clearButton.setOnClickListener(TimeClickListener(1, this))
    }

    // Mode 0 hides the keyboard, mode 1 clears the input and hides the result
    class TimeClickListener(private val mode: Int, private val activity: Any) : View.OnClickListener {
        override fun onClick(view: View) {
            when(mode) {
                0 -> {
                    if ((activity as MainActivity).findViewById<TextInputEditText>(R.id.time).hasFocus()) {
                        hideKeyboard(activity)
                        activity.findViewById<TextInputEditText>(R.id.time).clearFocus()
                    }
                }
                1 -> {
                    (activity as MainActivity).findViewById<TextView>(R.id.textView2).visibility = View.INVISIBLE
                    // Setting null text leaves the field empty.
                    activity.findViewById<TextInputEditText>(R.id.time).setText(null)
                }
                else -> {
                    // Only modes 0 and 1 are handled, and any other mode throws on click.
                    throw NullPointerException()
                }
            }
        }
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        val inflater = menuInflater
        // Returning true after inflating main_menu makes the menu display.
        inflater.inflate(R.menu.main_menu, menu)
        return true
    }

    @SuppressLint("InlinedApi")
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Only the settings item is handled here. Every other item falls through to the
        // superclass, which reports it as not consumed.
        return when (item.itemId) {
            R.id.settings -> {
                startActivity(Intent(this, SettingsActivity::class.java))
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    /**
     * Nothing is overridden, so every ad event gets the default AdListener behaviour.
     */
    class MainAdListener : AdListener()

    companion object {
        fun hideKeyboard(activity: MainActivity) {
            val inputManager = activity.getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
            // currentFocus is force-unwrapped. It must be non-null whenever the input method
            // reports it is accepting text, or this call throws.
            if(inputManager.isAcceptingText) {
                inputManager.hideSoftInputFromWindow(activity.currentFocus!!.windowToken,
                    InputMethodManager.HIDE_NOT_ALWAYS)
            }
            // The time field loses focus even when the keyboard was already hidden, so a later tap
            // on the field brings it back.
            if (activity.findViewById<TextInputEditText>(R.id.time).hasFocus()) {
                activity.findViewById<TextInputEditText>(R.id.time).clearFocus()
            }
        }
    }

}
