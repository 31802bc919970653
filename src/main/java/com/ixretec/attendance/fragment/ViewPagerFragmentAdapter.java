/*
 * Maps each pager position to a newly built page fragment for ViewPager2, with the page count
 * fixed at four.
 */
package com.ixretec.attendance.fragment;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;

/**
 * Pages of the dashboard pager, in the order of R.array.dashboard_headers: mark attendance,
 * attendance calendar, attendance history and future roster.
 */
public class ViewPagerFragmentAdapter extends FragmentStateAdapter {

    /**
     * getItemCount returns this, so ViewPager2 asks createFragment only for positions 0 to 3.
     */
    private static final int PAGE_COUNT = 4;

    public ViewPagerFragmentAdapter(@NonNull Fragment fragment) {
        super(fragment);
    }

    @NonNull
    @Override
    public Fragment createFragment(int position) {
        // Position 0 has no case of its own and falls to default, as would any other unlisted
        // position.
        switch (position) {
            case 1:
                return new AttendanceHistoryCalendarFragment();
            case 2:
                return new AttendaceHistoryListFragment();
            case 3:
                return new FutureRoasterPlanFragment();
            default:
                return new MarkAttendanceDashboardFragment();
        }
    }

    @Override
    public int getItemCount() {
        return PAGE_COUNT;
    }
}
