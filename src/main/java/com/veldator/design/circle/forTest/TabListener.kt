/*
 * Turns the CommonTabLayout two-method select listener into a single position callback:
 * attachTabListener hands its receiver to bindTabListener, which installs the listener and passes
 * each selected position to the block.
 */
package com.veldator.design.circle.forTest

import com.flyco.tablayout.CommonTabLayout
import com.flyco.tablayout.listener.OnTabSelectListener

fun CommonTabLayout.attachTabListener(block: (position: Int) -> Unit) {
    bindTabListener(this, block)
}

// Only selection is forwarded; reselection is ignored
fun bindTabListener(tabLayout: CommonTabLayout, block: (position: Int) -> Unit) {
    tabLayout.setOnTabSelectListener(object : OnTabSelectListener {
        override fun onTabReselect(position: Int) {
        }
        override fun onTabSelect(position: Int) {
            block(position)
        }
    })
}
