/*
 * Dialog that lists the incomplete members of an asynchronous mirror group, lets the user choose
 * one, and opens CompleteAsyncMirrorGroupMemberWizard for it. The constructor only stores its
 * inputs; initialize builds the list, the buttons and the layout. Selecting a row stores it in
 * m_SelectedMember and enables the complete button. Committing runs CompletePairTask in the
 * background to fetch volume candidates, and its done step hands those candidates and the stored
 * member to the wizard.
 */
package zaltevo.v1153api1.sam.volume.mirror;

import zaltevo.trace.Trace;
import zaltevo.trace.TraceComponent;
import zaltevo.v1153api1.sam.jal.AsyncMirrorGroupIncompleteMemberInfo;
import zaltevo.v1153api1.sam.jal.AsyncMirrorGroupInfo;
import zaltevo.v1153api1.sam.jal.StorageArrayFacade;
import zaltevo.v1153api1.sam.jal.VolumeCandidateInfo;
import zaltevo.v1153api1.sam.util.DisplayCapacity;
import zaltevo.v1153api1.sam.volume.RepositoryUtils;
import zaltevo.v1153api1.shared.task.AbstractTask;
import zaltevo.v1153api1.shared.task.TaskFactory;
import zaltevo.v1153api1.shared.wizard.ContentPanel;
import zaltevo.v1153api1.shared.wizard.DialogPanel;
import zaltevo.v1153api1.shared.wizard.ParentModalDialogV2;
import zaltevo.v1153api1.symbol.UnicodeTranslator;

import java.awt.Component;
import java.awt.Window;
import java.text.MessageFormat;
import java.util.logging.Level;

import javax.help.HelpBroker;
import javax.swing.DefaultListCellRenderer;
import javax.swing.GroupLayout;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.LayoutStyle;
import javax.swing.ListSelectionModel;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

/**
 * Lets the user pick one of the incomplete mirror pairs of an asynchronous
 * mirror group and opens the mirror pair completion wizard for it.
 */
@SuppressWarnings("serial")
public class AsyncMirrorPairCompleteDialog extends ParentModalDialogV2
{
    private static final TraceComponent TRACE_COMPONENT = Trace.getComponent(122);

    private Window m_Parent;
    private StorageArrayFacade m_Facade;
    private AsyncMirrorGroupInfo m_AsyncMirrorGroupInfo;
    private HelpBroker m_HelpBroker;
    private JList m_MemberList;
    /**
     * Set by the list selection listener and read in CompletePairTask.done, so it holds the member
     * that was selected when the user committed.
     */
    private AsyncMirrorGroupIncompleteMemberInfo m_SelectedMember;

    public AsyncMirrorPairCompleteDialog(Window parent, StorageArrayFacade facade,
            AsyncMirrorGroupInfo mirrorGroupInfo, HelpBroker helpBroker)
    {
        // NO_BUTTONS, because initialize adds its own complete, cancel and help buttons.
        super(parent, DialogPanel.ButtonOption.NO_BUTTONS, null);
        m_Parent = parent;
        m_Facade = facade;
        m_AsyncMirrorGroupInfo = mirrorGroupInfo;
        m_HelpBroker = helpBroker;
    }

    @Override
    public void initialize()
    {
        setTitle(Resource.getString("ASYNC_MIRROR_PAIR_COMPLETE_DLG_TITLE"));

        JLabel messageText = new JLabel(MessageFormat.format(
                Resource.getString("ASYNC_MIRROR_PAIR_COMPLETE_DLG_MESSAGE"),
                m_AsyncMirrorGroupInfo.getUserAssignedLabel()));

        // Single selection means at most one member reaches the wizard; the renderer shows each
        // entry by its primary volume label and capacity.
        m_MemberList = new JList(m_AsyncMirrorGroupInfo.getAssociatedIncompleteMembers());
        m_MemberList.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        m_MemberList.setCellRenderer(new IncompleteMemberRenderer());
        messageText.setLabelFor(m_MemberList);
        JScrollPane scrollPane = new JScrollPane(m_MemberList);

        final JButton completeButton = createButton(Resource.getString("ASYNC_MIRROR_PAIR_COMPLETE_DLG_BUTTON"),
                Resource.getChar("ASYNC_MIRROR_PAIR_COMPLETE_DLG_BUTTON_MNEMONIC"));
        // The custom button gets the OK action command, the same label that setDefaultButton
        // names. It starts disabled because nothing is selected yet.
        completeButton.setActionCommand(DialogPanel.OK_LABEL);
        completeButton.setEnabled(false);
        addButton(completeButton);
        setDefaultButton(DialogPanel.OK_LABEL);
        addCancelButton();
        addHelpButton(m_HelpBroker);

        m_MemberList.addListSelectionListener(new ListSelectionListener()
        {
            public void valueChanged(ListSelectionEvent event)
            {
                // getSelectedValue returns null when the selection is cleared, which disables the
                // button again.
                m_SelectedMember = (AsyncMirrorGroupIncompleteMemberInfo) m_MemberList.getSelectedValue();
                completeButton.setEnabled(m_SelectedMember != null);
            }
        });

        // The commit action is CompletePairTask, wrapped as a background busy task owned by this
        // dialog.
        setCommitTaskAction(TaskFactory.createBackgroundBusyTask(new CompletePairTask(), this));

        JPanel inputPanel = new JPanel();
        GroupLayout layout = new GroupLayout(inputPanel);
        inputPanel.setLayout(layout);
        layout.setHorizontalGroup(
                layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addComponent(messageText)
                .addComponent(scrollPane));
        layout.setVerticalGroup(
                layout.createSequentialGroup()
                .addComponent(messageText)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(scrollPane));

        setContentPanel(new ContentPanel(inputPanel));
    }

    /**
     * Fetches the volume candidates for the repository, then opens the
     * completion wizard for the selected incomplete member.
     */
    private class CompletePairTask extends AbstractTask<VolumeCandidateInfo[]>
    {
        @Override
        protected VolumeCandidateInfo[] doTask(boolean canCancel, boolean stopOnFirstError) throws Exception
        {
            TRACE_COMPONENT.println(Level.INFO, "Fetching the volume candidates to complete the mirror pair.");
            return RepositoryUtils.getAllVolumeCandidates(m_Facade);
        }

        @Override
        protected void done()
        {
            // When doTask failed, no wizard is opened.
            if (hasErrorOccurred())
            {
                return;
            }
            VolumeCandidateInfo[] candidates = null;
            try
            {
                // If get throws, a warning is logged and the wizard is still opened, with
                // candidates left null.
                candidates = get();
            }
            catch (Exception ex)
            {
                TRACE_COMPONENT.println(Level.WARNING, "Error in fetching the volume candidates for building the repository.");
            }
            new CompleteAsyncMirrorGroupMemberWizard(m_Parent, m_SelectedMember, m_Facade, candidates, m_HelpBroker)
                    .setVisible(true);
        }
    }

    /**
     * Shows an incomplete member by the label and capacity of its primary volume.
     */
    private static class IncompleteMemberRenderer extends DefaultListCellRenderer
    {
        @Override
        public Component getListCellRendererComponent(JList list, Object value, int index, boolean isSelected,
                boolean cellHasFocus)
        {
            AsyncMirrorGroupIncompleteMemberInfo member = (AsyncMirrorGroupIncompleteMemberInfo) value;
            String text = MessageFormat.format(Resource.getString("ASYNC_MIRROR_PAIR_COMPLETE_DLG_MEMBER_FORMAT"),
                    UnicodeTranslator.getString(member.getPrimaryVolUserLabel().getValue()),
                    DisplayCapacity.format(member.getPrimaryVolCapacity(), true).toString());
            // The formatted text is passed instead of the member object, so the default renderer
            // still draws the selection and focus look.
            return super.getListCellRendererComponent(list, text, index, isSelected, cellHasFocus);
        }
    }
}
