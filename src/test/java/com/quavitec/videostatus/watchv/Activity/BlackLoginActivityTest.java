/*
 * Robolectric tests that drive the registration screen by filling its six fields and clicking
 * register, then check where it navigates and what it writes to the "UserData" preferences. The
 * register helper depends on a fixed field order, and setUp clears the preferences so a name
 * stored by an earlier test can't send the screen straight to home. The tests cover a full launch
 * with a referral bonus, a code of the wrong length that adds nothing, and each rejected input in
 * turn.
 */
package com.quavitec.videostatus.watchv.Activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import com.quavitec.videostatus.watchv.EarnCommonMoney.PrefMethods;
import com.quavitec.videostatus.watchv.R;
import com.quavitec.videostatus.watchv.TestSupport;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class BlackLoginActivityTest {

    @Before
    public void setUp() throws Exception {
        TestSupport.server();
        TestSupport.allowSounds();
        // After this clear, PrefMethods.getName returns "0", which the bad-input test uses as its
        // sign that nobody is registered.
        PrefMethods.sharedPreferences("UserData").edit().clear().commit();
    }

    /**
     * values are matched to ids by position (name, phone, email, password, confirmation, referral
     * code); fewer than six values throws ArrayIndexOutOfBoundsException before register is
     * clicked.
     */
    private static void register(Activity login, String... values) {
        int[] ids = {R.id.user_name, R.id.phone_number, R.id.email, R.id.pass_word, R.id.confirm_pass_word, R.id.referal_code};
        for (int i = 0; i < ids.length; i++) {
            ((EditText) login.findViewById(ids[i])).setText(values[i]);
        }
        login.findViewById(R.id.register).performClick();
    }

    @Test
    public void newUserRegistersFromLauncherWithReferralCodeAndLaterGoesStraightHome() throws Exception {
        // A starting balance of 50 makes the referral bonus visible as a sum: 50 + 100 = 150.
        PrefMethods.editor("point", "50");
        Activity splash = Robolectric.buildActivity(BlackSplashActivity.class).setup().get();
        // 5100 ms runs past the splash's delay, which BlackSplashActivityTest pins between 4900
        // and 5100 ms, so its started intent can be read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(5100));
        Activity login = TestSupport.start(shadowOf(splash).getNextStartedActivity());
        assertTrue(login instanceof BlackLoginActivity);
        // With no stored user, the register screen must wait for input rather than forward
        // anywhere.
        assertNull(shadowOf(login).getNextStartedActivity());

        register(login, "Asha", "9876543210", "asha@example.com", "secret123", "secret123", "AB12CD");
        Intent home = shadowOf(login).getNextStartedActivity();
        assertEquals(BlackHomeActivity.class.getName(), home.getComponent().getClassName());
        assertTrue(login.isFinishing());
        assertEquals("Asha", PrefMethods.getName());
        assertEquals("9876543210", PrefMethods.getNumber());
        assertEquals("asha@example.com", PrefMethods.getEmail());
        // The six-character code adds 100 coins to the stored 50, and the toast reports the
        // amount.
        assertEquals("150", PrefMethods.getPoints());
        assertEquals("You get 100 coins", ShadowToast.getTextOfLatestToast());
        TestSupport.start(home);

        // Once a user is stored, a new register screen forwards straight to home without any
        // input.
        Activity again = Robolectric.buildActivity(BlackLoginActivity.class).setup().get();
        assertEquals(BlackHomeActivity.class.getName(), shadowOf(again).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void codeOfOtherLengthAddsNoCoins() {
        PrefMethods.editor("point", "50");
        Activity login = Robolectric.buildActivity(BlackLoginActivity.class).setup().get();
        // A five-character code still registers, and a blank email is accepted, but the balance
        // stays at 50.
        register(login, "Ravi", "9876543210", "", "password", "password", "AB12C");
        assertNotNull(shadowOf(login).getNextStartedActivity());
        assertEquals("50", PrefMethods.getPoints());
    }

    @Test
    public void badInputShowsItsErrorAndStays() {
        Activity login = Robolectric.buildActivity(BlackLoginActivity.class).setup().get();
        // Case i spoils only field i: a three-letter name, a nine-digit number, a seven-character
        // password, and a confirmation that differs by one character.
        String[][] cases = {
                {"Abc", "9876543210", "secret123", "secret123"},
                {"Asha", "987654321", "secret123", "secret123"},
                {"Asha", "9876543210", "secret1", "secret1"},
                {"Asha", "9876543210", "secret123", "secret124"}};
        int[] fields = {R.id.user_name, R.id.phone_number, R.id.pass_word, R.id.confirm_pass_word};
        for (int i = 0; i < cases.length; i++) {
            // Errors are reset first so an error left by one case isn't counted against the next.
            for (int field : fields) {
                ((EditText) login.findViewById(field)).setError(null);
            }
            register(login, cases[i][0], cases[i][1], "a@b.c", cases[i][2], cases[i][3], "");
            for (int f = 0; f < fields.length; f++) {
                CharSequence error = ((EditText) login.findViewById(fields[f])).getError();
                // Exactly the field matching the case index must carry an error; for case 2 only
                // the password field does.
                assertEquals("case " + i + " field " + f, f == i, error != null);
            }
            assertNull(shadowOf(login).getNextStartedActivity());
            assertFalse(login.isFinishing());
            // "0" is the value after the clear, so no name was stored by the failed attempt.
            assertEquals("0", PrefMethods.getName());
        }
        // A failed try leaves the user unregistered: the next launch stays on the register screen.
        assertNull(shadowOf(Robolectric.buildActivity(BlackLoginActivity.class).setup().get()).getNextStartedActivity());
    }
}
