/*
 * Represents the local machine as the root node of the device graph. The constructor resolves the
 * local host name once, falling back to "localhost" when the lookup fails, and that one name
 * serves as display name, host name and part of the world-wide name. The node always reports
 * optimal status and is not manageable; start, stop and state updates do nothing.
 */
package zaltevo.dmv.internal;

import zaltevo.dmv.SalsaResource;

import java.net.InetAddress;
import java.net.UnknownHostException;

/**
 * The root of the device graph: the host the management station runs on. The
 * organizer nodes lead to it.
 */
public class DMVHostNode extends DomainNode
{
    private static final long serialVersionUID = 1L;

    private String m_Name;

    public DMVHostNode(NodeProvider theNodeProvider)
    {
        super(theNodeProvider, new Connectivity(null, null));
        try {
            m_Name = InetAddress.getLocalHost().getHostName();
        } catch (UnknownHostException e) {
            m_Name = "localhost";
        }
        setHostName(m_Name);
    }

    @Override
    public AlertSetting[] getAllAlertSettings()
    {
        return getAlertSettings();
    }

    @Override
    public String getOptimalIconName()
    {
        return SalsaResource.getString("ICON_MANAGEMENT_STATION");
    }

    @Override
    public String getName()
    {
        return m_Name;
    }

    @Override
    public Object[] getNodeInfo()
    {
        return null;
    }

    @Override
    public int getStatus()
    {
        return NODE_STATUS_OPTIMAL;
    }

    @Override
    public int getNodeType()
    {
        return NODE_TYPE_DMVHOST_NODE;
    }

    @Override
    public boolean isManageable()
    {
        return false;
    }

    @Override
    public void invokeManagementApp() throws NodeProviderException
    {
        throw new NodeProviderException(NodeProviderException.NODE_NOT_MANAGEABLE);
    }

    @Override
    public String getWorldWideName()
    {
        // The value is the node-type number, an underscore, then the host name; a host named
        // "mgmt1" gives the type number followed by "_mgmt1".
        return NODE_TYPE_DMVHOST_NODE + "_" + m_Name;
    }

    @Override
    public void start(boolean enable)
    {
    }

    @Override
    public void stop()
    {
    }

    @Override
    protected void updateStates(DomainNode oldNode)
    {
    }

    @Override
    public boolean equals(Object node)
    {
        // Any two host nodes are equal regardless of name, and hashCode gives all of them the type
        // constant, so NodeProvider's equality lookups treat a stored host node and a new one as
        // the same node.
        return node instanceof DMVHostNode;
    }

    @Override
    public int hashCode()
    {
        return NODE_TYPE_DMVHOST_NODE;
    }

    @Override
    public String toString()
    {
        return "DMVHostNode -- Node name: " + m_Name + "\nMy Connectivity: " + m_Connectivity;
    }
}
