package zaltevo.dmv;

import javax.swing.Icon;

/**
 * Static helpers for retrieval of icons and strings.
 *
 * @see #getIcon
 * @see #getString
 * @see #getChar
 */
public class SalsaResource implements ResourceConstants
{
  public static final String ICON_FIRMWARE_UNSUPPORTED_ARRAY="ICON_FIRMWARE_UNSUPPORTED_ARRAY";
  public static final String ICON_SOFTWARE_UNSUPPORTED_ARRAY="ICON_SOFTWARE_UNSUPPORTED_ARRAY";

	protected SalsaResource()
	{
	}


	/**
	 * Load an icon for the given key.
	 * @param keyString the key to lookup.
	 * @return the icon
	 * @see #getString
	 * @see #getChar
	 */
	static public Icon getIcon(String keyString)
	{
	  return getIcon((Class)SalsaResource.class, keyString);
	}

	static public Icon getIcon(Class theClass, String keyString)
	{
	  return Resource.getIcon(theClass, keyString);
	}


	/**
	 * Load a String for the given key.
	 * @param keyString the key to lookup.
	 * @return the String
	 * @see #getIcon
	 * @see #getChar
	 */
	static public String getString(String keyString)
	{
	  return Resource.getString( keyString );
	}


	/**
	 * Get a Character.
	 * @param keyString the key to lookup.
	 * @return the Character
	 * @see #getIcon
	 * @see #getString
	 */
	static public char getChar(String keyString)
	{
	  return Resource.getChar( keyString );
	}

}
