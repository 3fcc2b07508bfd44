package zaltevo.v1030api12.sam.volume;

import zaltevo.trace.Trace;
import zaltevo.v1030api12.sam.jal.DriveInfo;
import zaltevo.v1030api12.sam.jal.FreeExtentInfo;
import zaltevo.v1030api12.sam.jal.ManagementOperationFailedException;
import zaltevo.v1030api12.sam.jal.SnapshotVolumeInfo;
import zaltevo.v1030api12.sam.jal.StorageArrayFacade;
import zaltevo.v1030api12.sam.jal.StorageArrayInfo;
import zaltevo.v1030api12.sam.jal.VolumeCandidateInfo;
import zaltevo.v1030api12.sam.jal.VolumeGroupInfo;
import zaltevo.v1030api12.sam.jal.VolumeInfo;
import zaltevo.v1030api12.symbol.AbstractVolRef;
import zaltevo.v1030api12.symbol.DriveRef;
import zaltevo.v1030api12.symbol.ExpansionCandidatesReturned;
import zaltevo.v1030api12.symbol.VolumeUsageHint;

import java.awt.Dimension;
import java.awt.Toolkit;
import java.awt.Window;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Vector;

/**
* Common static helpers for creating and mapping volumes.
*/
public class VolumeUtils
{
    //wait for a brief time for the mapping to take effect
    private static final int SLEEP_TIME = 1000;

    /**
    * The default setting for the cache read ahead.
    */
    final static boolean IS_READ_AHEAD_DEFAULT = false;

    //Maps the new volume named volumeName to the host or host group target.
    public static void MapVolumeHelper(
        StorageArrayFacade arrayFacade,
        String volumeName,
        Object target,
        int lunNumber)
        throws Exception
    {
        WizardMapVolumeHelper(arrayFacade,
             volumeName, null, target, lunNumber);
    }


    //Maps the snapshot volume of sourceVolume named snapShotVolumeName to
    //the target. Only management operation failures are passed on.
    public static void MapSnapshotHelper(
        StorageArrayFacade arrayfacade,
        String snapShotVolumeName,
        VolumeInfo sourceVolume,
        Object target,
        int lunNumber)
        throws ManagementOperationFailedException
    {
        try
        {
            WizardMapVolumeHelper(arrayfacade, snapShotVolumeName,
                               sourceVolume, target, lunNumber);
        }
        catch(ManagementOperationFailedException mofe)
        {
            throw mofe;
        }
        catch(Exception ex)
        {
            //any other error is ignored
        }
    }

    //returns true if there is a reconfiguration operation on the volume.
    public static boolean isVolumeInAReconfigurationOperation(VolumeInfo volumeInfo)
    {
        if (volumeInfo.getAction().getValue() == 5
        ||  volumeInfo.getAction().getValue() == 6
        ||  volumeInfo.getAction().getValue() == 7
        ||  volumeInfo.getAction().getValue() == 8
        ||  volumeInfo.getAction().getValue() == 9
        ||  volumeInfo.getAction().getValue() == 10)
        {
            return true;
        }else
        {
            return false;
        }
    }

    //returns true if the volume is in a copyback or reconstruction operation.
    public static boolean isVolumeInACopyBackReconstructOperation(VolumeInfo volumeInfo)
    {
        if (volumeInfo.getAction().getValue() == 2
            ||  volumeInfo.getAction().getValue() == 4)
        {
            return true;
        }else
        {
            return false;
        }
    }

    //checks the volume group information and returns if it has a hot
    //spare drive assigned or not.
    public static boolean volumeGroupForFreeExtentHasAHotSpare(
        FreeExtentInfo freeExtentInfo, StorageArrayInfo storageArrayInfo)
    {
        DriveInfo[] driveInfos = storageArrayInfo.
            getDriveInfosInVolGroup(freeExtentInfo.getVolumeGroupRef());
        for (int i = 0; i < driveInfos.length; i++)
        {
            if (driveInfos[i].getHotSpare())
            {
                return true;
            }
        }
        return false;
    }


    //checks the drive state of all the volume and if one of them is in
    //off line state, it returns true. Otherwise it returns false.
    public static boolean volumeGroupForFreeExtentHasAnOfflineDrive(
        FreeExtentInfo freeExtentInfo, StorageArrayInfo storageArrayInfo)
    {
        DriveInfo[] driveInfos = storageArrayInfo.
        getDriveInfosInVolGroup(freeExtentInfo.getVolumeGroupRef());
        for (int i = 0; i < driveInfos.length; i++)
        {
            if (driveInfos[i].getOffline())
            {
                return true;
            }
        }
        return false;
    }

    /**
    * Return the default volume usage for a given RAID level.
    * @param   raidLevel    the RAID level of the volume (one of "SAM_RAID_xxx")
    * @return               the default volume usage (one of "SAM_VUH_xxx")
    */
    public static int getVolumeUsageForRAIDLevel(int raidLevel)
    {
        return (raidLevel == 3) ?
            1 : 3;
    }

    /**
    * Retrieve the default segment size for a given volume usage.  Falls back
    * to the first supported segment size if no usage hint matches.
    * @param   sfacade      the StorageArrayFacade to retrieve supported segment
    *                       sizes from
    * @param   volumeUsage  the volume usage of the volume (one one "SAM_VUH_xxx")
    * @return               the default segment size for the volume usage type
    */
    public static int getSegmentSizeForVolumeUsage(StorageArrayFacade sfacade,
                                                    int volumeUsage)
    {
        VolumeUsageHint[] usageHints = sfacade.getStorageArrayInfo().getUsageHints();
        int returnValue = sfacade.getStorageArrayInfo().
                                getFeatureParameters().getSupportedSegSizes()[0];

        for (int i=0; i<usageHints.length; i++)
        {
            if (volumeUsage == usageHints[i].getUsageHint().getValue())
            {
                return usageHints[i].getSegmentSize();
            }
        }
        if (Trace.isTracing(79))
        {
            Trace.println(79,
                "Could not find VolumeUsageHint for VolumeUsage: " + volumeUsage);

            Trace.println(79,
                "SegmentSize set to: " + returnValue);
        }
        return returnValue;
    }

    /**
    * Retrieve the default cache read ahead value for a given volume usage.
    * Falls back to IS_READ_AHEAD_DEFAULT if no usage hint matches.
    * @param   sfacade      the StorageArrayFacade to retrieve supported segment
    *                       sizes from
    * @param   volumeUsage  the volume usage of the volume (one one "SAM_VUH_xxx")
    * @return               the default cache read ahead value for the volume usage
    */
    public static boolean getCacheReadAheadForVolumeUsage(StorageArrayFacade sfacade,
        int volumeUsage)
    {
        VolumeUsageHint[] usageHints = sfacade.getStorageArrayInfo().getUsageHints();
        boolean returnValue = IS_READ_AHEAD_DEFAULT;

        for (int i=0; i<usageHints.length; i++)
        {
            if (volumeUsage == usageHints[i].getUsageHint().getValue())
            {
                return usageHints[i].getReadAhead() > 0;
            }
        }
        if (Trace.isTracing(79))
        {
            Trace.println(79,
                "Could not find VolumeUsageHint for VolumeUsage: " + volumeUsage);

            Trace.println(79,
                "CacheReadAhead set to: " + returnValue);
        }
        return returnValue;
    }

    //Maps the new volume.
    //If sourceVolume is null then the volumeName refers to a Volume and
    //target can be a host or hostgroup. If the sourceVolume is not null
    //then  volumeName refers to a SnapshotVolume and target should be a host
    private static void WizardMapVolumeHelper(
        StorageArrayFacade arrayFacade,
        String volumeName,
        VolumeInfo sourceVolume,
        Object target,
        int lunNumber)
        throws Exception
    {
        Object volumeObject = null;
        Object matchedObject = null;
        Object hostOrHostGroupGraph = null;
        Object mappableObject= null;

        Object[] volumeInfos = null;
        if (sourceVolume != null)
            volumeInfos = arrayFacade.getStorageArrayInfo().getSnapshotVolumeInfosInVolume
                (sourceVolume.getVolumeRef());
        else
            volumeInfos = arrayFacade.getStorageArrayInfo().getVolumeInfos();


        String snapShotName = null;
        for (int i = 0; i< volumeInfos.length; i++)
        {
            if (sourceVolume != null)
                snapShotName = ((SnapshotVolumeInfo)volumeInfos[i]).getUserAssignedLabel();
            else
                snapShotName = ((VolumeInfo)volumeInfos[i]).getUserAssignedLabel();

            if (snapShotName.compareTo(volumeName) == 0)
            {
                matchedObject = volumeInfos[i];
                break;
            }
        }

        //if no volume was found with the name volumeName
        //throw a exception.
        if (matchedObject != null)
        {
            if (target != null)
            {
                AbstractVolRef absVolRef;
                //case where it is a snapshot
                if (sourceVolume != null)
                    absVolRef = ((SnapshotVolumeInfo)matchedObject).getSnapshotRef();
                else
                    absVolRef = ((VolumeInfo)matchedObject).getVolumeRef();

               arrayFacade.createLUNMapping(absVolRef,  lunNumber,
                    15, target);
            }
            else
            {
                if (Trace.isTracing(79))
                {
                    Trace.println(79, "The volume " + volumeName +
                        " could not be mapped because the host or host group was null");
                }
            }
            try
            {
                Thread.sleep(SLEEP_TIME);
            }catch (InterruptedException inte)
            {}

            //refresh the arrayInfo after the mapping.
            arrayFacade.refresh();
        }
        else
        {
            if (Trace.isTracing(79))
            {
                Trace.println(79, "The volume " + volumeName +
                    " was not found and could not be mapped");
            }
            Object[] args = new Object[1];
            args[0] = volumeName;
            throw new Exception(MessageFormat.format(Resource.getString(
                        "CREATE_VOLUME_NO_VOLUME_FOUND_MESSAGE"), args));
        }
    }




    private static StorageArrayFacade m_StorageArrayFacade;
    private static DriveRef[] m_DriveRefs;
    private static DriveInfo[] m_DriveInfos;
    private static VolumeGroupInfo m_VolumeGroupInfo;
    private static StorageArrayInfo m_StorageArrayInfo;
    private static Window m_Parent;

    //Returns the drives of all expansion candidates of the volume group.
    public static DriveInfo[] buildDriveList(Window parent,
        StorageArrayFacade storageArrayFacade,
        VolumeGroupInfo volumeGroupInfo,
        StorageArrayInfo storageArrayInfo)
        throws ManagementOperationFailedException
    {
        m_StorageArrayFacade = storageArrayFacade;
        m_VolumeGroupInfo = volumeGroupInfo;
        m_StorageArrayInfo = storageArrayInfo;
        m_Parent = parent;
        Vector driveRefVector = new Vector();
        ExpansionCandidatesReturned candidateExp = m_StorageArrayFacade.getVolumeGroupExpansionCandidates(m_VolumeGroupInfo);

        for (int i = 0; i < candidateExp.getCandidates().length; i++)
        {
            m_DriveRefs = candidateExp.getCandidates()[i].getDrives();
            driveRefVector.addAll(Arrays.asList(m_DriveRefs));
        }
        m_DriveInfos = new DriveInfo[driveRefVector.size()];
        for (int i = 0; i < driveRefVector.size(); i++)
        {
            m_DriveInfos[i] = m_StorageArrayInfo.getDriveInfoFor((DriveRef)driveRefVector.elementAt(i));
        }
        return m_DriveInfos;
    }


    //Returns the complete volume groups whose volumes are all optimal.
    public static VolumeGroupInfo[] getOptimalVolumeGroups(
        StorageArrayInfo storageArrayInfo)
    {
        VolumeGroupInfo[] volumeGroups =
        storageArrayInfo.getVolumeGroupInfos();

        ArrayList volumeGroupInfoList = new ArrayList();

        if (volumeGroups != null)
        {
            for (int i = 0; i < volumeGroups.length; i++)
            {
                if (volumeGroups[i].getState().getValue()
                        == 4)
                {
                    VolumeInfo[] volumes = storageArrayInfo.getVolumeInfosInVolGroup(volumeGroups[i].getVolumeGroupRef());
                    boolean hasNonOptimalVolume = false;
                    for (int index = 0; index < volumes.length; index++)
                    {
                        if (volumes[index].getStatus().getValue() != 1)
                        {
                            hasNonOptimalVolume = true;
                            break;
                        }
                    }
                    if (!hasNonOptimalVolume)
                    {
                        volumeGroupInfoList.add(volumeGroups[i]);
                    }
                }
            }
        }
        VolumeGroupInfo[] volumeGroupInfos = new VolumeGroupInfo[volumeGroupInfoList.size()];
        volumeGroupInfoList.toArray(volumeGroupInfos);
        return volumeGroupInfos;
    }

    /**
     * Returns a list of VolumeGroups that are exportable
     */
    public static VolumeGroupInfo[] getExportableVolumeGroups(
        StorageArrayInfo storageArrayInfo)
    {
        ArrayList arrayList = new ArrayList();
        Trace.println(96,"[Enter]:VolumeUtils:getExportableVolumeGroups");
        VolumeGroupInfo[] volumeGroups =
        storageArrayInfo.getVolumeGroupInfos();

        if (volumeGroups != null)
        {
            Trace.println(96,"getExportableVolumeGroups:" +
                                "Total Volume Groups: " + volumeGroups.length);
            for (int i = 0; i < volumeGroups.length; i++)
            {
                if (volumeGroups[i].getState().getValue() == 4)
                {
                    arrayList.add(volumeGroups[i]);
                }
            }
        }
        VolumeGroupInfo[] vgObjects = new VolumeGroupInfo[arrayList.size()];
        arrayList.toArray(vgObjects);
        Trace.println(96,"[Exit]:VolumeUtils:" +
                                            "getExportableVolumeGroups:");
        return vgObjects;
    }

    /**
     * getImportableVolumeGroups gets importable volume groups
     */
    public static VolumeGroupInfo[] getImportableVolumeGroups(
        StorageArrayInfo storageArrayInfo)
    {
        ArrayList arrayList = new ArrayList();
        Trace.println(95, "[Enter]: VolumeUtils : " +
            "getImportableVolumeGroups");
        VolumeGroupInfo[] volumeGroups = storageArrayInfo.getVolumeGroupInfos();

        if (volumeGroups != null)
        {
            Trace.println(95, "getImportableVolumeGroups:" +
                "Total Volume Groups: " + volumeGroups.length);
            for (int i = 0; i < volumeGroups.length; i++)
            {
                if (volumeGroups[i].getState().getValue() == 2 ||
                    volumeGroups[i].getState().getValue() == 1 ||
                    volumeGroups[i].getState().getValue() == 3)
                {
                    arrayList.add(volumeGroups[i]);
                }

            }
        }
        VolumeGroupInfo[] vgObjects =
            new VolumeGroupInfo[arrayList.size()];
        arrayList.toArray(vgObjects);
        Trace.println(95, "[Exit]:VolumeUtils : " +
            "Importable Volume Groups: " + vgObjects.length);
        return vgObjects;

    }

    /**
    * This method returns the volume candidateInfo for the largest freeextent of the given volume group
    **/
    public static VolumeCandidateInfo getVolumeCandidateForLargestFreeExtent(
        StorageArrayFacade m_StorageArrayFacade, VolumeGroupInfo volumeGroupInfo)
        throws ManagementOperationFailedException{
        VolumeCandidateInfo volumeCandidateInfo=null;
        FreeExtentInfo largestFreeExtent=null;
        Trace.println(10,"[Enter]:"+
                                        "VolumeUtils:getVolumeCandidateForLargestFreeExtent");
        VolumeCandidateInfo[] freeExtentCandidates = m_StorageArrayFacade.
                            getFreeExtentVolumeCandidates(volumeGroupInfo.getRaidLevel(), m_StorageArrayFacade.getStorageArrayInfo());
        largestFreeExtent=getLargestFreeExtent(m_StorageArrayFacade.getStorageArrayInfo(),volumeGroupInfo);
        if(largestFreeExtent != null){
            Trace.println(10, "VolumeUtils: " +
                                    "Got largest free extent for the volume group");
            for (int i = 0; i < freeExtentCandidates.length; i++)
            {
                if (largestFreeExtent.getReference().equals
                                (freeExtentCandidates[i].getFreeExtentInfo().getReference()))
                {
                    Trace.println(10, "VolumeUtils: " +
                                    "Got volume candidate for the largest free extent");
                    volumeCandidateInfo=freeExtentCandidates[i];
                    break;
                }
            }
        }
        Trace.println(10,"[Exit]:"+
                    "VolumeUtils:getVolumeCandidateForLargestFreeExtent:volumeCandidateInfo:"+volumeCandidateInfo);
        return volumeCandidateInfo;

    }

    /**
    * This method return the largest free extent of the given volume group.
    **/
    public static FreeExtentInfo getLargestFreeExtent(StorageArrayInfo storageArrayInfo,
                                            VolumeGroupInfo volumeGroupInfo)
    {
        Trace.println(10,"VolumeUtils: Retrieving all the free extents of the volume group");
        FreeExtentInfo largestFreeExtent=null;

        FreeExtentInfo[] freeExtentInfos=storageArrayInfo.getFreeExtentInfosInVolGroup(volumeGroupInfo.getVolumeGroupRef());

        if(freeExtentInfos!=null && freeExtentInfos.length>0){

            Trace.println(10,"VolumeUtils: free extents exist in the volume group");
            largestFreeExtent=freeExtentInfos[0];
            for(int i=0;i<freeExtentInfos.length;i++){

                if(largestFreeExtent.getRawCapacity()<freeExtentInfos[i].getRawCapacity()){

                    Trace.println(10,"VolumeUtils: taking the largest free extent");
                    largestFreeExtent=freeExtentInfos[i];
                }
            }
        }
        Trace.println(10,"VolumeUtils: largestFreeExtent:"+largestFreeExtent);

        return largestFreeExtent;
    }

    public static void centerDialog(Window window)
    {
        Dimension screenDimension = Toolkit.getDefaultToolkit().getScreenSize();
        int width = window.getSize().width;
        int height = window.getSize().height;

        //move the dialog to center of the screen

        int leftSpot = (screenDimension.width - width) / 2;
        int topSpot = (screenDimension.height - height) / 2;

        window.setLocation(leftSpot, topSpot);
    }

    public static String getArrayNamedTitle(StorageArrayInfo storageArrayInfo,
        String title)
    {
        String[] args = new String[2];
        args[0] = storageArrayInfo.getUserAssignedLabel();
        args[1] = title;

        return MessageFormat.format(Resource.getString("ARRAYNAME_TITLESTRING"),
            args);
    }


    //hide the default constructor since everything is static.
    private VolumeUtils()
    {}

}
