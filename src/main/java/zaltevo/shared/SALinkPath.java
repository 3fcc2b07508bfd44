/*
 * Declares a LinkPath that also reports a controller reference, an SA identifier and whether it is
 * a server link.
 */
package zaltevo.shared;

import java.net.InetAddress;

public interface SALinkPath extends LinkPath {
    public byte[] getControllerRef();
    @Override
    public int getLinkPathStatus();
    public boolean isServerLink();
    @Override
    public InetAddress getIPAddress();
    public byte[] getSAId();
}
