/*
 * Builds a modal message dialog whose icon, message text and set of buttons are chosen by int
 * constants passed to its constructors, and records which button the user pressed. Each
 * content-building constructor calls setupMessageBox. It lays out an icon and logo column beside a
 * text area, puts a centered button panel below them, and stores the button style and
 * default-button choice so that setButtons can create the matching buttons and preset m_Response.
 * The constructor then sets the icon and sizes the dialog to its text. When the window opens,
 * DialogWindowListener moves focus to the chosen button. One shared ButtonListener stores the
 * clicked button's ID in m_Response and closes the window unless Help was pressed. Callers read
 * the outcome with getResponse, and dispose detaches the listeners, clears the button references
 * and empties the component tree before disposing the window.
 */
package zaltevo.v0912api02.shared;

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

/** Configurable modal message dialog */
public class MessageBox extends ParentModalDialog
{
   /**
    * Icon selectors for setIcon. ICON_NONE removes both the icon and logo labels, and ICON_ERROR
    * is out of sequence at 18 while the others run from 0 to 3.
    */
   static final public int ICON_NONE = 0; //no icon
  static final public int ICON_QUESTION = 1;  //question mark icon
  static final public int ICON_WARNING = 2;   //warning icon
  static final public int ICON_INFORMATION = 3;
   /**
    * Button styles passed as buttonConfig. setButtons, setButtonsMode and setButtonFocus each
    * switch on them, so a new style needs a case in all three. A value none of them lists gets OK
    * and Cancel from setButtons and setButtonsMode, but no initial focus from setButtonFocus.
    */
   static final public int MB_OK = 4;  //Button style: OK
   static final public int MB_OK_HELP = 5;
   static final public int MB_OKCANCEL = 7;
   static final public int MB_YESNO = 8;  //Button style
   static final public int MB_YESDOTNO = 9;
  /**
   * Default-button selectors, read only by setButtonFocus. DEF_BUTTON1 picks the first button and
   * DEF_BUTTON2 the second. Any other value, DEF_BUTTON3 included, falls to the last candidate of
   * the style. MB_OK and MB_CANCEL ignore the value.
   */
  static final public int DEF_BUTTON1 = 10;
  static final public int DEF_BUTTON2 = 11;
  static final public int DEF_BUTTON3 = 12;
   /**
    * Response codes stored in m_Response and returned by getResponse. The listener never assigns
    * ID_HELP, because a Help click leaves the response unchanged.
    */
   static final public int ID_OK = 13; //Return value: user clicked OK
   static final public int ID_YES = 14;
   static final public int ID_CANCEL = 15;
  static final public int ID_NO = 16;
   static final public int ID_HELP = 17;
  static final public int ICON_ERROR = 18;
  static final public int MB_YESNOCANCEL = 19;  //Button style: Yes,No and Cancel
  static final public int MB_CANCEL = 20;  //Button style: Cancel
  static final public int MB_RETRY_CANCEL_HELP = 21; //Button style: Retry, Cancel and Help
  static final public int ID_RETRY = 22;
  static final public int MB_YES_NO_HELP = 23; // Buttons: Yes, No, Help
  static final public int MB_OK_CANCEL_HELP = 24; // Buttons: OK, Cancel, Help
  static final public int MB_CUSTOM_CANCEL = 25; // Buttons: custom, Cancel
  static final public int MB_RETRY_CANCEL = 26; // Buttons: retry, Cancel
  static final public int MB_EDIT_EXECUTE = 27;  // Buttons: Edit, Execute, Cancel
  static final public int ID_EDIT = 28;
  static final public int ID_EXECUTE = 29;
  /**
   * MB_CLOSE_RECGURU's two buttons report ID_CLOSE and ID_RECGURU, and ID_CLOSE is also that
   * style's preset response.
   */
  static final public int ID_CLOSE = 30;
  static final public int ID_RECGURU = 31;
  static final public int MB_CLOSE_RECGURU = 32;  // Buttons: Close, Recovery Guru
  
  /**
   * setButtons overwrites this start value with a preset for each style, and after that only
   * ButtonListener changes it. The preset is therefore what remains if the dialog ends without a
   * button click.
   */
  int m_Response = ID_CANCEL;
  /**
   * Both stay -1 when only the one-argument constructor runs, since setupMessageBox is what stores
   * them.
   */
  int m_ButtonConfig = -1;
  int m_DefaultButton = -1;
   /**
    * Set only by the two constructors that take Icon arguments; the other constructors leave it
    * null.
    */
   Window m_MessageBoxParent = null;
   boolean m_FirstFocus = true;

   /**
    * The insets objects are handed to the GridBag constraints and also reread by setTextAreaBounds
    * to subtract padding from the text width. A change here moves the layout and the size math
    * together.
    */
   GridBagLayout m_IconTextPanelLayout = new GridBagLayout();
   Insets m_IconLabelInsets = new Insets(15, 15, 0, 5);
   Insets m_LogoLabelInsets = new Insets(15, 15, 0, 5);
   Insets m_TextAreaInsets = new Insets(15, 15, 0, 15);
   JPanel m_IconTextPanel = new JPanel();
   /**
    * Both labels become null when setIcon gets ICON_NONE, which is why setTextAreaBounds
    * null-checks m_IconLabel.
    */
   JLabel m_IconLabel;
  JLabel m_LogoLabel;
  TextAreaNoFocus m_Text;
   JPanel m_ButtonPanel;
   /**
    * Only the buttons of the chosen style are created, and the rest stay null.
    * removeButtonListeners sets every one back to null during dispose. For MB_CUSTOM_CANCEL the
    * custom-text button is stored in m_OkButton.
    */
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
   /**
    * One listener instance serves every button and tells them apart by comparing the event source
    * with the button fields.
    */
   ButtonListener m_ButtonListener = new ButtonListener();
   /**
    * Read only by setButtons for MB_CUSTOM_CANCEL. Only the constructor taking a custom button
    * text sets it, and it does so before setupMessageBox runs.
    */
   String m_CustomButtonText;
   /**
    * Kept in a field so dispose can remove the same instance that setupMessageBox added.
    */
   DialogWindowListener m_DialogWindowListener;
 /**
  * Set at the end of dispose so that imageUpdate stops forwarding image notifications to the
  * superclass.
  */
 private boolean m_MessageBoxDisposed = false;

  /** Builds the dialog layout and buttons */
   private void setupMessageBox(String title, int buttonConfig, int defaultButton)
  {
    BorderLayout localBorderLayout = new BorderLayout(0, 0);
    getContentPane().setLayout(localBorderLayout);
    setResizable(false);
    // The 400 by 200 size is a working size. setTextAreaBounds derives the text area's bounds from
    // it, then replaces it with the preferred width and a height of at least 115.
    setSize(400, 200);
	// Reset so that a newly built dialog forwards image updates again.
	m_MessageBoxDisposed = false;

    // Add the icon/message panel
    m_IconTextPanel.setLayout(m_IconTextPanelLayout);

    // Add the m_IconLabel
	m_IconLabel = new WorkaroundJLabel();
    m_IconLabel.setText("");
    // The icon goes in column 0, row 0, anchored to the bottom of its cell (15 is
    // GridBagConstraints.SOUTH). The logo in row 1 is anchored to the top (11 is NORTH), so the
    // two meet at the middle of the left column. weightx 0 keeps that column at its preferred
    // width.
    GridBagConstraints localGridBagConstraints1 = new GridBagConstraints();
    localGridBagConstraints1.gridx = 0;
    localGridBagConstraints1.gridy = 0;
    localGridBagConstraints1.gridheight = 1;
    localGridBagConstraints1.gridwidth = 1;
    localGridBagConstraints1.weightx = 0.0D;
    localGridBagConstraints1.weighty = 1.0D;
    localGridBagConstraints1.anchor = 15;
    localGridBagConstraints1.insets = m_IconLabelInsets;
    m_IconTextPanelLayout.setConstraints(m_IconLabel, localGridBagConstraints1);
    m_IconTextPanel.add(m_IconLabel);

    // Add the m_LogoLabel
	m_LogoLabel = new WorkaroundJLabel();
    m_LogoLabel.setText("");
    GridBagConstraints localGridBagConstraints2 = new GridBagConstraints();
    localGridBagConstraints2.gridx = 0;
    localGridBagConstraints2.gridy = 1;
    localGridBagConstraints2.gridheight = 1;
    localGridBagConstraints2.gridwidth = 1;
    localGridBagConstraints2.weightx = 0.0D;
    localGridBagConstraints2.weighty = 1.0D;
    localGridBagConstraints2.anchor = 11;
    localGridBagConstraints2.insets = m_LogoLabelInsets;
    m_IconTextPanelLayout.setConstraints(m_LogoLabel, localGridBagConstraints2);
    m_IconTextPanel.add(m_LogoLabel);
    // Message text area that does not take the focus
    m_Text = new TextAreaNoFocus(m_IconTextPanel.getBackground());
    m_Text.setMargin(new Insets(0, 1, 0, 0));

    // The text spans both rows of column 1 with fill 1 (BOTH) and weightx 1, so it takes all spare
    // width and height. Anchor 17 is WEST.
    GridBagConstraints localGridBagConstraints3 = new GridBagConstraints();
    localGridBagConstraints3.gridx = 1;
    localGridBagConstraints3.gridy = 0;
    localGridBagConstraints3.gridheight = 2;
    localGridBagConstraints3.gridwidth = 1;
    localGridBagConstraints3.weightx = 1.0D;
    localGridBagConstraints3.weighty = 1.0D;
    localGridBagConstraints3.fill = 1;
    localGridBagConstraints3.anchor = 17;
    // Replaces the gridwidth of 1 set above. 0 is GridBagConstraints.REMAINDER, which makes the
    // text the last cell in its row.
    localGridBagConstraints3.gridwidth = 0;
    localGridBagConstraints3.insets = m_TextAreaInsets;
    m_IconTextPanelLayout.setConstraints(m_Text, localGridBagConstraints3);
    m_IconTextPanel.add(m_Text);

    // Add the button panel
    m_ButtonPanel = new JPanel();
    // FlowLayout(1, 20, 12) centers the buttons (1 is FlowLayout.CENTER) with a 20-pixel
    // horizontal gap and a 12-pixel vertical gap.
    m_ButtonPanel.setLayout(new FlowLayout(1, 20, 12));

    getContentPane().add("Center", m_IconTextPanel);
    getContentPane().add("South", m_ButtonPanel);
    // Both values must be stored before setButtons, which switches on m_ButtonConfig.
    // m_DefaultButton is read later, when the window opens.
    m_ButtonConfig = buttonConfig;
    m_DefaultButton = defaultButton;
    setTitle(title);
    setButtons();
    setBackground(m_IconTextPanel.getBackground());
    // The window listener is added last, after the buttons exist, because its only job is to focus
    // the default button on windowOpened.
    m_DialogWindowListener = new DialogWindowListener(this);
    addWindowListener(m_DialogWindowListener);
  }

   /**
    * The arguments are parent, title, message, icon type, button style and default button.
    * setupMessageBox must run first because it creates the labels that setIcon uses. setIcon runs
    * before setTextAreaBounds so the width subtracted for the icon reflects whether one is shown;
    * with ICON_NONE the label is null and nothing is subtracted for it.
    */
   public MessageBox(Window paramWindow, String paramString1, String paramString2, int paramInt1, int paramInt2, int paramInt3)
  {
    super(paramWindow);
    setupMessageBox(paramString1, paramInt2, paramInt3);
    setIcon(paramInt1);
    setTextAreaBounds(paramString2);
  }

  /** Another constructor, without any content set up. */
  public MessageBox(Window paramWindow)
  {
      // Builds no layout, buttons or listeners. m_ButtonConfig and m_DefaultButton stay -1, every
      // button field is null, and dispose finds nothing to detach.
      super(paramWindow);
  }

  /** Yet another constructor */
   public MessageBox(Window paramWindow, String paramString1, String paramString2, Icon paramIcon, int paramInt1, int paramInt2)
  {
    super(paramWindow);
    // The caller's icon is set directly instead of through setIcon, so no label is removed. A null
    // icon leaves the label without an image, and setTextAreaBounds then subtracts no icon width.
    setupMessageBox(paramString1, paramInt1, paramInt2);
    m_IconLabel.setIcon(paramIcon);
    setTextAreaBounds(paramString2);
    m_MessageBoxParent = paramWindow;
  }
  /** Another constructor */
   public MessageBox(Window paramWindow, String paramString1, String paramString2,  Icon paramIconIcon, Icon paramLogoIcon, int paramInt1, int paramInt2)
  {
    super(paramWindow);
    setupMessageBox(paramString1, paramInt1, paramInt2);
    m_IconLabel.setIcon(paramIconIcon);
    // The logo sits under the icon in column 0. Only the icon label's width is subtracted when the
    // text area is sized.
    m_LogoLabel.setIcon(paramLogoIcon);
    setTextAreaBounds(paramString2);
    m_MessageBoxParent = paramWindow;
  }

  /** Another constructor */
   public MessageBox(Window paramWindow, String paramString1, String paramString2, String paramCustomButtonText, int paramInt1, int paramInt2, int paramInt3)
  {
    super(paramWindow);
    // Must be stored before setupMessageBox, whose setButtons call reads it for MB_CUSTOM_CANCEL.
    // There its first character becomes the mnemonic, so the text needs at least one character.
    m_CustomButtonText = paramCustomButtonText;
    setupMessageBox(paramString1, paramInt2, paramInt3);
    setIcon(paramInt1);
    setTextAreaBounds(paramString2);
 }

  /**
   * Binds the JavaHelp topic to the Help button and to the help key on the dialog's root pane. It
   * does nothing without a broker, or when the chosen style made no Help button. Only MB_OK_HELP,
   * MB_RETRY_CANCEL_HELP, MB_YES_NO_HELP and MB_OK_CANCEL_HELP create one, and it must exist, so
   * call this after construction.
   */
  public void setHelpID (HelpBroker hb, String helpID)
  {
	if ((null != hb) && (null != m_HelpButton))
	{
	  hb.enableHelpOnButton (m_HelpButton, helpID, null);
  	  hb.enableHelpKey(getRootPane(), helpID, null); 
	}
  }

   /**
    * Returns the preset from setButtons or the ID of the last non-Help button clicked. For
    * example, MB_YESNO answers ID_NO (16) unless Yes was clicked, and an MB_CUSTOM_CANCEL custom
    * button reports ID_OK because it lives in m_OkButton.
    */
   public int getResponse()
  {
    return m_Response;
  }

  /**
   * Enables or disables exactly the buttons that setButtons created for the same style, including
   * the same OK and Cancel fallback in the default case. The buttons must exist, so call it after
   * a content-building constructor and before dispose nulls the fields.
   */
  public void setButtonsMode(boolean modeEnable)
  {
    switch(m_ButtonConfig)
    {
      case  MB_OK:m_OkButton.setEnabled(modeEnable);
      	break;
      case  MB_OK_HELP :m_OkButton.setEnabled(modeEnable);
      		m_HelpButton.setEnabled(modeEnable);	
      	break;
      case  MB_OKCANCEL : m_OkButton.setEnabled(modeEnable);
      		m_CancelButton.setEnabled(modeEnable);	
      	break;
      
      case  MB_YESNO : m_YesButton.setEnabled(modeEnable);
      		m_NoButton.setEnabled(modeEnable); 
      	break;
      case  MB_YESDOTNO : m_YesButton.setEnabled(modeEnable);
          	m_NoButton.setEnabled(modeEnable);
      	break;
      case  MB_YESNOCANCEL : m_YesButton.setEnabled(modeEnable);
      		m_NoButton.setEnabled(modeEnable);
      	m_CancelButton.setEnabled(modeEnable);	
      	break;
      case  MB_CANCEL : m_CancelButton.setEnabled(modeEnable);
      	break;
      case  MB_RETRY_CANCEL_HELP : m_RetryButton.setEnabled(modeEnable);
      	m_CancelButton.setEnabled(modeEnable);
      	m_HelpButton.setEnabled(modeEnable);	
      	break;
      case  MB_YES_NO_HELP : m_YesButton.setEnabled(modeEnable);    		
      	m_NoButton.setEnabled(modeEnable);    	
     	m_HelpButton.setEnabled(modeEnable);
    	break;
      case  MB_OK_CANCEL_HELP : m_OkButton.setEnabled(modeEnable);
      	m_CancelButton.setEnabled(modeEnable);
     	m_HelpButton.setEnabled(modeEnable);
    	break;
      // The custom-text button of this style is held in m_OkButton.
      case  MB_CUSTOM_CANCEL : m_OkButton.setEnabled(modeEnable);
      	m_CancelButton.setEnabled(modeEnable);
     	break;
      case  MB_RETRY_CANCEL : m_RetryButton.setEnabled(modeEnable);
      	m_CancelButton.setEnabled(modeEnable);
      	break; 
      case  MB_EDIT_EXECUTE : m_EditButton.setEnabled(modeEnable);
      	m_ExecuteButton.setEnabled(modeEnable);
      	m_CancelButton.setEnabled(modeEnable);
      	break; 
      case  MB_CLOSE_RECGURU : m_CloseButton.setEnabled(modeEnable);
      	m_RecGuruButton.setEnabled(modeEnable);
      	break; 
      default : m_OkButton.setEnabled(modeEnable);
      	m_CancelButton.setEnabled(modeEnable);
      	break;
    }
  }

  public void dispose()
  {
    // Teardown order matters. removeButtonListeners still needs m_ButtonListener to detach it, so
    // that field is cleared only afterwards, and the component tree is emptied before the window
    // itself is disposed.
    Container pane = getContentPane();
    removeWindowListener(m_DialogWindowListener);
    m_DialogWindowListener = null;
    removeButtonListeners();
    m_ButtonListener = null;
    if (pane != null)
      removeComponents(pane);
    super.dispose();
	// Raised only after super.dispose returns, so image updates during the superclass teardown
	// still reach the superclass handler.
	m_MessageBoxDisposed = true;
  }

  public boolean imageUpdate(Image img, int infoflags, int x, int y, int width, int height)
  {
	// Under the ImageObserver contract, returning false tells the image producer that this
	// observer needs no further updates about the image.
	if (m_MessageBoxDisposed == true)
		return(false);
	else
   		return super.imageUpdate(img, infoflags, x, y, width, height);
  }

  private void removeComponents(Container paramContainer)
  {
    // Walks the tree depth first, detaching each child from its parent before clearing the child's
    // own children. getComponents returns an array snapshot, so removals during the loop don't
    // shift the entries being walked. Swing buttons and labels are containers too, so the
    // recursion visits them and ends at components with no children.
    Component[] arrayOfComponent = paramContainer.getComponents();
    for (int i = 0; i < arrayOfComponent.length; i++) {
      Component localComponent = arrayOfComponent[i];
      if (localComponent != null)
      {
        paramContainer.remove(localComponent);
        if ((localComponent instanceof Container))
          removeComponents((Container)localComponent);
      }
    }
  }

  private void setTextAreaBounds(String paramString)
  {
    // Sizes the text area from the current dialog size, less the icon column, the text insets and
    // the button panel. It then sets the text and resizes the dialog to its preferred size, with a
    // floor on the height.
    Dimension localDimension = getSize();
    int widthReduction = 0;
    int heightReduction = 0;
    if (m_IconLabel != null)
    {
      if (m_IconLabel.getIcon() != null)
      {
    // The icon column counts only when a label with an image exists: its preferred width plus the
    // 15 left and 5 right insets. With a 32-pixel icon, the reduction becomes 32 + 20 + 30 = 82,
    // leaving 400 - 82 = 318 for the text.
    widthReduction += m_IconLabel.getPreferredSize().width + m_IconLabelInsets.left + m_IconLabelInsets.right;
    }
    }
    widthReduction += m_TextAreaInsets.left + m_TextAreaInsets.right;
    // Component.getBounds returns a new Rectangle, so the edits below take effect only through
    // setBounds.
    Rectangle localRectangle = m_Text.getBounds();
    // The height subtracts the button panel's preferred height and the 15 + 0 vertical text
    // insets. With a 47-pixel panel, the text gets 200 - 62 = 138.
    heightReduction += m_ButtonPanel.getPreferredSize().height + m_TextAreaInsets.top + m_TextAreaInsets.bottom;
    localRectangle.height = (localDimension.height - heightReduction);
    localRectangle.width = (localDimension.width - widthReduction);
    m_Text.setBounds(localRectangle);
    m_Text.setText(paramString);
    // Enforces a minimum height. A preferred height of 90 or 100 gives 115, while 180 gives 180 +
    // 15 = 195; the width always becomes the preferred width.
    if (getPreferredSize().height < 100)
    {
      setSize(getPreferredSize().width, 115);
    } else
    {
      setSize(getPreferredSize().width, getPreferredSize().height + 15);
    }

  }

    //determine icon for the Top of the dialog
   void setIcon(int paramInt)
   {
    // Standard icons come from the current look and feel's OptionPane keys, so their look and size
    // depend on it. ICON_NONE removes both labels and nulls the fields, so later code must expect
    // null. An unknown value only removes the labels from the panel and keeps the references.
    switch (paramInt) {
      case ICON_NONE:
        m_IconTextPanel.remove(this.m_IconLabel);
        m_IconTextPanel.remove(this.m_LogoLabel);
		m_IconLabel=null;
		m_LogoLabel=null;
        break;
      case ICON_QUESTION: //Question mark icon.
        m_IconLabel.setIcon(UIManager.getIcon("OptionPane.questionIcon"));
        break;
      case ICON_WARNING: //Warning sign icon.
        m_IconLabel.setIcon(UIManager.getIcon("OptionPane.warningIcon"));
        break;
      case ICON_INFORMATION:
        m_IconLabel.setIcon(UIManager.getIcon("OptionPane.informationIcon"));
        break;
      case ICON_ERROR:
        m_IconLabel.setIcon(UIManager.getIcon("OptionPane.errorIcon"));
        break;
      default: //remove the icon if none of the above is defined.
        m_IconTextPanel.remove(this.m_IconLabel);
        m_IconTextPanel.remove(this.m_LogoLabel);
        break;
    }
  }

    /**
     * DEF_BUTTON1 selects the first button, DEF_BUTTON2 the second of three, and anything else the
     * last. For example, MB_YESNOCANCEL with DEF_BUTTON2 focuses No. MB_YESNO with DEF_BUTTON2 or
     * DEF_BUTTON3 also focuses No, because that style tests only DEF_BUTTON1.
     */
    void setButtonFocus()
    {
		JComponent buttonRef = null;
		switch(m_ButtonConfig)
        {
            case  MB_OK:
					buttonRef = m_OkButton;
                break;
            case  MB_OK_HELP:
				if(DEF_BUTTON1 == m_DefaultButton)
					buttonRef = m_OkButton;
				else
					buttonRef = m_HelpButton;
                break;
            case  MB_OKCANCEL:
				if(DEF_BUTTON1 == m_DefaultButton)
					buttonRef = m_OkButton;
				else
					buttonRef = m_CancelButton;
                break;
            case  MB_CANCEL:
					buttonRef = m_CancelButton;
                break;
            case  MB_YESNOCANCEL:
				if(DEF_BUTTON1 == m_DefaultButton)
					buttonRef = m_YesButton;
				else if(DEF_BUTTON2 == m_DefaultButton)
					buttonRef = m_NoButton;
				else
					buttonRef = m_CancelButton;
				break;

            case  MB_YESNO:
            case  MB_YESDOTNO:
				if(DEF_BUTTON1 == m_DefaultButton)
					buttonRef = m_YesButton;
				else
					buttonRef = m_NoButton;
                break;
            case  MB_EDIT_EXECUTE:
				if(DEF_BUTTON1 == m_DefaultButton)
					buttonRef = m_EditButton;
				else if(DEF_BUTTON2 == m_DefaultButton)
					buttonRef = m_ExecuteButton;
				else
					buttonRef = m_CancelButton;
				break;

            case  MB_CUSTOM_CANCEL:
				if(DEF_BUTTON1 == m_DefaultButton)
					buttonRef = m_OkButton;
				else
					buttonRef = m_CancelButton;
                break;

            case  MB_RETRY_CANCEL:
				if(DEF_BUTTON1 == m_DefaultButton)
					buttonRef = m_RetryButton;
				else
					buttonRef = m_CancelButton;
                break;

		    case MB_RETRY_CANCEL_HELP:
		    	if(DEF_BUTTON1 == m_DefaultButton)
		    		buttonRef = m_RetryButton;
		    	else if (DEF_BUTTON2 == m_DefaultButton)
		    		buttonRef = m_CancelButton;
		    	else
		    		buttonRef = m_HelpButton;				 
		    	break;
			case MB_YES_NO_HELP:
				if(DEF_BUTTON1 == m_DefaultButton)
					buttonRef = m_YesButton;    		
				else if(DEF_BUTTON2 == m_DefaultButton)
					buttonRef = m_NoButton;    	
				else	
					buttonRef = m_HelpButton;
				break;
			case MB_OK_CANCEL_HELP:
				if(DEF_BUTTON1 == m_DefaultButton)
					buttonRef = m_OkButton;
				else if(DEF_BUTTON2 == m_DefaultButton)
					buttonRef = m_CancelButton;
			 	else		
			 		buttonRef = m_HelpButton;
			 	break;
			case MB_CLOSE_RECGURU:
				if(DEF_BUTTON1 == m_DefaultButton)
					buttonRef = m_CloseButton;
				else		
			 		buttonRef = m_RecGuruButton;
			 	break;
        }//end switch

   		// buttonRef stays null for a style that has no case here, such as the OK and Cancel
   		// fallback of setButtons, so no focus is requested.
   		if( null != buttonRef)
    		buttonRef.requestFocus();
   }

    /** Based on the indicated button configuration, construct display buttons and set listeners.
        An unknown configuration displays the OK and Cancel buttons.
     */
   void setButtons()
  {
	// Creates the style's buttons left to right in the centered panel, labels them from
	// SharedResource, registers the shared listener on each and presets m_Response. The preset is
	// ID_OK for MB_OK and MB_OK_HELP; ID_NO for MB_YESNO, MB_YESDOTNO and MB_YES_NO_HELP; ID_CLOSE
	// for MB_CLOSE_RECGURU; and ID_CANCEL for the rest, including the fallback.
	switch(m_ButtonConfig)
            {
                case MB_OK:
                    m_OkButton = new JButton();
                    m_OkButton.setText(SharedResource.getGlobalString("OK"));
                    m_ButtonPanel.add(m_OkButton);
                    m_OkButton.addActionListener(m_ButtonListener);
                    m_Response = ID_OK;
                    break;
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
                case MB_OKCANCEL:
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
                case MB_CANCEL:
                    m_CancelButton = new JButton();
                    m_CancelButton.setText(SharedResource.getGlobalString("CANCEL"));
                    m_ButtonPanel.add(m_CancelButton);
                    m_CancelButton.addActionListener(m_ButtonListener);
                    m_Response = ID_CANCEL;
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
                case MB_CUSTOM_CANCEL:
                    m_OkButton = new JButton();
                    // The custom text is used as given, not looked up, and its first character is
                    // the mnemonic. A null or empty text throws here, because charAt(0) needs at
                    // least one character.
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

  private void removeButtonListeners()
  {
    // Null checks skip the buttons the style never made, and each field is nulled once detached,
    // so a second call finds nothing left to do.
    if (m_OkButton != null) {
      m_OkButton.removeActionListener(m_ButtonListener);
      m_OkButton = null;
    }
    if (m_CancelButton != null) {
      m_CancelButton.removeActionListener(m_ButtonListener);
      m_CancelButton = null;
    }
    if (m_YesButton != null) {
      m_YesButton.removeActionListener(m_ButtonListener);
      m_YesButton = null;
    }
    if (m_NoButton != null) {
      m_NoButton.removeActionListener(m_ButtonListener);
      m_NoButton = null;
    }
    if (m_HelpButton != null) {
      m_HelpButton.removeActionListener(m_ButtonListener);
      m_HelpButton = null;
    }
    if (m_RetryButton != null) {
      m_RetryButton.removeActionListener(m_ButtonListener);
      m_RetryButton = null;
    }
    if (m_EditButton != null) {
      m_EditButton.removeActionListener(m_ButtonListener);
      m_EditButton = null;
    }
    if (m_ExecuteButton != null) {
      m_ExecuteButton.removeActionListener(m_ButtonListener);
      m_ExecuteButton = null;
    }
    if (m_RecGuruButton != null) {
      m_RecGuruButton.removeActionListener(m_ButtonListener);
      m_RecGuruButton = null;
    }
    if (m_CloseButton != null) {
      m_CloseButton.removeActionListener(m_ButtonListener);
      m_CloseButton = null;
    }

  }

   /**
    * A static nested class holding an explicit MessageBox reference. dispose removes it from the
    * window and drops the field.
    */
   static class DialogWindowListener extends WindowAdapter
  {
    private final MessageBox messageBox;

    DialogWindowListener(MessageBox paramMessageBox)
    {
      messageBox = paramMessageBox;
    }

    public void windowOpened(WindowEvent paramWindowEvent)
    {
       // Focus is moved here rather than in the constructor because a component can take focus
       // only once its window is displayed. windowOpened is delivered the first time the window is
       // made visible.
       messageBox.setButtonFocus();
    }
  }

   /**
    * An inner class, so it reads and writes the enclosing dialog's button fields and m_Response
    * directly.
    */
   private class ButtonListener
    implements ActionListener
  {


    public void actionPerformed(ActionEvent paramActionEvent)
    {
    	// Matches the source by identity against each button field in turn, and the first match
    	// wins. A Help click matches none of the assignments, so m_Response keeps its value.
    	Object obj = paramActionEvent.getSource();
      if (obj == m_OkButton)
        m_Response = ID_OK;
      else if (obj == m_CancelButton)
        m_Response = ID_CANCEL;
      else if (obj == m_YesButton)
        m_Response = ID_YES;
      else if (obj == m_NoButton)
        m_Response = ID_NO;
      else if (obj == m_RetryButton)
        m_Response = ID_RETRY;
	  else if (obj == m_ExecuteButton)
        m_Response = ID_EXECUTE;
       else if (obj == m_EditButton)
        m_Response = ID_EDIT;
	  else if(obj == m_CloseButton)
		 m_Response = ID_CLOSE;
	  else if(obj == m_RecGuruButton)
		 m_Response = ID_RECGURU;

      // The response is stored before closeWindow runs, so it is already set when the window
      // closes.
      if(obj == m_HelpButton)
		{	
			//The Help button leaves the dialog open
		}
		else
			closeWindow();
    }
  }
}

/* General Class Description:
   MessageBox class instantiates a customized dialog box
   that can be configured in a variety of ways.

   Public Methods:

   MessageBox(paramWindow, title, message, iconType, buttonConfig,defaultButton)
   Displays a customized dialog box with the attributes specified in the parameters:
   paramWindow -  reference to the parent window of the modal dialog
   title - the title for the dialog box
   message - message to display in the dialog box
   iconType - the type of icon to display
   buttonConfig - the buttons to be displayed

   MessageBox(paramWindow,title,message,paramImageIcon,buttonConfig,defaultButton)
   Displays a customized dialog box with the attributes specified in the parameters:
   paramWindow -  reference to the parent window of the modal dialog
   title - the title for the dialog box
   message - message to display in the dialog box
   paramImageIcon - a specific icon to display
   buttonConfig - the buttons to be displayed

   MessageBox(paramWindow,title,message,paramImageIcon,paramImageLogo,buttonConfig,defaultButton)
   Displays a customized dialog box with the attributes specified in the parameters:
   paramWindow -  reference to the parent window of the modal dialog
   title - the title for the dialog box
   message - message to display in the dialog box
   paramImageIcon - a specific icon to display
   paramImageLogo - a specific logo to display
   buttonConfig - the buttons to be displayed

   MessageBox(paramWindow,title,message,customized_button_name,iconType,buttonConfig,defaultButton)
   Displays a customized dialog box with the attributes specified in the parameters:
   paramWindow -  reference to the parent window of the modal dialog
   title - the title for the dialog box
   message - message to display in the dialog box
   customized_button_name - a String to assign a name to the MB_CUSTOM_CANCEL button style
   iconType - the icon type
   buttonConfig - the buttons to be displayed

   getResponse()
   This method returns an integer value corresponding to the various dialog box configurations
   For the OK/Cancel dialog box will provide one of two values: [13] - OK [15] - Cancel
   For the Yes/No dialog box will provide one of two values: [14] - Yes [16] - No

   setButtonsMode(boolean)
   Depending whether the boolean is false or true the buttons specified will be active or inactive.

   dispose()
   Method call required to remove components from memory

   static variables:

   ICON_NONE = 0;
   ICON_QUESTION = 1;
   ICON_WARNING = 2;
   ICON_INFORMATION = 3;
   ICON_ERROR = 18;

   MB_OK = 4; MB_OK_HELP = 5; MB_OKCANCEL = 7;
   MB_YESNO = 8; MB_YESNOCANCEL = 19; MB_YESDOTNO = 9;  MB_CANCEL = 20;
   MB_RETRY_CANCEL_HELP = 21;
   MB_YES_NO_HELP = 23;
   MB_OK_CANCEL_HELP = 24;
   MB_CUSTOM_CANCEL = 25;
   MB_RETRY_CANCEL = 26;

   DEF_BUTTON1 = 10;
   DEF_BUTTON2 = 11;
   DEF_BUTTON3 = 12;


   ID_OK = 13; ID_CANCEL = 15; ID_HELP = 17;
   ID_YES = 14; ID_NO = 16; ID_RETRY = 22; ID_CLOSE = 30;
*/
