/*
 * Shows a modal dialog that lets the user change the preferred loop ID of one controller host
 * interface. The choices are a number from 0 to 125 in a spin box, or one of two fixed codes (126
 * or 127), each picked with its own radio button. The button listener keeps the pending choice in
 * m_SelectedValue. When OK is pressed, an unchanged value just closes the dialog. A changed value
 * goes through updatePreferredLoopID, which asks for confirmation for either fixed code, and then
 * doUpdate, which sends the value to the facade on a background task. UpdateLoopIDComplete closes
 * the busy window and the dialog, and on success commits the new value so that getValue returns
 * it.
 */
package zaltevo.v0912api01.sam.configuration;

import zaltevo.v0912api01.sam.SpinBox;
import zaltevo.v0912api01.sam.jal.ControllerInfo;
import zaltevo.v0912api01.sam.jal.ManagementOperationFailedException;
import zaltevo.v0912api01.sam.jal.StorageArrayFacade;
import zaltevo.v0912api01.sam.util.ExceptionHandler;
import zaltevo.v0912api01.shared.BackgroundTask;
import zaltevo.v0912api01.shared.BackgroundTaskComplete;
import zaltevo.v0912api01.shared.BusyWindow;
import zaltevo.v0912api01.shared.MessageBox;
import zaltevo.v0912api01.shared.ParentModalDialog;
import zaltevo.v0912api01.shared.WorkaroundJLabel;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.help.CSH;
import javax.help.HelpBroker;
import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;

public class ChangeLoopIdDialog extends ParentModalDialog {

    /**
     * The two codes sit just above the spin box maximum of 125, so a numeric ID and the two
     * radio-button choices can never share a value.
     */
    private final int N_PORT_ONLY = 126;
    private final int SET_DURING_INITIALIZATION = 127;

    /**
     * Both are handed to setHostInterfaceParams on the background thread and to ExceptionHandler
     * when that call fails.
     */
    StorageArrayFacade m_Facade; // facade
    ControllerInfo m_Controller; // controller

    private  JPanel m_ButtonsPanel;
    private  JPanel m_RadioButtonPanel;
    private JButton m_OkButton;
    private JButton m_CancelButton;
    private  JButton m_HelpButton;

    private JRadioButton m_NormalButton;
    private JRadioButton m_NPortButton;
    private JRadioButton m_SetDuringLoopButton;
    private ButtonGroup m_ButtonGroup;
    private SpinBox m_SpinBox;
    private JLabel m_PreferredIdLabel;

    private ButtonListener m_ButtonListener = new ButtonListener();
    /**
     * The value the dialog was opened with. It is replaced only in done(), after a successful
     * update, and getValue returns it.
     */
    private int m_CurrentValue;

    private BusyWindow m_BusyWindow;

    /**
     * The pending choice. The radio buttons set it, OK re-reads it from the spin box when the
     * normal button is selected, and performOp reads it on the background task.
     */
    int m_SelectedValue;
    Window m_Parent;
    /**
     * Passed along with the selected value to setHostInterfaceParams.
     */
    byte[] m_ioInterface; //interface Bus ID
    /**
     * Gates doUpdate. It is reset to true at the start of every update and overwritten by the
     * confirmation response when one is asked for.
     */
    boolean m_OkToUpdate = true;

    public ChangeLoopIdDialog(Window parent, StorageArrayFacade facade, ControllerInfo controller,
                              byte[] ioInterface, int value, HelpBroker hb) {
        super(parent);

        m_Parent = parent;
        m_Facade = facade;
        m_Controller = controller;
        m_ioInterface = ioInterface;
        m_CurrentValue = value;
        m_SelectedValue = value;


        getContentPane().setLayout(new BorderLayout());

        setVisible(false);
        setResizable(false);

        m_ButtonsPanel = new JPanel();
        m_ButtonsPanel.setLayout(new FlowLayout(FlowLayout.CENTER, 20, 12));
        getContentPane().add("South", m_ButtonsPanel);

        if (hb != null)
            hb.enableHelpKey(getRootPane(), "change_preferred_ID", null);


        m_OkButton = new JButton();
        m_OkButton.setText(Resource.getString("OK"));
        m_ButtonsPanel.add(m_OkButton);
        m_OkButton.addActionListener(m_ButtonListener);

        m_CancelButton = new JButton();
        m_CancelButton.setText(Resource.getString("CANCEL"));
        m_ButtonsPanel.add(m_CancelButton);
        m_CancelButton.addActionListener(m_ButtonListener);

        m_HelpButton = new JButton();
        m_HelpButton.setText(Resource.getString("HELP"));
        m_HelpButton.setMnemonic(Resource.getChar("HELP_MNEMONIC"));
        m_ButtonsPanel.add(m_HelpButton);

        if (hb != null)
            hb.enableHelpOnButton(m_HelpButton, "change_preferred_ID", null);
        CSH.setHelpIDString(m_HelpButton, "change_preferred_ID");


        // The panel holds four rows: the normal radio button, the spin box with its label, the
        // N-port radio button, and the set-during-loop radio button.
        m_RadioButtonPanel = new JPanel(new GridBagLayout());
        getContentPane().add("Center", m_RadioButtonPanel);


        m_NormalButton = new JRadioButton(Resource.getString("RADIO_BUTTON_NORMAL_LABEL"));
        m_NormalButton.setMnemonic(Resource.getChar("RADIO_BUTTON_NORMAL_LABEL_MNEMONIC"));



        GridBagConstraints gbc40 = new GridBagConstraints();
        gbc40.gridx = GridBagConstraints.RELATIVE;
        gbc40.weightx = 1.0;
        gbc40.weighty = 1.0;
        gbc40.fill = GridBagConstraints.BOTH;
        gbc40.gridwidth = GridBagConstraints.REMAINDER;
        gbc40.insets = new Insets(15, 15, 5, 15);
        ((GridBagLayout) m_RadioButtonPanel.getLayout()).setConstraints(m_NormalButton, gbc40);
        m_RadioButtonPanel.add(m_NormalButton);
        m_NormalButton.addActionListener(m_ButtonListener);


        // The range is 0 to 125, and a length of 3 is enough for the widest value, 125.
        m_SpinBox = new SpinBox();
        m_SpinBox.setMinimum(0);
        m_SpinBox.setMaximum(125);
        m_SpinBox.setPosition(0);
        m_SpinBox.setMaximumLength(3);

        GridBagConstraints gbc0 = new GridBagConstraints();
        gbc0.gridx = GridBagConstraints.RELATIVE;
        gbc0.weightx = 1.0;
        gbc0.weighty = 1.0;
        gbc0.fill = GridBagConstraints.NONE;
        // RELATIVE makes the spin box the next-to-last cell in its row, so the label, placed with
        // REMAINDER, ends up beside it on the same row.
        gbc0.gridwidth = GridBagConstraints.RELATIVE;
        gbc0.insets = new Insets(0, 35, 10, 0);
        gbc0.anchor = GridBagConstraints.NORTHWEST;

        gbc0.gridwidth = GridBagConstraints.RELATIVE;
        ((GridBagLayout) m_RadioButtonPanel.getLayout()).setConstraints(m_SpinBox, gbc0);
        m_RadioButtonPanel.add(m_SpinBox);


        m_PreferredIdLabel = new WorkaroundJLabel(Resource.getString("PREFERED_ID_LABEL"));
        m_PreferredIdLabel.setDisplayedMnemonic(Resource.getChar("PREFERED_ID_LABEL_MNEMONIC"));
        m_PreferredIdLabel.setLabelFor(m_SpinBox);

        GridBagConstraints gbc04 = new GridBagConstraints();
        gbc04.weightx = 1.0;
        gbc04.weighty = 1.0;
        gbc04.gridx = GridBagConstraints.RELATIVE;
        gbc04.fill = GridBagConstraints.NONE;
        gbc04.insets = new Insets(0, 5, 10, 140);
        gbc04.anchor = GridBagConstraints.WEST;
        gbc04.gridwidth = GridBagConstraints.REMAINDER;
        ((GridBagLayout) m_RadioButtonPanel.getLayout()).setConstraints(m_PreferredIdLabel, gbc04);
        m_RadioButtonPanel.add(m_PreferredIdLabel);


        m_NPortButton = new JRadioButton(Resource.getString("RADIO_BUTTON_NPORT_LABEL"));
        m_NPortButton.setMnemonic(Resource.getChar("RADIO_BUTTON_NPORT_LABEL_MNEMONIC"));

        GridBagConstraints gbc41 = new GridBagConstraints();
        gbc41.gridx = GridBagConstraints.RELATIVE;
        gbc41.weightx = 1.0;
        gbc41.weighty = 1.0;
        gbc41.fill = GridBagConstraints.BOTH;
        gbc41.gridwidth = GridBagConstraints.REMAINDER;
        gbc41.insets = new Insets(10, 15, 10, 15);
        ((GridBagLayout) m_RadioButtonPanel.getLayout()).setConstraints(m_NPortButton, gbc41);
        m_RadioButtonPanel.add(m_NPortButton);
        m_NPortButton.addActionListener(m_ButtonListener);


        m_SetDuringLoopButton = new JRadioButton(Resource.getString("RADIO_BUTTON_SET_DURING_LIP_LABEL"));
        m_SetDuringLoopButton.setMnemonic(Resource.getChar("RADIO_BUTTON_SET_DURING_LIP_LABEL_MNEMONIC"));

        GridBagConstraints gbc42 = new GridBagConstraints();
        // A gridx of 0 forces this last radio button to start in the first column instead of
        // following the previous cell.
        gbc42.gridx = 0;
        gbc42.weightx = 1.0;
        gbc42.weighty = 1.0;
        gbc42.fill = GridBagConstraints.BOTH;
        gbc42.gridwidth = GridBagConstraints.REMAINDER;
        gbc42.insets = new Insets(10, 15, 15, 15);
        ((GridBagLayout) m_RadioButtonPanel.getLayout()).setConstraints(m_SetDuringLoopButton, gbc42);
        m_RadioButtonPanel.add(m_SetDuringLoopButton);
        m_SetDuringLoopButton.addActionListener(m_ButtonListener);


        // Grouping the buttons makes the three choices mutually exclusive.
        m_ButtonGroup = new ButtonGroup();
        m_ButtonGroup.add(m_NormalButton);
        m_ButtonGroup.add(m_NPortButton);
        m_ButtonGroup.add(m_SetDuringLoopButton);


        // The opening value picks the initial state. With 126, the N-port button is selected and
        // the spin box is disabled and left at 0. With 40, the normal button is selected and the
        // spin box shows 40. Any value other than the two codes goes to setPosition.
        if (m_CurrentValue == N_PORT_ONLY) {
            m_NPortButton.setSelected(true);
            m_SpinBox.setEnabled(false);
        } else if(m_CurrentValue == SET_DURING_INITIALIZATION){
            m_SetDuringLoopButton.setSelected(true);
            m_SpinBox.setEnabled(false);
        }else {
            m_SpinBox.setPosition(m_CurrentValue);
            m_NormalButton.setSelected(true);
            m_SpinBox.setEnabled(true);
        }

        setTitle(Resource.getString("CHANGE_LOOP_ID_TITLE"));
        setSize(getPreferredSize());

        // Focus starts on Cancel, so pressing Enter straight away does not start an update.
        super.setInitialFocusTo(m_CancelButton);
    }

    /**
     * Decides whether confirmation is needed. Only the two fixed codes show a warning before
     * doUpdate runs. Any numeric ID calls doUpdate directly.
     */
    private void updatePreferredLoopID() {
        m_OkToUpdate = true;
        boolean display = false;
        String msg = null;
        if (m_SelectedValue == N_PORT_ONLY) {
            msg = Resource.getString("NPORT_ONLY_WARNING");
            display = true;
        } else if (m_SelectedValue == SET_DURING_INITIALIZATION) {
            msg = Resource.getString("SOFT_ADDRESSING_WARNING");
            display = true;
        }

        if (display) {
            MessageBox dialog = new MessageBox
                    (this, Resource.getString("CHANGE_LOOP_ID_CONFIRM_TITLE"), msg,
                            2, 8, 11);

            dialog.setVisible(true);

            // When the confirmation box closes, its response sets m_OkToUpdate and doUpdate runs.
            // A response other than the accepted one leaves the dialog open with nothing sent.
            dialog.addWindowListener
                    (new WindowAdapter() {
                        public void windowClosed(WindowEvent we) {
                            // Only a "yes" answer lets the update go ahead
                            MessageBox mb = (MessageBox) we.getSource();
                            int response = mb.getResponse();
                            m_OkToUpdate = (response == 14);
                            doUpdate();
                        }
                    });
        }
        // For a numeric ID, no dialog is shown, so the update starts here at once.
        if (!display)
            doUpdate();
    }

    /**
     * Does nothing unless m_OkToUpdate is set. Otherwise it shows a busy window and starts a
     * BackgroundTask whose performOp calls the facade. The result or exception is then routed to
     * UpdateLoopIDComplete.
     */
    final void doUpdate() {
        if (m_OkToUpdate) {
            m_BusyWindow = new BusyWindow(this);
            m_BusyWindow.setVisible(true);
            m_BusyWindow.toFront();

            BackgroundTask task =
                    new BackgroundTask(new UpdateLoopIDComplete()) {
                        public void performOp()
                                throws ManagementOperationFailedException {
                            // The selected value is read when performOp runs, not when the task is
                            // created.
                            m_Facade.setHostInterfaceParams(m_Controller, m_ioInterface, m_SelectedValue);
                        }
                    };

            task.start();
        }
    }

    /**
     * Returns the opening value unless an update has finished successfully, in which case it
     * returns the value that was sent.
     */
    public int getValue() {
        return m_CurrentValue;
    }

    /**
     * Completion callbacks for the background update. Each closes the busy window by dispatching
     * WINDOW_CLOSING to it and then closes this dialog.
     */
    class UpdateLoopIDComplete implements BackgroundTaskComplete {
        private UpdateLoopIDComplete() {
        }

        public void handleException(Exception ex) {
            if (m_BusyWindow != null)
                m_BusyWindow.dispatchEvent
                        (new WindowEvent(m_BusyWindow, WindowEvent.WINDOW_CLOSING));

            // A ManagementOperationFailedException goes to the handler as is. Any other exception
            // is passed with its string form and the localized operation name.
            if (ex instanceof ManagementOperationFailedException) {
                ManagementOperationFailedException mofe = (ManagementOperationFailedException) ex;
                ExceptionHandler.showDialog(m_Parent, mofe, m_Facade);
            } else {
                String operation = Resource.getString("OPERATION_CHANGE_LOOP_ID");
                ExceptionHandler.showDialog(m_Parent, ex, ex.toString(), operation, m_Facade);
            }
            // The dialog closes without touching m_CurrentValue, so getValue still returns the old
            // value after a failure.
            dispatchEvent
                    (new WindowEvent
                            (ChangeLoopIdDialog.this, WindowEvent.WINDOW_CLOSING));
        }

        public void done() {
            // The value is committed before any window is closed, so it is already current when
            // the caller reads getValue.
            m_CurrentValue = m_SelectedValue;

            if (m_BusyWindow != null) {
                m_BusyWindow.dispatchEvent
                        (new WindowEvent(m_BusyWindow, WindowEvent.WINDOW_CLOSING));
            }

            MessageBox dialog =
                    new MessageBox(
                            ChangeLoopIdDialog.this,
                            Resource.getString("CHANGE_LOOP_ID_TITLE"),
                            Resource.getString("CHANGE_LOOP_ID_MSG"),
                            3,
                            4,
                            10);
            dialog.setVisible(true);
            // Closing the result message closes this dialog and repaints the parent.
            dialog.addWindowListener(
                    new WindowAdapter() {
                        public void windowClosed(WindowEvent event) {
                            ChangeLoopIdDialog.this.dispatchEvent(
                                    new WindowEvent(
                                            ChangeLoopIdDialog.this, WindowEvent.WINDOW_CLOSING));
                            m_Parent.repaint();
                        }
                    });
        }
    }

    /**
     * Handles the three action buttons and the three radio buttons. The help button has no
     * listener here; it is wired through the HelpBroker.
     */
    class ButtonListener implements ActionListener {
        public void actionPerformed(ActionEvent e) {
            Object source = e.getSource();
            if (source == m_CancelButton) {
                dispatchEvent
                        (new WindowEvent
                                (ChangeLoopIdDialog.this, WindowEvent.WINDOW_CLOSING));
                m_Parent.repaint();
            }
            // For example, with the normal button selected, the spin box at 40 and a current value
            // of 40, the dialog just closes and nothing is sent. If the current value is 126, the
            // spin box value of 40 goes to updatePreferredLoopID, which updates without asking for
            // confirmation.
            if (source == m_OkButton) {
                if (m_NormalButton.isSelected())
                    m_SelectedValue = m_SpinBox.getValue();
                if (m_SelectedValue == m_CurrentValue) {
                    dispatchEvent
                            (new WindowEvent
                                    (ChangeLoopIdDialog.this, WindowEvent.WINDOW_CLOSING));
                } else {
                    updatePreferredLoopID();
                }

            } else if (source == m_NormalButton) {
                // The spin box value is taken now and taken again on OK, so later spin changes are
                // not lost.
                m_SpinBox.setEnabled(true);
                m_SelectedValue = m_SpinBox.getValue();
            } else if (source == m_NPortButton) {
                // Choosing a fixed code disables the spin box and sets the pending value to that
                // code directly.
                m_SpinBox.setEnabled(false);
                m_SelectedValue = N_PORT_ONLY;
            } else if (source == m_SetDuringLoopButton) {
                m_SpinBox.setEnabled(false);
                m_SelectedValue = SET_DURING_INITIALIZATION;
            }
        }
    }
}
