/*
 * Turns a tap on a list row into the activity that should handle it and holds the category tables.
 * openItem checks which adapter backs the list: channel rows go to the video player, to a link
 * chooser or to the flash player, and category rows go to CategoryActivity. The two static arrays
 * pair a one-character code with a display name by index. unscramble turns a hex string into text.
 */
package com.ralberen.livetv;

import android.content.Context;
import android.content.Intent;
import android.widget.Adapter;
import android.widget.AdapterView;

import com.ralberen.live.cricket.VideoViewDemo;
import com.ralberen.livetv.adapter.CategoryAdapter;
import com.ralberen.livetv.adapter.NamedLink;

import java.util.ArrayList;

/**
 * Helper functions for Data Loading and Click Listeners
 *
 */
public final class ItemClickHelper {

    /**
     * Categories
     */
    public static final String[] categoryCodes;
    static {
          // Must stay index-aligned with categoryNames, one code a category. Both arrays hold 29
          // entries.
          categoryCodes = new String[] {"v", "8", "d", "s", "c", "r", "h", "t", "u", "m", "k", "i", "a", "p", "j", "o", "e", "q", "g", "n", "z", "f", "l", "w", "7", "1", "2", "3", "9"};
    }

    /**
     * Display names read by the same index as categoryCodes, so adding a name needs a code at the
     * matching position.
     */
    public static final String[] categoryNames;
    static {
        categoryNames = new String[] {"Movies", "HD Channels", "Music", "News", "Kids", "Sports", "Hindi", "Tamil", "Telugu", "Malayalam", "Kannada", "Marathi", "Bengali", "Punjabi", "Bhojpuri", "Oriya", "English", "Urdu", "Gujarati", "Knowledge", "Business", "Fashion", "Life Style", "International", "Devotional", "BollyWood Movies", "Hollywood Movies", "Miami TV", "Others"};
    }

    /**
     * Unscrambles Data
     *
     * @param text  Sample data
     * @return  Unscrambled Data
     */
    public static String unscramble(String text) {
        String text1 = "";
        int i = 0;
        // Each pair of hex digits becomes one char. Even-numbered chars are appended and
        // odd-numbered ones prepended: "41424344" gives A, BA, BAC, DBAC.
        for (int j = 0; j < text.length(); j += 2) {
        	String sub = "";
            sub += text.charAt(j);
            // An odd-length input makes charAt(j + 1) throw StringIndexOutOfBoundsException, and a
            // non-hex pair makes parseInt throw NumberFormatException.
            sub += text.charAt(j + 1);
            int k = Integer.parseInt(sub, 16);
            char char1 = (char) k;
            if (i % 2 == 0)
                text1 += char1;
            else
                text1 = char1 + text1;
            i++;
        }

        return text1;
    }

    /**
     * Opens item of given index
     *
     * @param index   Position of item
     * @param showAd  Should Player show AD
     */
    public static void openItem(AdapterView adapterView, int index, Context context, boolean showAd) {
        try {
            Adapter adapter = adapterView.getAdapter();
            Intent intent;
            if (adapter instanceof ChannelAdapter) {
                ChannelAdapter channelAdapter = (ChannelAdapter) adapter;
                Channel channel = channelAdapter.getChannel(index);
                if (!channelAdapter.isFlashMode()) {
                    ArrayList links = channel.getLinks();
                    // One link plays directly; the ad flag is set only when the caller allows ads
                    // and the channel has an ad. With zero links nothing starts.
                    if (links.size() == 1) {
                        String link = ((NamedLink) links.get(0)).getLink().trim();
                        intent = new Intent();
                        intent.setClass(context, VideoViewDemo.class);
                        intent.putExtra("tv_path", link);
                        intent.putExtra("isShowAd", showAd && channel.hasAd());
                        context.startActivity(intent);
                    } else if (links.size() > 0) {
                        intent = new Intent();
                        intent.setClass(context, MediaIntermediateScreen.class);
                        // With several links the whole channel is passed so the intermediate
                        // screen can list them.
                        intent.putExtra("data", channel);
                        context.startActivity(intent);
                    }
                } else {
                    intent = new Intent();
                    intent.setClass(context, FlashPlayer.class);
                    // Flash channels always use the first link, untrimmed, and never pass the ad
                    // flag.
                    intent.putExtra("match_name", ((NamedLink) channel.getLinks().get(0)).getLink());
                    context.startActivity(intent);
                }
            } else if (adapter instanceof CategoryAdapter) {
                CategoryAdapter categoryAdapter = (CategoryAdapter) adapter;
                intent = new Intent();
                intent.setClass(context, CategoryActivity.class);
                intent.putExtra("category_contents", categoryAdapter.getCategory(index));
                intent.putExtra("isShowAd", showAd);
                context.startActivity(intent);
            }
        } catch (Exception e) {

        }
    }
}
