package zaltevo.v1077api05.sam.advanced.gathersupportdata;

import zaltevo.services.sa.SupportBundleCollectionService;
import zaltevo.services.sa.SupportBundleCollectionServiceV2;
import zaltevo.v1077api05.sam.jal.StorageArrayFacade;

import java.io.File;

public class SASupportBundleCollectionService implements SupportBundleCollectionService, SupportBundleCollectionServiceV2 
{
	private StorageArrayFacade m_Facade;

	public SASupportBundleCollectionService(StorageArrayFacade facade)
	{
		m_Facade = facade;
	}
	
	@Override
	public int createSupportBundle(File cliLocation) 
	{
		GatherSupportDataForService gSupportDataContext = new GatherSupportDataForService(m_Facade, cliLocation);
		try 
		{		
				gSupportDataContext.run();		
		}catch(Exception e)
		{
			return 3;
		}
		return gSupportDataContext.getReturnCode();
	}
	 /**
	 * Generates a support bundle into the given file and records the
	 * range of sequence numbers it covers.
	 *
	 * @param cliLocation the file the support bundle is written to
	 * @return a record with the sequence numbers, the bundle file and the
	 * return code; only the return code 3 is set if gathering fails with an exception
	 */
	@Override
	public SupportBundleRecord createSupportBundleRecord(File cliLocation)

	{		
		SupportBundleRecord supportBundleRecord =  new SupportBundleRecord();		
    	GatherSupportDataForService gSupportDataContext = new GatherSupportDataForService(m_Facade, cliLocation);
    	try
    	{
    		gSupportDataContext.run();
    	}
    	catch(Exception e)
    	{
    		supportBundleRecord.setReturnCode(3);
    		return supportBundleRecord;
    	}
    	
    	supportBundleRecord.setMaxSequenceNumber(gSupportDataContext.getMaxSequenceNumber());
    	supportBundleRecord.setMinSequenceNumber(gSupportDataContext.getMinSequenceNumber());    	
    	supportBundleRecord.setSupportBundle(cliLocation);
    	supportBundleRecord.setReturnCode(gSupportDataContext.getReturnCode());
        	
    	return supportBundleRecord;		
	}	
	
}
