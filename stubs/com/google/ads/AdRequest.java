/* Stand-in for the ad service's request: a generic request carries nothing here. */
package com.google.ads;

public class AdRequest {
}
