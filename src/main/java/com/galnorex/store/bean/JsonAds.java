/*
 * Ad payload whose four fields all arrive as raw strings.
 */
package com.galnorex.store.bean;

public class JsonAds {
    public String count;
    public String mstime;
    public String interval;
    public String income;
}
