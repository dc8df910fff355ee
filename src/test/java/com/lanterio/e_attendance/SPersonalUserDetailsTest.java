/*
 * Robolectric tests for the app's starting screen. launch resolves the package's launch intent to
 * its activity class and builds that activity through setup. The tests check that the screen is
 * the details form with its title, and that saving writes the user record under Users, shows a
 * toast, starts SubjectList and finishes the form.
 */
package com.lanterio.e_attendance;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;

import com.google.firebase.database.FirebaseDatabase;
import com.lanterio.e_attendance.Authentication.SPersonal.SPersonalUserDetails;
import com.lanterio.e_attendance.StudentsPersonalAttendance.SubjectList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class SPersonalUserDetailsTest {

    /** Starts the activity that a device's launcher would start for this app. */
    static AppCompatActivity launch() throws ClassNotFoundException {
        Context context = RuntimeEnvironment.getApplication();
        // getLaunchIntentForPackage gives the intent for the activity the manifest marks as MAIN
        // and LAUNCHER, so the test follows the manifest rather than naming the class.
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        Class<? extends Activity> launcher = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        // setup() runs create, start, post-create and resume and makes the window visible, so the
        // form is fully built before the test touches it.
        return (AppCompatActivity) Robolectric.buildActivity(launcher, intent).setup().get();
    }

    @Test
    public void startsFromTheLauncherWithTheDetailsForm() throws Exception {
        AppCompatActivity activity = launch();
        assertTrue(activity instanceof SPersonalUserDetails);
        assertEquals("Enter your Details", activity.getSupportActionBar().getTitle());
    }

    @Test
    public void saveWritesTheUserAndOpensTheSubjectList() throws Exception {
        AppCompatActivity activity = launch();
        ((EditText) activity.findViewById(R.id.name)).setText("Asha");
        ((EditText) activity.findViewById(R.id.college)).setText("City College");
        ((EditText) activity.findViewById(R.id.phoneno)).setText("5550100");
        activity.findViewById(R.id.save).performClick();
        // Runs whatever the click left queued on the main looper, so the write, toast and next
        // activity are in place before the checks.
        shadowOf(Looper.getMainLooper()).idle();

        // The signed-in account under test has uid local-user and e-mail student@localhost, so the
        // record sits under that uid and carries that e-mail.
        Map user = (Map) FirebaseDatabase.getInstance().getReference().child("Users").child("local-user").getValue();
        // Map equality compares entries regardless of order, so the seven fields match however the
        // save built its map.
        assertEquals(Map.of("username", "Asha", "useremail", "student@localhost", "designation", "Student",
                "college", "City College", "type", "spersonal", "phoneno", "5550100"), user);
        assertEquals("Details Saved", ShadowToast.getTextOfLatestToast());
        assertEquals(SubjectList.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }
}
