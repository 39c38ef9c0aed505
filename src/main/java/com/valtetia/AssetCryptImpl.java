package com.valtetia;

import org.appcelerator.kroll.util.KrollAssetHelper;

/**
 * Decryptor of the app's hidden assets; this build ships none.
 */
public class AssetCryptImpl implements KrollAssetHelper.AssetCrypt {
}
