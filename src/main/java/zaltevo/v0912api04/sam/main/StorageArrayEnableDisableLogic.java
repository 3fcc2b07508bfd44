/*
 * Works out which array-wide actions are enabled from the facade's current array info. getBitSet
 * clears the inherited bits and switches on the actions that are always available. It then sets
 * the premium feature, automatic configuration and mirroring bits from feature compliance, free
 * drives, mirroring state and MDT optimal status.
 */
package zaltevo.v0912api04.sam.main;

import zaltevo.shared.AbstractEnableDisableLogic;
import zaltevo.v0912api04.sam.jal.DriveInfo;
import zaltevo.v0912api04.sam.jal.StorageArrayFacade;
import zaltevo.v0912api04.sam.jal.StorageArrayInfo;
import zaltevo.v0912api04.symbol.PremiumFeature;

import java.util.BitSet;

//Responsible for enabling/disabling functionality for the entire array
//scope. Usually this implies menu items in the 'Storage Array' menu.
public class StorageArrayEnableDisableLogic
    extends
	AbstractEnableDisableLogic
{
    /**
     * Each constant is a bit index in the returned BitSet.
     */
    public static final int VIEW_PROFILE               = 0;
    public static final int LOCATE_STORAGEARRAY        = 1;
    public static final int STOP_ALL_INDICATIONS       = 2;
    public static final int AUTOMATIC_CONFIGURATION    = 3;
    public static final int SAVE_CONFIGURATION         = 4;

    public static final int ENABLE_PREM_FEATURES       = 5;
    public static final int DISABLE_PREM_FEATURES      = 6;
    public static final int LIST_PREM_FEATURES         = 7;

    public static final int ACTIVATE_RVM               = 8;
    public static final int DEACTIVATE_RVM             = 9;
    public static final int RECOVERY_GURU              = 10;
    public static final int MONITOR_PERFORMANCE        = 11;

    public static final int CHANGE_PASSWORD            = 12;
    public static final int CHANGE_DEFAULT_HOST_TYPE   = 13;
    public static final int CHANGE_TRAY_ORDER          = 14;
    public static final int CHANGE_CACHE_SETTINGS      = 15;
    public static final int CHANGE_MEDIA_SCAN_SETTINGS = 16;
    public static final int CHANGE_FAILOVER_ALERT_DELAY= 17;
    public static final int RENAME_STORAGEARRAY        = 18;
    public static final int EXIT_AMW                   = 19;

    private StorageArrayFacade m_StorageArrayFacade;


    public StorageArrayEnableDisableLogic(StorageArrayFacade sa)
    {
	super();
	m_StorageArrayFacade = sa;
    }

    /**
     * Each call fetches fresh array info and starts with clear(), so the result reflects only the
     * current state.
     */
    public BitSet getBitSet(Object ping)
    {
	StorageArrayInfo info =
	    m_StorageArrayFacade.getStorageArrayInfo();

	// premium feature 13 is remote volume mirroring
	boolean rvmEnabled             =
	    info.isPremiumFeatureEnabled(13);
	// Together with rvmEnabled, this sets the mirroring bits below: active mirroring enables
	// deactivate only, enabled but inactive enables activate only, and neither leaves both off.
	boolean remoteMirroringActive  = info.getRemoteMirroringActive();
	boolean anyFreeDrives          = false;
	boolean anyNonComp             = false;
	boolean mdtOpt                 = info.isMDTOptimal();

	clear();
	set(VIEW_PROFILE, true);
        set(ENABLE_PREM_FEATURES, true);
        set(LIST_PREM_FEATURES, true);
	set(CHANGE_PASSWORD, true);
	set(CHANGE_DEFAULT_HOST_TYPE, true);
	set(CHANGE_TRAY_ORDER, true);
	set(CHANGE_MEDIA_SCAN_SETTINGS, true);
	set(CHANGE_FAILOVER_ALERT_DELAY, true);
	set(CHANGE_CACHE_SETTINGS, true);
	set(RENAME_STORAGEARRAY, true);
	set(EXIT_AMW, true);
	set(RECOVERY_GURU, true);
	set(LOCATE_STORAGEARRAY, true);
	set(STOP_ALL_INDICATIONS, true);
        set(SAVE_CONFIGURATION, true);
	
	PremiumFeature[] ee = info.getPremiumFeatures();
        
	// The loop stops at the first non-compliant feature; an empty array leaves anyNonComp false.
	for(int i= 0;i<ee.length;i++)
	{
	    if(!ee[i].getIsCompliant())
	    {
		anyNonComp = true;
		break;
	    }
	}    
	// Disabling stays available while any feature is enabled or any is out of compliance; for
	// example, a single non-compliant feature with none enabled still sets it.
	if(info.areAnyPremiumFeaturesEnabled() ||anyNonComp)
        {
	    set(DISABLE_PREM_FEATURES, true);
        }
       
	DriveInfo[] driver=info.getDriveInfos();
        for(int i=0;i< driver.length;i++)
        {
            if(driver[i].getAvailable())
            {
		anyFreeDrives = true;
		break;
            }
        }
        // Automatic configuration needs at least one available drive; with none, its bit stays
        // unset.
        if(anyFreeDrives)
        {
	    set(AUTOMATIC_CONFIGURATION, true);
        }

	// activate/deactivate remote volume mirroring depending on whether it is active
	if(!remoteMirroringActive && !rvmEnabled)
	{
	    set(ACTIVATE_RVM, false);
	    set(DEACTIVATE_RVM, false);
	}
	else
	{
	    set(ACTIVATE_RVM, !remoteMirroringActive);
	    set(DEACTIVATE_RVM, remoteMirroringActive);
	}

	// A non-optimal MDT overrides the earlier results for activating mirroring and for automatic
	// configuration, but leaves deactivate as computed.
	if(!mdtOpt)
	{
  	    set(ACTIVATE_RVM, false);
	    set(AUTOMATIC_CONFIGURATION, false);
	}

        // The inherited field itself is returned, so every call hands back the same object.
        return super.m_BitSet;
    }
}
