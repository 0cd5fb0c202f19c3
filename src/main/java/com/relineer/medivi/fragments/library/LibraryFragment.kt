/*
 * Shows every post from the assets in a list and opens the favourites screen from its button.
 */
package com.relineer.medivi.fragments.library

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import app.ui.posts.LibraryPostAdapter
import com.relineer.medivi.MainActivity
import com.relineer.medivi.fragments.favorites.FavoritesFragment
import com.relineer.medivi.remote.data.RbxPost
import po.abia.libs.grandpa.house.R

/** All posts, with the way to the favourites. */
class LibraryFragment : Fragment(R.layout.posts) {
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val adapter = LibraryPostAdapter(LibraryPostOpener(this))
        view.findViewById<RecyclerView>(R.id.list)!!.adapter = adapter
        // The posts are read from the assets on the main thread each time the view is created.
        adapter.submitList(RbxPost.all(requireContext()))
        // show keeps its default back step, so Back leaves the favourites for this list.
        view.findViewById<View>(R.id.favoritesBtn)!!.setOnClickListener {
            (requireActivity() as MainActivity).show(FavoritesFragment())
        }
    }
}
