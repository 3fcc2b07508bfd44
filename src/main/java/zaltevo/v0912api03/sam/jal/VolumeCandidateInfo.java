/*
 * Pairs a volume candidate with the live free extent and drive objects it refers to. The
 * constructor resolves each reference right away by a linear search of the StorageArrayInfo's
 * current FreeExtentInfo and DriveInfo lists. A reference that matches nothing is traced and
 * throws ManagementOperationFailedException with return code 1001. After a successful construction
 * every getDriveInfos entry is therefore non-null and matches its drive reference by index.
 */
package zaltevo.v0912api03.sam.jal;

import zaltevo.trace.Trace;
import zaltevo.v0912api03.symbol.DriveRef;
import zaltevo.v0912api03.symbol.VolumeCandidate;

public class VolumeCandidateInfo extends VolumeCandidate
{
	private ManagementObjectReference          m_FreeExtentRef;
    private FreeExtentInfo                     m_FreeExtentInfo = null;
	private ManagementObjectReference[]        m_DriveRef;
    private DriveInfo[]                        m_DriveInfo = null;

    public VolumeCandidateInfo(VolumeCandidate vc, StorageArrayInfo sai) throws ManagementOperationFailedException
    {
        super(vc);
        resolveReferences (vc, sai);
    }
    
    private void resolveReferences (VolumeCandidate vc, StorageArrayInfo sai) throws ManagementOperationFailedException
    {
        FreeExtentInfo[] feis = null;
        DriveRef[] drf_cand = null;
        int i;
        int ncand;

        // A null free extent reference skips the lookup, leaving getFreeExtentInfo null without an
        // error.
        m_FreeExtentRef = new ManagementObjectReference(vc.getFreeExtentRef().getRefToken());
        if (!m_FreeExtentRef.isNull ()) {
        	feis = sai.getFreeExtentInfos();
        	// The first match by equals wins; any later duplicates in the list are ignored.
        	for (i = 0; i < feis.length; i++)
        	{
        		if (m_FreeExtentRef.equals(feis[i].getReference()))
        		{
        			m_FreeExtentInfo = feis[i];
        			break;
        		}
        	}
        	if (m_FreeExtentInfo == null)
        	{
        	    // the free extent reference did not resolve to a known free extent
        		
        		if (Trace.isTracing(79))
        		{
        		    StringBuffer sb = new StringBuffer("VolumeCandidateInfo - unable to resolve free extent reference, ");
        		    sb.append(m_FreeExtentRef.toString());
        		    Trace.println(79, sb.toString());
        		}
        	    
        	    JALReturnCode rc = new JALReturnCode(1001);
                throw new ManagementOperationFailedException(rc);
        	}
        }
        
        drf_cand = vc.getDriveRefList().getDriveRef();
        // A null drive list gives zero-length arrays, so getDriveInfos returns an empty array, not
        // null.
        ncand = drf_cand != null ? drf_cand.length : 0;
		m_DriveRef = new ManagementObjectReference[ncand];
		for (i=0; i<ncand; ++i)
		{
			m_DriveRef[i] = new ManagementObjectReference(drf_cand[i].getRefToken());
		}

	    // resolve references to the DriveInfo objects
	    // each member of m_DriveInfo array parallels the corresponding m_DriveRef array
	    m_DriveInfo = new DriveInfo[m_DriveRef.length];

	    DriveInfo [] drives = sai.getDriveInfos();
	    
	    for (i = 0; i < m_DriveRef.length; i++)
	    {
	    	m_DriveInfo[i] = null;
	        // Nested search costing drive refs times known drives; it stops at the first match.
	        for (int j = 0; j < drives.length; j++)
	        {
	            if (m_DriveRef[i].equals(drives[j].getReference()))
	            {
	                m_DriveInfo[i] = drives[j];
	                break;
	            }
	        }

	        // Construction stops at the first drive that does not resolve, so later references are
	        // never checked.
	        if (m_DriveInfo[i] == null)
	        {
	    		// the drive reference did not resolve to a known drive
				
				if (Trace.isTracing(79))
				{
				    StringBuffer sb = new StringBuffer("VolumeCandidateInfo - unable to resolve drive reference, ");
				    sb.append(m_DriveRef[i].toString());
				    Trace.println(79, sb.toString());
				}
				
				JALReturnCode rc = new JALReturnCode(1001);
				throw new ManagementOperationFailedException(rc);
	        }
	    }
	}
    
    public FreeExtentInfo getFreeExtentInfo () { return( m_FreeExtentInfo ); }
    public DriveInfo[]    getDriveInfos     () { return( m_DriveInfo       ); }	
}
