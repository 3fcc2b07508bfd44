/*
 * Computes which controller menu items should be enabled for the current selection and stores the
 * answer as bits in the inherited bit set, one bit per index constant. getBitSet first clears the
 * set and turns on the items that never depend on the selection. It then uses the facade's
 * staged-area flag to decide the firmware activate and clear items. If the selection is a
 * ControllerInfo, the controller's status value picks a group of set and clear calls. The active
 * flag, the quiesced flag and the tray type are applied after that, in that order, so a later step
 * overrides an earlier one for the same bit.
 */
package zaltevo.v0914api00.sam.main;

import zaltevo.shared.AbstractEnableDisableLogic;
import zaltevo.trace.Trace;
import zaltevo.v0914api00.sam.jal.ControllerInfo;
import zaltevo.v0914api00.sam.jal.ManagementOperationFailedException;
import zaltevo.v0914api00.sam.jal.StorageArrayFacade;
import zaltevo.v0914api00.sam.jal.TrayInfo;
import zaltevo.v0914api00.symbol.Controller;
import zaltevo.v0914api00.symbol.ControllerStatus;
import zaltevo.v0914api00.symbol.IOInterfaceType;

import java.util.BitSet;

/**
 * The ControllerEnableDisableLogic class is responsible for encapsulating the
 * business rules for the Controller menus and popup menu.
 */
public class ControllerEnableDisableLogic extends AbstractEnableDisableLogic
{

    //---------------------------------------------------------------
    // Static final integer constants, the indices for the
    // menu items.
    //---------------------------------------------------------------
    public static final int MENU_CTL_PLACE       = 0;
    public static final int ONLINE_CTL           = 1;
    public static final int OFFLINE_CTL          = 2;
    public static final int MENU_CTL_STATE       = 3;
    public static final int PLACE_IN_SERVICE_MODE = 4;
    public static final int ENABLE_DATA_TRANSFER = 5;
    public static final int MENU_CTL_CHANGE      = 6;
    public static final int CHANGE_LOOP_ID       = 7;
    public static final int CTL_CHANGE_NET_CFG   = 8;
    public static final int CTL_RUN_DIAGNOSTIC   = 9;
    public static final int CTL_PROPERTIES       = 10;
    public static final int ASSOCIATED_COMPONENTS = 11;
    public static final int DOWNLOAD_FIRMWARE     = 12;
    public static final int DOWNLOAD_NVSRAM   = 13;
    public static final int ACTIVATE_FIRMWARE     = 14;
    public static final int CLEAR_FIRMWARE     = 15;
    public static final int RESET_CONTROLLER     = 16;
    public static final int ONLINE_SELECTED    = 17;
    public static final int OFFLINE_SELECTED   = 18;
    public static final int INSERVICE_SELECTED = 19;
    public static final int SET_CONTROLLER_CLOCKS    = 20;
    public static final int RUN_DISCRETE_LINES_TEST    = 21;
    /**
     * The indices run from 0 to 22 with no gaps; the menu reads only some of them back through
     * getBit.
     */
    public static final int LOCATE_CONTROLLER    = 22;

    //---------------------------------------------------------------
    // Instance Data Members
    //---------------------------------------------------------------
    private StorageArrayFacade m_StorageArrayFacade;

    /**
     * The facade is read on every getBitSet call, starting with getStorageArrayInfo, so a null
     * facade fails at the first use and not here.
     */
    public ControllerEnableDisableLogic(StorageArrayFacade facade)
    {
	m_StorageArrayFacade = facade;
    }

    /**
     * Returns the inherited bit set itself, rebuilt in place on each call, so a caller sees the
     * previous result change on the next call. A selection that is null or not a ControllerInfo
     * fails the instanceof test, which leaves only the fixed bits and the two firmware bits set.
     */
    public BitSet getBitSet(Object selectedItem)
    {
	// Declared at method level but only assigned and read in the status-1 branch.
	Controller otherController = null;
	//-----------------------------------------------------------------------
	// Called from the controller menu's enableDisableMenuItems() to
	// compute which controller menu items are enabled.
	//-----------------------------------------------------------------------

	clear();  // (re)set all the bits to clear.


	// These menu items are ALWAYS enabled.
	set(DOWNLOAD_FIRMWARE, true);
	set(DOWNLOAD_NVSRAM, true);
	set(SET_CONTROLLER_CLOCKS, true);
	//-----------------------------------------------------------------------
	// Activating or clearing firmware depends on whether the staged
	// firmware area is valid.
	//-----------------------------------------------------------------------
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
	if (selectedItem instanceof ControllerInfo)
	{
	    ControllerInfo controller = (ControllerInfo) selectedItem;
	    ControllerStatus controllerStatus = controller.getStatus();
	    // get tray info for controller tray
	    TrayInfo drawerInfo = m_StorageArrayFacade.
		getStorageArrayInfo().getTrayInfoFor(controller.getPhysicalLocation().getTrayRef());
	    //-------------------------------------------------------------------
	    // Reset is allowed only for an active, unquiesced controller whose
	    // status is none of 2, 3 or 5.
	    //-------------------------------------------------------------------
	    if( (controllerStatus.getValue() != 2) &&
		(controllerStatus.getValue() != 3) &&
		(controllerStatus.getValue() != 5) &&
		controller.getActive() &&
		! controller.getQuiesced()                            
	      )
	    {
		set(RESET_CONTROLLER, true);
	    }
	    // Every bit change from here on runs under this try. An empty host-interface array further
	    // down throws ArrayIndexOutOfBoundsException, a subclass of the caught type, and the bits
	    // written before that point are kept.
	    try
	    {
		// Properties starts enabled so that every status except 3 leaves it on; only the status-3
		// branch clears it.
		super.m_BitSet.set(CTL_PROPERTIES);

		// For status 3 only properties and locate are cleared, and reset stays off because the
		// earlier reset check excludes status 3.
		if (controller.getStatus().getValue() == 3)
		{
		    super.m_BitSet.clear(CTL_PROPERTIES);
		    super.m_BitSet.clear(LOCATE_CONTROLLER);
		}
		else if(controller.getStatus().getValue() == 1)
		{
		    Controller ctrlController = null;
		    ControllerInfo[] ctlrs = null;
		    
		    // A failed lookup is only traced and leaves otherController null, and the check below
		    // treats null the same as an alternate with status 1.
		    try
		    {
		      otherController = m_StorageArrayFacade.
			  getAlternateController(controller);
		    }
		    catch(ManagementOperationFailedException e)
		    {
			Trace.println(79,
				      "MainFrame - Unable to retrieve alternate " +
				      "controller");
		    }

		    // If the alternate is missing or has status 1, placement, offline and service mode are
		    // enabled and online is disabled. Otherwise only the placement bit is cleared, and the
		    // online and offline bits keep their cleared state from the start of the method.
		    if (otherController == null ||
			otherController.getStatus().getValue() == 1)
		    {
			// other controller is optimal
			super.m_BitSet.set(MENU_CTL_PLACE);
			super.m_BitSet.clear(ONLINE_CTL);

			super.m_BitSet.set(ONLINE_SELECTED);  // it is active and online, so enable online selected menu option

			super.m_BitSet.set(OFFLINE_CTL);
			super.m_BitSet.clear(OFFLINE_SELECTED);

			super.m_BitSet.set(PLACE_IN_SERVICE_MODE);
			super.m_BitSet.clear(INSERVICE_SELECTED);

			super.m_BitSet.set(MENU_CTL_CHANGE);
		    }
		    else
		    {
			// other controller not online
			super.m_BitSet.clear(MENU_CTL_PLACE);
		    }

		    // Changing the controller loop ID depends on the
		    // host interface type.
		    IOInterfaceType ioInterfaceType =
			controller.getHostInterfaces()[0].getInterfaceType();
		    // Only interface values 2 and 1 are tested. For any other value CHANGE_LOOP_ID keeps
		    // its state from the start of the method, and nothing before this point in the branch
		    // sets it.
		    if (ioInterfaceType.getValue() == 2)
		    {
			super.m_BitSet.set(CHANGE_LOOP_ID);
		    }
		    else if (ioInterfaceType.getValue() == 1)
		    {
			super.m_BitSet.clear(CHANGE_LOOP_ID);
		    }

		    super.m_BitSet.set(CTL_CHANGE_NET_CFG);
		    
		    super.m_BitSet.set(CTL_RUN_DIAGNOSTIC);
		    super.m_BitSet.set(MENU_CTL_STATE);
		    super.m_BitSet.clear(ENABLE_DATA_TRANSFER);
		    super.m_BitSet.set(ASSOCIATED_COMPONENTS);
		    super.m_BitSet.set(RUN_DISCRETE_LINES_TEST);
		    // Locate follows the tray that holds this controller, not the alternate controller or
		    // other trays.
		    if (drawerInfo.supportsLocateFunction())
		    {
			super.m_BitSet.set(LOCATE_CONTROLLER);
		    }
		    else
		    {
			super.m_BitSet.clear(LOCATE_CONTROLLER);
		    }
		    
                }  // end if controller status is 1

		else if (controller.getStatus().getValue() == 2)
		{
		    // The diagnostic bits cleared here can be turned back on below when the controller is
		    // active, because the active check runs after this branch.
		    super.m_BitSet.clear(CTL_RUN_DIAGNOSTIC);

		    super.m_BitSet.clear(RUN_DISCRETE_LINES_TEST);
		    
		    // only menu option is online with 
		    // controller placement

		    super.m_BitSet.set(ONLINE_CTL);
		    super.m_BitSet.clear(ONLINE_SELECTED);

		    super.m_BitSet.clear(OFFLINE_CTL);
		    super.m_BitSet.set(OFFLINE_SELECTED);

		    super.m_BitSet.clear(MENU_CTL_STATE);

		    super.m_BitSet.clear(CHANGE_LOOP_ID);
		    super.m_BitSet.clear(CTL_CHANGE_NET_CFG);
		    super.m_BitSet.clear(ASSOCIATED_COMPONENTS);
		    super.m_BitSet.set(PLACE_IN_SERVICE_MODE);
		    super.m_BitSet.clear(INSERVICE_SELECTED);
		    super.m_BitSet.clear(ENABLE_DATA_TRANSFER);
		    super.m_BitSet.clear(MENU_CTL_PLACE);
		        super.m_BitSet.clear(MENU_CTL_CHANGE);

		    super.m_BitSet.clear(LOCATE_CONTROLLER);
		}
		else if (controller.getStatus().getValue() == 5)
		{
		    // In this branch the offline item and the in-service-selected mark are on while the
		    // place-in-service item is off, which is the reverse of the pairing used in the
		    // status-2 branch.
		    super.m_BitSet.clear(PLACE_IN_SERVICE_MODE);
		    super.m_BitSet.set(INSERVICE_SELECTED);

		    super.m_BitSet.clear(CTL_RUN_DIAGNOSTIC);

		    super.m_BitSet.clear(RUN_DISCRETE_LINES_TEST);

		    // keep ONLINE_CTL enabled
		    super.m_BitSet.set(ONLINE_CTL);

		    super.m_BitSet.clear(ONLINE_SELECTED);
		    super.m_BitSet.clear(OFFLINE_SELECTED);
		    super.m_BitSet.set(OFFLINE_CTL);

		    super.m_BitSet.clear(MENU_CTL_STATE);
		    super.m_BitSet.clear(CHANGE_LOOP_ID);
		    super.m_BitSet.clear(CTL_CHANGE_NET_CFG);
		    super.m_BitSet.clear(ASSOCIATED_COMPONENTS);
		    super.m_BitSet.clear(ENABLE_DATA_TRANSFER);
		    super.m_BitSet.clear(MENU_CTL_PLACE);
		    super.m_BitSet.clear(MENU_CTL_CHANGE);
		    super.m_BitSet.clear(LOCATE_CONTROLLER);
		}
		
		// Runs for every status, including 3 and values that match no branch. For example, a
		// status-2 controller that is active ends with both diagnostic items enabled even though
		// its branch cleared them.
		if (controller.getActive() == true)
		{
		    super.m_BitSet.set(CTL_RUN_DIAGNOSTIC);

		    super.m_BitSet.set(RUN_DISCRETE_LINES_TEST);
		    
		}
		else
		{
		    super.m_BitSet.clear(CHANGE_LOOP_ID);
		    super.m_BitSet.clear(CTL_CHANGE_NET_CFG);
		    
		}
		// Runs after the active check, so a quiesced controller loses the diagnostic items even
		// when it is active. For example, status 1 and quiesced gives ENABLE_DATA_TRANSFER on,
		// online and offline off, and INSERVICE_SELECTED on.
		if (controller.getQuiesced() == true)
		{

		    super.m_BitSet.clear(CTL_RUN_DIAGNOSTIC);

		    super.m_BitSet.clear(RUN_DISCRETE_LINES_TEST);
		    
		    super.m_BitSet.clear(PLACE_IN_SERVICE_MODE);

		    super.m_BitSet.set(ENABLE_DATA_TRANSFER);
		    super.m_BitSet.clear(OFFLINE_CTL);
                    super.m_BitSet.clear(OFFLINE_SELECTED);

		    super.m_BitSet.clear(ONLINE_CTL);
                    super.m_BitSet.clear(ONLINE_SELECTED);
		    super.set(INSERVICE_SELECTED, true);
		}
		super.m_BitSet.set(0);

                //--------------------------------------------------------------------------
                // If the tray doesn't support the discrete lines diagnostic test, disable
                // RUN_DISCRETE_LINES_TEST
                //--------------------------------------------------------------------------
                if (drawerInfo.getType().getValue() != 9)
                {
                    super.m_BitSet.clear(RUN_DISCRETE_LINES_TEST);
                }
	    }
	    catch (IndexOutOfBoundsException indexE)
	    {
		// Only traced. The partly computed bits are still returned below.
		Trace.println(81, 
			      "ControllerEnableDisableLogic: illegal bit position " + indexE);
	    }
	} // end if SelectionItem is Controller
	return super.m_BitSet;	
    }
}
