/*
 * Robolectric tests for SubjectList: open builds the activity, add types a name and taps add, and
 * tap clicks the entry with a given name and returns the intent it started. The test adds through
 * separate instances, then checks a fresh one lists TOTAL first and History last, and that tapping
 * History opens SubjectDetails with it as the subject extra.
 */
package com.lanterio.e_attendance;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.lanterio.e_attendance.StudentsPersonalAttendance.SubjectDetails;
import com.lanterio.e_attendance.StudentsPersonalAttendance.SubjectList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SubjectListTest {

    static SubjectList open() {
        return Robolectric.buildActivity(SubjectList.class).setup().get();
    }

    static void add(SubjectList activity, String name) {
        ((EditText) activity.findViewById(R.id.subjectName)).setText(name);
        activity.findViewById(R.id.add).performClick();
    }

    /** Taps the entry with this name and returns the intent that the tap started. */
    static Intent tap(SubjectList activity, String name) {
        ListView listView = activity.findViewById(R.id.subjects);
        ListAdapter adapter = listView.getAdapter();
        for (int i = 0; i < adapter.getCount(); i++) {
            if (((Get_Details) adapter.getItem(i)).getName().equals(name)) {
                // The index serves as both position and id; the item listener reads only the
                // position.
                listView.performItemClick(null, i, i);
            }
        }
        // Returns the earliest started intent not yet taken, or null if no entry matched.
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void addedSubjectsFollowTotalAndOpenTheirScreen() {
        add(open(), "History");
        // An empty name writes nothing and only toasts.
        add(open(), "");
        assertEquals("Enter Subject Name", ShadowToast.getTextOfLatestToast());

        SubjectList activity = open();
        ListAdapter adapter = ((ListView) activity.findViewById(R.id.subjects)).getAdapter();
        assertEquals("TOTAL", ((Get_Details) adapter.getItem(0)).getName());
        assertEquals("History", ((Get_Details) adapter.getItem(adapter.getCount() - 1)).getName());
        Intent intent = tap(activity, "History");
        assertEquals(SubjectDetails.class.getName(), intent.getComponent().getClassName());
        assertEquals("History", intent.getStringExtra("subject"));
    }
}
