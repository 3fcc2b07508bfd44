package zaltevo.v0912api01.sam.recoveryprofile;

import zaltevo.trace.Trace;
import zaltevo.v0912api01.sam.jal.DriveInfo;
import zaltevo.v0912api01.sam.jal.StorageArrayInfo;
import zaltevo.v0912api01.sam.jal.VolumeGroupInfo;
import zaltevo.v0912api01.sam.jal.VolumeInfo;
import zaltevo.v0912api01.sam.util.SamUtilities;
import zaltevo.v0912api01.symbol.VolumeGroupRef;

import java.util.Hashtable;
import java.util.Vector;

/**
 * The class <code>RecoveryProfileVolumeGroupRecord</code> is a type of recovery profile Record that reflects the state
 * of the receiver's volumes and drives.  The dependency between a volume and volume group record and the dependency
 * between a drive and volume group record is maintained by this record.
 */
class RecoveryProfileVolumeGroupRecord extends RecoveryProfileRecordBase implements Cloneable
{
/**
 * Indicator signifying that it is a volume group record being treated as
 * a comma separated value (CSV) string.
 */
private static final String VOL_REC_INDICATOR = "VolumeGroup";

private String  m_WWN;  //Identifies the volume group
private int     m_SequenceNumber;
private int     m_RaidLevel;
private boolean m_OfflineState;

//entries for child record objects.
private Hashtable m_Volumes = new Hashtable();  //maps k:WWN v:RecoveryProfileVolumeRecord
private Hashtable m_Drives = new Hashtable();  //maps k:serial number v:RecoveryProfileDriveRecord

private String m_StringGoodBase; //string without child entries, used for comparison independent of the
                               //order of the children

private volatile boolean m_DisplayBaseData = true;

/**
 * Private default constructor to facilitate clone method
 */
private RecoveryProfileVolumeGroupRecord()
{
}

/**
 * Constructs a <code>RecoveryProfileVolumeGroupRecord</code> from a VolumeGroupInfo object.
 * @param info The volume group info object:
 *      <code>zaltevo.v0912api01.sam.jal.VolumeGroupInfo</code>
 * @param storageArrayInfo The StorageArrayInfo object: <code>zaltevo.v0912api01.sam.jal.StorageArrayInfo</code>
 */
RecoveryProfileVolumeGroupRecord( VolumeGroupInfo info, StorageArrayInfo storageArrayInfo )
{
    VolumeGroupRef vgRef = null;
    Vector vDriveInfos = null;
    DriveInfo driveInfo = null;
    RecoveryProfileDriveRecord driveRecord = null;
    VolumeInfo[] vInfos = null;
    RecoveryProfileVolumeRecord volumeRecord = null;
    StringBuffer stringBuff = new StringBuffer();

    m_WWN = SamUtilities.byteToString( info.getWorldWideName(), false );
    m_SequenceNumber = info.getSequenceNum();
    m_RaidLevel = info.getRaidLevel().getValue();
    m_OfflineState = info.getOffline();

    vgRef = info.getVolumeGroupRef();

    vDriveInfos = storageArrayInfo.getDriveInfosInVolGroup( vgRef );

    Vector vDiPO = storageArrayInfo.getDriveInfosPieceOrder( vDriveInfos );

    for( int i=0; i < vDiPO.size(); i++ )
    {
        driveInfo = (DriveInfo)vDiPO.get(i);

        driveRecord = new RecoveryProfileDriveRecord( driveInfo, storageArrayInfo );

        stringBuff.append( "," + driveRecord.getWwn() );

        m_Drives.put( driveRecord.getSerialNumber(), driveRecord );
    }

    vInfos = storageArrayInfo.getVolumeInfosInVolGroup( vgRef );

    for( int i=0; i < vInfos.length; i++)
    {
        volumeRecord = new RecoveryProfileVolumeRecord( vInfos[i], storageArrayInfo );

        m_Volumes.put( volumeRecord.getWwn(), volumeRecord );
    }

    m_StringBad = VOL_REC_INDICATOR + "," + m_WWN + "," + "Missing" + RecoveryProfileRecordBase.EOL;

    m_StringGoodBase = VOL_REC_INDICATOR + "," + m_WWN + "," + m_SequenceNumber + "," + m_RaidLevel + "," +
                   m_OfflineState + stringBuff + RecoveryProfileRecordBase.EOL;



}

/**
 * Calculates the difference that exists between two combos of volumes and
 * drives as represented by the receiver of this method and the
 * <code>RecoveryProfileVolumeGroupRecord</code> that this record is being
 * compared to.
 *
 * @param rpvgr The record that is being compared to the receiver
 * @return A new <code>RecoveryProfileVolumeGroupRecord</code> whose m_Volumes
 *   and m_Drives data show the set differences as described.
 */
RecoveryProfileRecordBase getDifferences( RecoveryProfileRecordBase rpvgr )
{
    RecoveryProfileVolumeGroupRecord newRPVGR = null;

    RecoveryProfileVolumeGroupRecord oldRPVGR =
                        (RecoveryProfileVolumeGroupRecord)rpvgr;

    //Build a new record that will represent the diff of this record and the
    //old record, which will be the record returned.
    if( m_StringGoodBase.equals( oldRPVGR.m_StringGoodBase ) )
    {
        newRPVGR = new RecoveryProfileVolumeGroupRecord();
        newRPVGR.m_DisplayBaseData = false;
    }
    else
    {
        try
        {
            newRPVGR =
                    (RecoveryProfileVolumeGroupRecord)oldRPVGR.clone();

            newRPVGR.m_DisplayBaseData = true;
        }
        catch(CloneNotSupportedException cnse)
        {
            Trace.println( 79, "Unable to clone, created an empty record." );
            Trace.printStackTrace( 79, cnse );

            newRPVGR = new RecoveryProfileVolumeGroupRecord();
        }
    }

    newRPVGR.m_Volumes = buildDifferencesTable( this.m_Volumes, oldRPVGR.m_Volumes );

    newRPVGR.m_Drives = buildDifferencesTable( this.m_Drives, oldRPVGR.m_Drives );

    return newRPVGR;
}

/**
 * Returns the world wide name of this volume group record.
 */
String getWwn()
{
    return m_WWN;
}

/**
 * Determines if a <code>RecoveryProfileVolumeGroupRecord</code> is equal to the receiver.
 * @return <code>true</code> if the <code>RecoveryProfileVolumeGroupRecord</code> is equal to the receiver, otherwise
 *             <code>false</code>
 */
public boolean equals( Object obj )
{
    if ( super.equals( obj ) && m_StringGoodBase.equals( ((RecoveryProfileVolumeGroupRecord)obj).m_StringGoodBase ) &&
         isEqualTo( m_Volumes, ((RecoveryProfileVolumeGroupRecord)obj).m_Volumes ) &&
         isEqualTo( m_Drives, ((RecoveryProfileVolumeGroupRecord)obj).m_Drives ))
    {
        return true;
    }

    // All else fail, not equal.
    return false;
}

/**
 * Returns a CSV string compatible with the recovery profile.
 * @return A comma delimited string ending with the eol character.  Of the format:
 *         If Good:
 *         VolumeGroup,WWN,SequenceNum,RaidLevel,OfflineState,[DriveWWN0,[DriveWWN1,[...]]]
 *         If Bad:
 *         VolumeGroup,WWN,Missing
 *
 */
public String buildCSVString()
{
    String retVal = null;

    if( m_Missing )
    {
        setMissing( m_Volumes );
        retVal = m_StringBad+buildString( m_Volumes );
    }
    else
    {
        if( m_DisplayBaseData )
        {
            retVal = m_StringGoodBase+buildString( m_Volumes )+buildString( m_Drives );
        }
        else
        {
            retVal = buildString( m_Volumes )+buildString( m_Drives );
        }
    }

    return retVal;
}
}
