package zaltevo.v1153api1.sam.volume.mirror;

import zaltevo.trace.Trace;
import zaltevo.v1153api1.sam.jal.AsyncMirrorGroupInfo;
import zaltevo.v1153api1.sam.jal.ManagementOperationFailedException;
import zaltevo.v1153api1.sam.jal.StorageArrayFacade;
import zaltevo.v1153api1.sam.jal.VolumeCandidateInfo;
import zaltevo.v1153api1.sam.volume.RepositoryUtils;
import zaltevo.v1153api1.shared.task.AbstractTask;
import zaltevo.v1153api1.shared.task.Task;
import zaltevo.v1153api1.shared.task.TaskFactory;
import zaltevo.v1153api1.shared.wizard.ContentPanel;
import zaltevo.v1153api1.shared.wizard.DialogPanel;
import zaltevo.v1153api1.shared.wizard.DialogPanelEvent;
import zaltevo.v1153api1.shared.wizard.DialogPanelListener;
import zaltevo.v1153api1.shared.wizard.MessagePanel;
import zaltevo.v1153api1.shared.wizard.ParentModalDialogV2;

import java.awt.Dimension;
import java.awt.Window;
import java.awt.event.WindowEvent;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.logging.Level;

import javax.help.HelpBroker;
import javax.swing.SwingUtilities;

/**
 * This Wizard class allows the user to create a mirror group.
 * 
 */
public class CreateAsyncMirrorGroupWizard extends ParentModalDialogV2 {

    /**
     * The width fo the Dialog.
     */
    private static final int DIALOG_WIDTH = 625;

    /**
     * The height for the Dialog.
     */
    private static final int DIALOG_HEIGHT = 625;

    /**
     * The title of the dialog
     */
    private static String ASYNC_MIRROR_GROUP_DEFINITION_DIALOG_TITLE = Resource
            .getString("ASYNC_MIRROR_GROUP_CREATION_DEFINITION_DIALOG_TITLE");

    /**
     * The reference to the StorageArrayFacade component.
     */
    private StorageArrayFacade m_Facade;

    /**
     * The reference to Mirror Group Creation Panel
     */
    private AsyncMirrorGroupDefinitionPanel m_MirrorGroupDefinitionPanel;

    /**
     * The HelpBroker instance for this wizard
     */
    private HelpBroker m_HelpBroker;

    /**
     * Creates an instance of this wizard with a single card wizard pane based
     * on the values of the given arguments.
     * 
     * @param owner
     * @param facade
     * @param helpBroker
     */
    public CreateAsyncMirrorGroupWizard(Window owner, StorageArrayFacade facade,
            HelpBroker helpBroker) {
        super(owner, DialogPanel.ButtonOption.OK_CANCEL, null);
        m_Facade = facade;
        m_HelpBroker = helpBroker;

        // Create the dialog.
        initializeComponents();
    }

    /**
     * This method initializes the various dialog components to display the
     * various dialog panels
     */
    private void initializeComponents() {
        // Set up the helpbroker for this wizard pane.
        addHelpButton(m_HelpBroker);

        ContentPanel contentPanel;

        // Create card panels...
        m_MirrorGroupDefinitionPanel = new AsyncMirrorGroupDefinitionPanel(
                m_Facade, m_HelpBroker);

        contentPanel = new ContentPanel(m_MirrorGroupDefinitionPanel);

        setContentPanel(contentPanel);
        setTitle(ASYNC_MIRROR_GROUP_DEFINITION_DIALOG_TITLE);
        setHelpString("create_amg");
        setPreferredSize(new Dimension(DIALOG_WIDTH, DIALOG_HEIGHT));

        setCommitTaskAction(TaskFactory.createBackgroundBusyTask(
                new AsyncMirrorgroupCreationTask(), this));

    }

    @Override
    protected boolean confirm() {
        return m_MirrorGroupDefinitionPanel.isDataValid();

    }

    /**
     * This method is invoked to open the launch a wizard for creation of mirror
     * pair
     */
    private void launchMirrorPairCreationWizard() {
        AbstractTask<VolumeCandidateInfo[]> candidateFetchTask = new AbstractTask<VolumeCandidateInfo[]>() {

            @Override
            protected VolumeCandidateInfo[] doTask(boolean canCancel,
                    boolean stopOnFirstError) throws Exception {

                m_Facade.refresh();
                return RepositoryUtils.getAllVolumeCandidates(m_Facade);
            }
        };

        candidateFetchTask.addPropertyChangeListener(new PropertyChangeListener() {
            CreateAsyncMirrorGroupMemberWizard wizard = null;

            public void propertyChange(PropertyChangeEvent event) {
                // Only proceed if we're listening to the "state" event...
                if (event.getPropertyName() == "state" && event.getNewValue() == Task.State.DONE) {

                    // Fetch the volume candidates for building the repository
                    VolumeCandidateInfo[] candidates = null;
                    try {
                        candidates = candidateFetchTask.get();
                    } catch (Exception e) {
                        Trace.getComponent(122).println(Level.WARNING,
                                "Error in fetching the volume candidates for building the repository.");
                    }

                    String groupCreatedUserLabel = m_MirrorGroupDefinitionPanel
                            .getMirrorGroupAssignedName();
                    /*
                     * The facade has been refreshed, so the newly created mirror
                     * group can be looked up for passing it to the member wizard
                     */
                    AsyncMirrorGroupInfo mirrorGroupInfo = m_Facade
                            .getStorageArrayInfo().getMirrorGroupFor(
                                    groupCreatedUserLabel);
                    // create an instancce of the wizard based on the given
                    // arguments and show it to the user
                    wizard = new CreateAsyncMirrorGroupMemberWizard(
                            SwingUtilities.getWindowAncestor(CreateAsyncMirrorGroupWizard.this),
                            m_Facade, mirrorGroupInfo, null, candidates,
                            m_HelpBroker);
                    wizard.setVisible(true);

                }
            }
        });

        TaskFactory.createBackgroundBusyTask(candidateFetchTask, this).run();
    }

    /**
     * This nested class handles the actual creation of the mirror group being
     * done on the Mirror Group Definition Panel instance reference
     * 
     */
    private class AsyncMirrorgroupCreationTask extends AbstractTask<Void> {

        @Override
        protected Void doTask(boolean canCancel, boolean stopOnFirstError) throws ManagementOperationFailedException {

            m_MirrorGroupDefinitionPanel.performMirrorGroupCreation();

            return null;
        }

        @Override
        protected void done() {
            if (hasErrorOccurred()) {
                Trace.getComponent(122).println(Level.SEVERE,
                                "Error occured during Asynchronus mirror group creation.");
            } else {

                if (isCancelled()) {
                    Trace.getComponent(122).println(
                                    Level.SEVERE,
                                    "Asynchronus mirror group creation has been cancelled.");
                } else {
                    // The group has been created. Offer the user to create a
                    // mirror pair for it

                    MessagePanel messagePanel = new MessagePanel(
                            Resource.getString("AMG_COMPLETE_MESSAGE_DIALOG_TITLE"),
                            Resource.getString("AMG_CREATION_SUCCESS_MESSAGE"),
                            3,
                            DialogPanel.ButtonOption.YES_NO);
                    messagePanel.setDefaultButton(DialogPanel.YES_LABEL);

                    messagePanel.addDialogPanelListener(new DialogPanelListener() {
                        @Override
                        public void panelClosed(DialogPanelEvent event) {

                            DialogPanel panel = (DialogPanel) event.getSource();

                            if (panel.getResponse().equals(DialogPanel.YES_LABEL)) {
                                // Launch the mirror pair creation wizard
                                launchMirrorPairCreationWizard();
                            } 
                        }
                    });

                    // Perform dialog close after operation is complete
                    Window dialogWindow = CreateAsyncMirrorGroupWizard.this;
                    CreateAsyncMirrorGroupWizard.this.dispatchEvent(new WindowEvent(
                            dialogWindow, WindowEvent.WINDOW_CLOSING));
                    messagePanel.showDialog(SwingUtilities.getWindowAncestor(dialogWindow), true);

                }

            }

        }

    }

}
