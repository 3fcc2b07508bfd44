package zaltevo.v1153api1.sam.advanced.dplcoredump;

import zaltevo.v1153api1.sam.jal.ManagementOperationFailedException;
import zaltevo.v1153api1.sam.jal.StorageArrayFacade;
import zaltevo.v1153api1.symbol.DPLCoreDumpInfo;

import java.io.FileOutputStream;

/**
 * This class is intended to use the API to read the vital DPL core dump
 * information.
 * The information is then passed on to another class that will format the data.
 */

public class GatherCoreDumpInfo{

	private StorageArrayFacade m_SAFacade= null;
	private DPLCoreDumpInfo m_CoreDumpInfo= null;
	
	public GatherCoreDumpInfo(StorageArrayFacade SAFacade)
	{
		m_SAFacade = SAFacade;
	}
	
	/**
	 * This function calls over to retrieve the core dump info from the API.
	 */

	public void readCoreDumpInfo()
		throws ManagementOperationFailedException 
	{
		int coreDumpTag = m_SAFacade.getStorageArrayInfo().getDplCoreDumpData().getDplCoreDumpTag();
		
		if ((coreDumpTag & 0xFFFFFFFF) == 0)
		{
			return;
		}

		m_CoreDumpInfo = m_SAFacade.getDPLCoreDumpInformation(coreDumpTag);		

	}

	/**
	 * This function formats the core dump info into XML and writes out the file.
	 */

	public void writeCoreDumpInfo(String coreDumpFileName)
	throws Exception
	{
		if (m_CoreDumpInfo == null)
		{
			return;
		}

		String strXML = ShowCoreDumpInfo.createXMLDocument(m_SAFacade, m_CoreDumpInfo);
		FileOutputStream fStream = new FileOutputStream(coreDumpFileName);
		fStream.write(strXML.getBytes());
		fStream.close();
	}
}
