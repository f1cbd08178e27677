/*
 * Stand-in for the Fragmentation library (me.yokeyword:fragmentationx), which Maven Central does
 * not serve: a fragment that a SupportActivity can load and switch to.
 */
package me.yokeyword.fragmentation;

/**
 * Empty in this stub, unlike the library's ISupportFragment, which declares the fragment's support
 * methods.
 */
public interface ISupportFragment {
}
