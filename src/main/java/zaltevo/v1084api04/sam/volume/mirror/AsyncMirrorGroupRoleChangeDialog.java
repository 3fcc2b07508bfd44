package zaltevo.v1084api04.sam.volume.mirror;

import zaltevo.trace.Trace;
import zaltevo.trace.TraceComponent;
import zaltevo.v1084api04.sam.jal.AsyncMirrorGroupInfo;
import zaltevo.v1084api04.sam.jal.StorageArrayFacade;
import zaltevo.v1084api04.sam.util.YesConfirmationPanel;
import zaltevo.v1084api04.shared.task.AbstractTask;
import zaltevo.v1084api04.shared.task.TaskFactory;
import zaltevo.v1084api04.shared.wizard.DialogPanel;
import zaltevo.v1084api04.shared.wizard.MessageContentPanel;
import zaltevo.v1084api04.shared.wizard.ParentModalDialogV2;
import zaltevo.v1084api04.symbol.AsyncMirrorGroupRole;

import java.awt.Window;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.text.MessageFormat;
import java.util.logging.Level;

import javax.help.HelpBroker;
import javax.swing.GroupLayout;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.LayoutStyle;

/**
 * This dialog changes the role of an async mirror group to the given role. The user can choose whether a
 * complete synchronization should be performed, and is offered a forced role change if the operation fails.
 */
@SuppressWarnings("serial")
public class AsyncMirrorGroupRoleChangeDialog extends ParentModalDialogV2 {

    private static final int CAUTION_TEXT_HIGHT = 110;

    private static final int PREFERRED_MESSAGE_HEIGHT = 380;

    private static final TraceComponent TRACE_COMPONENT = Trace.getComponent(122);

    private StorageArrayFacade m_Facade;

    private AsyncMirrorGroupInfo m_MirrorGroupInfo;

    private AsyncMirrorGroupRole m_NewRole;

    // The help broker which will be passed from parent window to the dialogs.
    private HelpBroker m_HelpBroker;

    // If enabled, then complete sync operation should be performed.
    private boolean m_IsCompleteSyncEnabled;

    /**
     * Constructs an instance of this class.
     *
     * @param parent the dialog parent
     * @param facade the storage array facade
     * @param mirrorGroupInfo the mirror group information
     * @param newRole the role to which it should be changed
     * @param helpString the help string of the dialog
     * @param helpBroker the help broker to use
     */
    public AsyncMirrorGroupRoleChangeDialog(Window parent, StorageArrayFacade facade,
        AsyncMirrorGroupInfo mirrorGroupInfo, AsyncMirrorGroupRole newRole, String helpString, HelpBroker helpBroker) {
        super(parent, DialogPanel.ButtonOption.NO_BUTTONS, null);
        m_Facade = facade;
        m_MirrorGroupInfo = mirrorGroupInfo;
        m_NewRole = newRole;
        m_HelpBroker = helpBroker;
        setHelpString(helpString);
    }

    /**
     * Initialize the dialog components.
     */
    @Override
    public void initialize() {

        JPanel contActionPanel = new JPanel();
        String title;
        String message;
        String detailMessage;
        // 1 is the primary role
        if (m_NewRole.getValue() == 1) {
            title = Resource.getString("ROLE_CHANGE_TO_PRIMARY_DLG_TITLE");
            detailMessage = Resource.getString("ROLE_CHANGE_TO_PRIMARY_DLG_DETAIL_MESSAGE");
            message =
                MessageFormat.format(Resource.getString("ROLE_CHANGE_TO_PRIMARY_DLG_INTRO_MESSAGE"),
                    m_MirrorGroupInfo.getUserAssignedLabel());
        } else {
            title = Resource.getString("ROLE_CHANGE_TO_SECONDARY_DLG_TITLE");
            detailMessage = Resource.getString("ROLE_CHANGE_TO_SECONDARY_DLG_DETAIL_MESSAGE");
            message =
                MessageFormat.format(Resource.getString("ROLE_CHANGE_TO_SECONDARY_DLG_INTRO_MESSAGE"),
                    m_MirrorGroupInfo.getUserAssignedLabel());
        }
        JLabel detailMessageLabel = new JLabel(detailMessage);

        JLabel cautionMessageLabel = new JLabel(Resource.getString("ROLE_CHANGE_CAUTION_MESSAGE"));

        JCheckBox checkBox = new JCheckBox();
        checkBox.setText(Resource.getString("ROLE_CHANGE_COMPLETE_SYNC_INPUT_LABEL"));
        checkBox.setSelected(true);
        checkBox.setMnemonic(Resource.getChar("ROLE_CHANGE_SYNC_OPERATION_CHECKBOX_MNEMONIC"));
        m_IsCompleteSyncEnabled = true;

        checkBox.addItemListener(new ItemListener() {

            public void itemStateChanged(ItemEvent e) {
                if (e.getStateChange() == ItemEvent.SELECTED) {
                    m_IsCompleteSyncEnabled = true;
                } else {
                    m_IsCompleteSyncEnabled = false;
                }
            }

        });

        RoleChangeTask task = new RoleChangeTask(false);

        JButton confirmButton = new JButton(Resource.getString("ROLE_CHANGE_CONFIRMATION_BUTTON"));
        confirmButton.setMnemonic(Resource.getChar("ROLE_CHANGE_CONFIRMATION_BUTTON_MNEMONIC"));
        confirmButton.setActionCommand(DialogPanel.OK_LABEL);
        addButton(confirmButton);
        setCommitTaskAction(TaskFactory.createBackgroundBusyTask(task, this));
        confirmButton.setEnabled(false);

        YesConfirmationPanel confirmationPanel = new YesConfirmationPanel(confirmButton);
        addCancelButton();
        addHelpButton(m_HelpBroker);

        setCustomExceptionHandler(task);
        // Use the group layout for layouting the dialog components.
        GroupLayout layout = new GroupLayout(contActionPanel);
        contActionPanel.setLayout(layout);
        layout.setAutoCreateGaps(true);
        layout.setHorizontalGroup(layout
            .createSequentialGroup()
            .addGroup(
                layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(detailMessageLabel, GroupLayout.DEFAULT_SIZE, PREFERRED_MESSAGE_HEIGHT, Short.MAX_VALUE)
                    .addComponent(checkBox).addComponent(cautionMessageLabel).addComponent(confirmationPanel))
            .addGap(12));
        layout.setVerticalGroup(layout
            .createParallelGroup()
            .addGroup(
                layout.createSequentialGroup()
                    .addComponent(detailMessageLabel, 0, CAUTION_TEXT_HIGHT, Short.MAX_VALUE)
                    .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED).addComponent(checkBox).addGap(18)
                    .addComponent(cautionMessageLabel).addComponent(confirmationPanel)).addGap(12));

        // Use the message content panel.
        MessageContentPanel contentPanel = new MessageContentPanel(message,
            MessageContentPanel.IconOption.WARNING);
        contentPanel.addMessageComponent(contActionPanel);
        setTitle(title);
        setInitialFocusTo(confirmationPanel);
        setContentPanel(contentPanel);
    }

    /**
     * This method sets the error handler of the given task, which offers the user a forced role change
     * when the role change fails.
     *
     * @param task used for changing the role.
     */
    private void setCustomExceptionHandler(RoleChangeTask task) {
        String title;
        String message;
        // 1 is the primary role
        if (m_MirrorGroupInfo.getLocalRole().getValue() == 1) {
            title = Resource.getString("FORCE_ROLE_CHANGE_TO_SECONDARY_DIALOG_TITLE");
            message = Resource.getString("FORCE_ROLE_CHANGE_TO_SECONDARY_DIALOG_MESSAGE");
        } else {
            title = Resource.getString("FORCE_ROLE_CHANGE_TO_PRIMARY_DIALOG_TITLE");
            message = Resource.getString("FORCE_ROLE_CHANGE_TO_PRIMARY_DIALOG_MESSAGE");
        }

        task.setExceptionHandler(new CommunicationErrorHandler(new RoleChangeTask(true), this, title, message,
            m_HelpBroker, "force_async_mirror"));
    }

    /**
     * This class would change the role of a given Mirror Group to
     * the new role.
     */
    private class RoleChangeTask extends AbstractTask<Void> {

        // specifies if this is forced mode
        private boolean mi_IsForcedMode;

        /**
         * Constructor to create this object.
         *
         * @param forcedRoleChange True if role change is to be in forced mode otherwise false.
         */
        public RoleChangeTask(boolean forcedRoleChange) {
            mi_IsForcedMode = forcedRoleChange;
        }

        @Override
        protected Void doTask(boolean interrupted, boolean cancelled) throws Exception {
            TRACE_COMPONENT.println(Level.INFO, "Issing the symbol call to change the " + "async mirror group role");

            m_Facade.changeAsyncMirrorGroupRole(m_MirrorGroupInfo.getGroupRef(), m_NewRole, mi_IsForcedMode,
                !m_IsCompleteSyncEnabled);

            TRACE_COMPONENT.println(Level.INFO, "The symbol call to change the "
                + "async mirror group role completed sucsussfully.");
            return null;
        }
    }
}
