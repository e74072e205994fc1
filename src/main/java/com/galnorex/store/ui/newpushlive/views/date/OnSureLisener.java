package com.galnorex.store.ui.newpushlive.views.date;

import java.util.Date;

/**
 * Told the picked date when the user confirms a DatePickDialog.
 */
public interface OnSureLisener {
    void onSure(Date date);
}
