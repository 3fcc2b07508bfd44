/*
 * Provides the mixed-drive screens' localized strings, mnemonic characters and icons from one
 * resource bundle, and formats byte capacities as gigabyte text. Each getter loads the bundle into
 * the shared static m_Resource on first use, then hands the lookup to the matching SamResource
 * helper, so later calls reuse the cached bundle. Only getString first calls waitForLock and, when
 * English is forced, reads from the qualified bundle path instead of the cache.
 */
package zaltevo.v0970api01.sam.mixeddrive;

import zaltevo.v0970api01.sam.SamResource;

import java.text.NumberFormat;
import java.util.ResourceBundle;

import javax.swing.Icon;

class Resource extends SamResource
{
	/**
	 * Each key constant holds its own name as its value, and that value is the key getString looks
	 * up in the bundle.
	 */
	static final String AUTOCFG_EMBEDDED_REQUEST_RECEIVED_1 = "AUTOCFG_EMBEDDED_REQUEST_RECEIVED_1";
	static final String AUTOCFG_UNAVAILABLE_TITLE = "AUTOCFG_UNAVAILABLE_TITLE";
	static final String AUTOCFG_UNAVAILABLE = "AUTOCFG_UNAVAILABLE";
	static final String CHOOSE_CONFIGURATION_TITLE = "CHOOSE_CONFIGURATION_TITLE";
	static final String EMBEDDED_CHOOSE_CONFIGURATION_CARD_TEXT = "EMBEDDED_CHOOSE_CONFIGURATION_CARD_TEXT";
	
	static final String AUTOCFG_CONFIGURE_HOSTS_LINK = "AUTOCFG_CONFIGURE_HOSTS_LINK";
	static final String AUTOCFG_MAP_VOLUMES_LINK = "AUTOCFG_MAP_VOLUMES_LINK";
	
	static final String CONFIGURATION_SUMMARY = "CONFIGURATION_SUMMARY";
	static final String CONFIGURATION_SUMMARY_MNEMONIC = "CONFIGURATION_SUMMARY_MNEMONIC";
	static final String AUTOCFG_STARTED = "AUTOCFG_STARTED";
	
    private static ResourceBundle m_Resource = null;

		//	Pointer to the resource strings file
    private final static String RESOURCE_BUNDLE = "mixeddrive/MixedDriveStrings";
	private static String RESOURCE_FILE_QUALIFIED = "devmgr/v0970api01/sam/mixeddrive/MixedDriveStrings";

    protected Resource()
    {
    }		

    public static String getString(String id)
    {
    	waitForLock();
    	if (isForcingEnglish())
    	{
    		// Forcing English bypasses the cached bundle entirely and leaves m_Resource untouched.
    		return getEnglishString(id, RESOURCE_FILE_QUALIFIED);
    	}

    	if (m_Resource == null)
		{
		    m_Resource = SamResource.getResourceBundle(RESOURCE_BUNDLE);
		}
	    return SamResource.getString(id, m_Resource);
    }

    public static char getChar(String id)
    {
		if (m_Resource == null)
		{
		    m_Resource = SamResource.getResourceBundle(RESOURCE_BUNDLE);
		}
	    return SamResource.getChar(id, m_Resource);
    }

    public static Icon getIcon(Class jarFileLocation, String id)
    {
		if (m_Resource == null)
		{
		    m_Resource = SamResource.getResourceBundle(RESOURCE_BUNDLE);
		}
	    return SamResource.getIcon(jarFileLocation, id, m_Resource);
    }

    /**
     * Utility method which converts the capacity value from the number of
     * bytes into GB and builds a String capacity representation.
     */
    public static String createCapacityString(float capacityBytes,
                                              String capacityUnit)
    {
        // Dividing by 2^30 (1073741824) gives binary gigabytes; for example, 1610612736 bytes
        // become 1.5.
        float capacityGB = capacityBytes / 1.0737418E09F;
        NumberFormat numberFormat = NumberFormat.getInstance();
        numberFormat.setMaximumFractionDigits(3);
        // With zero to three fraction digits, 2147483648 bytes print as 2, and 1.23456 GB prints
        // rounded to 1.235.
        numberFormat.setMinimumFractionDigits(0);
        numberFormat.setMaximumIntegerDigits(10);
        numberFormat.setMinimumIntegerDigits(1);
        String capacityValue = numberFormat.format(capacityGB);
        // No separator is inserted, so any space before the unit must come from capacityUnit
        // itself.
        StringBuffer capacityString = new StringBuffer()
                                          .append(capacityValue)
                                          .append(capacityUnit);
        return capacityString.toString();
    }

}
