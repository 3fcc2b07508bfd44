/*
 * Works out which controller menu actions are enabled for a selected controller, and which Place
 * state shows as current, as a BitSet indexed by the public constants. getBitSet starts from
 * array-wide defaults, resolves the selection to a ControllerInfo, and returns only those defaults
 * when there is none. Otherwise it applies rules in a fixed order: reset eligibility, then a
 * branch on controller status (removed, failed, or any other, with optimal and service-mode
 * sub-cases), then overrides for active and quiesced controllers, and last the tray-type limit on
 * the discrete lines test. Because of this order, later steps win over earlier ones.
 */
package zaltevo.v1153api1.sam.main;

import zaltevo.shared.AbstractEnableDisableLogic;
import zaltevo.trace.Trace;
import zaltevo.v1153api1.sam.jal.CacheBackupDeviceInfo;
import zaltevo.v1153api1.sam.jal.CacheMemoryDimmInfo;
import zaltevo.v1153api1.sam.jal.ControllerInfo;
import zaltevo.v1153api1.sam.jal.ManagementOperationFailedException;
import zaltevo.v1153api1.sam.jal.StorageArrayFacade;
import zaltevo.v1153api1.sam.jal.TrayInfo;
import zaltevo.v1153api1.sam.util.SamUtilities;
import zaltevo.v1153api1.sam.util.SelectionEvent;
import zaltevo.v1153api1.symbol.ControllerStatus;
import zaltevo.v1153api1.symbol.HostBoard;
import zaltevo.v1153api1.symbol.IOInterfaceType;
import zaltevo.v1153api1.symbol.IOInterfaceTypeData;
import zaltevo.v1153api1.symbol.TrayType;

import java.util.BitSet;

/**
 * Enables and disables menu items on the controller menu.
 */
public class ControllerEnableDisableLogic extends AbstractEnableDisableLogic
{
	// The first index of the bit set
	public static final int MENU_CTL_PLACE					= 0;
	/**
	 * Indices are shared with callers of getBit; a menu reads the bit at the same index, so
	 * changing a value changes which item it drives.
	 */
	public static final int ONLINE_CTL					= 1;
	public static final int OFFLINE_CTL					= 2;
	public static final int MENU_CTL_STATE					= 3;
	public static final int PLACE_IN_SERVICE_MODE				= 4;
	public static final int ENABLE_DATA_TRANSFER				= 5;
	public static final int MENU_CTL_CHANGE					= 6;
	public static final int CHANGE_LOOP_ID					= 7;
	public static final int CTL_CHANGE_NET_CFG				= 8;
	public static final int CTL_RUN_DIAGNOSTIC				= 9;
	public static final int ASSOCIATED_COMPONENTS				= 11;
	public static final int DOWNLOAD_FIRMWARE				= 12;
	public static final int DOWNLOAD_NVSRAM					= 13;
	public static final int ACTIVATE_FIRMWARE				= 14;
	public static final int CLEAR_FIRMWARE					= 15;
	public static final int RESET_CONTROLLER				= 16;
	/**
	 * The _SELECTED bits mark which Place radio item shows as current, separately from the enable
	 * bits ONLINE_CTL, OFFLINE_CTL and PLACE_IN_SERVICE_MODE.
	 */
	public static final int ONLINE_SELECTED					= 17;
	public static final int OFFLINE_SELECTED				= 18;
	public static final int INSERVICE_SELECTED				= 19;
	public static final int SET_CONTROLLER_CLOCKS				= 20;
	public static final int RUN_DISCRETE_LINES_TEST				= 21;
	public static final int LOCATE_CONTROLLER				= 22;
	public static final int MENU_CTL_CONFIGURE				= 23;
	public static final int CACHE_MEMORY_DIAGNOSTIC			                = 24;
	public static final int CACHE_BACKUP_DEVICE_DIAGNOSTIC			        = 25;
	public static final int HOST_INTERFACE_CARD_DIAGNOSTIC			        = 26;	
	public static final int BASE_CONTROLLER_DIAGNOSTIC			        = 27;
	public static final int CONFIGURATION_DATABASE_VALIDATION		        = 28;
	public static final int COPPER_CABLE_DIAGNOSTICS			        = 29;
	public static final int VALIDATE_CONFIGURATION_DATABASE			        = 30;
	public static final int REMOTE_LOGIN                                            = 31;

	public static final String SUPPORTED_CONTROLLER_BOARD_ID = "7091";
	
	/**
	 * Queried on every getBitSet call for array, tray, alternate-controller and component data
	 * rather than cached here.
	 */
	private StorageArrayFacade m_StorageArrayFacade;

	/**
	 * Constructor
	 * @param storageArrayFacade the storage array facade
	 */
	public ControllerEnableDisableLogic(StorageArrayFacade storageArrayFacade)
	{
		m_StorageArrayFacade = storageArrayFacade;
	}

	/**
	 * @see zaltevo.shared.AbstractEnableDisableLogic#getBitSet(Object)
	 */
	public BitSet getBitSet(Object selectedObject)
	{	
		// The returned BitSet is the field m_BitSet itself, so a later call's changes show through
		// any reference kept from this one.
		ControllerInfo controllerInfo = null;
		
		// The four sets that follow apply whatever is selected, even when nothing is.
		clear();
		
		set(DOWNLOAD_FIRMWARE, true);
		set(DOWNLOAD_NVSRAM, true);
		set(SET_CONTROLLER_CLOCKS, true);
		set(VALIDATE_CONFIGURATION_DATABASE, true);
		// Activate and clear firmware depend only on whether the array's staged area is valid, not
		// on the selection.
		if (m_StorageArrayFacade.getStorageArrayInfo().isStagedAreaValid())
		{
			set(ACTIVATE_FIRMWARE, true);
			set(CLEAR_FIRMWARE, true);
		}
		else
		{
			set(ACTIVATE_FIRMWARE, false);
			set(CLEAR_FIRMWARE, false);
		}
		
		// Determine controller info and selection status
		//
		if (selectedObject instanceof ControllerInfo)
		{
			// A selection may arrive as a ControllerInfo or as a SelectionEvent carrying one; any
			// other type, or null, leaves controllerInfo null.
			controllerInfo = (ControllerInfo) selectedObject;
		}
		else if (selectedObject instanceof SelectionEvent)
		{
			SelectionEvent selectionEvent = (SelectionEvent) selectedObject;
			controllerInfo = selectionEvent.getController();
		}
		
		// With no controller, only the defaults are returned; for example, an empty selection
		// still enables clock sync and the firmware and NVSRAM downloads.
		if (controllerInfo == null)
		{
			// nothing selected, return default case
			return m_BitSet;
		}
		
		// The controller's tray is looked up once and feeds both the locate check and the final
		// tray-type test. For the reset test below, an optimal, active but quiesced controller
		// fails and keeps reset disabled.
		ControllerStatus controllerStatus = controllerInfo.getStatus();
		TrayInfo trayInfo = m_StorageArrayFacade.getStorageArrayInfo().getTrayInfoFor(controllerInfo.getPhysicalLocation().getTrayRef());
		
		// Reset is only offered for an active, not quiesced controller in a usable state
		if ((controllerStatus.getValue() != ControllerStatus.CONT_STAT_FAILED) &&
			(controllerStatus.getValue() != ControllerStatus.CONT_STAT_REMOVED) &&
			(controllerStatus.getValue() != ControllerStatus.CONT_STAT_SERVICE_MODE) &&
			(controllerStatus.getValue() != ControllerStatus.CONT_STAT_UNKNOWN) &&
			(controllerInfo.getActive() == true) &&
			(controllerInfo.getQuiesced() == false))
		{
			set(RESET_CONTROLLER, true);
		}
		
		// On IndexOutOfBoundsException the error is traced and the bits set up to that point are
		// returned as they stand.
		try
		{
			// Place starts enabled for every status; only the optimal branch clears it again, when
			// the alternate controller is not optimal.
			m_BitSet.set(MENU_CTL_PLACE);
			
			// The removed and failed branches do not end the method; the active, quiesced and
			// tray-type steps below still run and can set diagnostic bits again.
			if (controllerInfo.getStatus().getValue() == ControllerStatus.CONT_STAT_REMOVED)
			{
				// done, the only item that is enabled is the 'place' menu
				m_BitSet.clear(LOCATE_CONTROLLER);
				m_BitSet.clear(REMOTE_LOGIN);
			}
			else if (controllerInfo.getStatus().getValue() == ControllerStatus.CONT_STAT_FAILED)
			{
				// done, the only item that is enabled is the 'place' menu
				// clear associated components menu
				m_BitSet.clear(CTL_RUN_DIAGNOSTIC);
				m_BitSet.clear(CONFIGURATION_DATABASE_VALIDATION);
				m_BitSet.clear(RUN_DISCRETE_LINES_TEST);
				// A failed controller can be placed online or into service mode but not offline,
				// and Offline shows as its current state.
				m_BitSet.set(ONLINE_CTL);
				m_BitSet.clear(ONLINE_SELECTED);
				m_BitSet.clear(OFFLINE_CTL);
				m_BitSet.set(OFFLINE_SELECTED);
				m_BitSet.clear(MENU_CTL_STATE);
				m_BitSet.clear(MENU_CTL_CHANGE);
				m_BitSet.clear(CHANGE_LOOP_ID);
				m_BitSet.clear(CTL_CHANGE_NET_CFG);
				m_BitSet.clear(ASSOCIATED_COMPONENTS);
				m_BitSet.set(PLACE_IN_SERVICE_MODE);
				m_BitSet.clear(INSERVICE_SELECTED);
				m_BitSet.clear(ENABLE_DATA_TRANSFER);
				m_BitSet.clear(MENU_CTL_CONFIGURE);
				m_BitSet.clear(LOCATE_CONTROLLER);
				m_BitSet.clear(CACHE_MEMORY_DIAGNOSTIC);
				m_BitSet.clear(CACHE_BACKUP_DEVICE_DIAGNOSTIC);
				m_BitSet.clear(HOST_INTERFACE_CARD_DIAGNOSTIC);
				m_BitSet.clear(BASE_CONTROLLER_DIAGNOSTIC);	
				m_BitSet.clear(COPPER_CABLE_DIAGNOSTICS);
				m_BitSet.clear(REMOTE_LOGIN);
			}
			else
			{
				// Every status other than removed or failed takes this branch, including service
				// mode and unknown; the locate bit set here is replaced below by the tray's locate
				// support.
				m_BitSet.set(LOCATE_CONTROLLER);
				m_BitSet.set(MENU_CTL_CHANGE);
				m_BitSet.set(MENU_CTL_CONFIGURE);
				m_BitSet.set(ASSOCIATED_COMPONENTS);
				m_BitSet.set(CTL_CHANGE_NET_CFG);
				m_BitSet.set(REMOTE_LOGIN);
				
				// Cable diagnostics need iSCSI on the array and, on this controller, an iSCSI
				// interface that passes the support check; the loop stops at the first match. For
				// example, interfaces [FC, supported iSCSI] set the bit at the second entry.
				m_BitSet.clear(COPPER_CABLE_DIAGNOSTICS);
				/* Only iSCSI host interfaces that support cable diagnostics turn on the flag */
				if (m_StorageArrayFacade.getStorageArrayInfo().hasISCSIHostIoInterfaces())
				{
					IOInterfaceTypeData[] hostInterfaceTypes = controllerInfo.getHostInterfaces();
					for(int i = 0;i < hostInterfaceTypes.length; i++)
					{
						IOInterfaceTypeData ioInterface = hostInterfaceTypes[i];
						
						if(ioInterface.getInterfaceType().getValue() == IOInterfaceType.IO_IF_ISCSI &&
						   SamUtilities.isCableDiagnosticSupported(ioInterface))
						{
							m_BitSet.set(COPPER_CABLE_DIAGNOSTICS);
							break;
						}
					}
				}
				
				// Changing the loop ID follows whether the array has any FC host interface, not
				// this controller's own interfaces.
				m_BitSet.clear(CHANGE_LOOP_ID);
				if (m_StorageArrayFacade.getStorageArrayInfo().hasFCHostIoInterfaces())
				{
					m_BitSet.set(CHANGE_LOOP_ID);
				}
				
				if (trayInfo.supportsLocateFunction() == true)
				{
					m_BitSet.set(LOCATE_CONTROLLER);
				}
				else
				{
					m_BitSet.clear(LOCATE_CONTROLLER);
				}
				
				if (controllerInfo.getStatus().getValue() == ControllerStatus.CONT_STAT_OPTIMAL)
				{	
					ControllerInfo alternateController = null;
					try
					{
						// A failed lookup is only traced; alternateController stays null, and the
						// controller is then handled as if it had no alternate.
						alternateController = m_StorageArrayFacade.getAlternateController(controllerInfo);
					}
					catch (ManagementOperationFailedException e)
					{
						Trace.println(79, "Could not find the alternate controller: " + e.getMessage());
					}
					if (alternateController != null)
					{
						// only allow 'place' menu if alt controller is optimal
						if (alternateController.getStatus().getValue() != ControllerStatus.CONT_STAT_OPTIMAL)
						{
							// With a non-optimal alternate the whole Place menu is disabled, and
							// the online, offline and service-mode bits are left untouched.
							m_BitSet.clear(MENU_CTL_PLACE);
						}
						else
						{
							// Online shows as current and is disabled, while Offline and Service
							// Mode are offered.
							m_BitSet.clear(ONLINE_CTL);
							m_BitSet.set(ONLINE_SELECTED);
							m_BitSet.set(OFFLINE_CTL);
							m_BitSet.clear(OFFLINE_SELECTED);
							m_BitSet.set(PLACE_IN_SERVICE_MODE);
							m_BitSet.clear(INSERVICE_SELECTED);
						}
					}
					else
					{
						// no alternate controller: allow access to the 'place' menu
						m_BitSet.clear(ONLINE_CTL);
						m_BitSet.set(ONLINE_SELECTED);
						m_BitSet.set(OFFLINE_CTL);
						m_BitSet.clear(OFFLINE_SELECTED);
						m_BitSet.set(PLACE_IN_SERVICE_MODE);
						m_BitSet.clear(INSERVICE_SELECTED);
					}
					
					// An optimal controller gets run diagnostic and discrete lines; the component
					// diagnostics are set only in the service-mode branch.
					m_BitSet.set(CTL_RUN_DIAGNOSTIC);			
					m_BitSet.set(CONFIGURATION_DATABASE_VALIDATION);
					m_BitSet.set(MENU_CTL_STATE);
					m_BitSet.set(RUN_DISCRETE_LINES_TEST);
					m_BitSet.clear(ENABLE_DATA_TRANSFER);
					
					m_BitSet.clear(CACHE_MEMORY_DIAGNOSTIC);
					m_BitSet.clear(CACHE_BACKUP_DEVICE_DIAGNOSTIC);
					m_BitSet.clear(HOST_INTERFACE_CARD_DIAGNOSTIC);
					m_BitSet.clear(BASE_CONTROLLER_DIAGNOSTIC);
				}
				
				else if (controllerInfo.getStatus().getValue() == ControllerStatus.CONT_STAT_SERVICE_MODE)
				{
					// In service mode, Service Mode shows as current and cannot be chosen again,
					// while Online and Offline are offered.
					m_BitSet.set(INSERVICE_SELECTED);
					m_BitSet.clear(OFFLINE_SELECTED);
					m_BitSet.set(CONFIGURATION_DATABASE_VALIDATION);
					m_BitSet.clear(CTL_RUN_DIAGNOSTIC);
					m_BitSet.clear(RUN_DISCRETE_LINES_TEST);
					m_BitSet.set(ONLINE_CTL);
					m_BitSet.clear(ONLINE_SELECTED);
					m_BitSet.set(OFFLINE_CTL);
					m_BitSet.clear(PLACE_IN_SERVICE_MODE);
					m_BitSet.clear(MENU_CTL_STATE);
					m_BitSet.clear(ENABLE_DATA_TRANSFER);
					// diagnostics are only offered for components that are present
					CacheMemoryDimmInfo[] cacheMemoryDimms = m_StorageArrayFacade.getStorageArrayInfo().getCacheMemoryDimmsForParent(controllerInfo);
					// Each component diagnostic needs a non-null, non-empty list; cache memory and
					// backup devices are fetched for this controller, but host boards for the
					// whole array.
					if (cacheMemoryDimms != null && cacheMemoryDimms.length != 0)
						m_BitSet.set(CACHE_MEMORY_DIAGNOSTIC);
					CacheBackupDeviceInfo[] cacheBackupDevices = m_StorageArrayFacade.getStorageArrayInfo().getCacheBackupDevicesForController(controllerInfo);
					if (cacheBackupDevices != null && cacheBackupDevices.length != 0)
						m_BitSet.set(CACHE_BACKUP_DEVICE_DIAGNOSTIC);
					HostBoard[] hostBoards = m_StorageArrayFacade.getStorageArrayInfo().getHostBoards();
					if (hostBoards != null && hostBoards.length != 0)
						m_BitSet.set(HOST_INTERFACE_CARD_DIAGNOSTIC);
					m_BitSet.set(BASE_CONTROLLER_DIAGNOSTIC);
				}
			}
			
			// Being active sets run diagnostic and discrete lines whatever the status, overriding
			// the clears made in the failed and service-mode branches.
			if (controllerInfo.getActive() == true)
			{		
				m_BitSet.set(CTL_RUN_DIAGNOSTIC);
				m_BitSet.set(RUN_DISCRETE_LINES_TEST);
			}
			
			// This runs after the active step so its clears win: a quiesced controller gets Enable
			// Data Transfer and configuration validation, loses every Place item and every
			// diagnostic, and has INSERVICE_SELECTED marked.
			if (controllerInfo.getQuiesced() == true)
			{
				m_BitSet.clear(CTL_RUN_DIAGNOSTIC);
				m_BitSet.set(CONFIGURATION_DATABASE_VALIDATION);
				m_BitSet.clear(RUN_DISCRETE_LINES_TEST);
				m_BitSet.clear(PLACE_IN_SERVICE_MODE);
				m_BitSet.set(ENABLE_DATA_TRANSFER);
				m_BitSet.clear(OFFLINE_CTL);
				m_BitSet.clear(OFFLINE_SELECTED);
				
				// Diagnostics and 'place' items disabled if quiesced
				//
				m_BitSet.clear(ONLINE_CTL);
				m_BitSet.clear(ONLINE_SELECTED);
				m_BitSet.clear(CACHE_MEMORY_DIAGNOSTIC);
				m_BitSet.clear(CACHE_BACKUP_DEVICE_DIAGNOSTIC);
				m_BitSet.clear(HOST_INTERFACE_CARD_DIAGNOSTIC);
				m_BitSet.clear(BASE_CONTROLLER_DIAGNOSTIC);
				m_BitSet.clear(COPPER_CABLE_DIAGNOSTICS);
				set(INSERVICE_SELECTED, true);
			}
			
			// discrete lines test only for tray types 9 and 15
			if ((trayInfo.getType().getValue() != TrayType.TRAY_TYPE_SYM1500) &&
				(trayInfo.getType().getValue() != TrayType.TRAY_TYPE_XBB2))
			{
				// This is the last step, so it overrides the active rule; an active controller in
				// any other tray type still ends with the discrete lines test disabled.
				m_BitSet.clear(RUN_DISCRETE_LINES_TEST);
			}
		}
		catch (IndexOutOfBoundsException e)
		{
			// The bits set before the failing index remain, and the method still returns m_BitSet
			// below.
			Trace.println(81, "ControllerEnableDisableLogic: illegal bit position " + e);		
		}
	
		return m_BitSet;
	}
}
