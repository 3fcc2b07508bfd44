/*
 * Computes which controller menu actions are enabled for the selected item and returns them as a
 * BitSet indexed by the constants below. getBitSet first sets the firmware, NVSRAM and clock bits,
 * which do not depend on the selection, and uses the facade's staged-area check for activate and
 * clear. For a ControllerInfo it then applies rules in a fixed order: the reset check, a branch on
 * status value 1, 2, 3 or 5, then overrides for active, quiesced and tray type. Because of that
 * order, later steps win over earlier ones.
 */
package zaltevo.v0914api02.sam.main;

import zaltevo.shared.AbstractEnableDisableLogic;
import zaltevo.trace.Trace;
import zaltevo.v0914api02.sam.jal.ControllerInfo;
import zaltevo.v0914api02.sam.jal.ManagementOperationFailedException;
import zaltevo.v0914api02.sam.jal.StorageArrayFacade;
import zaltevo.v0914api02.sam.jal.TrayInfo;
import zaltevo.v0914api02.symbol.Controller;
import zaltevo.v0914api02.symbol.ControllerStatus;
import zaltevo.v0914api02.symbol.IOInterfaceType;

import java.util.BitSet;

public class ControllerEnableDisableLogic extends AbstractEnableDisableLogic 
{

    // Static Data members
    public final static int MENU_CTL_PLACE = 0;
    /**
     * Each constant is a bit position in the returned BitSet. Values run from 0 to 22 with no
     * gaps, so a new action needs the next free index.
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

    // Instance Data members
    private StorageArrayFacade m_StorageArrayFacade;

    // Constructors
    public ControllerEnableDisableLogic(StorageArrayFacade storageArrayFacade)
    {
        // Every getBitSet call queries the facade for the array info and the alternate controller,
        // so it must be non-null before the first call.
        m_StorageArrayFacade = storageArrayFacade;
    }

    // Methods
    public BitSet getBitSet (Object input)
    {
        // Calls the inherited clear before any bit is set, and everything below assumes it starts
        // from that state.
        this.clear();
        //set bits for Menu controller operations
        this.set (DOWNLOAD_FIRMWARE, true);
        this.set (DOWNLOAD_NVSRAM, true);
        this.set (SET_CONTROLLER_CLOCKS, true);
        // Activating or clearing firmware needs a valid staged area
        if (m_StorageArrayFacade.getStorageArrayInfo().isStagedAreaValid()) {
            // Activate and clear firmware follow the staged-area flag whatever the input is.
            this.set (ACTIVATE_FIRMWARE, true);
            this.set (CLEAR_FIRMWARE, true);
        }
        else {
            this.set (ACTIVATE_FIRMWARE, false);
            this.set (CLEAR_FIRMWARE, false);
        }

        // Any other input, including null, skips the per-controller rules and gets only the menu
        // bits set above.
        if (input instanceof ControllerInfo)
        {
            ControllerInfo selectedController = (ControllerInfo)input;

            //Get controller status
            ControllerStatus ctlrStatus = selectedController.getStatus();

            // The tray is looked up once, before the status rules, and is used later for the
            // locate check and the tray-type check.
            TrayInfo aTrayInfo =
                m_StorageArrayFacade.getStorageArrayInfo().getTrayInfoFor(
                    selectedController.getPhysicalLocation().getTrayRef()
            );

            // Reset is only offered for an active, non-quiesced controller
            // whose status is not 2, 3 or 5
            if (! (ctlrStatus.getValue() == 2 ||
                ctlrStatus.getValue() == 3 ||
                ctlrStatus.getValue() == 5) &&
                (selectedController.getActive()) &&
                (!selectedController.getQuiesced()))
            {
                // For example, an active, non-quiesced controller with status 4 gets reset, while
                // one with status 2 does not.
                this.set (RESET_CONTROLLER, true);
            }

            // Set bit for properties
            try
            {
                // Properties start enabled for every status, and only status 3 clears them below.
                super.m_BitSet.set(CTL_PROPERTIES);

                // Status 3: no properties and no locate
                if( selectedController.getStatus().getValue() == 3)
                {
                    // After this branch the active, quiesced and tray steps still run, so status 3
                    // can still get diagnostics and the place menu.
                    super.m_BitSet.clear(CTL_PROPERTIES);
                    super.m_BitSet.clear(LOCATE_CONTROLLER);
                }
                else

                if (selectedController.getStatus().getValue() == 1)
                {
                    // check the state of the alternate controller.
                    Controller otherController = null;
                    
                    try 
                    {
                        // On failure otherController stays null, which takes the else branch below
                        // and enables the place choices.
                        otherController = m_StorageArrayFacade.getAlternateController(selectedController);
                    }
                    catch (ManagementOperationFailedException ex)
                    {
                        Trace.println(79, "MainFrame - Unable to retrieve alternate controller");
                    }

                    // If the alternate controller does not have status 1 then disable choices
                    if( otherController != null &&
                        otherController.getStatus().getValue() != 1)
                    {
                        // The choices are disabled only when the alternate is known and its status
                        // is not 1.
                        super.m_BitSet.clear(MENU_CTL_PLACE);
                    }
                    else
                    {
                        super.m_BitSet.set(MENU_CTL_PLACE);
                        super.m_BitSet.clear(ONLINE_CTL);
                        super.m_BitSet.set(ONLINE_SELECTED);
                        super.m_BitSet.set(OFFLINE_CTL);
                        super.m_BitSet.clear(OFFLINE_SELECTED);
                        super.m_BitSet.set(PLACE_IN_SERVICE_MODE);
                        super.m_BitSet.clear(INSERVICE_SELECTED);
                        super.m_BitSet.set(MENU_CTL_CHANGE);
                    }

                    // The loop id choice depends on the type of the first host interface
                    IOInterfaceType ifcType = selectedController.getHostInterfaces()[0].getInterfaceType();

                    // Only the first host interface is checked. An empty array throws
                    // ArrayIndexOutOfBoundsException, which is caught below as an
                    // IndexOutOfBoundsException.
                    if(ifcType.getValue() == 2)
                    {
                        super.m_BitSet.set(CHANGE_LOOP_ID);
                    }
                    else if (ifcType.getValue() == 1)
                    {
                        // Any type value other than 1 or 2 leaves CHANGE_LOOP_ID as it was, which
                        // after the initial clear means off.
                        super.m_BitSet.clear(CHANGE_LOOP_ID);
                    }

                    super.m_BitSet.set (CTL_CHANGE_NET_CFG);

                    super.m_BitSet.set(CTL_RUN_DIAGNOSTIC);
                    super.m_BitSet.set (MENU_CTL_STATE);

                    super.m_BitSet.clear (ENABLE_DATA_TRANSFER);

                    super.m_BitSet.set (ASSOCIATED_COMPONENTS);

                    super.m_BitSet.set (RUN_DISCRETE_LINES_TEST);

                    if (aTrayInfo.supportsLocateFunction())
                    {
                        super.m_BitSet.set(LOCATE_CONTROLLER);
                    }
                    else
                    {
                        super.m_BitSet.clear(LOCATE_CONTROLLER);
                    }
                }
                else if (selectedController.getStatus().getValue() == 2)
                {
                    // Status 2: disable these items
                    super.m_BitSet.clear (CTL_RUN_DIAGNOSTIC);

                    super.m_BitSet.clear (RUN_DISCRETE_LINES_TEST);

                    // For status 2, online is offered and offline is shown as selected.
                    // Diagnostics are cleared here but set again below if the controller is
                    // active.
                    super.m_BitSet.set (ONLINE_CTL);
                    super.m_BitSet.clear (ONLINE_SELECTED);
                    super.m_BitSet.clear (OFFLINE_CTL);
                    super.m_BitSet.set (OFFLINE_SELECTED);
                    super.m_BitSet.clear (MENU_CTL_STATE);
                    super.m_BitSet.clear (CHANGE_LOOP_ID);

                    super.m_BitSet.clear (CTL_CHANGE_NET_CFG);

                    super.m_BitSet.clear (ASSOCIATED_COMPONENTS);

                    super.m_BitSet.set (PLACE_IN_SERVICE_MODE);
                    super.m_BitSet.clear (INSERVICE_SELECTED);
                    super.m_BitSet.clear (ENABLE_DATA_TRANSFER);
                    super.m_BitSet.clear (MENU_CTL_PLACE);
                    super.m_BitSet.clear (MENU_CTL_CHANGE);

                    super.m_BitSet.clear(LOCATE_CONTROLLER);

                }
                else if (selectedController.getStatus().getValue() == 5)
                {
                    // Status 5: in-service selected, disable these items
                    super.m_BitSet.clear (MENU_CTL_STATE);
                    // For status 5, in-service is shown as selected, while both online and offline
                    // are offered.
                    super.m_BitSet.set (INSERVICE_SELECTED);
                    super.m_BitSet.clear (PLACE_IN_SERVICE_MODE);
                    super.m_BitSet.clear (CTL_RUN_DIAGNOSTIC);

                    super.m_BitSet.clear (RUN_DISCRETE_LINES_TEST);

                    super.m_BitSet.set (ONLINE_CTL);
                    super.m_BitSet.clear (ONLINE_SELECTED);
                    super.m_BitSet.clear (OFFLINE_SELECTED);
                    super.m_BitSet.set (OFFLINE_CTL);
                    super.m_BitSet.clear (CHANGE_LOOP_ID);
                    super.m_BitSet.clear (CTL_CHANGE_NET_CFG);

                    super.m_BitSet.clear (ASSOCIATED_COMPONENTS);

                    super.m_BitSet.clear (ENABLE_DATA_TRANSFER);
                    super.m_BitSet.clear (MENU_CTL_PLACE);
                    super.m_BitSet.clear (MENU_CTL_CHANGE);
                    super.m_BitSet.clear (LOCATE_CONTROLLER);
                }

                // Being active re-enables both tests even when a status branch cleared them. The
                // tray-type check further down can still remove the discrete lines test.
                if (selectedController.getActive())
                {
                    super.m_BitSet.set (CTL_RUN_DIAGNOSTIC);
                    super.m_BitSet.set (RUN_DISCRETE_LINES_TEST);
                }
                else
                {
                    // An inactive controller loses the loop id and network choices whatever its
                    // status branch set.
                    super.m_BitSet.clear (CHANGE_LOOP_ID);
                   super.m_BitSet.clear (CTL_CHANGE_NET_CFG);
                }

                // Quiesced overrides everything above: it leaves only enable data transfer and the
                // in-service selected mark among the state choices.
                if (selectedController.getQuiesced())
                {
                    super.m_BitSet.clear (CTL_RUN_DIAGNOSTIC);
                    super.m_BitSet.clear (RUN_DISCRETE_LINES_TEST);
                    super.m_BitSet.clear (PLACE_IN_SERVICE_MODE);
                    super.m_BitSet.set (ENABLE_DATA_TRANSFER);
                    super.m_BitSet.clear (ONLINE_CTL);
                    super.m_BitSet.clear (ONLINE_SELECTED);
                    super.m_BitSet.clear (OFFLINE_CTL);
                    super.m_BitSet.clear (OFFLINE_SELECTED);
                    // Uses the inherited setter rather than m_BitSet directly, unlike the rest of
                    // this block.
                    this.set (INSERVICE_SELECTED, true);
                }

                // Set for every controller, so the clears made earlier for a mismatched alternate
                // and for status 2 or 5 do not survive.
                super.m_BitSet.set (MENU_CTL_PLACE);

                // The discrete lines test is only offered for tray type 9
                if (aTrayInfo.getType().getValue() != 9)
                {
                    // This runs after the active override, so the test stays off on other tray
                    // types even for an active controller.
                    super.m_BitSet.clear (RUN_DISCRETE_LINES_TEST);
                }

            }
            catch (IndexOutOfBoundsException ex)
            {
                // Reached when BitSet gets a negative index or the host interface array is empty.
                // The bits set before the failure are returned as they are.
                Trace.println(81,
                    "ControllerEnableDisableLogic: illegal bit position " + ex);

                return super.m_BitSet;
            }

            return super.m_BitSet;

        }

        // if input is not correct type return super.m_BitSet
        return super.m_BitSet;
    }
}
