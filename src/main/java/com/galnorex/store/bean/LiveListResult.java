/*
 * Response envelope whose data payload is a list of JsonTCLive rooms.
 */
package com.galnorex.store.bean;

import java.util.List;

public class LiveListResult extends BaseBean<List<JsonTCLive>>{
}
