/*
 * Opens the tapped post as a new screen on top of the favourites, so Back returns to them.
 */
package com.relineer.medivi.fragments.favorites

import com.relineer.medivi.fragments.post.RbxPostFragment
import com.relineer.medivi.remote.data.RbxPost

/** The favourites' onOpenClick: opens the post. */
class FavoritesPostOpener(private val fragment: FavoritesFragment) : (RbxPost) -> Unit {
    override fun invoke(post: RbxPost) = RbxPostFragment.open(fragment.requireActivity(), post)
}
