/*
 * Captures a storage array's configuration at one moment (header, controllers keyed by serial
 * number, volume groups keyed by WWN, configuration generation) and renders it as CSV text. The
 * constructor fills all state once from a StorageArrayInfo and ObjectBundle. buildCSVString either
 * writes the whole snapshot or, given another record, writes the other record's header if it
 * differs plus whatever buildDifferencesTable returns for the controller and volume-group tables.
 */
package zaltevo.v1084api04.sam.recoveryprofile;

import zaltevo.v1084api04.sam.jal.ControllerInfo;
import zaltevo.v1084api04.sam.jal.StorageArrayInfo;
import zaltevo.v1084api04.sam.jal.VolumeGroupInfo;
import zaltevo.v1084api04.symbol.ObjectBundle;

import java.util.Hashtable;

 public class RecoveryProfileRecord
    extends RecoveryProfileRecordBase
 {


   
    private long m_TimeStamp;

    private RecoveryProfileHeaderRecord m_Header;

    /**
     * Maps each volume group's WWN to its RecoveryProfileVolumeGroupRecord.
     */
    private Hashtable m_VolumeGroups = new Hashtable();

    /**
     * Maps each controller's serial number to its RecoveryProfileControllerRecord.
     */
    private Hashtable m_Controllers = new Hashtable();

	/**
	 * Configuration Generation Number.
	 */
	private long m_GenNumber;
    /**
     * @param bundle
     * @param info
     */
    public RecoveryProfileRecord(ObjectBundle bundle, StorageArrayInfo info)
     {

        ControllerInfo[] cinfos = null;
        VolumeGroupInfo[] vginfos = null;
        RecoveryProfileControllerRecord controllerRecord = null;
        RecoveryProfileVolumeGroupRecord volumeGroupRecord = null;
        m_TimeStamp = System.currentTimeMillis();
        m_Header = new RecoveryProfileHeaderRecord(info);
		m_GenNumber = bundle.getConfigGeneration();
        // Record data for every controller, keyed by serial number.
        cinfos = info.getControllerInfos();
        for (int i = 0; i < cinfos.length; i++) {
            controllerRecord =
                new RecoveryProfileControllerRecord(cinfos[i]);
            // If two controllers report the same serial number, the later one replaces the
            // earlier.
            m_Controllers.put(cinfos[i].getSerialNumber(), controllerRecord);
        }
        // Collect data about all volume groups
        vginfos =
            info.getVolumeGroupInfos(StorageArrayInfo.VOLUME_GROUP_TYPE.ALL);
        for (int j = 0; j < vginfos.length; j++) {
            volumeGroupRecord =
                new RecoveryProfileVolumeGroupRecord(vginfos[j], info);
            // Volume groups sharing a WWN collapse to one entry, and the last one read wins.
            m_VolumeGroups.put(volumeGroupRecord.getWwn(), volumeGroupRecord);
        }
    }

	/**
	 * Get generation nummber.
	 * @return		Generation number
	 */
	public long getGenNumber() {
		return m_GenNumber;
	}

    /**
     * @return
     */
    public String getWwn()
        throws RecoveryProfileException
    
    {
        // Throws rather than returning null, so callers always get a WWN or an exception.
        if (m_Header != null)
         {
            return m_Header.getWwn();
        }
         else
         {
            throw new RecoveryProfileException("Unable to get WWN from "
                + " record");
        }
    }

    /**
     * @return
     */
    public String getUserAssignedLabel()
     {

        return m_Header.getUserAssignedLabel();
    }

    /**
     * @param newRecord
     * @return
     */
    public String buildCSVString(RecoveryProfileRecord newRecord)
     {

        StringBuffer buff = new StringBuffer();
        Hashtable volumeGroupTable = null;
        Hashtable controllerTable = null;
        // The header is written only when equals reports a difference, and the newer record's
        // header is the one written.
        if (!m_Header.equals(newRecord.m_Header)) {
            buff.append(newRecord.m_Header.buildCSVString());
        }
        // This record's table is passed first and the new record's table second.
        controllerTable =
            buildDifferencesTable(m_Controllers, newRecord.m_Controllers);
        buff.append(buildString(controllerTable));
        volumeGroupTable =
            buildDifferencesTable(m_VolumeGroups, newRecord.m_VolumeGroups);
        buff.append(buildString(volumeGroupTable));
        return buff.toString();
    }

    @Override
    public String buildCSVString()
     {

        StringBuffer buff = new StringBuffer();
        // A full dump always writes the header, then the controllers, then the volume groups.
        buff.append(m_Header.buildCSVString());
        buff.append(buildString(m_Controllers));
        buff.append(buildString(m_VolumeGroups));
        return buff.toString();
    }
}
