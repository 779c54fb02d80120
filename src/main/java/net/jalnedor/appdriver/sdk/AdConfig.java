/*
 * Static values that the package's view code reads and writes: screen size, display scale, last
 * bound position and the image loader.
 */
package net.jalnedor.appdriver.sdk;

public class AdConfig {
	
	public static int lastBoundPosition = -1;
	public static float scale =0;
	public static int screenWidth = 0; //画面の幅
	public static int screenHeight = 0; //画面の高さ
	static ImageLoader imageLoader;
}
