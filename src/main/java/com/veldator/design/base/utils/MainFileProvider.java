package com.veldator.design.base.utils;

import p0.g_2;

/**
 * Declares no members of its own; all behavior is inherited from g_2.
 */
public class MainFileProvider extends g_2 {

}
