/*
 * Bootstraps the media library module for the V8 runtime by handing control to a native method.
 */
package com.valtetia.androidmedialibrary;

import org.appcelerator.kroll.KrollExternalModule;

public class WlAndroidMediaLibraryBootstrap implements KrollExternalModule {

	@Override
	public void bootstrap() {
		nativeBootstrap();
	}

	private native void nativeBootstrap();
}
