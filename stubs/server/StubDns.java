/*
 * Stand-in for the DNS server that the app's DNS tunnel asks (the dns_server setting): a UDP
 * responder on loopback that answers A queries for the names in stubs/data/dns.json, read at each
 * query, with NXDOMAIN for the other names and an empty answer for other types. JDK only.
 *
 *   java stubs/server/StubDns.java PORT [DATA_DIR]
 */
package stubs;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Arrays;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class StubDns implements Runnable {
    private static final Pattern RECORD = Pattern.compile("\"([^\"]+)\"\\s*:\\s*\"(\\d+\\.\\d+\\.\\d+\\.\\d+)\"");
    private static final Pattern TTL = Pattern.compile("\"ttl\"\\s*:\\s*(\\d+)");

    private final DatagramSocket socket;
    private final Path data;

    private StubDns(DatagramSocket socket, Path data) {
        this.socket = socket;
        this.data = data;
    }

    /** Answers on 127.0.0.1:port (0 = a free one) until the returned socket is closed. */
    public static DatagramSocket start(int port, Path data) throws IOException {
        DatagramSocket socket = new DatagramSocket(new InetSocketAddress("127.0.0.1", port));
        Thread thread = new Thread(new StubDns(socket, data), "stub-dns");
        thread.setDaemon(true);
        thread.start();
        return socket;
    }

    public static void main(String[] args) throws Exception {
        int port = Integer.parseInt(args[0]);
        start(port, Path.of(args.length > 1 ? args[1] : "stubs/data"));
        System.out.println("stand-in DNS on 127.0.0.1:" + port + " (UDP)");
        Thread.currentThread().join();
    }

    @Override
    public void run() {
        byte[] buffer = new byte[512];
        while (!socket.isClosed()) {
            try {
                DatagramPacket query = new DatagramPacket(buffer, buffer.length);
                socket.receive(query);
                byte[] reply = answer(Arrays.copyOf(buffer, query.getLength()), Files.readString(data.resolve("dns.json")));
                socket.send(new DatagramPacket(reply, reply.length, query.getSocketAddress()));
            } catch (IOException | RuntimeException e) {
                // A closed socket ends the loop; a malformed query gets no answer.
            }
        }
    }

    static byte[] answer(byte[] query, String json) throws IOException {
        // The question: labels from byte 12, then type and class.
        StringBuilder name = new StringBuilder();
        int at = 12;
        while (query[at] != 0) {
            int length = query[at] & 0xFF;
            name.append(name.length() > 0 ? "." : "").append(new String(query, at + 1, length, "US-ASCII"));
            at += length + 1;
        }
        int questionEnd = at + 5;
        int type = (query[at + 1] & 0xFF) << 8 | (query[at + 2] & 0xFF);
        String address = null;
        Matcher records = RECORD.matcher(json);
        while (records.find()) {
            if (records.group(1).equalsIgnoreCase(name.toString())) {
                address = records.group(2);
            }
        }
        Matcher ttl = TTL.matcher(json);
        int seconds = ttl.find() ? Integer.parseInt(ttl.group(1)) : 60;
        boolean answers = address != null && type == 1;
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write(query, 0, 2);
        // QR, the query's opcode and RD, RA; NXDOMAIN for an unknown name.
        out.write(0x80 | (query[2] & 0x79));
        out.write(0x80 | (address == null ? 3 : 0));
        out.write(new byte[] {0, 1, 0, (byte) (answers ? 1 : 0), 0, 0, 0, 0});
        out.write(query, 12, questionEnd - 12);
        if (answers) {
            out.write(new byte[] {(byte) 0xC0, 12, 0, 1, 0, 1});
            out.write(new byte[] {(byte) (seconds >>> 24), (byte) (seconds >>> 16), (byte) (seconds >>> 8), (byte) seconds, 0, 4});
            out.write(InetAddress.getByName(address).getAddress());
        }
        return out.toByteArray();
    }
}
