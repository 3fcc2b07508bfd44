package zaltevo.v1036api01.factory;

import zaltevo.v1036api01.sam.jal.StorageArrayInfo;
import zaltevo.v1036api01.sam.main.PremiumFeaturesIdentifierPanel;
import zaltevo.v1036api01.sam.main.PremiumFeaturesIdentifierPanelDell;

/**
 * Factory class which creates the variation portion of Storage Manager GUI.
 */
public class VariationFactory
{
   /**
    * The system property key used to determine the consumer
    */
   final static String STORAGE_MANAGER = "storageManager";
   /**
    * Value for the Mercury consumer
    */
   final static String MERCURY = "6";
   /**
    * Consumer value 8
    */
   final static String SGI = "8";
   /**
    * Consumer value 3
    */
   final static String ACCENT = "3";
   /**
    * Value for the generic consumer
    */
   final static String GENERIC = "0";


   /**
    * Private constructor to defeat instancing
    */
   private VariationFactory()
   {
   }

   /**
    * Get the correct premium features panel based on the consumer
    * @param info the storage array
    * @return the premium features panel
    */
   public static PremiumFeaturesIdentifierPanel getPremiumFeaturesIdentifierPanel(StorageArrayInfo info)
   {
      String consumer = System.getProperty(STORAGE_MANAGER);
      PremiumFeaturesIdentifierPanel featuresIdentifierPanel = null;
      if ((consumer != null) && consumer.equals(MERCURY))
      {
         featuresIdentifierPanel = new PremiumFeaturesIdentifierPanelDell(info);
      }
      else
      {
         featuresIdentifierPanel = new PremiumFeaturesIdentifierPanel(info);
      }
      return featuresIdentifierPanel;
   }

   /**
    *
    * @param component  <B>SoftwareComponentID </B><P>Identifies a feature in the VariationStrings resource bundle</P>
    * @return <B>true </B>if the component should be visible<P><B>false </B>if the component should not be visible</P>
    */
   public static boolean isComponentPresent(SoftwareComponentID component)
   {
      SoftwareComponentID[] featureIds = SoftwareComponentID.getSupportedComponents();

      for (int index = 0; index < featureIds.length; index++)
      {
         if (component.equals(featureIds[index]))
         {
            return true;
         }
      }

      return false;
   }
   
   /**
    * Returns true if the default group is always supported for the consumer.
    * 
    * @return true for the consumers 8 and 3
    */
   public static boolean isDefaultGroupAlwaysSupported()
   {
      String consumer = System.getProperty(STORAGE_MANAGER);
      if ((consumer != null) && (consumer.equals(SGI) || consumer.equals(ACCENT)))
      {
         return true;
      }

      return false;
   }
   
   /**
    * Returns true if service tag is to be displayed.
    * 
    * @return true for the Mercury consumer
    */
   public static boolean isServiceTagDisplayed()
   {
      String consumer = System.getProperty(STORAGE_MANAGER);
      if ((consumer != null) && consumer.equals(MERCURY))
      {
         return true;
      }

      return false;
   }
}
