package zaltevo.v1050api07.factory;

import zaltevo.v1050api07.sam.jal.StorageArrayInfo;
import zaltevo.v1050api07.sam.main.PremiumFeaturesIdentifierPanel;
import zaltevo.v1050api07.sam.main.PremiumFeaturesIdentifierPanelDell;

/**
 * Handles OEM variations.
 * Meant to serve as a single customization point for marketing differences in the code (OEM variations).
 * Variations are handled on a Java system-property basis, they rely on the integrator to keep the system
 * property defined.
 */
public class VariationFactory {

    /** System property used to identify the storage manager variation. */
    static final String STORAGE_MANAGER = "storageManager";

    /** Values of the storage manager system property for the known variations. */
    static final String MERCURY = "6";
    static final String SGI = "8";
    static final String ACCENT = "3";
    static final String GENERIC = "0";
    /**
     * Utility class; hence precluding instantiation.
     */
    private VariationFactory() {
    }

    /**
     * Gets the premium feature identifier panel for the oem.
     * @param info the storage array info
     * @return the premium feature identifier panel
     */
    public static PremiumFeaturesIdentifierPanel getPremiumFeaturesIdentifierPanel(StorageArrayInfo info) {
        String manager = System.getProperty(STORAGE_MANAGER);
        if ((manager != null) && (manager.equals(MERCURY))) {
            return new PremiumFeaturesIdentifierPanelDell(info);
        } else {
            return new PremiumFeaturesIdentifierPanel(info);
        }
    }

    /**
     * Determines whether a component given by SoftwareComponentID is present in
     * the property list for a system variation.
     *
     * @param componentID the component ID to test
     * @return <code>true</code> if the <code>SoftwareComponentID</code>
     * is present; otherwise <code>false</code>.
     */
    public static boolean isComponentPresent(SoftwareComponentID componentID) {
        SoftwareComponentID[] components = SoftwareComponentID.getSupportedComponents();
        for (int i = 0; i < components.length; i++) {
            if (componentID.equals(components[i])) {
                return true;
            }
        }
        return false;
    }

    /**
     * Determines if the default group should be shown in the topology always.
     * Some managers will show the view of the default group all the time.
     * @return true if the tree should always contain the default group, otherwise false
     */
    public static boolean isDefaultGroupAlwaysSupported() {
        boolean state = false;
        // determine which storage manager variation is running
        String manager = System.getProperty(STORAGE_MANAGER);
        if ((manager != null) && (manager.equals(SGI) || (manager.equals(ACCENT)))) {
            state = true;
        }
        return state;
    }


    /**
     * Determines if the service tag should be displayed for the running
     * storage manager variation.
     *
     * @return true if service tag is to be shown
     */
    public static boolean isServiceTagDisplayed() {
        boolean msState = false;
        String manager = System.getProperty(STORAGE_MANAGER);
        if ((manager != null) && (manager.equals(MERCURY))) {
            msState = true;
        }
        return msState;
    }
}
