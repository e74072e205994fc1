/*
 * Response envelope whose data payload is one JsonTCLive room record.
 */
package com.galnorex.store.bean;

public class LiveDetailResult extends BaseBean<JsonTCLive>{

}
