/*
 * Holds one cached ad response keyed by a normalized string and converts it to and from JSON for a
 * cache. The constructor keeps the key and its hash, and getCacheKey returns the hash. serialize
 * writes the key, custom data and image URL through StringCipher.encrypt and the other fields as
 * plain values. restore reverses this and accepts stored data only when the decrypted key equals
 * this instance's key. An AdDataParser supplied at construction turns the nested ad JSON back into
 * AdData.
 */
package net.youmi.android.response;

import net.youmi.android.ad.tracking.TrackingInfo;
import net.youmi.android.common.crypto.HashUtils;
import net.youmi.android.common.crypto.StringCipher;
import net.youmi.android.common.data.JsonUtils;
import net.youmi.android.common.data.StringUtils;
import net.youmi.android.storage.cache.Cacheable;

import org.json.JSONObject;

public class AdResponse implements Cacheable {

	private String rawKey;

	private String hashedKey;

	private String customData;

	private boolean verified = false;

	private AdData adData;

	private boolean enabled = true;

	private long updateTime;

	/**
	 * Optional; when it is null, restore skips the nested ad JSON and adData keeps its value.
	 */
	private AdDataParser listener;

	private long cacheTimeout = 480000;

	private String hint;

	private String timestamp;

	private long delay = 0;

	private TrackingInfo trackingInfo;

	private String extraInfo;

	private String imageUrl;

	public AdResponse(String key, AdDataParser listener) {
		String trimmedKey = StringUtils.normalize(key);
		// A key that StringUtils.normalize maps to null is rejected here, so rawKey and hashedKey
		// are never null after construction.
		if (trimmedKey == null) {
			throw new NullPointerException("");
		}
		rawKey = trimmedKey;
		hashedKey = hashKey(rawKey);
		this.listener = listener;
	}

	public static String hashKey(String rawKey) {
		return HashUtils.hash(rawKey);
	}

	@Override
	public boolean restore(String content) {
		boolean parsed = false;
		try {
			JSONObject root = JsonUtils.parse(content);
			if (root != null) {
				String base64Id = JsonUtils.getString(root, "", (String) null);
				if (base64Id != null) {
					String decodedId = StringCipher.decrypt(base64Id, "");
					// Only data stored for this key is accepted
					if (decodedId != null && decodedId.equals(rawKey)) {
						// Each field below is read in its own try block, so a field that fails
						// keeps its current value and the remaining fields are still read.
						try {
							String base64Data = JsonUtils.getString(root, "", (String) null);
							if (base64Data != null) {
								String dataJson = StringCipher.decrypt(base64Data, "");
								if (dataJson != null) {
									setCustomData(dataJson);
								}
							}
						} catch (Throwable ignored) {
						}

						try {
							String base64Image = JsonUtils.getString(root, "", (String) null);
							if (base64Image != null) {
								String decodedImage = StringCipher.decrypt(base64Image, "");
								if (decodedImage != null) {
									imageUrl = decodedImage;
								}
							}
						} catch (Throwable ignored) {
						}

						try {
							// This call and the next three pass the field's current value as the
							// fallback, whereas hint and timestamp are given null and delay is
							// given 0.
							extraInfo = JsonUtils.getString(root, "", extraInfo);
						} catch (Throwable ignored) {
						}

						try {
							verified = JsonUtils.getBoolean(root, "", verified);
						} catch (Throwable ignored) {
						}

						try {
							enabled = JsonUtils.getBoolean(root, "", enabled);
						} catch (Throwable ignored) {
						}

						try {
							updateTime = JsonUtils.getLong(root, "", updateTime);
						} catch (Throwable ignored) {
						}

						try {
							hint = JsonUtils.getString(root, "", (String) null);
						} catch (Throwable ignored) {
						}

						try {
							timestamp = JsonUtils.getString(root, "", (String) null);
						} catch (Throwable ignored) {
						}

						try {
							delay = JsonUtils.getLong(root, "", 0L);
						} catch (Throwable ignored) {
						}

						try {
							String descToken = JsonUtils.getString(root, "", (String) null);
							String appDescToken = JsonUtils.getString(root, "", (String) null);
							String iconUrlToken = JsonUtils.getString(root, "", (String) null);
							String clickUrlToken = JsonUtils.getString(root, "", (String) null);
							TrackingInfo info = new TrackingInfo();
							info.setDescription(descToken);
							info.setIconUrl(iconUrlToken);
							info.setAppDescription(appDescToken);
							info.setClickUrl(clickUrlToken);
							// Tracking data replaces the current value only when
							// TrackingInfo.isValid accepts it.
							if (info.isValid()) {
								trackingInfo = info;
							}
						} catch (Throwable ignored) {
						}

						try {
							if (listener != null) {
								JSONObject adJson = JsonUtils.getJsonObject(root, "", (JSONObject) null);
								if (adJson != null) {
									// The existing adData is handed to the parser along with the
									// JSON, and the parser's return value replaces adData.
									adData = listener.parse(adJson, adData);
								}
							}
						} catch (Throwable ignored) {
						}
						// Set once the key has matched, even when every field step above failed.
						parsed = true;
					}
				}
			}
		} catch (Throwable ignored) {
		}
		return parsed;
	}

	@Override
	public String serialize() {
		// Stays null when building the JSON throws, so callers get null rather than a partial
		// string.
		String serialized = null;
		try {
			JSONObject root = new JSONObject();
			// The key is written on every call so that restore can check ownership before reading
			// any other field.
			root.put("", StringCipher.encrypt(rawKey, ""));
			if (customData != null) {
				root.put("", StringCipher.encrypt(customData, ""));
			}
			if (imageUrl != null) {
				root.put("", StringCipher.encrypt(imageUrl, ""));
			}
			if (extraInfo != null) {
				root.put("", extraInfo);
			}
			root.put("", verified);
			root.put("", updateTime);
			if (adData != null) {
				try {
					JSONObject adJson = adData.toJson();
					if (adJson != null) {
						root.put("", adJson);
					}
				} catch (Throwable ignored) {
				}
			}
			// Tracking fields are written only for valid info, matching the isValid check in
			// restore.
			if (trackingInfo != null && trackingInfo.isValid()) {
				try {
					root.put("", trackingInfo.getDescription());
					root.put("", trackingInfo.getAppDescription());
					root.put("", trackingInfo.getIconUrl());
					root.put("", trackingInfo.getClickUrl());
				} catch (Throwable ignored) {
				}
			}
			root.put("", enabled);
			// Written even when null; with org.json, putting a null value removes the mapping
			// instead of storing it.
			root.put("", timestamp);
			root.put("", delay);
			try {
				if (hint != null) {
					root.put("", hint);
				}
			} catch (Throwable ignored) {
			}
			serialized = root.toString();
		} catch (Throwable ignored) {
		}
		return serialized;
	}

	@Override
	public long getCacheTimeout() {
		return cacheTimeout;
	}

	@Override
	public String getCacheKey() {
		return hashedKey;
	}

	public void setTrackingInfo(TrackingInfo trackingInfo) {
		this.trackingInfo = trackingInfo;
	}

	public long getDelay() {
		return delay;
	}

	public void setDelay(long delay) {
		this.delay = delay;
	}

	public String getTimestamp() {
		return timestamp;
	}

	public void setTimestamp(String timestamp) {
		this.timestamp = timestamp;
	}

	public String getImageUrl() {
		return imageUrl;
	}

	public void setImageUrl(String imageUrl) {
		this.imageUrl = imageUrl;
	}

	public String getHint() {
		return hint;
	}

	public void setHint(String hint) {
		this.hint = hint;
	}

	public String getRawKey() {
		return rawKey;
	}

	public AdData getAdData() {
		return adData;
	}

	public void setAdData(AdData adData) {
		this.adData = adData;
	}

	public String getCustomData() {
		return customData;
	}

	public void setCustomData(String customData) {
		// Trims the value and stores null for blank input: "  abc " becomes abc and "   " becomes
		// null.
		String trimmed = customData;
		if (trimmed != null) {
			trimmed = trimmed.trim();
			if (trimmed.length() == 0) {
				trimmed = null;
			}
		}
		this.customData = trimmed;
	}

	public boolean isEnabled() {
		return enabled;
	}

	public void setEnabled(boolean enabled) {
		this.enabled = enabled;
	}

	public TrackingInfo getTrackingInfo() {
		return trackingInfo;
	}

	public boolean isVerified() {
		return verified;
	}

	public void setUpdateTime(long updateTime) {
		this.updateTime = updateTime;
	}

	public void setVerified(boolean verified) {
		this.verified = verified;
	}

}
