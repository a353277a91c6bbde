// Stand-in for AdMob's com.google.android.gms.ads.AdRequest: only its type is used.
package com.google.android.gms.ads;

public class AdRequest {
}
