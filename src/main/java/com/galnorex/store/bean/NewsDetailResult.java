/*
 * Response envelope whose data payload is a single NewsResult.JsonNewsItem.
 */
package com.galnorex.store.bean;

public class NewsDetailResult extends BaseBean<NewsResult.JsonNewsItem> {

}
