/*
 * Runnable that labels and lays out up to four innings tabs from an innings count and an optional
 * array of names. For counts 1 to 4 it sets that many tab texts, taking each from the array when
 * an entry exists and otherwise a default such as "2ND INN". In compact layout it also gives the
 * shown tabs matching weights and hides the rest; any other count changes nothing.
 */
package com.ralberen.live.cricket;

import android.view.View;
import android.widget.TextView;

final class ScoreCardTabLabelsTask
        implements Runnable {
    final ScoreCardActivity activity;
    /**
     * Number of innings tabs to show; only the values 1 to 4 are handled.
     */
    private final int inningsCount;
    private final TextView tab1Label;
    /**
     * May be null or shorter than inningsCount; each missing entry falls back to its default
     * label.
     */
    private final String[] inningsNames;
    /**
     * When true, widths and visibility are set for each count; when false, only texts change,
     * except that count 4 makes all tabs visible either way.
     */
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
        switch (inningsCount) {
            case 1: {
                tab1Label.setText(inningsNames != null && inningsNames.length > 0 ? inningsNames[0] : "1ST INN");
                if (compactLayout) {
                    // Passes 8.0 (2 × 4) to createWeightedParams, the same total as four tabs at
                    // 2.0 each in case 4.
                    tab1Label.setLayoutParams(ScoreCardActivity.createWeightedParams(2.0F * 4F));
                    tab1Label.setVisibility(View.VISIBLE);
                    tab2Label.setVisibility(View.GONE);
                    tab3Label.setVisibility(View.GONE);
                    tab4Label.setVisibility(View.GONE);
                }
                break;
            }
            case 2: {
                if (compactLayout) {
                    // Two tabs at 4.0 (2 × 2) each, for a total of 8.0.
                    tab1Label.setLayoutParams(ScoreCardActivity.createWeightedParams(2.0F * 2.0F));
                    tab2Label.setLayoutParams(ScoreCardActivity.createWeightedParams(2.0f * 2.0F));
                    tab1Label.setVisibility(View.VISIBLE);
                    tab2Label.setVisibility(View.VISIBLE);
                    tab3Label.setVisibility(View.GONE);
                    tab4Label.setVisibility(View.GONE);
                }
                // A names array of length 1 gives tab 1 its name and tab 2 the default "2ND INN".
                tab1Label.setText(inningsNames != null && inningsNames.length > 0 ? inningsNames[0] : "1ST INN");
                tab2Label.setText(inningsNames != null && inningsNames.length > 1 ? inningsNames[1] : "2ND INN");
                break;
            }
            case 3: {
                if (compactLayout) {
                    // Three tabs at 2.66 each, for a total of 7.98, just under the 8.0 of the
                    // other cases.
                    tab1Label.setLayoutParams(ScoreCardActivity.createWeightedParams(2.66F));
                    tab2Label.setLayoutParams(ScoreCardActivity.createWeightedParams(2.66F));
                    tab3Label.setLayoutParams(ScoreCardActivity.createWeightedParams(2.66F));
                    tab1Label.setVisibility(View.VISIBLE);
                    tab2Label.setVisibility(View.VISIBLE);
                    tab3Label.setVisibility(View.VISIBLE);
                    tab4Label.setVisibility(View.GONE);
                }
                tab1Label.setText(inningsNames != null && inningsNames.length > 0 ? inningsNames[0] : "1ST INN");
                tab2Label.setText(inningsNames != null && inningsNames.length > 1 ? inningsNames[1] : "2ND INN");
                tab3Label.setText(inningsNames != null && inningsNames.length > 2 ? inningsNames[2] : "3RD INN");
                break;
            }
            case 4: {
                if (compactLayout) {
                    tab1Label.setLayoutParams(ScoreCardActivity.createWeightedParams(2.0F));
                    tab2Label.setLayoutParams(ScoreCardActivity.createWeightedParams(2.0F));
                    tab3Label.setLayoutParams(ScoreCardActivity.createWeightedParams(2.0F));
                    tab4Label.setLayoutParams(ScoreCardActivity.createWeightedParams(2.0F));
                }
                // Unlike the other cases, all four tabs are made visible outside compact layout
                // too.
                tab1Label.setVisibility(View.VISIBLE);
                tab2Label.setVisibility(View.VISIBLE);
                tab3Label.setVisibility(View.VISIBLE);
                tab4Label.setVisibility(View.VISIBLE);
                tab1Label.setText(inningsNames != null && inningsNames.length > 0 ? inningsNames[0] : "1ST INN");
                tab2Label.setText(inningsNames != null && inningsNames.length > 1 ? inningsNames[1] : "2ND INN");
                tab3Label.setText(inningsNames != null && inningsNames.length > 2 ? inningsNames[2] : "3RD INN");
                tab4Label.setText(inningsNames != null && inningsNames.length > 3 ? inningsNames[3] : "4TH INN");
                break;
            }
        }
    }
}
