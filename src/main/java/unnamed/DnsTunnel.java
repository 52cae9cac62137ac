package unnamed;

import android.content.Intent;
import android.net.VpnService;
import android.os.Handler;
import android.os.Looper;
import android.os.ParcelFileDescriptor;

import com.turboflix.tv.UltraApp;

import java.io.FileInputStream;
import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetSocketAddress;
import java.util.Arrays;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The VPN that captures DNS queries and answers them through its resolver. The device's DNS server
 * is the tunnel's own address, the only route into it; each IPv4/UDP query read from the tunnel is
 * answered by MainTaskRunnable kind 4 against the DNS server of the dns_server setting. The
 * tunnel stops itself when the period chosen in the settings (the intent's "period", in hours)
 * is over.
 */
public class DnsTunnel extends VpnService implements Runnable {
    /** The tunnel's address and the DNS server address the device is given (a route into it). */
    public static final String ADDRESS = "10.111.0.2";
    public static final String DNS_ADDRESS = "10.111.0.1";

    public DnsResolver resolver = DnsTunnel::ask;
    public InetSocketAddress server;
    public volatile boolean stopped;
    public ParcelFileDescriptor tunnel;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final ExecutorService answers = Executors.newCachedThreadPool();

    /** The setting dns_server, "host" or "host:port" (port 53 when absent); null when none is set. */
    public static InetSocketAddress serverSetting(AccountState repository) {
        String value = repository.settings.optString("dns_server", "").trim();
        if (value.isEmpty()) {
            return null;
        }
        int colon = value.lastIndexOf(':');
        return colon < 0 ? new InetSocketAddress(value, 53) : new InetSocketAddress(value.substring(0, colon), Integer.parseInt(value.substring(colon + 1)));
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (tunnel == null) {
            server = serverSetting(((UltraApp) getApplication()).accountState);
            tunnel = new Builder()
                    .setSession("Túnel DNS")
                    .addAddress(ADDRESS, 32)
                    .addDnsServer(DNS_ADDRESS)
                    .addRoute(DNS_ADDRESS, 32)
                    .establish();
            if (tunnel == null) {
                // The consent was taken back since it was given.
                stopSelf();
                return START_NOT_STICKY;
            }
            new Thread(this, "dns-tunnel").start();
        }
        handler.removeCallbacksAndMessages(null);
        handler.postDelayed(this::stopSelf, intent.getIntExtra("period", 1) * 3600000L);
        return START_NOT_STICKY;
    }

    /** Reads the tunnel's packets; an IPv4/UDP packet to port 53 is a query to answer. */
    @Override
    public void run() {
        FileInputStream in = new FileInputStream(tunnel.getFileDescriptor());
        byte[] buffer = new byte[32767];
        try {
            int length;
            while (!stopped && (length = in.read(buffer)) > 0) {
                int header = (buffer[0] & 0x0F) * 4;
                if ((buffer[0] & 0xF0) != 0x40 || buffer[9] != 17 || length < header + 20 || StringUtils.readUInt16(buffer, header + 2) != 53) {
                    continue;
                }
                answers.execute(new MainTaskRunnable(this, header + 8, Arrays.copyOf(buffer, length), 4));
            }
        } catch (IOException e) {
            // The tunnel was closed.
        }
    }

    @Override
    public void onDestroy() {
        stopped = true;
        handler.removeCallbacksAndMessages(null);
        answers.shutdown();
        try {
            if (tunnel != null) {
                tunnel.close();
            }
        } catch (IOException e) {
            // Already closed.
        }
        super.onDestroy();
    }

    /** One query over UDP to the server; no answer in 5 s is an IOException. */
    static byte[] ask(InetSocketAddress server, byte[] query) throws IOException {
        if (server == null) {
            throw new IOException("Servidor DNS não configurado.");
        }
        try (DatagramSocket socket = new DatagramSocket()) {
            socket.setSoTimeout(5000);
            socket.connect(server);
            socket.send(new DatagramPacket(query, query.length));
            byte[] reply = new byte[4096];
            DatagramPacket packet = new DatagramPacket(reply, reply.length);
            socket.receive(packet);
            return Arrays.copyOf(reply, packet.getLength());
        }
    }
}
