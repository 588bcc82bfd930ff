// Stand-in for Pgyer's update service (com.pgyersdk.update.PgyUpdateManager): there is never an update.
package com.pgyersdk.update;

public class PgyUpdateManager {

    public static void unRegister() {
    }

    public static class Builder {

        public Builder setForced(boolean forced) {
            return this;
        }

        public Builder setUserCanRetry(boolean canRetry) {
            return this;
        }

        /** Checks for an update: the stand-in has none to report, so nothing follows. */
        public void register() {
        }
    }
}
