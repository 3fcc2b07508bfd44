package zaltevo.v0914api00.shared;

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
 * This class provides a facility for displaying the SANtricity message boxes
 * with a check box below the message.
 */

@SuppressWarnings("serial")
public class MessageBoxWithCheckBox extends MessageBox
{

    /**
     * This private class allows customization of the border margins
     */
    private static class BorderJPanel extends JPanel
    {
        private final Insets m_pInsets;
        private final MessageBoxWithCheckBox owner;

        private BorderJPanel(MessageBoxWithCheckBox owner)
        {
            super();
            this.owner=owner;
            m_pInsets = new Insets(20, 20, 0, 20);
        }

        public Insets getInsets()
        {
            return m_pInsets;
        }
    }

    private JCheckBox m_DonotShowCheckBox;

    /**
     * Lay out the contents of the dialog and pack it
     */
    private void setupMessageBox(String title, String message, String checkBoxtext, char mnemonic, int buttons,
            int defaultButton)
    {
        setTitle(title);

        m_ButtonConfig = buttons;
        m_DefaultButton = defaultButton;


        // Display the icon
        Container baseContainer = new BorderJPanel(this);
        baseContainer.setLayout(new BorderLayout());
        m_IconLabel = new WorkaroundJLabel();
        m_IconLabel.setText("");

        m_IconLabel.setIcon(UIManager.getIcon("OptionPane.questionIcon"));
        baseContainer.add(m_IconLabel, BorderLayout.WEST);

        m_IconTextPanel = new JPanel();
        m_IconTextPanel.setLayout(new BoxLayout(m_IconTextPanel, 1));

        // Display text
        m_Text = new TextAreaNoFocus(this.getContentPane().getBackground(), message);
        m_Text.setBounds(0, 0, 280, 10);
        m_Text.setMargin(new Insets(0, 20, 0, 0));
        m_Text.setFont(new Font("SansSerif", Font.PLAIN, 12));
        m_Text.setAlignmentX(LEFT_ALIGNMENT);
        m_IconTextPanel.add(m_Text);
        m_DonotShowCheckBox = new JCheckBox(checkBoxtext, false);
        m_DonotShowCheckBox.setMargin(new Insets(10, 20, 10, 0));
        m_DonotShowCheckBox.setMnemonic(mnemonic);
        m_IconTextPanel.add(m_DonotShowCheckBox);

        baseContainer.add(m_IconTextPanel, BorderLayout.CENTER);  // icon and text are placed

        // Create panel which contains buttons.  Add panel to container.
        m_ButtonPanel = new JPanel();
        m_ButtonPanel.setLayout(new FlowLayout(FlowLayout.CENTER, 20, 12));
        setButtons();

        baseContainer.add(m_ButtonPanel, BorderLayout.SOUTH);

        // Add container to the frame.
        this.getContentPane().add(baseContainer);

        // Handle window events
        this.addWindowListener(new DialogWindowListener(this));

        // Pack after setting up the dialog
        pack();

        setSize(getPreferredSize());

    }

    /**
     * Constructor.
     */
    public MessageBoxWithCheckBox(Window parent, String title, String message, String checkBoxtext, char mnemonic,
            int style, int buttons, int defaultButton)
    {
        super(parent);
        setupMessageBox(title, message, checkBoxtext, mnemonic, buttons, defaultButton);

        super.setIcon(style);

    }

    /**
     * Constructor.
     */
    public MessageBoxWithCheckBox(Window parent, String title, String message, String checkBoxtext, char mnemonic,
            Icon icon, int buttons, int defaultButton)
    {
        super(parent);
        setupMessageBox(title, message, checkBoxtext, mnemonic, buttons, defaultButton);

        // Set the icon
        m_IconLabel.setIcon(icon);
    }

    public boolean getCheckBoxStatus()
    {
        return m_DonotShowCheckBox.isSelected();
    }
}
