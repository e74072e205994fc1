/*
 * Login response envelope whose data payload is one LoginInfo record.
 */
package com.galnorex.store.bean;

public class JsonLoginResult extends BaseBean<LoginInfo>{

}
