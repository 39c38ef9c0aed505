// Stand-in for the app runtime: no JavaScript engine, no native bindings.
package org.appcelerator.kroll.common;

public class Log {
	public static void d(String tag, String msg) {
		android.util.Log.d(tag, msg);
	}
}
