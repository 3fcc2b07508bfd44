package zaltevo.v0912api02.sam.recoveryprofile;

import zaltevo.v0912api02.sam.jal.ControllerInfo;
import zaltevo.v0912api02.sam.jal.StorageArrayInfo;
import zaltevo.v0912api02.sam.jal.VolumeGroupInfo;
import zaltevo.v0912api02.symbol.ObjectBundle;

import java.util.Hashtable;

/**
 *  This class is meant to represent an entire persistent record
 *  of the array header, controllers and volume groups by snapshot in time.
 */
public class RecoveryProfileRecord extends RecoveryProfileRecordBase {
	
	private long m_TimeStamp;

	private RecoveryProfileHeaderRecord m_Header;
	

	private Hashtable m_VolumeGroups = new Hashtable();
	private Hashtable m_Controllers = new Hashtable();

	private long m_GenNumber;
	/**
	 * Constructor.  Takes an ObjectBundle
	 * and a StorageArrayInfo from which to create
	 * this object.
	 *
	 *@param bundle - object bundle 	
	 *@param SAInfo - storage array info
	 */
	public RecoveryProfileRecord(ObjectBundle bundle, StorageArrayInfo SAInfo) {
	
		m_TimeStamp = System.currentTimeMillis();

		m_Header = new RecoveryProfileHeaderRecord(SAInfo);
		m_GenNumber = bundle.getConfigGeneration();	

			
		/* controller records */
		ControllerInfo[] controllers = SAInfo.getControllerInfos();
	
		for (int i = 0; i < controllers.length; i++) {

			RecoveryProfileControllerRecord cRecord = new RecoveryProfileControllerRecord(controllers[i]);
			m_Controllers.put(controllers[i].getSerialNumber(), cRecord);
		}
			
		/* volume group records */
		VolumeGroupInfo[] volumeGroups = SAInfo.getVolumeGroupInfos();
			
		RecoveryProfileVolumeGroupRecord vgr = null;
			
		for (int i = 0; i < volumeGroups.length; i++) {
			vgr = new RecoveryProfileVolumeGroupRecord(volumeGroups[i], SAInfo);	
			m_VolumeGroups.put(vgr.getWwn(), vgr);
		}
	}
	/**
	 * Return the Generation number from the controller.
	 *
	 *@return this controller generation number
	 */
	public long getGenNumber() {
	
		return m_GenNumber;
	}
	/**
	 * return an id that represents the physical array.
	 * It is the wwn of the header record.
	 */
	public String getWwn() throws RecoveryProfileException{

		if (m_Header == null){
		
			throw new RecoveryProfileException("Unable to get WWN from  record");
		
		} else {

			return m_Header.getWwn();
		}


	}
	/**
	 * return the user assigned label
	 */
	public String getUserAssignedLabel() {
		return m_Header.getUserAssignedLabel();
	}

	/**
	 * Build a delimited comma string from the hash keys.  The string
	 * will be the changes that took place between this record
	 * and the current one.   As a side effect, entries of this
	 * record that are missing from the current one are marked
	 * missing.
	 */
	public String buildCSVString(RecoveryProfileRecord current) {

		StringBuffer izeString = new StringBuffer();
		Hashtable izes = null;

		//  Compare the headers 
		if (	!(m_Header.equals(current.m_Header))) {
			izeString.append(current.m_Header.buildCSVString());
		}
		
		//  Get a differences hashtable	
		izes = buildDifferencesTable(m_Controllers, current.m_Controllers);
		izeString.append(buildString(izes));
		
		//  Get a differences hashtable	
		izes = buildDifferencesTable(m_VolumeGroups, current.m_VolumeGroups);
		izeString.append(buildString(izes));
		
			
		return izeString.toString();
			
	}
	/**
	 * Build a delimited comma string from the hash keys.  This builds
	 * a generic string that simply builds a CSV file from the existing
	 * record.
	 */
	public String buildCSVString() {

		StringBuffer izeString = new StringBuffer();
			
		izeString.append(m_Header.buildCSVString());
			
		izeString.append(buildString(m_Controllers));
			
		izeString.append(buildString(m_VolumeGroups));
			
		return izeString.toString();	
	}
}
