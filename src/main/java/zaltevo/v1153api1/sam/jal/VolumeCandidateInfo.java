package zaltevo.v1153api1.sam.jal;

import zaltevo.trace.Trace;
import zaltevo.v1153api1.symbol.DriveRef;
import zaltevo.v1153api1.symbol.VolumeCandidate;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Iterator;

/**
 * Provides information about a candidate for volume creation.
 */
@SuppressWarnings( { "unchecked" } )
public class VolumeCandidateInfo
    extends VolumeCandidate
{
        //
        // Object attributes
        //
        private ManagementObjectReference m_FreeExtentRef;
        private FreeExtentInfo m_FreeExtentInfo = null;
        private ManagementObjectReference[] m_DriveRef;
        private DriveInfo[] m_DriveInfo = null;
    
    
    
        /**
         * Constructor.
         * 
         * @param volumeCandidate the volume candidate to use
         * @param storageArrayInfo information about the storage array to use
         * @throws ManagementOperationFailedException on resolution failure
         */
        public VolumeCandidateInfo(VolumeCandidate volumeCandidate,
            StorageArrayInfo storageArrayInfo)
            throws ManagementOperationFailedException
        {
            super(volumeCandidate);
    	    resolveReferences(volumeCandidate, storageArrayInfo);
    	}
    
    	/**
    	 * Resolves the management object references within the volume
    	 * candidate object.
    	 * @throws ManagementOperationFailedException When the reference cannot
    	 * be resolved.
    	 */
    	private void resolveReferences(VolumeCandidate volumeCandidate, 
    			StorageArrayInfo storageArrayInfo)
    	throws ManagementOperationFailedException
    	{
            DriveRef[] driveRef = null;
    		int len = 0;
            FreeExtentInfo[] freeExtentInfo = null;
            DriveInfo[] driveInfo = null;
    		
    		m_FreeExtentRef = new ManagementObjectReference(volumeCandidate.getFreeExtentRef().getRefToken());
    	    if(!m_FreeExtentRef.isNull())
    	    {	    	
                //
                // Resolve the reference to the FreeExtentInfo.
                //
                freeExtentInfo = storageArrayInfo.getFreeExtentInfos();
                for (int i = 0; i < freeExtentInfo.length; i++)
                {
                    if (m_FreeExtentRef.equals(freeExtentInfo[i].getReference()))
                    {
                        m_FreeExtentInfo = freeExtentInfo[i];
                        break;
                    }
                }
                if (m_FreeExtentInfo == null)
                {
                    if (Trace.isTracing(79))
                        Trace.println(79, "VolumeCandidateInfo - unable to resolve free extent reference, " + m_FreeExtentRef.toString());
    
                    throw new ManagementOperationFailedException(new JALReturnCode(10001));
                }
    	    }
            //
            // Obtain the drive references.
            //
            driveRef = volumeCandidate.getDriveRefList().getDriveRef();
            if(driveRef != null)
                len = driveRef.length;
            m_DriveRef = new ManagementObjectReference[len];
            for(int i=0; i<len; i++)
                m_DriveRef[i] = new ManagementObjectReference(driveRef[i].getRefToken());
            
            m_DriveInfo = new DriveInfo[m_DriveRef.length];
            driveInfo = storageArrayInfo.getDriveInfos();
            
            //
            // Resolve drive references
            //
            for (int j = 0; j < m_DriveRef.length; j++)
            {
                m_DriveInfo[j] = null;
                for (int i = 0; i < driveInfo.length; i++)
                {
                    if (m_DriveRef[j].equals(driveInfo[i].getReference()))
                    {
                        m_DriveInfo[j] = driveInfo[i];
                        break;
                    }
                }
                if (m_DriveInfo[j] == null)
                {
                    if (Trace.isTracing(79))
                        Trace.println(79, "VolumeCandidateInfo - unable to resolve drive reference, " + m_DriveRef[j].toString());
                    
                    throw new ManagementOperationFailedException(new JALReturnCode(10001));
                }
            }
    	    
    	}
    	
    	/**
    	 * Returns a reference to the free extent info.
    	 * @return reference to free extent info object.
    	 */
    	public FreeExtentInfo getFreeExtentInfo()
    	{
    		return m_FreeExtentInfo;
    	}
    
        /**
         * Returns the list of drive info elements.
         * @return List of drive info objects.
         */
        public DriveInfo[] getDriveInfos()
        {
            return m_DriveInfo;
        }
        
        /**
         * Returns the list of spindle speed(s).
         *
         * @return List with spindle speeds.
         */
        public int[] getSpindleSpeeds()
        {
            if(getSpindleSpeedMatch())
                return new int[] { getSpindleSpeed() };
            
            HashSet driveSpeeds = new HashSet();
            for(int i=0; i<m_DriveInfo.length; i++)
                driveSpeeds.add(new Integer(m_DriveInfo[i].getSpindleSpeed()));
            
            int[] uniqueSpeeds = new int[driveSpeeds.size()];
            Iterator iterator = driveSpeeds.iterator();
            
            int index = 0;
            while(iterator.hasNext())
                uniqueSpeeds[index++] = ((Integer) iterator.next()).intValue();
            
            Arrays.sort(uniqueSpeeds);
            
            return uniqueSpeeds;
        }
    }
