package zaltevo.v0912api02.sam.util;

import zaltevo.v0912api02.sam.SamResource;
import zaltevo.v0912api02.shared.ParentModalDialog;
import zaltevo.v0912api02.shared.TextAreaNoFocus;
import zaltevo.v0912api02.shared.WorkaroundJLabel;

import java.awt.BorderLayout;
import java.awt.Component;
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
import javax.swing.JPanel;

/**
 * custom confirmation dialog
 *
 */
public class ConfirmationDialog 
  extends ParentModalDialog
{  
  /********************************************************
   * Constants
   ********************************************************/
  public static final int TOP_MARGIN = 15;
  public static final int HORIZONTAL_MARGIN = 20;
  public static final int VERTICAL_SPACING = 15;
  public static final int HORIZONTAL_SPACING = 15;
  
  
  /********************************************************
   * Data Members
   ********************************************************/
  private boolean m_OKButtonWasSelected;
  
  private JButton m_OKButton;
  private YesConfirmationPanel m_ConfirmationTextPanel;
  private JPanel m_MessagePanelChain = null;
  private JPanel m_TopPanel;
  
  
  /********************************************************
   * Constructor
   ********************************************************/
  /**
   * constructor which simply builds this dialog
   *
   * @param parent parent window
   * @param title title of the dialog
   * @param message message (body) of the dialog
   * @param warningIcon warning icon
   */
  public ConfirmationDialog(Window parent,
                            String title,
                            String message,
                            Icon warningIcon)
  {
    super(parent);
    constructDialog(parent, title, message, warningIcon, null, null);
  }

  /**
   * constructor which simply builds this dialog
   *
   * @param parent parent window
   * @param title title of the dialog
   * @param message (the text) of the dialog
   * @param warningIcon warning icon
   * @param helpId the name of the help id
   * @param helpBroker the help broker
   */
  public ConfirmationDialog(Window parent,
                            String title,
                            String message,
                            Icon warningIcon,
                            String helpId,
                            HelpBroker helpBroker)
  {
    super(parent);
    constructDialog(parent, title, message, warningIcon, helpId, helpBroker);
  }

  void constructDialog(Window parent,
                       String title,
                       String message,
                       Icon warningIcon,
                       String helpId,
                       HelpBroker helpBroker)
  {
    /* set up this dialog */
    setTitle(title);
    this.getContentPane().setLayout(new BorderLayout());
    
    JPanel mainPanel = new JPanel();
    mainPanel.setLayout(new BorderLayout());
    mainPanel.add(Box.createVerticalStrut(TOP_MARGIN),BorderLayout.NORTH);

    /* create the icon and the message panel */
    WorkaroundJLabel iconLabel =
      new WorkaroundJLabel();
    iconLabel.setText("");
    iconLabel.setIcon(warningIcon);
    iconLabel.setBorder(BorderFactory.createEmptyBorder(0,HORIZONTAL_MARGIN,0,0));
    mainPanel.add(iconLabel,BorderLayout.WEST);
    m_MessagePanelChain = new JPanel();
    m_MessagePanelChain.setLayout(new BorderLayout());
    mainPanel.add(m_MessagePanelChain,BorderLayout.CENTER);
    mainPanel.add(Box.createVerticalStrut(VERTICAL_SPACING),BorderLayout.SOUTH);

    getContentPane().add(mainPanel,BorderLayout.NORTH);
    
    if (null != message)
    {
      addMessage(message);
    }
    
    /* create the buttons */
    JPanel buttonPanel = new JPanel();
    buttonPanel.setLayout(new BoxLayout(buttonPanel,BoxLayout.X_AXIS));
    buttonPanel.add(Box.createHorizontalGlue());
    m_OKButton =
            new JButton(SamResource.getGlobalString("OK"));
    m_OKButton.setEnabled(false);
    m_OKButton.addActionListener
      (
        new ActionListener()
        {
          public void actionPerformed(ActionEvent event)
          {
            okButtonSelected();
          }
        }
      );
    buttonPanel.add(m_OKButton);

    JButton cancelButton =
            new JButton(SamResource.getGlobalString("CANCEL"));
    cancelButton.addActionListener
      (
        new ActionListener()
        {
          public void actionPerformed(ActionEvent event)
          {
            cancelButtonSelected();
          }
        }
      );
    buttonPanel.add(Box.createHorizontalStrut(HORIZONTAL_SPACING));
    buttonPanel.add(cancelButton);

    if (null != helpId)
    {
      JButton helpButton =
              new JButton(SamResource.getGlobalString("HELP"));
      helpButton.setMnemonic(SamResource.getGlobalChar("HELP_MNEMONIC"));
      buttonPanel.add(Box.createHorizontalStrut(HORIZONTAL_SPACING));
      buttonPanel.add(helpButton);
      if(null != helpBroker)
      {
        helpBroker.enableHelpKey(this.getRootPane(),
                                 helpId,
                                 null);
        helpBroker.enableHelpOnButton(helpButton,helpId,null);
      }
      CSH.setHelpIDString(helpButton,helpId);
    }
    buttonPanel.add(Box.createHorizontalGlue());
    
    m_ConfirmationTextPanel = new YesConfirmationPanel(m_OKButton);
    
    /* create bottom panel consisting of: confirmation text panel & button panel */
    JPanel bottomPanel = new JPanel();
    bottomPanel.setLayout(new BoxLayout(bottomPanel,BoxLayout.Y_AXIS));
    
    bottomPanel.add(m_ConfirmationTextPanel);
    bottomPanel.add(Box.createVerticalStrut(15));
    bottomPanel.add(buttonPanel);
    bottomPanel.add(Box.createVerticalStrut(15));
    
    this.getContentPane().add(bottomPanel,BorderLayout.SOUTH);
    
    setInitialFocusTo(m_ConfirmationTextPanel);
  }

  /**
   * Add a new message paragraph to the dialog.
   *
   * @param message message/text to add to the dialog
   */
  public void addMessage(String message)
  {
    /* create the text area */
    TextAreaNoFocus textArea = 
      new TextAreaNoFocus(getContentPane().getBackground(), message);
    textArea.setColumns(35);
    textArea.setMargin(new Insets(0,15,0,20));
    this.addMessageComponent(textArea);
  }  
  
  /*********************************************************
   * Adds a component to the message area of the dialog.
   */
  public void addMessageComponent(Component messageComponent)
  {
    m_MessagePanelChain.add(messageComponent, BorderLayout.NORTH);
    /* create a new JPanel to use as the next iteration of
       this "chaining" of panel within panels */
    JPanel newPanel = new JPanel();
    newPanel.setLayout(new BorderLayout());
    m_MessagePanelChain.add(newPanel, BorderLayout.SOUTH);
    m_MessagePanelChain = newPanel;
  }

  /*********************************************************
   * When first shown, the dialog is packed, sized and
   * placed relative to its parent.
   */
  public void setVisible(boolean visible)
  {
    if (visible && (!this.isVisible()))
    {
      this.pack();
      this.setSize(this.getPreferredSize());
      this.setLocationRelativeTo(this.getParent());
    }
    super.setVisible(visible);
  }
  
  public boolean wasConfirmed()
  {
    return m_OKButtonWasSelected;
  }

  protected void closeWindow()
  {
    /* report a focus loss for the confirmation text panel
       before the dialog is closed */
    FocusEvent fe = new FocusEvent(m_ConfirmationTextPanel,
                                   FocusEvent.FOCUS_LOST);
    dispatchEvent(fe);

    /* Only if the OK button was selected 
     * then we hide the dialog, and then
     * use the superclasses code to end the
     * modal state of this dialog.  Otherwise
     * we just do the default action.
     */    
    if (m_OKButtonWasSelected)
    {
      setVisible(false);
      super.closeWindow();
    }
    else
    {
      super.closeWindow();
    }
  }
  
  private void okButtonSelected()
  {
    m_OKButtonWasSelected = true;
    setVisible(false);
    /* go through the standard stuff to allow the modal stuff to unwind */
    closeWindow();
  }

  private void cancelButtonSelected()
  {
    m_OKButtonWasSelected = false;
    setVisible(false);
    /* go through the standard stuff to allow the modal stuff to unwind */
    closeWindow();
  }
  
  /********************************************
   * listener that sends a window closing event to the
   * dialog when the escape key is pressed
   */
  private static class EnterKeyListener
    extends KeyAdapter
  {
    private final ConfirmationDialog dialog;

    private EnterKeyListener(ConfirmationDialog dialog)
    { this.dialog = dialog;}

    public void keyPressed(KeyEvent e)
    {
      if(KeyEvent.VK_ESCAPE == e.getKeyCode())
      {
        dialog.dispatchEvent(new WindowEvent(dialog, WindowEvent.WINDOW_CLOSING));
      }
    }
  }
}
