package zaltevo.v1060api09.sam.jal;

import zaltevo.trace.Trace;
import zaltevo.v1060api09.symbol.DriveRef;
import zaltevo.v1060api09.symbol.VolumeCandidate;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Iterator;

/**
 * The VolumeCandidateInfo class is the object representation of
 * an autoconfigurable set of drives.
 * The VolumeCandidateInfo class resolves all the references
 * for the VolumeCandidate object.
 * 
 */
public class VolumeCandidateInfo extends VolumeCandidate
{   
    /**
     * ManagementObjectReference to the associated FreeExtent.
     * 
     * @see #resolveReferences(VolumeCandidate, StorageArrayInfo)
     */
    private ManagementObjectReference m_FreeExtentRef;
    
    /**
     * FreeExtentInfo for the associated FreeExtent.
     * 
     * @see #resolveReferences(VolumeCandidate, StorageArrayInfo)
     */
    private FreeExtentInfo m_FreeExtentInfo = null;
    
    /**
     * Array of ManagementObjectReferences to the autoconfigurable
     * DriveInfo objects.
     * 
     * @see #resolveReferences(VolumeCandidate, StorageArrayInfo) 
     */
    private ManagementObjectReference[] m_DriveRef;
    
    /**
     * Array of DriveInfo objects for the associated drive set.
     * 
     * @see #resolveReferences(VolumeCandidate, StorageArrayInfo)
     */
    private DriveInfo[] m_DriveInfo = null;
    
    
    /**
     * Constructs a VolumeCandidateInfo object from a VolumeCandidate
     * object and a StorageArrayInfo object to resolve the references to.
     * 
     * @param volCandidate the VolumeCandidate object
     * @param sysInfo the StorageArrayInfo object
     * 
     * @exception ManagementOperationFailedException if the references cannot
     * be resolved.
     */
    public VolumeCandidateInfo(VolumeCandidate volCandidate, StorageArrayInfo sysInfo)
        throws ManagementOperationFailedException
    {
        super(volCandidate);
        
        resolveReferences(volCandidate, sysInfo);
    }
        
    /**
     * Resolves the free extent and drive references for this object.
     * 
     * @param volCandidate the VolumeCandidate from the SYMbol API 
     * @param sysInfo the StorageArrayInfo object
     * 
     * @exception ManagementOperationFailedException if the references cannot
     * be resolved
     */
    private void resolveReferences(VolumeCandidate volCandidate, StorageArrayInfo sysInfo)
        throws ManagementOperationFailedException
    {
        DriveRef[] drivers = null;
        int i = 0;
        
        DriveInfo[] driveInfos = null;
  
        // Resolve the FreeExtent Reference
        m_FreeExtentRef = new ManagementObjectReference(volCandidate.getFreeExtentRef().getRefToken());
        if (!m_FreeExtentRef.isNull())
        {
            FreeExtentInfo[] frinfos = sysInfo.getFreeExtentInfos();
            
            for (i = 0; i < frinfos.length; i++)
            {
                if (m_FreeExtentRef.equals(frinfos[i].getReference()))
                {
                    m_FreeExtentInfo = frinfos[i];
                    break;
                }
            }
            
            if (m_FreeExtentInfo == null)
            {
                if (Trace.isTracing(79))
                    Trace.println(79, "VolumeCandidateInfo - unable to resolve free extent reference, " +
                        m_FreeExtentRef.toString());
        
                throw new ManagementOperationFailedException(
                    new JALReturnCode(1001));
            }
        }
            
        // Resolve the drive references
        drivers = volCandidate.getDriveRefList().getDriveRef();
        
        int max = drivers != null ? drivers.length : 0;
        m_DriveRef = new ManagementObjectReference[max];

        for (i = 0; i < max; i++)
            m_DriveRef[i] = new ManagementObjectReference(drivers[i].getRefToken());

        m_DriveInfo = new DriveInfo[m_DriveRef.length];
        driveInfos = sysInfo.getDriveInfos();
        for (i = 0; i < m_DriveRef.length; i++)
        {
            m_DriveInfo[i] = null;
            
            for (int j = 0; j < driveInfos.length; j++)
            {
                if (!m_DriveRef[i].equals(driveInfos[j].getReference()))
                    continue;
                
                m_DriveInfo[i] = driveInfos[j];
                break;
            }
        
            if (m_DriveInfo[i] == null)
            {
            
                if (Trace.isTracing(79))
                    Trace.println(79, "VolumeCandidateInfo - unable to resolve drive reference, " +
                        m_DriveRef[i].toString());
        
                throw new ManagementOperationFailedException(
                    new JALReturnCode(1001));
            }
        }
    }
    
    /**
     * Access the free extent represented by this volume
     * candidate.
     * 
     * @return FreeExtentInfo object 
     */
    public FreeExtentInfo getFreeExtentInfo()
    {
        return m_FreeExtentInfo;
    }
    
    /**
     * Access the Drive Information List.
     * 
     * @return array DriveInfo objects
     */
    public DriveInfo[] getDriveInfos()
    {
        return m_DriveInfo;
    }

    /**
     * Returns an <code>int</code> array containing the spindle speeds
     * for all drives represented by this <code>VolumeCandidateInfo</code>.
     * When the spindle speed match attribute is true, only the single
     * common spindle speed is returned.
     *
     * @return an <code>int</code> array containing the distinct spindle 
     *         speeds for all drives represented by this
     *         <code>VolumeCandidateInfo</code>, in ascending order
     *
     * @see #getSpindleSpeedMatch()
     * @see #getSpindleSpeed()
     */
    public int[] getSpindleSpeeds()
    {
        if (getSpindleSpeedMatch()) 
        {
            int[] speeds = new int[1];
            speeds[0] = getSpindleSpeed();
            return speeds;
        }
        else // build up the array of spindle speeds
        {
            // "unique" array building -- use a HashSet to collect the speeds
            HashSet set = new HashSet();
            for (int i = 0; i < m_DriveInfo.length; i++)
                set.add(new Integer(m_DriveInfo[i].getSpindleSpeed()));

            int[] speeds = new int[set.size()];
            Iterator iter = set.iterator();
            int idx = 0;
            while (iter.hasNext()) speeds[idx++] = ((Integer)iter.next()).intValue();
            
            // sort the speeds in ascending order within this array
            Arrays.sort(speeds);

            return speeds;
        }
    }
}
