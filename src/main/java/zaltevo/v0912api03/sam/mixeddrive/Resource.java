/*
 * Static lookups of strings, mnemonic characters and icons from the mixeddrive/MixedDriveStrings
 * bundle, loaded into a shared static field by whichever lookup runs first, plus a formatter that
 * turns byte counts into gigabyte text.
 */
package zaltevo.v0912api03.sam.mixeddrive;

import zaltevo.v0912api03.sam.SamResource;

import java.text.NumberFormat;
import java.util.ResourceBundle;

import javax.swing.Icon;

class Resource extends SamResource
{

    protected Resource()
    {
    }

    public static String getString(String labelSpec)
    {
        // Loaded on first use; later calls reuse the same bundle.
        if(m_Resource == null)
            m_Resource = SamResource.getResourceBundle("mixeddrive/MixedDriveStrings");
        return SamResource.getString(labelSpec, m_Resource);
    }

    public static char getChar(String labelSpec)
    {
        if(m_Resource == null)
            m_Resource = SamResource.getResourceBundle("mixeddrive/MixedDriveStrings");
        return SamResource.getChar(labelSpec, m_Resource);
    }

    public static Icon getIcon(Class anchor, String labelSpec)
    {
        if(m_Resource == null)
            m_Resource = SamResource.getResourceBundle("mixeddrive/MixedDriveStrings");
        return SamResource.getIcon(anchor, labelSpec, m_Resource);
    }

    public static String createCapacityString(float numberOfBytes, String bytesType)
    {
        // 1.07374182E+009 is 2^30, so 1610612736 bytes become 1.5 and the result is "1.5" followed
        // by bytesType; up to three decimals and at least one integer digit are kept, giving
        // "0.25" for a quarter.
        float numberOfGigs = numberOfBytes / 1.07374182E+009F;
        NumberFormat nf = NumberFormat.getInstance();
        nf.setMaximumFractionDigits(3);
        nf.setMinimumFractionDigits(0);
        nf.setMaximumIntegerDigits(10);
        nf.setMinimumIntegerDigits(1);
        return (new StringBuffer()).append(nf.format(numberOfGigs)).append(bytesType).toString();
    }

    private static final String RESOURCE_BUNDLE = "mixeddrive/MixedDriveStrings";
    private static ResourceBundle m_Resource;
}
