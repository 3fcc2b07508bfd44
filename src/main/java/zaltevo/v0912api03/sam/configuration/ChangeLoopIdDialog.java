package zaltevo.v0912api03.sam.configuration;

import zaltevo.v0912api03.sam.SpinBox;
import zaltevo.v0912api03.sam.jal.ControllerInfo;
import zaltevo.v0912api03.sam.jal.ManagementOperationFailedException;
import zaltevo.v0912api03.sam.jal.StorageArrayFacade;
import zaltevo.v0912api03.sam.util.ExceptionHandler;
import zaltevo.v0912api03.shared.BackgroundTask;
import zaltevo.v0912api03.shared.BackgroundTaskComplete;
import zaltevo.v0912api03.shared.BusyWindow;
import zaltevo.v0912api03.shared.MessageBox;
import zaltevo.v0912api03.shared.ParentModalDialog;
import zaltevo.v0912api03.shared.WorkaroundJLabel;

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

/**
 * Provides a way for the user to modify the
 * preferred hardware loop id associated with a host interface card (HIC).
 */
public class ChangeLoopIdDialog extends ParentModalDialog {
    /**
     * The value of the preferredLoopId that will be specified when the N-port only radio button is selected
     */
    private final int N_PORT_ONLY = 126;
    
    /**
     * The value of the preferredLoopId that will be specified when the set-during-initialization radio button is selected
     */
    private final int SET_DURING_INITIALIZATION = 127;

    /**
     * Used to perform operations on the storage array.
     */
    StorageArrayFacade m_Facade;

    /**
     * The controller of the HIC for which the preferredLoopID is being changed.
     */
    ControllerInfo m_Controller;

    /**
     * The panel containing the buttons.
     */
    private JPanel m_ButtonsPanel;

    /**
     * The panel containing the radio button items
     */
    private JPanel m_RadioButtonPanel;

    /**
     * The OK button used for performing the method.
     */
    private JButton m_OkButton;

    /**
     * The button used for closing the dialog.
     */
    private JButton m_CancelButton;

    /**
     * The button which invokes help.
     */
    private JButton m_HelpButton;

    /**
     * The Radio button for a preferred loop ID chosen in the spinbox.
     */
    private JRadioButton m_NormalButton;

    /**
     * The Radio button for N-port only.
     */
    private JRadioButton m_NPortButton;

    /**
     * The Radio button for a loop ID set during loop initialization.
     */
    private JRadioButton m_SetDuringLoopButton;

    /**
     * The button group for the Mutually exclusive Radio buttons.
     */
    private ButtonGroup m_ButtonGroup;

    /**
     * The spinbox for the Normal (default) mode
     */
    private SpinBox m_SpinBox;

    /**
     * The label for the build-in spinbox for the Preferred Loop ID
     */
    private JLabel m_PreferredIdLabel;

    /**
     * The event listener for the buttons.
     */
    private ButtonListener m_ButtonListener = new ButtonListener();

    /**
     * The Busy Window.
     */
    private BusyWindow m_BusyWindow;

    /**
     * The parent of this dialog.
     */
    Window m_Parent;

    /**
     * The byte array used to set the protocol
     */
    byte[] m_ioInterface;

    /**
     * The currently selected value
     */
    int m_SelectedValue;

    /**
     * The current (last applied) value
     */
    private int m_CurrentValue;

    /**
     * Whether the update may proceed.
     */
    boolean m_OkToUpdate = true;

    /**
     * Constructs the dialog.
     */
    public ChangeLoopIdDialog(Window parent, StorageArrayFacade facade,
                              ControllerInfo controller, byte[] ioInterface,
                              int currentValue, HelpBroker helpBroker) {
        super(parent);  //modal dialog

        m_Parent = parent;
        m_Facade = facade;
        m_Controller = controller;
        m_ioInterface = ioInterface;
        m_CurrentValue = currentValue;
        m_SelectedValue = currentValue;

        getContentPane().setLayout(new BorderLayout());
        setVisible(false);
        setResizable(false);

        //  The button panel is the southernmost component in the dialog.
        m_ButtonsPanel = new JPanel();
        m_ButtonsPanel.setLayout(new FlowLayout(FlowLayout.CENTER, 20, 12));
        getContentPane().add("South", m_ButtonsPanel);

        //Add help to root pane
        if (helpBroker != null) {
            helpBroker.enableHelpKey(this.getRootPane(), "change_preferred_ID", null);
        }
        
        // Create an OK button with a text label.
        m_OkButton = new JButton();
        m_OkButton.setText(Resource.getString("OK"));
        m_ButtonsPanel.add(m_OkButton);
        m_OkButton.addActionListener(m_ButtonListener);

        // Create a CANCEL button with a text label.
        m_CancelButton = new JButton();
        m_CancelButton.setText(Resource.getString("CANCEL"));
        m_ButtonsPanel.add(m_CancelButton);
        m_CancelButton.addActionListener(m_ButtonListener);

        // Create a HELP button with a text label.
        m_HelpButton = new JButton();
        m_HelpButton.setText(Resource.getString("HELP"));
        m_HelpButton.setMnemonic(Resource.getChar("HELP_MNEMONIC"));
        m_ButtonsPanel.add(m_HelpButton);

        if (helpBroker != null) {
            helpBroker.enableHelpOnButton(m_HelpButton, "change_preferred_ID", null);
        }

        CSH.setHelpIDString(m_HelpButton, "change_preferred_ID");

        //  The content panel is the center component in the dialog.
        m_RadioButtonPanel = new JPanel(new GridBagLayout());
        getContentPane().add("Center", m_RadioButtonPanel);

        // Create the radio buttons
        m_NormalButton = new JRadioButton(Resource.getString("RADIO_BUTTON_NORMAL_LABEL"));
        m_NormalButton.setMnemonic(Resource.getChar("RADIO_BUTTON_NORMAL_LABEL_MNEMONIC"));

        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = GridBagConstraints.RELATIVE;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.gridwidth = GridBagConstraints.REMAINDER; //end row
        gridBagConstraints.insets = new Insets(15, 15, 5, 15);
        ((GridBagLayout) m_RadioButtonPanel.getLayout()).setConstraints(m_NormalButton, gridBagConstraints);
        m_RadioButtonPanel.add(m_NormalButton);
        m_NormalButton.addActionListener(m_ButtonListener);

        // Create the loopID spinbox slider.
        m_SpinBox = new SpinBox();
        m_SpinBox.setMinimum(0);
        m_SpinBox.setMaximum(125);
        m_SpinBox.setPosition(0);
        m_SpinBox.setMaximumLength(3);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = GridBagConstraints.RELATIVE;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.fill = GridBagConstraints.NONE;
        gridBagConstraints.gridwidth = GridBagConstraints.RELATIVE; // next-to-last
        gridBagConstraints.insets = new Insets(0, 35, 10, 0);
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.gridwidth = GridBagConstraints.RELATIVE;
        ((GridBagLayout) m_RadioButtonPanel.getLayout()).setConstraints(m_SpinBox, gridBagConstraints);
        m_RadioButtonPanel.add(m_SpinBox);

        m_PreferredIdLabel = new WorkaroundJLabel(Resource.getString("PREFERED_ID_LABEL"));
        m_PreferredIdLabel.setDisplayedMnemonic(Resource.getChar("PREFERED_ID_LABEL_MNEMONIC"));
        m_PreferredIdLabel.setLabelFor(m_SpinBox);// register with the AccessibleRelation class
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.gridx = GridBagConstraints.RELATIVE;
        gridBagConstraints.fill = GridBagConstraints.NONE;
        gridBagConstraints.insets = new Insets(0, 5, 10, 140);
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.gridwidth = GridBagConstraints.REMAINDER;
        ((GridBagLayout) m_RadioButtonPanel.getLayout()).setConstraints(m_PreferredIdLabel, gridBagConstraints);
        m_RadioButtonPanel.add(m_PreferredIdLabel);

        m_NPortButton = new JRadioButton(Resource.getString("RADIO_BUTTON_NPORT_LABEL"));
        m_NPortButton.setMnemonic(Resource.getChar("RADIO_BUTTON_NPORT_LABEL_MNEMONIC"));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = GridBagConstraints.RELATIVE;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.gridwidth = GridBagConstraints.REMAINDER; //end row
        gridBagConstraints.insets = new Insets(10, 15, 10, 15);
        ((GridBagLayout) m_RadioButtonPanel.getLayout()).setConstraints(m_NPortButton, gridBagConstraints);
        m_RadioButtonPanel.add(m_NPortButton);
        m_NPortButton.addActionListener(m_ButtonListener);

        m_SetDuringLoopButton = new JRadioButton(Resource.getString("RADIO_BUTTON_SET_DURING_LIP_LABEL"));
        m_SetDuringLoopButton.setMnemonic(Resource.getChar("RADIO_BUTTON_SET_DURING_LIP_LABEL_MNEMONIC"));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.gridwidth = GridBagConstraints.REMAINDER; //end row
        gridBagConstraints.insets = new Insets(10, 15, 15, 15);
        ((GridBagLayout) m_RadioButtonPanel.getLayout()).setConstraints(m_SetDuringLoopButton, gridBagConstraints);
        m_RadioButtonPanel.add(m_SetDuringLoopButton);
        m_SetDuringLoopButton.addActionListener(m_ButtonListener);

        m_ButtonGroup = new ButtonGroup();
        m_ButtonGroup.add(m_NormalButton);
        m_ButtonGroup.add(m_NPortButton);
        m_ButtonGroup.add(m_SetDuringLoopButton);

        if (currentValue == N_PORT_ONLY) {
            m_NPortButton.setSelected(true);
            m_SpinBox.setEnabled(false);

        } else if (currentValue == SET_DURING_INITIALIZATION) {
            m_SetDuringLoopButton.setSelected(true);
            m_SpinBox.setEnabled(false);

        } else {
            m_SpinBox.setPosition(currentValue);
            m_NormalButton.setSelected(true);
            m_SpinBox.setEnabled(true);
        }        

        setTitle(Resource.getString("CHANGE_LOOP_ID_TITLE"));
        setSize(getPreferredSize());
        super.setInitialFocusTo(m_CancelButton);
    }
    
    /**
     * Update the preferred loop ID.
     */
    private void updatePreferredLoopID() {
        String message = null;
        m_OkToUpdate = true;
        
        boolean showMessage = false;
        if (m_SelectedValue == N_PORT_ONLY) {
            message = Resource.getString("NPORT_ONLY_WARNING");
        } else if (m_SelectedValue == SET_DURING_INITIALIZATION) {
            message = Resource.getString("SOFT_ADDRESSING_WARNING");
        }

        if (message != null) {
            showMessage = true;
            MessageBox messageBox = new MessageBox(ChangeLoopIdDialog.this,
                    Resource.getString("CHANGE_LOOP_ID_CONFIRM_TITLE"), message,
                    2, 8, 11);

            messageBox.setVisible(true);
            messageBox.addWindowListener(new WindowAdapter() {
                public void windowClosed(WindowEvent event) {
                    // Only a "yes" response (14) lets the update proceed
                    if (((MessageBox) event.getSource()).getResponse() != 14) {
                        m_OkToUpdate = false;
                    }
                    doUpdate();
                }
            });
        }
        
        if (!showMessage) {
            doUpdate();
        }
    }
    
    final void doUpdate() {
        if (m_OkToUpdate) {
            m_BusyWindow = new BusyWindow(this);
            m_BusyWindow.setVisible(true);
            m_BusyWindow.toFront();

            BackgroundTask task = new BackgroundTask(new UpdateLoopIDComplete()) {
                public void performOp() throws ManagementOperationFailedException {
                    m_Facade.setHostInterfaceParams(m_Controller, m_ioInterface, m_SelectedValue);
                }
            };
            task.start();
        }        
    }    
    /**
     * Retrieves the current/updated value for this dialog.
     */
    public int getValue()
    {
        return m_CurrentValue;
    }

    /**
     * Handles completion of the background loop ID update.
     */
    class UpdateLoopIDComplete implements BackgroundTaskComplete {
        public void handleException(Exception e) {
            if (m_BusyWindow != null) {
                m_BusyWindow.dispatchEvent(new WindowEvent(m_BusyWindow, WindowEvent.WINDOW_CLOSING));
            }

            if (e instanceof ManagementOperationFailedException) {
                ManagementOperationFailedException ex = (ManagementOperationFailedException) e;
                ExceptionHandler.showDialog(m_Parent, ex, m_Facade);
            } else {
                String operation = Resource.getString("OPERATION_CHANGE_LOOP_ID");
                ExceptionHandler.showDialog(m_Parent, e, e.toString(), operation, m_Facade);
            }

            //Dispose myself
            ChangeLoopIdDialog.this.dispatchEvent(new WindowEvent(ChangeLoopIdDialog.this, WindowEvent.WINDOW_CLOSING));
        }

        public void done() {
            m_CurrentValue = m_SelectedValue;

            if (m_BusyWindow != null) {
                m_BusyWindow.dispatchEvent(new WindowEvent(m_BusyWindow, WindowEvent.WINDOW_CLOSING));
            }

            MessageBox messageBox =
                    new MessageBox(ChangeLoopIdDialog.this,
                                   Resource.getString("CHANGE_LOOP_ID_TITLE"), Resource.getString("CHANGE_LOOP_ID_MSG"),
                                   3, 4, 10);

            messageBox.setVisible(true);
            messageBox.addWindowListener(new WindowAdapter() {
                public void windowClosed(WindowEvent event) {
                    ChangeLoopIdDialog.this.dispatchEvent(new WindowEvent(ChangeLoopIdDialog.this, WindowEvent.WINDOW_CLOSING));
                    m_Parent.repaint();
                }
            });
        }
    }

    /**
     * An event listener for the buttons used in this dialog.
     */
    class ButtonListener implements ActionListener {
        public void actionPerformed(ActionEvent event) {
            Object source = event.getSource();

            // CANCEL button
            if (source == m_CancelButton) {
                ChangeLoopIdDialog.this.dispatchEvent(new WindowEvent(ChangeLoopIdDialog.this, WindowEvent.WINDOW_CLOSING));
                m_Parent.repaint();
            }

            // OK button
            if (source == m_OkButton) {

                if (m_NormalButton.isSelected()) {
                    m_SelectedValue = m_SpinBox.getValue();
                }

                if (m_SelectedValue == m_CurrentValue) {
                    //If no change was made to the selected OK,
                    // just close this window without updating.
                    ChangeLoopIdDialog.this.dispatchEvent(new WindowEvent(ChangeLoopIdDialog.this, WindowEvent.WINDOW_CLOSING));
                } else {
                    updatePreferredLoopID();
                }
            }
            //Select Normal (default) button
            else if (source == m_NormalButton) {
                m_SpinBox.setEnabled(true);
                //readjust the selectedValue to whatever the spinbox indicates now
                m_SelectedValue = m_SpinBox.getValue();
            }

            //Select NPort button
            else if (source == m_NPortButton) {
                m_SpinBox.setEnabled(false);
                m_SelectedValue = N_PORT_ONLY;
                
            }
            //Select SetDuringLoop button
            else if (source == m_SetDuringLoopButton) {
                m_SpinBox.setEnabled(false);
                m_SelectedValue = SET_DURING_INITIALIZATION;
            }
        }
    }
}
