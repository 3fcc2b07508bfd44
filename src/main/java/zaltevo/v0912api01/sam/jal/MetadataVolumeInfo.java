/*
 * Wraps a metadata volume record as a graph object that keeps its own reference and the reference
 * of its associated volume. swizzleReferences looks that volume up in the ObjectGraph and swizzles
 * it. It then sets the volume's type to 2. For a plain volume, it also builds a label from a
 * resource pattern and the slot of the preferred manager controller. The associated volume and the
 * controller must already be in the graph for these steps to run. Otherwise the field stays null,
 * a trace line may be written, and a later call tries again.
 */
package zaltevo.v0912api01.sam.jal;

import zaltevo.trace.Trace;
import zaltevo.v0912api01.sam.SamResource;
import zaltevo.v0912api01.symbol.MetadataVolume;
import zaltevo.v0912api01.symbol.UnicodeTranslator;
import zaltevo.v0912api01.symbol.UserAssignedLabel;

import java.text.MessageFormat;

public class MetadataVolumeInfo extends MetadataVolume
    implements ManagementObjectVersion
{

    public MetadataVolumeInfo(MetadataVolume metadatavolume)
    {
        super(metadatavolume);
        // -1 means no slot is known. It changes only when swizzleReferences finds the preferred
        // manager as a ControllerInfo.
        m_PreferredManagerSlot = -1;
        m_Ref = new ManagementObjectReference(metadatavolume.getMetadataVolRef().getRefToken());
        m_AssociatedVolRef = new ManagementObjectReference(metadatavolume.getAssociatedVolume().getRefToken());
    }

    public String toString()
    {
        return new StringBuffer().append("MetadataVolumeInfo | ").append(m_Ref).append(" | volume=").append(m_AssociatedVolRef).toString();
    }

    public VolumeInterface getAssociatedVolumeInfo()
    {
        return m_AssociatedVolumeInfo;
    }

    public ManagementObjectReference getReference()
    {
        return m_Ref;
    }

    public boolean isRoot()
    {
        return false;
    }

    public void swizzleReferences(ObjectGraph objectgraph)
    {
        // Skips all work once the volume is resolved. A failed lookup leaves the field null, so
        // the next call repeats it.
        if(m_AssociatedVolumeInfo != null)
            return;
        if(m_AssociatedVolRef.isNull())
            return;
        // The graph entry must implement VolumeInterface, or this cast throws ClassCastException.
        m_AssociatedVolumeInfo = (VolumeInterface)objectgraph.resolveReference(m_AssociatedVolRef);
        if(m_AssociatedVolumeInfo != null)
        {
            // Type 0 is handled as a VolumeInfo and type 4 as a GhostVolumeInfo. Both are swizzled
            // first and then set to type 2. Any other type is left untouched.
            if(m_AssociatedVolumeInfo.getVolumeType() == 0)
            {
                ((VolumeInfo)m_AssociatedVolumeInfo).swizzleReferences(objectgraph);
                ((VolumeInfo)m_AssociatedVolumeInfo).setVolumeType(2);
                UserAssignedLabel userassignedlabel = new UserAssignedLabel();
                Object formatArgs[] = new Object[1];
                // The preferred manager's token is wrapped as a graph reference so the controller
                // object can be looked up like any other entry.
                ManagementObjectReference managerReference = new ManagementObjectReference(getPreferredManager().getRefToken());
                ManagementObjectVersion managementobjectversion = objectgraph.resolveReference(managerReference);
                // When the manager is missing or is not a controller, the volume keeps its current
                // label and the slot stays -1.
                if(managementobjectversion != null && (managementobjectversion instanceof ControllerInfo))
                {
                    m_PreferredManagerSlot = ((ControllerInfo)managementobjectversion).getLocationInfo().getSlot();
                    // The slot is the only MessageFormat argument, at index 0 of the pattern.
                    formatArgs[0] = new Integer(m_PreferredManagerSlot);
                    userassignedlabel.setValue(UnicodeTranslator.getBytes(MessageFormat.format(SamResource.getString("MIRROR_REPOSITORY_VOLUME_LABEL"), formatArgs)));
                    ((VolumeInfo)m_AssociatedVolumeInfo).setLabel(userassignedlabel);
                }
            }
            else
            if(m_AssociatedVolumeInfo.getVolumeType() == 4)
            {
                ((GhostVolumeInfo)m_AssociatedVolumeInfo).swizzleReferences(objectgraph);
                ((GhostVolumeInfo)m_AssociatedVolumeInfo).setVolumeType(2);
            }
        } else
        if(Trace.isTracing(79))
            Trace.println(79, new StringBuffer().append("**** MetadataVolumeInfo: ref ").append(Trace.bytesToString(m_Ref.getRawRef())).append(" contains bad LegacyVolumeRef ").append(Trace.bytesToString(m_AssociatedVolRef.getRawRef())).toString());
    }

    public int getPreferredManagerSlot()
    {
        return m_PreferredManagerSlot;
    }

    private ManagementObjectReference m_Ref;
    private ManagementObjectReference m_AssociatedVolRef;
    private VolumeInterface m_AssociatedVolumeInfo;
    private int m_PreferredManagerSlot;
}
