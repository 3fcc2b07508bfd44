/*
 * Confirmation dialog that changes an async mirror group's role to primary or secondary on the
 * storage array through StorageArrayFacade. The constructor stores its inputs and then builds the
 * whole UI. It picks the title and text by the requested role, adds a complete-synchronization
 * checkbox, and adds a confirmation-guarded button. The checkbox writes m_IsCompleteSyncEnabled,
 * which RoleChangeTask reads only when it runs, so the checkbox state at click time is what
 * reaches the facade. For a change to primary, the normal task gets a CommunicationErrorHandler
 * that holds a second, forced-mode task.
 */
package zaltevo.v1083api14.sam.volume.mirror;

import zaltevo.v1083api14.sam.jal.AsyncMirrorGroupInfo;
import zaltevo.v1083api14.sam.jal.StorageArrayFacade;
import zaltevo.v1083api14.sam.util.YesConfirmationPanel;
import zaltevo.v1083api14.shared.task.AbstractTask;
import zaltevo.v1083api14.shared.task.TaskFactory;
import zaltevo.v1083api14.shared.wizard.ContentPanel;
import zaltevo.v1083api14.shared.wizard.DialogPanel;
import zaltevo.v1083api14.shared.wizard.MessageContentPanel;
import zaltevo.v1083api14.shared.wizard.ParentModalDialogV2;
import zaltevo.v1083api14.symbol.AsyncMirrorGroupRole;

import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.text.MessageFormat;

import javax.help.HelpBroker;
import javax.swing.GroupLayout;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.LayoutStyle;

public class AsyncMirrorGroupRoleChangeDialog extends ParentModalDialogV2
{

    /**
     * Preferred width of the detail message.
     */
    private final static int PREFERRED_MESSAGE_HEIGHT = 380;

    /**
     * Preferred height of the detail message.
     */
    private final static int CAUTION_TEXT_HIGHT = 110;

    private StorageArrayFacade m_Facade;

    private Window m_Parent;

    private AsyncMirrorGroupInfo m_MirrorGroupInfo;

    private AsyncMirrorGroupRole m_NewRole;

    /**
     * Mirrors the checkbox built in getSyncOperationInputPanel; it starts true there and is read
     * inverted by RoleChangeTask.doTask.
     */
    private boolean m_IsCompleteSyncEnabled;

    private YesConfirmationPanel m_ConfirmationPanel;

    private HelpBroker m_HelpBroker;

    private String m_HelpIdentifier;

    public AsyncMirrorGroupRoleChangeDialog(Window parent, StorageArrayFacade facade,
            AsyncMirrorGroupInfo mirrorGroupInfo, AsyncMirrorGroupRole newRole,
            String helpIdentifier, HelpBroker helpBroker)
    {
        // NO_BUTTONS leaves the button row empty so createConfirmationButtonPanel can add the
        // confirm, cancel and help buttons itself.
        super(parent, DialogPanel.ButtonOption.NO_BUTTONS, null);
        m_Parent = parent;
        m_Facade = facade;
        m_MirrorGroupInfo = mirrorGroupInfo;
        m_NewRole = newRole;

        m_HelpBroker = helpBroker;
        m_HelpIdentifier = helpIdentifier;

        // Must run last, because it reads the role, group info, help id and help broker assigned
        // just above.
        initializeComponents();
    }

    private void initializeComponents()
    {
        String introMessage;
        String detailMessage;
        String dialogTitle;

        // role value 1 is the primary role
        if (m_NewRole.getValue() == 1)
        {
            dialogTitle = Resource.getString("ROLE_CHANGE_TO_PRIMARY_DLG_TITLE");
            detailMessage = Resource.getString("ROLE_CHANGE_TO_PRIMARY_DLG_DETAIL_MESSAGE");

            // The group's user-assigned label is formatted into the intro pattern, so a group
            // labelled amg1 appears by name in the warning heading; the secondary branch does the
            // same with its own pattern.
            introMessage = MessageFormat.format(Resource
                    .getString("ROLE_CHANGE_TO_PRIMARY_DLG_INTRO_MESSAGE"), m_MirrorGroupInfo
                    .getUserAssignedLabel());
        }
        else
        {
            dialogTitle = Resource.getString("ROLE_CHANGE_TO_SECONDARY_DLG_TITLE");
            detailMessage = Resource.getString("ROLE_CHANGE_TO_SECONDARY_DLG_DETAIL_MESSAGE");

            introMessage = MessageFormat.format(Resource
                    .getString("ROLE_CHANGE_TO_SECONDARY_DLG_INTRO_MESSAGE"), m_MirrorGroupInfo
                    .getUserAssignedLabel());
        }
        // Building the checkbox panel also resets m_IsCompleteSyncEnabled to true to match the
        // pre-ticked checkbox.
        JPanel middlePanel = getSyncOperationInputPanel();

        JPanel panel = new JPanel();
        JLabel messageLabel = new JLabel();
        messageLabel.setText(detailMessage);
        // Must come before the layout below, which places m_ConfirmationPanel; called later,
        // GroupLayout would be handed a null component.
        createConfirmationButtonPanel();

        GroupLayout panelLayout = new GroupLayout(panel);
        panel.setLayout(panelLayout);
        panelLayout.setAutoCreateGaps(true);
        // PREFERRED_MESSAGE_HEIGHT serves here as the preferred width of the detail label (380),
        // while CAUTION_TEXT_HIGHT gives its preferred height (110) in the vertical group; both
        // may stretch up to Short.MAX_VALUE.
        panelLayout.setHorizontalGroup(panelLayout.createSequentialGroup().addGroup(
                panelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                        .addComponent(messageLabel, GroupLayout.DEFAULT_SIZE, PREFERRED_MESSAGE_HEIGHT,
                                Short.MAX_VALUE)
                        .addComponent(middlePanel, 0, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                        .addComponent(m_ConfirmationPanel)));
        panelLayout.setVerticalGroup(panelLayout.createSequentialGroup()
                .addComponent(messageLabel, 0, CAUTION_TEXT_HIGHT, Short.MAX_VALUE).addPreferredGap(
                        LayoutStyle.ComponentPlacement.UNRELATED).addComponent(middlePanel, 0,
                        GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE).addComponent(m_ConfirmationPanel));
        MessageContentPanel messageContentPanel = new MessageContentPanel(introMessage,
                MessageContentPanel.IconOption.WARNING);
        messageContentPanel.addMessageComponent(panel);
        JPanel mainPanel = new JPanel();
        GroupLayout mainPanelLayout = new GroupLayout(mainPanel);
        mainPanel.setLayout(mainPanelLayout);
        // The trailing 12-pixel gap keeps the message content off the dialog's right edge.
        mainPanelLayout.setHorizontalGroup(mainPanelLayout.createSequentialGroup().addComponent(
                messageContentPanel, 0, GroupLayout.DEFAULT_SIZE,
                Short.MAX_VALUE).addGap(12));
        mainPanelLayout.setVerticalGroup(mainPanelLayout.createParallelGroup().addComponent(
                messageContentPanel, 0, GroupLayout.DEFAULT_SIZE,
                Short.MAX_VALUE).addGap(12));

        setTitle(dialogTitle);
        // Focus starts on the confirmation panel rather than on the still-disabled button.
        setInitialFocusTo(m_ConfirmationPanel);
        setContentPanel(new ContentPanel(mainPanel));
    }

    private void createConfirmationButtonPanel()
    {
        JButton confirmationButton = createButton(Resource
                .getString("ROLE_CHANGE_CONFIRMATION_BUTTON"), Resource
                .getChar("ROLE_CHANGE_CONFIRMATION_BUTTON_MNEMONIC"));
        // The button starts disabled and is passed to YesConfirmationPanel; nothing else in this
        // class enables it.
        confirmationButton.setEnabled(false);
        m_ConfirmationPanel = new YesConfirmationPanel(confirmationButton);

        addCancelButton();
        setHelpString(m_HelpIdentifier);
        addHelpButton(m_HelpBroker);

        // A single normal-mode task instance, with its forced flag false, serves every click.
        final RoleChangeTask roleChangeTask = new RoleChangeTask(false);
        confirmationButton.addActionListener(new ActionListener()
        {

            public void actionPerformed(ActionEvent arg0)
            {
                // Runs the role change through TaskFactory's background busy wrapper tied to the
                // parent window, then closes this dialog.
                TaskFactory.createBackgroundBusyTask(roleChangeTask, m_Parent).run();
                close();
            }
        });

        // role value 1 is the primary role
        if (m_NewRole.getValue() == 1)
        {
            // Only a change to primary gets this handler, which carries a new forced-mode
            // RoleChangeTask plus the forced-change title, message and help id; a change to
            // secondary gets no handler here.
            roleChangeTask.setExceptionHandler(new CommunicationErrorHandler(
                    new RoleChangeTask(true), m_Parent, Resource
                            .getString("FORCE_ROLE_CHANGE_ASYNC_MIRROR_GROUP_DIALOG_TITLE"),
                    Resource.getString("FORCE_ROLE_CHANGE_ASYNC_MIRROR_GROUP_DIALOG_MESSAGE"),
                    m_HelpBroker, "fa_mirror_group_forced_role_change"));
        }

    }

    private JPanel getSyncOperationInputPanel()
    {
        final JPanel inputPanel = new JPanel();

        final JCheckBox enableSyncOperation = new JCheckBox();
        enableSyncOperation.setText(Resource.getString("ROLE_CHANGE_COMPLETE_SYNC_INPUT_LABEL"));
        JLabel warningMessageLabel = new JLabel(Resource.getString("ROLE_CHANGE_CAUTION_MESSAGE"));

        // The checkbox starts ticked, and the field is set directly to match because no listener
        // exists yet to receive the change.
        enableSyncOperation.setSelected(true);
        enableSyncOperation.setMnemonic(Resource
                .getChar("ROLE_CHANGE_SYNC_OPERATION_CHECKBOX_MNEMONIC"));
        m_IsCompleteSyncEnabled = true;
        enableSyncOperation.addItemListener(new ItemListener()
        {

            // Keeps m_IsCompleteSyncEnabled equal to the checkbox state on every toggle.
            public void itemStateChanged(ItemEvent e)
            {
                if (e.getStateChange() == ItemEvent.SELECTED)
                {
                    m_IsCompleteSyncEnabled = true;
                }
                else
                {
                    m_IsCompleteSyncEnabled = false;
                }
            }
        });

        GroupLayout layout = new GroupLayout(inputPanel);
        inputPanel.setLayout(layout);
        layout.setHorizontalGroup(layout.createParallelGroup().addComponent(enableSyncOperation)
                .addComponent(warningMessageLabel));
        // The checkbox sits above the caution text with an 18-pixel gap.
        layout.setVerticalGroup(layout.createSequentialGroup().addComponent(enableSyncOperation)
                .addGap(18).addComponent(warningMessageLabel));
        return inputPanel;
    }

    /**
     * Performs the role change; the forced flag differs per instance, while group, role and sync
     * flag come from the enclosing dialog.
     */
    private class RoleChangeTask extends AbstractTask<Void>
    {

        private boolean mi_IsForcedMode;

        public RoleChangeTask(boolean mi_IsForcedMode)
        {
            this.mi_IsForcedMode = mi_IsForcedMode;
        }

        @Override
        protected Void doTask(boolean arg0, boolean arg1) throws Exception
        {
            // The last argument is the inverse of the checkbox: ticked complete sync passes false,
            // unticked passes true; forced mode comes from the constructor flag.
            m_Facade.changeAsyncMirrorGroupRole(m_MirrorGroupInfo.getGroupRef(), m_NewRole,
                    mi_IsForcedMode, !m_IsCompleteSyncEnabled);
            return null;
        }
    }
}
