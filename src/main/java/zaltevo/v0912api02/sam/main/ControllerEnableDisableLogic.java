/*
 * Works out which controller menu actions are enabled for one selected controller, as bits in the
 * inherited m_BitSet indexed by the constants below. getBitSet first sets the actions that do not
 * depend on the selection, then the firmware activate and clear bits from the array's staged-area
 * flag. If the argument is a ControllerInfo, it sets bits from the controller's status value and,
 * for status 1, from the status of its alternate controller. It then applies overrides for an
 * inactive or quiesced controller. ControllerMenu calls getBitSet and then reads single bits with
 * getBit, so the two calls share this object's state.
 */
package zaltevo.v0912api02.sam.main;

import zaltevo.shared.AbstractEnableDisableLogic;
import zaltevo.trace.Trace;
import zaltevo.v0912api02.sam.jal.ControllerInfo;
import zaltevo.v0912api02.sam.jal.ManagementOperationFailedException;
import zaltevo.v0912api02.sam.jal.StorageArrayFacade;
import zaltevo.v0912api02.symbol.Controller;
import zaltevo.v0912api02.symbol.ControllerStatus;
import zaltevo.v0912api02.symbol.IOInterfaceType;

import java.util.BitSet;

public class ControllerEnableDisableLogic extends AbstractEnableDisableLogic
{

  /**
   * Bit positions in the set that getBitSet fills; callers pass them to getBit, so renumbering one
   * changes which menu item it drives.
   */
  public static final int MENU_CTL_PLACE = 0;
  public static final int ONLINE_CTL = 1;
  public static final int OFFLINE_CTL = 2;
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
  public static final int DOWNLOAD_NVSRAM = 13;
  public static final int ACTIVATE_FIRMWARE = 14;
  public static final int CLEAR_FIRMWARE = 15;
  public static final int RESET_CONTROLLER = 16;
  public static final int ONLINE_SELECTED = 17;
  public static final int OFFLINE_SELECTED = 18;
  public static final int INSERVICE_SELECTED = 19;
  public static final int SET_CONTROLLER_CLOCKS = 20;
  
  /**
   * Source of the staged-area flag and of the alternate-controller lookup.
   */
  private StorageArrayFacade m_StorageArrayFacade;

  public ControllerEnableDisableLogic(StorageArrayFacade storageArrayFacade)
  {
    m_StorageArrayFacade = storageArrayFacade;
  }

  public BitSet getBitSet(Object controllerInfo)
  {
    Controller alternateController = null;
    // Starts each call from clear(), so bits from the previous selection are not carried into this
    // one.
    clear();

    // Always enable the following:
    set(DOWNLOAD_FIRMWARE, true);
    set(DOWNLOAD_NVSRAM, true);
    set(SET_CONTROLLER_CLOCKS, true);

    // ACTIVATE_FIRMWARE and CLEAR_FIRMWARE are written on both branches, so they track the
    // array-wide staged-area flag even when no controller is selected.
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
    
    // A null argument also fails instanceof, so that case returns only the bits set above.
    if (controllerInfo instanceof ControllerInfo)
    {
      ControllerInfo o = (ControllerInfo) controllerInfo;
      ControllerStatus status = o.getStatus();
      // RESET_CONTROLLER is set only when the status value is none of 2, 3 or 5, the controller is
      // active and it is not quiesced; otherwise it keeps the state left by clear().
      if (status.getValue() != 2
          && status.getValue() != 3
          && status.getValue() != 5
          && o.getActive() && !o.getQuiesced())
      {
        set(RESET_CONTROLLER, true);
      }
        
      // An ArrayIndexOutOfBoundsException, such as from an empty host-interface array below, is an
      // IndexOutOfBoundsException, so the catch logs it and the bits set up to that point are
      // returned.
      try
      {
        // MENU_CTL_PLACE and CTL_PROPERTIES start set; the status branches below only clear them.
        m_BitSet.set(MENU_CTL_PLACE);
        m_BitSet.set(CTL_PROPERTIES);

        // Status values other than 1, 2, 3 and 5 match no branch, so the other bits keep whatever
        // state they had before this chain.
        if (o.getStatus().getValue() == 3)
        {
          m_BitSet.clear(CTL_PROPERTIES);
        }

        else if (o.getStatus().getValue() == 1)
        {
          // A failed lookup is only traced and leaves alternateController null, which disables the
          // same items as having no alternate.
          try
          {
            // We get the alternate controller.
            alternateController = m_StorageArrayFacade.getAlternateController(o);
          }
          catch (ManagementOperationFailedException mofex)
          {
            Trace.println(79,
                "MainFrame - Unable to retrieve alternate controller");
          }
          if (alternateController == null)
          {
            m_BitSet.clear(MENU_CTL_PLACE);
            m_BitSet.clear(CTL_RUN_DIAGNOSTIC);
          }
          else
          {
            // Only a status-1 alternate enables the per-controller actions; this is the only place
            // MENU_CTL_CHANGE is set. For example, a status-1 controller with a status-2 alternate
            // keeps MENU_CTL_PLACE and CTL_RUN_DIAGNOSTIC cleared and MENU_CTL_CHANGE unset.
            if (alternateController.getStatus().getValue() != 1)
            {
              m_BitSet.clear(MENU_CTL_PLACE);
              m_BitSet.clear(CTL_RUN_DIAGNOSTIC);
            }
            else
            {
              // ONLINE_SELECTED and OFFLINE_SELECTED are kept opposite to ONLINE_CTL and
              // OFFLINE_CTL, and INSERVICE_SELECTED opposite to PLACE_IN_SERVICE_MODE.
              m_BitSet.set(CTL_RUN_DIAGNOSTIC);
              m_BitSet.clear(ONLINE_CTL);
              m_BitSet.set(ONLINE_SELECTED);
              m_BitSet.set(OFFLINE_CTL);
              m_BitSet.clear(OFFLINE_SELECTED);
              m_BitSet.set(PLACE_IN_SERVICE_MODE);
              m_BitSet.clear(INSERVICE_SELECTED);
              m_BitSet.set(MENU_CTL_CHANGE);
            }
          }

          //We work out what the controller IO interface is and accordingly dictate
          //whether the Change Loop ID menu option should be enabled or not.
          IOInterfaceType ioInterfaceType = o.getHostInterfaces()[0].getInterfaceType();
          // Only the first host interface is read; an interface type value other than 1 or 2
          // leaves CHANGE_LOOP_ID untouched.
          if (ioInterfaceType.getValue() == 2)
            m_BitSet.set(CHANGE_LOOP_ID);
          else if (ioInterfaceType.getValue() == 1)
            m_BitSet.clear(CHANGE_LOOP_ID);
          m_BitSet.set(CTL_CHANGE_NET_CFG);          

          m_BitSet.set(MENU_CTL_STATE);
          m_BitSet.clear(ENABLE_DATA_TRANSFER);
          m_BitSet.set(ASSOCIATED_COMPONENTS);
        }
        else if (o.getStatus().getValue() == 2)
        {
          m_BitSet.clear(CTL_RUN_DIAGNOSTIC);
          m_BitSet.set(ONLINE_CTL);
          m_BitSet.clear(ONLINE_SELECTED);
          m_BitSet.clear(OFFLINE_CTL);
          m_BitSet.set(OFFLINE_SELECTED);
          m_BitSet.clear(MENU_CTL_STATE);
          m_BitSet.clear(CTL_RUN_DIAGNOSTIC);
          m_BitSet.clear(CHANGE_LOOP_ID);
          m_BitSet.clear(CTL_CHANGE_NET_CFG);
          m_BitSet.clear(ASSOCIATED_COMPONENTS);
          m_BitSet.set(PLACE_IN_SERVICE_MODE);
          m_BitSet.clear(INSERVICE_SELECTED);
          m_BitSet.clear(ENABLE_DATA_TRANSFER);
          m_BitSet.clear(MENU_CTL_CHANGE);
        }
        else if (o.getStatus().getValue() == 5)
        {
          m_BitSet.clear(PLACE_IN_SERVICE_MODE);
          m_BitSet.set(INSERVICE_SELECTED);
          m_BitSet.clear(CTL_RUN_DIAGNOSTIC);
          m_BitSet.set(ONLINE_CTL);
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
        
        // These overrides run after the status chain, so an inactive controller loses the loop-ID
        // and network-config items whatever its status.
        if (!o.getActive())
          {
            m_BitSet.clear(CHANGE_LOOP_ID);
            m_BitSet.clear(CTL_CHANGE_NET_CFG);
          }
          
        // Runs last, so it wins over the status branches. For example, a status-1 controller with
        // a status-1 alternate gets OFFLINE_CTL set above, and then cleared here if it is
        // quiesced. This is the only place ENABLE_DATA_TRANSFER is set.
        if (o.getQuiesced())
        {
          m_BitSet.clear(CTL_RUN_DIAGNOSTIC);
          m_BitSet.clear(PLACE_IN_SERVICE_MODE);
          m_BitSet.set(ENABLE_DATA_TRANSFER);
          m_BitSet.clear(OFFLINE_CTL);
          m_BitSet.clear(OFFLINE_SELECTED);
          m_BitSet.clear(ONLINE_CTL);
          m_BitSet.clear(ONLINE_SELECTED);
          set(INSERVICE_SELECTED, true);
        }
      }
      catch (IndexOutOfBoundsException iex)
      {
        Trace.println(81,
            "ControllerEnableDisableLogic: illegal bit position " + iex);
      }
      // Returns the shared set itself, so a later call changes what an earlier caller holds.
      return m_BitSet;
    }
    else
    {
      return m_BitSet;
    }
  }
}
