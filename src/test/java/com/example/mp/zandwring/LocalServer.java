/*
 * Runs the stub app server in this JVM and gives tests access to what it does. dataFile starts it
 * once, on a fresh copy of its bundled data, and publishes the data path and address as system
 * properties, the address doubling as the started-once flag. Standard output is copied into
 * CONSOLE, so smsCode can scrape the codes the server prints, and register uses the app's own API
 * client to create accounts. idleUntil links the app's asynchronous requests with the test thread.
 */
package com.example.mp.zandwring;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import appserver.AppServer;


import com.example.mp.zandwring.net.CMBoy;
import com.example.mp.zandwring.net.NetClient;
import com.example.mp.zandwring.net.TravelApi;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;
import java.util.Map;
import java.util.Random;
import java.util.function.BooleanSupplier;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Starts the app server's replacement (stubs/server) once per JVM on a free port of 127.0.0.1,
 * on a copy of its data file, and points the app's "zandwring.server" setting at it.
 */
public final class LocalServer {

    private LocalServer() {
    }

    /** The copy of the data file that the running server reads. */
    public static synchronized Path dataFile() throws Exception {
        // The property is set only after the server has started, so it marks a running server;
        // synchronized keeps two callers from starting two.
        if (System.getProperty("zandwring.server") == null) {
            // A temp copy, so tests that register or reset accounts never change the bundled
            // resource.
            Path data = Files.createTempFile("server-data", ".json");
            try (InputStream in = AppServer.class.getResourceAsStream("server-data.json")) {
                Files.copy(in, data, StandardCopyOption.REPLACE_EXISTING);
            }
            // Teed before the server starts, so no printed SMS code is missed; autoflush and UTF-8
            // keep the bytes readable as they arrive.
            System.setOut(new PrintStream(new TeeOutputStream(System.out), true, "UTF-8"));
            AppServer server = new AppServer(0, data);
            server.start();
            // Set before zandwring.server, so whenever the address is visible the data path is
            // too.
            System.setProperty("appserver.data", data.toString());
            System.setProperty("zandwring.server", server.baseUrl());
        }
        // Later calls skip the block and read the path back from the property.
        return Path.of(System.getProperty("appserver.data"));
    }

    /** Runs the main looper until the condition holds: the app's requests answer on it. */
    public static void idleUntil(BooleanSupplier condition) throws InterruptedException {
        idleUntil(condition, 30_000);
    }

    /**
     * idleUntil, waiting up to millis (real time). It idles at least once, so that what a click
     * posted (ButterKnife re-enabling clicks) has run even when the condition already holds.
     */
    public static void idleUntil(BooleanSupplier condition, long millis) throws InterruptedException {
        // The deadline is wall-clock time, since the server answers on its own threads while only
        // the looper is idled here.
        long deadline = System.currentTimeMillis() + millis;
        shadowOf(Looper.getMainLooper()).idle();
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > deadline) {
                // Integer division: 30_000 ms reads "30 s", and 1_500 ms would read "1 s".
                throw new AssertionError("not reached within " + millis / 1000 + " s");
            }
            // 20 ms between polls gives the server's threads time to post answers to the looper.
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** A new phone number, registered with the password through the app's API (setup for tests). */
    public static String register(String pwd) {
        // 10_000_000 + nextInt(90_000_000) spans 10_000_000 to 99_999_999, so with the 139 prefix
        // the number always has 11 digits.
        String phone = "139" + (10_000_000 + new Random().nextInt(90_000_000));
        TravelApi api = NetClient.getInstances().getTravelApi();
        // blockingFirst makes each call finish before the next step, and postReg then reads the
        // code from the console.
        api.postTomsg(Map.of("Phone", phone)).blockingFirst();
        CMBoy boy = api.postReg(Map.of("Phone", phone, "Code", smsCode(phone), "PWD", pwd)).blockingFirst();
        // A refused registration fails the calling test with the server's message.
        if (boy.getCode() != CMBoy.SUCCESS) {
            throw new AssertionError(boy.getMsg());
        }
        return phone;
    }

    /** The last SMS code that the server printed for the phone. */
    public static String smsCode(String phone) {
        // Pattern.quote keeps the phone literal; every match is walked so the newest code wins
        // when a phone asked more than once.
        Matcher m = Pattern.compile("\\[sms\\] code for " + Pattern.quote(phone) + ": (\\d+)")
                .matcher(new String(CONSOLE.toByteArray(), StandardCharsets.UTF_8));
        String code = null;
        while (m.find()) {
            code = m.group(1);
        }
        // Null when the server has printed no code for the phone yet.
        return code;
    }

    /**
     * Grows for the whole JVM run, and each smsCode call scans all of it.
     */
    private static final ByteArrayOutputStream CONSOLE = new ByteArrayOutputStream();

    /** Keeps what the server prints, and prints it. */
    private static final class TeeOutputStream extends OutputStream {
        private final OutputStream out;

        TeeOutputStream(OutputStream out) {
            this.out = out;
        }

        /**
         * Synchronized, so one call's bytes reach CONSOLE and the real output without writes from
         * another thread in between.
         */
        @Override
        public synchronized void write(int b) throws IOException {
            CONSOLE.write(b);
            out.write(b);
        }

        @Override
        public synchronized void write(byte[] b, int off, int len) throws IOException {
            CONSOLE.write(b, off, len);
            out.write(b, off, len);
        }
    }
}
