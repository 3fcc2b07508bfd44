package zaltevo.v0912api02.sam.toolsbroker.diagnosticdatacapture;

import zaltevo.v0912api02.sam.SamResource;

import java.util.ResourceBundle;

import javax.swing.Icon;

/**
 *
 * <pre>
 *     Overview: 
 *     This class is used to access text and icon resources for DiagnosticDataCapture Tool
 * </pre>
 */
public class Resource extends SamResource
	{
	private static ResourceBundle m_Resource;
  	private static final String LOCATION =
  		"toolsbroker/diagnosticdatacapture/DiagnosticDataCaptureStrings";  

	protected Resource()
		{
		}

  	/**
   	 * Loads the GIF file as an Icon
   	 *
	 * @param c Used to load the GIF file in the class' corresponding package
   	 * @param resourceKey The resource file key that specifies the GIF file
   	 *		name. 
	 * @return The Icon created from the specified GIF file.
	 */    
	public static Icon getIcon(Class c, String resourceKey)
		{
		// Resources have not been set. Set them up.
		if(m_Resource == null)
	    	m_Resource = SamResource.getResourceBundle(LOCATION);
        
	  	return SamResource.getIcon(c, resourceKey, m_Resource);
		} 

   /**
    * Returns a text string for the specified key string.
    *
    * @return The text string for the specified key string.
    */
    public static String getString(String key)
		{
		// Resources have not been set. Set them up.
		if(m_Resource == null)
	 	   m_Resource = SamResource.getResourceBundle(LOCATION);
       
		return SamResource.getString(key, m_Resource);
		}

   /**
    * Returns a char for the specified key string.
    *
    * @return The char for the specified key string.
    */
    public static char getChar(String key)
		{
		// Resources have not been set. Set them up.
 		if (m_Resource == null)
        	m_Resource = SamResource.getResourceBundle(LOCATION);
       
		return SamResource.getChar(key, m_Resource);
		}
	}
