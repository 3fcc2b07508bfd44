/*
 * Builds a dialog that replaces a host port's identifier and label in one step through the
 * StorageArrayFacade. The constructor shows the current identifier, an editable combo for the new
 * identifier, a label field prefilled with the current label, and OK, Cancel and Help buttons.
 * Each time the dialog is shown, a PortComboInitializer is created for the combo. OK and Enter set
 * the close-after-operation flag and call replaceHostPort, which parses the hex identifier into
 * eight bytes, validates the label, stores both in fields and runs renameHostPort in a
 * BackgroundTask. Cancel and Escape send a window-closing event.
 */
package zaltevo.v0912api01.sam.mapping;

import zaltevo.v0912api01.sam.SamResource;
import zaltevo.v0912api01.sam.jal.Convert;
import zaltevo.v0912api01.sam.jal.HostPortInfo;
import zaltevo.v0912api01.sam.jal.ManagementOperationFailedException;
import zaltevo.v0912api01.sam.jal.StorageArrayFacade;
import zaltevo.v0912api01.sam.util.EtchedSeparator;
import zaltevo.v0912api01.sam.util.WorkaroundEditableJComboBox;
import zaltevo.v0912api01.shared.BackgroundTask;
import zaltevo.v0912api01.shared.FixedLengthDocument;
import zaltevo.v0912api01.shared.MessageBox;
import zaltevo.v0912api01.shared.SharedResource;
import zaltevo.v0912api01.shared.Utilities;
import zaltevo.v0912api01.shared.WorkaroundJLabel;

import java.awt.Component;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.WindowEvent;
import java.text.MessageFormat;

import javax.help.CSH;
import javax.help.HelpBroker;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.UIManager;

class ReplaceHostPortDialog
    extends MappingModalDialog
    implements ActionListener {

    StorageArrayFacade m_Facade;
    JComboBox m_PortIDCombo;
    JTextField m_PortLabelField;
    JButton m_OkButton, m_CancelButton, m_HelpButton;
    HostPortInfo m_SelectedHostPort;
    /**
     * The parsed identifier and trimmed label are kept in fields so that the anonymous
     * BackgroundTask's performOp reads the values validated just before it started.
     */
    byte[] m_HostPortIdentifier;
    String m_PortLabel;

    public ReplaceHostPortDialog(
        Window frame,
        StorageArrayFacade facade,
        HostPortInfo selectedHostPort,
        HelpBroker helpBroker) {

        super(frame, facade);

        // Single-slot argument array for MessageFormat; slot 0 holds the current identifier,
        // filled in just below.
        Object[] values = new Object[1];

        // The dialog gets this fixed size at the end of the constructor instead of its preferred
        // size.
        int dialogWidth = 370;
        int dialogHeight = 210;

        m_Facade = facade;
        m_SelectedHostPort = selectedHostPort;

        setTitle(Resource.getString("REPLACE_HOST_PORT_TITLE"));

        // Do this to give us a strut on the left hand side.
        getContentPane().setLayout(
            new BoxLayout(getContentPane(), BoxLayout.X_AXIS));
        getContentPane().add(Box.createHorizontalStrut(20));

        if (helpBroker != null) {
            helpBroker.enableHelpKey(getRootPane(),
                "spool_replace_hostport", null);
        }

        Box mainVBox = Box.createVerticalBox();
        mainVBox.add(Box.createVerticalStrut(10));

        Box promptHBox = Box.createHorizontalBox();
        values[0] = selectedHostPort.getHostPortIdentifier();
        promptHBox.add(
            new WorkaroundJLabel(
                MessageFormat.format(
                    Resource.getString("REPLACE_HOST_PORT_CUR_ID"),
                    values)));
        promptHBox.add(Box.createHorizontalGlue());
        mainVBox.add(promptHBox);
        mainVBox.add(Box.createVerticalStrut(10));

        Box replacementTextHBox = Box.createHorizontalBox();
        replacementTextHBox.add(
            new WorkaroundJLabel(
                Resource.getString("REPLACE_HOST_PORT_REPLACEMENT")));
        // The separator sits beside the heading in the same horizontal box, drawing a line after
        // the heading text.
        replacementTextHBox.add(new EtchedSeparator());
        mainVBox.add(replacementTextHBox);
        mainVBox.add(Box.createVerticalStrut(10));

        WorkaroundJLabel portIdLabel =
            new WorkaroundJLabel(
                Resource.getString("REPLACE_HOST_PORT_NEW_ID"));
        portIdLabel.setDisplayedMnemonic(
            Resource.getChar("REPLACE_HOST_PORT_NEW_ID_MNEMONIC"));

        portIdLabel.setAlignmentX(Component.LEFT_ALIGNMENT);

        m_PortIDCombo = new WorkaroundEditableJComboBox();

        portIdLabel.setLabelFor(m_PortIDCombo);
        m_PortIDCombo.setAlignmentX(Component.LEFT_ALIGNMENT);
        m_PortIDCombo.setEditable(true);
        // The combo's editor is cast to a JTextField so the Enter/Escape listener, a 16-length
        // document and the window background colour can be attached to it. Sixteen matches two hex
        // digits for each of the eight identifier bytes that replaceHostPort parses.
        m_PortIDCombo.setMaximumRowCount(4);

        ((JTextField)(m_PortIDCombo.getEditor().getEditorComponent()))
            .addKeyListener(new EnterKeyListener());
        ((JTextField)(m_PortIDCombo.getEditor().getEditorComponent()))
            .setDocument(new FixedLengthDocument(16));
        ((JTextField)(m_PortIDCombo.getEditor().getEditorComponent()))
            .setBackground(UIManager.getColor("window"));
        // The combo starts with one entry built by converting an eight-byte zero array to hex, so
        // an item exists before the PortComboInitializer runs.
        m_PortIDCombo.addItem(Convert.toHexNoSpaces(new byte[8]));

        // Initial focus goes to the combo's editor component rather than the combo itself, so
        // typing lands in the text field.
        setInitialFocus((JComponent)
            m_PortIDCombo.getEditor().getEditorComponent());

        WorkaroundJLabel portLabel =
            new WorkaroundJLabel(
                Resource.getString("REPLACE_HOST_PORT_PORT_LABEL"));
        portLabel.setDisplayedMnemonic(
            Resource.getChar("REPLACE_HOST_PORT_PORT_LABEL_MNEMONIC"));
        portLabel.setAlignmentX(Component.LEFT_ALIGNMENT);
        m_PortLabelField = new JTextField();
        m_PortLabelField.setAlignmentX(Component.LEFT_ALIGNMENT);
        m_PortLabelField.setEditable(true);
        m_PortLabelField.setBackground(UIManager.getColor("window"));
        m_PortLabelField.setColumns(15);
        m_PortLabelField.setDocument(new FixedLengthDocument(30));
        // Prefilled with the current label and fully selected, so typing replaces it.
        m_PortLabelField.setText(selectedHostPort.getHostPortLabel());
        m_PortLabelField.selectAll();
        portLabel.setLabelFor(m_PortLabelField);

        JPanel portPanel = new JPanel();
        portPanel.setLayout(new GridBagLayout());
        GridBagConstraints gbc = new GridBagConstraints();

        // Two-by-two grid: row 0 holds the two labels and row 1 holds the combo and the label
        // field, with column 0 for the identifier and column 1 for the label. Equal weightx lets
        // both columns share extra width; only the right inset changes, from 10 to 5, for column
        // 1.
        gbc.gridx = 0;
        gbc.gridy = 0;
        gbc.gridwidth = 1;
        gbc.gridheight = 1;
        gbc.ipadx = 0;
        gbc.ipady = 0;
        gbc.fill = GridBagConstraints.HORIZONTAL;
        gbc.anchor = GridBagConstraints.WEST;
        gbc.weightx = 1.0;
        gbc.weighty = 0.0;
        gbc.insets = new Insets(0, 0, 5, 10);
        portPanel.add(portIdLabel, gbc);

        gbc.gridx = 0;
        gbc.gridy = 1;
        portPanel.add(m_PortIDCombo, gbc);

        gbc.gridx = 1;
        gbc.gridy = 0;
        gbc.insets = new Insets(0, 0, 5, 5);
        portPanel.add(portLabel, gbc);

        gbc.gridx = 1;
        gbc.gridy = 1;
        portPanel.add(m_PortLabelField, gbc);

        mainVBox.add(portPanel);

        mainVBox.add(Box.createVerticalStrut(10));

        Box buttonHBox = Box.createHorizontalBox();

        m_OkButton = new JButton(Resource.getString("OK"));
        m_OkButton.addActionListener(this);
        buttonHBox.add(m_OkButton);
        buttonHBox.add(Box.createHorizontalStrut(10));

        m_CancelButton = new JButton(Resource.getString("CANCEL"));
        m_CancelButton.addActionListener(this);
        buttonHBox.add(m_CancelButton, null);
        buttonHBox.add(Box.createHorizontalStrut(10));

        m_HelpButton = new JButton(Resource.getString("HELP"));
        m_HelpButton.setMnemonic(Resource.getChar("HELP_MNEMONIC"));
        buttonHBox.add(m_HelpButton);

        if (helpBroker != null) {
            helpBroker.enableHelpOnButton(
                m_HelpButton, "spool_replace_hostport", null);
        }

        // Make sure that the help button has help associated with it.
        CSH.setHelpIDString(m_HelpButton, "spool_replace_hostport");

        mainVBox.add(buttonHBox);
        mainVBox.add(Box.createVerticalStrut(10));
        getContentPane().add(mainVBox);

        getContentPane().add(Box.createHorizontalStrut(20));

        createEscapeListener(m_PortIDCombo);

        // Fixed 370 by 210 size, unlike RenameDialog, which sizes itself to its preferred size.
        setSize(dialogWidth, dialogHeight);
        setResizable(false);
    }

    /**
     * The combo is loaded on every show, after super.setVisible returns; hiding the dialog does
     * not touch it.
     */
    public void setVisible(boolean visible) {
        super.setVisible(visible);
        if (visible) {
            loadComboBoxes();
        }
    }

    public void loadComboBoxes() {
        // A new PortComboInitializer is constructed on each call and given the dialog, the facade
        // and the combo; no reference to it is kept here.
        new PortComboInitializer(this, m_Facade, m_PortIDCombo);
    }

    public void replaceHostPort() {
        Object[] values = new Object[1];

        // Convert.toBin is asked for 8 bytes. If the text cannot be converted it throws
        // NumberFormatException, the error message is formatted with 2 * 8 = "16", the expected
        // hex digit count, and the method returns without calling the facade.
        try {
            m_HostPortIdentifier =
                Convert.toBin((String)m_PortIDCombo.getSelectedItem(), 8);
        }
        catch(java.lang.NumberFormatException nfe) {
            values[0] = String.valueOf(2 * 8);

            new MessageBox(this,
                SamResource.getGlobalString("ERROR"),
                MessageFormat.format(SharedResource.getString(
                "CREATE_HOST_PORT_INVALID_IDENTIFIER"), values),
                18,
                4, 10).setVisible(true);
            return;
        }

        // The label is trimmed before validation, and the same trimmed value is later sent, so
        // surrounding spaces are never part of the new label.
        m_PortLabel = m_PortLabelField.getText().trim();

        if (!Utilities.isNameValid(m_PortLabel)){
            new MessageBox(this,
                SharedResource.getString("INVALID_NAME_ERROR"),
                SharedResource.getString("INVALID_NAME"),
                18,
                4, 11).setVisible(true);
            return;
        }

        // Reached only when both identifier and label passed their checks; the busy window is
        // shown before the task starts, and m_CloseAfterOperation was already set by the caller.
        showBusyWindow();

        new BackgroundTask(this){
            public void performOp() throws ManagementOperationFailedException {
                // Sends the new identifier bytes and the label together in one facade call; a
                // ManagementOperationFailedException from it propagates out of performOp to
                // BackgroundTask.
                m_Facade.renameHostPort(
                    m_SelectedHostPort,
                    m_HostPortIdentifier,
                    m_PortLabel);
            }
        }.start();
    }

    /**
     * Process the user's action of pressing ok, or cancel button.
     * ActionListener interface.
     * @param actionEvent an <code>ActionEvent</code> indicating which
     * button was pressed.
     */
    public void actionPerformed(ActionEvent actionEvent) {
        Object source = actionEvent.getSource();

        if (source == m_OkButton) {
            // The close flag is set before replaceHostPort, matching the Enter key path in
            // EnterKeyListener.
            m_CloseAfterOperation = true;
            replaceHostPort();
        }
        else if (source == m_CancelButton) {
            dispatchEvent(new WindowEvent(this, WindowEvent.WINDOW_CLOSING));
        }
    }

    /**
     * Override that gives the base dialog the replace operation's message text.
     */
    protected String getOperationString() {
        return Resource.getString("REPLACE_HOST_PORT_OP_MESG");
    }

    /**
     * Enter repeats the OK path by setting the close flag and then calling replaceHostPort; Escape
     * sends the same closing event as Cancel. The listener is attached to the combo's editor, not
     * to the label field.
     */
    private class EnterKeyListener extends KeyAdapter {
        public void keyPressed(KeyEvent keyEvent) {
            if (KeyEvent.VK_ENTER == keyEvent.getKeyCode()) {
                m_CloseAfterOperation = true;
                replaceHostPort();
            }
            else if(KeyEvent.VK_ESCAPE == keyEvent.getKeyCode()) {
                dispatchEvent(
                    new WindowEvent(
                        ReplaceHostPortDialog.this, WindowEvent.WINDOW_CLOSING));
            }
        }
    }
}
