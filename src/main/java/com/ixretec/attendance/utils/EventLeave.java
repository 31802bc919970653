/*
 * Decorates the leave days of a MaterialCalendarView: the days matched are those in the set copied
 * from the third argument, dates, and each one is drawn bold in the given color. The constructor
 * also builds a copy of the cal_event drawable tinted with that color, through createBaseDrawable
 * and applyTint.
 */
package com.ixretec.attendance.utils;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;

import androidx.annotation.ColorInt;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.DrawableCompat;

import com.prolificinteractive.materialcalendarview.CalendarDay;
import com.prolificinteractive.materialcalendarview.DayViewDecorator;
import com.prolificinteractive.materialcalendarview.DayViewFacade;
import com.prolificinteractive.materialcalendarview.MaterialCalendarView;
import com.ixretec.attendance.R;

import java.util.Collection;
import java.util.HashSet;

public class EventLeave implements DayViewDecorator {

    private HashSet<CalendarDay> dates;
    private final Drawable drawable;
    private int colors;

    public EventLeave(MaterialCalendarView calendarView, int colors, Collection<CalendarDay> dates,
                      Collection<CalendarDay> datesabsent, Collection<CalendarDay> dateshalfday,
                      Collection<CalendarDay> datesholiday) {
        // Only dates feeds the match set. The HashSet copy makes contains constant time and
        // freezes the set of days at construction.
        this.dates = new HashSet<>(dates);
        this.colors = colors;
        drawable = createTintedDrawable(calendarView.getContext(), colors);

    }

    @Override
    public boolean shouldDecorate(CalendarDay day) {
        boolean isPresent = dates.contains(day);
        return isPresent;
    }

    @Override
    public void decorate(DayViewFacade view) {
        // The color span and the bold span are added together to every matching day's label, so a
        // leave day differs from other days only in color and weight.
        view.addSpan(new ForegroundColorSpan(colors));
        view.addSpan(new StyleSpan(android.graphics.Typeface.BOLD));


    }

    private static Drawable createTintedDrawable(Context context, @ColorInt int tintColor) {
        final Drawable base = createBaseDrawable(context);
        return applyTint(base, tintColor);
    }

    private static Drawable applyTint(Drawable originalDrawable, @ColorInt int tintColor) {
        // The tint is set on the wrapper that DrawableCompat returns, so tinting works the same
        // way on older API levels.
        Drawable wrappedDrawable = DrawableCompat.wrap(originalDrawable);
        DrawableCompat.setTint(wrappedDrawable, tintColor);
        return wrappedDrawable;
    }

    private static Drawable createBaseDrawable(Context context) {
        return ContextCompat.getDrawable(context, R.drawable.cal_event);
    }

}
