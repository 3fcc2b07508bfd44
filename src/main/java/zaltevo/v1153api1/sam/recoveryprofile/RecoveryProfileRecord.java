package zaltevo.v1153api1.sam.recoveryprofile;

import zaltevo.v1153api1.sam.jal.ControllerInfo;
import zaltevo.v1153api1.sam.jal.StorageArrayInfo;
import zaltevo.v1153api1.sam.jal.VolumeGroupInfo;
import zaltevo.v1153api1.symbol.ObjectBundle;

import java.util.Hashtable;

/**
 * This class represents one record in the recovery profile file.
 */
public class RecoveryProfileRecord extends RecoveryProfileRecordBase {
    private long m_TimeStamp;

    private RecoveryProfileHeaderRecord m_Header;
    private Hashtable   m_VolumeGroups = new Hashtable();
    private Hashtable   m_Controllers  = new Hashtable();
    private long        m_GenNumber;

    /**
     * Constructor for RecoveryProfileRecord
     * @param bundle to retrieve bundle information
     * @param saInfo to retrieve control and volume information
     */
    public RecoveryProfileRecord(ObjectBundle bundle, StorageArrayInfo saInfo) {

        RecoveryProfileVolumeGroupRecord volumeGroupRecord  = null;
        RecoveryProfileControllerRecord  controllerRecord   = null;
        ControllerInfo controllerInfos[]  = null;
        VolumeGroupInfo volumeGroupInfos[] = null;

        m_TimeStamp         = System.currentTimeMillis();
        m_Header            = new RecoveryProfileHeaderRecord(saInfo);
        m_GenNumber         = bundle.getConfigGeneration();

        // build all controller records
        controllerInfos = saInfo.getControllerInfos();

        for (int i = 0; i < controllerInfos.length; i++) {
            controllerRecord = new RecoveryProfileControllerRecord(controllerInfos[i]);
            m_Controllers.put(controllerInfos[i].getSerialNumber(), controllerRecord);
        }

        // build all volume groups records
        volumeGroupInfos = saInfo.getVolumeGroupInfos(StorageArrayInfo.VOLUME_GROUP_TYPE.ALL);

        for (int i = 0; i < volumeGroupInfos.length; i++) {
            volumeGroupRecord = new RecoveryProfileVolumeGroupRecord(volumeGroupInfos[i], saInfo);
            m_VolumeGroups.put(volumeGroupRecord.getWwn(), volumeGroupRecord);
        }
    }

    public long getGenNumber() {

        return m_GenNumber;
    }

    public String getWwn() throws RecoveryProfileException {
        if (m_Header == null) {
            throw new RecoveryProfileException("Unable to get WWN from  record");
        }
        return m_Header.getWwn();
    }
    
    public String getUserAssignedLabel(){
        return m_Header.getUserAssignedLabel();
    }

    /**
     * function to build the a string describing the difference between this and
     * the bundle record supplied
     * the string is made up of a set of comma separated values
     * @param newRecord to compare with the current record (this)
     * @return the differences.
     */
    public String buildCSVString(RecoveryProfileRecord newRecord){
        StringBuffer recordString = new StringBuffer();
        Hashtable    diffControllers = null;
        Hashtable    diffVolumeGroups = null;

        // Add the new header information if it differs from the current record
        if(!this.m_Header.equals(newRecord.m_Header)){
            recordString.append(newRecord.m_Header.buildCSVString());
        }

        // do controllers
        diffControllers = buildDifferencesTable(this.m_Controllers, newRecord.m_Controllers);

        recordString.append(buildString(diffControllers));

        // do volumes
        diffVolumeGroups = buildDifferencesTable(this.m_VolumeGroups, newRecord.m_VolumeGroups);

        recordString.append(buildString(diffVolumeGroups));

        return recordString.toString();
    };

    /**
     * Build a string describing all the elements of the current record
     * @return the current record.
     */
    @Override
    public String buildCSVString(){
        StringBuffer recordString = new StringBuffer();

        recordString.append(m_Header.buildCSVString());

        recordString.append(buildString(m_Controllers));
        recordString.append(buildString(m_VolumeGroups));

        return recordString.toString();
    };

}
