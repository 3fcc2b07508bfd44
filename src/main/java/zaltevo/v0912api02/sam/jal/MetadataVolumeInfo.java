/*
 * Wraps a metadata volume record so it can be stored in an ObjectGraph, holding a reference to
 * itself and one to its associated volume. Once the related objects are in the graph,
 * swizzleReferences resolves the volume reference, retypes the volume found, and for a standard
 * volume sets its label from the preferred manager's slot. Until that succeeds,
 * getAssociatedVolumeInfo returns null and getPreferredManagerSlot returns -1.
 */
package zaltevo.v0912api02.sam.jal;

import zaltevo.trace.Trace;
import zaltevo.v0912api02.sam.SamResource;
import zaltevo.v0912api02.symbol.MetadataVolume;
import zaltevo.v0912api02.symbol.UnicodeTranslator;
import zaltevo.v0912api02.symbol.UserAssignedLabel;

import java.text.MessageFormat;

/**
 * Wrapper around MetadataVolume structure.
 *
 **/

public class MetadataVolumeInfo extends MetadataVolume implements ManagementObjectVersion {

	private ManagementObjectReference m_Ref;
	private ManagementObjectReference m_AssociatedVolRef;
	private VolumeInterface m_AssociatedVolumeInfo;
	private int m_PreferredManagerSlot;

	public MetadataVolumeInfo(MetadataVolume src) {
		super(src);
		// -1 means no slot is known yet, and it stays so unless the preferred manager resolves to
		// a ControllerInfo.
		m_PreferredManagerSlot = -1;
		m_Ref = new ManagementObjectReference(src.getMetadataVolRef().getRefToken());
		m_AssociatedVolRef = new ManagementObjectReference(src.getAssociatedVolume().getRefToken());
	}

    public String toString() {
        return "MetadataVolumeInfo | " + m_Ref + " | volume=" + m_AssociatedVolRef;
    }

	public VolumeInterface getAssociatedVolumeInfo() {
		return m_AssociatedVolumeInfo;
	}

	public ManagementObjectReference getReference() {
		return m_Ref;
	}

	public boolean isRoot() {
		return false;
	}

	public void swizzleReferences(ObjectGraph gPtr) {
		ManagementObjectVersion ref = null;
		ControllerInfo controller = null;
		if (m_AssociatedVolumeInfo != null) {
			// we've already swizzled
			return;
		}
		// A null volume reference leaves everything unresolved, so each later call also returns
		// here.
		if (m_AssociatedVolRef.isNull()) {
			return;
		}
		// The volume must already be in gPtr under this reference; if it is absent the field stays
		// null, the trace branch runs, and a later call tries again.
		m_AssociatedVolumeInfo = (VolumeInterface)gPtr.resolveReference(m_AssociatedVolRef);
		if (m_AssociatedVolumeInfo != null) {
			// type 0 is a standard volume, 4 a ghost volume; both become repository type 2
			if (m_AssociatedVolumeInfo.getVolumeType() == 0) {
				((VolumeInfo)m_AssociatedVolumeInfo).swizzleReferences(gPtr);
				((VolumeInfo)m_AssociatedVolumeInfo).setVolumeType(2);
				UserAssignedLabel label = new UserAssignedLabel();
				Object [] args = new Object[1];
				// The label is set only when the preferred manager resolves to a ControllerInfo;
				// otherwise the volume is retyped but keeps its old label.
				ref = gPtr.resolveReference(new ManagementObjectReference(getPreferredManager().getRefToken()));
				if ((ref != null) && (ref instanceof ControllerInfo)) {
					controller = (ControllerInfo)ref;
					m_PreferredManagerSlot = controller.getLocationInfo().getSlot();
					// With slot 1, args holds 1, which MessageFormat puts into the resource
					// pattern to build the label text.
					args[0] = new Integer(m_PreferredManagerSlot);
					label.setValue(UnicodeTranslator.getBytes
						(MessageFormat.format(SamResource.getString("MIRROR_REPOSITORY_VOLUME_LABEL"), args)));
					((VolumeInfo)m_AssociatedVolumeInfo).setLabel(label);
				}
			} else if (m_AssociatedVolumeInfo.getVolumeType() == 4) {
				((GhostVolumeInfo)m_AssociatedVolumeInfo).swizzleReferences(gPtr);
				((GhostVolumeInfo)m_AssociatedVolumeInfo).setVolumeType(2);
			}
		} else {
			// debug trace
			if (Trace.isTracing(79)) {
				Trace.println
					(79,
					"**** MetadataVolumeInfo: ref " + Trace.bytesToString(m_Ref.getRawRef()) +
					" contains bad LegacyVolumeRef " + Trace.bytesToString(m_AssociatedVolRef.getRawRef()));
			}
		}
	}

	public int getPreferredManagerSlot() {
		return m_PreferredManagerSlot;
	}

}
