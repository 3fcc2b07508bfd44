/*
 * A modal OK/Cancel dialog that shows the time on each storage controller next to the management
 * station's clock and offers a button that sets the controller clocks. The controller time either
 * comes from the constructor or is fetched by a BackgroundTaskAdapter. addContent builds the
 * labels, GroupLayout and commit action only once that time is available. The commit action wraps
 * SetClocksTask in a background busy task, and its doTask asks the facade to set the controller
 * time and marks the dialog to close on success. A failed fetch closes the dialog.
 */
package zaltevo.v1086api28.sam.configuration.controller;

import zaltevo.v1086api28.sam.jal.ControllerInfo;
import zaltevo.v1086api28.sam.jal.StorageArrayFacade;
import zaltevo.v1086api28.sam.util.BackgroundTaskAdapter;
import zaltevo.v1086api28.sam.util.SamUtilities;
import zaltevo.v1086api28.shared.task.AbstractTask;
import zaltevo.v1086api28.shared.task.TaskAction;
import zaltevo.v1086api28.shared.task.TaskFactory;
import zaltevo.v1086api28.shared.wizard.ContentPanel;
import zaltevo.v1086api28.shared.wizard.DialogPanel;
import zaltevo.v1086api28.shared.wizard.ParentModalDialogV2;
import zaltevo.v1086api28.symbol.ControllerTime;

import java.awt.Window;
import java.text.DateFormat;
import java.text.MessageFormat;
import java.util.Date;

import javax.swing.Action;
import javax.swing.GroupLayout;
import javax.swing.JLabel;

public class SynchronizeClocksDialogPanel extends ParentModalDialogV2 {

    //
    // constants
    //
    private static final long MS_IN_A_SECOND = 1000L;

    //
    // Private member variables
    //
    private StorageArrayFacade m_Facade;
    /**
     * Either passed to the constructor or written by the background fetch, and read by addContent
     * after it is set.
     */
    private ControllerTime m_ControllerTime;
    /**
     * The window handed to BackgroundTaskAdapter when the time must be fetched.
     */
    private Window m_ParentWindow;
    private ContentPanel m_ContentPanel;

    /**
     * Constructor
     *
     * @param parent        parent Window
     * @param facade        StorageArrayFacade
     * @param isEmbedded    is this panel embedded (true) or a wizard content panel (false)
     * @param controllerTime    the controller time (if null this time will be fetched from the controller)
     *
     */
    public SynchronizeClocksDialogPanel(Window parent, StorageArrayFacade facade, boolean isEmbedded, ControllerTime controllerTime) {
        super(parent, DialogPanel.ButtonOption.OK_CANCEL, null);
        setTitle(Resource.getString("SYNCHRONIZE_CLOCKS_DIALOG_TITLE"));
        m_ParentWindow = parent;
        m_Facade = facade;
        // Always reports valid data. The Synchronize button's enabling logic comes from the commit
        // task action, not from this check.
        m_ContentPanel = new ContentPanel() {
            public boolean isDataValid() {
                return true;
            }
        };

        m_ControllerTime = controllerTime;
        // Builds the content at once when a time was supplied. Otherwise it builds later, from the
        // fetch's success callback.
        if (m_ControllerTime != null) {
            addContent();
        } else {
            // Returns immediately, so the content panel installed below stays empty until success
            // runs addContent.
            fetchControllerTime();
        }
        m_ContentPanel.setHelpString("faq_tools_synchclocks");
        m_ContentPanel.setOpaque(false);
        setContentPanel(m_ContentPanel);
    }

    /**
     * Add the content once we have the controller time
     */
    private void addContent() {
        JLabel introText = new JLabel();
        // Each time label keeps the localized UNKNOWN text unless the matching controller time is
        // greater than zero.
        JLabel controller1TimeLabel = new JLabel(Resource.getString("UNKNOWN"));
        JLabel controller2TimeLabel = new JLabel(Resource.getString("UNKNOWN"));

        // A redundancy mode of 2 produces a single controller row. Any other value shows rows for
        // controllers 1 and 2.
        int redundancyMode = m_Facade.getStorageArrayInfo().getFeatureParameters().getRedundancyMode().getValue();
        // The station time is captured once, when the content is built, and is not refreshed
        // afterwards.
        Date stationDate = new Date();
        // Uses a medium date style and a long time style in the default locale.
        DateFormat dateFormat = DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.LONG);


        JLabel iconLabel = new JLabel();
        GroupLayout layout = new GroupLayout(m_ContentPanel);
        //Set the icon.
        iconLabel.setIcon(Resource.getIcon("MB_ICON_SET_CLOCKS"));

        // set the time label and controller label for the second controller before they're used in the layout
        JLabel controller2Label;
        // The SamUtilities check picks the synchronized or out-of-sync intro wording. Redundancy
        // mode then picks the one-controller or two-controller variant.
        if (SamUtilities.areClocksSynchronized(m_Facade.getStorageArrayInfo(), m_ControllerTime)) {
            if (redundancyMode == 2) {
                introText.setText(Resource.getString("ONE_CONTROLLER_SYNCHRONIZED"));
                // Empty labels replace the second row rather than leaving it null, because both
                // layout groups still add controller2Label and controller2TimeLabel.
                controller2Label = new JLabel();
                controller2TimeLabel = new JLabel();
            } else {
                introText.setText(Resource.getString("TWO_CONTROLLERS_SYNCHRONIZED"));
                controller2Label = new JLabel(MessageFormat.format(Resource.getString("CONTROLLER_X_COLON"), new Object[]{ControllerInfo.getControllerSlotName(2)}));
                // Controller times are in seconds and are multiplied by 1000 for Date. For
                // example, 90 becomes 90000 ms. MS_IN_A_SECOND is a long, so the product is
                // computed in long arithmetic.
                if (m_ControllerTime.getControllerBTime() > 0) {
                    controller2TimeLabel.setText(dateFormat.format(new Date(m_ControllerTime.getControllerBTime()*MS_IN_A_SECOND)));
                }
            }
        } else {
            if (redundancyMode == 2) {
                introText.setText(Resource.getString("ONE_CONTROLLER_OUT_OF_SYNCHRONIZE"));
                controller2Label = new JLabel();
                controller2TimeLabel = new JLabel();
            } else {
                introText.setText(Resource.getString("TWO_CONTROLLERS_OUT_OF_SYNCHRONIZE"));
                controller2Label = new JLabel(MessageFormat.format(Resource.getString("CONTROLLER_X_COLON"), new Object[]{ControllerInfo.getControllerSlotName(2)}));
                if (m_ControllerTime.getControllerBTime() > 0) {
                    controller2TimeLabel.setText(dateFormat.format(new Date(m_ControllerTime.getControllerBTime()*MS_IN_A_SECOND)));
                }
            }
        }
        introText.setOpaque(false);
        // The controller 1 row is built in every case, with slot name 1 inserted into the
        // CONTROLLER_X_COLON pattern.
        JLabel controller1Label = new JLabel(MessageFormat.format(Resource.getString("CONTROLLER_X_COLON"), new Object[]{ControllerInfo.getControllerSlotName(1)}));
        if (m_ControllerTime.getControllerATime() > 0) {
            controller1TimeLabel.setText(dateFormat.format(new Date(m_ControllerTime.getControllerATime()*MS_IN_A_SECOND)));
        }

        JLabel managementStationLabel = new JLabel(Resource.getString("MANAGEMENT_STATION"));
        JLabel managementStationTimeLabel = new JLabel(dateFormat.format(stationDate));

        // GroupLayout adds each component to this container as it is placed in a group, so the
        // labels need no separate add calls.
        m_ContentPanel.setLayout(layout);

        // Horizontally, the icon comes first, then a 6-pixel gap, then a column holding the intro
        // text above a two-column grid of name labels and time labels.
        layout.setHorizontalGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(layout.createSequentialGroup()
                        .addComponent(iconLabel)
                        .addGap(6)
                        .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                                .addComponent(introText, GroupLayout.PREFERRED_SIZE, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE)
                                .addGroup(layout.createSequentialGroup()
                                        .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                                                .addComponent(controller1Label)
                                                .addComponent(controller2Label)
                                                .addComponent(managementStationLabel))
                                        .addGap(6)
                                        .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                                                .addComponent(controller1TimeLabel)
                                                .addComponent(controller2TimeLabel)
                                                .addComponent(managementStationTimeLabel))

                                )
                        )
                )
        );

        // Vertically, the icon and intro text share a row, followed by a 6-pixel gap and one row
        // each for controller 1, controller 2 and the management station. After the layout, the
        // Synchronize action is installed as the commit action.
        layout.setVerticalGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(layout.createSequentialGroup()
                        .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                                .addComponent(iconLabel)
                                .addComponent(introText)
                        )
                        .addGap(6)
                        .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                                .addComponent(controller1Label)
                                .addComponent(controller1TimeLabel)
                        )

                        .addGroup(layout.createParallelGroup(GroupLayout.Alignment.TRAILING)
                                .addComponent(controller2TimeLabel)
                                .addComponent(controller2Label)
                        )
                        .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                                .addComponent(managementStationLabel)
                                .addComponent(managementStationTimeLabel)

                        )
                )
        );

        // Set the commit action (button text, enabling logic)
        setCommitTaskAction(getSynchronizeTask());
    }

    /**
     * Fetch the controller time in the background so it won't freeze the UI
     */
    private void fetchControllerTime() {
        // success and handleException run only after performOp finishes, so addContent always sees
        // the fetched time.
        new BackgroundTaskAdapter(m_ParentWindow) {
            public void performOp() throws Exception {
                // An exception here skips success and goes to handleException, which closes the
                // dialog.
                m_ControllerTime = m_Facade.getControllerTime();
            }

            // Left empty: a cancelled password prompt takes no action here.
            public void passwordCancel() {
            }

            public void success() {
                addContent();
            }

            public void handleException(Exception e) {
                // If this happens close it out
                SynchronizeClocksDialogPanel.this.close();
            }
        }.start();
    }

    /**
     * Get the synchronize clock task action
     *
     * @return the task action
     */
    private TaskAction getSynchronizeTask() {
        // The busy task is tied to this dialog. The name and mnemonic set below become the commit
        // button's text and keyboard shortcut.
        TaskAction action = TaskFactory.createBackgroundBusyTask(new SetClocksTask(), this);
        action.putValue(Action.NAME, Resource.getString("SYNCHRONIZE_BUTTON_LABEL"));
        // The mnemonic character is boxed as an Integer key code for the MNEMONIC_KEY property.
        action.putValue(Action.MNEMONIC_KEY, new Integer(Resource.getChar("SYNCHRONIZE_BUTTON_MNEMONIC")));
        return action;
    }


    /**
     * Task that sets the controller clocks
     *
     */
    private class SetClocksTask extends AbstractTask<Void> {
        protected SetClocksTask() {
            super(false, false);
            // Registers the dialog to receive the task's property change events.
            super.addPropertyChangeListener(SynchronizeClocksDialogPanel.this);
        }

        /**
         * Do the task in the background.
         *
         * @return   always null
         */
        protected Void doTask(boolean canCancel, boolean stopOnFirstError) throws Exception {
            // If this throws, the line below never runs, so close-on-success stays unset.
            m_Facade.setControllerTime();
            // Reached only after the facade call returns normally, so the dialog is marked to
            // close only on success.
            SynchronizeClocksDialogPanel.this.setCloseOnSuccess(true);
            return null;
        }
    }


}
