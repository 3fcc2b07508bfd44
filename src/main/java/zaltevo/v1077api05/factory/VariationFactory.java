/*
 * Answers product-variation questions with static methods. Most of them compare the storageManager
 * system property, read fresh on every call, against fixed code strings. The premium-features
 * panel is chosen the same way. isComponentPresent instead checks the feature list parsed by
 * SoftwareComponentID.
 */
package zaltevo.v1077api05.factory;

import zaltevo.v1077api05.sam.jal.StorageArrayInfo;
import zaltevo.v1077api05.sam.main.PremiumFeaturesIdentifierPanel;
import zaltevo.v1077api05.sam.main.PremiumFeaturesIdentifierPanelDell;

public class VariationFactory
{
   /**
    * Name of the system property read by every check below and by SoftwareComponentID.
    */
   static final String STORAGE_MANAGER = "storageManager"; //$NON-NLS-1$
   static final String CATERA = "5"; //$NON-NLS-1$
   static final String MERCURY = "6"; //$NON-NLS-1$
   static final String SGI = "8"; //$NON-NLS-1$
   static final String ACCENT = "3"; //$NON-NLS-1$

   static final String GENERIC = "0"; //$NON-NLS-1$

   /**
    * Private because the class offers only static methods.
    */
   private VariationFactory()
   {
   }

   public static PremiumFeaturesIdentifierPanel getPremiumFeaturesIdentifierPanel(StorageArrayInfo arrayInfo)
   {
      String storageManagerProperty = System.getProperty(STORAGE_MANAGER);

      // Only the MERCURY code selects the alternative panel subclass; an unset property or any
      // other value gets the standard panel.
      if(storageManagerProperty != null && (storageManagerProperty.equals(MERCURY)))
         return(new PremiumFeaturesIdentifierPanelDell(arrayInfo));

      return(new PremiumFeaturesIdentifierPanel(arrayInfo));
   }

   public static boolean isComponentPresent(SoftwareComponentID id)
   {
      // Each call re-reads and re-parses the bundle list, then scans it in order using equals,
      // which compares the ID strings.
      SoftwareComponentID[] supportedComponents = SoftwareComponentID.getSupportedComponents();

      for (int i = 0; i < supportedComponents.length; i++)
      {
         // id is dereferenced here, so a null argument throws NullPointerException unless the list
         // is empty.
         if (id.equals(supportedComponents[i]))
            return(true);
      }

      return(false);
   }

   public static boolean isDefaultGroupAlwaysSupported()
   {
      String storageManagerProperty = System.getProperty(STORAGE_MANAGER);

      // True only for the "8" or "3" property values; an unset property gives false.
      if(storageManagerProperty != null && (storageManagerProperty.equals(SGI)
         || storageManagerProperty.equals(ACCENT)))
         return(true);

      return(false);
   }

   public static boolean isServiceTagDisplayed()
   {
      // Gives exactly the same result as isMercuryManager.
      return(isMercuryManager());
   }

   public static boolean isMercuryManager()
   {
      String storageManagerProperty = System.getProperty(STORAGE_MANAGER);

      if(storageManagerProperty != null && storageManagerProperty.equals(MERCURY))
         return(true);

      return(false);
   }
   
   public static boolean isCateraManager()
   {
      String storageManagerProperty = System.getProperty(STORAGE_MANAGER);
      
      if(storageManagerProperty != null && storageManagerProperty.equals(CATERA))
            return(true);
      
      return(false);
   }
}
