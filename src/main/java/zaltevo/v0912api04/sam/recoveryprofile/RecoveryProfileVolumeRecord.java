/*
 * Turns one volume's attributes, taken from a VolumeInfo and its storage array, into
 * comma-separated record text, and compares records by that text. The constructor copies each
 * attribute, resolves the owning volume group's WWN through the storage array, then builds two
 * lines: a short one marking the volume missing and a full one holding every attribute.
 */
package zaltevo.v0912api04.sam.recoveryprofile;

import zaltevo.v0912api04.sam.jal.StorageArrayInfo;
import zaltevo.v0912api04.sam.jal.VolumeInfo;
import zaltevo.v0912api04.sam.util.SamUtilities;
import zaltevo.v0912api04.symbol.UnicodeTranslator;

class RecoveryProfileVolumeRecord extends RecoveryProfileRecordBase {

    private static final String VOL_INDICATOR = "Volume";

    /**
     * Both WWN strings come from SamUtilities.byteToString with false as its second argument, so
     * volume and group WWNs share one format.
     */
    private String m_WWN, m_UserLabel, m_VolumeGroupWwn;

    private int  m_Status, m_Action, m_BlockSize, m_SegmentSize;
    private long m_Capacity, m_SectorOffset;




    // returns the world wide name of this Volume.
    String getWwn()
    {
        return m_WWN;
    }

 // overridden equals() that checks whether or not this Volume is equal to the the passed Volume
    public boolean equals(Object obj)
    {
        // Only when the base comparison holds is obj cast and compared by its CSV string; every
        // other case returns false.
        if ( super.equals(obj) )
        {
            RecoveryProfileVolumeRecord volRec = (RecoveryProfileVolumeRecord) obj;
            if ( this.buildCSVString().equals(volRec.buildCSVString()) ) return true;
        }

        return false;
    }




    // construct this Volume record using a VolumeInfo object and the WWN of its VolumeGroup.
    RecoveryProfileVolumeRecord(VolumeInfo volInfo, StorageArrayInfo storageArray)
    {

        m_WWN = SamUtilities.byteToString( volInfo.getWorldWideName(), false );

        m_UserLabel      = UnicodeTranslator.getString( volInfo.getLabel().getValue() );
        m_BlockSize      = volInfo.getBlkSize();
        m_Capacity       = volInfo.getCapacity();
        m_SectorOffset   = volInfo.getSectorOffset();
        m_SegmentSize    = volInfo.getSegmentSize();
        // Status and action are kept as their numeric values, not as objects.
        m_Status         = volInfo.getStatus().getValue();
        m_Action         = volInfo.getAction().getValue();
        // The group is looked up by the volume's group reference, so the storage array must
        // already hold that group's info here.
        m_VolumeGroupWwn = SamUtilities.byteToString(
                           storageArray.getVolumeGroupInfoFor(volInfo.getVolumeGroupRef()).getWorldWideName(), false);

        // Both lines begin with the "Volume" tag and the WWN; the full line then adds the eight
        // other attributes in the order set above.
        m_StringBad  = VOL_INDICATOR+","+m_WWN+","+"Missing"+EOL;
        m_StringGood = VOL_INDICATOR+","+m_WWN+","+m_UserLabel+","+m_VolumeGroupWwn+","+
                           m_BlockSize+","+m_Capacity+","+m_SectorOffset+","+m_SegmentSize+","+
                           m_Status+","+m_Action+EOL;
    }
}
