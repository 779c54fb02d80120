package net.jalnedor.appdriver.sdk;

/**
 * Runs downloadOrOpen on the owner with this task's own values. The URL and handler are read from
 * the owner when run() executes, not when the task is created.
 */
class AdRunnable implements Runnable {
	
	final MultiThreadDownloader owner;
	private final String value;
	private final int index;
	private final int count;
	private final String label;
	
	AdRunnable(MultiThreadDownloader owner, String value, int index,
            int count, String label) {
        this.owner = owner;
        this.value = value;
        this.index = index;
        this.count = count;
        this.label = label;
    }
	
	@Override
	public void run() {
        owner.downloadOrOpen(owner.handler, owner.currentUrl, value, index, count, label);
    }
}
