/*
 * Binds a countdown widget made of hour, minute and second groups, each with two digit TextViews
 * and a unit label, all looked up once from a root view. resolveState maps a
 * CountDownCalculator.Remaining to one of six display phases. The setters then write digits and
 * show or hide a whole unit group, and callers choose which groups each phase shows.
 */
package com.torlanix.module.promotion.ui.v2;

import android.annotation.SuppressLint;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import dc.CountDownCalculator;

import sb.R;

public class CountDownViewHolder {

    @NonNull
    public final View rootView;

    @NonNull
    public final TextView hourDigit0;
    @NonNull
    public final TextView hourDigit1;
    @NonNull
    public final TextView hourLabel;

    @NonNull
    public final TextView minDigit0;
    @NonNull
    public final TextView minDigit1;
    @NonNull
    public final TextView minLabel;

    @NonNull
    public final TextView secDigit0;
    @NonNull
    public final TextView secDigit1;
    @NonNull
    public final TextView secLabel;

    public CountDownViewHolder(@NonNull View rootView) {
        this.rootView = rootView;
        hourDigit0 = rootView.findViewById(R.id.promote_count_down_hour_digit_0);
        hourDigit1 = rootView.findViewById(R.id.promote_count_down_hour_digit_1);
        hourLabel = rootView.findViewById(R.id.promote_count_down_hour_name);

        minDigit0 = rootView.findViewById(R.id.promote_count_down_min_digit_0);
        minDigit1 = rootView.findViewById(R.id.promote_count_down_min_digit_1);
        minLabel = rootView.findViewById(R.id.promote_count_down_min_name);

        secDigit0 = rootView.findViewById(R.id.promote_count_down_sec_digit_0);
        secDigit1 = rootView.findViewById(R.id.promote_count_down_sec_digit_1);
        secLabel = rootView.findViewById(R.id.promote_count_down_sec_name);
    }

    /**
     * Phases run from furthest to nearest the end, and resolveState picks exactly one.
     */
    public enum CountDownState {
        OVER_24_HOUR,
        FROM_24_HOUR_TO_3_HOUR,
        FROM_3_HOUR_TO_60_MIN,
        FROM_60_MIN_TO_60_SEC,
        FROM_60_SEC_TO_FINISH,
        FINISH
    }

    /**
     * Checks run in order, so days win: days 1 with hours 2 gives OVER_24_HOUR. With days 0, hours
     * 5 gives FROM_24_HOUR_TO_3_HOUR and hours 1 gives FROM_3_HOUR_TO_60_MIN. Hours 0 with minutes
     * 12 gives FROM_60_MIN_TO_60_SEC, and hours 0, minutes 0, seconds 30 gives
     * FROM_60_SEC_TO_FINISH. All zeros falls through to FINISH.
     */
    public CountDownState resolveState(CountDownCalculator.Remaining remaining) {
        final long days = remaining.days;
        final long hours = remaining.hours;
        final long minutes = remaining.minutes;
        final long seconds = remaining.seconds;

        if (days >= 1) {
            return CountDownState.OVER_24_HOUR;
        } else if (hours < 24 && hours >= 3) {
            return CountDownState.FROM_24_HOUR_TO_3_HOUR;
        } else if (hours < 3 && hours >= 1) {
            return CountDownState.FROM_3_HOUR_TO_60_MIN;
        } else if (hours < 1 && minutes >= 1) {
            return CountDownState.FROM_60_MIN_TO_60_SEC;
        } else if (hours == 0 &&
                minutes == 0 &&
                seconds > 0) {
            return CountDownState.FROM_60_SEC_TO_FINISH;
        } else {
            return CountDownState.FINISH;
        }
    }

    /**
     * Writes only the tens place of value. For 42 it shows "4" and stays visible; for 7 the tens
     * are 0, so the view is set GONE while its text still becomes "0".
     */
    @SuppressLint("SetTextI18n")
    public final void setDigit(TextView digit, long value) {
        final long tens = value / 10;
        if (tens == 0) {
            digit.setVisibility(View.GONE);
        } else {
            digit.setVisibility(View.VISIBLE);
        }
        digit.setText(tens + "");
    }

    /**
     * Applies one visibility constant (VISIBLE, INVISIBLE or GONE) to both hour digits and the
     * hour label together.
     */
    public final void setHourVisibility(int visibility) {
        hourDigit0.setVisibility(visibility);
        hourDigit1.setVisibility(visibility);
        hourLabel.setVisibility(visibility);
    }

    /**
     * Same as setHourVisibility, for the minute digits and label.
     */
    public final void setMinVisibility(int visibility) {
        minDigit0.setVisibility(visibility);
        minDigit1.setVisibility(visibility);
        minLabel.setVisibility(visibility);
    }
}
