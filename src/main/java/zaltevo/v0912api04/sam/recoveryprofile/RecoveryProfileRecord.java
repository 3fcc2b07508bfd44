package zaltevo.v0912api04.sam.recoveryprofile;

import zaltevo.v0912api04.sam.jal.ControllerInfo;
import zaltevo.v0912api04.sam.jal.StorageArrayInfo;
import zaltevo.v0912api04.sam.jal.VolumeGroupInfo;
import zaltevo.v0912api04.symbol.ObjectBundle;

import java.util.Hashtable;

/**
 * RecoveryProfileRecord
 * <p/>
 */
public class RecoveryProfileRecord extends RecoveryProfileRecordBase {

    private long	            m_TimeStamp;
    private RecoveryProfileHeaderRecord m_Header;
    private	Hashtable           m_VolumeGroups = new Hashtable();
    private	Hashtable           m_Controllers = new Hashtable();
    private long	            m_GenNumber; // config generation of the bundle

    /**
     * Build a profile record from a bundle and the storage array info.
     *
     * @param   bundle - the bundle supplying the config generation
     * @param   info - the storage array info supplying header, controllers and volume groups
     */
    public RecoveryProfileRecord(ObjectBundle bundle, StorageArrayInfo info) {
        m_TimeStamp = System.currentTimeMillis();
        m_Header = new RecoveryProfileHeaderRecord( info );
        m_GenNumber = bundle.getConfigGeneration();

        ControllerInfo[] controllers = info.getControllerInfos();

        for (int i=0; i < controllers.length; i++) {
            RecoveryProfileControllerRecord controller =
                    new RecoveryProfileControllerRecord( controllers[i] );
            m_Controllers.put(controllers[i].getSerialNumber(), controller);
        }

        VolumeGroupInfo[]   volumeGroups = info.getVolumeGroupInfos();

        for (int i=0; i < volumeGroups.length; i++) {
            RecoveryProfileVolumeGroupRecord vg =
                    new RecoveryProfileVolumeGroupRecord( volumeGroups[i], info );
                m_VolumeGroups.put(vg.getWwn(), vg);
        }
    }

    /**
     * Get the generation number for this record
     *
     * @return  long    generation number
     */
    public long getGenNumber () {
        return m_GenNumber;
    }

    public String getWwn() throws RecoveryProfileException {
    	if( m_Header == null ) {
    		throw new RecoveryProfileException( "Unable to get WWN from  record" );
    	}
    	return m_Header.getWwn();
    }
    
    public String getUserAssignedLabel() {
        return m_Header.getUserAssignedLabel();
    }

    public String buildCSVString( RecoveryProfileRecord profileToCompare ) {
		StringBuffer stringBuf = new StringBuffer();

		// the header of the other profile is written only if it differs
    	if(m_Header.equals(profileToCompare.m_Header) == false) {
			stringBuf.append((profileToCompare.m_Header.buildCSVString()));
		}
    	
		stringBuf.append(buildString(buildDifferencesTable(m_Controllers, profileToCompare.m_Controllers)));
		stringBuf.append(buildString(buildDifferencesTable(m_VolumeGroups, profileToCompare.m_VolumeGroups)));
		
    	return stringBuf.toString();
    }
    
    public String buildCSVString(){
    	StringBuffer stringBuf = new StringBuffer();

 		stringBuf.append(m_Header.buildCSVString());
    	stringBuf.append(buildString(m_Controllers));
    	stringBuf.append(buildString(m_VolumeGroups));
        return stringBuf.toString();
    }
}
