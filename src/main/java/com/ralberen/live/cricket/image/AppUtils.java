/*
 * Static helpers for lenient number parsing, turning a news link into a match-page address,
 * reading JSON text values, and storing small flags in the private "pref" shared preferences.
 */
package com.ralberen.live.cricket.image;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.ralberen.live.cricket.model.NewsItem;

import org.json.JSONException;
import org.json.JSONObject;

public final class AppUtils {
  
  /**
   * Returns 0 when the string is null, blank or not an integer; whitespace is trimmed first, so "
   * 42 " gives 42.
   */
  public static int parseIntSafe(String str)
  {
     int val = 0;
     try {
        val = Integer.parseInt(str.trim());
     } catch (Exception e) {
        // Nothing to do
     }
     return val;
   }
        
  public static String buildMatchUrl(NewsItem item) {
      String rvalue = item.getLink();
      try {
         int p = rvalue.indexOf(".html"); 
         // The id is the text between the last slash and ".html", so a link ending "/123.html"
         // gives "123"; if ".html" is absent or the id is not numeric, the exception leaves the
         // original link as the result.
         String aid = rvalue.substring(rvalue.lastIndexOf("/") + 1 , p);
         int id = Integer.parseInt(aid.trim());
         rvalue = "http://m.espncricinfo.com/s/showPage.do?siteId=76380&pageId=MatchCenter&matchId=" + id;
      } catch (Exception e) {
         // keep the original link
      }
      return rvalue;
   }
  
  public static void setDialogId(Context ctx, int id) {
      ctx.getSharedPreferences("pref", Context.MODE_PRIVATE).edit().putInt("dialog_id", id).commit();
   }

  public static int getDialogId(Context ctx) {
      return ctx.getSharedPreferences("pref", Context.MODE_PRIVATE).getInt("dialog_id", -1);
   }
  
 /**
  * Returns the string under the "$t" key, or null when that key is missing or its value cannot be
  * read as a string.
  */
 public static String getTextValue(JSONObject obj)
   {
      String ret = null;
      if (obj.has("$t"))
       {
        try {
            ret = obj.getString("$t");
         } catch (JSONException e) {
            e.printStackTrace();
         }
      return ret;
       }
      return ret;
   }
  
  public static boolean setTextIfTextView(View view, String text)
  {
    if (view instanceof TextView) {
        ((TextView) view).setText(text);
        return true;
    }
    return false;
  }

  public static long parseLongSafe(String str) {
      long val = 0;
     try {
        val = Long.parseLong(str.trim());
     } catch (Exception e) {
        e.printStackTrace();
     }
     return val;
  }

  public static void setExtraPlayerAd(Context ctx, boolean yes) {
      ctx.getSharedPreferences("pref", Context.MODE_PRIVATE).edit()
            .putBoolean("extraPlayerAd", yes).commit();
   }
}
