/*
 * Works out which controller menu actions are enabled, as a bit set indexed by the constants
 * below. getBitSet first resets the inherited bit set and sets the firmware, NVSRAM and clock
 * bits. It then sets activate and clear firmware from the array's staged-area flag. Only for a
 * ControllerInfo target does it apply rules chosen by the status value (1, 2, 3 or 5), then
 * overrides for active, quiesced and tray type. Each later step can undo an earlier one, so the
 * order of these blocks decides the final bits.
 */
package zaltevo.v1070api16.sam.main;

import zaltevo.shared.AbstractEnableDisableLogic;
import zaltevo.trace.Trace;
import zaltevo.v1070api16.sam.jal.CacheBackupDeviceInfo;
import zaltevo.v1070api16.sam.jal.CacheMemoryDimmInfo;
import zaltevo.v1070api16.sam.jal.ControllerInfo;
import zaltevo.v1070api16.sam.jal.StorageArrayFacade;
import zaltevo.v1070api16.sam.jal.TrayInfo;
import zaltevo.v1070api16.symbol.ControllerStatus;
import zaltevo.v1070api16.symbol.HostBoard;
import zaltevo.v1070api16.symbol.IOInterfaceType;
import zaltevo.v1070api16.symbol.IOInterfaceTypeData;

import java.util.BitSet;

/**
 * Controller EnableDisable Logic
 */
public class ControllerEnableDisableLogic extends AbstractEnableDisableLogic
{
	//bit positions
	public final static int MENU_CTL_PLACE = 0;
	/**
	 * Each constant is a bit index into the set that getBitSet returns, so two actions must never
	 * share a value.
	 */
	public final static int ONLINE_CTL = 1;
	public final static int OFFLINE_CTL = 2;
	public final static int MENU_CTL_STATE = 3;
	public final static int PLACE_IN_SERVICE_MODE = 4;
	public final static int ENABLE_DATA_TRANSFER = 5;
	public final static int MENU_CTL_CHANGE = 6;
	public final static int CHANGE_LOOP_ID = 7;
	public final static int CTL_CHANGE_NET_CFG = 8;
	public final static int CTL_RUN_DIAGNOSTIC = 9;
	public final static int ASSOCIATED_COMPONENTS = 11;
	public final static int DOWNLOAD_FIRMWARE = 12;
	public final static int DOWNLOAD_NVSRAM = 13;
	public final static int ACTIVATE_FIRMWARE = 14;
	public final static int CLEAR_FIRMWARE = 15;
	public final static int RESET_CONTROLLER = 16;	
	public final static int ONLINE_SELECTED = 17;	
	public final static int OFFLINE_SELECTED = 18;	
	public final static int INSERVICE_SELECTED = 19;
	public final static int SET_CONTROLLER_CLOCKS = 20;
	public final static int RUN_DISCRETE_LINES_TEST = 21; //needed for discrete lines test
	public final static int LOCATE_CONTROLLER = 22;
	public final static int MENU_CTL_CONFIGURE = 23;
	public final static int CACHE_MEMORY_DIAGNOSTIC = 24;
	public final static int CACHE_BACKUP_DEVICE_DIAGNOSTIC = 25;	
	public final static int HOST_INTERFACE_CARD_DIAGNOSTIC = 26;	
	public final static int BASE_CONTROLLER_DIAGNOSTIC = 27;	
	
	//controller card id needed to test a specific controller
	public final static String SUPPORTED_CONTROLLER_BOARD_ID = "7091";

	/**
	 * The facade supplies all array-wide data read here: staged firmware area, trays, the
	 * alternate controller, cache DIMMs, backup devices and host boards.
	 */
	private StorageArrayFacade m_StorageArrayFacade;
	
	/**
	 * Creates a logic mapping for controller menu bitsets.
    */
	public ControllerEnableDisableLogic(StorageArrayFacade storageArrayFacade)
	{
		super();
		m_StorageArrayFacade = storageArrayFacade;
	}

	/**
	 * Any target that is not a ControllerInfo gets only the firmware, NVSRAM, clock and
	 * staged-area bits.
	 */
	public BitSet getBitSet(Object targetObject)
	{
		ControllerInfo controllerInfo = null;
		TrayInfo trayInfo = null;
		ControllerStatus statusObject = null;
		HostBoard[] hostBoards = null;
		IOInterfaceTypeData[] interfaces = null;
		// Resetting first keeps bits from the previous target from carrying over into this result.
		clear();
		set(DOWNLOAD_FIRMWARE, true);
		set(DOWNLOAD_NVSRAM, true);
		set(SET_CONTROLLER_CLOCKS, true);
		// This depends only on the array, not on the target, so it runs before the type check.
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

		if (targetObject instanceof ControllerInfo)
		{
			controllerInfo = (ControllerInfo)targetObject;
			
			statusObject = controllerInfo.getStatus();

			// don't enable reset controller for status values 2, 3, 5 and 0,
			// or when the controller is inactive or quiesced
			trayInfo = m_StorageArrayFacade.getStorageArrayInfo().getTrayInfoFor(controllerInfo.getPhysicalLocation().getTrayRef());
			// Reset needs all three conditions. For example, status 1, active and not quiesced
			// sets RESET_CONTROLLER, while status 1 but quiesced leaves it unset. No later step
			// clears this bit.
			if(	statusObject.getValue() != 2 &&
				statusObject.getValue() != 3 &&
				statusObject.getValue() != 5 &&
				statusObject.getValue() != 0 &&
				controllerInfo.getActive() == true &&
				controllerInfo.getQuiesced() == false)
			{
				set(RESET_CONTROLLER, true);
			}
			
			try
			{
			// The place menu starts enabled; only the status 1 branch can clear it again.
			m_BitSet.set(0);
				
			// Status 3 only clears locate; other status values not handled here (such as 0 or 4)
			// skip straight to the active and quiesced overrides.
			if( ((ControllerInfo)targetObject).getStatus().getValue() == 3 )
			{
				m_BitSet.clear(LOCATE_CONTROLLER);
			}
			else if( ((ControllerInfo)targetObject).getStatus().getValue() == 1 )
			{
				// Disable the place menu if the alternate controller exists and is in a different status
				ControllerInfo altController = m_StorageArrayFacade.getAlternateController(controllerInfo);
				// When the alternate is in another status, only the place menu is cleared and the
				// online, offline and in-service bits are left as they are.
				if (altController != null && altController.getStatus().getValue() != 1)
				{
					m_BitSet.clear(MENU_CTL_PLACE);
				}
				else
				{
					// Shows the controller as online: the online action is off and marked
					// selected, while offline and service mode are offered.
					m_BitSet.clear(ONLINE_CTL);
					m_BitSet.set(ONLINE_SELECTED);
					m_BitSet.set(OFFLINE_CTL);
					m_BitSet.clear(OFFLINE_SELECTED);
					m_BitSet.set(PLACE_IN_SERVICE_MODE);
					m_BitSet.clear(INSERVICE_SELECTED);
				}
				m_BitSet.set(MENU_CTL_CHANGE);
				m_BitSet.set(MENU_CTL_CONFIGURE);
				interfaces = controllerInfo.getHostInterfaces();
				// With null or empty interfaces, CHANGE_LOOP_ID is not touched in this branch.
				if( interfaces != null && interfaces.length > 0 )
				{
					// The first (0 index) interface resides on this controller
					final IOInterfaceType interfaceType = interfaces[0].getInterfaceType();
					// If there are any FC interfaces on this controller, always
					// enable Change Loop ID (it applies to DAS and SAN)
					if( m_StorageArrayFacade.getStorageArrayInfo().hasFCHostIoInterfaces() == true )
					{
						m_BitSet.set(CHANGE_LOOP_ID);
					}
					// Otherwise disable the menu for interface type 1
					else if (interfaceType.getValue() == 1)
					{
						m_BitSet.clear(CHANGE_LOOP_ID);
					}
				}
				m_BitSet.set(CTL_CHANGE_NET_CFG);
				m_BitSet.set(CTL_RUN_DIAGNOSTIC);
				m_BitSet.set(MENU_CTL_STATE);
				m_BitSet.clear(ENABLE_DATA_TRANSFER);		
				m_BitSet.set(ASSOCIATED_COMPONENTS);	
				m_BitSet.set(RUN_DISCRETE_LINES_TEST);

				// The four component diagnostics can only be turned on in the status 5 branch;
				// here they are forced off.
				m_BitSet.clear(CACHE_MEMORY_DIAGNOSTIC);
				m_BitSet.clear(CACHE_BACKUP_DEVICE_DIAGNOSTIC);
				m_BitSet.clear(HOST_INTERFACE_CARD_DIAGNOSTIC);
				m_BitSet.clear(BASE_CONTROLLER_DIAGNOSTIC);
								
				// trayInfo is dereferenced here and again at the end, so the tray lookup must find
				// a tray for the controller.
				if( trayInfo.supportsLocateFunction() == true)
				{
					m_BitSet.set(LOCATE_CONTROLLER);
				}
				else
				{
					m_BitSet.clear(LOCATE_CONTROLLER);
				}
					
			}
			else if( ((ControllerInfo)targetObject).getStatus().getValue() == 2 )
			{
				// Mirror of the online case: online is offered, offline is marked selected, and
				// most configuration menus are cleared.
				m_BitSet.clear(CTL_RUN_DIAGNOSTIC);
				m_BitSet.clear(RUN_DISCRETE_LINES_TEST);
				m_BitSet.set(ONLINE_CTL);
				m_BitSet.clear(ONLINE_SELECTED);				
				m_BitSet.clear(OFFLINE_CTL);
				m_BitSet.set(OFFLINE_SELECTED);
				m_BitSet.clear(MENU_CTL_STATE);
				m_BitSet.clear(CHANGE_LOOP_ID);
				m_BitSet.clear(CTL_CHANGE_NET_CFG);
				m_BitSet.clear(ASSOCIATED_COMPONENTS);
				m_BitSet.set(PLACE_IN_SERVICE_MODE);
				m_BitSet.clear(INSERVICE_SELECTED);	
				m_BitSet.clear(ENABLE_DATA_TRANSFER);					
				m_BitSet.clear(MENU_CTL_CHANGE);
				m_BitSet.clear(MENU_CTL_CONFIGURE);					
											
				m_BitSet.clear(LOCATE_CONTROLLER);
				m_BitSet.clear(CACHE_MEMORY_DIAGNOSTIC);
				m_BitSet.clear(CACHE_BACKUP_DEVICE_DIAGNOSTIC);								
				m_BitSet.clear(HOST_INTERFACE_CARD_DIAGNOSTIC);
				m_BitSet.clear(BASE_CONTROLLER_DIAGNOSTIC);
			}
			else if( ((ControllerInfo)targetObject).getStatus().getValue() == 5 )
			{
				// In-service is marked selected while both online and offline are offered.
				m_BitSet.clear(PLACE_IN_SERVICE_MODE);
				m_BitSet.set(INSERVICE_SELECTED);
				m_BitSet.clear(CTL_RUN_DIAGNOSTIC);
				m_BitSet.clear(RUN_DISCRETE_LINES_TEST);				
				
				m_BitSet.set(ONLINE_CTL);
				m_BitSet.clear(ONLINE_SELECTED);
				m_BitSet.clear(OFFLINE_SELECTED);				
				m_BitSet.set(OFFLINE_CTL);
				m_BitSet.clear(MENU_CTL_STATE);
				m_BitSet.clear(CHANGE_LOOP_ID);
				m_BitSet.clear(CTL_CHANGE_NET_CFG);
				m_BitSet.clear(ASSOCIATED_COMPONENTS);
				m_BitSet.clear(ENABLE_DATA_TRANSFER);				
				m_BitSet.clear(MENU_CTL_CHANGE);
				m_BitSet.clear(MENU_CTL_CONFIGURE);					

				m_BitSet.clear(LOCATE_CONTROLLER);

				// Each diagnostic is enabled only if matching hardware is reported. For example,
				// two DIMMs set CACHE_MEMORY_DIAGNOSTIC, while a null or zero-length array leaves
				// it off.
				CacheMemoryDimmInfo cmDimmInfo[] = m_StorageArrayFacade.getStorageArrayInfo().getCacheMemoryDimmsForParent(controllerInfo);
				if (cmDimmInfo !=null && cmDimmInfo.length !=0)
				{
					m_BitSet.set(CACHE_MEMORY_DIAGNOSTIC);
				}
				
				CacheBackupDeviceInfo cbDeviceInfo[] = m_StorageArrayFacade.getStorageArrayInfo().getCacheBackupDevicesForController(controllerInfo);
				if (cbDeviceInfo != null && cbDeviceInfo.length != 0)
				{
					m_BitSet.set(CACHE_BACKUP_DEVICE_DIAGNOSTIC);
				}		

				hostBoards = m_StorageArrayFacade.getStorageArrayInfo().getHostBoards();												
					// The host card test needs both host boards and the supported board ID; the
					// base test below needs only the board ID. getBoardID must not return null
					// here.
					if (hostBoards != null &&
						hostBoards.length != 0 &&
						((ControllerInfo)targetObject).getBoardID().equals(SUPPORTED_CONTROLLER_BOARD_ID) == true)
					{
						m_BitSet.set(HOST_INTERFACE_CARD_DIAGNOSTIC);
					}
				
				if (((ControllerInfo)targetObject).getBoardID().equals(SUPPORTED_CONTROLLER_BOARD_ID) == true)
				{
					m_BitSet.set(BASE_CONTROLLER_DIAGNOSTIC);
				}
								
			}
				
			// This runs after the status branch. For example, status 2 clears CTL_RUN_DIAGNOSTIC,
			// but an active controller gets it back here. An inactive one loses loop ID and
			// network config even if status 1 set them.
			if (controllerInfo.getActive() == true)
			{
				m_BitSet.set(CTL_RUN_DIAGNOSTIC);
				m_BitSet.set(RUN_DISCRETE_LINES_TEST);				
			}
			else
			{
				m_BitSet.clear(CHANGE_LOOP_ID);
				m_BitSet.clear(CTL_CHANGE_NET_CFG);
			}

			// Coming after the active check, this clears the diagnostics again for a quiesced
			// controller. It offers data transfer and marks in-service selected, whatever the
			// status branch did.
			if (controllerInfo.getQuiesced() == true)
			{
				m_BitSet.clear(CTL_RUN_DIAGNOSTIC);
				m_BitSet.clear(RUN_DISCRETE_LINES_TEST);				
				
				m_BitSet.clear(PLACE_IN_SERVICE_MODE);

				m_BitSet.set(ENABLE_DATA_TRANSFER);
				
				m_BitSet.clear(OFFLINE_CTL);
				m_BitSet.clear(ONLINE_SELECTED);					
				m_BitSet.clear(ONLINE_CTL);
				m_BitSet.clear(OFFLINE_SELECTED);			
				
				m_BitSet.clear(CACHE_MEMORY_DIAGNOSTIC);
				m_BitSet.clear(CACHE_BACKUP_DEVICE_DIAGNOSTIC);				
				m_BitSet.clear(HOST_INTERFACE_CARD_DIAGNOSTIC);
				m_BitSet.clear(BASE_CONTROLLER_DIAGNOSTIC);				
				
				set(INSERVICE_SELECTED, true);
			}

			// The discrete lines test is only supported on tray types 9 and 15
			if (trayInfo.getType().getValue() != 9 &&
				trayInfo.getType().getValue() != 15)			
			{
				// Runs last, so a tray of another type loses the discrete-lines bit even if the
				// active check set it.
				m_BitSet.clear(RUN_DISCRETE_LINES_TEST);									
			}						
			}
			catch(IndexOutOfBoundsException indexOutOfBounds)
			{
				// Bits already set before the exception are kept and returned; the error is only
				// traced.
				Trace.println(81, 
				"ControllerEnableDisableLogic: illegal bit position " + indexOutOfBounds);
			}
		}
		// Non-controller targets reach here with only the bits from the steps before the type
		// check.
		return m_BitSet;
	}
}
