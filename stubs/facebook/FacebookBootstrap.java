// Stand-in for the Facebook sign-in module: registers with the runtime and does nothing else.
package facebook;

import org.appcelerator.kroll.KrollExternalModule;

public class FacebookBootstrap implements KrollExternalModule {
	public void bootstrap() {
	}
}
