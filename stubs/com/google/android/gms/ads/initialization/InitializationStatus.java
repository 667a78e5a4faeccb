// Stand-in for Google Mobile Ads: the status handed to the initialization listener.
package com.google.android.gms.ads.initialization;

/**
 * Empty, unlike the real interface, which has getAdapterStatusMap.
 */
public interface InitializationStatus {
}
