package com.lanterio.e_attendance.StudentsPersonalAttendance;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.lanterio.e_attendance.Get_Details;

import java.util.ArrayList;

/**
 * Shows each record as one row of what it holds: its name (the date, or a subject in SubjectList),
 * then its status, subject and note where it has them.
 */
public class TimelineAdapter extends ArrayAdapter<Get_Details> {

    public TimelineAdapter(Context context, ArrayList<Get_Details> list) {
        super(context, android.R.layout.simple_list_item_1, list);
    }

    @NonNull
    @Override
    public View getView(int position, View convertView, @NonNull ViewGroup parent) {
        TextView textView = (TextView) super.getView(position, convertView, parent);
        Get_Details details = getItem(position);
        StringBuilder text = new StringBuilder(details.getName());
        for (String part : new String[]{details.getStatus(), details.getSub(), details.getNote()}) {
            if (part != null && !part.isEmpty()) {
                text.append("   ").append(part);
            }
        }
        textView.setText(text);
        return textView;
    }
}
