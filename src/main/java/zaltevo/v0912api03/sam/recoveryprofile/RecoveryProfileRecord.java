package zaltevo.v0912api03.sam.recoveryprofile;

import zaltevo.v0912api03.sam.jal.ControllerInfo;
import zaltevo.v0912api03.sam.jal.StorageArrayInfo;
import zaltevo.v0912api03.sam.jal.VolumeGroupInfo;
import zaltevo.v0912api03.symbol.ObjectBundle;

import java.util.Hashtable;

/**
 * Class RecoveryProfileRecord is serializable. It contains an entire profile.
 * Constructor is passed the objectbundle and the storageArrayInfo to extract relevant
 * information. 
 * Inherits RecoveryProfileRecordBase where buildCSVString is implemented.
 */
public class RecoveryProfileRecord extends RecoveryProfileRecordBase
{
	// record members
	private long						m_TimeStamp; 
	private RecoveryProfileHeaderRecord m_Header;

	// translated from V arrays
	private Hashtable 	m_VolumeGroups= new Hashtable();
	private Hashtable 	m_Controllers= new Hashtable();
	private long		m_GenNumber;


	/**
	 * CONSTRUCTOR creates a new RecoveryProfileRecord from the input ObjectBundle and StorageArrayInfo
	 *
	 * @param m_Bundle	the object bundle
	 * @param arrayInfo	the storage array information
	 */
    public RecoveryProfileRecord ( ObjectBundle 		m_Bundle, 
								   StorageArrayInfo 	arrayInfo)
	{
		// local variables
		RecoveryProfileControllerRecord 	tempControllerAssociation =null;  
		RecoveryProfileVolumeGroupRecord 	tempVolumeGroupAssociation =null;
		
		m_TimeStamp = System.currentTimeMillis();               
     
		m_Header = new RecoveryProfileHeaderRecord(arrayInfo);
        
		m_GenNumber = m_Bundle.getConfigGeneration();
		// Controller records information
		ControllerInfo controllerInfos[] = arrayInfo.getControllerInfos();
		for (int i = 0; i < controllerInfos.length; i++)
		{
			tempControllerAssociation = new RecoveryProfileControllerRecord(controllerInfos[i]);		
			m_Controllers.put(controllerInfos[i].getSerialNumber(), tempControllerAssociation);
		}

		// volumegroup information
        VolumeGroupInfo[] vgInfos = arrayInfo.getVolumeGroupInfos();
        for (int i = 0; i < vgInfos.length; i++)
		{
			tempVolumeGroupAssociation = new RecoveryProfileVolumeGroupRecord(vgInfos[i], arrayInfo);
            m_VolumeGroups.put(tempVolumeGroupAssociation.getWwn(), 
							   tempVolumeGroupAssociation);
		}
	}
	
	public long getGenNumber()
	{
		return m_GenNumber;
	}
	
	public String getWwn() throws RecoveryProfileException
	{
		if(m_Header != null)
		{
			return m_Header.getWwn();
		}
		else
			throw new RecoveryProfileException("Unable to get WWN from  record");
	}
	
	public String getUserAssignedLabel()
    {
    	return m_Header.getUserAssignedLabel();
    }


	// given the old state and print out the difference between the
	// current profile (this) and the comparisonRecord.
	public String buildCSVString(RecoveryProfileRecord reference) 
	{
		StringBuffer outString = new StringBuffer();
		Hashtable differenceList=null;			// table of differences
	
		// compare header records
		if(!this.m_Header.equals(reference.m_Header))
		{
			outString.append(reference.m_Header.buildCSVString());
		}
		
		// printing controller differences.  use reference to allow access to generic class RecordBase
		differenceList = reference.buildDifferencesTable(m_Controllers, reference.m_Controllers);
		outString.append(buildString(differenceList));


		// compare volume groups and printing differences
		differenceList = reference.buildDifferencesTable(m_VolumeGroups, reference.m_VolumeGroups);
		outString.append(buildString(differenceList));

	
		return outString.toString();
	}
	
	public String buildCSVString() 
	{
		StringBuffer outString = new StringBuffer();

		// print out summary
		outString.append( m_Header.buildCSVString());

		// print controllers
		outString.append( buildString(m_Controllers));

		// print volume groups
		outString.append( buildString(m_VolumeGroups));

		return(outString.toString());
	}
}
