package zaltevo.v0912api02.sam.recoveryprofile;

import zaltevo.trace.Trace;
import zaltevo.v0912api02.sam.jal.DriveInfo;
import zaltevo.v0912api02.sam.jal.StorageArrayInfo;
import zaltevo.v0912api02.sam.jal.VolumeGroupInfo;
import zaltevo.v0912api02.sam.jal.VolumeInfo;
import zaltevo.v0912api02.sam.util.SamUtilities;
import zaltevo.v0912api02.symbol.VolumeGroupRef;

import java.util.Hashtable;
import java.util.Vector;

/**
 * Record which represents a volume group and all its relations.
 *
 */
class RecoveryProfileVolumeGroupRecord
    extends RecoveryProfileRecordBase
    implements Cloneable
{

    // TAGS  --------------------------------------------------------------------

    private static final String VOL_REC_INDICATOR = "VolumeGroup";

    // Fields  -------------------------------------------------------------------------

    private String    m_WWN;
    private int       m_SequenceNumber;
    private int       m_RaidLevel;
    private boolean   m_OfflineState;

    private Hashtable m_Volumes      = new Hashtable();
    private Hashtable m_Drives       = new Hashtable();

    private String    m_StringGoodBase;

    private volatile boolean    m_DisplayBaseData = true;


    /** Constructor */
    private RecoveryProfileVolumeGroupRecord()
    {
        // Used for generating the differences object.  Entries will be added afterwards.
    }

    /** Constructor */
    RecoveryProfileVolumeGroupRecord(VolumeGroupInfo volGroup, StorageArrayInfo jalStorageArray)
    {
        DriveInfo      jalDrive          = null;
        DriveInfo      compareDrive      = null;
        VolumeInfo[]   volumes           = null;
        StringBuffer   driveSequence     = new StringBuffer();

        // Let's fill on details.
        m_WWN             = SamUtilities.byteToString(volGroup.getWorldWideName(), false);
        m_SequenceNumber  = volGroup.getSequenceNum();
        m_RaidLevel       = volGroup.getRaidLevel().getValue();
        m_OfflineState    = volGroup.getOffline();

        // Let's grab the drives.
        VolumeGroupRef      volumeGroupRef = volGroup.getVolumeGroupRef();
        DriveInfo[]         jalDrives      = jalStorageArray.getDriveInfosInVolGroup(volumeGroupRef);
        Vector              drives         = jalStorageArray.getDriveInfosPieceOrder(jalDrives);

        for (int i = 0; i < drives.size(); i++)
        {
            // Ok.  Let's fill in all the details for this drive.
            RecoveryProfileDriveRecord    profileDrive = new RecoveryProfileDriveRecord((DriveInfo)drives.get(i), jalStorageArray);

            // Add the contents of this drive to our generated string.
            driveSequence.append(","+profileDrive.getWwn());

            // Store the drive.
            m_Drives.put(profileDrive.getSerialNumber(), profileDrive);
        }

        // Let's grab the volumes.
        volumes = jalStorageArray.getVolumeInfosInVolGroup(volumeGroupRef);


        for (int i = 0; i < volumes.length; i++)
        {
            // Manufacture a generic RecoveryProfileVolumeRecord object from the provided VolumeInfo object.
            RecoveryProfileVolumeRecord       volume  = new RecoveryProfileVolumeRecord(volumes[i], jalStorageArray);

            // Store the volume, keyed by its WWN.
            m_Volumes.put(volume.getWwn(), volume);
        }


        // String generators.
        m_StringBad = VOL_REC_INDICATOR+","+
                      m_WWN+","+
                      "Missing"+RecoveryProfileRecordBase.EOL;

        m_StringGoodBase = VOL_REC_INDICATOR+","+
                           m_WWN+","+
                           m_SequenceNumber+","+
                           m_RaidLevel+","+
                           m_OfflineState+driveSequence+
                           RecoveryProfileRecordBase.EOL;
    }


    RecoveryProfileRecordBase getDifferences(RecoveryProfileRecordBase toChange)
    {

        RecoveryProfileRecordBase   diffRecord    = null;

        RecoveryProfileVolumeGroupRecord  change = (RecoveryProfileVolumeGroupRecord)toChange;

        // We'll need to know whether we should include generic volume group data.
        if(m_StringGoodBase.equals(change.m_StringGoodBase))
        {
            // The base strings are equal, we don't need any of the generic data.
            diffRecord = new RecoveryProfileVolumeGroupRecord();
            ((RecoveryProfileVolumeGroupRecord)diffRecord).m_DisplayBaseData = false;;
        }
        else
        {
            // The base strings don't match, meaning instant change.
            try
            {
                diffRecord = (RecoveryProfileVolumeGroupRecord)change.clone();
                ((RecoveryProfileVolumeGroupRecord)diffRecord).m_DisplayBaseData = true;;
            }
            catch(CloneNotSupportedException cnse)
            {
                // Unable to clone?  This shouldn't happen.
                Trace.println(79, "Unable to clone, created an empty record.");

                Trace.printStackTrace(79, cnse);
                diffRecord = new RecoveryProfileVolumeGroupRecord();
            }
        }

        // Let's handle Volumes.
        ((RecoveryProfileVolumeGroupRecord)diffRecord).m_Volumes = buildDifferencesTable(m_Volumes, change.m_Volumes);

        // Let's handle Drives.
        ((RecoveryProfileVolumeGroupRecord)diffRecord).m_Drives = buildDifferencesTable(m_Drives, change.m_Drives);

        return diffRecord;
    }



    String getWwn()
    {
        return m_WWN;
    }


    public boolean equals(Object c)
    {
        if (super.equals(c) &&
            this.m_StringGoodBase.equals(((RecoveryProfileVolumeGroupRecord)c).m_StringGoodBase) &&
            (isEqualTo(m_Volumes, ((RecoveryProfileVolumeGroupRecord)c).m_Volumes)) &&
            (isEqualTo(m_Drives, ((RecoveryProfileVolumeGroupRecord)c).m_Drives)))
        {
            return true;
        }
		return false;
	}


    public String buildCSVString()
    {
        // If this volume group is missing, we'll report any missing volumes.
        if (m_Missing == true)
        {
            // Found a missing volume group.  Let's tack on the missing volumes too.
            setMissing(m_Volumes);
            return m_StringBad+buildString(m_Volumes);
        }

        // We know these base strings to be the same (Or else it wouldn't have generated the differences.
        // IF we're not displaying base data, however, we need to ignore it.
        if(m_DisplayBaseData)
        {
            // Add on the string built from the variances in volumes and drives.
            return m_StringGoodBase+buildString(m_Volumes)+buildString(m_Drives);
        }
        else
        {
            return buildString(m_Volumes)+buildString(m_Drives);
        }
    }
}
