/*
 * Extends androidx FileProvider without changes, giving the app its own provider class.
 */
package com.syvevan.admin.provider;

import androidx.core.content.FileProvider;

public class AppFileProvider extends FileProvider {
}
