package com.pelbetec.timeconverter

import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import b.i.b.c_2
import c.c.b.b.a.f_2
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdView
import com.google.android.material.switchmaterial.SwitchMaterial
import local.data.prefs.ThemePreferences

class SettingsActivity : AppCompatActivity() {

    /**
     * super is not called. MainActivity is started with FLAG_ACTIVITY_CLEAR_TOP instead, which
     * closes this screen and the MainActivity below it, and the new one reads "Dark" again in
     * onCreate.
     */
    override fun onBackPressed() {
        BackNavigation.prepare()
        startActivity(Intent(this, MainActivity::class.java).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        val sp = ThemePreferences(this);
        val darkMode = sp.loadDarkModeState()
        // Only a true result selects AMOLED. It is applied before super.onCreate so the layout
        // inflates with it.
        setTheme(if (darkMode == true) { R.style.AMOLED } else { R.style.AppTheme })
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_settings)
        c.c.d.k.b.a_2.a(c.c.d.v.a_2.a)
        c_2.I(this)
        val adView = AdView(this)
        adView.adSize = f_2.h
        adView.adUnitId = "ca-app-pub-0000000000000000~0000000000"
        val layoutAdView : AdView = findViewById(R.id.adView)
        val newAdRequest = com.google.android.gms.ads.AdRequest.Builder().build()
        layoutAdView.loadAd(newAdRequest)
        layoutAdView.adListener = SettingsAdListener()
        val switch: SwitchMaterial = findViewById(R.id.switch1)
        // The switch is set from the stored state before the listener is attached, so this does
        // not trigger a write.
        if (sp.loadDarkModeState() == true) {
            switch.isChecked = true
        } else if (sp.loadDarkModeState() == false) {
            switch.isChecked = false
        }
        // apply() updates the in-memory preferences at once and writes to disk later. The
        // relaunched SettingsActivity then starts with the new theme, and this one finishes.
        switch.setOnCheckedChangeListener { _, isChecked ->
            if (isChecked) {
                // Setting the state the switch already has does not fire this listener again.
                switch.isChecked = true
                val editor = sp.preferences.edit()
                editor.putBoolean("Dark", true)
                editor.apply()
                startActivity(Intent(applicationContext, SettingsActivity::class.java))
                finish()
            } else {
                switch.isChecked = false
                val editor = sp.preferences.edit()
                editor.putBoolean("Dark", false)
                editor.apply()
                startActivity(Intent(applicationContext, SettingsActivity::class.java))
                finish()
            }
        }
    }

    class SettingsAdListener : AdListener()


    companion object {
        const val defaultValue = 0


    }
}
