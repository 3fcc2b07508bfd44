package zaltevo.v1035api01.factory;

import zaltevo.v1035api01.sam.jal.StorageArrayInfo;
import zaltevo.v1035api01.sam.main.PremiumFeaturesIdentifierPanel;
import zaltevo.v1035api01.sam.main.PremiumFeaturesIdentifierPanelDell;

public class VariationFactory {
    static final String STORAGE_MANAGER = "storageManager"; // NO I18N
    static final String MERCURY = "6"; // NO I18N
    static final String SGI = "8"; // NO I18N
    static final String ACCENT = "3"; // NO I18N
    static final String GENERIC = "0"; // NO I18N

    private VariationFactory() {}

    /**
     * Is it Mercury Storage Manager?
     * @return true if the storage manager is Mercury, false otherwise.
     */
    public static boolean isMercuryManager() {
        String storageManager = System.getProperty(STORAGE_MANAGER);
        if (storageManager != null && storageManager.equals(MERCURY)) {
            return true;
        }
        return false;
    }

    /**
     * Returns an instance of the premium features identifier panel.
     * @param saiobj the StorageArrayInfo class.
     * @return a premium features identifier panel instance.
     */
    public static PremiumFeaturesIdentifierPanel getPremiumFeaturesIdentifierPanel(StorageArrayInfo saiobj) {
        String storageManager = System.getProperty(STORAGE_MANAGER);
        if (storageManager != null && storageManager.equals(MERCURY)) {
            return new PremiumFeaturesIdentifierPanelDell(saiobj);
        }
        return new PremiumFeaturesIdentifierPanel(saiobj);
    }

    /**
     * Is a particular component present in this instance of Santricity?
     *
     * @param component the identifier of the software component that is
     * being checked.
     * @returns true if the component is included in this instance of
     * Santricity.  Otherwise, false is returned.
     */
    public static boolean isComponentPresent(SoftwareComponentID component)
    {
        SoftwareComponentID[] components =
            SoftwareComponentID.getSupportedComponents();

        for (int i = 0; i < components.length; i++)
        {
            if (component.equals(components[i]))
                return true;
        }

        return false;
    }    
    
    /**
     * Does this system always support the Default Group?
     * @return true if the system always supports the Default Group, false otherwise.
     */
    public static boolean isDefaultGroupAlwaysSupported() {
        String storageManager = System.getProperty(STORAGE_MANAGER);
        if (storageManager != null && (storageManager.equals(SGI) || storageManager.equals(ACCENT)))  {
            return true;
        }
        return false;
    }

}
