/*
 * Shows a message in a dialog with an optional icon and logo image beside it and a row of buttons
 * picked by a configuration code, and records which button the user chose as an integer response
 * code. Each full constructor calls setupMessageBox, which lays out the panels, stores the
 * configuration and default-button codes, and then calls setButtons to create, wire and preset the
 * buttons for that configuration. The icon is applied next, and setTextAreaBounds wraps and sizes
 * the message last. When the window opens, DialogWindowListener calls setButtonFocus to focus the
 * default button; a button press stores its response code and closes the window, except for Help,
 * and callers read the result through getResponse. dispose detaches the listeners, strips the
 * component tree and sets a flag that makes imageUpdate ignore later image callbacks.
 */
package zaltevo.v1084api04.shared;

import java.awt.AWTKeyStroke;
import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Container;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Image;
import java.awt.Insets;
import java.awt.KeyboardFocusManager;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.HashSet;
import java.util.Set;

import javax.help.HelpBroker;
import javax.swing.Icon;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.KeyStroke;
import javax.swing.UIManager;

/**
 * MessageBox is a general purpose Dialog class to
 * display a message to the user.
 */
public class MessageBox extends ParentModalDialog
{
///////////////////////////////////////////////////////////////////////////////
// Constants
///////////////////////////////////////////////////////////////////////////////
    public static final int ICON_NONE        = 0;
    /**
     * Icon codes read by setIcon; ICON_ERROR (18) is declared further down with the later codes. A
     * code that setIcon does not match takes its no-icon branch, so no image is set.
     */
    public static final int ICON_QUESTION    = 1;
    public static final int ICON_WARNING     = 2;
    public static final int ICON_INFORMATION = 3;

    /**
     * Button configuration codes read by setButtons, setButtonsMode and setButtonFocus. A value
     * that none of them matches gets the fallback OK and Cancel pair.
     */
    public static final int MB_OK            = 4;
    public static final int MB_OK_HELP       = 5;
    public static final int MB_OKCANCEL      = 7;
    public static final int MB_YESNO         = 8;
    /**
     * Same buttons and responses as MB_YESNO; only the resource keys for the Yes label and
     * mnemonic differ.
     */
    public static final int MB_YESDOTNO      = 9;

    /**
     * Default-button positions. setButtonFocus accepts either one of these positions or the ID_
     * code of the wanted button in the same argument, which works because every code in this class
     * is distinct; for example, under MB_YESNOCANCEL both DEF_BUTTON2 (11) and ID_NO (16) give No
     * the focus.
     */
    public static final int DEF_BUTTON1      = 10;
    public static final int DEF_BUTTON2      = 11;
    public static final int DEF_BUTTON3      = 12;

    /**
     * Response codes stored in m_Response and returned by getResponse. ButtonListener never stores
     * ID_HELP, because a Help press leaves the response unchanged.
     */
    public static final int ID_OK            = 13;
    public static final int ID_YES           = 14;
    public static final int ID_CANCEL        = 15;
    public static final int ID_NO            = 16;
    public static final int ID_HELP          = 17;

    /**
     * Further icon, configuration and response codes in the same numbering, so each value stays
     * unique across all the groups and can share one int parameter.
     */
    public static final int ICON_ERROR       = 18;
    public static final int MB_YESNOCANCEL   = 19;
    public static final int MB_CANCEL        = 20;
    public static final int MB_RETRY_CANCEL_HELP = 21;
    public static final int ID_RETRY         = 22;
    public static final int MB_YES_NO_HELP   = 23;
    public static final int MB_OK_CANCEL_HELP = 24;
    /**
     * Only usable through the constructor that takes customButtonText; the first button shows that
     * text, yet a press on it still reports ID_OK because it is held in m_OkButton.
     */
    public static final int MB_CUSTOM_CANCEL = 25;
    public static final int MB_RETRY_CANCEL  = 26;
    public static final int MB_EDIT_EXECUTE  = 27;
    public static final int ID_EDIT          = 28;
    public static final int ID_EXECUTE       = 29;
    public static final int ID_CLOSE         = 30;
    public static final int ID_RECGURU       = 31;
    public static final int MB_CLOSE_RECGURU = 32;
    public static final int ID_STOP          = 33;
    public static final int MB_STOP          = 34;
    public static final int MB_CLOSE         = 35;
    /**
     * Pixel width that setTextAreaBounds fits the dialog's text to. Unlike its neighbours it is a
     * size, not a code.
     */
    public static final int MESSAGEBOX_WIDTH = 400;

    /**
     * Shows Close and Help; the dialog stays open when Help is pressed.
     */
    public static final int MB_CLOSE_HELP    = 36;

///////////////////////////////////////////////////////////////////////////////
// Variables
///////////////////////////////////////////////////////////////////////////////

    // Current user response
    int m_Response = ID_CANCEL;

    /**
     * Set only by the two constructors that take Icon objects.
     */
    Window m_MessageBoxParent = null;
    boolean m_FirstFocus = true;   

    // Gui components
    GridBagLayout m_IconTextPanelLayout = new GridBagLayout();
    /**
     * Holds the icon label in row 0 above the logo label in row 1, in a single column whose width
     * is the wider of the two images.
     */
    GridBagLayout m_LabelPanelLayout    = new GridBagLayout();

    /**
     * Spacing in pixels. The label panel gets a 12 px margin on every side, and the text area gets
     * 12 px above and 12 px to its right. setTextAreaBounds subtracts the horizontal margins from
     * MESSAGEBOX_WIDTH.
     */
    Insets m_IconLabelInsets  = new Insets(0, 0, 0, 0);
    Insets m_LogoLabelInsets  = new Insets(0, 0, 0, 0);
    Insets m_TextAreaInsets   = new Insets(12, 0, 0, 12);
    Insets m_LabelPanelInsets = new Insets(12, 12, 12, 12);

    /**
     * Top part of the dialog: the label panel in column 0 and the text area in column 1.
     */
    JPanel m_IconTextPanel = new JPanel();
    JPanel m_LabelPanel    = new JPanel();
    JLabel m_IconLabel;
    JLabel m_LogoLabel;
    TextAreaNoFocus m_Text;
    /**
     * setButtons creates only the buttons that m_ButtonConfig needs and leaves the others null.
     * removeButtonListeners relies on those nulls, and ButtonListener can compare event sources
     * against every field because a null field never matches.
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
    JButton m_StopButton;
    
    /**
     * One listener instance is shared by every button and tells them apart by comparing the event
     * source with the button fields. dispose detaches it and then sets it to null.
     */
    ButtonListener m_ButtonListener = new ButtonListener();
    /**
     * Label for the first button under MB_CUSTOM_CANCEL. Its first character also becomes the
     * mnemonic, so for that configuration it must be non-null and non-empty before setupMessageBox
     * runs.
     */
    String m_CustomButtonText;
    DialogWindowListener  m_DialogWindowListener;

    /**
     * Both hold -1 until setupMessageBox stores the constructor arguments. setButtons,
     * setButtonsMode and setButtonFocus all switch on these fields, so they must be set before any
     * of those methods runs.
     */
    protected int m_ButtonConfig  = -1;
    protected int m_DefaultButton = -1;

///////////////////////////////////////////////////////////////////////////////
// MessageBox Constructors
///////////////////////////////////////////////////////////////////////////////


    // Handle the panels, buttons, etc. common to the different values of m_ButtonConfig
    private void setupMessageBox(String appName, int buttonConfig, int defaultButton)
    {
        // Layout and dialog title for the overall window
        BorderLayout bl = new BorderLayout(0, 0);
        // Initialize the Helper variable
        m_MessageBoxDisposed = false;

        //------------------------------------------------
        // Icon Text Panel: Contains Icon and Description
        //------------------------------------------------

        // Icon Panel
        m_LabelPanel.setLayout(m_LabelPanelLayout);
        

        // Icon Label
        m_IconLabel = new WorkaroundJLabel();
        // Both labels start with empty text; setIcon or the Icon-taking constructors supply their
        // images afterwards.
        m_IconLabel.setText("");
        GridBagConstraints c = new GridBagConstraints();

        // Cell (0,0) anchored top-left, so an icon smaller than its cell stays in the corner
        // instead of centring.
        c.gridx      = 0;
        c.gridy      = 0;
        c.anchor     = GridBagConstraints.NORTHWEST;
        c.insets     = m_IconLabelInsets;
        m_LabelPanel.add(m_IconLabel, c);


        // Logo (Product Icon) Label
        m_LogoLabel = new WorkaroundJLabel();
        m_LogoLabel.setText("");
        // A fresh constraints object for each component, so fields set for the previous component
        // cannot carry over to the next one.
        c = new GridBagConstraints();
        c.gridx      = 0;
        c.gridy      = 1;
        c.anchor     = GridBagConstraints.NORTHWEST;
        c.insets     = m_LogoLabelInsets;
        m_LabelPanel.add(m_LogoLabel, c);


        // Adding the IconLabel and LogoLabel to IconPanel
        m_IconTextPanel.setLayout(m_IconTextPanelLayout);
        // The whole label panel goes into column 0 of the icon-text panel, surrounded by the 12 px
        // label-panel margin.
        c = new GridBagConstraints();
        c.gridx      = 0;
        c.gridy      = 0;
        c.anchor     = GridBagConstraints.NORTHWEST;
        c.insets     = m_LabelPanelInsets;
        m_IconTextPanel.add(m_LabelPanel, c);


        // Text Area
        m_Text = new TextAreaNoFocus(m_IconTextPanel.getBackground());
        // Column 1 with weightx 1.0 and fill BOTH, so any extra width the panel receives goes to
        // the text area while the label column keeps its preferred size.
        c = new GridBagConstraints();
        c.gridx      = 1;
        c.gridy      = 0;
        c.weightx    = 1.0;
        c.fill       = GridBagConstraints.BOTH;
        c.anchor     = GridBagConstraints.NORTHWEST;
        c.insets     = m_TextAreaInsets;
        m_IconTextPanel.add(m_Text, c);


        // Create the button panel and its layout
        m_ButtonPanel = new JPanel();
        // Buttons are centred with 6 px gaps between them and 18 px of vertical space around the
        // row.
        m_ButtonPanel.setLayout(new FlowLayout(FlowLayout.CENTER, 6, 18));


		
        // Icon and text fill the top of the content pane and the button row the bottom; nothing is
        // placed in the centre.
        getContentPane().setLayout(bl);
        getContentPane().add("North", m_IconTextPanel);
        getContentPane().add("South", m_ButtonPanel);

        // Setup button config and default button info.
        m_ButtonConfig  = buttonConfig;
        m_DefaultButton = defaultButton;

        // The application name given to the constructor becomes the dialog title.
        setTitle(appName);

        // Set up the buttons/actions on the message box.
        // Done AFTER setting m_ButtonConfig and m_DefaultButton !!!
        setButtons();
        
        // Match the dialog background to the icon/text panel.
        setBackground(m_IconTextPanel.getBackground());

        // Allow the user to use the arrow keys to traverse amongst the buttons
        Set<AWTKeyStroke> keys;
        // The current backward traversal keys are copied into a new set, because the set returned
        // by getFocusTraversalKeys cannot be modified. Left and Down are then added, so these keys
        // move focus back through the buttons in addition to the existing keys.
        keys = new HashSet<AWTKeyStroke>(m_ButtonPanel.getFocusTraversalKeys(KeyboardFocusManager.BACKWARD_TRAVERSAL_KEYS));
        keys.add(KeyStroke.getKeyStroke("LEFT"));
        keys.add(KeyStroke.getKeyStroke("DOWN"));
        m_ButtonPanel.setFocusTraversalKeys(KeyboardFocusManager.BACKWARD_TRAVERSAL_KEYS, keys);
        // Right and Up are added to a copy of the forward traversal keys in the same way, so they
        // move focus to the next button.
        keys = new HashSet<AWTKeyStroke>(m_ButtonPanel.getFocusTraversalKeys(KeyboardFocusManager.FORWARD_TRAVERSAL_KEYS));
        keys.add(KeyStroke.getKeyStroke("RIGHT"));
        keys.add(KeyStroke.getKeyStroke("UP"));
        m_ButtonPanel.setFocusTraversalKeys(KeyboardFocusManager.FORWARD_TRAVERSAL_KEYS, keys);

        // Registered last; its windowOpened handler gives focus to the default button once the
        // dialog is actually showing.
        m_DialogWindowListener = new DialogWindowListener();
        addWindowListener(m_DialogWindowListener);
    }

    /**
     * Constructor with Icon selection
     */
    public MessageBox(Window parent, String appName, String message, int iconType, int buttonConfig, int defaultButton)
    {
        // The icon is applied before setTextAreaBounds, because the text width is derived from the
        // label panel's preferred width at that moment; sizing first would wrap the text as though
        // no icon were present.
        super(parent, false, true, false);
        setupMessageBox(appName, buttonConfig, defaultButton);
        setIcon(iconType);
   
	    // Add text to message box
        setTextAreaBounds(message);
    }

    /**
     * Constructor without Icon selection
     */
    public MessageBox(Window owner)
    {
        // Only passes the owner to the superclass. It builds no panels, buttons or listeners, and
        // m_ButtonConfig and m_DefaultButton stay at -1.
        super(owner, false, true, false);
    }

    /**
     * Constructor with Icon object
     */
    public MessageBox(Window parent, String appName, String message, Icon icon, int buttonConfig, int defaultButton)
    {
        super(parent, false, true, false);
        // Same sequence as the icon-code constructor, except that the caller's Icon object is put
        // straight into the icon label instead of a stock icon chosen by code.
        setupMessageBox(appName, buttonConfig, defaultButton);

        // Set before setTextAreaBounds so that the icon's width is taken off the space left for
        // the text.
        m_IconLabel.setIcon(icon);

	    // Add text to message box
        setTextAreaBounds(message);
        
        // Remember the parent window
        m_MessageBoxParent = parent;
    }

    /**
     * Constructor with Icon and Logo objects, used as left panel image
     */
    public MessageBox(Window parent, String appName, String message, Icon icon, Icon logo, int buttonConfig, int defaultButton)
    {
        // Both images are set before sizing. The label panel's column takes the wider of the two,
        // and that width is what setTextAreaBounds subtracts.
        super(parent, false, true, false);
        setupMessageBox(appName, buttonConfig, defaultButton);

        m_IconLabel.setIcon(icon);
        m_LogoLabel.setIcon(logo);

	    // Add text to message box
        setTextAreaBounds(message);
    
        // Remember the parent window
        m_MessageBoxParent = parent;
    }

    // Constructor with Custom Cancel Button Text
    public MessageBox(Window parent, String appName, String message, 
                      String customButtonText, int iconType, 
                      int buttonConfig, int defaultButton)
    {
        // Otherwise the same sequence as the icon-code constructor. customButtonText is only read
        // when buttonConfig is MB_CUSTOM_CANCEL and is ignored for every other configuration.
        super(parent, false, true, false);
        // Store the custom button title (if any) before calling setupMessageBox().      
        m_CustomButtonText = customButtonText;
        setupMessageBox(appName, buttonConfig, defaultButton);
        setIcon(iconType);
   
	    // Add text to message box
        setTextAreaBounds(message);
    }

///////////////////////////////////////////////////////////////////////////////

    // For MessageBoxes with help buttons
    public void setHelpID(HelpBroker broker, String topicID)
    {
        // Does nothing unless a broker is given and the configuration created a Help button:
        // MB_OK_HELP, MB_YES_NO_HELP, MB_OK_CANCEL_HELP, MB_RETRY_CANCEL_HELP or MB_CLOSE_HELP.
        // The topic is bound both to that button and to the help key on the root pane, so either
        // one opens the same topic.
        if (null != broker && null != m_HelpButton)
        {
          broker.enableHelpOnButton(m_HelpButton, topicID, null);
          broker.enableHelpKey(getRootPane(), topicID, null);
        }
    }
  
///////////////////////////////////////////////////////////////////////////////

    // Get the user response
    public int getResponse() { return m_Response; }

    //-------------------------------------------------------
    // setButtonsMode
    //
    // allows overriding the active mode of dialog buttons;
    // when dialog is created with buttons (default mode),
    // use this method to change button set to fit application needs
    //-------------------------------------------------------
    public void setButtonsMode(boolean isEnabled)
    {
       // Enables or disables the same set of buttons that setButtons created for this
       // configuration, so the cases here must stay in step with the cases there. MB_YESDOTNO
       // reuses the Yes/No fields, MB_CUSTOM_CANCEL reuses the OK/Cancel fields, and an unmatched
       // configuration touches OK and Cancel, mirroring the fallback in setButtons.
       switch(m_ButtonConfig)
       {
          case MB_OKCANCEL:
              m_OkButton.setEnabled(isEnabled);
              m_CancelButton.setEnabled(isEnabled);
              break;
              
          case MB_OK:
              m_OkButton.setEnabled(isEnabled);
              break;
              
          case MB_OK_HELP:
              m_OkButton.setEnabled(isEnabled);
              m_HelpButton.setEnabled(isEnabled);
              break;
              
          case MB_YESNO:
              m_YesButton.setEnabled(isEnabled);
              m_NoButton.setEnabled(isEnabled);
              break;
              
          case MB_YES_NO_HELP:
              m_YesButton.setEnabled(isEnabled);
              m_NoButton.setEnabled(isEnabled);
              m_HelpButton.setEnabled(isEnabled);
              break;
              
          case MB_YESDOTNO:
              m_YesButton.setEnabled(isEnabled);
              m_NoButton.setEnabled(isEnabled);
              break;
              
          case MB_OK_CANCEL_HELP:
              m_OkButton.setEnabled(isEnabled);
              m_CancelButton.setEnabled(isEnabled);
              m_HelpButton.setEnabled(isEnabled);
              break;

          case MB_RETRY_CANCEL_HELP:
              m_RetryButton.setEnabled(isEnabled);
              m_CancelButton.setEnabled(isEnabled);
              m_HelpButton.setEnabled(isEnabled);
              break;
              
          case MB_YESNOCANCEL:
              m_YesButton.setEnabled(isEnabled);
              m_NoButton.setEnabled(isEnabled);
              m_CancelButton.setEnabled(isEnabled);
              break;
                            
          case MB_CANCEL:
              m_CancelButton.setEnabled(isEnabled);
              break;
            
          case MB_CUSTOM_CANCEL:
              m_OkButton.setEnabled(isEnabled);
              m_CancelButton.setEnabled(isEnabled);
              break;
            
          case MB_RETRY_CANCEL:
              m_RetryButton.setEnabled(isEnabled);
              m_CancelButton.setEnabled(isEnabled);
              break;

          case MB_EDIT_EXECUTE:
              m_EditButton.setEnabled(isEnabled);
              m_ExecuteButton.setEnabled(isEnabled);
              m_CancelButton.setEnabled(isEnabled);
              break;
              
          case MB_CLOSE_RECGURU:
              m_CloseButton.setEnabled(isEnabled);
              m_RecGuruButton.setEnabled(isEnabled);
              break;
              
          case MB_STOP:
              m_StopButton.setEnabled(isEnabled);
              break;
              
          case MB_CLOSE:
              m_CloseButton.setEnabled(isEnabled);
              break;
              
          case MB_CLOSE_HELP:
              m_CloseButton.setEnabled(isEnabled);
              m_HelpButton.setEnabled(isEnabled);
              break;

          default:
              m_OkButton.setEnabled(isEnabled);
              m_CancelButton.setEnabled(isEnabled);
              break;
       }
    }
    
    /**
     * Set false by setupMessageBox and true at the end of dispose. imageUpdate checks this flag to
     * decide whether image callbacks still reach the superclass.
     */
    private boolean m_MessageBoxDisposed = false;
    
    // Remove all components from the MessageBox and set local 
    // pointers to them to 'null' to allow the garbage collection 
    public void dispose()
    {
        Container cp = getContentPane();
        
        // Remove the Listeners attached to the objects which are about to be 
        // removed to allow the garbage collection.
        removeWindowListener(m_DialogWindowListener);
        // The window listener is detached and dropped first, so its windowOpened handler cannot
        // call into a dialog being torn down.
        m_DialogWindowListener = null;
        // removeButtonListeners needs m_ButtonListener to detach it from each button, so it must
        // run before that field is set to null. It also clears every button field.
        removeButtonListeners();
        m_ButtonListener = null;
        
        // Recurssively remove all the components inside the dialog content panel
        if(cp != null)
        {
            // Strips the content pane's components depth first before the superclass disposes of
            // the window.
            removeComponents(cp);
        }
        
        // Until the flag below is set, which happens only after this call returns, imageUpdate
        // still delegates to the superclass.
        super.dispose();
        
        // Set a flag that this dialog has been disposed
        m_MessageBoxDisposed = true;
    }
    
    // Overridden to do nothing once the dialog has been disposed
    public boolean imageUpdate(Image img, int infoflags, int x, int y, int width, int height)
    {
        // Returning false tells the image producer, under the ImageObserver contract, that no
        // further updates are wanted, so images still loading stop calling back into the disposed
        // dialog.
        if(true == m_MessageBoxDisposed)
        {
            return false;
        }
        
        // Call the parent method if the dialog wasn't yet disposed
        return super.imageUpdate(img ,infoflags, x, y, width, height);
    }
    
///////////////////////////////////////////////////////////////////////////////
// Helper Methods
///////////////////////////////////////////////////////////////////////////////

    // Recurssively removes all the components of this dialog 
    // to allow the garbage collection.
    private void removeComponents(Container container)
    {
        // getComponents returns an array snapshot, so removing children during the loop does not
        // shift the indices being walked.
        Component[] components = container.getComponents();

        for (int i = 0; i < components.length; i++)
        {
            if(null != components[i])
            {              
                // Each child is detached from its parent before its own children are removed, so
                // the tree is taken apart from the top down.
                container.remove(components[i]);
              
                // Every Swing component extends Container, so this recursion also descends into
                // buttons and labels; a component without children just yields an empty array.
                if (components[i] instanceof Container)
                {
                  removeComponents((Container) components[i]);
                }
            }
        } 
    }

    // Make sure the entire text is visible
    private void setTextAreaBounds(String Message)
    {
        // Subtract off the logo image and the margins, then adjust the
        // boundary of the text area based on the remaining width.

        // Add text to message box
        m_Text.setText(Message);
        // Width taken from MESSAGEBOX_WIDTH: the label panel's preferred width, plus its 12 px
        // left and right margins, plus the text area's 12 px right margin. For example, if the
        // label panel prefers 32 px, panelwidth is 32 + 12 + 12 + 12 = 68, and the text is given
        // 400 - 68 = 332 px.
        int panelwidth = (int)m_LabelPanel.getPreferredSize().getWidth() + m_LabelPanelInsets.left +
                         m_LabelPanelInsets.right + m_TextAreaInsets.right;
        // The width is given to the text area before pack, so pack sees the text area's size after
        // the wrap width is applied.
        m_Text.setBoundsWithWrap(MESSAGEBOX_WIDTH - panelwidth);

        // pack sizes the dialog to the preferred sizes of the icon/text panel and the button row
        // together.
        this.pack();

        // Make sure our size is the actual preferred size of the
        // containers within
        setSize(getPreferredSize().width, getPreferredSize().height);
    }

    // Set the correct ICON, if a value of ICON_NONE or
    // an invalid value is passed in then no ICON is shown.
    void setIcon(int iconType)
    {
      // For the four image codes, the stock look-and-feel icon is fetched from UIManager under its
      // OptionPane key. ICON_NONE and unmatched codes take the removal branches and set no image.
      switch (iconType)
      {
        case ICON_NONE:
            // no icon
          m_IconTextPanel.remove(m_IconLabel);
          m_IconTextPanel.remove(m_LogoLabel);
          // After ICON_NONE both label fields are null, so any later code that uses m_IconLabel or
          // m_LogoLabel must check for null first.
          m_IconLabel = null;
          m_LogoLabel = null;
          break;
        case ICON_INFORMATION:
            // information icon
          m_IconLabel.setIcon(UIManager.getIcon("OptionPane.informationIcon"));
          break;
        case ICON_WARNING:
            // warning icon
          m_IconLabel.setIcon(UIManager.getIcon("OptionPane.warningIcon"));
          break;
        case ICON_QUESTION:
            // question icon
          m_IconLabel.setIcon(UIManager.getIcon("OptionPane.questionIcon"));
          break;
        case ICON_ERROR:
            // error icon
          m_IconLabel.setIcon(UIManager.getIcon("OptionPane.errorIcon"));
          break;
        default:
            // not recognized - no icon
          m_IconTextPanel.remove(m_IconLabel);
          m_IconTextPanel.remove(m_LogoLabel);
          break;
      }
    }

    // Given the button configuration and the default button position set the
    // focus properly.
    protected void setButtonFocus()
    {
        // Stays null for an unmatched configuration, in which case no focus request is made.
        JButton defaultButton = null;

        // Set default button.
        switch (m_ButtonConfig)
        {
            case MB_OK :
            {
                defaultButton = m_OkButton;
                break;
            }

            case MB_OK_HELP :
            {
                if (DEF_BUTTON1 == m_DefaultButton
                    || ID_OK == m_DefaultButton
                )
                {
                    defaultButton = m_OkButton;
                }
                else
                {
                    defaultButton = m_HelpButton;
                }

                break;
            }
            // Two-button cases check for the first position, given either as DEF_BUTTON1 or as the
            // button's own ID, and otherwise pick the second button. Any other value, including
            // -1, therefore focuses the second button; for MB_OKCANCEL, DEF_BUTTON2, ID_CANCEL and
            // 99 all give Cancel.
            case MB_OKCANCEL : 
            {
                if (DEF_BUTTON1 == m_DefaultButton
                    || ID_OK == m_DefaultButton
                )
                {
                    defaultButton = m_OkButton;
                }
                else
                {
                    defaultButton = m_CancelButton;
                }

                break;
            }
            // MB_YESDOTNO creates the same Yes and No fields as MB_YESNO, so one branch serves
            // both.
            case MB_YESNO :
            case MB_YESDOTNO :
            {
                if (DEF_BUTTON1 == m_DefaultButton
                    || ID_YES == m_DefaultButton
                )
                {
                    defaultButton = m_YesButton;
                }
                else
                {
                    defaultButton = m_NoButton;
                }
    
                break;
            }

            // Three-button cases test the first position, then the second, and give everything
            // else to the third. Under MB_YESNOCANCEL, DEF_BUTTON3, ID_CANCEL and -1 all focus
            // Cancel.
            case MB_YESNOCANCEL :
            {
                if (DEF_BUTTON1 == m_DefaultButton
                    || ID_YES == m_DefaultButton
                )
                {
                    defaultButton = m_YesButton;
                }
                else if (DEF_BUTTON2 == m_DefaultButton
                         || ID_NO == m_DefaultButton
                )
                {
                    defaultButton = m_NoButton;
                }
                else
                {
                    defaultButton = m_CancelButton;
                }

                break;
            }

            case MB_RETRY_CANCEL_HELP :
            {
                if (DEF_BUTTON1 == m_DefaultButton
                    || ID_RETRY == m_DefaultButton
                )
                {
                    defaultButton = m_RetryButton;
                }
                else if (DEF_BUTTON2 == m_DefaultButton
                         || ID_CANCEL == m_DefaultButton  
                )
                {
                    defaultButton = m_CancelButton;
                }
                else
                {
                    defaultButton = m_HelpButton;
                }
                 
                break;
            }
            case MB_YES_NO_HELP : 
            {
                if (DEF_BUTTON1 == m_DefaultButton
                    || ID_YES == m_DefaultButton
                )
                {
                    defaultButton = m_YesButton;
                }
                else if (DEF_BUTTON2 == m_DefaultButton
                         || ID_NO == m_DefaultButton
                )
                {
                    defaultButton = m_NoButton;
                }
                else
                {
                    defaultButton = m_HelpButton;
                }

                break;
            }
            // Single-button configurations ignore m_DefaultButton and always focus their only
            // button.
            case MB_CANCEL : 
            {
                defaultButton = m_CancelButton;
                break;
            }

            case MB_OK_CANCEL_HELP : 
            {
                if (DEF_BUTTON1 == m_DefaultButton
                    || ID_OK == m_DefaultButton
                )
                {
                    defaultButton = m_OkButton;
                }
                else if (DEF_BUTTON2 == m_DefaultButton
                         || ID_CANCEL == m_DefaultButton
                )
                {
                    defaultButton = m_CancelButton;
                }
                else
                {
                    defaultButton = m_HelpButton;
                }
                    
                break;
            }
            case MB_CUSTOM_CANCEL :
            {
                if (DEF_BUTTON1 == m_DefaultButton
                    || ID_OK == m_DefaultButton
                )
                {
                    defaultButton = m_OkButton;
                }
                else
                {
                    defaultButton = m_CancelButton;
                }
                break;
            }

            case MB_RETRY_CANCEL :
            {
                if (DEF_BUTTON1 == m_DefaultButton
                    || ID_RETRY == m_DefaultButton
                )
                {
                    defaultButton = m_RetryButton;
                }
                else
                {
                    defaultButton = m_CancelButton;
                }
                break;
            }

            case MB_EDIT_EXECUTE :
            {
                if (DEF_BUTTON1 == m_DefaultButton || ID_EDIT == m_DefaultButton)
                {
                    defaultButton = m_EditButton;
                }
                else if (DEF_BUTTON2 == m_DefaultButton || ID_EXECUTE == m_DefaultButton)
                {
                    defaultButton = m_ExecuteButton;
                }
                else
                {
                    defaultButton = m_CancelButton;
                }
                break;
            }

            case MB_CLOSE_RECGURU :
            {
                if (DEF_BUTTON1 == m_DefaultButton || ID_CLOSE == m_DefaultButton)
                {
                    defaultButton = m_CloseButton;
                }
                else
                {
                    defaultButton = m_RecGuruButton;
                }
                break;
            }

            case MB_STOP :
            {
                defaultButton = m_StopButton;
                break;
            }

            case MB_CLOSE :
            {
                defaultButton = m_CloseButton;
                break;
            }

            case MB_CLOSE_HELP :
            {
                if (DEF_BUTTON1 == m_DefaultButton || ID_CLOSE == m_DefaultButton)
                {
                    defaultButton = m_CloseButton;
                }
                else
                {
                    defaultButton = m_HelpButton;
                }
                break;
            }

            default: break;
        }

        // Reached from windowOpened, when the dialog is visible and the focus request can take
        // effect.
        if (null != defaultButton)
        {
        // Give focus to the default button.
        defaultButton.requestFocus();
        }
    }


    /**
     * setButtons
     *
     * Set up the buttons/actions on the message box.  Shared by the constructors.
     * Pre - m_ButtonConfig and m_DefaultButton have been
     *       filled with valid data.
     */
    protected void setButtons()
    {
      // Each case adds its buttons left to right in the order shown, attaches the shared listener,
      // and presets m_Response to the code getResponse returns if no button is pressed. That
      // preset is Cancel when the case has a Cancel button; otherwise it is No, Close, Stop or OK.
      switch(m_ButtonConfig)
      {
        case MB_OK:
            // Add OK buttons to message box
            m_OkButton = new JButton();
            // Labels and mnemonics are looked up by key through SharedResource, some cases with
            // the global lookups and some with the plain ones, so the visible text is set by the
            // resources rather than in this class.
            m_OkButton.setText(SharedResource.getGlobalString("OK"));
            m_ButtonPanel.add(m_OkButton);

			//Adding events and setting default response value.
            m_OkButton.addActionListener(m_ButtonListener);
            m_Response = ID_OK;
            break;

        case MB_OK_HELP:
            // Add OK buttons to message box
            m_OkButton = new JButton();
            m_OkButton.setText(SharedResource.getString("OK"));
            m_ButtonPanel.add(m_OkButton);

            // Add Help button
            m_HelpButton = new JButton();
            m_HelpButton.setText(SharedResource.getGlobalString("HELP"));
            m_HelpButton.setMnemonic(SharedResource.getGlobalChar("HELP_MNEMONIC"));
            m_ButtonPanel.add(m_HelpButton);

			//Adding events and setting default response value.
            m_OkButton.addActionListener(m_ButtonListener);
            m_HelpButton.addActionListener(m_ButtonListener);
            m_Response = ID_OK;
            break;

        case MB_OKCANCEL:
            // Add OK buttons to message box
            m_OkButton = new JButton();
            m_OkButton.setText(SharedResource.getGlobalString("OK"));
            m_ButtonPanel.add(m_OkButton);

            // Add Cancel button
            m_CancelButton = new JButton();
            m_CancelButton.setText(SharedResource.getGlobalString("CANCEL"));
            m_ButtonPanel.add(m_CancelButton);

			//Adding events and setting default response value.
            m_OkButton.addActionListener(m_ButtonListener);
            m_CancelButton.addActionListener(m_ButtonListener);
            m_Response = ID_CANCEL; // Cancel and default response
            break;

        case MB_YESNO:
            // Yes and No buttons
            {
                m_YesButton = new JButton();
                m_YesButton.setText(SharedResource.getGlobalString("YES"));
                m_YesButton.setMnemonic(SharedResource.getGlobalChar("YES_MNEMONIC"));
                m_ButtonPanel.add(m_YesButton);

                m_NoButton = new JButton();
                m_NoButton.setText(SharedResource.getGlobalString("NO"));
                m_NoButton.setMnemonic(SharedResource.getGlobalChar("NO_MNEMONIC"));
                m_ButtonPanel.add(m_NoButton);

			    //Adding events and setting default response value.
            m_YesButton.addActionListener(m_ButtonListener);
            m_NoButton.addActionListener(m_ButtonListener);
            // Yes and No take their mnemonics from resource keys, so the keyboard mnemonic
            // combination with that character presses the button.
            m_Response = ID_NO; // No and default response
        break;
        }

        // Same layout and preset as MB_YESNO; only the Yes text and mnemonic come from the YESDOT
        // keys.
        case MB_YESDOTNO:
            // Yes and No buttons
            {
                m_YesButton = new JButton();
                m_YesButton.setText(SharedResource.getGlobalString("YESDOT"));
                m_YesButton.setMnemonic(SharedResource.getGlobalChar("YESDOT_MNEMONIC"));
                m_ButtonPanel.add(m_YesButton);

                m_NoButton = new JButton();
                m_NoButton.setText(SharedResource.getGlobalString("NO"));
                m_NoButton.setMnemonic(SharedResource.getGlobalChar("NO_MNEMONIC"));
                m_ButtonPanel.add(m_NoButton);

                //Adding events and setting default response value.
                m_YesButton.addActionListener(m_ButtonListener);
                m_NoButton.addActionListener(m_ButtonListener);
                m_Response = ID_NO; // No and default response
                break;
            }

        case MB_YESNOCANCEL:
            // Yes No and Canel buttons
            {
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

  			    //Adding events and setting default response value.
                m_YesButton.addActionListener(m_ButtonListener);
                m_NoButton.addActionListener(m_ButtonListener);
                m_CancelButton.addActionListener(m_ButtonListener);
                m_Response = ID_CANCEL; // Cancel and default response
                break;
            }

        case MB_YES_NO_HELP:
            {
                m_YesButton = new JButton();
                m_YesButton.setText(SharedResource.getGlobalString("YES"));
                m_YesButton.setMnemonic(SharedResource.getGlobalChar("YES_MNEMONIC"));
                m_ButtonPanel.add(m_YesButton);

                m_NoButton = new JButton();
                m_NoButton.setText(SharedResource.getGlobalString("NO"));
                m_NoButton.setMnemonic(SharedResource.getGlobalChar("NO_MNEMONIC"));
                m_ButtonPanel.add(m_NoButton);

                // Add Help button
                m_HelpButton = new JButton();
                m_HelpButton.setText(SharedResource.getGlobalString("HELP"));
                m_HelpButton.setMnemonic(SharedResource.getGlobalChar("HELP_MNEMONIC"));
                m_ButtonPanel.add(m_HelpButton);

                //Adding events and setting default response value.
                m_YesButton.addActionListener(m_ButtonListener);
                m_NoButton.addActionListener(m_ButtonListener);
                m_HelpButton.addActionListener(m_ButtonListener);
                m_Response = ID_NO; // No and default response
                break;
            }

        case MB_OK_CANCEL_HELP:
            {
                m_OkButton = new JButton();
                m_OkButton.setText(SharedResource.getGlobalString("OK"));
                m_ButtonPanel.add(m_OkButton);

                m_CancelButton = new JButton();
                m_CancelButton.setText(SharedResource.getGlobalString("CANCEL"));
                m_ButtonPanel.add(m_CancelButton);

                // Add Help button
                m_HelpButton = new JButton();
                m_HelpButton.setText(SharedResource.getGlobalString("HELP"));
                m_HelpButton.setMnemonic(SharedResource.getGlobalChar("HELP_MNEMONIC"));
                m_ButtonPanel.add(m_HelpButton);

                //Adding events and setting default response value.
                m_OkButton.addActionListener(m_ButtonListener);
                m_CancelButton.addActionListener(m_ButtonListener);
                m_HelpButton.addActionListener(m_ButtonListener);
                m_Response = ID_CANCEL; // Cancel and default response
                break;
            }
        case MB_RETRY_CANCEL_HELP :
            {
                // Add RETRY button
                m_RetryButton = new JButton();
                m_RetryButton.setText(SharedResource.getGlobalString("RETRY"));
                m_ButtonPanel.add(m_RetryButton);

                m_CancelButton = new JButton();
                m_CancelButton.setText(SharedResource.getGlobalString("CANCEL"));
                m_ButtonPanel.add(m_CancelButton);

                // Add HELP button
                m_HelpButton = new JButton();
                m_HelpButton.setText(SharedResource.getGlobalString("HELP"));
                m_HelpButton.setMnemonic(SharedResource.getGlobalChar("HELP_MNEMONIC"));
                m_ButtonPanel.add(m_HelpButton);

                //Adding events and setting default response value.
                m_RetryButton.addActionListener(m_ButtonListener);
                m_CancelButton.addActionListener(m_ButtonListener);
                m_HelpButton.addActionListener(m_ButtonListener);
                m_Response = ID_CANCEL; // Cancel and default
                break;
            }

        case MB_CANCEL:
            {
                // Add CANCEL button
                m_CancelButton = new JButton();
                m_CancelButton.setText(SharedResource.getGlobalString("CANCEL"));
                m_ButtonPanel.add(m_CancelButton);

                //Adding events and setting default response value.
                m_CancelButton.addActionListener(m_ButtonListener);
                m_Response = ID_CANCEL;// Cancel and default response
                break;
            }

        case MB_CUSTOM_CANCEL:
            {
                // Add Custom OK button
                m_OkButton = new JButton();
                // The caller's text is used as given, and charAt(0) makes its first character the
                // mnemonic.
                m_OkButton.setText(m_CustomButtonText);           
                m_OkButton.setMnemonic( (m_CustomButtonText).charAt(0) );
                m_ButtonPanel.add(m_OkButton);

                // Add CANCEL button
                m_CancelButton = new JButton();
                m_CancelButton.setText(SharedResource.getGlobalString("CANCEL"));
                m_ButtonPanel.add(m_CancelButton);

                //Adding events and setting default response value.
                m_OkButton.addActionListener(m_ButtonListener);
                m_CancelButton.addActionListener(m_ButtonListener);
                m_Response = ID_CANCEL; // Cancel and default response
                break;
            }

        case MB_RETRY_CANCEL:
            {
                // Add Retry-button
                m_RetryButton = new JButton();
                // This case and the cases below it mostly use the plain SharedResource lookups
                // with BUTTON_ keys, while the earlier cases use the global ones.
                m_RetryButton.setText(SharedResource.getString("BUTTON_RETRY"));
                m_RetryButton.setMnemonic(SharedResource.getChar("BUTTON_RETRY_MNEMONIC"));
                m_ButtonPanel.add(m_RetryButton);

                // Add Cancel button
                m_CancelButton = new JButton();
                m_CancelButton.setText(SharedResource.getString("BUTTON_CANCEL"));
                m_ButtonPanel.add(m_CancelButton);

                //Adding events and setting default response value.
                m_RetryButton.addActionListener(m_ButtonListener);
                m_CancelButton.addActionListener(m_ButtonListener);
                m_Response = ID_CANCEL; // Cancel and default.
                break;
            }

        case MB_EDIT_EXECUTE:
            {
                // Add Edit-button
                m_EditButton = new JButton();
                m_EditButton.setText(SharedResource.getString("BUTTON_EDIT"));
                m_EditButton.setMnemonic(SharedResource.getChar("BUTTON_EDIT_MNEMONIC"));
                m_ButtonPanel.add(m_EditButton);

                // Add Execute-button
                m_ExecuteButton = new JButton();
                m_ExecuteButton.setText(SharedResource.getString("BUTTON_EXECUTE"));
                m_ExecuteButton.setMnemonic(SharedResource.getChar("BUTTON_EXECUTE_MNEMONIC"));
                m_ButtonPanel.add(m_ExecuteButton);

                // Add Cancel button
                m_CancelButton = new JButton();
                m_CancelButton.setText(SharedResource.getString("BUTTON_CANCEL"));
                m_ButtonPanel.add(m_CancelButton);

                //Adding events and setting default response value.
                m_EditButton.addActionListener(m_ButtonListener);
                m_ExecuteButton.addActionListener(m_ButtonListener);
                m_CancelButton.addActionListener(m_ButtonListener);
                m_Response = ID_CANCEL; // Cancel and default.
                break;
            }

        case MB_CLOSE_RECGURU:
            {
                // Add Close-button
                m_CloseButton = new JButton();
                m_CloseButton.setText(SharedResource.getString("BUTTON_CLOSE"));
                m_CloseButton.setMnemonic(SharedResource.getChar("BUTTON_CLOSE_MNEMONIC"));
                m_ButtonPanel.add(m_CloseButton);

                // Add RecGuru-button
                m_RecGuruButton = new JButton();
                m_RecGuruButton.setText(SharedResource.getString("BUTTON_REC_GURU"));
                m_RecGuruButton.setMnemonic(SharedResource.getChar("BUTTON_REC_GURU_MNEMONIC"));
                m_ButtonPanel.add(m_RecGuruButton);

                //Adding events and setting default response value.
                m_CloseButton.addActionListener(m_ButtonListener);
                m_RecGuruButton.addActionListener(m_ButtonListener);
                // No Cancel button here, so the first button's response, Close, is the preset.
                m_Response = ID_CLOSE; // Close and default.
                break;
            }

        case MB_STOP:
            {
                // Add Stop-button
                m_StopButton = new JButton();
                m_StopButton.setText(SharedResource.getGlobalString("STOP"));
                m_StopButton.setMnemonic(SharedResource.getChar("STOP_MNEMONIC"));
                m_ButtonPanel.add(m_StopButton);

                // Adding events and setting default response value.
                m_StopButton.addActionListener(m_ButtonListener);                
                // Stop is the only button, so its code is also the preset response.
                m_Response = ID_STOP; // Stop and default response
                break;
            }

        case MB_CLOSE:
            {
                // Add CLOSE button
                m_CloseButton = new JButton();
                m_CloseButton.setText(SharedResource.getString("BUTTON_CLOSE"));
                m_CloseButton.setMnemonic(SharedResource.getChar("BUTTON_CLOSE_MNEMONIC"));
                m_ButtonPanel.add(m_CloseButton);

                // Adding events and setting default response value.
                m_CloseButton.addActionListener(m_ButtonListener);                
                m_Response = ID_CLOSE; // Close and default response
                break;
            }
            
        case MB_CLOSE_HELP:
            {
                // Add CLOSE button
                m_CloseButton = new JButton();
                m_CloseButton.setText(SharedResource.getString("BUTTON_CLOSE"));
                m_CloseButton.setMnemonic(SharedResource.getChar("BUTTON_CLOSE_MNEMONIC"));
                m_ButtonPanel.add(m_CloseButton);

                // Add Help button
                m_HelpButton = new JButton();
                m_HelpButton.setText(SharedResource.getGlobalString("HELP"));
                m_HelpButton.setMnemonic(SharedResource.getGlobalChar("HELP_MNEMONIC"));
                m_ButtonPanel.add(m_HelpButton);
                
                // Adding events and setting default response value.
                m_HelpButton.addActionListener(m_ButtonListener);                
                m_CloseButton.addActionListener(m_ButtonListener);                
                m_Response = ID_CLOSE; // Close and default response
                break;
            }
                    
        default:
            {
                // Unknown configuration: OK and Cancel buttons
                // Add OK buttons to message box
                m_OkButton = new JButton();
                // Any configuration not listed above, including the initial -1, gets OK and Cancel
                // with a Cancel preset, matching the fallback in setButtonsMode.
                m_OkButton.setText(SharedResource.getGlobalString("OK"));
                m_ButtonPanel.add(m_OkButton);

                // Add Cancel button
                m_CancelButton = new JButton();
                m_CancelButton.setText(SharedResource.getGlobalString("CANCEL"));
                m_ButtonPanel.add(m_CancelButton);

                m_OkButton.addActionListener(m_ButtonListener);
                m_CancelButton.addActionListener(m_ButtonListener);
                m_Response = ID_CANCEL; // Cancel and default response
                break;
              }
          } // End switch
        }


    // Remove all action listeners from the buttons added to the messagebox
    private void removeButtonListeners()   
    {
        // Checks all eleven button fields, because only the ones created for the configuration are
        // non-null. Each button found loses the shared listener, and its field is cleared.
        if(null != m_OkButton)
        {
            m_OkButton.removeActionListener(m_ButtonListener);
            m_OkButton = null;
        }
        
        if(null != m_CancelButton)
        {
            m_CancelButton.removeActionListener(m_ButtonListener);
            m_CancelButton = null;
        }
        
        if(null != m_YesButton)
        {
            m_YesButton.removeActionListener(m_ButtonListener);
            m_YesButton = null;
        }
        
        if(null != m_NoButton)
        {
            m_NoButton.removeActionListener(m_ButtonListener);
            m_NoButton = null;
        }
      
        if(null != m_HelpButton)
        {
            m_HelpButton.removeActionListener(m_ButtonListener);
            m_HelpButton = null;
        }
        
        if(null != m_RetryButton)
        {
            m_RetryButton.removeActionListener(m_ButtonListener);
            m_RetryButton = null;
        }
        
        if(null != m_EditButton)
        {
            m_EditButton.removeActionListener(m_ButtonListener);
            m_EditButton = null;
        }
        
        if(null != m_ExecuteButton)
        {
            m_ExecuteButton.removeActionListener(m_ButtonListener);
            m_ExecuteButton = null;
        }
        
        if(null != m_RecGuruButton)
        {
            m_RecGuruButton.removeActionListener(m_ButtonListener);
            m_RecGuruButton = null;
        } 
        
        if(null != m_CloseButton)
        {
            m_CloseButton.removeActionListener(m_ButtonListener);
            m_CloseButton = null;
        }  
        
        if(null != m_StopButton)
        {
            m_StopButton.removeActionListener(m_ButtonListener);
            m_StopButton = null;
        }          
    }

///////////////////////////////////////////////////////////////////////////////
// Nested Classes
///////////////////////////////////////////////////////////////////////////////

    // Listener to to handle buttons being pressed
    private class ButtonListener implements ActionListener
    {
        /**
         * Compares the source with each button field in turn. Null fields never match, and a Help
         * press matches none of these branches, so m_Response keeps its previous value in that
         * case.
         */
        public void actionPerformed (ActionEvent e)
        {
			//Check what button was pressed and set appropriate response.
            Object source = e.getSource();

            if (source == m_OkButton)
                m_Response = ID_OK;
            else if (source == m_CancelButton)
                m_Response = ID_CANCEL;
            else if (source == m_YesButton)
                m_Response = ID_YES;
            else if (source == m_NoButton)
                m_Response = ID_NO;
            else if (source == m_RetryButton)
                m_Response = ID_RETRY;      
            else if (source == m_ExecuteButton)
                m_Response = ID_EXECUTE;
            else if (source == m_EditButton)
                m_Response = ID_EDIT;
            else if (source == m_CloseButton)                
                m_Response = ID_CLOSE;
            else if (source == m_RecGuruButton)
                m_Response = ID_RECGURU;
            else if (source == m_StopButton)
                m_Response = ID_STOP;


            // The help button leaves the dialog open.
            if (source != m_HelpButton)
            {
                // The response is stored before closeWindow runs, so a caller reading getResponse
                // after the dialog closes sees the code of this press.
                closeWindow();
            }
        }
    }


    /**
     * Delays focus placement until the window has first opened, when requestFocus can take effect;
     * an instance is registered in setupMessageBox and removed in dispose.
     */
    class DialogWindowListener extends WindowAdapter
    {
        public void windowOpened(WindowEvent evt)
        {
            setButtonFocus();            
        }
    }
}
