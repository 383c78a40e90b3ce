/*
 * Shows a list of themes, each row with a coloured glow icon and a hidden panel of three game-type
 * buttons. Tapping a row records its theme as the selection, both here and on the select-player
 * screen, and reveals the panel. The normal button opens GameScreen for that row's theme after a
 * short delay, the friend button moves to the friend selection screen, and the random button
 * requests a Play Games real-time auto-match room and shows a waiting screen. Every path that
 * starts a game moves the chosen theme to the front of the saved theme list.
 */
package com.zenbezo.adapter;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.games.Games;
import com.google.android.gms.games.multiplayer.realtime.RoomConfig;
import com.syvatec.wordsearch.R;
import com.selvavex.trap.GameScreen;
import com.selvavex.trap.HomeScreen;
import com.selvavex.trap.MyMediaPlayer;
import com.selvavex.trap.RefrenceWrapper;
import com.selvavex.trap.SoundManager;
import com.selvavex.trap.StoreType;
import com.selvavex.trap.Theme;
import com.selvavex.trap.ThemeIcon;

import java.util.Hashtable;
import java.util.List;
import java.util.Random;

/**
 * Lists themes. Tapping a row selects its theme and shows the row's option buttons, which start a
 * normal game, friend play or random multiplayer.
 */
public class HomeListAdapter extends BaseAdapter {
    private List<Theme> list;
    private Activity activity;
    /**
     * Maps each row view to the theme it last showed; the click handlers look the theme up here by
     * view, and getView re-puts recycled views with their new theme.
     */
    private Hashtable<View,Theme> viewthemeHash=new Hashtable<View, Theme>();
    RefrenceWrapper refrenceWrapper;
    /**
     * new Handler() binds to the looper of the calling thread, so the adapter must be built on the
     * UI thread for the posted runnables to touch views. The loop resolves the colour resources
     * color1 to color10 by name, with i running 1 to 10 and storing at i-1, so colors[0] holds
     * color1.
     */
    public HomeListAdapter(Activity activity,List<Theme> list) {
    	 refrenceWrapper = RefrenceWrapper
					.getRefrenceWrapper(activity);
        this.activity=activity;
        this.list=list;
        Log.e("activity...",activity+" ");
        handler=new Handler();
        res=this.activity.getResources();
        colors=new int[10];
        for(int i=1;i<11;i++)
     	   colors[i-1]=activity.getResources().getIdentifier("color"+i, "color", activity.getPackageName());
    }
    /**
     * Posted 30 seconds after a random-play search starts. It acts only if the waiting screen is
     * still shown and no room has connected; it clears the room id, calls createDefaultRoom, then
     * schedules runnableGoToNormalMode one second later.
     */
    Runnable runnable=new Runnable() {
		
		@Override
		public void run() {
			if(activity.findViewById(R.id.waitLayout).getVisibility()==View.VISIBLE)
			{
				if(!((HomeScreen)activity).roomConnected){
					Log.e("***************", "creating default room...");
				Log.e("runnable create default room","nullifying");
				((HomeScreen)activity).mRoomId=null;
				createDefaultRoom();
				handler.postDelayed(runnableGoToNormalMode, 1000);
			}}
		}
	};
	
    /**
     * Falls back to a game with no peer if the wait is still on and no room connected. The game
     * code is the string "1", the theme index, "1", then the last byte of the theme's grid counter
     * array as decimal digits; theme index "4" with last byte 2 gives "1412", parsed to 1412.
     */
    Runnable runnableGoToNormalMode=new Runnable() {
		
		@Override
		public void run() {
			if(activity.findViewById(R.id.waitLayout).getVisibility()==View.VISIBLE)
			{
				if(!((HomeScreen)activity).roomConnected){
					Log.e("***************", "creating nrml gam paly...");
				Log.e("runnable create default room","nullifying");
				String themeName=refrenceWrapper.getThemeHandler(activity).currentThemeName;
				String themeNo=refrenceWrapper.getThemeHandler(activity).getThemeIndex(themeName);
				String variant="1"+themeNo+"1";
				byte gridIndex[]=refrenceWrapper.getGridCounterIndex(activity,themeName);
				variant+=gridIndex[gridIndex.length-1];
				refrenceWrapper.getGameMulti((HomeScreen)activity).setGame(Integer.parseInt(variant));
				refrenceWrapper.getGameMulti((HomeScreen)activity).playingWithoutPeer=true;
				refrenceWrapper.getGameMulti((HomeScreen)activity).dialogPeerNotFound.show();
			}}
		}
	};
	
	private Resources res;
	private int[] colors;
	 protected View alreadyVisibleView;
    /**
     * Set only by the row click handler; getView hides the option panel and only a row click shows
     * it, so the friend and random buttons see the theme of the last tapped row.
     */
    protected Theme themeSelected;
    protected int time;
    public Handler handler;
    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Each bind gives the glow shape a random colour from colors, so a row's colour can change
     * when it is redrawn. It also collapses the option panel, so a recycled row never shows
     * buttons opened on another row.
     */
    @Override
    public View getView(int position, View view, ViewGroup parent) {
        ViewHolder holder;
        LayoutInflater inflater=activity.getLayoutInflater();
       if(view==null){
            view=inflater.inflate(R.layout.homescreencontent, null);
            holder=new ViewHolder();
           holder.themeName=(TextView)view.findViewById(R.id.themeName);
           holder.back=(ImageView)view.findViewById(R.id.backglowIcon);
           holder.front=(ImageView)view.findViewById(R.id.frontIcon);
          holder.arrow=(ImageView)view.findViewById(R.id.sideArrow);
          holder.normal=(Button)view.findViewById(R.id.normal);
          holder.classicHeader=(TextView)view.findViewById(R.id.textClassicHeader);
          holder.challengeHeader=(TextView)view.findViewById(R.id.textChallengeHeader);
          holder.friend=(Button)view.findViewById(R.id.time);
          holder.random=(Button)view.findViewById(R.id.random);
          ((View)holder.random.getParent()).setVisibility(View.VISIBLE);
            
            holder.themeName.setTypeface(refrenceWrapper.getTypeface(activity));
            holder.classicHeader.setTypeface(refrenceWrapper.getTypeface(activity));
            holder.challengeHeader.setTypeface(refrenceWrapper.getTypeface(activity));
            holder.normal.setTypeface(refrenceWrapper.getTypeface(activity));
            holder.friend.setTypeface(refrenceWrapper.getTypeface(activity));
            holder.random.setTypeface(refrenceWrapper.getTypeface(activity));
            holder.normal.setOnClickListener(onMultiPlayerOptionsClickListener);
            holder.random.setOnClickListener(onMultiPlayerOptionsClickListener);
            holder.friend.setOnClickListener(onMultiPlayerOptionsClickListener);
            view.setTag(holder);
            view.setOnClickListener(onClickListener);
        } 
        else {
            holder=(ViewHolder)view.getTag();
        }
       // The cast requires the glow image's background to be a GradientDrawable; setColor then
       // changes that shared shape directly.
       GradientDrawable bgShape = (GradientDrawable) holder.back.getBackground();
       bgShape.setColor(res.getColor(colors[new Random().nextInt(colors.length)]));
       holder.arrow.setImageResource(R.drawable.arrow_selector);
       view.findViewById(R.id.choosegameTypeLayout).setVisibility(View.GONE);
        Theme theme=list.get(position);
        if(theme!=null){
        	// Re-putting a recycled view overwrites its old mapping, keeping the handlers' lookup
        	// in step with the theme the row now shows.
        	viewthemeHash.put(view, theme);
        }
    
    if(theme!=null && holder!=null && theme.getName()!=null){
    	holder.themeName.setText(theme.getDisplayName());
    }
    
       if(theme.getName()!=null){
    	   holder.front.setImageResource(ThemeIcon.getIconId(theme.getDisplayName(),res));
       }
        return view;
    }
    /**
     * Only when the Google store flag is set, this configures a builder for a room with one
     * auto-matched opponent, variant 1 and the HomeScreen as listener.
     */
    public void createDefaultRoom()
	{
    	if(StoreType.GOOGLE){
		// auto-match criteria for one random opponent
		Bundle autoMatchCriteria = RoomConfig.createAutoMatchCriteria(1, 1, 0);
		
		// build the room config:
		RoomConfig.Builder defaultrtmConfigBuilder =RoomConfig.builder((HomeScreen) activity);
		defaultrtmConfigBuilder.setMessageReceivedListener((HomeScreen)activity);
		defaultrtmConfigBuilder.setRoomStatusUpdateListener((HomeScreen)activity);
		defaultrtmConfigBuilder.setVariant(1);
		defaultrtmConfigBuilder.setAutoMatchCriteria(autoMatchCriteria);
    	}
   
	}
    public View.OnClickListener onClickListener=new View.OnClickListener(){

        @Override
        public void onClick(View view) {
 	       // The tap is ignored while exiting, or while the wait, friend selection, game or
 	       // multiplayer finish screen is visible.
 	       if(!HomeScreen.isExit && activity.findViewById(R.id.waitLayout).getVisibility()!=View.VISIBLE && activity.findViewById(R.id.selectFriendLayout).getVisibility()!=View.VISIBLE && activity.findViewById(R.id.gameScreen).getVisibility()!=View.VISIBLE && activity.findViewById(R.id.mainLayoutFinishMulti).getVisibility()!=View.VISIBLE){
        	Log.e(viewthemeHash.get(view).getName()+"","theme selected..");
       	SoundManager.getInstance(activity).playSound(0);
          // The glow shows for 100 ms.
          final ImageView back=(ImageView) view.findViewById(R.id.backglowIcon);
          back.setVisibility(View.VISIBLE);
          // The theme is stored here and on the select-player screen before the panel appears, so
          // any option button pressed next has a theme to use.
          themeSelected=viewthemeHash.get(view);
          refrenceWrapper.getSelectPlayerScreen().theme=themeSelected;
          view.findViewById(R.id.choosegameTypeLayout).setVisibility(View.VISIBLE);
          Log.e("activity...",activity+" ");
        	handler.postDelayed(new Runnable() {
				
				@Override
				public void run() {
					back.setVisibility(View.GONE);
				}
			}, 100);
        }
        }
    };
    /**
     * Sleeps 100 ms off the UI thread, then on the UI thread launches GameScreen for the theme
     * mapped to row. row must be a row view registered in viewthemeHash.
     */
    class StartNew extends Thread{
    	View row;
    	
    	public StartNew(View row){
    		
    		this.row=row;
    	}
    	@Override
    	public void run(){
    		try {
    			// Sleeping on this worker thread lets the glow stay visible for 100 ms without
    			// blocking the UI; the view and activity work then goes back to the UI thread
    			// through runOnUiThread.
    			sleep(100);
    			Log.e("activity...",activity+" ");
				activity.runOnUiThread(new Runnable() {
					
					@Override
					public void run() {
						
						((ImageView) row.findViewById(R.id.backglowIcon)).setVisibility(View.GONE);
						  Theme theme=viewthemeHash.get(row);
				        	Intent intent=new Intent(activity, GameScreen.class);

				            // The current theme name is set before GameScreen starts. Afterwards
				            // remove then add(0) moves the theme to the front without duplicating
				            // it, and the reordered vector is saved under TRUE_THEMES; the friend
				            // and random paths repeat this same move.
				            refrenceWrapper.getThemeHandler(activity).currentThemeName= theme.getName();
				        	// The request code GET_INVITATION_ID_IFANY (155) comes back with the
				        	// activity result, so the result of this launch can be told apart from
				        	// others.
				        	activity.startActivityForResult(intent, GET_INVITATION_ID_IFANY);
				            activity.overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
				            refrenceWrapper.getThemeHandler(activity).currentTrueThemeVector.remove(theme);
				    		refrenceWrapper.getThemeHandler(activity).currentTrueThemeVector.add(0, theme);
				    		refrenceWrapper.storage.addRecordStore("TRUE_THEMES",refrenceWrapper.getThemeHandler(activity).currentTrueThemeVector);
					
					}
				});
    			
			} catch (InterruptedException e) {
				// If the sleep is interrupted, the runnable is never posted, so the glow stays on
				// and no game opens.
				e.printStackTrace();
			}
    		
    	}
    }
    public static final int GET_INVITATION_ID_IFANY=155;
    public View.OnClickListener onMultiPlayerOptionsClickListener=new View.OnClickListener() {
		
		@Override
		public void onClick(View v) {
			
			// Pending random-play timers are cancelled, and the wait text and roomConnected are
			// reset, before the screen guard runs, so even an ignored tap clears them.
			handler.removeCallbacks(runnable);
			handler.removeCallbacks(runnableGoToNormalMode);
			((TextView)activity.findViewById(R.id.waitText)).setText(res.getString(R.string.waitingforopponent));
			((HomeScreen)activity).roomConnected=false;
			if(!HomeScreen.isExit && activity.findViewById(R.id.waitLayout).getVisibility()!=View.VISIBLE && activity.findViewById(R.id.selectFriendLayout).getVisibility()!=View.VISIBLE && activity.findViewById(R.id.gameScreen).getVisibility()!=View.VISIBLE && activity.findViewById(R.id.mainLayoutFinishMulti).getVisibility()!=View.VISIBLE)
			{	SoundManager.getInstance(activity).playSound(0);
			// Walks four parents up from the button to reach the row view that viewthemeHash maps;
			// this depends on how deeply the buttons are nested in homescreencontent.
			ViewGroup parent=(ViewGroup) v.getParent().getParent().getParent().getParent();
				if(v.getId()==R.id.normal){
					new StartNew(parent).start();
		    		}
				else if(v.getId()==R.id.time){
					// Friend play needs a signed-in player and an internet connection; when signed
					// out the tap does nothing, and when offline only a toast is shown.
					if(((HomeScreen)activity).signedIn){
						if(!refrenceWrapper.internetConnected(activity)){
							Toast.makeText(activity, "No Internet Connection!",Toast.LENGTH_LONG).show();
						}
						else{
							HomeScreen.typeOfMultiPlay=HomeScreen.FRIENDPLAY;
							refrenceWrapper.getThemeHandler(activity).currentThemeName=themeSelected.getName();
							refrenceWrapper.getGameMulti((HomeScreen)activity).reset();
							refrenceWrapper.getSelectPlayerScreen().reset(activity);
		    				((HomeScreen)activity).switchToScreen(R.id.selectFriendLayout, true);
							// If people have loaded but no friends came back, a spinner shows
							// while connected and countImg restarts at 0; when not connected the
							// spinner is hidden and a toast says no people are visible.
							if(((HomeScreen)activity).onpeopleloaded && (((HomeScreen)activity).mFriends==null || ((HomeScreen)activity).mFriends.size()==0)){
								activity.findViewById(R.id.progressSelectFriend).setVisibility(View.VISIBLE);
								if(((HomeScreen)activity).connected){
									
									((HomeScreen)activity).countImg=0;
								}
								else{
									Log.e("..."+((HomeScreen)activity).connected,"connected");
									activity.findViewById(R.id.progressSelectFriend).setVisibility(View.GONE);
									Toast.makeText(activity, "No people visible", Toast.LENGTH_LONG).show();
								}
							}
							refrenceWrapper.getThemeHandler(activity).currentTrueThemeVector.remove(themeSelected);
							refrenceWrapper.getThemeHandler(activity).currentTrueThemeVector.add(0, themeSelected);
							refrenceWrapper.storage.addRecordStore("TRUE_THEMES",refrenceWrapper.getThemeHandler(activity).currentTrueThemeVector);
					
						}
					}
					
				}
				else{
				if(((HomeScreen)activity).signedIn){
					if(!refrenceWrapper.internetConnected(activity)){
						Toast.makeText(activity, "No Internet Connection!",Toast.LENGTH_LONG).show();
					}
					else{
					HomeScreen.typeOfMultiPlay=HomeScreen.RANDOMPLAY;
					((HomeScreen)activity).mythemeIndex=-1;
					time=0;
					refrenceWrapper.getGameMulti((HomeScreen)activity).reset();
					activity.findViewById(R.id.startNowLayout).setVisibility(View.GONE);
					
				    Bundle autoMatchCriteria = RoomConfig.createAutoMatchCriteria(1, 1, 0);
                    
                    // build the room config:
                    RoomConfig.Builder rtmConfigBuilder =RoomConfig.builder((HomeScreen) activity);
                    rtmConfigBuilder.setMessageReceivedListener((HomeScreen)activity);
                    rtmConfigBuilder.setRoomStatusUpdateListener((HomeScreen)activity);
                    
                    refrenceWrapper.getThemeHandler(activity).currentThemeName=themeSelected.getName();
                    String themeIndex=refrenceWrapper.getThemeHandler(activity).getThemeIndex(themeSelected.getName());
                    // The variant is "1", the theme index, then "1"; index "7" gives 171.
                    // Integer.valueOf throws NumberFormatException if the index is not numeric,
                    // and HomeScreen keeps the same string.
                    int variant=Integer.valueOf("1"+themeIndex+"1");
                    ((HomeScreen)activity).variant="1"+themeIndex+"1";
                    Log.e("variant at sender side...", String.valueOf(variant));
					rtmConfigBuilder.setVariant(variant);
					rtmConfigBuilder.setAutoMatchCriteria(autoMatchCriteria);
					// The request goes out through HomeScreen's API client; room and message
					// updates come back to the HomeScreen listeners set above.
					Games.RealTimeMultiplayer.create(((HomeScreen)activity).getApiClient(), rtmConfigBuilder.build());
                ((HomeScreen)activity).keepScreenOn();
					refrenceWrapper.getThemeHandler(activity).currentTrueThemeVector.remove(themeSelected);
					refrenceWrapper.getThemeHandler(activity).currentTrueThemeVector.add(0, themeSelected);
					refrenceWrapper.storage.addRecordStore("TRUE_THEMES",refrenceWrapper.getThemeHandler(activity).currentTrueThemeVector);
			
					((ImageView)activity.findViewById(R.id.peerImg)).setImageResource(R.drawable.default_pic);
					((ImageView)activity.findViewById(R.id.player2Img)).setImageResource(R.drawable.default_pic);
					((ImageView)activity.findViewById(R.id.peerDetailImg)).setImageResource(R.drawable.default_pic);
	        		((HomeScreen)activity).switchToScreen(R.id.waitLayout, true);
	        		// The waiting music plays only when sound is enabled.
	        		if(SoundManager.getInstance(activity).getSoundStatus(activity)){
	        			MyMediaPlayer.getMediaplayerWaiting(activity).startMediaPlayer1();
	        		}
					// Arms the 30-second fallback in runnable; the next option tap cancels it at
					// the top of this listener.
					handler.postDelayed(runnable, 30000);
				}
			
				}
				
			}
			}
		}
	};
	
	/**
	 * Holds a row's subviews, found once when the row is inflated, so rebinding a recycled row
	 * skips the findViewById lookups.
	 */
	private class ViewHolder{
        TextView themeName;
        TextView classicHeader;
        TextView challengeHeader;
        
        ImageView back;
        ImageView front;
        ImageView arrow;
        Button normal;
        Button random;
        Button friend;
        
    }

}
