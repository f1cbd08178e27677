package com.veldator.design.circle.forTest

import com.flyco.tablayout.CommonTabLayout
import e4.b_2

/**
 * Extension form of bindTabListener, which does all the work.
 */
fun CommonTabLayout.attachTabListener(block: (position: Int) -> Unit) {
    bindTabListener(this, block)
}

// Only selection is forwarded; reselection is ignored
fun bindTabListener(tabLayout: CommonTabLayout, block: (position: Int) -> Unit) {
    tabLayout.setOnTabSelectListener(object : b_2 {
        override fun n(position: Int) {
        }
        override fun p(position: Int) {
            block(position)
        }
    })
}
