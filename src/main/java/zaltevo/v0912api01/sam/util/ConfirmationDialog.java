package zaltevo.v0912api01.sam.util;

import zaltevo.v0912api01.sam.SamResource;
import zaltevo.v0912api01.shared.ParentModalDialog;
import zaltevo.v0912api01.shared.TextAreaNoFocus;
import zaltevo.v0912api01.shared.WorkaroundJLabel;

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

/** Prompt for confirmation with a Yes/No case and an OK/Cancel case.
 */
public class ConfirmationDialog extends ParentModalDialog
{
// Public variables

/** The top margin. */
  public static final int TOP_MARGIN = 15;
/** The horizontal margin. */
  public static final int HORIZONTAL_MARGIN = 20;
/** The vertical spacing between panels. */
  public static final int VERTICAL_SPACING = 15;
/** The horizontal spacing between components. */
  public static final int HORIZONTAL_SPACING = 15;

// Private members

  /** True if the user confirmed by pressing "Ok". */
  private boolean m_OKButtonWasSelected;

  /** The JButton used to set the confirmation. */
  private JButton m_OKButton;

  /** The confirmation text panel and fetches results of request. */
  private YesConfirmationPanel m_ConfirmationTextPanel;

  /** The next JPanel in the m_MessagePanelChain. */
  private JPanel m_MessagePanelChain = null;

  /** The TopPanel. */
  private JPanel m_TopPanel;

  /** Constructor. */
  public ConfirmationDialog(Window parent,String title,String message,Icon icon)
  {
    super(parent);
    constructDialog(parent,title,message,icon,null,null);
  }

  /** Constructor with HelpBroker. */
  public ConfirmationDialog(Window parent,String title,String message,Icon icon,
      String helpID,HelpBroker helpBroker)
  {
    super(parent);
    constructDialog(parent,title,message,icon,helpID,helpBroker);
  }

  void constructDialog(Window parent,String title,String message,Icon icon,
      String helpID,HelpBroker helpBroker)
  {
    // Set the title.
    setTitle(title);

    // Set the outer layout.
    getContentPane().setLayout(new BorderLayout());

    // Create the top panel.
    JPanel topPanel = new JPanel();
    topPanel.setLayout(new BorderLayout());

    // Put some space above the icon/message.
    topPanel.add(Box.createVerticalStrut(TOP_MARGIN),BorderLayout.NORTH);

    // Create the label with the icon.
    WorkaroundJLabel iconLabel = new WorkaroundJLabel();
    iconLabel.setText("");
    iconLabel.setIcon(icon);
    iconLabel.setBorder(BorderFactory.createEmptyBorder(0,HORIZONTAL_MARGIN,0,0));

    topPanel.add(iconLabel,BorderLayout.WEST);

    // Create panel to receive messages.
    m_MessagePanelChain = new JPanel();
    m_MessagePanelChain.setLayout(new BorderLayout());
    topPanel.add(m_MessagePanelChain,BorderLayout.CENTER);

    // Put some space below the icon/message.
    topPanel.add(Box.createVerticalStrut(VERTICAL_SPACING),BorderLayout.SOUTH);

    // Add the top panel.
    getContentPane().add(topPanel,BorderLayout.NORTH);

    // Add the message if specified.
    if (message != null)
      addMessage(message);

    // Create row of buttons.
    JPanel buttonRow = new JPanel();
    buttonRow.setLayout(new BoxLayout(buttonRow,BoxLayout.X_AXIS));
    buttonRow.add(Box.createHorizontalGlue());

    m_OKButton = new JButton(SamResource.getGlobalString("OK"));
    m_OKButton.setEnabled(false);
    m_OKButton.addActionListener(new ActionListener()
      {
        public void actionPerformed(ActionEvent event) {okButtonSelected();}
      });
    buttonRow.add(m_OKButton);

    JButton cancelButton = new JButton(SamResource.getGlobalString("CANCEL"));
    cancelButton.addActionListener(new ActionListener()
      {
        public void actionPerformed(ActionEvent event) {cancelButtonSelected();}
      });

    buttonRow.add(Box.createHorizontalStrut(HORIZONTAL_SPACING));
    buttonRow.add(cancelButton);

    if (helpID != null)
    {
      JButton helpButton = new JButton(SamResource.getGlobalString("HELP"));
      helpButton.setMnemonic(SamResource.getGlobalChar("HELP_MNEMONIC"));
      buttonRow.add(Box.createHorizontalStrut(HORIZONTAL_SPACING));
      buttonRow.add(helpButton);
      if (helpBroker != null)
      {
        helpBroker.enableHelpKey(getRootPane(),helpID,null);
        helpBroker.enableHelpOnButton(helpButton,helpID,null);
      }
      CSH.setHelpIDString(helpButton, helpID);
    }

    buttonRow.add(Box.createHorizontalGlue());

    // Create the confirmation panel.
    m_ConfirmationTextPanel = new YesConfirmationPanel(m_OKButton);

    // Lay out the bottom of the dialog.
    JPanel bottomOfDialog = new JPanel();
    bottomOfDialog.setLayout(new BoxLayout(bottomOfDialog,BoxLayout.Y_AXIS));
    bottomOfDialog.add(m_ConfirmationTextPanel);
    bottomOfDialog.add(Box.createVerticalStrut(VERTICAL_SPACING));
    bottomOfDialog.add(buttonRow);
    bottomOfDialog.add(Box.createVerticalStrut(VERTICAL_SPACING));

    getContentPane().add(bottomOfDialog,BorderLayout.SOUTH);

    // Ensure focus is on the correct component initially.
    setInitialFocusTo(m_ConfirmationTextPanel);
  }

  /** Add a message. */
  public void addMessage(String message)
  { // Create a multi-line label and add it.
    TextAreaNoFocus messageLabel =
        new TextAreaNoFocus(getContentPane().getBackground(),message);
        messageLabel.setColumns(35);
        messageLabel.setMargin(new Insets(0,HORIZONTAL_SPACING,0,
          HORIZONTAL_MARGIN));
    addMessageComponent(messageLabel);
  }

  /** Add a message component. */
  public void addMessageComponent(Component messageComponent)
  { // Add the message component to the top of the message panel.
    m_MessagePanelChain.add(messageComponent,BorderLayout.NORTH);

    // Create a new panel to the bottom of the message panel and make that
    // the panel to which further messages will be added.
    JPanel nextMessagePanel = new JPanel();
    nextMessagePanel.setLayout(new BorderLayout());
    m_MessagePanelChain.add(nextMessagePanel,BorderLayout.SOUTH);
    m_MessagePanelChain = nextMessagePanel;
  }

  /** Set the visibility of the dialog.
   */
  public void setVisible(boolean visible)
  {
    if (visible == true && isVisible() == false)
    {
      pack();
      setSize(getPreferredSize());
      setLocationRelativeTo(getParent());
    }

    super.setVisible(visible);
  }

  /** Return whether the confirmation was performed.
   */
  public boolean wasConfirmed() { return(m_OKButtonWasSelected); }

  protected void closeWindow()
  {
    dispatchEvent(new FocusEvent(m_ConfirmationTextPanel,
      FocusEvent.FOCUS_LOST));
    if (m_OKButtonWasSelected)
    {
      setVisible(false);
      super.closeWindow();
    }
    else
      super.closeWindow();
  }


  /**
   * EnterKeyListener class closes the dialog when the Escape key is
   * pressed.
   */
  private static class EnterKeyListener
    extends KeyAdapter
  {
    private final ConfirmationDialog confirmationDialog;

    private EnterKeyListener(ConfirmationDialog confirmationDialog)
    { // Save the dialog this listener belongs to.

      this.confirmationDialog = confirmationDialog;
    } // constructor

    public void keyPressed(KeyEvent e)
    {
      if (KeyEvent.VK_ESCAPE == e.getKeyCode())
      {
        confirmationDialog.dispatchEvent(
            new WindowEvent(confirmationDialog,WindowEvent.WINDOW_CLOSING));
      }

    } // keyPressed

  } // class EnterKeyListener

  /** OK button was selected.  This will set m_OKButtonWasSelected and
   *  close the dialog.
   */
  private void okButtonSelected()
  { m_OKButtonWasSelected = true;
    setVisible(false);
    closeWindow();
  }

  /** Cancel button was selected.  This will set m_OKButtonWasSelected and
   *  close the dialog.
   */
  private void cancelButtonSelected()
  { m_OKButtonWasSelected = false;
    setVisible(false);
    closeWindow();
  }

} // class ConfirmationDialog
