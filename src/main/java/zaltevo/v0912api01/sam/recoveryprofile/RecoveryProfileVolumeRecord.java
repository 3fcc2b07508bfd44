package zaltevo.v0912api01.sam.recoveryprofile;

import zaltevo.v0912api01.sam.jal.StorageArrayInfo;
import zaltevo.v0912api01.sam.jal.VolumeInfo;
import zaltevo.v0912api01.sam.util.SamUtilities;
import zaltevo.v0912api01.symbol.UnicodeTranslator;

/**
 * The class <code>RecoveryProfileVolumeRecord</code> is a type of recovery profile Record
 * that reflects the state of the receiver's parent volume.  The dependency between a
 * volume and volume group record is only one way:  A RecoveryProfileVolume record is only
 * aware of its volume group, but a volume group record maintains the state of its
 * volume records.
 */
class RecoveryProfileVolumeRecord extends RecoveryProfileRecordBase
{
/**
 * Indicator signifying that it is a volume record being treated as
 * a comma separated value (CSV) string.
 */
private static final String VOL_INDICATOR = "Volume";

private String  m_WWN;  //Identifies the volume
private String  m_UserLabel;
private int     m_BlockSize;
private long    m_Capacity;
private long    m_SectorOffset;
private int     m_SegmentSize;
private int     m_Status;
private int     m_Action;

private String  m_VolumeGroupWwn;

/**
 * Constructs a <code>RecoveryProfileVolumeRecord</code> from a VolumeInfo object.
 * @param info The volume info object:
 *      <code>zaltevo.v0912api01.sam.jal.VolumeInfo</code>
 * @param storageArrayInfo The StorageArrayInfo object: <code>zaltevo.v0912api01.sam.jal.StorageArrayInfo</code>
 */
RecoveryProfileVolumeRecord( VolumeInfo info, StorageArrayInfo storageArrayInfo )
{
    m_WWN = SamUtilities.byteToString( info.getWorldWideName(), false );
    m_UserLabel = UnicodeTranslator.getString( info.getLabel().getValue() );
    m_BlockSize = info.getBlkSize();
    m_Capacity = info.getCapacity();
    m_SectorOffset = info.getSectorOffset();
    m_SegmentSize = info.getSegmentSize();
    m_Status = info.getStatus().getValue();
    m_Action = info.getAction().getValue();

    m_VolumeGroupWwn = SamUtilities.byteToString( storageArrayInfo.getVolumeGroupInfoFor( info.getVolumeGroupRef()).getWorldWideName(), false );

    m_StringBad = VOL_INDICATOR + "," + m_WWN + "," + "Missing" + RecoveryProfileRecordBase.EOL;

    m_StringGood = VOL_INDICATOR + "," + m_WWN + "," + m_UserLabel + "," + m_VolumeGroupWwn +
                    "," + m_BlockSize + "," + m_Capacity + "," + m_SectorOffset + "," +
                    m_SegmentSize + "," + m_Status + "," + m_Action + RecoveryProfileRecordBase.EOL;
}

/**
 * Returns the world wide name of this volume record.
 */
String getWwn()
{
    return m_WWN;
}

/**
 * Determines if a <code>RecoveryProfileVolumeRecord</code> is equal to the receiver.
 * @return <code>true</code> if the <code>RecoveryProfileVolumeRecord</code> is equal to the receiver, otherwise
 *             <code>false</code>
 */
	public boolean equals( Object obj )
	{
    if ( super.equals( obj ) )
    {
        return buildCSVString().equals( ((RecoveryProfileVolumeRecord)obj).buildCSVString() );
    }

    // All else fail, not equal.
    return false;
}
}
