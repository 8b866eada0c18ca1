package top.alvora;

import java.io.File;
import java.io.IOException;
import java.net.Socket;

/**
 * Runs the Tieba stand-in (stubs/TiebaServer.java) as its own process for a test.
 */
public class TiebaStub {
    private static Process server;

    public static void start() throws Exception {
        server = new ProcessBuilder(System.getProperty("java.home") + "/bin/java", "stubs/TiebaServer.java")
                .redirectErrorStream(true).redirectOutput(new File("target/tieba-stub.log")).start();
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

    public static void stop() throws InterruptedException {
        server.destroy();
        server.waitFor();
    }
}
