package zaltevo.v1084api04.factory;

import zaltevo.trace.Trace;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.MissingResourceException;
import java.util.ResourceBundle;
import java.util.StringTokenizer;

/**
 * Enumeration used to represent special software components or software
 * features. These names here must align with the definitions in 
 * VariationStrings.properties.
 * 
 * @see VariationStrings.properties for additional documentation.
 * 
 */
public final class SoftwareComponentID
{
   // Generic software features

   public static final SoftwareComponentID SW_FEATURE_ISCSI_IPV6                      = new SoftwareComponentID("ISCSI_IPV6");

   public static final SoftwareComponentID SW_FEATURE_ETHERNET_IPV6                   = new SoftwareComponentID("ETHERNET_IPV6");

   public static final SoftwareComponentID SW_FEATURE_EXCLUDE_RAID3                   = new SoftwareComponentID("EXCLUDE_RAID3");

   public static final SoftwareComponentID SW_FEATURE_DISABLE_UTM_CHANGE              = new SoftwareComponentID("DISABLE_UTM_CHANGE");

   public static final SoftwareComponentID SW_FEATURE_MERCURY_SUPPORT                 = new SoftwareComponentID("MERCURY_SUPPORT");

   public static final SoftwareComponentID SW_FEATURE_DDC_AUTOCOLLECT                 = new SoftwareComponentID("DDC_AUTOCOLLECT");

   public static final SoftwareComponentID SW_FEATURE_DDC_SUPPRESS_MEL_ALERT          = new SoftwareComponentID("DDC_SUPPRESS_MEL_ALERT");

   public static final SoftwareComponentID SW_FEATURE_MAP_LATER                       = new SoftwareComponentID("MAP_LATER");

   public static final SoftwareComponentID SW_FEATURE_DISABLE_PORTABLE_VOLUME_GROUP   = new SoftwareComponentID("DISABLE_PORTABLE_VOLUME_GROUP");

   public static final SoftwareComponentID SW_FEATURE_EXCLUDE_REVIVE_DRIVE            = new SoftwareComponentID("EXCLUDE_REVIVE_DRIVE");

   public static final SoftwareComponentID SW_FEATURE_DISPLAY_DEFAULT_GROUP           = new SoftwareComponentID("DISPLAY_DEFAULT_GROUP");

   public static final SoftwareComponentID SW_FEATURE_WARN_PASSWORD_NULL_OR_WEAK      = new SoftwareComponentID("WARN_PASSWORD_NULL_OR_WEAK");

   public static final SoftwareComponentID SW_FEATURE_STRONG_PASSWORD                 = new SoftwareComponentID("STRONG_PASSWORD");

   public static final SoftwareComponentID SW_FEATURE_SSD_MEDIA_SCAN_CAPABILITY       = new SoftwareComponentID("SSD_MEDIA_SCAN_CAPABILITY");

   public static final SoftwareComponentID SW_FEATURE_CONSOLIDATED_WINDOWS_HOST_TYPES = new SoftwareComponentID("CONSOLIDATED_WINDOWS_HOST_TYPES");
   
   public static final SoftwareComponentID SW_FEATURE_EXCLUDE_RVM = new SoftwareComponentID("EXCLUDE_RVM");   
   
   public static final SoftwareComponentID SW_FEATURE_REMOTE_MIRROR_CONSISTENCY_NAMING   = new SoftwareComponentID("REMOTE_MIRROR_CONSISTENCY_NAMING");

   public static final SoftwareComponentID SW_FEATURE_EMRS_CLIENT                     = new SoftwareComponentID("EMRS_CLIENT");

   public static final SoftwareComponentID SW_FEATURE_DELETE_VOLUME_RESTRICTION       = new SoftwareComponentID("DELETE_VOLUME_RESTRICTION");
   
   public static final SoftwareComponentID SW_FEATURE_NO_T10PI_SUPPORT = new SoftwareComponentID("NO_T10PI_SUPPORT");
   
   /**
    * The id with the VariationFactory
    */
   private String m_ID;

   static final String OEM_PROPERTY_KEY    = "OEM_{0}_FEATURES";
   static final String FEATURE_PATTERN     = "SW_FEATURE_{0}";
         static final String BUNDLE_NAME           = "zaltevo.v1084api04.factory.VariationStrings";
         static final ResourceBundle RESOURCE_BUNDLE  = ResourceBundle.getBundle(BUNDLE_NAME);
         
   
   /**
    * Private local constructor. 
    * @param id is the string id for the software component whose value 
    * is defined in VariationStrings.properties.
    * @see VariationStrings.properties 
    */
   private SoftwareComponentID(String id)
   {
      m_ID = id;
   }
   
   
   /**
    * Returns a list of all supported software features, that is, values that
    * are assigned to the OEM_{OEMID}_FEATURES property in VariationStrings.properties.
    */
   static SoftwareComponentID[] getSupportedComponents()
   {
   	StringTokenizer stringTokenizer = new StringTokenizer(getComponentsString(), ",");
   	Collection result = new ArrayList();
   	
   	while (stringTokenizer.hasMoreElements())
   	{
   		String componentName =  (String)stringTokenizer.nextElement();
   		result.add(new SoftwareComponentID(componentName.trim()));
   		
   		//trace any missing constants - those that don't have corresponding static final constants defined 
   		if (Trace.isTracing(97))
   		{
   			traceMissingConstants(componentName);
   		}
   	}
   	
   	return (SoftwareComponentID[])result.toArray(new SoftwareComponentID[]{});
   }
   
   
   /**
    * Fetches the list of software features for the current OEM ID, falling
    * back to the generic OEM ID if none is defined for it. 
    * 
    * @return Comma delimited list of software features by which matching will 
    * be attempted. 
    */
   private static String getComponentsString()
   {
   	String OEM_ID = System.getProperty(VariationFactory.STORAGE_MANAGER, VariationFactory.GENERIC);
   	String result;
      
   	try
      {
   		String property = MessageFormat.format(OEM_PROPERTY_KEY, new Object[] { OEM_ID });
   		result = RESOURCE_BUNDLE.getString(property);
      }
      catch (MissingResourceException e)
      {
      	String property = MessageFormat.format(OEM_PROPERTY_KEY, new Object[] { VariationFactory.GENERIC });
      	result = RESOURCE_BUNDLE.getString(property);
      }
      
      return result;
   }


   
   /**
    * Traces software component IDs that don't have corresponding constants
    * matching the software component ID names.   
    */
   private static void traceMissingConstants(String componentName)
   {
		try
		{
			//look up the public constant for the feature
			String fieldName  = MessageFormat.format(SoftwareComponentID.FEATURE_PATTERN, new Object[] {componentName});
			SoftwareComponentID.class.getField(fieldName);
		}
		catch (NoSuchFieldException e)
		{
			Trace.println(97, "SoftwareComponentID - A constant doesn't exist for feature, " + componentName + ".");
		}
		catch (SecurityException e)
		{
			Trace.printStackTrace(79, e);
		}		
   }
   

 
   /**
    * @return the int representative hash code value for this object.
    */
   public int hashCode()
   {
      final int PRIME = 31;
      int result = 1;
      
      result = PRIME * result + ((m_ID == null) ? 0 : m_ID.hashCode());
      
      return result;
   }

   /**
    * Tests for object equality.
    * 
    * @return true if this object has the same m_ID value as the passed object;
    *         false otherwise.
    */
   public boolean equals(Object obj)
   {
      if (this == obj) return true;
      if (obj == null) return false;
      if (getClass() != obj.getClass()) return false;
      final SoftwareComponentID other = (SoftwareComponentID) obj;
      if (m_ID == null)
      {
         if (other.m_ID != null) return false;
      }
      else if (!m_ID.equals(other.m_ID)) return false;
      return true;
   }   
}
