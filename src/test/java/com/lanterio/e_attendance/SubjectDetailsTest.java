package com.lanterio.e_attendance;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.data.PieDataSet;
import com.google.firebase.firestore.FirebaseFirestore;
import com.lanterio.e_attendance.StudentsPersonalAttendance.SubjectDetails;
import com.lanterio.e_attendance.StudentsPersonalAttendance.SubjectList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.HashMap;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class SubjectDetailsTest {

    /** Stores a record the way the marking panel does. */
    static void record(String subject, String date, String status, String note) {
        Map<String, Object> map = new HashMap<>();
        map.put("name", date);
        map.put("status", status);
        map.put("note", note);
        FirebaseFirestore.getInstance().collection("Personal Attendance/local-user/Subjects/" + subject + "/Dates").document(date).set(map);
    }

    static SubjectDetails open(Intent intent) {
        return Robolectric.buildActivity(SubjectDetails.class, intent).setup().get();
    }

    static SubjectDetails open(String subject) {
        return open(new Intent(RuntimeEnvironment.getApplication(), SubjectDetails.class).putExtra("subject", subject));
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    static void pick(Activity activity, int button, int year, int month, int day) {
        activity.findViewById(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        DatePickerDialog dialog = (DatePickerDialog) ShadowDialog.getLatestDialog();
        dialog.updateDate(year, month, day);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void oneSubjectShowsItsTotalsAndChart() {
        record("Maths", "01-03-2026", "P", "");
        record("Maths", "02-03-2026", "P", "");
        record("Maths", "03-03-2026", "A", "");
        record("Maths", "04-03-2026", "P", "");
        SubjectDetails activity = open("Maths");
        assertEquals("Total Classes: 4\nPresents: 3\nAbsents: 1\nPercentage: 75.00%", text(activity, R.id.attendance));
        PieDataSet slices = ((PieChart) activity.findViewById(R.id.pieChart)).getData().getDataSet();
        assertEquals(3, slices.getEntryForIndex(0).getValue(), 0);
        assertEquals(1, slices.getEntryForIndex(1).getValue(), 0);
    }

    @Test
    public void subjectWithoutRecordsShowsTheHint() {
        SubjectDetails activity = open("Biology");
        assertEquals("No Data Found", ShadowToast.getTextOfLatestToast());
        assertTrue(text(activity, R.id.attendance).startsWith("Click the + button"));
    }

    @Test
    public void totalAddsUpEverySubjectInTheList() {
        SubjectList list = SubjectListTest.open();
        SubjectListTest.add(list, "Physics");
        SubjectListTest.add(list, "Chemistry");
        record("Physics", "01-03-2026", "P", "");
        record("Physics", "02-03-2026", "P", "");
        record("Chemistry", "01-03-2026", "A", "");
        SubjectDetails activity = open(SubjectListTest.tap(list, "TOTAL"));
        assertEquals("Total Classes: 3\nPresents: 2\nAbsents: 1\nPercentage: 66.67%", text(activity, R.id.attendance));
        assertEquals(View.INVISIBLE, activity.findViewById(R.id.mark).getVisibility());
    }

    @Test
    public void filterShowsTheTotalsBetweenBothDays() {
        record("English", "01-03-2026", "P", "");
        record("English", "03-03-2026", "A", "");
        record("English", "05-03-2026", "P", "");
        record("English", "07-03-2026", "A", "");
        SubjectDetails activity = open("English");
        activity.findViewById(R.id.ok).performClick();
        assertEquals("Enter From Date and To Date", ShadowToast.getTextOfLatestToast());

        activity.findViewById(R.id.showButtons).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.fromDate).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.ok).getVisibility());
        pick(activity, R.id.fromDate, 2026, 2, 3);
        pick(activity, R.id.toDate, 2026, 2, 5);
        activity.findViewById(R.id.ok).performClick();
        assertEquals("Total Classes: 2\nPresents: 1\nAbsents: 1\nPercentage: 50.00%", text(activity, R.id.attendance));

        activity.findViewById(R.id.showButtons).performClick();
        assertEquals(View.INVISIBLE, activity.findViewById(R.id.fromDate).getVisibility());
        assertEquals(View.INVISIBLE, activity.findViewById(R.id.ok).getVisibility());
    }

    @Test
    public void backArrowClosesTheScreenAndTheNextOneStartsWithTheFilterHidden() {
        SubjectDetails activity = open("Maths");
        activity.findViewById(R.id.showButtons).performClick();
        activity.findViewById(R.id.back).performClick();
        assertTrue(activity.isFinishing());

        activity = open("Maths");
        activity.findViewById(R.id.showButtons).performClick();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.fromDate).getVisibility());
    }
}
