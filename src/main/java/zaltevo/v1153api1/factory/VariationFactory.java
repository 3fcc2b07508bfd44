package zaltevo.v1153api1.factory;

import zaltevo.v1153api1.sam.jal.StorageArrayInfo;
import zaltevo.v1153api1.sam.main.PremiumFeaturesIdentifierPanel;
import zaltevo.v1153api1.sam.main.PremiumFeaturesIdentifierPanelDell;

/**
Provides the capability of instantiating objects for a specific variation of
the application. Multiple variations are provided to
support products with differing functionality. Visually, the application
variations are the same when a common code base is used. In addition, multiple products
often must be tailored to the customer's server operating system environment.

This class cannot be instantiated.
*/
public class VariationFactory
{
// Constructor
/**
Initializes a new instance of this object
*/
    private VariationFactory ()
    {
		// empty constructor
    }
    
// Public Methods
/**
These method provide the capability for instantiating different implementations of
PremiumFeaturesIdentifierPanel with the same name.
  
@param storageArrayInfo - the array this panel belongs to 
@return an instance of several PremiumFeaturesIdentifierPanels to support the
    various kinds of storage array identifiers need to be supported by
    the various flavors of the management application.
*/
	public static PremiumFeaturesIdentifierPanel getPremiumFeaturesIdentifierPanel (
            StorageArrayInfo storageArrayInfo) 
    {
    	String storageManager = System.getProperty(STORAGE_MANAGER);
    	
    	if (storageManager != null && storageManager.equals(MERCURY))
    	{
    		return new PremiumFeaturesIdentifierPanelDell(storageArrayInfo);	
    	}
    	
    	return new PremiumFeaturesIdentifierPanel(storageArrayInfo);
    }
    
	/**
	 * Identifies whether the feature provided is present in the current 
	 * management suite variation
	 * 
	 * @param component software feature being checked
	 * @return true if present, otherwise false
	 */
	public static boolean isComponentPresent (SoftwareComponentID component) {
	    SoftwareComponentID[] components = SoftwareComponentID.getSupportedComponents();
	    
	    for (int index = 0; index < components.length; index++) {
	        if (component.equals(components[index]) != false) {
	            return true;
	        }
	    }
	    
	    return false;
	}
    
	/**
	 * Identifies whether the management suite variation should display the
	 * Default Group even when there are unassigned drives
	 * 
	 * @return true if it should be displayed, otherwise false
	 */
	public static boolean isDefaultGroupAlwaysSupported () {
	    String storageManager = System.getProperty(STORAGE_MANAGER);
	    boolean support = false;
	    
	    if (storageManager != null) {
	        if (storageManager.equals(SGI) != false ||
	                storageManager.equals(ACCENT) != false) {
	            support = true;
	        }
	    }
	    
	    return support;
	}
	
	   /**
     * Identifies whether the management suite variation should display the
     * Service Tag
     * 
     * @return true if it should be displayed, otherwise false
     */
    public static boolean isServiceTagDisplayed () {
    	return isMercuryManager();
    }
    
    /**
     * Identifies whether this is Mercury management suite version
     * 
     * @return true if it is a Mercury version, otherwise false
     */
    public static boolean isMercuryManager () {
    	
	    String storageManager = System.getProperty(STORAGE_MANAGER);
	    boolean support = false;
	    
	    if (storageManager != null) {
	    	if (storageManager.equals(MERCURY) != false) {
	            support = true;
	        }
	    }
	    return support;
	}
    
    /**
     * Identifies whether this is Catera management suite version
     * 
     * @return true if it is a Catera version, otherwise false
     */
    public static boolean isCateraManager () {
    	
	    String storageManager = System.getProperty(STORAGE_MANAGER);
	    boolean support = false;
	    
	    if (storageManager != null) {
	    	if (storageManager.equals(CATERA) != false) {
	            support = true;
	        }
	    }
	    return support;
	}
    
    /**
     * Identifies whether this is Accent management suite version
     * 
     * @return true if it is an Accent version, otherwise false
     */
    public static boolean isAccentManager () {
    	
	    String storageManager = System.getProperty(STORAGE_MANAGER);
	    boolean support = false;
	    
	    if (storageManager != null) {
	    	if (storageManager.equals(ACCENT) != false) {
	            support = true;
	        }
	    }
	    return support;
	}
    
// Package Visible Members
    /**
     * Property used by the Storage Manager framework to differentiate between
     * management suite variations
     */
    static final String STORAGE_MANAGER = "storageManager";
    
    static final String CATERA = "5";
    static final String MERCURY = "6";
    static final String SGI = "8";
    static final String ACCENT = "3";
    static final String GENERIC = "0";
}
