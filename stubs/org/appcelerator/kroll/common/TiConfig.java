// Stand-in for the app runtime: no JavaScript engine, no native bindings.
package org.appcelerator.kroll.common;

public class TiConfig {
	public static boolean LOGD = true;
}
