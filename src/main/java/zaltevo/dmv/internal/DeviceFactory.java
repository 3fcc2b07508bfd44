package zaltevo.dmv.internal;

import java.net.InetAddress;

/**
 * A source of device nodes for the NodeProvider: discovers devices, refreshes them and
 * monitors their links.
 */
public interface DeviceFactory
{
    /** Discovers the devices on the network; returns the discovered edges or null. */
    public Edge[] startAutoDiscovery();

    /** Discovers the devices reached through the given address; returns null if none. */
    public DomainNode[] discoverDevices(InetAddress ip) throws NodeProviderException;

    /** Refreshes a server node and its children; returns null if nothing was discovered. */
    public DomainNode[] refreshNode(DomainNode serverNode) throws NodeProviderException;

    /** Checks the links of an array node again. */
    public void refreshArray(SADeviceNode array);

    public void start();

    public void stop();
}
