/*
 * Handles the menu actions for consistency-group point-in-time (PIT) images. Each public method
 * reads the selection saved by the superclass and checks its selection type. It then logs a
 * warning, shows a message panel, or opens the matching dialog or wizard with the parent frame,
 * facade and help broker given to the constructor. Creating a PIT is the one action done here
 * directly, as a background busy task whose property-change listener reports the outcome; the task
 * and listener share m_IsPendingState and m_CreatePitTimeStamp. A per-array preference keyed by
 * the array's world wide name lets the user stop the pending-creation alert from showing again.
 */
package zaltevo.v1153api1.sam.main;

import zaltevo.shared.AbstractActionMenuHandler;
import zaltevo.shared.PreferenceStore;
import zaltevo.trace.Trace;
import zaltevo.v1153api1.sam.jal.ConsistencyGroupPITInfo;
import zaltevo.v1153api1.sam.jal.ManagementOperationFailedException;
import zaltevo.v1153api1.sam.jal.PITConsistencyGroupInfo;
import zaltevo.v1153api1.sam.jal.PITInfo;
import zaltevo.v1153api1.sam.jal.StorageArrayFacade;
import zaltevo.v1153api1.sam.profile.ConsistencyGroupPITPropertiesDialog;
import zaltevo.v1153api1.sam.util.SelectionEvent;
import zaltevo.v1153api1.sam.volume.SchedulableObject;
import zaltevo.v1153api1.sam.volume.consistencygroup.CreateCGViewWizard;
import zaltevo.v1153api1.sam.volume.consistencygroup.DeleteConsistencyGroupPITDialog;
import zaltevo.v1153api1.sam.volume.pitgroup.ChangeRollbackProperties;
import zaltevo.v1153api1.sam.volume.pitgroup.ConfirmRollbackDialog;
import zaltevo.v1153api1.sam.volume.pitgroup.CreateAlertPendingPitDialog;
import zaltevo.v1153api1.sam.volume.pitgroup.CreateEditPiTScheduleDialog;
import zaltevo.v1153api1.shared.task.AbstractTask;
import zaltevo.v1153api1.shared.task.Task;
import zaltevo.v1153api1.shared.task.TaskFactory;
import zaltevo.v1153api1.shared.wizard.DialogPanel;
import zaltevo.v1153api1.shared.wizard.DialogPanelEvent;
import zaltevo.v1153api1.shared.wizard.DialogPanelListener;
import zaltevo.v1153api1.shared.wizard.MessagePanel;
import zaltevo.v1153api1.symbol.PITRef;
import zaltevo.v1153api1.symbol.ReturnCode;
import zaltevo.v1153api1.symbol.ReturnCodeWithRefList;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.text.MessageFormat;
import java.text.SimpleDateFormat;
import java.util.logging.Level;

import javax.help.HelpBroker;
import javax.swing.JFrame;

public class ConsistencyGroupPITMenuHandler extends AbstractActionMenuHandler {

    /**
     * Action names for this handler: each value equals the name of one of this class's public
     * methods.
     */
    public static final String CREATE_PIT_IMAGE = "createCGPit";
    public static final String MANAGE_SCHEDULE = "createEditPitSchedule";
    public static final String CREATE_SNAPSHOT_VOLUME = "createSnapshotVolume";
    public static final String START_ROLLBACK = "startRollback";
    public static final String CHANGE_ROLLBACK_PRIORITY = "changeRollbackProperties";
    public static final String DELETE_PIT_IMAGE = "deleteCGPIT";
    public static final String SHOW_PROPERTIES = "displayPropertiesDialog";

    /**
     * Pattern used only to render the new PIT's timestamp in the success message.
     */
    private static final String DATE_FORMAT = "MM/dd/yyyy HH:mm:ss a";

    private JFrame m_Parent;
    private StorageArrayFacade m_Facade;
    private HelpBroker m_HelpBroker;
    /**
     * Written by the creation task once the new PIT is looked up, and read by the task's listener
     * when it builds the success message.
     */
    private long m_CreatePitTimeStamp;
    /**
     * Set by the creation task when the array answers that creation is still pending; tells the
     * listener to show the pending alert instead of the success panel.
     */
    private boolean m_IsPendingState = false;
    private SimpleDateFormat m_DateFormat = new SimpleDateFormat(DATE_FORMAT);


    public ConsistencyGroupPITMenuHandler(JFrame parent,StorageArrayFacade facade, HelpBroker helpBroker) {

        m_Parent = parent;
        m_Facade = facade;
        m_HelpBroker = helpBroker;
    }

    /**
     * Create a PIT for the selected consistency group
     */
    public void createCGPit() {
        // Read once, before the task starts. It stays null until the user has closed the pending
        // alert at least once, and null is treated like false when deciding whether to show that
        // alert.
        Boolean doNotDisplay = (Boolean)PreferenceStore.getArrayPreference(m_Facade.getStorageArrayInfo().getWorldWideName(), "zaltevo.v1153api1.sam.volume.pitgroup.CreatePitTask");
        final SelectionEvent selectEvent = (SelectionEvent) getSavedSelectionEvent();
        // Cleared on every call so that a pending result from an earlier creation cannot suppress
        // this run's success message.
        m_IsPendingState = false;
        // A PIT can be created from the consistency group itself or from its PITs node; any other
        // selection is logged and ignored.
        if ((selectEvent.getSelectionType() != SelectionEvent.SELECTION_PIT_CONSISTENCY_GROUP)
               && (selectEvent.getSelectionType() != SelectionEvent.SELECTION_CONSISTENCY_GROUP_PITS_NODE)) {
            Trace.getComponent(119).println(Level.WARNING, "PITConsistencyGroupMenuHandler : createCGPit() is invoked with incorrect selection type");
            return;
        }
        Trace.getComponent(119).println(Level.INFO, "PITConsistencyGroupMenuHandler : createCGPit() is invoked");

        // get selected pit cg info
        final PITConsistencyGroupInfo selectedPitCGInfo = selectEvent.getPITConsistencyGroup();

        // A group with no member volumes gets an information panel, and no task is started.
        if (selectedPitCGInfo.getAssociatedConsistencyGroupMemberInfos().length == 0) {
            MessagePanel messagePanel = new MessagePanel(Resource.getString("NO_MEMBER_VOLUMES_TITLE"),
                                                         Resource.getString("NO_MEMBER_VOLUMES_MESSAGE"),
                                                         3, DialogPanel.ButtonOption.OK);
            messagePanel.setDefaultButton(MessagePanel.OK_LABEL);
            messagePanel.showDialog(m_Parent, true);
        }
        else if (selectedPitCGInfo.getAutoDeleteLimit() == 0 &&
                 selectedPitCGInfo.getAssociatedConsistencyGroupPITInfos().length >= 32 ) {
            // Reached only when the auto-delete limit is 0 and the group already has 32 or more
            // PITs. For example, with a limit of 0, 32 existing PITs show this panel while 31 go
            // on to creation; any non-zero limit skips the count check.
            MessagePanel messagePanel  = new MessagePanel(Resource.getString("MAX_NUM_OF_PITS_REACHED_TITLE"),
                                                         Resource.getString("MAX_NUM_OF_CGPITS_REACHED_MESSAGE"),
                                                                  3, DialogPanel.ButtonOption.OK);
                  messagePanel.setDefaultButton(MessagePanel.OK_LABEL);
                  messagePanel.showDialog(m_Parent, true);
        }
        else {
            // Runs the array call off the event thread; its outcome reaches the listener below
            // through the shared fields and hasErrorOccurred.
            final AbstractTask<Void> createPitTask = new AbstractTask<Void>() {

                protected Void doTask(boolean canCancel, boolean stopOnFirstError) throws Exception {

                    // Stays null when creation is reported as pending, which skips the lookup of
                    // the new PIT below.
                    ReturnCodeWithRefList createCGPIT = null;
                    try{
                    createCGPIT = m_Facade.createCGPIT(selectedPitCGInfo);
                    // The refresh comes before the lookup below, which reads PIT data through
                    // getStorageArrayInfo.
                    m_Facade.refresh();
                    }
                    catch(ManagementOperationFailedException mof)
                    {
                        // 660: PIT creation still pending on the array
                        if(mof.getSymbolReturnCodeValue() == ReturnCode.RETCODE_PIT_CREATE_PENDING)
                        {
                            // The pending code is swallowed rather than rethrown, so the task ends
                            // without an error and the listener takes the pending-alert branch.
                            m_IsPendingState = true;
                        }
                        else
                        {
                           // Any other failure propagates out of doTask, so the listener shows
                           // neither the success panel nor the pending alert.
                           throw mof;
                        }

                    }
                    if(createCGPIT != null){
                        PITRef pitRef = new PITRef();
                        // The first reference in the returned list is taken as the new PIT, and
                        // its token is copied into a fresh PITRef for the lookup.
                        pitRef.setRefToken(createCGPIT.getRefList()[0].getRefToken());
                        PITInfo newPitInfo = m_Facade.getStorageArrayInfo().getPITInfoFor(pitRef);
                        m_CreatePitTimeStamp = newPitInfo.getPitTimestamp();
                    }
                    return null;
                }
            };

            createPitTask.addPropertyChangeListener(new PropertyChangeListener() {
                public void propertyChange(PropertyChangeEvent event) {
                    // The listener acts only when the task's state changes to DONE; other property
                    // changes are ignored.
                    if (event.getPropertyName() == "state"
                            && Task.State.DONE.equals(event.getNewValue())) {



                        // The group label and formatted timestamp fill the placeholders of the
                        // success message. They are read only in the success branch, where
                        // m_CreatePitTimeStamp was set by this run.
                        Object[] args = new Object[] {
                            selectedPitCGInfo.getUserAssignedLabel(),
                            m_DateFormat.format(
                            Long.valueOf(m_CreatePitTimeStamp))};

                        // Success needs both no task error and no pending result; a pending
                        // creation never shows the success panel.
                        if(!createPitTask.hasErrorOccurred() && !m_IsPendingState){
                            new MessagePanel(Resource.getString("CGPIT_SUCCESSFULLY_CREATED_TITLE"),
    									     MessageFormat.format(Resource.getString("CGPIT_SUCCESSFULLY_CREATED_MESSAGE"), args),
    									     Resource.getIcon("ICON_CREATE_CGPIT"), DialogPanel.ButtonOption.OK)
                                                                    .showDialog(m_Parent, true);
                        }
                        else if(m_IsPendingState && (doNotDisplay == null || !doNotDisplay)){
                            // Alert for a pending creation, shown unless the user saved the
                            // do-not-display choice as true.
                            CreateAlertPendingPitDialog confirmDialog = new CreateAlertPendingPitDialog(m_Parent, m_Facade);
                            confirmDialog.addDialogPanelListener(new DialogPanelListener()
                            {
                                public void panelClosed(DialogPanelEvent panelEvent)
                                {
                                    // Stores the dialog's checkbox under the same array key read
                                    // at the start of createCGPit, so the next call skips the
                                    // alert if it was ticked.
                                    PreferenceStore.putArrayPreference(m_Facade.getStorageArrayInfo().getWorldWideName(), "zaltevo.v1153api1.sam.volume.pitgroup.CreatePitTask", new Boolean(confirmDialog.getDoNotDisplayValue()));
                                }
                            });
                        }
                    }
                }
            });

            // Wraps the task in a background busy task tied to the parent frame and starts it.
            TaskFactory.createBackgroundBusyTask(createPitTask, m_Parent).run();
        }
    }

    /**
     * Acts only when a single consistency-group PIT is selected; any other selection does nothing
     * and logs nothing.
     */
    public void createSnapshotVolume() {
        final SelectionEvent event = (SelectionEvent) getSavedSelectionEvent();


        if (event.getSelectionType() == SelectionEvent.SELECTION_CONSISTENCY_GROUP_PIT) {
            CreateCGViewWizard.showCreateCGViewDialogFromCGPit(m_Parent, m_Facade,
                                                              event.getConsistencyGroupPIT(),
                                                              m_HelpBroker);
        }
    }

    /**
     * Start pit cg rollback
     */
    public void startRollback() {

    	final SelectionEvent event = (SelectionEvent) getSavedSelectionEvent();

        // Rollback is offered only for a single consistency-group PIT; the confirm dialog receives
        // that PIT.
        if (event.getSelectionType() == SelectionEvent.SELECTION_CONSISTENCY_GROUP_PIT) {

            ConfirmRollbackDialog confirmRollbackDialog = new
                                        ConfirmRollbackDialog(m_Parent, m_Facade,
                                        event.getConsistencyGroupPIT(), m_HelpBroker);

            confirmRollbackDialog.setVisible(true);
        }
    }

    /**
     * Change rollback properties.
     */
    public void changeRollbackProperties() {
        final SelectionEvent event = (SelectionEvent) getSavedSelectionEvent();

        // As with rollback, only a single consistency-group PIT selection opens the properties
        // editor.
        if (event.getSelectionType() == SelectionEvent.SELECTION_CONSISTENCY_GROUP_PIT) {
            ChangeRollbackProperties changeRollbackProperties
                                    = new ChangeRollbackProperties(m_Parent,
                                    m_Facade, event.getConsistencyGroupPIT(), m_HelpBroker);

            changeRollbackProperties.setVisible(true);
        }
    }

/*****************************************BEGIN DELETE METHODS****************************************/

    /**
     * Delete a CG PIT.
     */
    public void deleteCGPIT() {
        // Deletion is allowed only for the oldest PIT in its consistency group.
        final SelectionEvent selectEvent = (SelectionEvent) getSavedSelectionEvent();

        if (selectEvent.getSelectionType() != SelectionEvent.SELECTION_CONSISTENCY_GROUP_PIT) {
            Trace.getComponent(119).println(Level.WARNING, "ConsistencyGroupPITMenuHandler : deleteCGPIT is invoked with incorrect selection type");
            return;
        }

        Trace.getComponent(119).println(Level.INFO, "ConsistencyGroupPITMenuHandler : deleteCGPIT is invoked.");

        // get selected pit cg info
        final ConsistencyGroupPITInfo cgPitInfo = selectEvent.getConsistencyGroupPIT();
        // Becomes true if any PIT in the same group has a lower sequence number than the selected
        // one.
        boolean notOldest = false;

        ConsistencyGroupPITInfo[] cgPITInfos = cgPitInfo.getAssociatedConsistencyGroup().getAssociatedConsistencyGroupPITInfos();
        for (ConsistencyGroupPITInfo pit : cgPITInfos) {
            // For example, selecting sequence 5 in a group holding 3, 5 and 7 stops at 3 and
            // refuses deletion. Selecting 3 finds nothing lower, so the delete dialog is created.
            // The selected PIT compares equal to itself and never counts against it.
            if (cgPitInfo.getCGPiTSequenceNumber() > pit.getCGPiTSequenceNumber()) {
                notOldest = true;
                break;
            }
        }
        if (notOldest) {
            MessagePanel messagePanel = new MessagePanel(Resource.getString("DELETE_PIT_ERROR_TITLE"),
                                                         Resource.getString("DELETE_CGPIT_ERROR_MESSAGE"),
                                                         3, DialogPanel.ButtonOption.OK);
            messagePanel.setDefaultButton(MessagePanel.OK_LABEL);
            messagePanel.showDialog(m_Parent, true);
        } else {
            // open delete cg pit dialog
            DeleteConsistencyGroupPITDialog deleteDialog = new DeleteConsistencyGroupPITDialog(m_Parent,
                                                                                               m_Facade,
                                                                                               cgPitInfo);
        }
    }

    /**
     * Shows the properties dialog only for a single consistency-group PIT selection.
     */
    public void displayPropertiesDialog() {
        final SelectionEvent event = (SelectionEvent) getSavedSelectionEvent();

        if (event.getSelectionType() == SelectionEvent.SELECTION_CONSISTENCY_GROUP_PIT) {
            ConsistencyGroupPITPropertiesDialog.showDialog(m_Parent,
                                                           m_Facade,
                                                           event.getConsistencyGroupPIT());
        }
    }

    /**
     * Create or edit the schedule for the CG
     */
    public void createEditPitSchedule() {
        // Both accepted selections lead to a schedule for the owning consistency group; other
        // selection types are logged and ignored.
        SelectionEvent event = (SelectionEvent) getSavedSelectionEvent();


        if ((event.getSelectionType() != SelectionEvent.SELECTION_PIT_CONSISTENCY_GROUP) &&
                (event.getSelectionType() != SelectionEvent.SELECTION_CONSISTENCY_GROUP_PIT)) {
            Trace.getComponent(119).println(Level.WARNING, "ConsistencyGroupPITMenuHandler : createEditPitSchedule() is invoked with incorrect selection type");
            return;
        }

        if (event.getSelectionType() == SelectionEvent.SELECTION_PIT_CONSISTENCY_GROUP) {
            new CreateEditPiTScheduleDialog(m_Parent, m_Facade, new SchedulableObject(SchedulableObject.ScheduleObjectType.CONSISTENCYGROUP, event.getPITConsistencyGroup()), m_HelpBroker);
        } else if (event.getSelectionType() == SelectionEvent.SELECTION_CONSISTENCY_GROUP_PIT) {
            // From a selected PIT, the schedule target is the group the PIT belongs to, so a group
            // schedule is edited either way.
            new CreateEditPiTScheduleDialog(m_Parent, m_Facade, new SchedulableObject(SchedulableObject.ScheduleObjectType.CONSISTENCYGROUP, event.getConsistencyGroupPIT().getAssociatedConsistencyGroup()), m_HelpBroker);
        }
     }
}
