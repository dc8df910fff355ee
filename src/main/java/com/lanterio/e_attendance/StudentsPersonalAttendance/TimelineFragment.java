/*
 * Builds a white ListView over the records it was given each time its view is created, and
 * publishes that list's adapter through the static SubjectDetails.adapter field.
 */
package com.lanterio.e_attendance.StudentsPersonalAttendance;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.lanterio.e_attendance.Get_Details;

import java.util.ArrayList;

/**
 * Lists the records it is given, in their order, inside SubjectDetails.Timeline. Its adapter
 * becomes SubjectDetails.adapter, the one SubjectDetails refreshes.
 */
public class TimelineFragment extends Fragment {
    ArrayList<Get_Details> list;

    public TimelineFragment(ArrayList<Get_Details> list) {
        this.list = list;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        ListView listView = new ListView(getContext());
        listView.setBackgroundColor(Color.WHITE);
        // ArrayAdapter works on the list passed in, so the adapter and this fragment share one
        // list; each new view replaces the static field, so only the newest timeline's adapter is
        // reached through it.
        SubjectDetails.adapter = new TimelineAdapter(getContext(), list);
        listView.setAdapter(SubjectDetails.adapter);
        return listView;
    }
}
