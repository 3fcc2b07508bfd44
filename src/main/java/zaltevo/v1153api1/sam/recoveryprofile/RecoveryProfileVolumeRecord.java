/*
 * Captures one volume's properties from its VolumeInfo and the owning StorageArrayInfo once, at
 * construction, and pre-renders them as two CSV lines. The good line lists every field. The bad
 * line identifies the volume by WWN only, with a missing-record marker. Whether the good line ends
 * with a data assurance column depends on whether the array supports the PI feature. Equality
 * compares buildCSVString output, so records match only when their serialized text is identical.
 */
package zaltevo.v1153api1.sam.recoveryprofile;

import zaltevo.v1153api1.sam.jal.StorageArrayInfo;
import zaltevo.v1153api1.sam.jal.VolumeInfo;
import zaltevo.v1153api1.sam.profile.ProfileUtil;
import zaltevo.v1153api1.sam.util.SamUtilities;
import zaltevo.v1153api1.symbol.ProtectionType;
import zaltevo.v1153api1.symbol.UnicodeTranslator;

/**
 * Recovery Profile Volume record.
 * @see RecoveryProfileVolumeGroupRecord
 */
class RecoveryProfileVolumeRecord extends RecoveryProfileRecordBase
{
    /**
     * First column of both lines this record builds, marking the row as a volume row.
     */
    private static final String VOL_INDICATOR = "Volume";
    /**
     * Written in the last column only when the array supports the PI feature; DA_DISABLED is the
     * value for any non-type-1 protection.
     */
    private static final String DA_ENABLED = "enabled";
    private static final String DA_DISABLED = "none";

    private String m_WWN; // world wide name that uniquely identifies this volume
    private String m_UserLabel;
    private int m_BlockSize;
    private long m_Capacity;
    private long m_SectorOffset;
    private int m_SegmentSize;
    private int m_Status;
    private int m_Action;
    /**
     * Resolved through the array info from the volume's group reference, linking this row to its
     * volume group record by WWN.
     */
    private String m_VolumeGroupWwn;
    private boolean m_DssPrealloc;
    private int m_SSID;
    /**
     * Holds DA_ENABLED only for type 1 protection; every other protection type maps to
     * DA_DISABLED.
     */
    private String m_DataAssurance;


    /**
     * Volume record constructor
    */

    RecoveryProfileVolumeRecord(VolumeInfo volume, StorageArrayInfo saInfo)
    {
        m_WWN = SamUtilities.byteToString(volume.getWorldWideName(), false);
        m_UserLabel = UnicodeTranslator.getString(volume.getLabel().getValue());
        m_BlockSize = volume.getBlkSize();
        m_Capacity = volume.getCapacity();
        m_SectorOffset = volume.getSectorOffset();
        m_SegmentSize = volume.getSegmentSize();
        m_Status = volume.getStatus().getValue();
        m_Action = volume.getAction().getValue();
        m_DssPrealloc = volume.getDssPreallocEnabled();
        // The SSID column is filled from the volume handle.
        m_SSID = volume.getVolumeHandle();

        // protection type 1 means data assurance is enabled
        if (volume.getProtectionType().getValue() == ProtectionType.TYPE_1_PROTECTION)
            m_DataAssurance = RecoveryProfileVolumeRecord.DA_ENABLED;
        else
            m_DataAssurance = RecoveryProfileVolumeRecord.DA_DISABLED;

        // Get the wwn of the volume group record this volume belongs to
        m_VolumeGroupWwn = SamUtilities.byteToString(saInfo.getVolumeGroupInfoFor(volume.getVolumeGroupRef()).getWorldWideName(), false);

        // Carries just the indicator, the WWN and the missing marker, so a volume absent from the
        // array can still be reported by its WWN.
        m_StringBad =
            RecoveryProfileVolumeRecord.VOL_INDICATOR + RecoveryProfileVolumeRecord.COMMA +
            m_WWN + RecoveryProfileVolumeRecord.COMMA +
            RecoveryProfileVolumeRecord.MISSING_RECORD + RecoveryProfileVolumeRecord.EOL;

        // The two branches differ only in the trailing column: with PI support the good line has
        // 13 columns, ending in enabled or none; without it, 12 columns ending at the SSID.
        if (ProfileUtil.isPIFeatureSupported(saInfo))
        {
            //  does support DIF, so use DA values
            m_StringGood =
                RecoveryProfileVolumeRecord.VOL_INDICATOR + RecoveryProfileVolumeRecord.COMMA +
                m_WWN + RecoveryProfileVolumeRecord.COMMA +
                m_UserLabel + RecoveryProfileVolumeRecord.COMMA +
                m_VolumeGroupWwn + RecoveryProfileVolumeRecord.COMMA +
                m_BlockSize + RecoveryProfileVolumeRecord.COMMA +
                m_Capacity + RecoveryProfileVolumeRecord.COMMA +
                m_SectorOffset + RecoveryProfileVolumeRecord.COMMA +
                m_SegmentSize + RecoveryProfileVolumeRecord.COMMA +
                m_Status + RecoveryProfileVolumeRecord.COMMA +
                m_Action + RecoveryProfileVolumeRecord.COMMA +
                m_DssPrealloc + RecoveryProfileVolumeRecord.COMMA +
                m_SSID + RecoveryProfileVolumeRecord.COMMA +
                m_DataAssurance +
                RecoveryProfileVolumeRecord.EOL;
        }
        else
        {
            //  controller doesn't use DIF values
            m_StringGood =
                RecoveryProfileVolumeRecord.VOL_INDICATOR + RecoveryProfileVolumeRecord.COMMA +
                m_WWN + RecoveryProfileVolumeRecord.COMMA +
                m_UserLabel + RecoveryProfileVolumeRecord.COMMA +
                m_VolumeGroupWwn + RecoveryProfileVolumeRecord.COMMA +
                m_BlockSize + RecoveryProfileVolumeRecord.COMMA +
                m_Capacity + RecoveryProfileVolumeRecord.COMMA +
                m_SectorOffset + RecoveryProfileVolumeRecord.COMMA +
                m_SegmentSize + RecoveryProfileVolumeRecord.COMMA +
                m_Status + RecoveryProfileVolumeRecord.COMMA +
                m_Action + RecoveryProfileVolumeRecord.COMMA +
                m_DssPrealloc + RecoveryProfileVolumeRecord.COMMA +
                m_SSID +
                RecoveryProfileVolumeRecord.EOL;
        }
    }

    /**
     * Get WWN of the Volume record.
     * @return volume wwn
     */
    String getWwn()
    {
        // Only the WWN is returned; the other captured fields are reachable only through the built
        // CSV strings.
        return m_WWN;
    }

    /**
     * Determine equality of Volume records.
     * @param volumeRecord - the volume record to compare for equality
     * @return if the Volume records are the same, this method returns true
     */
    public boolean equals(Object volumeRecord)
    {
        if (super.equals(volumeRecord)) // check type
        {
            // The cast relies on super.equals having already rejected other types. Comparing the
            // whole CSV text means a change in any one field makes the records unequal, as does a
            // different PI support state between the two arrays.
            return buildCSVString().equals(((RecoveryProfileVolumeRecord) volumeRecord).buildCSVString());
        }

        // Reached when the base check fails, including for a different record type.
        return false;
    }
}
