/*
 * Robolectric check that LoginActivity, after setup runs create, start and resume, has inflated a
 * layout holding the fragment_container view.
 */
package com.lorvaria.cleaner.speedperm;

import static org.junit.Assert.assertNotNull;

import com.lorvaria.cleaner.R;
import com.lorvaria.cleaner.module.mine.account.LoginActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The login screen opens with its fragment container.
 */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {

    @Test
    public void opensWithItsFragmentContainer() {
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        assertNotNull(activity.findViewById(R.id.fragment_container));
    }
}
