// Stand-in for the app runtime: no JavaScript engine, no native bindings.
package org.appcelerator.kroll;

public interface KrollExternalModule {
	void bootstrap();
}
