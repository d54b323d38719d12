/* Stand-in for the Google Mobile Ads SDK, which no registry here serves: no network, no real ads. */
package com.google.android.gms.ads.rewarded;

public class ServerSideVerificationOptions {
    public final String userId;

    public ServerSideVerificationOptions(String userId) {
        this.userId = userId;
    }

    public static class Builder {
        public String userId;

        public Builder setUserId(String userId) {
            this.userId = userId;
            return this;
        }

        public ServerSideVerificationOptions build() {
            return new ServerSideVerificationOptions(userId);
        }
    }
}
