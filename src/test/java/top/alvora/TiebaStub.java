/*
 * Starts a separate JVM running a single-file server source before each test, waits until local
 * port 443 accepts a connection, then stops that process after the test.
 */
package top.alvora;

import org.junit.rules.ExternalResource;

import java.io.File;
import java.io.IOException;
import java.net.Socket;

/**
 * Runs the Tieba stand-in (stubs/TiebaServer.java) as its own process around each test.
 */
public class TiebaStub extends ExternalResource {
    private Process server;

    @Override
    protected void before() throws Throwable {
        server = new ProcessBuilder(System.getProperty("java.home") + "/bin/java", "stubs/TiebaServer.java")
                .redirectErrorStream(true).redirectOutput(new File("target/tieba-stub.log")).start();
        // Retries every 100 ms, and the connect error is rethrown once tries passes 300, after
        // roughly 30 seconds.
        for (int tries = 0; ; tries++) {
            try (Socket socket = new Socket("127.0.0.1", 443)) {
                return;
            } catch (IOException e) {
                if (tries > 300) {
                    throw e;
                }
                Thread.sleep(100);
            }
        }
    }

    @Override
    protected void after() {
        server.destroy();
        try {
            // Waiting for exit keeps the next test's server from racing this one for the port.
            server.waitFor();
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }
}
