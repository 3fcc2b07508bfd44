package zaltevo.v0970api01.sam.volume.common;

import zaltevo.v0970api01.sam.SamResource;

import java.util.ResourceBundle;

import javax.swing.Icon;

class Resource extends SamResource
{
  /**
   * Cached resource bundle, loaded on first use.
   */
  private static ResourceBundle m_Resource;

  protected Resource(){}

  private static final String VOLUME_COMMON_RESOURCE_BUNDLE = new String("volume/common/VolumeCommonStrings");
  private static String RESOURCE_FILE_QUALIFIED = "devmgr/v0970api01/sam/volume/common/VolumeCommonStrings";

  static final String ENABLED = "ENABLED";
  static final String DISABLED = "DISABLED";

  static final String ICON_ENABLED  = "ICON_ENABLED";
  static final String ICON_DISABLED = "ICON_DISABLED";
  static final String ICON_VOLUME_GROUP_OPTIMAL  = "ICON_VOLUME_GROUP_OPTIMAL";


  //------------------------------------------------------------------------------------------------------------------
  /**
   * Returns the icon for the given key, loading the resource bundle first if it is not loaded yet.
   *
   * @param className [in] The class used to locate the icon.
   * @param prop [in] The key of the icon in the resource bundle.
   *
   * @return [out] The icon which is defined in the ResourceBundle.
   */
  //------------------------------------------------------------------------------------------------------------------
  public static Icon getIcon( java.lang.Class className, String prop )
  {
    if ( m_Resource == null )
    {
      m_Resource = getResourceBundle( VOLUME_COMMON_RESOURCE_BUNDLE );
    }

    return SamResource.getIcon( className, prop, m_Resource );
  }

  //------------------------------------------------------------------------------------------------------------------
  /**
   * Returns the string for the given key, loading the resource bundle first if it is not loaded yet.
   *
   * @param prop [in] This is a the String Key for the Resource Bundle.
   *
   * @return [out] The String value associated with the prop key is returned.
   */
  //------------------------------------------------------------------------------------------------------------------
  public static String getString( String prop )
  {
    waitForLock();

    if ( isForcingEnglish() )
    {
      return getEnglishString( prop, RESOURCE_FILE_QUALIFIED );
    }

    if ( m_Resource == null )
    {
      m_Resource = getResourceBundle( VOLUME_COMMON_RESOURCE_BUNDLE );
    }

    return SamResource.getString( prop, m_Resource );
  }

  //------------------------------------------------------------------------------------------------------------------
  /**
   * Returns the mnemonic char for the given key, loading the resource bundle first if it is not loaded yet.
   *
   * @param prop The String key that points to the mnemonic char in the resource bundle.
   *
   * @return The char value that is used for the mnemonic for a button, menu item, etc...
   */
  //------------------------------------------------------------------------------------------------------------------
  public static char getChar ( String prop )
  {
    if ( m_Resource == null )
    {
      m_Resource = getResourceBundle( VOLUME_COMMON_RESOURCE_BUNDLE );
    }

    return SamResource.getChar( prop, m_Resource );
  }
}
