/*
 * Reads a comma-separated feature list from the VariationStrings resource bundle and turns it into
 * component identifiers. The list is picked by the storageManager system property, with the
 * generic list as the fallback. getSupportedComponents gets the list from getComponentsString and
 * builds one instance per token. When trace level 97 is on, it also checks by reflection that each
 * token has a matching SW_FEATURE_ constant. Equality and hashing use only the id string, so a
 * parsed instance equals the public constant with the same id.
 */
package zaltevo.v1032api00.factory;

import zaltevo.trace.Trace;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.MissingResourceException;
import java.util.ResourceBundle;
import java.util.StringTokenizer;

/**
 * The enumeration describes, identifies, and determines a specific software component by returning 
 * an instance of this class. This enumeration is used to as a parameter for <CODE>VariationFactory.isComponentPresent</CODE>
 * to query the presence of particular software component.
 * <P>
 * This class is immutable.
 * 
 */
public final class SoftwareComponentID
{
  public static final SoftwareComponentID SW_FEATURE_ISCSI_IPV6 =
    new SoftwareComponentID("ISCSI_IPV6");
  public static final SoftwareComponentID SW_FEATURE_ISCSI =
    new SoftwareComponentID("ISCSI");
  public static final SoftwareComponentID SW_FEATURE_ETHERNET_IPV6 =
    new SoftwareComponentID("ETHERNET_IPV6");
  public static final SoftwareComponentID SW_FEATURE_EXCLUDE_RAID3 =
    new SoftwareComponentID("EXCLUDE_RAID3");
  public static final SoftwareComponentID SW_FEATURE_DISABLE_UTM_CHANGE =
    new SoftwareComponentID("DISABLE_UTM_CHANGE");
  public static final SoftwareComponentID SW_FEATURE_MERCURY_SUPPORT =
    new SoftwareComponentID("MERCURY_SUPPORT");
  public static final SoftwareComponentID SW_FEATURE_DDC_AUTOCOLLECT =
    new SoftwareComponentID("DDC_AUTOCOLLECT");
  public static final SoftwareComponentID SW_FEATURE_DDC_SUPPRESS_MEL_ALERT =
    new SoftwareComponentID("DDC_SUPPRESS_MEL_ALERT");
  
  /**
   * Filled with the variation value, so property "6" gives the key "OEM_6_FEATURES".
   */
  static final String OEM_PROPERTY_KEY = "OEM_{0}_FEATURES";
  static final String FEATURE_PATTERN  = "SW_FEATURE_{0}";
  static final String BUNDLE_NAME      = "zaltevo.v1032api00.factory.VariationStrings";
  
  /**
   * Loaded once when the class initializes; if getBundle cannot find the bundle it throws
   * MissingResourceException and the class fails to initialize.
   */
  static final ResourceBundle RESOURCE_BUNDLE = 
    ResourceBundle.getBundle(BUNDLE_NAME);
  
  private String m_ID;
  
  /**
   * Creates a SoftwareComponentID from a component id string.
   * 
   * @param id the component ID string.
   */
  private SoftwareComponentID(String id)
  {
    m_ID = id;
  }
  
  /**
   * Returns an array of supported components in defined in this type.
   * 
   * @return an array of supported components in defined in this type.
   */
  static SoftwareComponentID[] getSupportedComponents()
  {
    // StringTokenizer skips empty tokens, so "A,,B" yields two components. Spaces are not trimmed,
    // so "A, B" yields " B", which matches no constant.
    StringTokenizer tokenizer = 
      new StringTokenizer(getComponentsString(), ",");
    Collection components = new ArrayList();
    String token;
    
    while (tokenizer.hasMoreElements())
    {
      token = (String)tokenizer.nextElement();
      components.add(new SoftwareComponentID(token));
      
      if (Trace.isTracing(97))
      {
        traceMissingConstants(token);
      }
      
    }
    // Each call reads the property and bundle again and builds new instances, so callers compare
    // with equals rather than ==.
    return (SoftwareComponentID[])components.toArray(new SoftwareComponentID[0]);
  }
  
  private static String getComponentsString()
  {
    // An unset property becomes "0", the same value as VariationFactory.GENERIC, so the generic
    // key is looked up directly.
    String variationSystemProperty = 
      System.getProperty(VariationFactory.STORAGE_MANAGER, "0");
    String featuresProperty;
    
    try
    {
      // If the OEM-specific key is absent, the catch retries with the generic key; if that is
      // missing too, MissingResourceException reaches the caller.
      featuresProperty = RESOURCE_BUNDLE.getString(
          MessageFormat.format(OEM_PROPERTY_KEY, 
              new Object[]{variationSystemProperty}));
    }
    catch (MissingResourceException mre)
    {
      // Use generic features list.
      featuresProperty = RESOURCE_BUNDLE.getString(
          MessageFormat.format(OEM_PROPERTY_KEY, 
              new Object[]{VariationFactory.GENERIC}));
    }
    
    return featuresProperty;
  }
  
  private static void traceMissingConstants(String feature)
  {
    try
    {
      // getField sees only public fields, so token "ISCSI" finds SW_FEATURE_ISCSI. The returned
      // field is discarded; only the exception path matters.
      SoftwareComponentID.class.getField(MessageFormat.format(FEATURE_PATTERN, 
          new Object[]{feature}));
    }
    catch (NoSuchFieldException nsfe)
    {
      Trace.println(97, 
          "SoftwareComponentID - A constant doesn't exist for feature, " + 
          feature + ".");
    }
    catch (SecurityException se)
    {
      Trace.printStackTrace(79, se);
    }
  }

  
  
  public int hashCode()
  {
    final int PRIME = 31;
    int result = 1;
    // A null id hashes to 31, which stays consistent with equals treating two null ids as equal.
    result = PRIME * result + ((m_ID == null) ? 0 : m_ID.hashCode());
    return result;
  }

  public boolean equals(Object obj)
  {
    if (this == obj)
    {
      return true;
    }

    if (obj == null || (this.getClass() != obj.getClass()))
    {
      return false;
    }
    
    final SoftwareComponentID other = (SoftwareComponentID) obj;
    
    if (m_ID == null)
    {
      return other.m_ID == null;
    }
    
    return m_ID.equals(other.m_ID);
  }

  
}
