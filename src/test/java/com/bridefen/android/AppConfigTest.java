/*
 * Checks that AppConfig keeps a signed-in account across a restart and answers loadUser from
 * memory first. The first test saves an account, drops the in-memory copy by reflection so
 * loadUser must read storage, compares each field, then clears the user. The second test changes
 * the account after saving it and expects loadUser to return that change.
 */
package com.bridefen.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Context;

import com.bridefen.android.models.Account;
import com.bridefen.android.stats.ReportType;

import java.lang.reflect.Field;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class AppConfigTest {

    private final Context context = RuntimeEnvironment.getApplication();

    /** What a new process sees: no account cached in memory. */
    private static void forgetCachedUser() throws Exception {
        // The field is static, so set takes null as its target; setAccessible lets the test write
        // it whatever its access.
        Field current = AppConfig.class.getDeclaredField("currentUser");
        current.setAccessible(true);
        current.set(null, null);
    }

    @Test
    public void storedAccountSurvivesARestartUntilCleared() throws Exception {
        Account account = new Account();
        account.setAccountId("42");
        account.setUsername("ann");
        account.setPassword("md5");
        account.setDisplayName("guest-9");
        account.setThirdPartyId("wb1");
        account.setThirdPartyExtra(AppConfig.PLATFORM_WEIBO);
        AppConfig.saveUser(context, account);
        forgetCachedUser();

        Account loaded = AppConfig.loadUser(context);
        assertEquals("42", loaded.getAccountId());
        assertEquals("ann", loaded.getUserName());
        assertEquals("md5", loaded.getPassword());
        assertEquals("guest-9", loaded.getDisplayName());
        assertEquals("wb1", loaded.getThirdPartyId());
        assertEquals(AppConfig.PLATFORM_WEIBO, loaded.getThirdPartyExtra());

        // Set beforehand so the test can see that clearUser resets it to null.
        ReportType.userId = "42";
        AppConfig.clearUser(context);
        // After clearing, loadUser is expected to return an Account with no user id, not null.
        assertNull(AppConfig.loadUser(context).getUserId());
        assertNull(ReportType.userId);
    }

    @Test
    public void loadUserAnswersTheAccountInMemoryFirst() {
        Account account = new Account();
        account.setUserId("7");
        AppConfig.saveUser(context, account);
        // Set only after saving, so the value can reach loadUser only through the object held in
        // memory.
        account.setToken("session");
        assertEquals("session", AppConfig.loadUser(context).getSessionKey());
    }
}
