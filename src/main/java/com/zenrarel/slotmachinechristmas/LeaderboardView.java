/*
 * Shows the slot machine's high-score table with two tabs, global and local, and a rank line for
 * the current player. Each tab selection starts a worker thread that runs getScores, which fetches
 * the board over the network, or reads the copy saved on disk from an earlier successful fetch,
 * parses the JSON, assigns positions and stores the list in m_scores. getScores always ends by
 * posting returnRes to the UI thread, which fills the list through ScoreAdapter or reports failure
 * and closes the progress dialog. The lifecycle methods share a banner view and a background loop
 * with PlayGame, and a static flag keeps the banner attached while the username dialog is open.
 */
package com.zenrarel.slotmachinechristmas;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ListActivity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Resources;
import android.media.MediaPlayer;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.zenrarel.library.AdLibrary;
import com.flurry.android.FlurryAgent;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Map.Entry;

import org.json.JSONArray;
import org.json.JSONObject;

public class LeaderboardView extends ListActivity
{
    private static final boolean ENABLE_FLURRY_EVENTS = true;

	/**
	 * Tab keys passed to getScores and used in the cache file name; getScores compares them by
	 * reference, so only these exact field values select a tab.
	 */
	public String GLOBAL_TOP_X_SCORES="0";
	public String LOCAL_TOP_X_SCORES="1";
    public static String username;
    /**
     * Static, set just before the username dialog opens, so onPause and onResume can tell that
     * trip apart from leaving the screen.
     */
    private static boolean gotousernamewindow = false;
    private final int REQUEST_USERNAME = 0;
    private Activity mContextGeneric;
	public Context mContext;
	private static TextView rankView;

	private  int selectedTab;
	private Button mDone_;
	private Button mUserName_;
	private Button mGlobalLeaders_;
	/**
	 * Becomes true once a fresh global response has been saved to disk; after that getScores skips
	 * the network and reads the file.
	 */
	private boolean mGlobalLeadersCached_ = false;
	private Button mLocalLeaders_;
	private boolean mLocalLeadersCached_ = false;
	private ProgressDialog m_ProgressDialog = null;
    public static LinearLayout adlayout_leaderboardview;
    View adBannerView;
    String configFile;
    private Runnable runnableGetConfig;
    private ArrayList<LeaderBoardScores> m_scores = null;
    private ScoreAdapter m_adapter;
    private Runnable viewScores;
    /**
     * Written on the worker thread in getScores and read on the UI thread in returnRes.
     */
    private String rank_;
    private String count_;
    /**
     * One MediaPlayer per sound resource id, reused across calls; releaseMediaPlayers sets entries
     * to null so the next playSound creates a new one.
     */
    private Map<Integer, MediaPlayer> mediaPlayers_ = new HashMap<Integer, MediaPlayer>(20);
	/**
	 * Does nothing unless PlayGame.mBackgroundEnabled_ is set; if MediaPlayer.create returns null
	 * the sound is skipped and nothing is cached.
	 */
	private void playSound(int resourceId, Boolean loop) {
		if (PlayGame.mBackgroundEnabled_) {
			MediaPlayer mp = null;
			synchronized (mediaPlayers_) {
				mp = mediaPlayers_.get(resourceId);
				if (mp == null) {
					mp = MediaPlayer.create(this, resourceId);
					if (mp != null) {
						mediaPlayers_.put(resourceId, mp);
					}
				}
				if (mp != null) {
				mp.setLooping(loop);
				mp.setVolume(1.0f,1.0f);
				mp.start();
               }
			}
		}
	}
	int currentCredits__;
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// data can be null when the dialog closes without a result, so the failed getExtras call
		// is caught and extras stays null.
		Bundle extras = null;
		try {
			extras=data.getExtras();
		} catch (Exception b) {
		}
		switch (requestCode) {
		case REQUEST_USERNAME:


			switch (resultCode) {
			case RESULT_OK:
				String username_=extras.getString("username");

				// The new name is copied into this class and both PlayGame fields only when it
				// differs from the current one.
				if (!username_.equals(username))
					{
					PlayGame.username=username_;
		            username=username_;
		            PlayGame.mUserName =  username_;
					}
				break;

			}
			break;

		}
	}	@Override
	protected void onResume() {
		try
		{
		super.onResume();


		// PlayGame.bgRand picks one of four looping tracks; any value outside 0 to 3 plays
		// nothing.
		if(PlayGame.bgRand==0)
			playSound(R.raw.bg1, true);
		else if(PlayGame.bgRand==1)
			playSound(R.raw.bg2, true);
		else if(PlayGame.bgRand==2)
			playSound(R.raw.bg3, true);
		else if(PlayGame.bgRand==3)
			playSound(R.raw.bg4, true);


		if(!PlayGame.isPro)
		{
			// Coming back from the username dialog clears the flag that kept the ad banner
			// attached and its ads running during onPause, so they are not set up again.
			if(adlayout_leaderboardview != null && gotousernamewindow){
				gotousernamewindow = false;
				return;
			}
		   }

		// Reached for non-pro players on a normal resume, and for pro players, where setupAd does
		// nothing.
		setupAd();
		}
		catch(Exception e)
		{
		}
	}

	/**
	 * Releases every player but keeps the keys, so the map size stays the same and playSound
	 * rebuilds players lazily.
	 */
	private void releaseMediaPlayers() {
			synchronized (mediaPlayers_) {
				Iterator<Entry<Integer, MediaPlayer>> it;
				it = mediaPlayers_.entrySet().iterator();
				while (it.hasNext()) {
					Entry<Integer, MediaPlayer> pairs = it.next();

					Integer soundId = pairs.getKey();
					MediaPlayer mp = pairs.getValue();
					if (mp != null) {
						mp.release();
					}
					mediaPlayers_.put(soundId, null);

				}
			}
		}


	@Override
	protected void onPause() {
		try
		{
		super.onPause();
		{
		// Pro players have no banner; while the username dialog is open the banner stays attached
		// and ads keep running.
		if(PlayGame.isPro)
		{

		}
		else if(gotousernamewindow && adlayout_leaderboardview != null){

		}
		else if(adlayout_leaderboardview != null)
		{
	            	AdLibrary.onPause();

		// The banner view is shared with PlayGame and can have only one parent, so it is detached
		// here and added again by setupAd.
		adlayout_leaderboardview.removeView(PlayGame.adBannerView);
	}
	}
	// Runs on every pause, so the background loop stops and starts again in onResume.
	releaseMediaPlayers();
	}
	catch(Exception e)
	{
	}
	}



   @Override
   public void onCreate(Bundle icicle) {
       super.onCreate(icicle);
       mContext = this;
       requestWindowFeature(Window.FEATURE_NO_TITLE);
       getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
       setContentView(R.layout.score_leaderboard_view);
       rankView = (TextView) findViewById(R.id.rank);
       rankView.setText("-");
       // Both extras are required: a missing bundle or a non-numeric current_credits throws here
       // and the screen never opens.
       username = getIntent().getExtras().getString("username");
       currentCredits__=Integer.parseInt(getIntent().getExtras().getString("current_credits"));


       mDone_ = (Button)findViewById(R.id.done);
       mDone_.setOnClickListener(new OnClickListener() {
           public void onClick(View v) {
               Intent mIntent = new Intent();
               LeaderboardView.this.setResult(RESULT_OK, mIntent);
               LeaderboardView.this.finish();
           }
       });
       mUserName_ = (Button)findViewById(R.id.username);
       mUserName_.setOnClickListener(new OnClickListener() {
           public void onClick(View v) {

               Intent intentAlert = new Intent(LeaderboardView.this, CustomUserNameDialogActivity.class);
               intentAlert.putExtra("title", R.string.alert_dialog_enter_username_title);
               intentAlert.putExtra("message", R.string.alert_dialog_enter_username);
               intentAlert.putExtra("username", username);
               gotousernamewindow = true;
               startActivityForResult(intentAlert, REQUEST_USERNAME);
         }});
       mGlobalLeaders_ = (Button)findViewById(R.id.global);
       mGlobalLeaders_.setOnClickListener(new OnClickListener() {
           public void onClick(View v) {
               // Clicking the tab that is already selected is ignored, so no extra thread or
               // dialog is started.
               if(selectedTab != 0) {
                   if(ENABLE_FLURRY_EVENTS) FlurryAgent.onEvent("High Scores - World", null);
                   selectedTab = 0;
                   showProcessingGlobal();
               }

           }
       });
       // Only changes the button backgrounds; returning false lets the click listener still fire.
       mGlobalLeaders_.setOnTouchListener(new OnTouchListener(){

   		@Override
   		public boolean onTouch(View v, MotionEvent event) {
   			if(event.getAction() == MotionEvent.ACTION_DOWN)
   			{
   				   mGlobalLeaders_.setBackgroundResource(R.drawable.btn_default_pressed);
   				   mLocalLeaders_.setBackgroundResource(R.drawable.btn_default_normal);
   			}
   			else if(event.getAction() == MotionEvent.ACTION_UP)
   			{

   			}
   			return false;
   		}
   	   });
       mLocalLeaders_ = (Button)findViewById(R.id.local);
       mLocalLeaders_.setOnTouchListener(new OnTouchListener(){

      		@Override
      		public boolean onTouch(View v, MotionEvent event) {
      			if(event.getAction() == MotionEvent.ACTION_DOWN)
      			{
      				   mGlobalLeaders_.setBackgroundResource(R.drawable.btn_default_normal);
     				   mLocalLeaders_.setBackgroundResource(R.drawable.btn_default_pressed);
      			}
      			else if(event.getAction() == MotionEvent.ACTION_UP)
      			{

      			}
      			return false;
      		}
      	   });
       mLocalLeaders_.setOnClickListener(new OnClickListener() {

           public void onClick(View v) {

               if(selectedTab != 1) {
                   if(ENABLE_FLURRY_EVENTS) FlurryAgent.onEvent("High Scores - Region", null);
                   selectedTab = 1;
                   showProcessingLocal();
               }

           }
       });
       WindowManager w = getWindowManager();
	   Display d = w.getDefaultDisplay();
	   int height = d.getHeight();

	   ListView list= getListView();
	   LayoutParams params = list.getLayoutParams();
	   // The list height scales with screen height; for example, an 800 pixel display gives 283 *
	   // 800 / 480 = 471 pixels, and pro players get 50 more because there is no banner.
	   params.height=(283 * height)/480;
	   if(PlayGame.isPro)
	   {
		   params.height=params.height+ 50;
	   }
	   list.requestLayout();

       m_scores = new ArrayList<LeaderBoardScores>();
       this.m_adapter = new ScoreAdapter(this,m_scores);
       setListAdapter(this.m_adapter);

       // Global is the default tab: its button is shown pressed and its scores load at once.
       selectedTab = 0;

       mGlobalLeaders_.setBackgroundResource(R.drawable.btn_default_pressed);
       showProcessingGlobal();
   }
	/**
	 * Resumes the ad library and attaches the shared banner to this layout; a non-pro player needs
	 * the matching removeView in onPause first, or the view would still have a parent.
	 */
	public void setupAd()
	{
		if(!PlayGame.isPro)
		{
				  adlayout_leaderboardview = (LinearLayout) findViewById(R.id.layout_ad);

				   if(adlayout_leaderboardview != null)
		    		{
				         	  AdLibrary.onResume();
				       adlayout_leaderboardview.addView(PlayGame.adBannerView);
		    		}

		}
	}
   /**
    * The worker thread starts before the progress dialog is shown; returnRes dismisses
    * m_ProgressDialog, so the dialog field must already be set when that runs.
    */
   private void showProcessingLocal() {
		   viewScores = new Runnable(){

		        public void run() {
		            getScores(LOCAL_TOP_X_SCORES);
		        }
		    };
		    Thread thread =  new Thread(null, viewScores, "MagentoBackground");
		    thread.start();
		    m_ProgressDialog = ProgressDialog.show(LeaderboardView.this, "Please wait...", "Retrieving data ...", true);

   }

   private void showProcessingGlobal() {
		   viewScores = new Runnable(){

		        public void run() {
		            getScores(GLOBAL_TOP_X_SCORES);
		        }
		    };
		    Thread thread =  new Thread(null, viewScores, "MagentoBackground");
		    thread.start();
		    m_ProgressDialog = ProgressDialog.show(LeaderboardView.this, "Please wait...", "Retrieving data ...", true);

}
	/**
	 * Runs on a background thread. The network is tried only when this tab has not been cached;
	 * otherwise, or when offline, responses stays empty and the saved file is read.
	 */
	private void getScores(String criteria){
		String responses="";
		try{

			if(( criteria == GLOBAL_TOP_X_SCORES && !mGlobalLeadersCached_)||
				( criteria == LOCAL_TOP_X_SCORES  && !mLocalLeadersCached_))
			{
				ConnectivityManager cManager;


	            cManager=(ConnectivityManager)getSystemService(Context.CONNECTIVITY_SERVICE);
	            NetworkInfo nInfo = cManager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
	            // Mobile data is checked first (a device without it has no info for it), then Wi-Fi;
	            // with neither connected the response stays empty and the disk cache is used.
	            if(nInfo == null || !(nInfo.isConnected()))
	            {
	            	  NetworkInfo nInfo2 = cManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
	  	            // Also reached when mobile data exists but is not connected.
	  	            if(!(nInfo2.isConnected()))
	  	            {
	  	            	responses="";
	  	            }
	  	            else
	  	            {
		               if(criteria == LOCAL_TOP_X_SCORES){
                       // The last argument is true for the local board and false for the global
                       // one; the other arguments are the same for both tabs.
                       responses = ScoreUploader.LoadLeaderBoard("0", PlayGame.username , 0,0,0,
                    		   currentCredits__,"11-10-2010","alltime",true);
		               }
		               else
		               {
		            	   responses = ScoreUploader.LoadLeaderBoard("0", PlayGame.username , 0,0,0,
			                    		   currentCredits__,"11-10-2010","alltime",false);
		               }
		               
	  	            }
	            }
	            else
	            {
					    if(criteria ==LOCAL_TOP_X_SCORES)
					    {
                       responses = ScoreUploader.LoadLeaderBoard("0", PlayGame.username , 0,0,0,
                    		   currentCredits__,"11-10-2010","alltime",true);
					    }
					    else
					    {
					    	   responses = ScoreUploader.LoadLeaderBoard("0", PlayGame.username , 0,0,0,
	                    		   currentCredits__,"11-10-2010","alltime",false);
					    }
	            }
			}
				 JSONObject scoresJson = null;

			if(!responses.equals(""))
			{

			scoresJson = new JSONObject(responses);
			}
			else
			{
				// No fresh response: fall back to the cached copy on disk
				int BUFFER_SIZE = 2000;
				String readString="";
				char[] inputBuffer;
				inputBuffer = new char[BUFFER_SIZE];
				try {
					// The file name ends in the tab key, so the global and local boards are saved
					// as separate files.
					FileInputStream fIn = openFileInput("leaderboardslotmachine" + criteria + ".txt");
					InputStreamReader isr = new InputStreamReader(fIn);
					int charRead;
					while ((charRead = isr.read(inputBuffer))>0)
		                {
		                    //---convert the chars to a String---
		                    readString += String.copyValueOf(inputBuffer, 0, charRead);
		                    inputBuffer = new char[BUFFER_SIZE];
		                }
					fIn.close();
					// A missing file or malformed JSON lands in the catch below, which clears
					// m_scores so returnRes shows the failure alert.
					scoresJson= new JSONObject(readString);
				} catch (Exception e) {
    				m_scores = null;
    				// The finally block still runs after this return, so returnRes is always
    				// posted.
    				return;
				}
					
		
			}
			if (scoresJson == null)
			{
    				m_scores = null;
    				return;
			} 
			try
			{
				// The rank is read from "rankandcount" first and from "rank" if that key is
				// absent; if neither exists, rank_ keeps its earlier value.
				rank_=scoresJson.getString("rankandcount");
			}catch (Exception e) {System.out.println("reached catch!");
				try
				{
					rank_=scoresJson.getString("rank");
				}catch (Exception e1) {System.out.println("reached catch!");
				}
			}
			JSONArray valArray = scoresJson.getJSONArray("scores");
			if (valArray == null)
			{
				m_scores = null;
				return;
			}
			
			m_scores = new ArrayList<LeaderBoardScores>();
			for(int x=0; x<valArray.length();x++){
				LeaderBoardScores c = new LeaderBoardScores();
				String user= valArray.getJSONObject(x).getString("user");
				 String pform= valArray.getJSONObject(x).getString("pform");
				   String score = valArray.getJSONObject(x).getString("score");
				   String cc = valArray.getJSONObject(x).getString("cc");


				c.setPlayerName(user);
				c.setPlayerPlatform(pform);
				c.setPlayerScore(score);
				c.setPlayerCountry(cc);
				m_scores.add(c);
			}
			// Positions are assigned after the sort, so the order the comparator gives decides who
			// is first.
			LeaderBoardComparator comparator = new LeaderBoardComparator();
	        Collections.sort(m_scores, comparator);
			// Equal scores share the same position
			int index = 0;
			// Adjacent equal scores share a position and the next different score takes the next
			// number; for example, scores 900, 900, 800 get positions 1, 1, 2.
			String prevScore = "";
			for(int x=0; x<m_scores.size();x++){
				if (prevScore.equals(m_scores.get(x).getPlayerScore())){
					m_scores.get(x).setPlayerPosition(String.valueOf(index));
				}
				else
				{
					m_scores.get(x).setPlayerPosition(String.valueOf(++index));
				}
				prevScore = m_scores.get(x).getPlayerScore();
			}
			// Data read from disk is not written back; only a fresh response is saved and marks
			// its tab as cached.
			if(responses.equals(""))
			{
				return;
			}
			try
			{
				FileOutputStream fOut = openFileOutput("leaderboardslotmachine" + criteria + ".txt", Context.MODE_WORLD_READABLE);
				OutputStreamWriter osw = new OutputStreamWriter(fOut); 
				osw.write(responses);
				osw.flush();
				osw.close();
				// The cache flag is set only after the write succeeds, so a failed save leaves the
				// network to be tried again next time.
				if(criteria == GLOBAL_TOP_X_SCORES)
				{
					mGlobalLeadersCached_ = true;
				}
				else if(criteria == LOCAL_TOP_X_SCORES)
				{
					mLocalLeadersCached_ = true;
				}
			}
			catch (Exception e)
			{
				
			}
		}catch(Exception e){
			// Any parse or network failure clears the list, which returnRes reports as "Scores
			// could not be loaded".
			m_scores = null;
		}
		finally
		{
			runOnUiThread(returnRes);
		}

   	}
	/**
	 * Runs on the UI thread after every getScores call. A non-empty list replaces the adapter and
	 * shows the list; a null or empty list shows an alert, resets the rank to "-" and hides the
	 * list.
	 */
	private Runnable returnRes = new Runnable() {
        public void run() {
            if(m_scores != null && m_scores.size() > 0){
            	getListView().setVisibility(View.VISIBLE);
            	if (rank_!=null)
            	{
            		// The comparison ignores case, so "unavailable" in any case hides the whole
            		// rank row instead of showing the text.
            		if(rank_.toUpperCase().equals("UNAVAILABLE"))
            		{
            			findViewById(R.id.rankLayout).setVisibility(View.INVISIBLE);
            		}
            		else
            		{
            			findViewById(R.id.rankLayout).setVisibility(View.VISIBLE);
                		rankView.setText(rank_);
            		}
            	}

                m_adapter = new ScoreAdapter(LeaderboardView.this,m_scores);
                setListAdapter(m_adapter);
            }
            else{
				AlertDialog alert = new AlertDialog.Builder(LeaderboardView.this).setIcon(R.drawable.alert_dialog_icon)
	                .setTitle(R.string.app_name)
	                .setMessage("Scores could not be loaded")
	                .setPositiveButton(R.string.alert_dialog_ok, new DialogInterface.OnClickListener() {
	                    public void onClick(DialogInterface dialog, int whichButton) {
	                    }
	                })
	                .create();
					alert.show();

            	rankView.setText("-");
            	getListView().setVisibility(View.INVISIBLE);
            }
            m_ProgressDialog.dismiss();

        }
    };

    /**
     * Builds one row per entry from the list it is given; returnRes creates a new adapter each
     * time scores load.
     */
    private class ScoreAdapter extends BaseAdapter {

         private ArrayList<LeaderBoardScores> items;
         Resources resource;
         DisplayMetrics metrics;
         int cc_id;

         public int getCount() {
        	 return items.size();
         }

         public Object getItem(int position) {
        	 // Returns the position itself, not the score entry.
        	 return position;
         }

         public long getItemId(int position) {
        	 return position;
         }

        public ScoreAdapter(Context context,ArrayList<LeaderBoardScores> score_items) {
        	items=score_items;
        	// Sets the outer activity's mContext, which getView uses to inflate rows.
        	mContext=context;
        	metrics = new DisplayMetrics();
        	getWindowManager().getDefaultDisplay().getMetrics(metrics);
        	// A Resources object over the app's assets, used only for looking up country flag
        	// drawables by name.
        	resource = new Resources(LeaderboardView.this.getAssets(), metrics, null);



        }


		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
		   	// A new row is inflated on every call.
		   	View v = LayoutInflater.from(mContext).inflate(R.layout.list_item_leaderboard, null);
           	LeaderBoardScores o = items.get(position);
            if (o != null) {

	            	TextView tt1 = (TextView) v.findViewById(R.id.text1);
	            	TextView tt2 = (TextView) v.findViewById(R.id.text2);
	                TextView tt3 = (TextView) v.findViewById(R.id.text3);
	                ImageView platform = (ImageView) v.findViewById(R.id.platform);
	                TextView cc = (TextView) v.findViewById(R.id.cc);




	                // The first three rows show a medal by the entry's position value instead of
	                // its number; with a tie such as 1, 1, 2, the third row gets the second-place
	                // medal. A top-three row whose position is not 1, 2 or 3 shows neither a medal
	                // nor a number.
	                if(position ==0 || position ==1 || position == 2)
	                {
		                tt1.setPadding(0, 0, 0, 4);
		            	if( o.getPlayerPosition().equals("1"))
		                	tt1.setCompoundDrawablesWithIntrinsicBounds (R.drawable.top , 0, 0, 0);
		            	else if( o.getPlayerPosition().equals("2"))
		                	tt1.setCompoundDrawablesWithIntrinsicBounds (R.drawable.second , 0, 0, 0);
		            	else if( o.getPlayerPosition().equals("3"))
		                	tt1.setCompoundDrawablesWithIntrinsicBounds (R.drawable.third , 0, 0, 0);
	                }

	                else{
		            	  if(tt1 != null) {
		                          tt1.setText(o.getPlayerPosition());
		                   }
	                }

	              if(tt2 != null){
	                	tt2.setText(o.getPlayerName());
	               }

	              if(tt3 != null){
	                	tt3.setText(o.getPlayerScore());
	                }

	              if(platform != null){
	            	  // Only the platform code "I" gets the Apple icon; every other value, an
	            	  // empty one included, gets the Android icon.
	            	  if(o.getPlayerPlatform().equals("I"))
	            	  {
	            		  platform.setImageResource(R.drawable.pt_apple);

	            	  }
	            	  else
	            	  {
	            		  platform.setImageResource(R.drawable.pt_android);
	            	  }
	              }
	              	// The flag drawable name is "cc_" plus the lowercased country code, so "US"
	              	// looks up cc_us; getIdentifier returns 0 when no such drawable exists.
	              	cc_id=resource.getIdentifier("cc_" + o.getPlayerCountry().toLowerCase(),"drawable","com.zenrarel.slotmachinechristmas");
	              	if(cc_id!=0)
	              	{
	              		try
	              		{
	              			cc.setBackgroundResource(cc_id);
	              		}
	              		catch (Exception e)
	              		{
	              			cc.setText("");
	              		}
	              	}
	              	else
	              	{
	              		cc.setText("");
	              	}
            }
            return v;
		}
    }
}
