/*
 * Computes which controller menu actions are enabled for one selected controller, as a BitSet
 * indexed by the constants below. getBitSet first sets the array-wide firmware, NVSRAM and clock
 * bits and ties the activate and clear firmware bits to the staged area. For a ControllerInfo it
 * then applies rules in a fixed order: reset eligibility, a branch per status value, then the
 * active flag, the quiesced flag and the tray type. Each later rule can override an earlier one.
 * The BitSet returned is the inherited m_BitSet itself, rebuilt on every call, so callers such as
 * ControllerMenu read it back before the next call.
 */
package zaltevo.v0970api01.sam.main;

import zaltevo.shared.AbstractEnableDisableLogic;
import zaltevo.trace.Trace;
import zaltevo.v0970api01.sam.jal.ControllerInfo;
import zaltevo.v0970api01.sam.jal.StorageArrayFacade;
import zaltevo.v0970api01.sam.jal.TrayInfo;
import zaltevo.v0970api01.symbol.ControllerStatus;
import zaltevo.v0970api01.symbol.IOInterfaceType;

import java.util.BitSet;

/**
 * ControllerEnableDisableLogic is the enable disable logic for the Controllers on the Logical/Physical
 * View. Given a ControllerInfo Object it builds the set of enable flags, one bit per menu ID.
 */
public class ControllerEnableDisableLogic extends AbstractEnableDisableLogic
{
    /**
     * Bit positions 0 to 22 in m_BitSet, one per controller menu action; ControllerMenu reads them
     * back with getBit, so each value must stay unique and non-negative for BitSet.set and clear.
     */
    public static final int MENU_CTL_PLACE              = 0;
    public static final int ONLINE_CTL                  = 1;
    public static final int OFFLINE_CTL                 = 2;
    public static final int MENU_CTL_STATE              = 3;
    public static final int PLACE_IN_SERVICE_MODE        = 4;
    public static final int ENABLE_DATA_TRANSFER         = 5;
    public static final int MENU_CTL_CHANGE              = 6;
    public static final int CHANGE_LOOP_ID               = 7;
    public static final int CTL_CHANGE_NET_CFG           = 8;
    public static final int CTL_RUN_DIAGNOSTIC           = 9;
    public static final int CTL_PROPERTIES               = 10;
    public static final int ASSOCIATED_COMPONENTS        = 11;
    public static final int DOWNLOAD_FIRMWARE            = 12;
    public static final int DOWNLOAD_NVSRAM              = 13;
    public static final int ACTIVATE_FIRMWARE            = 14;
    public static final int CLEAR_FIRMWARE               = 15;
    public static final int RESET_CONTROLLER             = 16;
    public static final int ONLINE_SELECTED              = 17;
    public static final int OFFLINE_SELECTED             = 18;
    public static final int INSERVICE_SELECTED           = 19;
    public static final int SET_CONTROLLER_CLOCKS        = 20;
    public static final int RUN_DISCRETE_LINES_TEST      = 21;
    public static final int LOCATE_CONTROLLER            = 22;

    /**
     * Supplies the storage array info (staged-area state and tray lookups) and the alternate
     * controller used by the status-1 rule.
     */
    private StorageArrayFacade m_StorageArrayFacade;

    /**
     * Constructor.
     *
     * @param storageArrayFacade StorageArrayFacade the Base StorageArrayFacade Object
     **/
    public ControllerEnableDisableLogic(
        StorageArrayFacade storageArrayFacade)
    {
        m_StorageArrayFacade = storageArrayFacade;
    }

    /**
     * Returns the enable flags for the given object.
     *
     * @param tabImplementor Object a ControllerInfo
     *
     * @return BitSet a BitSet of enable flags.
     **/
    public BitSet getBitSet(
        Object tabImplementor)
    {
        boolean isStagedDataValid = false;
        ControllerInfo info = null;

        // Called first because m_BitSet is reused across calls and the rules below touch only some
        // bits for each status.
        clear();
        set(DOWNLOAD_FIRMWARE, true );
        set(DOWNLOAD_NVSRAM  , true );
        set(SET_CONTROLLER_CLOCKS, true );
        // If there's a valid firmware image on the staged area,
        // then enable the activate firmware and clear firmware menu items.
        isStagedDataValid = m_StorageArrayFacade.getStorageArrayInfo().isStagedAreaValid();
        // These two bits depend only on the array, not on the selection, so they are decided even
        // when no controller is passed.
        if ( isStagedDataValid ) {
            set(ACTIVATE_FIRMWARE, true );
            set(CLEAR_FIRMWARE, true );
        } else {
            set(ACTIVATE_FIRMWARE, false );
            set(CLEAR_FIRMWARE, false );
        }

        // Anything else, including the null that ControllerMenu passes when no controller is
        // selected, gets only the array-wide bits set above.
        if (tabImplementor instanceof ControllerInfo)
        {
            info = (ControllerInfo)tabImplementor;
            ControllerStatus controllerStatus = info.getStatus();
            // Looked up once here and used both by the locate rule in the status-1 branch and by
            // the tray-type rule at the end.
            TrayInfo trayInfo = m_StorageArrayFacade.getStorageArrayInfo()
                                    .getTrayInfoFor( info.getPhysicalLocation().getTrayRef() );

            // Reset is allowed only for a controller whose status is none of 2, 3 or 5 and which
            // is active and not quiesced; e.g. status 1, active and quiesced leaves
            // RESET_CONTROLLER unset by this method.
            if( controllerStatus.getValue() != 2 &&
                controllerStatus.getValue() != 3 &&
                controllerStatus.getValue() != 5
                && info.getActive()&& !info.getQuiesced() )
            {
                set( RESET_CONTROLLER, true );
            }

            try
            {
                m_BitSet.set( CTL_PROPERTIES        );

                // Controller not present: no properties and no locate.
                if( info.getStatus().getValue() == 3 )
                {
                    m_BitSet.clear( CTL_PROPERTIES    );
                    m_BitSet.clear( LOCATE_CONTROLLER );

                }
                else if( info.getStatus().getValue() == 1 )
                {
                    ControllerInfo altControllerInfo = null ;

                    // For status 1 the place menu depends on the other controller: if one exists
                    // with a status other than 1, the place bit is cleared, while a missing
                    // alternate (null) counts the same as one also in status 1.
                    altControllerInfo = m_StorageArrayFacade.getAlternateController( info );

                    if( (altControllerInfo != null) && (altControllerInfo.getStatus().getValue() != 1) )
                    {
                        // The alternate controller is not in the same state, so the place menu is disabled.
                        m_BitSet.clear(MENU_CTL_PLACE);
                    }
                    else
                    {
                        // The controller is online: it may be placed offline or in service mode.
                        m_BitSet.set(MENU_CTL_PLACE       );
                        m_BitSet.clear(ONLINE_CTL         );
                        m_BitSet.set(ONLINE_SELECTED      );
                        m_BitSet.set(OFFLINE_CTL          );
                        m_BitSet.clear(OFFLINE_SELECTED   );
                        m_BitSet.set(PLACE_IN_SERVICE_MODE);
                        m_BitSet.clear(INSERVICE_SELECTED );
                    }

                    m_BitSet.set(MENU_CTL_CHANGE      );

                    // Only the first host interface decides the loop-ID item: type 2 enables it,
                    // type 1 disables it, and any other value leaves it untouched. An empty
                    // interface array throws ArrayIndexOutOfBoundsException, which the catch below
                    // takes, returning the bits built up to this point.
                    IOInterfaceType iOIType       = info.getHostInterfaces()[0].getInterfaceType();

                    if ( iOIType.getValue() ==  2 )
                    {
                        m_BitSet.set( CHANGE_LOOP_ID );
                    }
                    else if ( iOIType.getValue() ==  1 )
                    {
                        m_BitSet.clear( CHANGE_LOOP_ID );
                    }

                    // The remaining status-1 actions are enabled unconditionally, except
                    // ENABLE_DATA_TRANSFER, which only the quiesced rule further down turns on.
                    m_BitSet.set(CTL_CHANGE_NET_CFG );
                    m_BitSet.set(CTL_RUN_DIAGNOSTIC );
                    m_BitSet.set(MENU_CTL_STATE     );
                    m_BitSet.clear(ENABLE_DATA_TRANSFER);
                    m_BitSet.set(ASSOCIATED_COMPONENTS);
                    m_BitSet.set(RUN_DISCRETE_LINES_TEST );
                    //If tray does not support the locate function, clear the enable bit.
                    if( trayInfo.supportsLocateFunction() )
                    {
                        m_BitSet.set( LOCATE_CONTROLLER );
                    }
                    else
                    {
                        m_BitSet.clear( LOCATE_CONTROLLER );
                    }
                }
                else if( info.getStatus().getValue() == 2 )
                {
                    // If the controller is in offline mode , do not allow it to run the diagnostic /
                    // run the discrete lines test .
                    m_BitSet.clear(CTL_RUN_DIAGNOSTIC  );
                    m_BitSet.clear(RUN_DISCRETE_LINES_TEST );

                    // Status 2 and status 5 clear the same configuration bits. They differ in that
                    // status 2 marks the offline pair (OFFLINE_SELECTED set, OFFLINE_CTL cleared)
                    // and keeps PLACE_IN_SERVICE_MODE, while status 5 marks the in-service pair
                    // and keeps OFFLINE_CTL.
                    m_BitSet.set( ONLINE_CTL           );
                    m_BitSet.clear( ONLINE_SELECTED    );
                    m_BitSet.clear( OFFLINE_CTL        );
                    m_BitSet.set( OFFLINE_SELECTED     );
                    m_BitSet.clear( MENU_CTL_STATE     );
                    m_BitSet.clear( CHANGE_LOOP_ID     );
                    m_BitSet.clear( CTL_CHANGE_NET_CFG );
                    m_BitSet.clear( ASSOCIATED_COMPONENTS);
                    m_BitSet.set( PLACE_IN_SERVICE_MODE    );
                    m_BitSet.clear( INSERVICE_SELECTED     );
                    m_BitSet.clear( ENABLE_DATA_TRANSFER   );
                    m_BitSet.clear( MENU_CTL_PLACE         );
                    m_BitSet.clear( MENU_CTL_CHANGE        );
                    m_BitSet.clear( LOCATE_CONTROLLER );
                }
                else if( info.getStatus().getValue() == 5 )
                {
                    // If the controller is in service mode , do not allow it to run the diagnostic
                    m_BitSet.clear( PLACE_IN_SERVICE_MODE );
                    m_BitSet.set  ( INSERVICE_SELECTED  );
                    m_BitSet.clear( CTL_RUN_DIAGNOSTIC  );
                    m_BitSet.clear( RUN_DISCRETE_LINES_TEST);
                    m_BitSet.set  ( ONLINE_CTL          );
                    m_BitSet.clear( ONLINE_SELECTED     );
                    m_BitSet.clear( OFFLINE_SELECTED    );
                    m_BitSet.set  ( OFFLINE_CTL         );
                    m_BitSet.clear( MENU_CTL_STATE      );
                    m_BitSet.clear( CHANGE_LOOP_ID      );
                    m_BitSet.clear( CTL_CHANGE_NET_CFG  );
                    m_BitSet.clear( ASSOCIATED_COMPONENTS );
                    m_BitSet.clear( ENABLE_DATA_TRANSFER );
                    m_BitSet.clear( MENU_CTL_PLACE      );
                    m_BitSet.clear( MENU_CTL_CHANGE     );
                    m_BitSet.clear( LOCATE_CONTROLLER  );
                }

                // Applied after the status branches, so an active controller regains both
                // diagnostic items even in status 2 or 5; e.g. status 2 and active ends with
                // CTL_RUN_DIAGNOSTIC set. An inactive one loses the loop-ID and network items it
                // may have gained under status 1.
                if( info.getActive()){
                    m_BitSet.set( CTL_RUN_DIAGNOSTIC     );
                    m_BitSet.set( RUN_DISCRETE_LINES_TEST);
                }
                else{
                    m_BitSet.clear( CHANGE_LOOP_ID       );
                    m_BitSet.clear( CTL_CHANGE_NET_CFG   );
                }

                // A quiesced controller overrides everything above: diagnostics, service mode and
                // both online/offline pairs are cleared, and only data transfer and the in-service
                // mark are turned on.
                if( info.getQuiesced()){
                    m_BitSet.clear( CTL_RUN_DIAGNOSTIC        );
                    m_BitSet.clear( RUN_DISCRETE_LINES_TEST   );
                    m_BitSet.clear( PLACE_IN_SERVICE_MODE     );
                    m_BitSet.set  ( ENABLE_DATA_TRANSFER      );
                    m_BitSet.clear( OFFLINE_CTL               );
                    m_BitSet.clear( OFFLINE_SELECTED          );
                    m_BitSet.clear( ONLINE_CTL                );
                    m_BitSet.clear( ONLINE_SELECTED           );
                    set( INSERVICE_SELECTED, true );
                }

                // Set after every status branch, so any ControllerInfo ends with MENU_CTL_PLACE
                // on, whatever the branches above chose.
                m_BitSet.set( MENU_CTL_PLACE        );

                // The discrete lines test is only available in a controller tray.
                if(trayInfo.getType().getValue() != 9)
                {
                    // As the last rule, this overrides the active-controller rule: tray type 9 is
                    // the only type that keeps the discrete lines test.
                    m_BitSet.clear(RUN_DISCRETE_LINES_TEST);
                }
            }
            catch ( IndexOutOfBoundsException e )
            {
                // A bad bit index or an empty host-interface array lands here; the partly built
                // flags are still returned below.
                Trace.println (81, "ControllerEnableDisableLogic: illegal bit position " + e);
            }
            return m_BitSet;
        }
        return m_BitSet;
    }
}
