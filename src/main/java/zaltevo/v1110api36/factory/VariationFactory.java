/*
 * Reads the storageManager system property and compares it with fixed code strings to choose a
 * premium-features panel variant and to answer feature questions. It also checks a component ID
 * against the supported list. Nothing is cached, so a changed property takes effect on the next
 * call.
 */
package zaltevo.v1110api36.factory;

import zaltevo.v1110api36.sam.jal.StorageArrayInfo;
import zaltevo.v1110api36.sam.main.PremiumFeaturesIdentifierPanel;
import zaltevo.v1110api36.sam.main.PremiumFeaturesIdentifierPanelDell;

/**
 *
 * This factory class return instances of classes depending on the STORAGE_MANAGER runtime parameter
 *
 *
 */
public class VariationFactory 
{
	/**
	 * System property key read by every check; if it is unset, no code matches, so every flag is
	 * false and the base panel is returned.
	 */
	static final String STORAGE_MANAGER	= "storageManager";  	//$NON-NLS-1$
	
	/**
	 * Codes are matched with exact equals, so "05" or " 6" matches nothing.
	 */
	static final String CATERA 	 	= "5";			//$NON-NLS-1$
	static final String MERCURY  	 	= "6";			//$NON-NLS-1$
	static final String SGI 		= "8";			//$NON-NLS-1$
	static final String ACCENT 		= "3";			//$NON-NLS-1$
        static final String GENERIC             = "0"; //$NON-NLS-1$

	
	// Private constructor
	private VariationFactory(){}
	
	
  	/**
  	* This method returns an instance of a PremiumFeaturesIdentifier Panel depending on the storageManager param
  	* @param storageArrayInfo the storage array info
  	*/
  	public static PremiumFeaturesIdentifierPanel getPremiumFeaturesIdentifierPanel( StorageArrayInfo storageArrayInfo )
  	{
  		String storageManager = System.getProperty( STORAGE_MANAGER );
		
		// For example, -DstorageManager=6 yields the Dell panel; any other value yields the base
		// panel.
		if ( storageManager != null && storageManager.equals( MERCURY ) )
			return new PremiumFeaturesIdentifierPanelDell( storageArrayInfo );
		
		return new PremiumFeaturesIdentifierPanel( storageArrayInfo );
	} 

	
	/**
	 * Linear scan with equals called on id, so id must be non-null; an empty supported list
	 * returns false.
	 */
	public static boolean isComponentPresent( SoftwareComponentID id )
	{
		SoftwareComponentID[] componentIDs = SoftwareComponentID.getSupportedComponents();
		for ( int i = 0; i < componentIDs.length; i++ )
		{
			if ( id.equals( componentIDs[i] ) )
				return true;
		} 
		
		return false;
	}
	
	public static boolean isDefaultGroupAlwaysSupported()
	{
		String storageManager = System.getProperty( STORAGE_MANAGER );
		
		// True only for codes "8" and "3".
		if ( storageManager != null && ( storageManager.equals( SGI ) || storageManager.equals( ACCENT ) ) )
			return true;
		
		return false;
	}
	
	public static boolean isServiceTagDisplayed()
	{
		// Service tag shows exactly when the code is "6".
		return isMercuryManager();
	}
	
	public static boolean isMercuryManager()
	{
		String storageManager = System.getProperty( STORAGE_MANAGER );
		
		if ( storageManager != null && storageManager.equals( MERCURY ) )
			return true;
		
		return false;	
	}

	public static boolean isCateraManager()
	{
		String storageManager = System.getProperty( STORAGE_MANAGER );
		
		if ( storageManager != null && storageManager.equals( CATERA ) )
			return true;
		
		return false;	
	}

	public static boolean isAccentManager()
	{
		String storageManager = System.getProperty( STORAGE_MANAGER );
		
		if ( storageManager != null && storageManager.equals( ACCENT ) )
			return true;
		
		return false;	
	}


}
