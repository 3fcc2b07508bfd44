/*
 * Decides which controller menu actions are available by filling a bit set, one bit per index
 * constant, from the storage array state and the selected controller. getBitSet always enables the
 * firmware, NVSRAM and clock bits, then sets firmware activate and clear from the facade's
 * staged-area flag. For a ControllerInfo selection it adds bits by the controller's status value,
 * asking the facade for the alternate controller when that value is 1. Finally the active and
 * quiesced flags override the status choices, and ControllerMenu reads single bits of the result
 * by these constants.
 */
package zaltevo.v0912api01.sam.main;

import zaltevo.shared.AbstractEnableDisableLogic;
import zaltevo.trace.Trace;
import zaltevo.v0912api01.sam.jal.ControllerInfo;
import zaltevo.v0912api01.sam.jal.ManagementOperationFailedException;
import zaltevo.v0912api01.sam.jal.StorageArrayFacade;
import zaltevo.v0912api01.symbol.Controller;
import zaltevo.v0912api01.symbol.ControllerStatus;
import zaltevo.v0912api01.symbol.IOInterfaceType;

import java.util.BitSet;

/**
 * This class contains the finely detailed logic for creating a BitSet describing which
 * controller menu items should be disabled and which should be enabled.
 */
public class ControllerEnableDisableLogic extends AbstractEnableDisableLogic
{
    /**
     * Bit positions in the set built by getBitSet, distinct indexes 0 to 20. Each status branch
     * that sets them gives ONLINE_CTL and ONLINE_SELECTED opposite values, and likewise
     * OFFLINE_CTL and OFFLINE_SELECTED.
     */
    public final static int MENU_CTL_PLACE                      = 0;
    public final static int ONLINE_CTL                          = 1;
    public final static int OFFLINE_CTL                         = 2;
    public final static int MENU_CTL_STATE                      = 3;
    public final static int PLACE_IN_SERVICE_MODE               = 4;
    public final static int ENABLE_DATA_TRANSFER                = 5;
    public final static int MENU_CTL_CHANGE                     = 6;
    public final static int CHANGE_LOOP_ID                      = 7;
    public final static int CTL_CHANGE_NET_CFG                  = 8;
    public final static int CTL_RUN_DIAGNOSTIC                  = 9;
    public final static int CTL_PROPERTIES                      = 10;
	public final static int ASSOCIATED_COMPONENTS				= 11;
    public final static int DOWNLOAD_FIRMWARE                   = 12;
    public final static int DOWNLOAD_NVSRAM                     = 13;
    public final static int ACTIVATE_FIRMWARE                   = 14;
    public final static int CLEAR_FIRMWARE                      = 15;
    public final static int RESET_CONTROLLER                    = 16;
    public final static int ONLINE_SELECTED                     = 17;
    public final static int OFFLINE_SELECTED                    = 18;
    public final static int INSERVICE_SELECTED                  = 19;
    public final static int SET_CONTROLLER_CLOCKS               = 20;

    /**
     * Creates an instance of {@link ControllerEnableDisableLogic}.
     */
    public ControllerEnableDisableLogic( StorageArrayFacade facade )
	{
        m_StorageArrayFacade = facade;
    }


    /**
     * Returns a {@link BitSet} containing a bit corresponding to the controller menu item that
     * is to be enabled for the given controller information.
	 *
     * @param selection An instance of {@link ControllerInfo}.
     *
     * @return A {@link BitSet} with a true bit corresponding to the menu item that is enabled. Otherwise
	 * the bit is set to false.
     */
    public BitSet getBitSet( Object selection )
	{
        ControllerInfo controllerInfo = null;
        // Every bit is decided afresh after clear(); the three bits set next apply even when
        // nothing is selected.
        clear();
		set( DOWNLOAD_FIRMWARE, true );
		set( DOWNLOAD_NVSRAM, true );
        set( SET_CONTROLLER_CLOCKS, true);
		if ( m_StorageArrayFacade.getStorageArrayInfo().isStagedAreaValid() == true )
		{
			set( ACTIVATE_FIRMWARE, true );
			set( CLEAR_FIRMWARE, true );
		}
		else
		{
			set( ACTIVATE_FIRMWARE, false );
			set( CLEAR_FIRMWARE, false );
		}
        // Any other selection, including null, returns with only the firmware, NVSRAM, clock and
        // staged-area bits.
        if ( selection instanceof ControllerInfo )
		{
            controllerInfo = (ControllerInfo) selection;
            ControllerStatus status = controllerInfo.getStatus();
			// Reset needs a status value other than 2, 3 and 5, an active controller and no
			// quiesce; for example status value 1, active and not quiesced enables it. No later
			// step touches this bit.
			if ( status.getValue() != 2 &&
				status.getValue() != 3 &&
				status.getValue() != 5 &&
				controllerInfo.getActive() == true &&
				controllerInfo.getQuiesced() == false )
			{
				set ( RESET_CONTROLLER, true );
			}
            try
			{
				// Place and properties start on for every controller and the branches below clear
				// them where needed. A status value matched by none of them, such as 4, keeps just
				// these plus reset and the base bits, before the overrides.
				m_BitSet.set( MENU_CTL_PLACE );
                m_BitSet.set( CTL_PROPERTIES );
                if ( controllerInfo.getStatus().getValue() == 3)
                {
                    // Status value 3 keeps place but not properties or any other controller
                    // action, before the overrides.
                    m_BitSet.clear( CTL_PROPERTIES );
                }
                else
                if( controllerInfo.getStatus().getValue() == 1)
                {
                    Controller alternate = null;
                    Controller selected = null;
                    try
					{
                        // A failed lookup is only traced, leaving alternate null, so it is handled
                        // like a missing alternate.
                        alternate = m_StorageArrayFacade.getAlternateController(controllerInfo);
                    }
					catch (ManagementOperationFailedException m)
					{
						Trace.println( 79, "MainFrame - Unable to retrieve alternate controller" );
                    }
                    // With no alternate, or one whose status value is not 1, place and diagnostics
                    // are withheld and the online, offline and service bits stay off.
                    if( alternate == null)
					{
                        m_BitSet.clear( MENU_CTL_PLACE );
                        m_BitSet.clear( CTL_RUN_DIAGNOSTIC );
                    } else
                    if ( alternate.getStatus().getValue() != 1)
					{
                        m_BitSet.clear( MENU_CTL_PLACE );
                        m_BitSet.clear( CTL_RUN_DIAGNOSTIC );
                    } else {
                        // For example, status value 1, active, not quiesced, alternate status
                        // value 1 and interface value 2 end with bits 0, 2, 3, 4, 6, 7, 8, 9, 10,
                        // 11, 12, 13, 16, 17 and 20, plus 14 and 15 when the staged area is valid.
                        m_BitSet.set( CTL_RUN_DIAGNOSTIC );

                        m_BitSet.clear ( ONLINE_CTL );        // Online controller
                        m_BitSet.set ( ONLINE_SELECTED );
                        m_BitSet.set ( OFFLINE_CTL );         // Offline controller
                        m_BitSet.clear ( OFFLINE_SELECTED );

                        m_BitSet.set ( PLACE_IN_SERVICE_MODE );
                        m_BitSet.clear( INSERVICE_SELECTED );
                        m_BitSet.set ( MENU_CTL_CHANGE );
                    }

                    // if the controller has host interfaces selected it might be
					// possible to set the loop id
					IOInterfaceType interfaceType = controllerInfo.getHostInterfaces ()[0].getInterfaceType ();
					// Only the first host interface is consulted. An empty array throws
					// ArrayIndexOutOfBoundsException, caught by the handler below, so the set
					// comes back without the network, state and associated-components bits.
					// Interface values other than 1 and 2 leave loop ID off.
					if ( interfaceType.getValue () == 2 )
					{
						m_BitSet.set ( CHANGE_LOOP_ID );
					}
					else
					if ( interfaceType.getValue () == 1 )
					{
						m_BitSet.clear ( CHANGE_LOOP_ID );
					}

					// TODO: if host interface is not configured for DHCP or bootp then
					// the network address can be changed
					m_BitSet.set ( CTL_CHANGE_NET_CFG );

                    m_BitSet.set( MENU_CTL_STATE );
                    m_BitSet.clear( ENABLE_DATA_TRANSFER );
                    m_BitSet.set( ASSOCIATED_COMPONENTS );
                }
                else
                if ( controllerInfo.getStatus().getValue() == 2)
                {
                    // Status value 2 keeps place, properties and service mode, marks offline as
                    // selected, and withholds diagnostics, state, network, loop ID, associated
                    // components and the change submenu.
                    m_BitSet.clear( CTL_RUN_DIAGNOSTIC );
                    m_BitSet.set( ONLINE_CTL );
                    m_BitSet.clear( ONLINE_SELECTED );
                    m_BitSet.clear( OFFLINE_CTL);
                    m_BitSet.set( OFFLINE_SELECTED );
                    m_BitSet.clear( MENU_CTL_STATE);
                    m_BitSet.clear( CTL_RUN_DIAGNOSTIC );
                    m_BitSet.clear( CHANGE_LOOP_ID );
                    m_BitSet.clear( CTL_CHANGE_NET_CFG );
					m_BitSet.clear ( ASSOCIATED_COMPONENTS );
                    m_BitSet.set ( PLACE_IN_SERVICE_MODE );
                    m_BitSet.clear ( INSERVICE_SELECTED );
                    m_BitSet.clear ( ENABLE_DATA_TRANSFER );
                    m_BitSet.clear ( MENU_CTL_CHANGE );
                }
                else
                if ( controllerInfo.getStatus().getValue() == 5)
                {
                    // Status value 5 marks in-service as selected, offers both online and offline,
                    // and withholds the same items as status value 2.
                    m_BitSet.clear ( PLACE_IN_SERVICE_MODE );
                    m_BitSet.set ( INSERVICE_SELECTED );
                    m_BitSet.clear( CTL_RUN_DIAGNOSTIC );
                    m_BitSet.set( ONLINE_CTL );
                    m_BitSet.clear( ONLINE_SELECTED );
                    m_BitSet.clear( OFFLINE_SELECTED );
                    m_BitSet.set( OFFLINE_CTL);
                    m_BitSet.clear( MENU_CTL_STATE);
                    m_BitSet.clear( CTL_RUN_DIAGNOSTIC );
                    m_BitSet.clear( CHANGE_LOOP_ID );
                    m_BitSet.clear( CTL_CHANGE_NET_CFG );
					m_BitSet.clear ( ASSOCIATED_COMPONENTS );
                    m_BitSet.clear ( ENABLE_DATA_TRANSFER );
                    m_BitSet.clear ( MENU_CTL_CHANGE );
                }
                // These overrides run after every status branch and win over it: an inactive
                // controller never gets loop ID or network changes, even with status value 1.
                if ( ! controllerInfo.getActive ())
                {
                    m_BitSet.clear ( CHANGE_LOOP_ID );
                    m_BitSet.clear ( CTL_CHANGE_NET_CFG );
                }
                // A quiesced controller, whatever its status value, loses diagnostics, service
                // mode and every online and offline bit but gains data transfer and in-service
                // marking.
                if ( controllerInfo.getQuiesced ())
				{
					m_BitSet.clear ( CTL_RUN_DIAGNOSTIC );
					m_BitSet.clear ( PLACE_IN_SERVICE_MODE );
					m_BitSet.set ( ENABLE_DATA_TRANSFER );
					m_BitSet.clear ( OFFLINE_CTL );
					m_BitSet.clear ( OFFLINE_SELECTED );
					m_BitSet.clear ( ONLINE_CTL );
					m_BitSet.clear ( ONLINE_SELECTED );
					set( INSERVICE_SELECTED, true);
				}
            }
            catch (IndexOutOfBoundsException e)
			{
                // Also reached through an empty host interface array; the partly built set is
                // still returned.
                Trace.println(81,
                    "ControllerEnableDisableLogic: illegal bit position " + e);
            }
            return m_BitSet;
		}
		else
		{
            return m_BitSet;
		}
	}

    private StorageArrayFacade m_StorageArrayFacade;
}
