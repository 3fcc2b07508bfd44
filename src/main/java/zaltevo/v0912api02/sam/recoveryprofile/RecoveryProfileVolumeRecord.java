/*
 * Copies selected fields of a volume, plus the WWN of its volume group looked up in the storage
 * array, into two comma-separated lines. One line is a full record and the other marks the volume
 * as missing. Both strings are built once in the constructor. Equality first defers to the base
 * class, then compares the buildCSVString output of the two records.
 */
package zaltevo.v0912api02.sam.recoveryprofile;

import zaltevo.v0912api02.sam.jal.StorageArrayInfo;
import zaltevo.v0912api02.sam.jal.VolumeInfo;
import zaltevo.v0912api02.sam.util.SamUtilities;
import zaltevo.v0912api02.symbol.UnicodeTranslator;

/**
 * Wrapper class for JAL volume info class.  Takes only necessary fields.
 *
 */
class RecoveryProfileVolumeRecord
    extends RecoveryProfileRecordBase
{

    // TAGS

    private static final String   VOL_INDICATOR        = "Volume";

    // Fields

    private String  m_WWN;
    private String  m_UserLabel;
    private int     m_BlockSize;
    private long    m_Capacity;
    private long    m_SectorOffset;
    private int     m_SegmentSize;
    private int     m_Status;
    private int     m_Action;
    private String  m_VolumeGroupWwn;


    RecoveryProfileVolumeRecord(VolumeInfo jalVolume, StorageArrayInfo jalStorageArray)
    {
        // The WWN bytes and the volume group WWN go through the same byteToString call with false,
        // so both columns use one text form.
        m_WWN             = SamUtilities.byteToString(jalVolume.getWorldWideName(), false);
        m_UserLabel       = UnicodeTranslator.getString(jalVolume.getLabel().getValue());
        m_BlockSize       = jalVolume.getBlkSize();
        m_Capacity        = jalVolume.getCapacity();
        m_SectorOffset    = jalVolume.getSectorOffset();
        m_SegmentSize     = jalVolume.getSegmentSize();
        // Status and action are stored as their integer values, so the record holds numbers rather
        // than names.
        m_Status          = jalVolume.getStatus().getValue();
        m_Action          = jalVolume.getAction().getValue();
        // The volume's group reference is resolved through the storage array, and the result is
        // dereferenced directly.
        m_VolumeGroupWwn  = SamUtilities.byteToString(jalStorageArray.getVolumeGroupInfoFor(jalVolume.getVolumeGroupRef()).getWorldWideName(), false);

        // Short form, for example "Volume,<wwn>,Missing" followed by EOL.
        m_StringBad       =   VOL_INDICATOR+","+
                              m_WWN                         +","+
                              "Missing"                     +RecoveryProfileRecordBase.EOL;

        // Full form has ten columns: tag, WWN, label, group WWN, block size, capacity, sector
        // offset, segment size, status, action.
        m_StringGood      =   VOL_INDICATOR+","+
                              m_WWN                         +","+
                              m_UserLabel                   +","+
                              m_VolumeGroupWwn              +","+
                              m_BlockSize                   +","+
                              m_Capacity                    +","+
                              m_SectorOffset                +","+
                              m_SegmentSize                 +","+
                              m_Status                      +","+
                              m_Action                      +RecoveryProfileRecordBase.EOL;
    }


    String getWwn()
    {
        return m_WWN;
    }


    public boolean equals(Object c)
    {
        // The cast below is reached only after the base-class check accepts c.
        if (super.equals(c))
        {
            return buildCSVString().equals(((RecoveryProfileVolumeRecord)c).buildCSVString());
        }
        return false;
    }
}
