package com.lanterio.e_attendance.StudentsPersonalAttendance;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.firestore.DocumentChange;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.firestore.ListenerRegistration;
import com.lanterio.e_attendance.Get_Details;
import com.lanterio.e_attendance.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * Lists "TOTAL" and then the signed-in user's subjects, kept in Firestore under
 * Personal Attendance/<uid>/Subjects one document per subject. A subject is added by name, and a
 * tap opens SubjectDetails for that entry.
 */
public class SubjectList extends AppCompatActivity {
    /**
     * The entries in the order shown. Index 0 is "TOTAL", so SubjectDetails.getTotalAttendance
     * reads the subjects from index 1 on.
     */
    static ArrayList<Get_Details> Slist;
    EditText SubjectName;
    Button add;
    ListView listView;
    TimelineAdapter adapter;
    FirebaseFirestore firebaseFirestore;
    String uid;
    ListenerRegistration registration;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_subject_list);
        SubjectName = findViewById(R.id.subjectName);
        add = findViewById(R.id.add);
        listView = findViewById(R.id.subjects);
        uid = FirebaseAuth.getInstance().getCurrentUser().getUid();
        firebaseFirestore = FirebaseFirestore.getInstance();

        Slist = new ArrayList<>();
        Get_Details total = new Get_Details();
        total.setName("TOTAL");
        Slist.add(total);
        adapter = new TimelineAdapter(this, Slist);
        listView.setAdapter(adapter);

        listView.setOnItemClickListener((parent, view, position, id) -> {
            Intent intent = new Intent(SubjectList.this, SubjectDetails.class);
            intent.putExtra("subject", Slist.get(position).getName());
            startActivity(intent);
        });

        add.setOnClickListener(v -> {
            String name = SubjectName.getText().toString();
            if (name.equals("")) {
                Toast.makeText(SubjectList.this, "Enter Subject Name", Toast.LENGTH_SHORT).show();
            } else {
                Map map = new HashMap();
                map.put("name", name);
                firebaseFirestore.collection("Personal Attendance/" + uid + "/Subjects").document(name).set(map);
                SubjectName.setText("");
            }
        });

        // The adapter adds to the list it was given, so an earlier instance's listener never
        // touches this Slist.
        registration = firebaseFirestore.collection("Personal Attendance/" + uid + "/Subjects").addSnapshotListener((queryDocumentSnapshots, e) -> {
            // A failed read brings an error and no snapshot.
            if (e != null) {
                Toast.makeText(SubjectList.this, e.getMessage(), Toast.LENGTH_SHORT).show();
                return;
            }
            for (DocumentChange change : queryDocumentSnapshots.getDocumentChanges()) {
                if (change.getType() == DocumentChange.Type.ADDED) {
                    adapter.add(change.getDocument().toObject(Get_Details.class));
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        registration.remove();
    }
}
