package zaltevo.v0912api02.sam.toolsbroker.gathersupportdata;

import zaltevo.services.sa.SupportBundleCollectionService;
import zaltevo.v0912api02.sam.jal.StorageArrayFacade;

import java.io.File;

public class SASupportBundleCollectionService implements SupportBundleCollectionService
{
	
	/** reference to the StorageArrayFacade */
	private StorageArrayFacade m_Facade;
	
	/**
	 * Instantiates a new SASupportBundleCollectionService object.
	 *
	 * @param facade StorageArrayFacade
	 */
	public SASupportBundleCollectionService(StorageArrayFacade facade)
	{
		m_Facade = facade;
	}

	/**
	 * Calls GatherSupportDataForService.
	 *
	 * @param sbFile File
	 * @return int
	 */
	public int createSupportBundle(File sbFile)
	{
		GatherSupportDataForService gsd = new GatherSupportDataForService(m_Facade, sbFile);
		try
		{
			gsd.run();
		}
		catch (Exception e)
		{
			return 3;
		}
		return gsd.getReturnCode();
	}
}
