/*
 * Handles the menu actions for point-in-time (PiT) views and turns each one into a dialog, a
 * wizard or an engine call. Each public action method reads the selection that the base class
 * saved and checks its selection type. It then checks the state of the selected view, PiT or
 * volume, and either shows a modal error panel or opens the matching dialog. Actions that need
 * engine data first (create, convert and recreate) compute it in an AbstractTask run through
 * TaskFactory.createBackgroundBusyTask. A property change listener on that task opens the dialog
 * once the task reaches DONE without error. The parent frame, facade and help broker come from the
 * constructor and are used by every action, and each action relies on a selection event having
 * been saved beforehand.
 */
package zaltevo.v1152api2.sam.main;

import zaltevo.shared.AbstractActionMenuHandler;
import zaltevo.trace.Trace;
import zaltevo.v1152api2.sam.jal.FlashCacheInfo;
import zaltevo.v1152api2.sam.jal.PITGroupInfo;
import zaltevo.v1152api2.sam.jal.PITInfo;
import zaltevo.v1152api2.sam.jal.PITViewInfo;
import zaltevo.v1152api2.sam.jal.StorageArrayFacade;
import zaltevo.v1152api2.sam.jal.StorageArrayInfo;
import zaltevo.v1152api2.sam.jal.VolumeInfo;
import zaltevo.v1152api2.sam.profile.PITViewPropertiesDialog;
import zaltevo.v1152api2.sam.storage.flashcache.FlashCacheUtils;
import zaltevo.v1152api2.sam.util.SamUtilities;
import zaltevo.v1152api2.sam.util.SelectionEvent;
import zaltevo.v1152api2.sam.volume.RepositoryMemberCandidateSelector;
import zaltevo.v1152api2.sam.volume.RepositoryUtils;
import zaltevo.v1152api2.sam.volume.pitgroup.CapacityRepositoryCandidateTask;
import zaltevo.v1152api2.sam.volume.pitgroup.ChangePiTVolumeSettingsDialog;
import zaltevo.v1152api2.sam.volume.pitgroup.ConvertPiTVolumeDialog;
import zaltevo.v1152api2.sam.volume.pitgroup.CreateViewWizard;
import zaltevo.v1152api2.sam.volume.pitgroup.DisablePiTVolumeDialog;
import zaltevo.v1152api2.sam.volume.pitgroup.PITViewDeleteDialog;
import zaltevo.v1152api2.sam.volume.pitgroup.PiTUtils;
import zaltevo.v1152api2.sam.volume.pitgroup.RecreatePiTVolumeDialog;
import zaltevo.v1152api2.sam.volume.pitgroup.RenamePiTObjects;
import zaltevo.v1152api2.sam.volume.pitgroup.RevivePitObjectDialog;
import zaltevo.v1152api2.shared.task.AbstractTask;
import zaltevo.v1152api2.shared.task.Task;
import zaltevo.v1152api2.shared.task.TaskFactory;
import zaltevo.v1152api2.shared.wizard.DialogPanel;
import zaltevo.v1152api2.shared.wizard.MessageContentPanel;
import zaltevo.v1152api2.shared.wizard.MessageDialog;
import zaltevo.v1152api2.shared.wizard.MessagePanel;
import zaltevo.v1152api2.symbol.VolumeGroup;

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
 * This class handles the menu actions that are invoked on a PiT View. Executing these actions will
 * perform the corresponding function whether it is a Dialog display or some other task.
 */
public class PITViewMenuHandler extends AbstractActionMenuHandler
{
    // Parent Window used
    private JFrame m_Parent;

    // Facade - need for accessing the engine
    private StorageArrayFacade m_Facade;

    // helpBroker
    private HelpBroker m_HelpBroker;

    /**
     * Each of these thirteen strings matches, character for character and including its odd
     * capitalization, the name of a public action method of this class (for example
     * "renamePiTView" and renamePiTView()), so renaming a method without its constant leaves the
     * two out of step.
     */
    public static final String CREATE_PIT_VOLUME = "createPiTVolume"; //$NON-NLS-1$
    public static final String DISABLE_PIT_VOLUME = "disablePitVolume"; //$NON-NLS-1$
    public static final String RECREATE_PIT_VOLUME = "recreatePitVolume"; //$NON-NLS-1$
    public static final String CONVERT_READ_WRITE = "convertReadWrite"; //$NON-NLS-1$
    public static final String ENABLE_FLASH_CACHE = "enableFlashCache"; //$NON-NLS-1$
    public static final String DISABLE_FLASH_CACHE = "disableFlashCache"; //$NON-NLS-1$
    public static final String INCREASE_REPOSITORY_CAPACITY = "increaseRepositoryCapacity"; //$NON-NLS-1$
    public static final String DECREASE_REPOSITORY_CAPACITY = "decreaseRepositoryCapacity"; //$NON-NLS-1$
    public static final String CHANGE_SETTINGS = "changePiTVolumeSettings"; //$NON-NLS-1$
    public static final String RENAME_PIT_VOLUME = "renamePiTView"; //$NON-NLS-1$
    public static final String DELETE_PIT_VOLUME = "deletePITView"; //$NON-NLS-1$
    public static final String VIEW_PROPERTIES = "displayPropertiesDialog"; //$NON-NLS-1$
    public static final String REVIVE_PIT_VOLUME = "revivePitVolume"; //$NON-NLS-1$

    /**
     * Constructor
     * @param parent The parent window used to be used for any dialogs/windows needed for resources.
     * @param facade The engine interface
     */
    public PITViewMenuHandler( JFrame parent, StorageArrayFacade facade, HelpBroker helpBroker )
    {
        // The three references are stored without checks: m_Parent owns every dialog and message
        // panel, m_Facade is used for all engine reads and calls, and m_HelpBroker is handed to
        // the wizards and dialogs that take one.
        m_Parent = parent;
        m_Facade = facade;
        m_HelpBroker = helpBroker;
    }

    /**
     * This method displays create PITViews dialog
     */
    public void createPiTVolume()
    {
        // The cast assumes the base class saved a SelectionEvent. The selection type then picks
        // the branch: 33 starts from a PiT, 1 or 24 start from a volume, and any other value only
        // logs a warning.
        SelectionEvent event = (SelectionEvent) getSavedSelectionEvent();
        // The create volume action can be applied to PITS and also volumes.
        if (event.getSelectionType() == 33)
        {
            Trace.getComponent( 119).println( Level.INFO, "PITViewMenuHandler : createPITVolume() is invoked from PiT", new Object[0]); //$NON-NLS-1$
            final PITInfo pit = event.getPIT();
            // The base volume's status is checked before the PiT's own status. When both report
            // value 3, the user therefore sees the failed-volume message rather than the
            // purged-PiT message.
            if (pit.getBaseVolumeInfo().getStatus().getValue() == 3)
            {
                displayFailedVolumeDialog();
                return;
            }
            // A PiT whose status value is 3 gets the PIT_PURGED_CANNOT_CREATE_SNAPSHOT_VOLUME
            // message, and the method stops before any task is built.
            if (pit.getStatus().getValue() == 3)
            {
                MessagePanel messagePanel = new MessagePanel( Resource.getString("VIEWS_ERROR_TITLE"), //$NON-NLS-1$
                        Resource.getString("PIT_PURGED_CANNOT_CREATE_SNAPSHOT_VOLUME"), //$NON-NLS-1$
                        3,
                        DialogPanel.ButtonOption.OK );
                messagePanel.setDefaultButton( MessagePanel.OK_LABEL );
                messagePanel.showDialog( m_Parent, true );
                return;
            }
            else if (pit.isPitBasedVolumeCopy())
            {
                // PiTs that back a PiT-based volume copy refuse new views with their own message,
                // and the method returns.
                MessagePanel messagePanel = new MessagePanel( Resource.getString("VIEWS_ERROR_TITLE"), //$NON-NLS-1$
                        Resource.getString("PIT_IMAGE_OPERATION_NOT_ALLOWED_MESSAGE"), //$NON-NLS-1$
                        3, DialogPanel.ButtonOption.OK );
                messagePanel.setDefaultButton( MessagePanel.OK_LABEL );
                messagePanel.showDialog( m_Parent, true );
                return;
            }
            else
            {
                // The number of views already associated with the PiT is compared with the
                // array-wide limit. If the limit is 4 and 4 views exist, 4 >= 4 shows the error;
                // with 3 views the task is built. The limit is fetched again so it can be
                // formatted into the message.
                if (pit.getAssociatedPITViewInfos().length >= PiTUtils.getMaxPiTVolumesPerPiT(m_Facade.getStorageArrayInfo()) )
                {
                    MessagePanel messagePanel = new MessagePanel(Resource.getString("VIEWS_ERROR_TITLE"), //$NON-NLS-1$
                            MessageFormat.format(Resource.getString("MAX_VIEWS_ERROR_MESSAGE"), //$NON-NLS-1$
                                    new Object[]
                                              {
                                        Integer.valueOf( PiTUtils.getMaxPiTVolumesPerPiT(m_Facade.getStorageArrayInfo()) )
                                              }), 3, DialogPanel.ButtonOption.OK
                                              );
                    messagePanel.setDefaultButton( MessagePanel.OK_LABEL );
                    messagePanel.showDialog( m_Parent, true );
                }
                else
                {
                    // The RepositoryMemberCandidateSelector for the PiT's base volume is built
                    // inside doTask rather than inline, so its construction runs under the busy
                    // task started at the end of this branch, and its result reaches the wizard
                    // through get().
                    final AbstractTask<RepositoryMemberCandidateSelector> createViewTask =
                        new AbstractTask<RepositoryMemberCandidateSelector>()
                        {
                        @Override
                        protected RepositoryMemberCandidateSelector doTask(boolean canCancel, boolean stopOnFirstError)
                        throws Exception
                        {
                            return new RepositoryMemberCandidateSelector
                            (pit.getBaseVolumeInfo(), m_Facade);
                        }
                        };

                        // The listener is attached before the task is run, so the transition to
                        // DONE cannot happen before anyone is listening.
                        createViewTask.addPropertyChangeListener( new PropertyChangeListener()
                        {
                            public void propertyChange( final PropertyChangeEvent event )
                            {
                                // Only the state change to DONE reacts. If the task recorded an
                                // error, no wizard is created and nothing more happens here.
                                if (event.getPropertyName() == "state" && event.getNewValue() == Task.State.DONE) //$NON-NLS-1$
                                {
                                    if (!createViewTask.hasErrorOccurred())
                                    {
                                        try
                                        {
                                            // get() hands back the selector returned by doTask.
                                            // Any exception from get() or from building the wizard
                                            // is logged at SEVERE on trace component 119, and the
                                            // wizard is then not shown.
                                            new CreateViewWizard( m_Parent, m_Facade, pit, m_HelpBroker, createViewTask.get() );
                                        }
                                        catch (Exception error)
                                        {
                                            Trace.getComponent( 119).printStackTrace( Level.SEVERE, error );
                                        }
                                    }

                                }
                            }
                        } );
                        // The task is started only after the listener is in place; the wizard
                        // appears later, from the listener.
                        TaskFactory.createBackgroundBusyTask( createViewTask, m_Parent).run();
                }
            }
        }
        else if ( event.getSelectionType() == 1 ||
                event.getSelectionType() == 24)
        {
            // Volume path (selection type 1 or 24): the same failed-volume check applies, and then
            // the volume's PiT groups decide whether a view can be made.
            Trace.getComponent( 119).println( Level.INFO, "PITViewMenuHandler : createPITVolume() is invoked", new Object[0]); //$NON-NLS-1$
            final VolumeInfo volumeInfo = event.getVolume();
            if (volumeInfo.getStatus().getValue() == 3)
            {
                displayFailedVolumeDialog();
                return;
            }
            // Arrays.asList wraps the array in a fixed-size list. The same list goes to both the
            // candidate task and the wizard, so both see the same groups.
            final List<PITGroupInfo> pitGrpInfoList = Arrays.asList( volumeInfo.getAssociatedPITGroupInfos() );

            // A volume whose PiT groups are all clone groups cannot receive a PiT view, so the
            // disallowed panel is shown instead of starting any task.
            if (SamUtilities.hasOnlyClonePitGroups( pitGrpInfoList ))
            {
                displayCannotCreatePitVolumeDialog();
            }
            else
            {
                // This task yields two results that the wizard needs: the value returned by get()
                // and the repository selector read from getRepositorySelector() after completion.
                CapacityRepositoryCandidateTask createViewTask = new CapacityRepositoryCandidateTask
                ( m_Facade, volumeInfo, pitGrpInfoList );
                createViewTask.addPropertyChangeListener( new PropertyChangeListener()
                {
                    public void propertyChange( final PropertyChangeEvent event )
                    {
                        if (event.getPropertyName() == "state" && event.getNewValue() == Task.State.DONE) //$NON-NLS-1$
                        {
                            if (!createViewTask.hasErrorOccurred())
                            {
                                try
                                {
                                    // Unlike the PiT path, this wizard is made visible here with
                                    // setVisible(true). Exceptions from get() or from the wizard
                                    // are logged at SEVERE.
                                    new CreateViewWizard( m_Parent, m_Facade, volumeInfo, m_HelpBroker, pitGrpInfoList, createViewTask.get(), createViewTask.getRepositorySelector() ).setVisible( true );
                                }
                                catch (Exception error)
                                {
                                    Trace.getComponent( 119).printStackTrace( Level.SEVERE, error );
                                }
                            }

                        }
                    }
                } );
                TaskFactory.createBackgroundBusyTask( createViewTask, m_Parent ).run();
            }
        }
        else
        {
            // Any other selection type only logs a warning; the user sees no dialog.
            Trace.getComponent( 119).println( Level.WARNING, "PITViewMenuHandler : createPiTVolume() - Invalid selection", new Object[0]); //$NON-NLS-1$
        }
    }


    /**
     * This method displays the PiTView's properties
     */
    public void displayPropertiesDialog()
    {
        SelectionEvent event = (SelectionEvent) getSavedSelectionEvent();

        // Only selection type 34 opens the properties dialog, keyed by the view's reference; any
        // other type returns silently.
        if (event.getSelectionType() == 34)
        {
            PITViewPropertiesDialog.showDialog( m_Parent, m_Facade, event.getPITView().getViewRef() );
        }
    }

    /**
     * Shared refusal for views that are PiT-based volume copies; delete, revive, convert, disable,
     * recreate and rename all call it.
     */
    public void displayOperationDisallowedDialog()
    {
        MessagePanel messagePanel = new MessagePanel( Resource.getString("OPERATION_DISALLOWED_TITLE"), //$NON-NLS-1$
                Resource.getString("PIT_VIEW_OPERATION_NOT_ALLOWED_MESSAGE"), //$NON-NLS-1$
                3, DialogPanel.ButtonOption.OK );
        messagePanel.setDefaultButton( MessagePanel.OK_LABEL );
        messagePanel.showDialog( m_Parent, true );
    }

    /**
     * Used by both branches of createPiTVolume when the base volume's status value is 3.
     */
    public void displayFailedVolumeDialog()
    {
        MessagePanel messagePanel = new MessagePanel( Resource.getString("VIEWS_ERROR_TITLE"), //$NON-NLS-1$
                Resource.getString("VIEWS_FAILED_VOL_ERROR"), //$NON-NLS-1$
                3, DialogPanel.ButtonOption.OK );
        messagePanel.setDefaultButton( MessagePanel.OK_LABEL );
        messagePanel.showDialog( m_Parent, true );
    }

    /**
     * Shown when every PiT group of the selected volume is a clone group.
     */
    public void displayCannotCreatePitVolumeDialog()
    {
        MessagePanel messagePanel = new MessagePanel( Resource.getString("OPERATION_DISALLOWED_TITLE"), //$NON-NLS-1$
                Resource.getString("CREATE_PIT_VIEW_OPERATION_NOT_ALLOWED"), //$NON-NLS-1$
                3, DialogPanel.ButtonOption.OK );
        messagePanel.setDefaultButton( MessagePanel.OK_LABEL );
        messagePanel.showDialog( m_Parent, true );
    }

    /**
     * Delete PiT View
     *
     * PiT
     *    Volume Group
     *      Volume Source
     *         PiT
     *           [PIT View <=== This object must be selected to delete a view]
     */
    public void deletePITView()
    {
        SelectionEvent selectEvent = (SelectionEvent) getSavedSelectionEvent();
        // The wrong selection type is logged as a warning and ends the action without any user
        // message.
        if ( selectEvent.getSelectionType() != 34 )
        {
            Trace.getComponent( 119).println( Level.WARNING, "PITViewMenuHandler : deletePITView() is invoked with incorrect selection type", new Object[0]); //$NON-NLS-1$
            return;
        }
        Trace.getComponent( 119).println( Level.INFO, "PITViewMenuHandler : deletePITView() is invoked", new Object[0]); //$NON-NLS-1$
        PITViewInfo pitViewInfo = selectEvent.getPITView();
        // Views that are PiT-based volume copies get the disallowed panel. Otherwise
        // PITViewDeleteDialog is constructed with the view; this method makes no setVisible call.
        if ( pitViewInfo != null && pitViewInfo.isPitBasedVolumeCopy() )
        {
            displayOperationDisallowedDialog();
        }
        else
        {
            new PITViewDeleteDialog( m_Parent, m_Facade, pitViewInfo );
        }
    }

    public void revivePitVolume()
    {
        // Revive acts only on selection type 34; other types return without logging.
        SelectionEvent event = (SelectionEvent) getSavedSelectionEvent();

        // The revive action can be applied to PiTViews
        if (event.getSelectionType() == 34)
        {
            final PITViewInfo selectedPiTViewInfo = event.getPITView();

            Trace.getComponent( 119).println( Level.INFO, "PITViewMenuHandler : revivePitVolume() is invoked on the pit volume: "+ selectedPiTViewInfo.getUserAssignedLabel(), new Object[0]); //$NON-NLS-1$

            // Copy-backed views are refused. Every other view goes straight to
            // RevivePitObjectDialog, with no status check here.
            if (selectedPiTViewInfo != null && selectedPiTViewInfo.isPitBasedVolumeCopy())
            {
                displayOperationDisallowedDialog();
            }
            else
            {
                new RevivePitObjectDialog( m_Parent, m_Facade, selectedPiTViewInfo ).setVisible( true );
            }

        }
    }


    /**
     * Changes the volume from a read-only to a read-write volume
     *
     * PiT
     *    Volume Group
     *      VolumeSource
     *         PiT
     *           [PIT View <=== This object must be selected to change attributes of a pit view]
     *
     */
    public void convertReadWrite()
    {
        SelectionEvent selectEvent = (SelectionEvent) getSavedSelectionEvent();
        if ( selectEvent.getSelectionType() != 34 )
        {
            Trace.getComponent( 119).println( Level.WARNING, "PITViewMenuHandler : convertReadWrite() is invoked with incorrect selection type", new Object[0]); //$NON-NLS-1$
            return;
        }
        Trace.getComponent( 119).println( Level.INFO, "PITViewMenuHandler : deletePITView() is invoked", new Object[0]); //$NON-NLS-1$

        // Get the selected PiTView.
        final PITViewInfo pitViewInfo = selectEvent.getPITView();
        // Copy-backed views are refused before any task is created, so no engine work starts for
        // them.
        if ( pitViewInfo.isPitBasedVolumeCopy() )
        {
            displayOperationDisallowedDialog();
            return;
        }

        // As in the create-from-PiT path, the selector is built from the view's base volume inside
        // the task and is then handed to the conversion dialog.
        final AbstractTask<RepositoryMemberCandidateSelector> convertTask =
            new AbstractTask<RepositoryMemberCandidateSelector>()
            {
            @Override
            protected RepositoryMemberCandidateSelector doTask(boolean canCancel, boolean stopOnFirstError)
            throws Exception
            {
                return new RepositoryMemberCandidateSelector(pitViewInfo.getBaseVolumeInfo(), m_Facade);
            }
            };

            convertTask.addPropertyChangeListener( new PropertyChangeListener()
            {
                public void propertyChange( final PropertyChangeEvent event )
                {
                    // Only the DONE transition of a task without errors opens
                    // ConvertPiTVolumeDialog.
                    if (event.getPropertyName() == "state" && event.getNewValue() == Task.State.DONE) //$NON-NLS-1$
                    {
                        if (!convertTask.hasErrorOccurred())
                        {
                            try
                            {
                                // This listener catches only InterruptedException and
                                // ExecutionException and logs them at SEVERE; the other listeners
                                // in this class catch Exception.
                                new ConvertPiTVolumeDialog( m_Parent, m_Facade, pitViewInfo, m_HelpBroker, convertTask.get() ).setVisible( true );
                            }
                            catch (InterruptedException error)
                            {
                                Trace.getComponent( 119).printStackTrace( Level.SEVERE, error );
                            }
                            catch (ExecutionException error)
                            {
                                Trace.getComponent( 119).printStackTrace( Level.SEVERE, error );
                            }
                        }
                    }
                }
            } );
            // Started after the listener is attached, matching the other background tasks.
            TaskFactory.createBackgroundBusyTask( convertTask, m_Parent).run();
    }

    public void disablePitVolume()
    {
        SelectionEvent selectEvent = (SelectionEvent) getSavedSelectionEvent();
        if ( selectEvent.getSelectionType() != 34 )
        {
            Trace.getComponent( 119).println( Level.WARNING, "PITViewMenuHandler : disablePitVolume() is invoked with incorrect selection type", new Object[0]); //$NON-NLS-1$
            return;
        }
        Trace.getComponent( 119).println( Level.INFO, "PITViewMenuHandler : disablePitVolume() is invoked", new Object[0]); //$NON-NLS-1$

        // Get the selected PiTView.
        PITViewInfo pitViewInfo = selectEvent.getPITView();
        // The copy check comes first. A view with status value 3 then gets the failed-view panel
        // instead of DisablePiTVolumeDialog, so a failed view can never reach the disable dialog.
        if ( pitViewInfo != null && pitViewInfo.isPitBasedVolumeCopy() )
        {
            displayOperationDisallowedDialog();
        }
        else
        {
            if (pitViewInfo.getStatus().getValue() == 3)
            {
                displayFailedViewDisallowedOperationDialog();
            }
            else
            {
                new DisablePiTVolumeDialog( m_Parent, m_Facade, pitViewInfo ).setVisible( true );
            }
        }
    }


    public void changePiTVolumeSettings()
    {
        SelectionEvent selectEvent = (SelectionEvent) getSavedSelectionEvent();
        if ( selectEvent.getSelectionType() != 34 )
        {
            Trace.getComponent( 119).println( Level.WARNING, "PITViewMenuHandler : changePiTVolumeSettings() is invoked with incorrect selection type", new Object[0]); //$NON-NLS-1$
            return;
        }
        Trace.getComponent( 119).println( Level.INFO, "PITViewMenuHandler : changePiTVolumeSettings() is invoked", new Object[0]); //$NON-NLS-1$

        // Get the selected PiTView.
        PITViewInfo pitViewInfo = selectEvent.getPITView();
        // A view whose access mode value is 2 cannot have its settings changed. The message
        // depends on consistency group membership: a null consistency group view gives the PiT
        // view text, and any other value gives the consistency group text.
        if (pitViewInfo.getAccessMode().getValue() == 2)
        {
            if (pitViewInfo.getAssociatedConsistencyGroupView() == null)
            {
                MessagePanel messagePanel = new MessagePanel( Resource.getString("CH_SETTING_PIT_VIEW_ERROR_TITLE"), Resource.getString("CH_SETTING_PIT_VIEW_ERROR_TEXT"), 3, DialogPanel.ButtonOption.OK ); //$NON-NLS-1$ //$NON-NLS-2$
                messagePanel.setDefaultButton( MessagePanel.OK_LABEL );
                messagePanel.showDialog( m_Parent, true );
            }
            else
            {
                MessagePanel messagePanel = new MessagePanel( Resource.getString("CH_SETTING_CG_VIEW_ERROR_TITLE"), Resource.getString("CH_SETTING_CG_VIEW_ERROR_TEXT"), 3, DialogPanel.ButtonOption.OK ); //$NON-NLS-1$ //$NON-NLS-2$
                messagePanel.setDefaultButton( MessagePanel.OK_LABEL );
                messagePanel.showDialog( m_Parent, true );
            }
        }
        else
        {
            // Any other access mode opens ChangePiTVolumeSettingsDialog directly, with no task and
            // no status check.
            new ChangePiTVolumeSettingsDialog( m_Parent, m_Facade, pitViewInfo ).setVisible( true );
        }
    }

    /**
     * Enables the first Flash Cache of the storage array on the selected PiT volume, asking the user
     * to confirm first if the security levels do not match.
     */
    public void enableFlashCache()
    {
        SelectionEvent event = (SelectionEvent) getSavedSelectionEvent();
        // This warning does not name the method, unlike the other actions' warnings.
        if (event.getSelectionType() != 34)
        {
            Trace.getComponent( 119).println( Level.WARNING, "Incorrect selection type", new Object[0] ); //$NON-NLS-1$
            return;
        }
        final PITViewInfo pitViewInfo = event.getPITView();

        final StorageArrayInfo saInfo = m_Facade.getStorageArrayInfo();
        // Only the first flash cache of the array, frcInfo[0], is ever used. When the array is
        // empty the method does nothing and shows no message.
        final FlashCacheInfo[] frcInfo = saInfo.getFlashCacheInfo();

        if (frcInfo.length > 0)
        {
            // The task is created before the confirmation prompt but run only afterwards, so
            // cancelling the prompt discards it unrun.
            AbstractTask<Void> frcTask = new AbstractTask<Void>()
            {
                protected Void doTask(boolean canCancel, boolean stopOnFirstError) throws Exception
                {
                    m_Facade.enableFlashCache( pitViewInfo.getSymbolReference(), frcInfo[0] );
                    return null;
                }
            };

            // The security level of frcInfo[0] is compared against the volume group of the view's
            // base volume, passed as a one-element VolumeGroup array.
            if( FlashCacheUtils.isMismatchSecurityLevel(frcInfo[0], new VolumeGroup[] { pitViewInfo.getBaseVolumeInfo().getVolumeGroupInfo() }))
            {
                MessageDialog dialog = new MessageDialog(
                        m_Parent,
                        Resource.getString("ENABLE_SSD_FLASHCACHE_SECURITY_MISMATCH_TITLE"), //$NON-NLS-1$
                        MessageFormat.format ( Resource.getString("ENABLE_SSD_FLASHCACHE_SECURITY_MISMATCH_TEXT"), new Object [] { event.getPITView().getDisplayLabel() } ), //$NON-NLS-1$
                        MessageContentPanel.IconOption.INFORMATION,
                        DialogPanel.ButtonOption.OK_CANCEL );
                // The dialog's visibility call returns before didCommit is read below, and only
                // didCommit decides whether to continue.
                dialog.setVisible( true );

                // Any outcome other than a commit, such as Cancel, ends the action, and the flash
                // cache stays disabled.
                if ( !dialog.didCommit() )
                    return;
            }
            // Reached when there is no mismatch, or after the user confirms one. The facade call
            // runs inside the busy task.
            TaskFactory.createBackgroundBusyTask(frcTask, m_Parent).run();
        }
    }

    /**
     * Disable Flash Cache Action. Offers the Facade method to disable
     * the flash cache on the volume.
     */
    public void disableFlashCache()
    {
        SelectionEvent event = (SelectionEvent) getSavedSelectionEvent();
        if (event.getSelectionType() != 34)
        {
            Trace.getComponent( 119).println( Level.WARNING, "PITViewMenuHandler : disableFlashCache() is invoked with incorrect selection type", new Object[0]); //$NON-NLS-1$
            return;
        }
        Trace.getComponent( 119).println( Level.INFO, "PITViewMenuHandler : disableFlashCache() is invoked", new Object[0]); //$NON-NLS-1$

        final PITViewInfo pitViewInfo = event.getPITView();

        // No flash-cache lookup or confirmation happens here; the facade is asked to disable flash
        // cache on the view's symbol reference, whichever cache that is.
        AbstractTask<Void> frcTask = new AbstractTask<Void>()
        {
            protected Void doTask(boolean canCancel, boolean stopOnFirstError) throws Exception
            {
                m_Facade.disableFlashCacheOnVolume( pitViewInfo.getSymbolReference() );
                return null;
            }
        };
        TaskFactory.createBackgroundBusyTask(frcTask, m_Parent).run();
    }

    /**
     * This method displays a dialog to recreate the selected PiT volume.
     *
     * PiT
     *    Volume Group
     *      Volume Source
     *         PiT
     *           [PIT View <=== This object must be selected to recreate a pit view]
     *
     */
    public void recreatePitVolume()
    {
        SelectionEvent selectEvent = (SelectionEvent) getSavedSelectionEvent();
        if ( selectEvent.getSelectionType() != 34 )
        {
            Trace.getComponent( 119).println( Level.WARNING, "PITViewMenuHandler : recreatePitVolume() is invoked with incorrect selection type", new Object[0]); //$NON-NLS-1$
            return;
        }
        Trace.getComponent( 119).println( Level.INFO, "PITViewMenuHandler : recreatePitVolume() is invoked", new Object[0]); //$NON-NLS-1$

        final PITViewInfo pitViewInfo = selectEvent.getPITView();

        // Copy-backed views are refused first. The null check covers only this test; later lines
        // dereference the view without one.
        if ( pitViewInfo != null && pitViewInfo.isPitBasedVolumeCopy() )
        {
            displayOperationDisallowedDialog();
            return;
        }
        else if (pitViewInfo.getBaseVolumeInfo().getAssociatedPITGroupInfos().length == 0)
        {
            MessagePanel messagePanel = new MessagePanel( Resource.getString("NO_PITS_TITLE"),  //$NON-NLS-1$
                    Resource.getString("NO_PITS_MESSAGE"), 3, DialogPanel.ButtonOption.OK ); //$NON-NLS-1$
            messagePanel.setDefaultButton( MessagePanel.OK_LABEL );
            messagePanel.showDialog( m_Parent, true );
        }
        else
        {
            // The fixed-size list view of the groups is shared by the capacity task and
            // RecreatePiTVolumeDialog.
            final List<PITGroupInfo> pitGrpInfoList = Arrays.asList( pitViewInfo.getBaseVolumeInfo().getAssociatedPITGroupInfos() );

            // The task returns the list of Long values from PiTUtils.computePITGrpAvblCap for
            // those groups. The dialog receives it together with the group list.
            final AbstractTask<List<Long>> recreateTask = new AbstractTask<List<Long>>()
            {
                protected List<Long> doTask( boolean canCancel, boolean stopOnFirstError ) throws Exception
                {
                    return PiTUtils.computePITGrpAvblCap(pitGrpInfoList, m_Facade);
                }
            };

            recreateTask.addPropertyChangeListener( new PropertyChangeListener()
            {
                public void propertyChange( final PropertyChangeEvent event )
                {
                    if (event.getPropertyName() == "state" && event.getNewValue() == Task.State.DONE) //$NON-NLS-1$
                    {
                        if (!recreateTask.hasErrorOccurred())
                        {
                            try
                            {
                                // Opened only after DONE without error; exceptions from get() or
                                // from the dialog are logged at SEVERE.
                                new RecreatePiTVolumeDialog( m_Parent, m_Facade, pitViewInfo, m_HelpBroker, pitGrpInfoList, recreateTask.get() ).setVisible( true );
                            }
                            catch (Exception error)
                            {
                                Trace.getComponent( 119).printStackTrace( Level.SEVERE, error );
                            }
                        }
                    }
                }
            } );
            TaskFactory.createBackgroundBusyTask( recreateTask, m_Parent).run();
        }
    }

    /**
     * This method displays the rename PiT Objects dialog
     */
    public void renamePiTView()
    {
        SelectionEvent event = (SelectionEvent) getSavedSelectionEvent();

        // The rename action can be applied to PiTViews.
        if (event.getSelectionType() == 34)
        {
            PITViewInfo pitViewInfo = event.getPITView();

            // Copy-backed views are refused. Others open RenamePiTObjects on the selected view
            // with no state check.
            if (pitViewInfo != null && pitViewInfo.isPitBasedVolumeCopy())
            {
                displayOperationDisallowedDialog();
            }
            else
            {
                new RenamePiTObjects( m_Parent, m_Facade, event.getPITView()).setVisible( true );
            }

        }
    }

    public void decreaseRepositoryCapacity()
    {
        SelectionEvent event = (SelectionEvent) getSavedSelectionEvent();
        if ( event.getSelectionType() != 34 )
        {
            Trace.getComponent( 119).println( Level.WARNING, "PITViewMenuHandler : decreaseRepositoryCapacity() is invoked with incorrect" //$NON-NLS-1$
                    + "selection type", new Object[0]); //$NON-NLS-1$
            return;
        }

        // Decreasing repository capacity is allowed only when the view's status value is 2. Any
        // other status shows the ENABLED_PIT_VOLUME panel and returns.
        if (event.getPITView().getStatus().getValue() != 2)
        {
            MessagePanel messagePanel = new MessagePanel( Resource.getString("ENABLED_PIT_VOLUME_TITLE"), //$NON-NLS-1$
                    Resource.getString("ENABLED_PIT_VOLUME_TEXT"), //$NON-NLS-1$
                    3,
                    DialogPanel.ButtonOption.OK );
            messagePanel.setDefaultButton( MessagePanel.OK_LABEL );
            messagePanel.showDialog( m_Parent, true );
            return;
        }
        String reposOwnerType = null;

        // The repository owner label depends on consistency group membership. A view with no
        // associated consistency group view is labelled with OBJECT_TYPE_PIT_VOLUME, and one with
        // such a view with OBJECT_TYPE_CG_MEMBER_PIT_VOLUME.
        if ( event.getPITView().getAssociatedConsistencyGroupView() == null )
        {
            // This is a RepositoryOwnerType
            reposOwnerType = Resource.getString("OBJECT_TYPE_PIT_VOLUME"); //$NON-NLS-1$
        }
        else
        {
            reposOwnerType = Resource.getString("OBJECT_TYPE_CG_MEMBER_PIT_VOLUME"); //$NON-NLS-1$
        }

        // The repository being shrunk is the view's concat volume. The whole selection event is
        // passed along with the owner label.
        RepositoryUtils.decreaseRepositoryCapacityRepositoryDialog( m_Parent, m_Facade, event.getPITView().getConcatVolumeInfo(),
                reposOwnerType , m_HelpBroker, event);
    }

    /**
     * Displays the dialog to increase the capacity of the repository volume of the
     * selected PiT volume.
     */
    public void increaseRepositoryCapacity()
    {
        // The view and its base volume are read before the selection type is tested, so these
        // lines run for every selection type.
        SelectionEvent selectEvent = (SelectionEvent) getSavedSelectionEvent();
        PITViewInfo pvInfo = selectEvent.getPITView();
        VolumeInfo baseVolume = pvInfo.getBaseVolumeInfo();
        String reposOwnerType = null;

        // Unlike decreaseRepositoryCapacity, this has no status check, and any other selection
        // type returns silently without a warning.
        if ( selectEvent.getSelectionType() == 34 )
        {
            if ( pvInfo.getAssociatedConsistencyGroupView() == null )
            {
                // This is a RepositoryOwnerType
                reposOwnerType = Resource.getString("OBJECT_TYPE_PIT_VOLUME"); //$NON-NLS-1$
            }
            else
            {
                reposOwnerType = Resource.getString("OBJECT_TYPE_CG_MEMBER_PIT_VOLUME"); //$NON-NLS-1$
            }

            // The base volume, the concat repository volume and the same owner label rule as the
            // decrease path are passed to the increase dialog.
            RepositoryUtils.displayIncreaseCapacityDialog( m_Parent, m_Facade,
                    baseVolume,
                    pvInfo.getConcatVolumeInfo(),
                    reposOwnerType, m_HelpBroker, selectEvent);
        }
    }


    /**
     * Called only from disablePitVolume, when the selected view's status value is 3.
     */
    private void displayFailedViewDisallowedOperationDialog()
    {
        MessagePanel messagePanel = new MessagePanel( Resource.getString("OPERATION_DISALLOWED_TITLE"), //$NON-NLS-1$
                Resource.getString("FAILED_PITVIEW_DISALLOWED_OPERTAION_MESSAGE"), //$NON-NLS-1$
                3, DialogPanel.ButtonOption.OK );
        messagePanel.setDefaultButton( MessagePanel.OK_LABEL );
        messagePanel.showDialog( m_Parent, true );
    }
}
