package zaltevo.v0960api00.sam.main;

import zaltevo.shared.AbstractEnableDisableLogic;
import zaltevo.trace.Trace;
import zaltevo.v0960api00.sam.jal.ControllerInfo;
import zaltevo.v0960api00.sam.jal.ManagementOperationFailedException;
import zaltevo.v0960api00.sam.jal.StorageArrayFacade;
import zaltevo.v0960api00.sam.jal.TrayInfo;
import zaltevo.v0960api00.symbol.ControllerStatus;
import zaltevo.v0960api00.symbol.IOInterfaceType;

import java.util.BitSet;

/**
 * A ControllerEnableDisableLogic instance encapsulates the logic for
 * enabling/disabling controller-related menu items in response to a selection
 * event.
 */
public class ControllerEnableDisableLogic extends AbstractEnableDisableLogic {
    /**
     * Bit positions for controller related menu items.
     */
    public final static int MENU_CTL_PLACE = 0;
    public final static int ONLINE_CTL = 1;
    public final static int OFFLINE_CTL = 2;
    public final static int MENU_CTL_STATE = 3;
    public final static int PLACE_IN_SERVICE_MODE = 4;
    public final static int ENABLE_DATA_TRANSFER = 5;

    public final static int MENU_CTL_CHANGE = 6;
	public final static int CHANGE_LOOP_ID = 7;
	public final static int CTL_CHANGE_NET_CFG = 8;
	public final static int CTL_RUN_DIAGNOSTIC = 9;
	public final static int CTL_PROPERTIES = 10;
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
	public final static int RUN_DISCRETE_LINES_TEST = 21;
	public final static int LOCATE_CONTROLLER = 22;

    private StorageArrayFacade m_StorageArrayFacade;

    /**
     * Creates the enable/disable logic for the given storage array.
     */
    public ControllerEnableDisableLogic(StorageArrayFacade storageArrayFacade) {
		m_StorageArrayFacade = storageArrayFacade;
    }

    /**
     * Enables/disables controller related menu items as appropriate for
     * the selection object.
     * 
     * @param selectionObj Object to enable/disable menu items for.
     * @return BitSet Contains one bit for each menu item.  Bit is on if 
     * the corresponding menu item is to be enabled.  Bit is off if the 
     * corresponding menu item is to be disabled.
     */
    public BitSet getBitSet( Object selectionObj ) {
		ControllerInfo alternateController = null;
		clear();
		/* Enable the Download Firmware, Download NVSRAM and Set Controller Clocks menu items for all cases. */
		set(DOWNLOAD_FIRMWARE, true);
		set(DOWNLOAD_NVSRAM, true);
		set(SET_CONTROLLER_CLOCKS, true);

		if (m_StorageArrayFacade.getStorageArrayInfo().isStagedAreaValid()) {
			set(ACTIVATE_FIRMWARE, true);
			set(CLEAR_FIRMWARE, true);
		} else {
			set(ACTIVATE_FIRMWARE, false);
			set(CLEAR_FIRMWARE, false);
		}

		if ( selectionObj instanceof zaltevo.v0960api00.sam.jal.ControllerInfo ) {
			ControllerInfo selectedController = (zaltevo.v0960api00.sam.jal.ControllerInfo) selectionObj;
			ControllerStatus selectedControllerStatus = selectedController.getStatus();
			TrayInfo affectedTray = m_StorageArrayFacade.getStorageArrayInfo().getTrayInfoFor(
						selectedController.getPhysicalLocation().getTrayRef());

			// Enable the Reset menu item unless the selected controller status is 2, 3 or 5
			if(selectedControllerStatus.getValue() != 2 &&
               selectedControllerStatus.getValue() != 3 &&
               selectedControllerStatus.getValue() != 5) {
                // Enable the Reset menu item only if the controller is active and not quiesced.
                if ((selectedController.getActive() == true) && (selectedController.getQuiesced() == false))
                set(RESET_CONTROLLER, true);
            }

			try {
				/* Properties are enabled by default */
			    m_BitSet.set(CTL_PROPERTIES);
				
				/* For status 3, disable the properties and locate menu items */
				if (selectedController.getStatus().getValue() == 3) {
					m_BitSet.clear(CTL_PROPERTIES);
					m_BitSet.clear(LOCATE_CONTROLLER);
				}
			
				/* If the selected controller status is optimal */
				else if(selectedController.getStatus().getValue() == 1) {
			    	/* Find the alternate controller */
					try {
						alternateController = m_StorageArrayFacade.getAlternateController(selectedController);
					} catch (ManagementOperationFailedException e) {
						Trace.println(79,
							"MainFrame - Unable to retrieve alternate controller");
					}

					/* If the alternate controller is known and its status is not optimal */
					if (alternateController != null
							&& alternateController.getStatus().getValue() != 1) {
						/* Unavailable as this controller is the only optimal controller */
						m_BitSet.clear (MENU_CTL_PLACE);
					} else {
						/* Enable menu item "Place controller" */
						m_BitSet.set(MENU_CTL_PLACE);
						m_BitSet.clear(ONLINE_CTL);
						m_BitSet.set(ONLINE_SELECTED);
						m_BitSet.set(OFFLINE_CTL);
						m_BitSet.clear(OFFLINE_SELECTED);
						m_BitSet.set(PLACE_IN_SERVICE_MODE);
						m_BitSet.clear(INSERVICE_SELECTED);
					}
					
					/* Enable menu item "Change" */
				    m_BitSet.set(MENU_CTL_CHANGE);
			    	/* Change Loop ID menu item status depends on the host interface type of the
						first host interface. */
				    IOInterfaceType ioType = selectedController.getHostInterfaces()[0].getInterfaceType();
				    if (ioType.getValue() == 2)
				       m_BitSet.set(CHANGE_LOOP_ID);
				    else if (ioType.getValue() == 1)
				       m_BitSet.clear(CHANGE_LOOP_ID);
				    /* Enable the Controller Network Configuration menu item */
				    m_BitSet.set(CTL_CHANGE_NET_CFG);
				    /* Set the bit that tells whether the Run Diagnostic menu item is enabled */
					m_BitSet.set(CTL_RUN_DIAGNOSTIC);
					/* Enable the status menu item */
					m_BitSet.set(MENU_CTL_STATE);
					/* Disable the enable data menu item */
					m_BitSet.clear(ENABLE_DATA_TRANSFER);
					/* Always enable an Associated Components menu items. */
					m_BitSet.set(ASSOCIATED_COMPONENTS);
					/* Run discrete lines item always available */
					m_BitSet.set(RUN_DISCRETE_LINES_TEST);
					
					if(affectedTray.supportsLocateFunction()) {
						m_BitSet.set(LOCATE_CONTROLLER);
					} else {
						m_BitSet.clear(LOCATE_CONTROLLER);
					}
	
	
		        /* Set the map bits according to the status chart: for controller status dialog
		           if the status of the controller is "failed" */
				} else if(selectedController.getStatus().getValue() == 2) {
					m_BitSet.clear(CTL_RUN_DIAGNOSTIC);
					/* Always clear the procedure Run Discrete Lines menu item. */
					m_BitSet.clear(RUN_DISCRETE_LINES_TEST);
					/* Enable the place controller online menu item */
					m_BitSet.set(ONLINE_CTL);
					m_BitSet.clear(ONLINE_SELECTED);
					/* Disable all menu items related to the procedure top level menu item except for place controller online */
					m_BitSet.clear(OFFLINE_CTL);
					m_BitSet.set(OFFLINE_SELECTED);
					m_BitSet.clear(MENU_CTL_STATE);
					m_BitSet.clear(CHANGE_LOOP_ID);
					m_BitSet.clear(CTL_CHANGE_NET_CFG);
					m_BitSet.clear(ASSOCIATED_COMPONENTS);
					/* Set the place controller in service mode menu item */
					m_BitSet.set(PLACE_IN_SERVICE_MODE);
					m_BitSet.clear(INSERVICE_SELECTED);
					m_BitSet.clear(ENABLE_DATA_TRANSFER);
					m_BitSet.clear(MENU_CTL_PLACE);
					m_BitSet.clear(MENU_CTL_CHANGE);
					
					m_BitSet.clear(LOCATE_CONTROLLER);

				/* Or the status is "in service" */
				} else if(selectedController.getStatus().getValue() == 5) {
					/* Mark the place in service mode option as selected */
					m_BitSet.clear(PLACE_IN_SERVICE_MODE);
					m_BitSet.set(INSERVICE_SELECTED);

					/* Always clear the Run Diagnostic Menu item. */
					m_BitSet.clear(CTL_RUN_DIAGNOSTIC);
					/* Always clear the procedure Run Discrete Lines menu item. */
					m_BitSet.clear(RUN_DISCRETE_LINES_TEST);
					/* Enable the place controller online menu item */
					m_BitSet.set(ONLINE_CTL);
					m_BitSet.clear(ONLINE_SELECTED);
					/* Enable the place controller offline menu item */
					m_BitSet.set(OFFLINE_CTL);
					m_BitSet.clear(OFFLINE_SELECTED);
					m_BitSet.clear(MENU_CTL_STATE);
					m_BitSet.clear(CHANGE_LOOP_ID);
					m_BitSet.clear(CTL_CHANGE_NET_CFG);
					m_BitSet.clear(ASSOCIATED_COMPONENTS);
					m_BitSet.clear(ENABLE_DATA_TRANSFER);
					m_BitSet.clear(MENU_CTL_PLACE);
	
					m_BitSet.clear(MENU_CTL_CHANGE);
				
					m_BitSet.clear(LOCATE_CONTROLLER);
				}

				/* Based on condition verify if the menu should be disabled */
				if (selectedController.getActive() == true) {
					m_BitSet.set(CTL_RUN_DIAGNOSTIC);
					m_BitSet.set(RUN_DISCRETE_LINES_TEST);
				} else {
					/* Disable the Change Loop ID and Change Net Config menu items */
					m_BitSet.clear(CHANGE_LOOP_ID);
					m_BitSet.clear(CTL_CHANGE_NET_CFG);
				}

				if(selectedController.getQuiesced() == true) {
					m_BitSet.clear(CTL_RUN_DIAGNOSTIC);
					m_BitSet.clear(RUN_DISCRETE_LINES_TEST);
					m_BitSet.clear(PLACE_IN_SERVICE_MODE);
					m_BitSet.set(ENABLE_DATA_TRANSFER);

					/* Disable the online and offline menu items */
					m_BitSet.clear(OFFLINE_CTL);
					m_BitSet.clear(OFFLINE_SELECTED);
					m_BitSet.clear(ONLINE_CTL);
					m_BitSet.clear(ONLINE_SELECTED);

					/* The selected menu item only needs to be
					   enabled in the controller state menu. */
					set(INSERVICE_SELECTED,true);
				}
				// Always enable the Place menu.
				m_BitSet.set(MENU_CTL_PLACE);
				// Run discrete lines is only available for tray type 9.
				if (affectedTray.getType().getValue() != 9)
					m_BitSet.clear (RUN_DISCRETE_LINES_TEST);

			} catch (IndexOutOfBoundsException exception) {
				Trace.println(81,
					"ControllerEnableDisableLogic: illegal bit position " + exception);
			}

		}
		return m_BitSet;
    }
}
