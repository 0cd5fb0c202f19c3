/*
 * Hosts every screen in the window's content view, one fragment at a time, and loads the rating
 * flag before the first one is shown.
 */
package com.relineer.medivi

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import com.relineer.medivi.fragments.splash.SplashFragment
import settings.RatingPrefs

/** The app's start: loads the rating flag and shows the splash, then each screen in turn. */
class MainActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A missing preference counts as true, so a fresh install asks for a rating.
        RatingPrefs.rbxRating = getPreferences(MODE_PRIVATE).getBoolean("rbxrating", true)
        // After recreation the fragment manager restores the current screen, so the splash is
        // added only on a fresh start.
        if (savedInstanceState == null) {
            show(SplashFragment(), false)
        }
    }

    /** Shows [fragment] in place of the current screen; with [back], Back returns to that one. */
    fun show(fragment: Fragment, back: Boolean = true) {
        val transaction = supportFragmentManager.beginTransaction().replace(android.R.id.content, fragment)
        if (back) {
            transaction.addToBackStack(null)
        }
        transaction.commit()
    }
}
