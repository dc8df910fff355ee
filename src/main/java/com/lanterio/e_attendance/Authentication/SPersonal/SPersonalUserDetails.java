/*
 * Collects a student's name, college and phone number and saves them as the profile node of the
 * signed-in account in the Firebase Realtime Database, together with that account's email and
 * display name. onCreate binds the form and resolves the account and its node once. The save
 * button then builds the record and writes it. On success it moves on to the SubjectList screen
 * and closes this one; on failure it hides the spinner and shows the error, so the form can be
 * sent again.
 */
package com.lanterio.e_attendance.Authentication.SPersonal;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.lanterio.e_attendance.R;
import com.lanterio.e_attendance.StudentsPersonalAttendance.SubjectList;

import java.util.HashMap;
import java.util.Map;

public class SPersonalUserDetails extends AppCompatActivity {
    EditText Name,College,Phoneno;
    Button save;
    ProgressBar progressBar;
    FirebaseUser user;
    DatabaseReference reference;
    String name,college,phoneno;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_spersonal_user_details);
        Name=findViewById(R.id.name);
        College=findViewById(R.id.college);
        Phoneno=findViewById(R.id.phoneno);
        save=findViewById(R.id.save);
        progressBar=findViewById(R.id.progressBar);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        getSupportActionBar().setTitle("Enter your Details");
        user= FirebaseAuth.getInstance().getCurrentUser();
        // The path is Users/<uid>, fixed for the life of the activity, so every save writes the
        // current account's node.
        reference=FirebaseDatabase.getInstance().getReference().child("Users").child(user.getUid());
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                progressBar.setVisibility(View.VISIBLE);
                name=Name.getText().toString();
                college=College.getText().toString();
                phoneno=Phoneno.getText().toString();
                // Fields are not checked, so an empty box is stored as an empty string. The
                // display name goes under designation, and the type tag spersonal is written on
                // every save.
                Map map=new HashMap();
                map.put("username",name);
                map.put("useremail",user.getEmail());
                map.put("designation",user.getDisplayName());
                map.put("college",college);
                map.put("type","spersonal");
                map.put("phoneno",phoneno);
                // setValue replaces everything under the node, so any key not in this map is
                // dropped on a re-save.
                reference.setValue(map).addOnSuccessListener(new OnSuccessListener<Void>() {
                    @Override
                    public void onSuccess(Void aVoid) {
                        Toast.makeText(SPersonalUserDetails.this,"Details Saved",Toast.LENGTH_SHORT).show();
                        startActivity(new Intent(SPersonalUserDetails.this,SubjectList.class));
                        // finish removes this screen from the back stack, so Back from SubjectList
                        // does not return to the form. The spinner is left showing because the
                        // activity is closing.
                        finish();
                    }
                }).addOnFailureListener(new OnFailureListener() {
                    @Override
                    public void onFailure(Exception e) {
                        progressBar.setVisibility(View.GONE);
                        Toast.makeText(SPersonalUserDetails.this,e.getMessage(),Toast.LENGTH_SHORT).show();
                    }
                });
            }
        });
    }

}
