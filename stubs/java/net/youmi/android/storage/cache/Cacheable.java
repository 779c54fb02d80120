// Stand-in for the Youmi SDK's cache entry interface net.youmi.android.storage.cache.Cacheable (members AdResponse implements).
package net.youmi.android.storage.cache;

public interface Cacheable {
	boolean restore(String content);

	String serialize();

	long getCacheTimeout();

	String getCacheKey();
}
