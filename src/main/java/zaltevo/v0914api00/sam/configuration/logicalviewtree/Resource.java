package zaltevo.v0914api00.sam.configuration.logicalviewtree;

import zaltevo.trace.Trace;
import zaltevo.v0914api00.sam.SamResource;
import zaltevo.v0914api00.sam.util.WorkaroundImageIcon;

import java.net.URL;
import java.text.NumberFormat;
import java.util.ResourceBundle;

import javax.swing.Icon;

/**
 * Resource provides a static accessor to the strings
 * and images associated with the config system.
 */
class Resource extends SamResource
{
    // Class data.
    private static final int CONVERT_TO_GIGABYTES = 1073741824;
    private static String RESOURCE_FILE =
                                    "configuration/logicalviewtree/LogicalViewStrings";
    private static String IMAGE_DIR = "configuration/images/";
    private static ResourceBundle m_Resource;

    /**
     * Hidden constructor.
     */
    private Resource()
    {
        // Do nothing.
    }

    /**
     * Get the specified icon.
     *
     * @param targetClass class of the image that needs to be retrieved 
     * @param key The key associated with the icon.
     * @return the associated icon.
     */
    public static Icon getIcon(Class targetClass, String key)
    {
        WorkaroundImageIcon icon = null;

        if (m_Resource == null)
        {
            m_Resource = SamResource.getResourceBundle(RESOURCE_FILE);
        }

        String filename = SamResource.getString(key, m_Resource);
        if (filename.length() > 0) {
            URL url = SamResource.getGlobalIconURLForResource(IMAGE_DIR+filename);
            if (null == url) {
                Trace.println
                    (
                        8,
                        "Call to getIcon() returned a null URL for" + key
                    );
            }
            else {
                icon = new WorkaroundImageIcon(url);
            }
        }
        return icon;
    }
    
    /**
     * Get the specified string.
     *
     * @param key The key associated with the string.
     * @return The string associated with the specified key.
     */
    public static String getString(String key)
    {
        if (m_Resource == null)
        {
            m_Resource = SamResource.getResourceBundle(RESOURCE_FILE);
        }

        return SamResource.getString(key, m_Resource);
    }

    /**
     * Get the specified character.
     * @param key The key associated with the characters value.
     * @return The specified character.
     */
    public static char getChar(String key)
    {
        if (m_Resource == null)
        {
            m_Resource = SamResource.getResourceBundle(RESOURCE_FILE);
        }

        return SamResource.getChar(key, m_Resource);
    }

    /**
     * Create a string to represent the capacity.
     * @param capacity The capacity in bytes for which to create a string.
     * @return a new string representation of the capacity.
     */
    public static String createCapacityString(float capacity)
    {
        float sizeInG = capacity / CONVERT_TO_GIGABYTES;

        NumberFormat formatter = NumberFormat.getInstance();
        formatter.setMaximumFractionDigits(3);
        formatter.setMinimumFractionDigits(0);
        formatter.setMaximumIntegerDigits(10);
        formatter.setMinimumIntegerDigits(1);

        return formatter.format(sizeInG) + getString("GIGA_BYTES");
    }
}
