/*
 * A modal dialog for turning a point-in-time schedule on or off for a schedulable object and for
 * editing its timing. The content panel builds a checkbox and a GenericSchedulePanel, seeds both
 * from the object's existing schedule info, and routes the OK button to the outer dialog's
 * actionPerformed. OK checks the schedule panel and may show an error or a yes/no warning, then
 * runs CreateModifyPiTScheduleTask in the background. That task creates a new schedule or updates
 * the existing one through the facade, then closes the dialog if no error occurred. The checkbox,
 * schedule panel and OK button fields are shared by all three parts and are filled while the
 * content panel is constructed.
 */
package zaltevo.v1153api1.sam.volume.pitgroup;

import zaltevo.v1153api1.sam.jal.ScheduleInstanceInfo;
import zaltevo.v1153api1.sam.jal.StorageArrayFacade;
import zaltevo.v1153api1.sam.util.SamUtilities;
import zaltevo.v1153api1.sam.volume.SchedulableObject;
import zaltevo.v1153api1.shared.GenericSchedulePanel;
import zaltevo.v1153api1.shared.GroupBox;
import zaltevo.v1153api1.shared.task.AbstractTask;
import zaltevo.v1153api1.shared.task.TaskFactory;
import zaltevo.v1153api1.shared.wizard.ContentPanel;
import zaltevo.v1153api1.shared.wizard.DialogPanel;
import zaltevo.v1153api1.shared.wizard.DialogPanelEvent;
import zaltevo.v1153api1.shared.wizard.DialogPanelListener;
import zaltevo.v1153api1.shared.wizard.MessagePanel;
import zaltevo.v1153api1.shared.wizard.ParentModalDialogV2;
import zaltevo.v1153api1.symbol.OptionalParameter;
import zaltevo.v1153api1.symbol.OptionalTargetObject;
import zaltevo.v1153api1.symbol.Schedule;
import zaltevo.v1153api1.symbol.ScheduleAction;
import zaltevo.v1153api1.symbol.ScheduleCreationDescriptor;
import zaltevo.v1153api1.symbol.ScheduleStatus;
import zaltevo.v1153api1.symbol.ScheduleUpdateDescriptor;

import java.awt.Dimension;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.text.MessageFormat;

import javax.help.HelpBroker;
import javax.swing.GroupLayout;
import javax.swing.JButton;
import javax.swing.JCheckBox;

public class CreateEditPiTScheduleDialog extends ParentModalDialogV2 implements ActionListener {
    private static final int DIALOG_WIDTH = 600;
    private static final int DIALOG_HEIGHT = 680;

    /**
     * Owner window for the background busy task started from actionPerformed.
     */
    private Window m_Parent;
    private HelpBroker m_HelpBroker;
    private SchedulableObject m_ScheduleObject;

    /**
     * Stays null until the content panel's initializeComponents runs, so nothing may use it before
     * setContentPanel in the constructor.
     */
    private GenericSchedulePanel m_SchedulePanel = null;
    private StorageArrayFacade m_Facade;
    /**
     * Its selection decides whether the schedule panel is editable, whether OK validates the
     * panel, and the enabled flag sent to the facade.
     */
    private JCheckBox m_EnablePiTSchedule = new JCheckBox();
    /**
     * Assigned by the content panel when it adds its OK button; actionPerformed compares event
     * sources against it.
     */
    private JButton m_OkayButton;

    // ==========================================================
    // Constructor
    // ==========================================================
    public CreateEditPiTScheduleDialog(Window parent, StorageArrayFacade facade, SchedulableObject scheduleObject,
            HelpBroker helpBroker) {

        // NO_BUTTONS because the content panel adds its own OK, Cancel and Help buttons.
        super(parent, DialogPanel.ButtonOption.NO_BUTTONS, null);
        m_Parent = parent;

        m_ScheduleObject = scheduleObject;
        m_HelpBroker = helpBroker;

        m_Facade = facade;

        // Building the content panel creates m_SchedulePanel and m_OkayButton, so this must run
        // before the dialog is shown.
        setContentPanel(new EditPiTScheduleDialogContentPanel());
        getContentPanel().setHelpString(
                "GUID-D13ABDA6-5DA8-4462-8011-CFF3ABDEE9A8");

        setMinimumSize(new Dimension(DIALOG_WIDTH, DIALOG_HEIGHT));

        // Shown as the last step of construction, once the content, help string and minimum size
        // are set.
        setVisible(true);
    } // constructor

    /**
     * Chooses between creating and updating by whether the object already has schedule info when
     * the task runs.
     */
    private class CreateModifyPiTScheduleTask extends AbstractTask<Void> {

        @Override
        protected Void doTask(boolean canCancel, boolean stopOnFirstError)
                throws Exception {

            ScheduleInstanceInfo scheduleInfo = m_ScheduleObject
                    .getScheduleInstanceInfo();
            Schedule schedule = null;

            // With no existing schedule, nothing is sent unless the checkbox is checked; an
            // unchecked save just returns null.
            if (scheduleInfo == null) {

                if (m_EnablePiTSchedule.isSelected()) {
                    // actionPerformed only starts this task with the box checked when the panel
                    // gave a non-null descriptor.
                    schedule = m_SchedulePanel.getScheduleCreationDescriptor()
                            .getSchedule();

                    ScheduleCreationDescriptor scheduleCreationDescriptor = new ScheduleCreationDescriptor();

                    OptionalParameter parameter = new OptionalParameter();
                    OptionalTargetObject targetObject = new OptionalTargetObject();

                    // Marks the target object as present so the new schedule is bound to this
                    // object's reference.
                    parameter.setValue(OptionalParameter.PARAMETER_PRESENT);
                    targetObject.setOption(parameter);

                    targetObject.setObject(m_ScheduleObject.getSYMbolRef());

                    scheduleCreationDescriptor.setSchedule(schedule);
                    scheduleCreationDescriptor.setTargetObject(targetObject);
                    scheduleCreationDescriptor.setEnabled(true);
                    ScheduleAction action = new ScheduleAction();

                    // The action follows the object type: a consistency group gets
                    // SCHED_ACTION_NEWCGPIT, a PiT group gets SCHED_ACTION_NEWPIT, and any other
                    // type leaves the action value as constructed.
                    if (m_ScheduleObject.getObjectType()==SchedulableObject.ScheduleObjectType.CONSISTENCYGROUP)
                    {
                        action.setValue(ScheduleAction.SCHED_ACTION_NEWCGPIT); //CGPiT
                    }
                    else if (m_ScheduleObject.getObjectType()==SchedulableObject.ScheduleObjectType.PITGROUP)
                    {
                        action.setValue(ScheduleAction.SCHED_ACTION_NEWPIT); //PGPiT
                    }                   

                    scheduleCreationDescriptor.setAction(action);

                    // The facade takes an array, so the single descriptor is wrapped in a
                    // one-element array.
                    ScheduleCreationDescriptor[] createScheduleDescriptorArray = new ScheduleCreationDescriptor[1];
                    createScheduleDescriptorArray[0] = scheduleCreationDescriptor;

                    m_Facade.createScheduleList(createScheduleDescriptorArray);
                    // The facade is refreshed after the creation call.
                    m_Facade.refresh();
                }
            } else {
                // When unchecked, the stored schedule is resent as is, so only the enabled flag
                // changes and the timing is kept while the schedule is turned off.
                if (m_EnablePiTSchedule.isSelected())
                    schedule = m_SchedulePanel.getScheduleCreationDescriptor()
                            .getSchedule();
                else
                    schedule = scheduleInfo.getSchedule();

                ScheduleUpdateDescriptor scheduleUpdateDescriptor = new ScheduleUpdateDescriptor();
                scheduleUpdateDescriptor.setSchedule(schedule);
                scheduleUpdateDescriptor.setEnabled(m_EnablePiTSchedule
                        .isSelected());
                // The existing schedule reference tells the facade which schedule this update
                // replaces.
                scheduleUpdateDescriptor
                        .setSchedRef(((m_ScheduleObject.getScheduleInstanceInfo()
                                .getSchedRef())));
                ScheduleUpdateDescriptor[] scheduleUpdateDescriptors = new ScheduleUpdateDescriptor[1];
                scheduleUpdateDescriptors[0] = scheduleUpdateDescriptor;
                m_Facade.modifySnapshotScheduleList(scheduleUpdateDescriptors);
            }
            return null;
        }
         @Override
         protected void done() {
             // close runs only after success; on error the dialog stays open with the user's
             // inputs.
             if (!hasErrorOccurred()) {
                 close();
             }
         }
    }

    /**
     * Builds the dialog body and fills the outer dialog's shared fields.
     */
    private class EditPiTScheduleDialogContentPanel extends ContentPanel {

        public EditPiTScheduleDialogContentPanel() {
            initializeComponents();

            // Loads the saved schedule into the panel, then sets the panel's enabled state from
            // the checkbox again after that load.
            if (m_ScheduleObject.getScheduleInstanceInfo() != null) {
                m_SchedulePanel.updatePanelWithSchedule(m_ScheduleObject
                        .getScheduleInstanceInfo().getSchedule());
                m_SchedulePanel.setEnabled(m_EnablePiTSchedule.isSelected());
            }
        } // constructor

        private void initializeComponents() {
            setTitle(Resource.getString("EDIT_PIT_SCHEDULE"));

            m_OkayButton = addOKButton();
            // Removes the listeners addOKButton attached, so a click reaches only the outer
            // actionPerformed, which validates before saving.
            for (ActionListener al : m_OkayButton.getActionListeners()) {
                m_OkayButton.removeActionListener(al);
            }
            m_OkayButton.addActionListener(CreateEditPiTScheduleDialog.this);

            addCancelButton();

            // The panel is built with the PITGROUP type whatever the object's type is.
            m_SchedulePanel = new GenericSchedulePanel(m_Facade,
                    CreateEditPiTScheduleDialog.this, SchedulableObject.ScheduleObjectType.PITGROUP);

            m_EnablePiTSchedule.setText(MessageFormat.format(
                    Resource.getString("ENABLE_PIT_SCHEDULE_FOR"),
                    m_ScheduleObject.toString()));
            m_EnablePiTSchedule.setMnemonic(Resource
                    .getChar("EXITING_PITGRROUP_MNEMONIC"));
            // Ticking or clearing the box switches the schedule fields on or off at once.
            m_EnablePiTSchedule.addActionListener(new ActionListener() {
                @Override
                public void actionPerformed(ActionEvent e) {
                    m_SchedulePanel.setEnabled(m_EnablePiTSchedule
                            .isSelected());
                }
            });

            ScheduleInstanceInfo schedule = m_ScheduleObject
                    .getScheduleInstanceInfo();
            if (schedule != null) {
                // Checked only when the status is ACTIVE or COMPLETED; any other status loads
                // unchecked with the panel disabled.
                m_EnablePiTSchedule.setSelected((schedule.getScheduleStatus()
                        .getValue() == ScheduleStatus.SCHEDULE_STATUS_ACTIVE || schedule.getScheduleStatus()
                        .getValue() == ScheduleStatus.SCHEDULE_STATUS_COMPLETED));
                m_SchedulePanel
                        .setEnabled((schedule.getScheduleStatus().getValue() == ScheduleStatus.SCHEDULE_STATUS_ACTIVE || schedule
                                .getScheduleStatus().getValue() == ScheduleStatus.SCHEDULE_STATUS_COMPLETED));
            } else {
                // No existing schedule: start unchecked with the schedule fields disabled.
                m_EnablePiTSchedule.setSelected(false);
                m_SchedulePanel.setEnabled(false);
            }

            // The checkbox sits above the settings group box, both left-aligned, with container
            // gaps above each.
            GroupLayout layout = new GroupLayout(this);
            this.setLayout(layout);
            GroupBox newPGGroupBox = new GroupBox(
                    Resource.getString("PITGROUP_NEW_SCHEDULE_SETTINGS_TITLE"),
                    m_SchedulePanel.getSchedulePanel());
            layout.setHorizontalGroup(layout
                    .createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(m_EnablePiTSchedule).addComponent(
                            newPGGroupBox));
            layout.setVerticalGroup(layout
                    .createSequentialGroup()
                    .addContainerGap()
                    .addComponent(m_EnablePiTSchedule)
                    .addContainerGap()
                    .addComponent(newPGGroupBox));
            addHelpButton(m_HelpBroker);

        } // initialize Components
    } // content panel

    @Override
    public void actionPerformed(ActionEvent event) {
        // Only the OK button is handled here; Cancel and Help work through the base dialog.
        if (event.getSource() == m_OkayButton) {
            // A null descriptor while checked means the panel's input is invalid or blank; the
            // error text comes from the panel's error code, no task runs, and the dialog stays
            // open.
            if (m_SchedulePanel.getScheduleCreationDescriptor() == null
                    && m_EnablePiTSchedule.isSelected()) {
                // This case handles invalid/blank schedule to be saved
                MessagePanel errorMessagePanel = null;
                errorMessagePanel = new MessagePanel(Resource
                        .getString("SCHEDULE_VALIDATION_ERROR_TITLE"),
                        SamUtilities.getScheduleErrorString(m_SchedulePanel
                                .getErrorCode()), 4,
                        DialogPanel.ButtonOption.OK);
                errorMessagePanel.setDefaultButton(DialogPanel.OK_LABEL);
                errorMessagePanel.showDialog(this, true);
            } else if (m_SchedulePanel.getWarningCode() != 0
                    && m_EnablePiTSchedule.isSelected()) {
                MessagePanel messagePanel = new MessagePanel(Resource
                        .getString("SCHEDULE_VALIDATION_WARNING_TITLE"),
                        SamUtilities.getScheduleWarningString(m_SchedulePanel
                                .getWarningCode()), 2,
                        DialogPanel.ButtonOption.YES_NO);
                messagePanel.setDefaultButton(DialogPanel.NO_LABEL);
                messagePanel.addDialogPanelListener(new DialogPanelListener() {
                    @Override
                    public void panelClosed(DialogPanelEvent event) {
                        if (((MessagePanel) event.getSource()).getResponse()
                                .equals(DialogPanel.YES_LABEL)) {
                            // The task starts from the warning's close handler, so nothing is
                            // saved until the user has answered.
                            CreateModifyPiTScheduleTask task = new CreateModifyPiTScheduleTask();
                            TaskFactory.createBackgroundBusyTask(task,
                                    m_Parent).run();
                        }
                    }
                });
                messagePanel.showDialog(this, true);
            } else {
                // this case handles save if enable pit schedule not checked or
                // enabled but valid schedule is present
                CreateModifyPiTScheduleTask task = new CreateModifyPiTScheduleTask();
                TaskFactory.createBackgroundBusyTask(task, m_Parent).run();
            }
        }
    }
}
