package zaltevo.v0912api03.sam.main;

import zaltevo.shared.AbstractEnableDisableLogic;
import zaltevo.v0912api03.sam.configuration.ViewMenuHandler;
import zaltevo.v0912api03.sam.jal.StorageArrayFacade;
import zaltevo.v0912api03.sam.jal.VolumeInfo;
import zaltevo.v0912api03.sam.util.SelectionEvent;

import java.util.BitSet;

/**
 * View menu Enable/Disable logic will contain methods that compute the enable/disable
 * state of the various components on the view needed for enable/disable support.
 * <p>
 */
public class ViewEnableDisableLogic extends AbstractEnableDisableLogic
{
    public final static int LOGICAL_PHYSICAL    = 0;
    public final static int MAPPINGS            = 1;
    public final static int ASSOCIATED_COMPONENTS = 2;
    public final static int FIND                = 3;
    public final static int FIND_NEXT           = 4;
    public final static int VIEW_LOG            = 5;
    public final static int VIEW_PROFILE        = 6;

    private StorageArrayFacade m_StorageArrayFacade;
    private ViewMenuHandler    m_ViewHandler;
    private MainFrame          m_MainFrame;

    public ViewEnableDisableLogic(StorageArrayFacade storageArrayFacade, ViewMenuHandler ViewHandler,
        MainFrame mainFrame)
    {
        m_StorageArrayFacade = storageArrayFacade;
        m_ViewHandler = ViewHandler;
        m_MainFrame = mainFrame;
    }

/**
 *  Computes the enable/disable state of the view menu items for the
 *  given selection.
 */

    public BitSet getBitSet(Object object)
    {
        m_StorageArrayFacade.getStorageArrayInfo();

        clear();

        set(VIEW_LOG, true);
        set(VIEW_PROFILE, true);

        // If current view is the Configuration View then Mappings on view menu should be enabled
        if(m_MainFrame.m_CurrentView.equals("Configuration View"))
        {
            set(LOGICAL_PHYSICAL, false);
            set(MAPPINGS, true);
        }
        else
        {
            set(LOGICAL_PHYSICAL, true);
            set(MAPPINGS, false);
        }

        set(FIND, true);

        // If a find has previously been done then set find next as enabled.
        set(FIND_NEXT, m_ViewHandler.getFindExercised());

        if(object != null)
        {
          SelectionEvent selectionEvent = (SelectionEvent)object;
          if (selectionEvent != null)
          {
              set(ASSOCIATED_COMPONENTS, true);

              // make sure this object is a selection of type of one of the objects we support associated components
              // for

              switch(selectionEvent.getSelectionType())
              {
                  case 9:
                  case 10:
                  case 25:
                  case 28:
                  case 29:
                  case 30:
                       // nothing to do for these cases, associated components stay enabled
                       break;
                  case 1:
                        VolumeInfo volumeInfo = selectionEvent.getVolume();
                        if(!volumeInfo.isBaseVolume() && !volumeInfo.isRepository())
                        {
                            set(ASSOCIATED_COMPONENTS, false);
                        }
                        break;
                  case 3:
                        // only a single drive with valid data is supported
                        if(selectionEvent.getDrives().length > 1)
                        {
                            set(ASSOCIATED_COMPONENTS, false);
                        }
                        else
                        {
                            if(selectionEvent.getDrives()[0].getInvalidDriveData())
                            {
                                set(ASSOCIATED_COMPONENTS, false);
                            }
                        }
                        break;
                  case 4:
                        // only a controller in status 1 is supported
                        if(selectionEvent.getController().getStatus().getValue() != 1)
                        {
                            set(ASSOCIATED_COMPONENTS, false);
                        }
                        break;

                  // this is a selection type that we will return non supported
                  case 33:
                       set(ASSOCIATED_COMPONENTS, false);
                       break;

                  default:
                         set(ASSOCIATED_COMPONENTS, false);
                         break;
              }
          }
          return super.m_BitSet;
        }
        else
        {
            return super.m_BitSet;
        }
    }
}
