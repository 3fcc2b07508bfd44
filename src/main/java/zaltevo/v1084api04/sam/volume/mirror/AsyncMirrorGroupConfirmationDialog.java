/*
 * Shows a warning dialog built from a caller-supplied title and message. The dialog has a warning
 * icon, Yes and No buttons, and a YesConfirmationPanel that is handed the Yes button. The
 * constructor stores the message before building the content, because initializeComponents reads
 * it.
 */
package zaltevo.v1084api04.sam.volume.mirror;

import zaltevo.v1084api04.sam.util.YesConfirmationPanel;
import zaltevo.v1084api04.shared.wizard.ContentPanel;
import zaltevo.v1084api04.shared.wizard.DialogPanel;
import zaltevo.v1084api04.shared.wizard.ParentModalDialogV2;

import java.awt.Window;

import javax.swing.GroupLayout;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.LayoutStyle;
import javax.swing.UIManager;

public class AsyncMirrorGroupConfirmationDialog extends ParentModalDialogV2
{
    private String m_Message;

    /**
     * This dialog creates a confirmation dialog box showing the given warning message.
     * 
     * @param owner Parent window owner.
     */
    public AsyncMirrorGroupConfirmationDialog(Window owner, String title, String message)
    {
        // No standard buttons are requested and the content panel starts as null;
        // initializeComponents adds Yes and No itself and then sets a content panel.
        super(owner, DialogPanel.ButtonOption.NO_BUTTONS, null);

        m_Message = message;
        // Initialize the dialog components.
        initializeComponents();
        setTitle(title);

    }

    /**
     * This method initializes this dialog and adds the buttons and the contents pane.
     */
    private void initializeComponents()
    {
        JLabel msgLabel;
        GroupLayout contentPaneLayout;
        JPanel accessoryPanel;
        JLabel iconLabel;

        msgLabel = new JLabel();
        accessoryPanel = new JPanel();
        iconLabel = new JLabel();

        msgLabel.setText(m_Message);
        iconLabel.setIcon(UIManager.getIcon("OptionPane.warningIcon"));
        // The Yes button reference is kept so the confirmation panel and the later enable call act
        // on the same button.
        JButton yesButton = addYesButton();
        addNoButton();

        contentPaneLayout = new GroupLayout(accessoryPanel);
        accessoryPanel.setLayout(contentPaneLayout);

        YesConfirmationPanel confirmPanel = new YesConfirmationPanel(yesButton);
        // The icon sits beside the message, with the confirmation panel on its own row below them.
        contentPaneLayout.setHorizontalGroup(contentPaneLayout.createParallelGroup(
                GroupLayout.Alignment.LEADING).addGroup(
                contentPaneLayout.createSequentialGroup().addComponent(iconLabel).addPreferredGap(
                        LayoutStyle.ComponentPlacement.UNRELATED).addComponent(msgLabel)).addComponent(
                confirmPanel));
        contentPaneLayout.setVerticalGroup(contentPaneLayout.createSequentialGroup()
                .addGroup(
                        contentPaneLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                                .addComponent(iconLabel).addComponent(msgLabel))
                .addGap(18).addComponent(confirmPanel));

        // The accessory panel is wrapped in a ContentPanel and installed before the dialog is made
        // visible.
        setContentPanel(new ContentPanel(accessoryPanel));
        setVisible(true);
        // The Yes button is disabled at this point, and confirmPanel holds a reference to that
        // same button.
        yesButton.setEnabled(false);

    }
}
