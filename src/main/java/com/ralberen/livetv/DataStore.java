package com.ralberen.livetv;

import android.content.Context;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.zip.GZIPInputStream;

import org.apache.http.Header;
import org.apache.http.HttpResponse;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;

/**
 * Manages data for the web
 *
 */
public final class DataStore {

    /**
     * Load Cache
     *
     * @param context   Activity Context
     * @param fileName  Cache file name
     * @return Cache Entry
     * @throws IOException Exception on IO operations
     */
    public static CacheEntry loadCache(Context context,String fileName) throws IOException {
        // The file is named by the hashCode of fileName, so different names with equal hashes
        // share one cache file.
        File file = new File(getCacheDir(context,"LiveTVCSFocus") + "/" + fileName.hashCode());
        CacheEntry cacheEntry = null;
        if (file.exists()) {
            FileInputStream fileinputstream = new FileInputStream(file);
            long l = file.lastModified();
            char ac[] = new char[1024];
            InputStreamReader inputstreamreader = new InputStreamReader(fileinputstream);
            StringBuilder stringbuilder = new StringBuilder();
            int i;
            try {
                do {
                    // A read of 0 only skips the append. The loop ends only when read returns -1.
                    if ((i = inputstreamreader.read(ac, 0, ac.length)) <= 0)
                        continue;
                    stringbuilder.append(ac, 0, i);
                } while (i >= 0);
                fileinputstream.close();
            } finally {
                inputstreamreader.close();
            }
            // The file's last-modified time becomes the entry's timestamp. Returns null when no
            // file exists.
            cacheEntry = new CacheEntry(stringbuilder.toString(), l);
        }
        return cacheEntry;
    }

    /**
     * GET Url
     *
     * @param url Url
     * @return Response from URL
     */
    public static String fetchUrl(String url) {
        DefaultHttpClient client = null;
        try {
	        String s = null;
	        HttpGet httpget = new HttpGet(url);
            BasicHttpParams basichttpparams = new BasicHttpParams();
            // Timeouts of 2.5 s both for connecting and for reading each chunk.
            HttpConnectionParams.setConnectionTimeout(basichttpparams, 2500);
            HttpConnectionParams.setSoTimeout(basichttpparams, 2500);
            client = new DefaultHttpClient(basichttpparams);
            HttpResponse httpresponse = client.execute(httpget);
            // Any status other than 200 returns null rather than throwing.
            if (httpresponse.getStatusLine().getStatusCode() == 200) {
                InputStream inputstream = httpresponse.getEntity().getContent();
                Header header = httpresponse.getFirstHeader("Content-Encoding");
                // Gzip is handled only when the server declares it in Content-Encoding.
                if (header != null && header.getValue().equalsIgnoreCase("gzip"))
                    inputstream = new GZIPInputStream(inputstream);
                StringBuilder stringbuilder = new StringBuilder();
                char ac[] = new char[1024];
                InputStreamReader inputstreamreader = new InputStreamReader(inputstream);
                int i;
                do {
                    if ((i = inputstreamreader.read(ac, 0, ac.length)) <= 0)
                        continue;
                    stringbuilder.append(ac, 0, i);
                } while (i >= 0);
                inputstream.close();
                inputstreamreader.close();
                s = stringbuilder.toString();
            }
            return s;
        } catch (Throwable throwable) {
            // Checked exceptions such as IOException escape without being declared, so callers
            // must catch Exception.
            throw sneakyThrow(throwable);
        } finally {
            // Releases the connection whatever the status or outcome.
            if (client != null)
                client.getConnectionManager().shutdown();
        }
    }
    /**
     * Save data to cache
     *
     * @param context   Activity context
     * @param data      Data to be saved
     * @param fileName  Cache file name
     * @throws IOException Exception on IO operations
     */
    public static void saveCache(Context context,String data,String fileName) throws IOException {
        // Uses the same path rule as loadCache and replaces any earlier content.
        File file = new File((new StringBuilder(String.valueOf(getCacheDir(context,"LiveTVCSFocus")))).append("/").append(fileName.hashCode()).toString());
        if (!file.exists())
            file.createNewFile();
        FileOutputStream fileoutputstream = new FileOutputStream(file);
        // Bytes use the platform default charset, the same one the reader in loadCache uses.
        try {
            fileoutputstream.write(data.getBytes());
            fileoutputstream.flush();
        } finally {
            fileoutputstream.close();
        }
    }

    /**
     * Get Cache Directory
     *
     * @param context   Context of current activity
     * @param cacheName Name of directory
     * @return Absolute path of cache directory
     */
    private static String getCacheDir(Context context,String cacheName) {
        File cacheDir = context.getCacheDir();
        File file = new File(cacheDir.getAbsoluteFile() + "/" + cacheName);
        if (!file.exists()) {
            // The directory is created on first use, and the mkdirs result is not checked.
            file.mkdirs();
        }
        return file.getAbsolutePath();
    }

    /**
     * Rethrows any throwable, checked or not, without declaring it
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // Works because the cast to T is erased. The return type only lets callers write "throw
        // sneakyThrow(...)".
        throw (T) thrown;
    }
}
