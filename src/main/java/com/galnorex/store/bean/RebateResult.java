/*
 * Response envelope whose data payload is a single JsonRebate record.
 */
package com.galnorex.store.bean;

public class RebateResult extends BaseBean<JsonRebate>{
}
