// Stand-in for the cloud push service's module: registers with the runtime and does nothing else.
package ti.cloudpush;

import org.appcelerator.kroll.KrollExternalModule;

public class CloudpushBootstrap implements KrollExternalModule {
	public void bootstrap() {
	}
}
