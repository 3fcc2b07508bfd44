/*
 * Yes/no confirmation dialog that, on commit, cancels the pending role change of one asynchronous
 * mirror group through the storage array facade. The constructor only stores the group and the
 * facade. initialize builds the question icon and the message, then registers CancelRoleChangeTask
 * as the commit action, run as a background busy task.
 */
package zaltevo.v1153api1.sam.volume.mirror;

import zaltevo.trace.Trace;
import zaltevo.trace.TraceComponent;
import zaltevo.v1153api1.sam.jal.AsyncMirrorGroupInfo;
import zaltevo.v1153api1.sam.jal.StorageArrayFacade;
import zaltevo.v1153api1.shared.task.AbstractTask;
import zaltevo.v1153api1.shared.task.TaskFactory;
import zaltevo.v1153api1.shared.wizard.ContentPanel;
import zaltevo.v1153api1.shared.wizard.DialogPanel;
import zaltevo.v1153api1.shared.wizard.ParentModalDialogV2;

import java.awt.Window;
import java.text.MessageFormat;
import java.util.logging.Level;

import javax.swing.GroupLayout;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.LayoutStyle;
import javax.swing.UIManager;

/**
 * Asks the user to confirm, then cancels the pending role change of an
 * asynchronous mirror group.
 */
@SuppressWarnings("serial")
public class CancelPendingRoleChangeDialog extends ParentModalDialogV2
{
    private static final TraceComponent TRACE_COMPONENT = Trace.getComponent(122);

    private StorageArrayFacade m_Facade;
    private AsyncMirrorGroupInfo m_AsyncMirrorGroupInfo;

    public CancelPendingRoleChangeDialog(Window parent, StorageArrayFacade facade,
            AsyncMirrorGroupInfo mirrorGroupInfo)
    {
        // The commit task registered in initialize carries out the cancellation.
        super(parent, DialogPanel.ButtonOption.YES_NO, null);
        m_AsyncMirrorGroupInfo = mirrorGroupInfo;
        m_Facade = facade;
    }

    @Override
    public void initialize()
    {
        setTitle(Resource.getString("CANCEL_PENDING_ROLE_CHANGE_DLG_TITLE"));

        JPanel inputPanel = new JPanel();
        JLabel graphicsLabel = new JLabel(UIManager.getIcon("OptionPane.questionIcon"));
        JLabel messageText = new JLabel(MessageFormat.format(
                Resource.getString("CANCEL_PENDING_ROLE_CHANGE_DLG_MESSAGE"),
                m_AsyncMirrorGroupInfo.getUserAssignedLabel()));

        setCommitTaskAction(TaskFactory.createBackgroundBusyTask(new CancelRoleChangeTask(), this));

        GroupLayout layout = new GroupLayout(inputPanel);
        inputPanel.setLayout(layout);
        // The icon sits to the left of the message, and both are aligned to the top edge.
        layout.setHorizontalGroup(
                layout.createSequentialGroup()
                .addComponent(graphicsLabel)
                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                .addComponent(messageText));
        layout.setVerticalGroup(
                layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addComponent(graphicsLabel)
                .addComponent(messageText));

        setContentPanel(new ContentPanel(inputPanel));
    }

    private class CancelRoleChangeTask extends AbstractTask<Void>
    {
        /**
         * Cancels the pending role change of the asynchronous mirror group.
         *
         * @throws Exception On failure to cancel the role change.
         */
        @Override
        protected Void doTask(boolean canCancel, boolean stopOnFirstError) throws Exception
        {
            TRACE_COMPONENT.println(Level.INFO, "Calling facade to cancel the pending role change of the async mirror group.");
            // An exception from the facade leaves doTask before the success trace, so that message
            // is written only after the call returns normally.
            m_Facade.cancelAsyncMirrorGroupPendingRoleChange(m_AsyncMirrorGroupInfo);
            TRACE_COMPONENT.println(Level.INFO, "Cancelled the pending role change successfully.");
            return null;
        }
    }
}
