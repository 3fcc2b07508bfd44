/*
 * Builds a modal dialog that warns before an async mirror group is suspended, naming the group and
 * how many mirrors it holds, then suspends it through the storage array facade. The constructor
 * only stores the facade and group info, and initialize reads them later to build the message,
 * buttons and layout. The suspend button starts disabled and is handed to a YesConfirmationPanel.
 * The commit action runs SuspendTask as a background busy task tied to this dialog.
 */
package zaltevo.v1084api04.sam.volume.mirror;

import zaltevo.trace.Trace;
import zaltevo.trace.TraceComponent;
import zaltevo.v1084api04.sam.jal.AsyncMirrorGroupInfo;
import zaltevo.v1084api04.sam.jal.StorageArrayFacade;
import zaltevo.v1084api04.sam.util.YesConfirmationPanel;
import zaltevo.v1084api04.shared.task.AbstractTask;
import zaltevo.v1084api04.shared.task.TaskFactory;
import zaltevo.v1084api04.shared.wizard.ContentPanel;
import zaltevo.v1084api04.shared.wizard.DialogPanel;
import zaltevo.v1084api04.shared.wizard.ParentModalDialogV2;

import java.awt.Window;
import java.text.MessageFormat;
import java.util.logging.Level;

import javax.swing.GroupLayout;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.LayoutStyle;
import javax.swing.UIManager;

/**
 * Dialog for suspending an async mirror group.
 */
public class AsyncMirrorGroupSuspendDialog extends ParentModalDialogV2
{
    private static final TraceComponent TRACE_COMPONENT = Trace.getComponent(122);

    private StorageArrayFacade m_Facade;

    private AsyncMirrorGroupInfo m_AsyncMirrorGroupInfo;

    public AsyncMirrorGroupSuspendDialog(Window parent, StorageArrayFacade facade, AsyncMirrorGroupInfo asyncMirrorGroupInfo)
    {
        // NO_BUTTONS leaves the button bar empty so initialize can add the suspend and cancel
        // buttons itself.
        super(parent, DialogPanel.ButtonOption.NO_BUTTONS, null);

        m_AsyncMirrorGroupInfo = asyncMirrorGroupInfo;
        m_Facade = facade;
    }

    // ///////////////////////////////////////////////////
    // //// Dialog Construction and initialization
    // ///////////////////////////////////////////////////

    @Override
    public void initialize()
    {
        // Set the dialog title.
        setTitle(Resource.getString("ASYNC_MIRROR_GROUP_SUSPEND_DLG_TITLE"));

        JPanel topPanel = null;
        JLabel messageLabel = new JLabel();
        topPanel = new JPanel();

        JLabel iconLabel = new JLabel();

        // Counts both incomplete and complete members, so a group with 2 incomplete and 3
        // associated members reports 5 mirrors.
        int numMirrors = m_AsyncMirrorGroupInfo.getAssociatedIncompleteMembers().length +
            m_AsyncMirrorGroupInfo.getAssociatedMembers().length;

        // The group's label is the first format argument and the mirror count the second, boxed as
        // an Integer so MessageFormat formats it as a number.
        messageLabel.setText(MessageFormat.format(Resource.getString("ASYNC_MIRROR_GROUP_SUSPEND_DLG_CAUTION_MESSAGE"),
            m_AsyncMirrorGroupInfo.getUserAssignedLabel(), Integer.valueOf(numMirrors)));
        iconLabel.setIcon(UIManager.getIcon("OptionPane.warningIcon"));

        // Create the suspend button.
        JButton suspendButton = createButton(Resource.getString("BUTTON_SUSPEND"), Resource.getChar("BUTTON_SUSPEND_MNEMONIC"));
        // Giving the button the OK action command is what lets setDefaultButton(OK_LABEL) select
        // it.
        suspendButton.setActionCommand(DialogPanel.OK_LABEL);
        setDefaultButton(DialogPanel.OK_LABEL);
        addButton(suspendButton);

        // Registered as the commit action, so the facade call runs in the background while this
        // dialog owns the busy indicator.
        setCommitTaskAction(TaskFactory.createBackgroundBusyTask(new SuspendTask(), AsyncMirrorGroupSuspendDialog.this));

        // Create the confirmation panel.
        suspendButton.setEnabled(false);
        // The button is disabled before it goes to the confirmation panel, so it cannot be pressed
        // as soon as the dialog opens.
        YesConfirmationPanel confirmationPanel = new YesConfirmationPanel(suspendButton);

        addCancelButton();

        // Create a layout for the dialog's content panel.
        GroupLayout layout = new GroupLayout(topPanel);
        topPanel.setLayout(layout);

        // Icon and message sit side by side, with the confirmation panel left-aligned beneath
        // them.
        layout.setHorizontalGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(
                layout.createSequentialGroup().addComponent(iconLabel)
                    .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED).addComponent(messageLabel))
            .addComponent(confirmationPanel));

        // The fixed gap of 18 separates the warning row from the confirmation panel.
        layout.setVerticalGroup(layout.createSequentialGroup()
            .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING).addComponent(iconLabel).addComponent(messageLabel))
            .addGap(18).addComponent(confirmationPanel));

        setContentPanel(new ContentPanel(topPanel));
    }

    /**
     * Task to suspend the async mirror group.
     */
    private class SuspendTask extends AbstractTask<Void>
    {
        @Override
        protected Void doTask(boolean retry, boolean silentPrompting) throws Exception
        {
            // If the facade call throws, the exception leaves doTask and the success line is never
            // logged.
            TRACE_COMPONENT.println(Level.INFO, "Calling facade to suspend the async mirror group.");
            m_Facade.suspendAsyncMirrorGroup(m_AsyncMirrorGroupInfo.getGroupRef());
            TRACE_COMPONENT.println(Level.INFO, "Suspended the mirror group successfully.");

            return null;
        }
    }
}
