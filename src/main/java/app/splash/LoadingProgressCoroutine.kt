package app.splash

import com.relineer.medivi.fragments.splash.SplashFragment
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

/** Fills the splash progress bar step by step from 0 to 100. */
class LoadingProgressCoroutine(
    private val fragment: SplashFragment
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        var i = 0
        // Inclusive bound runs 101 steps, so the bar ends full at 100.
        while (i <= 100)
        {
            fragment.binding.progressBar.progress = i
            // 101 steps at 30 ms take about 3 seconds.
            delay(30L)
            i++
        }
    }
}
