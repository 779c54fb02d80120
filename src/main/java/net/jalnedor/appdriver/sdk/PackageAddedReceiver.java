/*
 * Registers itself through the application context for package-install broadcasts at priority
 * 1000, and keeps a list of entries naming packages to watch. When an install arrives for a
 * package that has both a launch intent and an entry, it starts that app and posts message 4130001
 * with the entry to the handler. Static helpers take a snapshot of the installed packages as
 * AppInfo records and test whether a name is among them. Exceptions during registration and
 * broadcast handling are swallowed.
 */
package net.jalnedor.appdriver.sdk;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Message;

import java.util.ArrayList;
import java.util.List;

/**
 * 
 * @ClassName: PackageAddedReceiver.java
 * @Description: PackageAddedを受け取り、起動する
 */
class PackageAddedReceiver extends BroadcastReceiver {
	/**
	 * Kept in insertion order; duplicates are allowed, and findEntry returns the first one.
	 */
	private List entries;
	private Handler handler;

	/**
	 * handler and entries are set only after registration succeeds; if it throws, both stay null.
	 */
	PackageAddedReceiver(Context context, Handler handler) {
		try {
			final IntentFilter packageFilter = new IntentFilter(
					Intent.ACTION_PACKAGE_ADDED);
			packageFilter.addDataScheme("package");
			packageFilter.setPriority(1000);

			context.getApplicationContext()
					.registerReceiver(this, packageFilter);
			this.handler = handler;
			entries = new ArrayList();
		} catch (Exception e) {
		}
	}

	/**
	 * Linear scan by exact package name; the array must be non-null, which is why callers check it
	 * first.
	 */
	public static boolean containsPackage(AppInfo[] installedApps, String key) {
		boolean isContain = false;
		for (int i = 0; i < installedApps.length; i++) {
			if (installedApps[i].packageName.equals(key)) {
				isContain = true;
				break;
			}
		}
		return isContain;
	}

	public static AppInfo[] getInstalledApps(Context context) {
		final PackageManager packageManager = context.getPackageManager();
		List packages = packageManager.getInstalledPackages(0);
		// Returns null rather than an empty array when no packages are listed.
		if (packages.size() == 0)
			return null;
		AppInfo[] applist = new AppInfo[packages.size()];
		for (int i = 0; i < packages.size(); i++) {
			PackageInfo p = (PackageInfo) packages.get(i);
			AppInfo app = new AppInfo();
			app.label = p.applicationInfo.loadLabel(packageManager).toString();
			app.packageName = p.packageName;
			app.versionName = p.versionName;
			app.versionCode = p.versionCode;
			applist[i] = app;
		}
		return applist;
	}

	/**
	 * インストール後に通知するパッケージを登録する
	 */
	public void addEntry(int entryId, String packageName, String label) {
		entries.add(new PackageEntry(this, entryId, packageName, label));
	}

	@SuppressWarnings("deprecation")
	public void onReceive(Context context, Intent intent) {
		try {
			final String action = intent.getAction();
			// The package name is trimmed before use, and a blank name is ignored.
			if (action != null && action.trim().equals(Intent.ACTION_PACKAGE_ADDED)) {
				final String packageName = intent.getData()
						.getSchemeSpecificPart();
				if (packageName == null)
					return;
				String curPackName = packageName.trim();
				if (curPackName.length() > 0) {
					try {
						final Intent launchIntent = context
								.getPackageManager().getLaunchIntentForPackage(
										curPackName);
						if (launchIntent != null) {
							// Only a tracked package is started and reported.
							if (findEntry(curPackName) != null) {
								context.startActivity(launchIntent);
								if (handler != null) {
									final Message msg = handler.obtainMessage();
									msg.what = 4130001;
									// The second lookup returns the same first match as the check
									// above.
									msg.obj = findEntry(curPackName);
									handler.sendMessage(msg);
								}
							}
						}
					} catch (Exception e) {
						// go on
					}
				}
			}
		} catch (Exception e) {
			// go on
		}
	}

	/*
	 * 検索
	 */
	private PackageEntry findEntry(String packageName) {
		// The first entry with the installed name, in insertion order, wins.
		for (int i = 0; i < entries.size(); i++) {
			if (((PackageEntry) entries.get(i)).packageName
					.equals(packageName))
				return (PackageEntry) entries.get(i);
		}
		return null;
	}
}
