/*
 * Colors the half-day entries of a MaterialCalendarView: the days matched are those in the second
 * collection passed in, and each one is drawn bold in the given color. The constructor stores the
 * view's context and builds a tinted copy of the cal_event drawable through createTintedDrawable
 * and applyTint. getColor is a helper that turns a color resource id into the int this class takes
 * as colors.
 */
package com.ixretec.attendance.utils;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Build;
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

public class EventHalfDecorator implements DayViewDecorator {

    private HashSet<CalendarDay> dates;
    private final Drawable drawable;

    private int colors;

    public EventHalfDecorator(MaterialCalendarView calendarView, int colors, Collection<CalendarDay> datesabsent, Collection<CalendarDay> dateshalfday,
                              Collection<CalendarDay> datesholiday, Collection<CalendarDay> dates
    ) {

        context = calendarView.getContext();
        this.colors = colors;

        // Only dateshalfday fills the match set. This differs from EventDecorator, which keeps its
        // first collection, so each caller has to follow this class's own parameter order.
        this.dates = new HashSet<>(dateshalfday);
        drawable = createTintedDrawable(calendarView.getContext(), colors);

    }

    private HashSet<CalendarDay> datesabsent;
    private HashSet<CalendarDay> datesholiday;
    private HashSet<CalendarDay> dateshalfday;
    private Context context;

    @Override
    public boolean shouldDecorate(CalendarDay day) {
        boolean isPresent = dates.contains(day);
        return isPresent;
    }

    @Override
    public void decorate(DayViewFacade view) {
        // Every day that matches gets the same two spans, a solid color and bold, and the calendar
        // applies them to that day's label.
        view.addSpan(new ForegroundColorSpan(colors));
        view.addSpan(new StyleSpan(android.graphics.Typeface.BOLD));


    }

    private static Drawable createTintedDrawable(Context context, @ColorInt int tintColor) {
        final Drawable base = createBaseDrawable(context);
        return applyTint(base, tintColor);
    }

    private static Drawable applyTint(Drawable originalDrawable, @ColorInt int tintColor) {
        Drawable wrappedDrawable = DrawableCompat.wrap(originalDrawable);
        DrawableCompat.setTint(wrappedDrawable, tintColor);
        return wrappedDrawable;
    }

    private static Drawable createBaseDrawable(Context context) {
        return ContextCompat.getDrawable(context, R.drawable.cal_event);
    }

    /**
     * Picks the lookup by API level. From 23 on it uses ContextCompat.getColor, which resolves
     * against the context's theme. Below 23 it reads Resources.getColor directly. Either way the
     * result is a color int, not an id.
     */
    public int getColor(Context context, int id) {
        final int version = Build.VERSION.SDK_INT;
        if (version >= 23) {
            return ContextCompat.getColor(context, id);
        } else {
            return context.getResources().getColor(id);
        }
    }

}
