package zaltevo.v0914api00.sam.configuration;

import zaltevo.trace.Trace;
import zaltevo.v0914api00.sam.SamResource;
import zaltevo.v0914api00.sam.util.WorkaroundImageIcon;

import java.net.URL;
import java.text.NumberFormat;

import javax.swing.Icon;

/**
 * Class to provide easier access to shared resource strings
 *
 */

class Resource extends SamResource
{
    /**
     * The location of the string resources, relative to the top of the
     * software image.
     */

    private static String RESOURCE_FILE = "configuration/ConfigStrings";

    private static String IMAGE_DIR = "images/";


    /**
    * Provide private constructor to ensure the default constructor isn't
    * used.
    */

    protected Resource()
    {
    }


    /**
     * Get an image icon from a resource manager
     * @param resourceName The resource name we desire to retrieve
     * @return An icon or null if no mapping exists
     */

    public static Icon getIcon(Class pg, String resourceName)
    {
        WorkaroundImageIcon icon = null;
        String filename;
        URL imageResource;

        if ( m_Resource == null )
            m_Resource = getResourceBundle(RESOURCE_FILE);

        filename = getString(resourceName, m_Resource);
        if (filename.length() > 0)
        {
            imageResource =
                pg.getResource(IMAGE_DIR + filename);

            if (null == imageResource)
            {
                Trace.println(8, "Call to getIcon() returned a null URL for"
                    + resourceName);
            }
            else
            {
                icon = new WorkaroundImageIcon(imageResource);
            }
        }

        return (Icon) icon;
    }

    /**
     * Provide a way to get a string from the resoure bundle
     * @param name Name of the String to return
     * @return The String that matches the name provided
     */

    public static String getString(String name)
    {
        if ( m_Resource == null )
            m_Resource = getResourceBundle(RESOURCE_FILE);

        return getString(name, m_Resource);
    }

    /**
     * Provide a way to get a character from the resoure bundle
     * @param name Name of the Character to return
     * @return The Character that matches the name provided
     */

    public static char getChar(String name)
    {
        if ( m_Resource == null )
            m_Resource = getResourceBundle(RESOURCE_FILE);

        return getChar(name, m_Resource);
    }


    /**
     * Create a string in the standard format for displaying an amount of
     * capacity, in Gigabytes.
     * @param bytesCapacity The amount of capacity to describe in bytes.
     * @return A string describing the capacity in bytes.
     */
    public static String
    createCapacityString(float bytesCapacity)
    {
        float    gigaBytes;
        String   capacityString;
        NumberFormat formatter;
        final float  bytesInGiga = 1024 * 1024 * 1024;

        gigaBytes = (float) ((float) bytesCapacity / bytesInGiga);
        formatter = NumberFormat.getInstance();
        formatter.setMaximumFractionDigits(3);
        formatter.setMinimumFractionDigits(0);
        formatter.setMaximumIntegerDigits(10);
        formatter.setMinimumIntegerDigits(1);

        capacityString =
          formatter.format(gigaBytes)
          + getString("GIGA_BYTES");
        return capacityString;
    }

    private static java.util.ResourceBundle m_Resource;
}
