/*
 * Shows today's date on the calendar tab in two forms: the Gregorian year-month-day and the
 * Chinese lunar date. The layout is inflated when the view is created, but the text is filled only
 * in lazyInit, once the fragment has a view.
 */
package com.clean.calendar;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.lorvaria.cleaner.R;
import com.lorvaria.cleaner.base.fragment.LazyAndroidXFragment;
import com.nlf.calendar.Lunar;
import com.nlf.calendar.Solar;

import java.util.Date;

/**
 * 日历 Tab：今天的公历与农历日期
 */
public class CalendarFragment extends LazyAndroidXFragment {

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_calendar, container, false);
    }

    @Override
    protected void lazyInit() {
        View view = getView();
        // lazyInit can run when the fragment has no view, and findViewById needs one, so it stops
        // here.
        if (view == null) {
            return;
        }
        // One Date instance feeds both lines, so the solar and lunar texts always describe the
        // same moment, even across midnight.
        Date today = new Date();
        ((TextView) view.findViewById(R.id.tv_solar)).setText(Solar.fromDate(today).toYmd());
        ((TextView) view.findViewById(R.id.tv_lunar)).setText(Lunar.fromDate(today).toString());
    }
}
