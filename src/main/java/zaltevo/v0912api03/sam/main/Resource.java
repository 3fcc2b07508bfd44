/*
 * Lookup helpers for this package's strings, mnemonic characters and icons. They share one
 * ResourceBundle, "main/MainStrings", that is loaded on the first call to any getter and then
 * cached in a static field; each getter passes that bundle to the matching SamResource overload.
 * createCapacityString turns a byte count into a localized gigabyte string.
 */
package zaltevo.v0912api03.sam.main;

import zaltevo.v0912api03.sam.SamResource;

import java.text.NumberFormat;
import java.util.ResourceBundle;

import javax.swing.Icon;

class Resource extends SamResource implements Debug
{

    protected Resource()
    {
    }

    public static Icon getIcon(Class class1, String s)
    {
        // Loads the bundle on the first call to any of the three getters; later calls reuse it.
        if(m_Resource == null)
            m_Resource = getResourceBundle("main/MainStrings");
        return SamResource.getIcon(class1, s, m_Resource);
    }

    public static String getString(String s)
    {
        if(m_Resource == null)
            m_Resource = getResourceBundle("main/MainStrings");
        return SamResource.getString(s, m_Resource);
    }

    public static char getChar(String s)
    {
        if(m_Resource == null)
            m_Resource = getResourceBundle("main/MainStrings");
        return SamResource.getChar(s, m_Resource);
    }

    public static String createCapacityString(float f)
    {
        // Divides by 2^30: 1610612736 bytes gives 1.5, formatted as "1.5" followed by the
        // GIGA_BYTES text, with grouping and decimal marks from the default locale.
        float f1 = f / 1.0737418E09F;
        NumberFormat numberformat = NumberFormat.getInstance();
        // Allows up to three fraction digits and drops trailing zeros, so 2.0 prints as "2".
        numberformat.setMaximumFractionDigits(3);
        numberformat.setMinimumFractionDigits(0);
        numberformat.setMaximumIntegerDigits(10);
        numberformat.setMinimumIntegerDigits(1);
        return (new StringBuffer()).append(numberformat.format(f1)).append(getString("GIGA_BYTES")).toString();
    }

    private static ResourceBundle m_Resource;
}
