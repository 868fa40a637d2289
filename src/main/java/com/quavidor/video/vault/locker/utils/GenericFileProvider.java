package com.quavidor.video.vault.locker.utils;

import android.support.v4.content.FileProvider;

/**
 * Adds nothing to FileProvider. Its path mapping comes entirely from the provider's configuration.
 */
public class GenericFileProvider extends FileProvider {}
