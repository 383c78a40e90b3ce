/*
 * Binds a list of Google circle friends to rows that show a name and a stored profile picture,
 * each with a button that picks that friend as the opponent. getView gives each row a view id of
 * its position plus 1000, and the click listener reads that id back from the button's parent to
 * find the friend. A click replaces the contents of the four static lists and the static url with
 * that one friend's details, then starts the waiting screen on the select-player screen.
 */
package com.zenbezo.adapter;

import android.app.Activity;
import android.graphics.Bitmap;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.syvatec.wordsearch.R;
import com.selvavex.trap.RefrenceWrapper;
import com.selvavex.trap.SoundManager;
import com.zenbezo.DTO.GoogleCircleFriend;

import java.util.ArrayList;

public class ChooseFriendAdapter extends BaseAdapter {
	 public ArrayList<GoogleCircleFriend> list;
	  public  ArrayList<GoogleCircleFriend> listFull;
	    private Activity activity;
	    private RefrenceWrapper refrenceWrapper;
	    /**
	     * mFriends is stored by reference, so later changes to that list show up here. Building an
	     * adapter also replaces all four static selection lists with new empty ones, which drops
	     * any selection held by an earlier instance.
	     */
	    public ChooseFriendAdapter(Activity activity,ArrayList<GoogleCircleFriend> mFriends) {
	    	
	        this.activity=activity;
	        list=mFriends;
	        frndsSelected=new ArrayList<String>();
	        frndsName=new ArrayList<String>();
	        frndsLocation=new ArrayList<String>();
	        frndsAge=new ArrayList<Integer>();
	        refrenceWrapper=RefrenceWrapper.getRefrenceWrapper(activity);
	    }
	    /**
	     * These are static so that code outside the adapter can read the chosen friend; after a
	     * click each list holds just that friend's single entry, because onClick clears the lists
	     * before adding.
	     */
	    public static ArrayList<String> frndsSelected;
	    public static ArrayList<String> frndsName;
	    public static ArrayList<Integer> frndsAge;
	    public static ArrayList<String> frndsLocation;
	    public static String url;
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
	   
		@Override
	    public View getView(final int position, View view, ViewGroup parent) {
	        ViewHolder holder;
	        LayoutInflater inflater=activity.getLayoutInflater();
	        // The holder, typeface and click listener are set up only when a row is freshly
	        // inflated; recycled rows keep them and only their data is rebound below.
	        if(view==null){
	            view=inflater.inflate(R.layout.friendinfolayout, null);
	            holder=new ViewHolder();
	           holder.frndImg=(ImageView)view.findViewById(R.id.img);
	           holder.frndName=(TextView)view.findViewById(R.id.name);
	           holder.chk=(Button)view.findViewById(R.id.check);
	           holder.frndName.setTypeface(refrenceWrapper.getTypeface(activity));
	            view.setTag(holder);
	            holder.chk.setOnClickListener(onClickListener);
	        }
	        else {
	            holder=(ViewHolder)view.getTag();
	        }
	        // Row ids are the list position offset by 1000
	        view.setId(position+1000);
	    if(list.get(position).getName()!=null){
	    	holder.frndName.setText(list.get(position).getName());
	    }
	    if(list.get(position).getName()!=null){
	    	holder.frndName.setText(list.get(position).getName());
	    }
	   
	    // The placeholder background goes on first; the image is a picture saved on external
	    // storage under the friend's id, with default_pic used when none is found.
	    holder.frndImg.setBackgroundResource(R.drawable.profile);
	    Bitmap bm;
	    bm= refrenceWrapper.getImageDownloader().getImageFromExternalStorage(list.get(position).getId(),activity);
	    if(bm!=null){
	    	holder.frndImg.setImageBitmap(bm);
	    }
	    else{
	    	holder.frndImg.setImageResource(R.drawable.default_pic);
	    }
	        return view;
	    }
	   
	    private class ViewHolder{
	        TextView frndName;
	    	ImageView frndImg;
	    	Button chk;
        
	    }
	   public View.OnClickListener onClickListener=new View.OnClickListener() {
		
		@Override
		public void onClick(View v) {
			// Clicks are ignored while the waiting layout or the game screen is visible, so no
			// second pick can happen once a match is pending or running.
			if(activity.findViewById(R.id.waitLayout).getVisibility()!=View.VISIBLE && activity.findViewById(R.id.gameScreen).getVisibility()!=View.VISIBLE){
			
			SoundManager.getInstance(activity).playSound(0);
			// This relies on the button's direct parent being the row view that getView gave an
			// id; for the row at position 3 the id is 1003, and id-1000 gives index 3.
			int id=(((ViewGroup)v.getParent()).getId());
    		Log.e("frnds selcetd size...",frndsSelected.size()+" ");
    		   frndsSelected.clear();
       		  frndsLocation.clear();
       		  frndsAge.clear();
       		  frndsName.clear();
    		   frndsSelected.add(list.get(id-1000).getId());
    		   frndsLocation.add(list.get(id-1000).getLocation());
    		   frndsAge.add(list.get(id-1000).getAge());
    		   frndsName.add(list.get(id-1000).getName());
    		   url=list.get(id-1000).getUrl();
    		   
    	   refrenceWrapper.getSelectPlayerScreen().startWaitingUi();
	}
			
	
	}
};
}
