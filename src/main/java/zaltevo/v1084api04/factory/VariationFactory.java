package zaltevo.v1084api04.factory;

import zaltevo.v1084api04.sam.jal.StorageArrayInfo;
import zaltevo.v1084api04.sam.main.PremiumFeaturesIdentifierPanel;
import zaltevo.v1084api04.sam.main.PremiumFeaturesIdentifierPanelDell;

/**
 * The purpose of this class is to produce the proper variation of objects 
 * based on the target class and storageManager system property value.
 */
public class VariationFactory
{
	// System property that selects the storage manager variation
	static final String STORAGE_MANAGER = "storageManager";
	
	// The storage manager code for CATERA
	static final String CATERA = "5";
	
	// The storage manager code for MERCURY
	static final String MERCURY = "6";

	// The storage manager code for SGI
	static final String SGI = "8";
	
	// The storage manager code for ACCENT
	static final String ACCENT = "3";
	
	// The storage manager code for GENERIC
	static final String GENERIC = "0";
	
   /*
    * Private constructor to prevent instantiations.
    */
	private VariationFactory()
	{
		
	}
	
	/**
	 * @return a Premium Features Identifier Panel
	 */
	public static PremiumFeaturesIdentifierPanel getPremiumFeaturesIdentifierPanel(StorageArrayInfo info)
	{
		String storageManager = System.getProperty(STORAGE_MANAGER);
		
		if (storageManager != null  && storageManager.equals(MERCURY))
		{
			return new PremiumFeaturesIdentifierPanelDell(info);
		}
		else
		{
			return new PremiumFeaturesIdentifierPanel(info);
		}
	}
	
	/**
	 * Determines if a software feature constant is defined in the OEM_{OEMID}_FEATURES 
	 * property within VariationStrings.properties for the current storageManager.
	 * 
	 * @param component to look for in the property for the current storageManager.
	 * @return True if the component is defined within the OEM_{OEMID}_FEATURES 
	 * property in VariationStrings.properties.
	 */
    public static boolean isComponentPresent(SoftwareComponentID component)
    {
    	 SoftwareComponentID[] supportedComponents = SoftwareComponentID.getSupportedComponents();

      for (int i = 0; i < supportedComponents.length; i++)
      {
         // If the components are equal, then return true;
    	  // Note that the software features are case dependent.
    	 if (component.equals(supportedComponents[i]))
         {
            return true;
         }
      }
      
      // Return false if nothing found.
      return false;
    
    }
    
    /**
     * @return true if the storageManager corresponds to the SGI or ACCENT application
     */
    public static boolean isDefaultGroupAlwaysSupported()
    {
      String storageManager = System.getProperty(STORAGE_MANAGER);
      
      // The storage managers for SGI and ACCENT should always display the default group.
      if(storageManager != null && (storageManager.equals(VariationFactory.SGI) || storageManager.equals(VariationFactory.ACCENT)))
      {
      	return true;
      } 
      else 
      {
      	return false;
      }
      
    }

	/**
	 * @return true if the service tag is displayed, which is the case for the MERCURY application
      */
	public static boolean isServiceTagDisplayed()
	{
		return isMercuryManager();
	}

   /**
    * This method will check the storageManager, and if it is for the MERCURY application
    * return true.
    * 
    * Note that this method should only measure functional differences, and 
    * not just connotational differences. 
    * 
    * If a particular feature exists, then do not simply check for a storageManager 
    * variation.  Instead, do an actual lookup for that element.
    * 
    * @return true if the storageManager corresponds to the MERCURY application
    */
   public static boolean isMercuryManager()
   {
      String storageManager = System.getProperty(STORAGE_MANAGER);
      
      //if storageManager for MERCURY
      if (storageManager != null && storageManager.equals(MERCURY))
      {
         return true;
      } 
      else 
      {
         return false;
      }
      
   }
   
 
	/**
    * This method will check the storageManager, and if it is for the CATERA
    * application, return true.
    * 
    * Note that this method should only measure functional differences, and 
    * not just connotational differences. 
    * 
    * If a particular feature exists, then do not simply check for a storageManager 
    * variation.  Instead, do an actual lookup for that element.
    * 
    * @return true if the storageManager corresponds to the CATERA application
    */
   public static boolean isCateraManager()
   {
      String storageManager = System.getProperty(STORAGE_MANAGER);
      
      //if storageManager for CATERA
      if (storageManager != null && storageManager.equals(CATERA))
      {
         return true;
      } 
      else 
      {
         return false;
      }
   }
   
   /**
    * This method will check the storageManager, and if it is for the ACCENT
    * application, return true.
    * 
    * Note that this method should only measure functional differences, and 
    * not just connotational differences. 
    * 
    * If a particular feature exists, then do not simply check for a storageManager 
    * variation.  Instead, do an actual lookup for that element.
    * 
    * @return true if the storageManager corresponds to the ACCENT application
    */
   public static boolean isAccentManager()
   {
      String storageManager = System.getProperty(STORAGE_MANAGER);
      
      //if storageManager for ACCENT
      if (storageManager != null && storageManager.equals(ACCENT))
      {
         return true;
      } 
      else 
      {
         return false;
      }
   }   
}
