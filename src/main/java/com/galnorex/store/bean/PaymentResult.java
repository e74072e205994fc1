/*
 * Response envelope whose data payload is a single JsonPayment record.
 */
package com.galnorex.store.bean;

public class PaymentResult extends BaseBean<JsonPayment>{

}
