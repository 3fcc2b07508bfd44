/*
 * Gives the mixed-drive classes static access to one string bundle through SamResource and formats
 * byte counts as gigabytes. Whichever getter runs first loads the bundle into the static field;
 * later calls reuse it.
 */
package zaltevo.v0912api02.sam.mixeddrive;

import zaltevo.v0912api02.sam.SamResource;

import java.text.NumberFormat;
import java.util.ResourceBundle;

import javax.swing.Icon;

class Resource
        extends SamResource {


    private static ResourceBundle m_Resource = null;


    private static final String RESOURCE_BUNDLE = "mixeddrive/MixedDriveStrings";

    protected Resource() {
    }


    public static String getString(String key) {
        if (m_Resource == null) {
            m_Resource = getResourceBundle(RESOURCE_BUNDLE);
        }
        return SamResource.getString(key, m_Resource);
    }


    public static char getChar(String key) {
        if (m_Resource == null) {
            m_Resource = getResourceBundle(RESOURCE_BUNDLE);
        }
        return SamResource.getChar(key, m_Resource);
    }


    public static Icon getIcon(Class c, String key) {
        if (m_Resource == null) {
            m_Resource = getResourceBundle(RESOURCE_BUNDLE);
        }
        return SamResource.getIcon(c, key, m_Resource);
    }


    /**
     * Divides by 1024 three times, so 1610612736 bytes becomes 1.5; the default-locale format
     * keeps up to three decimals and at least one integer digit, and the units follow with no
     * space.
     */
    public static String createCapacityString(float capacity, String units) {
        // bytes to gigabytes
        capacity /= 1024.0f;
        capacity /= 1024.0f;
        capacity /= 1024.0f;


        NumberFormat format = NumberFormat.getInstance();
        format.setMaximumFractionDigits(3);
        format.setMinimumFractionDigits(0);
        format.setMaximumIntegerDigits(10);
        format.setMinimumIntegerDigits(1);

        return new StringBuffer().append(format.format(capacity)).append(units).toString();
    }
}
