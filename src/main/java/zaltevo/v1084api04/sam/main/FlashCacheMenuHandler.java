/*
 * Turns flash cache menu actions into dialogs, windows and background tasks for the selected flash
 * cache. Each action-name constant below equals the name of one public handler method. Most
 * handlers read the selection event kept by the base class, check for selection type 25, and then
 * either open a modal dialog or start a FlashReadCacheTask through TaskFactory's background busy
 * task. The constructor stores the parent frame, array facade and help broker, and every handler
 * uses them. The analytics handler also keeps the last performance modeling frame it opened, and
 * rename keeps the flash cache it passes to its dialog.
 */
package zaltevo.v1084api04.sam.main;

import zaltevo.shared.AbstractActionMenuHandler;
import zaltevo.trace.Trace;
import zaltevo.trace.TraceComponent;
import zaltevo.v1084api04.sam.configuration.physicalview.AssociatedPhysicalComponentsDialog;
import zaltevo.v1084api04.sam.jal.FlashCacheInfo;
import zaltevo.v1084api04.sam.jal.StorageArrayFacade;
import zaltevo.v1084api04.sam.storage.flashcache.AddDrivesToFlashCacheDialog;
import zaltevo.v1084api04.sam.storage.flashcache.CreateReadFlashCacheDialog;
import zaltevo.v1084api04.sam.storage.flashcache.DeleteReadFlashCacheDialog;
import zaltevo.v1084api04.sam.storage.flashcache.FlashCachePerformanceModelingJFrame;
import zaltevo.v1084api04.sam.storage.flashcache.FlashReadCacheTask;
import zaltevo.v1084api04.sam.storage.flashcache.GatherFlashCacheAnalyticsTask;
import zaltevo.v1084api04.sam.storage.flashcache.RemoveDrivesFromFlashCacheDialog;
import zaltevo.v1084api04.sam.storage.flashcache.RenameFlashCacheDialogPanel;
import zaltevo.v1084api04.sam.util.SelectionEvent;
import zaltevo.v1084api04.shared.Locate;
import zaltevo.v1084api04.shared.WindowsManagement;
import zaltevo.v1084api04.shared.task.Task;
import zaltevo.v1084api04.shared.task.TaskFactory;
import zaltevo.v1084api04.shared.wizard.DialogPanel;
import zaltevo.v1084api04.shared.wizard.DialogPanelEvent;
import zaltevo.v1084api04.shared.wizard.DialogPanelListener;
import zaltevo.v1084api04.shared.wizard.MessagePanel;
import zaltevo.v1084api04.symbol.FlashCacheAnalyticsData;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.logging.Level;

import javax.help.HelpBroker;

/**
 * Reacts to all menu actions dealing with the Flash Cache.
 */
public class FlashCacheMenuHandler extends AbstractActionMenuHandler
{

  //===================================================================================================================
  // Trace stuff
  //===================================================================================================================

  /** trace object */
  private static TraceComponent m_TraceComponent = Trace.getComponent(117);

  //===================================================================================================================
  // Names of menu actions handled by this class
  //===================================================================================================================

  public static final String CREATE_PYHSICAL_FLASH_CACHE           = "createPhysicalFlashCache";
  /**
   * Like the constant above it, each value here matches a handler method name exactly. For
   * example, "changeIOToDatabase" names changeIOToDatabase(), and
   * "showAssociatedPhysicalComponents" names showAssociatedPhysicalComponents(). Renaming a method
   * without changing its constant breaks that pairing.
   */
  public static final String CREATE_VIRTUAL_FLASH_CACHE            = "createVirtualFlashCache";
  public static final String RUN_FLASH_CACHE_ANALYTICS             = "runFlashCacheAnalytics";
	public static final String SECURE_DRIVES                         = "secureDrives";
	public static final String ADD_DRIVES                            = "addDrivesToFlashCache";
	public static final String REMOVE_DRIVES                         = "removeDrivesFromFlashCache";
	public static final String SUSPEND_FLASH_CACHE                   = "suspendFlashCache";
	public static final String RESUME_FLASH_CACHE                    = "resumeFlashCache";
	public static final String SET_FILE_SYSTEM                       = "changeIOToFileSystem";
	public static final String SET_DATABASE                          = "changeIOToDatabase";
	public static final String SET_MULTIMEDIA                        = "changeIOToMultimedia";
	public static final String DELETE_FLASH_CACHE                    = "deleteFlashCache";
	public static final String RENAME_FLASH_CACHE                    = "renameFlashCache";
	public static final String LOCATE_FLASH_CACHE                    = "locateFlashCache";
	public static final String ASSOCIATED_PHYS_COMPONENTS            = "showAssociatedPhysicalComponents";

  //===================================================================================================================
  // Field
  //===================================================================================================================

	/** our parent frame if we send dialogs */
	private MainFrame m_Parent;
	/**
	 * Facade for the storage array. Every dialog, task and Locate call below receives it, and
	 * changeIOCharacteristic and renameFlashCache read the array's flash cache list through it.
	 */
	private StorageArrayFacade m_StorageArrayFacade;

	/** The frame used by FlashCache performance modeling. */
	private FlashCachePerformanceModelingJFrame m_PerformanceModelingFrame = null;

  /** help broker */
	private javax.help.HelpBroker m_HelpBroker;
	
	/** FlashCacheInfo obj for rename*/
  private FlashCacheInfo m_FlashCacheInfo;	

  //===================================================================================================================
  // Constructors
  //===================================================================================================================

  public FlashCacheMenuHandler(MainFrame parent, StorageArrayFacade sys, HelpBroker helpBroker)
  {
  	// The parent frame is the owner of every dialog shown here, the anchor for centering the
  	// modeling frame, and the source of the WindowsManagement registry.
  	m_Parent = parent;
  	m_StorageArrayFacade = sys;
  	m_HelpBroker = helpBroker;
  }

  //===================================================================================================================
  // The handler methods for the menu items - when they are selected
  //===================================================================================================================

  /**
   * Opens the dialog to create a physical Flash Cache.
   */
  public void createPhysicalFlashCache()
  {
    // Needs no selection, so no selection type check is done before showing the create dialog.
    CreateReadFlashCacheDialog.showDialog(m_Parent, m_StorageArrayFacade, m_HelpBroker);
  }

  /**
   * Creating a virtual Flash Cache is not implemented; shows a message saying so.
   */
  public void createVirtualFlashCache()
  {
    // Shown modally over the parent with only an OK button. No array state is read or changed.
    new MessagePanel("Not Implemented",
        "The Flash Cache virtual create functionality has not yet been implemented",
        2,
        DialogPanel.ButtonOption.OK).showDialog(m_Parent, true);
  }


  /**
   * Called when "Run Flash Cache Analytics" is selected.
   */
  public void runFlashCacheAnalytics()
  {
    // Get the current selection event.
    SelectionEvent selectionEvent = (SelectionEvent) getCurrentSelectionEvent();
    // Declared final so the anonymous listener below can capture it. It is read before the type
    // check, and the check only logs, so execution continues for any selection type.
    final FlashCacheInfo flashCacheBase = selectionEvent.getFlashCache();

    // If the selection is not a Flash Cache then log it.
    if (selectionEvent.getSelectionType() != 25) {
      m_TraceComponent.println(Level.SEVERE, "FlashCacheMenuHandler: runFlashCacheAnalytics - " +
          "unknown selection type " + selectionEvent.getSelectionType());
    }

    // Registry of open windows. toFront returns true when a FlashCachePerformanceModelingJFrame is
    // already registered, and then nothing else in this method runs, so at most one modeling
    // window is created through this path.
    WindowsManagement windowsManagement = m_Parent.getWindowsManagement();

    // If the window already exists, bring it to the front
    if (!windowsManagement.toFront(FlashCachePerformanceModelingJFrame.class)) {
      // If analytics have not be run, this is handler will run them and then bring up the window.
      if (flashCacheBase != null && flashCacheBase.getFlashCacheBase().getAnalyticsStatus().getValue() == 2) {

        // Create a new task to gather the analytics.
        GatherFlashCacheAnalyticsTask gatherAnalyticsTask = new GatherFlashCacheAnalyticsTask(m_StorageArrayFacade,
            flashCacheBase, false);

        // Add a listener to for the get analytics task to complete and then open another window to display
        // the results.
        gatherAnalyticsTask.addPropertyChangeListener(
            new PropertyChangeListener() {
              // Called for every property change the task fires. Only a "state" change whose new
              // value is Task.State.DONE builds the window. At that point get() returns the
              // gathered result, which is cast to FlashCacheAnalyticsData.
              public void propertyChange(PropertyChangeEvent e) {
                if (e.getPropertyName() == "state" && e.getNewValue() == Task.State.DONE) {
                  try {
                    // Overwrites the field with the new frame. Any earlier frame is only reachable
                    // through WindowsManagement from now on.
                    m_PerformanceModelingFrame = new FlashCachePerformanceModelingJFrame(m_Parent, m_StorageArrayFacade, flashCacheBase,
                            (FlashCacheAnalyticsData) gatherAnalyticsTask.get(), m_HelpBroker);
                    // Centering happens before setVisible so the window appears in place.
                    // addWindow afterwards registers it so the next menu call brings it forward
                    // instead of building a second one.
                    centerComponentOverMain(m_Parent, m_PerformanceModelingFrame);
                    m_PerformanceModelingFrame.setVisible(true);
                    windowsManagement.addWindow((m_PerformanceModelingFrame));
                  }
                  catch (Exception ex) {
                    // A failure in get(), the cast or the frame constructor is logged with its
                    // stack trace, and no window is shown.
                    Trace.getComponent(117).printStackTrace(Level.SEVERE, ex);
                  }
                }
              }
            }
        );

        // Execute the task in the background then receive a notification in the listener above
        // when it completes.
        TaskFactory.createBackgroundBusyTask(gatherAnalyticsTask, m_Parent).run();
      }
      else {
        // Simply open a frame with the data previously gathered.
        m_PerformanceModelingFrame = new FlashCachePerformanceModelingJFrame(m_Parent, m_StorageArrayFacade, flashCacheBase, null, m_HelpBroker);
        // Reached when the analytics status value is anything other than 2, or when no flash cache
        // is selected. The frame then gets null analytics data and is centered, shown and
        // registered in the same order as in the listener.
        centerComponentOverMain(m_Parent, m_PerformanceModelingFrame);
        m_PerformanceModelingFrame.setVisible(true);
        windowsManagement.addWindow((m_PerformanceModelingFrame));
      }

    }
  }
  
  
  /**
   * Secures the flash cache drives.
   * 
   * @throws Exception
   */
  public void secureDrives() throws Exception
  {
    FlashCacheInfo flashCache;
    
    // Two checks guard the action: a selection type other than 25 throws, and so does a type-25
    // selection with no flash cache. Both throw the same localized "unknown selection type"
    // message after logging.
    SelectionEvent se = (SelectionEvent) getCurrentSelectionEvent();
    if (se.getSelectionType() != 25) {
      m_TraceComponent.println(Level.SEVERE, "MenuAndToolBarlistener.handleActionPerformed(): resume Flash Cache - unknown selection type "+se.getSelectionType());
      throw new Exception(Resource.getString("EXCEPTION_UNKNOWN_SELECTION_TYPE"));
    }
    flashCache = se.getFlashCache();
    if (flashCache == null) {
      m_TraceComponent.println(Level.SEVERE, "MenuAndToolBarlistener.handleActionPerformed(): resume Flash Cache- unknown selection type");
      throw new Exception(Resource.getString("EXCEPTION_UNKNOWN_SELECTION_TYPE"));
    }
    
    // Ask the user are they sure
    MessagePanel mp = new MessagePanel(Resource.getString("FLASH_CACHE_SECURE_DRIVES_TITLE"),
        Resource.getString("FLASH_CACHE_SECURE_DRIVES_TEXT"),
        2,
        DialogPanel.ButtonOption.YES_NO);
    // The listener runs after the modal panel closes. It reads the saved selection event at that
    // time instead of reusing the local one, so it acts on whatever selection the base class holds
    // then.
    mp.addDialogPanelListener(new DialogPanelListener() {
      public void panelClosed(DialogPanelEvent evt) {
        String choice = ((MessagePanel) evt.getSource()).getResponse();
        // Only the YES label starts the secure task. Any other response closes the panel without
        // contacting the array.
        if (choice.equals(DialogPanel.YES_LABEL)) {
          SelectionEvent se = (SelectionEvent) getSavedSelectionEvent();
          FlashCacheInfo flashCache = se.getFlashCache();
          secureFlashCacheDrives(flashCache);
        }
      }
    });
    // The panel is made visible and then shown modally with the parent as owner. The listener
    // added above fires when it closes.
    mp.setVisible(true);
    mp.showDialog(m_Parent, true);

  }

  /**
   * Start a task to secure the Flash Cache drives
   * @param flashCache Flash Cache to secure
   */
  private void secureFlashCacheDrives(FlashCacheInfo flashCache)
  {
		// Operation code 11 selects the secure action inside FlashReadCacheTask. The task runs as
		// a background busy task owned by the parent frame, and no listener is attached, so no
		// result is logged here.
		FlashReadCacheTask task = new FlashReadCacheTask(m_StorageArrayFacade, flashCache, 11);
		TaskFactory.createBackgroundBusyTask(task, m_Parent).run();
  }

  /**
   * Adds drives to the flash cache.
   * 
   * @throws Exception
   */
  public void addDrivesToFlashCache() throws Exception
  {
    // The selection type is the only check here. The flash cache taken from the event goes
    // straight to the dialog.
    SelectionEvent se = (SelectionEvent) getCurrentSelectionEvent();
    if (se.getSelectionType() != 25) {
      m_TraceComponent.println(Level.SEVERE, "MenuAndToolBarlistener.handleActionPerformed(): add drive to flash cache - unknown selection type "+se.getSelectionType());
      throw new Exception(Resource.getString("EXCEPTION_UNKNOWN_SELECTION_TYPE"));
    }

    // The add-drives dialog receives the help broker and is shown with setVisible rather than
    // showDialog.
    new AddDrivesToFlashCacheDialog(m_Parent, m_StorageArrayFacade, se.getFlashCache(), m_HelpBroker).setVisible(true);

  }

  /**
   * Removes drives from a flash cache.
   * 
   * @throws Exception
   */
  public void removeDrivesFromFlashCache() throws Exception
  {
    // Uses the same type-25 guard and log text as addDrivesToFlashCache.
    SelectionEvent se = (SelectionEvent) getCurrentSelectionEvent();
    if (se.getSelectionType() != 25) {
      m_TraceComponent.println(Level.SEVERE, "MenuAndToolBarlistener.handleActionPerformed(): add drive to flash cache - unknown selection type "+se.getSelectionType());
      throw new Exception(Resource.getString("EXCEPTION_UNKNOWN_SELECTION_TYPE"));
    }

    // Unlike the add-drives dialog, this one is built without a help broker.
    new RemoveDrivesFromFlashCacheDialog(m_Parent, m_StorageArrayFacade, se.getFlashCache()).setVisible(true);
  }

  /**
   * Deletes a Flash Cache from the array
   * 
   * @throws Exception
   */
  public void deleteFlashCache() throws Exception
  {
    FlashCacheInfo flashCache;

    SelectionEvent se = (SelectionEvent) getCurrentSelectionEvent();
    if (se.getSelectionType() != 25) {
      m_TraceComponent.println(Level.SEVERE, "MenuAndToolBarlistener.handleActionPerformed(): delete flash cache - unknown selection type "+se.getSelectionType());
      throw new Exception(Resource.getString("EXCEPTION_UNKNOWN_SELECTION_TYPE"));
    }
    flashCache = se.getFlashCache();
    if (flashCache == null) {
      m_TraceComponent.println(Level.SEVERE, "MenuAndToolBarlistener.handleActionPerformed(): delete Flash Cache- unknown selection type");
      throw new Exception(Resource.getString("EXCEPTION_UNKNOWN_SELECTION_TYPE"));
    }
    // The delete dialog is given the flash cache and facade and is shown modally. The deletion
    // itself happens inside that dialog.
    new DeleteReadFlashCacheDialog(m_Parent, flashCache, m_StorageArrayFacade).showDialog(m_Parent, true);
  }

  /**
   * Suspends a Flash Cache
   * 
   * @throws Exception
   */
  public void suspendFlashCache() throws Exception
  {
    FlashCacheInfo flashCache;

    SelectionEvent se = (SelectionEvent) getCurrentSelectionEvent();
    if (se.getSelectionType() != 25) {
      m_TraceComponent.println(Level.SEVERE, "MenuAndToolBarlistener.handleActionPerformed(): suspend Flash Cache - unknown selection type "+se.getSelectionType());
      throw new Exception(Resource.getString("EXCEPTION_UNKNOWN_SELECTION_TYPE"));
    }
    flashCache = se.getFlashCache();
    if (flashCache == null) {
      m_TraceComponent.println(Level.SEVERE, "MenuAndToolBarlistener.handleActionPerformed(): suspend Flash Cache- unknown selection type");
      throw new Exception(Resource.getString("EXCEPTION_UNKNOWN_SELECTION_TYPE"));
    }
    // Operation code 4 selects suspend inside FlashReadCacheTask. The task is final so the
    // listener can call hasErrorOccurred on it.
    final FlashReadCacheTask task = new FlashReadCacheTask(m_StorageArrayFacade, flashCache, 4);
    task.addPropertyChangeListener(new PropertyChangeListener(){
      public void propertyChange(PropertyChangeEvent evt)
      {
        // Watch for success notifications
        if ("state" == evt.getPropertyName() && evt.getNewValue() == Task.State.DONE) {
          // Success is logged only when the task reaches DONE with no error flagged. A DONE state
          // with an error flagged logs nothing in this branch.
          if (!task.hasErrorOccurred()) {
            m_TraceComponent.println(Level.INFO, "Flash Cache is Suspended.");
          }
        }
        else if ((task.hasErrorOccurred() || evt.getPropertyName() == "error") && evt.getNewValue() instanceof Exception) {
          // Reached for any non-DONE event whose new value is an Exception, when the event is
          // named "error" or the task already reports an error. The exception is logged, not
          // rethrown, so no dialog or exception leaves this method.
          Exception e = (Exception)evt.getNewValue();
          m_TraceComponent.printStackTrace(Level.SEVERE, e);
        }

      }
    });
    // Runs the task as a background busy task owned by the parent. The listener above reports the
    // outcome, and this method returns without waiting for it.
    TaskFactory.createBackgroundBusyTask(task, m_Parent).run();
  }

  /**
   * Resumes a paused Flash Cache
   * 
   * @throws Exception
   */
  public void resumeFlashCache() throws Exception
  {
    FlashCacheInfo flashCache;

    SelectionEvent se = (SelectionEvent) getCurrentSelectionEvent();
    if (se.getSelectionType() != 25) {
      m_TraceComponent.println(Level.SEVERE, "MenuAndToolBarlistener.handleActionPerformed(): resume Flash Cache - unknown selection type "+se.getSelectionType());
      throw new Exception(Resource.getString("EXCEPTION_UNKNOWN_SELECTION_TYPE"));
    }
    flashCache = se.getFlashCache();
    if (flashCache == null) {
      m_TraceComponent.println(Level.SEVERE, "MenuAndToolBarlistener.handleActionPerformed(): resume Flash Cache- unknown selection type");
      throw new Exception(Resource.getString("EXCEPTION_UNKNOWN_SELECTION_TYPE"));
    }   
    // Operation code 5 selects resume. The listener uses the same success and error logic as
    // suspendFlashCache, changing only the log text.
    final FlashReadCacheTask task = new FlashReadCacheTask(m_StorageArrayFacade, flashCache, 5);
    task.addPropertyChangeListener(new PropertyChangeListener(){
      public void propertyChange(PropertyChangeEvent evt)
      {
        // Watch for success notifications
        if ("state" == evt.getPropertyName() && evt.getNewValue() == Task.State.DONE) {
          if (!task.hasErrorOccurred()) {
            m_TraceComponent.println(Level.INFO, "Flash Cache is Resumed.");
          }
        }
        else if ((task.hasErrorOccurred() || evt.getPropertyName() == "error") && evt.getNewValue() instanceof Exception) {
          Exception e = (Exception)evt.getNewValue();
          m_TraceComponent.printStackTrace(Level.SEVERE, e);
        }

      }
    });
    TaskFactory.createBackgroundBusyTask(task, m_Parent).run();
  }

  /** Changes the I/O characteristic of the Flash Cache.
   * 
   * @param ioType New I/O characteristic
   * @throws Exception
   */
  public void changeIOCharacteristic(int ioType) throws Exception
  {
    FlashCacheInfo flashCache;
    // The array's whole flash cache list is read before any selection check. Only its length is
    // used below.
    FlashCacheInfo[] flashCaches = this.m_StorageArrayFacade.getStorageArrayInfo().getFlashCacheInfo();


    SelectionEvent se = (SelectionEvent) getCurrentSelectionEvent();
    if (se.getSelectionType() != 25) {
      m_TraceComponent.println(Level.SEVERE, "MenuAndToolBarlistener.handleActionPerformed(): change Flash Cache" +
        " parameter.- unknown selection type " + se.getSelectionType());
      throw new Exception(Resource.getString("EXCEPTION_UNKNOWN_SELECTION_TYPE"));
    }
    flashCache = se.getFlashCache();
    if (flashCache == null) {
      m_TraceComponent.println(Level.SEVERE, "MenuAndToolBarlistener.handleActionPerformed(): change Flash Cache" +
        " parameter- unknown selection type");
      throw new Exception(Resource.getString("EXCEPTION_UNKNOWN_SELECTION_TYPE"));
    }

    // If the array reports no flash caches, the method returns without starting a task or showing
    // any message.
    if(flashCaches.length > 0) {
      // This four-argument constructor takes the I/O type plus operation code 10. For example,
      // changeIOToDatabase passes ioType 2, giving new FlashReadCacheTask(facade, cache, 2, 10).
      final FlashReadCacheTask task = new FlashReadCacheTask(m_StorageArrayFacade, se.getFlashCache(), ioType, 10);
      task.addPropertyChangeListener(new PropertyChangeListener(){
        public void propertyChange(PropertyChangeEvent evt)
        {
          // Watch for success notification
          if ("state" == evt.getPropertyName() && evt.getNewValue() == Task.State.DONE) {
            if (!task.hasErrorOccurred()) { // Success, log it
              // Logged only for a DONE state with no error, matching the suspend and resume
              // listeners.
              m_TraceComponent.println(Level.INFO, "Flash Cache is changed.");
            }
          }
          else if ((task.hasErrorOccurred() || evt.getPropertyName() == "error") && evt.getNewValue() instanceof Exception) {
            Exception e = (Exception) evt.getNewValue();
            // Errors are logged the same way as in suspendFlashCache. The caller of this method
            // sees no exception from the task.
            m_TraceComponent.printStackTrace(Level.SEVERE, e);
          }
        }
      });
      TaskFactory.createBackgroundBusyTask(task, m_Parent).run();
    }

  }

  /** Changes I/O characteristic to File System
   */
  public void changeIOToFileSystem() throws Exception
  {
    // Maps the menu action to ioType 1. Validation and the task come from changeIOCharacteristic,
    // which this method shares with the database and multimedia handlers.
    this.changeIOCharacteristic(1);
  }


  /** Changes I/O characteristic to Database
   */
  public void changeIOToDatabase() throws Exception
  {
    // Maps the menu action to ioType 2 through the same path.
    this.changeIOCharacteristic(2);
  }


  /** Changes I/O characteristic to Multimedia
   */
  public void changeIOToMultimedia() throws Exception
  {
    // Maps the menu action to ioType 3 through the same path.
    this.changeIOCharacteristic(3);
  }

  
  /**
   * Renames the flash cache.
   */
  public void renameFlashCache()
  {
    // Reads the saved selection event, not the current one. Its flash cache is never used, because
    // the dialog gets the array entry chosen below.
    SelectionEvent se = (SelectionEvent) getSavedSelectionEvent();
    
    // get the FlashCacheInfo (always the first one of the array)
    m_FlashCacheInfo = m_StorageArrayFacade.getStorageArrayInfo().getFlashCacheInfo()[0];
    
    // For any selection type other than 25, the method ends silently without a dialog or an
    // exception.
    if (se.getSelectionType() == 25)
    {
    	// open the dialog
      RenameFlashCacheDialogPanel rcdp = new RenameFlashCacheDialogPanel(m_StorageArrayFacade, m_FlashCacheInfo);	
      
    	// set it
      rcdp.showDialog(m_Parent, true);
    }
  }
  
  /**
   * Locates the flash cache.
   * 
   */
  public void locateFlashCache()
  {
    SelectionEvent se;
    FlashCacheInfo flashCache;
    // Uses the saved selection event, the same source as rename and
    // showAssociatedPhysicalComponents.
    se = (SelectionEvent) getSavedSelectionEvent();
    if (se.getSelectionType() == 25) {
      flashCache = se.getFlashCache();
      // A type-25 selection with no flash cache returns with no message and no log entry, unlike
      // the handlers that throw.
      if (flashCache == null) return;
      // TODO: we need to make sure all drives have 
      // the capability to be located...
      new Locate(m_Parent, m_StorageArrayFacade).locateFlashCache(flashCache);

    }
    // Reached for other selection types and after locating. Nothing is returned or reported in
    // either case.
    return;

  }
  
  /**
   * Method to show the associated physical components for Flash Cache.
   */
  public void showAssociatedPhysicalComponents()
  {
    // The whole selection event and its flash cache both go to the dialog, with no selection type
    // check and no null check here.
    SelectionEvent se = (SelectionEvent)getSavedSelectionEvent();
    new AssociatedPhysicalComponentsDialog(
        se, 
        se.getFlashCache(), 
        m_Parent, 
        m_StorageArrayFacade, 
        m_HelpBroker).showDialog(m_Parent, true);

  }

}
