/*
 * Launches a stub server as its own JVM, which runs a Java source file directly, and passes it a
 * free loopback port. It then polls that port until the server accepts connections. Tests build
 * addresses on that port with url and end the process with close, usually through
 * try-with-resources.
 */
package unnamed;

import java.io.File;
import java.io.IOException;
import java.net.ServerSocket;
import java.net.Socket;

/** Starts the stand-in servers of stubs/ as their own processes on free loopback ports. */
public final class Stubs implements AutoCloseable {
    public final int port;
    private final Process process;

    private Stubs(String source, String... args) throws IOException, InterruptedException {
        // Binding port 0 lets the system pick a free port. The probe socket is closed before the
        // child starts, so the child can bind the same port itself.
        try (ServerSocket probe = new ServerSocket(0)) {
            port = probe.getLocalPort();
        }
        // The command is the running JVM's java launcher, the source file, the port, then the
        // extra arguments. For example, provider(catalogue) gives four entries.
        String[] command = new String[3 + args.length];
        command[0] = new File(System.getProperty("java.home"), "bin/java").getPath();
        command[1] = source;
        command[2] = String.valueOf(port);
        System.arraycopy(args, 0, command, 3, args.length);
        process = new ProcessBuilder(command).redirectErrorStream(true)
                .redirectOutput(ProcessBuilder.Redirect.DISCARD).start();
        // Tries at most 300 connections 50 ms apart, about 15 seconds, and returns on the first
        // one that succeeds.
        for (int i = 0; i < 300; i++) {
            try (Socket ignored = new Socket("127.0.0.1", port)) {
                return;
            } catch (IOException notYet) {
                Thread.sleep(50);
            }
        }
        // The child is killed before the failure is thrown, so a server that never listened does
        // not outlive the test.
        process.destroyForcibly();
        throw new IOException(source + " did not start");
    }

    /** The IPTV provider, serving stubs/provider/catalogue.properties. */
    public static Stubs provider() throws Exception {
        return provider("stubs/provider/catalogue.properties");
    }

    /** The IPTV provider, serving another catalogue file. */
    public static Stubs provider(String catalogue) throws Exception {
        return new Stubs("stubs/provider/Provider.java", catalogue);
    }

    /** The activation server, which refuses every device with the given message. */
    public static Stubs activation(String message) throws Exception {
        return new Stubs("stubs/activation/ActivationStub.java", message);
    }

    public String url(String path) {
        return "http://127.0.0.1:" + port + path;
    }

    @Override
    public void close() {
        process.destroyForcibly();
    }
}
