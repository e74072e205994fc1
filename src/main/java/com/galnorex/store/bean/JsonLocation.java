/*
 * Longitude and latitude pair, kept as strings exactly as received.
 */
package com.galnorex.store.bean;

public class JsonLocation {
    public String lon;
    public String lat;
}
