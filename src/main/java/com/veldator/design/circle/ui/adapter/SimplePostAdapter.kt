package com.veldator.design.circle.ui.adapter

/**
 * The posts of a profile or of the favourites as small rows (item_simple_post): the adapter
 * PostAdapter2 under the name those screens use.
 */
typealias SimplePostAdapter = PostAdapter2
