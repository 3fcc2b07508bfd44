/*
 * Wraps a PIT group record and links it to its base volume, repository volume and consistency
 * group, and holds the PIT wrappers and schedule attached to it. swizzleReferences resolves those
 * three references through the object graph in that order and registers this group with each
 * object it finds; PITInfo.swizzleReferences calls it and then adds itself through addPITInfo.
 * Views are reached by flattening each PIT's views. Equality and hashing use the reference, while
 * sorting uses the label.
 */
package zaltevo.v1084api04.sam.jal;

import zaltevo.trace.Trace;
import zaltevo.trace.TraceComponent;
import zaltevo.v1084api04.symbol.PITGroup;
import zaltevo.v1084api04.symbol.UnicodeTranslator;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.logging.Level;

public class PITGroupInfo extends PITGroup implements ManagementObjectVersion, Comparable<PITGroupInfo> {
	/**
	 * Used only to log severe messages when a reference does not resolve.
	 */
	private static TraceComponent TRACE_COMPONENT = Trace
			.getComponent(119);
	private ManagementObjectReference m_Ref = null;
	private VolumeInfo m_BaseVolumeInfo = null;
	private ConcatVolumeInfo m_ConcatVolumeInfo = null;
	private PITConsistencyGroupInfo m_ConsistencyGroupInfo = null;
	private String m_UserAssignedLabel = null;
	private ComparableUserLabel m_ComparableUserLabel = null;
	private ArrayList<PITInfo> m_PITInfos = new ArrayList<PITInfo>();
	private ScheduleInstanceInfo m_ScheduleInstanceInfo = null;

	/**
	 * The copy constructor does not copy this flag, so a copy starts with false until
	 * setPitBasedVolumeCopy is called.
	 */
	private boolean m_isPitBasedVolumeCopy = false;

	public PITGroupInfo(PITGroup a_object) {
		super(a_object);

		m_Ref = new ManagementObjectReference(a_object.getPitGroupRef().getRefToken());
		m_UserAssignedLabel = UnicodeTranslator.getString(getLabel().getValue());
		m_ComparableUserLabel = new ComparableUserLabel(m_UserAssignedLabel);
	}

	public PITGroupInfo(PITGroupInfo a_object) {
		super(a_object);

		m_Ref = a_object.m_Ref;
		m_BaseVolumeInfo = a_object.m_BaseVolumeInfo;
		m_ConcatVolumeInfo = a_object.m_ConcatVolumeInfo;
		m_ConsistencyGroupInfo = a_object.m_ConsistencyGroupInfo;
		m_UserAssignedLabel = a_object.m_UserAssignedLabel;
		m_ComparableUserLabel = a_object.m_ComparableUserLabel;
		// The copy shares this list instance with the source, so PITs added to either are seen by
		// both.
		m_PITInfos = a_object.m_PITInfos;
		m_ScheduleInstanceInfo = a_object.m_ScheduleInstanceInfo;
	}

	/**
	 * Comparable method for m_UserAssignedLabel.
	 * 
	 * @param a_object
	 * @return int
	 */
	public int compareTo(PITGroupInfo a_object) {
		// Orders by the label taken from the record at construction, and that label is not rebuilt
		// when swizzleReferences changes m_UserAssignedLabel.
		return this.m_ComparableUserLabel.compareTo(a_object.getComparableUserLabel());
	}

	public ComparableUserLabel getComparableUserLabel() {
		return this.m_ComparableUserLabel;
	}

	public void swizzleReferences(ObjectGraph a_objectGraph) {
		VolumeInfo baseVolumeInfo = null;
		ConcatVolumeInfo concatVolumeInfo = null;
		PITConsistencyGroupInfo consistencyGroupInfo = null;

		// Each block runs only while its field is unlinked, so calling again skips the parts
		// already done. A null reference returns from the whole method, so a group with no base
		// volume never goes on to resolve its repository or consistency group.
		if (m_BaseVolumeInfo == null) {
			ManagementObjectReference objRef = new ManagementObjectReference(getBaseVolume().getRefToken());
			if (objRef.isNull()) {
				return;
			} else {
				baseVolumeInfo = (VolumeInfo) a_objectGraph.resolveReference(objRef);
			}

			if (baseVolumeInfo != null) {

				m_BaseVolumeInfo = baseVolumeInfo;

				// The base volume is swizzled before it is told about this group; groups belonging
				// to a consistency group go to its separate CG list.
				m_BaseVolumeInfo.swizzleReferences(a_objectGraph);
				if (this.getConsistencyGroup()) {
					m_BaseVolumeInfo.addCGPITGroupInfo(this);
				} else {
					m_BaseVolumeInfo.addPITGroupInfo(this);
				}

			} else {
				TRACE_COMPONENT.println(Level.SEVERE, "**** PITGroupInfo: ref " + Trace.bytesToString(m_Ref.getRawRef())
						+ " contains bad BaseVolumeRef " + Trace.bytesToString(objRef.getRawRef()));
			}
		}

		if (m_ConcatVolumeInfo == null) {

			ManagementObjectReference concatVolObjRef = new ManagementObjectReference(this.getRepositoryVolume()
					.getRefToken());
			if (concatVolObjRef.isNull()) {
				return;
			} else {
				concatVolumeInfo = (ConcatVolumeInfo) a_objectGraph.resolveReference(concatVolObjRef);
			}

			if (concatVolumeInfo != null) {

				m_ConcatVolumeInfo = concatVolumeInfo;

				// The repository volume records this group as the object it belongs to.
				m_ConcatVolumeInfo.setAssociatedObject(this);

			} else {
				TRACE_COMPONENT.println(Level.SEVERE,
						"**** PITGroupInfo: ref " + Trace.bytesToString(m_Ref.getRawRef())
								+ " contains bad repositoryVolumeRef " + Trace.bytesToString(concatVolObjRef.getRawRef()));
			}
		}

		if (m_ConsistencyGroupInfo == null) {
			ManagementObjectReference objRef = new ManagementObjectReference(getConsistencyGroupRef().getRefToken());
			if (objRef.isNull()) {
				return;
			} else {
				consistencyGroupInfo = (PITConsistencyGroupInfo) a_objectGraph.resolveReference(objRef);
			}

			if (consistencyGroupInfo != null) {

				m_ConsistencyGroupInfo = consistencyGroupInfo;
				// The group is swizzled first so that its label is ready before it is used below.
				m_ConsistencyGroupInfo.swizzleReferences(a_objectGraph);
				m_ConsistencyGroupInfo.addPITGroupInfo(this);
				// The display label becomes the consistency group label and the base volume label
				// joined by a colon, e.g. "CG1" and "Vol7" give "CG1:Vol7".
				this.m_UserAssignedLabel = m_ConsistencyGroupInfo.getUserAssignedLabel() + ":"
						+ this.getBaseVolumeInfo().getUserAssignedLabel();

			} else {
				TRACE_COMPONENT.println(
						Level.SEVERE,
						"**** PITGroupInfo: ref " + Trace.bytesToString(m_Ref.getRawRef())
								+ " contains bad consistencyGroupRef " + Trace.bytesToString(objRef.getRawRef()));
			}
		}
	}

	public void addPITInfo(PITInfo a_pitInfo) {
		this.m_PITInfos.add(a_pitInfo);
	}

	public PITInfo[] getAssociatedPITInfos() {
		return m_PITInfos.toArray(new PITInfo[m_PITInfos.size()]);
	}

	/**
	 * @return PITViewInfo[] of all pitviews associated to this pitgroup via pit
	 */
	public PITViewInfo[] getAssociatedPITViewInfos() {
		// Results follow the order of the PIT list, then the order of each PIT's own views.
		ArrayList<PITViewInfo> pitViewInfoCollection = new ArrayList<PITViewInfo>();
		PITInfo[] pi = this.getAssociatedPITInfos();
		for (PITInfo pitInfo : pi) {
			PITViewInfo[] viewArray = pitInfo.getAssociatedPITViewInfos();
			pitViewInfoCollection.addAll(Arrays.asList(viewArray));
		}
		return pitViewInfoCollection.toArray(new PITViewInfo[pitViewInfoCollection.size()]);
	}

	public VolumeInfo getBaseVolumeInfo() {
		return m_BaseVolumeInfo;
	}

	public ConcatVolumeInfo getConcatVolumeInfo() {
		return m_ConcatVolumeInfo;
	}

	public PITConsistencyGroupInfo getConsistencyGroupInfo() {
		return this.m_ConsistencyGroupInfo;
	}

	public String getUserAssignedLabel() {
		return m_UserAssignedLabel;
	}

	public ManagementObjectReference getReference() {
		return m_Ref;
	}

	public boolean isRoot() {
		// No PitGroupInfo is at top of managed hierarchy.
		return false;
	}

	public String getStatusString() {
		// Codes 1 to 4 map to named states; any other value, 0 included, shows as not available.
		switch (this.getStatus().getValue()) {
		case 1:
			return Resource.getString("OPTIMAL");
		case 2:
			return Resource.getString("FULL");
		case 3:
			return Resource.getString("FAILED");
		case 4:
			return Resource.getString("OVER_THRESHOLD");
		default:
			return Resource.getString("NOT_AVAILABLE");
		}
	}

	public void setScheduleInstanceInfo(ScheduleInstanceInfo a_scheduleInstanceInfo) {
		this.m_ScheduleInstanceInfo = a_scheduleInstanceInfo;
	}

	public ScheduleInstanceInfo getScheduleInstanceInfo() {
		return this.m_ScheduleInstanceInfo;
	}

	/**
	 * equals override. Returns true if objects are the same JAL object key.
	 * 
	 * @param a_object
	 * @return boolean
	 */
	public final boolean equals(Object a_object) {
		if (a_object == this) {
			return true;
		} else if (!(a_object instanceof PITGroupInfo)) {
			return false;
		}
		return ((PITGroupInfo) a_object).m_Ref.equals(m_Ref);
	}

	/**
	 * hashCode override.
	 * 
	 * @return int
	 */
	public final int hashCode() {
		return m_Ref.hashCode();
	}

	public Long getTotalRepositoryCapacity() {
		// Depends on swizzleReferences having linked the repository volume first, since it reads
		// straight through that link.
		return getConcatVolumeInfo().getAggregateCapacity();
	}

	public boolean hasValidSchedule() {
		boolean returnVal = false;
		if (this.m_ScheduleInstanceInfo != null) {
			returnVal = true;
		}
		return returnVal;
	}

	public String getVolumeCopyType() {
		if (this.isPitBasedVolumeCopy()) {
			return Resource.getString("VOLUME_COPY_TYPE_RESERVED");
		} else {
			return Resource.getString("VOLUME_COPY_TYPE_STANDARD");
		}
	}

	public void setPitBasedVolumeCopy(boolean m_isPitBasedVolumeCopy) {
		this.m_isPitBasedVolumeCopy = m_isPitBasedVolumeCopy;
	}

	public boolean isPitBasedVolumeCopy() {
		return m_isPitBasedVolumeCopy;
	}
}
