/*
 * Represents a host port as a leaf of the topology, owned by at most one host. swizzleReferences
 * resolves that host, and getMappings builds on it. The mappings the port can see are any default
 * mappings, then the host's mappings, then the mappings aimed at this port itself. That array is
 * built once and cached. hasUTMMapping and hasVolumeMapping both search it, so swizzleReferences
 * must run before their first call, or the host's mappings are left out for good.
 */
package zaltevo.v0912api04.sam.jal;

import zaltevo.trace.Trace;
import zaltevo.v0912api04.symbol.AbstractVolRef;
import zaltevo.v0912api04.symbol.HostPort;
import zaltevo.v0912api04.symbol.UnicodeTranslator;

public class HostPortInfo
    extends HostPort
    implements TopologyElement, ManagementObjectVersion
{
    private ManagementObjectReference   m_Ref;
    private ManagementObjectReference   m_HostRef;

    private HostInfo                    m_Host;
    private LunMappingInfo[]            m_Mappings;

    public HostPortInfo(HostPort sym)
    {
        super(sym);
        m_Ref = new ManagementObjectReference(sym.getHostPortRef().getRefToken());
        m_HostRef = new ManagementObjectReference(sym.getHostRef().getRefToken());
    }

    // ManagementObject
    public ManagementObjectReference getReference()
    {
        return m_Ref;
    }

    public String getHostPortLabel()
    {
        return UnicodeTranslator.getString(getLabel().getValue());
    }

    public String getHostPortIdentifier()
    {
        // Same host port name bytes as getHostPortIdentifierNoSpace, rendered with colon
        // separators instead of as one unbroken hex string.
        return Convert.toHexWithColonSeparator(getHostPortName().getValue());
    }

    public String getHostPortIdentifierNoSpace()
    {
        return Convert.toHexNoSpaces(getHostPortName().getValue());
    }

    public boolean isRoot()
    {
        return false;
    }

    public HostInfo getHostInfo()
    {
        return m_Host;
    }

    // TopologyElement
    public TopologyElement getChild(StorageArrayInfo sa, int index)
    {
        // Hostports have no children
        return null;
    }

    /**
     * Always 0, matching isLeaf and getChild, which return true and null.
     */
    public int getChildCount(StorageArrayInfo sa)
    {
        return 0;
    }

    public LunMappingInfo[] getMappings(StorageArrayInfo sa)
    {
        if (m_Mappings == null)
        {
            int hostMappingCount = 0;
            int hpMappingOffset = 0;
            int hostMappingOffset = 0;
            boolean hasHost = false;
            // Look for mappings to this host port as well as mappings to the host
            LunMappingInfo[] host_mappings = null;
            LunMappingInfo[] default_mappings = null;
            int defMappingOffset = 0;
            // Default mappings are only fetched for ports that report themselves SA-controlled,
            // and are used only when the port has no host.
            if (this.getIsSAControlled())
            {
                // create an array containing default mappings for this host port
                default_mappings = LunMappingInfo.getDefaultMappings(sa);
            }
            LunMappingInfo[] sanMappings = sa.getLunMappingInfos();


            // check for attached host
            if (m_Host != null)
            {
                // The host's own cached mappings are taken whole. hpMappingOffset starts as their
                // count, and the next loop adds the direct mappings, so it ends as the total of
                // both.
                host_mappings = m_Host.getMappings(sa);
                hpMappingOffset += host_mappings.length;
                hostMappingCount = host_mappings.length;
                hasHost = true;
            }
            for (int i=0;i<sanMappings.length;i++)
            {
                if (sanMappings[i].getTopologyElement() == this)
                {
                    hpMappingOffset++;
                }
            }

            // create m_Mappings array; default mappings are only included without an attached host
            if(default_mappings != null && !hasHost)
            {
                // Sized for defaults plus host and direct mappings, with defaults in front. For
                // example, 2 defaults, no host and 3 direct mappings give 5 slots: defaults at 0
                // and 1, direct mappings at 2 to 4.
                m_Mappings = new LunMappingInfo[hpMappingOffset+default_mappings.length];
                for(int i=0;i<default_mappings.length;i++)
                {
                    m_Mappings[defMappingOffset] = default_mappings[i];
                    defMappingOffset++;
                }


            }
            else
            {
                // create base mapping array
                m_Mappings = new LunMappingInfo[hpMappingOffset];
            }

            // insert mappings after any default mappings
            hostMappingOffset = defMappingOffset;
            // defMappingOffset is still 0 when no defaults were copied, so the host's mappings
            // start at slot 0 in that case. hostMappingCount is also 0 without a host, so
            // host_mappings is never read while null.
            for(int i=0;i<hostMappingCount;i++){
                m_Mappings[hostMappingOffset] = host_mappings[i];
                hostMappingOffset++;
            }
            // Direct mappings fill the rest of the array, in the order the array's mapping list
            // gives them.
            for (int i=0;i<sanMappings.length;i++)
            {
                if (sanMappings[i].getTopologyElement() == this)
                {
                    m_Mappings[hostMappingOffset] = sanMappings[i];
                    hostMappingOffset++;
                }
            }
        }
        return m_Mappings;
    }


    public boolean isLeaf()
    {
        return true;
    }

    public boolean hasUTMMapping(StorageArrayInfo sa)
    {
        boolean foundIt = false;
        LunMappingInfo[] mappings = getMappings(sa);

        for (int i=0; i<mappings.length; i++)
        {
            // Type 2 is the code whose mappings hasVolumeMapping reads through
            // getAccessVolumeInfo. Unlike HostInfo.hasUTMMapping, this searches the cached array,
            // which includes the host's and any default mappings.
            if (mappings[i].getMappingType() == 2)
            {
                foundIt = true;
                break;
            }
        }

        return foundIt;
    }
    
    public boolean hasVolumeMapping(StorageArrayInfo sa, AbstractVolRef volRef)
    {
        boolean foundIt = false;
        LunMappingInfo[] mappings = getMappings(sa);

        // The loop stops at the first mapping whose volume has the given reference.
        for (int i=0;  i< mappings.length && !foundIt; i++)
        {
            // Each mapping type selects the accessor that holds its volume, and the reference is
            // compared with equals. Unknown types are traced and skipped, so they never count as a
            // match.
            switch (mappings[i].getMappingType())
            {
                case 1:
                    foundIt = mappings[i].getVolumeInfo().getReference().equals(volRef);
                    break;
                case 3:
                    foundIt = mappings[i].getSnapshotVolumeInfo().getReference().equals(volRef);
                    break;
                case 2:
                    foundIt = mappings[i].getAccessVolumeInfo().getReference().equals(volRef);
                    break;
                case 0:
                    foundIt = mappings[i].getGhostVolumeInfo().getReference().equals(volRef);
                    break;
                default:
                    if (Trace.isTracing(79))
                    {
                        StringBuffer sb = new StringBuffer();
                        sb.append("HostPortInfo.hasVolumeMapping does not recognize mapping type ");
                        sb.append(mappings[i].getMappingType());
                        Trace.println(79, sb.toString());
                    }
            }
        }

        return foundIt;
    }

    // Object
    public String toString()
    {
        StringBuffer sb = new StringBuffer();
        sb.append("Host Port ");
        sb.append(getHostPortLabel());
        return sb.toString();
    }

    public void swizzleReferences(ObjectGraph og)
    {
        if (m_HostRef.isNull())
        {
            return;
        }

        if (m_Host == null)
        {
            // If resolution fails, m_Host stays null and a later call retries. Until it succeeds,
            // getHostInfo is null and the port is not among any host's children.
            m_Host = (HostInfo)og.resolveReference(m_HostRef);
            if (m_Host != null)
            {
                // The host is swizzled in turn, which also resolves its cluster.
                m_Host.swizzleReferences(og);
            }
            else
            {
                if (Trace.isTracing(79))
                {
                    StringBuffer sb = new StringBuffer();
                    sb.append("**** HostPortInfo: ref ");
                    sb.append(Trace.bytesToString(m_Ref.getRawRef()));
                    sb.append(" contains bad hostRef ");
                    sb.append(Trace.bytesToString(m_HostRef.getRawRef()));
                    Trace.println(79,sb.toString());
                }
            }
        }
    }
}
