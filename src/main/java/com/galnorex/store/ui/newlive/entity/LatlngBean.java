package com.galnorex.store.ui.newlive.entity;

/**
 * A point given by longitude and latitude, e.g. a vertex of a store's delivery area. Two points
 * are equal when both coordinates are.
 */
public class LatlngBean {
    private double lng;
    private double lat;

    public LatlngBean(double lng, double lat) {
        this.lng = lng;
        this.lat = lat;
    }

    public double getLng() {
        return lng;
    }

    public double getLat() {
        return lat;
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof LatlngBean)) {
            return false;
        }
        LatlngBean other = (LatlngBean) o;
        return Double.compare(lng, other.lng) == 0 && Double.compare(lat, other.lat) == 0;
    }

    @Override
    public int hashCode() {
        return 31 * Double.valueOf(lng).hashCode() + Double.valueOf(lat).hashCode();
    }
}
