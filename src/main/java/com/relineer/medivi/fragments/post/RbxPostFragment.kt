/*
 * Shows one post from its arguments. While RatingPrefs.rbxRating is true, it asks for a rating in
 * a dialog each time the view is created. The open button shows the link in a dialog whose button
 * starts the browser. Posts arrive through open, which stores the post in the arguments and shows
 * this screen with a back step.
 */
package com.relineer.medivi.fragments.post

import android.app.AlertDialog
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import app.rating.BrowserOpenListener
import app.rating.RatingSubmitListener
import app.rating.RbxPostFragmentArgs
import binding.RatingDialogBinding
import coil.load
import com.relineer.medivi.MainActivity
import com.relineer.medivi.remote.data.RbxPost
import po.abia.libs.grandpa.house.R
import settings.RatingPrefs

/** One post, with the action that opens its link; asks for a rating until the user gives one. */
class RbxPostFragment : Fragment(R.layout.post) {
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Fails with IllegalArgumentException when the arguments hold no post.
        val post = RbxPostFragmentArgs.fromBundle(arguments).post
        view.findViewById<TextView>(R.id.title)!!.text = post.name
        view.findViewById<TextView>(R.id.creator)!!.text = getString(R.string.creator, post.creator_name)
        // Only the first thumbnail is loaded; with none, the image keeps what its layout gave it.
        post.thumbnails.firstOrNull()?.let { view.findViewById<ImageView>(R.id.image)!!.load(it) }
        view.findViewById<View>(R.id.openBtn)!!.setOnClickListener {
            // The button gets its own listener after show(), because getButton returns it only
            // once the dialog is shown.
            val dialog = AlertDialog.Builder(requireContext()).setMessage(post.link)
                .setPositiveButton(R.string.open, null).show()
            dialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(BrowserOpenListener(dialog, this, post.link))
        }
        if (RatingPrefs.rbxRating) {
            val binding = RatingDialogBinding.inflate(layoutInflater)
            val dialog = AlertDialog.Builder(requireContext()).setTitle(R.string.rate).setView(binding.rootView)
                .setPositiveButton(R.string.submit, null).show()
            dialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(RatingSubmitListener(binding, dialog, this))
        }
    }

    companion object {
        const val RBX_DEFAULT_FLAG = 0

        fun open(activity: FragmentActivity, post: RbxPost) =
            (activity as MainActivity).show(RbxPostFragment().apply { arguments = bundleOf("post" to post) })
    }
}
