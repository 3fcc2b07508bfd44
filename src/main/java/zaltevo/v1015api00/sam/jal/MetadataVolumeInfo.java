package zaltevo.v1015api00.sam.jal;

import zaltevo.trace.Trace;
import zaltevo.v1015api00.symbol.MetadataVolume;
import zaltevo.v1015api00.symbol.UnicodeTranslator;
import zaltevo.v1015api00.symbol.UserAssignedLabel;

import java.text.MessageFormat;

/**
 * Wraps the MetadataVolume SYMbol.
 */
public class MetadataVolumeInfo extends MetadataVolume implements ManagementObjectVersion {
    /**
     * My jal reference.
     */
    private ManagementObjectReference m_Ref;

    /**
     * The jal reference of the volume associated with this object.
     */
    private ManagementObjectReference m_AssociatedVolRef;

    /**
     * The volume associated with this object.
     */
    private VolumeInterface  m_AssociatedVolumeInfo;

    /**
     * The preferred manager slot.
     */
    private int m_PreferredManagerSlot = -1;

    public MetadataVolumeInfo(MetadataVolume metadataVolume) {
        super(metadataVolume);

        m_Ref = new ManagementObjectReference(metadataVolume.getMetadataVolRef().getRefToken());
        m_AssociatedVolRef = new ManagementObjectReference(metadataVolume.getAssociatedVolume().getRefToken());
    }

    /**
     * The toString() implementation.
     */
    public String toString() {
        return "MetadataVolumeInfo | " + m_Ref + " | volume=" + m_AssociatedVolRef;
    }

    /**
     * Get the info object associated with this volume
     */
    public VolumeInterface getAssociatedVolumeInfo() {
        return m_AssociatedVolumeInfo;
    }

    /**
     * Get the reference.
     */
    public ManagementObjectReference getReference() {
        return m_Ref;
    }

    public boolean isRoot() {
        return false;
    }

    /**
     * Called first time an object is requested from this array.
     * After this method is called, all the contained object
     * references will be swizzled to their corresponding objects.
     */
    public void swizzleReferences(ObjectGraph objectGraph) {
        Object[] params = null;

        // If I'm already swizzled, there's nothing to do.
        if (m_AssociatedVolumeInfo != null) {
            return;
        }

        if (m_AssociatedVolRef.isNull()) {
            return;
        }

        // Find the object.
        m_AssociatedVolumeInfo = (VolumeInterface) objectGraph.resolveReference(m_AssociatedVolRef);
        if (m_AssociatedVolumeInfo != null) {
            if (m_AssociatedVolumeInfo.getVolumeType() == 0 &&
                    m_AssociatedVolumeInfo.hasVolumeRole(7)) {
                // A standard ghost volume may not yet be marked to handle metadata, so set that role.
                ( (GhostVolumeInfo) m_AssociatedVolumeInfo).setVolumeRole(2);
                ((GhostVolumeInfo)m_AssociatedVolumeInfo).swizzleReferences(objectGraph);
            } else if (m_AssociatedVolumeInfo.getVolumeType() == 0 &&
                    !m_AssociatedVolumeInfo.hasVolumeRole(6)) {
                // A standard volume may not yet be marked to handle metadata, so set that role.
                ( (VolumeInfo) m_AssociatedVolumeInfo).setVolumeRole(2);
                ( (VolumeInfo) m_AssociatedVolumeInfo).swizzleReferences(objectGraph);

                // Label the volume after the slot of its preferred controller.
                UserAssignedLabel uaLabel = new UserAssignedLabel();

                params = new Object[1];
                ManagementObjectVersion moVer =  objectGraph.resolveReference(new ManagementObjectReference(getPreferredManager().getRefToken()));
                if (moVer != null && moVer instanceof ControllerInfo) {
                    ControllerInfo prefContInfo = (ControllerInfo)moVer;
                    m_PreferredManagerSlot = prefContInfo.getLocationInfo().getSlot();
                    params[0] = new Integer(m_PreferredManagerSlot);
                    uaLabel.setValue(UnicodeTranslator.getBytes(MessageFormat.format(Resource.getString("MIRROR_REPOSITORY_VOLUME_LABEL"), params)));

                    ((VolumeInfo)m_AssociatedVolumeInfo).setLabel(uaLabel);
                }
            }
        } else {
            // Should never get here.
            if (Trace.isTracing(79)) {
                String traceStr =
                    "**** MetadataVolumeInfo: ref " + Trace.bytesToString(m_Ref.getRawRef()) +
                    " contains bad LegacyVolumeRef " + Trace.bytesToString(m_AssociatedVolRef.getRawRef());
                Trace.println(79, traceStr);
            }
        }
    }

    /**
     * Gets the preferred manager slot of the associated volume info
     * @return -1 if preferred manager slot did not evaluate to an identifiable slot from
     *         the 'getPreferredManager' of the parent, otherwise, the slot is returned
     */
    public int getPreferredManagerSlot() {
        return m_PreferredManagerSlot;
    }
}
