/*
 * Holds one post and reads the full list from assets/posts.json. It is Serializable so that it can
 * travel in a fragment's argument Bundle.
 */
package com.relineer.medivi.remote.data

import android.content.Context
import org.json.JSONArray
import java.io.Serializable

/** A post of the library. */
data class RbxPost(
    val id: Int,
    val name: String,
    val creator_name: String,
    val thumbnails: List<String>,
    val favorite: Boolean,
    val rating: Float,
    val link: String
) : Serializable {
    companion object {
        /** The posts of assets/posts.json, in its order. */
        fun all(context: Context): List<RbxPost> {
            // The whole file is read and parsed on every call; nothing is cached.
            val posts = JSONArray(context.assets.open("posts.json").bufferedReader().use { it.readText() })
            return (0 until posts.length()).map { i ->
                val post = posts.getJSONObject(i)
                val thumbnails = post.getJSONArray("thumbnails")
                // A missing key or a value of the wrong type makes org.json throw JSONException,
                // which fails the whole list.
                RbxPost(
                    post.getInt("id"),
                    post.getString("name"),
                    post.getString("creator_name"),
                    (0 until thumbnails.length()).map { thumbnails.getString(it) },
                    post.getBoolean("favorite"),
                    post.getDouble("rating").toFloat(),
                    post.getString("link")
                )
            }
        }
    }
}
