// Stand-in for Google Mobile Ads, which is not served here: a plain ad service that answers every load
// with a plain ad, on the main thread after the call returns, so that the app's own ad code runs.
package com.google.android.gms.ads.initialization;

public class InitializationStatus {
}
