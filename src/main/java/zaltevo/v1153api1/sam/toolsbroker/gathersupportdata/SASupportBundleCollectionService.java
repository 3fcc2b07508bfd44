package zaltevo.v1153api1.sam.toolsbroker.gathersupportdata;

import zaltevo.services.sa.SupportBundleCollectionService;
import zaltevo.v1153api1.sam.jal.StorageArrayFacade;

import java.io.File;

/** this class runs the Gather Support Data package and implements the SupportBundleCollectionService
 *  
 */
public class SASupportBundleCollectionService implements SupportBundleCollectionService
{
	/**the array to get the data from */
	private StorageArrayFacade m_Facade;
	
	/**
	  * Constructor for the SASupportBundleCollectionService object
	  * 
	  * @param facade array to get data from
	  */
	public SASupportBundleCollectionService(StorageArrayFacade facade ) 
	{
		m_Facade = facade;
	}
	
	
	/**
		creates the support bundle
	*/
	public int createSupportBundle( File file ) 
	{
		int result = 0;
		GatherSupportDataForService gather = new GatherSupportDataForService(m_Facade, file );
		try {
		    gather.run();
		} catch (Exception e) {
		    result = 3;
		}
		
		if (result == 0) {
		    result = gather.getReturnCode();
		}
		
		return result;
	}
}
