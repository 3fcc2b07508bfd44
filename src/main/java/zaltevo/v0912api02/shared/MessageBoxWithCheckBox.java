package zaltevo.v0912api02.shared;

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

/** MessageBoxWithCheckBox is a modal dialog that allows you to pop up an alert
 * message together with a check box.  There is no need to derive from this class
 * because it is completely self-contained.
 * @see javax.swing.UIManager */
public class MessageBoxWithCheckBox extends MessageBox
{

    private JCheckBox  m_DonotShowCheckBox;

    /** This setups the MessageBoxWithCheckBox based on the input parameters
     * @param a_Title The title of the message box
     * @param a_Text The text of the message
     * @param a_CheckBoxText The message displayed for the Check Box
     * @param a_CheckBoxMnemonic The mnemonic for the check box
     * @param a_ButtonConfig The buttons for the config
     * @param a_DefaultButton  The default indention of the return key.
     */
    private void setupMessageBox(String a_Title, String a_Text, String a_CheckBoxText,
        char a_CheckBoxMnemonic, int a_ButtonConfig, int a_DefaultButton)
    {
        setTitle(a_Title);

        m_ButtonConfig = a_ButtonConfig;

        m_DefaultButton = a_DefaultButton;

    // Create the bordered owner panel
        Container l_ownerPanel = new BorderJPanel(this);

    // Set its layout manager to a BorderLayout
        l_ownerPanel.setLayout(new BorderLayout());

    // Create IconLabel
        m_IconLabel = new WorkaroundJLabel();

        m_IconLabel.setText("");
        m_IconLabel.setIcon(UIManager.getIcon("OptionPane.questionIcon"));
        l_ownerPanel.add(m_IconLabel,BorderLayout.WEST);

        m_IconTextPanel = new JPanel();
        m_IconTextPanel.setLayout(new BoxLayout(m_IconTextPanel,BoxLayout.Y_AXIS));

    // Create Text
        m_Text = new TextAreaNoFocus(getContentPane().getBackground(), a_Text);
        m_Text.setBounds(0, 0, 280, 10);
        Insets pInsets = new Insets(0, 20, 0, 0);
        m_Text.setMargin(pInsets);
        m_Text.setFont(new Font("SansSerif",Font.PLAIN, 12));
        m_Text.setAlignmentX(0.0f);

        m_IconTextPanel.add(m_Text);


        m_DonotShowCheckBox = new JCheckBox(a_CheckBoxText,false);
        pInsets = new Insets(10, 20, 10, 0);
        m_DonotShowCheckBox.setMargin(pInsets);
        m_DonotShowCheckBox.setMnemonic(a_CheckBoxMnemonic);

        m_IconTextPanel.add(m_DonotShowCheckBox);

        l_ownerPanel.add(m_IconTextPanel, BorderLayout.CENTER);

    // Create buttonpanel
        m_ButtonPanel = new JPanel();

    // Set its layout manager
        m_ButtonPanel.setLayout(new FlowLayout(FlowLayout.CENTER,20,12));
        setButtons();

        l_ownerPanel.add(m_ButtonPanel, BorderLayout.SOUTH);

        getContentPane().add(l_ownerPanel);

        addWindowListener(new MessageBox.DialogWindowListener(this));

        pack();
        setSize(getPreferredSize());

    }


    /** Constructor that takes in the parent,  Message Box, title, text, check box message
     * and a predefined icon.
     *
     * Note: this is for Sun supplied - JOptionPane icons.
     * If another icon is used, call the
     * {@link #MessageBoxWithCheckBox(Window, String, String, String, char, Icon, int, int) constructor
     * that takes in the Icon}.
     * @param a_Parent The parent of the Message dialog box.
     * @param a_Title the title of the Message dialog box.
     * @param a_Text the text of the message display.
     * @param a_CheckBoxText the text of the check box message.
     * @param a_CheckBoxMnemonic the mnemonic for the check box message.
     * @param a_IconOption the predefined icon to show.
     * @param a_ButtonConfig the buttons for the MessageBoxWithCheckBox.
     * @param a_DefaultButton the default button
     */
    public MessageBoxWithCheckBox(Window a_Parent, String a_Title, String a_Text, String a_CheckBoxText,
        char a_CheckBoxMnemonic, int a_IconOption, int a_ButtonConfig, int a_DefaultButton)
    {
        super(a_Parent);

        this.setupMessageBox(a_Title, a_Text, a_CheckBoxText, a_CheckBoxMnemonic, a_ButtonConfig, a_DefaultButton);
        super.setIcon(a_IconOption);
    }

    /** Constructor that takes in the parent,  Message Box, title, text, check box message
     * and an Icon.
     * @param a_Parent The parent of the Message dialog box.
     * @param a_Title the title of the Message dialog box.
     * @param a_Text the text of the message display.
     * @param a_CheckBoxText the text of the check box message.
     * @param a_CheckBoxMnemonic the mnemonic for the check box message.
     * @param a_Icon The icon to bring up with the message box.
     * @param a_ButtonConfig the buttons for the MessageBoxWithCheckBox.
     * @param a_DefaultButton the default button
     */
    public MessageBoxWithCheckBox(Window a_Parent, String a_Title, String a_Text, String a_CheckBoxText,
       char a_CheckBoxMnemonic, Icon a_Icon, int a_ButtonConfig, int a_DefaultButton)
    {
        super(a_Parent);

        this.setupMessageBox(a_Title, a_Text, a_CheckBoxText, a_CheckBoxMnemonic, a_ButtonConfig, a_DefaultButton);
        m_IconLabel.setIcon(a_Icon);
    }

    /** Gets the boolean value set by the check box. */
    public boolean getCheckBoxStatus()
    {
       return (m_DonotShowCheckBox.isSelected());
    }

    private static class BorderJPanel extends JPanel {
        private final MessageBoxWithCheckBox owner;
        private final Insets m_pInsets;

        private BorderJPanel(MessageBoxWithCheckBox owner) {
            this.owner = owner;
        this.m_pInsets = new Insets(20, 20, 0, 20);
        }

        public Insets getInsets()
        {
        return m_pInsets;
        }
    }
}
