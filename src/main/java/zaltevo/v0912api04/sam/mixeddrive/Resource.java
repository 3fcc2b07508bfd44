package zaltevo.v0912api04.sam.mixeddrive;

import zaltevo.v0912api04.sam.SamResource;

import java.text.NumberFormat;
import java.util.ResourceBundle;

import javax.swing.Icon;

/** This class is used to bridge and gather the resources from the
 * resources specific to the package mixeddrive and the passed resource class, which
 * is usually from the zaltevo.v0912api04.sam package. The idea is to combine the
 * package's resources with that of the resources from the passed resource class.
 */
class Resource extends SamResource
{
	/** Resource bundle.
	 */
	private static ResourceBundle m_Resource;
	/** Resource bundle string.
	 */
	private static final String RESOURCE_BUNDLE =
		"mixeddrive/MixedDriveStrings";

    /** Constructor.  Resource can be created.  */
    protected Resource() { }
    
	/** Return the string associated with key from this class's
	 * resource bundle or the
	 * parent resource bundle.
	 * @param key the key to seek in the resource bundle.
	 * @return a string associated with key from this class's resource bundle or
	 * the passed resource bundle.
	 */
	public static String getString(String key)
	{
		if ( m_Resource == null )
        {
            m_Resource = getResourceBundle(RESOURCE_BUNDLE);
        }
		return getString(key, m_Resource);
	}

	/** Return the string associated with key from this class's
	 * resource bundle or the
	 * parent resource bundle.
	 * @param key the key to seek in the resource bundle.
	 * @return a char associated with key from this class's resource bundle or
	 * the passed resource bundle.
	 */
	public static char getChar(String key)
	{
		if ( m_Resource == null )
        {
            m_Resource = getResourceBundle(RESOURCE_BUNDLE);
        }
		return getChar(key, m_Resource);
	}
    
	/** Return the ImageIcon associated with key from this class's
	 * resource bundle or
	 * the parent resource bundle.
	 * @param rsrcClass the class holding the resource bundle
	 * @param key the key to seek in the resource bundle.
	 * @return an ImageIcon associated with key from this class's resource bundle
	 * or the passed resource bundle.
	 */
	public static Icon getIcon(Class rsrcClass, String key)
	{
		if ( m_Resource == null )
        {
            m_Resource = getResourceBundle(RESOURCE_BUNDLE);
        }
		return getIcon(rsrcClass, key, m_Resource);
	}

	/** Returns a string representation of numBytes using the passed capacityUnit
	 * from the Resource.getString(capacityUnit).
	 * @param numBytes The amount of Bytes to convert to a string.
	 * @param capacityUnit The capacity unit to use in the string.
	 * @return the Bytes as a String using GB
	 */
	public static String createCapacityString(float numBytes, 
			String capacityUnit)
	{
		// Convert to GB, allow up to 3 fraction digits

		float numGB = numBytes / (1024f * 1024f * 1024f);
		NumberFormat nbrFmt = NumberFormat.getInstance();
		nbrFmt.setMaximumFractionDigits(3);
		nbrFmt.setMinimumFractionDigits(0);
		nbrFmt.setMaximumIntegerDigits(10);
		nbrFmt.setMinimumIntegerDigits(1);

		StringBuffer capacityString = new StringBuffer()
			.append(nbrFmt.format(numGB))
			.append(capacityUnit);

		return capacityString.toString();
	} //createCapacityString method
} //Resource class
