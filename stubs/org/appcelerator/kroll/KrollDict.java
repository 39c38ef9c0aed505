// Stand-in for the app runtime: no JavaScript engine, no native bindings.
package org.appcelerator.kroll;

import java.util.HashMap;

public class KrollDict extends HashMap<String, Object> {
}
