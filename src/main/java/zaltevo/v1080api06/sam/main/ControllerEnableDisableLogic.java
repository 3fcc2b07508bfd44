/*
 * Computes which controller menu actions are enabled for a selected storage controller, as bits in
 * the base class's bit set indexed by the int constants below. getBitSet first resets the bits and
 * sets the firmware download and clock bits, which need no selection, plus the activate and clear
 * firmware pair from the array's staged area. When the key is a ControllerInfo, it then applies
 * rules in a fixed order: controller status, host interface types, tray locate support, the active
 * and quiesced flags, and finally the tray type. Each later step can override an earlier one. The
 * facade given to the constructor supplies the array, tray, alternate controller and component
 * data that these rules read.
 */
package zaltevo.v1080api06.sam.main;

import zaltevo.shared.AbstractEnableDisableLogic;
import zaltevo.trace.Trace;
import zaltevo.v1080api06.sam.jal.CacheBackupDeviceInfo;
import zaltevo.v1080api06.sam.jal.CacheMemoryDimmInfo;
import zaltevo.v1080api06.sam.jal.ControllerInfo;
import zaltevo.v1080api06.sam.jal.StorageArrayFacade;
import zaltevo.v1080api06.sam.jal.TrayInfo;
import zaltevo.v1080api06.sam.util.SamUtilities;
import zaltevo.v1080api06.symbol.ControllerStatus;
import zaltevo.v1080api06.symbol.HostBoard;
import zaltevo.v1080api06.symbol.IOInterfaceTypeData;

import java.util.BitSet;

public class ControllerEnableDisableLogic extends AbstractEnableDisableLogic
{
	/* Controller menu */
	public static final int MENU_CTL_PLACE = 0;
	/**
	 * Each constant is a bit index, so two constants with the same value would make one menu
	 * item's state overwrite another's.
	 */
	public static final int ONLINE_CTL = 1;
	public static final int OFFLINE_CTL = 2;
	public static final int MENU_CTL_STATE = 3;
	public static final int PLACE_IN_SERVICE_MODE = 4;
	public static final int ENABLE_DATA_TRANSFER = 5;

	public static final int MENU_CTL_CHANGE = 6;
	public static final int CHANGE_LOOP_ID = 7;
	public static final int CTL_CHANGE_NET_CFG = 8;

	public static final int CTL_RUN_DIAGNOSTIC = 9;
	public static final int ASSOCIATED_COMPONENTS = 11;
	public static final int DOWNLOAD_FIRMWARE = 12;
	public static final int DOWNLOAD_NVSRAM = 13;
	public static final int ACTIVATE_FIRMWARE = 14;
	public static final int CLEAR_FIRMWARE = 15;
	public static final int RESET_CONTROLLER = 16;

	public static final int ONLINE_SELECTED = 17;
	public static final int OFFLINE_SELECTED = 18;
	public static final int INSERVICE_SELECTED = 19;
	public static final int SET_CONTROLLER_CLOCKS = 20;
	public static final int RUN_DISCRETE_LINES_TEST = 21;

	public static final int LOCATE_CONTROLLER = 22;
	/* Controller Configure menu */
	public static final int MENU_CTL_CONFIGURE = 23;
	/* Controller diagnostic menu */
	public static final int CACHE_MEMORY_DIAGNOSTIC = 24;
	public static final int CACHE_BACKUP_DEVICE_DIAGNOSTIC = 25;
	public static final int HOST_INTERFACE_CARD_DIAGNOSTIC = 26;
	public static final int BASE_CONTROLLER_DIAGNOSTIC = 27;

	public static final int CONFIGURATION_DATABASE_VALIDATION = 28;
	public static final int COPPER_CABLE_DIAGNOSTICS = 29;


	public static final String SUPPORTED_CONTROLLER_BOARD_ID = "7091";
	/**
	 * Constructor that takes the storage array facade the menu operates on.
	 */
	public ControllerEnableDisableLogic(StorageArrayFacade key)
	{
		// The facade is queried anew on every getBitSet call, so the result reflects whatever
		// array state it reports at that moment.
		m_StorageArrayFacade = key;
	}

	/**
	 * Takes an object, and enables the corresponding menu items.
	 * 
	 * @param key
	 *            - must be an "object" which can be interpreted by the logic.
	 */
	public BitSet getBitSet(Object key)
	{
		ControllerInfo selCtlr = null;

		// The tray holding the selected controller
		TrayInfo tray = null;
		// The status for the item
		ControllerStatus status = null;

		/* initialize every bit */
		clear();

		set(DOWNLOAD_FIRMWARE, true);
		set(DOWNLOAD_NVSRAM, true);
		
		set(SET_CONTROLLER_CLOCKS, true);

		// Activating and clearing staged firmware are offered only while the array reports a valid
		// staged area, whether or not a controller is selected.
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

		// Any other key, including null, skips every controller rule and returns the set with only
		// the firmware and clock bits decided.
		if (key instanceof ControllerInfo)
		{
			selCtlr = (ControllerInfo) key;
			status = selCtlr.getStatus();
			tray = m_StorageArrayFacade.getStorageArrayInfo().getTrayInfoFor(
					selCtlr.getPhysicalLocation().getTrayRef());
			// Reset is offered only for an active, unquiesced controller whose status value is
			// none of 0, 2, 3 or 5. For example, status 1, active and not quiesced sets
			// RESET_CONTROLLER, but the same controller quiesced does not.
			if (((status.getValue() != 2)
					&& (status.getValue() != 3)
					&& (status.getValue() != 5)
					&& (status.getValue() != 0)) && selCtlr.getActive())
			{
				if (!selCtlr.getQuiesced())
				{
					set(RESET_CONTROLLER, true);
				}
			}

			// An IndexOutOfBoundsException here aborts the remaining rules and is traced, and the
			// partly built set is still returned.
			try
			{
				/* first set the place menu, then clear bits later */
				m_BitSet.set(MENU_CTL_PLACE);

				// Status value 3 only clears LOCATE_CONTROLLER and skips every other status rule,
				// so the place menu stays set.
				if (selCtlr.getStatus().getValue() == 3)
					m_BitSet.clear(LOCATE_CONTROLLER);
				else if (selCtlr.getStatus().getValue() == 2)
				{
					// Status value 2 turns off almost the whole menu but keeps ONLINE_CTL,
					// OFFLINE_SELECTED and PLACE_IN_SERVICE_MODE on; the active check further down
					// can still turn diagnostics back on.
					m_BitSet.clear(CTL_RUN_DIAGNOSTIC);
					m_BitSet.clear(CONFIGURATION_DATABASE_VALIDATION);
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
					m_BitSet.clear(COPPER_CABLE_DIAGNOSTICS);
				}
				else
				{
					// For every other status, the change, configure, associated-components and
					// network items are on, while cable diagnostics and loop id start cleared and
					// are switched on only by the checks that follow.
					m_BitSet.set(LOCATE_CONTROLLER);
					m_BitSet.set(MENU_CTL_CHANGE);
					m_BitSet.set(MENU_CTL_CONFIGURE);
					m_BitSet.set(ASSOCIATED_COMPONENTS);
					m_BitSet.set(CTL_CHANGE_NET_CFG);
					m_BitSet.clear(COPPER_CABLE_DIAGNOSTICS);
					if (m_StorageArrayFacade.getStorageArrayInfo().hasISCSIHostIoInterfaces())
					{
						// Enable cable diagnostics if an iSCSI host interface supports them
						IOInterfaceTypeData[] hostCard = selCtlr.getHostInterfaces();
						// The scan stops at the first host interface whose type value is 5 and
						// which SamUtilities reports as supporting cable diagnostics; one match is
						// enough.
						for (int i = 0; i < hostCard.length; i++)
						{
							IOInterfaceTypeData hostTypeData = hostCard[i];
							if (hostTypeData.getInterfaceType().getValue() == 5
									&& SamUtilities.isCableDiagnosticSupported(hostTypeData))
							{
								m_BitSet.set(COPPER_CABLE_DIAGNOSTICS);
								break;
							}
						}
					}
					// The loop id can only be changed with FC host interfaces
					m_BitSet.clear(CHANGE_LOOP_ID);
					// Loop id depends on whether the array as a whole has FC host interfaces, not
					// on the selected controller's own interfaces.
					if (m_StorageArrayFacade.getStorageArrayInfo().hasFCHostIoInterfaces())
					{
						m_BitSet.set(CHANGE_LOOP_ID);
					}
					// This overrides the LOCATE_CONTROLLER set a few lines above, so tray support
					// alone decides it.
					if (tray.supportsLocateFunction())
					{
						m_BitSet.set(LOCATE_CONTROLLER);
					}
					else
					{
						m_BitSet.clear(LOCATE_CONTROLLER);
					}
					if (selCtlr.getStatus().getValue() == 1)
					{
						ControllerInfo alternateCtlr = m_StorageArrayFacade.getAlternateController(selCtlr);
						// With no alternate controller, or one whose status value is also 1, the
						// online, offline and service choices are offered; otherwise
						// MENU_CTL_PLACE, set at the start of the try block, is cleared.
						if ((alternateCtlr == null) || (alternateCtlr.getStatus().getValue() == 1))
						{
							m_BitSet.clear(ONLINE_CTL);
							m_BitSet.set(ONLINE_SELECTED);
							m_BitSet.set(OFFLINE_CTL);
							m_BitSet.clear(OFFLINE_SELECTED);
							m_BitSet.set(PLACE_IN_SERVICE_MODE);
							m_BitSet.clear(INSERVICE_SELECTED);
						}
						else
						{
							m_BitSet.clear(MENU_CTL_PLACE);
						}
						// These apply in both alternate-controller cases; the four component
						// diagnostics stay off for status 1.
						m_BitSet.set(CTL_RUN_DIAGNOSTIC);
						m_BitSet.set(CONFIGURATION_DATABASE_VALIDATION);
						m_BitSet.set(MENU_CTL_STATE);
						m_BitSet.clear(ENABLE_DATA_TRANSFER);
						m_BitSet.set(RUN_DISCRETE_LINES_TEST);
						m_BitSet.clear(CACHE_MEMORY_DIAGNOSTIC);
						m_BitSet.clear(CACHE_BACKUP_DEVICE_DIAGNOSTIC);
						m_BitSet.clear(HOST_INTERFACE_CARD_DIAGNOSTIC);
						m_BitSet.clear(BASE_CONTROLLER_DIAGNOSTIC);
					}
					else if (selCtlr.getStatus().getValue() == 5)
					{
						// Status value 5 offers configuration validation and the base diagnostic.
						// Each component diagnostic is offered only when a matching part exists:
						// cache DIMMs and backup devices for this controller, host boards for the
						// whole array. A null or empty array leaves that bit clear.
						m_BitSet.clear(PLACE_IN_SERVICE_MODE);
						m_BitSet.set(INSERVICE_SELECTED);
						m_BitSet.clear(CTL_RUN_DIAGNOSTIC);
						m_BitSet.set(CONFIGURATION_DATABASE_VALIDATION);
						m_BitSet.clear(RUN_DISCRETE_LINES_TEST);
						m_BitSet.set(ONLINE_CTL);
						m_BitSet.clear(ONLINE_SELECTED);
						m_BitSet.clear(OFFLINE_SELECTED);
						m_BitSet.set(OFFLINE_CTL);
						m_BitSet.clear(MENU_CTL_STATE);
						m_BitSet.clear(ENABLE_DATA_TRANSFER);
						CacheMemoryDimmInfo[] dimms = m_StorageArrayFacade.getStorageArrayInfo()
								.getCacheMemoryDimmsForParent(selCtlr);
						if ((dimms != null) && (dimms.length != 0))
						{
							m_BitSet.set(CACHE_MEMORY_DIAGNOSTIC);
						}

						CacheBackupDeviceInfo[] ctlrCacheBackups = m_StorageArrayFacade.getStorageArrayInfo()
								.getCacheBackupDevicesForController(selCtlr);
						if ((ctlrCacheBackups != null) && (ctlrCacheBackups.length != 0))
						{
							m_BitSet.set(CACHE_BACKUP_DEVICE_DIAGNOSTIC);
						}

						HostBoard[] addOnInfo = m_StorageArrayFacade.getStorageArrayInfo().getHostBoards();
						if ((addOnInfo != null) && (addOnInfo.length != 0))
						{
							m_BitSet.set(HOST_INTERFACE_CARD_DIAGNOSTIC);
						}

						m_BitSet.set(BASE_CONTROLLER_DIAGNOSTIC);
					}
				}
				// This runs after all status rules, so an active controller gets diagnostics and
				// the discrete lines test even when status 2 or 5 cleared them.
				if (selCtlr.getActive())
				{
					m_BitSet.set(CTL_RUN_DIAGNOSTIC);
					m_BitSet.set(RUN_DISCRETE_LINES_TEST);
				}
				// Quiesced wins over active. For example, an active, quiesced controller has
				// CTL_RUN_DIAGNOSTIC set at the active step and cleared again here, and ends with
				// ENABLE_DATA_TRANSFER and INSERVICE_SELECTED on.
				if (selCtlr.getQuiesced())
				{
					m_BitSet.clear(CTL_RUN_DIAGNOSTIC);
					m_BitSet.set(CONFIGURATION_DATABASE_VALIDATION);
					m_BitSet.clear(RUN_DISCRETE_LINES_TEST);
					m_BitSet.clear(PLACE_IN_SERVICE_MODE);
					m_BitSet.set(ENABLE_DATA_TRANSFER);
					m_BitSet.clear(OFFLINE_CTL);
					m_BitSet.clear(OFFLINE_SELECTED);
					m_BitSet.clear(ONLINE_CTL);
					m_BitSet.clear(ONLINE_SELECTED);
					m_BitSet.clear(CACHE_MEMORY_DIAGNOSTIC);
					m_BitSet.clear(CACHE_BACKUP_DEVICE_DIAGNOSTIC);
					m_BitSet.clear(HOST_INTERFACE_CARD_DIAGNOSTIC);
					m_BitSet.clear(BASE_CONTROLLER_DIAGNOSTIC);
					m_BitSet.clear(COPPER_CABLE_DIAGNOSTICS);
					set(INSERVICE_SELECTED, true);
				}
				// As the last step, this overrides both the status and active rules: the discrete
				// lines test survives only on trays whose type value is 9 or 15.
				if ((tray.getType().getValue() != 9)
						&& (tray.getType().getValue() != 15))
				{
					m_BitSet.clear(RUN_DISCRETE_LINES_TEST);
				}
			}
			catch (IndexOutOfBoundsException ie)
			{
				// The trace message includes the exception text so the failing bit position can be
				// seen.
				Trace.println(81, "ControllerEnableDisableLogic: illegal bit position " + ie);
			}

		}
		return m_BitSet;
	}

	private StorageArrayFacade m_StorageArrayFacade = null;
}
