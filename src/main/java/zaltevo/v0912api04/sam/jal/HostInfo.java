/*
 * Represents a host in the storage array topology, linked upward to an optional cluster and
 * downward to its host ports. swizzleReferences must run first, on this host and on its ports:
 * findChildren and getMappings match ports and mappings to this host by object identity. Both
 * cache their arrays on first use and never rebuild them. hasUTMMapping instead rescans the
 * array's mappings on every call and compares references with equals.
 */
package zaltevo.v0912api04.sam.jal;

import zaltevo.trace.Trace;
import zaltevo.v0912api04.symbol.Host;
import zaltevo.v0912api04.symbol.UnicodeTranslator;

public class HostInfo
    extends Host
    implements TopologyElement, ManagementObjectVersion
{
    private ManagementObjectReference m_Ref;
    private ManagementObjectReference m_ClusterInfoRef;

    private ClusterInfo                     m_ClusterInfo;
    private TopologyElement[]               m_Children;
    private LunMappingInfo[]                m_Mappings;

    public HostInfo(Host sym)
    {
        super(sym);
        m_Ref = new ManagementObjectReference(sym.getHostRef().getRefToken());
        // May hold a null reference for a host that belongs to no cluster; swizzleReferences
        // checks for this.
        m_ClusterInfoRef =
            new ManagementObjectReference(sym.getClusterRef().getRefToken());
    }

    // ManagementObject
    public ManagementObjectReference getReference()
    {
        return m_Ref;
    }

    public boolean isRoot()
    {
        return false;
    }

    // Host Specific
    public ClusterInfo getClusterInfo()
    {
        return m_ClusterInfo;
    }

    public String getHostLabel()
    {
        return UnicodeTranslator.getString(getLabel().getValue());
    }

    // TopologyElement
    public TopologyElement getChild(StorageArrayInfo sa, int index)
    {
        // Index is not range-checked: a value outside 0 to getChildCount(sa)-1 throws
        // ArrayIndexOutOfBoundsException.
        findChildren(sa);
        return m_Children[index];
    }

    public int getChildCount(StorageArrayInfo sa)
    {
        findChildren(sa);
        return m_Children.length;
    }

    public LunMappingInfo[] getMappings(StorageArrayInfo sa)
    {
        // Two passes over the array's mappings: the first counts matches to size the array
        // exactly, and the second fills it in the same order. For example, 5 mappings with the 2nd
        // and 4th pointing at this host give a 2-element array. The result is cached, so later
        // calls ignore the sa argument.
        if (m_Mappings == null)
        {
            // collect the mappings whose topology element is this host
            int numMappings = 0;
            LunMappingInfo[] sanMappings = sa.getLunMappingInfos();
            for (int i=0; i<sanMappings.length; i++)
            {
                if (sanMappings[i].getTopologyElement() == this)
                {
                    numMappings++;
                }
            }
            m_Mappings = new LunMappingInfo[numMappings];
            int mapIndex = 0;
            for (int i=0; i<sanMappings.length; i++)
            {
                if (sanMappings[i].getTopologyElement() == this)
                {
                    m_Mappings[mapIndex] = sanMappings[i];
                    mapIndex++;
                }
            }
        }
        return m_Mappings;
    }

    public boolean isLeaf()
    {
        return false;
    }

    public boolean hasUTMMapping(StorageArrayInfo sa)
    {
        // We don't know whether this host has a UTM mapped to it, so we have to look for one
        boolean foundIt = false;
        // Not cached. A mapping counts only if it has an access volume and its topology element
        // has the same reference as this host.
        LunMappingInfo[] sanMappings = sa.getLunMappingInfos();
        for (int i=0;i<sanMappings.length; i++)
        {
            if (sanMappings[i].getAccessVolumeInfo() != null)
            {
                if (sanMappings[i].getTopologyElement() != null)
                {
                    if (sanMappings[i].getTopologyElement().getReference().equals(getReference()))
                    {
                        foundIt = true;
                        break;
                    }
                }
            }
        }
        return foundIt;
    }

    void findChildren(StorageArrayInfo sa)
    {
        // The host ports are fetched before the cache check, so this lookup runs on every call
        // even when the children already exist.
        HostPortInfo[] hostPorts = sa.getHostPortInfos();
        int hostPortCount = 0;
        int hostPortIdx = 0;

        if (m_Children != null)
        {
            return; // we've already built this
        }

        // Same count-then-fill pattern as getMappings; a port is a child only if its swizzled host
        // is this very object.
        for (int i=0; i<hostPorts.length; i++)
        {
            if (hostPorts[i].getHostInfo() == this)
            {
                hostPortCount++;
            }
        }
        m_Children = new TopologyElement[hostPortCount];
        for (int i=0; i<hostPorts.length; i++)
        {
            if (hostPorts[i].getHostInfo() == this)
            {
                m_Children[hostPortIdx] = hostPorts[i];
                hostPortIdx++;
            }
        }
    }

    // Object
    public String toString()
    {
        StringBuffer sb = new StringBuffer();
        sb.append("Host ");
        sb.append(getHostLabel());
        return sb.toString();
    }


    public void swizzleReferences(ObjectGraph og)
    {
        // No cluster: m_ClusterInfo stays null and getClusterInfo returns null.
        if (m_ClusterInfoRef.isNull())
        {
            return;
        }

        if (m_ClusterInfo == null)
        {
            // If resolution fails, m_ClusterInfo stays null, so a later swizzle tries again
            // instead of caching the failure.
            m_ClusterInfo =
                (ClusterInfo)og.resolveReference(m_ClusterInfoRef);
            if (m_ClusterInfo != null)
            {
                // The cluster is swizzled in turn, so a swizzled host also leaves its cluster's
                // references resolved.
                m_ClusterInfo.swizzleReferences(og);
            }
            else
            {
                if (Trace.isTracing(79))
                {
                    StringBuffer sb = new StringBuffer();
                    sb.append("**** HostInfo: ref ");
                    sb.append(Trace.bytesToString(m_Ref.getRawRef()));
                    sb.append(" contains bad clusterRef ");
                    sb.append(Trace.bytesToString(m_ClusterInfoRef.getRawRef()));
                    Trace.println(79,sb.toString());
                }
            }
        }
    }
}
