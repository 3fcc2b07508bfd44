/*
 * Wraps a volume candidate and, during construction, resolves its free-extent reference and each
 * drive reference by linear search with equals over the lists held by the given StorageArrayInfo.
 * Any reference that cannot be matched aborts construction with a
 * ManagementOperationFailedException carrying return code 1001. A constructed object therefore has
 * every drive resolved, and its free extent resolved unless that reference was null. The getters
 * return the resolved objects directly.
 */
package zaltevo.v0912api01.sam.jal;

import zaltevo.trace.Trace;
import zaltevo.v0912api01.symbol.DriveRef;
import zaltevo.v0912api01.symbol.VolumeCandidate;

/**
 * <!-- LWXS_COMMENT_BEGIN -->
 * The <B>VolumeCandidate</B> provides information of a VolumeCandidate object.
 * A volume candidate is an unallocated volume that can be used to create a new volume.
 * <seealso>VolumeCandidate</seealso>
 * <seealso>ObjectGraph</seealso>
 * <!-- LWXS_COMMENT_END -->
**/

public class VolumeCandidateInfo
	extends VolumeCandidate
{
	private ManagementObjectReference m_FreeExtentRef;
	private FreeExtentInfo m_FreeExtentInfo = null;
	
	private ManagementObjectReference[] m_DriveRef;
	private DriveInfo[] m_DriveInfo = null;

	public VolumeCandidateInfo(VolumeCandidate be, StorageArrayInfo info)
		throws ManagementOperationFailedException
	{
		super(be);
		
		resolveReferences(be, info);
	}
	
	private void resolveReferences(VolumeCandidate volumeCandidate, StorageArrayInfo info)
		throws ManagementOperationFailedException
	{
		FreeExtentInfo[] fei = null;
		DriveRef[] dre = null;
		int len = 0;
		DriveInfo[] di = null;
		
		m_FreeExtentRef = new ManagementObjectReference(volumeCandidate.getFreeExtentRef().getRefToken());
		// A null free-extent reference skips the lookup, and getFreeExtentInfo then returns null,
		// which is not an error.
		if (m_FreeExtentRef.isNull() == false)
		{
			fei = info.getFreeExtentInfos();
			for (int i=0; i<fei.length; i++)
			{
				ManagementObjectReference ref = fei[i].getReference();
				if (m_FreeExtentRef.equals(ref))
				{
					m_FreeExtentInfo = fei[i];
					break;
				}
			}
			if (m_FreeExtentInfo == null)  // could not resolve FreeExtent ref
			{
				if (Trace.isTracing(79))
				{
					Trace.println(79, "VolumeCandidateInfo - unable to resolve free extent reference, " + m_FreeExtentRef.toString());
				}
				throw new ManagementOperationFailedException(new JALReturnCode(1001));
			}
		}
		
		dre = volumeCandidate.getDriveRefList().getDriveRef();
		// A null drive array is treated as empty, giving zero-length reference and info arrays
		// rather than null.
		len = dre == null ? 0 : dre.length;
		m_DriveRef = new ManagementObjectReference[len];
		for (int i=0; i<len; i++)
		{
			m_DriveRef[i] = new ManagementObjectReference(dre[i].getRefToken());
		}
		
		m_DriveInfo = new DriveInfo[m_DriveRef.length];
		di = info.getDriveInfos();
		// For each drive reference, every drive in the array is scanned, so the cost is candidate
		// drives times array drives. The entry is reset to null first so that a failed search is
		// detected below.
		for (int i=0; i<m_DriveRef.length; i++)
		{
			m_DriveInfo[i] = null;
			for (int j=0; j<di.length; j++)
			{
				ManagementObjectReference ref = di[j].getReference();
				if (m_DriveRef[i].equals(ref))
				{
					m_DriveInfo[i] = di[j];
					break;
				}
			}
			if (m_DriveInfo[i] == null)  // could not resolve Drive ref
			{
				if (Trace.isTracing(79))
				{
					Trace.println(79, "VolumeCandidateInfo - unable to resolve drive reference, " + m_DriveRef[i].toString());
				}
				throw new ManagementOperationFailedException(new JALReturnCode(1001));
			}
		}
		
		return;
	}
	
        public FreeExtentInfo getFreeExtentInfo()
        {
        	return m_FreeExtentInfo;
        }
        
        public DriveInfo[] getDriveInfos()
        {
          	return m_DriveInfo;
        }
}
