package zaltevo.v1036api01.factory;

import zaltevo.trace.Trace;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.MissingResourceException;
import java.util.ResourceBundle;
import java.util.StringTokenizer;

/**
 * This class defines the set of supported software features available to the 
 * host applications. The features shown are controlled by the "storageManager"
 * system property, which identifies the consumer. The property keys and values used
 * to show or hide features have a specific format as shown below:
 * 
 *     OEM_consumer_FEATURES=A,B,...,n
 *     
 * The entries are looked up in the VariationStrings resource bundle. If no entry exists
 * for the consumer, the entry for consumer 0 is used.
 * 
 * When tracing is enabled, each listed feature is checked for a matching constant named
 * after the FEATURE_PATTERN, and a trace message is written if none exists.
 */
public final class SoftwareComponentID
{
   /**
    * This feature allows the IDE to support Iscsi host port using Ipv6.
    */
   public static final SoftwareComponentID SW_FEATURE_ISCSI_IPV6
      = new SoftwareComponentID("ISCSI_IPV6");
   /**
    * This feature allows the IDE to support Iscsi host port.
    */
   public static final SoftwareComponentID SW_FEATURE_ISCSI
   = new SoftwareComponentID("ISCSI");
   /**
    * This feature allows the IDE to support IPV6 on the Ethernet client connection
    * pane.
    */
   public static final SoftwareComponentID SW_FEATURE_ETHERNET_IPV6
   = new SoftwareComponentID("ETHERNET_IPV6");
   /**
    * This feature excludes RAID 3.
    */
   public static final SoftwareComponentID SW_FEATURE_EXCLUDE_RAID3 = 
      new SoftwareComponentID("EXCLUDE_RAID3");
   /**
    * This feature disables changing UTM.
    */
   public static final SoftwareComponentID SW_FEATURE_DISABLE_UTM_CHANGE = 
      new SoftwareComponentID("DISABLE_UTM_CHANGE");
   /**
    * This feature allows the IDE to show items needed for mercury client support.
    */
   public static final SoftwareComponentID SW_FEATURE_MERCURY_SUPPORT = 
      new SoftwareComponentID("MERCURY_SUPPORT");
   /**
    * This feature allows the IDE to perform the DDC Auto Collection feature.
    */
   public static final SoftwareComponentID SW_FEATURE_DDC_AUTOCOLLECT = 
      new SoftwareComponentID("DDC_AUTOCOLLECT");
   /**
    * This feature suppresses MEL alerts in the DDC Auto Collection feature.
    */
   public static final SoftwareComponentID SW_FEATURE_DDC_SUPPRESS_MEL_ALERT = 
      new SoftwareComponentID("DDC_SUPPRESS_MEL_ALERT");
   /**
    * This feature allows the user to disable portable volume group.
    */
   public static final SoftwareComponentID SW_FEATURE_DISABLE_PORTABLE_VOLUME_GROUP
   = new SoftwareComponentID("DISABLE_PORTABLE_VOLUME_GROUP");

   /**
    * This is the pattern used to represent OEM features configuration line
    */
   final static String OEM_PROPERTY_KEY = "OEM_{0}_FEATURES";

   /**
    * The pattern used to represent features. This helps determine if a
    * feature constant exists for trace purposes.
    */
   final static String FEATURE_PATTERN = "SW_FEATURE_{0}";

   /**
    * This is the name of the resource bundle that contains the feature lists.
    */
   static final String BUNDLE_NAME = "zaltevo.v1036api01.factory.VariationStrings";

   /**
    * The feature resource bundle
    */
   static final ResourceBundle RESOURCE_BUNDLE = ResourceBundle.getBundle(BUNDLE_NAME);

   /**
    * Constructs a SoftwareComponentID using the ID.
    */
   private SoftwareComponentID(String id)
   {
      m_ID = id;
   }

   /**
    * Returns a SoftwareComponentID array containing all of the features
    * listed in the resource bundle for the current consumer.
    * 
    * @return the set of SoftwareComponentID defined for an OEM
    */
   static SoftwareComponentID[] getSupportedComponents() 
   {
      StringTokenizer tokenizer = new StringTokenizer(getComponentsString(), ",");
      Collection features = new ArrayList();
      while (tokenizer.hasMoreElements())
      {
         String componentID = (String)tokenizer.nextElement();
         features.add(new SoftwareComponentID(componentID));
         if (Trace.isTracing(97))
         {
            traceMissingConstants(componentID);
         }
      }
      return (SoftwareComponentID[])features.toArray(new SoftwareComponentID[0]);
   }

   /**
    * Gets the list of features contained in the resource bundle for the consumer.
    * @return the features available.
    */
   private static String getComponentsString()
   {
      // get the property on the command line
      String consumer = System.getProperty("storageManager","0");
      // get the list of features associated with the consumer
      String key = MessageFormat.format(OEM_PROPERTY_KEY, consumer);
      String list = null;
      try
      {
         list = RESOURCE_BUNDLE.getString(key);
      }
      catch(MissingResourceException e)
      {
         // Unable to find the desired features for the consumer, fall back to the generic one
         key = MessageFormat.format(OEM_PROPERTY_KEY, "0");
         list = RESOURCE_BUNDLE.getString(key);
      }
      return list;
   }

   /**
    * Helper method to determine if a new feature needs to have a constant
    * with a predetermined naming format.
    */
   private static void traceMissingConstants(String componentID) 
   {
      try 
      {
         SoftwareComponentID.class.getField(MessageFormat.format(FEATURE_PATTERN, componentID));
      }
      catch (NoSuchFieldException e1) 
      {
         Trace.println(97, "SoftwareComponentID - A constant doesn't exist for feature, "
         + componentID + ".");
      }
      catch (SecurityException e2) 
      {
         Trace.printStackTrace(79, e2);
      }
   }

   /** References the ID */
   private String m_ID;

   /**
    * Looks for equality between the components.
    */
   public boolean equals(Object obj)
   {
      if (this == obj)
      {
         return true;
      }
      if (obj == null)
      {
         return false;
      }
      if (getClass() != obj.getClass())
      {
         return false;
      }
      final SoftwareComponentID other = (SoftwareComponentID)obj;
      if (m_ID == null)
      {
         if (other.m_ID != null)
         {
            return false;
         }
      }
      else if (!m_ID.equals(other.m_ID))
      {
         return false;
      }
      return true;
   }

   /**
    * Hash for this object. Returns the hash based on its contents.
    */
   public int hashCode()
   {
      final int PRIME = 31;
      int result = 1;
      result = PRIME * result + ((m_ID == null) ? 0 : m_ID.hashCode());
      return result;
   }

}
