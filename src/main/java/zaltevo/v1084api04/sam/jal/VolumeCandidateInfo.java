package zaltevo.v1084api04.sam.jal;

import zaltevo.trace.Trace;
import zaltevo.v1084api04.symbol.DriveRef;
import zaltevo.v1084api04.symbol.VolumeCandidate;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Iterator;

/**
 * Management value object representation of a volume candidate, with its
 * free extent and drive references resolved against the storage array.
 */
public class VolumeCandidateInfo extends VolumeCandidate {
    // synthesized
    private ManagementObjectReference m_FreeExtentRef;
    private FreeExtentInfo m_FreeExtentInfo = null;
    private ManagementObjectReference[] m_DriveRef;
    private DriveInfo[] m_DriveInfo = null;
    
    public 
    VolumeCandidateInfo(VolumeCandidate candidate, StorageArrayInfo info) throws ManagementOperationFailedException {
        super(candidate);
        resolveReferences(candidate, info);
    }

    /**
     * Connect the dots
     *
     * @param candidate The associated volume candidate already received from the controller
     * @param array Parent of this abstraction
     * @see StorageArrayInfo
     * @see VolumeCandidate
     */
    private void
    resolveReferences(VolumeCandidate candidate, StorageArrayInfo array) throws ManagementOperationFailedException {

        FreeExtentInfo[] freeExtentArray = null;
        DriveInfo[] driveInfoArray = null;
        
        // create and resolve the free extent reference
        m_FreeExtentRef = new ManagementObjectReference(candidate.getFreeExtentRef().getRefToken());
        
        if(!m_FreeExtentRef.isNull()) {
                freeExtentArray = array.getFreeExtentInfos();
            
            for (int i=0; i<freeExtentArray.length; i++) {
                if (m_FreeExtentRef.equals(freeExtentArray[i].getReference())) {
                    m_FreeExtentInfo = freeExtentArray[i];
                    break;
                }
            }
    
            if (m_FreeExtentInfo == null) {
                if(Trace.isTracing(79)) {
                    Trace.println(79, "VolumeCandidateInfo - unable to resolve " +
                            "free extent reference, "+m_FreeExtentRef.toString());
                }
                throw new ManagementOperationFailedException(new JALReturnCode(1001));		
            }
        }
        
        // create and resolve each drive reference
        int driveCount = 0;
        DriveRef[] drRefArray = candidate.getDriveRefList().getDriveRef();
        if (drRefArray != null) {
            driveCount = drRefArray.length;
        }

        m_DriveRef = new ManagementObjectReference[driveCount];
        for (int i = 0; i < driveCount; i++) {
            m_DriveRef[i] = new ManagementObjectReference(drRefArray[i].getRefToken());
        }
        
        m_DriveInfo = new DriveInfo[m_DriveRef.length];
        driveInfoArray = array.getDriveInfos();
        for (int i = 0; i < m_DriveRef.length; i++) {
            m_DriveInfo[i] = null;
            for (int j = 0; j < driveInfoArray.length; j++) {
                if (m_DriveRef[i].equals(driveInfoArray[j].getReference())) {
                    m_DriveInfo[i] = driveInfoArray[j];
                    break;
                }
            }
            if (m_DriveInfo[i] == null) {
                if(Trace.isTracing(79)) {
                    Trace.println(79, "VolumeCandidateInfo - unable to resolve " +
                            "drive reference, "+m_DriveRef[i].toString());
                }
                throw new ManagementOperationFailedException(new JALReturnCode(1001));
            }
        }
    }
    
    /**
     * Get the resolved FreeExtentInfo
     * @return FreeExtentInfo
     */
    public FreeExtentInfo getFreeExtentInfo() {
        return m_FreeExtentInfo;
    }
    
    /**
     * @return Array of resolved DriveInfos
     */
    public DriveInfo[] getDriveInfos() {
        return m_DriveInfo;
    }

    /**
     * Get all the distinct drive speeds.
     * 
     * @return A sorted array of distinct spindle speeds.
     */
    public int[] getSpindleSpeeds() {
        if (getSpindleSpeedMatch()) {
            // Didn't mix and match, so just return that one speed
            return new int[] { getSpindleSpeed() };
        } else {
            // We did mix and match, so create a sorted array of speeds.
            HashSet speedSet = new HashSet();
            for (int i = 0; i < m_DriveInfo.length; i++) {
                speedSet.add(new Integer(m_DriveInfo[i].getSpindleSpeed()));
            }
            int[] retArray = new int[speedSet.size()];
            Iterator it = speedSet.iterator();
            int i = 0;
            while (it.hasNext()) {
                retArray[i++] = ((Integer)it.next()).intValue();
            }
            Arrays.sort(retArray);
            return retArray;
        }
    }
}
