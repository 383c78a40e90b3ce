/*
 * Builds the replay confirmation popup over a DailyHomeScreen by inflating its layout into the
 * screen's mainLayout, tinting it and styling its texts. The popup's yes button hides it and
 * starts GameScreen with extras asking for a replay of the daily game. The static fields keep the
 * views of the most recently built popup.
 */
package com.selvavex.trap;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.syvatec.wordsearch.R;

public class ReplayGamePopUp {
    /**
     * These point to the views of the last popup built; the click handler hides the popup through
     * exitPopUpLayout.
     */
    static RefrenceWrapper refrenceWrapper;
    static RelativeLayout exitPopUpLayout;      //relative layout object of exit confirmation screen
    static LinearLayout ad_layout;


    public static RelativeLayout createDailyReplayPopUp(final DailyHomeScreen context) {
        // Inflating into mainLayout attaches the views, so the findViewById calls below can find
        // them.
        context.getLayoutInflater().inflate(R.layout.replaygame_popup, context.mainLayout);
        refrenceWrapper = RefrenceWrapper.getRefrenceWrapper(context);
        ad_layout=(LinearLayout)context.findViewById(R.id.replay_AdFrame);
        LinearLayout ll_ad=new LinearLayout(context);
        // An empty LinearLayout is added to the ad frame; nothing else is placed in it here.
        ad_layout.addView(ll_ad);

        // Alpha 200 of 255 gives black at about 78% opacity behind the popup.
        int alpha = 200; //Sets the transparent level from 0-255(min to max)
        int red = 0;
        int blue = 0;
        int green = 0;
        int color = Color.argb(alpha, red, green, blue);
        exitPopUpLayout = (RelativeLayout) context.findViewById(R.id.exit_mainLayout);
        exitPopUpLayout.setBackgroundColor(color);
        Typeface typeFace = refrenceWrapper.getTypeface(context);
        TextView header = (TextView) context.findViewById(R.id.exitTextView);
        header.setTextColor(Color.parseColor(context.getString(R.string.popUpTextColor)));
        TextView message = (TextView) context.findViewById(R.id.wantToExit_TextView);
        message.setTextColor(Color.parseColor(context.getString(R.string.popUpTextColor)));

        final Button ok = (Button) context.findViewById(R.id.exit_yesButton);
        ok.setTypeface(typeFace);

        setOnClickListener(ok,
                 context);
        return exitPopUpLayout;
    }

    private static void setOnClickListener(final Button ok,final DailyHomeScreen context) {
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (v.getId() == R.id.exit_yesButton) {

                    // The ExitGamePopUp flag and sound run before the popup is hidden and the game
                    // screen starts.
                    ExitGamePopUp.clicked_button = true;
                    ExitGamePopUp.sounds_on_homescreen(context);

                    ReplayGamePopUp.exitPopUpLayout.setVisibility(View.INVISIBLE);
                    Intent intent = new Intent(context, GameScreen.class);
                    // GameScreen receives TYPE "daily" and STATE "replay" as string extras.
                    intent.putExtra("TYPE", "daily");
                    intent.putExtra("STATE", "replay");
                    context.startActivity(intent);
                }

            }
        });
    }
}
