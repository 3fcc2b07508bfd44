package zaltevo.v0912api03.sam.jal;

import zaltevo.trace.Trace;
import zaltevo.v0912api03.sam.SamResource;
import zaltevo.v0912api03.symbol.MetadataVolume;
import zaltevo.v0912api03.symbol.UnicodeTranslator;
import zaltevo.v0912api03.symbol.UserAssignedLabel;

import java.text.MessageFormat;

//--------------------------------------------------------------
/** 
 * A MetadataVolumeInfo represents a Mirror repository volume on
 * the storage array. This is a subclass of MetadataVolume which
 * implements ManagementObjectVersion. 
 */
public class MetadataVolumeInfo extends MetadataVolume
    implements ManagementObjectVersion
{
    /**
     * The ManagementObjectReference of this object.
     */
    private ManagementObjectReference m_Ref;

    /**
     * The metadata volume's associated storage volume as a raw ManagementObjectReference. 
     */
    private ManagementObjectReference m_AssociatedVolRef;

    /**
     * The metadata volume's associated storage volume info. 
     */
    private VolumeInterface m_AssociatedVolumeInfo;

    /**
     * The Mirror Repository's preferred controller slot. 
     */
    private int m_PreferredManagerSlot = -1;

    //--------------------------------------------------------------
    /** 
     * Creates a MetadataVolumeInfo from a symbol object 
     * plus the required extra Java interface fields. 
     * 
     * @param info The MetadataVolume symbol object used to 
     * initialize this MetadataVolumeInfo. 
     *
     */
    public MetadataVolumeInfo(MetadataVolume info)
    {
        super(info);
        m_Ref = new ManagementObjectReference(info.getMetadataVolRef().getRefToken());
        m_AssociatedVolRef = 
            new ManagementObjectReference(info.getAssociatedVolume().getRefToken());
    }
    //--------------------------------------------------------------
    /** 
     * Returns the String form of the MetadataVolumeInfo object.
     * 
     * @return the String form of the MetadataVolumeInfo object.
     */ 
    public String toString()
    {
        return ( "MetadataVolumeInfo | " + m_Ref
                                         + " | volume=" + m_AssociatedVolRef );
    }
    //--------------------------------------------------------------
    /** 
     * Return the MetadataVolumeInfo's volume info. 
     * 
     * @return The metadata volume's associated storage volume info.
     */ 
    public VolumeInterface getAssociatedVolumeInfo() 
    {
        return m_AssociatedVolumeInfo;
    }
    //--------------------------------------------------------------
    /** 
     * Return the ManagementObjectReference of the MetadataVolumeInfo. 
     * 
     * @return the ManagementObjectReference of this MetadataVolumeInfo.
     */ 
    public ManagementObjectReference getReference()
    {
        return m_Ref;
    }
    //--------------------------------------------------------------
    /** 
     * The MetadataVolumeInfo is never a root.
     * 
     * @return false. 
     */ 
    public boolean isRoot()
    {
        return ( false );
    }
    //--------------------------------------------------------------
    /** 
     * Initialize the MetadataVolumeInfo's associated storage volume 
     * from the binary reference that came from the array. This method
     * looks up the reference within the given ObjectGraph and sets the
     * value found within the MetadataVolumeInfo's member variable, 
     * m_AssociatedVolumeInfo;
     * 
     * @param graph The ObjectGraph where the associated storage volume
     * can be found.
     */ 
    public void swizzleReferences(ObjectGraph graph)
    {
        ManagementObjectVersion cntrlInfo = null;

        if (m_AssociatedVolumeInfo != null)
        {
            //Already processed
            return;
        }

        // No associated volume reference to resolve.
        if (m_AssociatedVolRef.isNull())
        {
            return;
        }

        m_AssociatedVolumeInfo = (VolumeInterface)graph.resolveReference(m_AssociatedVolRef);

        if (m_AssociatedVolumeInfo != null)
        {
            // 0: standard volume
            if (m_AssociatedVolumeInfo.getVolumeType() == 0)
            {
                ((VolumeInfo)m_AssociatedVolumeInfo).swizzleReferences(graph);
                // 2: mirror repository
                ((VolumeInfo)m_AssociatedVolumeInfo).setVolumeType(2);

                // Label the volume with the preferred controller's slot
                UserAssignedLabel label = new UserAssignedLabel();
                Object args[] = new Object[1];

                cntrlInfo = graph.resolveReference(
                    new ManagementObjectReference(getPreferredManager().getRefToken()));
                if (cntrlInfo != null && (cntrlInfo instanceof ControllerInfo))
                {
                    // Keep the slot in sync with the label.
                    m_PreferredManagerSlot = ((ControllerInfo)cntrlInfo).getLocationInfo().getSlot();
                    args[0] = new Integer(m_PreferredManagerSlot);
                    label.setValue(UnicodeTranslator.getBytes(
                        MessageFormat.format(
                          SamResource.getString("MIRROR_REPOSITORY_VOLUME_LABEL"),
                          args)));
                    ((VolumeInfo)m_AssociatedVolumeInfo).setLabel(label);
                }
            }
            // 4: ghost volume
            else if (m_AssociatedVolumeInfo.getVolumeType() == 4)
            {
                ((GhostVolumeInfo)m_AssociatedVolumeInfo).swizzleReferences(graph);
                ((GhostVolumeInfo)m_AssociatedVolumeInfo).setVolumeType(2);
            }
        }
        else if (Trace.isTracing(79))
            Trace.println(79,
                    "**** MetadataVolumeInfo: " +
                    "ref " + Trace.bytesToString( m_Ref.getRawRef()) +
                    " contains bad LegacyVolumeRef " + 
                        Trace.bytesToString( m_AssociatedVolRef.getRawRef()));
    }
    //--------------------------------------------------------------
    /**
     * Gets the Mirror Repository's preferred controller slot
     * 
     * @return The Mirror Repository's preferred controller slot
     */ 
    public int getPreferredManagerSlot()
    {
        return m_PreferredManagerSlot;
    }
}
