package zaltevo.v0912api01.sam.mapping;

import zaltevo.v0912api01.sam.SamResource;

import java.text.NumberFormat;
import java.util.ResourceBundle;

import javax.swing.Icon;

class Resource extends SamResource {

    private static ResourceBundle m_Resource = null;

    protected Resource() {
        super();
    }

    /**
     * Retrieves an Icon using the resource bundle.
     * @param payload The class used to locate the Icon.
     * @param name The name of the Icon to retrieve.
     * @return The Icon.
     */
    public static Icon getIcon(Class payload, String name) {
        if ( m_Resource == null ) {
            m_Resource =
                SamResource.getResourceBundle("mapping/MappingStrings");
        }
        return SamResource.getIcon(payload, name, m_Resource);
    } // getIcon

    /**
     * Gets a String value from the resource bundle.
     *
     * @param   name       The name of the String to retrieve.
     * @return  The String value
     */
    public static String getString(String name) {
        if ( m_Resource == null ) {
            m_Resource =
                SamResource.getResourceBundle("mapping/MappingStrings");
        }
        return SamResource.getString(name, m_Resource);
    } // getString(String)

    /**
     * Gets a char value from the resource bundle.
     *
     * @param   name        The name of the char to retrieve
     *
     * @return  The char value
     */
    public static char getChar(String name) {
        if ( m_Resource == null ) {
            m_Resource =
                SamResource.getResourceBundle("mapping/MappingStrings");
        }
        return SamResource.getChar(name, m_Resource);
    } // getChar(String)

    /**
     * Create the capacity string.
     * @param capBytes The capacity in bytes.
     * @return The String.
     */
    public static String createCapacityString(float capBytes) {

        float capGBytes = ((float)capBytes) / ((float)(1024 * 1024 * 1024));
        NumberFormat numberFormat = NumberFormat.getInstance();
        numberFormat.setMaximumFractionDigits(3);
        numberFormat.setMinimumFractionDigits(0);
        numberFormat.setMaximumIntegerDigits(10);
        numberFormat.setMinimumIntegerDigits(1);
        return(
            numberFormat.format(capGBytes) + Resource.getString("GIGA_BYTES"));
    }
 }
