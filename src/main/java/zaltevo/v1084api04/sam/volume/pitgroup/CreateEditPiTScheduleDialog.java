/*
 * A modal dialog that lets the user switch a snapshot schedule on or off for one schedulable
 * object, edit its timing and apply the result to the storage array. The constructor stores the
 * parent, facade, object and help broker, then builds the inner content panel, which reads those
 * fields. The content panel loads the checkbox and a GenericSchedulePanel from the object's
 * existing ScheduleInstanceInfo. OK goes to actionPerformed, which checks the panel and may ask
 * the user to confirm a warning before running CreateModifyPiTScheduleTask in the background. That
 * task creates a new schedule or updates the existing one, and closes the dialog only when no
 * error occurred.
 */
package zaltevo.v1084api04.sam.volume.pitgroup;

import zaltevo.v1084api04.sam.jal.ScheduleInstanceInfo;
import zaltevo.v1084api04.sam.jal.StorageArrayFacade;
import zaltevo.v1084api04.sam.util.SamUtilities;
import zaltevo.v1084api04.sam.volume.SchedulableObject;
import zaltevo.v1084api04.shared.GenericSchedulePanel;
import zaltevo.v1084api04.shared.GroupBox;
import zaltevo.v1084api04.shared.task.AbstractTask;
import zaltevo.v1084api04.shared.task.TaskFactory;
import zaltevo.v1084api04.shared.wizard.ContentPanel;
import zaltevo.v1084api04.shared.wizard.DialogPanel;
import zaltevo.v1084api04.shared.wizard.DialogPanelEvent;
import zaltevo.v1084api04.shared.wizard.DialogPanelListener;
import zaltevo.v1084api04.shared.wizard.MessagePanel;
import zaltevo.v1084api04.shared.wizard.ParentModalDialogV2;
import zaltevo.v1084api04.symbol.OptionalParameter;
import zaltevo.v1084api04.symbol.OptionalTargetObject;
import zaltevo.v1084api04.symbol.Schedule;
import zaltevo.v1084api04.symbol.ScheduleAction;
import zaltevo.v1084api04.symbol.ScheduleCreationDescriptor;
import zaltevo.v1084api04.symbol.ScheduleUpdateDescriptor;

import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.text.MessageFormat;

import javax.help.HelpBroker;
import javax.swing.GroupLayout;
import javax.swing.JButton;
import javax.swing.JCheckBox;

/**
 * Creates a dialog for creating or editing a snapshot schedule.
 *
 */
public class CreateEditPiTScheduleDialog  extends ParentModalDialogV2
                                                implements ActionListener{
    /**
     * Owner window handed to the background busy task when the schedule is applied.
     */
    private Window                      m_Parent;
    private HelpBroker                  m_HelpBroker;
    private SchedulableObject           m_ScheduleObject;
    private StorageArrayFacade          m_Facade;

    /**
     * Stays null until initializeComponents builds it.
     */
    private GenericSchedulePanel        m_SchedulePanel = null;
    /**
     * Its state decides whether a new schedule is created at all, and it supplies the enabled flag
     * when an existing schedule is updated.
     */
    private JCheckBox                   m_EnablePiTSchedule = new JCheckBox();
    private JButton                     m_OkayButton;


    /**
     * Constructs a dialog for creating or editing a snapshot schedule.
     *
     * @param parent The parent window.
     * @param facade The storage array.
     * @param schedObject The object being scheduled.
     * @param helpbroker The online help system.
     */
    public CreateEditPiTScheduleDialog(Window parent,
                                        StorageArrayFacade facade,
                                        SchedulableObject schedObject,
                                        HelpBroker helpbroker) {
        // No stock buttons are requested because the content panel adds its own OK, Cancel and
        // Help buttons.
        super(parent, DialogPanel.ButtonOption.NO_BUTTONS, null);

        // These fields must be set before the content panel is constructed on the next lines,
        // because its constructor reads the schedule object, facade and help broker.
        m_Parent = parent;
        m_ScheduleObject = schedObject;
        m_HelpBroker = helpbroker;
        m_Facade = facade;
        this.setContentPanel(new EditPiTScheduleDialogContentPanel());
        getContentPanel().setHelpString("edit_PIT_schedule");

        // Shown only at the end, once the content panel is fully built.
        setVisible(true);
    }


    private class EditPiTScheduleDialogContentPanel extends ContentPanel {

        public EditPiTScheduleDialogContentPanel(){
            this.initializeComponents();
            // After the schedule is loaded into the panel, the panel's enabled state is set again
            // so that it still matches the checkbox.
            if(m_ScheduleObject.getScheduleInstanceInfo() != null) {
                m_SchedulePanel.updatePanelWithSchedule(m_ScheduleObject.getScheduleInstanceInfo().getSchedule());
                m_SchedulePanel.setEnabled(m_EnablePiTSchedule.isSelected());
            }
        }

        private void initializeComponents(){
            setTitle(Resource.getString("EDIT_PIT_SCHEDULE"));

            // Every listener that addOKButton attached is removed, so OK reaches only this
            // dialog's actionPerformed, which validates the input before anything is applied.
            m_OkayButton = addOKButton();
            for(ActionListener l : m_OkayButton.getActionListeners())
                m_OkayButton.removeActionListener(l);
            m_OkayButton.addActionListener(CreateEditPiTScheduleDialog.this);

            addCancelButton();
            m_SchedulePanel = new GenericSchedulePanel(m_Facade, CreateEditPiTScheduleDialog.this);
            m_EnablePiTSchedule.setText(MessageFormat.format(Resource.getString("ENABLE_PIT_SCHEDULE_FOR"),
                                        new Object[] {m_ScheduleObject.toString()}));
            m_EnablePiTSchedule.setMnemonic(Resource.getChar("EXITING_PITGRROUP_MNEMONIC"));
            // Unchecking the box greys out the schedule panel straight away, and checking it
            // enables the panel again.
            m_EnablePiTSchedule.addActionListener(new ActionListener() {
                public void actionPerformed(ActionEvent e) {
                    m_SchedulePanel.setEnabled(m_EnablePiTSchedule.isSelected());
                }
            });
            ScheduleInstanceInfo scheduleInfo = m_ScheduleObject.getScheduleInstanceInfo();
            if(scheduleInfo != null) {
                // status values 1 and 3 count as an enabled schedule
                m_EnablePiTSchedule.setSelected((scheduleInfo.getScheduleStatus().getValue()==1) ||
                        (scheduleInfo.getScheduleStatus().getValue()==3)? true : false);
                m_SchedulePanel.setEnabled((scheduleInfo.getScheduleStatus().getValue()==1) ||
                        (scheduleInfo.getScheduleStatus().getValue()==3)? true : false);
            }
            else {
                // With no existing schedule, both start off, so pressing OK without checking the
                // box creates nothing.
                m_EnablePiTSchedule.setSelected(false);
                m_SchedulePanel.setEnabled(false);
            }
            // The checkbox sits above the schedule settings group box, and both are left-aligned.
            GroupLayout layout = new GroupLayout(this);
            setLayout(layout);
            GroupBox dataGroupBox = new GroupBox(Resource.getString("PITGROUP_NEW_SCHEDULE_SETTINGS_TITLE"),
                                                 m_SchedulePanel.getSchedulePanel());
            layout.setHorizontalGroup(
                layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                        .addComponent(m_EnablePiTSchedule)
                        .addComponent(dataGroupBox)
            );

            layout.setVerticalGroup(
                layout.createSequentialGroup()
                        .addContainerGap()
                        .addComponent(m_EnablePiTSchedule)
                .addContainerGap()
                .addComponent(dataGroupBox)
            );

            addHelpButton(m_HelpBroker);
        }
    }

    /**
     * A (non-gui) task for creating or modifying a schedule.
     */
    private class CreateModifyPiTScheduleTask extends AbstractTask<Void>{
        /**
         * Creates a new schedule or modifies the existing one.
         */
        @Override
        protected Void doTask(boolean firstRun, boolean canCancel) throws Exception{
            // The schedule info is read again when the task runs, not taken from when the dialog
            // opened.
            ScheduleInstanceInfo scheduleInfo = m_ScheduleObject.getScheduleInstanceInfo();

            // If there is no existing schedule and the box is unchecked, nothing is sent to the
            // array, and done still closes the dialog.
            if (scheduleInfo == null){
                if ( m_EnablePiTSchedule.isSelected()) {
                    // Not null here, because actionPerformed blocks the task when the box is
                    // checked and the panel returns no creation descriptor.
                    Schedule schedule = m_SchedulePanel.getScheduleCreationDescriptor().getSchedule();
                    ScheduleCreationDescriptor scheduleDesc = new ScheduleCreationDescriptor();
                    OptionalParameter optionalParameter = new OptionalParameter();
                    OptionalTargetObject targetObject = new OptionalTargetObject();
                    optionalParameter.setValue(1);
                    targetObject.setOption(optionalParameter);
                    targetObject.setObject(m_ScheduleObject.getSYMbolRef());

                    scheduleDesc.setSchedule(schedule);
                    scheduleDesc.setTargetObject(targetObject);
                    scheduleDesc.setEnabled(true);

                    //set scheduled action (pitgroup or CG snapshot)
                    ScheduleAction sa = new ScheduleAction();
                    // A consistency group gets action value 3 and a PiT group gets 2; no value is
                    // set for any other object type.
                    if(m_ScheduleObject.getObjectType() == SchedulableObject.ScheduleObjectType.CONSISTENCYGROUP)
                        sa.setValue(3);
                    else if(m_ScheduleObject.getObjectType() == SchedulableObject.ScheduleObjectType.PITGROUP)
                        sa.setValue(2);
                    scheduleDesc.setAction(sa);

                    // The facade takes an array, so the single descriptor is wrapped in a
                    // one-element array.
                    ScheduleCreationDescriptor[] scheduleDescHolder = new ScheduleCreationDescriptor[1];
                    scheduleDescHolder[0] = scheduleDesc;
                    m_Facade.createScheduleList(scheduleDescHolder);
                    // Only the create path refreshes the facade; the update path below does not.
                    m_Facade.refresh();
                }
            }
            else {
                // When the box is unchecked, the stored timing is kept and sent back with enabled
                // set to false, so the schedule is disabled rather than removed.
                Schedule sched;
                if( m_EnablePiTSchedule.isSelected()) {
                sched = m_SchedulePanel.getScheduleCreationDescriptor().getSchedule();
                } else {
                    sched = scheduleInfo.getSchedule();
                }
                ScheduleUpdateDescriptor updateDescriptor = new ScheduleUpdateDescriptor();
                updateDescriptor.setSchedule(sched);
                updateDescriptor.setEnabled(m_EnablePiTSchedule.isSelected());
                // The schedule reference tells the array which existing schedule to change.
                updateDescriptor.setSchedRef(m_ScheduleObject.getScheduleInstanceInfo().getSchedRef());

                ScheduleUpdateDescriptor[] updateDescriptorHolder = new ScheduleUpdateDescriptor[1];
                updateDescriptorHolder[0] = updateDescriptor;
                m_Facade.modifySnapshotScheduleList(updateDescriptorHolder);
            }
            return null;
        }

        @Override
        protected void done() {
            // After an error the dialog stays open, so the user can adjust the settings and press
            // OK again.
            if ( !hasErrorOccurred()) {
                close();
            }
        }
    }

    /**
     * Performs the action when OK button is selected.
     *
     * @param e The action event.
     */
    public void actionPerformed(ActionEvent e) {
        if (e.getSource() == m_OkayButton){
            // A null creation descriptor means the panel's settings failed validation. This blocks
            // the task only while the box is checked, because an unchecked box ignores the panel's
            // contents.
            if((m_SchedulePanel.getScheduleCreationDescriptor() == null) && m_EnablePiTSchedule.isSelected()){
                MessagePanel msg = new MessagePanel(Resource.getString("SCHEDULE_VALIDATION_ERROR_TITLE"),
                                                    SamUtilities.getScheduleErrorString(m_SchedulePanel.getErrorCode()),
                                                    4,
                                                    DialogPanel.ButtonOption.OK);
                msg.setDefaultButton(zaltevo.v1084api04.shared.wizard.DialogPanel.OK_LABEL);

                // Only the message is shown; no task runs, and the dialog stays open for
                // correction.
                msg.showDialog(this, true);
            }
            else if(m_SchedulePanel.getWarningCode() != 0 && m_EnablePiTSchedule.isSelected()) {
                MessagePanel msg = new MessagePanel(Resource.getString("SCHEDULE_VALIDATION_WARNING_TITLE"),
                                                    SamUtilities.getScheduleWarningString(m_SchedulePanel.getWarningCode()),
                                                    2,
                                                    DialogPanel.ButtonOption.YES_NO);
                // No is the default, so simply dismissing the warning leaves the schedule
                // unchanged.
                msg.setDefaultButton(zaltevo.v1084api04.shared.wizard.DialogPanel.NO_LABEL);
                msg.addDialogPanelListener(new DialogPanelListener() {
                    public void panelClosed(DialogPanelEvent e) {
                        MessagePanel msg = (MessagePanel)e.getSource();
                        // Only a Yes answer starts the task; any other response leaves the dialog
                        // open with nothing applied.
                        if (msg.getResponse().equals(zaltevo.v1084api04.shared.wizard.DialogPanel.YES_LABEL))
                        {
                            AbstractTask<Void> createTask = new CreateModifyPiTScheduleTask();
                            TaskFactory.createBackgroundBusyTask(createTask, m_Parent).run();
                        }
                    }
                });
                msg.showDialog(this, true);

            }
            else{
                // No error, or no warning that needs confirming, so the schedule is applied
                // directly.
                AbstractTask<Void> createTask = new CreateModifyPiTScheduleTask();
                TaskFactory.createBackgroundBusyTask(createTask, m_Parent).run();
            }
        }
    }
}
