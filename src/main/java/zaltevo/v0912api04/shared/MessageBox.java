package zaltevo.v0912api04.shared;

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

/**
 * MessageBox class
 *
 * This class manages a simple dialog box that has an icon, text message, and
 * a button portion controlled by an input parameter.
 *
 * settings: buttons - OK, Yes, No, etc.
 *           text message
 *           icon - Information, Warning, etc.
 */
public class MessageBox extends ParentModalDialog {
    // Icon types
    public final static int ICON_NONE        = 0;
    public final static int ICON_QUESTION    = 1;
    public final static int ICON_WARNING     = 2;
    public final static int ICON_INFORMATION = 3;
    
    // Button types
    public final static int MB_OK			= 4;
    public final static int MB_OK_HELP		= 5;
    public final static int MB_OKCANCEL		= 7;
    public final static int MB_YESNO		= 8;
    public final static int MB_YESDOTNO		= 9;
    
    // Default button types
    public final static int DEF_BUTTON1		= 10;
    public final static int DEF_BUTTON2		= 11;
    public final static int DEF_BUTTON3		= 12;
    
    // Return ids
    public final static int ID_OK			= 13;
    public final static int ID_YES			= 14;
    public final static int ID_CANCEL		= 15;
    public final static int ID_NO			= 16;
    public final static int ID_HELP			= 17;
    
    public final static int ID_RETRY		= 22;

    // Additional Icon types
    public final static int ICON_ERROR       = 18;

    // Additional Button types
    public final static int MB_YESNOCANCEL   = 19;
    public final static int MB_CANCEL        = 20;
    public final static int MB_RETRY_CANCEL_HELP = 21;
    public final static int MB_YES_NO_HELP		 = 23;
    public final static int MB_OK_CANCEL_HELP    = 24;
    public final static int MB_CUSTOM_CANCEL     = 25;
    public final static int MB_RETRY_CANCEL      = 26;
    
    public final static int MB_EDIT_EXECUTE      = 27;
    public final static int ID_EDIT              = 28;
    public final static int ID_EXECUTE           = 29;
    
    public final static int ID_CLOSE             = 30;
    public final static int ID_RECGURU           = 31;
    public final static int MB_CLOSE_RECGURU     = 32;

    // Variables
    int                   m_Response = ID_CANCEL;  // The default return id.
    int                   m_ButtonConfig = -1;
    int                   m_DefaultButton = -1;
    Window                m_MessageBoxParent = null;
    boolean               m_FirstFocus = true;
    
    // Objects
    GridBagLayout         m_IconTextPanelLayout = new GridBagLayout ();
    Insets                m_IconLabelInsets = new Insets(15, 15, 0, 5);
    Insets                m_LogoLabelInsets = new Insets(15, 15, 0, 5);
    Insets                m_TextAreaInsets = new Insets(15, 15, 0, 15);
    JPanel                m_IconTextPanel = new JPanel ();
    JLabel                m_IconLabel;
    JLabel                m_LogoLabel; 
    TextAreaNoFocus       m_Text;
    JPanel                m_ButtonPanel;
    JButton               m_OkButton;
    JButton               m_CancelButton;
    JButton               m_YesButton;
    JButton               m_NoButton;
    JButton               m_HelpButton;
    JButton               m_RetryButton;
    JButton               m_EditButton;
    JButton               m_ExecuteButton;
    JButton               m_CloseButton;
    JButton               m_RecGuruButton;
    
    ButtonListener        m_ButtonListener = new ButtonListener();
    // Custom button text
    String                m_CustomButtonText;
    DialogWindowListener  m_DialogWindowListener; 
    private boolean       m_MessageBoxDisposed = false;
    
    /**
     * Builds the icon/text panel and the button panel, sets the title and buttons
     * and hooks the window listener that sets the button focus on opening.
     */
    private void setupMessageBox(String title, int buttonConfig, int defaultButton){
        BorderLayout  bl = new BorderLayout(0,0);
        getContentPane().setLayout(bl);
        setResizable(false);
        setSize(400,200);  // Initial size

        m_MessageBoxDisposed = false;

        //=========   Icon/Text Panel   ============
        m_IconTextPanel.setLayout (m_IconTextPanelLayout);
     
        //--------------------Icon---------------------------------
        m_IconLabel = new WorkaroundJLabel ();
        m_IconLabel.setText("");
        GridBagConstraints iconConst = new GridBagConstraints ();
        iconConst.gridx = 0;
        iconConst.gridy = 0;
        iconConst.gridheight = 1;
        iconConst.gridwidth = 1;
        iconConst.weightx = 0;
        iconConst.weighty = 1;
        iconConst.anchor = GridBagConstraints.SOUTH;
        iconConst.insets = m_IconLabelInsets;
        m_IconTextPanelLayout.setConstraints ( m_IconLabel, iconConst);
        m_IconTextPanel.add (m_IconLabel);
        
        //--------------------Logo---------------------------------
        m_LogoLabel = new WorkaroundJLabel ();
        m_LogoLabel.setText("");
        GridBagConstraints logoConst = new GridBagConstraints ();
        logoConst.gridx = 0;
        logoConst.gridy = 1;
        logoConst.gridheight = 1;
        logoConst.gridwidth = 1;
        logoConst.weightx = 0;
        logoConst.weighty = 1;
        logoConst.anchor = GridBagConstraints.NORTH;
        logoConst.insets = m_LogoLabelInsets;
        m_IconTextPanelLayout.setConstraints ( m_LogoLabel, logoConst);
        m_IconTextPanel.add (m_LogoLabel);
        
        //------------------------Text---------------------------
        m_Text = new TextAreaNoFocus (m_IconTextPanel.getBackground());
        m_Text.setMargin (new Insets (0, 1, 0, 0));                                   
        GridBagConstraints textConst = new GridBagConstraints ();
        textConst.gridx = 1;
        textConst.gridy = 0;
        textConst.gridheight = 2;
        textConst.gridwidth  = 1;
        textConst.weightx = 1d;
        textConst.weighty = 1d;
        textConst.fill = GridBagConstraints.BOTH;
        textConst.anchor = GridBagConstraints.WEST;
        textConst.gridwidth  = GridBagConstraints.REMAINDER;  // End the row.
        textConst.insets = m_TextAreaInsets;
        m_IconTextPanelLayout.setConstraints ( m_Text, textConst);
        m_IconTextPanel.add (m_Text);
        
        //=========   Button Panel   ============
        m_ButtonPanel = new JPanel();
        m_ButtonPanel.setLayout(new FlowLayout(FlowLayout.CENTER,20,12)); 

        //=========   Add Panels to the dialog    ============  
        getContentPane().add ("Center", m_IconTextPanel);
        getContentPane().add ("South", m_ButtonPanel);
        
        m_ButtonConfig = buttonConfig;
        m_DefaultButton = defaultButton;
        setTitle (title);
        setButtons();
        setBackground (m_IconTextPanel.getBackground());
        // The window listener sets the button focus when the dialog opens
        m_DialogWindowListener = new DialogWindowListener(this);
        addWindowListener(m_DialogWindowListener);
    }
    
    /**
     * Creates a new MessageBox with the specified parent, title, message, icon, and button
     * configuration
     *
     * @param parent the parent of the MessageBox
     * @param title the title of the MessageBox
     * @param text the text of the MessageBox
     * @param icon the type of icon of the MessageBox
     * @param buttonConfig the configuration of the MessageBox buttons
     * @param defaultButton the default button
     */
    public MessageBox(Window parent, String title, String text, int icon, int buttonConfig, int defaultButton) {
        super(parent);
        setupMessageBox (title, buttonConfig, defaultButton);
        setIcon(icon);
        setTextAreaBounds(text);
    }

    /**
	 * Constructs a new dialog box that is not set visible.  "parent" is the
	 * Window from which the message box is displayed.  This is a bare-bone constructor
	 * intended to provide more flexibility to subclasses that use it.
	 */
	public MessageBox(Window parent){
	    super(parent);
	}

	/**
	 * Constructs a new MessageBox with the given parent, title, message, icon, and
	 * button configuration.
	 *
	 * @param parent the parent of the dialog
	 * @param title the title of the dialog
	 * @param text the text in the dialog
	 * @param icon the icon in the upper-left
	 * @param buttonConfig the configuration of the buttons to display
	 * @param defaultButton the default button 
	 */
	public MessageBox(Window parent, String title, String text, Icon icon, int buttonConfig, int defaultButton){
	    super(parent);
	    setupMessageBox(title,buttonConfig, defaultButton);
	    m_IconLabel.setIcon(icon);
	    setTextAreaBounds(text);
	    m_MessageBoxParent = parent;
	}

	/**
	 * Constructs a new MessageBox with the given parent, title, message, icon, logo and
	 * button configuration.
	 *
	 * @param parent the parent of the dialog
	 * @param title the title of the dialog
	 * @param text the text in the dialog
	 * @param icon the icon in the upper-left
	 * @param logo the logo shown below the icon
	 * @param buttonConfig the configuration of the buttons to display
	 * @param defaultButton the default button 
	 */
	public MessageBox(Window parent, String title, String text, Icon icon, Icon logo, int buttonConfig, int defaultButton){
        super(parent);
        setupMessageBox(title,buttonConfig, defaultButton);
        m_IconLabel.setIcon(icon);
        m_LogoLabel.setIcon(logo);
        setTextAreaBounds(text);
        m_MessageBoxParent = parent;
    }

    /**
     * Creates a new MessageBox with the specified parent, title, message, icon, custom button text and button configuration
     *
     * @param parent the parent of the MessageBox
     * @param title the title of the MessageBox
     * @param text the text of the MessageBox
     * @param customButtonText the text to set on the button
     * @param icon the type of icon of the MessageBox
     * @param buttonConfig the configuration of the MessageBox buttons
     * @param defaultButton the default button
     */
    public MessageBox(Window parent, String title, String text, String customButtonText, int icon, int buttonConfig, int defaultButton) {
        super(parent);
        this.m_CustomButtonText = customButtonText;
        setupMessageBox(title,buttonConfig, defaultButton);
        setIcon(icon);
        setTextAreaBounds(text);
    }
    
    /**
     * Enables/disables help on the dialog
     *
     * @param helpBroker the help handler
     * @param helpID the help ID to display
     */
    public void setHelpID(HelpBroker helpBroker, String helpID) {
        if (helpBroker != null && m_HelpButton != null) {
            helpBroker.enableHelpOnButton(m_HelpButton, helpID, null);
            helpBroker.enableHelpKey(getRootPane(), helpID, null);
        }
    }

    /**
     * Gets the response of this MessageBox
     *
     * @return an <CODE>int</CODE> containing the response (e.g. ID_OK)
     */
    public int getResponse() {
        return(m_Response);
    }
    
    public void setButtonsMode( boolean enable ) {
        switch( m_ButtonConfig ) {
	        case MB_OK: 
	            m_OkButton.setEnabled(enable);
	            break;
	            
	        case MB_OK_CANCEL_HELP: 
	            m_OkButton.setEnabled(enable);
	            m_CancelButton.setEnabled(enable);
	            m_HelpButton.setEnabled(enable);
	            break;
	                    
	        case MB_OK_HELP:
	            m_OkButton.setEnabled(enable);
	            m_HelpButton.setEnabled(enable);
	            break;
	            
	        case MB_OKCANCEL:
	            m_OkButton.setEnabled(enable);
	            m_CancelButton.setEnabled(enable);
	            break;
	            
	        case MB_YESDOTNO:
	            m_YesButton.setEnabled(enable);
	            m_NoButton.setEnabled(enable);
	            break;
	
	        case MB_YESNO:
	            m_YesButton.setEnabled(enable);
	            m_NoButton.setEnabled(enable);
	            break;
	            
			case MB_YES_NO_HELP:
	            m_YesButton.setEnabled(enable);
	            m_NoButton.setEnabled(enable);
	            m_HelpButton.setEnabled(enable);
	            break;
	            
	            // Additional button types
	        case MB_YESNOCANCEL:
	            m_YesButton.setEnabled(enable);
	            m_NoButton.setEnabled(enable);
	            m_CancelButton.setEnabled(enable);
	            break;
	            
	        case MB_CANCEL:
	            m_CancelButton.setEnabled(enable);
	            break;

	        case MB_RETRY_CANCEL_HELP:
	             m_RetryButton.setEnabled(enable);
	             m_CancelButton.setEnabled(enable);
	             m_HelpButton.setEnabled(enable);
	             break;

	        case MB_RETRY_CANCEL:
	             m_RetryButton.setEnabled(enable);
	             m_CancelButton.setEnabled(enable);
	             break;
	             
	        case MB_CUSTOM_CANCEL:
	            m_OkButton.setEnabled(enable);
	            m_CancelButton.setEnabled(enable);
	            break;
                
            case MB_CLOSE_RECGURU:
	            m_CloseButton.setEnabled(enable);
	            m_RecGuruButton.setEnabled(enable);
                break;

	        case MB_EDIT_EXECUTE:
	            m_EditButton.setEnabled(enable);
	            m_ExecuteButton.setEnabled(enable);
	            m_CancelButton.setEnabled(enable);
	            break;

	        default:
	            m_OkButton.setEnabled(enable);
	            m_CancelButton.setEnabled(enable);
	    }
    }

    /**
     * Removes the listeners and components of this MessageBox before disposing it,
     * so that the dialog and its parent can be garbage collected.
     */
    public void dispose() {
        Container contentPane = getContentPane();
        
        // remove window listeners
        removeWindowListener(m_DialogWindowListener);
        m_DialogWindowListener = null;
        
        // remove any ActionListeners on buttons in button panel
        removeButtonListeners();
        // remove the button listener
        m_ButtonListener = null;
        
        if (contentPane != null) {
            removeComponents(contentPane);
        }
        super.dispose();

        // Stops further image updates. See method imageUpdate for details
        m_MessageBoxDisposed = true;
    }
    /**
     * Ignores image updates once the message box has been disposed.
     */  
    public boolean imageUpdate(Image img, int infoflags, 
        			           int x, int y, int width, int height){
        if (m_MessageBoxDisposed) 
            return false;
        
        return super.imageUpdate(img, infoflags, x, y, width, height);
    }
    /**
     * Removes all of the given container's components in which the components might
     * have graphical interfaces, swing references, or listeners that prevent garbage
     * collection.
     *
     * @param container the container to recursively remove the components of
     */
    private void removeComponents(Container container) {
        Component components[] = container.getComponents();
        
        for (int i = 0; i < components.length; i++) {
            // get the component
            Component component = components[i];
            
            if (component != null) {
                // remove the component from the container
                container.remove(component);
                
                // if it's a container, then remove all the components
                // within it
                if (component instanceof Container) {
                    removeComponents( (Container) component );
                }
            }
        }
    }
    
    private void setTextAreaBounds(String text) {
        Dimension  d = getSize();      
        Rectangle  r;  // The text area bounds
        int relativeWidth = 0;   
        int relativeHeight = 0;           
                    
        if (m_IconLabel != null && m_IconLabel.getIcon() != null) {
            relativeWidth += (m_IconLabel.getPreferredSize().width + m_IconLabelInsets.left + m_IconLabelInsets.right);
        }
                
        relativeWidth += (m_TextAreaInsets.left +  m_TextAreaInsets.right);

        r = m_Text.getBounds();
        relativeHeight += (m_ButtonPanel.getPreferredSize().height + m_TextAreaInsets.top + m_TextAreaInsets.bottom);
        r.height = d.height - relativeHeight;
        r.width = d.width - relativeWidth;    
                        
        m_Text.setBounds( r );
        m_Text.setText(text);
        
        if (getPreferredSize().height < 100) {
            // Enforce a minimum height
            setSize( getPreferredSize().width, 115);         
        } else {
            // Normal - The text area has determined the height
            setSize( getPreferredSize().width, getPreferredSize().height + 15);                        
        }  
    }
    
    void setIcon(int icon) {
        // Set icons
        switch (icon) {
            case ICON_NONE:
                m_IconTextPanel.remove(m_IconLabel);
                m_IconTextPanel.remove(m_LogoLabel);
                m_IconLabel = null;
                m_LogoLabel = null; 
                break;
                
            case ICON_INFORMATION:
                m_IconLabel.setIcon(UIManager.getIcon("OptionPane.informationIcon"));
                break;
                
            case ICON_WARNING:
                m_IconLabel.setIcon(UIManager.getIcon("OptionPane.warningIcon"));
                break;
                
            case ICON_QUESTION:
                m_IconLabel.setIcon(UIManager.getIcon("OptionPane.questionIcon"));
                break;
                
            case ICON_ERROR:
                m_IconLabel.setIcon(UIManager.getIcon("OptionPane.errorIcon"));
                break;
                
            default:
                m_IconTextPanel.remove(m_IconLabel);
                m_IconTextPanel.remove(m_LogoLabel);
        }
    }
    
    void setButtonFocus() {
        JComponent focusComp = null;
        
        switch( m_ButtonConfig ) {
	        case MB_OK: 
	            focusComp = m_OkButton;
	            break;
	            
	        case MB_OK_CANCEL_HELP: 
	            if ( DEF_BUTTON1 == m_DefaultButton ) {
	                focusComp = m_OkButton;
	            } else if ( DEF_BUTTON2 == m_DefaultButton ) {
	                focusComp = m_CancelButton;
	            } else {
	                focusComp = m_HelpButton;
	            }
	            
	            break;
	            
	        case MB_OK_HELP:
	            focusComp = ( DEF_BUTTON1 == m_DefaultButton ) ? m_OkButton : m_HelpButton;
	            break;
	            
	        case MB_YES_NO_HELP:
	            if ( DEF_BUTTON1 == m_DefaultButton ) {
	                focusComp = m_YesButton;
	            } else if ( DEF_BUTTON2 == m_DefaultButton ) {
	                focusComp = m_NoButton;
	            } else {
	                focusComp = m_HelpButton;
	            }
	            
	            break;
	            
	        case MB_OKCANCEL:
	            focusComp = ( DEF_BUTTON1 == m_DefaultButton ) ? m_OkButton : m_CancelButton;     
	            break;
	            
	        case MB_YESDOTNO:
	        case MB_YESNO:
	            focusComp = ( DEF_BUTTON1 == m_DefaultButton ) ? m_YesButton : m_NoButton; 
	            break;
	            
	        case MB_YESNOCANCEL:
	            if ( DEF_BUTTON1 == m_DefaultButton ) {
	                focusComp = m_YesButton;
	            } else if ( DEF_BUTTON2 == m_DefaultButton ) {
	                focusComp = m_NoButton;
	            } else {
	                focusComp = m_CancelButton;
	            }
	            
	            break;
                
            case MB_CLOSE_RECGURU:
	            focusComp = ( DEF_BUTTON1 == m_DefaultButton ) ? m_CloseButton : m_RecGuruButton; 
	            break;
	            
	        case MB_CANCEL:
	            focusComp = m_CancelButton;
	            break;
	            
	        case MB_RETRY_CANCEL_HELP:
	            if ( DEF_BUTTON1 == m_DefaultButton ) {
	                focusComp = m_RetryButton;
	            } else if ( DEF_BUTTON2 == m_DefaultButton ) {
	                focusComp = m_CancelButton;
	            } else {
	                focusComp = m_HelpButton;
	            }
	            
	            break;
	            
	        case MB_RETRY_CANCEL:
	            if ( DEF_BUTTON1 == m_DefaultButton ) {
	                focusComp = m_RetryButton;
	            } else {
	                focusComp = m_CancelButton;
	            }
	            
	            break;
	            
	        case MB_CUSTOM_CANCEL:
	            if ( DEF_BUTTON1 == m_DefaultButton ) {
	                focusComp = m_OkButton;
	            } else {
	                focusComp = m_CancelButton;
	            }
	            
	            break;
	            
	        case MB_EDIT_EXECUTE:
	            if ( DEF_BUTTON1 == m_DefaultButton ) {
	                focusComp = m_EditButton;
	            } else if ( DEF_BUTTON2 == m_DefaultButton ) {
	                focusComp = m_ExecuteButton;
	            } else {
	                focusComp = m_CancelButton;
	            }
	            
	            break;
	    }
                
        if ( null != focusComp ) {
            focusComp.requestFocus();
        }
    }

    void setButtons() {
        // Set buttons
        switch( m_ButtonConfig ) {
	        case MB_OK: 
	            m_OkButton = new JButton();
	            m_OkButton.setText ( SharedResource.getGlobalString ("OK"));
	            m_ButtonPanel.add ( m_OkButton);
	            m_OkButton.addActionListener(m_ButtonListener);
	            m_Response = ID_OK;
	            break;
	            
	        case MB_OK_CANCEL_HELP: 
    	        m_OkButton = new JButton();
	            m_OkButton.setText( SharedResource.getGlobalString("OK"));
	            m_ButtonPanel.add ( m_OkButton);      
	            m_CancelButton = new JButton();
	            m_CancelButton.setText (SharedResource.getGlobalString ("CANCEL"));	            
	            m_ButtonPanel.add ( m_CancelButton);   
	            m_HelpButton = new JButton();
	            m_HelpButton.setText( SharedResource.getGlobalString("HELP"));
	            m_HelpButton.setMnemonic( SharedResource.getGlobalChar ("HELP_MNEMONIC"));
	            m_ButtonPanel.add ( m_HelpButton);    
	            m_OkButton.addActionListener(m_ButtonListener);
	            m_CancelButton.addActionListener(m_ButtonListener);
	            m_HelpButton.addActionListener(m_ButtonListener); 
	            m_Response = ID_CANCEL;
	            break;
	            
	        case MB_OK_HELP:
	            m_OkButton = new JButton();
	            m_OkButton.setText ( SharedResource.getString ("OK"));
	            m_ButtonPanel.add ( m_OkButton);      
	            m_HelpButton = new JButton();
	            m_HelpButton.setText( SharedResource.getGlobalString("HELP"));
	            m_HelpButton.setMnemonic( SharedResource.getGlobalChar ("HELP_MNEMONIC"));
	            m_ButtonPanel.add ( m_HelpButton);    
	            m_OkButton.addActionListener(m_ButtonListener);
	            m_HelpButton.addActionListener(m_ButtonListener);
	            m_Response = ID_OK;
	            break;
	            
	        case MB_OKCANCEL:
	            m_OkButton = new JButton();
	            m_OkButton.setText ( SharedResource.getGlobalString ("OK"));
	            m_ButtonPanel.add ( m_OkButton);
	            m_CancelButton = new JButton();
	            m_CancelButton.setText ( SharedResource.getGlobalString ("CANCEL"));
	            m_ButtonPanel.add ( m_CancelButton);
	            m_OkButton.addActionListener(m_ButtonListener);
	            m_CancelButton.addActionListener(m_ButtonListener);
	            m_Response = ID_CANCEL;
	            break;
	            
	        case MB_YESDOTNO:
	            m_YesButton = new JButton();
	            m_YesButton.setText( SharedResource.getGlobalString( "YESDOT"));
	            m_YesButton.setMnemonic( SharedResource.getGlobalChar ("YESDOT_MNEMONIC"));
	            m_ButtonPanel.add ( m_YesButton);
	            m_NoButton = new JButton();
	            m_NoButton.setText( SharedResource.getGlobalString( "NO"));
	            m_NoButton.setMnemonic( SharedResource.getGlobalChar ("NO_MNEMONIC"));
	            m_ButtonPanel.add ( m_NoButton);
	            m_YesButton.addActionListener(m_ButtonListener);
	            m_NoButton.addActionListener(m_ButtonListener);
	            m_Response = ID_NO;
	            break;
	
	        case MB_YESNO:
	            m_YesButton = new JButton();
	            m_YesButton.setText ( SharedResource.getGlobalString ("YES"));
	            m_YesButton.setMnemonic( SharedResource.getGlobalChar ("YES_MNEMONIC"));
	            m_ButtonPanel.add ( m_YesButton);
	            m_NoButton = new JButton();
	            m_NoButton.setText ( SharedResource.getGlobalString ("NO"));
	            m_NoButton.setMnemonic( SharedResource.getGlobalChar ("NO_MNEMONIC"));
	            m_ButtonPanel.add ( m_NoButton);
	            m_YesButton.addActionListener(m_ButtonListener);
	            m_NoButton.addActionListener(m_ButtonListener);
	            m_Response = ID_NO;
	            break;

			case MB_YES_NO_HELP:
	            m_YesButton = new JButton();
	            m_YesButton.setText ( SharedResource.getGlobalString ("YES"));
	            m_YesButton.setMnemonic( SharedResource.getGlobalChar ("YES_MNEMONIC"));
	            m_ButtonPanel.add ( m_YesButton);
	            m_NoButton = new JButton();
	            m_NoButton.setText ( SharedResource.getGlobalString ("NO"));
	            m_NoButton.setMnemonic( SharedResource.getGlobalChar ("NO_MNEMONIC"));
	            m_ButtonPanel.add ( m_NoButton);
	            m_HelpButton = new JButton();
	            m_HelpButton.setText( SharedResource.getGlobalString("HELP"));
	            m_HelpButton.setMnemonic( SharedResource.getGlobalChar ("HELP_MNEMONIC"));
	            m_ButtonPanel.add ( m_HelpButton);       
	            m_YesButton.addActionListener(m_ButtonListener);
	            m_NoButton.addActionListener(m_ButtonListener);
	            m_HelpButton.addActionListener(m_ButtonListener);
	            m_Response = ID_NO;
	            break;
	            
	        case MB_RETRY_CANCEL_HELP:
	            m_RetryButton = new JButton();
	            m_RetryButton.setText ( SharedResource.getGlobalString ("RETRY"));
	            m_ButtonPanel.add ( m_RetryButton);
	            m_CancelButton = new JButton();
	            m_CancelButton.setText ( SharedResource.getGlobalString ("CANCEL"));
	            m_ButtonPanel.add ( m_CancelButton);
	            m_HelpButton = new JButton();
	            m_HelpButton.setText( SharedResource.getGlobalString("HELP"));
	            m_HelpButton.setMnemonic( SharedResource.getGlobalChar ("HELP_MNEMONIC"));
	            m_ButtonPanel.add ( m_HelpButton);
	            m_RetryButton.addActionListener(m_ButtonListener);
	            m_CancelButton.addActionListener(m_ButtonListener);
	            m_HelpButton.addActionListener(m_ButtonListener);
	            m_Response = ID_CANCEL;
	            break;
	            
	        case MB_RETRY_CANCEL:
	            m_RetryButton = new JButton();
	            m_RetryButton.setText ( SharedResource.getString ("BUTTON_RETRY"));
	            m_RetryButton.setMnemonic( SharedResource.getChar ("BUTTON_RETRY_MNEMONIC"));
	            m_ButtonPanel.add ( m_RetryButton);
	            m_CancelButton = new JButton();
	            m_CancelButton.setText ( SharedResource.getString ("BUTTON_CANCEL"));
	            m_ButtonPanel.add ( m_CancelButton);
	            m_RetryButton.addActionListener(m_ButtonListener);
	            m_CancelButton.addActionListener(m_ButtonListener);
	            m_Response = ID_CANCEL;
	            break;
	            
	            // Additional button types
	        case MB_YESNOCANCEL:
	            m_YesButton = new JButton();
	            m_YesButton.setText( SharedResource.getGlobalString ("YES"));
	            m_YesButton.setMnemonic( SharedResource.getGlobalChar ("YES_MNEMONIC"));
	            m_ButtonPanel.add ( m_YesButton);
	            m_NoButton = new JButton();
	            m_NoButton.setText( SharedResource.getGlobalString ("NO"));
	            m_NoButton.setMnemonic( SharedResource.getGlobalChar ("NO_MNEMONIC"));
	            m_ButtonPanel.add ( m_NoButton);
	            m_CancelButton = new JButton();
	            m_CancelButton.setText ( SharedResource.getGlobalString ("CANCEL"));
	            m_ButtonPanel.add ( m_CancelButton);
	            m_YesButton.addActionListener(m_ButtonListener);
	            m_NoButton.addActionListener(m_ButtonListener);
	            m_CancelButton.addActionListener(m_ButtonListener);
	            m_Response = ID_CANCEL;
	            break;
	            
	        case MB_CLOSE_RECGURU:
	            m_CloseButton = new JButton();
	            m_CloseButton.setText ( SharedResource.getString ("BUTTON_CLOSE"));
	            m_CloseButton.setMnemonic( SharedResource.getChar ("BUTTON_CLOSE_MNEMONIC"));
	            m_ButtonPanel.add ( m_CloseButton);
	            m_RecGuruButton = new JButton();
	            m_RecGuruButton.setText ( SharedResource.getString ("BUTTON_REC_GURU"));
	            m_RecGuruButton.setMnemonic( SharedResource.getChar ("BUTTON_REC_GURU_MNEMONIC"));
	            m_ButtonPanel.add ( m_RecGuruButton);
	            m_CloseButton.addActionListener(m_ButtonListener);
                m_RecGuruButton.addActionListener(m_ButtonListener);
	            m_Response = ID_CLOSE;
                break;
	            
	        case MB_CANCEL:
	            m_CancelButton = new JButton();
	            m_CancelButton.setText ( SharedResource.getGlobalString ("CANCEL"));
	            m_ButtonPanel.add ( m_CancelButton);
	            m_CancelButton.addActionListener(m_ButtonListener);
	            m_Response = ID_CANCEL;
	            break;

	        case MB_CUSTOM_CANCEL:
    	        m_OkButton = new JButton();
	            m_OkButton.setText(m_CustomButtonText);
	            m_OkButton.setMnemonic(m_CustomButtonText.charAt(0));
	            m_ButtonPanel.add ( m_OkButton);      
	            m_CancelButton = new JButton();
	            m_CancelButton.setText (SharedResource.getGlobalString ("CANCEL"));	            
	            m_ButtonPanel.add ( m_CancelButton);   
	            m_OkButton.addActionListener(m_ButtonListener);
	            m_CancelButton.addActionListener(m_ButtonListener);
	            m_Response = ID_CANCEL;
	            break;     
	            
	        case MB_EDIT_EXECUTE:
	                m_EditButton = new JButton();
	                m_EditButton.setText ( SharedResource.getString ("BUTTON_EDIT"));
	                m_EditButton.setMnemonic( SharedResource.getChar ("BUTTON_EDIT_MNEMONIC"));
	                m_ButtonPanel.add ( m_EditButton);
	                m_ExecuteButton = new JButton();
	                m_ExecuteButton.setText ( SharedResource.getString ("BUTTON_EXECUTE"));
	                m_ExecuteButton.setMnemonic( SharedResource.getChar ("BUTTON_EXECUTE_MNEMONIC"));
	                m_ButtonPanel.add ( m_ExecuteButton);
	                m_CancelButton = new JButton();
	                m_CancelButton.setText ( SharedResource.getString ("BUTTON_CANCEL"));
	                m_ButtonPanel.add ( m_CancelButton);
	                m_EditButton.addActionListener(m_ButtonListener);
	                m_ExecuteButton.addActionListener(m_ButtonListener);
	                m_CancelButton.addActionListener(m_ButtonListener);
	                m_Response = ID_CANCEL;
	                break;
	            
	        default:
	            m_OkButton = new JButton();
	            m_OkButton.setText( SharedResource.getGlobalString("OK"));
	            m_ButtonPanel.add ( m_OkButton);      
	            m_CancelButton = new JButton();
	            m_CancelButton.setText (SharedResource.getGlobalString ("CANCEL"));	            
	            m_ButtonPanel.add ( m_CancelButton);      
	            m_OkButton.addActionListener(m_ButtonListener);
	            m_CancelButton.addActionListener(m_ButtonListener);
	            m_Response = ID_CANCEL;
	    }
    }
    
    /**
     * Removes all of the of the action listeners from the buttons in the button panel
     */
    private void removeButtonListeners() {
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
            m_NoButton.removeActionListener( m_ButtonListener);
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
    
	/** The listener for the window - on opening it, the default button gets the focus. */
	static class DialogWindowListener extends WindowAdapter {
	    private final MessageBox messageBox;
	    
	    /**
	     * Constructs a new listener for the events of the given dialog box.
	     *
	     * @param messageBox the dialog box that is the source of the events
	     */
	    DialogWindowListener(MessageBox messageBox) {
	        this.messageBox = messageBox;
	    }
	    
	    /**
	     * Sets the button focus when the window is opened.
	     *
	     * @param evt the event
	     */
	     public void windowOpened(WindowEvent evt) {
	         // Set the focus             
             messageBox.setButtonFocus();
	     }
    }
	 
	 /**
	  * This is the action listener for when any of the buttons are clicked - it sets
	  * the return code to the given button and closes the dialog.
	  */
	 private class ButtonListener implements ActionListener {
	     /**
	      * Records the response of the button that was pressed.
	      *
	      * @param evt the ActionEvent associated with the given button
	      */
	     public void actionPerformed(ActionEvent evt) {
	         if (evt.getSource() == m_OkButton) {
	             m_Response = ID_OK;
	         } else if (evt.getSource() == m_CancelButton) {
	             m_Response = ID_CANCEL;
	         } else if (evt.getSource() == m_YesButton) {
	             m_Response = ID_YES;
	         } else if (evt.getSource() == m_NoButton) {
	             m_Response = ID_NO;
	         } else if (evt.getSource() == m_RetryButton) {
	             m_Response = ID_RETRY;
	         } else if (evt.getSource() == m_ExecuteButton) {
	             m_Response = ID_EXECUTE;
	         } else if (evt.getSource() == m_EditButton) {
	             m_Response = ID_EDIT;
	         } else if (evt.getSource() == m_CloseButton) {
                 m_Response = ID_CLOSE;
             } else if (evt.getSource() == m_RecGuruButton) {
                 m_Response = ID_RECGURU;
             }
                 
	         // All but the help button close the dialog box.
	         if (evt.getSource() != m_HelpButton) {
	             closeWindow();
	         }
	     }
	 }
}
