/*
 * Builds a message dialog with an optional icon and logo stacked to the left of a text area, and a
 * row of buttons below that is chosen by one of the MB_ layout codes. Each full constructor calls
 * setupMessageBox to lay out the panels and create that layout's buttons, then sets the icon and
 * sizes the window to the text through setTextAreaBounds. When the window first opens, a window
 * listener focuses the button picked by the DEF_BUTTON code. A click on any button but Help
 * records an ID_ code in m_Response and calls closeWindow, and callers read the result with
 * getResponse. dispose detaches the listeners, empties the component tree and marks the box so
 * that imageUpdate stops asking for image updates.
 */
package zaltevo.v0912api01.shared;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Image;
import java.awt.Insets;
import java.awt.Rectangle;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.help.HelpBroker;
import javax.swing.Icon;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.UIManager;

public class MessageBox
         extends ParentModalDialog
{
    /**
     * Icon, button-layout, default-button and response codes all share one int space with distinct
     * values, so a code passed in the wrong parameter never matches a case and falls to a switch
     * default instead.
     */
    public final static int ICON_NONE = 0;
    public final static int ICON_QUESTION = 1;
    public final static int ICON_WARNING = 2;
    public final static int ICON_INFORMATION = 3;

    /**
     * Values passed as buttonConfig1; setButtons, setButtonsMode and setButtonFocus each switch on
     * them, and setButtons builds OK and Cancel for any value not listed.
     */
    public final static int MB_OK = 4;
    public final static int MB_OK_HELP = 5;
    public final static int MB_OKCANCEL = 7;
    public final static int MB_YESNO = 8;
    public final static int MB_YESDOTNO = 9;

   /**
    * setButtonFocus compares only against DEF_BUTTON1 and DEF_BUTTON2, so DEF_BUTTON3 or any other
    * value, including the -1 start value, selects the second button of a two-button row or the
    * third of a three-button row.
    */
   public final static int DEF_BUTTON1 = 10;
   public final static int DEF_BUTTON2 = 11;
   public final static int DEF_BUTTON3 = 12;

   /**
    * Values stored in m_Response and returned by getResponse; a Help click assigns nothing, so
    * ID_HELP is never written by this class.
    */
   public final static int ID_OK = 13;
   public final static int ID_YES = 14;
   public final static int ID_CANCEL = 15;
   public final static int ID_NO = 16;
   public final static int ID_HELP = 17;

  /**
   * Though numbered after the response codes, ICON_ERROR is an icon code handled by setIcon, and
   * the codes from 19 on are button layouts and responses in the same shared numbering.
   */
  public final static int ICON_ERROR = 18;

  public final static int MB_YESNOCANCEL = 19;
  public final static int MB_CANCEL = 20;
  public final static int MB_RETRY_CANCEL_HELP = 21;
  public final static int ID_RETRY = 22;
  public final static int MB_YES_NO_HELP = 23;
  public final static int MB_OK_CANCEL_HELP = 24;
  public final static int MB_CUSTOM_CANCEL = 25;
  public final static int MB_RETRY_CANCEL = 26;
  public final static int MB_EDIT_EXECUTE = 27;
  public final static int ID_EDIT = 28;
  public final static int ID_EXECUTE = 29;
  public final static int ID_CLOSE = 30;
  public final static int ID_RECGURU = 31;

  public final static int MB_CLOSE_RECGURU = 32;


  /**
   * Result returned by getResponse; setButtons replaces this start value with a preset for the
   * chosen layout, which stays as the answer unless a non-Help button is clicked, and
   * ButtonListener overwrites it on each such click.
   */
  int m_Response = ID_CANCEL;

  /**
   * Set once by setupMessageBox before setButtons runs; until then it is -1, which matches no case
   * in any switch.
   */
  int m_ButtonConfig = -1;
  /**
   * Read only by setButtonFocus.
   */
  int m_DefaultButton = -1;
  Window m_MessageBoxParent = null;
  boolean m_FirstFocus = true;

  GridBagLayout m_IconTextPanelLayout = new GridBagLayout();
  /**
   * The left and right insets of the icon label (15 and 5) and of the text area (15 and 15) are
   * added into the width that setTextAreaBounds subtracts from the window; the logo insets are not
   * counted.
   */
  Insets m_IconLabelInsets = new Insets(15, 15, 0, 5);
  Insets m_LogoLabelInsets = new Insets(15, 15, 0, 5);
  Insets m_TextAreaInsets = new Insets(15, 15, 0, 15);
  JPanel m_IconTextPanel = new JPanel();
  JLabel m_IconLabel = null;
  JLabel m_LogoLabel = null;
  TextAreaNoFocus m_Text;
  JPanel m_ButtonPanel = null;

  JButton m_OkButton = null;
  JButton m_CancelButton = null;
  JButton m_YesButton = null;
  JButton m_NoButton = null;
  JButton m_HelpButton = null;
  JButton m_RetryButton = null;

  JButton m_EditButton = null;
  JButton m_ExecuteButton = null;
  JButton m_CloseButton = null;
  JButton m_RecGuruButton = null;

  /**
   * One listener instance is shared by every button and tells them apart by comparing the event
   * source with the button fields, so those fields must still hold the created buttons while the
   * dialog is in use.
   */
  ButtonListener m_ButtonListener = new ButtonListener();
  /**
   * Read by setButtons only for MB_CUSTOM_CANCEL, which uses it as the first button's label and
   * its first character as the mnemonic; for that layout it must be non-null and non-empty, or
   * charAt(0) throws.
   */
  String m_CustomButtonText;

  DialogWindowListener m_DialogWindowListener;

  /**
   * Set by dispose after the base dispose returns, and read by imageUpdate; setupMessageBox resets
   * it to false.
   */
  private boolean m_MessageBoxDisposed = false;


    /**
     * Only the base dialog is built here: no panels, text area or buttons exist, and
     * m_ButtonConfig stays -1.
     */
    public MessageBox(Window parent)
    {
      super(parent);
    }


 /**
  * Builds the layout shared by every full constructor: a GridBag panel in the centre holding the
  * icon, logo and text, a FlowLayout button panel in the south, then the buttons for buttonConfig1
  * and the focus listener. Choosing the icon and final sizing are left to the caller.
  */
 private void setupMessageBox(String title1, int buttonConfig1, int defaultButton1)
 {
      GridBagConstraints constraints;
    BorderLayout borderLayout5 = new BorderLayout(0, 0);
    getContentPane().setLayout(borderLayout5);

    this.setResizable(false);

    // This fixed 400 by 200 size is the starting window size that setTextAreaBounds reads before
    // it resizes the window to its preferred size.
    setSize(400, 200);
    m_MessageBoxDisposed = false;

   	  m_IconTextPanel.setLayout(m_IconTextPanelLayout);
  		m_IconLabel = new WorkaroundJLabel();
  		m_IconLabel.setText("");

     constraints = new GridBagConstraints();
     constraints.gridx = 0;
     constraints.gridy = 0;
     constraints.gridheight = 1;
     constraints.gridwidth = 1;
     constraints.weightx = 0;
     // Icon and logo sit in stacked rows, both with weighty 1, the icon anchored south and the
     // logo north, so the two meet at the vertical middle of the text column.
     constraints.weighty = 1;
     constraints.anchor = GridBagConstraints.SOUTH;
     constraints.insets = m_IconLabelInsets;
  	  m_IconTextPanelLayout.setConstraints(m_IconLabel, constraints);
   	m_IconTextPanel.add(m_IconLabel);

  		m_LogoLabel = new WorkaroundJLabel();
  		m_LogoLabel.setText("");

     constraints = new GridBagConstraints();
     constraints.gridx = 0;
     constraints.gridy = 1;
     constraints.gridheight = 1;
     constraints.gridwidth = 1;
     constraints.weightx = 0;
     constraints.weighty = 1;
     constraints.anchor = GridBagConstraints.NORTH;
     constraints.insets = m_LogoLabelInsets;
  	  m_IconTextPanelLayout.setConstraints(m_LogoLabel, constraints);
   	m_IconTextPanel.add(m_LogoLabel);

  		m_Text = new TextAreaNoFocus(m_IconTextPanel.getBackground());
   		m_Text.setMargin(new Insets(0, 1, 0, 0));

     constraints = new GridBagConstraints();
     constraints.gridx = 1;
     constraints.gridy = 0;
     // The text spans both icon rows in column 1 and, with weightx 1 and fill BOTH, takes all the
     // width the icon column does not need.
     constraints.gridheight = 2;
     constraints.gridwidth = 1;
     constraints.weightx = 1;
     constraints.weighty = 1;
     constraints.fill = GridBagConstraints.BOTH;
     constraints.anchor = GridBagConstraints.WEST;
     // This REMAINDER replaces the gridwidth of 1 set a few lines above, making the text the last
     // cell of its rows.
     constraints.gridwidth = GridBagConstraints.REMAINDER;
     constraints.insets = m_TextAreaInsets;
  	  m_IconTextPanelLayout.setConstraints(m_Text, constraints);
   	m_IconTextPanel.add(m_Text);


      m_ButtonPanel = new JPanel();
      // Buttons are centred with 20 pixels between them and 12 above and below; these gaps count
      // in the button panel's preferred height, which setTextAreaBounds uses.
      m_ButtonPanel.setLayout(new FlowLayout(FlowLayout.CENTER, 20, 12));

      getContentPane().add("Center", m_IconTextPanel);
      getContentPane().add("South", m_ButtonPanel);

      // Both codes are stored before setButtons, which switches on m_ButtonConfig, and before the
      // window listener is added, whose open event reads them through setButtonFocus.
      m_ButtonConfig = buttonConfig1;
      m_DefaultButton = defaultButton1;

      setTitle(title1);
      setButtons();

      setBackground(m_IconTextPanel.getBackground());

  	// The listener holds this box and calls setButtonFocus when the window opens, so the default
  	// button gets focus only once the dialog is shown.
  	m_DialogWindowListener = new DialogWindowListener(this);
  	addWindowListener(m_DialogWindowListener);


 }

    /**
     * setIcon runs before setTextAreaBounds so that the chosen icon, or its removal, is already in
     * place when the text width is worked out.
     */
    public MessageBox(Window parent, String title1, String text, int icon, int buttonConfig1, int defaultButton1)
    {
      super(parent);
      setupMessageBox(title1, buttonConfig1, defaultButton1);

      setIcon(icon);
      setTextAreaBounds(text);
  }

    /**
     * Takes a caller-supplied Icon instead of a code, so setIcon is skipped and the logo label
     * stays in the panel with no icon.
     */
    public MessageBox(Window parent, String title1, String text, Icon icon,
                    int buttonConfig1, int defaultButton1)
    {
        super(parent);

        setupMessageBox(title1, buttonConfig1, defaultButton1);

        m_IconLabel.setIcon(icon);

        setTextAreaBounds(text);

        m_MessageBoxParent = parent;
    }

    /**
     * Sets both images directly; only the icon label's width is counted when the text area is
     * sized.
     */
    public MessageBox(Window parent, String title1, String text, Icon icon, Icon logo,
                    int buttonConfig1, int defaultButton1)
    {
        super(parent);

        setupMessageBox(title1, buttonConfig1, defaultButton1);

        m_IconLabel.setIcon(icon);
        m_LogoLabel.setIcon(logo);

        setTextAreaBounds(text);

        m_MessageBoxParent = parent;
    }

    public MessageBox(Window parent, String title1, String text,
                      String customButtonText, int icon, int buttonConfig1, int defaultButton1)
    {
      super(parent);
      // Stored ahead of setupMessageBox because setButtons, called from it, reads this text for
      // the MB_CUSTOM_CANCEL layout.
      m_CustomButtonText = customButtonText;
      setupMessageBox(title1, buttonConfig1, defaultButton1);
      setIcon(icon);

      setTextAreaBounds(text);
  }

 /**
  * Does nothing unless a broker is given and the layout made a Help button (MB_OK_HELP,
  * MB_OK_CANCEL_HELP, MB_YES_NO_HELP or MB_RETRY_CANCEL_HELP). It ties helpID to both the button
  * and the Help key on the root pane, so it must run before dispose clears m_HelpButton.
  */
 public void setHelpID(HelpBroker HB, String helpID)
  {
    if (HB != null && m_HelpButton != null)
    {
      HB.enableHelpOnButton(m_HelpButton, helpID, null);
      HB.enableHelpKey(getRootPane(), helpID, null);
    }
  }
  public int getResponse()
  {
    return m_Response;
  }


    /**
     * Enables or disables just the buttons that setButtons created for the current layout; unknown
     * layout codes reach the OK and Cancel branch, matching the buttons setButtons builds for
     * them.
     */
    public void setButtonsMode(boolean buttonsMode)
    {
      switch(m_ButtonConfig)
      {
      case MB_OK_CANCEL_HELP: //set all buttons

       m_OkButton.setEnabled(buttonsMode);
       m_CancelButton.setEnabled(buttonsMode);
       m_HelpButton.setEnabled(buttonsMode);
       break;
      case MB_OK_HELP: //set OK & HELP buttons

       m_OkButton.setEnabled(buttonsMode);
       m_HelpButton.setEnabled(buttonsMode);
       break;
      case MB_YES_NO_HELP: //set all buttons

       m_YesButton.setEnabled(buttonsMode);
       m_NoButton.setEnabled(buttonsMode);
       m_HelpButton.setEnabled(buttonsMode);

       break;
      case MB_RETRY_CANCEL_HELP: //set all buttons
       m_RetryButton.setEnabled(buttonsMode);
       m_CancelButton.setEnabled(buttonsMode);
       m_HelpButton.setEnabled(buttonsMode);
       break;

      case MB_YESNO: m_YesButton.setEnabled(buttonsMode);
                     m_NoButton.setEnabled(buttonsMode);
                     break;
      case MB_YESDOTNO: m_YesButton.setEnabled(buttonsMode);
                     m_NoButton.setEnabled(buttonsMode);
                     break;
      case MB_OK: m_OkButton.setEnabled(buttonsMode);
                     break;
      case MB_CANCEL: m_CancelButton.setEnabled(buttonsMode);
                     break;
      case MB_CLOSE_RECGURU:

       m_CloseButton.setEnabled(buttonsMode);
       m_RecGuruButton.setEnabled(buttonsMode);

       break;

      // MB_OKCANCEL shares the default branch; its position among the cases has no effect because
      // every case ends in break.
      case MB_OKCANCEL:
      default: m_OkButton.setEnabled(buttonsMode);
                    m_CancelButton.setEnabled(buttonsMode);
                    break;

      case MB_YESNOCANCEL: m_YesButton.setEnabled(buttonsMode);
                     m_NoButton.setEnabled(buttonsMode);
                     m_CancelButton.setEnabled(buttonsMode);
                     break;

      case MB_CUSTOM_CANCEL: m_OkButton.setEnabled(buttonsMode);
                    m_CancelButton.setEnabled(buttonsMode);
                    break;
      case MB_RETRY_CANCEL:
       m_RetryButton.setEnabled(buttonsMode);
       m_CancelButton.setEnabled(buttonsMode);
       break;

      case MB_EDIT_EXECUTE:

       m_EditButton.setEnabled(buttonsMode);
       m_ExecuteButton.setEnabled(buttonsMode);
       m_CancelButton.setEnabled(buttonsMode);

       break;
      }
     }

/**
 * Teardown order: drop the window listener, detach and clear every button, empty the content pane
 * recursively, then call the base dispose, and only after that set the flag that imageUpdate
 * checks.
 */
public void dispose()
{
  Container   containerOfComponents = this.getContentPane();

  removeWindowListener(m_DialogWindowListener);

  m_DialogWindowListener = null;

  removeButtonListeners();
  m_ButtonListener = null;

  if (containerOfComponents != null)
  {
    removeComponents(containerOfComponents);
  }

  super.dispose();

  m_MessageBoxDisposed = true;
}

public boolean imageUpdate(Image img, int infoflags, int x, int y,
                           int width, int height)
{
  // Once the box is disposed, returning false tells the image producer, under the ImageObserver
  // contract, that this component wants no more updates.
  if (m_MessageBoxDisposed == true)
  {
    return false;
  }

  return super.imageUpdate(img, infoflags, x, y,width, height);
}

  /**
   * Removes each child from its parent and then recurses into it, depth first. getComponents
   * returns an array snapshot, so removals inside the loop do not shift the index. The container
   * passed in is emptied but is not itself removed.
   */
  private void removeComponents(Container containerOfComponents)
  {
    Component[] components = containerOfComponents.getComponents();
    Component component;

    for (int i = 0; i < components.length; i++)
    {

      component = components[i];
      if (component != null)
      {
        containerOfComponents.remove(component);
        if (component instanceof Container)
        {
          removeComponents((Container) component);
        }
      }
    }
  }


/**
 * Sizes the window to the message. It shrinks the text area's bounds by the icon column and text
 * insets across, and by the button panel and text insets down, then sets the text and resizes the
 * window to its preferred width. Example with a 32-pixel-wide icon and a 45-pixel button panel at
 * the 400 by 200 start size: width 400 - (32+15+5+15+15) = 318, height 200 - (45+15+0) = 140.
 */
private void setTextAreaBounds(String text)
   {
      int windowWidth = 0;
      int buttonHeight = 0;
      Dimension size = this.getSize();

     //icon dimensions
      if ((m_IconLabel != null) && (m_IconLabel.getIcon() != null))
      {
        // The null check covers ICON_NONE, where setIcon has nulled the label; a label that is
        // kept but has no icon adds no width.
        windowWidth += m_IconLabel.getPreferredSize().width +
                    m_IconLabelInsets.left + m_IconLabelInsets.right;
      }

      windowWidth += (m_TextAreaInsets.left + m_TextAreaInsets.right);
      //message dimensions

      Rectangle rect = m_Text.getBounds();
      //buttons dimensions
      buttonHeight = buttonHeight + m_ButtonPanel.getPreferredSize().height +
                   m_TextAreaInsets.top + m_TextAreaInsets.bottom;


      rect.height = size.height - buttonHeight;
      rect.width = size.width - windowWidth;

      m_Text.setBounds(rect);

      m_Text.setText(text);
      // Preferred heights under 100 are raised to a fixed 115 and all others get 15 pixels added,
      // so 99 gives 115, 100 also gives 115, and 140 gives 155.
      if (getPreferredSize().height < 100)
      {
        setSize(getPreferredSize().width, 115);

      }
      else
      {
        setSize(getPreferredSize().width, getPreferredSize().height + 15);
      }

   }


   /**
    * Maps an ICON_ code to the look and feel's option-pane icon from UIManager, and must run after
    * setupMessageBox has created the labels. ICON_NONE removes both labels and nulls the fields,
    * which setTextAreaBounds checks for; any unlisted code also removes the labels but keeps the
    * fields.
    */
   void setIcon(int iconType)
    {
      switch(iconType)
      {
        case ICON_NONE:
                    m_IconTextPanel.remove(m_IconLabel);
                       m_IconTextPanel.remove(m_LogoLabel);
                       m_IconLabel = null;
                       m_LogoLabel = null;
                       break;

      case ICON_QUESTION: m_IconLabel.setIcon(UIManager.getIcon("OptionPane.questionIcon"));
                       break;

        case ICON_WARNING: m_IconLabel.setIcon(UIManager.getIcon("OptionPane.warningIcon"));
                       break;

        case ICON_INFORMATION: m_IconLabel.setIcon(UIManager.getIcon("OptionPane.informationIcon"));
                       break;

      case ICON_ERROR: m_IconLabel.setIcon(UIManager.getIcon("OptionPane.errorIcon"));
                       break;

        default: m_IconTextPanel.remove(m_IconLabel);
                       m_IconTextPanel.remove(m_LogoLabel);
      }
    }

/**
 * Called from DialogWindowListener.windowOpened. For two-button layouts, DEF_BUTTON1 picks the
 * first button and any other value the second; for three-button layouts, DEF_BUTTON1 and
 * DEF_BUTTON2 pick the first two and anything else the third. MB_OK and MB_CANCEL ignore the
 * default, and a layout code with no case here focuses nothing, even though setButtons gave it OK
 * and Cancel.
 */
void setButtonFocus()
   {
     JComponent buttonToFocus = null;

     switch(m_ButtonConfig)
     {
      case MB_OKCANCEL: if (DEF_BUTTON1 == m_DefaultButton)
                         {
                          buttonToFocus = m_OkButton;
                         }
                         else
                         {
                          buttonToFocus = m_CancelButton;
                         }
                         break;
      case MB_OK_HELP:   if (DEF_BUTTON1 == m_DefaultButton)
                         {
                          buttonToFocus = m_OkButton;
                         }
                         else
                         {
                          buttonToFocus = m_HelpButton;
                         }
                         break;


      case MB_OK_CANCEL_HELP:   if (DEF_BUTTON1 == m_DefaultButton)
                         {
                          buttonToFocus = m_OkButton;
                         }
                         else if (DEF_BUTTON2 == m_DefaultButton)
                         {
                           buttonToFocus = m_CancelButton;
                         }
                         else
                         {
                          buttonToFocus = m_HelpButton;
                         }
                         break;


      case MB_YESNO:     if (DEF_BUTTON1 == m_DefaultButton)
                         {
                          buttonToFocus = m_YesButton;
                         }
                         else
                         {
                          buttonToFocus = m_NoButton;
                         }
                         break;
      case MB_YESDOTNO:     if (DEF_BUTTON1 == m_DefaultButton)
                         {
                          buttonToFocus = m_YesButton;
                         }
                         else
                         {
                          buttonToFocus = m_NoButton;
                         }
                         break;
    case MB_YES_NO_HELP: if (DEF_BUTTON1 == m_DefaultButton)
                         {
                          buttonToFocus = m_YesButton;
                         }
                         else if (DEF_BUTTON2 == m_DefaultButton)
                         {
                           buttonToFocus = m_NoButton;
                         }
                         else
                         {
                          buttonToFocus = m_HelpButton;
                         }
                         break;

    case MB_RETRY_CANCEL_HELP: if (DEF_BUTTON1 == m_DefaultButton)
                         {
                          buttonToFocus = m_RetryButton;
                         }
                         else if (DEF_BUTTON2 == m_DefaultButton)
                         {
                           buttonToFocus = m_CancelButton;
                         }
                         else
                         {
                          buttonToFocus = m_HelpButton;
                         }
                         break;


   case MB_RETRY_CANCEL:if (DEF_BUTTON1 == m_DefaultButton)
        { buttonToFocus = m_RetryButton; }
      else
        { buttonToFocus = m_CancelButton; }
   break;

      // Example: MB_YESNOCANCEL with DEF_BUTTON3, or with the -1 start value, focuses Cancel.
      case MB_YESNOCANCEL: if (DEF_BUTTON1 == m_DefaultButton)
                        {
                          buttonToFocus = m_YesButton;
                         }
                         else if (DEF_BUTTON2 == m_DefaultButton)
                         {
                           buttonToFocus = m_NoButton;
                         }
                         else
                          buttonToFocus = m_CancelButton;
      break;

   case MB_CLOSE_RECGURU:  if (DEF_BUTTON1 == m_DefaultButton)
        { buttonToFocus = m_CloseButton; }
      else
        { buttonToFocus = m_RecGuruButton; }
   break;

      case MB_OK: buttonToFocus = m_OkButton; break;
      case MB_CANCEL: buttonToFocus = m_CancelButton; break;
      case MB_CUSTOM_CANCEL: if (DEF_BUTTON1 == m_DefaultButton)
                        buttonToFocus = m_OkButton;
                        else
                        buttonToFocus = m_CancelButton;
    break;
        case MB_EDIT_EXECUTE: if (DEF_BUTTON1 == m_DefaultButton)
                        {
                            buttonToFocus = m_EditButton;
                        }
                        else if(DEF_BUTTON2 == m_DefaultButton)
                        {
                            buttonToFocus = m_ExecuteButton;
                        }
                        else
                        {
                            buttonToFocus = m_CancelButton;
                        }
      break;
     }

     // Covers the unknown-layout case, where no branch chose a button.
     if (null != buttonToFocus)
     {
       buttonToFocus.requestFocus();
     }
   }


 /**
  * Creates the buttons for m_ButtonConfig in left-to-right order on the FlowLayout panel, with
  * labels and mnemonics looked up by key in SharedResource, wires each to the one shared
  * ButtonListener and presets m_Response. Presets: ID_OK for MB_OK and MB_OK_HELP, ID_NO for the
  * Yes/No layouts without Cancel, ID_CLOSE for MB_CLOSE_RECGURU, and ID_CANCEL for the rest,
  * unknown codes included.
  */
 void setButtons()
   {
     switch(m_ButtonConfig)
     {
      case MB_OK_HELP:

       m_OkButton = new JButton();
       m_OkButton.setText(SharedResource.getString("OK"));

       m_ButtonPanel.add(m_OkButton);

       m_HelpButton = new JButton();
       m_HelpButton.setText(SharedResource.getGlobalString("HELP"));
       m_HelpButton.setMnemonic(SharedResource.getGlobalChar("HELP_MNEMONIC"));

       m_ButtonPanel.add(m_HelpButton);
       m_OkButton.addActionListener(m_ButtonListener);
       m_HelpButton.addActionListener(m_ButtonListener);

       m_Response = ID_OK;

       break;

        case MB_OK_CANCEL_HELP:

       m_OkButton = new JButton();
       m_OkButton.setText(SharedResource.getGlobalString("OK"));

       m_ButtonPanel.add(m_OkButton);

       m_CancelButton = new JButton();
       m_CancelButton.setText(SharedResource.getGlobalString("CANCEL"));

       m_ButtonPanel.add(m_CancelButton);

       m_HelpButton = new JButton();
       m_HelpButton.setText(SharedResource.getGlobalString("HELP"));
       m_HelpButton.setMnemonic(SharedResource.getGlobalChar("HELP_MNEMONIC"));

       m_ButtonPanel.add(m_HelpButton);
       m_OkButton.addActionListener(m_ButtonListener);
       m_CancelButton.addActionListener(m_ButtonListener);
       m_HelpButton.addActionListener(m_ButtonListener);

       m_Response = ID_CANCEL;

       break;

        case MB_YES_NO_HELP:

          m_YesButton = new JButton();
       m_YesButton.setText(SharedResource.getGlobalString("YES"));
       m_YesButton.setMnemonic(SharedResource.getGlobalChar("YES_MNEMONIC"));

       m_ButtonPanel.add(m_YesButton);

       m_NoButton = new JButton();

       m_NoButton.setText(SharedResource.getGlobalString("NO"));
          m_NoButton.setMnemonic(SharedResource.getGlobalChar("NO_MNEMONIC"));
       m_ButtonPanel.add(m_NoButton);

       m_HelpButton = new JButton();
       m_HelpButton.setText(SharedResource.getGlobalString("HELP"));
       m_HelpButton.setMnemonic(SharedResource.getGlobalChar("HELP_MNEMONIC"));
       m_ButtonPanel.add(m_HelpButton);

       m_YesButton.addActionListener(m_ButtonListener);
       m_NoButton.addActionListener(m_ButtonListener);
       m_HelpButton.addActionListener(m_ButtonListener);

       m_Response = ID_NO;

       break;

         case MB_RETRY_CANCEL_HELP:

        m_RetryButton = new JButton();
       m_RetryButton.setText(SharedResource.getGlobalString("RETRY"));

       m_ButtonPanel.add(m_RetryButton);

       m_CancelButton = new JButton();
       m_CancelButton.setText(SharedResource.getGlobalString("CANCEL"));

       m_ButtonPanel.add(m_CancelButton);

        m_HelpButton = new JButton();
       m_HelpButton.setText(SharedResource.getGlobalString("HELP"));
       m_HelpButton.setMnemonic(SharedResource.getGlobalChar("HELP_MNEMONIC"));

       m_ButtonPanel.add(m_HelpButton);

       m_RetryButton.addActionListener(m_ButtonListener);
       m_CancelButton.addActionListener(m_ButtonListener);
       m_HelpButton.addActionListener(m_ButtonListener);

       m_Response = ID_CANCEL;

       break;

       case MB_OK:

       m_OkButton = new JButton();
       m_OkButton.setText(SharedResource.getGlobalString("OK"));

       m_ButtonPanel.add(m_OkButton);

       m_OkButton.addActionListener(m_ButtonListener);

       m_Response = ID_OK;

       break;

       case MB_CANCEL:

       m_CancelButton = new JButton();
       m_CancelButton.setText(SharedResource.getGlobalString("CANCEL"));

       m_ButtonPanel.add(m_CancelButton);

       m_CancelButton.addActionListener(m_ButtonListener);

       m_Response = ID_CANCEL;

       break;

      case MB_YESNOCANCEL:

       m_YesButton = new JButton();
       m_YesButton.setText(SharedResource.getGlobalString("YES"));
       m_YesButton.setMnemonic(SharedResource.getGlobalChar("YES_MNEMONIC"));

       m_ButtonPanel.add(m_YesButton);

       m_NoButton = new JButton();
       m_NoButton.setText(SharedResource.getGlobalString("NO"));
    m_NoButton.setMnemonic(SharedResource.getGlobalChar("NO_MNEMONIC"));
       m_ButtonPanel.add(m_NoButton);
       m_CancelButton = new JButton();
       m_CancelButton.setText(SharedResource.getGlobalString("CANCEL"));

       m_ButtonPanel.add(m_CancelButton);

       m_YesButton.addActionListener(m_ButtonListener);
       m_NoButton.addActionListener(m_ButtonListener);
       m_CancelButton.addActionListener(m_ButtonListener);

       m_Response = ID_CANCEL;

       break;

        case MB_CLOSE_RECGURU:

       m_CloseButton = new JButton();
       m_CloseButton.setText(SharedResource.getString("BUTTON_CLOSE"));
       m_CloseButton.setMnemonic(SharedResource.getChar("BUTTON_CLOSE_MNEMONIC"));
       m_ButtonPanel.add(m_CloseButton);

       m_RecGuruButton = new JButton();
       m_RecGuruButton.setText(SharedResource.getString("BUTTON_REC_GURU"));
       m_RecGuruButton.setMnemonic(SharedResource.getChar("BUTTON_REC_GURU_MNEMONIC"));
       m_ButtonPanel.add(m_RecGuruButton);

       m_CloseButton.addActionListener(m_ButtonListener);
       m_RecGuruButton.addActionListener(m_ButtonListener);

       m_Response = ID_CLOSE;

       break;

      // The first button is still m_OkButton, so a click on it reports ID_OK, but its label and
      // mnemonic come from m_CustomButtonText.
      case MB_CUSTOM_CANCEL:

               m_OkButton = new JButton();
               m_OkButton.setText(m_CustomButtonText);
        m_OkButton.setMnemonic(m_CustomButtonText.charAt(0));
               m_ButtonPanel.add(m_OkButton);

            m_CancelButton = new JButton();
            m_CancelButton.setText(SharedResource.getGlobalString("CANCEL"));
            m_ButtonPanel.add(m_CancelButton);

               m_OkButton.addActionListener(m_ButtonListener);
            m_CancelButton.addActionListener(m_ButtonListener);

            m_Response = ID_CANCEL;

            break;

      case MB_RETRY_CANCEL:

       m_RetryButton = new JButton();
       m_RetryButton.setText(SharedResource.getString("BUTTON_RETRY"));
       m_RetryButton.setMnemonic(SharedResource.getChar("BUTTON_RETRY_MNEMONIC"));
       m_ButtonPanel.add(m_RetryButton);

       m_CancelButton = new JButton();
       m_CancelButton.setText(SharedResource.getString("BUTTON_CANCEL"));
       m_ButtonPanel.add(m_CancelButton);

       m_RetryButton.addActionListener(m_ButtonListener);
       m_CancelButton.addActionListener(m_ButtonListener);

       m_Response = ID_CANCEL;

       break;


       case MB_EDIT_EXECUTE:

        m_EditButton = new JButton();
        m_EditButton.setText(SharedResource.getString("BUTTON_EDIT"));
        m_EditButton.setMnemonic(SharedResource.getChar("BUTTON_EDIT_MNEMONIC"));
        m_ButtonPanel.add(m_EditButton);

        m_ExecuteButton = new JButton();
        m_ExecuteButton.setText(SharedResource.getString("BUTTON_EXECUTE"));
        m_ExecuteButton.setMnemonic(SharedResource.getChar("BUTTON_EXECUTE_MNEMONIC"));
        m_ButtonPanel.add(m_ExecuteButton);

        m_CancelButton = new JButton();
        m_CancelButton.setText(SharedResource.getString("BUTTON_CANCEL"));
        m_ButtonPanel.add(m_CancelButton);

        m_EditButton.addActionListener(m_ButtonListener);
        m_ExecuteButton.addActionListener(m_ButtonListener);
        m_CancelButton.addActionListener(m_ButtonListener);

        m_Response = ID_CANCEL;

        break;

      case MB_YESNO:
         m_YesButton = new JButton();
         m_YesButton.setText(SharedResource.getGlobalString("YES"));
         m_YesButton.setMnemonic(SharedResource.getGlobalChar("YES_MNEMONIC"));

         m_ButtonPanel.add(m_YesButton);

         m_NoButton = new JButton();
         m_NoButton.setText(SharedResource.getGlobalString("NO"));
         m_NoButton.setMnemonic(SharedResource.getGlobalChar("NO_MNEMONIC"));
         m_ButtonPanel.add(m_NoButton);

         m_YesButton.addActionListener(m_ButtonListener);
         m_NoButton.addActionListener(m_ButtonListener);

         m_Response = ID_NO;

         break;

      case MB_YESDOTNO:
         m_YesButton = new JButton();
         m_YesButton.setText(SharedResource.getGlobalString("YESDOT"));
         m_YesButton.setMnemonic(SharedResource.getGlobalChar("YESDOT_MNEMONIC"));

         m_ButtonPanel.add(m_YesButton);

         m_NoButton = new JButton();
         m_NoButton.setText(SharedResource.getGlobalString("NO"));
         m_NoButton.setMnemonic(SharedResource.getGlobalChar("NO_MNEMONIC"));
         m_ButtonPanel.add(m_NoButton);

         m_YesButton.addActionListener(m_ButtonListener);
         m_NoButton.addActionListener(m_ButtonListener);

         m_Response = ID_NO;

         break;

      // Unknown layout codes land here and get OK and Cancel, the same pair that setButtonsMode's
      // default branch toggles.
      case MB_OKCANCEL:
      default:
       m_OkButton = new JButton();
       m_OkButton.setText(SharedResource.getGlobalString("OK"));

       m_ButtonPanel.add(m_OkButton);

       m_CancelButton = new JButton();
       m_CancelButton.setText(SharedResource.getGlobalString("CANCEL"));

       m_ButtonPanel.add(m_CancelButton);

       m_OkButton.addActionListener(m_ButtonListener);
       m_CancelButton.addActionListener(m_ButtonListener);

       m_Response = ID_CANCEL;
       break;
     }
   }


  /**
   * Static, so it keeps only the explicit reference to its box; dispose removes it before the base
   * dispose runs.
   */
  static class DialogWindowListener
           extends WindowAdapter
  {
    private final MessageBox messageBox;


    DialogWindowListener(MessageBox messageBox1)
    {
      messageBox = messageBox1;
    }

        /**
         * windowOpened fires the first time the window is made visible, so the default button is
         * focused once per dialog.
         */
        public void windowOpened(WindowEvent e)
          {
            messageBox.setButtonFocus();
          }
  }

  /**
   * Detaches the shared listener from each of the ten button fields that is set, then nulls that
   * field; the null checks let any layout, each of which creates only some of the buttons, pass
   * through.
   */
  private void removeButtonListeners()
  {
    if (m_OkButton != null)
    {
      m_OkButton.removeActionListener(m_ButtonListener);
      m_OkButton = null;
    }
    if (m_CancelButton != null)
    {
      m_CancelButton.removeActionListener(m_ButtonListener);
      m_CancelButton = null;
    }
    if (m_YesButton != null)
    {
      m_YesButton.removeActionListener(m_ButtonListener);
      m_YesButton = null;
    }
    if (m_NoButton != null)
    {
      m_NoButton.removeActionListener(m_ButtonListener);
      m_NoButton = null;
    }
    if (m_HelpButton != null)
    {
      m_HelpButton.removeActionListener(m_ButtonListener);
      m_HelpButton = null;
    }
    if (m_RetryButton != null)
    {
      m_RetryButton.removeActionListener(m_ButtonListener);
      m_RetryButton = null;
    }
    if (m_EditButton != null)
    {
      m_EditButton.removeActionListener(m_ButtonListener);
      m_EditButton = null;
    }
    if (m_ExecuteButton != null)
    {
      m_ExecuteButton.removeActionListener(m_ButtonListener);
      m_ExecuteButton = null;
    }
    if (m_RecGuruButton != null)
    {
      m_RecGuruButton.removeActionListener(m_ButtonListener);
      m_RecGuruButton = null;
    }
    if (m_CloseButton != null)
    {
      m_CloseButton.removeActionListener(m_ButtonListener);
      m_CloseButton = null;
    }
  }


    /**
     * An inner class so it can write m_Response; it maps the clicked button to its ID_ code by
     * identity. Unset button fields are null and never equal an event source, so only buttons of
     * the current layout can match.
     */
    private class ButtonListener
                           implements ActionListener
  {
      public void actionPerformed(ActionEvent ae)
      {
        Object source =ae. getSource();

        if (source == m_OkButton)
        {
          m_Response = ID_OK;
        }
        else if (source == m_CancelButton)
        {
          m_Response = ID_CANCEL;
        }
        else if (source == m_YesButton)
        {
          m_Response = ID_YES;
        }
        else if (source == m_NoButton)
        {
          m_Response = ID_NO;
        }
        else if (source == m_RetryButton)
        {
          m_Response = ID_RETRY;
        }
        else if (source == m_ExecuteButton)
        {
          m_Response = ID_EXECUTE;
        }
        else if (source == m_EditButton)
        {
          m_Response = ID_EDIT;
        }
        else if (source == m_CloseButton)
        {
          m_Response = ID_CLOSE;
        }
        else if (source == m_RecGuruButton)
        {
          m_Response = ID_RECGURU;
        }


        // the help button leaves the dialog open
        if (source != m_HelpButton)
        {
          // m_Response is written before closeWindow is called, so the value is already in place
          // when the dialog closes.
          closeWindow();
        }
      }
  }
}
