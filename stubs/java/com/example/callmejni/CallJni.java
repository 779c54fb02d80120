/*
 * Stand-in for the absent JNI library com.example.callmejni (native getDesKey): returns a fixed
 * 8-character ASCII DES key. The server replacement uses the same class for the same key.
 */
package com.example.callmejni;

public class CallJni {
	private static final CallJni INSTANCE = new CallJni();

	public static CallJni getInstance() {
		return INSTANCE;
	}

	public String getDesKey() {
		return "Ws7kQ2pZ";
	}
}
