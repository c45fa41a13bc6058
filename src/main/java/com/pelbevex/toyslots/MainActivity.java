/*
 * Hosts the libGDX game on Android and serves as its PlatformBridge. onCreate records the version
 * name and debug flag in AppConfig, activates Swarm, inflates two notification toast views into
 * static fields, registers the Swarm notification delegate, and builds a RelativeLayout that holds
 * the game view with a hidden ad banner at the bottom. The bridge methods do no work themselves:
 * each posts a coded message to messageHandler. Swarm is made active and inactive as the activity
 * resumes and pauses.
 */
package com.pelbevex.toyslots;

import android.content.pm.ApplicationInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.badlogic.gdx.Net;
import com.badlogic.gdx.backends.android.AndroidApplication;
import com.badlogic.gdx.backends.android.AndroidApplicationConfiguration;
import com.badlogic.gdx.utils.Clipboard;
import com.google.ads.AdRequest;
import com.google.ads.AdSize;
import com.google.ads.AdView;
import com.pelbevex.game.AppConfig;
import com.pelbevex.game.PlatformBridge;
import com.swarmconnect.Swarm;
import com.swarmconnect.SwarmActiveUser;
import com.swarmconnect.SwarmLeaderboard;
import com.swarmconnect.SwarmLeaderboard.GotLeaderboardCB;
import com.swarmconnect.SwarmLeaderboard.GotScoreCB;
import com.swarmconnect.delegates.SwarmLoginListener;
import com.swarmconnect.delegates.SwarmNotificationDelegate;

public class MainActivity extends AndroidApplication
implements PlatformBridge
{
  protected Handler messageHandler;
  private SwarmNotificationDelegate notificationDelegate;
  private RelativeLayout rootLayout;
  SwarmLeaderboard.GotLeaderboardCB leaderboardCallback;
  SwarmLeaderboard.GotScoreCB scoreCallback;
  static String lastMessage;
  SwarmLoginListener loginListener;
  static TextView pendingToastText;
  static ImageView pendingToastIcon;
  static TextView pendingToastTitle;
  static View pendingToastView;
  SwarmActiveUser.GotCloudDataCB cloudDataCallback;
  static SwarmLeaderboard leaderboard = null;
  private static GameMain gameView = null;
  protected AdView adView;
  static int spinLimit = 0;
  
  static TextView toastTitle;
  static TextView toastText;
  static ImageView toastIcon;
  static View toastView;
  
  public MainActivity()
  {
    // Each helper gets this activity so that Swarm callbacks and handler messages can reach back
    // into it; they are built before onCreate registers the delegate and starts Swarm.
    this.notificationDelegate = new SwarmNotificationHandler(this);
    this.messageHandler =  new MainActivityHandler(this);
    this.leaderboardCallback = new LeaderboardCallback(this);
    this.scoreCallback = new ScoreCallback(this);
    this.loginListener = new LoginHandler(this);
    this.cloudDataCallback = new CloudDataCallback(this);
  }
  
  @Override
  public void onCreate(Bundle savedInstanceState)
  {
	  
    super.onCreate(savedInstanceState);
    
    try
    {
      AppConfig.versionName = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;            
      // A second lookup of the same package supplies the flags, and a set FLAG_DEBUGGABLE bit
      // marks the build as debug in AppConfig.
      ApplicationInfo info = getPackageManager().getPackageInfo(getPackageName(),0).applicationInfo;
      if((info.flags & ApplicationInfo.FLAG_DEBUGGABLE) !=  0)
      {
    	  AppConfig.debugBuild = true;    	  
      }
    }
    catch (android.content.pm.PackageManager.NameNotFoundException e)
    {
      // If the package lookup fails, the version becomes a placeholder name and debugBuild keeps
      // its earlier value.
      AppConfig.versionName = "Beta Build";
    }

    Swarm.setActive(this);

    LayoutInflater inflater=this.getLayoutInflater();
    // Two separate views are inflated from the same toast layout: one is stored in the toast
    // fields and one in the pendingToast fields, each with its own title, text and icon
    // references.
    toastView = inflater.inflate(R.layout.notf_toast, null);
    toastTitle = ((TextView)toastView.findViewById(R.id.notf_title));
    toastText = ((TextView)toastView.findViewById(R.id.notf_text));
    toastIcon =(ImageView)toastView.findViewById(R.id.notf_icon);

    pendingToastView = inflater.inflate(R.layout.notf_toast, null);
    pendingToastTitle = ((TextView)pendingToastView.findViewById(R.id.notf_title));
    pendingToastText = ((TextView)pendingToastView.findViewById(R.id.notf_text));
    pendingToastIcon = (ImageView)pendingToastView.findViewById(R.id.notf_icon);

    Swarm.addNotificationDelegate(notificationDelegate);

    // requestWindowFeature must run before setContentView, which is called further down; otherwise
    // Android throws.
    requestWindowFeature(Window.FEATURE_NO_TITLE);
    getWindow().setFlags(1024, 1024);
    getWindow().clearFlags(2048);

    AndroidApplicationConfiguration config = new AndroidApplicationConfiguration();
    config.useCompass = false;
    config.useAccelerometer = false;
    this.rootLayout = new RelativeLayout(this);
    gameView = new GameMain(this);
    // initializeForView starts the libGDX application for gameView and returns its view, which is
    // placed inside rootLayout rather than set as the content directly.
    View view = initializeForView(gameView, config);
    
    this.adView = new AdView(this, AdSize.BANNER, "YOUR_ADMOB_PUBLISHER_ID");
    adView.loadAd(new AdRequest());
    // The banner is requested now but starts as GONE, so it takes no space in the layout.
    adView.setVisibility(View.GONE);
    // The game view is added first, so the banner added after it draws on top.
    this.rootLayout.addView(view);    
    RelativeLayout.LayoutParams unusedParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
    unusedParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
    unusedParams.addRule(RelativeLayout.CENTER_IN_PARENT);
    RelativeLayout.LayoutParams adParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
    // The ad sits at the bottom of the parent, centred.
    adParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
    adParams.addRule(RelativeLayout.CENTER_IN_PARENT);
    this.rootLayout.addView(adView, adParams);
    
    setContentView(this.rootLayout);

    // Only for installs that came through Google Play
    String installer = getPackageManager().getInstallerPackageName(getPackageName());
    // Any other installer, or none at all as with a sideloaded install, returns here and skips the
    // call below.
    if ((installer == null) || (!installer.equals("com.google.android.feedback")))
      return;
    new com.c.a.a_2(this).c().b().a().d();        
  }
  
  @Override
  public void onPause()
  {
    super.onPause();
	// Pairs with setActive in onResume and onCreate, so Swarm tracks the activity only while it is
	// in the foreground.
	Swarm.setInactive(this);
  }
      
  @Override
  public void onResume()
  {
    super.onResume();
    Swarm.setActive(this);
  }
  
  @Override
  public final void showAdBanner()
  {
    // Posts code 1 and returns at once; the handler acts on it when its message queue delivers it.
    this.messageHandler.sendEmptyMessage(1);
  }

  @Override
  public final void showAds()
  {
    // Posts code 6; like the other bridge calls, the caller does not wait for the ad change.
    messageHandler.sendEmptyMessage(6);
  }

  @Override
  public final void hideAds()
  {
    // Posts code 5 to the same handler queue, so show and hide requests are handled in the order
    // they were posted.
    messageHandler.sendEmptyMessage(5);
  }
  
  @Override
  public final void submitHighScore(int score)
  {
    // The score travels in arg1 with message code 7.
    Message message = Message.obtain();
    message.what = 7;
    message.arg1 = score;
    messageHandler.sendMessage(message);
  }

  /**
   * Asks Swarm for the logged-in user's cloud data under the key that handler case 9 saves it
   * under; the answer goes to cloudDataCallback.
   */
  final void loadCloudData()
  {
    Swarm.user.getCloudData("LEVEL_HIGH_SCORES", cloudDataCallback);
  }

  /**
   * Sets how many leaderboard toasts are skipped after one is shown.
   */
  static void resetSpinLimit()
  {
    // Each call sets the count back to 5, whatever its current value.
    spinLimit = 5;
  }

  @Override
  public Net getNet()
  {
    return null;
  }

  @Override
  public Clipboard getClipboard()
  {
    return null;
  }
}
