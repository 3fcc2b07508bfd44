/*
 * Asks for confirmation before suspending one asynchronous mirror group, then suspends it in the
 * background. The constructor only stores the facade and group; initialize builds the warning
 * text, a Suspend button that starts disabled and is handed to a YesConfirmationPanel, and a
 * Cancel button. The Suspend button carries the OK action command, and the commit action is a
 * background busy task wrapping SuspendTask. SuspendTask passes the group's reference to the
 * facade.
 */
package zaltevo.v1153api1.sam.volume.mirror;

import zaltevo.trace.Trace;
import zaltevo.trace.TraceComponent;
import zaltevo.v1153api1.sam.jal.AsyncMirrorGroupInfo;
import zaltevo.v1153api1.sam.jal.StorageArrayFacade;
import zaltevo.v1153api1.sam.util.YesConfirmationPanel;
import zaltevo.v1153api1.shared.task.AbstractTask;
import zaltevo.v1153api1.shared.task.TaskFactory;
import zaltevo.v1153api1.shared.wizard.ContentPanel;
import zaltevo.v1153api1.shared.wizard.DialogPanel;
import zaltevo.v1153api1.shared.wizard.ParentModalDialogV2;

import java.awt.Window;
import java.text.MessageFormat;
import java.util.logging.Level;

import javax.swing.GroupLayout;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.LayoutStyle;
import javax.swing.UIManager;

public class AsyncMirrorGroupSuspendDialog extends ParentModalDialogV2
{
    /**
     * Used by SuspendTask to trace the start and the successful end of the suspend call.
     */
    private static final TraceComponent TRACE_COMPONENT = Trace.getComponent(122);
    
    private StorageArrayFacade m_Facade;
    private AsyncMirrorGroupInfo m_AsyncMirrorGroupInfo;
    
    public AsyncMirrorGroupSuspendDialog(Window parent, StorageArrayFacade facade,
            AsyncMirrorGroupInfo mirrorGroupInfo)
    {
        // No stock buttons are requested, so initialize adds the Suspend and Cancel buttons
        // itself.
        super(parent, DialogPanel.ButtonOption.NO_BUTTONS, null);
        m_AsyncMirrorGroupInfo = mirrorGroupInfo;
        m_Facade = facade;
    }
    
    @Override
    public void initialize()
    {
        setTitle(Resource.getString("ASYNC_MIRROR_GROUP_SUSPEND_DLG_TITLE"));
        JButton suspendButton = null;
        
        JLabel messageText = new JLabel();
        JPanel inputPanel = new JPanel();
        JLabel graphicsLabel = new JLabel();
        
        // Counts complete and incomplete members together; for example, 2 incomplete plus 3
        // complete members gives 5 pairs in the message.
        int mirrorPairsCount = m_AsyncMirrorGroupInfo.getAssociatedIncompleteMembers().length 
        + m_AsyncMirrorGroupInfo.getAssociatedMembers().length;
        
        // The label fills placeholder 0 and the count fills placeholder 1; MessageFormat formats
        // the int with the locale's number grouping.
        String cautionText = MessageFormat.format(Resource.getString("ASYNC_MIRROR_GROUP_SUSPEND_DLG_CAUTION_MESSAGE"),
                m_AsyncMirrorGroupInfo.getUserAssignedLabel(), mirrorPairsCount);
        messageText.setText(cautionText);
        
        graphicsLabel.setIcon(UIManager.getIcon("OptionPane.warningIcon"));
        
        suspendButton = createButton(Resource.getString("BUTTON_SUSPEND"),
                Resource.getChar("BUTTON_SUSPEND_MNEMONIC"));
        // Gives the button the same OK_LABEL that setDefaultButton uses, tying it to the dialog's
        // OK handling.
        suspendButton.setActionCommand(DialogPanel.OK_LABEL);
        setDefaultButton(DialogPanel.OK_LABEL);
        addButton(suspendButton);
        
        // The suspend runs as a background busy task owned by this dialog rather than on the event
        // thread.
        setCommitTaskAction(TaskFactory.createBackgroundBusyTask(new SuspendTask(), this));
        
        // Disabled before it is passed to YesConfirmationPanel, the only other code given this
        // button here, so enabling it is left to that panel.
        suspendButton.setEnabled(false);
        YesConfirmationPanel yesConfirmPanel = new YesConfirmationPanel(suspendButton);
        
        addCancelButton();
        
        // Create the group layout.
        GroupLayout layout = new GroupLayout(inputPanel);
        inputPanel.setLayout(layout);
        layout.setHorizontalGroup(
                layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(layout.createSequentialGroup()
                        .addComponent(graphicsLabel)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                        .addComponent(messageText))
                .addComponent(yesConfirmPanel)
                );
        // The icon and message share a top-aligned row, followed by an 18-pixel gap and the
        // confirmation panel.
        layout.setVerticalGroup(
                layout.createSequentialGroup()
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                        .addComponent(graphicsLabel)
                        .addComponent(messageText))
                        .addGap(18)
                        .addComponent(yesConfirmPanel)
                );
        
        setContentPanel(new ContentPanel(inputPanel));
    } // initialize()
    
    /**
     * An inner class so it can read the outer dialog's facade and group when the background task
     * runs.
     */
    private class SuspendTask extends AbstractTask<Void>
    {
        /**
         * Suspends the asynchronous mirror group.
         *
         * @param canCancel Not used by this task.
         * @param stopOnFirstError Not used by this task.
         * @return Nothing.
         * @throws Exception On failure to suspend the asynchronous mirror group.
         */
        @Override
        protected Void doTask(boolean canCancel, boolean stopOnFirstError)
        throws Exception
        {
            TRACE_COMPONENT.println(Level.INFO, "Calling facade to suspend the async mirror group.");
            // Any exception from the facade propagates out of doTask, so the success trace is
            // written only when the call returns normally.
            m_Facade.suspendAsyncMirrorGroup(m_AsyncMirrorGroupInfo.getGroupRef());
            TRACE_COMPONENT.println(Level.INFO, "Suspended the mirror group successfully.");
            return null;
        } // doTask()
    } // class SuspendTask
    
}
