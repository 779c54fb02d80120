/*
 * Carries one request's values so that a thread can call the owner's downloadOrOpen with them.
 */
package net.jalnedor.appdriver.sdk;

class AdRunnable implements Runnable {
	
	final MultiThreadDownloader owner;
	private final String name;
	private final int index;
	private final int position;
	private final String appName;
	
	AdRunnable(MultiThreadDownloader owner, String name, int index,
            int position, String appName) {
        this.owner = owner;
        this.name = name;
        this.index = index;
        this.position = position;
        this.appName = appName;
    }
	
	@Override
	public void run() {
        // The handler and currentUrl are read from the owner when run executes, not when this
        // object was built.
        owner.downloadOrOpen(owner.handler, owner.currentUrl, name, index, position, appName);
    }
}
