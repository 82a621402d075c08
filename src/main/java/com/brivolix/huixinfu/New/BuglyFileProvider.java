/*
 * Empty FileProvider subclass; all content-URI behaviour is inherited unchanged.
 */
package com.brivolix.huixinfu.New;

import android.support.v4.content.FileProvider;

public class BuglyFileProvider extends FileProvider {
}
