package zaltevo.v1084api04.fwutility;

import zaltevo.trace.Trace;

import java.net.URL;
import java.text.NumberFormat;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

import javax.swing.Icon;
import javax.swing.ImageIcon;

/**
 * The Resource class is used whenever the system wants access to resources, image icons and localized string or characters.
 * It is the one source that all classes should reference to retrieve resources.
 */
public class Resource 
{

	/** Reference to the Resource bundle */
	private static ResourceBundle m_Resource = null;
	
	/** Relative path name to the icon resources relative to the currrent package */
	private final static String RESOURCE_PATH = "zaltevo/v1084api04/fwutility/";

	/** Name of the resource bundle for this application */
	private final static String RESOURCE_NAME = "FWUtilityStrings";

	/**
	 * Returns localized String for the given key
	 * @param key The key we want to get a corresponding locaized string for.
	 * @param bundle The bundle to look the key up in.
	 * @return The localized String
	 */
	public static String getString ( String key, ResourceBundle bundle )
	{
		String string;
		try 
		{
			string = bundle.getString(key);
		} 
		catch(MissingResourceException e) 
		{
			string = "";
			if (Trace.isTracing(79)) 
				Trace.println(79, "SamResource#getString - Caught a missing resource exception for " + key );
			Trace.printStackTrace(79,e);
		}
		return string;
	}
	
	/**
	 * Gets a URL that is used to load an image/icon with the specified String key.
	 * @param c is the reference class used
	 * @param iconKey is the key of the icon location specified in the String file
	 * @return url Is a reference to the image
	 */
	public static URL getIconURL( Class c, String iconKey){
		URL url=null;
		String iconStr = getString ( iconKey, getResourceBundle() ).trim();
		if ( iconStr.length() > 0 ) {
			url = c.getResource(iconStr);
			if ( null == url && Trace.isTracing(8) ) {
				Trace.println(8, "Call to getIconURL() returned a null URL for" + iconKey );
			}
		}
		return url;
	}

	/**
	 * Loads the resource bundle based on the current local.
	 * @return bundle The instantiated Resource bundle to be used.
	 */
	private static ResourceBundle getResourceBundle()
	{
		String bundleName = "";
		ResourceBundle bundle = null;

		if (m_Resource == null)
		{
			bundleName = RESOURCE_PATH + RESOURCE_NAME;
	
			try 
			{
	    	bundle = ResourceBundle.getBundle( bundleName );
			}
	  	catch (MissingResourceException e) 
	  	{
	  		bundle = null;
	    	Trace.println(79, "getResourceBundle: Unable to load resource file " + bundleName);
	    	Trace.printStackTrace(79,e);
	  	}
		}
		else
		{
			bundle = m_Resource;
		}

		return bundle;
	}
	
	/**
	 * Do not use the constructor since this contains static methods
	 */
	protected Resource()
	{
		//intentionally doing nothing
	}
		
	/**
	 * getIcon -- gets an Icon for the given key
	 * @param c			-- the class that constains reference icons
	 * @param iconKey 	-- the String key of the icon
	 * @return Icon 		-- the Icon loaded
	 */
	public static Icon getIcon( Class c, String iconKey)
	{
		if ( m_Resource == null )
			m_Resource = getResourceBundle();

	  URL url = getIconURL( c, iconKey );
  	return ( null == url ) ? new ImageIcon() : new ImageIcon(url);
	}

  /**
  * getString() -- gets a localized String for the given key.
  * @param	key -- The key we want to get a localized String for.
  * @return The localized String
  */
  public static String getString(String key)
  {
  	String string = "";
  	if ( m_Resource == null ) {
  		m_Resource = getResourceBundle();
  		if ( m_Resource == null )
  			return string;
  	}
  	
  	try 
  	{
			string = m_Resource.getString(key);
  	} 
  	catch(MissingResourceException e) 
  	{
		Trace.printf(79, "%s\t%s\n", "Caught a missing resource exception!", key);
	}
		
  	return string;
  }
	
	
	/**
	 * Returns a char for the given key
	 * @param key The key we want to get a char for
	 * @return Localized char for this key
	 */
	public static char getChar(String key)
  	{
  		String s;
  		char c = 0;
  		
  		if ( m_Resource == null ) {
  			m_Resource = getResourceBundle();
  			if ( m_Resource == null )
  				return c;
  		}
  		
		try 
		{
			s = m_Resource.getString(key);
			if ( s.length() > 0 )
				c = s.charAt(0);
		} 
		catch(MissingResourceException e) 
	  	{
	    	Trace.printf(79, "%s\t%s\n", "Caught a missing resource exception: ", key);
	  	}
		return c;
  	}
  	public static String createCapacityString(float fltCapacity)
	{
		// First convert this to Gigs
		
		fltCapacity /= (1024*1024*1024);

		NumberFormat capacityFormat = 
		NumberFormat.getInstance();

		capacityFormat.setMaximumFractionDigits(3);
		capacityFormat.setMinimumFractionDigits(0);
		capacityFormat.setMaximumIntegerDigits(10);
		capacityFormat.setMinimumIntegerDigits(1);
		
		return capacityFormat.format(fltCapacity) +
			Resource.getString("GIGA_BYTES");
	}

 	
  	
}
