package zaltevo.v1153api1.fwutility;

import zaltevo.trace.Trace;

import java.net.URL;
import java.text.NumberFormat;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

import javax.swing.Icon;
import javax.swing.ImageIcon;

/**
 * Class used to load resource bundles and get strings from the bundles
 */
public class Resource
{
    // ----------------------------------- Variables ----------------------------------------
    /**
     * ResourceBundle object
     */
    private static ResourceBundle m_Resource = null;

    /**
     * String with path to resource
     */
    private static final String RESOURCE_PATH = "zaltevo/v1153api1/fwutility/";

    /**
     * String with name of resource file
     */
    private static final String RESOURCE_NAME = "FWUtilityStrings";

    // ----------------------------------- Constructor --------------------------------------
    /**
     * Constructor, declared protected to prevent instances of this class from
     * being created.
     */
    protected Resource()
    {
    }

    // ----------------------------------- Methods ------------------------------------------
    /**
     * Get a string contained within the given resource bundle
     *
     * @param keyString String with key to resource
     * @param bundle ResourceBundle to look the key up in
     *
     * @return String which is empty if keyString cannot be found
     */
    public static String getString(String keyString, ResourceBundle bundle)
    {
        String outString;

        try
        {
            outString = bundle.getString(keyString);
        }
        catch (MissingResourceException missingResourceException)
        {
            outString = "";
            if (Trace.isTracing(79))
            {
                Trace.println(79, "SamResource#getString - Caught a missing resource exception for " + keyString);
            }
            Trace.printStackTrace(79, missingResourceException);
        }

        return outString;
    }

    /**
     * Get a string contained within a resource
     *
     * @param keyString String with key to resource
     *
     * @return String which is empty if keyString cannot be found
     */
    public static String getString(String keyString)
    {
        String outString = "";

        if (null == m_Resource)
        {
            m_Resource = getResourceBundle();
            if (null == m_Resource)
            {
                return outString;
            }
        }

        try
        {
            outString = m_Resource.getString(keyString);
        }
        catch (MissingResourceException e)
        {
            Trace.printf(79, "%s\t%s\n", "Caught a missing resource exception!", keyString);
        }

        return outString;
    }

    /**
     * Get a char contained within a resource
     *
     * @param keyString String with key to resource
     *
     * @return char which is '\0' if keyString cannot be found
     */
    public static char getChar(String keyString)
    {
        char outChar = '\0';
        if (null == m_Resource)
        {
            m_Resource = getResourceBundle();
            if (null == m_Resource)
                return outChar;
        }

        try
        {
            String outString = m_Resource.getString(keyString);

            if (outString.length() > 0)
            {
                outChar = outString.charAt(0);
            }
        }
        catch (MissingResourceException e)
        {
            Trace.printf(79, "%s\t%s\n", "Caught a missing resource exception: ", keyString);
        }

        return outChar;
    }

    /**
     * Get the icon from the resource.
     *
     * @param theClass The class of the calling object
     * @param keyString The String that is the key to the resource string
     * that contains the name of the icon that will be returned.
     *
     * @return Icon loaded from the URL named by the resource string
     */
    public static Icon getIcon(Class theClass, String keyString)
    {
        if (null == m_Resource)
        {
            m_Resource = getResourceBundle();
        }
        URL iconURL = getIconURL(theClass, keyString);
        return (null == iconURL) ? new ImageIcon() : new ImageIcon (iconURL);
    }

    /**
     * Get the icon URL from the resource.
     *
     * @param theClass The class of the calling object
     * @param keyString The String that is the key to the resource string
     * that contains the name of the icon.
     *
     * @return URL of the icon, or a null URL if the resource string is not valid
     */
    public static URL getIconURL(Class theClass, String keyString)
    {
        URL theURL = null;
        String tmpString = getString(keyString, getResourceBundle()).trim();
        if (tmpString.length() > 0)
        {
            theURL = theClass.getResource(tmpString);
            if ((null == theURL) && Trace.isTracing(8))
            {
                Trace.println(8, "Call to getIconURL() returned a null URL for" + keyString);
            }
        }
        return theURL;
    }

    private static ResourceBundle getResourceBundle()
    {
        String bundleName = null;
        ResourceBundle resourceBundle = null;

        if (null == m_Resource)
        {
            bundleName = RESOURCE_PATH + RESOURCE_NAME;

            try
            {
                resourceBundle = ResourceBundle.getBundle(bundleName);
            }
            catch(MissingResourceException e)
            {
                resourceBundle = null;
                Trace.println(79, "getResourceBundle: Unable to load resource file " + bundleName);
                Trace.printStackTrace(79, e);
            }
        }
        else
        {
            resourceBundle = m_Resource;
        }

        return resourceBundle;
    }

    /**
     * createCapacityString() - creates a locale neutral string for displaying a capacity
     * given the amount in bytes.  The format uses one to ten integer digits and
     * up to three decimal digits.
     * @param mi_Capacity - capacity, in bytes
     * @return <code>String</code> that represents capacity in gigabytes.
     */
    public static String createCapacityString(float mi_Capacity)
    {
        mi_Capacity = mi_Capacity / (1024.f * 1024.f * 1024.f);
        NumberFormat myNum = NumberFormat.getInstance();
        myNum.setMaximumFractionDigits(3);
        myNum.setMinimumFractionDigits(0);
        myNum.setMaximumIntegerDigits(10);
        myNum.setMinimumIntegerDigits(1);

        return (myNum.format(mi_Capacity) + getString("GIGA_BYTES"));
    }
}
