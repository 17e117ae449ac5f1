/*
 * Adds nothing to FileProvider; every behavior is inherited unchanged.
 */
package org.torlezo.torlezo_app;

import androidx.core.content.FileProvider;

public final class TorlezoUpdaterFileProvider extends FileProvider {}
