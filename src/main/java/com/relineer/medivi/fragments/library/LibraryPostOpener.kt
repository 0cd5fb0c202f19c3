/*
 * Opens the tapped post as a new screen over the library, so Back returns to the list.
 */
package com.relineer.medivi.fragments.library

import com.relineer.medivi.fragments.post.RbxPostFragment
import com.relineer.medivi.remote.data.RbxPost

/** The library's onOpenClick: opens the post. */
class LibraryPostOpener(private val fragment: LibraryFragment) : (RbxPost) -> Unit {
    override fun invoke(post: RbxPost) = RbxPostFragment.open(fragment.requireActivity(), post)
}
