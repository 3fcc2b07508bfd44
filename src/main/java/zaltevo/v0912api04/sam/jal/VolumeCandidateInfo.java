package zaltevo.v0912api04.sam.jal;

import zaltevo.trace.Trace;
import zaltevo.v0912api04.symbol.DriveRef;
import zaltevo.v0912api04.symbol.VolumeCandidate;

/**
 *
 * The purpose of this class is to link the low-level VolumeCandidate
 * symbol definition into the JAL object graph.  This class contains
 * fully swizzled JAL references to the underlying FreeExtentInfo and
 * DriveInfo objects, and will ensure that these references are correct.
 */

public class VolumeCandidateInfo extends VolumeCandidate {
    private ManagementObjectReference m_FreeExtentRef;
    private FreeExtentInfo m_FreeExtentInfo=null;
    private ManagementObjectReference m_DriveRef[];
    private DriveInfo m_DriveInfo[]=null;

    /**
     * The constructor for VolumeCandidateInfo.
     *
     * @param candidate The low-level VolumeCandidate symbol api object
     * @param stgArrayInfo the JAL StorageArrayInfo object.
     * @exception ManagementOperationFailedException
     */

    public VolumeCandidateInfo( VolumeCandidate candidate,
				StorageArrayInfo stgArrayInfo)
    throws ManagementOperationFailedException {

	super(candidate);
	resolveReferences(candidate, stgArrayInfo);
    }

    private void resolveReferences(VolumeCandidate candidate,
				   StorageArrayInfo stgArrayInfo) throws ManagementOperationFailedException {
	int i, j;
	FreeExtentInfo freeInfoArray[];
	DriveInfo driveInfoArray[];
	DriveRef driveRefID[];
	int numDriveRef=0;

	// Initialize fields
	i=0;
	j=0;
	freeInfoArray=null;
	driveInfoArray=null;
	driveRefID=null;

	m_FreeExtentRef = new ManagementObjectReference( candidate.getFreeExtentRef().getRefToken());
	if (!m_FreeExtentRef.isNull()) {
	    freeInfoArray = stgArrayInfo.getFreeExtentInfos();
	    int numFreeExtent = freeInfoArray.length;
	    for(i=0; i<numFreeExtent; i++) {
		if (m_FreeExtentRef.equals(freeInfoArray[i].getReference())) {
		    m_FreeExtentInfo = freeInfoArray[i];
		    break;
		}
	    }
	    if (m_FreeExtentInfo==null) {
		if (Trace.isTracing(79)) {
		    Trace.println(79,
				  "VolumeCandidateInfo - unable to resolve free extent reference, "
				  + m_FreeExtentRef.toString());
		}
		throw new ManagementOperationFailedException(new JALReturnCode(1001));
	    }
	}
	
	// Number of drives in two structs should be the same.
	driveRefID = candidate.getDriveRefList().getDriveRef();
	if (driveRefID!=null) {
	    numDriveRef = driveRefID.length;
	}
	m_DriveRef = new ManagementObjectReference[numDriveRef];

	// Fill out reference array
	for (i =0; i<numDriveRef; i++) {
	    m_DriveRef[i] = new ManagementObjectReference( driveRefID[i].getRefToken() );
	}

	// driveInfo list should be same length as driveRef.
	m_DriveInfo = new DriveInfo[m_DriveRef.length];
	driveInfoArray = stgArrayInfo.getDriveInfos();

	// Resolve driveRefs to driveInfos
	for (j=0; j< m_DriveRef.length; j++) {
	    m_DriveInfo[j] = null;
	    for (i=0; i< driveInfoArray.length; i++) {
		if (m_DriveRef[j].equals(driveInfoArray[i].getReference())) {
		    m_DriveInfo[j] = driveInfoArray[i];
		    break;
		}
	    }
	    if (m_DriveInfo[j]==null) {
		// Not found ;
		if (Trace.isTracing(79)) {
		    Trace.println(79,
				  "VolumeCandidateInfo - unable to resolve drive reference, " +
		    m_DriveRef[j].toString());
		}
		throw new ManagementOperationFailedException(new JALReturnCode(1001));
	    }
	}
    }

    /**
     * Method: getFreeExtentInfo
     *
     * Accessor for the FreeExtentInfo information that is generated when
     * VolumeCandidate objects are retrieved from the array.
     *
     * @return An object of type zaltevo.v0912api04.sam.jal.FreeExtentInfo
     */

    public FreeExtentInfo getFreeExtentInfo() {
	return m_FreeExtentInfo;
    }

    /**
     * Method: getDriveInfos
     *
     * Accessor for the DriveInfo information that is generated when VolumeCandidate objects are
     * retrieved from the array.
     *
     * @return An array of objects of type zaltevo.v0912api04.sam.jal.DriveInfo
     */

    public DriveInfo[] getDriveInfos() {
	return m_DriveInfo;
    }
}
