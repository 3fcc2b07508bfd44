package zaltevo.v0912api02.sam.jal;

import zaltevo.trace.Trace;
import zaltevo.v0912api02.symbol.DriveRef;
import zaltevo.v0912api02.symbol.VolumeCandidate;

/**
 * A layer on top of the VolumeCandidate object that de-references its
 * FreeExtentRef and DriveRef objects. The references are looked up among the
 * FreeExtentInfo and DriveInfo objects of the StorageArrayInfo and replaced
 * by real pointers to those objects.
 * </p>
 * Several DriveRefs may point to the same drive; they then all resolve to one
 * and the same DriveInfo object.
 *
 */

public class VolumeCandidateInfo
    extends VolumeCandidate
{
    ///////////////////////////////////////////////////////////////////////////
    // member attributes
    ///////////////////////////////////////////////////////////////////////////

    /**
     * Our internal Reference stub for the FreeExtentRef
     */
    private ManagementObjectReference m_FreeExtentRef;

    /**
     * The mapped FreeExtentInfo object
     */
    private FreeExtentInfo m_FreeExtentInfo = null;

    /**
     * Our internal Reference stub for the DriveRef list
     */
    private ManagementObjectReference[] m_DriveRef;

    /**
     * The mapped array of DriveInfo objects
     */
    private DriveInfo[] m_DriveInfo = null;

    ///////////////////////////////////////////////////////////////////////////
    //  Constructor
    ///////////////////////////////////////////////////////////////////////////

    /**
     * Copies the passed VolumeCandidate and maps its free extent reference and
     * drive references to the actual objects held by the StorageArrayInfo.
     *
     * @param vc the JAL return object
     * @param s The StorageArrayInfo holding the free extents and drives
     * @throws ManagementOperationFailedException if either the freeExtentRef or one
     *          of the driveRefs cannot be mapped to a real object.
     */
    public VolumeCandidateInfo( VolumeCandidate vc, StorageArrayInfo s )
        throws ManagementOperationFailedException
    {
        super(vc);
        resolveReferences(vc, s);
    }

    /**
     * Internal method that resolves the references as part of the constructor.
     *
     * @throws ManagementOperationFailedException
     */
    private void resolveReferences(VolumeCandidate vc, StorageArrayInfo s)
        throws ManagementOperationFailedException
    {
        DriveInfo[] driveInfos;

        // Map the FreeExtentRef
        m_FreeExtentRef = new ManagementObjectReference(vc.getFreeExtentRef().getRefToken());
        if (!m_FreeExtentRef.isNull())
        {
            FreeExtentInfo[] feInfo = s.getFreeExtentInfos();
            int i;
            for (i = 0; i < feInfo.length; i++)
            {
                if (m_FreeExtentRef.equals(feInfo[i].getReference()))
                {
                    m_FreeExtentInfo = feInfo[i];
                    break;
                }
            }
            if (m_FreeExtentInfo == null)
            {
                if (Trace.isTracing(79))
                    Trace.println(79,"VolumeCandidateInfo - unable to resolve free extent reference, "+m_FreeExtentRef.toString());
                throw new ManagementOperationFailedException(new JALReturnCode(1001));
            }
        }

        // Map the DriveRefList
        DriveRef[] symbolDriveRefList = vc.getDriveRefList().getDriveRef();
        int numDriveRefs = 0;

        if ( null != symbolDriveRefList )
        {
            numDriveRefs = symbolDriveRefList.length;
        }
        
        m_DriveRef = new ManagementObjectReference[numDriveRefs];
        for (int i = 0; i < numDriveRefs; i++)
        {
            m_DriveRef[i] = new ManagementObjectReference(symbolDriveRefList[i].getRefToken());
        }

        m_DriveInfo = new DriveInfo[m_DriveRef.length];
        driveInfos = s.getDriveInfos();
        
        for (int i = 0; i < m_DriveRef.length; i++)
        {
            m_DriveInfo[i] = null;
            
            for (int j = 0; j < driveInfos.length; j++)
            {
                if (m_DriveRef[i].equals(driveInfos[j].getReference()))
                {
                    m_DriveInfo[i] = driveInfos[j];
                    break;
                }
            }
                        
            if (m_DriveInfo[i] == null)
            {
                if (Trace.isTracing(79))
                    Trace.println(79, "VolumeCandidateInfo - unable to resolve drive reference, "+m_DriveRef[i].toString());
                throw new ManagementOperationFailedException(new JALReturnCode(1001));
            }
        }

    }

    ///////////////////////////////////////////////////////////////////////////
    //  Accessors
    ///////////////////////////////////////////////////////////////////////////

    /**
     * Returns the JAL FreeExtentInfo object for the FreeExtent reference contained by
     * the VolumeCandidate.
     * 
     * @return The actual mapped FreeExtentInfo object
     */
    public FreeExtentInfo getFreeExtentInfo()
    {
        return m_FreeExtentInfo;
    }

    /**
     * Returns the JAL array of DriveInfo objects for all the DriveRefs contained by
     * the VolumeCandidate.
     *
     * @return the actual mapped DriveInfo objects associated to this VolumeCandidate
     */
    public DriveInfo[] getDriveInfos()
    {
        return m_DriveInfo;
    }
}
