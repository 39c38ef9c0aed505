// Stand-in for the app runtime: no JavaScript engine, no native bindings.
package org.appcelerator.titanium.util;

public class TiConvert {
	public static String toString(Object value) {
		return value == null ? null : value.toString();
	}
}
