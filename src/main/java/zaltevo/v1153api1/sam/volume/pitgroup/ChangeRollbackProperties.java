/*
 * A modal dialog that changes the rollback priority of a PiT's group, either a plain PiT group or
 * a consistency group. Each constructor records the PiT to edit (the consistency-group constructor
 * takes the first member PiT), adds Change, Cancel and Help buttons, builds the slider panel and
 * sets a background task as the commit action. The slider shows the stored priority reversed as 4
 * minus its value, and the task reverses it back before writing it through the facade. m_PitInfo
 * must be set before initializePanel runs, because the panel and the task both read it.
 */
package zaltevo.v1153api1.sam.volume.pitgroup;

import zaltevo.trace.Trace;
import zaltevo.v1153api1.sam.jal.ConsistencyGroupPITInfo;
import zaltevo.v1153api1.sam.jal.PITConsistencyGroupInfo;
import zaltevo.v1153api1.sam.jal.PITGroupInfo;
import zaltevo.v1153api1.sam.jal.PITInfo;
import zaltevo.v1153api1.sam.jal.StorageArrayFacade;
import zaltevo.v1153api1.sam.util.DateTimeUtils;
import zaltevo.v1153api1.sam.util.JSliderPanel;
import zaltevo.v1153api1.shared.task.AbstractTask;
import zaltevo.v1153api1.shared.task.TaskFactory;
import zaltevo.v1153api1.shared.wizard.ContentPanel;
import zaltevo.v1153api1.shared.wizard.DialogPanel;
import zaltevo.v1153api1.shared.wizard.ParentModalDialogV2;
import zaltevo.v1153api1.symbol.RollbackPriority;

import java.awt.Window;
import java.text.MessageFormat;
import java.util.logging.Level;

import javax.help.HelpBroker;
import javax.swing.GroupLayout;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.LayoutStyle;

/**
 * This class is used to change the rollback priority of a PiT or CG PiT
 */
@SuppressWarnings("serial")
public class ChangeRollbackProperties extends ParentModalDialogV2
{
    /**
     * PiT whose group settings are read and written; the consistency-group constructor leaves it
     * null when the group has no member PiTs.
     */
    private PITInfo m_PitInfo;
    private StorageArrayFacade m_Facade;
    private JButton m_ChangeButton = new JButton(Resource.getString("CHANGE_BUTTON"));
    /**
     * Created in initializePanel and read by getRollbackPriority when the task runs, so a panel
     * must be built before any commit.
     */
    private JSliderPanel m_SliderPanel;

    public ChangeRollbackProperties(Window parent, StorageArrayFacade facade, PITInfo info, HelpBroker helpBroker)
    {
        super(parent, DialogPanel.ButtonOption.NO_BUTTONS, null);
        m_PitInfo = info;
        m_Facade = facade;

        m_ChangeButton.setMnemonic(Resource.getChar("CHANGE_BUTTON_MNEMONIC"));
        // The Change button reuses the OK action command instead of having its own.
        m_ChangeButton.setActionCommand(DialogPanel.OK_LABEL);
        addButton(m_ChangeButton);
        addCancelButton();
        setHelpBroker(helpBroker);
        addHelpButton(helpBroker);

        // Must come after m_PitInfo is assigned, since initializePanel dereferences it, and before
        // setSize so the preferred size includes the content panel.
        initializePanel();

        setTitle(Resource.getString("CHANGE_ROLLBACK_PROPERTIES_TITLE"));
        getContentPanel().setHelpString("GUID-FA69203F-A10F-4F16-811B-91FEA095C631");
        setSize(getPreferredSize());
        // The task is wrapped by the task factory and registered as the commit action; the facade
        // is only called from inside this task.
        setCommitTaskAction(TaskFactory.createBackgroundBusyTask(new ChangeRollbackPropertiesTask(), this));
    }

    public ChangeRollbackProperties(Window parent, StorageArrayFacade facade, ConsistencyGroupPITInfo cgPitInfo,
            HelpBroker helpBroker)
    {
        super(parent, DialogPanel.ButtonOption.NO_BUTTONS, null);
        m_Facade = facade;

        // Note : the associated PiTs of a ConsistencyGroupPit are the member PiTs forming the consistency group
        if (cgPitInfo.getAssociatedPITInfos().length > 0)
        {
            // Only the first member PiT is used; its PITGroupInfo reports the consistency-group
            // flag that later routes the task to the consistency-group call.
            m_PitInfo = cgPitInfo.getAssociatedPITInfos()[0];

            m_ChangeButton.setMnemonic(Resource.getChar("CHANGE_BUTTON_MNEMONIC"));
            m_ChangeButton.setActionCommand(DialogPanel.OK_LABEL);
            addButton(m_ChangeButton);
            addCancelButton();
            setHelpBroker(helpBroker);
            addHelpButton(helpBroker);

            initializePanel();

            setTitle(Resource.getString("CHANGE_ROLLBACK_PROPERTIES_TITLE"));
            getContentPanel().setHelpString("GUID-FA69203F-A10F-4F16-811B-91FEA095C631");
            setSize(getPreferredSize());
            setCommitTaskAction(TaskFactory.createBackgroundBusyTask(new ChangeRollbackPropertiesTask(), this));
        }
        else
        {
            // With no members, no buttons, content panel, title or commit task are set and
            // m_PitInfo stays null; only a SEVERE trace line is written.
            Trace.getComponent(119).println(Level.SEVERE, "Rollback Priority cannot be"
                    + "changed as there are no member pits associated");
        }
    }

    /**
     * Initialize the panel.
     */
    private void initializePanel()
    {
        Object pitTimestampString = new Object();
        JLabel rollbackNote = new JLabel();
        JLabel rollbackNoteForCG = new JLabel();
        // the slider shows the priority reversed
        int defaultPriority = m_PitInfo.getPITGroupInfo().getRollbackPriority().getValue();

        // Worked example: a stored priority of 1 puts the slider at 3 (4 - 1), and
        // getRollbackPriority turns a slider value of 3 back into 1.
        ContentPanel mainPanel = new ContentPanel();

        // The timestamp is formatted once and used by both notes.
        pitTimestampString = DateTimeUtils.getDateTimeString(m_PitInfo.getPitTimestamp());
        // set text for the Pit
        rollbackNote.setText(MessageFormat.format(Resource.getString("CHANGE_PROPERTIES_PIT"), pitTimestampString));

        // Create the slider
        m_SliderPanel = new JSliderPanel(4 - defaultPriority, Resource.getString("SLIDER_PANEL_BORDER"), getBackground());

        // if it's for a CG, show the extra note
        if (m_PitInfo.getPITGroupInfo().getConsistencyGroup())
        {
            // For a consistency group this replaces the PiT wording set just above with the
            // consistency-group wording.
            rollbackNote.setText(MessageFormat.format(Resource.getString("CHANGE_PROPERTIES_CGPIT"),
                    pitTimestampString));
            rollbackNoteForCG.setText(MessageFormat.format(Resource.getString("ROLLBACK_NOTE_FOR_CG"),
                    pitTimestampString));
        }
        else
        { // hide the label if it's not a CG pit
            // GroupLayout treats invisible components as absent by default, so the hidden note
            // takes no space.
            rollbackNoteForCG.setVisible(false);
        }

        GroupLayout layout = new GroupLayout(mainPanel);
        mainPanel.setLayout(layout);
        // A parallel horizontal group places all three components in one column; the sequential
        // vertical group stacks them with unrelated-size gaps between.
        layout.setHorizontalGroup(layout.createParallelGroup().addComponent(rollbackNote).addComponent(rollbackNoteForCG)
                .addComponent(m_SliderPanel));
        layout.setVerticalGroup(layout.createSequentialGroup().addComponent(rollbackNote).addPreferredGap(
                LayoutStyle.ComponentPlacement.UNRELATED).addComponent(rollbackNoteForCG).addPreferredGap(
                LayoutStyle.ComponentPlacement.UNRELATED).addComponent(m_SliderPanel).addContainerGap());

        setContentPanel(mainPanel);
    }

    /**
     * Gets the slider value as a rollback priority that the user selected.
     *
     * @return RollbackPriority value The rollback priority.
     */
    private RollbackPriority getRollbackPriority()
    {
        // have to reverse it
        return new RollbackPriority(4 - m_SliderPanel.getValue());
    }

    /**
     * This inner class provides a background task to send the commands to the controller.
     */
    private class ChangeRollbackPropertiesTask extends AbstractTask<Void>
    {
        /**
         * Only the rollback priority changes: label, full policy, warning threshold and
         * auto-delete limit are read from the current group info and passed back unchanged.
         */
        @Override
        protected Void doTask(boolean canCancel, boolean stopOnFirstError) throws Exception
        {
            if (m_PitInfo.getPITGroupInfo().getConsistencyGroup())
            {
                // The consistency-group settings are reached through the member PiT's group info.
                PITConsistencyGroupInfo pitCGInfo = m_PitInfo.getPITGroupInfo().getConsistencyGroupInfo();
                m_Facade.setPITConsistencyGroupParams(pitCGInfo, pitCGInfo.getUserAssignedLabel(), pitCGInfo
                        .getRepFullPolicy(), pitCGInfo.getFullWarnThreshold(), pitCGInfo.getAutoDeleteLimit(),
                        getRollbackPriority());
            }
            else
            {
                // A plain PiT group is updated through setPITGroupParams instead.
                PITGroupInfo pitGroupInfo = m_PitInfo.getPITGroupInfo();
                m_Facade.setPITGroupParams(pitGroupInfo, pitGroupInfo.getUserAssignedLabel(), pitGroupInfo
                        .getRepFullPolicy(), pitGroupInfo.getFullWarnThreshold(), pitGroupInfo.getAutoDeleteLimit(),
                        getRollbackPriority());
            }
            // The task's result type is Void, so there is nothing to return.
            return null;
        }
    }
}
