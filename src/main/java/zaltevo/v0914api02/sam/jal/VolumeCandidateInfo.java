/*
 * Wraps a volume candidate and, during construction, resolves its free extent reference and each
 * drive reference against the FreeExtentInfo and DriveInfo objects the storage array already
 * holds. If a non-null free extent reference or any drive reference has no match, it is traced and
 * construction fails with ManagementOperationFailedException code 1001. The resolved objects are
 * returned by getFreeExtentInfo and getDriveInfos.
 */
package zaltevo.v0914api02.sam.jal;

import zaltevo.trace.Trace;
import zaltevo.v0914api02.symbol.DriveRef;
import zaltevo.v0914api02.symbol.VolumeCandidate;

public class VolumeCandidateInfo extends VolumeCandidate
{
	private ManagementObjectReference  m_FreeExtentRef;
	private FreeExtentInfo m_FreeExtentInfo;
	private ManagementObjectReference[] m_DriveRef;
	private DriveInfo[] m_DriveInfo;

	public VolumeCandidateInfo(VolumeCandidate volumeCandidate, StorageArrayInfo storageArray) throws ManagementOperationFailedException
	{
		super(volumeCandidate);
		
		m_FreeExtentInfo = null;
		m_DriveInfo = null;
		
		resolveReferences(volumeCandidate, storageArray);
		
		return;
	}
	
	//
	// Begin - Internal helper functions
	//

	private void resolveReferences(VolumeCandidate volumeCandidate, StorageArrayInfo storageArray) throws ManagementOperationFailedException
	{
		DriveRef [] driveRefArray = null;
		int count = 0;

		m_FreeExtentRef = null;
		m_DriveRef = null;

		// A null free extent reference skips the lookup, so getFreeExtentInfo then returns null.
		m_FreeExtentRef = new ManagementObjectReference(volumeCandidate.getFreeExtentRef().getRefToken());
	
		if (! m_FreeExtentRef.isNull())
		{
			FreeExtentInfo [] freeExtentInfoArray = storageArray.getFreeExtentInfos();
			
			// This is a linear scan in which the first equal reference wins.
			for(int i=0; i < freeExtentInfoArray.length; i++)
			{
				if (m_FreeExtentRef.equals(freeExtentInfoArray[i].getReference()))
				{
					m_FreeExtentInfo = freeExtentInfoArray[i];
					break;
				}
			}

			if (m_FreeExtentInfo == null) {
				if (Trace.isTracing(79))
				{
					Trace.println(79, "VolumeCandidateInfo - unable to resolve free extent reference, " +
				                                       m_FreeExtentRef.toString());
				}

				throw new ManagementOperationFailedException(new JALReturnCode(1001));
			}
		}

		driveRefArray = volumeCandidate.getDriveRefList().getDriveRef();
		
		// A null drive list leaves count at 0, which yields empty arrays rather than null ones.
		if (driveRefArray != null) {
		    count = driveRefArray.length;
		}

		m_DriveRef = new ManagementObjectReference[count];
		
		for(int i=0;i < count; i++)
		{
			m_DriveRef[i] = new ManagementObjectReference(driveRefArray[i].getRefToken());
		}

		m_DriveInfo = new DriveInfo[m_DriveRef.length];
		DriveInfo [] driveInfoArray = storageArray.getDriveInfos();
		
		// Each drive reference is matched by a linear scan, so 3 references among 10 drives take
		// up to 30 comparisons. The resolved array keeps the candidate's drive order.
		for (int j=0; j < m_DriveRef.length; j++) {
			m_DriveInfo[j] = null;
		
			for(int k=0; k < driveInfoArray.length; k++)
			{
				if (m_DriveRef[j].equals(driveInfoArray[k].getReference()))
				{
					m_DriveInfo[j] = driveInfoArray[k];
					break;
				}
			}

			if (m_DriveInfo[j] == null) {
				if (Trace.isTracing(79))
				{
					Trace.println(79, "VolumeCandidateInfo - unable to resolve drive reference, " +
					                                        m_DriveRef[j].toString());
				}

				// The first unresolved drive stops resolution, and because the constructor throws,
				// no partly filled object is returned.
				throw new ManagementOperationFailedException(new JALReturnCode(1001));
			}
		}

		return;
	}
	
	//
	// End - Internal helper functions
	//

	public FreeExtentInfo getFreeExtentInfo() { return m_FreeExtentInfo; }
	public DriveInfo[] getDriveInfos()        { return m_DriveInfo; }
}
