/*
 * Shows a list of Theme objects as rows with a name, an icon and a check mark, and lets a tap add
 * or remove a theme from the ThemeHandler's selected vector, currentTrueThemeVector. getView binds
 * each row and records which theme its clickable container shows; the click listeners read that
 * record back, so a row must be bound before it can be tapped. Every change to the selection
 * redraws the check mark through setCheckBox and saves both currentTrueThemeVector and
 * currentThemeVector under the records "TRUE_THEMES" and "THEMES". Adding stops at
 * ThemeHandler.max_themes, and past that limit extraThemelayout is shown instead.
 */
package com.zenbezo.adapter;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.syvatec.wordsearch.R;
import com.selvavex.trap.GameScreen;
import com.selvavex.trap.RefrenceWrapper;
import com.selvavex.trap.SoundManager;
import com.selvavex.trap.StoreType;
import com.selvavex.trap.Theme;
import com.selvavex.trap.ThemeHandler;
import com.selvavex.trap.ThemeIcon;

import java.util.Hashtable;
import java.util.List;

public class MoreScreenAdapter extends BaseAdapter {

	protected static boolean isExit = false;
	/**
	 * Static and keyed by theme name. Each bind stores the row's check box view, so a recycled
	 * view ends up listed under its latest theme name. The theme screens clear it at destroy.
	 */
	public static Hashtable<String, View> nameViewHash = new Hashtable<String, View>();
	private Activity activity;
	
	private List<Theme> list;
	/**
	 * Keyed by each row's clickable container, so rebinding a recycled row overwrites its entry
	 * and a tap resolves to the theme last drawn in it.
	 */
	private Hashtable<View, Theme> viewthemeHash = new Hashtable<View, Theme>();
	LayoutInflater inflater;
	private Resources res;
	RefrenceWrapper refrenceWrapper;

	private int colors[];
	private Handler handler;
	
	/******
	 * this constructor receives activity and theme list
	 *******/  
	public MoreScreenAdapter(Activity activity, List<Theme> list) {

		this.activity = activity;
		this.list = list;
		// The Handler is tied to the looper of the thread that runs the constructor, and the
		// delayed runnables that hide the glow image run on that thread.
		handler =new Handler();
		refrenceWrapper = RefrenceWrapper.getRefrenceWrapper(this.activity);
		inflater = activity.getLayoutInflater();
		res = activity.getResources();
		// Holds the resource ids of "color1" to "color10" looked up by name; for example i = 1
		// stores the id of "color1" at index 0, and getIdentifier gives 0 for a name it cannot
		// find.
		colors = new int[10];
		for (int i = 1; i <= 10; i++) {
			colors[i - 1] = res.getIdentifier("color" + i, "color",
					activity.getPackageName());
		}
	}

	@Override
	public int getCount() {
		// The list is kept by reference, so changes the caller makes to it are counted here.
		return list.size();
	}

	@Override
	public Object getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Position doubles as the id, so ids shift when items are inserted or removed.
		return position;
	}

	
	public View.OnClickListener onClickListener = new View.OnClickListener() {
		
		@Override
		public void onClick(View v) {
			// Taps are ignored entirely while the screen_wait1 overlay is visible.
			if(activity.findViewById(R.id.screen_wait1).getVisibility()!=View.VISIBLE)
			{
				
				SoundManager.getInstance(activity).playSound(0);
				// This relies on getView having already stored the clicked container in
				// viewthemeHash.
				Theme theme=viewthemeHash.get(v);
				Log.e("theme name...", theme.getName());
				Log.e("theme locked...", theme.isLocked()+" ");
				
				// A locked theme never changes the selection; at most the row glows briefly.
				if(theme.isLocked())
				{
					
					if(RefrenceWrapper.asyncInProgress)
					{
						Log.e("return..", "********8");
						
					}else if(((Boolean)refrenceWrapper.storage.getRecordObject("queriedInventory"))!=null
							&& (Boolean) refrenceWrapper.storage.getRecordObject("queriedInventory"))
					{
						System.out.println("query inventory done");
						
						// The row layout is expected to have the glow image as the first child of
						// its first child; it is shown for 100 ms.
						final ImageView back=(ImageView)((ViewGroup)((ViewGroup)v).getChildAt(0)).getChildAt(0);
						back.setVisibility(View.VISIBLE);
						handler.postDelayed(new Runnable() {
							
							@Override
							public void run() {
								back.setVisibility(View.GONE);
								
							}
						}, 100);
						
					}
					
					
				}else
				{
					final ImageView back=(ImageView)((ViewGroup)((ViewGroup)v).getChildAt(0)).getChildAt(0);
					back.setVisibility(View.VISIBLE);
					handler.postDelayed(new Runnable() {
						
						@Override
						public void run() {
							back.setVisibility(View.GONE);
							
						}
					}, 100);
				
					// Removal matches by name, so the entry is found even when the vector holds a
					// different Theme object with the same name.
					if(theme.added)
					{
						boolean removed = false;
						Log.e("else..", "*****");
						for (int i = 0; i < refrenceWrapper.getThemeHandler(activity).currentTrueThemeVector.size(); i++) {
							Theme th = refrenceWrapper.
									getThemeHandler(activity).currentTrueThemeVector
									.elementAt(i);
							if(th.getName().equals(theme.getName())){
								removed = refrenceWrapper.
										getThemeHandler(activity).currentTrueThemeVector.removeElement(th);
								break;
							}
						}
						Log.e("removed....", removed+"");
						// The flag flips, the check mark is redrawn and both records are saved
						// only when an entry was actually removed; the return keeps the add path
						// from running either way.
						if(removed){
							theme.added=!theme.added;
							refrenceWrapper.getThemeHandler(activity).setCheckBox(theme,(ImageView)((RelativeLayout)v).getChildAt(1));
							refrenceWrapper.storage.addRecordStore("TRUE_THEMES",
											refrenceWrapper.getThemeHandler(activity)
											.currentTrueThemeVector);
							refrenceWrapper.storage.addRecordStore("THEMES",
									refrenceWrapper.getThemeHandler(activity).currentThemeVector);
						}
						return;
						
					}
					
					Log.e("max themes..", refrenceWrapper.getThemeHandler(activity).max_themes+"");
					Log.e("size..",refrenceWrapper.
							getThemeHandler(activity).currentTrueThemeVector.size()+"");
					// Example: with max_themes at 5 and four selected, the theme is added and the
					// size becomes 5; the next unselected theme tapped shows extraThemelayout
					// instead.
					if(ThemeHandler.max_themes>
					refrenceWrapper.getThemeHandler(activity).currentTrueThemeVector.size())
					{
						Log.e("less..", "****88");
						theme.added=!theme.added;
						
						refrenceWrapper.getThemeHandler(activity).setCheckBox(theme,(ImageView)((RelativeLayout)v).getChildAt(1));
						refrenceWrapper.getThemeHandler(activity).currentTrueThemeVector.addElement(theme);
						refrenceWrapper.storage.addRecordStore("TRUE_THEMES",
										refrenceWrapper.getThemeHandler(activity).
										currentTrueThemeVector);
						refrenceWrapper.storage.addRecordStore("THEMES",
								refrenceWrapper.getThemeHandler(activity).
								currentThemeVector);
						
					}
					else
					{
						Log.e("more..", "****88");
						activity.findViewById(R.id.extraThemelayout).setVisibility(View.VISIBLE);
					}
					
					}
			}
			
		}
	};
	/**
	 * Runs the same add and remove logic as onClickListener, but plays the glow and sound on every
	 * tap, skips the wait overlay check and does nothing at all for a locked theme.
	 */
	public View.OnClickListener onClickListener1 = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			final ImageView back=(ImageView)((ViewGroup)((ViewGroup)v).getChildAt(0)).getChildAt(0);
			back.setVisibility(View.VISIBLE);
			handler.postDelayed(new Runnable() {
				
				@Override
				public void run() {
					back.setVisibility(View.GONE);
					
				}
			}, 100);
			SoundManager.getInstance(activity).playSound(0);
			Theme theme=viewthemeHash.get(v);
			
			if(!theme.isLocked())
			{
				if(theme.added)
				{
					boolean removed = false;
					Log.e("else..", "*****");
					for (int i = 0; i < refrenceWrapper.getThemeHandler(activity).currentTrueThemeVector.size(); i++) {
						Theme th = refrenceWrapper.
								getThemeHandler(activity).currentTrueThemeVector
								.elementAt(i);
						if(th.getName().equals(theme.getName())){
							removed = refrenceWrapper.
									getThemeHandler(activity).currentTrueThemeVector.removeElement(th);
							break;
						}
					}
					Log.e("removed....", removed+"");
					if(removed){
						theme.added=!theme.added;
						refrenceWrapper.getThemeHandler(activity).setCheckBox(theme,(ImageView)((ViewGroup)v).getChildAt(1));
						refrenceWrapper.storage.addRecordStore("TRUE_THEMES",
										refrenceWrapper.getThemeHandler(activity)
										.currentTrueThemeVector);
						// Reading indexes 0 to 9 requires currentThemeVector to hold at least ten
						// themes, or elementAt throws ArrayIndexOutOfBoundsException.
						for (int i = 0; i < 10; i++) {
							Log.e("add stste..."+i, refrenceWrapper.getThemeHandler(activity).currentThemeVector
								.elementAt(i).getAddState()+"");
						}
						refrenceWrapper.storage.addRecordStore("THEMES",
								refrenceWrapper.getThemeHandler(activity).currentThemeVector);
					}
					return; 
					
				}
				
				Log.e("max themes..", refrenceWrapper.getThemeHandler(activity).max_themes+"");
				Log.e("size..",refrenceWrapper.
						getThemeHandler(activity).currentTrueThemeVector.size()+"");
				if(ThemeHandler.max_themes>
				refrenceWrapper.getThemeHandler(activity).currentTrueThemeVector.size())
				{
					Log.e("less..", "****88");
					theme.added=!theme.added;
					
					refrenceWrapper.getThemeHandler(activity).setCheckBox(theme,(ImageView)((ViewGroup)v).getChildAt(1));
					refrenceWrapper.getThemeHandler(activity).currentTrueThemeVector.addElement(theme);
					refrenceWrapper.storage.addRecordStore("TRUE_THEMES",
									refrenceWrapper.getThemeHandler(activity).
									currentTrueThemeVector);
					for (int i = 0; i < 10; i++) {
						Log.e("add stste..."+i, refrenceWrapper.getThemeHandler(activity).currentThemeVector
							.elementAt(i).getAddState()+"");
					}
					refrenceWrapper.storage.addRecordStore("THEMES",
							refrenceWrapper.getThemeHandler(activity).
							currentThemeVector);
				}
				else
				{
					Log.e("more..", "****88");
					activity.findViewById(R.id.extraThemelayout).setVisibility(View.VISIBLE);
				}
				}
			}
	};
	
	@Override
	public View getView(int position, View view, ViewGroup vg) {
		ViewHolder holder;
		// A new row is inflated only when no recycled view is offered; the holder is kept in the
		// tag so recycled rows skip the findViewById lookups.
		if (view == null) {
			view = inflater.inflate(R.layout.morethemescreencontent, null);
			holder = new ViewHolder();
			
			holder.themeName1=(TextView) view.findViewById(R.id.themeName1);
			holder.front1=(ImageView)view.findViewById(R.id.frontIcon1);
			holder.check1=(ImageView) view.findViewById(R.id.checkBox1);
			holder.themeName1.setTypeface(refrenceWrapper.getTypefaceBold(activity));
			// The check box's parent is the clickable container; the click handlers take its child
			// at index 1 as the check box.
			holder.parent1=(View) holder.check1.getParent();
			// All three store flags attach the same listener; when none is set, rows get no click
			// handler.
			if(StoreType.GOOGLE || StoreType.AMAZON)
				holder.parent1.setOnClickListener(onClickListener);
			else if(StoreType.SAMSUNG)
				holder.parent1.setOnClickListener(onClickListener);
			
			view.setTag(holder);
		} else
			holder = (ViewHolder) view.getTag();

			// Binding runs for new and recycled rows alike, so both lookup tables always point at
			// the theme now displayed.
			Theme theme=list.get(position);
			// Only one view is kept per name, the one from the latest bind.
			nameViewHash.put(theme.getName(), holder.check1);
			viewthemeHash.put(holder.parent1, theme);
			refrenceWrapper.getThemeHandler(activity).setCheckBox(theme, holder.check1);
			

			// A failure while setting the text or icon is only logged, and the row is still
			// returned.
			try {
				holder.themeName1.
					setText(theme.getDisplayName());

				holder.front1.setImageResource( ThemeIcon.getIconId(theme.getDisplayName(), res));
				
			} catch (Exception e) {
				Log.e("exception...", e+" ");
			}
		
		return view;
	}
	
	private class ViewHolder {
		TextView themeName1;
		ImageView front1;
		ImageView check1;
		
		View parent1;
	
	}
	
	/**
	 * Waits 200 ms off the UI thread, then on the UI thread clears the glow, restores the arrow,
	 * makes the row's theme current and opens GameScreen; v must be a row already bound in
	 * viewthemeHash.
	 */
	class StartNew extends Thread
	{
		View v;
		public StartNew(View v)
		{
			this.v=v;
		}
		
		@Override
		public void run() {
			try {
				Thread.sleep(200);
				activity.runOnUiThread(new Runnable() {
					
					@Override
					public void run() {
						((ImageView)v.findViewById(R.id.backglowIcon)).setVisibility(View.GONE);
						((ImageView)v.findViewById(R.id.sideArrow)).setBackgroundResource(R.drawable.arrow);
						Theme theme = viewthemeHash.get(v);
						Intent intent=new Intent(activity,GameScreen.class);
						refrenceWrapper.getThemeHandler(activity).currentThemeName=theme.getName();
						activity.startActivity(intent);
						activity.overridePendingTransition(R.anim.activity_transition, 0);
						
						// move the started theme to the front of the selected list
						refrenceWrapper.getThemeHandler(activity).
						currentTrueThemeVector.removeElement(theme);
						refrenceWrapper.getThemeHandler(activity).
						currentTrueThemeVector.insertElementAt(theme, 0);
						refrenceWrapper.storage.addRecordStore("TRUE_THEMES",
										refrenceWrapper.getThemeHandler(activity).
											currentTrueThemeVector);
					}
				});
				
			} catch (InterruptedException e) {
				
				e.printStackTrace();
			}
			
		}
		
	}

}
