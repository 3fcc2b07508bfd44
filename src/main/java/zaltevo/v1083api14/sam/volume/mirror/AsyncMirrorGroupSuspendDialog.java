/*
 * Confirmation dialog for suspending an async mirror group. The constructor only stores the facade
 * and group, and initialize() builds the warning text, the confirmation-guarded Suspend button and
 * the commit action. That action runs SuspendTask in the background, which logs and then calls
 * StorageArrayFacade.suspendAsyncMirrorGroup with the group's reference.
 */
package zaltevo.v1083api14.sam.volume.mirror;

import zaltevo.trace.Trace;
import zaltevo.trace.TraceComponent;
import zaltevo.v1083api14.sam.jal.AsyncMirrorGroupInfo;
import zaltevo.v1083api14.sam.jal.StorageArrayFacade;
import zaltevo.v1083api14.sam.util.YesConfirmationPanel;
import zaltevo.v1083api14.shared.task.AbstractTask;
import zaltevo.v1083api14.shared.task.TaskFactory;
import zaltevo.v1083api14.shared.wizard.ContentPanel;
import zaltevo.v1083api14.shared.wizard.DialogPanel;
import zaltevo.v1083api14.shared.wizard.ParentModalDialogV2;

import java.awt.Window;
import java.text.MessageFormat;
import java.util.logging.Level;

import javax.swing.GroupLayout;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextArea;
import javax.swing.LayoutStyle;
import javax.swing.UIManager;

public class AsyncMirrorGroupSuspendDialog extends ParentModalDialogV2
{

    /**
     * Fetched once for the class and used by SuspendTask for its log line.
     */
    private final static TraceComponent TRACE_COMPONENT = Trace.getComponent(122);

    private StorageArrayFacade m_Facade;

    private AsyncMirrorGroupInfo m_AsyncMirrorGroupInfo;
    
    public AsyncMirrorGroupSuspendDialog(Window parent, StorageArrayFacade facade, AsyncMirrorGroupInfo asyncMirrorGroupInfo)
    {
        super(parent, DialogPanel.ButtonOption.NO_BUTTONS, null);
        m_AsyncMirrorGroupInfo = asyncMirrorGroupInfo;
        m_Facade = facade;
    }

    @Override
    public void initialize()
    {

        setTitle(Resource.getString("ASYNC_MIRROR_GROUP_SUSPEND_DLG_TITLE"));
        JLabel messageLabel = null;
        JPanel panel = new JPanel();
        JLabel iconLabel = new JLabel();
        JTextArea textArea = null;
        messageLabel = new JLabel();
        // Counts incomplete and associated members together; a group with 2 incomplete and 3
        // associated members gives 5, formatted as the second argument after the label.
        int totalNumberOfWarningMsgs = m_AsyncMirrorGroupInfo.getAssociatedIncompleteMembers().length
                + m_AsyncMirrorGroupInfo.getAssociatedMembers().length;
        messageLabel.setText(MessageFormat.format(Resource
                .getString("ASYNC_MIRROR_GROUP_SUSPEND_DLG_CAUTION_MESSAGE"),
                m_AsyncMirrorGroupInfo.getUserAssignedLabel(), totalNumberOfWarningMsgs));
        iconLabel.setIcon(UIManager.getIcon("OptionPane.warningIcon"));

        JButton suspendButton = createButton(Resource.getString("BUTTON_SUSPEND"),
                Resource.getChar("BUTTON_SUSPEND_MNEMONIC"));
        // The button uses the OK_LABEL command, the same name passed to setDefaultButton just
        // after.
        suspendButton.setActionCommand(DialogPanel.OK_LABEL);
        setDefaultButton(DialogPanel.OK_LABEL);
        addButton(suspendButton);
        
        // The suspend call runs through this commit action as a background busy task owned by this
        // dialog; no listener is added to the button itself.
        setCommitTaskAction(TaskFactory.createBackgroundBusyTask(new SuspendTask(), this));
        // The button starts disabled and is handed to YesConfirmationPanel; nothing else here
        // enables it.
        suspendButton.setEnabled(false);
        YesConfirmationPanel yesConfirmationPanel = new YesConfirmationPanel(suspendButton);
        addCancelButton();

        GroupLayout layout = new GroupLayout(panel);
        panel.setLayout(layout);
        layout.setHorizontalGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(
                layout.createSequentialGroup().addComponent(iconLabel).addPreferredGap(
                        LayoutStyle.ComponentPlacement.UNRELATED).addComponent(messageLabel)).addComponent(
                yesConfirmationPanel));

        // The icon and message share the top row, and the confirmation panel sits 18 pixels below.
        layout.setVerticalGroup(layout.createSequentialGroup().addGroup(
                layout.createParallelGroup(GroupLayout.Alignment.LEADING).addComponent(iconLabel).addComponent(
                        messageLabel)).addGap(18).addComponent(yesConfirmationPanel));
        ContentPanel content = new ContentPanel(panel);
        this.setContentPanel(content);
    }
    
    private class SuspendTask extends AbstractTask<Void>
    {

        /**
         * Both boolean parameters are ignored; the task logs at INFO, suspends by group reference
         * and returns null for Void.
         */
        @Override
        protected Void doTask(boolean arg0, boolean arg1) throws Exception
        {
            TRACE_COMPONENT.println(Level.INFO,
                    "Calling facade tosuspend the async mirror group", new Object[0]);

            m_Facade.suspendAsyncMirrorGroup(m_AsyncMirrorGroupInfo.getGroupRef());
            
            return null;
        }

    }
}
