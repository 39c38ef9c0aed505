/*
 * Declares a Kroll module type with no members of its own, so its behaviour is inherited from
 * KrollModule.
 */
package com.valtetia.keychainmoduleandroid;

import org.appcelerator.kroll.KrollModule;

public class KeychainModule extends KrollModule {

}
