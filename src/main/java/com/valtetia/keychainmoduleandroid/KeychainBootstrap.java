/*
 * Hands the Kroll module bootstrap call straight to a native method, doing no Java-side work.
 */
package com.valtetia.keychainmoduleandroid;

import org.appcelerator.kroll.KrollExternalModule;

public class KeychainBootstrap implements KrollExternalModule {

	public void bootstrap() {
		nativeBootstrap();
	}

	private native void nativeBootstrap();
}
