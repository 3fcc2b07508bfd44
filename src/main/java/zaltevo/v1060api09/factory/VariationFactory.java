/*
 * Chooses variant-specific behavior from the storageManager system property, which is read anew on
 * each call. The property is compared with fixed string codes: MERCURY selects the alternate
 * premium-features panel class and turns on the Service Tag, and SGI or ACCENT make the default
 * group always supported. Any other or missing value takes the generic path. isComponentPresent
 * delegates to SoftwareComponentID, which reads a feature list from the resource bundle using the
 * same property.
 */
package zaltevo.v1060api09.factory;

import zaltevo.v1060api09.sam.jal.StorageArrayInfo;
import zaltevo.v1060api09.sam.main.PremiumFeaturesIdentifierPanel;
import zaltevo.v1060api09.sam.main.PremiumFeaturesIdentifierPanelDell;

/**
 *  Main factory class for changes that occur between variations.
 */
public class VariationFactory
{
    /**
     * Property name shared with SoftwareComponentID's bundle lookup; the codes below are matched
     * as exact strings, so a value such as 06 does not count as MERCURY.
     */
    static final String STORAGE_MANAGER = "storageManager";
    static final String MERCURY = "6";
    static final String SGI = "8";
    static final String ACCENT = "3";
    static final String GENERIC = "0";

    /**
     * Prevents object from being instantiated.
     */
    private VariationFactory()
    {}

    /**
     * An unset property passes the null check and yields the standard panel.
     */
    public static PremiumFeaturesIdentifierPanel getPremiumFeaturesIdentifierPanel(StorageArrayInfo storageArrayInfo)
    {
        String storageManager = System.getProperty(STORAGE_MANAGER);

        if (storageManager != null && storageManager.equals(MERCURY))
        {
            return new PremiumFeaturesIdentifierPanelDell(storageArrayInfo);
        }
        else
        {
            return new PremiumFeaturesIdentifierPanel(storageArrayInfo);
        }
    }

    /**
     * Determines whether a software component is present.
     */
    public static boolean isComponentPresent(SoftwareComponentID component)
    {
        // Rebuilds the supported list on each call, so a property change between calls takes
        // effect. Matching uses identifier equality, not identity. If the list is empty the loop
        // never runs and false is returned without touching component.
        SoftwareComponentID[] SCComponentIDs = SoftwareComponentID.getSupportedComponents();

        for (int i = 0; i < SCComponentIDs.length; i++)
        {
            if (component.equals(SCComponentIDs[i]))
            {
                return true;
            }
        }
        return false;
    }
    
    /**
     * @return true if Default Group is supported Always, or false otherwise
     */
    public static boolean isDefaultGroupAlwaysSupported()
    {
        String storageManager = System.getProperty(STORAGE_MANAGER);

        // Either 8 or 3 returns true; every other value, and an unset property, returns false.
        if (storageManager != null && (storageManager.equals(SGI) || storageManager.equals(ACCENT)))
        {
            return true;
        }
        else
        {
            return false;
        }
    }
    
    /**
	 * @return true if the Service Tag is to be displayed
	 */
	public static boolean isServiceTagDisplayed() 
	{
        String storageManager = System.getProperty(STORAGE_MANAGER);

        // Uses the same MERCURY test as the panel choice above, so the Service Tag and the
        // alternate panel always appear together.
        if (storageManager != null && storageManager.equals(MERCURY))
        {
            return true;
        }
        else
        {
            return false;
        }
	}
}
