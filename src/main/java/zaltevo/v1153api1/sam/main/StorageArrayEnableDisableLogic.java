package zaltevo.v1153api1.sam.main;

import zaltevo.shared.AbstractEnableDisableLogic;
import zaltevo.v1153api1.sam.jal.BatteryInfo;
import zaltevo.v1153api1.sam.jal.DriveInfo;
import zaltevo.v1153api1.sam.jal.FeatureView;
import zaltevo.v1153api1.sam.jal.StorageArrayFacade;
import zaltevo.v1153api1.sam.jal.StorageArrayInfo;
import zaltevo.v1153api1.sam.jal.TrayInfo;

import java.util.BitSet;

/**
 * This class provides common enabling/disabling logic for different menus
 * so they are guaranteed to be the exact same.
 */
public class StorageArrayEnableDisableLogic extends AbstractEnableDisableLogic
{
	/*** Storage Array Menu values ***/
	public static final int VIEW_PROFILE = 0;
	public static final int LOCATE_STORAGEARRAY = 1;
	public static final int STOP_ALL_INDICATIONS = 2;
	public static final int AUTOMATIC_CONFIGURATION = 3;
	public static final int SAVE_CONFIGURATION = 4;
	public static final int PREMIUM_FEATURE = 5;
	public static final int ACTIVATE_RVM = 8;
	public static final int DEACTIVATE_RVM = 9;
	public static final int RECOVERY_GURU = 10;
	public static final int MONITOR_PERFORMANCE = 11;
	public static final int CHANGE_PASSWORD = 12;
	public static final int CHANGE_DEFAULT_HOST_TYPE = 13;
	public static final int CHANGE_TRAY_ORDER = 14;
	public static final int CHANGE_CACHE_SETTINGS = 15;
	public static final int CHANGE_FAILOVER_ALERT_DELAY = 17;
	public static final int RENAME_STORAGEARRAY = 18;
	public static final int EXIT_AMW = 19;
	public static final int CHANGE_CONTROLLER_TRAY_ID = 20;
	public static final int MANAGE_ALARM = 21;
	public static final int VIEW_CONTROLLER_TRAY = 22;
	public static final int VIEW_COMBO_TRAY = 23;
	public static final int VIEW_DRIVE_TRAY = 24;
	public static final int CHANGE_BATTERY_SETTINGS = 26;
	public static final int DRIVE_SECURITY = 27;
	public static final int CREATE_SECURITY_KEY = 28;
	public static final int CHANGE_SECURITY_KEY = 29;
	public static final int SAVE_SECURITY_KEY = 30;
    public static final int UNLOCK_DRIVES = 31;
    public static final int VIEW_UNASSOCIATED_HOST_PORT_IDENTIFIERS = 32;
    public static final int VALIDATE_SECURITY_KEY = 33;
    public static final int SECURITY_KEY_MANAGEMENT = 34;
    public static final int SECURITY_KEY_MANAGEMENT_EXTERNAL = 35;
    public static final int SECURITY_KEY_MANAGEMENT_LOCAL = 36;

	/**
	 * An instance variable for storing the <code>StorageArrayFacade</code>
	 * object.
	 */
	private StorageArrayFacade m_StorageArrayFacade;


	/**
	 * Constructor
	 * @param facadeInterface the <code>StorageArrayFacade</code> object
	 */
	public StorageArrayEnableDisableLogic(StorageArrayFacade facadeInterface)
	{
		m_StorageArrayFacade = facadeInterface;
	}

	/**
	 * This method returns a <code>BitSet</code> that has bits set (true)
	 * indicating which menu items should be enabled and cleared (false)
	 * which ones should be disabled.
	 * @param event not used
	 * @return a <code>BitSet</code> indicating which menu items to enable/disable.
	 */
	public BitSet getBitSet(Object event)
	{
		StorageArrayInfo saInfo = m_StorageArrayFacade.getStorageArrayInfo();
		boolean rvmActive = saInfo.getRemoteMirroringActive();
		BatteryInfo[] batteries = m_StorageArrayFacade.getStorageArrayInfo().getBatteryInfos();
		boolean isSmartBatteryTech = m_StorageArrayFacade.getStorageArrayInfo().getFeatureParameters().getSmartBatteryTechnology();
        boolean foundAvailableDrive = false;
        boolean foundLockedDrive = false;
        
		clear();
		// always leave these enabled on this menu - doesn't depend on whether they are used or not.
		set(VIEW_PROFILE, true);
		set(CHANGE_PASSWORD, true);
		set(CHANGE_DEFAULT_HOST_TYPE, true);
		set(CHANGE_TRAY_ORDER, true);
		set(CHANGE_FAILOVER_ALERT_DELAY, true);
		set(CHANGE_CACHE_SETTINGS, true);
		set(RENAME_STORAGEARRAY, true);
		set(EXIT_AMW, true);
		set(RECOVERY_GURU, true);
		set(LOCATE_STORAGEARRAY, true);
		set(STOP_ALL_INDICATIONS, true);
		set(SAVE_CONFIGURATION,true);
		//Premium feature configuration is always viewable
		set(PREMIUM_FEATURE, true);
        set(VIEW_UNASSOCIATED_HOST_PORT_IDENTIFIERS, true);

        /*** For alarms ***/
        set(MANAGE_ALARM, saInfo.isAnyAlarmManageable());

        /*** Battery settings ***/
		if (m_StorageArrayFacade.getStorageArrayInfo().isBatteryPartOfConfig())
		{
			if (!isSmartBatteryTech)
			{
				for (int iLoop = 0; iLoop < batteries.length; iLoop++)
				{
					if (batteries[iLoop].getBatteryCanExpire())
					{
						set (CHANGE_BATTERY_SETTINGS, true);
						break;
					}
				}
			}
			else
			{
				set(CHANGE_BATTERY_SETTINGS, true);
			}
		}
        /*** Only if we have at least one controller/tray slot ***/
        set(CHANGE_CONTROLLER_TRAY_ID, saInfo.isAnyTrayIDConfigurable());

        // stop scanning once both an available and a locked drive have been seen
        DriveInfo[] drives = saInfo.getDriveInfos();
        for (int iLoop = 0; iLoop < drives.length; iLoop++)
        {
            if (drives[iLoop].getAvailable())
            {
                foundAvailableDrive = true;
                if (foundLockedDrive)
                {
                    break;
                }
            }

            if (drives[iLoop].getFdeLocked())
            {
                foundLockedDrive = true;
                if (foundAvailableDrive)
                {
                    break;
                }
            }
        }
        
        if (foundAvailableDrive)
        {
            set(AUTOMATIC_CONFIGURATION, true);
        }

        FeatureView rvmView = saInfo.getFeatureView(6);
        FeatureView adaptiveLoadBalView = saInfo.getFeatureView(8);
        if ((rvmView != null && rvmView.isEnabled()) || rvmActive)
        {
            set(ACTIVATE_RVM, !rvmActive);
            set(DEACTIVATE_RVM, rvmActive);
		}
        else
        {
            set(ACTIVATE_RVM, false);
            set(DEACTIVATE_RVM, false);
        }

        /** Enable the tray views matching the kinds of trays present. **/
		TrayInfo[] trayInfos = saInfo.getTrayInfos();

		for (int iLoop = 0; iLoop < trayInfos.length; iLoop++)
		{
			if (trayInfos[iLoop].getNumControllerSlots() > 0)
			{
				if (trayInfos[iLoop].getNumDriveSlots()> 0)
					set(VIEW_COMBO_TRAY, true);
				else
					set(VIEW_CONTROLLER_TRAY, true);
			}
			else
			{
				if(trayInfos[iLoop].getNumDriveSlots() > 0)
					set(VIEW_DRIVE_TRAY, true);
			}

		}

		// disable starting remote volume mirroring and automatic configuration if an invalid system configuration exists
		if (((adaptiveLoadBalView != null) && !adaptiveLoadBalView.isFullyCompliant())||
             saInfo.getInvalidSystemConfig())
        {
			set(ACTIVATE_RVM, false);
			set(AUTOMATIC_CONFIGURATION, false);
		}

        /*** Key Management ***/
        boolean lockKeysExist = saInfo.getSecurityLockKey();
        boolean isKmsEnabled  = saInfo.isSecurityExternalKmsEnabled();
        boolean hasLockedDrives = false;
        if ( (m_StorageArrayFacade.getStorageArrayInfo().getLockKeyNeededList() != null) &&
             (m_StorageArrayFacade.getStorageArrayInfo().getLockKeyNeededList().length > 0) )
        {
            hasLockedDrives = true;
        }

        set(DRIVE_SECURITY, true);
        set(SECURITY_KEY_MANAGEMENT, true);
        set(SECURITY_KEY_MANAGEMENT_EXTERNAL, !isKmsEnabled);
        set(SECURITY_KEY_MANAGEMENT_LOCAL, isKmsEnabled);
        set(CREATE_SECURITY_KEY, !lockKeysExist);
        set(CHANGE_SECURITY_KEY, lockKeysExist);
        set(SAVE_SECURITY_KEY, lockKeysExist);
        set(VALIDATE_SECURITY_KEY, lockKeysExist);
        set(UNLOCK_DRIVES, hasLockedDrives);

		return m_BitSet;
		}
	}
