/*
 * Stand-in for the Swarm online-play SDK (outside code that no registry serves). It keeps the
 * session in memory and answers the game's calls; the Swarm server and its dialogs are not rebuilt.
 */
package com.swarmconnect;

import android.app.Activity;

import com.swarmconnect.delegates.SwarmLoginListener;
import com.swarmconnect.delegates.SwarmNotificationDelegate;

import java.util.ArrayList;
import java.util.List;

public class Swarm {
    public static SwarmActiveUser user;
    public static boolean enabled = true;
    static Activity activeActivity;
    static boolean initialized;
    static boolean dashboardShown;
    static SwarmLoginListener loginListener;
    static final List<SwarmNotificationDelegate> delegates = new ArrayList<SwarmNotificationDelegate>();

    public static void setActive(Activity activity) {
        activeActivity = activity;
    }

    public static void setInactive(Activity activity) {
        if (activeActivity == activity) {
            activeActivity = null;
        }
    }

    public static void addNotificationDelegate(SwarmNotificationDelegate delegate) {
        delegates.add(delegate);
    }

    /** Starts Swarm; with nobody logged in the login dialog opens, which tells the listener. */
    public static void init(Activity activity, int appId, String appKey, SwarmLoginListener listener) {
        activeActivity = activity;
        loginListener = listener;
        initialized = true;
        if (user == null) {
            c("login dialog opens");
            if (listener != null) {
                listener.loginStarted();
            }
        }
    }

    public static boolean isInitialized() {
        return initialized;
    }

    public static boolean isEnabled() {
        return enabled;
    }

    public static boolean isLoggedIn() {
        return user != null;
    }

    public static void showDashboard() {
        c("dashboard opens");
        dashboardShown = true;
    }

    public static boolean isDashboardShown() {
        return dashboardShown;
    }

    public static Activity getActiveActivity() {
        return activeActivity;
    }

    /** What the login dialog does when a player signs in as the given user. */
    public static void logIn(int userId, String username) {
        user = new SwarmActiveUser(userId, username);
        if (loginListener != null) {
            loginListener.userLoggedIn(user);
        }
    }

    public static void logOut() {
        user = null;
        if (loginListener != null) {
            loginListener.userLoggedOut();
        }
    }

    /** A fresh Swarm service: nobody logged in, nothing stored. */
    public static void reset() {
        user = null;
        enabled = true;
        activeActivity = null;
        initialized = false;
        dashboardShown = false;
        loginListener = null;
        delegates.clear();
        SwarmLeaderboard.boards.clear();
        SwarmActiveUser.cloudData.clear();
        SwarmAchievement.defined.clear();
    }

    static void notifyDelegates(SwarmNotification notification) {
        for (SwarmNotificationDelegate delegate : new ArrayList<SwarmNotificationDelegate>(delegates)) {
            delegate.gotNotification(notification);
        }
    }

    static void c(String message) {
        System.out.println("Swarm: " + message);
    }
}
