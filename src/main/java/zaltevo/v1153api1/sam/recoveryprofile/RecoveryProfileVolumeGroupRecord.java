package zaltevo.v1153api1.sam.recoveryprofile;

import zaltevo.trace.Trace;
import zaltevo.v1153api1.sam.jal.DriveInfo;
import zaltevo.v1153api1.sam.jal.StorageArrayInfo;
import zaltevo.v1153api1.sam.jal.VolumeGroupInfo;
import zaltevo.v1153api1.sam.jal.VolumeInfo;
import zaltevo.v1153api1.sam.util.SamUtilities;
import zaltevo.v1153api1.symbol.VolumeGroupRef;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.Vector;

/**
 * Recovery Profile Volume Group record.
 */
class RecoveryProfileVolumeGroupRecord extends RecoveryProfileRecordBase implements Cloneable
{
    private static final long serialVersionUID = 4532555490021141765L;

    private static final String VOL_REC_INDICATOR = "VolumeGroup";

    private String m_WWN; // world wide name that uniquely identifies this volume group
    private String m_VolumeGroupName;
    private int m_RaidLevel;
    private boolean m_OfflineState;

    // Volumes of the Volume Group
    private Hashtable m_Volumes = new Hashtable();

    // Drives of the Volume Group
    private Hashtable m_Drives = new Hashtable();

    private ArrayList<String> m_DriveSerialsInPieceOrder = new ArrayList<String>();

    // string for existing records
    private String m_StringGoodBase;

    private volatile boolean m_DisplayBaseData = true;

    private RecoveryProfileVolumeGroupRecord()
    {
    }

    /**
     * VolumeGroup record constructor
     *
    */
    RecoveryProfileVolumeGroupRecord(VolumeGroupInfo group, StorageArrayInfo saInfo)
    {
        RecoveryProfileDriveRecord  driveRecord = null;
        RecoveryProfileVolumeRecord volumeRecord = null;
        DriveInfo[] driveInfos = null;
        VolumeInfo[] volumeInfos = null;
        Vector  drives = null;

        StringBuffer driveLocations = new StringBuffer();

        m_WWN = SamUtilities.byteToString(group.getWorldWideName(), false);

        m_VolumeGroupName = group.getUserAssignedLabel();

        // Just use sequence # if name is blank.  This will be for unnamed volume groups
        if (m_VolumeGroupName.length() == 0)
            m_VolumeGroupName = String.valueOf(group.getSequenceNum());

        m_RaidLevel = group.getRaidLevel().getValue();

        // Derive the offline flag from the volume group state when the state is known
        if (group.getVolumeGroupState(saInfo) != 0)
            m_OfflineState = group.getVolumeGroupState(saInfo) == 2 || group.getVolumeGroupState(saInfo) == 6 || group.getVolumeGroupState(saInfo) == 3
                    || group.getVolumeGroupState(saInfo) == 7;
        else    // use profile info if we can not interpret the state for some reason
            m_OfflineState = group.getOffline();

        // Build the list of Drives
        VolumeGroupRef volumeGroupRef = group.getVolumeGroupRef();
        driveInfos = saInfo.getDriveInfosInVolGroup(volumeGroupRef);
        drives = saInfo.getDriveInfosPieceOrder(driveInfos);

        for (int i = 0; i < drives.size(); i++)
        {
            driveRecord = new RecoveryProfileDriveRecord((DriveInfo) drives.get(i), saInfo);
            driveLocations.append("," + driveRecord.getWwn());

            // Never want to have multiple values for the same item
            m_Drives.put(driveRecord.getSerialNumber(), driveRecord);
            m_DriveSerialsInPieceOrder.add(driveRecord.getSerialNumber());
        }


        // Build the list of volumes
        volumeInfos = saInfo.getVolumeInfosInVolGroup(volumeGroupRef, true);

        for (int i=0; i < volumeInfos.length; i++)
        {
            volumeRecord = new RecoveryProfileVolumeRecord(volumeInfos[i], saInfo);
            m_Volumes.put(volumeRecord.getWwn(), volumeRecord);
        }


        // Construct volume group string.
        m_StringBad =
            RecoveryProfileVolumeGroupRecord.VOL_REC_INDICATOR + RecoveryProfileVolumeGroupRecord.COMMA +
            m_WWN + RecoveryProfileVolumeGroupRecord.COMMA +
            RecoveryProfileVolumeGroupRecord.MISSING_RECORD + RecoveryProfileVolumeGroupRecord.EOL;

        m_StringGoodBase =
            RecoveryProfileVolumeGroupRecord.VOL_REC_INDICATOR + RecoveryProfileVolumeGroupRecord.COMMA +
            m_WWN + RecoveryProfileVolumeGroupRecord.COMMA +
            m_VolumeGroupName + RecoveryProfileVolumeGroupRecord.COMMA +
            m_RaidLevel + RecoveryProfileVolumeGroupRecord.COMMA +
            m_OfflineState + RecoveryProfileVolumeGroupRecord.COMMA +
            group.getReservedSpaceAllocated() +
            driveLocations +
            RecoveryProfileVolumeGroupRecord.EOL;

    }

    /**
     * Overriding for differences recordBase.
     * Determines the changes between the current recordBase and another RecoveryProfileVolumeGrouprecordBase.
     * This method is invoked on the first RecoveryProfileVolumeGrouprecordBase object with another passed as a parameter.
     * @param newRecord - The second configuration parameter to be compared when this object invoked the method.
     * @return a recordBase object that contains the differences.
    */
    RecoveryProfileRecordBase getDifferences(RecoveryProfileRecordBase newRecord)
    {
        RecoveryProfileVolumeGroupRecord aNewRecord = (RecoveryProfileVolumeGroupRecord) newRecord;
        RecoveryProfileVolumeGroupRecord differenceRecord = null;

        if (m_StringGoodBase.equals(aNewRecord.m_StringGoodBase))
        {
            // No differences in the base data.
            differenceRecord = new RecoveryProfileVolumeGroupRecord();
            differenceRecord.m_DisplayBaseData = false;
            differenceRecord.m_DriveSerialsInPieceOrder = new ArrayList<String>(aNewRecord.m_DriveSerialsInPieceOrder);
        }
        else
        {
            try
            {
                // Clone the new record and show its base data.
                differenceRecord = (RecoveryProfileVolumeGroupRecord) aNewRecord.clone();
                differenceRecord.m_DisplayBaseData = true;
            }
            catch (CloneNotSupportedException cloneNotSupportedException)
            {
                Trace.println(79, "Unable to clone, created an empty record.");
                Trace.printStackTrace(79, cloneNotSupportedException);

                // Create an empty new record.
                differenceRecord = new RecoveryProfileVolumeGroupRecord();
            }
        }

        differenceRecord.m_Volumes = buildDifferencesTable(m_Volumes, aNewRecord.m_Volumes);
        differenceRecord.m_Drives = buildDifferencesTable(m_Drives, aNewRecord.m_Drives);

        return differenceRecord;
    }

    /**
     * Get WWN of the volume group record.
     * @return volume group wwn
     */
    String getWwn()
    {
        return m_WWN;
    }

    private String buildDriveStringInPieceOrder()
    {
        StringBuffer result = new StringBuffer();

        for (int i=0; i < m_DriveSerialsInPieceOrder.size(); i++)
        {
            Object drive =  m_Drives.get(m_DriveSerialsInPieceOrder.get(i));
            if (drive != null)
                result.append(((RecoveryProfileRecordBase) drive).buildCSVString());
        }

        return result.toString();
    }

    /**
     * Checks whether two RecoveryProfileVolumeGrouprecordBases are of the same type and have the same attributes values.
     * Overriding from the record base class.
     * @param volumeGroupRecord  the second RecoveryProfileVolumeGrouprecordBase to check
     * @return  true if the recordBase objects are the same type and have the same values, otherwise false.
     */
    public boolean equals(Object volumeGroupRecord)
    {
        if (super.equals(volumeGroupRecord))
        {
            if (m_StringGoodBase.equals(((RecoveryProfileVolumeGroupRecord)volumeGroupRecord).m_StringGoodBase) &&
                    isEqualTo(m_Volumes, ((RecoveryProfileVolumeGroupRecord) volumeGroupRecord).m_Volumes) &&
                    isEqualTo(m_Drives, ((RecoveryProfileVolumeGroupRecord) volumeGroupRecord).m_Drives))
                return true;
        }
        return false;
    }

    public String buildCSVString()
    {
        // this method can be overriden in subclasses to provide a default behavior for all subclass records

        if (m_Missing) // record missing and to be built as a comment in the script
        {
            setMissing(m_Volumes);
            return m_StringBad + buildString(m_Volumes);
        }
        else
        {
            if (m_DisplayBaseData)
            {
                return m_StringGoodBase + buildString(m_Volumes) + buildDriveStringInPieceOrder();
            }
            else
            {
                return buildString(m_Volumes) + buildDriveStringInPieceOrder();
            }
        }
    }
}
