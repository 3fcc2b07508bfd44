package zaltevo.v0960api00.sam.advanced.gathersupportdata;

import zaltevo.services.sa.SupportBundleCollectionService;
import zaltevo.v0960api00.sam.jal.StorageArrayFacade;

import java.io.File;

public class SASupportBundleCollectionService implements SupportBundleCollectionService
{
   /**
    * Open a file and gather the support bundle.
    */
   public int createSupportBundle(File file)
   {
      GatherSupportDataForService gather = null;
      
      gather = new GatherSupportDataForService(m_Facade, file);
      try
      {
         gather.run();
      }
      catch (Exception e)
      {
         return 3;
      }
      return gather.getReturnCode();
   }
   
   /**
    * Create this interface and pass in the facade.
    */
   public SASupportBundleCollectionService(StorageArrayFacade facade)
   {
      m_Facade = facade;
   }
   
   /**
    * Interface to the backend.
    */
   private StorageArrayFacade m_Facade;
}
