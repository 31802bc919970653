package com.ixretec.attendance.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.ixretec.attendance.R;
import com.ixretec.attendance.adapter.RoasterAdapter;
import com.ixretec.attendance.databinding.FragmentFutureRoasterPlanBinding;
import com.ixretec.attendance.utils.DateUtil;
import com.ixretec.attendance.vo.RoasterVO;

import java.util.ArrayList;
import java.util.List;

/**
 * Last dashboard page: the roster rows saved at login (table Roaster), from today on, oldest date
 * first. Dates are yyyy-MM-dd, so comparing them as text keeps date order.
 */
public class FutureRoasterPlanFragment extends Fragment {

    private FragmentFutureRoasterPlanBinding binding;
    private RoasterAdapter adapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_future_roaster_plan, container, false);
        binding.rvRoaster.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter = new RoasterAdapter(getActivity(), new ArrayList<RoasterVO>());
        binding.rvRoaster.setAdapter(adapter);
        return binding.getRoot();
    }

    /**
     * Reads the table again on every resume, since a master sync may have replaced it.
     */
    @Override
    public void onResume() {
        super.onResume();
        List<RoasterVO> roster = RoasterVO.find(RoasterVO.class, "date >= ?",
                new String[]{DateUtil.getCurrentDateWithoutTime()}, null, "date ASC", null);
        adapter.refreshList(roster);
        if (roster.isEmpty()) {
            binding.rvRoaster.setVisibility(View.GONE);
            binding.tvNoData.setVisibility(View.VISIBLE);
        } else {
            binding.rvRoaster.setVisibility(View.VISIBLE);
            binding.tvNoData.setVisibility(View.GONE);
        }
    }
}
