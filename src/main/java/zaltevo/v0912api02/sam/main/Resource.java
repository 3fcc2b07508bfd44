/*
 * Looks up strings, mnemonic characters and icons in the main/MainStrings bundle through
 * SamResource helpers, and formats byte capacities. The bundle is loaded on the first getIcon,
 * getString or getChar call and is reused after that.
 */
package zaltevo.v0912api02.sam.main;

import zaltevo.v0912api02.sam.SamResource;

import java.text.NumberFormat;
import java.util.ResourceBundle;

import javax.swing.Icon;

class Resource extends SamResource implements Debug
{
    /**
     * Starts null and stays null until one of the getters loads the bundle.
     */
    private static ResourceBundle m_Resource = null;

    protected Resource() 
    {
    }

    public static Icon getIcon(Class context, String name)
    {
        if(m_Resource == null)
            m_Resource = getResourceBundle("main/MainStrings");
        return getIcon(context, name, m_Resource);
    }
    
    public static String getString(String key)
    {
        if (m_Resource == null)
            m_Resource = SamResource.getResourceBundle("main/MainStrings");
        return SamResource.getString(key, m_Resource);
    }

    public static char getChar(String key)
    {
        if (m_Resource == null)
            m_Resource = SamResource.getResourceBundle("main/MainStrings");
        return SamResource.getChar(key, m_Resource);
    }

// Formats a byte count in gigabytes
    public static String createCapacityString(float byteCapacity)
    {
        // The count is divided by 2^30 and formatted with up to three decimals, e.g. 1610612736
        // becomes "1.5" and 1000000000 becomes "0.931", followed by the GIGA_BYTES string;
        // grouping follows the default locale.
        final float GIGA_BYTE = (float)1024 * 1024 * 1024;
        float convertedValue = byteCapacity / GIGA_BYTE;
        NumberFormat form = NumberFormat.getInstance();

        form.setMaximumFractionDigits(3);
        form.setMinimumFractionDigits(0);
        form.setMaximumIntegerDigits(10);
        form.setMinimumIntegerDigits(1);

        StringBuffer Cap = new StringBuffer(form.format(convertedValue));
        Cap.append(Resource.getString("GIGA_BYTES"));
        return Cap.toString();
    }
    

}
