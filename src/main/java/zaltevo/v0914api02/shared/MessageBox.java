/*
 * Shows a modal message dialog with an optional stock or custom icon, an optional logo, a text
 * area, and a row of buttons picked by one of the MB_ configuration codes. Each full constructor
 * calls setupMessageBox, which builds the layout, stores the button configuration and default
 * button, and calls setButtons to create the buttons and seed m_Response. The constructor then
 * sets the icon and sizes the text area. When the window opens, DialogWindowListener moves focus
 * to the chosen default button. A click on any button other than Help records its ID in m_Response
 * and calls closeWindow, so callers read getResponse afterwards; dispose detaches the listeners
 * and strips out the components.
 */
package zaltevo.v0914api02.shared;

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

public class MessageBox extends ParentModalDialog
{
  //--- Constants

  public static final int ICON_NONE          = 0;
  /**
   * Stock icon codes for setIcon. ICON_ERROR is declared further down but is read the same way,
   * and any other value removes the icon and logo labels.
   */
  public static final int ICON_QUESTION      = 1;
  public static final int ICON_WARNING       = 2;
  public static final int ICON_INFORMATION   = 3;

  /**
   * Button configuration codes read by setButtons, setButtonsMode and setButtonFocus. All
   * constants in this class have distinct values, so a configuration, default-button or response
   * code is never mistaken for another kind.
   */
  public static final int MB_OK              = 4;
  public static final int MB_OK_HELP         = 5;
  public static final int MB_OKCANCEL        = 7;
  public static final int MB_YESNO           = 8;
  public static final int MB_YESDOTNO        = 9;

  /**
   * Default-button codes by position, counted left to right in the button row. setButtonFocus also
   * accepts the matching ID_ code in their place.
   */
  public static final int DEF_BUTTON1        = 10;
  public static final int DEF_BUTTON2        = 11;
  public static final int DEF_BUTTON3        = 12;

  /**
   * Response codes that ButtonListener stores in m_Response and getResponse returns.
   */
  public static final int ID_OK              = 13;
  public static final int ID_YES             = 14;
  public static final int ID_CANCEL          = 15;
  public static final int ID_NO              = 16;
  public static final int ID_HELP            = 17;

  /**
   * Extra icon and configuration codes, handled like the groups above.
   */
  public static final int ICON_ERROR         = 18;
  public static final int MB_YESNOCANCEL     = 19;

  public static final int MB_CANCEL          = 20;
  public static final int MB_RETRY_CANCEL_HELP = 21;
  public static final int ID_RETRY           = 22;
  public static final int MB_YES_NO_HELP     = 23;
  public static final int MB_OK_CANCEL_HELP  = 24;
  public static final int MB_CUSTOM_CANCEL   = 25;

  public static final int MB_RETRY_CANCEL    = 26;
  public static final int MB_EDIT_EXECUTE    = 27;

  public static final int ID_EDIT            = 28;
  public static final int ID_EXECUTE         = 29;
  public static final int ID_CLOSE           = 30;
  public static final int ID_RECGURU         = 31;

  public static final int MB_CLOSE_RECGURU   = 32;

  public static final int ID_STOP            = 33;
  public static final int MB_STOP            = 34;

  public static final int MB_CLOSE           = 35;

  //--- Private Data

  int m_Response             = ID_CANCEL;  //-- Response code, contains one of the above ID's
  /**
   * Stays -1 when the parent-only constructor is used, because setupMessageBox never runs for it.
   */
  int m_ButtonConfig         = -1;         //-- What buttons are displayed
  /**
   * Compared in setButtonFocus against both DEF_BUTTON and ID_ codes. A value that matches neither
   * selects the last listed button of the configuration.
   */
  int m_DefaultButton        = -1;         //-- Default button ... use a DEF_BUTTON or ID code.
  Window m_MessageBoxParent  = null;       //-- Parent Window
  boolean m_FirstFocus       = true;

  //--- Swing Objects

  GridBagLayout m_IconTextPanelLayout = new GridBagLayout();

  /**
   * These insets are read twice: once as layout constraints, and again in setTextAreaBounds to
   * work out the width left for the text.
   */
  Insets m_IconLabelInsets    = new Insets(15, 15, 0, 5);
  Insets m_LogoLabelInsets    = new Insets(15, 15, 0, 5);
  Insets m_TextAreaInsets     = new Insets(15, 15, 0, 15); 

  /**
   * Holds the icon and logo in column 0 and the text in column 1, laid out by
   * m_IconTextPanelLayout.
   */
  JPanel m_IconTextPanel      = new JPanel();

  JLabel m_IconLabel;
  JLabel m_LogoLabel;
  /**
   * The message text, created with the panel background colour so it blends into the dialog.
   */
  TextAreaNoFocus m_Text;
  JPanel m_ButtonPanel;
  JButton m_OkButton;
  JButton m_CancelButton;
  JButton m_YesButton;
  JButton m_NoButton;
  JButton m_HelpButton;
  JButton m_RetryButton;
  JButton m_EditButton;
  JButton m_ExecuteButton;
  JButton m_CloseButton;
  JButton m_RecGuruButton;
  JButton m_StopButton;

  /**
   * A single listener instance is shared by every button. Both removeButtonListeners and dispose
   * depend on it staying the same object until the buttons are detached.
   */
  ButtonListener m_ButtonListener = new ButtonListener();

  /**
   * Label for the first button of MB_CUSTOM_CANCEL. It must be assigned before setupMessageBox
   * runs, because setButtons reads it there.
   */
  String m_CustomButtonText;
  DialogWindowListener m_DialogWindowListener;

  /**
   * Set at the end of dispose so that imageUpdate stops forwarding late image notifications.
   */
  private boolean m_MessageBoxDisposed = false;

  //==============================================================================

  // Common initialization for all Constructors
  private void setupMessageBox(String title, int buttonConfig, int defaultButton)
  {         

    // Zero gaps, so the icon/text panel and the button panel sit flush against each other.
    BorderLayout outBorder = new BorderLayout(0,0);
    getContentPane().setLayout(outBorder);
    setResizable(false);
    // This fixed starting size is what setTextAreaBounds subtracts from when it sizes the text
    // area. The dialog is resized afterwards to fit the text.
    setSize(400,200);

    m_MessageBoxDisposed = false;

    //-- ICON/TEXT PANEL

    m_IconTextPanel.setLayout(m_IconTextPanelLayout);

    // Icon
    m_IconLabel = new WorkaroundJLabel();
    m_IconLabel.setText("");
    // The icon sits in row 0 anchored to the bottom, and the logo sits in row 1 anchored to the
    // top. Because both rows have equal vertical weight, the two images meet at the vertical
    // middle beside the text.
    GridBagConstraints c = new GridBagConstraints();
    c.gridx = 0;
    c.gridy = 0;
    c.gridheight = 1;
    c.gridwidth = 1;
    c.weightx = 0.0;
    c.weighty = 1.0;
    c.anchor = GridBagConstraints.SOUTH;
    c.insets = m_IconLabelInsets;
    m_IconTextPanelLayout.setConstraints(m_IconLabel, c);
    m_IconTextPanel.add(m_IconLabel);

    // Logo
    m_LogoLabel = new WorkaroundJLabel();
    // Starts with empty text, so only an icon set later makes the label visible content.
    m_LogoLabel.setText("");
    c = new GridBagConstraints();
    c.gridx = 0;
    c.gridy = 1;
    c.gridheight = 1;
    c.gridwidth = 1;
    c.weightx = 0.0;
    c.weighty = 1.0;
    c.anchor = GridBagConstraints.NORTH;
    c.insets = m_LogoLabelInsets;
    m_IconTextPanelLayout.setConstraints(m_LogoLabel, c);
    m_IconTextPanel.add(m_LogoLabel);

    // Text Area
    m_Text = new TextAreaNoFocus(m_IconTextPanel.getBackground());
    // A one-pixel left margin only, so the text lines up closely with its insets.
    m_Text.setMargin(new Insets(0,1,0,0));
    // - Make the text area expand and shrink proportionately.
    c = new GridBagConstraints();
    c.gridx = 1;
    c.gridy = 0;
    // Spans both rows so the text runs alongside both the icon and the logo.
    c.gridheight = 2;
    c.gridwidth = 1;
    c.weightx = 1.0;
    c.weighty = 1.0;
    c.fill = GridBagConstraints.BOTH;
    c.anchor = GridBagConstraints.WEST;
    // This overrides the gridwidth of 1 set above, ending the row at the text area.
    c.gridwidth = GridBagConstraints.REMAINDER; //end row
    c.insets = m_TextAreaInsets;
    m_IconTextPanelLayout.setConstraints(m_Text, c);
    m_IconTextPanel.add(m_Text);    

    //-- BUTTON PANEL

    m_ButtonPanel = new JPanel();
    // Buttons are centred with 20 pixels between them and 12 pixels above and below.
    m_ButtonPanel.setLayout(new FlowLayout(FlowLayout.CENTER,20,12));

    //-- TOP LEVEL PANEL

    getContentPane().add("Center",m_IconTextPanel);
    // The button panel goes at the bottom, and its preferred height is used by setTextAreaBounds.
    getContentPane().add("South",m_ButtonPanel);


    //--

    m_ButtonConfig = buttonConfig;
    // Both values must be stored before setButtons, which switches on m_ButtonConfig.
    m_DefaultButton = defaultButton;

    setTitle(title);
    // Creates the buttons into m_ButtonPanel and sets the initial m_Response for the
    // configuration.
    setButtons();
    setBackground(m_IconTextPanel.getBackground());
    // The listener keeps this dialog so it can call setButtonFocus once the window opens.
    m_DialogWindowListener = new DialogWindowListener(this);
    addWindowListener(m_DialogWindowListener);

  } // setupMessageBox()

  //==============================================================================

  // Primary Constructor
  public MessageBox(Window parent, String title, String text, int icontype,
                    int buttonconfig, int defaultbutton)
  {
    // Passes the parent to ParentModalDialog, which owns the modal behaviour.
    super(parent);

    setupMessageBox(title, buttonconfig, defaultbutton);

    // setIcon runs before setTextAreaBounds because the width calculation depends on whether the
    // icon label still exists and holds an icon.
    setIcon(icontype);
    setTextAreaBounds(text);

    return;
  } // public MessageBox(...)

  //--

  // NULL Constructor
  public MessageBox(Window parent)
  {
    // Builds no contents: no panels, buttons or listeners are created, and m_ButtonConfig stays
    // -1.
    super(parent);
    return;
  } // public MessageBox(Window parent)

  //--

  // Constructor to allow custom icons.
  public MessageBox(Window parent, String title, String text, Icon icon,
                    int buttonconfig, int defaultbutton)
  {
    super(parent);

    setupMessageBox(title, buttonconfig, defaultbutton);

    // The icon is set directly instead of through setIcon, so the logo label stays in the layout
    // even when empty.
    m_IconLabel.setIcon(icon);
    setTextAreaBounds(text);

    // Only the Icon-based constructors record the parent here.
    m_MessageBoxParent = parent;

    return;
  } // public MessageBox(...)

  //--

  // Constructor to allow custom icons.
  public MessageBox(Window parent, String title, String text,
                    Icon icon, Icon logo,
                    int buttonconfig, int defaultbutton)
  {
    super(parent);

    setupMessageBox(title, buttonconfig, defaultbutton);

    m_IconLabel.setIcon(icon);
    // With a logo present, the icon and logo stack vertically in column 0 beside the text.
    m_LogoLabel.setIcon(logo);
    setTextAreaBounds(text);

    m_MessageBoxParent = parent;

    return;
  } // public MessageBox(...)

  //--

  // Constructor for MB_CUSTOM_CANCEL type
  public MessageBox(Window parent, String title, String text, String buttonname,
                    int icontype, int buttonconfig, int defaultbutton)

  {
    super(parent);
    // Assigned before setupMessageBox because setButtons uses it for the first button's text and
    // mnemonic.
    m_CustomButtonText = buttonname;

    setupMessageBox(title, buttonconfig, defaultbutton);

    setIcon(icontype);
    setTextAreaBounds(text);

    return;
  } // public MessageBox(...)


  //==============================================================================

  public void setHelpID(HelpBroker hb, String helpId)
  {
    // Does nothing unless a help broker is given and the configuration created a Help button,
    // which happens only for MB_OK_HELP, MB_OK_CANCEL_HELP, MB_RETRY_CANCEL_HELP and
    // MB_YES_NO_HELP.
    if (hb != null && m_HelpButton != null)
    {
      // The broker makes the Help button and the help key on the whole dialog open the same help
      // ID. That is why ButtonListener neither closes the dialog nor records anything for Help.
      hb.enableHelpOnButton(m_HelpButton, helpId, null);
      hb.enableHelpKey(getRootPane(), helpId, null);
    }

  } // public void setHelpID(HelpBroker hb, String helpId)

  //==============================================================================

  public int getResponse() { return(m_Response); }

  //==============================================================================

  public void setButtonsMode(boolean mode)
  {
    // Each case touches exactly the buttons that setButtons created for the same configuration, so
    // the two switches must stay in step. For example, MB_CUSTOM_CANCEL uses the OK and Cancel
    // fields.
    switch(m_ButtonConfig)
    {
    case MB_OKCANCEL:
    case MB_CUSTOM_CANCEL:
      m_OkButton.setEnabled(mode);
      m_CancelButton.setEnabled(mode);
      break;

    case MB_CANCEL:
      m_CancelButton.setEnabled(mode);
      break;

    case MB_RETRY_CANCEL:
      m_RetryButton.setEnabled(mode);
      m_CancelButton.setEnabled(mode);
      break;

    case MB_YESNO:
    case MB_YESDOTNO:
      m_YesButton.setEnabled(mode);
      m_NoButton.setEnabled(mode);
      break;

    case MB_YES_NO_HELP:
      m_YesButton.setEnabled(mode);
      m_NoButton.setEnabled(mode);
      m_HelpButton.setEnabled(mode);
      break;

    case MB_YESNOCANCEL:
      m_YesButton.setEnabled(mode);
      m_NoButton.setEnabled(mode);
      m_CancelButton.setEnabled(mode);
      break;

    case MB_OK_CANCEL_HELP:
      m_OkButton.setEnabled(mode);
      m_CancelButton.setEnabled(mode);
      m_HelpButton.setEnabled(mode);
      break;

    case MB_RETRY_CANCEL_HELP:
      m_RetryButton.setEnabled(mode);
      m_CancelButton.setEnabled(mode);
      m_HelpButton.setEnabled(mode);
      break;

    case MB_OK_HELP:
      m_OkButton.setEnabled(mode);
      m_HelpButton.setEnabled(mode);
      break;

    case MB_EDIT_EXECUTE:
      m_EditButton.setEnabled(mode);
      m_ExecuteButton.setEnabled(mode);
      m_CancelButton.setEnabled(mode);
      break;

    case MB_STOP:
      m_StopButton.setEnabled(mode);
      break;

    case MB_CLOSE:
      m_CloseButton.setEnabled(mode);
      break;

    case MB_CLOSE_RECGURU:
      m_CloseButton.setEnabled(mode);
      m_RecGuruButton.setEnabled(mode);
      break;

    case MB_OK:
      m_OkButton.setEnabled(mode);
      break;

    // Matches the OK/Cancel pair that setButtons creates for an unlisted configuration.
    default:
      m_OkButton.setEnabled(mode);
      m_CancelButton.setEnabled(mode);
      break;
    } // switch(m_ButtonConfig)

  } // public void setButtonsMode(boolean mode)

  //==============================================================================

  public void dispose()
  {

    // The content pane is fetched before super.dispose so its components can be removed first.
    Container contentPane = getContentPane();

    removeWindowListener(m_DialogWindowListener);
    m_DialogWindowListener = null;

    // This must run while m_ButtonListener is still set, because each button removes that same
    // instance; only then is the field cleared.
    removeButtonListeners();
    m_ButtonListener = null;

    if (contentPane != null)
    {
      // Strips the whole component tree so the dialog no longer references its panels and labels.
      removeComponents(contentPane);
    }

    super.dispose();

    // Set after super.dispose, so image updates arriving during the dispose call are still
    // forwarded.
    m_MessageBoxDisposed = true;
  } // public void dispose()

  //==============================================================================

  public boolean imageUpdate(Image img, int infoflags, int x, int y, int w, int h)
  {
    // Returns false once disposed, which tells the image producer that no more updates are wanted.
    boolean result = false;

    // Image updates arriving after dispose are ignored
    if (!m_MessageBoxDisposed)
      result = super.imageUpdate(img, infoflags, x, y, w, h);

    return(result);
  } // public boolean imageUpdate(..)

  //==============================================================================

  private void removeComponents(Container container)
  {
    // The child array is copied first, so removing children inside the loop does not shift the
    // indices being walked.
    Component components[] = container.getComponents();

    for (int i=0; i < components.length; i++)
    {
      Component component = components[i];
      if (component != null)
      {
        // The child is detached from its parent first, then emptied recursively, giving a
        // depth-first removal of the whole tree.
        container.remove(component);

        if (component instanceof Container)
          removeComponents((Container)component);
      }
    }
  } // private void removeComponents(Container container)

  //==============================================================================

  private void setTextAreaBounds(String text)
  {

    // Starts from the current dialog size, which is 400x200 as set by setupMessageBox.
    Dimension Size = getSize();
    int w = 0, h = 0;

    // The icon's width and insets count only if the label survived setIcon and holds an icon. For
    // example, a 32-pixel icon adds 32 + 15 + 5 = 52.
    if ((m_IconLabel != null) && (m_IconLabel.getIcon() != null))
      w += m_IconLabel.getPreferredSize().width
        + m_IconLabelInsets.left + m_IconLabelInsets.right;
    // The text insets add 15 + 15 = 30. With the 32-pixel icon the total is w = 82, leaving a text
    // width of 400 - 82 = 318.
    w += m_TextAreaInsets.left + m_TextAreaInsets.right;

    Rectangle size = m_Text.getBounds();
    // Vertical space taken by the buttons plus the text insets (15 top, 0 bottom). For example, a
    // 50-pixel button panel gives h = 65 and a text height of 200 - 65 = 135.
    h += m_ButtonPanel.getPreferredSize().height
      + m_TextAreaInsets.top + m_TextAreaInsets.bottom;
    size.height = Size.height - h;
    size.width = Size.width - w;
    // Fixes the text area's bounds before the text is set, so the text goes into an area of the
    // computed width.
    m_Text.setBounds(size);

    //--

    m_Text.setText(text);

    // Resizes to the preferred width with a floor of 115 pixels in height. A preferred height of
    // 90 becomes 115, and a preferred height of 180 becomes 195, adding a 15-pixel margin.
    if (getPreferredSize().height < 100)
      setSize(getPreferredSize().width,115);
    else
      setSize(getPreferredSize().width, getPreferredSize().height + 15);

  } // private void setTextAreaBounds(String text)

  //==============================================================================

  void setIcon(int icontype)
  {

    // Each stock code loads the matching OptionPane icon from the current look and feel into the
    // icon label, leaving the logo label empty.
    switch (icontype) {
      case ICON_NONE:
        // ICON_NONE removes both labels and nulls the fields. Later code must therefore check
        // m_IconLabel for null, as setTextAreaBounds does.
        m_IconTextPanel.remove(m_IconLabel);
        m_IconTextPanel.remove(m_LogoLabel);
        m_IconLabel = null;
        m_LogoLabel = null;
        break;

      case ICON_QUESTION:
        m_IconLabel.setIcon(UIManager.getIcon("OptionPane.questionIcon"));
        break;

      case ICON_WARNING:
        m_IconLabel.setIcon(UIManager.getIcon("OptionPane.warningIcon"));
        break;

      case ICON_INFORMATION:
        m_IconLabel.setIcon(UIManager.getIcon("OptionPane.informationIcon"));
        break;

      case ICON_ERROR:
        m_IconLabel.setIcon(UIManager.getIcon("OptionPane.errorIcon"));
        break;

      // An unknown code removes the labels from the panel but keeps the fields. Their icons stay
      // null, so no width is reserved for them.
      default:
        m_IconTextPanel.remove(m_IconLabel);
        m_IconTextPanel.remove(m_LogoLabel);
        break;
    } // switch

  } // void setIcon(int icontype)

  //==============================================================================

  void setButtonFocus()
  {
    // Chooses the button to focus from m_DefaultButton. Either the DEF_BUTTON position or the
    // matching ID_ code selects a button, and any other value falls through to the last button in
    // the row.
    JComponent requestButton = null;

    switch(m_ButtonConfig)
    {
    case MB_OKCANCEL:
    case MB_CUSTOM_CANCEL:
      if (m_DefaultButton == DEF_BUTTON1 || m_DefaultButton == ID_OK) {
        requestButton = m_OkButton;
      } else {
        requestButton = m_CancelButton;
      }
      break;

    case MB_YESNO:
    case MB_YESDOTNO:
      if (m_DefaultButton == DEF_BUTTON1 || m_DefaultButton == ID_YES) {
        requestButton = m_YesButton;
      } else {
        requestButton = m_NoButton;
      }
      break;

    case MB_YESNOCANCEL:
      // For example, DEF_BUTTON2 or ID_NO focuses No, while -1 or DEF_BUTTON3 focuses Cancel.
      if (m_DefaultButton == DEF_BUTTON1 || m_DefaultButton == ID_YES) {
        requestButton = m_YesButton;
      } else if (m_DefaultButton == DEF_BUTTON2 || m_DefaultButton == ID_NO) {
        requestButton = m_NoButton;
      } else {
        requestButton = m_CancelButton;
      }
      break;

    case MB_CANCEL:
      requestButton = m_CancelButton;
      break;

    case MB_OK_CANCEL_HELP:
      if (m_DefaultButton == DEF_BUTTON1 || m_DefaultButton == ID_OK) {
        requestButton = m_OkButton;
      } else if (m_DefaultButton == DEF_BUTTON2 || m_DefaultButton == ID_CANCEL) {
        requestButton = m_CancelButton;
      } else {
        requestButton = m_HelpButton;
      }
      break;

    case MB_RETRY_CANCEL_HELP:
      if (m_DefaultButton == DEF_BUTTON1 || m_DefaultButton == ID_RETRY) {
        requestButton = m_RetryButton;
      } else if (m_DefaultButton == DEF_BUTTON2 || m_DefaultButton == ID_CANCEL) {
        requestButton = m_CancelButton;
      } else {
        requestButton = m_HelpButton;
      }
      break;

    case MB_YES_NO_HELP:
      if (m_DefaultButton == DEF_BUTTON1 || m_DefaultButton == ID_YES) {
        requestButton = m_YesButton;
      } else if (m_DefaultButton == DEF_BUTTON2 || m_DefaultButton == ID_NO) {
        requestButton = m_NoButton;
      } else {
        requestButton = m_HelpButton;
      }
      break;

    case MB_RETRY_CANCEL:
      if (m_DefaultButton == DEF_BUTTON1 || m_DefaultButton == ID_RETRY) {
        requestButton = m_RetryButton;
      } else {
        requestButton = m_CancelButton;
      }
      break;

    case MB_EDIT_EXECUTE:
      if (m_DefaultButton == DEF_BUTTON1 || m_DefaultButton == ID_EDIT) {
        requestButton = m_EditButton;
      } else if (m_DefaultButton == DEF_BUTTON2 || m_DefaultButton == ID_EXECUTE) {
        requestButton = m_ExecuteButton;
      } else {
        requestButton = m_CancelButton;
      }
      break;

    case MB_OK_HELP:
      if (m_DefaultButton == DEF_BUTTON1 || m_DefaultButton == ID_OK) {
        requestButton = m_OkButton;
      } else {
        requestButton = m_HelpButton;
      }
      break;

    case MB_STOP:
      requestButton = m_StopButton;
      break;

    case MB_CLOSE:
      requestButton = m_CloseButton;
      break;

    case MB_CLOSE_RECGURU:
      if (m_DefaultButton == DEF_BUTTON1 || m_DefaultButton == ID_CLOSE) {
        requestButton = m_CloseButton;
      } else {
        requestButton = m_RecGuruButton;
      }
      break;

    case MB_OK:
      requestButton = m_OkButton;
      break;

    // An unlisted configuration gets no focus request, even though setButtons gave it OK and
    // Cancel.
    default:
      break;
    }

    // requestButton stays null only in the default case.
    if (null != requestButton)
      requestButton.requestFocus();

  } // void setButtonFocus()

  //==============================================================================

  void setButtons()
  {
    // Each case creates its buttons, adds them to the panel in left-to-right order, and registers
    // the shared listener. It also sets m_Response, which is what getResponse returns if the
    // dialog closes without any button being pressed.
    switch(m_ButtonConfig)
    {
    case MB_YESNOCANCEL:

      // Create the YES,NO and Cancel buttons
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

      // Add listeners for the 3 buttons.
      m_YesButton.addActionListener(m_ButtonListener);
      m_NoButton.addActionListener(m_ButtonListener);
      m_CancelButton.addActionListener(m_ButtonListener);

      // Closing without a choice reads as Cancel.
      m_Response = ID_CANCEL;
      break;

    case MB_CANCEL:
      // Create the Cancel button
      m_CancelButton = new JButton();
      m_CancelButton.setText(SharedResource.getGlobalString("CANCEL"));
      m_ButtonPanel.add(m_CancelButton);

      // Add Cancel button listener
      m_CancelButton.addActionListener(m_ButtonListener);

      m_Response = ID_CANCEL;
      break;

    case MB_OKCANCEL:
      // Create the OK and CANCEL buttons
      m_OkButton = new JButton();
      m_OkButton.setText(SharedResource.getGlobalString("OK"));
      m_ButtonPanel.add(m_OkButton);

      m_CancelButton = new JButton();
      m_CancelButton.setText(SharedResource.getGlobalString("CANCEL"));
      m_ButtonPanel.add(m_CancelButton);

      // Add listeners for the 2 buttons.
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

      // Add listeners for the 2 buttons.
      m_RetryButton.addActionListener(m_ButtonListener);
      m_CancelButton.addActionListener(m_ButtonListener);

      m_Response = ID_CANCEL;
      break;

    case MB_YESNO:
    case MB_YESDOTNO:

      // Create the YES and NO buttons
      m_YesButton = new JButton();
      // MB_YESDOTNO differs from MB_YESNO only in the Yes label and mnemonic keys.
      String strYesLabel = (m_ButtonConfig == MB_YESNO)
        ? SharedResource.getGlobalString("YES") : SharedResource.getGlobalString("YESDOT");
      m_YesButton.setText(strYesLabel);
      m_YesButton.setMnemonic((m_ButtonConfig == MB_YESNO)
        ? SharedResource.getGlobalChar("YES_MNEMONIC") : SharedResource.getGlobalChar("YESDOT_MNEMONIC"));
      m_ButtonPanel.add(m_YesButton);

      m_NoButton = new JButton();
      m_NoButton.setText(SharedResource.getGlobalString("NO"));
      m_NoButton.setMnemonic(SharedResource.getGlobalChar("NO_MNEMONIC"));
      m_ButtonPanel.add(m_NoButton);

      // Add listeners for the 2 buttons.
      m_YesButton.addActionListener(m_ButtonListener);
      m_NoButton.addActionListener(m_ButtonListener);

      // For Yes/No dialogs, closing without a choice reads as No.
      m_Response = ID_NO;
      break;

    case MB_CUSTOM_CANCEL:

      // Create the custom and CANCEL buttons
      m_OkButton = new JButton();
      m_OkButton.setText(m_CustomButtonText);
      // The mnemonic is the first character of the custom text, so that text must be non-null and
      // non-empty.
      m_OkButton.setMnemonic(m_CustomButtonText.charAt(0));
      m_ButtonPanel.add(m_OkButton);

      m_CancelButton = new JButton();
      m_CancelButton.setText(SharedResource.getGlobalString("CANCEL"));
      m_ButtonPanel.add(m_CancelButton);

      // Add listeners for the 2 buttons.
      m_OkButton.addActionListener(m_ButtonListener);
      m_CancelButton.addActionListener(m_ButtonListener);

      m_Response = ID_CANCEL;
      break;

    case MB_RETRY_CANCEL_HELP:

      // Create the RETRY and CANCEL and HELP buttons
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

      // Add listeners for the 3 buttons.
      m_RetryButton.addActionListener(m_ButtonListener);
      m_CancelButton.addActionListener(m_ButtonListener);
      m_HelpButton.addActionListener(m_ButtonListener);

      m_Response = ID_CANCEL;
      break;

    case MB_OK_CANCEL_HELP:

      // Create the OK and CANCEL and HELP buttons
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

      // Add listeners for the 3 buttons.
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

      // Add listeners for the 3 buttons.
      m_YesButton.addActionListener(m_ButtonListener);
      m_NoButton.addActionListener(m_ButtonListener);
      m_HelpButton.addActionListener(m_ButtonListener);

      m_Response = ID_NO;
      break;

    case MB_EDIT_EXECUTE:
      //-- EDIT
      m_EditButton = new JButton();
      m_EditButton.setText(SharedResource.getString("BUTTON_EDIT"));
      m_EditButton.setMnemonic(SharedResource.getChar("BUTTON_EDIT_MNEMONIC"));
      m_ButtonPanel.add(m_EditButton);
      //-- EXECUTE
      m_ExecuteButton = new JButton();
      m_ExecuteButton.setText(SharedResource.getString("BUTTON_EXECUTE"));
      m_ExecuteButton.setMnemonic(SharedResource.getChar("BUTTON_EXECUTE_MNEMONIC"));
      m_ButtonPanel.add(m_ExecuteButton);
      // CANCEL
      m_CancelButton = new JButton();
      m_CancelButton.setText(SharedResource.getString("BUTTON_CANCEL"));
      m_ButtonPanel.add(m_CancelButton);
      // Add listeners for the 3 buttons.
      m_EditButton.addActionListener(m_ButtonListener);
      m_ExecuteButton.addActionListener(m_ButtonListener);
      m_CancelButton.addActionListener(m_ButtonListener);

      m_Response = ID_CANCEL;
      break;

    case MB_OK_HELP:

      // Create the OK  and HELP buttons
      m_OkButton = new JButton();
      m_OkButton.setText(SharedResource.getString("OK"));
      m_ButtonPanel.add(m_OkButton);

      m_HelpButton = new JButton();
      m_HelpButton.setText(SharedResource.getGlobalString("HELP"));
      m_HelpButton.setMnemonic(SharedResource.getGlobalChar("HELP_MNEMONIC"));
      m_ButtonPanel.add(m_HelpButton);

      // Add listeners for the 2 buttons.
      m_OkButton.addActionListener(m_ButtonListener);
      m_HelpButton.addActionListener(m_ButtonListener);

      // OK/Help has no Cancel button, so closing without a choice reads as OK.
      m_Response = ID_OK;
      break;

    case MB_STOP:
      // Create the Stop button
      m_StopButton = new JButton();
      m_StopButton.setText(SharedResource.getGlobalString("STOP"));
      m_StopButton.setMnemonic(SharedResource.getChar("STOP_MNEMONIC"));
      m_ButtonPanel.add(m_StopButton);

      // Add Stop button listener
      m_StopButton.addActionListener(m_ButtonListener);

      // The only button is Stop, and closing without a press reads the same as pressing it.
      m_Response = ID_STOP;
      break;

    case MB_CLOSE:
      // Create the Close button
      m_CloseButton = new JButton();
      m_CloseButton.setText(SharedResource.getString("BUTTON_CLOSE"));
      m_CloseButton.setMnemonic(SharedResource.getChar("BUTTON_CLOSE_MNEMONIC"));
      m_ButtonPanel.add(m_CloseButton);

      // Add Close button listener
      m_CloseButton.addActionListener(m_ButtonListener);

      // Closing without a choice reads as Close, the same as pressing the button.
      m_Response = ID_CLOSE;
      break;

    case MB_CLOSE_RECGURU:
      // Create the Close button
      m_CloseButton = new JButton();
      m_CloseButton.setText(SharedResource.getString("BUTTON_CLOSE"));
      m_CloseButton.setMnemonic(SharedResource.getChar("BUTTON_CLOSE_MNEMONIC"));
      m_ButtonPanel.add(m_CloseButton);

      // Create the Recovery guru button
      m_RecGuruButton = new JButton();
      m_RecGuruButton.setText(SharedResource.getString("BUTTON_REC_GURU"));
      m_RecGuruButton.setMnemonic(SharedResource.getChar("BUTTON_REC_GURU_MNEMONIC"));
      m_ButtonPanel.add(m_RecGuruButton);

      // Add listeners for the 2 buttons.
      m_CloseButton.addActionListener(m_ButtonListener);
      m_RecGuruButton.addActionListener(m_ButtonListener);

      m_Response = ID_CLOSE;
      break;

    case MB_OK:

      // Create the OK button
      m_OkButton = new JButton();
      m_OkButton.setText(SharedResource.getGlobalString("OK"));
      m_ButtonPanel.add(m_OkButton);

      m_OkButton.addActionListener(m_ButtonListener);

      m_Response = ID_OK;
      break;

    // Any configuration code not listed above, including one never assigned, gets OK and Cancel,
    // with Cancel as the initial response.
    default:

      // Create the OK and CANCEL buttons
      m_OkButton = new JButton();
      m_OkButton.setText(SharedResource.getGlobalString("OK"));
      m_ButtonPanel.add(m_OkButton);

      m_CancelButton = new JButton();
      m_CancelButton.setText(SharedResource.getGlobalString("CANCEL"));
      m_ButtonPanel.add(m_CancelButton);

      // Add listeners for the 2 buttons.
      m_OkButton.addActionListener(m_ButtonListener);
      m_CancelButton.addActionListener(m_ButtonListener);

      m_Response = ID_CANCEL;

      break;
    } // switch

    return;
  } // void setButtons()

  //==============================================================================

  private void removeButtonListeners()
  {
    // Each button present is detached from the shared listener and its field is cleared. A null
    // field means that button was never created for this configuration.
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

    if (m_StopButton != null)
    {
      m_StopButton.removeActionListener(m_ButtonListener);
      m_StopButton = null;
    }

  } // private void removeButtonListeners()

  //==============================================================================

  static class DialogWindowListener extends WindowAdapter
  {
    /**
     * A static nested class, so it reaches the dialog only through this explicit reference.
     */
    private final MessageBox owner;

    DialogWindowListener(MessageBox owner)
    {
      this.owner = owner;
    } //  DialogWindowListener(MessageBox owner)

    //--

    public void windowOpened(WindowEvent event)
    {
      // Focus is requested only after the window has opened and its buttons are showing.
      owner.setButtonFocus();
      return;
    } // public void windowOpened(WindowEvent event)

  } //  class DialogWindowListener extends WindowAdapter

  //==============================================================================

  private class ButtonListener implements ActionListener
  {

    public void actionPerformed(ActionEvent event)
    {
      // The source is matched by reference against the button fields; fields that are null for
      // this configuration never match.
      Object source = event.getSource();

      if (source == m_OkButton)
      {
        m_Response = ID_OK;
      } // if (source == m_OkButton)
      else if (source == m_CancelButton)
      {
        m_Response = ID_CANCEL;
      } // else if (source==m_CancelButton)
      else if (source == m_YesButton)
      {
        m_Response = ID_YES;
      } // else if (source==m_YesButton)
      else if (source == m_NoButton)
      {
        m_Response = ID_NO;
      } // else if (source==m_NoButton)
      else if (source == m_RetryButton)
      {
        m_Response = ID_RETRY;
      } // else if (source==m_RetryButton)
      else if (source == m_ExecuteButton)
      {
        m_Response = ID_EXECUTE;
      } // else if (source==m_ExecuteButton)
      else if (source == m_EditButton)
      {
        m_Response = ID_EDIT;
      } // else if (source==m_EditButton)
      else if (source == m_CloseButton)
      {
        m_Response = ID_CLOSE;
      } // else if (source==m_CloseButton)
      else if (source == m_RecGuruButton)
      {
        m_Response = ID_RECGURU;
      } // else if (source==m_RecGuruButton)
      else if (source == m_StopButton)
      {
        m_Response = ID_STOP;
      } // else if (source==m_StopButton)

      // Every button except Help closes the dialog after recording its ID. A Help click leaves
      // m_Response unchanged and the dialog open.
      if (source != m_HelpButton)
        closeWindow();

      return;
    } // public void actionPerformed(ActionEvent event)

  } // private class ButtonListener implements ActionListener

  //==============================================================================

} // public class MessageBox extends ParentModalDialog
