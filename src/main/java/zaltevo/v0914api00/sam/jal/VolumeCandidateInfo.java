package zaltevo.v0914api00.sam.jal;

import zaltevo.trace.Trace;
import zaltevo.v0914api00.symbol.DriveRef;
import zaltevo.v0914api00.symbol.VolumeCandidate;

public class VolumeCandidateInfo extends VolumeCandidate {

	private	ManagementObjectReference	m_FreeExtentRef;
	private FreeExtentInfo		m_FreeExtentInfo = null;

	private ManagementObjectReference[]	m_DriveRef;
	private DriveInfo[]					m_DriveInfo = null;

	public VolumeCandidateInfo(VolumeCandidate candidate, StorageArrayInfo arrayInfo) throws ManagementOperationFailedException {
		super(candidate);
		resolveReferences(candidate, arrayInfo);
	}

	private void resolveReferences(VolumeCandidate candidate, StorageArrayInfo arrayInfo) throws ManagementOperationFailedException {
		FreeExtentInfo[] freeExtentInfos;
		int driveCount = 0;

		//	First, get the free extent reference from the VolumeCandidate structure,
		//	then get the FreeExtentInfo objects from the arrayInfo object
		//	and look for the free extent object giving references equality.
		m_FreeExtentRef = new ManagementObjectReference(candidate.getFreeExtentRef().getRefToken());
		if (m_FreeExtentRef.isNull() == false) {
			freeExtentInfos = arrayInfo.getFreeExtentInfos();
			int freeExtentInfoCount = freeExtentInfos.length;
			for (int i=0; i<freeExtentInfoCount; i++) {
				if (m_FreeExtentRef.equals(freeExtentInfos[i].getReference())) {
					m_FreeExtentInfo = freeExtentInfos[i];
					break;
				}
			}

			if (m_FreeExtentInfo == null) {
				if (Trace.isTracing(79)) {
					Trace.println(79, "VolumeCandidateInfo - unable to resolve free extent reference, " + (m_FreeExtentRef.toString()));
				}
				throw new ManagementOperationFailedException(new JALReturnCode(1001));
			}
		}

		//	Now the drive list.  The VolumeCandidate object has a DriveRef[]
		//	containing only the reference tokens from the controller.  We need
		//	opaque reference objects if we want to resolve these to the ones
		//	we stored away in the drive objects.

		DriveRef[] driveRefs = candidate.getDriveRefList().getDriveRef();
		if (driveRefs != null) { driveCount = driveRefs.length; }
		m_DriveRef = new ManagementObjectReference[driveCount];
		for (int i=0; i<driveCount; i++) {
			m_DriveRef[i] = new ManagementObjectReference(driveRefs[i].getRefToken());
		}

		//
		//	Now go through the array of all drive info objects.  For each
		//	opaque reference, search the array of drive info objects looking
		//	for a match and assign the matching drive info object into
		//	m_DriveInfo.  When we're done, all of the references will be
		//	resolved.
		//
		m_DriveInfo = new DriveInfo[m_DriveRef.length];
		DriveInfo[] driveInfos = arrayInfo.getDriveInfos();
		for (int i=0; i<m_DriveRef.length; i++) {
			m_DriveInfo[i] = null;
			for (int j=0; j<driveInfos.length; j++) {
				if (m_DriveRef[i].equals(driveInfos[j].getReference())) {
					m_DriveInfo[i] = driveInfos[j];
					break;
				}
			}
			if (m_DriveInfo[i] == null) {
				if (Trace.isTracing(79)) {
					Trace.println(79, "VolumeCandidateInfo - unable to resolve drive reference, " + (m_DriveRef[i].toString()));
				}
				throw new ManagementOperationFailedException(new JALReturnCode(1001));
			}
		}
	}

	public FreeExtentInfo getFreeExtentInfo() { return m_FreeExtentInfo; }
	public DriveInfo[] getDriveInfos() { return m_DriveInfo; }

}
