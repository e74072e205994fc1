/*
 * Response envelope whose data payload is a single JsonAds record.
 */
package com.galnorex.store.bean;

public class AdsResult extends BaseBean<JsonAds>{
}
