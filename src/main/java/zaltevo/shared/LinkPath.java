package zaltevo.shared;

import java.net.InetAddress;

/**
 * The LinkPath interface.
 *        One network path to a managed device, with the status last seen on it.
 */
public interface LinkPath
{
    /**
     * @return the address the path leads to
     */
    public InetAddress getIPAddress();

    /**
     * @return the status last recorded for the path
     */
    public int getLinkPathStatus();

    /**
     * Records the status of the path.
     *
     * @param status the new status
     */
    public void setLinkPathStatus(int status);
}
