package zaltevo.v1153api1.sam.advanced.unreadablesectors;

import zaltevo.v1153api1.sam.jal.DriveInfo;
import zaltevo.v1153api1.sam.jal.StorageArrayInfo;
import zaltevo.v1153api1.sam.jal.VolumeInterface;
import zaltevo.v1153api1.sam.util.UtilDate;
import zaltevo.v1153api1.shared.TextTablePrinter;
import zaltevo.v1153api1.symbol.UnreadableSectorTableEntry;
import zaltevo.v1153api1.symbol.UsmRecordType;

import java.text.MessageFormat;

/**
 * Lays out the entries of the unreadable sector database as a text table: one row per unreadable
 * sector with its volume, the time it was logged, the volume and drive block addresses, the drive
 * location and the kind of failure. Used by the script command that shows the database, by the
 * support data and by the Unreadable Sectors dialog.
 */
public class SectorTablePrinter
{
    /** The number of columns of the table. */
    static final int COLUMN_COUNT = 6;

    private static final String[] COLUMN_KEYS = {
        "COLUMN_VOLUME", "COLUMN_DATE_TIME", "COLUMN_VOLUME_LBA",
        "COLUMN_DRIVE_LOCATION", "COLUMN_DRIVE_LBA", "COLUMN_FAILURE_TYPE"
    };

    private TextTablePrinter m_TextTablePrinter;

    /**
     * @param entries The entries of the unreadable sector database.
     * @param storageArrayInfo The object graph the volume and drive references are resolved in.
     */
    public SectorTablePrinter(UnreadableSectorTableEntry[] entries, StorageArrayInfo storageArrayInfo)
    {
        m_TextTablePrinter = new TextTablePrinter(getColumnNames());
        for (int i = 0; i < entries.length; i++)
        {
            m_TextTablePrinter.addRowData(getRowData(entries[i], storageArrayInfo));
        }
    }

    /**
     * @return The text table holding the header and one row per entry.
     */
    public TextTablePrinter getTextTablePrinter()
    {
        return m_TextTablePrinter;
    }

    /**
     * @return The localized column headings.
     */
    static String[] getColumnNames()
    {
        String[] names = new String[COLUMN_COUNT];
        for (int i = 0; i < COLUMN_COUNT; i++)
        {
            names[i] = Resource.getString(COLUMN_KEYS[i]);
        }
        return names;
    }

    /**
     * Formats one entry of the database as the cells of a row.
     *
     * @param entry The database entry.
     * @param storageArrayInfo The object graph the references are resolved in.
     * @return The cells, in column order.
     */
    static String[] getRowData(UnreadableSectorTableEntry entry, StorageArrayInfo storageArrayInfo)
    {
        String volume = "";
        VolumeInterface volumeInterface = storageArrayInfo.getVolumeInterfaceFor(entry.getVolumeRef());
        if (volumeInterface != null)
        {
            volume = volumeInterface.getDisplayLabel();
        }

        String driveLocation = "";
        DriveInfo driveInfo = storageArrayInfo.getDriveInfoFor(entry.getDriveRef());
        if (driveInfo != null)
        {
            driveLocation = MessageFormat.format(Resource.getString("DRIVE_LOCATION_FORMAT"),
                    Integer.toString(driveInfo.getLocationInfo().getTrayInfo().getTrayId()),
                    driveInfo.getPositionName());
        }

        return new String[] {
            volume,
            new UtilDate(entry.getTimeStamp()).toString(),
            Long.toString(entry.getVolumeLBA()),
            driveLocation,
            Long.toString(entry.getDriveLBA()),
            getFailureTypeString(entry.getSectorType().getValue())
        };
    }

    /**
     * @param sectorType The unreadable sector (USM record) type of an entry.
     * @return Its localized name.
     */
    static String getFailureTypeString(int sectorType)
    {
        switch (sectorType)
        {
            case UsmRecordType.USM_RECORD_PHYSICAL:
                return Resource.getString("FAILURE_TYPE_PHYSICAL");
            case UsmRecordType.USM_RECORD_LOGICAL:
                return Resource.getString("FAILURE_TYPE_LOGICAL");
            case UsmRecordType.USM_RECORD_INJECTED:
                return Resource.getString("FAILURE_TYPE_INJECTED");
            case UsmRecordType.USM_RECORD_EDC_ERROR:
                return Resource.getString("FAILURE_TYPE_EDC_ERROR");
            case UsmRecordType.USM_RECORD_INCONSISTENT:
                return Resource.getString("FAILURE_TYPE_INCONSISTENT");
            case UsmRecordType.USM_RECORD_PI_ERROR:
                return Resource.getString("FAILURE_TYPE_DATA_ASSURANCE");
            default:
                return Resource.getString("FAILURE_TYPE_UNKNOWN");
        }
    }
}
