/*
 * Robolectric tests that start the app through its launcher activity and check what start-up left
 * behind: the shared application instance, its app info and asset decryptor, the external modules
 * registered with the runtime, the module infos it recorded, and the permissions the packaged
 * manifest declares.
 */
package com.valtetia;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.PermissionInfo;

import java.util.ArrayList;
import java.util.List;

import org.appcelerator.kroll.KrollModule;
import org.appcelerator.kroll.KrollModuleInfo;
import org.appcelerator.kroll.KrollRuntime;
import org.appcelerator.kroll.runtime.v8.V8Runtime;
import org.appcelerator.kroll.util.KrollAssetHelper;
import org.appcelerator.titanium.TiApplication;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ValtetiaApplicationTest {

	@Test
	public void launcherStartsTheAppWithItsModules() {
		// setup() drives the activity through create, start and resume, and Robolectric creates
		// the application before the activity, so the application's onCreate has already run here.
		ValtetiaActivity activity = Robolectric.buildActivity(ValtetiaActivity.class).setup().get();
		ValtetiaApplication app = (ValtetiaApplication) activity.getApplication();
		assertSame(app, TiApplication.getInstance());
		assertTrue(app.getAppInfo() instanceof ValtetiaAppInfo);
		assertTrue(KrollAssetHelper.getAssetCrypt() instanceof AssetCryptImpl);

		V8Runtime runtime = (V8Runtime) KrollRuntime.getInstance();
		// V8Runtime keeps its modules in a LinkedHashMap, so toArray follows insertion order and
		// this also checks the order in which start-up registered them.
		assertArrayEquals(new String[] {"com.valtetia.keychainmoduleandroid", "com.valtetia.androidmedialibrary",
				"ti.cloudpush", "ti.playservices", "facebook", "hyperloop"},
				runtime.getExternalModules().keySet().toArray());
		// Only the first entry's bootstrap class is checked by name.
		assertEquals("com.valtetia.keychainmoduleandroid.KeychainBootstrap",
				runtime.getExternalModules().get("com.valtetia.keychainmoduleandroid").getName());

		// The runtime's record outlives one app in a test run: this start added the last six.
		List<KrollModuleInfo> infos = KrollModule.getCustomModuleInfos();
		List<String> names = new ArrayList<String>();
		// Only the last six infos are taken: with twelve recorded after two starts, this is
		// subList(6, 12).
		for (KrollModuleInfo info : infos.subList(infos.size() - 6, infos.size())) {
			names.add(info.getName());
		}
		// List.equals compares element by element, so the names must match in exactly this order.
		assertEquals(List.of("wl-keychain-module-android", "wl-android-media-library", "cloudpush", "playservices",
				"Facebook", "hyperloop-android"), names);
	}

	@Test
	public void manifestDeclaresThePermissionsBothManifestClassesName() throws Exception {
		// GET_PERMISSIONS fills info.permissions with the permissions the package declares, not
		// the ones it requests.
		PackageInfo info = RuntimeEnvironment.getApplication().getPackageManager()
				.getPackageInfo("com.valtetia", PackageManager.GET_PERMISSIONS);
		List<String> declared = new ArrayList<String>();
		for (PermissionInfo permission : info.permissions) {
			declared.add(permission.name);
		}
		// containsAll ignores any other declared permissions, and passes even if both Manifest
		// classes give the same strings.
		assertTrue(declared.containsAll(List.of(Manifest.permission.C2D_MESSAGE, Manifest.permission.MAPS_RECEIVE,
				ti.modules.titanium.ui.Manifest.permission.C2D_MESSAGE,
				ti.modules.titanium.ui.Manifest.permission.MAPS_RECEIVE)));
	}
}
