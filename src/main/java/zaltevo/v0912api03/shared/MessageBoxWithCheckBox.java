package zaltevo.v0912api03.shared;

import java.awt.BorderLayout;
import java.awt.Container;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.Insets;
import java.awt.Window;

import javax.swing.BoxLayout;
import javax.swing.Icon;
import javax.swing.JCheckBox;
import javax.swing.JPanel;
import javax.swing.UIManager;

/**
 * This class is a variant of the MesageBox class that would display a check box to the user to select or unselect.
 *
 * @see MessageBox
 */
public class MessageBoxWithCheckBox extends MessageBox
{
    private JCheckBox m_DonotShowCheckBox;

    private void setupMessageBox(String title, String message, String checkBoxMessage,
                                 char checkBoxMnemonic, int buttonConfig, int defaultButton)
    {
        setTitle(title);
        m_ButtonConfig = buttonConfig;
        m_DefaultButton = defaultButton;

        BorderJPanel borderPanel = new BorderJPanel(this);
        Container contentPane = borderPanel;
        borderPanel.setLayout(new BorderLayout());
        m_IconLabel = new WorkaroundJLabel();
        m_IconLabel.setText("");
        m_IconLabel.setIcon(UIManager.getIcon("OptionPane.questionIcon"));
        contentPane.add(m_IconLabel, BorderLayout.WEST);
        m_IconTextPanel = new JPanel();
        m_IconTextPanel.setLayout(new BoxLayout(m_IconTextPanel, BoxLayout.Y_AXIS));
        m_Text = new TextAreaNoFocus(getContentPane().getBackground(), message);
        m_Text.setBounds(0, 0, 280, 10);
        m_Text.setMargin(new Insets(0,20,0,0));
        m_Text.setFont(new Font("SansSerif", Font.PLAIN, 12));
        m_Text.setAlignmentX(LEFT_ALIGNMENT);
        m_IconTextPanel.add(m_Text);

        // Check box set up
        m_DonotShowCheckBox = new JCheckBox(checkBoxMessage, false);
        m_DonotShowCheckBox.setMargin(new Insets(10,20,10,0));
        m_DonotShowCheckBox.setMnemonic(checkBoxMnemonic);
        m_IconTextPanel.add(m_DonotShowCheckBox);

        contentPane.add(m_IconTextPanel,  BorderLayout.CENTER);
        m_ButtonPanel = new JPanel();
        m_ButtonPanel.setLayout(new FlowLayout(FlowLayout.CENTER, 20, 12));
        setButtons();
        contentPane.add(m_ButtonPanel, BorderLayout.SOUTH);
        getContentPane().add(contentPane);

        // Supply a Window listener so we could get windowClosing event
        addWindowListener(new MessageBox.DialogWindowListener(this));

        pack();
        setSize(getPreferredSize());
    }


    /**
     * The Constructor for the new class. This class has the extra field for a CheckBox, other than the fields of
     * MessageBox.
     *
     * @param parentWinodw the parent who owns this message box
     * @param title the text we want to show in the title of this message box
     * @param message the message that appears with the icon
     * @param checkBoxMessage the message to show on the check box
     * @param checkBoxMnemonic the mnemonics to set on the check box
     * @param iconType the type of the icon that we want to show in this message box
     * @param buttonConfig the set of buttons we want to show in this message box
     * @param defaultButton the default button we want to have on the message box
     *
     * @see MessageBox
     */
    public MessageBoxWithCheckBox(Window parentWinodw, String title,
                                  String message, String checkBoxMessage, char checkBoxMnemonic,
                                  int iconType, int buttonConfig, int defaultButton)
    {
        super(parentWinodw);
        setupMessageBox(title, message, checkBoxMessage, checkBoxMnemonic, buttonConfig, defaultButton);
        super.setIcon(iconType);
    }


    /**
     * The Constructor for the new class. This class has the extra field for a CheckBox, other than the fields of
     * MessageBox.
     *
     * @param parentWinodw the parent who owns this message box
     * @param title the text we want to show in the title of this message box
     * @param message the message that appears with the icon
     * @param checkBoxMessage the message to show on the check box
     * @param checkBoxMnemonic the mnemonics to set on the check box
     * @param iconImage the image of the icon that we want to show in this message box
     * @param buttonConfig the set of buttons we want to show in this message box
     * @param defaultButton the default button we want to have on the message box
     *
     * @see MessageBox
     */
    public MessageBoxWithCheckBox(Window parentWinodw, String title,
                                  String message, String checkBoxMessage, char checkBoxMnemonic,
                                  Icon iconImage, int buttonConfig, int defaultButton)
    {
        super(parentWinodw);
        setupMessageBox(title, message, checkBoxMessage, checkBoxMnemonic, buttonConfig, defaultButton);
        m_IconLabel.setIcon(iconImage);
    }


    /**
     * This is accessor method to allow for the caller to retrieve the state of the check box
     * when one of the button is pressed. This will allow the caller to know the status of the
     * of the check box when the button was pressed. This handles the case of when the message
     * box is closed when the caller would like to know the staus of the Check box.
     *
     * @return return true if the check box is selected when the button was pressed; false
     *   otherwise
     */
    public boolean getCheckBoxStatus()
    {
        return m_DonotShowCheckBox.isSelected();
    }

    private static class BorderJPanel extends JPanel
    {
        private final Insets m_pInsets;
        private final MessageBoxWithCheckBox box;

        private BorderJPanel(MessageBoxWithCheckBox box)
        {
            this.box = box;
            m_pInsets = new Insets(20,20,0,20);
        }

        public Insets getInsets() {
                return m_pInsets;
        }
    }
}
