package zaltevo.v0912api02.sam.jal;

/**
 * Comparable key for sorting and searching volume lists that
 * contain a mixture of volumes and snapshots.
 *
 **/

public class MappableVolumeKey implements Comparable {

	private VolumeInfo m_VolumeInfo;
	private SnapshotVolumeInfo m_SnapshotVolumeInfo;

	public MappableVolumeKey(VolumeInfo vol) {
		m_VolumeInfo = vol;
		m_SnapshotVolumeInfo = null;
	}

	public MappableVolumeKey(SnapshotVolumeInfo volSnap) {
		m_VolumeInfo = null;
		m_SnapshotVolumeInfo = volSnap;
	}

	public int compareTo(Object obj) {
		MappableVolumeKey rhs = (MappableVolumeKey)obj;
		// if the compared to is a reference to this object, then no need
		// to do the compare.
		if (this == obj) {
			return 0;
		}

		// we are going to use a case-insensitive String comparator for the 
		// user labels
		int labelResult = 
			String.CASE_INSENSITIVE_ORDER.compare(getUserLabel(), rhs.getUserLabel());
		if (labelResult != 0) {
			return labelResult;
		} else {
			// the user labels are the same, so do a compare on the raw reference 
			// bytes
			return compareRawRef(rhs);
		}
	}

	public boolean equals(Object obj) {
		if (obj instanceof MappableVolumeKey) {
			MappableVolumeKey rhs = (MappableVolumeKey) obj;
			return equals(rhs);
		} else {
			return false;
		}
	}

	private int compareRawRef(MappableVolumeKey rhs) {
		byte [] lhsBytes = getReference().getRawRef();
		byte [] rhsBytes = rhs.getReference().getRawRef();
		if (lhsBytes.length > rhsBytes.length) {
			return 1;
		} else if (lhsBytes.length < rhsBytes.length) {
			return -1;
		}

		for (int i = lhsBytes.length - 1; i > -1; i--) {
			if (lhsBytes[i] > rhsBytes[i]) {
				return 1;
			} else if (lhsBytes[i] < rhsBytes[i]) {
				return -1;
			}
		}
		return 0;
	}

	private boolean equals(MappableVolumeKey rhs) {
		if (getType() != rhs.getType()) {
			return false;
		}
		ManagementObjectReference lhsRef = getReference();
		ManagementObjectReference rhsRef = rhs.getReference();
		return lhsRef.equals(rhsRef);
	}

	public int hashCode() {
		return getReference().hashCode();
	}

	// returns 0 for a volume, 4 for a snapshot
	public int getType() {
		if (m_VolumeInfo != null) {
			return 0;
		} else {
			return 4;
		}
	}

	private ManagementObjectReference getReference() {
		if (m_VolumeInfo != null) {
			return m_VolumeInfo.getReference();
		} else {
			return m_SnapshotVolumeInfo.getReference();
		}
	}

	// returns a reference to the VolumeInfo or SnapshotVolumeInfo object
	// contained in this key
	public Object getInfoObject() {
		if (m_VolumeInfo != null) {
			return m_VolumeInfo;
		} else {
			return m_SnapshotVolumeInfo;
		}
	}

	// returns the user-assigned label of the VolumeInfo or SnapshotVolumeInfo
	// object contained in this key
	public String getUserLabel() {
		if (m_VolumeInfo != null) {
			return m_VolumeInfo.getUserAssignedLabel();
		} else {
			return m_SnapshotVolumeInfo.getUserAssignedLabel();
		}
	}

}
