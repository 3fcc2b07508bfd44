package zaltevo.v0912api01.sam.hostwizard;

import zaltevo.v0912api01.sam.SamResource;

import java.util.ResourceBundle;

import javax.swing.Icon;

///////////////////////////////////////////////
/**
 * The Resource class provides single point access to all resource strings
 * and icons used by the HostWizard package.  It is a common programming
 * convenience that insulates the programming code from displayed strings,
 * thereby simplifying translation to other languages.
 */
class Resource extends SamResource
{

  /**
   * Constructor.
   *
   * <code>Resource</code> is a utility class that does not need to be instantiated.
   */
  protected  Resource() {}

  /**
   * Returns the specified resource string.
   *
   * @param key     The <code>ResourceBundle</code> key for the specified string.
   * @return        The string from the <code>ResourceBundle</code>.
   */
  public static String getString ( String key )
  { if (m_Resource == null)
      m_Resource = getResourceBundle(RESOURCE_BUNDLE);
    return SamResource.getString( key, m_Resource );
  }

  /**
   * Returns the mnemonic character for the specified resource object.
   *
   * @param key     The <code>ResourceBundle</code> key for the specified string.
   * @return        The mnemonic character from the <code>ResourceBundle</code>.
   */
  public static char getChar (String key)
  { if (m_Resource == null)
      m_Resource = getResourceBundle(RESOURCE_BUNDLE);
    return SamResource.getChar( key, m_Resource );
  }

  /**
   * Returns the specified <code>Icon</code> resource object.
   *
   * @param owner   A <code>Class</code> from within the package where
   *                the resources are located.  This is needed to load
   *                the resource files.
   * @param key     The <code>ResourceBundle</code> key for the specified resource.
   * @return        The <code>Icon</code> from the <code>ResourceBundle</code>.
   */
  public static Icon getIcon (Class owner,String key)
  { if (m_Resource == null)
      m_Resource = getResourceBundle(RESOURCE_BUNDLE);
    return SamResource.getIcon( owner,key,m_Resource );
  }

  /** The <code>ResourceBundle</code> file */
  private static final String RESOURCE_BUNDLE = "hostwizard/HostWizardStrings";

  /** The <code>ResourceBundle</code> Handle */
  private static ResourceBundle m_Resource;

}
