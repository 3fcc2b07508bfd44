/*
 * Adapts a StorageArrayFacade to SupportBundleCollectionService by running
 * GatherSupportDataForService on the calling thread, once per destination file.
 */
package zaltevo.v1050api07.sam.advanced.gathersupportdata;

import zaltevo.services.sa.SupportBundleCollectionService;
import zaltevo.v1050api07.sam.jal.StorageArrayFacade;

import java.io.File;

public class SASupportBundleCollectionService implements SupportBundleCollectionService
{

   private StorageArrayFacade m_Facade;
   
   public SASupportBundleCollectionService (StorageArrayFacade facade)
   {
      this.m_Facade = facade; 
   }
   
   public int createSupportBundle( File destinationFile )
   {

      GatherSupportDataForService gatherSupportDataForService  = new GatherSupportDataForService( m_Facade, destinationFile );
      try
      {
         gatherSupportDataForService.run();
      }
      catch( Exception e )
      {
         // An exception from run() becomes 3 instead of propagating; otherwise the collector's own
         // return code is passed back.
         return 3;
      }
      return gatherSupportDataForService.getReturnCode();
   }

}
