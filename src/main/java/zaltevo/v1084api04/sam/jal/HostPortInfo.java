/*
 * Represents one host port: its identity, its owning host and the LUN mappings that reach it.
 * swizzleReferences resolves the host through the ObjectGraph and registers this port as the
 * host's child. getMappings then merges the host's mappings with those naming this port and caches
 * the result, so it relies on swizzling having run first. The port identifier comes from a
 * different field of the SCSI initiator port id for each I/O interface type, and it is shown
 * either as UTF-8 text or as formatted bytes.
 */
package zaltevo.v1084api04.sam.jal;

import zaltevo.trace.Trace;
import zaltevo.v1084api04.sam.util.SamUtilities;
import zaltevo.v1084api04.shared.Utilities;
import zaltevo.v1084api04.symbol.AbstractVolRef;
import zaltevo.v1084api04.symbol.Convert;
import zaltevo.v1084api04.symbol.HostPort;
import zaltevo.v1084api04.symbol.SCSIInitiatorPortId;
import zaltevo.v1084api04.symbol.UnicodeTranslator;

public class HostPortInfo
    extends HostPort
    implements TopologyElement, ManagementObjectVersion
{
    private ManagementObjectReference   m_Ref;
    private ManagementObjectReference   m_HostRef;
    private HostInfo                    m_Host;
    private LunMappingInfo []           m_Mappings;
    /**
     * A port has no children, so this stays an empty array rather than null.
     */
    private TopologyElement[]           m_Children  = new TopologyElement[0];


    public HostPortInfo(HostPort instance)
    {
        super(instance);
        this.m_Ref = new ManagementObjectReference(instance.getHostPortRef().getRefToken());
        this.m_HostRef = new ManagementObjectReference(instance.getHostRef().getRefToken());
    }

    /*
     * Internal HostPort implementation.
     */

    public ManagementObjectReference getReference()
    {
        return m_Ref;
    }

    public String getHostPortLabel()
    {
        return( UnicodeTranslator.getString(getLabel().getValue()));
    }

    // UTF-8 port ids are shown as text, the others are formatted from their bytes
    public String getHostPortIdentifier() {
        String retVal = "";

        // getPortIdBytes returns an empty array for an unhandled interface type, and that case
        // takes the non-UTF-8 branch.
        byte[] portId = getPortIdBytes();

        if( isPortIdUTF8() )
        {
            retVal = Utilities.getStringFromUTF8EncodedBytes( portId );
        }
        else
        {
            // Non-UTF-8 ids are formatted by SamUtilities from the whole port id object, not from
            // the raw bytes.
            retVal = SamUtilities.getHostPortLabel( this.getPortId() );
        }

        return retVal;
    }

   public String getHostPortIdentifierNoSpace() {
        String retVal = "";

        byte[] portId = getPortIdBytes();

        if( isPortIdUTF8() )
        {
            retVal = Utilities.getStringFromUTF8EncodedBytes( portId );
        }
        else
        {
            // Unlike getHostPortIdentifier, the bytes are rendered as hex with no separators.
            retVal = Convert.toHexNoSpaces( portId );
        }

        return retVal;
    }

    public boolean isRoot()
    {
        return false;
    }

    public HostInfo getHostInfo()
    {
        return m_Host;
    }

    public LunMappingInfo[] getMappings( StorageArrayInfo table )
    {
        // Computed once and cached. Example with no host: 2 mappings naming this port plus 3
        // defaults for an array-controlled port give 5 slots, with own mappings at 0 to 1 and
        // defaults at 2 to 4. Example with a host: 4 host mappings and 1 own mapping give 5 slots,
        // host mappings first, and defaults are left out.
        if ( m_Mappings == null ) {
            LunMappingInfo allmaps[] = null;
            // Default mappings are fetched only for ports the storage array controls.
            if ( this.getIsSAControlled() ) {
                allmaps = LunMappingInfo.getDefaultMappings(table);
            }
            LunMappingInfo maps[] = table.getLunMappingInfos();
            LunMappingInfo hostMaps[] = null;
            boolean checkHost = true;
            int mapcount = 0;
            
            //if the host exists, start with the mappings already
            //gathered for the host
            if ( m_Host != null ) {
                hostMaps = m_Host.getMappings(table);
                mapcount = hostMaps.length;
                checkHost = false;
            }
            for ( int ii = 0; ii < maps.length; ii++ ) {
                // Matching is by identity with this object, not by reference equality.
                if ( maps[ii].getTopologyElement() == this ) {
                    mapcount++;
                }
            }
            // checkHost is false whenever a host exists, so default mappings are added only for
            // ports with no host.
            if ( allmaps == null || !checkHost) {
            	m_Mappings = new LunMappingInfo[mapcount];
            } else {
                m_Mappings = new LunMappingInfo[mapcount + allmaps.length];
                for ( int ii = 0; ii < allmaps.length; ii++ ) {
                   // Defaults go after the slots reserved for the port's own mappings, and
                   // mapcount is reused as the write index.
                   m_Mappings[mapcount++] = allmaps[ii];
                }
            }
            // Host mappings fill from index 0 and own mappings follow them; the counts above make
            // the array exactly full.
            int cnt = 0;
            if ( hostMaps != null ) {
                for ( int ii = 0; ii < hostMaps.length; ii++ ) {
                    m_Mappings[cnt++] = hostMaps[ii];
                }
            }
            for ( int ii = 0; ii < maps.length; ii++ ) {
                if ( maps[ii].getTopologyElement() == this ) {
                    m_Mappings[cnt++] = maps[ii];
                }
            }
        }
        return m_Mappings;
    }

    /**
     * A host port is always a leaf; it has no children.
     */
    public boolean isLeaf()
    {
        return true;
    }

    /**
     * Finds out if this host port has a lunMapping element that is of the
     * access_variety type (UTM)
     *
     * @param   array - storage array information to extract the mappings from
     * @return  true  - if one of the mappings of this host port has access
     *                  volume as a mapping type
     */
    public boolean hasUTMMapping( StorageArrayInfo array )
    {
        boolean hasUtmMapping = false;

        LunMappingInfo[] lunMaps = getMappings(array);

        //loop over the mappings, looking for one that includes mapping information
        //that associates it with the access volume
        for ( int ii = 0; ii < lunMaps.length; ii++ ) {
            // Type 2 is the type that hasVolumeMapping reads through getAccessVolumeInfo. The
            // search stops at the first such mapping in this port's merged list.
            if ( lunMaps[ii].getMappingType() == 2) {
                hasUtmMapping = true;
                break;
            }
        }

        return hasUtmMapping;
    }

    public boolean hasVolumeMapping( StorageArrayInfo array, AbstractVolRef ref )
    {
        boolean hasUtmMapping = false;

        LunMappingInfo[] maps = getMappings(array);

        //loop over the mappings, looking for one whose volume matches
        //the given reference
        for ( int ii = 0; ii < maps.length && !hasUtmMapping; ii++ ) {
            switch ( maps[ii].getMappingType() ) {
            case 0:
                hasUtmMapping = maps[ii].getGhostVolumeInfo().getReference().equals(ref);
                break;
            case 1:
                hasUtmMapping = maps[ii].getVolumeInfo().getReference().equals(ref);
                break;
            case 2:
                hasUtmMapping = maps[ii].getAccessVolumeInfo().getReference().equals(ref);
                break;
            case 3:
                hasUtmMapping = maps[ii].getSnapshotVolumeInfo().getReference().equals(ref);
                break;
            default:
                if (Trace.isTracing(79)) {
                    Trace.println(79, "HostPortInfo.hasVolumeMapping does not recognize mapping type " + maps[ii].getMappingType());
                }
                break;
            }
        }

        return hasUtmMapping;
    }

    public String toString()
    {
        return "Host Port " + getHostPortLabel();
    }

    /* Swizzling */
    public void swizzleReferences (ObjectGraph graph)
    {
        // Resolves the host once, then swizzles it so its cluster link is set, then adds this port
        // to the host's children. A bad reference is only traced.
        if ( m_HostRef.isNull() ) {
            return;
        }
        if ( m_Host == null )
        {
            m_Host = (HostInfo) graph.resolveReference(m_HostRef);
            if (m_Host != null) {
                m_Host.swizzleReferences(graph);
                m_Host.addChild(this);
            }else if (Trace.isTracing(79)) {
                Trace.println(79, "**** HostPortInfo: ref " + Trace.bytesToString(m_Ref.getRawRef()) + " contains bad hostRef " + Trace.bytesToString(m_HostRef.getRawRef()));
            }
        }
    }
    
    public int getType()
    {
        return 2;
    }

    public TopologyElement[] getChildren()
    {
        return m_Children;
    }

    private byte[] getPortIdBytes()
    {
        // Returned unchanged when the interface type is unhandled.
        byte[] retVal = new byte[0];

        SCSIInitiatorPortId portId = this.getPortId();
        int ifType = portId.getIoInterfaceType().getValue();

        // Each handled interface type reads its name from a different field; type 5 takes the
        // iSCSI initiator node name.
        switch( ifType )
        {
            case 6:
            {
                retVal = portId.getIbPortName().getValue();
                break;
            }

            case 2:
            {
                retVal = portId.getPortName();
                break;
            }

            case 4:
            {
                retVal = portId.getSasPortName().getValue();
                break;
            }

            case 5:
            {
                retVal = portId.getIscsiPortName().getInitiatorNodeName().getValue();
                break;
            }

            default:
            {
                if(Trace.isTracing(0)) {
                    Trace.println(0, "getPortIdBytes - Unhandled IOInterfaceType: " + ifType );
                }
                break;
            }
        }

        return retVal;
    }

    private boolean isPortIdUTF8()
    {
        boolean retVal = false;

        SCSIInitiatorPortId portId = this.getPortId();
        int ifType = portId.getIoInterfaceType().getValue();

        // Only type 5, which getPortIdBytes reads as the iSCSI initiator node name, counts as
        // UTF-8. Types 6, 2 and 4 and any unknown type give false.
        switch( ifType )
        {
            case 6:
            {
                break;
            }

            case 2:
            {
                break;
            }

            case 4:
            {
                break;
            }

            case 5:
            {
                retVal = true;
                break;
            }

            default:
            {
                if(Trace.isTracing(0)) {
                    Trace.println(0, "isPortIdUTF8 - Unhandled IOInterfaceType: " + ifType );
                }
                break;
            }
        }

        return retVal;
    }
}
