package zaltevo.v0912api02.sam.util;

import zaltevo.v0912api02.sam.SamResource;
import zaltevo.v0912api02.shared.ParentModalDialog;

import java.awt.BorderLayout;
import java.awt.Container;
import java.awt.FlowLayout;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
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
import javax.swing.ScrollPaneConstants;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

public abstract class GlobalListPropertiesDialog extends ParentModalDialog implements ActionListener,
         ListSelectionListener {

   /*-- Data Members ---------------------------------------------------*/

   private static int COMPONENT_SPACING = 10;

   private JButton m_SelectAllButton;
   JButton m_OkButton;
   private JButton m_CancelButton;
   private JButton m_HelpButton;

   private JPanel m_ButtonPanel;
   private JPanel m_ListPanel;

   private JPanel m_LowerPanel;
   private JPanel m_ListButtonPanel;

   private GlobalPropertiesPanel m_PropertyPanel = null;

   protected JScrollPane m_ListScrollPane;
   protected JPanel m_ListActionPanel;

   protected Vector m_ListData;

   protected JList m_List;
   protected String m_ListLabel = null;
   protected char m_LabelMnemonic;

   private static int DEFAULT_WIDTH = 435;

   /*-- Abstract Member Functions -------------------------------------*/
   protected abstract void modifyPropertiesForSelectedItems( Object[] selectedListItems );

   protected abstract void buildListData();

   protected abstract void customizeListPanel();

   /*-- Public Constructors -------------------------------------------*/
   public GlobalListPropertiesDialog( Window aParent )
   {
      super( aParent );
      m_List = new JList();
      m_ListData = new Vector();
      buildDialog();
   }

   public GlobalListPropertiesDialog( Window aParent, String aListLabel,
            char aLabelMnemonic )
   {
      super( aParent );
      m_List = new JList();
      m_ListData = new Vector();
      m_ListLabel = aListLabel;
      m_LabelMnemonic = aLabelMnemonic;
      buildDialog();
   }

   /**
    * <!-- setPropertiesPanel -->
    * <p>
    * Set the properties panel for this dialog.  Default sizing will increase
    * the height of the dialog by the properties panel size height.
    * </p>
    * 
    * @param aNewPropertiesPanel
    */
   protected void setPropertiesPanel( GlobalPropertiesPanel aNewPropertiesPanel )
   {
      m_PropertyPanel = aNewPropertiesPanel;
      m_LowerPanel.add( (JPanel)m_PropertyPanel, BorderLayout.NORTH );
      // initialize default size of dialog
      setDefaultSize();
   }

   /**
    * <!-- setDefaultSize -->
    * <p>
    * If there is no properties panel set, the default size for this dialog will
    * be calculated by DEFAULT_WIDTH and the sizes of the list action panel and
    * the button panel.
    * </p>
    */
   protected void setDefaultSize()
   {
      int width = 0;
      int height = 0;

      if( m_PropertyPanel != null ) {
         height = m_ListActionPanel.getPreferredSize().height
                  + m_PropertyPanel.getPanelSize().height + m_ButtonPanel.getPreferredSize().height;
         width = m_PropertyPanel.getPanelSize().width;
         if( width < DEFAULT_WIDTH )
            width = DEFAULT_WIDTH;

      } else {
         height = m_ListActionPanel.getPreferredSize().height + m_ButtonPanel.getPreferredSize().height;
         width = DEFAULT_WIDTH;
      }
      super.setSize( width, height );
   }

   /*-- Methods from ActionListener -----------------------------------*/

   public void actionPerformed( ActionEvent e )
   {
      Object source = e.getSource();

      if( source == m_SelectAllButton ) {
         // select all the list items
         m_List.setSelectionInterval( 0, m_List.getModel().getSize() - 1 );

      } else if( source == m_OkButton ) {
         // modify the selections
         Object[] selectedItems = m_List.getSelectedValues();
         modifyPropertiesForSelectedItems( selectedItems );

      } else if( source == m_CancelButton ) {
         dispatchEvent( new WindowEvent( this, WindowEvent.WINDOW_CLOSING ) );
      }
   }

   /*-- Methods from ListSelectionListener -----------------------------------*/

   public void valueChanged( ListSelectionEvent e )
   {
      JList jaList = (JList)e.getSource();
      Object[] selValues = jaList.getSelectedValues();

      if( !jaList.isSelectionEmpty() && selValues.length != 0 ) {

         // process only when there is a selection that also has selected values
         if( !m_OkButton.isEnabled() ) {
            m_OkButton.setEnabled( true );
         }
         // autofill the property panels if there is only one selection
         if( selValues.length == 1 ) {
            if( m_PropertyPanel != null )
               m_PropertyPanel.updateProperties( selValues[ 0 ] );
         } else {
            if( m_PropertyPanel != null )
               m_PropertyPanel.initializeProperties();
         }
      } else {
         m_OkButton.setEnabled( false );
      }

   }

   /*-- Helper Methods  -------------------------------------------*/

   /**
    * sets the help topic for the help button and help key
    * 
    * @param aHelpBroker, broker for help
    * @param aTopicId, mapping of topic for dialog
    */
   protected void setHelpTopic( HelpBroker aHelpBroker, String aTopicId )
   {
      if( aHelpBroker != null ) {
         aHelpBroker.enableHelpOnButton( m_HelpButton, aTopicId, null );
         aHelpBroker.enableHelpKey( getRootPane(), aTopicId, null );
      }
   }

   /*-- Internal Methods -------------------------------------------------*/

   /**
    * build the dialog ui
    */
   private void buildDialog()
   {
      // set up the layout for the components of the dialog
      getContentPane().setLayout( new BorderLayout() );

      // create the compound panel that will hold the list and the select all button
      m_ListActionPanel = new JPanel();
      m_ListActionPanel.setLayout( new BoxLayout( m_ListActionPanel, BoxLayout.Y_AXIS ) );

      // build the list on the dialog
      m_List.addListSelectionListener( this );
      m_ListScrollPane = new JScrollPane( m_List, ScrollPaneConstants.VERTICAL_SCROLLBAR_AS_NEEDED,
               ScrollPaneConstants.HORIZONTAL_SCROLLBAR_AS_NEEDED );

      m_ListPanel = new JPanel( new BorderLayout() );
      m_ListPanel.setBorder( BorderFactory.createEmptyBorder( 0, 30, 0, 30 ) );

      if( m_ListLabel != null ) {
         // create a label for the scroll pane for the list
         final JLabel listLabel = new JLabel( m_ListLabel );
         final Container worldWideNameLabelPanel = Box.createHorizontalBox();
         worldWideNameLabelPanel.add( listLabel );
         worldWideNameLabelPanel.add( Box.createHorizontalGlue() );
         m_ListPanel.add( worldWideNameLabelPanel, BorderLayout.NORTH );
         // strut some space in the dialog above the list panel
         m_ListActionPanel.add( Box.createVerticalStrut( COMPONENT_SPACING ) );

         listLabel.setDisplayedMnemonic( m_LabelMnemonic );
         listLabel.setLabelFor( m_List );
      }

      m_ListPanel.add( m_ListScrollPane, BorderLayout.CENTER );

      m_ListActionPanel.add( m_ListPanel );

      m_ListActionPanel.add( Box.createVerticalStrut( COMPONENT_SPACING ) );

      // now add the button on a panel
      m_SelectAllButton = new JButton( Resource.getString( "GLOBAL_LIST_PROPERTY_SELECT_ALL" ) );
      m_SelectAllButton.setMnemonic( Resource.getChar( "GLOBAL_LIST_PROPERTY_SELECT_ALL_MNEMONIC" ) );
      m_SelectAllButton.addActionListener( this );
      m_ListButtonPanel = new JPanel();
      ((FlowLayout)m_ListButtonPanel.getLayout()).setAlignment( FlowLayout.CENTER );
      m_ListButtonPanel.add( m_SelectAllButton );
      m_ListActionPanel.add( m_ListButtonPanel );

      // create the main button panel
      m_ButtonPanel = new JPanel();
      ((FlowLayout)m_ButtonPanel.getLayout()).setAlignment( FlowLayout.CENTER );
      m_OkButton = new JButton( Resource.getString( "OK_ELLIPSES" ) );
      m_OkButton.setEnabled( false );
      m_OkButton.addActionListener( this );
      m_ButtonPanel.add( m_OkButton );

      m_CancelButton = new JButton( Resource.getString( "CANCEL" ) );
      m_CancelButton.addActionListener( this );
      m_ButtonPanel.add( m_CancelButton );

      // build help button
      m_HelpButton = new JButton( Resource.getString( "HELP" ) );
      m_HelpButton.setMnemonic( SamResource.getGlobalChar( "HELP_MNEMONIC" ) );
      m_HelpButton.setNextFocusableComponent( m_List );
      m_ButtonPanel.add( m_HelpButton );

      // set OK button as default button
      getRootPane().setDefaultButton( m_OkButton );
      FocusListener FL = new FocusAdapter()
         {
            public void focusLost( FocusEvent e )
            {
               // return default button to OK when any button focus is lost
               getRootPane().setDefaultButton( m_OkButton );
            }
         };
      m_SelectAllButton.addFocusListener( FL );
      m_CancelButton.addFocusListener( FL );
      m_HelpButton.addFocusListener( FL );

      // add a panel in the center for the list and selectall button
      getContentPane().add( m_ListActionPanel, BorderLayout.CENTER );

      // add the button panel to the bottom of the dialog
      m_LowerPanel = new JPanel();
      m_LowerPanel.setLayout( new BorderLayout() );
      m_LowerPanel.add( m_ButtonPanel, BorderLayout.SOUTH );
      getContentPane().add( m_LowerPanel, BorderLayout.SOUTH );
   }
}
