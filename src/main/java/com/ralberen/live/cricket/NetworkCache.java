/*
 * Fetches the bytes for a URL through a file cache keyed by the URL's hashCode, falling back to an
 * HTTP GET when no readable cached file exists and the device reports a connection.
 * readCachedBytes is the shared path: it finds the cache file (external storage when mounted,
 * otherwise the internal cache directory), returns its contents, or calls fetchAndCacheEntry,
 * which downloads with downloadBytes and, when asked, writes the bytes to the external cache path.
 * loadScaledBitmap decodes those bytes into a downsampled Bitmap, and loadCachedEntry returns only
 * a cached file together with its modification time. Failures are printed or swallowed and come
 * back as null.
 */
package com.ralberen.live.cricket;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Environment;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Calendar;
import java.util.zip.GZIPInputStream;

import org.apache.http.Header;
import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.StatusLine;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;

/**
 * Has only static methods and no fields; the cache directory on disk is the only state shared
 * between calls.
 */
public final class NetworkCache {
    // Loads an image from the cache or the network and decodes it downsampled by powers of two.
    public static Bitmap loadScaledBitmap(final Context context, final String url,
                                          final boolean cache, final int maxWidth,
                                          final int maxHeight) {
        try {
            // readCachedBytes returns null on any failure, or when neither the cache nor the
            // network gives data, and this method then returns null as well.
            byte[] rawData = readCachedBytes(context, url, cache);
            if (rawData != null) {
                BitmapFactory.Options opt = new BitmapFactory.Options();
                // The first pass reads only the image dimensions into opt.outWidth and
                // opt.outHeight, without allocating pixels.
                opt.inJustDecodeBounds = true;
                BitmapFactory.decodeByteArray(rawData, 0, rawData.length, opt);
                // A maximum of zero or less falls back to 120 pixels.
                int requiredWidth = (maxWidth > 0) ? maxWidth : 120;
                int requiredHeight = (maxHeight > 0) ? maxHeight : 120;
                int width = opt.outWidth;
                int height = opt.outHeight;
                int sampleSize = 1;
                // Halves only while both sides still exceed their bounds, so one side may end
                // above its bound. Example: 1000x600 with bounds 120x120 goes to 500x300 (2),
                // 250x150 (4), then 125x75 (8) and stops because 75 is not above 120, giving
                // sampleSize 8.
                while (width > requiredWidth && height > requiredHeight) {
                    sampleSize *= 2;
                    width /= 2;
                    height /= 2;
                }
                BitmapFactory.Options options = new BitmapFactory.Options();
                options.inSampleSize = sampleSize;
                opt.inScaled = false;
                // The second decode uses the fresh options carrying the computed power of two;
                // decodeByteArray returns null for bytes it cannot decode, and that null is
                // returned as is.
                Bitmap bitmap = BitmapFactory.decodeByteArray(rawData, 0, rawData.length,
                        options);
                return bitmap;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public static CachedResponse loadCachedEntry(final String url, final Context context) {
        try {
            // The cache key is the decimal hashCode of the URL, so two URLs with the same hashCode
            // map to the same file.
            String key = new StringBuilder(String.valueOf(url.hashCode())).toString();
            String cachePath = Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED) ? externalCachePath(key, context) : internalCachePath(key, context);
            if (cachePath != null) {
                File cacheFile = new File(cachePath);
                if (cacheFile.exists()) {
                    // The file's last-modified time in milliseconds becomes the CachedResponse's
                    // long; nothing is downloaded by this method.
                    long l = cacheFile.lastModified();
                    byte[] data = readFileBytes(cacheFile);
                    if (data != null) {
                        // An empty or unreadable file makes readFileBytes return null, and the
                        // method then returns null.
                        return new CachedResponse(l, data);
                    }
                }
                isNetworkAvailable(context);
            }
        } catch (Exception exception) {
            exception.printStackTrace();
        }
        return null;
    }

    private static CachedResponse fetchAndCacheEntry(final String url,
                                                     final Context context,
                                                     final boolean cache) {
        CachedResponse cachedResponse = null;
        try {
            // A network failure throws and is caught below, leaving cachedResponse null; a non-200
            // status or an empty body gives null data instead.
            byte[] data = downloadBytes(url);
            if (data != null && cache) {
                String key = new StringBuilder(String.valueOf(url.hashCode())).toString();
                // Writes go only to the external cache path; when external storage is not mounted,
                // the bytes are returned but not stored.
                String cachePath = Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED) ? externalCachePath(key, context) : null;
                if (cachePath != null) {
                    try {
                        if (data != null) {
                            // Overwrites any existing file at that path; the close in finally
                            // releases the handle even when the write throws.
                            FileOutputStream fileOutputStream = new FileOutputStream(cachePath);
                            try {
                                fileOutputStream.write(data);
                                fileOutputStream.flush();
                            } finally {
                                fileOutputStream.close();
                            }
                        }
                    } catch (FileNotFoundException e) {
                        e.printStackTrace();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
            // The long is now plus 18 000 000 ms, which is five hours. A download that returned
            // null still produces a non-null CachedResponse whose data is null.
            long l = Calendar.getInstance().getTimeInMillis() + 18000000L;
            cachedResponse = new CachedResponse(l, data);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return cachedResponse;
    }

    /**
     * True while the active network is connected or connecting; false when there is no active
     * network.
     */
    public static boolean isNetworkAvailable(final Context context) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork = connectivityManager.getActiveNetworkInfo();
        return activeNetwork != null && activeNetwork.isConnectedOrConnecting();
    }


    private static byte[] readCachedBytes(final Context context, final String url, final boolean cache) {
        try {
            String key = new StringBuilder(String.valueOf(url.hashCode())).toString();
            String cachePath = Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED) ? externalCachePath(key, context) : internalCachePath(key, context);
            if (cachePath != null) {
                File cacheFile = new File(cachePath);
                // A cached file is returned without any freshness check; the network is used only
                // when no non-empty file exists.
                if (cacheFile.exists()) {
                    byte[] data = readFileBytes(cacheFile);
                    if (data != null) {
                        return data;
                    }
                }
                // Downloads only when the device reports a connection; the cache flag decides
                // whether the result is also written to disk.
                if (isNetworkAvailable(context)) {
                    CachedResponse cachedResponse = fetchAndCacheEntry(url, context, cache);
                    if (cachedResponse != null) {
                        return cachedResponse.getData();
                    }
                }
            }
        } catch (Exception exception) {
        }
        return null;
    }

    private static byte[] readFileBytes(final File cacheFile) {
        FileInputStream fileInputStream = null;
        try {
            fileInputStream = new FileInputStream(cacheFile);
            byte[] buffer = new byte[1024];
            ByteArrayOutputStream byteStream = new ByteArrayOutputStream();
            // Reads 1024-byte chunks until read returns -1, then returns everything collected.
            do {

                int bytesRead = fileInputStream.read(buffer);

                if (bytesRead < 0) {
                    byte[] data = byteStream.toByteArray();
                    fileInputStream.close();
                    byteStream.close();
                    // An empty file gives null rather than a zero-length array, so callers treat
                    // it like a missing file.
                    if (data != null && data.length > 0) {
                        return data;
                    }
                    break;
                }
                byteStream.write(buffer, 0, bytesRead);

            } while (true);
        } catch (Exception e) {
            // On any read error the stream is closed and null is returned; bytes read so far are
            // dropped.
            if (fileInputStream != null) {
                try {
                    fileInputStream.close();

                } catch (Exception closeException) {
                    closeException.printStackTrace();
                }
            }
        }
        return null;
    }

    public static byte[] downloadBytes(String url) throws IOException {
        HttpGet httpGet = new HttpGet(url);
        // Sends a fixed browser User-Agent header with every request.
        httpGet.addHeader("User-Agent", "Chrome/18.0.1025.142");
        BasicHttpParams httpParams = new BasicHttpParams();
        // Both the connect timeout and the socket read timeout are 2500 ms; a slow server makes
        // execute or read throw an IOException instead of blocking.
        int timeout = 2500;
        HttpConnectionParams.setConnectionTimeout(httpParams, timeout);
        HttpConnectionParams.setSoTimeout(httpParams, timeout);
        // Each call builds its own client, which the finally block shuts down.
        DefaultHttpClient httpClient = new DefaultHttpClient(httpParams);
        try {
            HttpResponse httpResponse = httpClient
                    .execute(httpGet);
            HttpEntity httpEntity = httpResponse.getEntity();
            InputStream inputStream = httpEntity.getContent();
            Header header = httpResponse
                    .getFirstHeader("Content-Encoding");
            // The body is wrapped in a GZIPInputStream only when the server declares gzip content
            // encoding; any other encoding is read as is.
            if (header != null && header.getValue().equalsIgnoreCase("gzip")) {
                inputStream = new GZIPInputStream(inputStream);
            }
            StatusLine statusLine = httpResponse.getStatusLine();
            int code = statusLine.getStatusCode();
            // Only status 200 reads the body; every other status returns null without reading it.
            if (code == 200) {
                ByteArrayOutputStream bytesBuf = new ByteArrayOutputStream();
                byte[] buf = new byte[1024];

                int len = 0;
                do {
                    len = inputStream.read(buf);
                    if (len > 0) {
                        bytesBuf.write(buf, 0, len);
                    }
                } while (len >= 0);
                byte[] data = bytesBuf.toByteArray();
                inputStream.close();
                bytesBuf.close();
                // An empty body returns null, the same result as a failed status.
                if (data != null && data.length > 0) {
                    return data;
                }
            }
            return null;
        } finally {
            // Releases the connection on every path, a status other than 200 or a failed read
            // included.
            httpClient.getConnectionManager().shutdown();
        }
    }


    private static String externalCachePath(final String key, final Context context) {

        File cacheDir;
        // On API level 8 and later this uses the app's own external cache directory; earlier
        // releases use the root of external storage.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.FROYO) {

            cacheDir = context.getExternalCacheDir();
        } else {
            cacheDir = Environment.getExternalStorageDirectory();
        }
        // Creates the app subfolder on every call and ignores mkdir's result, so an existing
        // folder is fine; the path is returned whether or not creation succeeded.
        File appCacheDir = new File(cacheDir.getPath() + "/IndianTV");
        appCacheDir.mkdir();
        return appCacheDir.getPath() + "/" + key;
    }

    /**
     * Same folder and key layout under the internal cache directory, creating the folder only when
     * it is missing.
     */
    private static String internalCachePath(final String key, final Context context) {
        File cacheDir = context.getCacheDir();
        File appCacheDir = new File(cacheDir.getPath() + "/IndianTV");
        if (!appCacheDir.exists()) {
            appCacheDir.mkdir();
        }
        return appCacheDir.getPath() + "/" + key;
    }
}
