/*
 * Lets the user record one attendance entry for the current subject: pick a date (today, yesterday
 * or from a calendar), pick present or absent, optionally add a note, then confirm. The date and
 * status buttons only fill formattedDate and status. The confirm handler reads both, writes a
 * Firestore document keyed by the date under the subject's Dates collection, and appends the same
 * entry to SubjectDetails.list. The fragment shares static state with SubjectDetails (frameLayout,
 * showButton, nextSlide, listen, list, uid, subject). Both close and confirm slide that frame
 * away, and its views are cleared once the slide ends.
 */
package com.lanterio.e_attendance.StudentsPersonalAttendance;

import android.animation.ObjectAnimator;
import android.app.DatePickerDialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.google.firebase.firestore.FirebaseFirestore;
import com.lanterio.e_attendance.Get_Details;
import com.lanterio.e_attendance.R;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public class MarkAttendanceSubjectDetails extends Fragment {
    Button present,absent,Tbtn,Ybtn,Cbtn,Ok;
    ImageView close,showDesc;
    String status,formattedDate;
    TranslateAnimation animation;
    FirebaseFirestore firebaseFirestore;
    EditText editText;
    /**
     * Holds the last date picked in the calendar dialog, so reopening the dialog starts on that
     * date rather than today.
     */
    Calendar myCalendar = Calendar.getInstance();
    DatePickerDialog.OnDateSetListener date = new DatePickerDialog.OnDateSetListener() {

        @Override
        public void onDateSet(DatePicker view, int year, int month,
                              int dayOfMonth) {
            myCalendar.set(Calendar.YEAR, year);
            myCalendar.set(Calendar.MONTH, month);
            myCalendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
            // dd-MM-yyyy with Locale.US keeps the string in ASCII digits. This string is also the
            // Firestore document id, so a given day always maps to the same document.
            SimpleDateFormat simpleDateFormat=new SimpleDateFormat("dd-MM-yyyy", Locale.US);
            formattedDate=simpleDateFormat.format(myCalendar.getTime());
            Cbtn.setText(formattedDate);
        }

    };
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View v=inflater.inflate(R.layout.fragment_mark_attendance_subject_details,container,false );
        present=v.findViewById(R.id.present);
        absent=v.findViewById(R.id.absent);
        Tbtn=v.findViewById(R.id.Tbtn);
        Ybtn=v.findViewById(R.id.Ybtn);
        Cbtn=v.findViewById(R.id.Cbtn);
        Ok=v.findViewById(R.id.ok);
        close=v.findViewById(R.id.close);
        editText=v.findViewById(R.id.note);
        showDesc=v.findViewById(R.id.imageView3);
        firebaseFirestore=FirebaseFirestore.getInstance();
        // Moves the frame 5000 pixels left over one second. The frame's children are removed only
        // once the animation ends, so the slide plays before the fragment's views disappear.
        animation=new TranslateAnimation(0,-5000,0,0);
        animation.setDuration(1000);
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                SubjectDetails.frameLayout.removeAllViews();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SubjectDetails.frameLayout.startAnimation(animation);
                SubjectDetails.showButton.setVisibility(View.VISIBLE);
                SubjectDetails.showButton.setImageResource(R.mipmap.left_circle);
                // Resets the shared button image and the slide direction so SubjectDetails can
                // bring the panel back; confirming shows the button but leaves these two
                // unchanged.
                SubjectDetails.nextSlide="right";
            }
        });
        showDesc.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Toggles the note box. The arrow turns from 0 to 180 degrees when the box opens
                // and back when it closes, so its angle tracks the box's visibility.
                if (editText.getVisibility()==View.VISIBLE){
                    editText.setVisibility(View.GONE);
                    ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(showDesc, View.ROTATION,  180,0);
                    objectAnimator.setDuration(500);
                    objectAnimator.start();
                }
                else {
                    editText.setVisibility(View.VISIBLE);
                    ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(showDesc, View.ROTATION, 0,180);
                    objectAnimator.setDuration(500);
                    objectAnimator.start();
                }
            }
        });
        Tbtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Tbtn.setBackgroundResource(R.drawable.gradient_background5);
                Ybtn.setBackgroundResource(R.drawable.curved_rectangle);
                Cbtn.setBackgroundResource(R.drawable.curved_rectangle);
                // Each date button highlights itself, resets the other two and overwrites
                // formattedDate, so the last one pressed wins.
                SimpleDateFormat simpleDateFormat=new SimpleDateFormat("dd-MM-yyyy", Locale.US);
                formattedDate=simpleDateFormat.format(Calendar.getInstance().getTime());
            }
        });
        Ybtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Ybtn.setBackgroundResource(R.drawable.gradient_background5);
                Tbtn.setBackgroundResource(R.drawable.curved_rectangle);
                Cbtn.setBackgroundResource(R.drawable.curved_rectangle);
                Calendar calendar=Calendar.getInstance();
                // Subtracting a day through Calendar rolls over month and year boundaries, so on
                // the first of a month this gives the previous month's last day.
                calendar.add(Calendar.DAY_OF_MONTH,-1);
                SimpleDateFormat simpleDateFormat=new SimpleDateFormat("dd-MM-yyyy", Locale.US);
                formattedDate=simpleDateFormat.format(calendar.getTime());

            }
        });
        Cbtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Cbtn.setBackgroundResource(R.drawable.gradient_background5);
                Tbtn.setBackgroundResource(R.drawable.curved_rectangle);
                Ybtn.setBackgroundResource(R.drawable.curved_rectangle);
                // The button is highlighted before the dialog opens, but formattedDate changes
                // only when a date is confirmed in the dialog. Cancelling keeps whatever value an
                // earlier button set, or null.
                new DatePickerDialog(getContext(), date, myCalendar
                        .get(Calendar.YEAR), myCalendar.get(Calendar.MONTH),
                        myCalendar.get(Calendar.DAY_OF_MONTH)).show();
            }
        });
        present.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // status holds P or A and stays null until one of these two buttons is pressed.
                status="P";
                present.setBackgroundResource(R.drawable.gradient_background5);
                absent.setBackgroundResource(R.drawable.curved_rectangle);
            }
        });
        absent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                status="A";
                absent.setBackgroundResource(R.drawable.gradient_background5);
                present.setBackgroundResource(R.drawable.curved_rectangle);
            }
        });
        Ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both values must be set; otherwise nothing is written and a toast asks for them.
                // The note may be empty.
                if (formattedDate != null && status != null) {
                    String Note=editText.getText().toString();
                    Map map = new HashMap();
                    // The date is stored under the key name, matching the name field of the
                    // Get_Details entry added to the list.
                    map.put("name", formattedDate);
                    map.put("status", status);
                    map.put("note",Note);
                    SubjectDetails.frameLayout.startAnimation(animation);
                    SubjectDetails.showButton.setVisibility(View.VISIBLE);
                    Get_Details get_details = new Get_Details();
                    get_details.setName(formattedDate);
                    get_details.setStatus(status);
                    get_details.setNote(Note);
                    // The entry is appended to the shared list before the write is issued, and no
                    // listener is attached to the write.
                    SubjectDetails.listen = false;
                    SubjectDetails.list.add(get_details);
                    // set replaces any document already stored for this date, so marking the same
                    // day again overwrites its status and note in Firestore.
                    firebaseFirestore.collection("Personal Attendance/" + SubjectDetails.uid + "/Subjects/"+SubjectDetails.subject+"/Dates").document(formattedDate).set(map);
                }
                else {
                    Toast.makeText(getContext(),"Enter Date and Status",Toast.LENGTH_SHORT).show();
                }
            }
        });
        return v;
    }
}
