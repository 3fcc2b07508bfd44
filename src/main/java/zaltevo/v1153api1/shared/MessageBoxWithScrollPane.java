/*
 * Builds a message dialog that puts its text in a scroll pane, so a long message fits in a window
 * no taller than MAX_HEIGHT. The constructor calls the parent constructor with only the window and
 * then setupMessageBox. That method fills the inherited icon label, text, button panel and button
 * settings, places the icon to the left of the scrolled text and the buttons at the bottom, and
 * sizes the window. The icon type is applied afterwards and replaces the default question icon.
 */
package zaltevo.v1153api1.shared;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.Insets;
import java.awt.Window;

import javax.swing.Box;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.UIManager;
import javax.swing.border.EmptyBorder;

/** Class to display a message box with a scroll pane. */
public class MessageBoxWithScrollPane extends MessageBox
{
  private JScrollPane m_ScrollPane;
  /**
   * This caps the height in pixels, while the width always follows the preferred width.
   */
  private static final int MAX_HEIGHT = 350;
  
  private void setupMessageBox(String title, String message,
                                    int buttonConfig, int defaultButton)
  {
    setTitle(title);
    m_ButtonConfig = buttonConfig;
    m_DefaultButton = defaultButton;   
        
    BorderJPanel centerPanel = new BorderJPanel ();
    centerPanel.setLayout(new BorderLayout());
       
    m_IconTextPanel = new JPanel();
    m_IconTextPanel.setLayout(new BorderLayout());
    m_IconLabel = new WorkaroundJLabel(); // icon label
    m_IconLabel.setText("");
    m_IconLabel.setIcon(UIManager.getIcon("OptionPane.questionIcon")); // default icon
    
    m_IconTextPanel.add(m_IconLabel, BorderLayout.WEST);   
    
    m_Text = new TextAreaNoFocus(getContentPane().getBackground(), message);
    m_Text.setBounds(0 ,0 , 280, 10);
    // Putting the caret at 0 makes the scroll pane open at the start of the message instead of
    // scrolling to the caret.
    m_Text.setCaretPosition(0);
    m_ScrollPane = new JScrollPane(m_Text);
    // A 10-pixel empty border replaces the scroll pane's default border, so the text area blends
    // with the dialog.
    m_ScrollPane.setBorder(new EmptyBorder(10,10,10,10));    
    m_IconTextPanel.add(m_ScrollPane, BorderLayout.CENTER);
    
    centerPanel.add(m_IconTextPanel, BorderLayout.CENTER);    

    Box vertBox = Box.createVerticalBox();
    // Build buttons
    m_ButtonPanel = new JPanel ();
    m_ButtonPanel.setLayout (new FlowLayout (FlowLayout.CENTER, 20, 12));
    setButtons();     
    vertBox.add (m_ButtonPanel);

    centerPanel.add(vertBox, BorderLayout.SOUTH);
    
    getContentPane().add(centerPanel);

    addWindowListener (new DialogWindowListener ());
    pack ();
    // For example, a preferred height of 500 gives a 350-pixel window with a scrollbar, while a
    // preferred height of 200 stays at 200.
    if (getPreferredSize().height > MAX_HEIGHT)
      setSize (getPreferredSize().width, MAX_HEIGHT);
    else
      setSize (getPreferredSize().width, getPreferredSize().height);        
  }
  
  
  /** Constructor.
    * @param iconType Icon type constant.
    */
  public MessageBoxWithScrollPane(Window parent, String title, String aMessage, int iconType,
                                      int buttonConfig, int defaultButton)
  {
    super(parent);
    setupMessageBox(title, aMessage, buttonConfig, defaultButton);
    super.setIcon(iconType);
  }
  
  
  /** Outer border panel with fixed insets. */
  private class BorderJPanel extends javax.swing.JPanel {
    /** Insets. */
    private final Insets m_pInsets = new Insets(20, 20, 0, 20);

    /**
     * Gives a 20-pixel margin on the top, left and right and none at the bottom, below the button
     * box.
     */
    public Insets getInsets() {
      return m_pInsets;
    }
  }      
}
