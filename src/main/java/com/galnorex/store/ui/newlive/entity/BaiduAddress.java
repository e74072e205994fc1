/*
 * Holds a place picked on a map. ResultsBean carries the place's province, city, area and name,
 * and LocationBean carries its coordinates. Both nested types implement Serializable, so a picked
 * place can be put whole into an Intent or Bundle.
 */
package com.galnorex.store.ui.newlive.entity;

import java.io.Serializable;

/**
 * A place picked on the map.
 */
public class BaiduAddress {

    /**
     * One picked place: its province, city, district and name, and where it lies.
     */
    public static class ResultsBean implements Serializable {
        private String province;
        private String city;
        private String area;
        private String name;
        private LocationBean location;

        public String getProvince() {
            return province;
        }

        public String getCity() {
            return city;
        }

        public String getArea() {
            return area;
        }

        public String getName() {
            return name;
        }

        public LocationBean getLocation() {
            return location;
        }
    }

    /**
     * Holds longitude first, then latitude, the same order as LatlngBean.
     */
    public static class LocationBean implements Serializable {
        private double lng;
        private double lat;

        public double getLng() {
            return lng;
        }

        public double getLat() {
            return lat;
        }
    }
}
