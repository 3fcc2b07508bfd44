package zaltevo.v1080api06.sam.util;

import zaltevo.v1080api06.shared.ParentModalDialog;
import zaltevo.v1080api06.shared.TextAreaNoFocus;
import zaltevo.v1080api06.shared.WorkaroundJLabel;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Container;
import java.awt.Insets;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.WindowEvent;

import javax.help.CSH;
import javax.help.HelpBroker;
import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.Icon;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * A class to ask the user to confirm an operation.
 */
public class ConfirmationDialog extends ParentModalDialog 
{
  private JPanel m_MessagePanelChain = null;
  private JPanel m_TopPanel;
  private boolean m_OKButtonWasSelected;
  private JButton m_OKButton;
  private YesConfirmationPanel m_ConfirmationTextPanel;

  public static final int TOP_MARGIN = 15;
  public static final int HORIZONTAL_MARGIN = 20;
  public static final int VERTICAL_SPACING = 15;
  public static final int HORIZONTAL_SPACING = 15;
    
  /** Create a confirmation dialog.
   *
   * @param title The dialog title.
   * @param message The dialog's message.
   * @param icon The icon to display.
   */
  public ConfirmationDialog(Window parent, String title, String message, Icon icon) 
  {
    super(parent);
    constructDialog(parent, title, message, icon, null, null, false);
  }

  /** Create a confirmation dialog with on-line help.
   *
   * @param title The dialog title.
   * @param message The dialog's message.
   * @param icon The icon to display.
   * @param helpId the help id to associate with the 'Help' button.
   * @param helpBroker the JavaHelp HelpBroker, or null.
   */
  public ConfirmationDialog(Window parent, String title, String message, Icon icon,
                            String helpId, HelpBroker helpBroker) 
  {
    super(parent);
    constructDialog(parent, title, message, icon, helpId, helpBroker, false);
  }

  /** Create a confirmation dialog with on-line help. The 'iconAtTop'
   * parameter causes the icon to be displayed at the top of the dialog
   * rather than in the vertical middle.
   *
   * @param title The dialog title.
   * @param message The dialog's message.
   * @param icon The icon to display.
   * @param helpId the help id to associate with the 'Help' button.
   * @param helpBroker the JavaHelp HelpBroker, or null.
   */
  public ConfirmationDialog(Window parent, String title, String message, Icon icon,
                            String helpId, HelpBroker helpBroker,
                            boolean iconAtTop)
  {
    super(parent);
    constructDialog(parent, title, message, icon, helpId, helpBroker, iconAtTop);
  }

  /** Create a confirmation dialog with on-line help. The 'iconAtTop'
   * parameter causes the icon to be displayed at the top of the dialog
   * rather than in the vertical middle.  This version also lets
   * you specify the dialog's resizablility.
   *
   * @param title The dialog title.
   * @param message The dialog's message.
   * @param icon The icon to display.
   * @param helpId the help id to associate with the 'Help' button.
   * @param helpBroker the JavaHelp HelpBroker, or null.
   */
  public ConfirmationDialog(Window parent, String title, String message, Icon icon,
                            String helpId, HelpBroker helpBroker,
                            boolean iconAtTop, boolean resizable)
  {
    super(parent, false, true, resizable);
    constructDialog(parent, title, message, icon, helpId, helpBroker, iconAtTop);
  }

  void constructDialog(Window parent, String title, String message, Icon icon,
                       String helpId, HelpBroker helpBroker,
                       boolean iconAtTop)
  { 
    setTitle(title);

    Container contentPane = getContentPane();
    contentPane.setLayout(new BorderLayout());

    JPanel topPanel = new JPanel();
    topPanel.setLayout(new BorderLayout());

    topPanel.add(Box.createVerticalStrut(VERTICAL_SPACING), BorderLayout.NORTH);

    JLabel label = new WorkaroundJLabel();
    label.setText("");
    label.setIcon(icon);
    label.setBorder(BorderFactory.createEmptyBorder(0, HORIZONTAL_MARGIN, 0, 0));
    if (iconAtTop) {
      JPanel iconPanel = new JPanel(new BorderLayout());
      iconPanel.add(label, BorderLayout.NORTH); 
      topPanel.add(iconPanel, BorderLayout.WEST);
    } else
      topPanel.add(label, BorderLayout.WEST);

    m_MessagePanelChain = new JPanel();
    m_MessagePanelChain.setLayout(new BorderLayout());
    topPanel.add(m_MessagePanelChain, BorderLayout.CENTER);

    topPanel.add(Box.createVerticalStrut(VERTICAL_SPACING), BorderLayout.SOUTH);

    contentPane.add(topPanel, BorderLayout.NORTH);

    if (message != null) {
      addMessage(message);
    }
    
    JPanel buttonPanel = new JPanel();
    buttonPanel.setLayout(new BoxLayout(buttonPanel, BoxLayout.X_AXIS));    
    buttonPanel.add(Box.createHorizontalGlue());

    m_OKButton = new JButton(Resource.getString("OK"));
    m_OKButton.setEnabled(false);
    m_OKButton.addActionListener(new ActionListener() {
        public void actionPerformed(ActionEvent e) {
          okButtonSelected();
        }
      });
    buttonPanel.add(m_OKButton);

    JButton cancelButton = new JButton(Resource.getString("CANCEL"));
    cancelButton.addActionListener(new ActionListener() {
        public void actionPerformed(ActionEvent e) {
          cancelButtonSelected();
        }
      });
    buttonPanel.add(Box.createHorizontalStrut(HORIZONTAL_SPACING));
    buttonPanel.add(cancelButton);

    if (helpId != null) {
      JButton helpButton= new JButton(Resource.getString("HELP"));
      helpButton.setMnemonic(Resource.getChar("HELP_MNEMONIC"));
      buttonPanel.add(Box.createHorizontalStrut(HORIZONTAL_SPACING));
      buttonPanel.add(helpButton);

      if (helpBroker != null) {
        helpBroker.enableHelpKey(getRootPane(), helpId, null);
        helpBroker.enableHelpOnButton(helpButton, helpId, null);
      }
      CSH.setHelpIDString(helpButton, helpId);
    }

    buttonPanel.add(Box.createHorizontalGlue());

    m_ConfirmationTextPanel = new YesConfirmationPanel(m_OKButton);

    JPanel bottomPanel = new JPanel();
    bottomPanel.setLayout(new BoxLayout(bottomPanel, 1));
    bottomPanel.add(m_ConfirmationTextPanel);
    bottomPanel.add(Box.createVerticalStrut(VERTICAL_SPACING));
    bottomPanel.add(buttonPanel);
    bottomPanel.add(Box.createVerticalStrut(VERTICAL_SPACING));

    contentPane.add(bottomPanel, BorderLayout.SOUTH);
    setInitialFocusTo(m_ConfirmationTextPanel);
  }

  public void addMessage(String message)
  {
    TextAreaNoFocus messageText = new TextAreaNoFocus(getContentPane().getBackground(), message);
    messageText.setColumns(35);
    messageText.setMargin(new Insets(0, HORIZONTAL_SPACING, 0, HORIZONTAL_MARGIN));

    addMessageComponent(messageText);
  }

  public void addMessageComponent(Component messageComponent)
  {
    m_MessagePanelChain.add(messageComponent, BorderLayout.NORTH);
    JPanel newMessagePanel = new JPanel();
    newMessagePanel.setLayout(new BorderLayout());
    m_MessagePanelChain.add(newMessagePanel, BorderLayout.SOUTH);
    m_MessagePanelChain = newMessagePanel;
  }

  public void setVisible(boolean value)
  {
    if (value && !isVisible()) {                      
      pack();
      setSize(getPreferredSize());

      setLocationRelativeTo(getParent());
    }
    super.setVisible(value);
  }
  
  public boolean wasConfirmed()
  {
    return m_OKButtonWasSelected;
  }
  
  private class EnterKeyListener extends KeyAdapter 
  {  
    public void keyPressed(KeyEvent evt) {
      if (KeyEvent.VK_ESCAPE == evt.getKeyCode())
        dispatchEvent(new WindowEvent(ConfirmationDialog.this, WindowEvent.WINDOW_CLOSING));
    }
  }
    
  protected void closeWindow()
  {
    // close showing focus text box
    dispatchEvent (new java.awt.event.FocusEvent(m_ConfirmationTextPanel, java.awt.event.FocusEvent.FOCUS_LOST));

    if (m_OKButtonWasSelected) {
      setVisible(false);
      super.closeWindow();
    } else {
      super.closeWindow();
    }
  }
  
  private void okButtonSelected()
  {
    m_OKButtonWasSelected = true;
    setVisible(false);
    
    closeWindow();
  }

  private void cancelButtonSelected()
  {
    m_OKButtonWasSelected = false;
    
    setVisible(false);
    
    closeWindow();
  }
    
}
