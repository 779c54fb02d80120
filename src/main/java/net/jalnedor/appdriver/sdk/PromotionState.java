/*
 * Static navigation state shared by every AppDriverView; reset clears the screens but not
 * transitioning.
 */
package net.jalnedor.appdriver.sdk;

/**
 * 
 * @ClassName: PromotionState.java
 * @Description: 画面遷移の状態
 */
public class PromotionState {

	static int currentScreen = 0;
	static int previousScreen = 0;
	static boolean transitioning = false;

	static void reset() {
		currentScreen = 0;
		previousScreen = 0;
	}
}
