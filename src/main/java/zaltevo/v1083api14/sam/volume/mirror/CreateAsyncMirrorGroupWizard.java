/*
 * Shows a modal dialog in which the user defines an asynchronous mirror group, creates it on a
 * background task and, once creation succeeds, offers to go on to add member pairs. Pressing
 * Create validates the definition panel and then runs the one creation task owned by the dialog.
 * The dialog listens to that task's state. When the task finishes without error or cancellation,
 * onDone closes the wizard and shows a yes/no message. A yes answer refreshes the facade, fetches
 * volume candidates on a second background task, and opens the member wizard for the new group,
 * which it finds by the name entered in the panel.
 */
package zaltevo.v1083api14.sam.volume.mirror;

import zaltevo.trace.Trace;
import zaltevo.v1083api14.sam.jal.AsyncMirrorGroupInfo;
import zaltevo.v1083api14.sam.jal.StorageArrayFacade;
import zaltevo.v1083api14.sam.jal.VolumeCandidateInfo;
import zaltevo.v1083api14.sam.volume.RepositoryUtils;
import zaltevo.v1083api14.shared.task.AbstractTask;
import zaltevo.v1083api14.shared.task.Task;
import zaltevo.v1083api14.shared.task.TaskFactory;
import zaltevo.v1083api14.shared.wizard.ContentPanel;
import zaltevo.v1083api14.shared.wizard.DialogPanel;
import zaltevo.v1083api14.shared.wizard.DialogPanelEvent;
import zaltevo.v1083api14.shared.wizard.DialogPanelListener;
import zaltevo.v1083api14.shared.wizard.MessagePanel;
import zaltevo.v1083api14.shared.wizard.ParentModalDialogV2;

import java.awt.Dimension;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowEvent;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.logging.Level;

import javax.help.HelpBroker;
import javax.swing.JButton;
import javax.swing.SwingUtilities;

public class CreateAsyncMirrorGroupWizard extends ParentModalDialogV2 implements ActionListener, PropertyChangeListener
{
    /**
     * Read once, when the class is initialized, and used as the dialog title.
     */
    private static String ASYNC_MIRROR_GROUP_DEFINITION_DIALOG_TITLE = Resource.getString("ASYNC_MIRROR_GROUP_CREATION_DEFINITION_DIALOG_TITLE");
    
    private StorageArrayFacade m_Facade;
    /**
     * Built once per dialog in the constructor, so every press of Create reruns this same task
     * instance, and this dialog stays registered for its state changes.
     */
    private AsyncMirrorgroupCreationTask m_CreateTask;
    private AsyncMirrorGroupDefinitionPanel m_MirrorGroupDefinitionPanel;
    private HelpBroker m_HelpBroker;

    private JButton m_CreateButton;
    private JButton m_CancelButton;
    
    /**
     * Starts true, so confirm allows closing before Create is ever pressed; onOK overwrites it
     * with each validation result.
     */
    private boolean m_IsDataValid = true;
    
    public CreateAsyncMirrorGroupWizard(Window parent, StorageArrayFacade facade, HelpBroker helpBroker)
    {
        // No standard buttons are requested because initializeComponents adds its own Create,
        // Cancel and Help buttons.
        super(parent, DialogPanel.ButtonOption.NO_BUTTONS, null);
        
        m_Facade = facade;
        m_HelpBroker = helpBroker;
        m_CreateTask = new AsyncMirrorgroupCreationTask();
        m_CreateTask.addPropertyChangeListener(this);
        // Runs after the facade and help broker are stored, because the definition panel and the
        // help button are built from them.
        initializeComponents();
    }

    private void initializeComponents()
    {
        m_CreateButton = addOKButton();
        m_CancelButton = addCancelButton();
        
        m_CreateButton.addActionListener(this);
        m_CancelButton.addActionListener(this);
        
        addHelpButton(m_HelpBroker);
        m_MirrorGroupDefinitionPanel = new AsyncMirrorGroupDefinitionPanel(m_Facade, m_HelpBroker);
        
        setContentPanel(new ContentPanel(m_MirrorGroupDefinitionPanel));
        setTitle(ASYNC_MIRROR_GROUP_DEFINITION_DIALOG_TITLE);
        setInitialFocusTo(m_CreateButton);
        
        setPreferredSize(new Dimension(625, 600));
    }
    
    /**
     * Any event source other than the two buttons is ignored.
     */
    public void actionPerformed(ActionEvent actionEvent)
    {
        if(actionEvent.getSource().equals(m_CreateButton))
        {
            onOK();
        }
        else if(actionEvent.getSource().equals(m_CancelButton))
        {
            close();
        }
    }

    /**
     * Only a DONE state is acted on. On an error or a cancellation the outcome is only traced and
     * the dialog stays open, so the success message appears only after a clean completion.
     */
    public void propertyChange(PropertyChangeEvent propertyEvent) 
    {
        if (propertyEvent.getPropertyName() == "state" && propertyEvent.getNewValue() == Task.State.DONE) 
        {
            if(m_CreateTask.hasErrorOccurred())
            {
                Trace.getComponent(122).println(Level.INFO, "Error occured during Asynchronus mirror group creation.", new Object[0]);
            }
            else if(m_CreateTask.isCancelled())
            {
                Trace.getComponent(122).println(Level.INFO, "Asynchronus mirror group creation has been cancelled.", new Object[0]);
            }
            else
            {
                onDone();
            }
        }
    }
    
    /**
     * Reports the result of the last validation done in onOK.
     */
    protected boolean confirm()
    {
        return m_IsDataValid;
    }

    private void onOK()
    { 
        // When validation fails the method returns before starting the task, and confirm then
        // reports false.
        m_IsDataValid = m_MirrorGroupDefinitionPanel.isDataValid();
        
        if(!m_IsDataValid) return;
        
        // The task runs through a busy task owned by this dialog, so the result reaches
        // propertyChange rather than returning here.
        TaskFactory.createBackgroundBusyTask(m_CreateTask, this).run(); 
    }
    
    /**
     * The success message defaults to Yes. Its listener launches the member pair wizard only when
     * the response equals the Yes label; any other answer just ends the flow.
     */
    private void onDone()
    {
        MessagePanel message = new MessagePanel(Resource.getString("AMG_COMPLETE_MESSAGE_DIALOG_TITLE"), Resource.getString("AMG_CREATION_SUCCESS_MESSAGE"), 
                3, DialogPanel.ButtonOption.YES_NO);
        message.setDefaultButton(DialogPanel.YES_LABEL);
        message.addDialogPanelListener(new DialogPanelListener() 
            {
                @Override
                public void panelClosed(DialogPanelEvent event)
                {
                    if(((DialogPanel)event.getSource()).getResponse().equals(DialogPanel.YES_LABEL))
                    {
                        //Launch the member pair wizard
                        launchMemberPairWizard();
                    }
                }
            }
        );
        
        // A closing event is sent to this dialog before the message is shown, and the message
        // still uses this dialog as its parent.
        dispatchEvent(new WindowEvent(this, WindowEvent.WINDOW_CLOSING));
        
        message.setVisible(true);
        message.showDialog(this, true);
    }

    private void launchMemberPairWizard()
    {
        // Refreshes the facade before reading candidates, and the listener below then looks up the
        // new group from that same refreshed facade.
        AbstractTask<VolumeCandidateInfo[]> candidateFetchTask = new AbstractTask<VolumeCandidateInfo[]>() 
        {
            @Override
            protected VolumeCandidateInfo[] doTask(boolean firstTrial, boolean finalTrial) throws Exception
            {
                m_Facade.refresh();
                return RepositoryUtils.getAllVolumeCandidates(m_Facade);
            }
        };

        candidateFetchTask.addPropertyChangeListener(new PropertyChangeListener() 
        {
            CreateAsyncMirrorGroupMemberWizard wizard = null;
            
            public void propertyChange(PropertyChangeEvent propertyEvent) 
            {
                // If get throws, only a warning is traced, and the member wizard is still opened
                // with candidates left as null.
                if (propertyEvent.getPropertyName() == "state" && propertyEvent.getNewValue() == Task.State.DONE) 
                {
                    VolumeCandidateInfo[] candidates = null;
                    try
                    {
                        candidates = (VolumeCandidateInfo[]) candidateFetchTask.get();
                    }
                    catch(Exception ex)
                    {
                        Trace.getComponent(122).println(Level.WARNING, "Error in fetching the volume candidates for building the repository.", new Object[0]);
                    }
                    
                    // Get the mirror group that was created.
                    String mirrorGroupAssignedName = m_MirrorGroupDefinitionPanel.getMirrorGroupAssignedName();
                    // The group is found by the name the user entered in the definition panel, not
                    // by a reference returned from the creation task.
                    AsyncMirrorGroupInfo mirrorGroup = m_Facade.getStorageArrayInfo().getMirrorGroupFor(mirrorGroupAssignedName);
                    
                    wizard = new CreateAsyncMirrorGroupMemberWizard(SwingUtilities.getWindowAncestor(CreateAsyncMirrorGroupWizard.this), m_Facade, mirrorGroup, null, candidates, m_HelpBroker);
                    wizard.setVisible(true);
                }
            }
        });
        
        TaskFactory.createBackgroundBusyTask(candidateFetchTask, this).run();
    }
    
    /**
     * Wraps the panel's creation call so it runs off the event thread; it produces no value, so it
     * returns null.
     */
    private class AsyncMirrorgroupCreationTask extends AbstractTask<Void>
    {
        public AsyncMirrorgroupCreationTask()
        {
            super();
        }

        @Override
        protected Void doTask(boolean firstTrial, boolean finalTrial) throws Exception
        {
            m_MirrorGroupDefinitionPanel.performMirrorGroupCreation();            
            return null;
        }
    }
}
