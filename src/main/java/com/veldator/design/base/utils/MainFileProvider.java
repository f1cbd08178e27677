package com.veldator.design.base.utils;

import androidx.core.content.FileProvider;

/**
 * Declares no members of its own; all behavior is inherited from FileProvider.
 */
public class MainFileProvider extends FileProvider {

}
