package zaltevo.v0914api02.sam.configuration;

import zaltevo.trace.Trace;
import zaltevo.v0914api02.sam.SamResource;
import zaltevo.v0914api02.sam.util.WorkaroundImageIcon;

import java.net.URL;
import java.text.NumberFormat;
import java.util.ResourceBundle;

import javax.swing.Icon;

/**
   This class specializes the SamResource class for the configuration
   package.

   @see     SamResource
 */
class Resource extends SamResource {

    /** The resource file used by this class. */
    private static String RESOURCE_FILE = "configuration/ConfigStrings";

    /** The directory where the images are located. */
    private static String IMAGE_DIR = "images/";

    /** The resource used by this class. */
    private static ResourceBundle m_Resource;

    /**
       Protected constructor so that a default one with public access isn't
       created.
     */
    protected Resource() {
    }

    /**
       Returns the icon associated with the resource name or returns null if it
       can't load the icon for whatever reason.

       @param   resourceClass   The class used to determine the directory where 
                                the icons are.
       @param   label           The label in the resource file to use to find 
                                the name of the icon.
       @return  The icon requested or null.
     */
    public static Icon getIcon(Class resourceClass, String label) {

        WorkaroundImageIcon icon = null;
        URL pic;

        if (m_Resource == null) {
            m_Resource = getResourceBundle(RESOURCE_FILE);
        }

        String img = getString(label, m_Resource);

        if (img.length() > 0) {

            pic = resourceClass.getResource(IMAGE_DIR + img);
            if (null == pic) {
                Trace.println(8, "Call to getIcon() returned a "
                        + "null URL for" + label);
            } else {
                icon = new WorkaroundImageIcon(pic);
            }
        }

        return icon;
    }

    /**
       Returns the text associated with the text label.

       @param label    The label to be looked up.
       @return The text associated with the label in the property file.
     */
    public static String getString(String label) {

        if (m_Resource == null) {
            m_Resource = getResourceBundle(RESOURCE_FILE);
        }

        return getString(label, m_Resource);
    }

    /**
       Returns the character associated with the text label.

       @param label    The label to be looked up.
       @return    The character associated with the label in the property file.
     */
    public static char getChar(String label) {

        if (m_Resource == null) {
            m_Resource = getResourceBundle(RESOURCE_FILE);
        }

        return getChar(label, m_Resource);
    }

    /**
       Create a string that is used to describe capacity.  This method takes
       as input a count of bytes and returns a string that shows how much 
       capacity that represents in terms of a string formatted number.

       @param  capacity  A count of total number of bytes.
       @return A string that describes the capacity in terms of gigabytes

     */
    public static String createCapacityString(float capacity) {

        String s;
        float bytesPerGigaByte =  1024 * 1024 * 1024;
        float gigs = capacity / bytesPerGigaByte;
        NumberFormat nf = NumberFormat.getInstance();

        nf.setMaximumFractionDigits(3);
        nf.setMinimumFractionDigits(0);
        nf.setMaximumIntegerDigits(10);
        nf.setMinimumIntegerDigits(1);

        s = nf.format(gigs) + getString("GIGA_BYTES");
        return s;
    }
}
