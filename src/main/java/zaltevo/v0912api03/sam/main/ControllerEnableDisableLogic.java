/*
 * Computes, for the current selection, a bit set that says which controller menu actions are
 * enabled, indexed by the constants below. getBitSet clears the inherited bits first. It then
 * always sets the download and clock items, and sets activate/clear firmware according to whether
 * the facade reports a valid staged area. When the argument is a ControllerInfo, its status value
 * picks one branch of set and clear calls, and the inactive and quiesced checks that follow
 * override those choices. The inherited m_BitSet is returned, and ControllerMenu reads it through
 * getBit right after the call.
 */
package zaltevo.v0912api03.sam.main;

import zaltevo.shared.AbstractEnableDisableLogic;
import zaltevo.trace.Trace;
import zaltevo.v0912api03.sam.jal.ControllerInfo;
import zaltevo.v0912api03.sam.jal.ManagementOperationFailedException;
import zaltevo.v0912api03.sam.jal.StorageArrayFacade;
import zaltevo.v0912api03.symbol.Controller;
import zaltevo.v0912api03.symbol.ControllerStatus;
import zaltevo.v0912api03.symbol.IOInterfaceType;

import java.util.BitSet;

public class ControllerEnableDisableLogic extends AbstractEnableDisableLogic
{
    /**
     * These are bit positions in the returned set; an action is enabled when its bit is set, for
     * example bit 16 for RESET_CONTROLLER.
     */
    public static final int MENU_CTL_PLACE                              = 0;
    public static final int ONLINE_CTL                                  = 1;
    public static final int OFFLINE_CTL                                 = 2;
    public static final int MENU_CTL_STATE                              = 3;
    public static final int PLACE_IN_SERVICE_MODE                       = 4;
    public static final int ENABLE_DATA_TRANSFER                        = 5;
    public static final int MENU_CTL_CHANGE                             = 6;
    public static final int CHANGE_LOOP_ID                              = 7;
    public static final int CTL_CHANGE_NET_CFG                          = 8;
    public static final int CTL_RUN_DIAGNOSTIC                          = 9;
    public static final int CTL_PROPERTIES                              = 10;
    public static final int ASSOCIATED_COMPONENTS                       = 11;
    public static final int DOWNLOAD_FIRMWARE                           = 12;
    public static final int DOWNLOAD_NVSRAM                             = 13;
    public static final int ACTIVATE_FIRMWARE                           = 14;
    public static final int CLEAR_FIRMWARE                              = 15;
    public static final int RESET_CONTROLLER                            = 16;
    public static final int ONLINE_SELECTED                             = 17;
    public static final int OFFLINE_SELECTED                            = 18;
    public static final int INSERVICE_SELECTED                          = 19;
    public static final int SET_CONTROLLER_CLOCKS                       = 20;

    /**
     * getBitSet reads this on every call without a null check, so the constructor must receive a
     * facade.
     */
    private StorageArrayFacade m_StorageArrayFacade = null;

    public ControllerEnableDisableLogic( StorageArrayFacade storageArrayFacade )
    {
        super();
        m_StorageArrayFacade = storageArrayFacade;
    }

    /**
     * Any object is accepted; a non-ControllerInfo argument, including null, gets only the bits
     * settled before the type check. For example, with no selection and a valid staged area, bits
     * 12, 13, 14, 15 and 20 are written and nothing else is.
     */
    public BitSet getBitSet( Object obj )
    {
        ControllerInfo controllerInfo = null;
        // Every later step touches single bits, so without this reset bits from the previous
        // selection would carry over.
        super.clear();
        // Download and clock items are always enabled
        super.set(DOWNLOAD_FIRMWARE,       true);
        super.set(DOWNLOAD_NVSRAM,         true);

        super.set(SET_CONTROLLER_CLOCKS,        true);
        if (m_StorageArrayFacade.getStorageArrayInfo().isStagedAreaValid())
        {
            // enable only if the staged firmware is valid.
            super.set(ACTIVATE_FIRMWARE, true);
            super.set(CLEAR_FIRMWARE,    true);
        }
        else //disable menu items
        {
            super.set(ACTIVATE_FIRMWARE, false);
            super.set(CLEAR_FIRMWARE,    false);
        }
        if ( obj instanceof ControllerInfo )
        {

            controllerInfo = (ControllerInfo)obj;

            ControllerStatus controllerStatus = controllerInfo.getStatus();
            //the state of the controller determines the enable/disable state
            //of many actions

            if ((controllerStatus.getValue() != 2)
                && (controllerStatus.getValue() != 3)
                && (controllerStatus.getValue() != 5))
            {
                //Reset is only allowed for an active, non-quiesced controller
                if (controllerInfo.getActive())
                {
                    // Reset is written only for an active controller whose status is not 2, 3 or
                    // 5. Status 1, active and not quiesced sets bit 16; the same controller
                    // quiesced clears it; every other case leaves the bit untouched.
                    if(controllerInfo.getQuiesced())
                    {
                        super.set(RESET_CONTROLLER,   false);
                    }
                    else
                    {
                        super.set(RESET_CONTROLLER,   true);
                    }
                }
            }

            try
            {
                // MENU_CTL_PLACE and CTL_PROPERTIES start set for every controller, and the
                // branches clear them where needed; status 3 keeps MENU_CTL_PLACE but loses
                // CTL_PROPERTIES.
                super.m_BitSet.set(MENU_CTL_PLACE);
                super.m_BitSet.set(CTL_PROPERTIES);

                if (controllerInfo.getStatus().getValue() == 3)
                {
                    super.m_BitSet.clear(CTL_PROPERTIES);
                }
                else if (controllerInfo.getStatus().getValue() == 1)
                {
                    Controller alternateController = null;
                    try
                    {
                        // A failed lookup is only traced and leaves alternateController null, so
                        // it disables the same items as having no alternate at all.
                        alternateController = m_StorageArrayFacade.getAlternateController( controllerInfo );
                    }
                    catch(ManagementOperationFailedException despose)
                    {
                        Trace.println( 79, "MainFrame - Unable to retrieve alternate controller" );
                    }

                    // With no alternate, or an alternate whose status is not 1, MENU_CTL_PLACE and
                    // diagnostics are cleared, and no online, offline or service bit is written
                    // here.
                    if (alternateController == null)
                    {
                        super.m_BitSet.clear(MENU_CTL_PLACE);
                        super.m_BitSet.clear(CTL_RUN_DIAGNOSTIC);
                    }
                    else
                    {
                        if (alternateController.getStatus().getValue() != 1)
                        {
                            super.m_BitSet.clear(MENU_CTL_PLACE);
                            super.m_BitSet.clear(CTL_RUN_DIAGNOSTIC);
                        } // available state
                        else
                        {
                            // Only when this controller and its alternate both report status 1 do
                            // OFFLINE_CTL, PLACE_IN_SERVICE_MODE and MENU_CTL_CHANGE get set. In
                            // that case ONLINE_CTL is cleared, ONLINE_SELECTED is set, and the
                            // other two SELECTED bits are cleared.
                            super.m_BitSet.set(CTL_RUN_DIAGNOSTIC);

                            super.m_BitSet.clear(ONLINE_CTL);
                            super.m_BitSet.set(ONLINE_SELECTED);
                            super.m_BitSet.set(OFFLINE_CTL);
                            super.m_BitSet.clear(OFFLINE_SELECTED);
                            super.m_BitSet.set(PLACE_IN_SERVICE_MODE);
                            super.m_BitSet.clear(INSERVICE_SELECTED);
                            super.m_BitSet.set(MENU_CTL_CHANGE);
                        } // available state

                    } // no alternate controller

                    // Change Loop ID depends on the host interface type.
                    IOInterfaceType ioInterfaceType = controllerInfo.getHostInterfaces()[0].getInterfaceType();

                    // Only the first host interface is checked: type 2 sets CHANGE_LOOP_ID, type 1
                    // clears it, and any other value leaves it unchanged. An empty interface array
                    // throws ArrayIndexOutOfBoundsException, and the outer catch handles it.
                    if (ioInterfaceType.getValue() == 2)
                    {
                        super.m_BitSet.set(CHANGE_LOOP_ID);
                    }
                    else if (ioInterfaceType.getValue() == 1)
                    {
                        super.m_BitSet.clear(CHANGE_LOOP_ID);
                    }

                    // These are set for every status-1 controller whatever the alternate's state;
                    // the inactive check below can still clear CTL_CHANGE_NET_CFG.
                    super.m_BitSet.set(CTL_CHANGE_NET_CFG);
                    super.m_BitSet.set(MENU_CTL_STATE);
                    super.m_BitSet.clear(ENABLE_DATA_TRANSFER);
                    super.m_BitSet.set(ASSOCIATED_COMPONENTS);
                }
                else if (controllerInfo.getStatus().getValue() == 2)
                {
                    // Status 2 offers ONLINE_CTL and PLACE_IN_SERVICE_MODE and sets
                    // OFFLINE_SELECTED, while every change, diagnostic and component item is
                    // cleared.
                    super.m_BitSet.clear(CTL_RUN_DIAGNOSTIC);
                    super.m_BitSet.set(ONLINE_CTL);
                    super.m_BitSet.clear(ONLINE_SELECTED);
                    super.m_BitSet.clear(OFFLINE_CTL);
                    super.m_BitSet.set(OFFLINE_SELECTED);
                    super.m_BitSet.clear(MENU_CTL_STATE);
                    super.m_BitSet.clear(CTL_RUN_DIAGNOSTIC);
                    super.m_BitSet.clear(CHANGE_LOOP_ID);
                    super.m_BitSet.clear(CTL_CHANGE_NET_CFG);
                    super.m_BitSet.clear(ASSOCIATED_COMPONENTS);
                    super.m_BitSet.set(PLACE_IN_SERVICE_MODE);
                    super.m_BitSet.clear(INSERVICE_SELECTED);
                    super.m_BitSet.clear(ENABLE_DATA_TRANSFER);
                    super.m_BitSet.clear(MENU_CTL_CHANGE);
                }
                else if (controllerInfo.getStatus().getValue() == 5)
                {
                    // Status 5 offers both ONLINE_CTL and OFFLINE_CTL, sets INSERVICE_SELECTED,
                    // and clears service mode, diagnostics and the change items.
                    super.m_BitSet.clear(PLACE_IN_SERVICE_MODE);
                    super.m_BitSet.set(INSERVICE_SELECTED);
                    super.m_BitSet.clear(CTL_RUN_DIAGNOSTIC);
                    super.m_BitSet.set(ONLINE_CTL);
                    super.m_BitSet.clear(ONLINE_SELECTED);
                    super.m_BitSet.clear(OFFLINE_SELECTED);
                    super.m_BitSet.set(OFFLINE_CTL);
                    super.m_BitSet.clear(MENU_CTL_STATE);
                    super.m_BitSet.clear(CTL_RUN_DIAGNOSTIC);
                    super.m_BitSet.clear(CHANGE_LOOP_ID);
                    super.m_BitSet.clear(CTL_CHANGE_NET_CFG);
                    super.m_BitSet.clear(ASSOCIATED_COMPONENTS);
                    super.m_BitSet.clear(ENABLE_DATA_TRANSFER);
                    super.m_BitSet.clear(MENU_CTL_CHANGE);
                }

                //An inactive controller cannot change its loop ID or network configuration.
                if (controllerInfo.getActive() == false)
                {
                    // This runs after the status branches so it overrides them; an inactive
                    // status-1 controller with a type-2 interface ends with CHANGE_LOOP_ID
                    // cleared.
                    super.m_BitSet.clear(CHANGE_LOOP_ID);
                    super.m_BitSet.clear(CTL_CHANGE_NET_CFG);
                }

                // This runs last and overrides every branch. A quiesced controller gets
                // ENABLE_DATA_TRANSFER and INSERVICE_SELECTED set and all four online/offline bits
                // cleared, even for status 2, where ONLINE_CTL was just set.
                if(controllerInfo.getQuiesced())
                {
                    //If the controller is quiesced then do not allow to run diagnostic or
                    //go to service mode.
                    super.m_BitSet.clear(CTL_RUN_DIAGNOSTIC);
                    super.m_BitSet.clear(PLACE_IN_SERVICE_MODE);
                    super.m_BitSet.set(ENABLE_DATA_TRANSFER);
                    super.m_BitSet.clear(OFFLINE_CTL);
                    super.m_BitSet.clear(OFFLINE_SELECTED);
                    super.m_BitSet.clear(ONLINE_CTL);
                    super.m_BitSet.clear(ONLINE_SELECTED);
                    super.set(INSERVICE_SELECTED,true);
                } // if quiesced

            }
            catch( IndexOutOfBoundsException iobe )
            {
                // Bits written before the exception stay as they are, and the partly built set is
                // still returned below.
                Trace.println( 81, "ControllerEnableDisableLogic: illegal bit position " + iobe );
            }
        } // ControllerInfo
        // The return runs both when the ControllerInfo branch was skipped and when it stopped at
        // an exception.
        return super.m_BitSet;
    }





}
