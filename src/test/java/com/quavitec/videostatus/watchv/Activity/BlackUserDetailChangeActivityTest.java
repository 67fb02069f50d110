/*
 * Tests the edit-profile screen: it fills its fields from the stored name, mobile and email, takes
 * a photo from a gallery pick result, and on save stores the edits and the photo and finishes. An
 * empty email stops the save with an error. The picked picture is served by Robolectric's content
 * resolver shadow for a made-up Uri, so the screen decodes real PNG bytes.
 */
package com.quavitec.videostatus.watchv.Activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.widget.EditText;

import com.quavitec.videostatus.watchv.EarnCommonMoney.PrefMethods;
import com.quavitec.videostatus.watchv.R;
import com.quavitec.videostatus.watchv.TestSupport;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class BlackUserDetailChangeActivityTest {
    @Before
    public void setUp() {
        TestSupport.allowSounds();
        // Stored values that the screen must show as its starting text.
        PrefMethods.sharedPreferences("UserData");
        PrefMethods.editor("name", "Asha");
        PrefMethods.editor("mobile", "9876543210");
        PrefMethods.editor("email", "asha@example.com");
    }

    private static EditText field(Activity a, int id) {
        return a.findViewById(id);
    }

    @Test
    public void startsFromStoredValuesAndSavesEditsWithPickedPhoto() throws Exception {
        Activity screen = Robolectric.buildActivity(BlackUserDetailChangeActivity.class).setup().get();
        assertEquals("Asha", field(screen, R.id.name).getText().toString());
        assertEquals("9876543210", field(screen, R.id.mobnum).getText().toString());
        assertEquals("asha@example.com", field(screen, R.id.email).getText().toString());

        // The gallery's picture: a content Uri whose stream is a 9x4 PNG.
        Uri picked = Uri.parse("content://com.example.gallery/images/7");
        // A 9x4 image, so that the saved photo's dimensions prove the picked one was stored.
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        Bitmap.createBitmap(9, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, png);
        // After registerInputStream, opening that Uri through the screen's resolver yields these
        // PNG bytes.
        shadowOf(screen.getContentResolver()).registerInputStream(picked, new ByteArrayInputStream(png.toByteArray()));
        screen.findViewById(R.id.profile_image).performClick();
        // Tapping the image starts a pick for a result; the test checks its request and then
        // answers it.
        ShadowActivity.IntentForResult pick = shadowOf(screen).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
        assertEquals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, pick.intent.getData());
        // RESULT_OK with the Uri as data is delivered to the screen as a real gallery answer would
        // be.
        shadowOf(screen).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(picked));

        field(screen, R.id.name).setText("Ravi");
        field(screen, R.id.mobnum).setText("9123456780");
        field(screen, R.id.email).setText("ravi@example.com");
        screen.findViewById(R.id.btnsave).performClick();

        assertEquals("Ravi", PrefMethods.getName());
        assertEquals("9123456780", PrefMethods.getNumber());
        assertEquals("ravi@example.com", PrefMethods.getEmail());
        // getPhoto decodes the stored string back into a bitmap.
        Bitmap saved = PrefMethods.getPhoto();
        assertEquals(9, saved.getWidth());
        assertEquals(4, saved.getHeight());
        assertTrue(screen.isFinishing());
    }

    @Test
    public void emptyEmailShowsErrorAndSavesNothing() throws Exception {
        Activity screen = Robolectric.buildActivity(BlackUserDetailChangeActivity.class).setup().get();
        field(screen, R.id.name).setText("Ravi");
        // The name is changed but the email is blank, so the save must be refused as a whole.
        field(screen, R.id.email).setText("");
        screen.findViewById(R.id.btnsave).performClick();

        assertEquals("Please Enter Email Id", field(screen, R.id.email).getError().toString());
        // The old name and a null photo show that no part of the edit was stored.
        assertEquals("Asha", PrefMethods.getName());
        assertNull(PrefMethods.getPhoto());
        assertFalse(screen.isFinishing());
    }
}
