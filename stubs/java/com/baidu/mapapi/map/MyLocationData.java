// Stand-in for the Baidu map SDK (not served): the "my location" point for the map (not drawn here).
package com.baidu.mapapi.map;

public class MyLocationData {

    public static class Builder {
        public Builder accuracy(float accuracy) {
            return this;
        }

        public Builder direction(float direction) {
            return this;
        }

        public Builder latitude(double latitude) {
            return this;
        }

        public Builder longitude(double longitude) {
            return this;
        }

        public MyLocationData build() {
            return new MyLocationData();
        }
    }
}
