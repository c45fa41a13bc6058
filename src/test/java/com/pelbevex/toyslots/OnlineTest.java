/*
 * Robolectric tests of the activity's online side: error reporting, the ad banner, Swarm login,
 * leaderboard and cloud data, achievements and notification toasts. Most tests start the app
 * through Device and drive it by named steps, seeding MathUtils.random to fix spin outcomes. Swarm
 * and several MainActivity and AchievementManager fields are static, so freshService clears them
 * and each test sees only what it sets up.
 */
package com.pelbevex.toyslots;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import com.badlogic.gdx.math.MathUtils;
import com.pelbevex.game.AppConfig;
import com.pelbevex.toyslots.settings.Device;
import com.swarmconnect.Swarm;
import com.swarmconnect.SwarmAchievement;
import com.swarmconnect.SwarmLeaderboard;
import com.swarmconnect.SwarmLeaderboardScore;
import com.swarmconnect.SwarmNotification;
import java.util.HashMap;
import org.acra.ACRA;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class OnlineTest {
    /**
     * Set by the tests that start the game through Device.start; a second start replaces it.
     */
    private Device device;

    @Before
    public void freshService() {
        // Static state survives between tests in one JVM, so the service, the achievement map and
        // the toast throttle count are cleared here; a null map stands for achievements not yet
        // fetched.
        Swarm.reset();
        AchievementManager.achievements = null;
        MainActivity.spinLimit = 0;
    }

    /**
     * Returns the user's leaderboard score, or -1 when none comes back; this works only because
     * the callback runs before getScoreForUser returns, else the -1 seed is returned.
     */
    private static float leaderboardScore(int userId) {
        final float[] found = { -1 };
        MainActivity.leaderboard.getScoreForUser(userId, new SwarmLeaderboard.GotScoreCB() {
            @Override
            public void gotScore(SwarmLeaderboardScore score) {
                found[0] = score == null ? -1 : score.score;
            }
        });
        return found[0];
    }

    @Test
    public void appStartSetsUpAcraSwarmToastsTheGameAndAHiddenAd() {
        // setup drives the activity through create, start and resume.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity activity = controller.get();
        assertNotNull(ACRA.getErrorReporter());
        assertEquals("1.0", AppConfig.versionName);
        assertFalse(AppConfig.debugBuild);
        assertSame(activity, Swarm.getActiveActivity());
        assertNotNull(MainActivity.toastTitle);
        assertNotNull(MainActivity.pendingToastIcon);
        // The game's view has been placed in a parent layout.
        assertNotNull(((com.badlogic.gdx.backends.android.AndroidGraphics) activity.getGraphics()).getView().getParent());
        assertEquals(View.GONE, activity.adView.getVisibility());
        // Pausing detaches the activity from Swarm and resuming attaches it again.
        controller.pause();
        assertNull(Swarm.getActiveActivity());
        controller.resume();
        assertSame(activity, Swarm.getActiveActivity());
    }

    @Test
    public void theMainScreenShowsTheAdBanner() {
        device = Device.start();
        assertEquals(View.VISIBLE, device.activity.adView.getVisibility());
        // Message 0 hides the banner; the handler's message runs only once the main looper is
        // idled.
        device.activity.messageHandler.sendEmptyMessage(0);
        ShadowLooper.idleMainLooper();
        assertEquals(View.GONE, device.activity.adView.getVisibility());
    }

    @Test
    public void swarmLoginStartsAtTheSplashEndAndKeepsTheUsersScores() {
        device = Device.start();
        assertTrue(Swarm.isInitialized());
        assertFalse(Swarm.isDashboardShown());

        // Logging in records the user id, loads the achievement map and readies the leaderboard.
        Swarm.logIn(7, "ann");
        assertEquals(7, GamePrefs.getLastUserId());
        assertNotNull(AchievementManager.achievements);
        assertEquals(3863, MainActivity.leaderboard.id);
        MainActivity.leaderboard.submitScore(500);
        // Logging in again as the same user reads the submitted 500 back into the local high
        // score.
        Swarm.logIn(7, "ann");
        assertEquals(500, GamePrefs.highScore);

        // another user: the local high score drops to $200
        Swarm.logIn(8, "bob");
        assertEquals(200, GamePrefs.highScore);
        assertEquals(8, GamePrefs.getLastUserId());

        MainActivity.lastMessage = "saved";
        // Message 9 stores MainActivity.lastMessage as the user's cloud data under
        // LEVEL_HIGH_SCORES, which the getCloudData callback hands back before returning.
        device.activity.messageHandler.sendEmptyMessage(9);
        ShadowLooper.idleMainLooper();
        final String[] cloud = new String[1];
        Swarm.user.getCloudData("LEVEL_HIGH_SCORES", new com.swarmconnect.SwarmActiveUser.GotCloudDataCB() {
            @Override
            public void gotData(String data) {
                cloud[0] = data;
            }
        });
        assertEquals("saved", cloud[0]);

        // After logging out, the dashboard shows once the looper has run.
        Swarm.logOut();
        ShadowLooper.idleMainLooper();
        assertTrue(Swarm.isDashboardShown());
    }

    @Test
    public void onlineInTheMainMenuOpensTheDashboard() {
        device = Device.start();
        // Dismiss closes the opening tips menu before options opens the main menu.
        device.steps("Dismiss", "options", "Online", "wait 1");
        assertTrue(Swarm.isDashboardShown());
    }

    @Test
    public void aNewHighScoreIsSubmittedToTheLeaderboard() {
        device = Device.start();
        Swarm.logIn(7, "ann");
        device.steps("Dismiss", "select", "wait 1");
        // Seed 111 makes this $1 spin win $4: the $200 grant less the bet plus the win gives $203,
        // a new high score submitted for user 7.
        MathUtils.random.setSeed(111);
        device.steps("select", "wait 6");
        assertEquals("$203", device.label("score"));
        assertEquals(203f, leaderboardScore(7), 0f);
        assertEquals("Score Submitted", MainActivity.pendingToastTitle.getText().toString());
    }

    @Test
    public void achievementsUnlockOnceAndNotBeforeTheMapHasCome() {
        SwarmAchievement gameOver = new SwarmAchievement(5697, "Broke");
        SwarmAchievement.defined.put(5697, gameOver);
        SwarmAchievement.defined.put(5627, new SwarmAchievement(5627, "Grand"));
        // Before any login the achievement map is null, so this unlock does nothing.
        AchievementManager.unlockAchievement(5697);
        assertFalse(gameOver.unlocked);

        device = Device.start();
        Swarm.logIn(7, "ann");
        SwarmAchievement mapped = AchievementManager.achievements.get(5697);
        // A saved score of 1 takes effect at the next start, where seed 0 makes the $1 spin lose
        // and end the game.
        device.activity.getSharedPreferences(".zombieslots", 0).edit().putInt("mSavedScore", 1).commit();
        device = Device.start();
        device.steps("Dismiss", "wait 1");
        MathUtils.random.setSeed(0);
        device.steps("select", "wait 4");
        assertEquals("...GAME OVER...", device.label("messagebox"));
        assertTrue(mapped.unlocked);
        // The unlock toast uses the achievement's title and the gold trophy icon.
        assertSame(MainActivity.toastView, ShadowToast.getLatestToast().getView());
        assertEquals("Broke", MainActivity.toastText.getText().toString());
        assertEquals(R.drawable.swarm_trophy_gold, shadowOf(MainActivity.toastIcon.getDrawable()).getCreatedFromResId());
        // A second unlock of the same achievement shows no toast.
        int toasts = ShadowToast.shownToastCount();
        AchievementManager.unlockAchievement(5697);
        assertEquals(toasts, ShadowToast.shownToastCount());
    }

    @Test
    public void tiersUnlockUpToTheStatReached() {
        // Each tier array keeps its achievement id at index 1, so the map gets one entry per tier
        // of both lists.
        AchievementManager.achievements = new HashMap<Integer, SwarmAchievement>();
        for (int[] tier : AchievementManager.bankrollTiers) AchievementManager.achievements.put(tier[1], new SwarmAchievement(tier[1], "b"));
        for (int[] tier : AchievementManager.winStreakTiers) AchievementManager.achievements.put(tier[1], new SwarmAchievement(tier[1], "w"));
        // With a value of 5000 the first two bankroll tiers unlock and the third stays locked.
        AchievementManager.unlockTiers(AchievementManager.bankrollTiers, 5000);
        assertTrue(AchievementManager.achievements.get(5627).unlocked && AchievementManager.achievements.get(5629).unlocked);
        assertFalse(AchievementManager.achievements.get(5631).unlocked);
        AchievementManager.unlockTiers(AchievementManager.winStreakTiers, 10000);
        assertTrue(AchievementManager.achievements.get(5677).unlocked && AchievementManager.achievements.get(5679).unlocked);
    }

    @Test
    public void leaderboardToastsAreThrottledAndUnknownNotificationsRefused() {
        device = Device.start();
        // Built directly so that gotNotification can be called with chosen input.
        SwarmNotificationHandler handler = new SwarmNotificationHandler(device.activity);
        Swarm.logIn(7, "ann");
        int toasts = ShadowToast.shownToastCount();
        MainActivity.leaderboard.submitScore(10);
        assertEquals(toasts + 1, ShadowToast.shownToastCount());
        assertSame(MainActivity.pendingToastView, ShadowToast.getLatestToast().getView());
        assertEquals(R.drawable.swarm_leaderboards, shadowOf(MainActivity.pendingToastIcon.getDrawable()).getCreatedFromResId());
        // After a shown toast, spinLimit holds how many further submissions pass without one: here
        // 5 are skipped and the sixth toasts again.
        int skipped = MainActivity.spinLimit;
        assertEquals(5, skipped);
        for (int i = 0; i < skipped; i++) MainActivity.leaderboard.submitScore(10);
        assertEquals(toasts + 1, ShadowToast.shownToastCount());
        MainActivity.leaderboard.submitScore(10);
        assertEquals(toasts + 2, ShadowToast.shownToastCount());

        // A null notification and one of an unknown type are both refused.
        assertFalse(handler.gotNotification(null));
        assertFalse(handler.gotNotification(new SwarmNotification("?", "?")));
    }
}
