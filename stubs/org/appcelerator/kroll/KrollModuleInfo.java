// Stand-in for the app runtime: no JavaScript engine, no native bindings.
package org.appcelerator.kroll;

public class KrollModuleInfo {
	private final String name, id, version;

	public KrollModuleInfo(String name, String id, String guid, String version, String description,
			String author, String license, String copyright) {
		this.name = name;
		this.id = id;
		this.version = version;
	}

	public String getName() {
		return name;
	}

	@Override
	public String toString() {
		return name + " " + version + " (" + id + ")";
	}
}
