/*
 * Drives FileDownloader against local HTTP servers and checks the file it leaves at info.path. The
 * cases are a full download with its record, resuming from a partial .tmp file, a server that
 * ignores Range, a WAP proxy that first returns a forward page and then sends short answers, and
 * an MD5 mismatch. Each test builds a DownInfo with served(), which fetches the file once itself
 * to learn its size and MD5. It then calls download(), which runs the downloader thread to its end
 * and returns the listener's verdict.
 */
package sdoj.oisp;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.dorvovik.GameCenter.ServerTest;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URL;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.util.Arrays;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class FileDownloaderTest extends ServerTest {
    /**
     * Robolectric's application context, passed to the downloader, to DownloadRecords and to
     * ConfigUtils to locate the app directory.
     */
    private final Context app = RuntimeEnvironment.getApplication();

    @Test
    public void downloadsTheServedFileAndKeepsItsRecord() throws Exception {
        DownInfo info = served("pay-plugin-a");
        assertEquals(null, download(info));
        assertTrue(info.complete);
        // The saved name is the URL's last segment; the resume tests place partial data under that
        // name with .tmp appended in the clc folder.
        assertEquals("pay-plugin-a.apk", new File(info.path).getName());
        assertArrayEquals(bytes(info.url), Files.readAllBytes(new File(info.path).toPath()));
        // Records are looked up by info.sign, which here is the file's MD5.
        assertTrue(DownloadRecords.findRecord(app, info.sign).complete);
    }

    @Test
    public void resumesAPartialFileFromWhereItStopped() throws Exception {
        DownInfo info = served("pay-plugin-b");
        // The partial file has to sit where the downloader looks: the external storage path, then
        // the app's default directory, then clc, then the file name plus .tmp.
        File part = new File(FileUtils.getExternalStoragePath() + "/" + ConfigUtils.getDefaultAppDir(app) + "/clc/pay-plugin-b.apk.tmp");
        part.getParentFile().mkdirs();
        // These are the first 1000 bytes of the real file, so the test passes only if what is
        // fetched after resuming joins them into the exact file.
        Files.write(part.toPath(), Arrays.copyOf(bytes(info.url), 1000));
        assertEquals(null, download(info));
        assertArrayEquals(bytes(info.url), Files.readAllBytes(new File(info.path).toPath()));
    }

    @Test
    public void resumesFromAServerThatIgnoresTheRangeWithTheWholeFileOnce() throws Exception {
        DownInfo info = served("pay-plugin-d");
        byte[] file = bytes(info.url);
        // This server answers every request with status 200 and the whole body, whatever Range it
        // is sent. Appending that to the 1000 bytes on disk would not give the file, so the
        // assertion below catches it.
        HttpServer whole = answer(ex -> reply(ex, 200, file));
        try {
            // The same file name as in served() is kept, so the existing pay-plugin-d.apk.tmp is
            // the one picked up.
            info.url = "http://127.0.0.1:" + whole.getAddress().getPort() + "/pay-plugin-d.apk";
            File part = new File(FileUtils.getExternalStoragePath() + "/" + ConfigUtils.getDefaultAppDir(app) + "/clc/pay-plugin-d.apk.tmp");
            part.getParentFile().mkdirs();
            Files.write(part.toPath(), Arrays.copyOf(file, 1000));
            assertEquals(null, download(info));
            assertArrayEquals(file, Files.readAllBytes(new File(info.path).toPath()));
        } finally {
            // stop(0) closes the server without waiting, and the finally runs it even when an
            // assertion fails.
            whole.stop(0);
        }
    }

    @Test
    public void throughAWapProxyFollowsItsForwardPageAndKeepsTheBytesOfAShortAnswer() throws Exception {
        DownInfo info = served("pay-plugin-e");
        byte[] file = bytes(info.url);
        // The proxy first answers with its forward page; the file it forwards to comes at most half at a time.
        HttpServer proxy = answer(ex -> {
            // A request without the ?go=1 marker is the first fetch; the page it gets points the
            // client at the same URL with ?go=1 appended.
            if (!ex.getRequestURI().toString().endsWith("?go=1")) {
                reply(ex, 200, ("<wml><card onenterforward\"><go href=\"" + info.url + "?go=1\"></go></card></wml>").getBytes());
            } else {
                // Every non-digit is stripped from the Range header to read the start offset, e.g.
                // "bytes=1000-" gives 1000.
                int from = Integer.parseInt(ex.getRequestHeaders().getFirst("Range").replaceAll("\\D", ""));
                // At most half the file plus one byte is sent from the offset. For a 3000-byte
                // file from 0 that is bytes 0 to 1500, so one pass cannot finish.
                reply(ex, 206, Arrays.copyOfRange(file, from, Math.min(file.length, from + file.length / 2 + 1)));
            }
        });
        // These system properties send the JVM's HTTP connections through the local proxy. The
        // finally clears them so that other tests connect directly.
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", "" + proxy.getAddress().getPort());
        try {
            // For 3000 bytes, the first run keeps 1501 bytes and reports the short length. The
            // second run asks from 1501, and the proxy's remaining 1499 bytes complete the file.
            assertEquals("download file length less than real length!", download(info));
            assertArrayEquals(Arrays.copyOf(file, file.length / 2 + 1), Files.readAllBytes(new File(info.path).toPath()));
            assertEquals(null, download(info));
            assertArrayEquals(file, Files.readAllBytes(new File(info.path).toPath()));
        } finally {
            System.clearProperty("http.proxyHost");
            System.clearProperty("http.proxyPort");
            proxy.stop(0);
        }
    }

    private static HttpServer answer(HttpHandler handler) throws Exception {
        // Port 0 lets the system pick a free port, which callers read back through
        // getAddress().getPort().
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", handler);
        server.start();
        return server;
    }

    private static void reply(com.sun.net.httpserver.HttpExchange exchange, int status, byte[] body) throws java.io.IOException {
        // The body length goes out as the Content-Length. The headers must be sent before anything
        // is written to the response body.
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    @Test
    public void failsAndDropsTheFileOnAWrongMd5() throws Exception {
        DownInfo info = served("pay-plugin-c");
        // A well-formed but wrong MD5, so the check against sign is the only thing that can fail.
        info.sign = "0123456789abcdef0123456789abcdef";
        assertEquals("file md5 check fail!", download(info));
        assertFalse(info.complete);
        assertFalse(new File(info.path).exists());
    }

    /** What the pay SDK learns about a file on the stand-in server: its url, size and MD5. */
    private DownInfo served(String name) throws Exception {
        DownInfo info = new DownInfo();
        info.url = server.baseUrl() + "files/apk/" + name + ".apk";
        byte[] b = bytes(info.url);
        info.size = b.length;
        StringBuilder hex = new StringBuilder();
        // Lower-case hex, two digits per byte, the form in which sign is compared.
        for (byte x : MessageDigest.getInstance("MD5").digest(b)) hex.append(String.format("%02x", x));
        info.sign = hex.toString();
        return info;
    }

    private static byte[] bytes(String url) throws Exception {
        try (InputStream in = new URL(url).openStream()) {
            return in.readAllBytes();
        }
    }

    /** Runs a downloader to its end: null on success, else the failure's message. */
    private String download(DownInfo info) throws Exception {
        // A one-element array lets the anonymous listener, which may only capture effectively
        // final locals, set the result. "no answer" stays if neither callback runs.
        final String[] result = {"no answer"};
        FileDownloader downloader = new FileDownloader(app, info, new DownloadListener() {
            @Override
            public void onSuccess(DownInfo done) {
                result[0] = null;
            }

            @Override
            public void onFailure(DownInfo failed, String message) {
                result[0] = message;
            }
        });
        downloader.start();
        // Waits at most 30 seconds; result is read afterwards, so a callback that has not run by
        // then leaves "no answer".
        downloader.join(30000);
        return result[0];
    }
}
