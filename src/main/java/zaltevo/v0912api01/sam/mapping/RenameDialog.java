/*
 * Builds a small dialog that lets the user change the label of a selected cluster, host or host
 * port, and sends the change through the StorageArrayFacade. The constructor lays out a prompt, a
 * text field prefilled with the current label, and OK, Cancel and Help buttons, and it records the
 * trimmed starting label. OK and the Enter key both call performRename. That method skips
 * unchanged names, rejects invalid ones with a message box, and otherwise shows the busy window
 * and runs the matching facade rename in a BackgroundTask. Cancel and Escape send a window-closing
 * event.
 */
package zaltevo.v0912api01.sam.mapping;

import zaltevo.v0912api01.sam.jal.ClusterInfo;
import zaltevo.v0912api01.sam.jal.HostInfo;
import zaltevo.v0912api01.sam.jal.HostPortInfo;
import zaltevo.v0912api01.sam.jal.ManagementOperationFailedException;
import zaltevo.v0912api01.sam.jal.StorageArrayFacade;
import zaltevo.v0912api01.shared.BackgroundTask;
import zaltevo.v0912api01.shared.FixedLengthDocument;
import zaltevo.v0912api01.shared.MessageBox;
import zaltevo.v0912api01.shared.SharedResource;
import zaltevo.v0912api01.shared.Utilities;
import zaltevo.v0912api01.shared.WorkaroundJLabel;
import zaltevo.v0912api01.symbol.Cluster;
import zaltevo.v0912api01.symbol.Host;
import zaltevo.v0912api01.symbol.HostPort;

import java.awt.Insets;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.help.CSH;
import javax.help.HelpBroker;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JTextField;

class RenameDialog extends MappingModalDialog implements ActionListener {
    StorageArrayFacade m_Facade;
    JTextField m_NameField;
    JButton m_OkButton, m_CancelButton, m_HelpButton;
    /**
     * Typed as Object because it may be a cluster, host or host port; the constructor and
     * performRename choose what to do by instanceof tests on it.
     */
    Object m_SelectedClient;
    JLabel m_Label;
    /**
     * Trimmed label read back from the field after it was prefilled; it stays null when the
     * selected object matches none of the three types tested in the constructor.
     */
    String m_OldName;

    public RenameDialog(
        Window frame,
        StorageArrayFacade facade,
        Object selectedClient,
        HelpBroker helpBroker) {

        super(frame, facade);

        m_Facade = facade;
        m_SelectedClient = selectedClient;

        setTitle(Resource.getString("RENAME_TITLE"));

        // Do this to give us a strut on the left hand side.
        getContentPane().setLayout(
            new BoxLayout(getContentPane(), BoxLayout.X_AXIS));

        // Fixed 20-pixel struts at both ends of the horizontal content pane pad the vertical box
        // on its left and right.
        getContentPane().add(Box.createHorizontalStrut(20));

        if (helpBroker != null) {
            // The same help ID is bound to the root pane's help key and to the Help button below,
            // so both open one topic.
            helpBroker.enableHelpKey(getRootPane(), "spool_rename", null);
        }

        Box mainVBox = Box.createVerticalBox();

        mainVBox.add(Box.createVerticalStrut(15));

        Box promptHBox = Box.createHorizontalBox();
        m_Label = new WorkaroundJLabel(Resource.getString("RENAME_LABEL"));
        m_Label.setDisplayedMnemonic(Resource.getChar("RENAME_LABEL_MNEMONIC"));
        promptHBox.add(m_Label);
        promptHBox.add(Box.createHorizontalGlue());
        mainVBox.add(promptHBox);

        m_NameField = new JTextField();
        // The document is installed before setText below, so the prefilled label is inserted
        // through it as well.
        m_NameField.setDocument(new FixedLengthDocument(30));
        m_NameField.setMargin(new Insets(0, 5, 0, 5));
        m_Label.setLabelFor(m_NameField);

        // Make sure that the correct default value for
        // the field is set.
        if (m_SelectedClient instanceof Cluster) {
            // The default text and m_OldName both come from the object's current label; because
            // m_OldName is trimmed, leading or trailing spaces never count as a change later.
            ClusterInfo selectedCluster = (ClusterInfo)m_SelectedClient;
            m_NameField.setText(selectedCluster.getClusterLabel());
            m_OldName = m_NameField.getText().trim();

        }
        else if (m_SelectedClient instanceof Host) {
            HostInfo selectedHost = (HostInfo)m_SelectedClient;
            m_NameField.setText(selectedHost.getHostLabel());
            m_OldName = m_NameField.getText().trim();
        }
        else if (m_SelectedClient instanceof HostPort) {
            HostPortInfo selectedHostPort =
                (HostPortInfo)m_SelectedClient;
            m_NameField.setText(selectedHostPort.getHostPortLabel());
            m_OldName = m_NameField.getText().trim();
        }

        mainVBox.add(m_NameField);
        // Give this field the initial focus.
        setInitialFocus(m_NameField);

        // Select the initial text so that typing replaces it.
        m_NameField.selectAll();
        // Enter and Escape are handled on the field itself, so they act while the field has focus
        // without going through the buttons.
        m_NameField.addKeyListener(new EnterKeyListener());

        mainVBox.add(Box.createVerticalStrut(10));

        Box buttonHBox = Box.createHorizontalBox();

        m_OkButton = new JButton(Resource.getString("OK"));
        m_OkButton.addActionListener(this);
        buttonHBox.add(m_OkButton);

        buttonHBox.add(Box.createHorizontalStrut(10));

        m_CancelButton = new JButton(Resource.getString("CANCEL"));
        m_CancelButton.addActionListener(this);
        buttonHBox.add(m_CancelButton);

        buttonHBox.add(Box.createHorizontalStrut(10));

        m_HelpButton = new JButton(Resource.getString("HELP"));
        m_HelpButton.setMnemonic(Resource.getChar("HELP_MNEMONIC"));
        buttonHBox.add(m_HelpButton);

        if (helpBroker != null) {
            helpBroker.enableHelpOnButton(
                m_HelpButton, "spool_rename", null);
        }

        // Make sure that the help button has help associated with it.
        CSH.setHelpIDString(m_HelpButton, "spool_rename");

        mainVBox.add(buttonHBox);

        mainVBox.add(Box.createVerticalStrut(10));
        getContentPane().add(mainVBox);

        getContentPane().add(Box.createHorizontalStrut(20));

        // Sizing to the preferred size only after every component is added fits the dialog to its
        // content; resizing is then turned off.
        setSize(getPreferredSize());

        setResizable(false);
    }

    /**
     * Worked case: if the label was "alpha" and the field holds " alpha ", both trim to "alpha",
     * so the dialog closes through a window-closing event and no rename is sent.
     */
    public void performRename() {
        if (m_NameField.getText().trim().equals(m_OldName)) {
            // User clicked the OK button without making any changes,
            // so just cancel the dialog.
            dispatchEvent(
                new WindowEvent(this, WindowEvent.WINDOW_CLOSING));
            return;
        }

        // Check name validity.
        if (!Utilities.isNameValid(m_NameField.getText().trim())){
            // An invalid name leaves the dialog open; the listener added to the message box
            // refocuses the field and reselects its text when the box closes, so the user can
            // retype at once.
            MessageBox messageBox =
                new MessageBox(
                    this,
                    SharedResource.getString("INVALID_NAME_ERROR"),
                    SharedResource.getString("INVALID_NAME"),
                    18,
                    4,
                    11);
            messageBox.setVisible(true);
            messageBox.addWindowListener(new WindowAdapter() {
                public void windowClosed(WindowEvent e) {
                    m_NameField.requestFocus();
                    m_NameField.selectAll();
                }
            });
            return;
        }

        // The busy window is shown and the inherited m_CloseAfterOperation flag is set before any
        // task starts, so both are in place by the time the operation runs.
        showBusyWindow();
        m_CloseAfterOperation = true;

        // These branches test the Info types, and each performOp reads and trims the field text
        // again when it runs rather than using a copy taken here.
        if (m_SelectedClient instanceof HostPortInfo) {
            new BackgroundTask(this){
            public void performOp() throws ManagementOperationFailedException {
                HostPortInfo hostPort = (HostPortInfo)m_SelectedClient;
                // The port's current name value is passed unchanged as the identifier argument, so
                // only the label differs; ReplaceHostPortDialog calls this same method with a
                // newly entered identifier.
                m_Facade.renameHostPort(
                    hostPort,
                    hostPort.getHostPortName().getValue(),
                    m_NameField.getText().trim());
            }
            }.start();
        }
        else if (m_SelectedClient instanceof HostInfo) {
            new BackgroundTask(this){
            public void performOp() throws ManagementOperationFailedException {
                m_Facade.renameHost((HostInfo)m_SelectedClient,
                m_NameField.getText().trim());
            }
            }.start();
        }
        else if (m_SelectedClient instanceof ClusterInfo) {
            new BackgroundTask(this){
            public void performOp() throws ManagementOperationFailedException {
                m_Facade.renameCluster((ClusterInfo)m_SelectedClient,
                m_NameField.getText().trim());
            }
            }.start();
        }
    }

    /**
     * Process the user's action of pressing ok or cancel button.
     * ActionListener interface.
     * @param actionEvent an <code>ActionEvent</code> indicating which
     * button was pressed.
     */
    public void actionPerformed(ActionEvent actionEvent) {
        Object source = actionEvent.getSource();

        // The Help button has no action listener here; only the help broker, when one was given,
        // acts on it.
        if (source == m_OkButton) {
            performRename();
        }
        else if (source == m_CancelButton) {
            dispatchEvent(new WindowEvent(this, WindowEvent.WINDOW_CLOSING));
        }
    }

    /**
     * Override that gives the base dialog the rename operation's message text.
     */
    protected String getOperationString() {
        return Resource.getString("RENAME_OP_MESG");
    }

    /**
     * Mirrors the buttons from the keyboard: Enter runs the same performRename as OK, and Escape
     * sends the same closing event as Cancel; other keys pass through to the field.
     */
    private class EnterKeyListener extends KeyAdapter {
        public void keyPressed(KeyEvent keyEvent) {
            if (KeyEvent.VK_ENTER == keyEvent.getKeyCode()) {
                performRename();
            }
            else if(KeyEvent.VK_ESCAPE == keyEvent.getKeyCode()) {
                dispatchEvent(
                    new WindowEvent(RenameDialog.this,
                    WindowEvent.WINDOW_CLOSING));
            }
        }
    }
}
