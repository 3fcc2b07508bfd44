/*
 * Handles the menu commands for PiT views and for creating PiT volumes, turning the current
 * selection into an error message, a dialog or a wizard. Each public command reads the selection
 * event saved by the base handler and checks its selection type. Depending on the selected
 * object's state it then shows a modal MessagePanel, opens a dialog directly, or runs an
 * AbstractTask wrapped by TaskFactory.createBackgroundBusyTask. In that last case, a
 * property-change listener opens the wizard or dialog with the task's result once the task reports
 * DONE without error. The parent frame, facade and help broker passed to the constructor are
 * shared by every command and handed on to each dialog.
 */
package zaltevo.v1084api04.sam.main;

import zaltevo.shared.AbstractActionMenuHandler;
import zaltevo.trace.Trace;
import zaltevo.v1084api04.sam.jal.FlashCacheInfo;
import zaltevo.v1084api04.sam.jal.PITInfo;
import zaltevo.v1084api04.sam.jal.PITViewInfo;
import zaltevo.v1084api04.sam.jal.StorageArrayFacade;
import zaltevo.v1084api04.sam.jal.VolumeInfo;
import zaltevo.v1084api04.sam.profile.PITViewPropertiesDialog;
import zaltevo.v1084api04.sam.util.SamUtilities;
import zaltevo.v1084api04.sam.util.SelectionEvent;
import zaltevo.v1084api04.sam.volume.RepositoryMemberCandidateSelector;
import zaltevo.v1084api04.sam.volume.RepositoryUtils;
import zaltevo.v1084api04.sam.volume.pitgroup.ChangePiTVolumeSettingsDialog;
import zaltevo.v1084api04.sam.volume.pitgroup.ConvertPiTVolumeDialog;
import zaltevo.v1084api04.sam.volume.pitgroup.CreateViewWizard;
import zaltevo.v1084api04.sam.volume.pitgroup.DisablePiTVolumeDialog;
import zaltevo.v1084api04.sam.volume.pitgroup.PITViewDeleteDialog;
import zaltevo.v1084api04.sam.volume.pitgroup.PiTUtils;
import zaltevo.v1084api04.sam.volume.pitgroup.RecreatePiTVolumeDialog;
import zaltevo.v1084api04.sam.volume.pitgroup.RenamePiTObjects;
import zaltevo.v1084api04.sam.volume.pitgroup.RevivePitObjectDialog;
import zaltevo.v1084api04.shared.task.AbstractTask;
import zaltevo.v1084api04.shared.task.Task;
import zaltevo.v1084api04.shared.task.TaskFactory;
import zaltevo.v1084api04.shared.wizard.DialogPanel;
import zaltevo.v1084api04.shared.wizard.MessagePanel;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.text.MessageFormat;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.ExecutionException;
import java.util.logging.Level;

import javax.help.HelpBroker;
import javax.swing.JFrame;

/**
 * This class is responsible for handling the actions performed on the menus
 * relating to the PiT View managed object type.
 * 
 */

public class PITViewMenuHandler extends AbstractActionMenuHandler {

    // Notify commands
    public static final String CREATE_PIT_VOLUME = "createPiTVolume";
    /**
     * Each command string here and on the neighbouring lines equals the name of a public method in
     * this class, so a notify command can be matched to the handler method of the same name.
     */
    public static final String DISABLE_PIT_VOLUME = "disablePitVolume";
    public static final String RECREATE_PIT_VOLUME = "recreatePitVolume";
    public static final String CONVERT_READ_WRITE = "convertReadWrite";
    public static final String ENABLE_FLASH_CACHE = "enableFlashCache";
    public static final String DISABLE_FLASH_CACHE = "disableFlashCache";
    public static final String INCREASE_REPOSITORY_CAPACITY = "increaseRepositoryCapacity";
    public static final String DECREASE_REPOSITORY_CAPACITY = "decreaseRepositoryCapacity";
    public static final String CHANGE_SETTINGS = "changePiTVolumeSettings";
    public static final String RENAME_PIT_VOLUME = "renamePiTView";
    public static final String DELETE_PIT_VOLUME = "deletePITView";
    public static final String VIEW_PROPERTIES = "displayPropertiesDialog";
    public static final String REVIVE_PIT_VOLUME = "revivePitVolume";

    // Member variables
    private JFrame m_Parent;
    /**
     * Source of the array information (view limits, flash caches) and of the flash cache calls,
     * and passed unchanged to every dialog and wizard this handler opens.
     */
    private StorageArrayFacade m_Facade;
    /**
     * Handed only to the screens that take help: CreateViewWizard, ConvertPiTVolumeDialog,
     * RecreatePiTVolumeDialog and the repository capacity dialogs.
     */
    private HelpBroker m_HelpBroker;

    /**
     * Constructor
     * 
     * @param parent
     *            is the top level window associated with the event handler.
     * @param facade
     *            is the instance of the StorageArrayFacade with which the
     *            handler should interact.
     */
    public PITViewMenuHandler(JFrame parent, StorageArrayFacade facade, HelpBroker helpBroker) {
        // All three references are stored as given; no null checks are made, so the caller must
        // supply objects usable by the dialogs.
        m_Parent = parent;
        m_Facade = facade;
        m_HelpBroker = helpBroker;
    }

    /**
     * Start the snapshot volume wizard.
     */
    @SuppressWarnings("serial")
	public void createPiTVolume() {
        // Two entry paths exist: selection type 33 starts from an existing PiT, and types 1 or 24
        // start from a volume. Any other type only logs a warning.
        final SelectionEvent selectionEvent = (SelectionEvent) getSavedSelectionEvent();
        if (selectionEvent.getSelectionType() == 33) {
            Trace.getComponent(119).println(Level.INFO,
                    "PITViewMenuHandler : createPITVolume() is invoked from PiT", new Object[0]);

            // Check if we are dealing with a failed volume.
            final PITInfo pit = selectionEvent.getPIT();
            VolumeInfo baseVolume = pit.getBaseVolumeInfo();
            // The base volume's status is tested before the PiT's own status, so when both have
            // value 3 the failed-volume message is the one shown.
            if (baseVolume.getStatus().getValue() == 3) {
                displayFailedVolumeDialog();
            } else if (pit.getStatus().getValue() == 3) {
                MessagePanel errorPanel = new MessagePanel(Resource.getString("VIEWS_ERROR_TITLE"),
                        Resource.getString("PIT_PURGED_CANNOT_CREATE_SNAPSHOT_VOLUME"),
                        3, DialogPanel.ButtonOption.OK);
                errorPanel.setDefaultButton(MessagePanel.OK_LABEL);
                errorPanel.showDialog(m_Parent, true);
            } else if (pit.isPitBasedVolumeCopy()) {
                MessagePanel errorPanel = new MessagePanel(Resource.getString("VIEWS_ERROR_TITLE"),
                        Resource.getString("PIT_IMAGE_OPERATION_NOT_ALLOWED_MESSAGE"),
                        3, DialogPanel.ButtonOption.OK);
                errorPanel.setDefaultButton(MessagePanel.OK_LABEL);
                errorPanel.showDialog(m_Parent, true);
            } else {
                // The limit comes from PiTUtils for the current array. The test uses >=, so with a
                // limit of 4, a PiT that already has 4 views is refused, while one with 3 views
                // goes on to the wizard.
                final int maxViews = PiTUtils.getMaxPiTVolumesPerPiT(m_Facade.getStorageArrayInfo());
                if (pit.getAssociatedPITViewInfos().length >= maxViews) {
                    // The limit is formatted into the MAX_VIEWS_ERROR_MESSAGE text so the user
                    // sees the number reached.
                    MessagePanel errorPanel = new MessagePanel(Resource
                            .getString("VIEWS_ERROR_TITLE"), MessageFormat.format(
                            Resource.getString("MAX_VIEWS_ERROR_MESSAGE"), maxViews),
                            3, DialogPanel.ButtonOption.OK);
                    errorPanel.setDefaultButton(MessagePanel.OK_LABEL);
                    errorPanel.showDialog(m_Parent, true);
                } else {
                    // The repository candidate selector for the PiT's base volume is built inside
                    // doTask, so it is created by the busy task rather than directly in this menu
                    // call.
                    final AbstractTask<RepositoryMemberCandidateSelector> capacitySelectionTask = new AbstractTask<RepositoryMemberCandidateSelector>() {
                        @Override
                        protected RepositoryMemberCandidateSelector doTask(boolean killed,
                                boolean batch) throws Exception {
                            return new RepositoryMemberCandidateSelector(pit.getBaseVolumeInfo(),
                                    m_Facade);
                        }
                    };

                    // The wizard is opened only from this listener. It needs a property named
                    // state, a new value of DONE and no recorded task error, so a failed selector
                    // build opens nothing.
                    capacitySelectionTask.addPropertyChangeListener(new PropertyChangeListener() {
                        public void propertyChange(PropertyChangeEvent pce) {
                            if (pce.getPropertyName() == "state"
                                    && pce.getNewValue() == Task.State.DONE
                                    && !capacitySelectionTask.hasErrorOccurred()) {
                                try {
                                    new CreateViewWizard(m_Parent, m_Facade, pit, m_HelpBroker,
                                            capacitySelectionTask.get());
                                } catch (Exception e) {
                                    Trace.getComponent(119)
                                            .printStackTrace(Level.SEVERE, e);
                                }
                            }
                        }
                    });

                    // The listener is attached before run() is called, so the DONE state change
                    // reaches it.
                    Task capacitySelectionBusyTask = TaskFactory.createBackgroundBusyTask(
                            capacitySelectionTask, m_Parent);
                    capacitySelectionBusyTask.run();
                }
            }
        } else if (selectionEvent.getSelectionType() == 1
                || selectionEvent.getSelectionType() == 24) {
            Trace.getComponent(119).println(Level.INFO,
                    "PITViewMenuHandler : createPITVolume() is invoked", new Object[0]);

            // Check if we are dealing with a failed volume.
            final VolumeInfo volumeInfo = selectionEvent.getVolume();
            // A volume with status value 3 is refused with the same failed-volume dialog used on
            // the PiT path.
            if (volumeInfo.getStatus().getValue() == 3) {
                displayFailedVolumeDialog();
            } else {
               // The PiT group list is final so the anonymous listener can capture it; it feeds
               // both the capacity task and the wizard.
               final List pitGrpInfoList = Arrays.asList(volumeInfo
                        .getAssociatedPITGroupInfos());
               // When SamUtilities reports that the volume has only clone PiT groups, creation is
               // refused with the disallowed dialog and no task runs.
               boolean onlyClonePitGroups = SamUtilities
               				.hasOnlyClonePitGroups(pitGrpInfoList);
               if (onlyClonePitGroups) {
            	   displayCannotCreatePitVolumeDialog();
               } else {

            	   // This task comes from VolumeMenuHandler. Its get() result is passed as a raw
            	   // List, and its getRepoCandidate() value goes with it to the wizard.
            	   final VolumeMenuHandler.CapacityRepoCandidateTask capRepoTask = new VolumeMenuHandler.CapacityRepoCandidateTask(
                		m_Facade, volumeInfo, pitGrpInfoList);

                	capRepoTask.addPropertyChangeListener(new PropertyChangeListener() {
                    	public void propertyChange(PropertyChangeEvent pce) {
                        	if (pce.getPropertyName() == "state"
                                	&& pce.getNewValue() == Task.State.DONE
                                	&& !capRepoTask.hasErrorOccurred()) {
                            	try {
                                	// On this path the wizard is made visible explicitly once it
                                	// is built.
                                	new CreateViewWizard(m_Parent, m_Facade, volumeInfo,
                                        m_HelpBroker, pitGrpInfoList, (List) capRepoTask.get(),
                                        		capRepoTask.getRepoCandidate()).setVisible(true);
                            	} catch (Exception e) {
                                	Trace.getComponent(119).printStackTrace(Level.SEVERE,
                                        	e);
                            	}
                        	}
                    	}
                	});

                	Task capacitySelectionBusyTask = TaskFactory.createBackgroundBusyTask(
                	capRepoTask, m_Parent);
                	capacitySelectionBusyTask.run();
                }
	    } 	
        } else {
            // Selection types other than 33, 1 and 24 reach here and only produce a warning trace.
            Trace.getComponent(119).println(Level.WARNING,
                    "PITViewMenuHandler : createPiTVolume() - Invalid selection", new Object[0]);
        }
    }

    /**
     * Display the PiT View properties dialog
     */
    public void displayPropertiesDialog() {
        SelectionEvent selectionEvent = (SelectionEvent) getSavedSelectionEvent();
        // Only selection type 34 opens the properties dialog, keyed by the view's reference; any
        // other type returns silently with no log.
        if (selectionEvent.getSelectionType() == 34) {
            PITViewPropertiesDialog.showDialog(m_Parent, m_Facade, selectionEvent.getPITView()
                    .getViewRef());
        }
    }

    /**
     * Notify the user that an operation is not allowed on object type.
     */
    public void displayOperationDisallowedDialog() {
        // Shared by the delete, revive, convert, disable, recreate and rename commands when the
        // selected view reports isPitBasedVolumeCopy.
        MessagePanel errorPanel = new MessagePanel(Resource.getString("OPERATION_DISALLOWED_TITLE"),
                Resource.getString("PIT_VIEW_OPERATION_NOT_ALLOWED_MESSAGE"),
                3, DialogPanel.ButtonOption.OK);
        errorPanel.setDefaultButton(MessagePanel.OK_LABEL);
        errorPanel.showDialog(m_Parent, true);
    }

    /**
     * Notify the user that a failed volume is not allowed for the operation.
     */
    public void displayFailedVolumeDialog() {
        // Used by both createPiTVolume paths when the base volume or the selected volume has
        // status value 3.
        MessagePanel errorPanel = new MessagePanel(Resource.getString("VIEWS_ERROR_TITLE"),
                Resource.getString("VIEWS_FAILED_VOL_ERROR"), 3,
                DialogPanel.ButtonOption.OK);
        errorPanel.setDefaultButton(MessagePanel.OK_LABEL);
        errorPanel.showDialog(m_Parent, true);
    }
    
    /**
     * Notify the user that creation of PiT volume is disallowed
     */
    
    public void displayCannotCreatePitVolumeDialog() {
    	// Shown by createPiTVolume when the selected volume's PiT groups are all clone groups.
    	MessagePanel errorPanel = new MessagePanel(Resource.getString("OPERATION_DISALLOWED_TITLE"),
        		Resource.getString("CREATE_PIT_VIEW_OPERATION_NOT_ALLOWED"), 3,
        		DialogPanel.ButtonOption.OK);
    	errorPanel.setDefaultButton(MessagePanel.OK_LABEL);
    	errorPanel.showDialog(m_Parent, true);  	
    }

    /**
     * Call the dialog to delete a PiT View
     */
    public void deletePITView() {
        final SelectionEvent selectionEvent = (SelectionEvent) getSavedSelectionEvent();

        // Every type other than 34 is logged as a warning and nothing else happens.
        if (selectionEvent.getSelectionType() != 34) {
            Trace.getComponent(119).println(
                    Level.WARNING,
                    "PITViewMenuHandler : deletePITView() is invoked with incorrect "
                            + "selection type", new Object[0]);
        } else {

            Trace.getComponent(119).println(Level.INFO,
                    "PITViewMenuHandler : deletePITView() is invoked", new Object[0]);
            PITViewInfo pitViewInfo = selectionEvent.getPITView();
            
            // The null check guards the copy test. A null view skips it and goes straight to the
            // delete dialog.
            if( pitViewInfo != null && pitViewInfo.isPitBasedVolumeCopy()) {
                displayOperationDisallowedDialog(); 
            } else {
                new PITViewDeleteDialog(m_Parent, m_Facade, pitViewInfo);
            }
        }
    }

    /**
     * Call the dialog to revive a PiT Volume
     */
    public void revivePitVolume() {
        final SelectionEvent selectionEvent = (SelectionEvent) getSavedSelectionEvent();
        // Revive acts only on selection type 34; other types return with no trace.
        if (selectionEvent.getSelectionType() == 34) {
            PITViewInfo pitViewInfo = selectionEvent.getPITView();
            Trace.getComponent(119).println(
                    Level.INFO,
                    "PITViewMenuHandler : revivePitVolume() is invoked on the pit volume: "
                            + pitViewInfo.getUserAssignedLabel(), new Object[0]);
            // A PiT-based volume copy is refused; otherwise the revive dialog is built for the
            // view and shown.
            if( pitViewInfo != null && pitViewInfo.isPitBasedVolumeCopy()) {
                displayOperationDisallowedDialog(); 
            } else {
               RevivePitObjectDialog revivePitObjectDialog = new RevivePitObjectDialog(m_Parent,
                m_Facade, pitViewInfo);
               revivePitObjectDialog.setVisible(true);
            }
        }
    }

    /**
     * Call the dialog to convert to read/write
     */
    public void convertReadWrite() {
        final SelectionEvent selectionEvent = (SelectionEvent) getSavedSelectionEvent();

        // A wrong selection type is logged as a warning, matching the other view commands.
        if (selectionEvent.getSelectionType() != 34) {
            Trace.getComponent(119).println(
                    Level.WARNING,
                    "PITViewMenuHandler : convertReadWrite() is invoked with incorrect "
                            + "selection type", new Object[0]);
        } else {
            Trace.getComponent(119).println(Level.INFO,
                    "PITViewMenuHandler : convertReadWrite() is invoked", new Object[0]);
            final PITViewInfo pitViewInfo = selectionEvent.getPITView();
            // Copies are rejected before any background work starts, so no selector is built for
            // them.
            if( pitViewInfo.isPitBasedVolumeCopy()) {
                displayOperationDisallowedDialog(); 
            } else { 
               // The selector is built for the view's base volume, which gives the convert dialog
               // its repository candidates.
               final AbstractTask<RepositoryMemberCandidateSelector> convertTask = 
                  new AbstractTask<RepositoryMemberCandidateSelector>() {
                   @Override
                   protected RepositoryMemberCandidateSelector doTask(boolean killed,
                            boolean batch) throws Exception {
                      return new RepositoryMemberCandidateSelector(pitViewInfo.getBaseVolumeInfo(),
                      m_Facade);
                   }
               };

               convertTask.addPropertyChangeListener(new PropertyChangeListener() {
                   public void propertyChange(PropertyChangeEvent pce) {
                      // The convert dialog opens only once the task is DONE with no error.
                      // Failures from get() are logged at SEVERE and nothing is shown to the user.
                      if (pce.getPropertyName() == "state"
                            && pce.getNewValue() == Task.State.DONE
                            && !convertTask.hasErrorOccurred()) {
                         try {
                             new ConvertPiTVolumeDialog(m_Parent, m_Facade, pitViewInfo,
                             m_HelpBroker, convertTask.get()).setVisible(true);
                         } catch (InterruptedException e) {
                             Trace.getComponent(119).printStackTrace(
                            Level.SEVERE, e);
                         } catch (ExecutionException e) {
                             Trace.getComponent(119).printStackTrace(
                            Level.SEVERE, e);
                        }
                   }
               }
            });

         // As in createPiTVolume, the listener is registered before the busy task runs.
         Task capacitySelectionBusyTask = TaskFactory.createBackgroundBusyTask(convertTask,
            m_Parent);
         capacitySelectionBusyTask.run();
        }
      }
    }

    /**
     * Call the dialog to disable a PiT Volume
     */
    public void disablePitVolume() {
        final SelectionEvent selectionEvent = (SelectionEvent) getSavedSelectionEvent();

        // A wrong selection type is logged as a warning and nothing else happens.
        if (selectionEvent.getSelectionType() != 34) {
            Trace.getComponent(119).println(
                    Level.WARNING,
                    "PITViewMenuHandler : disablePitVolume() is invoked with incorrect "
                            + "selection type", new Object[0]);
        } else {
            Trace.getComponent(119).println(Level.INFO,
                    "PITViewMenuHandler : disablePitVolume() is invoked", new Object[0]);
            PITViewInfo pitViewInfo = selectionEvent.getPITView();
            // The checks run in a fixed order: the copy test comes first, then the status test. A
            // view that is both a copy and status 3 gets the operation-disallowed message.
            if( pitViewInfo != null && pitViewInfo.isPitBasedVolumeCopy()) {
                displayOperationDisallowedDialog(); 
            } else {
               // A view with status value 3 is refused with the failed-view dialog instead of
               // opening the disable dialog.
               if (pitViewInfo.getStatus().getValue() == 3) {
                   displayFailedViewDisallowedOperationDialog();
               } else {
                  DisablePiTVolumeDialog disablePiTVolumeDialog = new DisablePiTVolumeDialog(
                    m_Parent, m_Facade, pitViewInfo);
                  disablePiTVolumeDialog.setVisible(true);
               }
            }
        }
    }

    /**
     * Call the dialog to change the pit volume settings
     */
    public void changePiTVolumeSettings() {
        final SelectionEvent selectionEvent = (SelectionEvent) getSavedSelectionEvent();
        // A wrong selection type is logged as a warning and nothing else happens.
        if (selectionEvent.getSelectionType() != 34) {
            Trace.getComponent(119).println(
                    Level.WARNING,
                    "PITViewMenuHandler : changePiTVolumeSettings() is invoked with incorrect "
                            + "selection type", new Object[0]);
        } else {
            Trace.getComponent(119).println(Level.INFO,
                    "PITViewMenuHandler : changePiTVolumeSettings() is invoked", new Object[0]);

            PITViewInfo pitViewInfo = selectionEvent.getPITView();
            // Settings cannot be changed on a read/write PiT volume
            if (pitViewInfo.getAccessMode().getValue() == 2) {
                // The rejection text depends on whether the view belongs to a consistency group
                // view. Without one, the PIT_VIEW keys are used; with one, the CG_VIEW keys are
                // used.
                if (pitViewInfo.getAssociatedConsistencyGroupView() == null) {
                    MessagePanel panel = new MessagePanel(Resource
                            .getString("CH_SETTING_PIT_VIEW_ERROR_TITLE"), Resource
                            .getString("CH_SETTING_PIT_VIEW_ERROR_TEXT"), 3,
                            DialogPanel.ButtonOption.OK);
                    panel.setDefaultButton(MessagePanel.OK_LABEL);
                    panel.showDialog(m_Parent, true);
                } else {
                    MessagePanel panel = new MessagePanel(Resource
                            .getString("CH_SETTING_CG_VIEW_ERROR_TITLE"), Resource
                            .getString("CH_SETTING_CG_VIEW_ERROR_TEXT"), 3,
                            DialogPanel.ButtonOption.OK);
                    panel.setDefaultButton(MessagePanel.OK_LABEL);
                    panel.showDialog(m_Parent, true);
                }
            } else {
                // Any other access mode opens the settings dialog for the view.
                ChangePiTVolumeSettingsDialog changePiTVolumeSettingsDialog = new
                    ChangePiTVolumeSettingsDialog(m_Parent, m_Facade, pitViewInfo);
                changePiTVolumeSettingsDialog.setVisible(true);
            }
        }
    }

    /**
     * Enables flash cache on the selected view, using only the first flash cache the array
     * reports. When the array reports none, the method does nothing and shows no message.
     */
    public void enableFlashCache() {
        final SelectionEvent selectionEvent = (SelectionEvent) getSavedSelectionEvent();
        if (selectionEvent.getSelectionType() != 34) {
            Trace.getComponent(119).println(
                    Level.WARNING,
                    "PITViewMenuHandler : enableFlashCache() is invoked with incorrect "
                            + "selection type", new Object[0]);
        } else {
            Trace.getComponent(119).println(Level.INFO,
                    "PITViewMenuHandler : enableFlashCache() is invoked", new Object[0]);

            final  PITViewInfo pitViewInfo = selectionEvent.getPITView();

            FlashCacheInfo frcInfo[] = m_Facade.getStorageArrayInfo().getFlashCacheInfo();

            if(frcInfo.length > 0) {
               // A final alias of the array lets the anonymous task capture it; only element 0 is
               // used.
               final FlashCacheInfo frcs[] = frcInfo;
               AbstractTask<Void> pitVolumeFlashCacheEnableTask = new AbstractTask<Void>() {
                   @Override
                   protected Void doTask(boolean killed, boolean batch) throws Exception {
                       // The view is identified to the facade by its symbol reference, paired with
                       // the first flash cache entry.
                       m_Facade.enableFlashCache(pitViewInfo.getSymbolReference(), frcs[0]);
                       return null;
                   }
              };

              // No listener is attached, so completion or failure is left to the busy task itself;
              // this method shows nothing afterwards.
              Task pvfet = TaskFactory.createBackgroundBusyTask(pitVolumeFlashCacheEnableTask,
                m_Parent);

              pvfet.run();
           }
        }
    }

    /**
     * Disables flash cache on the selected view through its symbol reference. Unlike enabling, it
     * does not look up the array's flash caches first.
     */
    public void disableFlashCache() {
        final SelectionEvent selectionEvent = (SelectionEvent) getSavedSelectionEvent();
        if (selectionEvent.getSelectionType() != 34) {
            Trace.getComponent(119).println(
                    Level.WARNING,
                    "PITViewMenuHandler : disableFlashCache() is invoked with incorrect " +
                    "selection type", new Object[0]);
        } else {
            Trace.getComponent(119).println(Level.INFO,
                "PITViewMenuHandler : disableFlashCache() is invoked", new Object[0]);
            final PITViewInfo pitViewInfo = selectionEvent.getPITView();
            AbstractTask<Void> pitVolumeFlashCacheEnableTask = new AbstractTask<Void>() {
                @Override
                protected Void doTask(boolean killed, boolean batch) throws Exception {
                    m_Facade.disableFlashCacheOnVolume( pitViewInfo.getSymbolReference() );
                    return null;
                }
             };

            // As with enabling, the busy task is run without a completion listener.
            Task pvfet = TaskFactory.createBackgroundBusyTask(pitVolumeFlashCacheEnableTask,
                m_Parent);

            pvfet.run();
        }
    }

    /**
     * Call the dialog to recreate a PiT Volume
     */
    public void recreatePitVolume() {
        final SelectionEvent selectionEvent = (SelectionEvent) getSavedSelectionEvent();

        // A wrong selection type is logged as a warning and nothing else happens.
        if (selectionEvent.getSelectionType() != 34) {
            Trace.getComponent(119).println(
                    Level.WARNING,
                    "PITViewMenuHandler : recreatePitVolume() is invoked with incorrect "
                            + "selection type", new Object[0]);
        } else {
            Trace.getComponent(119).println(Level.INFO,
                    "PITViewMenuHandler : recreatePitVolume() is invoked", new Object[0]);
            final PITViewInfo pitViewInfo = selectionEvent.getPITView();
            if (pitViewInfo != null && pitViewInfo.isPitBasedVolumeCopy()) {
               displayOperationDisallowedDialog(); 
            } else {
                //
                // Check if no PIT's for the base volume
                //
                VolumeInfo vinfo = pitViewInfo.getBaseVolumeInfo();
                // When the base volume has no PiT groups, the NO_PITS message is shown and no
                // capacity task is started.
                if (vinfo.getAssociatedPITGroupInfos().length == 0) {
                    MessagePanel panel = new MessagePanel(Resource.getString("NO_PITS_TITLE"),
                        Resource.getString("NO_PITS_MESSAGE"), 3,
                        DialogPanel.ButtonOption.OK);
                    panel.setDefaultButton(MessagePanel.OK_LABEL);
                    panel.showDialog(m_Parent, true);
                } else { 
                   // The list is final so both the task and the listener can capture it; the same
                   // list goes to the recreate dialog.
                   final List pitGrpInfoList =
                       Arrays.asList(pitViewInfo.getBaseVolumeInfo()
                    	.getAssociatedPITGroupInfos());

                   // The task's result is the list of capacities that
                   // PiTUtils.computePITGrpAvblCap derives from the PiT groups through the facade.
                   final AbstractTask<List<Long>> capacitySelectionTask =
                         new AbstractTask<List<Long>>() {
                   @Override
                   protected List<Long> doTask(boolean killed, boolean batch)
                        throws Exception {
                        return PiTUtils
                            .computePITGrpAvblCap(pitGrpInfoList, m_Facade);
                   }
                };

                // The recreate dialog is built and shown only after the capacities arrive with no
                // task error; any exception is logged at SEVERE.
                capacitySelectionTask.addPropertyChangeListener(new PropertyChangeListener() {
                    public void propertyChange(PropertyChangeEvent pce) {
                        if (pce.getPropertyName() == "state"
                            && pce.getNewValue() == Task.State.DONE
                            && !capacitySelectionTask.hasErrorOccurred()) {
                            try {
    						RecreatePiTVolumeDialog recreateDialog = new RecreatePiTVolumeDialog(m_Parent,
    						m_Facade, pitViewInfo, m_HelpBroker, pitGrpInfoList,
    						capacitySelectionTask.get());
                               recreateDialog.setVisible(true);
                            } catch (Exception e) {
                                Trace.getComponent(119).printStackTrace(
                                Level.SEVERE, e);
                            }
                        }
                    }
                });

                // The listener is registered before run() so the DONE notification is received.
                Task capacitySelectionBusyTask = TaskFactory.createBackgroundBusyTask(
                    capacitySelectionTask, m_Parent);
                capacitySelectionBusyTask.run();
               }
            }
        }
    }

    /**
     * Call the dialog to rename a PiT View
     */
    public void renamePiTView() {
        final SelectionEvent selectionEvent = (SelectionEvent) getSavedSelectionEvent();
        // Rename acts only on selection type 34; other types return without a trace.
        if (selectionEvent.getSelectionType() == 34) {
            PITViewInfo pitViewInfo = selectionEvent.getPITView();
            // A PiT-based volume copy is refused; otherwise the rename dialog is shown for the
            // view.
            if( pitViewInfo != null && pitViewInfo.isPitBasedVolumeCopy()) {
                displayOperationDisallowedDialog(); 
            } else {
               RenamePiTObjects renamePiTObjectsDialog = new RenamePiTObjects(m_Parent, m_Facade, selectionEvent
                .getPITView());
               renamePiTObjectsDialog.setVisible(true);
            }
        }
    }

    /**
     * Opens the decrease-repository dialog for the view's repository, and only while the view's
     * status value is 2. Any other status value shows the ENABLED_PIT_VOLUME message instead.
     */
    public void decreaseRepositoryCapacity() {
        final SelectionEvent selectionEvent = (SelectionEvent) getSavedSelectionEvent();

        // A wrong selection type is logged as a warning and nothing else happens.
        if (selectionEvent.getSelectionType() != 34) {
            Trace.getComponent(119).println(
                    Level.WARNING,
                    "PITViewMenuHandler : decreaseRepositoryCapacity() is invoked with incorrect"
                            + "selection type", new Object[0]);
        } else {
            if (selectionEvent.getPITView().getStatus().getValue() != 2) {
                MessagePanel panel = new MessagePanel(Resource
                        .getString("ENABLED_PIT_VOLUME_TITLE"), Resource
                        .getString("ENABLED_PIT_VOLUME_TEXT"),
                        3, DialogPanel.ButtonOption.OK);
                panel.setDefaultButton(MessagePanel.OK_LABEL);
                panel.showDialog(m_Parent, true);
            } else {
                String volumeType;
                // The object-type label passed to the dialog depends on consistency group
                // membership: a view with no consistency group view is labelled as a PiT volume,
                // otherwise as a consistency-group member PiT volume.
                if (selectionEvent.getPITView().getAssociatedConsistencyGroupView() == null) {
                    volumeType = Resource.getString("OBJECT_TYPE_PIT_VOLUME");
                } else {
                    volumeType = Resource.getString("OBJECT_TYPE_CG_MEMBER_PIT_VOLUME");
                }
                // The dialog receives the view's concat volume info together with the original
                // selection event.
                RepositoryUtils.decreaseRepositoryCapacityRepositoryDialog(m_Parent, m_Facade,
                        selectionEvent.getPITView().getConcatVolumeInfo(), volumeType, m_HelpBroker,
                        selectionEvent);
            }
        }
    }

    /**
     * Opens the increase-capacity dialog for the selected view's repository. Selection types other
     * than 34 return without any message or trace.
     */
    public void increaseRepositoryCapacity() {
        final SelectionEvent selectionEvent = (SelectionEvent) getSavedSelectionEvent();
        PITViewInfo pitViewInfo = selectionEvent.getPITView();
        VolumeInfo baseVolumeInfo = pitViewInfo.getBaseVolumeInfo();
        if( selectionEvent.getSelectionType() == 34) {
            String volumeType;
            // The same consistency-group rule as in the decrease command picks the volume type
            // label.
            if (pitViewInfo.getAssociatedConsistencyGroupView() == null) {
                volumeType = Resource.getString("OBJECT_TYPE_PIT_VOLUME");
            } else {
                volumeType = Resource.getString("OBJECT_TYPE_CG_MEMBER_PIT_VOLUME");
            }
            // Unlike the decrease command, this passes the base volume as well as the view's
            // concat volume info.
            RepositoryUtils.displayIncreaseCapacityDialog(m_Parent, m_Facade, baseVolumeInfo,
                    pitViewInfo.getConcatVolumeInfo(), volumeType, m_HelpBroker, selectionEvent);   
        }
    }

    /**
     * Notify the user that a failed PiTView is not allowed for the operation.
     */
    private void displayFailedViewDisallowedOperationDialog() {
        // Used only by disablePitVolume, for views whose status value is 3.
        MessagePanel errorPanel = new MessagePanel(Resource.getString("OPERATION_DISALLOWED_TITLE"),
                Resource.getString("FAILED_PITVIEW_DISALLOWED_OPERTAION_MESSAGE"),
                3, DialogPanel.ButtonOption.OK);
        errorPanel.setDefaultButton(MessagePanel.OK_LABEL);
        errorPanel.showDialog(m_Parent, true);
    }
}
