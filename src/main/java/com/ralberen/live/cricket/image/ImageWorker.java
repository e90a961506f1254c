/*
 * Loads bitmaps for queued requests on one thread, newest first, and hands each result to its
 * request and to the adapter's shared cache. The budget starts at five, each enqueue gives back
 * one up to five, and each loop pass spends one. A worker can therefore stop with requests still
 * queued. Once stopped it refuses new requests, and the caller starts another worker.
 */
package com.ralberen.live.cricket.image;

import android.graphics.Bitmap;

import com.ralberen.live.cricket.NetworkCache;

import java.util.Stack;

public final class ImageWorker extends Thread {
  
   private Stack queue;
   private int budget;
   private volatile boolean forceReload;
   private boolean finished;
  
   public ImageWorker(ImageRequest request , boolean forceReload)
   {
      this.queue  = new Stack();
      this.queue.add(request);
      this.budget = 5;
      this.forceReload = forceReload;
   }
  
   public final synchronized boolean enqueue(ImageRequest request , boolean forceReload)
   {
      // A worker whose loop has already ended takes no request; the caller starts a new one.
      if (finished) {
         return false;
      }
      // One flag covers the whole worker, so the latest enqueue's choice applies to every request
      // still waiting.
      this.forceReload = forceReload;
      try {
         if (queue != null) {
           // Once more than fifteen requests are waiting they are all dropped, and only requests
           // made after that are served.
           if (queue.size() > 15) {
               queue.clear();
           }
           queue.add(request); 
         }            
      } catch (Exception e) {
         e.printStackTrace();
      }
     
      if (budget < 5) {
         budget ++;
      }
      return true;
   }
  
   /**
    * Checked under the same lock as enqueue, so a request is either seen here or refused.
    */
   private synchronized boolean hasWork()
   {
      finished = queue == null || queue.isEmpty() || budget <= 0;
      return !finished;
   }

   public final void run()
   {
      while (hasWork()) {
         try {
            ImageRequest request = (ImageRequest) queue.pop(); 
            Bitmap bmp = NetworkCache.loadScaledBitmap(request.getContext(), request.getUrl(), forceReload, request.getWidth(), request.getHeight());
            if (request != null)
           {
                request.onImageLoaded(bmp, request.getUrl());
                VideoListAdapter.cacheBitmap(request.getCacheKey(), bmp);
           }
         } catch (Exception e)
         {
            e.printStackTrace();
         }
         synchronized (this) {
            budget --;
         }
      }
   }
}
