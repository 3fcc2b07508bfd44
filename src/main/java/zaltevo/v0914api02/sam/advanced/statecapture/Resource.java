/*
 * Supplies the state-capture code with icons, strings and characters from the
 * "advanced/statecapture/StateCaptureStrings" bundle. The first getter call loads it through
 * SamResource.getResourceBundle and caches it in a static field. Each getter then delegates to the
 * SamResource overload that takes the bundle.
 */
package zaltevo.v0914api02.sam.advanced.statecapture;

import zaltevo.v0914api02.sam.SamResource;

import java.util.ResourceBundle;

import javax.swing.Icon;

public class Resource extends SamResource {
  private static ResourceBundle m_Resource;
  private static final String LOCATION = "advanced/statecapture/StateCaptureStrings";

  protected Resource() {
  }

  public static Icon getIcon(Class className, String key) {
    if (m_Resource == null) {
      m_Resource = getResourceBundle(LOCATION);
    }

    return getIcon(className, key, m_Resource);
  }

  public static String getString(String key) {
    if (m_Resource == null) {
      m_Resource = getResourceBundle(LOCATION);
    }

    return getString(key, m_Resource);
  }

  public static char getChar(String key) {
    if (m_Resource == null) {
      m_Resource = getResourceBundle(LOCATION);
    }

    return getChar(key, m_Resource);
  }
}
