/*
 * Shows a dialog with an optional stock or supplied icon, an optional logo below it, word-wrapped
 * message text and one of a fixed set of button layouts, and records which button ended it. Each
 * full constructor calls setupMessageBox, which lays out the icon/text area, stores the button
 * layout and default button, and has setButtons create the buttons and preset m_Response. The
 * constructor then sets the icon and calls setTextAreaBounds to wrap the text and size the dialog.
 * When the window opens, DialogWindowListener has setButtonFocus focus the default button, and
 * ButtonListener turns a button press into an ID_ constant and closes the dialog for every button
 * except Help. Callers read the result with getResponse; dispose detaches the listeners and
 * empties the component tree, after which imageUpdate stops forwarding image updates.
 */
package zaltevo.v1153api1.shared;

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
 * Instance fields carry the state between the setup, focus, listener and dispose methods. A button
 * field is non-null only when the chosen layout created that button, and dispose sets every button
 * field back to null.
 */
public class MessageBox extends ParentModalDialog
{
    
    // ****************************************** //
    // **********   Public Members   ************ //
    // ****************************************** //
    public static final int    ICON_NONE           = 0;
    /**
     * Icon choices for setIcon. ICON_ERROR, declared further down, belongs to this group too. The
     * int constants in this class share one number space without duplicates, so a defaultButton
     * argument can hold either a DEF_BUTTON value or a response ID and the two never collide.
     */
    public static final int    ICON_QUESTION       = 1;
    public static final int    ICON_WARNING        = 2;
    public static final int    ICON_INFORMATION    = 3;
    /**
     * Button layouts for the buttonConfig argument. setButtons, setButtonsMode and setButtonFocus
     * each switch on these values, so a new layout needs a case in all three. An unknown value
     * gets OK and Cancel buttons.
     */
    public static final int    MB_OK               = 4;
    public static final int    MB_OK_HELP          = 5;
    public static final int    MB_OKCANCEL         = 7;
    public static final int    MB_YESNO            = 8;
    public static final int    MB_YESDOTNO         = 9;
    /**
     * Default-button choices by position: DEF_BUTTON1 is the first button added to the panel and
     * DEF_BUTTON2 the second. DEF_BUTTON3 is never tested directly; it lands on the last button
     * through the else branches in setButtonFocus.
     */
    public static final int    DEF_BUTTON1         = 10;
    public static final int    DEF_BUTTON2         = 11;
    public static final int    DEF_BUTTON3         = 12;
    /**
     * Values stored in m_Response and returned by getResponse. ID_HELP is never stored, because
     * ButtonListener has no branch for the Help button.
     */
    public static final int    ID_OK               = 13;
    public static final int    ID_YES              = 14;
    public static final int    ID_CANCEL           = 15;
    public static final int    ID_NO               = 16;
    public static final int    ID_HELP             = 17;
    public static final int    ICON_ERROR          = 18;
    public static final int    MB_YESNOCANCEL      = 19;
    public static final int    MB_CANCEL           = 20;
    public static final int    MB_RETRY_CANCEL_HELP = 21;
    public static final int    ID_RETRY            = 22;
    public static final int    MB_YES_NO_HELP      = 23;
    public static final int    MB_OK_CANCEL_HELP   = 24;
    public static final int    MB_CUSTOM_CANCEL    = 25;
    public static final int    MB_RETRY_CANCEL     = 26;
    public static final int    MB_EDIT_EXECUTE     = 27;
    public static final int    ID_EDIT             = 28;
    public static final int    ID_EXECUTE          = 29;
    public static final int    ID_CLOSE            = 30;
    public static final int    ID_RECGURU          = 31;
    public static final int    MB_CLOSE_RECGURU    = 32;
    public static final int    ID_STOP             = 33;
    public static final int    MB_STOP             = 34;
    public static final int    MB_CLOSE            = 35;
    /**
     * Total pixel width that setTextAreaBounds shares between the icon panel, the insets and the
     * wrapped text.
     */
    public static final int    MESSAGEBOX_WIDTH    = 400;
    public static final int    MB_CLOSE_HELP       = 36;
    // **********************************************//
    // **********   Members             *************//
    // **********************************************//
    int                        m_Response          = ID_CANCEL;
    /**
     * Set only by the two constructors that take an Icon; the other constructors leave it null.
     */
    Window                     m_MessageBoxParent  = null;
    boolean                    m_FirstFocus        = true;
    /**
     * m_IconTextPanel holds the label panel in column 0 and the text in column 1; m_LabelPanel
     * stacks the icon in row 0 above the logo in row 1.
     */
    GridBagLayout              m_IconTextPanelLayout = new GridBagLayout();
    GridBagLayout              m_LabelPanelLayout  = new GridBagLayout();
    /**
     * The labels themselves get no insets; their spacing comes from the 12-pixel
     * m_LabelPanelInsets around the whole label panel.
     */
    Insets                     m_IconLabelInsets   = new Insets(0,0,0,0);
    Insets                     m_LogoLabelInsets   = new Insets(0,0,0,0);
    /**
     * The 12-pixel top inset matches the top inset of the label panel, so the text and the icon
     * start at the same height. setTextAreaBounds also subtracts the right inset when it computes
     * the wrap width.
     */
    Insets                     m_TextAreaInsets    = new Insets(12,0,0,12);
    Insets                     m_LabelPanelInsets  = new Insets(12,12,12,12);
    JPanel                     m_IconTextPanel     = new JPanel();
    JPanel                     m_LabelPanel        = new JPanel();
    JLabel                     m_IconLabel;
    JLabel                     m_LogoLabel;
    TextAreaNoFocus            m_Text;
    JButton                    m_OkButton;
    JButton                    m_CancelButton;
    JButton                    m_YesButton;
    JButton                    m_NoButton;
    JButton                    m_HelpButton;
    JButton                    m_RetryButton;
    JButton                    m_EditButton;
    JButton                    m_ExecuteButton;
    JButton                    m_CloseButton;
    JButton                    m_RecGuruButton;
    JButton                    m_StopButton;
    /**
     * A single listener instance serves every button and tells them apart by event source. dispose
     * detaches it from each button before it sets the field to null.
     */
    ButtonListener             m_ButtonListener    = new ButtonListener();
    /**
     * Read by setButtons only for MB_CUSTOM_CANCEL; for any other layout it is ignored. It must
     * then be non-null and non-empty.
     */
    String                     m_CustomButtonText;
    DialogWindowListener       m_DialogWindowListener;

    /**
     * Both stay -1 until setupMessageBox stores the constructor arguments. At -1, setButtonsMode
     * takes its default branch and setButtonFocus focuses nothing.
     */
    protected int              m_ButtonConfig      = -1;
    protected int              m_DefaultButton     = -1;

    /**
     * Null until setupMessageBox creates it, so it stays null under the one-argument constructor.
     */
    protected JPanel           m_ButtonPanel;

    // *****************************************//
    // *********** Private Methods  ************ //
    // *****************************************//
    // Builds the icon/text area and the button panel, then creates the buttons.
    private void setupMessageBox(
        String title,
        int theButtonConfig,
        int theDefaultButton)
    {
        // A border layout with no gaps: the icon/text panel fills the center and the button panel
        // sits along the south edge.
        BorderLayout         theDialogLayout   = new BorderLayout(0,0);
        
        // Reset at the start of setup so imageUpdate forwards updates while the dialog is built
        // and shown; only dispose sets it to true.
        m_MessageBoxDisposed = false;// will be used by imageUpdate()
        
        m_LabelPanel.setLayout(m_LabelPanelLayout);

        // Both labels start with empty text and no icon. setIcon or the Icon-taking constructors
        // give them images afterwards.
        m_IconLabel          = new WorkaroundJLabel();
        m_IconLabel.setText("");
        GridBagConstraints theIconLabelConstraints = new GridBagConstraints();
        theIconLabelConstraints.gridx = 0;
        theIconLabelConstraints.gridy = 0;
        theIconLabelConstraints.anchor = GridBagConstraints.NORTHWEST;
        theIconLabelConstraints.insets = m_IconLabelInsets;

        m_LabelPanel.add(m_IconLabel,theIconLabelConstraints);

        m_LogoLabel          = new WorkaroundJLabel();
        m_LogoLabel.setText("");
        GridBagConstraints theLogoLabelConstraints = new GridBagConstraints();
        theLogoLabelConstraints.gridx = 0;
        theLogoLabelConstraints.gridy = 1;
        theLogoLabelConstraints.anchor = GridBagConstraints.NORTHWEST;
        theLogoLabelConstraints.insets = m_LogoLabelInsets;

        m_LabelPanel.add(m_LogoLabel,theLogoLabelConstraints);

        // the icon/text panel holds the label panel and the text area
        m_IconTextPanel.setLayout(m_IconTextPanelLayout); 
        // Column 0 with 12 pixels on every side. The NORTHWEST anchor and the absence of a fill
        // keep the icon at the top left when a long message makes the row tall.
        GridBagConstraints theIconPanelConstraints = new GridBagConstraints();
        theIconPanelConstraints.gridx = 0;
        theIconPanelConstraints.gridy = 0;
        theIconPanelConstraints.anchor = GridBagConstraints.NORTHWEST;
        theIconPanelConstraints.insets = m_LabelPanelInsets;

        m_IconTextPanel.add(m_LabelPanel,theIconPanelConstraints);

        // Add the Text area which holds the text to m_IconTextPanel
        m_Text               = new TextAreaNoFocus(m_IconTextPanel.getBackground()); 
        GridBagConstraints theTextAreaConstraints = new GridBagConstraints();

        // Column 1 with weightx 1 and fill BOTH takes all extra width, so a wider dialog widens
        // the text rather than the icon column.
        theTextAreaConstraints.gridx = 1;
        theTextAreaConstraints.gridy = 0;
        theTextAreaConstraints.weightx = 1;
        theTextAreaConstraints.fill = GridBagConstraints.BOTH;
        theTextAreaConstraints.anchor = GridBagConstraints.NORTHWEST;
        theTextAreaConstraints.insets = m_TextAreaInsets;

        m_IconTextPanel.add(m_Text,theTextAreaConstraints);

        m_ButtonPanel        = new JPanel();
        // Centred buttons with 6 pixels between them and an 18-pixel vertical gap, which
        // FlowLayout also puts above and below the row.
        m_ButtonPanel.setLayout(new FlowLayout(FlowLayout.CENTER, 6,18));
        getContentPane().setLayout(theDialogLayout);
        getContentPane().add(BorderLayout.CENTER, m_IconTextPanel);
        getContentPane().add(BorderLayout.SOUTH, m_ButtonPanel);

        // set values
        m_ButtonConfig       = theButtonConfig;
        m_DefaultButton      = theDefaultButton;
        
        setTitle(title);

        // setButtons has to run after m_ButtonConfig is stored, because it switches on it, and
        // after m_ButtonPanel exists, because it adds buttons to it. For MB_CUSTOM_CANCEL,
        // m_CustomButtonText must already be set, so that constructor assigns it before calling
        // this method.
        setButtons();
        // Gives the dialog the panel's default background, the same colour passed to
        // TextAreaNoFocus above.
        setBackground(m_IconTextPanel.getBackground());

        // arrow keys also move the focus between the buttons
        Set<AWTKeyStroke> backwardSet = new HashSet<AWTKeyStroke>(m_ButtonPanel.getFocusTraversalKeys(KeyboardFocusManager.BACKWARD_TRAVERSAL_KEYS));
        // The current traversal keys are copied into a new set, so the existing bindings stay and
        // the arrow keys are added beside them. Left and Down move focus back; Right and Up move
        // it forward.
        backwardSet.add(KeyStroke.getKeyStroke("LEFT"));
        backwardSet.add(KeyStroke.getKeyStroke("DOWN"));
        m_ButtonPanel.setFocusTraversalKeys(KeyboardFocusManager.BACKWARD_TRAVERSAL_KEYS, backwardSet);
        Set<AWTKeyStroke> forwardSet = new HashSet<AWTKeyStroke>(m_ButtonPanel.getFocusTraversalKeys(KeyboardFocusManager.FORWARD_TRAVERSAL_KEYS));
        forwardSet.add(KeyStroke.getKeyStroke("RIGHT"));
        forwardSet.add(KeyStroke.getKeyStroke("UP"));
        m_ButtonPanel.setFocusTraversalKeys(KeyboardFocusManager.FORWARD_TRAVERSAL_KEYS, forwardSet);

        // the default button gets the focus once the window is opened
        m_DialogWindowListener = new DialogWindowListener();
        // Kept in a field so that dispose can remove this exact instance.
        this.addWindowListener(m_DialogWindowListener);
                
    } // End of Method setupMessageBox()


    // ***********************************************//
    // **************  Construtors        ************//
    // ***********************************************//
    public MessageBox(
        Window parent,
        String title,
        String message,
        int iconType,
        int buttonConfig,
        int defaultButton )
    {
        super(parent, false, true, false);

        // setupMessageBox must come first because it creates m_IconLabel and m_Text. The icon has
        // to be set before setTextAreaBounds, because the wrap width depends on the label panel's
        // preferred width.
        setupMessageBox(title, buttonConfig, defaultButton);
        setIcon(iconType);  // just iconType's value: ICON_QUESTION, etc
        setTextAreaBounds(message);
        
    } // end of MessageBox constructor

    // For subclasses that build their own content; nothing is set up here.
    public MessageBox(Window parent)
    {
        // Leaves the labels, the text area, the button panel and the buttons null and
        // m_ButtonConfig at -1. setButtonsMode, setTextAreaBounds and setIcon therefore depend on
        // a subclass creating those components first.
        super(parent, false, true, false);
        
    } // end of MessageBox constructor

    // Use this constructor if you already have the icon
    public MessageBox(
        Window parent,
        String title,
        String message,
        Icon icon,
        int buttonConfig,
        int defaultButton )
    {
        super(parent, false, true, false);

        setupMessageBox(title, buttonConfig, defaultButton);
        // The supplied icon goes straight onto the label and does not pass through setIcon. A null
        // icon leaves the label empty but keeps it in the panel.
        m_IconLabel.setIcon(icon);
        setTextAreaBounds(message);
        m_MessageBoxParent = parent;
    } // end of MessageBox constructor


    // Use this constructor if you already have the logo icon.
    // The logo is shown below the main icon.
    public MessageBox(
        Window parent,
        String title,
        String message,
        Icon icon,
        Icon logo,
        int buttonConfig,
        int defaultButton )
    {
        super(parent, false, true, false);

        setupMessageBox(title, buttonConfig, defaultButton);
        m_IconLabel.setIcon(icon);
        // The logo goes into the label in row 1, directly under the icon. Both icons count toward
        // the label panel width that setTextAreaBounds subtracts.
        m_LogoLabel.setIcon(logo);
        setTextAreaBounds(message);
        m_MessageBoxParent = parent;
    } // end of MessageBox constructor


    // this one lets you put a custom text on the OK button (MB_CUSTOM_CANCEL)
    public MessageBox(
        Window parent,
        String title,
        String message,
        String buttonText,
        int iconType,
        int buttonConfig,
        int defaultButton )
    {
        super(parent, false, true, false);

        // Stored before setupMessageBox because setButtons reads it while it builds the
        // MB_CUSTOM_CANCEL buttons.
        m_CustomButtonText = buttonText;
        setupMessageBox(title, buttonConfig, defaultButton);
        setIcon(iconType);  // just iconType's value: ICON_QUESTION, etc
        setTextAreaBounds(message);
    } // end of MessageBox constructor

    // ***********************************************//
    // **************  Public Methods     ************//
    // ***********************************************//
    public void setHelpID(HelpBroker theBroker, String helpID)
    {
        // Does nothing unless a broker is given and the layout created a Help button. Otherwise
        // JavaHelp opens helpID both from the Help button and from the help key pressed anywhere
        // in the dialog's root pane.
        if ((theBroker != null) && (m_HelpButton != null))
        {
            theBroker.enableHelpOnButton(m_HelpButton, helpID, null);
            theBroker.enableHelpKey(getRootPane(), helpID, null);
        }
    }

    /**
     * Holds the preset from setButtons until a button other than Help is pressed.
     */
    public int getResponse()
    {
        return m_Response;
    }

    /**
     * Enables or disables exactly the buttons that setButtons created for the same layout, so the
     * two switches must name the same buttons in each case. The default branch matches the
     * OK/Cancel default of setButtons.
     */
    public void setButtonsMode(boolean mode)
    {
        switch (m_ButtonConfig)
        {
            case MB_OK:
            {
                m_OkButton.setEnabled(mode);
                break;
            }
            case MB_OK_HELP:
            {
                m_OkButton.setEnabled(mode);
                m_HelpButton.setEnabled(mode);
                break;
            }
            case MB_OKCANCEL:
            {
                m_OkButton.setEnabled(mode);
                m_CancelButton.setEnabled(mode);
                break;
            }

            case MB_YESNO:
            {
                m_YesButton.setEnabled(mode);
                m_NoButton.setEnabled(mode);
                break;
            }
            case MB_YESDOTNO:
            {
                m_YesButton.setEnabled(mode);
                m_NoButton.setEnabled(mode);
                break;
            }
            case MB_YESNOCANCEL:
            {
                m_YesButton.setEnabled(mode);
                m_NoButton.setEnabled(mode);
                m_CancelButton.setEnabled(mode);
                break;
            }

            case MB_CANCEL:
            {
                m_CancelButton.setEnabled(mode);
                break;
            }
            case MB_RETRY_CANCEL_HELP:
            {
                m_RetryButton.setEnabled(mode);
                m_CancelButton.setEnabled(mode);
                m_HelpButton.setEnabled(mode);
                break;
            }

            case MB_YES_NO_HELP:
            {
                m_YesButton.setEnabled(mode);
                m_NoButton.setEnabled(mode);
                m_HelpButton.setEnabled(mode);
                break;
            }
            case MB_OK_CANCEL_HELP:
            {
                m_OkButton.setEnabled(mode);
                m_CancelButton.setEnabled(mode);
                m_HelpButton.setEnabled(mode);
                break;
            }
            case MB_CUSTOM_CANCEL:
            {
                m_OkButton.setEnabled(mode);
                m_CancelButton.setEnabled(mode);
                break;
            }
            case MB_RETRY_CANCEL:
            {
                m_RetryButton.setEnabled(mode);
                m_CancelButton.setEnabled(mode);
                break;
            }
            case MB_EDIT_EXECUTE:
            {
                m_EditButton.setEnabled(mode);
                m_ExecuteButton.setEnabled(mode);
                m_CancelButton.setEnabled(mode);
                break;
            }
            case MB_CLOSE_RECGURU:
            {
                m_CloseButton.setEnabled(mode);
                m_RecGuruButton.setEnabled(mode);
                break;
            }
            case MB_STOP:
            {
                m_StopButton.setEnabled(mode);
                break;
            }
            case MB_CLOSE:
            {
                m_CloseButton.setEnabled(mode);
                break;
            }
            case MB_CLOSE_HELP:
            {
                m_CloseButton.setEnabled(mode);
                m_HelpButton.setEnabled(mode);
                break;
            }
            // Also reached while m_ButtonConfig is still -1, where m_OkButton and m_CancelButton
            // have to exist.
            default:
            {
                m_OkButton.setEnabled(mode);
                m_CancelButton.setEnabled(mode);
                break;
            }
        }
    }


    // Releases the listeners and components before disposing the dialog.
    
    private boolean m_MessageBoxDisposed = false;

    @Override
    public void dispose()
    {
        Container cont = getContentPane();
        // Removing the window listener keeps windowOpened from reaching setButtonFocus after the
        // buttons below are set to null.
        this.removeWindowListener( m_DialogWindowListener );
        m_DialogWindowListener = null;
        // removeButtonListeners needs m_ButtonListener still set in order to detach it from each
        // button, so the field is set to null only afterwards.
        removeButtonListeners();
        m_ButtonListener = null;
        
        // The recursive removal runs before the superclass dispose, so the window is released with
        // an already emptied content pane.
        if( cont != null )
            removeComponents( cont );
        super.dispose();
        // The flag is set only after super.dispose returns, so image updates that arrive during
        // disposal still reach the superclass.
        m_MessageBoxDisposed = true;// flag messagebox disposed
                
    }// end of overrided dispose() method


    // imageUpdate() can be called after MessageBox has been disposed;
    // then it does nothing and returns false
    @Override
    public boolean imageUpdate(Image img, int infoflags, int x, int y, int w, int h)
    {
        // Under the ImageObserver contract, returning false tells the image producer that this
        // observer wants no further updates for that image, so animated icons stop repainting into
        // a disposed dialog.
        if( m_MessageBoxDisposed )
            return false;
        else
            return super.imageUpdate(img,infoflags,x,y,w,h);
    }

    /**
     * Removes depth-first: each child is detached from its parent and then emptied in turn.
     * getComponents returns an array copy, so removing children inside the loop skips none of
     * them.
     */
    private void removeComponents(Container cont)
    {
        Component[] components = cont.getComponents();
        Component comp;
        for(int i=0; i < components.length; i++)
        {
            comp = components[i];
            if( comp != null )
            {
                cont.remove( comp );
                
                // JComponent extends Container, so the recursion also reaches inside buttons,
                // labels and the text area, not only panels.
                if( comp instanceof Container )
                    removeComponents( (Container)comp );
            }
        }
    }// end of removeComponents()
    
    
    /**
     * Sets the message text, wraps it to the width left beside the icon panel
     * within MESSAGEBOX_WIDTH and sizes the dialog to fit.
     * 
     * @param message - that should be displayed in the text area.
     */

    private void setTextAreaBounds(String message)
    {
        // The text is set before the wrap width is applied and before pack, so the computed size
        // reflects this message.
        m_Text.setText(message); // We set the text of the txtarea

        // width taken by the icon panel and the insets
        int iconWidthAndInsets = (int)m_LabelPanel.getPreferredSize().getWidth()
        + m_LabelPanelInsets.left + m_LabelPanelInsets.right
        + m_TextAreaInsets.right;

        // Worked example: a 32-pixel icon with zero label insets gives 32 + 12 + 12 + 12 = 68,
        // which leaves 400 - 68 = 332 pixels for the text. The text area's left inset is 0, so it
        // adds nothing here.
        m_Text.setBoundsWithWrap( MESSAGEBOX_WIDTH - iconWidthAndInsets );
        // pack runs after the wrap width is set, so the preferred height includes every wrapped
        // line.
        this.pack();
        
        // Ensure that JDialog is big enough
        setSize(getPreferredSize().width,getPreferredSize().height);
        
    }// End of Method setTextAreaBounds()


    /**
     * Package-private; the two int-icon constructors call it after setupMessageBox. The stock
     * icons come from the current look and feel through UIManager.
     */
    void setIcon(int type)
    {
        switch (type)
        {
            // ICON_NONE also sets both label fields to null, so any later use of m_IconLabel or
            // m_LogoLabel on this instance needs a null check.
            case ICON_NONE:
            {
                m_IconTextPanel.remove(m_IconLabel);
                m_IconTextPanel.remove(m_LogoLabel);
                m_IconLabel = null;
                m_LogoLabel = null;
                break;
            }
            case ICON_QUESTION:
            {
                m_IconLabel.setIcon(UIManager.getIcon("OptionPane.questionIcon"));
                break;
            }
            case ICON_WARNING:
            {
                m_IconLabel.setIcon(UIManager.getIcon("OptionPane.warningIcon"));
                break;
            }
            case ICON_INFORMATION:
            {
                m_IconLabel.setIcon(UIManager.getIcon("OptionPane.informationIcon"));
                break;
            }
            case ICON_ERROR:
            {
                m_IconLabel.setIcon(UIManager.getIcon("OptionPane.errorIcon"));
                break;
            }
            // Any value not listed, including the separately declared ICON_ERROR's neighbours such
            // as -1, removes the labels like ICON_NONE but keeps the label fields set.
            default :
                m_IconTextPanel.remove(m_IconLabel);
                m_IconTextPanel.remove(m_LogoLabel);

        }
    }


    // Gives the focus to the button selected by m_DefaultButton.

    protected void setButtonFocus()
    {
        // Works from m_ButtonConfig and m_DefaultButton, both stored by setupMessageBox. It runs
        // from windowOpened because requestFocus needs the button to be showing.
        JButton buttonToFocus = null;

        // Each multi-button case accepts either the button's position (DEF_BUTTONn) or its
        // response ID. Any other value, including -1, falls to the last button that setButtons
        // added for that layout. For example, MB_YESNOCANCEL with DEF_BUTTON2 or ID_NO focuses No,
        // while DEF_BUTTON3, ID_CANCEL or 0 all focus Cancel.
        switch (m_ButtonConfig) {
        case MB_OK: {
            buttonToFocus = m_OkButton;
            break;
        }
        case MB_OKCANCEL: {
            if( (DEF_BUTTON1 == m_DefaultButton) || (ID_OK == m_DefaultButton) )
                buttonToFocus = m_OkButton;
            else
                buttonToFocus = m_CancelButton;
            break;
        }
        // MB_YESDOTNO builds the same Yes/No pair with different Yes text, so it shares the
        // MB_YESNO branch.
        case MB_YESDOTNO:
        case MB_YESNO: {
            if( (DEF_BUTTON1 == m_DefaultButton) || (ID_YES == m_DefaultButton) )
                buttonToFocus = m_YesButton;
            else
                buttonToFocus = m_NoButton;
            break;
        }
        case MB_YESNOCANCEL: {
            if( (DEF_BUTTON1 == m_DefaultButton) || (ID_YES == m_DefaultButton) )
                buttonToFocus = m_YesButton;
            else if( (DEF_BUTTON2 == m_DefaultButton) || (ID_NO == m_DefaultButton) )
                buttonToFocus = m_NoButton;
            else
                buttonToFocus = m_CancelButton;
            break;
        }
        case MB_YES_NO_HELP: {
            if( (DEF_BUTTON1 == m_DefaultButton) || (ID_YES == m_DefaultButton) )
                buttonToFocus = m_YesButton;
            else if( (DEF_BUTTON2 == m_DefaultButton) || (ID_NO == m_DefaultButton) )
                buttonToFocus = m_NoButton;
            else
                buttonToFocus = m_HelpButton;
            break;
        }
        case MB_CANCEL: {
            buttonToFocus = m_CancelButton;
            break;
        }
        case MB_OK_CANCEL_HELP: {
            if( (DEF_BUTTON1 == m_DefaultButton) || (ID_OK == m_DefaultButton) )
                buttonToFocus = m_OkButton;
            else if ( (DEF_BUTTON2 == m_DefaultButton) || (ID_CANCEL == m_DefaultButton) ) 
                buttonToFocus = m_CancelButton;
            else
                buttonToFocus = m_HelpButton;
            break;
        }
        case MB_RETRY_CANCEL_HELP: {
            if( (DEF_BUTTON1 == m_DefaultButton) || (ID_RETRY == m_DefaultButton) )
                buttonToFocus = m_RetryButton;
            else if ( (DEF_BUTTON2 == m_DefaultButton) || (ID_CANCEL == m_DefaultButton) ) 
                buttonToFocus = m_CancelButton;
            else
                buttonToFocus = m_HelpButton;
            break;
        }
        case MB_RETRY_CANCEL: {
            if( (DEF_BUTTON1 == m_DefaultButton) || (ID_RETRY == m_DefaultButton) )
                buttonToFocus = m_RetryButton;
            else
                buttonToFocus = m_CancelButton;
            break;
        }
        case MB_OK_HELP: {
            if( (DEF_BUTTON1 == m_DefaultButton) || (ID_OK == m_DefaultButton) )
                buttonToFocus = m_OkButton;
            else
                buttonToFocus = m_HelpButton;
            break;
        }
        case MB_CUSTOM_CANCEL: {
            if( (DEF_BUTTON1 == m_DefaultButton) || (ID_OK == m_DefaultButton) )
                buttonToFocus = m_OkButton;
            else
                buttonToFocus = m_CancelButton;
            break;
        }
        case MB_CLOSE_HELP: {
            if( (DEF_BUTTON1 == m_DefaultButton) || (ID_CLOSE == m_DefaultButton) )
                buttonToFocus = m_CloseButton;
            else
                buttonToFocus = m_HelpButton;
            break;
        }
        case MB_EDIT_EXECUTE: {
            if( (DEF_BUTTON1 == m_DefaultButton) || (ID_EDIT == m_DefaultButton) )
                buttonToFocus = m_EditButton;
            else if ( (DEF_BUTTON2 == m_DefaultButton) || (ID_EXECUTE == m_DefaultButton) ) 
                buttonToFocus = m_ExecuteButton;
            else
                buttonToFocus = m_CancelButton;
            break;
        }
        case MB_CLOSE_RECGURU: {
            if( (DEF_BUTTON1 == m_DefaultButton) || (ID_CLOSE == m_DefaultButton) ) 
                buttonToFocus = m_CloseButton;
            else
                buttonToFocus = m_RecGuruButton;
            break;
        }
        case MB_CLOSE: {
            buttonToFocus = m_CloseButton;
            break;
        }
        case MB_STOP: {
            buttonToFocus = m_StopButton;
            break;
        }
        // Layouts not listed, including the OK/Cancel layout that setButtons builds as its
        // default, get no focused button.
        default:
            break;
        }

        // buttonToFocus is null after the default branch, which this check covers.
        if( buttonToFocus != null )
            buttonToFocus.requestFocus();
    } // End of Method setButtonFocus()

    /**
     * Creates the buttons for m_ButtonConfig, adds them to m_ButtonPanel
     * and sets the response used when the dialog is closed without a button.
     */

    protected void setButtons()
    {
        
        // Each case adds its buttons from left to right, and DEF_BUTTON1, DEF_BUTTON2 and
        // DEF_BUTTON3 in setButtonFocus refer to that order. The preset response is Cancel where a
        // Cancel button exists, No for the Yes/No layouts, and OK, Close or Stop for layouts
        // without either. Adding a button to a case also means handling it in ButtonListener,
        // setButtonsMode, setButtonFocus and removeButtonListeners.
        switch (m_ButtonConfig)
        {
            case MB_OK:
            {
                m_OkButton = new JButton();
                m_OkButton.setText( SharedResource.getGlobalString("OK") );
                m_ButtonPanel.add(m_OkButton);
                m_OkButton.addActionListener(m_ButtonListener);
                m_Response = ID_OK;
                break;
            }
            case MB_OK_HELP:
            {
                m_OkButton = new JButton();
                m_OkButton.setText( SharedResource.getString("OK") );
                m_ButtonPanel.add(m_OkButton);
                m_HelpButton = new JButton();
                m_HelpButton.setText( SharedResource.getGlobalString("HELP") );
                m_HelpButton.setMnemonic( SharedResource.getGlobalChar("HELP_MNEMONIC"));
                m_ButtonPanel.add(m_HelpButton);
                m_OkButton.addActionListener(m_ButtonListener);
                m_HelpButton.addActionListener(m_ButtonListener);
                m_Response = ID_OK;
                break;
            }
            case MB_OKCANCEL:
            {
                m_OkButton = new JButton();
                m_OkButton.setText( SharedResource.getGlobalString("OK") );
                m_ButtonPanel.add(m_OkButton);
                m_CancelButton = new JButton();
                m_CancelButton.setText( SharedResource.getGlobalString("CANCEL") );
                m_ButtonPanel.add(m_CancelButton);
                m_OkButton.addActionListener(m_ButtonListener);
                m_CancelButton.addActionListener(m_ButtonListener);
                m_Response = ID_CANCEL;
                break;
            }
            case MB_YESNO:
            {
                m_YesButton = new JButton();
                m_YesButton.setText( SharedResource.getGlobalString("YES") );
                m_YesButton.setMnemonic( SharedResource.getGlobalChar("YES_MNEMONIC"));                
                m_ButtonPanel.add(m_YesButton);
                m_NoButton = new JButton();
                m_NoButton.setText( SharedResource.getGlobalString("NO") );
                m_NoButton.setMnemonic( SharedResource.getGlobalChar("NO_MNEMONIC"));                
                m_ButtonPanel.add(m_NoButton);
                m_YesButton.addActionListener(m_ButtonListener);
                m_NoButton.addActionListener(m_ButtonListener);
                m_Response = ID_NO;
                break;
            }
            case MB_YESDOTNO:
            {
                m_YesButton = new JButton();
                m_YesButton.setText( SharedResource.getGlobalString("YESDOT") );
                m_YesButton.setMnemonic( SharedResource.getGlobalChar("YESDOT_MNEMONIC"));
                m_ButtonPanel.add(m_YesButton);
                m_NoButton = new JButton();
                m_NoButton.setText( SharedResource.getGlobalString("NO") );
                m_NoButton.setMnemonic( SharedResource.getGlobalChar("NO_MNEMONIC"));
                m_ButtonPanel.add(m_NoButton);
                m_YesButton.addActionListener(m_ButtonListener);
                m_NoButton.addActionListener(m_ButtonListener);
                m_Response = ID_NO;
                break;
            }
            case MB_YESNOCANCEL:
            {
                m_YesButton = new JButton();
                m_YesButton.setText( SharedResource.getGlobalString("YES") );
                m_YesButton.setMnemonic( SharedResource.getGlobalChar("YES_MNEMONIC"));                
                m_ButtonPanel.add(m_YesButton);
                m_NoButton = new JButton();
                m_NoButton.setText( SharedResource.getGlobalString("NO") );
                m_NoButton.setMnemonic( SharedResource.getGlobalChar("NO_MNEMONIC"));
                m_ButtonPanel.add(m_NoButton);
                m_CancelButton = new JButton();
                m_CancelButton.setText( SharedResource.getGlobalString("CANCEL") );
                m_ButtonPanel.add(m_CancelButton);
                m_YesButton.addActionListener(m_ButtonListener);
                m_NoButton.addActionListener(m_ButtonListener);
                m_CancelButton.addActionListener(m_ButtonListener);
                m_Response = ID_CANCEL;
                break;
            }
            case MB_CANCEL:
            {
                m_CancelButton = new JButton();
                m_CancelButton.setText( SharedResource.getGlobalString("CANCEL")  );
                m_ButtonPanel.add(m_CancelButton);
                m_CancelButton.addActionListener(m_ButtonListener);
                m_Response = ID_CANCEL;
                break;
            }
            case MB_RETRY_CANCEL_HELP:
            {
                m_RetryButton = new JButton();
                m_RetryButton.setText( SharedResource.getGlobalString("RETRY") );
                m_ButtonPanel.add(m_RetryButton);
                m_CancelButton = new JButton();
                m_CancelButton.setText( SharedResource.getGlobalString("CANCEL") );
                m_ButtonPanel.add(m_CancelButton);
                m_HelpButton = new JButton();
                m_HelpButton.setText( SharedResource.getGlobalString("HELP") );
                m_HelpButton.setMnemonic( SharedResource.getGlobalChar("HELP_MNEMONIC"));
                m_ButtonPanel.add(m_HelpButton);
                m_RetryButton.addActionListener(m_ButtonListener);
                m_CancelButton.addActionListener(m_ButtonListener);
                m_HelpButton.addActionListener(m_ButtonListener);
                m_Response = ID_CANCEL;
                break;
            }
            case MB_YES_NO_HELP:
            {
                m_YesButton = new JButton();
                m_YesButton.setText( SharedResource.getGlobalString("YES") );
                m_YesButton.setMnemonic( SharedResource.getGlobalChar("YES_MNEMONIC"));                
                m_ButtonPanel.add(m_YesButton);
                m_NoButton = new JButton();
                m_NoButton.setText( SharedResource.getGlobalString("NO") );
                m_NoButton.setMnemonic( SharedResource.getGlobalChar("NO_MNEMONIC"));
                m_ButtonPanel.add(m_NoButton);
                m_HelpButton = new JButton();
                m_HelpButton.setText( SharedResource.getGlobalString("HELP") );
                m_HelpButton.setMnemonic( SharedResource.getGlobalChar("HELP_MNEMONIC") );
                m_ButtonPanel.add(m_HelpButton);
                m_YesButton.addActionListener(m_ButtonListener);
                m_NoButton.addActionListener(m_ButtonListener);
                m_HelpButton.addActionListener(m_ButtonListener);
                m_Response = ID_NO;
                break;
            }
            case MB_OK_CANCEL_HELP:
            {
                m_OkButton = new JButton();
                m_OkButton.setText( SharedResource.getGlobalString("OK") );
                m_ButtonPanel.add(m_OkButton);
                m_CancelButton = new JButton();
                m_CancelButton.setText( SharedResource.getGlobalString("CANCEL") );
                m_ButtonPanel.add(m_CancelButton);
                m_HelpButton = new JButton();
                m_HelpButton.setText( SharedResource.getGlobalString("HELP") );
                m_HelpButton.setMnemonic( SharedResource.getGlobalChar("HELP_MNEMONIC") );
                m_ButtonPanel.add(m_HelpButton);
                m_OkButton.addActionListener(m_ButtonListener);
                m_CancelButton.addActionListener(m_ButtonListener);
                m_HelpButton.addActionListener(m_ButtonListener);
                m_Response = ID_CANCEL;

                break;
            }
            case MB_CUSTOM_CANCEL:
            {
                m_OkButton = new JButton();
                m_OkButton.setText(m_CustomButtonText);
                // The first character of the custom text becomes the mnemonic; a null or empty
                // text makes charAt(0) throw here.
                m_OkButton.setMnemonic(m_CustomButtonText.charAt(0));                
                m_ButtonPanel.add(m_OkButton);
                m_CancelButton = new JButton();
                m_CancelButton.setText( SharedResource.getGlobalString("CANCEL") );
                m_ButtonPanel.add(m_CancelButton);
                m_OkButton.addActionListener(m_ButtonListener);
                m_CancelButton.addActionListener(m_ButtonListener);
                m_Response = ID_CANCEL;
                break;
            }
            case MB_RETRY_CANCEL:
            {
                m_RetryButton = new JButton();
                // This layout and the Edit/Execute, Close and RecGuru layouts read their labels
                // through getString and getChar with BUTTON_ keys, while most other layouts use
                // the global lookups.
                m_RetryButton.setText( SharedResource.getString("BUTTON_RETRY") );
                m_RetryButton.setMnemonic( SharedResource.getChar("BUTTON_RETRY_MNEMONIC") );
                m_ButtonPanel.add(m_RetryButton);
                m_CancelButton = new JButton();
                m_CancelButton.setText( SharedResource.getString("BUTTON_CANCEL") );
                m_ButtonPanel.add(m_CancelButton);
                m_RetryButton.addActionListener(m_ButtonListener);
                m_CancelButton.addActionListener(m_ButtonListener);
                m_Response = ID_CANCEL;
                break;
            }
            case MB_EDIT_EXECUTE:
            {
                m_EditButton = new JButton();
                m_EditButton.setText( SharedResource.getString("BUTTON_EDIT") );
                m_EditButton.setMnemonic( SharedResource.getChar("BUTTON_EDIT_MNEMONIC") );                
                m_ButtonPanel.add(m_EditButton);
                m_ExecuteButton = new JButton();
                m_ExecuteButton.setText( SharedResource.getString("BUTTON_EXECUTE") );
                m_ExecuteButton.setMnemonic( SharedResource.getChar("BUTTON_EXECUTE_MNEMONIC") );
                m_ButtonPanel.add(m_ExecuteButton);
                m_CancelButton = new JButton();
                m_CancelButton.setText( SharedResource.getString("BUTTON_CANCEL") );
                m_ButtonPanel.add(m_CancelButton);
                m_EditButton.addActionListener(m_ButtonListener);
                m_ExecuteButton.addActionListener(m_ButtonListener);
                m_CancelButton.addActionListener(m_ButtonListener);
                m_Response = ID_CANCEL;
                break;
            }
            case MB_CLOSE_RECGURU:
            {
                m_CloseButton = new JButton();
                m_CloseButton.setText( SharedResource.getString("BUTTON_CLOSE")  );
                m_CloseButton.setMnemonic( SharedResource.getChar("BUTTON_CLOSE_MNEMONIC") );
                m_ButtonPanel.add(m_CloseButton);
                m_RecGuruButton = new JButton();
                m_RecGuruButton.setText( SharedResource.getString("BUTTON_REC_GURU") );
                m_RecGuruButton.setMnemonic( SharedResource.getChar("BUTTON_REC_GURU_MNEMONIC") );
                m_ButtonPanel.add(m_RecGuruButton);
                m_CloseButton.addActionListener(m_ButtonListener);
                m_RecGuruButton.addActionListener(m_ButtonListener);
                m_Response = ID_CLOSE;
                break;
            }
            case MB_STOP:
            {
                m_StopButton = new JButton();
                m_StopButton.setText( SharedResource.getGlobalString("STOP") );
                m_StopButton.setMnemonic( SharedResource.getChar("STOP_MNEMONIC") );                
                m_ButtonPanel.add(m_StopButton);
                m_StopButton.addActionListener(m_ButtonListener);
                m_Response = ID_STOP;
                break;
            }
            case MB_CLOSE:
            {
                m_CloseButton = new JButton();
                m_CloseButton.setText( SharedResource.getString("BUTTON_CLOSE")  );
                m_CloseButton.setMnemonic( SharedResource.getChar("BUTTON_CLOSE_MNEMONIC")  );
                m_ButtonPanel.add(m_CloseButton);
                m_CloseButton.addActionListener(m_ButtonListener);
                m_Response = ID_CLOSE;
                break;
            }
            case MB_CLOSE_HELP:
            {
                m_CloseButton = new JButton();
                m_CloseButton.setText( SharedResource.getString("BUTTON_CLOSE")  );
                m_CloseButton.setMnemonic( SharedResource.getChar("BUTTON_CLOSE_MNEMONIC")  );
                
                m_ButtonPanel.add(m_CloseButton);
                m_HelpButton = new JButton();
                m_HelpButton.setText( SharedResource.getGlobalString("HELP") );
                m_HelpButton.setMnemonic( SharedResource.getGlobalChar("HELP_MNEMONIC") );
                m_ButtonPanel.add(m_HelpButton);
                m_HelpButton.addActionListener(m_ButtonListener);
                m_CloseButton.addActionListener(m_ButtonListener);
                m_Response = ID_CLOSE;
                break;
            }
            // Reached for any layout not listed, including -1. It builds OK and Cancel with Cancel
            // as the preset, matching the default branch of setButtonsMode.
            default:
            {
                m_OkButton = new JButton();
                m_OkButton.setText( SharedResource.getGlobalString("OK") );
                m_ButtonPanel.add(m_OkButton);
                m_CancelButton = new JButton();
                m_CancelButton.setText( SharedResource.getGlobalString("CANCEL")  );
                m_ButtonPanel.add(m_CancelButton);
                m_OkButton.addActionListener(m_ButtonListener);
                m_CancelButton.addActionListener(m_ButtonListener);
                m_Response = ID_CANCEL;
            }
        }
    }// End of Method setButtons()

    /**
     * Clears every button field that the chosen layout created and detaches the shared listener
     * from each one first. Fields the layout never used are already null and are skipped.
     */
    private void removeButtonListeners()
    {
        if( m_OkButton != null )
        {
           m_OkButton.removeActionListener( m_ButtonListener );
           m_OkButton = null;
        }
        
        if( m_CancelButton != null )
        {
            m_CancelButton.removeActionListener( m_ButtonListener );
            m_CancelButton = null;
        }
        
        if( m_YesButton != null )
        {
            m_YesButton.removeActionListener( m_ButtonListener );
            m_YesButton = null;
        }
        
        if( m_NoButton != null )
        {
            m_NoButton.removeActionListener( m_ButtonListener );
            m_NoButton = null;
        }
        
        if( m_HelpButton != null )
        {
             m_HelpButton.removeActionListener( m_ButtonListener );
             m_HelpButton = null;
        }
        
        if( m_RetryButton != null )
        {
            m_RetryButton.removeActionListener( m_ButtonListener );
            m_RetryButton = null;
        }
        
        if( m_EditButton != null )
        {
            m_EditButton.removeActionListener( m_ButtonListener );
            m_EditButton = null;
        }
        
        if( m_ExecuteButton != null )
        {
            m_ExecuteButton.removeActionListener( m_ButtonListener );
            m_ExecuteButton = null;
        }
        
        if( m_RecGuruButton != null )
        {
            m_RecGuruButton.removeActionListener( m_ButtonListener );
            m_RecGuruButton = null;
        }
        
        if( m_CloseButton != null )
        {
            m_CloseButton.removeActionListener( m_ButtonListener );
            m_CloseButton = null;
        }
        
        if( m_StopButton != null )
        {
            m_StopButton.removeActionListener( m_ButtonListener );
            m_StopButton = null;
        }
    }
        // ***************************************************//
    // ************* Inner Private Classes   ************* //
    // ***************************************************//
    private class ButtonListener implements ActionListener
    {
        @Override
        public void actionPerformed(ActionEvent event)
        {
            // The source is compared by reference against each button field. A source that matches
            // none of them leaves m_Response unchanged.
            Object object = event.getSource();

            // The chain stops at the first match. Null fields never equal a real source, so only
            // buttons of the current layout can match.
            if ((object == m_OkButton))
                m_Response = ID_OK;
            else if ((object == m_CancelButton))
                m_Response = ID_CANCEL;
            else if ((object == m_YesButton))
                m_Response = ID_YES;
            else if ((object == m_NoButton))
                m_Response = ID_NO;
            else if ((object == m_RetryButton))
                m_Response = ID_RETRY;
            else if ((object == m_ExecuteButton))
                m_Response = ID_EXECUTE;
            else if ((object == m_EditButton))
                m_Response = ID_EDIT;
            else if ((object == m_CloseButton))
                m_Response = ID_CLOSE;
            else if ((object == m_RecGuruButton))
                m_Response = ID_RECGURU;
            else if ((object == m_StopButton))
                m_Response = ID_STOP;
            // The Help button stores no response and leaves the dialog open, while JavaHelp
            // handles the same press when setHelpID was called. Every other button closes the
            // dialog through closeWindow with m_Response already set.
            if ((object != m_HelpButton))
            {
                closeWindow();
                
            } // end of if
        } //end of actionPerformed()
        } // end of Class Button-Listener

    /**
     * Registered in setupMessageBox. Focus is set in windowOpened rather than in the constructor
     * because the buttons can only take focus once the dialog is showing.
     */
    class DialogWindowListener extends WindowAdapter
    {
        
        @Override
        public void windowOpened(WindowEvent e)
        {
            setButtonFocus();
        } // end of windowOpened
        }


    }
//This is the end of the Class MessageBox
