/* Stand-in for Google Mobile Ads, which no registry here serves: lets the app's ad path run; no ad is fetched or shown. */
package com.google.android.gms.ads;

public class AdRequest {
    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
