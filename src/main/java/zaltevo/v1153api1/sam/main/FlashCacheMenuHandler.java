/*
 * Turns menu and toolbar commands for flash caches into dialogs or background array operations.
 * Each constant's value is the name of one public method in this class. Most methods read the
 * selection (current or saved), check that it names a flash cache, and then either open a dialog
 * or run a FlashReadCacheTask inside a busy task with an operation code. The parent frame, facade
 * and help broker come in through the constructor and are shared by every action. Two fields hold
 * state between calls: the rename target and the most recently opened performance modelling frame.
 */
package zaltevo.v1153api1.sam.main;

import zaltevo.shared.AbstractActionMenuHandler;
import zaltevo.trace.Trace;
import zaltevo.trace.TraceComponent;
import zaltevo.v1153api1.sam.configuration.physicalview.AssociatedPhysicalComponentsDialog;
import zaltevo.v1153api1.sam.jal.FlashCacheInfo;
import zaltevo.v1153api1.sam.jal.StorageArrayFacade;
import zaltevo.v1153api1.sam.jal.StorageArrayInfo;
import zaltevo.v1153api1.sam.storage.flashcache.AddDrivesToFlashCacheDialog;
import zaltevo.v1153api1.sam.storage.flashcache.CreateReadFlashCacheDialog;
import zaltevo.v1153api1.sam.storage.flashcache.DeleteReadFlashCacheDialog;
import zaltevo.v1153api1.sam.storage.flashcache.FlashCachePerformanceModelingJFrame;
import zaltevo.v1153api1.sam.storage.flashcache.FlashReadCacheTask;
import zaltevo.v1153api1.sam.storage.flashcache.GatherFlashCacheAnalyticsTask;
import zaltevo.v1153api1.sam.storage.flashcache.RemoveDrivesFromFlashCacheDialog;
import zaltevo.v1153api1.sam.storage.flashcache.RenameFlashCacheDialogPanel;
import zaltevo.v1153api1.sam.util.SelectionEvent;
import zaltevo.v1153api1.shared.Locate;
import zaltevo.v1153api1.shared.WindowsManagement;
import zaltevo.v1153api1.shared.task.Task;
import zaltevo.v1153api1.shared.task.TaskFactory;
import zaltevo.v1153api1.shared.wizard.DialogPanel;
import zaltevo.v1153api1.shared.wizard.DialogPanelEvent;
import zaltevo.v1153api1.shared.wizard.DialogPanelListener;
import zaltevo.v1153api1.shared.wizard.MessagePanel;
import zaltevo.v1153api1.symbol.FlashCacheAnalyticsStatus;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.logging.Level;

import javax.help.HelpBroker;

/**
 *
 * Menu and ToolBar Handler for Flash Cache related items
 *
 */
public class FlashCacheMenuHandler extends AbstractActionMenuHandler {
    /**
     * Trace channel for every log line in this handler; the analytics error path asks Trace for
     * the same component id again instead of using this field.
     */
    private static TraceComponent m_TraceComponent = Trace.getComponent(117);

    public static final String CREATE_PYHSICAL_FLASH_CACHE     = "createPhysicalFlashCache";
    public static final String CREATE_VIRTUAL_FLASH_CACHE      = "createVirtualFlashCache";
    public static final String RUN_FLASH_CACHE_ANALYTICS       = "runFlashCacheAnalytics";
    public static final String SECURE_DRIVES                    = "secureDrives";
    public static final String ADD_DRIVES                       = "addDrivesToFlashCache";
    public static final String REMOVE_DRIVES                    = "removeDrivesFromFlashCache";
    public static final String SUSPEND_FLASH_CACHE              = "suspendFlashCache";
    public static final String RESUME_FLASH_CACHE               = "resumeFlashCache";
    public static final String SET_FILE_SYSTEM                  = "changeIOToFileSystem";
    public static final String SET_DATABASE                     = "changeIOToDatabase";
    public static final String SET_MULTIMEDIA                   = "changeIOToMultimedia";
    public static final String DELETE_FLASH_CACHE               = "deleteFlashCache";
    public static final String RENAME_FLASH_CACHE               = "renameFlashCache";
    public static final String LOCATE_FLASH_CACHE               = "locateFlashCache";
    public static final String ASSOCIATED_PHYS_COMPONENTS       = "showAssociatedPhysicalComponents";

    /**
     * Owner window for every dialog and busy task here; it also supplies the WindowsManagement
     * used to track the analytics frame.
     */
    private MainFrame               m_Parent;
    /**
     * Array access point given to every dialog and task; changeIOCharacteristic and
     * renameFlashCache also read the array's flash cache list through it.
     */
    private StorageArrayFacade      m_StorageArrayFacade;
    private HelpBroker		    	m_HelpBroker;
    /**
     * Set only by renameFlashCache, to the first flash cache the array reports, just before the
     * rename dialog opens.
     */
    private FlashCacheInfo 			m_FlashCacheInfo;
    /**
     * Replaced each time runFlashCacheAnalytics builds a new frame; nothing in this class reads it
     * back.
     */
    private FlashCachePerformanceModelingJFrame m_PerformanceModelingFrame = null;

    /**
     * This constructor creates a menu handler for flash cache items
     * 
     * @param <tt>MainFrame</tt> parent
     * @param <tt>StorageArrayFacade</tt> facade
     * @param <tt>HelpBroker</tt> broker
     */
    public FlashCacheMenuHandler(MainFrame parent, StorageArrayFacade facade, HelpBroker broker) {
        // Only stores the references; nothing is validated or contacted until an action method
        // runs.
        m_Parent = parent;
        m_StorageArrayFacade = facade;
        m_HelpBroker = broker;
    }

    /**
     * Create new Physical flash cache
     */
    public void createPhysicalFlashCache() {
        // Creation is handed entirely to the dialog's static helper, so no selection is read here.
        CreateReadFlashCacheDialog.showDialog(m_Parent, m_StorageArrayFacade, m_HelpBroker);
    }

    /**
     * Create new Virtual flash cache
     */
    public void createVirtualFlashCache() {
        (new MessagePanel("Not Implemented", "The Flash Cache virtual create functionality has not yet been implemented", 2, DialogPanel.ButtonOption.OK)).showDialog(m_Parent, true);
    }

    /**
     * Run FlashCache Analytics
     */
    public void runFlashCacheAnalytics() {
        // The cast assumes the base handler's current selection is a SelectionEvent; any other
        // type raises ClassCastException before anything is shown.
        SelectionEvent event = (SelectionEvent)getCurrentSelectionEvent();
        final FlashCacheInfo flashCache = event.getFlashCache();
        // A selection that is not a flash cache is only logged, and the method carries on with
        // whatever getFlashCache returned, which may be null.
        if(event.getSelectionType() != SelectionEvent.SELECTION_FLASH_CACHE) {
            m_TraceComponent.println(Level.SEVERE, "FlashCacheMenuHandler: runFlashCacheAnalytics - unknown selection type " + 
                    event.getSelectionType());
        }
        WindowsManagement windowsManagement = m_Parent.getWindowsManagement();
        // If a modelling frame is already registered, toFront brings it forward and returns true,
        // so a second frame is never built for a repeat request.
        if(!windowsManagement.toFront(FlashCachePerformanceModelingJFrame.class)) {
            // Analytics data is gathered first only when the cache reports that analytics were
            // started; a null cache or any other status goes to the else branch and opens the
            // frame with no data.
            if(flashCache != null && (flashCache.getFlashCacheBase().getAnalyticsStatus().getValue() == FlashCacheAnalyticsStatus.FC_ANALYTICS_STARTED)) {
                final GatherFlashCacheAnalyticsTask task = new GatherFlashCacheAnalyticsTask(m_StorageArrayFacade, flashCache, false);
                task.addPropertyChangeListener(new PropertyChangeListener() {
                    public void propertyChange(PropertyChangeEvent event) {
                        // Acts on the single transition of the task's "state" property to DONE;
                        // other property events pass through with no effect.
                        if(event.getPropertyName() == "state" && event.getNewValue() == Task.State.DONE) {
                            try {
                                // task.get() supplies the gathered analytics to the frame; any
                                // exception from it or from building the frame is caught below and
                                // only logged, so no frame appears.
                                m_PerformanceModelingFrame = new FlashCachePerformanceModelingJFrame(m_Parent, m_StorageArrayFacade, flashCache, 
                                        task.get(), m_HelpBroker);
                                centerComponentOverMain(m_Parent, m_PerformanceModelingFrame);
                                m_PerformanceModelingFrame.setVisible(true);
                                // Registering the frame lets the toFront check above find it on
                                // the next request.
                                windowsManagement.addWindow(m_PerformanceModelingFrame);
                            } catch(Exception error) {
                                Trace.getComponent(117).printStackTrace(Level.SEVERE, error);
                            }
                        }
                    }
                });
                // The frame is built in the listener after the task finishes, not after this call
                // returns.
                TaskFactory.createBackgroundBusyTask(task, m_Parent).run();
            } else {
                // With no gathered data the frame receives null for its analytics argument.
                m_PerformanceModelingFrame = new FlashCachePerformanceModelingJFrame(m_Parent, m_StorageArrayFacade, flashCache, 
                        null, m_HelpBroker);
                centerComponentOverMain(m_Parent, m_PerformanceModelingFrame);
                m_PerformanceModelingFrame.setVisible(true);
                windowsManagement.addWindow(m_PerformanceModelingFrame);
            }
        }
    }

    /**
     *  secure drives of the flash cache corresponding to the selection
     */
    public void secureDrives() throws Exception {
        // Declared final only so the whole selection stays available to the branches below; the
        // confirmation listener reads the saved selection instead.
        final SelectionEvent event = (SelectionEvent)getCurrentSelectionEvent();
        FlashCacheInfo selectedFlashCache = null;
        if(event.getSelectionType() == SelectionEvent.SELECTION_FLASH_CACHE) {
            selectedFlashCache = event.getFlashCache();

            // A flash cache selection with no cache attached is rejected with the same exception
            // as a wrong selection type.
            if(selectedFlashCache == null) {
                m_TraceComponent.println(Level.SEVERE, "MenuAndToolBarlistener.handleActionPerformed(): resume Flash Cache- unknown selection type");
                throw new Exception(Resource.getString("EXCEPTION_UNKNOWN_SELECTION_TYPE"));
            }
            // Securing runs only after the user confirms in this Yes/No panel.
            MessagePanel messagePanel = new MessagePanel(Resource.getString("FLASH_CACHE_SECURE_DRIVES_TITLE"),
                    Resource.getString("FLASH_CACHE_SECURE_DRIVES_TEXT"),
                    2, DialogPanel.ButtonOption.YES_NO);

            messagePanel.addDialogPanelListener(new DialogPanelListener(){
                public void panelClosed(DialogPanelEvent event){
                    // Any response other than the YES label closes the panel with no change to the
                    // array.
                    if(((MessagePanel)event.getSource()).getResponse().equals(DialogPanel.YES_LABEL)){
                        // The cache is taken from the saved selection at the moment the panel
                        // closes, not from the selection checked above.
                        SelectionEvent selectedEvent = (SelectionEvent) getSavedSelectionEvent();
                        FlashCacheInfo currFlashCacheInfo = selectedEvent.getFlashCache();
                        secureFlashCacheDrives(currFlashCacheInfo);
                    }
                }
            });
            // The panel is made visible and then shown modally over the parent.
            messagePanel.setVisible(true);
            messagePanel.showDialog(m_Parent, true);

        } else {
            // Any selection type other than a flash cache is logged and then raised as an
            // exception to the caller.
            m_TraceComponent.println(Level.SEVERE, "MenuAndToolBarlistener.handleActionPerformed(): resume Flash Cache - unknown selection type " +
                    event.getSelectionType());
            throw new Exception(Resource.getString("EXCEPTION_UNKNOWN_SELECTION_TYPE") );
        }
    }

    /**
     * Runs operation code 11 for the given cache as a busy background task. No listener is
     * attached, so its success or failure is not logged here.
     */
    private void secureFlashCacheDrives(FlashCacheInfo frcInfo){

        FlashReadCacheTask task = new FlashReadCacheTask(m_StorageArrayFacade, frcInfo, 11);
        TaskFactory.createBackgroundBusyTask(task, m_Parent).run();
    }

    /**
     *  Add drives to the flash cache corresponding to the selection
     */
    public void addDrivesToFlashCache() throws Exception {
        // Unlike delete, suspend and resume, the cache from a flash cache selection is not
        // null-checked before the dialog receives it.
        SelectionEvent event = (SelectionEvent)getCurrentSelectionEvent();
        if(event.getSelectionType() == SelectionEvent.SELECTION_FLASH_CACHE) {
            FlashCacheInfo info = event.getFlashCache();
            // Takes the help broker, which the remove-drives dialog below does not.
            AddDrivesToFlashCacheDialog dlg = new AddDrivesToFlashCacheDialog(m_Parent,m_StorageArrayFacade, info, m_HelpBroker);
            dlg.setVisible(true);
        } else {
            m_TraceComponent.println(Level.SEVERE, "MenuAndToolBarlistener.handleActionPerformed(): add drive to flash cache - unknown selection type " +
                    event.getSelectionType());
            throw new Exception(Resource.getString("EXCEPTION_UNKNOWN_SELECTION_TYPE") );
        }

    }

    /**
     *  Remove drives from the flash cache corresponding to the selection
     */
    public void removeDrivesFromFlashCache() throws Exception {
        // Follows the same selection rules as addDrivesToFlashCache, including passing the cache
        // through without a null check.
        SelectionEvent event = (SelectionEvent)getCurrentSelectionEvent();
        if(event.getSelectionType() == SelectionEvent.SELECTION_FLASH_CACHE) {
            FlashCacheInfo info = event.getFlashCache();
            RemoveDrivesFromFlashCacheDialog dlg = new RemoveDrivesFromFlashCacheDialog(m_Parent,m_StorageArrayFacade, info);
            dlg.setVisible(true);
        } else {
            m_TraceComponent.println(Level.SEVERE, "MenuAndToolBarlistener.handleActionPerformed(): add drive to flash cache - unknown selection type " +
                    event.getSelectionType());
            throw new Exception(Resource.getString("EXCEPTION_UNKNOWN_SELECTION_TYPE") );
        }
    }

    /**
     *  Delete the flash cache corresponding to the selection
     */
    public void deleteFlashCache() throws Exception {
        // Confirmation and the deletion itself are left to DeleteReadFlashCacheDialog; this method
        // only validates the selection and shows it modally.
        final SelectionEvent event = (SelectionEvent)getCurrentSelectionEvent();
        FlashCacheInfo selectedFlashCache = null;
        if(event.getSelectionType() == SelectionEvent.SELECTION_FLASH_CACHE) {
            selectedFlashCache = event.getFlashCache();
            if(selectedFlashCache == null) {
                m_TraceComponent.println(Level.SEVERE, "MenuAndToolBarlistener.handleActionPerformed(): delete Flash Cache- unknown selection type");
                throw new Exception(Resource.getString("EXCEPTION_UNKNOWN_SELECTION_TYPE"));
            }
            (new DeleteReadFlashCacheDialog(m_Parent, selectedFlashCache, m_StorageArrayFacade)).showDialog(m_Parent, true);
        } else {
            m_TraceComponent.println(Level.SEVERE, "MenuAndToolBarlistener.handleActionPerformed(): delete flash cache - unknown selection type " +
                    event.getSelectionType());
            throw new Exception(Resource.getString("EXCEPTION_UNKNOWN_SELECTION_TYPE") );
        }

    }

    /**
     *  Suspend the flash cache corresponding to the selection
     */
    public void suspendFlashCache() throws Exception {
        SelectionEvent event = (SelectionEvent)getCurrentSelectionEvent();
        FlashCacheInfo selectedFlashCache = null;
        if(event.getSelectionType() == SelectionEvent.SELECTION_FLASH_CACHE) {
            selectedFlashCache = event.getFlashCache();
            if(selectedFlashCache == null) {
                m_TraceComponent.println(Level.SEVERE, "MenuAndToolBarlistener.handleActionPerformed(): suspend Flash Cache- unknown selection type");
                throw new Exception(Resource.getString("EXCEPTION_UNKNOWN_SELECTION_TYPE"));
            }
            // Operation code 4 is sent for this cache; the result is reported only through the
            // listener below.
            final FlashReadCacheTask task = new FlashReadCacheTask(m_StorageArrayFacade, selectedFlashCache, 4);
            task.addPropertyChangeListener(new PropertyChangeListener() {
                public void propertyChange(PropertyChangeEvent event) {
                    // On DONE, success is logged only when the task recorded no error; a failed
                    // task reaches DONE without a log line from this branch.
                    if(event.getPropertyName() == "state" && event.getNewValue() == Task.State.DONE) {
                        if(!task.hasErrorOccurred()) {
                            m_TraceComponent.println(Level.INFO, "Flash Cache is Suspended.");
                        }
                    } else if((task.hasErrorOccurred() || event.getPropertyName() == "error") && (event.getNewValue() instanceof Exception)) {
                        m_TraceComponent.printStackTrace(Level.SEVERE, (Exception)event.getNewValue());
                    }
                }
            });
            TaskFactory.createBackgroundBusyTask(task, m_Parent).run();
        } else {
            m_TraceComponent.println(Level.SEVERE, "MenuAndToolBarlistener.handleActionPerformed(): suspend Flash Cache - unknown selection type " +
                    event.getSelectionType());
            throw new Exception(Resource.getString("EXCEPTION_UNKNOWN_SELECTION_TYPE") );
        }
    }

    /**
     *  Resume the flash cache corresponding to the selection
     */
    public void resumeFlashCache() throws Exception {
        SelectionEvent event = (SelectionEvent)getCurrentSelectionEvent();
        FlashCacheInfo selectedFlashCache = null;
        if(event.getSelectionType() == SelectionEvent.SELECTION_FLASH_CACHE) {
            selectedFlashCache = event.getFlashCache();
            if(selectedFlashCache == null) {
                m_TraceComponent.println(Level.SEVERE, "MenuAndToolBarlistener.handleActionPerformed(): resume Flash Cache- unknown selection type");
                throw new Exception(Resource.getString("EXCEPTION_UNKNOWN_SELECTION_TYPE"));
            }
            // Same flow as suspendFlashCache, but with operation code 5 and a "Resumed" message.
            final FlashReadCacheTask task = new FlashReadCacheTask(m_StorageArrayFacade, selectedFlashCache, 5);
            task.addPropertyChangeListener(new PropertyChangeListener() {
                public void propertyChange(PropertyChangeEvent event) {
                    if(event.getPropertyName() == "state" && event.getNewValue() == Task.State.DONE) {
                        if(!task.hasErrorOccurred()) {
                            m_TraceComponent.println(Level.INFO, "Flash Cache is Resumed.");
                        }
                    } else if((task.hasErrorOccurred() || event.getPropertyName() == "error") && (event.getNewValue() instanceof Exception)) {
                        m_TraceComponent.printStackTrace(Level.SEVERE, (Exception)event.getNewValue());
                    }
                }
            });
            TaskFactory.createBackgroundBusyTask(task, m_Parent).run();
        } else {
            m_TraceComponent.println(Level.SEVERE, "MenuAndToolBarlistener.handleActionPerformed(): resume Flash Cache - unknown selection type " +
                    event.getSelectionType());
            throw new Exception(Resource.getString("EXCEPTION_UNKNOWN_SELECTION_TYPE") );
        }
    }

    /**
     * method for changing Flash Cache IO characteristic. 
     * 
     * @param newConfigType
     * @throws Exception
     */
    public void changeIOCharacteristic(int newConfigType) throws Exception {
        // All flash caches on the array are read up front; the list is used only to check that it
        // is not empty.
        StorageArrayInfo saInfo = m_StorageArrayFacade.getStorageArrayInfo();
        FlashCacheInfo[] frcInfo = saInfo.getFlashCacheInfo();
        SelectionEvent event = (SelectionEvent)getCurrentSelectionEvent();
        FlashCacheInfo selectedFlashCache = null;
        // The selection checks match suspendFlashCache: a wrong type and a missing cache both end
        // in the same exception.
        if(event.getSelectionType() == SelectionEvent.SELECTION_FLASH_CACHE) {
            selectedFlashCache = event.getFlashCache();
            if(selectedFlashCache == null) {
                m_TraceComponent.println(Level.SEVERE, "MenuAndToolBarlistener.handleActionPerformed(): change Flash Cache parameter- unknown selection type");
                throw new Exception(Resource.getString("EXCEPTION_UNKNOWN_SELECTION_TYPE"));
            }
            // When the array reports no flash caches, nothing runs and nothing is logged, even for
            // a valid selection.
            if(frcInfo.length>0) {
                // The cache is read from the selection again, and the requested type is passed
                // with operation code 10.
                final FlashReadCacheTask task = new FlashReadCacheTask(m_StorageArrayFacade, event.getFlashCache(),newConfigType,
                        10);
                // The listener follows the suspend and resume pattern: an info line on an
                // error-free DONE, and a stack trace for an Exception value once an error is
                // flagged or the event is named "error".
                task.addPropertyChangeListener(new PropertyChangeListener() {
                    public void propertyChange(PropertyChangeEvent event) {
                        if(event.getPropertyName() == "state" && event.getNewValue() == Task.State.DONE) {
                            if(!task.hasErrorOccurred()) {
                                m_TraceComponent.println(Level.INFO, "Flash Cache is changed.");
                            }
                        } else if((task.hasErrorOccurred() || event.getPropertyName() == "error") && (event.getNewValue() instanceof Exception)) {
                            m_TraceComponent.printStackTrace(Level.SEVERE, (Exception)event.getNewValue());
                        }
                    }
                });
                TaskFactory.createBackgroundBusyTask(task, m_Parent).run();
            }
        } else {
            m_TraceComponent.println(Level.SEVERE, "MenuAndToolBarlistener.handleActionPerformed(): change Flash Cache parameter.- unknown selection type " +
                    event.getSelectionType());
            throw new Exception(Resource.getString("EXCEPTION_UNKNOWN_SELECTION_TYPE") );
        }
    }    
    /**
     * change Flash Cache IO Characteristic to File System 
     */
    public void changeIOToFileSystem() throws Exception {
        // Each of the three menu entries maps to a fixed type value: 1 for file system, 2 for
        // database, 3 for multimedia.
        changeIOCharacteristic(1);
    }
    /**
     * change Flash Cache IO Characteristic to Database 
     * 
     */
    public void changeIOToDatabase() throws Exception {
        changeIOCharacteristic(2);
    }
    /**
     * change Flash Cache IO Characteristic to Multimedia 
     */
    public void changeIOToMultimedia() throws Exception {
        changeIOCharacteristic(3);
    }


    /**
     * rename the selected Flash Cache instance
     */
    public void renameFlashCache() {
        // Uses the saved selection rather than the current one, as do locate and associated
        // components.
        SelectionEvent event = (SelectionEvent)getSavedSelectionEvent();
        // The rename target is always the array's first flash cache, whatever the selection holds;
        // if the array reports none, indexing element 0 throws ArrayIndexOutOfBoundsException.
        m_FlashCacheInfo = m_StorageArrayFacade.getStorageArrayInfo().getFlashCacheInfo()[0];
        int selectionType = event.getSelectionType();
        // The dialog opens only for selection type 25; any other type returns silently without an
        // exception.
        if (selectionType == 25){
            RenameFlashCacheDialogPanel dlg = new RenameFlashCacheDialogPanel(m_StorageArrayFacade, m_FlashCacheInfo);
            dlg.showDialog(m_Parent, true);
        }

    }


    /**
     * turns on the blinking lights for the selected Flash Cache instance
     */

    public void locateFlashCache() {

        // Stays null unless the selection type check below succeeds.
        FlashCacheInfo flashCacheInfo = null;
        SelectionEvent event = (SelectionEvent)getSavedSelectionEvent();
        int selectionType = event.getSelectionType();
        // Same selection type test as renameFlashCache; other selections end the method with
        // nothing done.
        if (selectionType == 25){

            //blinking lights occur here
            flashCacheInfo = event.getFlashCache();

            // A matching selection with no cache attached returns quietly instead of throwing,
            // unlike the other actions.
            if (flashCacheInfo == null){
                return;
            }
            (new Locate(m_Parent, m_StorageArrayFacade)).locateFlashCache(flashCacheInfo);//selected FlashCache
        }
    }



    /**
     * Show the Physical components associated with the selected flash cache.
     */
    public void showAssociatedPhysicalComponents() {
        // No selection type or null check is made here; the whole event and its cache, possibly
        // null, go to the dialog, which is shown modally.
        SelectionEvent event = (SelectionEvent)getSavedSelectionEvent();
        AssociatedPhysicalComponentsDialog dlg = new AssociatedPhysicalComponentsDialog(event, event.getFlashCache(), m_Parent, m_StorageArrayFacade, m_HelpBroker);
        dlg.showDialog(m_Parent, true);
    }

}
