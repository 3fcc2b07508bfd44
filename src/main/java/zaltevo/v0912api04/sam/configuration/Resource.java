package zaltevo.v0912api04.sam.configuration;

import zaltevo.trace.Trace;
import zaltevo.v0912api04.sam.SamResource;
import zaltevo.v0912api04.sam.util.WorkaroundImageIcon;

import java.net.URL;
import java.text.NumberFormat;
import java.util.ResourceBundle;

import javax.swing.Icon;

/** This class will return the string with the local specified by the
 * global locale.
 *
 */
class Resource extends SamResource
{

    /* Data */
    private static String RESOURCE_FILE = "configuration/ConfigStrings";
    private static String IMAGE_DIR = "images/";
    private static ResourceBundle m_Resource;

    /**
     * Empty constructor, locale implied.
     */
    protected Resource()
    {
        super();
    }

    /** Retrieve the icon file name from the resource bundle
     <BR> and return an icon corresponding to the name.
     */
    public static Icon getIcon(Class cls, String iconId)
    {
        String filename = null;
        WorkaroundImageIcon result = null;
        URL fileUrl = null;

        if( m_Resource == null)
        {
            m_Resource = SamResource.getResourceBundle( RESOURCE_FILE);
        }

        filename = SamResource.getString( iconId, m_Resource);

        if (filename.length() > 0)
        {
            /* convert the resource name into a URL then into
            * an image icon.
            */
            fileUrl = cls.getResource(IMAGE_DIR + filename);
            if (null == fileUrl)
            {
                Trace.println(8,
                        "Call to getIcon() returned a null URL for"+
                        iconId);
            }
            else
            {
                result = new WorkaroundImageIcon(fileUrl);
            }
        }
        else
        {
            result = null;
        }

        return result;
    }


    /**
     * Static method to return the string from the static ResourceBundle
     * object.
     *
     */
     public static String getString( String key)
     {
         if( m_Resource == null)
         {
             m_Resource = SamResource.getResourceBundle( RESOURCE_FILE);
         }

         return SamResource.getString( key, m_Resource);
     }

    /**
     * Static method to return the mnemonic character from the static
     * ResourceBundle object.
     *
     */
     public static char getChar( String key)
     {
         if( m_Resource == null)
         {
             m_Resource = SamResource.getResourceBundle( RESOURCE_FILE);
         }

         return SamResource.getChar( key, m_Resource);
     }


     public static String createCapacityString(float capacityValue)
     {
        // Convert to gigabytes.
        float gigaByte = 1024 * 1024 * 1024;
        String gigaByteString = getString( "GIGA_BYTES");

        // Convert it to a string.
        float volSize = capacityValue / gigaByte;

        // Format the number in a readable format
        NumberFormat numberFormat = NumberFormat.getInstance();
        numberFormat.setMaximumFractionDigits(3);
        numberFormat.setMinimumFractionDigits(0);
        numberFormat.setMaximumIntegerDigits(10);
        numberFormat.setMinimumIntegerDigits(1);
        String formattedString = numberFormat.format(volSize);

        // Concatenate both the formatted size and size units.
        return (formattedString + gigaByteString);
     }


}
