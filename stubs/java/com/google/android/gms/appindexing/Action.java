// Stand-in for Google App Indexing (not served): a user action on a Thing.
package com.google.android.gms.appindexing;

public class Action {

    public static class Builder {
        public Builder(String actionType) {
        }

        public Builder setObject(Thing thing) {
            return this;
        }

        public Builder setActionStatus(String status) {
            return this;
        }

        public Action build() {
            return new Action();
        }
    }
}
