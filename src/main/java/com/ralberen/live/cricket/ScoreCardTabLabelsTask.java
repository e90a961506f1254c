package com.ralberen.live.cricket;

import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.TextView;

/**
 * Labels and lays out the innings tabs for the number of innings played, on the UI thread.
 */
final class ScoreCardTabLabelsTask
        implements Runnable {
    final ScoreCardActivity activity;
    private final int inningsCount;
    private final TextView tab1Label;
    private final String[] inningsNames;
    private final boolean compactLayout;
    private final TextView tab2Label;
    private final TextView tab3Label;
    private final TextView tab4Label;

    ScoreCardTabLabelsTask(final ScoreCardActivity activity,
                           final int inningsCount,
                           final TextView tab1Label,
                           final String[] inningsNames,
                           final boolean compactLayout,
                           final TextView tab2Label,
                           final TextView tab3Label,
                           final TextView tab4Label) {
        this.activity = activity;
        this.inningsCount = inningsCount;
        this.tab1Label = tab1Label;
        this.inningsNames = inningsNames;
        this.compactLayout = compactLayout;
        this.tab2Label = tab2Label;
        this.tab3Label = tab3Label;
        this.tab4Label = tab4Label;
    }

    @Override
    public final void run() {
        // Any count outside 1 to 4 leaves the tabs untouched.
        switch (inningsCount) {
            case 1: {
                TextView textView = tab1Label;
                // Falls back to a default label when no name is given for this innings; the same
                // rule applies to every tab below.
                String str = inningsNames != null && inningsNames.length > 0 ? inningsNames[0] : "1ST INN";
                textView.setText(str);
                // In the compact layout the visible tabs share the row by weight and the unused
                // tabs are hidden; outside it, layout and visibility stay as they are.
                if (compactLayout) {
                    TextView textView1 = tab1Label;
                    // One tab gets weight 8, the whole row to itself.
                    LayoutParams layoutParams = ScoreCardActivity.createWeightedParams(2.0F * 4F);
                    textView1.setLayoutParams(layoutParams);
                    tab1Label.setVisibility(View.VISIBLE);
                    tab2Label.setVisibility(View.GONE);
                    tab3Label.setVisibility(View.GONE);
                    tab4Label.setVisibility(View.GONE);
                }
                break;
            }
            case 2: {
                if (compactLayout) {
                    TextView textView2 = tab1Label;
                    // Two tabs at weight 4 each split the row evenly, 8 in total.
                    LayoutParams layoutParams1 = ScoreCardActivity.createWeightedParams(2.0F * 2.0F);
                    textView2.setLayoutParams(layoutParams1);
                    TextView textView3 = tab2Label;
                    LayoutParams layoutParams2 = ScoreCardActivity.createWeightedParams(2.0f * 2.0F);
                    textView3.setLayoutParams(layoutParams2);
                    tab1Label.setVisibility(View.VISIBLE);
                    tab2Label.setVisibility(View.VISIBLE);
                    tab3Label.setVisibility(View.GONE);
                    tab4Label.setVisibility(View.GONE);
                }
                TextView textView4 = tab1Label;
                String str1 = inningsNames != null && inningsNames.length > 0 ? inningsNames[0] : "1ST INN";
                textView4.setText(str1);
                TextView textView5 = tab2Label;
                String str2 = inningsNames != null && inningsNames.length > 1 ? inningsNames[1] : "2ND INN";
                textView5.setText(str2);
                break;
            }
            case 3: {
                if (compactLayout) {
                    TextView textView6 = tab1Label;
                    // Three tabs at 2.66 each give about 8 in total, close to the other cases.
                    LayoutParams layoutParams3 = ScoreCardActivity.createWeightedParams(2.66F);
                    textView6.setLayoutParams(layoutParams3);
                    TextView textView7 = tab2Label;
                    LayoutParams layoutParams4 = ScoreCardActivity.createWeightedParams(2.66F);
                    textView7.setLayoutParams(layoutParams4);
                    TextView textView8 = tab3Label;
                    LayoutParams layoutParams5 = ScoreCardActivity.createWeightedParams(2.66F);
                    textView8.setLayoutParams(layoutParams5);
                    tab1Label.setVisibility(View.VISIBLE);
                    tab2Label.setVisibility(View.VISIBLE);
                    tab3Label.setVisibility(View.VISIBLE);
                    tab4Label.setVisibility(View.GONE);
                }
                TextView textView9 = tab1Label;
                String str3 = inningsNames != null && inningsNames.length > 0 ? inningsNames[0] : "1ST INN";
                textView9.setText(str3);
                TextView textView10 = tab2Label;
                String str4 = inningsNames != null && inningsNames.length > 1 ? inningsNames[1] : "2ND INN";
                textView10.setText(str4);
                TextView textView11 = tab3Label;
                String str5 = inningsNames != null && inningsNames.length > 2 ? inningsNames[2] : "3RD INN";
                textView11.setText(str5);
                break;
            }
            case 4: {
                if (compactLayout) {
                    TextView textView12 = tab1Label;
                    // Four tabs at weight 2 each make 8 in total.
                    LayoutParams layoutParams6 = ScoreCardActivity.createWeightedParams(2.0F);
                    textView12.setLayoutParams(layoutParams6);
                    TextView textView13 = tab2Label;
                    LayoutParams layoutParams7 = ScoreCardActivity.createWeightedParams(2.0F);
                    textView13.setLayoutParams(layoutParams7);
                    TextView textView14 = tab3Label;
                    LayoutParams layoutParams8 = ScoreCardActivity.createWeightedParams(2.0F);
                    textView14.setLayoutParams(layoutParams8);
                    TextView textView15 = tab4Label;
                    LayoutParams layoutParams9 = ScoreCardActivity.createWeightedParams(2.0F);
                    textView15.setLayoutParams(layoutParams9);
                }
                // With four innings all tabs are shown in every layout, not only the compact one.
                tab1Label.setVisibility(View.VISIBLE);
                tab2Label.setVisibility(View.VISIBLE);
                tab3Label.setVisibility(View.VISIBLE);
                tab4Label.setVisibility(View.VISIBLE);
                TextView textView16 = tab1Label;
                String str6 = inningsNames != null && inningsNames.length > 0 ? inningsNames[0] : "1ST INN";
                textView16.setText(str6);
                TextView textView17 = tab2Label;
                String str7 = inningsNames != null && inningsNames.length > 1 ? inningsNames[1] : "2ND INN";
                textView17.setText(str7);
                TextView textView18 = tab3Label;
                String str8 = inningsNames != null && inningsNames.length > 2 ? inningsNames[2] : "3RD INN";
                textView18.setText(str8);
                TextView textView19 = tab4Label;
                String str9 = inningsNames != null && inningsNames.length > 3 ? inningsNames[3] : "4TH INN";
                textView19.setText(str9);
                break;
            }
        }
    }
}
