/*
 * Static helpers for plain HTTP GET downloads and for a small file cache under the app's cache
 * directory. fetchString reads a whole response body into a String, while openStream returns the
 * body stream for the caller to read. Both unwrap gzip bodies when the response header says so.
 * writeCache and readCache store and load text in a file named after the key's hashCode, inside a
 * LiveCricket subfolder. The file's modification time serves as the cache timestamp. Failures
 * inside the network calls reach the caller unchecked.
 */
package com.ralberen.live.cricket;

import android.content.Context;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.util.zip.GZIPInputStream;

import org.apache.http.Header;
import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.BasicHttpParams;

public final class HttpCache {
    /**
     * Returns null when no file exists for the key. Otherwise it reads the whole file as text in
     * the platform default charset and turns it back into bytes the same way.
     */
    public static CachedResponse readCache(Context context, String key) throws IOException {
        CachedResponse cachedresponse = null;
        // Keys map to files by hashCode, so two keys with equal hashCode values share one file.
        File file = new File((new StringBuilder(
                String.valueOf(getCacheDirectory(context, "LiveCricket")))).append("/").append(key.hashCode()).toString());
        if (file.exists()) {
            FileInputStream fileinputstream = new FileInputStream(file);
            // The modification time is read before the contents and becomes the entry's timestamp.
            long l = file.lastModified();
            char ac[] = new char[1024];
            InputStreamReader inputstreamreader = new InputStreamReader(fileinputstream);
            StringBuilder stringbuilder = new StringBuilder();
            try {
                do {
                    // A negative count means end of file; it ends the loop with the built
                    // response, and positive counts are appended first.
                    int i = inputstreamreader.read(ac, 0, ac.length);
                    if (i > 0)
                        stringbuilder.append(ac, 0, i);
                    if (i < 0) {
                        fileinputstream.close();
                        cachedresponse = new CachedResponse(l, stringbuilder.toString().getBytes());
                        break;
                    }
                } while (true);
            } finally {
                inputstreamreader.close();
            }
        }
        return cachedresponse;
    }

    /**
     * Builds the path cacheDir/s, creating that folder and any missing parents, and returns the
     * absolute path.
     */
    private static String getCacheDirectory(Context context, String s) {
        File file1 = new File((new StringBuilder(
                String.valueOf(context.getCacheDir().getAbsoluteFile().toString())))
                .append("/").append(s).toString());
        if (!file1.exists())
            file1.mkdirs();
        return file1.getAbsolutePath();
    }

    /**
     * Returns the body as text only for status 200; any other status gives null. Exceptions,
     * IOException included, reach the caller through sneakyThrow.
     */
    public static String fetchString(String url) {
        HttpClient client = null;
        try {
            HttpGet httpget = new HttpGet(url);
            BasicHttpParams basichttpparams = new BasicHttpParams();
            client = new DefaultHttpClient(basichttpparams);
            HttpResponse httpresponse = client.execute(httpget);
            String result;
            if (httpresponse.getStatusLine().getStatusCode() == 200) {
                InputStream inputstream = httpresponse.getEntity().getContent();
                Header header = httpresponse.getFirstHeader("Content-Encoding");
                // The stream is wrapped in a decompressor only when a Content-Encoding header
                // equals gzip, in any letter case.
                if (header != null && header.getValue().equalsIgnoreCase("gzip"))
                    inputstream = new GZIPInputStream(inputstream);
                StringBuilder stringbuilder = new StringBuilder();
                char ac[] = new char[1024];
                Reader reader = new InputStreamReader(inputstream);
                int j;
                do {
                    // Reads up to 1024 chars at a time until read reports end of stream with a
                    // negative count.
                    j = reader.read(ac, 0, ac.length);
                    if (j > 0)
                        stringbuilder.append(ac, 0, j);
                } while (j >= 0);
                inputstream.close();
                reader.close();
                result = stringbuilder.toString();
            } else {
                result = null;
            }
            return result;
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        } finally {
            // Releases the connection whatever the status or outcome.
            if (client != null)
                client.getConnectionManager().shutdown();
        }
    }

    /**
     * Writes content to the key's cache file, creating the file if needed. Any earlier contents
     * are replaced, because the stream opens without append. The bytes use the platform default
     * charset, which matches readCache.
     */
    public static void writeCache(Context context, String content, String key) throws IOException {
        File file = new File((new StringBuilder(String.valueOf(getCacheDirectory(context, "LiveCricket")))).append("/").append(key.hashCode()).toString());
        if (!file.exists())
            file.createNewFile();
        FileOutputStream fileoutputstream = new FileOutputStream(file);
        try {
            fileoutputstream.write(content.getBytes());
            fileoutputstream.flush();
        } finally {
            fileoutputstream.close();
        }
    }

    /**
     * Returns the response stream, gzip-wrapped when the header says so, only for status 200;
     * otherwise it returns null. The caller reads the stream and must close it.
     */
    public static InputStream openStream(String url) {
        try {
            HttpGet httpget = new HttpGet(url);
            BasicHttpParams basichttpparams = new BasicHttpParams();
            HttpResponse httpresponse = new DefaultHttpClient(basichttpparams).execute(httpget);
            InputStream stream;
            if (httpresponse.getStatusLine().getStatusCode() == 200) {
                InputStream inputstream = httpresponse.getEntity().getContent();
                Header header = httpresponse.getFirstHeader("Content-Encoding");
                stream = header != null && header.getValue().equalsIgnoreCase("gzip")
                        ? new GZIPInputStream(inputstream) : inputstream;
            } else {
                stream = null;
            }
            return stream;
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    // Rethrows any throwable, checked ones included, without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
