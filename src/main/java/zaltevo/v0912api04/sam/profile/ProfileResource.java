package zaltevo.v0912api04.sam.profile;

import zaltevo.v0912api04.sam.SamResource;

import java.util.ResourceBundle;

import javax.swing.Icon;

/**
 * ProfileResource retrieves the resources and strings used by the Profile
 * Package. Using a singular object to ensure only one instance of the resource
 * is created.
 *
 */
class ProfileResource extends SamResource {
  /**
   * Make sure no instances of this object can be created.
   */
  protected ProfileResource() {
    // do nothing
  }

  /**
   * Returns an icon loaded from the properties' resource bundle.
   *
   * @param classRef a reference to the calling class.
   * @param tag a unique string identifying the icon.
   * @return the icon.
   */
  public static Icon getIcon(final Class classRef, final String tag) {
    if (m_Resource == null) {
      m_Resource = getResourceBundle("profile/ProfileStrings");
    }
    return getIcon(classRef, tag, m_Resource);
  }

  /**
   * returns the string specified by the tag from the properties file.
   *
   * @param tag the lookup tag in the properties file.
   *
   * @return the value associated with the tag.
   */
  public static String getString(final String tag) {
    if (m_Resource == null) {
      m_Resource = getResourceBundle("profile/ProfileStrings");
    }
    return getString(tag, m_Resource);
  }

  /**
   * returns the character specified by the tag from the ProfileStrings
   * resource bundle.
   *
   * @param tag the lookup tag in the properties file.
   *
   * @return the character.
   */
  public static char getChar(final String tag) {
    if (m_Resource == null) {
      m_Resource = getResourceBundle("profile/ProfileStrings");
    }

    return getChar(tag, m_Resource);
  }

  // resource bundle used to retrieve strings and icons
  private static ResourceBundle m_Resource;
} // end ProfileResource class
