// Stand-in for the Google Play services module: registers with the runtime and does nothing else.
package ti.playservices;

import org.appcelerator.kroll.KrollExternalModule;

public class PlayServicesBootstrap implements KrollExternalModule {
	public void bootstrap() {
	}
}
