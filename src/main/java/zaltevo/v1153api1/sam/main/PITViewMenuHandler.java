/*
 * Handles the context-menu actions for point-in-time volumes (PiT views) in the storage array
 * management UI. Each public action reads the selection saved by the base handler and checks its
 * selection type. It then checks the state of the selected PiT, PiT volume or base volume. If the
 * operation is refused it shows a modal message and returns; otherwise it opens the matching
 * dialog or wizard. Actions that need data from the array first build an AbstractTask and attach a
 * listener that opens the wizard or dialog once the task reaches DONE without error. They then run
 * the task through TaskFactory's background busy wrapper, owned by the parent frame. The parent
 * frame, facade and help broker given to the constructor are shared by every action.
 */
package zaltevo.v1153api1.sam.main;

import zaltevo.shared.AbstractActionMenuHandler;
import zaltevo.trace.Trace;
import zaltevo.v1153api1.sam.jal.FlashCacheInfo;
import zaltevo.v1153api1.sam.jal.PITGroupInfo;
import zaltevo.v1153api1.sam.jal.PITInfo;
import zaltevo.v1153api1.sam.jal.PITViewInfo;
import zaltevo.v1153api1.sam.jal.StorageArrayFacade;
import zaltevo.v1153api1.sam.jal.StorageArrayInfo;
import zaltevo.v1153api1.sam.jal.VolumeInfo;
import zaltevo.v1153api1.sam.profile.PITViewPropertiesDialog;
import zaltevo.v1153api1.sam.storage.flashcache.FlashCacheUtils;
import zaltevo.v1153api1.sam.util.SamUtilities;
import zaltevo.v1153api1.sam.util.SelectionEvent;
import zaltevo.v1153api1.sam.volume.RepositoryMemberCandidateSelector;
import zaltevo.v1153api1.sam.volume.RepositoryUtils;
import zaltevo.v1153api1.sam.volume.pitgroup.CapacityRepositoryCandidateTask;
import zaltevo.v1153api1.sam.volume.pitgroup.ChangePiTVolumeSettingsDialog;
import zaltevo.v1153api1.sam.volume.pitgroup.ConvertPiTVolumeDialog;
import zaltevo.v1153api1.sam.volume.pitgroup.CreateViewWizard;
import zaltevo.v1153api1.sam.volume.pitgroup.DisablePiTVolumeDialog;
import zaltevo.v1153api1.sam.volume.pitgroup.PITViewDeleteDialog;
import zaltevo.v1153api1.sam.volume.pitgroup.PiTUtils;
import zaltevo.v1153api1.sam.volume.pitgroup.RecreatePiTVolumeDialog;
import zaltevo.v1153api1.sam.volume.pitgroup.RenamePiTObjects;
import zaltevo.v1153api1.sam.volume.pitgroup.RevivePitObjectDialog;
import zaltevo.v1153api1.shared.task.AbstractTask;
import zaltevo.v1153api1.shared.task.Task;
import zaltevo.v1153api1.shared.task.TaskFactory;
import zaltevo.v1153api1.shared.wizard.DialogPanel;
import zaltevo.v1153api1.shared.wizard.MessageContentPanel;
import zaltevo.v1153api1.shared.wizard.MessageDialog;
import zaltevo.v1153api1.shared.wizard.MessagePanel;
import zaltevo.v1153api1.symbol.PITStatus;
import zaltevo.v1153api1.symbol.PITViewAccessMode;
import zaltevo.v1153api1.symbol.PITViewStatus;
import zaltevo.v1153api1.symbol.VolumeGroup;
import zaltevo.v1153api1.symbol.VolumeStatus;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.text.MessageFormat;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.ExecutionException;
import java.util.logging.Level;

import javax.help.HelpBroker;
import javax.swing.JFrame;

public class PITViewMenuHandler
  extends AbstractActionMenuHandler
{
    //Event names for all listeners
    public static final String CREATE_PIT_VOLUME = "createPiTVolume";

    /**
     * Each of these values spells the name of one of the public action methods below, so keep the
     * string and the method name in step when renaming either one.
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

    /**
     * Owner frame for every message panel, dialog, wizard and busy task this handler opens.
     */
    private JFrame m_Parent;
    /**
     * Source of array-wide data such as limits and flash cache entries, target of the flash cache
     * enable and disable calls, and handed to every dialog and wizard.
     */
    private StorageArrayFacade m_Facade;
    /**
     * Passed on only to the wizards and dialogs that take a help broker: create, convert,
     * recreate, and the two repository capacity dialogs.
     */
    private HelpBroker m_HelpBroker;


    /**
     * Stores the three collaborators without checking them; every action method reads them later,
     * so they must be set before any menu action fires.
     */
    public PITViewMenuHandler(JFrame parent,
                              StorageArrayFacade facade,
                              HelpBroker helpBroker)
    {
        m_Parent = parent;
        m_Facade = facade;
        m_HelpBroker = helpBroker;
    }


    /**
     * Serves two entry points with different validation and wizard inputs. From a PiT it checks,
     * in this order, a failed base volume, a purged PiT, a PiT-based volume copy and the per-PiT
     * volume limit. From a volume or the views node it checks a failed volume and volumes whose
     * PiT groups are all clone groups. Any other selection type only logs a warning.
     */
    public void createPiTVolume()
    {
        //This method can be invoked from either a PiT or a volume / PiT group selection
        final SelectionEvent event = (SelectionEvent) getSavedSelectionEvent();
        // PiT path: the wizard is built around the chosen PiT, and repository candidates come from
        // that PiT's base volume.
        if (event.getSelectionType() == SelectionEvent.SELECTION_PIT)
        {
            Trace.getComponent(119).println(
                Level.INFO, "PITViewMenuHandler : createPITVolume() is invoked from PiT");
            // get the data needed by the RepositoryMemberCandidateSelector task
            final PITInfo pit = event.getPIT();

            // The failed-volume test runs first, so a PiT that is also purged on a failed base
            // volume reports the failed volume rather than the purge.
            if (pit.getBaseVolumeInfo().getStatus().getValue() == VolumeStatus.VOL_STATUS_FAILED)
            {
                displayFailedVolumeDialog();
                return;
            }

            if (pit.getStatus().getValue() == PITStatus.PIT_STATUS_PURGED)
            {
                MessagePanel messagePanel = new MessagePanel(
                    Resource.getString("VIEWS_ERROR_TITLE"),
                    Resource.getString("PIT_PURGED_CANNOT_CREATE_SNAPSHOT_VOLUME"),
                    3, DialogPanel.ButtonOption.OK);
                messagePanel.setDefaultButton(MessagePanel.OK_LABEL);
                messagePanel.showDialog(m_Parent, true);
                return;
            }

            if (pit.isPitBasedVolumeCopy() == true)
            {
                MessagePanel messagePanel = new MessagePanel(
                    Resource.getString("VIEWS_ERROR_TITLE"),
                    Resource.getString("PIT_IMAGE_OPERATION_NOT_ALLOWED_MESSAGE"),
                    3, DialogPanel.ButtonOption.OK);
                messagePanel.setDefaultButton(MessagePanel.OK_LABEL);
                messagePanel.showDialog(m_Parent, true);
                return;
            }

            // The limit comes from array info through PiTUtils and is compared with >=, so with a
            // limit of 4 a PiT that already has 4 associated views is refused and the message is
            // formatted with 4, while a PiT with 3 goes on to the wizard.
            if (pit.getAssociatedPITViewInfos().length >= PiTUtils.getMaxPiTVolumesPerPiT(
                                m_Facade.getStorageArrayInfo()))
            {
                MessagePanel messagePanel = new MessagePanel(
                    Resource.getString("VIEWS_ERROR_TITLE"),
                    MessageFormat.format(Resource.getString("MAX_VIEWS_ERROR_MESSAGE"),
                                         PiTUtils.getMaxPiTVolumesPerPiT(m_Facade.getStorageArrayInfo())),
                    3, DialogPanel.ButtonOption.OK);
                messagePanel.setDefaultButton(MessagePanel.OK_LABEL);
                messagePanel.showDialog(m_Parent, true);
            }
            else
            {
                // gather the repository candidates in the background
                final AbstractTask<RepositoryMemberCandidateSelector> createViewTask =
                    new AbstractTask<RepositoryMemberCandidateSelector>()
                    {
                        // Builds the repository candidate selector for the PiT's base volume
                        // inside the task body, so the lookup happens when the busy task is run
                        // rather than when the task object is created.
                        protected RepositoryMemberCandidateSelector doTask(boolean canCancel,
                                                                           boolean stopOnFirstError)
                            throws Exception
                        {
                            return new RepositoryMemberCandidateSelector(pit.getBaseVolumeInfo(),
                                                                         m_Facade);
                        }
                    };
                // now, add a listener to the createViewTask and bring up the wizard when the
                // task has completed.
                createViewTask.addPropertyChangeListener(new PropertyChangeListener()
                    {
                        // Registered before the task is launched below so the DONE state change is
                        // not missed. Other property changes are ignored, as are tasks that
                        // finished with an error. get() then returns the selector produced by
                        // doTask without waiting.
                        public void propertyChange(PropertyChangeEvent event)
                        {
                            if ((event.getPropertyName() == "state")
                                && (event.getNewValue() == Task.State.DONE)
                                && createViewTask.hasErrorOccurred() == false)
                            {
                                try
                                {
                                    // get the data from the task and pass it to the wizard
                                    new CreateViewWizard(m_Parent,
                                                         m_Facade,
                                                         pit,
                                                         m_HelpBroker,
                                                         createViewTask.get());
                                }
                                catch (Exception error)
                                {
                                    // Failures while reading the result or building the wizard are
                                    // only traced at SEVERE level; the user sees no message.
                                    Trace.getComponent(119).printStackTrace(
                                        Level.SEVERE, error);
                                }
                            }
                        }
                    });

                // now that everything is set, launch the task
                TaskFactory.createBackgroundBusyTask(createViewTask,
                                                     m_Parent).run();
            }
        }
        else if ((event.getSelectionType() == SelectionEvent.SELECTION_VOLUME) ||
                 (event.getSelectionType() == SelectionEvent.SELECTION_VIEWS_NODE))
        {
            // Volume and views-node selections both take their data from event.getVolume(), and
            // the same group list is later passed to the task and to the wizard.
            Trace.getComponent(119).println(
                Level.INFO, "PITViewMenuHandler : createPITVolume() is invoked");
            //get the data needed by the CapacityRepositoryCandidateTask
            final VolumeInfo volumeInfo = event.getVolume();
            // A failed volume stops the action before the group list is built or any task is
            // created.
            if (volumeInfo.getStatus().getValue() == VolumeStatus.VOL_STATUS_FAILED)
            {
                displayFailedVolumeDialog();
                return;
            }
            // create list of pitsInfo
            final List<PITGroupInfo> pitGrpInfoList = Arrays.asList(volumeInfo.getAssociatedPITGroupInfos());

            // a volume with only clone PiT groups cannot get a PiT volume
            if (SamUtilities.hasOnlyClonePitGroups(pitGrpInfoList))
            {
                // This check returns before the capacity task is created, so no background work is
                // done for a volume that cannot take a PiT volume.
                displayCannotCreatePitVolumeDialog();
                return;
            }
            // gather the PiT group capacities and repository candidates in the background
            final CapacityRepositoryCandidateTask createViewTask =
                new CapacityRepositoryCandidateTask(m_Facade,
                                                    volumeInfo,
                                                    pitGrpInfoList);

            // now, add a listener to the createViewTask and bring up the wizard when the
            // task has completed.
            createViewTask.addPropertyChangeListener(new PropertyChangeListener()
                {
                    // Unlike the PiT path, the wizard here receives the volume, the fixed-size
                    // group list built from the volume's PiT groups, the task's result from get(),
                    // and the repository selector the task collected. It is then made visible.
                    public void propertyChange(PropertyChangeEvent event)
                    {
                        if ((event.getPropertyName() == "state")
                            && (event.getNewValue() == Task.State.DONE)
                            && createViewTask.hasErrorOccurred() == false)
                        {
                            try
                            {
                            // get the data from the task and pass it to the wizard
                            new CreateViewWizard(m_Parent,
                                                 m_Facade,
                                                 volumeInfo,
                                                 m_HelpBroker,
                                                 pitGrpInfoList,
                                                 createViewTask.get(),
                                                 createViewTask.getRepositorySelector()).setVisible(true);
                            }
                            catch (Exception error)
                            {
                                Trace.getComponent(119).printStackTrace(
                                    Level.SEVERE, error);
                            }
                        }
                    }
                });

            // now that everything is set, launch the task
            TaskFactory.createBackgroundBusyTask(createViewTask,
                                                 m_Parent).run();
        }
        else
        {
            // Any selection other than PiT, volume or views node is logged and otherwise ignored.
            Trace.getComponent(119).println(
                Level.WARNING, "PITViewMenuHandler : createPiTVolume() - Invalid selection");
        }
    }

    /**
     * Acts only on a PiT volume selection and passes the view reference rather than the info
     * object; any other selection type returns silently with no log entry.
     */
    public void displayPropertiesDialog()
    {
        SelectionEvent event = (SelectionEvent)getSavedSelectionEvent();
        if (event.getSelectionType() == SelectionEvent.SELECTION_PIT_VIEW)
        {
            PITViewPropertiesDialog.showDialog(m_Parent,
                                               m_Facade,
                                               event.getPITView().getViewRef());
        }
    }

    /**
     * Shared refusal shown when the selected PiT volume is a PiT-based volume copy. The delete,
     * revive, convert, disable, recreate and rename actions call it and then return.
     */
    public void displayOperationDisallowedDialog()
    {
        MessagePanel messagePanel = new MessagePanel(
                        Resource.getString("OPERATION_DISALLOWED_TITLE"),
                        Resource.getString("PIT_VIEW_OPERATION_NOT_ALLOWED_MESSAGE"),
                        3, DialogPanel.ButtonOption.OK);
        messagePanel.setDefaultButton(MessagePanel.OK_LABEL); messagePanel.showDialog(m_Parent, true);
    }


    /**
     * Used by both entry points of createPiTVolume when the base volume or the selected volume has
     * failed status.
     */
    public void displayFailedVolumeDialog()
    {
        MessagePanel messagePanel = new MessagePanel(
                        Resource.getString("VIEWS_ERROR_TITLE"),
                        Resource.getString("VIEWS_FAILED_VOL_ERROR"),
                        3, DialogPanel.ButtonOption.OK);
        messagePanel.setDefaultButton(MessagePanel.OK_LABEL); messagePanel.showDialog(m_Parent, true);
    }
    
    /**
     * Shown by createPiTVolume when SamUtilities reports that every PiT group of the selected
     * volume is a clone group.
     */
    public void displayCannotCreatePitVolumeDialog()
    {
        MessagePanel messagePanel = new MessagePanel(
                        Resource.getString("OPERATION_DISALLOWED_TITLE"),
                        Resource.getString("CREATE_PIT_VIEW_OPERATION_NOT_ALLOWED"),
                        3, DialogPanel.ButtonOption.OK);
        messagePanel.setDefaultButton(MessagePanel.OK_LABEL); messagePanel.showDialog(m_Parent, true);
    }

    /**
     * Accepts only a PiT volume selection and refuses PiT-based volume copies; otherwise it hands
     * the selected view to the delete dialog.
     */
    public void deletePITView()
    {
        SelectionEvent selectEvent = (SelectionEvent)getSavedSelectionEvent();
        //Allow invocation from PiT Volume node only
        if (selectEvent.getSelectionType() != SelectionEvent.SELECTION_PIT_VIEW)
        {
            Trace.getComponent(119).println(Level.WARNING,
                "PITViewMenuHandler : deletePITView() is invoked with incorrect selection type");
            return;
        }

        Trace.getComponent(119).println(Level.INFO,
                                        "PITViewMenuHandler : deletePITView() is invoked");

        PITViewInfo pitViewInfo = selectEvent.getPITView();
        if (pitViewInfo != null && pitViewInfo.isPitBasedVolumeCopy() == true)
        {
            displayOperationDisallowedDialog();
            return;
        }
        new PITViewDeleteDialog(m_Parent, m_Facade, pitViewInfo);
    }

    /**
     * Accepts only a PiT volume selection. It logs the view's label, refuses PiT-based volume
     * copies, and otherwise opens the revive dialog for the selected view. Other selection types
     * return without logging.
     */
    public void revivePitVolume()
    {
            final SelectionEvent event = (SelectionEvent) getSavedSelectionEvent();
            if (event.getSelectionType() == SelectionEvent.SELECTION_PIT_VIEW)
            {
                final PITViewInfo selectedPiTViewInfo = event.getPITView();
                Trace.getComponent(119).println(
                    Level.INFO,
                    "PITViewMenuHandler : revivePitVolume() is invoked on the pit volume: "
                        + selectedPiTViewInfo.getUserAssignedLabel());

                if (selectedPiTViewInfo != null && selectedPiTViewInfo.isPitBasedVolumeCopy() == true)
                {
                    displayOperationDisallowedDialog();
                    return;
                }
                    new RevivePitObjectDialog(m_Parent, m_Facade, selectedPiTViewInfo).setVisible(true);
            }
    }

    /**
     * Accepts only a PiT volume selection and refuses PiT-based volume copies. It then collects
     * repository candidates for the view's base volume in a background task and opens the
     * read-write conversion dialog with them.
     */
    public void convertReadWrite()
    {
        final SelectionEvent selectEvent = (SelectionEvent)getSavedSelectionEvent();
        //Allow invocation from PiT Volume node only
        if (selectEvent.getSelectionType() != SelectionEvent.SELECTION_PIT_VIEW)
        {
            Trace.getComponent(119).println(Level.WARNING,
                "PITViewMenuHandler : convertReadWrite() is invoked with incorrect selection type");
            return;
        }

        Trace.getComponent(119).println(Level.INFO,
                                        "PITViewMenuHandler : deletePITView() is invoked");

        final PITViewInfo pitViewInfo = selectEvent.getPITView();
        if (pitViewInfo.isPitBasedVolumeCopy() == true)
        {
            displayOperationDisallowedDialog();
            return;
        }

        // gather the repository candidates in the background
        final AbstractTask<RepositoryMemberCandidateSelector> convertTask =
            new AbstractTask<RepositoryMemberCandidateSelector>()
            {
                // Runs when the busy task is run; the selector is built from the view's base
                // volume, not from the view itself.
                protected RepositoryMemberCandidateSelector doTask(boolean canCancel,
                                                                   boolean stopOnFirstError)
                    throws Exception
                {
                    return new RepositoryMemberCandidateSelector(pitViewInfo.getBaseVolumeInfo(),
                                                                 m_Facade);
                }
            };

        // now, add a listener to the convertTask and bring up the dialog when the
        // task has completed.
        convertTask.addPropertyChangeListener(new PropertyChangeListener()
            {
                // Opens the conversion dialog only on the DONE state without error. Only
                // InterruptedException and ExecutionException are caught here, so a runtime
                // exception thrown while building the dialog is not traced by this listener.
                public void propertyChange(PropertyChangeEvent event)
                {
                    if ((event.getPropertyName() == "state") && (event.getNewValue() == Task.State.DONE) &&
                        convertTask.hasErrorOccurred() == false)
                    {
                        try
                        {
                            // get the data from the task and pass it to the dialog
                            new ConvertPiTVolumeDialog(m_Parent, m_Facade, pitViewInfo, m_HelpBroker,
                                                       convertTask.get()).setVisible(true);
                        }
                        catch (InterruptedException error)
                        {
                            Trace.getComponent(119).printStackTrace(Level.SEVERE, error);
                        }
                        catch (ExecutionException error)
                        {
                            Trace.getComponent(119).printStackTrace(Level.SEVERE, error);
                        }
                    }
                }
            });
        // now that everything is set, launch the task
        TaskFactory.createBackgroundBusyTask(convertTask, m_Parent).run();
    }

    /**
     * Checks run in this order: selection type, then PiT-based volume copy, then failed view
     * status. A failed view that is also a volume copy therefore gets the copy message.
     */
    public void disablePitVolume()
    {
        SelectionEvent selectEvent = (SelectionEvent)getSavedSelectionEvent();
        //Allow invocation from PiT Volume node only
        if (selectEvent.getSelectionType() != SelectionEvent.SELECTION_PIT_VIEW)
        {
            Trace.getComponent(119).println(Level.WARNING,
                "PITViewMenuHandler : disablePitVolume() is invoked with incorrect selection type");
            return;
        }
        Trace.getComponent(119).println(Level.INFO,
                                        "PITViewMenuHandler : disablePitVolume() is invoked");

        PITViewInfo pitViewInfo = selectEvent.getPITView();
        if (pitViewInfo != null && pitViewInfo.isPitBasedVolumeCopy() == true)
        {
            displayOperationDisallowedDialog();
            return;
        }
        // A PiT volume in failed status cannot be disabled and gets the failed-view message from
        // the private helper below.
        if (pitViewInfo.getStatus().getValue() == PITViewStatus.PIT_VIEW_STATUS_FAILED)
        {
            displayFailedViewDisallowedOperationDialog();
            return;
        }
        new DisablePiTVolumeDialog(m_Parent, m_Facade, pitViewInfo).setVisible(true);
    }

    /**
     * Only writable PiT volumes reach the settings dialog. A read-only view is refused with one of
     * two messages, chosen by whether it belongs to a consistency group view.
     */
    public void changePiTVolumeSettings()
    {
        SelectionEvent selectEvent = (SelectionEvent)getSavedSelectionEvent();
        //Allow invocation from PiT Volume node only
        if (selectEvent.getSelectionType() != SelectionEvent.SELECTION_PIT_VIEW)
        {
            Trace.getComponent(119).println(Level.WARNING,
                "PITViewMenuHandler : changePiTVolumeSettings() is invoked with incorrect selection type");
            return;
        }
        Trace.getComponent(119).println(Level.INFO,
        "PITViewMenuHandler : changePiTVolumeSettings() is invoked");

        PITViewInfo pitViewInfo = selectEvent.getPITView();

        // The access mode alone decides the outcome; status and volume-copy state are not examined
        // by this method.
        if (pitViewInfo.getAccessMode().getValue() == PITViewAccessMode.VIEW_READ_ONLY)
        {
            // A non-null consistency group view marks a consistency group member, which gets its
            // own title and text.
            if (pitViewInfo.getAssociatedConsistencyGroupView() != null) {
                MessagePanel messagePanel = new MessagePanel(
                                Resource.getString("CH_SETTING_CG_VIEW_ERROR_TITLE"),
                                Resource.getString("CH_SETTING_CG_VIEW_ERROR_TEXT"),
                                3, DialogPanel.ButtonOption.OK);
                messagePanel.setDefaultButton(MessagePanel.OK_LABEL); messagePanel.showDialog(m_Parent, true);
            } else {
                MessagePanel messagePanel = new MessagePanel(
                                Resource.getString("CH_SETTING_PIT_VIEW_ERROR_TITLE"),
                                Resource.getString("CH_SETTING_PIT_VIEW_ERROR_TEXT"),
                                3, DialogPanel.ButtonOption.OK);
                messagePanel.setDefaultButton(MessagePanel.OK_LABEL); messagePanel.showDialog(m_Parent, true);
            }
        }
        else
        {
            new ChangePiTVolumeSettingsDialog(m_Parent, m_Facade, pitViewInfo).setVisible(true);
        }
    }

    /**
     * Accepts only a PiT volume selection. It does nothing, and shows nothing, when the array
     * reports no flash cache entries. Otherwise it enables the first flash cache entry on the
     * view, after an optional security-level warning that the user may cancel.
     */
    public void enableFlashCache()
    {
        SelectionEvent event = (SelectionEvent) getSavedSelectionEvent();
        if (event.getSelectionType() != SelectionEvent.SELECTION_PIT_VIEW)
        {
            Trace.getComponent(119).println(Level.WARNING, "Incorrect selection type");
            return;
        }

        final PITViewInfo pitViewInfo = event.getPITView();
        final StorageArrayInfo saInfo = m_Facade.getStorageArrayInfo();
        final FlashCacheInfo[] frcInfo = saInfo.getFlashCacheInfo();
        // An empty flash cache array ends the action with no message.
        if (frcInfo.length > 0)
        {
            // enable the FRC
            final AbstractTask<Void> frcTask = new AbstractTask<Void>()
            {
                @Override
                protected Void doTask(boolean canCancel, boolean stopOnFirstError) throws Exception
                {
                    // Only the first flash cache entry is used, and the same entry is the one
                    // checked for a security mismatch below.
                    m_Facade.enableFlashCache(pitViewInfo.getSymbolReference(), frcInfo[0]);
                    return null;
                }
            };

            // Check for mismatched security levels
            if (FlashCacheUtils.isMismatchSecurityLevel(frcInfo[0], new VolumeGroup[] {pitViewInfo.getBaseVolumeInfo().getVolumeGroupInfo()}))
            {
                // Display dialog warning about mismatched security levels
                MessageDialog dialog = new MessageDialog(m_Parent,
                    Resource.getString("ENABLE_SSD_FLASHCACHE_SECURITY_MISMATCH_TITLE"),
                    MessageFormat.format(Resource.getString("ENABLE_SSD_FLASHCACHE_SECURITY_MISMATCH_TEXT"), 
                        event.getPITView().getDisplayLabel()), MessageContentPanel.IconOption.INFORMATION, DialogPanel.ButtonOption.OK_CANCEL);
                // didCommit is read right after setVisible returns, so this warning must block
                // until the user closes it for the choice to be known.
                dialog.setVisible(true);

                // Cancelling returns before the task is run, so the task object built above is
                // discarded without touching the array.
                if (!dialog.didCommit())
                {
                    return;
                }
            }

            // Run the task 
            TaskFactory.createBackgroundBusyTask(frcTask, m_Parent).run();
        
        }
    }

    /**
     * Accepts only a PiT volume selection and then asks the facade to turn flash cache off for the
     * view's symbol reference in a background busy task. It does not consult the array's flash
     * cache list first.
     */
    public void disableFlashCache()
    {
        SelectionEvent event = (SelectionEvent) getSavedSelectionEvent();
        if (event.getSelectionType() != SelectionEvent.SELECTION_PIT_VIEW)
        {
            Trace.getComponent(119).println(Level.WARNING,
                "PITViewMenuHandler : disableFlashCache() is invoked with incorrect selection type");
            return;
        }
        Trace.getComponent(119).println(Level.INFO,
            "PITViewMenuHandler : disableFlashCache() is invoked");

        final PITViewInfo pitViewInfo = event.getPITView();

        final AbstractTask<Void> frcTask = new AbstractTask<Void>()
        {
            @Override
            protected Void doTask(boolean canCancel, boolean stopOnFirstError) throws Exception
            {
                m_Facade.disableFlashCacheOnVolume(pitViewInfo.getSymbolReference());
                return null;
            }
        };

        // Run the task
        TaskFactory.createBackgroundBusyTask(frcTask, m_Parent).run();
    }

    /**
     * Accepts only a PiT volume selection and refuses PiT-based volume copies. It requires the
     * base volume to have at least one PiT group. It then computes each group's available capacity
     * in the background and opens the recreate dialog with the groups and those capacities.
     */
    public void recreatePitVolume()
    {
        final SelectionEvent selectEvent = (SelectionEvent)getSavedSelectionEvent();
        //Allow invocation from PiT Volume node only
        if (selectEvent.getSelectionType() != SelectionEvent.SELECTION_PIT_VIEW)
        {
            Trace.getComponent(119).println(Level.WARNING,
                "PITViewMenuHandler : recreatePitVolume() is invoked with incorrect selection type");
            return;
        }
        Trace.getComponent(119).println(Level.INFO,
                "PITViewMenuHandler : recreatePitVolume() is invoked");

        final PITViewInfo pitViewInfo = selectEvent.getPITView();
        if (pitViewInfo != null && pitViewInfo.isPitBasedVolumeCopy() == true)
        {
            displayOperationDisallowedDialog();
            return;
        }
        //the recreate dialog needs the PiT groups associated with the base volume
        if (pitViewInfo.getBaseVolumeInfo().getAssociatedPITGroupInfos().length == 0)
        {
            // With zero PiT groups on the base volume there is nothing to recreate from, so the
            // user is told and no task is created.
            MessagePanel messagePanel = new MessagePanel(
                        Resource.getString("NO_PITS_TITLE"),
                        Resource.getString("NO_PITS_MESSAGE"),
                        3, DialogPanel.ButtonOption.OK);
            messagePanel.setDefaultButton(MessagePanel.OK_LABEL);
            messagePanel.showDialog(m_Parent, true);
            return;
        }
        final List<PITGroupInfo> pitGrpInfoList = Arrays.asList(pitViewInfo.getBaseVolumeInfo().getAssociatedPITGroupInfos());

        //Compute the available capacity of each PiT group
        final AbstractTask<List<Long>> recreateTask =
            new AbstractTask<List<Long>>()
            {
                // Capacity computation for the whole group list is delegated to PiTUtils and done
                // inside the task; the resulting list and the same group list are both handed to
                // the dialog.
                protected List<Long> doTask(boolean canCancel,
                                            boolean stopOnFirstError)
                    throws Exception
                {
                    return PiTUtils.computePITGrpAvblCap(pitGrpInfoList, m_Facade);
                }
            };

        // now, add a listener to the recreateTask and bring up the dialog when the
        // task has completed.
       recreateTask.addPropertyChangeListener(new PropertyChangeListener()
        {
            // Opens the recreate dialog only when the task reaches DONE without error; any
            // exception from get() or the dialog is traced at SEVERE and not shown to the user.
            public void propertyChange(PropertyChangeEvent event)
            {
                if ((event.getPropertyName() == "state")
                    && (event.getNewValue() == Task.State.DONE)
                    && recreateTask.hasErrorOccurred() == false)
                {
                    try
                    {
                        // get the data from the task and pass it to the dialog
                        new RecreatePiTVolumeDialog(m_Parent,
                                                    m_Facade,
                                                    pitViewInfo,
                                                    m_HelpBroker,
                                                    pitGrpInfoList,
                                                    recreateTask.get()).setVisible(true);
                    }
                    catch (Exception error)
                    {
                        Trace.getComponent(119).printStackTrace(
                            Level.SEVERE, error);
                    }
                }
            }
        });

       // now that everything is set, launch the task
       TaskFactory.createBackgroundBusyTask(recreateTask,
                                            m_Parent).run();
    }

    /**
     * Accepts only a PiT volume selection and refuses PiT-based volume copies; other selection
     * types return silently.
     */
    public void renamePiTView()
    {
        SelectionEvent event = (SelectionEvent) getSavedSelectionEvent();
        if (event.getSelectionType() == SelectionEvent.SELECTION_PIT_VIEW)
        {
            PITViewInfo pitViewInfo = event.getPITView();
            if (pitViewInfo != null && pitViewInfo.isPitBasedVolumeCopy() == true)
            {
                displayOperationDisallowedDialog();
                return;
            }
            new RenamePiTObjects(m_Parent, m_Facade, event.getPITView()).setVisible(true);
        }
    }

    /**
     * Accepts only a PiT volume selection. It allows shrinking the repository only while the view
     * is stopped. It passes the repository's concat volume, an owner type label and the selection
     * event to the shared RepositoryUtils dialog.
     */
    public void decreaseRepositoryCapacity()
    {
        SelectionEvent event = (SelectionEvent) getSavedSelectionEvent();
        if (event.getSelectionType() != SelectionEvent.SELECTION_PIT_VIEW)
        {
            Trace.getComponent(119).println(
                Level.WARNING,
                "PITViewMenuHandler : decreaseRepositoryCapacity() is invoked with incorrect"
                    + "selection type");
            return;
        }
        else {
            // Any status other than stopped, not only enabled ones, is refused with this message.
            if (event.getPITView().getStatus().getValue() != PITViewStatus.PIT_VIEW_STATUS_STOPPED)
            {
                MessagePanel messagePanel = new MessagePanel(
                    Resource.getString("ENABLED_PIT_VOLUME_TITLE"),
                    Resource.getString("ENABLED_PIT_VOLUME_TEXT"),
                    3, DialogPanel.ButtonOption.OK);
                messagePanel.setDefaultButton(MessagePanel.OK_LABEL);
                messagePanel.showDialog(m_Parent, true);
                return;
            }
        }

        // Always replaced below; the label is chosen from consistency group membership, and
        // RepositoryUtils shows it as the owner type of the repository.
        String reposOwnerType  = "";
        //Determine whether this is cgmember pit volume or pit volume
        if (event.getPITView().getAssociatedConsistencyGroupView() == null)
        {
            reposOwnerType = Resource.getString("OBJECT_TYPE_PIT_VOLUME");
        }
        else
        {
            reposOwnerType = Resource.getString("OBJECT_TYPE_CG_MEMBER_PIT_VOLUME");
        }
        RepositoryUtils.decreaseRepositoryCapacityRepositoryDialog(m_Parent,
            m_Facade,
            event.getPITView().getConcatVolumeInfo(),
            reposOwnerType,
            m_HelpBroker, event);
    }

    /**
     * Opens increase capacity repository wizard.
     */
    public void increaseRepositoryCapacity()
    {
        // The view and its base volume are read from the saved event before the selection type is
        // tested.
        SelectionEvent selectEvent = (SelectionEvent)getSavedSelectionEvent();
        PITViewInfo pvInfo = selectEvent.getPITView();
        VolumeInfo baseVolume = pvInfo.getBaseVolumeInfo();

        String reposOwnerType = "";
        // Allow invocation from PiT Volume node only.
        if (selectEvent.getSelectionType() == SelectionEvent.SELECTION_PIT_VIEW)
        {
            //Determine whether this is cgmember pit volume or pit volume
            if (pvInfo.getAssociatedConsistencyGroupView() == null)
            {
                reposOwnerType = Resource.getString("OBJECT_TYPE_PIT_VOLUME");
            }
            else
            {
                reposOwnerType = Resource.getString("OBJECT_TYPE_CG_MEMBER_PIT_VOLUME");
            }
            // Unlike the decrease path, this dialog also receives the base volume alongside the
            // repository's concat volume; no status check is made before opening it.
            RepositoryUtils.displayIncreaseCapacityDialog(m_Parent, m_Facade, baseVolume,
                pvInfo.getConcatVolumeInfo(), reposOwnerType, m_HelpBroker, selectEvent);
        }
    }

    /**
     * Used by disablePitVolume when the selected PiT volume has failed status.
     */
    private void displayFailedViewDisallowedOperationDialog()
    {
        MessagePanel messagePanel = new MessagePanel(
                        Resource.getString("OPERATION_DISALLOWED_TITLE"),
                        Resource.getString("FAILED_PITVIEW_DISALLOWED_OPERTAION_MESSAGE"),
                        3, DialogPanel.ButtonOption.OK);
        messagePanel.setDefaultButton(MessagePanel.OK_LABEL); messagePanel.showDialog(m_Parent, true);
    }
}
