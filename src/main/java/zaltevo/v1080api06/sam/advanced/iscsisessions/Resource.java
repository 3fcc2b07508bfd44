package zaltevo.v1080api06.sam.advanced.iscsisessions;

import zaltevo.v1080api06.shared.BaseResource;

import java.net.URL;

import javax.swing.ImageIcon;

final class Resource extends BaseResource
{
	private Resource(){	}
	
	private static final String BUNDLE_NAME = "devmgr/v1080api06/sam/advanced/iscsisessions/IscsiSessionsConnectionsStrings";

	private static final String IMAGE_PATH = "";

	/** Full image path relative to this class file */	
	private static final String FULL_IMAGE_PATH = getImagePath(Resource.class, IMAGE_PATH);

	/**
	 *  Returns a string from the hard-coded <code>ResourceBundle</code>.
	 *
	 *  @param name The name of the <code>String</code>
	 *  return String The value stored in the <code>ResourceBundle</code>
	 */
	public static String getString(String name)
	{
		return getString(name, BUNDLE_NAME);
	}

	/**
	 *  Returns an <code>Icon</code> read from the hard-coded <code>Resource</code>
	 *  path.
	 *
	 *  @param name The name of the <code>Icon</code>
	 *  @return Icon The icon stored in hard-coded <code>Resource</code> path
	 */
	public static ImageIcon getIcon(String name)
	{
		return getIcon(Resource.class, name, BUNDLE_NAME, FULL_IMAGE_PATH);
	}

	/**
	 *  Returns a <CODE>URL</CODE> stored in a <CODE>Resource</CODE>
	 *  specifically for bitmaps located in the hard-coded
	 *  folder of <code>IMAGE_PATH</code>.
	 *
	 *  @param name The name of the <code>URL</code>
	 *  @return URL The <code>URL</code> to where the file is located.
	 *    This file is located in the <code>IMAGE_PATH</code> folder.
	 *
	 *  @see #getIconURL(Class, String, String, String, Class, String, String)
	 */
	public static URL getIconURL(String name)
	{
		return getIconURL(
			Resource.class,
			name,
			BUNDLE_NAME,
			FULL_IMAGE_PATH,
			Resource.class.getSuperclass(),
			"devmgr/v1080api06/shared/SharedStrings",
			GLOBAL_IMAGE_PATH);
	}

	/**
	 *  Returns a <CODE>URL</CODE> stored in a <CODE>Resource</CODE>.
	 *
	 *  A common method to look up non-bitmap files.
	 *
	 *  @param c The <code>Class</code> of who is performing the lookup, this
	 *    lookup will occur for every <code>Class</code> that calls this
	 *    method.
	 *  @param name The name of the <code>URL</code>
	 *  @return URL The <code>URL</code> to where the file is located.
	 *
	 *  @see #getIconURL(Class, String, String, String, Class, String, String)
	 */
	public static URL getIconURL(Class c, String name)
	{
		return getIconURL(
			c, name, BUNDLE_NAME, FULL_IMAGE_PATH, Resource.class.getSuperclass(), "devmgr/v1080api06/shared/SharedStrings",
			GLOBAL_IMAGE_PATH);
	}

	/**
	 *  Returns an <code>Icon</code> read from a <code>Resource</code> specificed
	 *  by the <code>Class c</code>
	 *
	 *  @param c A <code>Class</code> whose folder to search for the <code>Icon</code>
	 *  @param name The name of the <code>Icon</code>
	 *  @return Icon The icon stored in specified <code>Resource</code> path
	 */
	public static ImageIcon getIcon(Class c, String name)
	{
		return getIcon(c, name, BUNDLE_NAME, FULL_IMAGE_PATH);
	}

	/**
	 *  Returns a character from the hard-coded <code>ResourceBundle</code>.
	 *
	 *  @param name The name of the <code>Character</code>
	 *  @return Character The value stored in the <code>ResourceBundle</code>
	 */
	public static char getChar(String name)
	{
		return getCharacter(name, BUNDLE_NAME);
	}
}
