// Stand-in for Google's mobile ads request (no registry here serves it): built and handed to
// AdView.loadAd, which loads nothing.
package com.google.android.gms.ads;

public class AdRequest {

    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
