// Stand-in for the Facebook sign-in module: its start-up hook does nothing.
package facebook;

import org.appcelerator.titanium.TiApplication;

public class TiFacebookModule {
	public static void onAppCreate(TiApplication app) {
	}
}
