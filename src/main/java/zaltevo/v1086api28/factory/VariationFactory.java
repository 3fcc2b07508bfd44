package zaltevo.v1086api28.factory;

import zaltevo.v1086api28.sam.jal.StorageArrayInfo;
import zaltevo.v1086api28.sam.main.PremiumFeaturesIdentifierPanel;
import zaltevo.v1086api28.sam.main.PremiumFeaturesIdentifierPanelDell;

/**
 *  This class represents an object that handles creation of OEM-dependent
 *  variations of interfaces and/or classes.
 *  
 */



public class VariationFactory
{
	static final String STORAGE_MANAGER = "storageManager";
	
	static final String CATERA = "5";
	static final String MERCURY = "6";
	static final String SGI = "8";
    static final String ACCENT = "3";
    static final String GENERIC = "0";


	/**
	 *  This constructor does nothing.
	 */
	
	private VariationFactory()
	{
	}


///////////////////////////////////////////////////////////////////////////////////////////////////
///////////////////////////////////////////////////////////////////////////////////////////////////
// Where the variations live.
///////////////////////////////////////////////////////////////////////////////////////////////////
///////////////////////////////////////////////////////////////////////////////////////////////////


	/**
	 *  This method gets the PremiumFeaturesIdentifierPanel appropriate for the given
	 *  StorageArrayInfo.
	 *
	 *  @see zaltevo.v1086api28.sam.jal.StorageArrayInfo
	 *
	 *  @param  storageArrayInfo  the local representation of the storage array in question
	 *
	 *  @return  the appropriate PremiumFeaturesIdentifierPanel for the given StorageArrayInfo
	 */
	
	
	public static PremiumFeaturesIdentifierPanel getPremiumFeaturesIdentifierPanel( StorageArrayInfo storageArrayInfo )
	{
		String storageManager = System.getProperty( STORAGE_MANAGER );
		
		if ( storageManager != null && storageManager.equals( MERCURY )  )
			return new PremiumFeaturesIdentifierPanelDell( storageArrayInfo );
		else
			return new PremiumFeaturesIdentifierPanel( storageArrayInfo );
	}


	/**
     *  Determines whether the supplied feature ID is enabled for this instance of the software.
     *
     *  @param ID The ID of the feature to be tested.
     */
    
    public static boolean isComponentPresent( SoftwareComponentID ID )
    {
    	boolean isComponentPresent = false;
    	
        SoftwareComponentID[] componentsArray = SoftwareComponentID.getSupportedComponents(); 

        for ( int index = 0; index < componentsArray.length; index++ )
        {
            if ( ID.equals( componentsArray[ index ] ) )
            {
            	isComponentPresent = true;
                break;
            }
        }
        
        return isComponentPresent;
    }


	/**
	 *  This method indicates whether the Default Group is to be displayed, regardless
	 *  of the presence of free drives.
	 *
	 *  @return  set to true if the Default Group shold always be displayed
	 */


	public static boolean isDefaultGroupAlwaysSupported()
	{
		boolean isDefaultGroupAlwaysSupported = false;
		
		String storageManager = System.getProperty( STORAGE_MANAGER );
		
		if ( storageManager != null && ( storageManager.equals( SGI ) || storageManager.equals( ACCENT ) ) )
			isDefaultGroupAlwaysSupported = true;
		
		return isDefaultGroupAlwaysSupported;
	}


	/**
	 *  This method determines whether the service tag is displayed (for Mercury only).
	 *
	 *  @return  set to true if the service tag should be displayed
	 */


	public static boolean isServiceTagDisplayed()
	{
	    return isMercuryManager();
	}
	
	
    /**
     *  This method determines whether this is the mercury manager.
     *
     *  @return  set to true if this is the mercury manager
     */


    public static boolean isMercuryManager()
    {
        boolean IsMercuryManager = false;
        
        String storageManager = System.getProperty( STORAGE_MANAGER );
        
        if ( storageManager != null && storageManager.equals( MERCURY ) )
        {
            IsMercuryManager = true;
        }

        return IsMercuryManager;
    }


	/**
	 *  This method determines whether this is the Catera manager.
	 *
	 *  @return  set to true if this is the Catera manager
	 */


	public static boolean isCateraManager()
	{
		boolean isCateraManager = false;
		
		String storageManager = System.getProperty( STORAGE_MANAGER );
		
		if ( storageManager != null && storageManager.equals( CATERA ) )
		{
			isCateraManager = true;
		}

		return isCateraManager;
	}
	
	
    /**
     *  This method determines whether this is the Accent manager.
     *
     *  @return  set to true if this is the Accent manager
     */


    public static boolean isAccentManager()
    {
        boolean isAccentManager = false;
        
        String storageManager = System.getProperty( STORAGE_MANAGER );
        
        if ( storageManager != null && storageManager.equals( ACCENT ) )
        {
            isAccentManager = true;
        }

        return isAccentManager;
    }
    
 }
