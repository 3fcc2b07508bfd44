/*
 * Computes which controller menu actions are enabled, as bits in the inherited m_BitSet at the
 * positions named by the constants below. getBitSet first decides the firmware, NVSRAM and clock
 * bits, which apply with or without a selected controller. For a ControllerInfo it then refines
 * the bits in a fixed order: status value, the alternate controller fetched through
 * StorageArrayFacade, the first host interface type, and finally the active and quiesced flags.
 * Each later step overrides the earlier ones.
 */
package zaltevo.v0912api04.sam.main;

import zaltevo.shared.AbstractEnableDisableLogic;
import zaltevo.trace.Trace;
import zaltevo.v0912api04.sam.jal.ControllerInfo;
import zaltevo.v0912api04.sam.jal.ManagementOperationFailedException;
import zaltevo.v0912api04.sam.jal.StorageArrayFacade;
import zaltevo.v0912api04.symbol.Controller;
import zaltevo.v0912api04.symbol.ControllerStatus;
import zaltevo.v0912api04.symbol.IOInterfaceType;

import java.util.BitSet;

public class ControllerEnableDisableLogic extends AbstractEnableDisableLogic
{

    /**
     * Bit positions 0 to 20 in the set built by getBitSet. ControllerMenu reads MENU_CTL_CHANGE,
     * CHANGE_LOOP_ID, CTL_CHANGE_NET_CFG, CTL_PROPERTIES and ASSOCIATED_COMPONENTS.
     */
    public static final int MENU_CTL_PLACE = 0;
    public static final int ONLINE_CTL = 1;
    public static final int OFFLINE_CTL = 2 ;
    public static final int MENU_CTL_STATE = 3;
    public static final int PLACE_IN_SERVICE_MODE = 4;
    public static final int ENABLE_DATA_TRANSFER = 5;
    public static final int MENU_CTL_CHANGE = 6;
    public static final int CHANGE_LOOP_ID = 7;
    public static final int CTL_CHANGE_NET_CFG = 8;
    public static final int CTL_RUN_DIAGNOSTIC = 9;
    public static final int CTL_PROPERTIES = 10;
    public static final int ASSOCIATED_COMPONENTS = 11;
    public static final int DOWNLOAD_FIRMWARE = 12;
    public static final int DOWNLOAD_NVSRAM = 13 ;
    public static final int ACTIVATE_FIRMWARE = 14;
    public static final int CLEAR_FIRMWARE = 15;
    public static final int RESET_CONTROLLER = 16;
    public static final int ONLINE_SELECTED = 17;
    public static final int OFFLINE_SELECTED = 18;
    public static final int INSERVICE_SELECTED = 19;
    public static final int SET_CONTROLLER_CLOCKS =20;

    private StorageArrayFacade m_StorageArrayFacade;

    public ControllerEnableDisableLogic( StorageArrayFacade storageArrayFacade )
    {
        m_StorageArrayFacade = storageArrayFacade;
    }

    /**
     * Returns the inherited m_BitSet itself, not a copy, so the next call rewrites what an earlier
     * caller holds. Example: status 2, active, not quiesced ends with MENU_CTL_PLACE,
     * CTL_PROPERTIES, ONLINE_CTL, OFFLINE_SELECTED and PLACE_IN_SERVICE_MODE set, and
     * RESET_CONTROLLER not set here.
     */
    public BitSet getBitSet(Object selectedItem)
    {

       Controller alternateController = null;
       // Runs before any bit is written, so whatever it resets cannot undo the bits set below.
       clear();

      set(DOWNLOAD_FIRMWARE,true);
      set(DOWNLOAD_NVSRAM,true);
      set(SET_CONTROLLER_CLOCKS,true);

        // The activate and clear firmware bits follow only the array's staged-area flag, so they
        // are decided before the selection check.
        if ( m_StorageArrayFacade.getStorageArrayInfo().isStagedAreaValid() == true )
        {
            set(ACTIVATE_FIRMWARE,true);
            set(CLEAR_FIRMWARE,true);
        }
        else
        {
            set(ACTIVATE_FIRMWARE,false);
            set(CLEAR_FIRMWARE,false);
        }

        // A null selection also fails instanceof, so the no-controller case returns here with only
        // the array-wide bits.
        if (selectedItem instanceof ControllerInfo == false )
        {
            return m_BitSet;
        }

        ControllerInfo controllerInfo = (ControllerInfo)selectedItem;

        ControllerStatus ctrlStatus = controllerInfo.getStatus();

        // Reset is offered only to an active, non-quiesced controller whose status value is not 2,
        // 3 or 5. For example, status 1 and active sets it, but the same controller when quiesced
        // does not.
        if((ctrlStatus.getValue() != 2) &&
           (ctrlStatus.getValue() != 3) &&
           (ctrlStatus.getValue() != 5) &&
           (controllerInfo.getActive() == true) &&
           (controllerInfo.getQuiesced() == false))
        {
            set(RESET_CONTROLLER, true);
        }

        // An IndexOutOfBoundsException, including the ArrayIndexOutOfBoundsException from an empty
        // host-interface array, is traced. The bits set up to that point are then returned.
        try
        {
            m_BitSet.set(MENU_CTL_PLACE);
            m_BitSet.set(CTL_PROPERTIES);

            // Statuses other than 1, 2, 3 and 5 match no branch and keep only MENU_CTL_PLACE and
            // CTL_PROPERTIES before the active and quiesced checks.
            if( controllerInfo.getStatus().getValue() == 3 )
            {
                m_BitSet.clear(CTL_PROPERTIES);
            }
            else if( controllerInfo.getStatus().getValue() == 1 )
            {
               alternateController = null;
               // A failed lookup is only traced, so alternateController stays null and is handled
               // like a missing alternate.
               try
               {
                  alternateController = m_StorageArrayFacade.getAlternateController(controllerInfo);
               }
               catch ( ManagementOperationFailedException moe )
               {
                   Trace.println ( 79, "MainFrame - Unable to retrieve alternate controller" );
               }

               if ( alternateController == null )
               {
                   m_BitSet.clear(MENU_CTL_PLACE);
                   m_BitSet.clear(CTL_RUN_DIAGNOSTIC);
               }
               else
               {
                   //If the alternate controller is not optimal, the diagnostics are not allowed.
                   ControllerStatus status = alternateController.getStatus();

                   // Only a status-1 alternate turns on diagnostics, offline, service mode and the
                   // change submenu.
                   if ( status.getValue() == 1 )
                   {
                       m_BitSet.set (CTL_RUN_DIAGNOSTIC);
                       m_BitSet.clear(ONLINE_CTL);
                       m_BitSet.set(ONLINE_SELECTED);
                       m_BitSet.set(OFFLINE_CTL );
                       m_BitSet.clear(OFFLINE_SELECTED);
                       m_BitSet.set(PLACE_IN_SERVICE_MODE );
                       m_BitSet.clear(INSERVICE_SELECTED);
                       m_BitSet.set(MENU_CTL_CHANGE);
                   }
                   else
                   {
                       m_BitSet.clear(MENU_CTL_PLACE);
                       m_BitSet.clear(CTL_RUN_DIAGNOSTIC);
                   }
               }

               // Only the first host interface is checked. Type 2 sets CHANGE_LOOP_ID, type 1
               // clears it, and any other type leaves it as it was.
               IOInterfaceType ioInterfaceType = controllerInfo.getHostInterfaces()[0].getInterfaceType();
               if ( ioInterfaceType.getValue()  == 2 )
               {
                   m_BitSet.set(CHANGE_LOOP_ID);
               }
               else
               {
                   if ( ioInterfaceType.getValue()  == 1 )
                   {
                       m_BitSet.clear(CHANGE_LOOP_ID);
                   }
               }
               m_BitSet.set(CTL_CHANGE_NET_CFG);
               m_BitSet.set(MENU_CTL_STATE);
               m_BitSet.clear(ENABLE_DATA_TRANSFER);
               m_BitSet.set(ASSOCIATED_COMPONENTS);
            }
            else if ( controllerInfo.getStatus().getValue() == 2 )
            {
                // Status 2 offers ONLINE_CTL and PLACE_IN_SERVICE_MODE and marks OFFLINE_SELECTED.
                m_BitSet.clear(CTL_RUN_DIAGNOSTIC);
                m_BitSet.set(ONLINE_CTL);
                m_BitSet.clear(ONLINE_SELECTED) ;
                m_BitSet.clear(OFFLINE_CTL );
                m_BitSet.set(OFFLINE_SELECTED);
                m_BitSet.clear(MENU_CTL_STATE);
                m_BitSet.clear(CTL_RUN_DIAGNOSTIC);
                m_BitSet.clear(CHANGE_LOOP_ID);
                m_BitSet.clear(CTL_CHANGE_NET_CFG);
                m_BitSet.clear(ASSOCIATED_COMPONENTS);
                m_BitSet.set(PLACE_IN_SERVICE_MODE );
                m_BitSet.clear( INSERVICE_SELECTED);
                m_BitSet.clear(ENABLE_DATA_TRANSFER);
                m_BitSet.clear(MENU_CTL_CHANGE);
            }
            else if ( controllerInfo.getStatus().getValue() == 5 )
            {
                // Status 5 marks INSERVICE_SELECTED and offers both ONLINE_CTL and OFFLINE_CTL.
                m_BitSet.clear(PLACE_IN_SERVICE_MODE );
                m_BitSet.set(INSERVICE_SELECTED);
                m_BitSet.clear(CTL_RUN_DIAGNOSTIC);
                m_BitSet.set(ONLINE_CTL );
                m_BitSet.clear(ONLINE_SELECTED);
                m_BitSet.clear(OFFLINE_SELECTED);
                m_BitSet.set(OFFLINE_CTL);
                m_BitSet.clear(MENU_CTL_STATE);
                m_BitSet.clear(CTL_RUN_DIAGNOSTIC);
                m_BitSet.clear(CHANGE_LOOP_ID);
                m_BitSet.clear(CTL_CHANGE_NET_CFG);
                m_BitSet.clear(ASSOCIATED_COMPONENTS);
                m_BitSet.clear(ENABLE_DATA_TRANSFER);
                m_BitSet.clear(MENU_CTL_CHANGE);
            }

            // This comes after the status branches so it overrides them. For example, an inactive
            // status-1 controller with interface type 2 still loses CHANGE_LOOP_ID.
            if( controllerInfo.getActive() == false )
            {
                //Target is not directly attached to controller blade
                m_BitSet.clear(CHANGE_LOOP_ID);
                m_BitSet.clear(CTL_CHANGE_NET_CFG);
            }

            // Applied last, so it wins over every branch: diagnostics, service mode and the online
            // and offline bits go off, while ENABLE_DATA_TRANSFER and INSERVICE_SELECTED go on.
            if ( controllerInfo.getQuiesced() == true )
            {
                m_BitSet.clear(CTL_RUN_DIAGNOSTIC);
                m_BitSet.clear(PLACE_IN_SERVICE_MODE );
                m_BitSet.set(ENABLE_DATA_TRANSFER);
                m_BitSet.clear(OFFLINE_CTL );
                m_BitSet.clear(OFFLINE_SELECTED);
                m_BitSet.clear(ONLINE_CTL);
                m_BitSet.clear(ONLINE_SELECTED);
                set(INSERVICE_SELECTED,true);
            }

        }
        catch(IndexOutOfBoundsException e)
        {
            Trace.println(81, "ControllerEnableDisableLogic: " +
                "illegal bit position " + e );
        }
        return m_BitSet;
    }
}
