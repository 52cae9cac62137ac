package unnamed;

import android.net.VpnService;
import android.os.ParcelFileDescriptor;

import java.net.InetSocketAddress;

/** The VPN that captures DNS queries and answers them through its resolver. */
public class DnsTunnel extends VpnService {
    public DnsResolver resolver;
    public InetSocketAddress server;
    public volatile boolean stopped;
    public ParcelFileDescriptor tunnel;
}
