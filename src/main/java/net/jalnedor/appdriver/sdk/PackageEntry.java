/*
 * Ties a watched package name to its campaign id and label; the receiver hands it back in message
 * 4130001.
 */
package net.jalnedor.appdriver.sdk;

/**
 * 
 * @ClassName: PackageEntry.java
 * @Description: パッケージ情報
 */
class PackageEntry {
	int entryId;
	String packageName;
	String label;
	final PackageAddedReceiver owner;

	PackageEntry(PackageAddedReceiver owner, int entryId, String packageName,
			String label) {
		this.owner = owner;
		this.packageName = packageName;
		this.entryId = entryId;
		this.label = label;
	}
}
