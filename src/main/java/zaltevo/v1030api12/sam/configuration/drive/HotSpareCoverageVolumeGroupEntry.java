package zaltevo.v1030api12.sam.configuration.drive;

import zaltevo.v1030api12.sam.jal.DriveInfo;
import zaltevo.v1030api12.sam.jal.StorageArrayFacade;
import zaltevo.v1030api12.sam.jal.VolumeGroupInfo;
import zaltevo.v1030api12.sam.jal.VolumeInfo;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.Iterator;

/**
 * This class is a container class.  It collects the hot spare drives
 * associated with one volume group and builds the details text for them.
 */
class HotSpareCoverageVolumeGroupEntry
{

    private int m_NumberStandbyDrives = 0;
    private int m_NumberInUseDrives = 0;
    private VolumeGroupInfo m_VolumeGroup;

    /**
     * The StorageArrayFacade is used to look up the volumes and drives
     * needed to build the details text.
     */
    private StorageArrayFacade m_StorageArrayFacade;

    private ArrayList m_AssociatedHotSpareDrives = null;
    private Hashtable m_DriveInUseMap = null;
    private DriveInfo[] m_DriveInfoArraySpecifier = new DriveInfo[0];
    private boolean m_AllVolumeGroups = false;

    /**
     * Used for the RAID level when there is no volume group.
     */
    static final int NO_RAID_LEVEL = Integer.MIN_VALUE;

    /**
     * Used for the name when there is no volume group.
     */
    static final int NO_VOLUME_GROUP = Integer.MIN_VALUE + 1;


    /**
     * The platform line separator.
     */
    private static final String m_NewLine =
            System.getProperty ("line.separator");

    HotSpareCoverageVolumeGroupEntry (
            StorageArrayFacade     i_StorageArrayFacade,
            VolumeGroupInfo        i_VolumeGroup)
    {
        /**
         * if the volume group is null it is assumed that this is a special
         * entry used to display details for the hot spare drive if there are
         * no volume groups.
         */
        m_StorageArrayFacade = i_StorageArrayFacade;
        m_VolumeGroup = i_VolumeGroup;
        if (i_VolumeGroup == null)
            m_AllVolumeGroups = true;

        m_AssociatedHotSpareDrives = new ArrayList ();
        m_DriveInUseMap = new Hashtable ();
    }

    DriveInfo[] getAssociatedHotSpareDrives ()
    {
        return (DriveInfo[]) m_AssociatedHotSpareDrives.toArray(m_DriveInfoArraySpecifier);
    }

    VolumeGroupInfo getVolumeGroupInfo ()
    {
        return m_VolumeGroup;
    }

    Hashtable getDriveInUseMap ()
    {
        return m_DriveInUseMap;
    }

    void addDrive (DriveInfo i_Drive, boolean i_InUse)
    {
        m_AssociatedHotSpareDrives.add (i_Drive);
        if (i_InUse == true)
        {
            m_DriveInUseMap.put(i_Drive, Boolean.TRUE);
            m_NumberInUseDrives ++;
        }
        else
        {
            m_DriveInUseMap.put(i_Drive, Boolean.FALSE);
            m_NumberStandbyDrives ++;
        }
    }

    int getNumberStandbyDrives ()
    {
        return m_NumberStandbyDrives;
    }

    int getNumberInUseDrives ()
    {
        return m_NumberInUseDrives;
    }

    /**
     * Returns the RAID level of the volume group, or NO_RAID_LEVEL
     * when there is no volume group.
     */
    int getRAIDLevel ()
    {
        int retVal = NO_RAID_LEVEL;
        if (m_VolumeGroup != null)
            retVal = m_VolumeGroup.getRaidLevel().getValue();

        return retVal;
    }

    String getVolumeGroupName ()
    {
        String retVal = null;
        if (m_VolumeGroup != null)
            retVal = m_VolumeGroup.getUserAssignedLabel ();
        else
            retVal = Integer.toString (NO_VOLUME_GROUP);

        return retVal;
    }

    /**
     * Build the string dislayed in the details area.
     */
    String buildDetails ()
    {
        /**
         * If this object is for the "No Volume Group" special case
         * then we can return the special description and no other
         * information.
         */
        if (m_AllVolumeGroups == true)
            return Resource.getString("HOT_SPARE_COVERAGE_NO_VOLUME_DETAILS");

        StringBuffer details = new StringBuffer ();
        final Object[] messageArg = new Object [4];

        /**
         * if this volume group is RAID 0 then it cannot be protected
         * so leave off the volume group name part.
         */
        if (m_VolumeGroup.getRaidLevel().getValue() == 0)
        {
            messageArg [0] = Resource.getString("HOT_SPARE_VOLUME_GROUP_PROTECTED_RAID0");
            details.append(MessageFormat.format(
                Resource.getString("HOT_SPARE_VOLUME_GROUP_PROTECTED"), messageArg));
        }
        else
        {
            if (m_NumberStandbyDrives > 0)
                messageArg[0] = Resource.getString("YES");
            else
            {
                if (m_NumberInUseDrives == 0)
                    messageArg[0] = Resource.getString("NO");
                else if (m_NumberInUseDrives == 1)
                    messageArg[0] = Resource.getString("HOT_SPARE_COVERAGE_DRIVE_IS_IN_USE");
                else
                    messageArg[0] = Resource.getString("HOT_SPARE_COVERAGE_ALL_DRIVES_IN_USE");
            }
            details.append(MessageFormat.format(
                Resource.getString("HOT_SPARE_VOLUME_GROUP_PROTECTED"), messageArg));
        }

        VolumeInfo[] volumes =
            m_StorageArrayFacade.getStorageArrayInfo().
                getVolumeInfosInVolGroup(
                    m_VolumeGroup.getVolumeGroupRef());
        if (volumes.length > 0)
        {
            /**
             * add the associated volumes.
             */
            details.append(Resource.getString("HOT_SPARE_VOLUME_GROUP_ASSOCIATED_VOLUMES"));
            for (int y = 0; y < volumes.length -1 ; y++)
            {
                details.append(volumes[y].getUserAssignedLabel());
                details.append(Resource.getString("HOT_SPARE_VOLUME_LIST_SEPARATOR"));
            }
            details.append(volumes[volumes.length-1].getUserAssignedLabel());
            details.append(m_NewLine);
        }

        /**
         * if there are drives that are in use add a display string
         * for them to the details.
         */
        if (m_NumberInUseDrives > 0)
        {
            /**
             * Loops showing all tray/slot pairs.
             */
            for (Iterator e = m_AssociatedHotSpareDrives.iterator(); e.hasNext();)
            {
                DriveInfo drive = (DriveInfo)e.next();
                if (m_DriveInUseMap.get(drive) == Boolean.TRUE)
                {
                    DriveInfo drive2 = m_StorageArrayFacade.getStorageArrayInfo().
                        getDriveInfoFor(drive.getSparedForDriveRef());

                    /**
                     * add the locating info to the message argument values.
                     */
                    messageArg[0] = Integer.toString(drive.getLocationInfo().getTrayInfo().getTrayId());
                    messageArg[1] = drive.getDriveSlotName();
                    messageArg[2] = Integer.toString(drive2.getLocationInfo().getTrayInfo().getTrayId());
                    messageArg[3] = drive2.getDriveSlotName();
                    details.append (MessageFormat.format(
                        Resource.getString("HOT_SPARE_COVERAGE_IN_USE_SPARING_FOR"), messageArg));
                }
            }
        }
        return details.toString();
    }
}
