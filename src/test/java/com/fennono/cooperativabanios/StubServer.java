package com.fennono.cooperativabanios;

import java.io.File;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.Socket;

/**
 * Starts the local stand-in for the cooperative's servers (stubs/server/server.js, HTTPS on
 * 127.0.0.1:443) unless something already listens there, and stops it when the JVM exits.
 */
public final class StubServer {
    private static Process process;

    private StubServer() {
    }

    /**
     * Synchronized so that two callers cannot both find the port closed and each launch a server.
     */
    public static synchronized void ensureRunning() {
        if (listening()) {
            return;
        }
        File root = new File(System.getProperty("user.dir"));
        File log = new File(root, "target/stub-server.log");
        try {
            log.getParentFile().mkdirs();
            if (!new File(root, "stubs/server/node_modules").isDirectory()) {
                // Install output goes to the test console, and waitFor blocks until npm ends, so
                // node never starts before its packages exist.
                new ProcessBuilder("npm", "ci", "--prefix", "stubs/server").directory(root).inheritIO().start().waitFor();
            }
            process = new ProcessBuilder("node", "stubs/server/server.js").directory(root)
                    .redirectErrorStream(true).redirectOutput(log).start();
            Runtime.getRuntime().addShutdownHook(new Thread(process::destroy));
            long end = System.currentTimeMillis() + 20_000;
            while (!listening()) {
                // A dead process fails at once, so a failing start does not wait out the full 20
                // s.
                if (!process.isAlive() || System.currentTimeMillis() > end) {
                    throw new IllegalStateException("The stub server did not start; see " + log);
                }
                Thread.sleep(200);
            }
        } catch (IOException | InterruptedException e) {
            throw new IllegalStateException("Cannot start node stubs/server/server.js", e);
        }
    }

    /**
     * Any IOException, whether refused or timed out after 500 ms, counts as not listening.
     */
    private static boolean listening() {
        try (Socket s = new Socket()) {
            s.connect(new InetSocketAddress("127.0.0.1", 443), 500);
            return true;
        } catch (IOException e) {
            return false;
        }
    }
}
