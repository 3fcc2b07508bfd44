/*
 * Defines typed feature identifiers: a fixed set of public constants, plus instances built at run
 * time from a comma-separated list in the VariationStrings bundle. The list is chosen by the
 * bundle key OEM_{n}_FEATURES, where n is the storageManager system property (default "0"). If
 * that key is missing, the "0" key is used instead. Equality and hashing depend only on the ID
 * string, so a parsed instance matches the constant with the same text, which is how callers test
 * whether a feature is enabled. With trace level 97 on, each parsed name is also checked by
 * reflection for a matching SW_FEATURE_ constant.
 */
package zaltevo.v1077api05.factory;

import zaltevo.trace.Trace;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.MissingResourceException;
import java.util.ResourceBundle;
import java.util.StringTokenizer;

public final class SoftwareComponentID
{
   public static final SoftwareComponentID SW_FEATURE_ISCSI_IPV6                          = new SoftwareComponentID("ISCSI_IPV6"); //$NON-NLS-1$

   public static final SoftwareComponentID SW_FEATURE_ETHERNET_IPV6                       = new SoftwareComponentID("ETHERNET_IPV6"); //$NON-NLS-1$

   public static final SoftwareComponentID SW_FEATURE_EXCLUDE_RAID3                       = new SoftwareComponentID("EXCLUDE_RAID3"); //$NON-NLS-1$

   public static final SoftwareComponentID SW_FEATURE_DISABLE_UTM_CHANGE                  = new SoftwareComponentID("DISABLE_UTM_CHANGE"); //$NON-NLS-1$

   public static final SoftwareComponentID SW_FEATURE_MERCURY_SUPPORT                     = new SoftwareComponentID("MERCURY_SUPPORT"); //$NON-NLS-1$

   public static final SoftwareComponentID SW_FEATURE_DDC_AUTOCOLLECT                     = new SoftwareComponentID("DDC_AUTOCOLLECT"); //$NON-NLS-1$

   public static final SoftwareComponentID SW_FEATURE_DDC_SUPPRESS_MEL_ALERT              = new SoftwareComponentID("DDC_SUPPRESS_MEL_ALERT"); //$NON-NLS-1$

   public static final SoftwareComponentID SW_FEATURE_MAP_LATER                           = new SoftwareComponentID("MAP_LATER"); //$NON-NLS-1$

   public static final SoftwareComponentID SW_FEATURE_DISABLE_PORTABLE_VOLUME_GROUP       = new SoftwareComponentID("DISABLE_PORTABLE_VOLUME_GROUP"); //$NON-NLS-1$

   public static final SoftwareComponentID SW_FEATURE_EXCLUDE_REVIVE_DRIVE                = new SoftwareComponentID("EXCLUDE_REVIVE_DRIVE"); //$NON-NLS-1$

   public static final SoftwareComponentID SW_FEATURE_DISPLAY_DEFAULT_GROUP               = new SoftwareComponentID("DISPLAY_DEFAULT_GROUP"); //$NON-NLS-1$

   public static final SoftwareComponentID SW_FEATURE_WARN_PASSWORD_NULL_OR_WEAK          = new SoftwareComponentID("WARN_PASSWORD_NULL_OR_WEAK"); //$NON-NLS-1$

   public static final SoftwareComponentID SW_FEATURE_STRONG_PASSWORD                     = new SoftwareComponentID("STRONG_PASSWORD"); //$NON-NLS-1$

   public static final SoftwareComponentID SW_FEATURE_SSD_MEDIA_SCAN_CAPABILITY           = new SoftwareComponentID("SSD_MEDIA_SCAN_CAPABILITY"); //$NON-NLS-1$

   public static final SoftwareComponentID SW_FEATURE_CONSOLIDATED_WINDOWS_HOST_TYPES     = new SoftwareComponentID("CONSOLIDATED_WINDOWS_HOST_TYPES"); //$NON-NLS-1$

   public static final SoftwareComponentID SW_FEATURE_EXCLUDE_RVM                         = new SoftwareComponentID("EXCLUDE_RVM"); //$NON-NLS-1$

   public static final SoftwareComponentID SW_FEATURE_EMRS_CLIENT                         = new SoftwareComponentID("EMRS_CLIENT"); //$NON-NLS-1$
   public static final SoftwareComponentID SW_FEATURE_DELETE_VOLUME_RESTRICTION           = new SoftwareComponentID("DELETE_VOLUME_RESTRICTION"); //$NON-NLS-1$

   public static final SoftwareComponentID SW_FEATURE_NO_T10PI_SUPPORT                    = new SoftwareComponentID("NO_T10PI_SUPPORT"); //$NON-NLS-1$

   public static final SoftwareComponentID SW_FEATURE_DISABLE_T10PI_SUPPORT_1TB_DRIVE     = new SoftwareComponentID("DISABLE_T10PI_SUPPORT_1TB_DRIVE"); //$NON-NLS-1$

   public static final SoftwareComponentID SW_FEATURE_REMOTE_MIRROR_CONSISTENCY_NAMING    = new SoftwareComponentID("REMOTE_MIRROR_CONSISTENCY_NAMING"); //$NON-NLS-1$

   /**
    * MessageFormat pattern for the bundle key; a storageManager value of "6" yields the key
    * "OEM_6_FEATURES".
    */
   static final String                     OEM_PROPERTY_KEY                               = "OEM_{0}_FEATURES";                         //$NON-NLS-1$

   /**
    * Turns a feature name into the field name of its constant, e.g. "MAP_LATER" becomes
    * "SW_FEATURE_MAP_LATER".
    */
   static final String                     FEATURE_PATTERN                                = "SW_FEATURE_{0}";                           //$NON-NLS-1$

   static final String                     BUNDLE_NAME                                    = "zaltevo.v1077api05.factory.VariationStrings";  //$NON-NLS-1$

   /**
    * Loaded once during static initialization; if the bundle cannot be found, getBundle throws
    * MissingResourceException and class initialization fails.
    */
   static final ResourceBundle             RESOURCE_BUNDLE                                = ResourceBundle.getBundle(BUNDLE_NAME);

   /**
    * The only state of an instance; it is set once in the constructor and is what equals and
    * hashCode compare.
    */
   private String                          m_ID;

   /**
    * Private, so instances come only from the constants above and from getSupportedComponents.
    */
   private SoftwareComponentID(String ID)
   {
      m_ID = ID;
   }

   /**
    * Returns an array of SoftwareComponentID's. This is a static method since the implementation
    * only needs to read a list of features from properties file.
    *
    * @return array SoftwareComponentID[]
    */
   static SoftwareComponentID[] getSupportedComponents()
   {
      // StringTokenizer skips empty tokens, so a value like "MAP_LATER,,EXCLUDE_RVM" still yields
      // exactly two entries.
      StringTokenizer componentTokens = new StringTokenizer(getComponentsString(), ","); //$NON-NLS-1$
      Collection componentList = new ArrayList();

      while (componentTokens.hasMoreElements())
      {
         String component = (String) componentTokens.nextElement();
         // Trimmed so a list written as "MAP_LATER, EXCLUDE_RVM" still produces an ID equal to the
         // EXCLUDE_RVM constant.
         componentList.add(new SoftwareComponentID(component.trim()));

         // The reflective check runs only while trace level 97 is active, so the lookup costs
         // nothing otherwise.
         if(Trace.isTracing(97))
            traceMissingConstants(component);
      }

      // The bundle is read and parsed again on every call, and each call returns a new array.
      return((SoftwareComponentID[]) componentList.toArray(new SoftwareComponentID[0]));
   }

   private static String getComponentsString()
   {
      // Without the storageManager property, the prefix "0" makes the first lookup use
      // OEM_0_FEATURES directly.
      String oemPrefix = System.getProperty("storageManager", "0");  //$NON-NLS-1$ //$NON-NLS-2$

      // A missing OEM-specific key falls back to OEM_0_FEATURES; if that key is missing too, the
      // MissingResourceException propagates to the caller.
      try
      {
         return(RESOURCE_BUNDLE.getString(MessageFormat.format(OEM_PROPERTY_KEY, oemPrefix)));
      }
      catch(MissingResourceException mre)
      {
         // Fall back to default
         return(RESOURCE_BUNDLE.getString(MessageFormat.format(OEM_PROPERTY_KEY, new Object[] { "0" }))); //$NON-NLS-1$
      }
   }

   private static void traceMissingConstants(String feature)
   {
      try
      {
         // getField sees only public fields, which the constants are; for "EXCLUDE_RVM" it looks
         // up SW_FEATURE_EXCLUDE_RVM, and a name with no such constant is reported at trace level
         // 97. A SecurityException is traced at level 79 instead.
         SoftwareComponentID.class.getField(MessageFormat.format(FEATURE_PATTERN, feature));
      }
      catch(NoSuchFieldException nsfe)
      {
         // OK - throw information trace
         Trace.println(97, "SoftwareComponentID - A constant doesn't exist for feature, "
         + feature + '.');
      }
      catch(SecurityException se)
      {
         // OK - throw stack trace
         Trace.printStackTrace(79, se);
      }
   }

   /*
    * (non-Javadoc)
    * @see java.lang.Object#hashCode()
    */
   public int hashCode()
   {
      // Yields 31 + m_ID.hashCode(), or 31 for a null ID, which keeps hashing consistent with
      // equals since both use only m_ID.
      final int prime = 31;
      int result = 1;

      result = prime * result + ((m_ID == null) ? 0 : m_ID.hashCode());

      return(result);
   }

   /*
    * (non-Javadoc)
    * @see java.lang.Object#equals(java.lang.Object)
    */
   public boolean equals(Object obj)
   {
      if (this == obj)
      {
         return(true);
      }

      // The class is final, so comparing classes accepts exactly the same objects as an instanceof
      // test.
      if (obj == null || getClass() != obj.getClass())
      {
         return(false);
      }

      SoftwareComponentID  other = (SoftwareComponentID) obj;

      // Two instances with null IDs count as equal; a null ID never equals a non-null one.
      if (m_ID == null)
      {
         return(other.m_ID == null);
      }

      return(m_ID.equals(other.m_ID));
   }
}
