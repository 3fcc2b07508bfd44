package zaltevo.v1080api06.factory;

import zaltevo.trace.Trace;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.MissingResourceException;
import java.util.ResourceBundle;
import java.util.StringTokenizer;

/**
 * The SoftwareComponentID class maps strings in the OEM properties to
 * static objects representing software components that are distributed
 * with maanagers for the corresponding oem. The <code>getSupportedComponents</code>
 * parses these oem properties and dynamically constructs these static objects
 * at runtime. The OEM properties are resources found in the
 * VariationStrings base resource and have the following format:
 * <pre>
 * <code>OEM_#{storageManager value}_FEATURES=#{comma-separated list of software components}</code>
 * </pre>
 */
public final class SoftwareComponentID
{
  /**
   * Representative software component for iSCSI Ipv6 support
   */
  public static final SoftwareComponentID SW_FEATURE_ISCSI_IPV6 = new SoftwareComponentID("ISCSI_IPV6"); //$NON-NLS-1$


  /**
   * Representative software component for ethernet Ipv6 support
   */
  public static final SoftwareComponentID SW_FEATURE_ETHERNET_IPV6 = new SoftwareComponentID("ETHERNET_IPV6"); //$NON-NLS-1$


  /**
   * Representative software component for excluding RAID3 support
   */
  public static final SoftwareComponentID SW_FEATURE_EXCLUDE_RAID3 = new SoftwareComponentID("EXCLUDE_RAID3"); //$NON-NLS-1$


  /**
   * Representative software component for disabling UTM changes
   */
  public static final SoftwareComponentID SW_FEATURE_DISABLE_UTM_CHANGE = new SoftwareComponentID("DISABLE_UTM_CHANGE"); //$NON-NLS-1$


  /**
   * Representative software component for Mercury only features
   */
  public static final SoftwareComponentID SW_FEATURE_MERCURY_SUPPORT = new SoftwareComponentID("MERCURY_SUPPORT"); //$NON-NLS-1$


  /**
   * Representative software component for automatic collection of DDC
   * features
   */
  public static final SoftwareComponentID SW_FEATURE_DDC_AUTOCOLLECT = new SoftwareComponentID("DDC_AUTOCOLLECT"); //$NON-NLS-1$


  /**
   * Representative software component for MEL alter supression DDC features
   */
  public static final SoftwareComponentID SW_FEATURE_DDC_SUPPRESS_MEL_ALERT = new SoftwareComponentID("DDC_SUPPRESS_MEL_ALERT"); //$NON-NLS-1$


  /**
   * Representative software component for deferred mapping
   */
  public static final SoftwareComponentID SW_FEATURE_MAP_LATER = new SoftwareComponentID("MAP_LATER"); //$NON-NLS-1$


  /**
   * Representative software component for disabling portable volume
   * groups
   */
  public static final SoftwareComponentID SW_FEATURE_DISABLE_PORTABLE_VOLUME_GROUP = new SoftwareComponentID("DISABLE_PORTABLE_VOLUME_GROUP"); //$NON-NLS-1$


  /**
   * Representative software component for excluding revive drive support
   */
  public static final SoftwareComponentID SW_FEATURE_EXCLUDE_REVIVE_DRIVE = new SoftwareComponentID("EXCLUDE_REVIVE_DRIVE"); //$NON-NLS-1$


  /**
   * Representative software component for displaying default group
   */
  public static final SoftwareComponentID SW_FEATURE_DISPLAY_DEFAULT_GROUP = new SoftwareComponentID("DISPLAY_DEFAULT_GROUP"); //$NON-NLS-1$


  /**
   * Representative software component for warning when password is null or weak
   */
  public static final SoftwareComponentID SW_FEATURE_WARN_PASSWORD_NULL_OR_WEAK = new SoftwareComponentID("WARN_PASSWORD_NULL_OR_WEAK"); //$NON-NLS-1$


  /**
   * Representative software component for forcing a strong password
   */
  public static final SoftwareComponentID SW_FEATURE_STRONG_PASSWORD = new SoftwareComponentID("STRONG_PASSWORD"); //$NON-NLS-1$


  /**
   * Representative software component for supporting media scan for all controller models.
   */
  public static final SoftwareComponentID SW_FEATURE_SSD_MEDIA_SCAN_CAPABILITY = new SoftwareComponentID("SSD_MEDIA_SCAN_CAPABILITY"); //$NON-NLS-1$
    
  
  /**
   * Representative software component for utilizing Consolidated Windows host
   * types in place of deprecated host types.
   */
  public static final SoftwareComponentID SW_FEATURE_CONSOLIDATED_WINDOWS_HOST_TYPES = new SoftwareComponentID("CONSOLIDATED_WINDOWS_HOST_TYPES"); //$NON-NLS-1$


  /**
   * Representative software component for excluding RVM support
   */
  public static final SoftwareComponentID SW_FEATURE_EXCLUDE_RVM = new SoftwareComponentID("EXCLUDE_RVM"); //$NON-NLS-1$


  /**
   * Representative software component for supporting remote mirror consistency group
   * renaming.
   */
  public static final SoftwareComponentID SW_FEATURE_REMOTE_MIRROR_CONSISTENCY_NAMING = new SoftwareComponentID("REMOTE_MIRROR_CONSISTENCY_NAMING"); //$NON-NLS-1$
  
  
  /**
   * Representative software component for supporting EMRS client
   */
  public static final SoftwareComponentID SW_FEATURE_EMRS_CLIENT = new SoftwareComponentID("EMRS_CLIENT"); //$NON-NLS-1$
  
    
  /**
   * Representative software component for controlling the usage of the delete volume command
   */
   public static final SoftwareComponentID SW_FEATURE_DELETE_VOLUME_RESTRICTION = new SoftwareComponentID("DELETE_VOLUME_RESTRICTION"); //$NON-NLS-1$


  /**
   * Representative software component for no support of T10PI features
   */
  public static final SoftwareComponentID SW_FEATURE_NO_T10PI_SUPPORT = new SoftwareComponentID("NO_T10PI_SUPPORT"); //$NON-NLS-1$

  
  static final String OEM_PROPERTY_KEY = "OEM_{0}_FEATURES"; //$NON-NLS-1$
  static final String FEATURE_PATTERN = "SW_FEATURE_{0}"; //$NON-NLS-1$
  static final String BUNDLE_NAME = "zaltevo.v1080api06.factory.VariationStrings"; //$NON-NLS-1$
  static final ResourceBundle RESOURCE_BUNDLE = ResourceBundle.getBundle(SoftwareComponentID.BUNDLE_NAME);

  /**
   * The identifier of a software component
   */
  private String m_ID;


  /**
   * This instance is an enumeration of software component IDs
   *
   * @param a_ID the identifier used to identify the software component
   */
  private SoftwareComponentID(String a_ID)
  {
    m_ID = a_ID;
  }


  /**
   * This method returns an array of supported SoftwareComponentID
   * based on system property
   *
   * @return an array of SoftwareComponentID
   */
  static SoftwareComponentID[] getSupportedComponents()
  {
    StringTokenizer tokenizer = new StringTokenizer(SoftwareComponentID.getComponentsString(), ",");
    Collection components = new ArrayList();

    while (tokenizer.hasMoreElements())
    {
      String componentStr = (String)tokenizer.nextElement();
      components.add(new SoftwareComponentID(componentStr.trim()));

      if (Trace.isTracing(0x61))
      {
        SoftwareComponentID.traceMissingConstants(componentStr);
      }
    }

    return (SoftwareComponentID[])(SoftwareComponentID[])components.toArray(new SoftwareComponentID[0]);
  }


  private static String getComponentsString()
  {
    String storageManager = System.getProperty(VariationFactory.STORAGE_MANAGER, VariationFactory.GENERIC);

    try
    {
      return SoftwareComponentID.RESOURCE_BUNDLE.getString(MessageFormat.format(SoftwareComponentID.OEM_PROPERTY_KEY,
                                                                               new Object[] {storageManager}));
    }
    catch (MissingResourceException ex)
    {
      return SoftwareComponentID.RESOURCE_BUNDLE.getString(MessageFormat.format(SoftwareComponentID.OEM_PROPERTY_KEY,
                                                                               new Object[] {VariationFactory.GENERIC}));
    }
  }


  private static void traceMissingConstants(String a_ComponentString)
  {
    try
    {
      String constantField = MessageFormat.format(SoftwareComponentID.FEATURE_PATTERN, new Object[] {a_ComponentString});
      SoftwareComponentID.class.getField(constantField);
    }
    catch (NoSuchFieldException ex)
    {
      Trace.println(0x61, "SoftwareComponentID - A constant doesn't exist for feature, " + a_ComponentString + ".");
    }
    catch (SecurityException ex)
    {
      Trace.printStackTrace(0x4F, ex);
    }
  }


  /**
   * Returns a hash code value for the object. This method is supported for the benefit of hash tables
   * such as those provided by java.util.Hashtable.
   *
   * @return A hash code value for this object.
   * @see Object#equals(Object)
   * @see java.util.Hashtable
   */
  @Override
  public int hashCode()
  {
    final int prime = 31;
    int result = 1;
    result = (prime * result) + ((m_ID == null) ? 0 : m_ID.hashCode());
    return result;
  }


  /**
   * Compares this instance with another object and returns true if they are equal. Two SoftwareComponentID
   * objects are considered equal if they represent the same string value.
   *
   * @param a_Obj The object to compare this instance with.
   * @return true if | a_Obj | represents the same string value of this instance. Otherwise, false.
   * @see Object#hashCode()
   * @see java.util.Hashtable
   */
  @Override
  public boolean equals(Object a_Obj)
  {
    if (this == a_Obj)
    {
      return true;
    }

    if ((a_Obj == null) || (getClass() != a_Obj.getClass()))
    {
      return false;
    }

    SoftwareComponentID other = (SoftwareComponentID)a_Obj;

    if (m_ID == null)
    {
      return other.m_ID == null;
    }

    return m_ID.equals(other.m_ID);
  }
}
