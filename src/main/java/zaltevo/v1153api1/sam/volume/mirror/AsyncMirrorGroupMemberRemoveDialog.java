/*
 * Shows a warning dialog for removing one mirror pair from an async mirror group, then removes it
 * in a background task. initialize() stacks the group's volume details, an explanatory label, a
 * checkbox for deleting the repository, a caution label and a confirmation panel. The confirmation
 * button starts disabled and is handed to YesConfirmationPanel to gate it. The checkbox listener
 * keeps m_RepoDeleteEnabled in step, and the removal task reads it when it runs. Incomplete
 * members are removed by reference alone, complete ones pass the inverted checkbox value, and a
 * one-sided removal result is reported afterwards rather than thrown.
 */
package zaltevo.v1153api1.sam.volume.mirror;

import zaltevo.trace.Trace;
import zaltevo.trace.TraceComponent;
import zaltevo.v1153api1.sam.jal.AsyncMirrorGroupInfo;
import zaltevo.v1153api1.sam.jal.AsyncMirrorGroupMirrorMemberInfo;
import zaltevo.v1153api1.sam.jal.ManagementOperationFailedException;
import zaltevo.v1153api1.sam.jal.StorageArrayFacade;
import zaltevo.v1153api1.sam.util.YesConfirmationPanel;
import zaltevo.v1153api1.shared.GenericExceptionHandler;
import zaltevo.v1153api1.shared.QuickHelpLabel;
import zaltevo.v1153api1.shared.task.AbstractTask;
import zaltevo.v1153api1.shared.task.TaskFactory;
import zaltevo.v1153api1.shared.wizard.ContentPanel;
import zaltevo.v1153api1.shared.wizard.DialogPanel;
import zaltevo.v1153api1.shared.wizard.MessageContentPanel;
import zaltevo.v1153api1.shared.wizard.ParentModalDialogV2;

import java.awt.Window;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.text.MessageFormat;
import java.util.logging.Level;

import javax.swing.GroupLayout;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.LayoutStyle;
import zaltevo.v1153api1.symbol.AsyncMirrorGroupRole;
import zaltevo.v1153api1.symbol.ReturnCode;

public class AsyncMirrorGroupMemberRemoveDialog extends ParentModalDialogV2 {

    private static final TraceComponent TRACE_COMPONENT = Trace.getComponent(122);

    private AsyncMirrorGroupMirrorMemberInfo m_MirrorMemberInfo;
    private StorageArrayFacade m_Facade;
    /**
     * Written by the checkbox listener and read by the removal task, so the state at commit time
     * is what the facade receives; it has no effect on incomplete members.
     */
    private boolean m_RepoDeleteEnabled;
    /**
     * Set by createConfirmationButtonPanel, which must run before the layout and setInitialFocusTo
     * use this field.
     */
    private YesConfirmationPanel m_ConfirmationPanel;

    public AsyncMirrorGroupMemberRemoveDialog(Window parent, StorageArrayFacade facade, AsyncMirrorGroupMirrorMemberInfo info) {
        super(parent, DialogPanel.ButtonOption.NO_BUTTONS, null);
        m_MirrorMemberInfo = info;
        m_Facade = facade;
    }

    @Override
    protected void initialize() {

        JPanel inputPanel = new JPanel();

        MessageContentPanel messageContentPanel = new MessageContentPanel(MessageFormat.format(Resource.getString("AMG_MEMBER_REMOVE_DLG_INTRO_TITLE"),
                m_MirrorMemberInfo.getAsyncMirrorGroupInfo().getUserAssignedLabel()), MessageContentPanel.IconOption.WARNING);

        JLabel operationMessageLabel = new JLabel(Resource.getString("AMG_MEMBER_REMOVE_DLG_MESSAGE"));
        JLabel cautionLabel = new JLabel(Resource.getString("AMG_MEMBER_REMOVE_DLG_CAUTION_MESSAGE"));

        JPanel repoRetainmentChoicePanel = getRepoRetainmentChoicePanel();
        JPanel mirrorGroupInfoPanel = getMirrorPairInformationPanel();
        // Called for its side effects: it adds the buttons, sets the commit action and fills
        // m_ConfirmationPanel, which the layouts below reference.
        createConfirmationButtonPanel();

        GroupLayout layout = new GroupLayout(inputPanel);
        inputPanel.setLayout(layout);
        layout.setAutoCreateGaps(true);
        // Everything sits in one leading-aligned column; only the repository panel gets explicit
        // sizes, a minimum of zero and an unbounded maximum.
        layout.setHorizontalGroup(layout.createSequentialGroup()
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addComponent(mirrorGroupInfoPanel)
                .addComponent(operationMessageLabel)
                .addComponent(repoRetainmentChoicePanel, 0, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addComponent(cautionLabel)
                .addComponent(m_ConfirmationPanel)));

        // Unrelated-size gaps separate the info panel from the message label and the label from
        // the checkbox panel; the later rows rely on the automatic gaps.
        layout.setVerticalGroup(layout.createSequentialGroup()
                .addComponent(mirrorGroupInfoPanel, 0, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                .addComponent(operationMessageLabel)
                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                .addComponent(repoRetainmentChoicePanel, 0, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addComponent(cautionLabel)
                .addComponent(m_ConfirmationPanel));

        // The whole input column is added to the warning message panel rather than to the dialog
        // directly.
        messageContentPanel.addMessageComponent(inputPanel);

        JPanel dialogPanel = new JPanel();
        GroupLayout dialogLayout = new GroupLayout(dialogPanel);
        dialogPanel.setLayout(dialogLayout);
        // A fixed 12-pixel gap follows the message panel on the right.
        dialogLayout.setHorizontalGroup(dialogLayout.createSequentialGroup()
                .addComponent(messageContentPanel, 0, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addGap(12));

        // This group is parallel, so the 12-pixel gap adds no space below the panel; it only sets
        // a 12-pixel minimum height for the group.
        dialogLayout.setVerticalGroup(dialogLayout.createParallelGroup()
                .addComponent(messageContentPanel, 0, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addGap(12));

        setTitle(Resource.getString("AMG_MEMBER_REMOVE_DLG_TITLE"));
        // Focus starts on the confirmation panel rather than on the checkbox or a button.
        setInitialFocusTo(m_ConfirmationPanel);
        setContentPanel(new ContentPanel(dialogPanel));
    }

    private JPanel createConfirmationButtonPanel() {

        JButton confirmationButton = createButton(Resource.getString("MIRROR_PAIR_REMOVE_CONFIRMATION_BUTTON"),
                Resource.getChar("MIRROR_PAIR_REMOVE_CONFIRMATION_BUTTON_MNEMONIC"));
        // The OK command lets setDefaultButton(OK_LABEL) select this button as the default.
        confirmationButton.setActionCommand(DialogPanel.OK_LABEL);

        setDefaultButton(DialogPanel.OK_LABEL);
        addButton(confirmationButton);

        // A single removal task is created while the dialog is being built, and it reads the
        // member and checkbox state only when it runs.
        setCommitTaskAction(TaskFactory.createBackgroundBusyTask(new AsyncMirrorGroupMemberRemovalTask(), this));
        // The button starts disabled and is then passed to YesConfirmationPanel, which gates it.
        confirmationButton.setEnabled(false);

        m_ConfirmationPanel = new YesConfirmationPanel(confirmationButton);

        addCancelButton();
        return m_ConfirmationPanel;
    }

    private JPanel getMirrorPairInformationPanel() {
        JPanel infoPanel = new JPanel();
        JLabel primaryVolumeLabel = new JLabel();
        JLabel primaryVolumeRoleLabel = new JLabel();
        JLabel secondaryVolumeLabel = new JLabel();
        JLabel secondaryVolumeRoleLabel = new JLabel();

        String primaryVolume = m_MirrorMemberInfo.getPrimaryVolumeLabel();

        // The primary volume is shown as local when the local role is primary and as remote
        // otherwise, and the secondary gets the opposite. So a local primary role yields primary
        // local and secondary remote.
        String location = hasPrimaryRole(m_MirrorMemberInfo.getAsyncMirrorGroupInfo()) ?
                Resource.getString("MIRROR_ROLE_LOCAL") : Resource.getString("MIRROR_ROLE_REMOTE");
        // A null or empty primary label leaves both primary labels blank, though they still take
        // part in the layout.
        if (null != primaryVolume && !primaryVolume.isEmpty()) {
            primaryVolumeLabel.setText(MessageFormat.format(Resource.getString("AMG_MIRROR_REMOVE_INFO_GROUP_NAME"), primaryVolume, location));
            primaryVolumeRoleLabel.setText(Resource.getString("MIRROR_ROLE_PRIMARY"));
        }

        String secondaryVolume = m_MirrorMemberInfo.getSecondaryVolumeLabel();
        location = !hasPrimaryRole(m_MirrorMemberInfo.getAsyncMirrorGroupInfo()) ? Resource.getString("MIRROR_ROLE_LOCAL") : Resource.getString("MIRROR_ROLE_REMOTE");
        // The secondary row is also left blank for an incomplete member, even when a secondary
        // label is present.
        if ((null != secondaryVolume && !secondaryVolume.isEmpty()) && !m_MirrorMemberInfo.isIncomplete()) {
            secondaryVolumeLabel.setText(MessageFormat.format(Resource.getString("AMG_MIRROR_REMOVE_INFO_GROUP_NAME"), secondaryVolume, location));
            secondaryVolumeRoleLabel.setText(Resource.getString("MIRROR_ROLE_SECONDARY"));
        }

        // Layout
        GroupLayout layout = new GroupLayout(infoPanel);
        infoPanel.setLayout(layout);
        layout.setAutoCreateGaps(true);
        layout.setHorizontalGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addComponent(primaryVolumeLabel)
                .addComponent(primaryVolumeRoleLabel)
                .addComponent(secondaryVolumeLabel)
                .addComponent(secondaryVolumeRoleLabel)));
        // Rows stack top to bottom, with a related-size gap between the primary pair and the
        // secondary pair.
        layout.setVerticalGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(layout.createSequentialGroup()
                .addComponent(primaryVolumeLabel)
                .addComponent(primaryVolumeRoleLabel).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(secondaryVolumeLabel)
                .addComponent(secondaryVolumeRoleLabel)));

        return infoPanel;
    }

    private boolean hasPrimaryRole(AsyncMirrorGroupInfo mirrorGroupInfo) {
        // returns true if the mirror group has a primary role, false otherwise.
        return mirrorGroupInfo.getLocalRole().getValue() == AsyncMirrorGroupRole.ASYNC_MIRROR_GROUP_ROLE_PRIMARY;
    }

    private JPanel getRepoRetainmentChoicePanel() {

        JPanel inputPanel = new JPanel();

        JCheckBox repositoryDeleteOption = new JCheckBox();
        repositoryDeleteOption.setText(Resource.getString("DELETE_VOL_INPUT_LABEL"));
        repositoryDeleteOption.setMnemonic(Resource.getChar("MIRROR_PAIR_REMOVE_DELETE_REPOSITORY_MNEMONIC"));
        QuickHelpLabel repoRetainmentQuickHelp = new QuickHelpLabel(Resource.getString("DELETE_VOL_INPUT_QUICK_HELP"));

        // The checkbox and the flag both start cleared so they agree before any item event; from
        // then on the listener mirrors the checkbox.
        repositoryDeleteOption.setSelected(false);
        m_RepoDeleteEnabled = false;
        repositoryDeleteOption.addItemListener(new ItemListener() {
            @Override

            public void itemStateChanged(ItemEvent event) {
                // Any change other than SELECTED, that is a deselection, clears the flag.
                if (event.getStateChange() == ItemEvent.SELECTED) {
                    m_RepoDeleteEnabled = true;
                } else {
                    m_RepoDeleteEnabled = false;
                }

            }
        });

        GroupLayout layout = new GroupLayout(inputPanel);
        inputPanel.setLayout(layout);

        layout.setHorizontalGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(layout.createSequentialGroup()
                .addComponent(repositoryDeleteOption)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(repoRetainmentQuickHelp)));

        // The checkbox and the quick help start at the same top edge, with the help label pushed
        // down by 6 pixels.
        layout.setVerticalGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addComponent(repositoryDeleteOption)
                .addGroup(layout.createSequentialGroup().addGap(6)
                .addComponent(repoRetainmentQuickHelp)));
        return inputPanel;
    }

    private class AsyncMirrorGroupMemberRemovalTask extends AbstractTask<Void> {

        private ManagementOperationFailedException mi_Exception;

        @Override
        protected Void doTask(boolean canCancel,
                boolean stopOnFirstError) throws Exception {

            TRACE_COMPONENT.println(Level.INFO,
                    "Calling facade for"
                    + "removal of the async mirror group mirror pair");

            try {
                // Incomplete members are removed by their incomplete-member reference alone, so
                // the repository choice is ignored for them.
                if (m_MirrorMemberInfo.isIncomplete()) {
                    m_Facade.removeAsyncMirrorGroupIncompleteMember(m_MirrorMemberInfo.getAsyncMirrorGroupIncompleteMemberInfo().getMemberRef());
                } else {
                    // The checkbox value is inverted: ticking the delete option passes false, and
                    // leaving it clear passes true.
                    m_Facade.removeAsyncMirrorGroupMember(m_MirrorMemberInfo.getAsyncMirrorGroupCompleteMemberInfo(), !m_RepoDeleteEnabled);
                }

            } catch (ManagementOperationFailedException e) {
                // Either one-sided removal code is stored for done(); every other failure is
                // rethrown to the task framework.
                if ((e.getSymbolReturnCodeValue() == ReturnCode.RETCODE_ARVM_ONLY_SECONDARY_MEMBER_REMOVED) || (e.getSymbolReturnCodeValue() == ReturnCode.RETCODE_ARVM_ONLY_PRIMARY_MEMBER_REMOVED)) {
                    mi_Exception = e;
                } else {
                    throw e;
                }
            }
            return null;
        }

        @Override
        protected void done() {

            if (mi_Exception != null) {

                // Reports the stored partial result against the dialog's owner, with the
                // exception's own error string and the dialog title.
                GenericExceptionHandler.showDialog(AsyncMirrorGroupMemberRemoveDialog.this.getOwner(),
                        mi_Exception,
                        mi_Exception.getErrorString(),
                        Resource.getString("AMG_MEMBER_REMOVE_DLG_TITLE"));
            }
        }
    }
}
