/*
 * Looks up localized strings and characters for the iSCSI statistics view. The bundle is loaded on
 * first use and cached in a static field. getString can return English text instead when the
 * shared resource layer forces English.
 */
package zaltevo.v0970api01.sam.advanced.iscsistatistics;

import zaltevo.v0970api01.sam.SamResource;

import java.util.ResourceBundle;

public class Resource extends SamResource {
  private static final String LOCATION = "advanced/iscsistatistics/ViewIscsiStatisticsString";  //$NON-NLS-1$
  private static ResourceBundle m_Resource = null;

  private Resource() {}

  public static String getString(String key) {
    waitForLock();
    if(isForcingEnglish()) {
      return getEnglishString(key, LOCATION);
    }
    
    if (m_Resource == null) {
      m_Resource = SamResource.getResourceBundle(LOCATION);
    }
    return SamResource.getString(key, m_Resource);
  }

  /**
   * Unlike getString, this neither waits for the lock nor honours forced English.
   */
  public static char getChar(String key) {
    if (m_Resource == null) {
      m_Resource = SamResource.getResourceBundle(LOCATION);
    }
    return SamResource.getChar(key, m_Resource);
  }

}
