/* Stand-in for the ad service's banner sizes: only the banner the app asks for, 320 x 50 dp. */
package com.google.ads;

public class AdSize {

    public static final AdSize BANNER = new AdSize(50);

    final int height;

    private AdSize(int height) {
        this.height = height;
    }
}
