package zaltevo.v1084api04.shared;

import java.awt.BorderLayout;
import java.awt.Component;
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
 * This class displays a message dialog with an icon, a message text, a check box and buttons.
 */

public class MessageBoxWithCheckBox extends MessageBox
{

    private JCheckBox m_DonotShowCheckBox;
    
    
    /**
     * Initializes the dialog message box to the specified parameter settings.
     * This method must only be called from within the Swing event thread.
     * 
     * @param title
     *            The title for the dialog.
     * @param text
     *            The message text.
     * @param checkboxText
     *            The checkbox text.            
     * @param checkboxmnemonic
     *            The checkbox mnemonic.
     * @param buttonConfig
     *            One of the button configurations such as MessageBox.YES_NO_BUTTONS.
     * @param defaultButton
     *            The button id that is defined by the button configuration.  It should be focused and identified as the
     *            default button.
     */
    private void setupMessageBox(String title, String text, String checkboxText, char checkboxmnemonic, int buttonConfig, int defaultButton)
    {
        setTitle(title);
        m_ButtonConfig = buttonConfig;
        m_DefaultButton = defaultButton;

        BorderJPanel mainPanel = new BorderJPanel();
        mainPanel.setLayout(new BorderLayout());

        m_IconLabel = new WorkaroundJLabel();
        m_IconLabel.setText("");
        m_IconLabel.setIcon(UIManager.getIcon("OptionPane.questionIcon"));
        mainPanel.add(m_IconLabel, BorderLayout.WEST);
        
        m_IconTextPanel = new JPanel();
        m_IconTextPanel.setLayout(new BoxLayout(m_IconTextPanel, BoxLayout.Y_AXIS));

        m_Text = new TextAreaNoFocus(getContentPane().getBackground(), text);
        m_Text.setBounds(0, 0, 280, 10);
        m_Text.setMargin(new Insets(0, 20, 0, 0));
        m_Text.setFont(new Font("SansSerif", Font.PLAIN, 12));
        m_Text.setAlignmentX(Component.LEFT_ALIGNMENT);
        

        m_IconTextPanel.add(m_Text);
        m_DonotShowCheckBox = new JCheckBox(checkboxText, false);
        m_DonotShowCheckBox.setMargin(new Insets(10, 20, 10, 0));
        m_DonotShowCheckBox.setMnemonic(checkboxmnemonic);
        m_IconTextPanel.add(m_DonotShowCheckBox);
        mainPanel.add(m_IconTextPanel, BorderLayout.CENTER);

        /* Configure the dialog buttons panel. */
        m_ButtonPanel = new JPanel();
        m_ButtonPanel.setLayout(new FlowLayout(FlowLayout.CENTER, 20, 12));
        setButtons();
        mainPanel.add(m_ButtonPanel, BorderLayout.SOUTH);

        /* Configure this dialog object. */
        getContentPane().add(mainPanel);
        addWindowListener(new MessageBox.DialogWindowListener());

        pack();

        /* Size the dialog to the preferred size. */
        setSize(getPreferredSize());
    }

    /**
     * Initializes the dialog message box to the specified parameter settings.
     * 
     * @param parentWindow
     *            The parent window for this dialog.
     * @param title
     *            The title for the dialog.
     * @param text
     *            The message text.
     * @param checkboxText
     *            The checkbox text.            
     * @param checkboxmnemonic
     *            The checkbox mnemonic.
     * @param icon
     *            One of the default Java icons such as MessageBox.QUESTION, MessageBox.ERROR, . . .
     * @param buttonConfig
     *            One of the button configurations such as MessageBox.YES_NO_BUTTONS.
     * @param defaultButton
     *            The button id that is defined by the button configuration.  It should be focused and identified as the
     *            default button.
     */
    public MessageBoxWithCheckBox(Window parentWindow, String title, String text, String checkboxText, char checkboxmnemonic, int icon, int buttonConfig, int defaultButton)
    {
        super(parentWindow);
        setupMessageBox(title, text, checkboxText, checkboxmnemonic, buttonConfig, defaultButton);
        super.setIcon(icon);
    }

    /**
     * Initializes the dialog message box to the specified parameter settings.
     * 
     * @param parentWindow
     *            The parent window for this dialog.
     * @param title
     *            The title for the dialog.
     * @param text
     *            The message text.
     * @param checkboxText
     *            The checkbox text.            
     * @param checkboxmnemonic
     *            The checkbox mnemonic.
     * @param icon
     *            Image to be used as the dialog icon.
     * @param buttonConfig
     *            One of the button configurations such as MessageBox.YES_NO_BUTTONS.
     * @param defaultButton
     *            The button id that is defined by the button configuration.  It should be focused and identified as the
     *            default button.
     */
    public MessageBoxWithCheckBox(Window parentWindow, String title, String text, String checkboxText, char checkboxmnemonic, Icon icon, int buttonConfig, int defaultButton)
    {
        super(parentWindow);
        setupMessageBox(title, text, checkboxText, checkboxmnemonic, buttonConfig, defaultButton);
        super.m_IconLabel.setIcon(icon);
    }
    
    public boolean getCheckBoxStatus(){
    	return m_DonotShowCheckBox.isSelected();
    }


    /**
     *  Panel with fixed insets.
     */
    private class BorderJPanel extends JPanel
    {
        private final Insets m_pInsets;

        public BorderJPanel()
        {
            super();
            m_pInsets = new Insets(20, 20, 0, 20);
        }

        /* @see javax.swing.JComponent#getInsets()
         */
        public Insets getInsets()
        {
            return m_pInsets;
        }
    }
}
