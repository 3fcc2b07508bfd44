package zaltevo.v0912api04.sam.recoveryprofile;

import zaltevo.trace.Trace;
import zaltevo.v0912api04.sam.jal.DriveInfo;
import zaltevo.v0912api04.sam.jal.StorageArrayInfo;
import zaltevo.v0912api04.sam.jal.VolumeGroupInfo;
import zaltevo.v0912api04.sam.jal.VolumeInfo;
import zaltevo.v0912api04.sam.util.SamUtilities;
import zaltevo.v0912api04.symbol.VolumeGroupRef;

import java.util.Hashtable;
import java.util.Vector;

class RecoveryProfileVolumeGroupRecord extends RecoveryProfileRecordBase implements Cloneable {

    private String  m_WWN, m_StringGoodBase;

    private Hashtable m_Volumes = new Hashtable(), m_Drives = new Hashtable();

    private int     m_SequenceNumber, m_RaidLevel;
    private boolean m_OfflineState;

    // when false, only the Volume and Drive differences are written, not the VolumeGroup line itself
    private volatile boolean m_DisplayBaseData = true;

    private static final String VOL_REC_INDICATOR = "VolumeGroup";



    // Default constructor used for empty Volume Group Records
    private RecoveryProfileVolumeGroupRecord ()
    {
        super();
    }



    // get the differences between this (old) VolumeGroup record and the new VolumeGroup record (VolumeGroup getting updated).
    RecoveryProfileRecordBase getDifferences(RecoveryProfileRecordBase newRecordBase)
    {
        RecoveryProfileVolumeGroupRecord diffRec, newRec = (RecoveryProfileVolumeGroupRecord) newRecordBase;

        // get differences in Volumes and Drives
        Hashtable oldVolumes = this.m_Volumes, newVolumes = newRec.m_Volumes;

        Hashtable oldDrives = this.m_Drives, newDrives = newRec.m_Drives;

        diffRec = null;

        if (m_StringGoodBase.equals(newRec.m_StringGoodBase))
        {
            diffRec = new RecoveryProfileVolumeGroupRecord();
            diffRec.m_DisplayBaseData = false;
        }
        else
        {
            try
            {
                diffRec = (RecoveryProfileVolumeGroupRecord) newRec.clone();
                diffRec.m_DisplayBaseData = true;
            }
            catch (CloneNotSupportedException cne)
            {
                Trace.println(79, "Unable to clone, created an empty record.");
                Trace.printStackTrace(79, cne);
                diffRec = new RecoveryProfileVolumeGroupRecord();
            }
        }

        diffRec.m_Volumes = buildDifferencesTable(oldVolumes, newVolumes);
        diffRec.m_Drives = buildDifferencesTable(oldDrives, newDrives);

        return (RecoveryProfileRecordBase) diffRec;
    }


    // returns the world wide name of this VolumeGroup.
    String getWwn()
    {
        return m_WWN;
    }


    // overridden equals() that checks whether or not this VolumeGroup is equal to the the passed VolumeGroup
    public boolean equals(Object obj)
    {

        if ( super.equals(obj))
        {
            RecoveryProfileVolumeGroupRecord rec = (RecoveryProfileVolumeGroupRecord) obj;

            if (m_StringGoodBase.equals(rec.m_StringGoodBase))
            {
                if ( isEqualTo(m_Volumes, rec.m_Volumes) && isEqualTo(m_Drives, rec.m_Drives) )
                    return true;
            }
        }

        return false;
    }



    // write string in comma seperated value (CSV) format
    // write parent data, then the volumes, then the drives.
    public String buildCSVString()
    {
        if (m_Missing)
        {
            setMissing(m_Volumes);
            return m_StringBad + buildString(m_Volumes);
        }
        else
        {
            if (m_DisplayBaseData) return m_StringGoodBase + buildString(m_Volumes) + buildString(m_Drives);
            else                   return buildString(m_Volumes) + buildString(m_Drives);
        }
    }



    // construct this VolumeGroup using a VolumeGroupInfo object.  The VolumeGroup's Volumes and Drives will be used
    // in this record also.
    RecoveryProfileVolumeGroupRecord(VolumeGroupInfo volGroup, StorageArrayInfo storageArray)
    {
        RecoveryProfileVolumeRecord volRec = null;
        RecoveryProfileDriveRecord  driveRec = null;
        StringBuffer all = new StringBuffer();

        m_WWN            = SamUtilities.byteToString( volGroup.getWorldWideName(), false );
        m_SequenceNumber = volGroup.getSequenceNum();
        m_RaidLevel      = volGroup.getRaidLevel().getValue();
        m_OfflineState   = volGroup.getOffline();

        VolumeGroupRef volGroupRef = volGroup.getVolumeGroupRef();
        Vector driveInfos  = storageArray.getDriveInfosInVolGroup(volGroupRef);
        driveInfos         = storageArray.getDriveInfosPieceOrder( driveInfos );

        for (int i = 0; i < driveInfos.size(); i++)
        {
            driveRec = new RecoveryProfileDriveRecord(((DriveInfo) driveInfos.get(i)), storageArray);
            all.append("," + driveRec.getWwn());
            m_Drives.put(driveRec.getSerialNumber(), driveRec);
        }


        VolumeInfo [] volInfo = storageArray.getVolumeInfosInVolGroup(volGroupRef);

        for (int i = 0; i < volInfo.length; i++)
        {
            volRec = new RecoveryProfileVolumeRecord((VolumeInfo) volInfo[i], storageArray);
            m_Volumes.put(volRec.getWwn(), volRec);
        }

        m_StringBad     = VOL_REC_INDICATOR+","+m_WWN+","+"Missing"+EOL;
        m_StringGoodBase = VOL_REC_INDICATOR+","+m_WWN+","+m_SequenceNumber+","+
                               m_RaidLevel+","+m_OfflineState+all.toString()+EOL;

    }


}
