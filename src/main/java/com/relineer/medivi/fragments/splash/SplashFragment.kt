/*
 * Shows the splash's progress bar while LoadingProgressCoroutine runs, then replaces itself with
 * the library.
 */
package com.relineer.medivi.fragments.splash

import android.os.Bundle
import android.view.View
import android.widget.ProgressBar
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import app.splash.LoadingProgressCoroutine
import com.relineer.medivi.MainActivity
import com.relineer.medivi.fragments.library.LibraryFragment
import kotlinx.coroutines.launch
import po.abia.libs.grandpa.house.R

/** Fills its progress bar, then gives way to the library. */
class SplashFragment : Fragment(R.layout.splash) {
    class Binding(val progressBar: ProgressBar)

    lateinit var binding: Binding

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The layout's root view is the progress bar itself.
        binding = Binding(view as ProgressBar)
        // The view's lifecycle scope cancels the work when the view goes, so no library is shown
        // for a destroyed splash.
        viewLifecycleOwner.lifecycleScope.launch {
            LoadingProgressCoroutine(this@SplashFragment)(this)
            (requireActivity() as MainActivity).show(LibraryFragment(), false)
        }
    }
}
