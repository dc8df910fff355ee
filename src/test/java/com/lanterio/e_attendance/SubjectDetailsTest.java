/*
 * Robolectric tests for SubjectDetails. Helpers write attendance records straight into Firestore
 * under the local-user path, open the screen through setup, drive its date pickers, marking panel
 * and touch handlers, and read stored records back through a snapshot listener. The tests then
 * check the totals text, the pie slices, the timeline rows, the visibility of the filter controls
 * and the toasts, and the TOTAL test reaches its screen through SubjectList's tap.
 */
package com.lanterio.e_attendance;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.data.PieDataSet;
import com.google.firebase.firestore.CollectionReference;
import com.google.firebase.firestore.DocumentChange;
import com.google.firebase.firestore.EventListener;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.firestore.FirebaseFirestoreException;
import com.google.firebase.firestore.QuerySnapshot;
import com.lanterio.e_attendance.StudentsPersonalAttendance.SubjectDetails;
import com.lanterio.e_attendance.StudentsPersonalAttendance.SubjectList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class SubjectDetailsTest {

    /** Stores a record the way the marking panel does. */
    static void record(String subject, String date, String status, String note) {
        Map<String, Object> map = new HashMap<>();
        map.put("name", date);
        map.put("status", status);
        map.put("note", note);
        // The date is also the document id, so set() on a date already stored replaces that record
        // rather than adding a second one; an empty note is stored as well.
        FirebaseFirestore.getInstance().collection("Personal Attendance/local-user/Subjects/" + subject + "/Dates").document(date).set(map);
    }

    static SubjectDetails open(Intent intent) {
        // setup() runs create, start, post-create and resume, so the screen has registered its
        // listeners before a test reads it.
        return Robolectric.buildActivity(SubjectDetails.class, intent).setup().get();
    }

    static SubjectDetails open(String subject) {
        return open(new Intent(RuntimeEnvironment.getApplication(), SubjectDetails.class).putExtra("subject", subject));
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * month is zero-based as in Calendar, so pick(activity, id, 2026, 2, 3) sets 3 March 2026,
     * which the records spell 03-03-2026.
     */
    static void pick(Activity activity, int button, int year, int month, int day) {
        activity.findViewById(button).performClick();
        // The first idle lets the click show the picker so getLatestDialog finds it; the second
        // lets the positive button's handling finish.
        shadowOf(Looper.getMainLooper()).idle();
        DatePickerDialog dialog = (DatePickerDialog) ShadowDialog.getLatestDialog();
        dialog.updateDate(year, month, day);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** All records stored for the subject, by date, read back through a snapshot listener. */
    static Map<String, Get_Details> stored(String subject) {
        // Records are keyed by name, which record() sets to the date, so callers look them up with
        // day(...) strings.
        Map<String, Get_Details> records = new HashMap<>();
        FirebaseFirestore.getInstance().collection("Personal Attendance/local-user/Subjects/" + subject + "/Dates").addSnapshotListener((snapshot, e) -> {
            for (DocumentChange change : snapshot.getDocumentChanges()) {
                Get_Details details = change.getDocument().toObject(Get_Details.class);
                records.put(details.getName(), details);
            }
        });
        return records;
    }

    static void touch(View view, int action, float x, float y) {
        // obtain(downTime, eventTime, action, x, y, metaState) with both times 0; x and y are in
        // the view's own coordinates.
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, x, y, 0));
    }

    /** Taps the + quickly and returns the panel it opens. */
    static FrameLayout openPanel(Activity activity) throws InterruptedException {
        // The + takes a press and release within one wall-clock second as a tap.
        while (System.currentTimeMillis() % 1000 > 500) {
            Thread.sleep(20);
        }
        // For example at 730 ms into a second the loop sleeps until the next second begins,
        // leaving about half a second for the down and up below; raw touches are sent instead of
        // performClick because the + judges the tap from them.
        touch(activity.findViewById(R.id.mark), MotionEvent.ACTION_DOWN, 10, 10);
        touch(activity.findViewById(R.id.mark), MotionEvent.ACTION_UP, 10, 10);
        shadowOf(Looper.getMainLooper()).idle();
        // The panel opens inside fragment_container; later checks expect it to have no children
        // once the panel has closed.
        return activity.findViewById(R.id.fragment_container);
    }

    static String day(int offset) {
        // Calendar.add rolls over month and year ends, so day(-1) on 1 March gives the last day of
        // February; Locale.US keeps the digits ASCII to match the stored ids.
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.DAY_OF_MONTH, offset);
        return new SimpleDateFormat("dd-MM-yyyy", Locale.US).format(calendar.getTime());
    }

    @Test
    public void oneSubjectShowsItsTotalsAndChart() {
        record("Maths", "01-03-2026", "P", "");
        record("Maths", "02-03-2026", "P", "");
        record("Maths", "03-03-2026", "A", "");
        record("Maths", "04-03-2026", "P", "");
        SubjectDetails activity = open("Maths");
        // 3 presents of 4 classes gives 3 / 4 = 75.00%, printed with two decimals.
        assertEquals("Total Classes: 4\nPresents: 3\nAbsents: 1\nPercentage: 75.00%", text(activity, R.id.attendance));
        PieDataSet slices = ((PieChart) activity.findViewById(R.id.pieChart)).getData().getDataSet();
        // Slice 0 holds the presents (3) and slice 1 the absents (1).
        assertEquals(3, slices.getEntryForIndex(0).getValue(), 0);
        assertEquals(1, slices.getEntryForIndex(1).getValue(), 0);
    }

    @Test
    public void subjectWithoutRecordsShowsTheHint() {
        SubjectDetails activity = open("Biology");
        // Nothing is stored for this subject, so the screen toasts that no data was found and
        // shows its hint in place of the totals.
        assertEquals("No Data Found", ShadowToast.getTextOfLatestToast());
        assertTrue(text(activity, R.id.attendance).startsWith("Click the + button"));
    }

    @Test
    public void totalAddsUpEverySubjectInTheList() throws Exception {
        // The subjects are added to SubjectList before TOTAL is opened, since the TOTAL screen
        // reads them from that list.
        SubjectList list = SubjectListTest.open();
        SubjectListTest.add(list, "Physics");
        SubjectListTest.add(list, "Chemistry");
        record("Physics", "01-03-2026", "P", "");
        record("Physics", "02-03-2026", "P", "");
        record("Chemistry", "01-03-2026", "A", "");
        ActivityController<SubjectDetails> total = Robolectric.buildActivity(SubjectDetails.class, SubjectListTest.tap(list, "TOTAL")).setup();
        // Physics 2 P plus Chemistry 1 A: 3 classes, 2 / 3 = 66.67%; the + is hidden on TOTAL.
        assertEquals("Total Classes: 3\nPresents: 2\nAbsents: 1\nPercentage: 66.67%", text(total.get(), R.id.attendance));
        assertEquals(View.INVISIBLE, total.get().findViewById(R.id.mark).getVisibility());

        // Once closed, the TOTAL screen no longer counts a mark made on the next screen.
        total.get().findViewById(R.id.back).performClick();
        // Drives the TOTAL screen through pause, stop and destroy, as leaving it would, before the
        // next screen opens.
        total.pause().stop().destroy();
        SubjectDetails activity = open("Chemistry");
        FrameLayout panel = openPanel(activity);
        panel.findViewById(R.id.Tbtn).performClick();
        panel.findViewById(R.id.present).performClick();
        panel.findViewById(R.id.ok).performClick();
        // Chemistry now has its earlier A and today's P: 2 classes, 1 / 2 = 50.00%.
        assertEquals("Total Classes: 2\nPresents: 1\nAbsents: 1\nPercentage: 50.00%", text(activity, R.id.attendance));
    }

    @Test
    public void filterShowsTheTotalsAndTimelineBetweenBothDays() {
        record("English", "01-03-2026", "P", "");
        record("English", "03-03-2026", "A", "");
        record("English", "05-03-2026", "P", "");
        record("English", "07-03-2026", "A", "");
        SubjectDetails activity = open("English");
        // ok is tapped before any date is picked, while the filter is still hidden, and only shows
        // the prompt.
        activity.findViewById(R.id.ok).performClick();
        assertEquals("Enter From Date and To Date", ShadowToast.getTextOfLatestToast());

        activity.findViewById(R.id.showButtons).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.fromDate).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.ok).getVisibility());
        // 3 to 5 March includes both end days, so 03-03 (A) and 05-03 (P) count while 01-03 and
        // 07-03 fall outside: 2 classes, 50.00%.
        pick(activity, R.id.fromDate, 2026, 2, 3);
        pick(activity, R.id.toDate, 2026, 2, 5);
        activity.findViewById(R.id.ok).performClick();
        assertEquals("Total Classes: 2\nPresents: 1\nAbsents: 1\nPercentage: 50.00%", text(activity, R.id.attendance));

        // A second tap on showButtons hides the filter controls again.
        activity.findViewById(R.id.showButtons).performClick();
        assertEquals(View.INVISIBLE, activity.findViewById(R.id.fromDate).getVisibility());
        assertEquals(View.INVISIBLE, activity.findViewById(R.id.ok).getVisibility());

        activity.findViewById(R.id.Tbtn).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The timeline's first child is the ListView that TimelineFragment builds; the filter
        // leaves only the two days in range, newest first.
        ListAdapter rows = ((ListView) ((ViewGroup) activity.findViewById(R.id.timeline)).getChildAt(0)).getAdapter();
        assertEquals("05-03-2026", ((Get_Details) rows.getItem(0)).getName());
        assertEquals("03-03-2026", ((Get_Details) rows.getItem(1)).getName());
        assertEquals(2, rows.getCount());
    }

    @Test
    public void backArrowClosesTheScreenAndTheNextOneStartsWithTheFilterHidden() {
        SubjectDetails activity = open("Maths");
        activity.findViewById(R.id.showButtons).performClick();
        activity.findViewById(R.id.back).performClick();
        assertTrue(activity.isFinishing());

        // A fresh screen needs only one tap to show the filter, so the shown state is not carried
        // over from the closed screen.
        activity = open("Maths");
        activity.findViewById(R.id.showButtons).performClick();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.fromDate).getVisibility());
    }

    @Test
    public void aRefusedReadShowsItsErrorOnTheListSubjectAndTotalScreens() throws Exception {
        SubjectList list = SubjectListTest.open();
        SubjectListTest.add(list, "Drama");
        open("Drama");
        open(SubjectListTest.tap(list, "TOTAL"));
        // The stand-in never refuses a read, so each listener is handed the error that one brings.
        Field listeners = CollectionReference.class.getDeclaredField("listeners");
        listeners.setAccessible(true);
        // SubjectList toasts e.getMessage(), so the error carries the text the final check
        // expects.
        FirebaseFirestoreException refused = new FirebaseFirestoreException() {
            @Override
            public String getMessage() {
                return "Missing or insufficient permissions.";
            }
        };
        // The first path is the collection SubjectList listens on, the second holds Drama's
        // records.
        for (String path : new String[]{"Personal Attendance/local-user/Subjects", "Personal Attendance/local-user/Subjects/Drama/Dates"}) {
            // The listeners are copied first, so one that adds or removes a listener while being
            // called cannot disturb the loop.
            for (Object listener : new ArrayList<>((List<?>) listeners.get(FirebaseFirestore.getInstance().collection(path)))) {
                ((EventListener<QuerySnapshot>) listener).onEvent(null, refused);
            }
        }
        // Only the latest toast is checked, and every listener was given the same message.
        assertEquals("Missing or insufficient permissions.", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void markingTodayAndYesterdayStoresThemAndCountsThem() throws Exception {
        record("Art", "01-03-2026", "P", "");
        record("Art", "02-03-2026", "A", "");
        SubjectDetails activity = open("Art");
        FrameLayout panel = openPanel(activity);
        panel.findViewById(R.id.Tbtn).performClick();
        panel.findViewById(R.id.present).performClick();
        panel.findViewById(R.id.imageView3).performClick();
        ((EditText) panel.findViewById(R.id.note)).setText("brought sketches");
        panel.findViewById(R.id.ok).performClick();
        // Advancing the clock two seconds lets the panel finish closing, after which the container
        // is empty.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(0, panel.getChildCount());

        panel = openPanel(activity);
        panel.findViewById(R.id.Ybtn).performClick();
        panel.findViewById(R.id.absent).performClick();
        panel.findViewById(R.id.ok).performClick();
        // Two stored records plus today's P and yesterday's A: 4 classes, 2 presents, 2 / 4 =
        // 50.00%.
        assertEquals("Total Classes: 4\nPresents: 2\nAbsents: 2\nPercentage: 50.00%", text(activity, R.id.attendance));
        Map<String, Get_Details> records = stored("Art");
        // day(0) and day(-1) rebuild the dates in dd-MM-yyyy, so the lookups match the ids the
        // panel stored.
        assertEquals("P", records.get(day(0)).getStatus());
        assertEquals("brought sketches", records.get(day(0)).getNote());
        assertEquals("A", records.get(day(-1)).getStatus());
    }

    @Test
    public void okWithoutAStatusSavesNothingAndTheCrossClosesThePanel() throws Exception {
        SubjectDetails activity = open("Music");
        FrameLayout panel = openPanel(activity);
        panel.findViewById(R.id.Tbtn).performClick();
        // Today is chosen but no status, so ok only shows the prompt and nothing is written.
        panel.findViewById(R.id.ok).performClick();
        assertEquals("Enter Date and Status", ShadowToast.getTextOfLatestToast());
        assertTrue(stored("Music").isEmpty());

        panel.findViewById(R.id.close).performClick();
        // After the clock advances the cross has emptied the container, and the filter button
        // shows again.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(0, panel.getChildCount());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.showButtons).getVisibility());
    }

    @Test
    public void timelineListsTheRecordsNewestFirst() {
        // Written out of date order (01, 05, 03) yet listed 05, 03, 01, so the timeline is ordered
        // by date, newest first, not by write order.
        record("Geography", "01-03-2026", "P", "map quiz");
        record("Geography", "05-03-2026", "A", "ill");
        record("Geography", "03-03-2026", "P", "");
        SubjectDetails activity = open("Geography");
        activity.findViewById(R.id.Tbtn).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ViewGroup timeline = activity.findViewById(R.id.timeline);
        ListAdapter rows = ((ListView) timeline.getChildAt(0)).getAdapter();
        // TimelineAdapter joins name, status and note with three spaces and leaves out the unset
        // sub.
        assertEquals("05-03-2026   A   ill", ((TextView) rows.getView(0, null, timeline)).getText().toString());
        assertEquals("03-03-2026", ((Get_Details) rows.getItem(1)).getName());
        assertEquals("01-03-2026", ((Get_Details) rows.getItem(2)).getName());
    }

    @Test
    public void draggingTheTotalsMovesThem() {
        SubjectDetails activity = open("Maths");
        View totals = activity.findViewById(R.id.attendance);
        float x = totals.getX(), y = totals.getY();
        // Down at (100, 100), then a move to (130, 160): the view moves by the finger's offset, 30
        // right and 60 down.
        touch(totals, MotionEvent.ACTION_DOWN, 100, 100);
        touch(totals, MotionEvent.ACTION_MOVE, 130, 160);
        assertEquals(x + 30, totals.getX(), 0.01);
        assertEquals(y + 60, totals.getY(), 0.01);
    }
}
