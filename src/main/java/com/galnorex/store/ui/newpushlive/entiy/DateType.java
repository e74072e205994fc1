package com.galnorex.store.ui.newpushlive.entiy;

/**
 * What DatePickDialog lets the user pick.
 */
public enum DateType {
    /** Year, month, day, hour and minute. */
    TYPE_YMDHM
}
