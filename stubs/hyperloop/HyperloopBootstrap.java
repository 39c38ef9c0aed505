// Stand-in for the native bridge module: registers with the runtime and does nothing else.
package hyperloop;

import org.appcelerator.kroll.KrollExternalModule;

public class HyperloopBootstrap implements KrollExternalModule {
	public void bootstrap() {
	}
}
