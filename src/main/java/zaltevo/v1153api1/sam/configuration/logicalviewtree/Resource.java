package zaltevo.v1153api1.sam.configuration.logicalviewtree;

import zaltevo.trace.Trace;
import zaltevo.v1153api1.sam.SamResource;
import zaltevo.v1153api1.sam.util.WorkaroundImageIcon;

import java.net.URL;
import java.text.NumberFormat;
import java.util.ResourceBundle;

import javax.swing.Icon;

/**
 * Resource access for the logical view tree.
 */
class Resource extends SamResource {
	private static final int CONVERT_TO_GIGABYTES = 1024*1024*1024;

	private static String RESOURCE_FILE = "devmgr/v1153api1/sam/logicalviewtree/LogicalViewStrings";
	private static String IMAGE_DIR = "configuration/images/";
	private static ResourceBundle m_Resource;

	private Resource() {}
/**
 * Get the icon with the appropriate class grid and resources
 */
public static Icon getIcon(Class gridImplClass, String resourceId) {
	WorkaroundImageIcon icon = null;

	String imgFile = getString(resourceId);

	if (imgFile.length() > 0) {
		URL url = SamResource.class.getResource(IMAGE_DIR + imgFile);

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
	return getString(textResourceId, RESOURCE_FILE);
}
/**
 * @return char
 * @param charResourceId java.lang.String
 */
public static char getChar(String charResourceId) {
	return getCharacter(charResourceId, RESOURCE_FILE);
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
