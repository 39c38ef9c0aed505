// Stand-in for the app runtime: no JavaScript engine, no native bindings.
package org.appcelerator.titanium;

public class TiBlob {
	private final byte[] data;

	private TiBlob(byte[] data) {
		this.data = data;
	}

	public static TiBlob blobFromData(byte[] data) {
		return new TiBlob(data);
	}

	public byte[] getBytes() {
		return data;
	}
}
