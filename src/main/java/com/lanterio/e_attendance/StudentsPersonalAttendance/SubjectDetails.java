/*
 * Shows a student's attendance for one subject, or for all subjects when the "subject" extra is
 * "TOTAL", as text totals and a pie chart. onCreate reads the subject and the signed-in uid, wires
 * the views, then starts Firestore snapshot listeners whose ADDED documents fill the shared static
 * list. Each event calls showTotals, which counts records with status "P" and redraws the chart
 * through setPieChart. The date-picker fragments write Fdate and Tdate. OK runs sort, which copies
 * records in that inclusive range into sortedList and totals those. showTimeline shows list or
 * sortedList newest first, and onDestroy removes each listener kept in registrations.
 */
package com.lanterio.e_attendance.StudentsPersonalAttendance;

import android.animation.ObjectAnimator;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.utils.ColorTemplate;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.firestore.DocumentChange;
import com.google.firebase.firestore.EventListener;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.firestore.FirebaseFirestoreException;
import com.google.firebase.firestore.ListenerRegistration;
import com.google.firebase.firestore.QuerySnapshot;
import com.lanterio.e_attendance.Get_Details;
import com.lanterio.e_attendance.R;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * The activity is also the touch listener for its draggable views, so it holds the drag and tap
 * state in instance fields.
 */
public class SubjectDetails extends AppCompatActivity implements View.OnTouchListener {

    PieChart pieChart;
    TextView Attendance, SubjectName, markAttendance;
    static Button fromDate, toDate, ok;
    static ImageView showButton;
    FragmentTransaction fragmentTransaction;
    FragmentManager fragmentManager;
    static FrameLayout frameLayout, Timeline;
    ImageView imageView;


    /**
     * After sort runs, these hold the chosen range widened by one day on each side and act as
     * exclusive limits.
     */
    static Date FDate, TDate;
    static String subject;
    /**
     * Set on every create from the account signed in then.
     */
    static String uid;
    FirebaseFirestore firebaseFirestore;
    ArrayList<ListenerRegistration> registrations = new ArrayList<>();
    /**
     * Every record read from Firestore for this screen. It is static so the nested picker
     * fragments and other classes can reach it, and onCreate replaces it with a new empty list
     * each time.
     */
    static ArrayList<Get_Details> list;
    /**
     * Set only by showTotals and read by setPieChart, so showTotals must run before the chart is
     * built.
     */
    static int Pdays = 0, Wdays = 0;
    static double percentage = 0;
    /**
     * Strings in dd-MM-yyyy form written by the picker fragments. An empty string means no date
     * has been chosen; OK checks this, and showTimeline uses Fdate to choose between list and
     * sortedList.
     */
    static String Fdate = "", Tdate = "";
    ProgressBar progressBar;

    /**
     * Taken once in onCreate, so it does not follow later changes in connectivity.
     */
    static NetworkInfo activeNetwork;

    /**
     * Offset from the view's position to the finger at ACTION_DOWN. For example, a view at x 100
     * touched at raw x 150 gives dX -50; moving to raw x 200 places the view at x 150.
     */
    float dX, dY;
    /**
     * Holds ACTION_DOWN until a move happens, so ACTION_UP can tell a tap from a drag.
     */
    int lastAction;
    Button Tbtn;

    static TimelineAdapter adapter;
    /**
     * Whole seconds taken at press and at release, and the difference between them, used by
     * onTouch.
     */
    long prev = 0, current = 0, dif = 0;
    static ArrayList<Get_Details> sortedList;

    static String nextSlide = "right";
    /**
     * While true, ADDED changes in getAttendance are appended to list. It goes false after the
     * first event, so list keeps only what that first snapshot brought.
     */
    static Boolean listen = true;
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_subject_details);

        // "TOTAL" switches the screen to the combined mode across all subjects.
        subject = getIntent().getExtras().getString("subject");

        ConnectivityManager manager = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
        activeNetwork = manager.getActiveNetworkInfo();
        // The uid is part of every Firestore path built below.
        uid = FirebaseAuth.getInstance().getCurrentUser().getUid();
        // These fields are static and outlive a previous instance of this screen, so they are
        // reset here. Otherwise an old range, slide direction or listen flag would carry over.
        Fdate = "";
        Tdate = "";
        nextSlide = "right";
        listen = true;
        firebaseFirestore = FirebaseFirestore.getInstance();
        list = new ArrayList<>();
        sortedList = new ArrayList<>();
        progressBar = findViewById(R.id.progressBar);
        SubjectName = findViewById(R.id.subject);
        Attendance = findViewById(R.id.attendance);
        pieChart = findViewById(R.id.pieChart);
        fromDate = findViewById(R.id.fromDate);
        toDate = findViewById(R.id.toDate);
        ok = findViewById(R.id.ok);
        markAttendance = findViewById(R.id.mark);
        showButton = findViewById(R.id.showButtons);
        frameLayout = findViewById(R.id.fragment_container);
        imageView = findViewById(R.id.back);
        Tbtn = findViewById(R.id.Tbtn);
        Timeline = findViewById(R.id.timeline);

        // The date buttons start hidden; showDateButtons slides them in.
        fromDate.setVisibility(View.INVISIBLE);
        toDate.setVisibility(View.INVISIBLE);

        SubjectName.setText(subject);

        // Views that can be dragged around the screen
        frameLayout.setOnTouchListener(this);
        SubjectName.setOnTouchListener(this);
        Attendance.setOnTouchListener(this);
        markAttendance.setOnTouchListener(this);
        Tbtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showTimeline();
            }
        });


        // In combined mode there is no single subject to mark, so the mark control is hidden.
        if (subject.equals("TOTAL")) {
            markAttendance.setVisibility(View.INVISIBLE);
        }

        markAttendance.setOnClickListener(v -> {
            markAttendance();
        });

        fromDate.setOnClickListener(v -> {
            DialogFragment dialogFragment = new fromdatefragment();
            dialogFragment.show(getSupportFragmentManager(), "datePicker");
        });

        toDate.setOnClickListener(v -> {
            DialogFragment dialogFragment = new ToDatepickerFragment();
            dialogFragment.show(getSupportFragmentManager(), "datePicker");
        });

        ok.setOnClickListener(view -> {
            if (Fdate.equals("") || Tdate.equals(""))
                Toast.makeText(SubjectDetails.this, "Enter From Date and To Date", Toast.LENGTH_SHORT).show();
            else {
                sort();
            }
        });

        showButton.setOnClickListener(v -> {
            showDateButtons();
        });


        // Combined mode merges every subject's records into list; otherwise only this subject's
        // records are read.
        if (subject.equals("TOTAL")) {
            getTotalAttendance();
        } else
            getAttendance();

    }


    /**
     * Attaches one snapshot listener to this subject's Dates collection and keeps its registration
     * so onDestroy can remove it. The first event delivers each existing document as an ADDED
     * change.
     */
    private void getAttendance() {
        list.clear();
        registrations.add(firebaseFirestore.collection("Personal Attendance/" + uid + "/Subjects/" + subject + "/Dates").addSnapshotListener(new EventListener<QuerySnapshot>() {
            @Override
            public void onEvent(QuerySnapshot queryDocumentSnapshots, FirebaseFirestoreException e) {
                // A failed read brings an error and no snapshot.
                if (e != null) {
                    Toast.makeText(SubjectDetails.this, e.getMessage(), Toast.LENGTH_SHORT).show();
                    progressBar.setVisibility(View.GONE);
                    return;
                }
                // For an empty collection, the mark control scales from 20x down to 1x around its
                // centre, and guidance text replaces the totals.
                if (queryDocumentSnapshots.isEmpty()) {
                    Toast.makeText(SubjectDetails.this, "No Data Found", Toast.LENGTH_SHORT).show();
                    progressBar.setVisibility(View.GONE);

                    ScaleAnimation a = new ScaleAnimation(20, 1, 20, 1, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
                    a.setDuration(1000);
                    a.setFillAfter(true);
                    markAttendance.startAnimation(a);

                    Attendance.setText("Click the + button on the top right to mark your Attendance\n\nClick the right arrow located below to filter Attendance between dates");
                    listen = false;
                }
                for (DocumentChange change : queryDocumentSnapshots.getDocumentChanges()) {
                    if (change.getType() == DocumentChange.Type.ADDED) {
                        if (listen) {
                            Get_Details getDetails = change.getDocument().toObject(Get_Details.class);
                            list.add(getDetails);
                            progressBar.setVisibility(View.GONE);
                        }
                    }
                    // Removals are passed only to the timeline adapter; list itself is not changed
                    // here.
                    if (change.getType() == DocumentChange.Type.REMOVED) {
                        adapter.notifyDataSetChanged();
                    }
                }
                if (activeNetwork == null) {
                    listen = false;
                }

                // From here on, later events add no records to list.
                listen = false;
                // showTotals divides by the list size, so it is only called here with at least one
                // record.
                if (list.size() != 0) {
                    showTotals(list);
                }
            }
        }));

    }

    /**
     * Starts one listener per subject, beginning at index 1 of SubjectList.Slist, so the entry at
     * index 0 gets no listener. Every ADDED change is appended, including those from later events,
     * because this path has no listen check.
     */
    private void getTotalAttendance() {

        for (int i = 1; i < SubjectList.Slist.size(); i++) {
            // The listener runs later, so the index is captured in a final copy to tag each record
            // with its subject name.
            final int finalI = i;

            registrations.add(firebaseFirestore.collection("Personal Attendance/" + uid + "/Subjects/" + SubjectList.Slist.get(i).getName() + "/Dates").addSnapshotListener(new EventListener<QuerySnapshot>() {
                @Override
                public void onEvent(QuerySnapshot queryDocumentSnapshots, FirebaseFirestoreException e) {
                    if (e != null) {
                        Toast.makeText(SubjectDetails.this, e.getMessage(), Toast.LENGTH_SHORT).show();
                        progressBar.setVisibility(View.GONE);
                        return;
                    }
                    if (queryDocumentSnapshots.isEmpty()) {
                        progressBar.setVisibility(View.GONE);
                    }
                    for (DocumentChange change : queryDocumentSnapshots.getDocumentChanges()) {
                        if (change.getType() == DocumentChange.Type.ADDED) {
                            Get_Details getDetails = change.getDocument().toObject(Get_Details.class);
                            getDetails.setSub(SubjectList.Slist.get(finalI).getName());
                            list.add(getDetails);
                        }
                    }
                    progressBar.setVisibility(View.INVISIBLE);
                    // Totals are recomputed over the whole combined list after every subject's
                    // event, so figures grow as each listener reports. showTotals divides by the
                    // list size, so it waits for the first record.
                    if (list.size() != 0) {
                        showTotals(list);
                    }
                }
            }));
        }

    }


    /**
     * Hides the date controls and adds a TimelineFragment to the timeline container. The fragment
     * gets the whole list when no from-date is set, or sortedList otherwise. It then slides the
     * container in from 800 px to the right over 500 ms.
     */
    private void showTimeline() {

        fromDate.setVisibility(View.INVISIBLE);
        toDate.setVisibility(View.INVISIBLE);
        ok.setVisibility(View.GONE);
        fragmentManager = getSupportFragmentManager();
        fragmentTransaction = fragmentManager.beginTransaction();
        TimelineFragment timelineFragment;
        if (Fdate.equals("")) {
            // Sorting parses each record's name as dd-MM-yyyy and orders ascending, then the
            // reverse makes it newest first. The sort is in place, so list keeps this order
            // afterwards. A name that does not parse makes the comparator throw
            // IllegalArgumentException, which ends the sort.
            Collections.sort(list, new Comparator<Get_Details>() {
                DateFormat f = new SimpleDateFormat("dd-MM-yyyy");

                @Override
                public int compare(Get_Details lhs, Get_Details rhs) {
                    try {
                        return f.parse(lhs.getName()).compareTo(f.parse(rhs.getName()));
                    } catch (ParseException e) {
                        throw new IllegalArgumentException(e);
                    }
                }
            });
            Collections.reverse(list);
            timelineFragment = new TimelineFragment(list);
        } else {
            Collections.sort(sortedList, new Comparator<Get_Details>() {
                DateFormat f = new SimpleDateFormat("dd-MM-yyyy");

                @Override
                public int compare(Get_Details lhs, Get_Details rhs) {
                    try {
                        return f.parse(lhs.getName()).compareTo(f.parse(rhs.getName()));
                    } catch (ParseException e) {
                        throw new IllegalArgumentException(e);
                    }
                }
            });
            Collections.reverse(sortedList);
            timelineFragment = new TimelineFragment(sortedList);
        }
        fragmentTransaction.add(R.id.timeline, timelineFragment, null);
        fragmentTransaction.commit();
        TranslateAnimation animation = new TranslateAnimation(800, 0, 0, 0);
        animation.setDuration(500);
        Timeline.startAnimation(animation);
    }

    /**
     * Rebuilds sortedList from list for the chosen range and totals it.
     */
    private void sort() {
        sortedList.clear();
        SimpleDateFormat format = new SimpleDateFormat("dd-MM-yyyy", Locale.US);

        try {
            FDate = format.parse(Fdate);
            TDate = format.parse(Tdate);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        Calendar calendar = Calendar.getInstance();
        Calendar calendar2 = Calendar.getInstance();
        calendar.setTime(FDate);
        calendar2.setTime(TDate);
        // The start moves back one day and the end forward one day, so the strict after and before
        // tests below include both chosen days. For example, a range of day 5 to day 7 becomes
        // limits of day 4 and day 8, and records on days 5, 6 and 7 pass.
        calendar.add(Calendar.DAY_OF_MONTH, -1);
        calendar2.add(Calendar.DAY_OF_MONTH, 1);
        FDate = calendar.getTime();
        TDate = calendar2.getTime();
        for (int i = 0; i < list.size(); i++) {
            try {
                // A record whose name does not parse is logged and skipped.
                Date date = format.parse(list.get(i).getName());

                if (date.after(FDate) && date.before(TDate)) {
                    // Only the name and status are copied into the new object, so the subject tag
                    // set in combined mode is not carried into sortedList.
                    Get_Details Newget_details = new Get_Details();
                    Newget_details.setName(list.get(i).getName());
                    Newget_details.setStatus(list.get(i).getStatus());
                    sortedList.add(Newget_details);
                }
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
        showTotals(sortedList);
    }

    /**
     * Hides the date controls and their toggle, adds a new MarkAttendanceSubjectDetails fragment
     * to the fragment container, and slides it in from 1000 px to the right over 500 ms.
     */
    private void markAttendance() {
        showButton.setVisibility(View.INVISIBLE);
        fromDate.setVisibility(View.INVISIBLE);
        toDate.setVisibility(View.INVISIBLE);
        ok.setVisibility(View.GONE);
        fragmentManager = getSupportFragmentManager();
        fragmentTransaction = fragmentManager.beginTransaction();
        MarkAttendanceSubjectDetails fragment = new MarkAttendanceSubjectDetails();
        fragmentTransaction.add(R.id.fragment_container, fragment, null);
        fragmentTransaction.commit();
        TranslateAnimation animation = new TranslateAnimation(1000, 0, 0, 0);
        animation.setDuration(500);
        frameLayout.startAnimation(animation);
    }

    /**
     * Handles dragging for the views set up in onCreate. It returns true for down, move and up so
     * the view keeps receiving the gesture, and false for other actions. Only the mark view acts
     * on a tap; the others just move.
     */
    @Override
    public boolean onTouch(View view, MotionEvent event) {

        int action = event.getActionMasked();

        switch (action) {
            case MotionEvent.ACTION_DOWN: {
                dX = view.getX() - event.getRawX();
                dY = view.getY() - event.getRawY();
                lastAction = MotionEvent.ACTION_DOWN;
                // Times are truncated to whole seconds. A tap counts only when press and release
                // fall in the same wall-clock second with no move between them, so a quick tap
                // across a second boundary gives dif 1 and is ignored.
                prev = System.currentTimeMillis() / 1000;
                break;
            }

            case MotionEvent.ACTION_UP:
                current = System.currentTimeMillis() / 1000;
                dif = current - prev;
                // A release within the same second, after no drag, counts as a tap
                if (dif == 0 && lastAction == MotionEvent.ACTION_DOWN) {
                    if (view.getId() == R.id.mark) {
                        markAttendance();
                    }
                }
                break;

            case MotionEvent.ACTION_MOVE:
                // The view follows the finger using the offset saved at ACTION_DOWN.
                view.setY(event.getRawY() + dY);
                view.setX(event.getRawX() + dX);
                // Any move marks the gesture as a drag, so the release is not taken as a tap.
                lastAction = MotionEvent.ACTION_MOVE;
                break;

            default:
                return false;
        }
        return true;
    }


    /**
     * Wdays is the number of records and Pdays the number whose status equals "P"; any other
     * status counts as absent. For example, 8 records with 6 "P" give 6 / 8 * 100 = 75.00%. The
     * float cast keeps the division from truncating to 0.
     */
    public void showTotals(ArrayList<Get_Details> list) {

        Wdays = list.size();
        Pdays = 0;
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).getStatus().equals("P"))
                Pdays += 1;
        }
        percentage = ((float) Pdays / Wdays) * 100;
        // The percentage is shown rounded to two decimals.
        Attendance.setText("Total Classes: " + Wdays + "\n" + "Presents: " + Pdays + "\n" + "Absents: " + (Wdays - Pdays) + "\n" + "Percentage: " + String.format("%.2f", percentage) + "%");
        setPieChart();
    }


    /**
     * Rebuilds the chart from scratch on each call with two slices, presents then absents, taken
     * from the counts showTotals just set. Because percent values are on, each slice is labelled
     * as a share of the total, with the subject name in the centre.
     */
    private void setPieChart() {
        pieChart.setUsePercentValues(true);
        pieChart.setDrawRoundedSlices(true);
        pieChart.setDrawHoleEnabled(true);
        pieChart.setDrawSliceText(false);
        pieChart.setTouchEnabled(true);


        pieChart.setCenterText(subject);
        List<PieEntry> value = new ArrayList<>();
        value.add(new PieEntry(Pdays, ""));
        value.add(new PieEntry((Wdays - Pdays), ""));
        PieDataSet pieDataSet = new PieDataSet(value, "");
        pieDataSet.setColors(ColorTemplate.MATERIAL_COLORS);
        pieDataSet.setSliceSpace(5f);
        pieDataSet.setValueTextSize(15);
        pieDataSet.setValueTextColor(Color.DKGRAY);
        // A form size of 0 and an empty label and description leave no legend or caption text.
        pieDataSet.setFormSize(0);
        Description description = new Description();
        description.setText("");
        description.setTextSize(20);
        PieData pieData = new PieData(pieDataSet);

        pieChart.setVisibility(View.VISIBLE);
        pieChart.setData(pieData);
        pieChart.setDescription(description);
        pieChart.animateXY(1400, 1400);
        pieChart.setHoleRadius(50);
        pieChart.setTransparentCircleRadius(60f);
    }


    public void showDateButtons() {
        // nextSlide is the way the date buttons move on the next call: "right" slides them in from
        // the left, "left" slides them out. Each call flips it.
        if (nextSlide.equals("right")) {


            showButton.setImageResource(R.mipmap.right_circle);
            fromDate.setVisibility(View.VISIBLE);
            toDate.setVisibility(View.VISIBLE);

            // Slides both date buttons in from 1000 px to the left while the toggle turns -180
            // degrees.
            TranslateAnimation animation = new TranslateAnimation(-1000, 0, 0, 0);
            animation.setDuration(500);
            ObjectAnimator.ofFloat(showButton, View.ROTATION, 0.0f, -180.0f).setDuration(500).start();
            fromDate.setAnimation(animation);
            toDate.setAnimation(animation);
            animation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                    // OK appears and spins one full turn as the slide-in starts.
                    ok.setVisibility(View.VISIBLE);
                    ObjectAnimator.ofFloat(ok, View.ROTATION, 0.0f, 360.0f).setDuration(500).start();

                }

                @Override
                public void onAnimationEnd(Animation animation) {
                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });

            nextSlide = "left";
        } else if (nextSlide.equals("left")) {

            // The buttons are hidden at once and again when the slide-out animation ends, so they
            // stay hidden after it plays.
            showButton.setImageResource(R.mipmap.left_circle);
            fromDate.setVisibility(View.INVISIBLE);
            toDate.setVisibility(View.INVISIBLE);
            ok.setVisibility(View.INVISIBLE);
            nextSlide = "right";
            TranslateAnimation animation = new TranslateAnimation(0, -1000, 0, 0);
            animation.setDuration(500);
            ObjectAnimator.ofFloat(showButton, View.ROTATION, 0.0f, 180.0f).setDuration(500).start();
            fromDate.setAnimation(animation);
            toDate.setAnimation(animation);
            ok.setAnimation(animation);
            animation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {

                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    showButton.setImageResource(R.mipmap.left_circle);
                    fromDate.setVisibility(View.INVISIBLE);
                    toDate.setVisibility(View.INVISIBLE);
                    ok.setVisibility(View.INVISIBLE);
                    nextSlide = "right";
                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });
        }
    }


    /**
     * Public with a single View parameter, the form a layout onClick attribute calls. finish leads
     * to onDestroy, which removes the listeners.
     */
    public void back(View view) {
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removing each registration stops Firestore from calling into this finished activity.
        for (ListenerRegistration registration : registrations) {
            registration.remove();
        }
    }


    /**
     * Static nested class, so the fragment manager can recreate it. It writes the chosen start
     * date straight into the outer static Fdate and fromDate button.
     */
    public static class fromdatefragment extends DialogFragment implements DatePickerDialog.OnDateSetListener {

        @Override
        public Dialog onCreateDialog(Bundle savedInstanceState) {
//            Get current date
            final Calendar c = Calendar.getInstance();
            int year = c.get(Calendar.YEAR);
            int month = c.get(Calendar.MONTH);
            int day = c.get(Calendar.DAY_OF_MONTH);
            // The picker opens on today's date.
            return new DatePickerDialog(getActivity(), this, year, month, day);
        }

        @Override
        public void onDateSet(DatePicker view, int year, int month, int day) {
            final Calendar c = Calendar.getInstance();
            c.set(Calendar.YEAR, year);
            c.set(Calendar.MONTH, month);
            c.set(Calendar.DAY_OF_MONTH, day);
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("dd-MM-yyyy", Locale.US);
            Fdate = simpleDateFormat.format(c.getTime());
            view.animate();
            fromDate.setText(Fdate);
        }
    }


    /**
     * Picks the end of the range in the same way, writing Tdate and the toDate button label.
     */
    public static class ToDatepickerFragment extends DialogFragment implements DatePickerDialog.OnDateSetListener {
        @Override
        public Dialog onCreateDialog(Bundle savedInstanceState) {
            // Use the current date as the default date in the picker
//            Get current date
            final Calendar c = Calendar.getInstance();
            int year = c.get(Calendar.YEAR);
            int month = c.get(Calendar.MONTH);
            int day = c.get(Calendar.DAY_OF_MONTH);

            return new DatePickerDialog(getActivity(), this, year, month, day);
        }

        @Override
        public void onDateSet(DatePicker view, int year, int month, int day) {
            final Calendar c = Calendar.getInstance();
            c.set(Calendar.YEAR, year);
            c.set(Calendar.MONTH, month);
            c.set(Calendar.DAY_OF_MONTH, day);
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("dd-MM-yyyy", Locale.US);
            Tdate = simpleDateFormat.format(c.getTime());
            view.animate();
            toDate.setText(Tdate);
        }
    }
}
