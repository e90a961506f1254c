package com.ralberen.live.cricket.image;

import com.ralberen.live.cricket.MatchInfo;

import java.util.Comparator;

/**
 * Orders MatchInfo by ascending rank (the feed's "rank" value); if either side is null the pair
 * compares as equal.
 */
public final class RankComparator implements Comparator {

   @Override
   public int compare(Object lhs, Object rhs) {
      // A raw Comparator: an element that is not a MatchInfo throws ClassCastException here.
      MatchInfo li = (MatchInfo) lhs;
      MatchInfo ri = (MatchInfo) rhs;
    
      if (li != null && ri != null)
      {
         if (li.getRank() > ri.getRank()) {
            return 1;
         } else if (li.getRank() < ri.getRank()) {
            return -1;
         }
      }
      // Equal ranks return 0, so a stable sort keeps their original order.
      return 0;
   }
}
