/*
 * Lists the favourite posts in the library's layout and opens a post through FavoritesPostOpener.
 */
package com.relineer.medivi.fragments.favorites

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import app.ui.posts.SimplePostAdapter
import com.relineer.medivi.remote.data.RbxPost
import po.abia.libs.grandpa.house.R

/** The posts marked favourite; Back returns to the library. */
class FavoritesFragment : Fragment(R.layout.posts) {
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The shared layout's favourites button is hidden here, since this screen already is the
        // favourites.
        view.findViewById<View>(R.id.favoritesBtn)!!.visibility = View.GONE
        view.findViewById<RecyclerView>(R.id.list)!!.adapter =
            SimplePostAdapter(RbxPost.all(requireContext()).filter { it.favorite }, FavoritesPostOpener(this))
    }
}
