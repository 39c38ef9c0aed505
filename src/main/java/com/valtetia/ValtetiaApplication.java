/*
 * Starts the Titanium application. After the base class is created, it installs app metadata and
 * asset decryption, builds a V8 runtime, and registers six native modules' bootstrap classes with
 * that runtime. It then initializes the Kroll runtime, runs two modules' app-create hooks and
 * records descriptive info for each module. Module classes are looked up by name through
 * reflection, so a missing class or a failing hook is logged and then stops startup with a
 * RuntimeException. External modules are added to the runtime before KrollRuntime.init receives
 * it, and the hooks and info entries come only after postOnCreate.
 */
package com.valtetia;

import android.util.Log;

import org.appcelerator.titanium.TiApplication;
import org.appcelerator.titanium.TiRootActivity;

public final class ValtetiaApplication extends org.appcelerator.titanium.TiApplication {

    private static final String TAG = "ValtetiaApplication";

    public void onCreate() {
        // Base initialization runs first, before appInfo, asset handling and the runtime are set
        // up.
        super.onCreate();

        // appInfo is a field inherited from TiApplication; it is set to the fixed metadata of
        // ValtetiaAppInfo before postAppInfo is called.
        appInfo = new ValtetiaAppInfo(this);

        postAppInfo();
        // Registers AssetCryptImpl with KrollAssetHelper before the runtime and any module are set
        // up.
        org.appcelerator.kroll.util.KrollAssetHelper.setAssetCrypt(new AssetCryptImpl());
        // A single V8Runtime collects every external module below and is then passed to
        // KrollRuntime.init.
        org.appcelerator.kroll.runtime.v8.V8Runtime runtime = new org.appcelerator.kroll.runtime.v8.V8Runtime();
        try {
            // Each block loads a bootstrap class by its name and registers it under its module id;
            // the same pattern repeats for six modules in a fixed order.
            Class module = Class.forName("com.valtetia.keychainmoduleandroid.KeychainBootstrap");
            runtime.addExternalModule("com.valtetia.keychainmoduleandroid", module);
        } catch (Throwable t) {
            // Any failure, including a checked ClassNotFoundException, is logged and rethrown:
            // runtime exceptions as they are, others wrapped, so startup aborts instead of going
            // on without the module.
            Log.e(TAG, "Failed to add external module: com.valtetia.keychainmoduleandroid.KeychainBootstrap");
            if (t instanceof RuntimeException) {
                throw (RuntimeException) t;
            }
            throw new RuntimeException(t);
        }
        try {
            Class module = Class.forName("com.valtetia.androidmedialibrary.WlAndroidMediaLibraryBootstrap");
            runtime.addExternalModule("com.valtetia.androidmedialibrary", module);
        } catch (Throwable t) {
            Log.e(TAG, "Failed to add external module: com.valtetia.androidmedialibrary.WlAndroidMediaLibraryBootstrap");
            if (t instanceof RuntimeException) {
                throw (RuntimeException) t;
            }
            throw new RuntimeException(t);
        }
        try {
            Class module = Class.forName("ti.cloudpush.CloudpushBootstrap");
            runtime.addExternalModule("ti.cloudpush", module);
        } catch (Throwable t) {
            Log.e(TAG, "Failed to add external module: ti.cloudpush.CloudpushBootstrap");
            if (t instanceof RuntimeException) {
                throw (RuntimeException) t;
            }
            throw new RuntimeException(t);
        }
        try {
            Class module = Class.forName("ti.playservices.PlayServicesBootstrap");
            runtime.addExternalModule("ti.playservices", module);
        } catch (Throwable t) {
            Log.e(TAG, "Failed to add external module: ti.playservices.PlayServicesBootstrap");
            if (t instanceof RuntimeException) {
                throw (RuntimeException) t;
            }
            throw new RuntimeException(t);
        }
        try {
            Class module = Class.forName("facebook.FacebookBootstrap");
            runtime.addExternalModule("facebook", module);
        } catch (Throwable t) {
            Log.e(TAG, "Failed to add external module: facebook.FacebookBootstrap");
            if (t instanceof RuntimeException) {
                throw (RuntimeException) t;
            }
            throw new RuntimeException(t);
        }
        try {
            Class module = Class.forName("hyperloop.HyperloopBootstrap");
            runtime.addExternalModule("hyperloop", module);
        } catch (Throwable t) {
            Log.e(TAG, "Failed to add external module: hyperloop.HyperloopBootstrap");
            if (t instanceof RuntimeException) {
                throw (RuntimeException) t;
            }
            throw new RuntimeException(t);
        }
        // Hands the runtime, now holding all six registered modules, to Kroll; the hooks and
        // module info below run only after this and postOnCreate.
        org.appcelerator.kroll.KrollRuntime.init(this, runtime);
        postOnCreate();
          // Records descriptive info for the keychain module; unlike the media library and
          // Facebook modules, it has no onAppCreate hook invoked here.
          org.appcelerator.kroll.KrollModule.addCustomModuleInfo(new org.appcelerator.kroll.KrollModuleInfo("wl-keychain-module-android", "com.valtetia.keychainmoduleandroid", "58aa2953-97b1-4812-93c3-ef21963c5dd6", "2.0.0", "Copied from com.obscure.keychain", "Jamie Doe", "Apache 2.0", "Copyright (c) Chris Roe (com.obscure.keychain)"));

          try {
              // Calls the static onAppCreate(TiApplication) by reflection, with null as the
              // receiver because the method is static.
              Class<?> module = Class.forName("com.valtetia.androidmedialibrary.WlAndroidMediaLibraryModule");
              module.getMethod("onAppCreate", TiApplication.class).invoke(null, this);
          } catch (Throwable t) {
              Log.e(TAG, "Error invoking: " + "com.valtetia.androidmedialibrary.WlAndroidMediaLibraryModule" + "." + "onAppCreate" + "()");
              // invoke wraps an error thrown inside the hook in InvocationTargetException, so
              // unwrapping rethrows the hook's own exception; anything that is not a
              // RuntimeException is then wrapped so it can be thrown unchecked.
              if (t instanceof java.lang.reflect.InvocationTargetException && t.getCause() != null) {
                  t = t.getCause();
              }
              if (!(t instanceof RuntimeException)) {
                  t = new RuntimeException(t);
              }
              throw (RuntimeException) t;
          }
          // The media library's info is recorded only after its hook returns, because a failing
          // hook throws before this line.
          org.appcelerator.kroll.KrollModule.addCustomModuleInfo(new org.appcelerator.kroll.KrollModuleInfo("wl-android-media-library", "com.valtetia.androidmedialibrary", "7d99a61a-db57-4e3f-a88f-1c9237834b32", "3.0.0", "wl-android-media-library", "Jamie Doe", "Specify your license", "Copyright (c) 2017 Valtetia"));
          // The cloudpush and playservices modules get info entries only, with no app-create hook
          // called for them.
          org.appcelerator.kroll.KrollModule.addCustomModuleInfo(new org.appcelerator.kroll.KrollModuleInfo("cloudpush", "ti.cloudpush", "2d542783-c83c-4597-bd61-1073aa16ece2", "5.2.1", "ACS Push notifications for Android", "Alex Smith, Blake Jones, Casey Brown and Drew Clark", "Appcelerator Commercial License", "Copyright (c) 2019 by Axway, Inc."));
          org.appcelerator.kroll.KrollModule.addCustomModuleInfo(new org.appcelerator.kroll.KrollModuleInfo("playservices", "ti.playservices", "32184149-411f-436b-92a8-c6ddb98a5fb6", "11.0.40", "Titanium Google Play Services module.", "", "Apache Public License v2", "Copyright (c) 2017 by Axway Appcelerator"));

          // Same reflective hook call and error unwrapping as for the media library, here for the
          // Facebook module.
          try {
              Class<?> module = Class.forName("facebook.TiFacebookModule");
              module.getMethod("onAppCreate", TiApplication.class).invoke(null, this);
          } catch (Throwable t) {
              Log.e(TAG, "Error invoking: " + "facebook.TiFacebookModule" + "." + "onAppCreate" + "()");
              if (t instanceof java.lang.reflect.InvocationTargetException && t.getCause() != null) {
                  t = t.getCause();
              }
              if (!(t instanceof RuntimeException)) {
                  t = new RuntimeException(t);
              }
              throw (RuntimeException) t;
          }
          org.appcelerator.kroll.KrollModule.addCustomModuleInfo(new org.appcelerator.kroll.KrollModuleInfo("Facebook", "facebook", "e4f7ac61-1ee7-44c5-bc27-fa6876e2dce9", "7.2.0", "facebook", "Morgan Hill and Taylor R. T. (Appcelerator)", "Apache License Version 2.0", "Copyright (c) 2014 by Morgan Hill, Copyright (c) 2009-present by Appcelerator"));
          org.appcelerator.kroll.KrollModule.addCustomModuleInfo(new org.appcelerator.kroll.KrollModuleInfo("hyperloop-android", "hyperloop", "bdaca69f-b316-4ce6-9065-7a61e1dafa39", "3.1.4", "hyperloop-android", "Appcelerator", "Appcelerator Commercial License", "Copyright (c) 2017 Appcelerator, Inc."));
    }

    /**
     * Left empty, so nothing is checked about custom modules when the root activity is passed in.
     */
    public void verifyCustomModules(TiRootActivity rootActivity) {}
}
