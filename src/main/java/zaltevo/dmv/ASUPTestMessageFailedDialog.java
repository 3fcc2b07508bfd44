/*
 * Builds a document-modal warning that shows the error text of the failed test message, a
 * do-not-send-again check box, and Configure and Close buttons. Both buttons go to
 * actionPerformed. It first stores the check box choice, then disposes the dialog, and for
 * Configure only opens the AutoSupport configuration dialog. That dialog gets the node provider
 * and help broker kept from construction.
 */
package zaltevo.dmv;

import zaltevo.dmv.internal.NodeProvider;
import zaltevo.shared.PreferenceStore;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.help.HelpBroker;
import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JDialog;
import javax.swing.JPanel;
import javax.swing.JTextArea;
import javax.swing.UIManager;
import javax.swing.JLabel;

/**
 * Tells that the test AutoSupport message sent at start-up failed. The user can open the
 * AutoSupport configuration to correct the delivery settings, and can ask that the test
 * message is not sent again at start-up (preference
 * "zaltevo.dmv.MainScreen_asup_test_message_failed_dialog").
 */
public class ASUPTestMessageFailedDialog extends JDialog implements ActionListener
{
    private static final long serialVersionUID = 1L;

    private static final String DO_NOT_TEST_KEY = "zaltevo.dmv.MainScreen_asup_test_message_failed_dialog";

    /**
     * Kept only to hand on to the configuration dialog when Configure is pressed.
     */
    private NodeProvider m_NodeProvider;
    private HelpBroker m_HelpBroker;
    private JCheckBox m_DoNotTestAgain = new JCheckBox(Resource.getString("ASUP_TEST_MESSAGE_DO_NOT_SEND_AGAIN"));
    private JButton m_ConfigureButton = new JButton(Resource.getString("ASUP_TEST_MESSAGE_CONFIGURE_BUTTON"));
    private JButton m_CloseButton = new JButton(Resource.getString("BUTTON_CLOSE"));

    public ASUPTestMessageFailedDialog(Window parent, NodeProvider nodeProvider, String errorMessage, HelpBroker helpBroker)
    {
        super(parent, Resource.getString("ASUP_TEST_MESSAGE_FAILED_TITLE"), ModalityType.DOCUMENT_MODAL);
        m_NodeProvider = nodeProvider;
        m_HelpBroker = helpBroker;

        // Read-only, word-wrapped and not opaque, so the error reads like a label over the panel
        // background; the 4 rows and 40 columns fix the size pack() gives it.
        JTextArea message = new JTextArea(errorMessage, 4, 40);
        message.setEditable(false);
        message.setLineWrap(true);
        message.setWrapStyleWord(true);
        message.setOpaque(false);

        JPanel messagePanel = new JPanel(new BorderLayout(10, 10));
        messagePanel.setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));
        messagePanel.add(new JLabel(UIManager.getIcon("OptionPane.warningIcon")), BorderLayout.WEST);
        messagePanel.add(message, BorderLayout.CENTER);
        messagePanel.add(m_DoNotTestAgain, BorderLayout.SOUTH);

        JPanel buttonPanel = new JPanel(new FlowLayout(FlowLayout.RIGHT));
        buttonPanel.add(m_ConfigureButton);
        buttonPanel.add(m_CloseButton);
        m_ConfigureButton.addActionListener(this);
        m_CloseButton.addActionListener(this);

        getContentPane().add(messagePanel, BorderLayout.CENTER);
        getContentPane().add(buttonPanel, BorderLayout.SOUTH);
        // Enter presses Close, which disposes without opening the configuration.
        getRootPane().setDefaultButton(m_CloseButton);
        // Closing by the window's close control disposes without reaching actionPerformed, so the
        // check box is not stored in that case.
        setDefaultCloseOperation(DISPOSE_ON_CLOSE);
        pack();
        setLocationRelativeTo(parent);
    }

    public void actionPerformed(ActionEvent e)
    {
        // Only a ticked box is written; an unticked box leaves any earlier stored value as it is.
        if (m_DoNotTestAgain.isSelected()) {
            PreferenceStore.getInstance().put(DO_NOT_TEST_KEY, Boolean.TRUE);
        }
        // The dialog is disposed before the configuration dialog appears, and that dialog is
        // opened on this dialog's owner, not on this dialog.
        dispose();
        if (e.getSource() == m_ConfigureButton) {
            new ASUPConfigurationDialog(getOwner(), m_NodeProvider, m_HelpBroker).setVisible(true);
        }
    }
}
