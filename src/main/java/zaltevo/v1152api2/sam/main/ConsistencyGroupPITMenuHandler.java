/*
 * Routes consistency group PIT menu commands to dialogs, wizards and a background create task,
 * each driven by the selection saved for this handler. Every public command method first checks
 * the selection type; an unsupported type either logs a warning and returns or does nothing at
 * all. createCGPit is the only method with shared state. It resets m_IsPendingState, then its task
 * writes that flag and m_CreatePitTimeStamp, and the task's property listener reads both once the
 * task reaches DONE to pick the success message or the pending alert. The public string constants
 * hold the names of the handler methods the menu items invoke.
 */
package zaltevo.v1152api2.sam.main;

import zaltevo.shared.AbstractActionMenuHandler;
import zaltevo.shared.PreferenceStore;
import zaltevo.trace.Trace;
import zaltevo.v1152api2.sam.jal.ConsistencyGroupPITInfo;
import zaltevo.v1152api2.sam.jal.ManagementOperationFailedException;
import zaltevo.v1152api2.sam.jal.PITConsistencyGroupInfo;
import zaltevo.v1152api2.sam.jal.PITInfo;
import zaltevo.v1152api2.sam.jal.StorageArrayFacade;
import zaltevo.v1152api2.sam.profile.ConsistencyGroupPITPropertiesDialog;
import zaltevo.v1152api2.sam.util.SelectionEvent;
import zaltevo.v1152api2.sam.volume.SchedulableObject;
import zaltevo.v1152api2.sam.volume.consistencygroup.CreateCGViewWizard;
import zaltevo.v1152api2.sam.volume.consistencygroup.DeleteConsistencyGroupPITDialog;
import zaltevo.v1152api2.sam.volume.pitgroup.ChangeRollbackProperties;
import zaltevo.v1152api2.sam.volume.pitgroup.ConfirmRollbackDialog;
import zaltevo.v1152api2.sam.volume.pitgroup.CreateAlertPendingPitDialog;
import zaltevo.v1152api2.sam.volume.pitgroup.CreateEditPiTScheduleDialog;
import zaltevo.v1152api2.shared.task.AbstractTask;
import zaltevo.v1152api2.shared.task.Task;
import zaltevo.v1152api2.shared.task.TaskFactory;
import zaltevo.v1152api2.shared.wizard.DialogPanel;
import zaltevo.v1152api2.shared.wizard.DialogPanelEvent;
import zaltevo.v1152api2.shared.wizard.DialogPanelListener;
import zaltevo.v1152api2.shared.wizard.MessagePanel;
import zaltevo.v1152api2.symbol.PITRef;
import zaltevo.v1152api2.symbol.ReturnCodeWithRefList;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.text.MessageFormat;
import java.text.SimpleDateFormat;
import java.util.logging.Level;

import javax.help.HelpBroker;
import javax.swing.JFrame;

/**
 * This class provides the handler methods for all the 
 * actions performed on Consistency Group PITs from the menu.
 * This class acts as the controller when the PIT menu 
 * in the application is active.
 * 
 */
public class ConsistencyGroupPITMenuHandler extends AbstractActionMenuHandler
{


    /**
     * Constant that match the corresponding method name for the menu item.
     */
    public static final String CREATE_PIT_IMAGE = "createCGPit";

    /**
     * Constant that match the corresponding method name for the menu item.
     */
    public static final String MANAGE_SCHEDULE = "createEditPitSchedule";

    /**
     * Constant that match the corresponding method name for the menu item.
     */
    public static final String CREATE_SNAPSHOT_VOLUME = "createSnapshotVolume";

    /**
     * Constant that match the corresponding method name for the menu item.
     */
    public static final String START_ROLLBACK = "startRollback";

    /**
     * Constant that match the corresponding method name for the menu item.
     */
    public static final String CHANGE_ROLLBACK_PRIORITY = "changeRollbackProperties";

    /**
     * Constant that match the corresponding method name for the menu item.
     */
    public static final String DELETE_PIT_IMAGE = "deleteCGPIT";

    /**
     * Constant that match the corresponding method name for the menu item.
     */
    public static final String SHOW_PROPERTIES = "displayPropertiesDialog";

    /**
     * Pattern for m_DateFormat, which renders the new PIT timestamp in the success message.
     */
    private static final String DATE_FORMAT = "MM/dd/yyyy HH:mm:ss a";

    private JFrame m_Parent;
    private StorageArrayFacade m_Facade;
    private HelpBroker m_HelpBroker;

    /**
     * Set by the create task from the new PIT's timestamp. It keeps its previous value, 0 before
     * any run, whenever the create call returns no ref list, as in the pending case.
     */
    private long m_CreatePitTimeStamp;
    /**
     * True only when the most recent create attempt ended with the pending return code. The task
     * writes it and the DONE listener reads it.
     */
    private boolean m_IsPendingState = false;

    /**
     * One formatter per handler instance, used only by the create task's listener.
     */
    private SimpleDateFormat m_DateFormat = new SimpleDateFormat(DATE_FORMAT);

    /**
     * Constructs the menu handler.
     * 
     * @param parent the parent frame
     * @param facade the storage array
     * @param helpBroker the help broker
     */
    public ConsistencyGroupPITMenuHandler(JFrame parent,
            StorageArrayFacade facade, HelpBroker helpBroker)
    {
        m_Parent = parent;
        m_Facade = facade;
        m_HelpBroker = helpBroker;
    }

    /**
     * Create Cg Pit
     */
    public void createCGPit()
    {
        // Per-array preference keyed by the array's world wide name. It is read once, before the
        // task runs, so the listener uses the value as it stood at the click; null means the user
        // never chose, and that counts as "display".
        final Boolean doNotDisplay = (Boolean)(Boolean)PreferenceStore.getArrayPreference(m_Facade.getStorageArrayInfo().getWorldWideName(), "zaltevo.v1152api2.sam.volume.pitgroup.CreatePitTask");

        SelectionEvent selectEvent = (SelectionEvent) getSavedSelectionEvent();

        // Reset on every call so a pending result from an earlier create cannot suppress this
        // run's success message.
        m_IsPendingState = false;

        // Only selection types 28 and 41 go on; any other type is logged as a warning and nothing
        // is created.
        if (selectEvent.getSelectionType() == 28 ||
                selectEvent.getSelectionType() == 41)
        {
           //Do Nothing..
        }

        else
        {
            Trace.getComponent(119).println(Level.WARNING,
                "PITConsistencyGroupMenuHandler : createCGPit() is invoked with incorrect selection type",
                new Object[] {});
            return;
        }
        Trace.getComponent(119).println(Level.INFO,
                            "PITConsistencyGroupMenuHandler : createCGPit() is invoked",
                            new Object[] {});

        // The group that the new PIT is taken from; the checks below and the task both use it.
        final PITConsistencyGroupInfo selectedPitCGInfo = selectEvent.getPITConsistencyGroup();

        // A group with no member volumes gets an error message and no task is started.
        if (selectedPitCGInfo.getAssociatedConsistencyGroupMemberInfos().length == 0)
        {

            MessagePanel messagePanel = new MessagePanel(Resource.getString("NO_MEMBER_VOLUMES_TITLE"),
                    Resource.getString("NO_MEMBER_VOLUMES_MESSAGE"),
                    3,
                    DialogPanel.ButtonOption.OK);
            messagePanel.setDefaultButton(MessagePanel.OK_LABEL);
            messagePanel.showDialog(m_Parent, true);
        }
        else if ((selectedPitCGInfo.getAutoDeleteLimit() == 0 &&
                selectedPitCGInfo.getAssociatedConsistencyGroupPITInfos().length >= 32))
        { // 32 is the max # of PIT images.
            /* Can not create more PITs, if Limit is reached and autodelete
             * is not enabled.
             */
            MessagePanel messagePanel = new MessagePanel(Resource.getString("MAX_NUM_OF_PITS_REACHED_TITLE"),
                    Resource.getString("MAX_NUM_OF_CGPITS_REACHED_MESSAGE")
                      ,
                    3,
                    DialogPanel.ButtonOption.OK);
            // This branch runs when the auto-delete limit is 0 and the group already holds at
            // least 32 PITs; for example, 32 existing PITs with limit 0 are refused, while any
            // nonzero limit skips this check and lets creation proceed.
            messagePanel.setDefaultButton(MessagePanel.OK_LABEL);
            messagePanel.showDialog(m_Parent, true);
        }
        else
        {
            // The task does the array work; the listener registered below reacts to its result.
            final AbstractTask<Void> createPitTask = new AbstractTask<Void>(){

                protected Void doTask(boolean canCancel, boolean stopOnFirstError) throws Exception {
                    ReturnCodeWithRefList createCGPIT = null;
                    try {
                        // The refresh runs before the PIT lookup below, which reads from the
                        // facade's storage array info.
                        createCGPIT = m_Facade.createCGPIT(selectedPitCGInfo);
                        m_Facade.refresh();

                    }
                    catch (ManagementOperationFailedException exception) {
                        // 660: the PIT creation is left pending instead of failing
                        if (exception.getSymbolReturnCodeValue() != 660) {
                            // Any other return code is rethrown out of doTask, so the listener
                            // sees the task as failed.
                            throw exception;
                        }
                        else {
                            // On the pending path createCGPIT stays null, so the timestamp lookup
                            // below is skipped.
                            m_IsPendingState = true;
                        }
                    }

                    if ( createCGPIT != null)
                    {
                        PITRef pitRef = new PITRef();
                        // Only the first ref in the returned list is taken as the new PIT.
                        pitRef.setRefToken(createCGPIT.getRefList()[0].getRefToken());
                        PITInfo newPitInfo = m_Facade.getStorageArrayInfo().getPITInfoFor(pitRef);
                        // Stored in a field because the listener runs after doTask has returned.
                        m_CreatePitTimeStamp = newPitInfo.getPitTimestamp();
                    }
                    return null;
                }

            }; // end of task
            
            // Only a "state" change whose new value is DONE triggers any dialog; other property
            // events are ignored.
            createPitTask.addPropertyChangeListener(new PropertyChangeListener(){                

                public void propertyChange(PropertyChangeEvent serviceEvent) 
                {                   
                    if (serviceEvent.getPropertyName() == "state" &&
                        serviceEvent.getNewValue() == Task.State.DONE)
                    {
                        // Message arguments: the group's user label, then the stored timestamp
                        // formatted with DATE_FORMAT.
                        final Object[] args = {selectedPitCGInfo.getUserAssignedLabel(), m_DateFormat.format(new Long(m_CreatePitTimeStamp))};
    
                        // An error or a pending result never shows the success message; a plain
                        // error shows nothing further here.
                        if (createPitTask.hasErrorOccurred() || m_IsPendingState)
                        {
                            // The pending alert is built only when the stored preference is null
                            // or false; true suppresses it.
                            if (m_IsPendingState && (doNotDisplay == null || !doNotDisplay.booleanValue())) 
                            {
                                final CreateAlertPendingPitDialog confirmDialog = new CreateAlertPendingPitDialog(m_Parent, m_Facade);
                                confirmDialog.addDialogPanelListener(new DialogPanelListener() {
                                    public void panelClosed(DialogPanelEvent dialogPanelEvent)
                                    {
                                        // Saves the dialog's do-not-display choice under the same
                                        // key read at the start of createCGPit, so the next create
                                        // on this array honours it.
                                        PreferenceStore.putArrayPreference(m_Facade.getStorageArrayInfo().getWorldWideName(), "zaltevo.v1152api2.sam.volume.pitgroup.CreatePitTask", new Boolean(confirmDialog.getDoNotDisplayValue()));
                                    }
                                });
                            }
                        }
                        else 
                        {
                            MessagePanel pitSuccessPanel = new MessagePanel(
                                Resource.getString("CGPIT_SUCCESSFULLY_CREATED_TITLE"),
                                MessageFormat.format(Resource.getString("CGPIT_SUCCESSFULLY_CREATED_MESSAGE"),args),
                                Resource.getIcon("ICON_CREATE_CGPIT"),
                                DialogPanel.ButtonOption.OK);
                            pitSuccessPanel.showDialog(m_Parent , true);
                        } 
                    }
                }                    
            });

            // Wraps the task in a busy background task tied to the parent frame and runs it
            // immediately.
            TaskFactory.createBackgroundBusyTask(createPitTask, m_Parent).run();
        }
    }


    /**
     * Create a Snapshot Volume
     */
    public void createSnapshotVolume()
    {
        SelectionEvent event = (SelectionEvent) getSavedSelectionEvent();
        // Selection type 30 only; any other type is silently ignored, with no warning logged.
        if (event.getSelectionType() == 30)
             CreateCGViewWizard.showCreateCGViewDialogFromCGPit(m_Parent, m_Facade, event.getConsistencyGroupPIT(), m_HelpBroker);

    }


    /**
     * Start the rollback process
     */
    public void startRollback()
    {
        SelectionEvent event = (SelectionEvent) getSavedSelectionEvent();
        // Same type 30 guard; the rollback dialog works on the selected consistency group PIT.
        if (event.getSelectionType() == 30)
            new ConfirmRollbackDialog(m_Parent, m_Facade, event.getConsistencyGroupPIT(), m_HelpBroker).setVisible(true);
    }



    /**
     * View and modify rollback properties
     */
    public void changeRollbackProperties()
    {
        SelectionEvent event = (SelectionEvent) getSavedSelectionEvent();
        // Same type 30 guard; other selection types open nothing.
        if (event.getSelectionType() == 30)
            new ChangeRollbackProperties(m_Parent, m_Facade, event.getConsistencyGroupPIT(), m_HelpBroker).setVisible(true);
    }


    /**
     * Delete the selected CGPit Image.
     *
     */
    public void deleteCGPIT()
    {

        SelectionEvent selectEvent = (SelectionEvent) getSavedSelectionEvent();

        // Only selection type 30 may be deleted; other types log a warning and return.
        if (selectEvent.getSelectionType() == 30 )
        {
            //Do nothing..
        }
        else
        {
            Trace.getComponent(119).println(Level.WARNING,
                "ConsistencyGroupPITMenuHandler : deleteCGPIT is invoked with incorrect selection type",
                new Object[] {});
            return;
        }

        Trace.getComponent(119).println(Level.INFO,
                "ConsistencyGroupPITMenuHandler : deleteCGPIT is invoked.",
                new Object[] {});

        ConsistencyGroupPITInfo cgPitInfo = selectEvent.getConsistencyGroupPIT();

        boolean notOldest = false;
        // Only the PIT with the lowest sequence number in its group may be deleted. With sequences
        // 3, 5 and 7, selecting 5 finds 3 < 5 and shows the error; selecting 3 finds nothing
        // lower, since comparing with itself is not greater, and opens the delete dialog.
        for (ConsistencyGroupPITInfo pit  : cgPitInfo.getAssociatedConsistencyGroup().getAssociatedConsistencyGroupPITInfos())
        {
            // Find the oldest PIT in the CG
            if (cgPitInfo.getCGPiTSequenceNumber() > pit.getCGPiTSequenceNumber())
            {
                notOldest = true;
                break;
            }
        }

        if (notOldest)
        {
            MessagePanel messagePanel = new MessagePanel(
                    Resource.getString("DELETE_PIT_ERROR_TITLE"),
                    Resource.getString("DELETE_CGPIT_ERROR_MESSAGE"),
                    3,
                    DialogPanel.ButtonOption.OK);
            messagePanel.setDefaultButton(MessagePanel.OK_LABEL);
            messagePanel.showDialog(m_Parent, true);
        }
        else
        {
            // Only the dialog constructor is called here; it receives the parent, facade and PIT.
            new DeleteConsistencyGroupPITDialog(m_Parent, m_Facade, cgPitInfo);
        }
    }

    /**
     * Display the CGPit Properties
     */
    public void displayPropertiesDialog()
    {
        SelectionEvent event = (SelectionEvent) getSavedSelectionEvent();
        if (event.getSelectionType() == 30)
            ConsistencyGroupPITPropertiesDialog.showDialog(m_Parent, m_Facade, event.getConsistencyGroupPIT());
    }

    /**
     * Create/Edit Pit Schedule
     */
    public void createEditPitSchedule()
    {
        SelectionEvent event = (SelectionEvent) getSavedSelectionEvent();

        // Schedules can be edited from either a group selection (28) or a group PIT selection
        // (30).
        if ( (event.getSelectionType() == 30) ||
            (event.getSelectionType() == 28))
        {
            //Do nothing..
        }
        else
        {
            Trace.getComponent(119).println(Level.WARNING,
                "ConsistencyGroupPITMenuHandler : createEditPitSchedule() is invoked with incorrect selection type",
                new Object[] {});
            return;
        }
        // Type 28 schedules the selected group directly; type 30 schedules the group that owns the
        // selected PIT. Both are wrapped as a CONSISTENCYGROUP schedulable object.
        if (event.getSelectionType() == 28)
            new CreateEditPiTScheduleDialog(m_Parent, m_Facade, new SchedulableObject(SchedulableObject.ScheduleObjectType.CONSISTENCYGROUP,
                event.getPITConsistencyGroup()), m_HelpBroker);
        else if (event.getSelectionType() == 30)
            new CreateEditPiTScheduleDialog(m_Parent, m_Facade, new SchedulableObject(SchedulableObject.ScheduleObjectType.CONSISTENCYGROUP,
                event.getConsistencyGroupPIT().getAssociatedConsistencyGroup()), m_HelpBroker);
    }

}
