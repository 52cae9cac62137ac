package unnamed;

import java.io.IOException;
import java.net.InetSocketAddress;

/** Answers one raw DNS query through the given DNS server. */
public interface DnsResolver {
    byte[] resolve(InetSocketAddress server, byte[] query) throws IOException;
}
