package zaltevo.v1153api1.sam.volume.mirror;

import zaltevo.v1153api1.sam.util.YesConfirmationPanel;
import zaltevo.v1153api1.shared.wizard.ContentPanel;
import zaltevo.v1153api1.shared.wizard.DialogPanel;
import zaltevo.v1153api1.shared.wizard.ParentModalDialogV2;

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

    public AsyncMirrorGroupConfirmationDialog(Window parent, String title, String message)
    {
        super(parent, DialogPanel.ButtonOption.NO_BUTTONS, null);
        m_Message = message;
        initializeComponents();
        setTitle(title);
    }

    private void initializeComponents()
    {
        JLabel messageText = new JLabel();
        JPanel inputPanel = new JPanel();
        JLabel graphicsLabel = new JLabel();

        messageText.setText(m_Message);
        graphicsLabel.setIcon(UIManager.getIcon("OptionPane.warningIcon"));
        JButton yesButton = addYesButton();
        addNoButton();

        GroupLayout layout = new GroupLayout(inputPanel);
        inputPanel.setLayout(layout);

        YesConfirmationPanel yesConfirmPanel = new YesConfirmationPanel(yesButton);

        layout.setHorizontalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
            .addComponent(graphicsLabel)
            .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
            .addComponent(messageText))
            .addComponent(yesConfirmPanel));

        layout.setVerticalGroup(
            layout.createSequentialGroup()
            .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addComponent(graphicsLabel)
            .addComponent(messageText))
            .addGap(18)
            .addComponent(yesConfirmPanel));

        setContentPanel(new ContentPanel(inputPanel));
        setVisible(true);
        yesButton.setEnabled(false);
    }
}
