package zaltevo.v0914api02.sam.configuration.logicalviewtree;

import zaltevo.trace.Trace;
import zaltevo.v0914api02.sam.SamResource;
import zaltevo.v0914api02.sam.util.WorkaroundImageIcon;

import java.net.URL;
import java.text.NumberFormat;
import java.util.ResourceBundle;

import javax.swing.Icon;

/**
 * Resource access for the logical view tree.
 */
class Resource extends SamResource {
	private static final int CONVERT_TO_GIGABYTES = 1024*1024*1024;

	private static String RESOURCE_FILE = "configuration/logicalviewtree/LogicalViewStrings";
	private static String IMAGE_DIR = "configuration/images/";
	private static ResourceBundle m_Resource;

	private Resource() {}
/**
 * Get the icon with the appropriate class grid and resources
 */
public static Icon getIcon(Class gridImplClass, String resourceId) {
	WorkaroundImageIcon icon = null;

    //  Assign the Resource if it doesn't already exist
	if (m_Resource == null)
	{
		m_Resource = SamResource.getResourceBundle(RESOURCE_FILE);
	}

	String imgFile = SamResource.getString(resourceId, m_Resource);

	if (imgFile.length() > 0) {
		URL url = SamResource.getGlobalIconURLForResource(IMAGE_DIR + imgFile);

		if (null == url)
		{
			Trace.println(8, "Call to getIcon() returned a null URL for" + resourceId);
		}
		else
			icon = new WorkaroundImageIcon(url);
	}

	return icon;
}
/**
 * @return java.lang.String
 * @param textResourceId java.lang.String
 */
public static String getString(String textResourceId) {
	if (m_Resource == null)
		m_Resource = SamResource.getResourceBundle(RESOURCE_FILE);

	return SamResource.getString(textResourceId, m_Resource);
}
/**
 * @return char
 * @param charResourceId java.lang.String
 */
public static char getChar(String charResourceId) {
	if (m_Resource == null)
		m_Resource = SamResource.getResourceBundle(RESOURCE_FILE);

	return SamResource.getChar(charResourceId, m_Resource);
}
/**
 * This function converts bytes to GiBi bytes
 * and append with GB (Gigabytes)
 * @return java.lang.String
 * @param size float
 */
public static String createCapacityString(float size) {
	size = size/(float)CONVERT_TO_GIGABYTES;
	NumberFormat nf = NumberFormat.getInstance();
	nf.setMaximumFractionDigits(3);
	nf.setMinimumFractionDigits(0);
	nf.setMaximumIntegerDigits(10);
	nf.setMinimumIntegerDigits(1);
	return nf.format(size) + getString("GIGA_BYTES");
}
}
