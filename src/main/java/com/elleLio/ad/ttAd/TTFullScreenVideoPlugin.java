/*
 * Declares an empty public class with no fields or methods.
 */
package com.elleLio.ad.ttAd;

public class TTFullScreenVideoPlugin {
}
