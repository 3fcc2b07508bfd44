/*
 * Wraps a MetadataVolume as a non-root management object, keyed by a reference built from its own
 * ref token, so it can be stored in an ObjectGraph. Once the graph is filled, swizzleReferences
 * turns the stored associated-volume reference into the live volume object, swizzles that volume
 * and sets its type to 2. For a type-0 volume it also gives the volume a label built from the slot
 * of the preferred manager controller. getAssociatedVolumeInfo returns null and
 * getPreferredManagerSlot returns -1 until swizzleReferences has found those objects in the graph.
 */
package zaltevo.v0912api04.sam.jal;

import zaltevo.trace.Trace;
import zaltevo.v0912api04.sam.SamResource;
import zaltevo.v0912api04.symbol.MetadataVolume;
import zaltevo.v0912api04.symbol.UnicodeTranslator;
import zaltevo.v0912api04.symbol.UserAssignedLabel;

import java.text.MessageFormat;

public class MetadataVolumeInfo extends MetadataVolume
                                implements ManagementObjectVersion
{
    public MetadataVolumeInfo( MetadataVolume metadataVolume )
    {
        super( metadataVolume );

        // Both references are built once from the wrapped symbol's tokens. swizzleReferences finds
        // objects in the graph only if they were stored under equal references.
        m_Ref = new ManagementObjectReference( metadataVolume.getMetadataVolRef().getRefToken() );
        m_AssociatedVolRef = new ManagementObjectReference( metadataVolume.getAssociatedVolume().getRefToken() );
    }

    public String toString()
    {
        return "MetadataVolumeInfo | " + m_Ref + " | volume=" + m_AssociatedVolRef;
    }

    // Getters:
    public VolumeInterface getAssociatedVolumeInfo()
    {
        return m_AssociatedVolumeInfo;
    }

    // Implement ManagementObjectVersion Interface.
    public ManagementObjectReference getReference()
    {
        return m_Ref;
    }

    public boolean isRoot()
    {
        return false;
    }

    public void swizzleReferences( ObjectGraph objectGraph )
    {
        Object volumeId = null;
        Object preferredManagerId = null;

        // Once the volume has been resolved, later calls return at once, so its type and label are
        // not set again. A failed lookup leaves the field null, so a later call tries again.
        if( m_AssociatedVolumeInfo != null )
            return;

        // A null reference means there is no associated volume, and the field stays null.
        if( m_AssociatedVolRef.isNull() )
            return;

        // Whatever the graph holds under this reference must implement VolumeInterface, or the
        // cast throws ClassCastException.
        m_AssociatedVolumeInfo = (VolumeInterface)objectGraph.resolveReference( m_AssociatedVolRef );

        if( m_AssociatedVolumeInfo != null )
        {
            // Only volumes of type 0 (cast to VolumeInfo) and type 4 (cast to GhostVolumeInfo) are
            // swizzled and retyped. Volumes of any other type are stored but left unchanged.
            if( m_AssociatedVolumeInfo.getVolumeType() == 0 )
            {
                VolumeInfo volumeInfo = (VolumeInfo)m_AssociatedVolumeInfo;
                volumeInfo.swizzleReferences( objectGraph );
                volumeInfo.setVolumeType( 2 );
                UserAssignedLabel label = new UserAssignedLabel();
                Object[] arguments = new Object[1];
                
                // For mirror repository volume, assign label
                ManagementObjectVersion objManager = objectGraph.resolveReference( new ManagementObjectReference(getPreferredManager().getRefToken()) );
                // The label is set only when the preferred manager resolves to a ControllerInfo.
                // Otherwise the slot stays -1 and the volume keeps its current label.
                if (objManager != null && objManager instanceof ControllerInfo) {
                    m_PreferredManagerSlot = ((ControllerInfo)objManager).getLocationInfo().getSlot();
                    // The slot fills argument 0 of the MIRROR_REPOSITORY_VOLUME_LABEL pattern. The
                    // formatted text is turned into bytes by UnicodeTranslator before it goes into
                    // the label.
                    arguments[0] = new Integer(m_PreferredManagerSlot);
                    label.setValue( UnicodeTranslator.getBytes(MessageFormat.format(SamResource.getString("MIRROR_REPOSITORY_VOLUME_LABEL"), arguments)) );
                    volumeInfo.setLabel(label);
                }

            }
            else if( m_AssociatedVolumeInfo.getVolumeType() == 4 )
            {
                GhostVolumeInfo volumeInfo = (GhostVolumeInfo)m_AssociatedVolumeInfo;
                volumeInfo.swizzleReferences( objectGraph );
                volumeInfo.setVolumeType( 2 );
            }
        }
        else
        {
            // A reference that does not resolve only writes a trace line, and only when level 79
            // tracing is on. The associated volume stays null.
            if( Trace.isTracing( 79 ) )
            {
                Trace.println( 79, "**** MetadataVolumeInfo: ref " +
                                                       Trace.bytesToString( m_Ref.getRawRef() ) + " contains bad LegacyVolumeRef " +
                                                       Trace.bytesToString( m_AssociatedVolRef.getRawRef() ) );
            }
        }
    }

    public int getPreferredManagerSlot()
    {
        return m_PreferredManagerSlot;
    }
    
    /**
     * Stays -1 until a preferred manager of type ControllerInfo has been resolved.
     */
    private int m_PreferredManagerSlot = -1;
    
    private ManagementObjectReference m_Ref;
    private ManagementObjectReference m_AssociatedVolRef;

    private VolumeInterface m_AssociatedVolumeInfo;

}
