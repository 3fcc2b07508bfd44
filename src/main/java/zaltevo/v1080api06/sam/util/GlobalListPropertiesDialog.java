package zaltevo.v1080api06.sam.util;

import zaltevo.v1080api06.shared.ParentModalDialog;
import zaltevo.v1080api06.shared.TextAreaNoFocus;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.awt.event.WindowEvent;
import java.util.Vector;

import javax.help.HelpBroker;
import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

/**
 * This dialog has been created as a generic dialog for creating a modal / non-modal
 * <code>Dialog</code> with a list component on the a panel, and one or more property 
 * panels implementing the <code>GlobalPropertiesPanel</code> interface.
 *
 */
public abstract class GlobalListPropertiesDialog
    extends ParentModalDialog
    implements ActionListener, ListSelectionListener
{
    private static int COMPONENT_SPACING = 10;
    private JButton  m_SelectAllButton;
    private JButton  m_CancelButton;
    private JButton  m_HelpButton;
    private JPanel    m_ButtonPanel;
    private JPanel    m_ListPanel;
    private JPanel    m_LowerPanel;
    private JPanel    m_ListButtonPanel;
    private TextAreaNoFocus  m_IntroductoryText = new TextAreaNoFocus();
    private TextAreaNoFocus  m_NoteText = new TextAreaNoFocus();
    protected GlobalPropertiesPanel m_PropertyPanel = null;

    /** The Ok button on the panel */
    protected JButton  m_OkButton;
    /** Scroll pane for the <code>List</code> component. */
    protected JScrollPane  m_ListScrollPane;
    /** Panel containing all the action components.  A list, labels and buttons */
    protected JPanel    m_ListActionPanel;
    /** The object data for the list. */
    protected Vector m_ListData;
    /** The list object displayed on the top part of the panel. */
    protected JList    m_List;
    /** The label set on the list construct. */
    protected String    m_ListLabel = null;
    /** The label mnemonic used for the list label. */
    protected char     m_LabelMnemonic;
    // Default dialog width.
    private static int DEFAULT_WIDTH = 435;

    /** Identifier for the select all button. */
    public static final String SELECT_ALL_BUTTON = "SELECT_ALL_BUTTON";
    
    /** Called when OK is pressed to apply the properties to the selected list items.
     * Implementing classes provide their own handling.
     */
    protected abstract void modifyPropertiesForSelectedItems(Object[] objectArray);
    
    /** This method must be implemented by the class to provide its own list data. */
    protected abstract void buildListData();
    
    /** This method will be called 
     * to customize the panel according to specific properties.
     */
    protected abstract void customizeListPanel();
    
    /** Create a modal GlobalListPropertiesDialog object.
     * @param parentJDialog The parent JDialog for this modal dialog.
     */
    public GlobalListPropertiesDialog( Window parentJDialog )
    {
        super( parentJDialog );

        // Create a vector and JList object for all implementing classes.
        m_List      = new JList();
        m_ListData   = new Vector();
        buildDialog();
    }
    
    /** Create a modal GlobalListPropertiesDialog object.
     * @param parentJDialog The parent JDialog for this modal dialog.
     * @param listLabel The text to display as the title of the top panel.
     * @param labelMnemonic The mnemonic value for the top panel label.
     */
    public GlobalListPropertiesDialog( Window parentJDialog, String listLabel, char labelMnemonic )
    {
        super( parentJDialog );
        
        // Create a vector and JList object for all implementing classes.
        m_List      = new JList();
        m_ListData   = new Vector();
        m_ListLabel  = listLabel;
        m_LabelMnemonic = labelMnemonic;
        buildDialog();
    }
    
    /**
    * This property panel is placed on the bottom of the dialog.  It should implement the
    * GlobalPropertiesPanel interface in order to customize the dialog correctly.
    * @param propertyPanel The property panel.
    */
    protected void setPropertiesPanel( GlobalPropertiesPanel propertyPanel )
    {
        // Set the property panel to the data passed in.
        m_PropertyPanel = propertyPanel;

        // Place the panel on the bottom of the screen.
        m_LowerPanel.add( (JPanel) m_PropertyPanel, BorderLayout.NORTH );
        
        // Set the default size of the panel based on the preferred size and components.
        setDefaultSize();
    }
    
    /**
    * Sets the default dialog size according to it's components
    */
    protected void setDefaultSize()
    {
        int nHeight, nWidth;
        // Set the sizes based on components created.
        if ( m_PropertyPanel != null )
        {  // Include the property panel preferred size.
            nHeight = m_ListActionPanel.getPreferredSize().height + 
                                m_PropertyPanel.getPanelSize().height + 
                                m_ButtonPanel.getPreferredSize().height;
            // Select the greater of the two widths.
            nWidth  = m_PropertyPanel.getPanelSize().width;
            if ( nWidth < DEFAULT_WIDTH )
            {
                nWidth = DEFAULT_WIDTH;
            }
        }
        else
        {  // Just use the main panel's preferred size.
            nHeight = m_ListActionPanel.getPreferredSize().height +
                                m_ButtonPanel.getPreferredSize().height;
            nWidth  = DEFAULT_WIDTH;
      }
      
      super.setSize( nWidth, nHeight );
    }

    /**
    * Handles all commands from the dialog.
    *
    * @param cmd The event generated from the selected component.
    */
    public void actionPerformed(ActionEvent cmd)
    {
        Object originalSource = cmd.getSource();
        
        if ( originalSource == m_SelectAllButton )
        {
            // Select all entries in the list.
            m_List.setSelectionInterval(0, m_List.getModel().getSize() -1);
        }
        else if ( originalSource == m_OkButton )
        {
            // Update the properties of all the selected items.
            modifyPropertiesForSelectedItems(m_List.getSelectedValues());
        }
        else if ( originalSource == m_CancelButton )
        {  // Close window
            dispatchEvent( new WindowEvent( this, WindowEvent.WINDOW_CLOSING ) );
        }
    }

    /**
     * The valueChanged method of the ListSelectionListener class.
     * @param ListSelectionEvent The value change for the list components.
     */
    public void valueChanged(ListSelectionEvent listParm)
    {
        JList list = (JList)listParm.getSource();
        Object[] selectedItems = list.getSelectedValues();
        
        if (list.isSelectionEmpty() || selectedItems.length == 0)
        {
            m_OkButton.setEnabled( false );
        }
        else
        {
            // Enable the ok button if it's disabled.
            if (!m_OkButton.isEnabled())
            {
                m_OkButton.setEnabled( true );
            }
            
            // If there is only one item selected, update the property panel
            // with that item.
            if (selectedItems.length == 1)
            {
                if (m_PropertyPanel != null) {
                    m_PropertyPanel.updateProperties(selectedItems[0]);
                }
            }
            else
            {  // Several items are selected, reset the property panel.
                if (m_PropertyPanel != null) {
                    m_PropertyPanel.initializeProperties();
                }
            }
        }
    }
    
    /** Set the help topic for the dialog. */
    protected void setHelpTopic(HelpBroker helpBroker, String helpTopic)
    {
        if ( helpBroker != null )
        {  // Add the help for the button the entire panel and dialog.
            helpBroker.enableHelpOnButton( m_HelpButton, helpTopic, null );
            helpBroker.enableHelpKey( getRootPane(), helpTopic, null );
        }
    }

    /** Set the introductory text for the dialog. */
    protected void setIntroductoryText(String introText)
    {
        m_IntroductoryText.setText( introText );
        m_IntroductoryText.setBorder(BorderFactory.createEmptyBorder(0, 30, 12, 30));
    }

    /** Set the note text for the dialog. */
    protected void setNoteText(String noteText)
    {
        m_NoteText.setText( noteText );
        m_NoteText.setBorder(BorderFactory.createEmptyBorder(0, 30, 12, 30));
    }

    /** Update the OK button information */
    protected void customizeOkButton(String text, char mnemonic)
    {
        // Update the text and mnemonic
        m_OkButton.setText( text );
        m_OkButton.setMnemonic( mnemonic );
    }

    /** Create the dialog components.*/
    private void buildDialog()
    {
        // Set layout for the dialog.
        getContentPane().setLayout( new BorderLayout() );
        
        // Set the box layout for the top portion of the dialog.
        m_ListActionPanel = new JPanel();
        m_ListActionPanel.setLayout( new BoxLayout( m_ListActionPanel, BoxLayout.Y_AXIS ) );
        
        // Add action listener for the list.
        m_List.addListSelectionListener( this );
        
        // Create list scroll pane utility.
        m_ListScrollPane = new JScrollPane( m_List, 
                                            JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED, 
                                            JScrollPane.HORIZONTAL_SCROLLBAR_AS_NEEDED );
        
        // Create a new panel for the list information.
        m_ListPanel = new JPanel( new BorderLayout() );
        
        // Add the border information to the panel on all sides.
        m_ListPanel.setBorder(BorderFactory.createEmptyBorder(0, 30, 0, 30));
        
        if ( m_ListLabel != null )
        {
            JLabel listLabel = new JLabel( m_ListLabel );
            // Create horizontal box for the list label.
            Box horizontalBox = Box.createHorizontalBox();
            horizontalBox.add( listLabel );
            horizontalBox.add( Box.createHorizontalGlue() );
            m_ListPanel.add( horizontalBox, BorderLayout.NORTH );
            m_ListActionPanel.add( Box.createVerticalStrut( COMPONENT_SPACING ) );
            listLabel.setDisplayedMnemonic( m_LabelMnemonic );
            listLabel.setLabelFor( m_List );
        }
        
        // Add the scroll pane to the main panel.
        m_ListPanel.add( m_ListScrollPane, BorderLayout.CENTER );
        
        m_IntroductoryText.setOpaque( false );
        
        // Add introductory text and components to dialog
        m_ListActionPanel.add( m_IntroductoryText );
        m_ListActionPanel.add( m_ListPanel );
        
        m_ListActionPanel.add( Box.createVerticalStrut( COMPONENT_SPACING ) );
        
        // Create the select all button.
        m_SelectAllButton = new JButton( Resource.getString( "GLOBAL_LIST_PROPERTY_SELECT_ALL" ) );
        m_SelectAllButton.setMnemonic( Resource.getChar( "GLOBAL_LIST_PROPERTY_SELECT_ALL_MNEMONIC" ) );
        m_SelectAllButton.addActionListener( this );
        m_ListButtonPanel = new JPanel();
        FlowLayout flowLayout = (FlowLayout)m_ListButtonPanel.getLayout();
        flowLayout.setAlignment( FlowLayout.CENTER );
        m_ListButtonPanel.add( m_SelectAllButton );
        
        m_ListActionPanel.add( m_ListButtonPanel );
        m_NoteText.setOpaque( false );
        m_ListActionPanel.add( m_NoteText );
        
        m_ButtonPanel = new JPanel();
        flowLayout = (FlowLayout)m_ButtonPanel.getLayout();
        flowLayout.setAlignment( FlowLayout.CENTER );
        
        m_OkButton = new JButton( Resource.getString("OK_ELLIPSES") );
        // Intializing setting to ensure a list item is selected.
        m_OkButton.setEnabled( false );
        m_OkButton.addActionListener( this );
        m_ButtonPanel.add( m_OkButton);
        
        m_CancelButton = new JButton( Resource.getString("CANCEL" ) );
        m_CancelButton.addActionListener( this );
        m_ButtonPanel.add( m_CancelButton );
        
        m_HelpButton = new JButton( Resource.getString("HELP") );
        m_HelpButton.setMnemonic( Resource.getGlobalChar( "HELP_MNEMONIC" ) );
        m_HelpButton.setNextFocusableComponent(m_List);
        m_ButtonPanel.add( m_HelpButton );
        
        // Set default button for the dialog to the OK button.
        getRootPane().setDefaultButton(m_OkButton);
        
        // Add the right panel focus listeners for each of the components.
        FocusAdapter the_RightPanelsFocusAdapter = new FocusAdapter()
        {
        public void focusLost(FocusEvent cmd)
            {
                // Reset the default button for the dialog each time the focus is lost for a panel of the dialog.
                getRootPane().setDefaultButton( m_OkButton );
            }
        };
        // Add the focus listener to each of the buttons preventing redirect of the focus.
        m_SelectAllButton.addFocusListener(the_RightPanelsFocusAdapter);
        m_CancelButton.addFocusListener(the_RightPanelsFocusAdapter);
        m_HelpButton.addFocusListener(the_RightPanelsFocusAdapter);
        
        // Add the components to the main dialog panel.
        getContentPane().add( m_ListActionPanel, BorderLayout.CENTER );
        
        // Set the lower portion of the dialog panel.
        m_LowerPanel = new JPanel();
        m_LowerPanel.setLayout( new BorderLayout() );
        m_LowerPanel.add( m_ButtonPanel, BorderLayout.SOUTH );
        
        // Add the panels to the main panel of the dialog.
        getContentPane().add( m_LowerPanel, BorderLayout.SOUTH );
    }

    protected void setComponentVisible(String componentIdentifier, boolean visible)
    {
        // Check for each of the components to set visibililty for.
        if ( componentIdentifier.equals( GlobalListPropertiesDialog.SELECT_ALL_BUTTON) )
        {
            m_SelectAllButton.setVisible( visible );
        }
    }
}
