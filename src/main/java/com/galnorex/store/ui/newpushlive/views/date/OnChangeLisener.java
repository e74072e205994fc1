package com.galnorex.store.ui.newpushlive.views.date;

import java.util.Date;

/**
 * Told each new date while the user turns the pickers of a DatePickDialog.
 */
public interface OnChangeLisener {
    void onChanged(Date date);
}
