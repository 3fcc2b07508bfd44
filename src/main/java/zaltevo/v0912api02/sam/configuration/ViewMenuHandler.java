package zaltevo.v0912api02.sam.configuration;

import zaltevo.shared.AbstractActionMenuHandler;
import zaltevo.v0912api02.sam.eventviewer.EventViewerJDialog;
import zaltevo.v0912api02.sam.jal.StorageArrayFacade;
import zaltevo.v0912api02.sam.jal.StorageArrayInfo;
import zaltevo.v0912api02.sam.main.FindDialog;
import zaltevo.v0912api02.sam.main.MainFrame;
import zaltevo.v0912api02.sam.main.ProfileDialog;
import zaltevo.v0912api02.sam.util.SelectionEvent;

import javax.help.HelpBroker;

/**
 * Class to handle the View menu.
 */
public class ViewMenuHandler extends AbstractActionMenuHandler
{
  /**
   * Indices of tasks.
   */
  public static final int TASK_VIEW_LOGICAL       = 0;
  public static final int TASK_VIEW_MAPPINGS      = 1;
  public static final int TASK_ASSOCIATED_COMPONENTS	= 2;
  public static final int TASK_FIND               = 3;
  public static final int TASK_FIND_NEXT          = 4;
  public static final int TASK_VIEW_LOG           = 5;
  public static final int TASK_VIEW_PROFILE       = 6;
  public static final int TASK_VIEW_AMWTALP		  = 7;


  /**
   * Action commands for associated menu items. 
   */
  public static final String VIEW_AMWTALP           	  = "launchAMWTALP";
  public static final String VIEW_LOGICAL             	  = "showLogicalPhysicalView";
  public static final String VIEW_MAPPINGS                = "showMappingsView";
  public static final String ASSOCIATED_COMPONENTS        = "showAssociatedComponentsDialog";
  public static final String FIND                         = "startFindDialog";
  public static final String FIND_NEXT                    = "findNext";
  public static final String VIEW_LOG                     = "startEventViewer";
  public static final String VIEW_PROFILE                 = "viewProfile";

  /**
   * Reference to the parent frame this menu is attached to 
   */
  private MainFrame  m_MainFrame; 

  /**
   * Reference to StorageArrayFacade
   */
  private StorageArrayFacade m_StorageArrayFacade;    

  /**
   * Reference to help system.
   */
  private HelpBroker m_HelpBroker;

  /**
   * Reference to dialog that is displayed when a find is performed.
   */
  private FindDialog m_FindDialog = null;

  /**
   * Reference to the dialog that displays the event viewer.
   */
  private EventViewerJDialog m_EventViewerJDialog;                            

  /**
   * constructor
   */
  public ViewMenuHandler(MainFrame mainFrame, StorageArrayFacade storageArrayFacade, HelpBroker hb)                             
  {
    super();

    m_MainFrame         = mainFrame;
    m_StorageArrayFacade = storageArrayFacade;
    m_HelpBroker        = hb;
  }

  /**
   * This brings up the AMWTALP when view->AMWTALP is selected.
   */
  public void launchAMWTALP()
  {

	  m_MainFrame.launchTALP();
  }


  /**
   * This switches to the configuration view.
   */
  public void showLogicalPhysicalView()
  {
    m_MainFrame.showConfigurationView();
  }

  /**
   * This switches to the mapping view.
   */
  public void showMappingsView()
  {
    m_MainFrame.showMappingView();
  }

  /**
   * This method brings up the associated components dialog
   * when the Associated Components menu item is selected 
   * in the View menu of the main frame.
   */
  public void showAssociatedComponentsDialog()
  {
	  //launch dialog showing associated components for chosen selection
      SelectionEvent sa = (SelectionEvent)getSavedSelectionEvent();
     
      StorageArrayInfo storageArrayInfo = m_StorageArrayFacade.getStorageArrayInfo();
      
      // pick the dialog that fits the selection type
      switch(sa.getSelectionType())
      {
          case 1: case 10:
          	new VolumeComponentsDialog(m_MainFrame, storageArrayInfo, sa.getVolume()).setVisible(true);
          break;
          
          case 3:
        	  {
        		  //sa.getDrives() may be empty. Simply return if it is empty.
        		  if(null == sa.getDrives() || 0 == sa.getDrives().length)
        			  return;
        		  new AssociatedComponentsDialog(m_MainFrame, storageArrayInfo, sa.getDrives()[0]).setVisible(true);
        	  }
        	  break;	
              
          case 4:
        	  new AssociatedComponentsDialog(m_MainFrame, storageArrayInfo, sa.getController()).setVisible(true); 
          break;
          
          case 9: case 27:
          	new VolumeComponentsDialog(m_MainFrame, storageArrayInfo, sa.getSnapshot()).setVisible(true);
          break;  
          
          case 25: case 26:
          	new VolumeComponentsDialog(m_MainFrame, storageArrayInfo, sa.getGhostVolume()).setVisible(true);
          break;
          
          case 28: case 29:
          case 30:
        	  new VolumeComponentsDialog(m_MainFrame, m_StorageArrayFacade, sa.getMirrorProxyVolumeInfo(), sa.getSelectionType()).setVisible(true);
          break;

          default:
          break;
      }
      
  }

  /**
   * This brings up the FindDialog when the Find menu item is selected.
   */
  public void startFindDialog()
  {
	if( (null != m_FindDialog) && (m_FindDialog.isVisible()) )
	{
	  m_FindDialog.toFront();
	  m_FindDialog.requestFocus();
	}
	else if( (null != m_FindDialog) && (!(m_FindDialog.isVisible())) )
	{
	  m_FindDialog.dispose();
	  m_FindDialog = new FindDialog(m_MainFrame, m_HelpBroker);
	}
	else if(null == m_FindDialog)
	{
	  m_FindDialog = new FindDialog(m_MainFrame, m_HelpBroker);
	}
  }

  /**
   * Finds the next occurrence of the find string.
   */
  public void findNext()
  {
    m_MainFrame.findNext();                
  }

  /**
   * Starts the event viewer.
   */
  public void startEventViewer()
  {
	if( (null != m_EventViewerJDialog) && (m_EventViewerJDialog.isVisible()) )
	{
	  m_EventViewerJDialog.toFront();
	  m_EventViewerJDialog.requestFocus();
	}
	else if( (null != m_EventViewerJDialog) && (!(m_EventViewerJDialog.isVisible())) )
	{
	  m_EventViewerJDialog.dispose();
	  m_EventViewerJDialog = new EventViewerJDialog(m_MainFrame, m_StorageArrayFacade, m_HelpBroker);
	  // correctly center the dialog over the parent frame
	  centerComponentOverMain(m_MainFrame, m_EventViewerJDialog);

	  m_EventViewerJDialog.setVisible(true);
	}
	else if(null == m_EventViewerJDialog)
	{
      m_EventViewerJDialog = new EventViewerJDialog(m_MainFrame, m_StorageArrayFacade, m_HelpBroker);
	  // correctly center the dialog over the parent frame
	  centerComponentOverMain(m_MainFrame, m_EventViewerJDialog);

	  m_EventViewerJDialog.setVisible(true);
    }
  }

  /**
   * Starts the profile dialog.
   */
  public void viewProfile()
  {
	ProfileDialog  profileDialog = new ProfileDialog(m_MainFrame, m_StorageArrayFacade, m_HelpBroker);
	profileDialog.setVisible(true);
  }

  /**
   * Indicates whether a find has been exercised.
   *
   * @return Returns true if a find has been exercised on this find dialog;
   * otherwise, returns false.  
   */

  public boolean getFindExercised()
  {
	if(m_FindDialog != null)                    
		return m_FindDialog.getFindExercised();
	else                                        
		return false;
  }

  /**
   * Method called to dispose a component when we need to exit.
   */
  public void dispose()
  {
	if(null != m_FindDialog)
	{
	  m_FindDialog.setVisible(false);
	  m_FindDialog.dispose();
	  m_FindDialog = null;
	}
	if(null != m_EventViewerJDialog)
	{
	  m_StorageArrayFacade.removeStorageArrayListener(m_EventViewerJDialog);

	  m_EventViewerJDialog.setVisible(false);
	  m_EventViewerJDialog.dispose();
	  m_EventViewerJDialog = null;
	}
  }                                 

}
