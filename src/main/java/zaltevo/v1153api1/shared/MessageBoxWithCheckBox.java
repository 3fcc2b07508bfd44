/*
 * Builds a message dialog with a checkbox under the message text, so that callers can read the
 * checkbox after the user has answered. Both constructors call the parent constructor with only
 * the window and then run setupMessageBox. That method fills the icon label, text, button panel
 * and button settings inherited from MessageBox, then lays them out and sizes the dialog. Each
 * constructor sets the real icon last, which replaces the default question icon. getCheckBoxStatus
 * reads the box state on demand.
 */
package zaltevo.v1153api1.shared;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.FlowLayout;
import java.awt.Insets;
import java.awt.Window;

import javax.swing.BoxLayout;
import javax.swing.Icon;
import javax.swing.JCheckBox;
import javax.swing.JPanel;
import javax.swing.UIManager;

/** Class to display a message box with a checkbox on it. */
public class MessageBoxWithCheckBox extends MessageBox
{

  /**
   * Created unticked in setupMessageBox, so getCheckBoxStatus reports false unless the user ticks
   * it.
   */
  private JCheckBox m_DonotShowCheckBox;
  

  /** Build the message box dialog. */
  private void setupMessageBox(String title, String message,
                                  String checkboxMessage, char checkboxMnemonic,
                                    int buttonConfig, int defaultButton)
  {
    setTitle(title);
    // The button configuration and default button are stored before setButtons runs at the end of
    // the layout.
    m_ButtonConfig = buttonConfig;
    m_DefaultButton = defaultButton;   
        
    BorderJPanel centerPanel = new BorderJPanel ();
    centerPanel.setLayout(new BorderLayout());
     
    // Build icon area
    m_IconLabel = new WorkaroundJLabel(); // icon label
    m_IconLabel.setText("");
    // This is only a placeholder, because both constructors replace it after setup returns.
    m_IconLabel.setIcon(UIManager.getIcon("OptionPane.questionIcon")); // default icon
    centerPanel.add(m_IconLabel, BorderLayout.WEST);
    
    m_IconTextPanel = new JPanel();
    m_IconTextPanel.setLayout(new BoxLayout(m_IconTextPanel, BoxLayout.Y_AXIS));
    
    m_Text = new TextAreaNoFocus(getContentPane().getBackground(), message);
    m_Text.setBounds(0 ,0 , 280, 10);
    // The 20-pixel left margin keeps the text away from the icon, and the checkbox below uses the
    // same indent.
    m_Text.setMargin(new Insets (0, 20, 0, 0));
    m_Text.setAlignmentX(Component.LEFT_ALIGNMENT);
    m_IconTextPanel.add(m_Text);
        
    m_DonotShowCheckBox = new JCheckBox(checkboxMessage, false);
    // The insets are 10 above and below and 20 on the left, so the checkbox lines up with the text
    // and stands apart from it.
    m_DonotShowCheckBox.setMargin(new Insets (10, 20, 10, 0));
    m_DonotShowCheckBox.setMnemonic(checkboxMnemonic);         
     
    m_IconTextPanel.add(m_DonotShowCheckBox);    
    centerPanel.add(m_IconTextPanel, BorderLayout.CENTER);

    // Build buttons
    m_ButtonPanel = new JPanel ();
    // The buttons are centred, with 20-pixel gaps between them and 12-pixel gaps above and below.
    m_ButtonPanel.setLayout (new FlowLayout (FlowLayout.CENTER, 20, 12));
    setButtons();     
    centerPanel.add (m_ButtonPanel, BorderLayout.SOUTH);
    
    getContentPane().add(centerPanel);

    addWindowListener(new DialogWindowListener());
    // pack lays out the components, and the dialog is then fixed at the resulting preferred size.
    pack();
    setSize(getPreferredSize());    
  }
    
  /** Constructor.
    * @param iconType Icon type constant.
    */
  public MessageBoxWithCheckBox(Window parent, String title, String aMessage, String checkboxMessage, char checkboxMnemonic, int iconType,
                                      int buttonConfig, int defaultButton)
  {
    super(parent);
    setupMessageBox(title, aMessage, checkboxMessage, checkboxMnemonic, buttonConfig, defaultButton);
    // This runs after setup, so the chosen icon type replaces the default question icon.
    super.setIcon(iconType);
  }

  /**
    * Constructor using a predefined Icon.
    */
  public MessageBoxWithCheckBox(Window parent, String title, String aMessage, String checkboxMessage, char checkboxMnemonic, Icon icon, 
                                    int buttonConfig, int defaultButton)
  {
    super(parent);
    setupMessageBox(title, aMessage, checkboxMessage, checkboxMnemonic, buttonConfig, defaultButton);
    // The given Icon goes straight onto the label that setupMessageBox created.
    m_IconLabel.setIcon(icon);
  }
  
  /** Query method for the status of the 'DonotShow' checkbox
    * @return Status of the checkbox.
    */
  public boolean getCheckBoxStatus()
  {
    // Reads the live state at call time, so it reflects any click made while the dialog was open.
    return (m_DonotShowCheckBox.isSelected());
  }
    
  /** Outer border panel with fixed insets. */
  private class BorderJPanel extends javax.swing.JPanel {
    /** Insets. */
    private final Insets m_pInsets = new Insets(20, 20, 0, 20);

    /**
     * Gives a 20-pixel margin on the top, left and right and none at the bottom, where the button
     * panel's own gaps provide the spacing.
     */
    public Insets getInsets() {
      return m_pInsets;
    }
  }
  
}
