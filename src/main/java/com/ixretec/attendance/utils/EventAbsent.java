/*
 * Calendar decorator that marks a fixed set of days in a MaterialCalendarView by drawing their day
 * labels bold in one colour. The constructor copies the given dates into a HashSet. The calendar
 * then asks shouldDecorate for each day, and decorate adds the colour and bold spans to the days
 * that match.
 */
package com.ixretec.attendance.utils;

import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;

import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.DrawableCompat;

import com.prolificinteractive.materialcalendarview.CalendarDay;
import com.prolificinteractive.materialcalendarview.DayViewDecorator;
import com.prolificinteractive.materialcalendarview.DayViewFacade;
import com.prolificinteractive.materialcalendarview.MaterialCalendarView;
import com.ixretec.attendance.R;

import java.util.Collection;
import java.util.HashSet;

public class EventAbsent implements DayViewDecorator {
    private final Drawable drawable;
    private int color;
    private HashSet<CalendarDay> dates;
    /**
     * The dates are copied into a new HashSet, so later changes to the caller's collection do not
     * change which days are marked; matching relies on CalendarDay equality.
     */
    public EventAbsent(MaterialCalendarView materialCalendarView, int color, Collection<CalendarDay> dates, Collection<CalendarDay> dates1, Collection<CalendarDay> dates2, Collection<CalendarDay> dates3) {
        this.dates = new HashSet<>(dates);
        this.color = color;
        drawable = createTintedDrawable(materialCalendarView.getContext(), color);
    }

    /**
     * A day is decorated only if it equals one of the stored CalendarDay values.
     */
    @Override
    public boolean shouldDecorate(CalendarDay day) {
        return dates.contains(day);
    }

    /**
     * Both spans act on the day's label text, so marked days show in the given colour and in bold.
     */
    @Override
    public void decorate(DayViewFacade view) {
        view.addSpan(new ForegroundColorSpan(color));

        view.addSpan(new StyleSpan(Typeface.BOLD));
    }


    private static Drawable createTintedDrawable(Context context, int color) {
        return applyTint(createBaseDrawable(context), color);
    }

    /**
     * DrawableCompat.wrap returns a drawable that setTint can colour on older API levels as well.
     */
    private static Drawable applyTint(Drawable drawable, int color) {
        Drawable tintedBackground = DrawableCompat.wrap(drawable);
        DrawableCompat.setTint(tintedBackground, color);

        return tintedBackground;
    }

    private static Drawable createBaseDrawable(Context context) {
        return ContextCompat.getDrawable(context, R.drawable.cal_event);
    }
}
