/*
 * Builds a tray-ID change panel that runs in two modes: embedded, where changeable trays appear in
 * a sortable table with Change and Close buttons, and standalone, where they appear in a combo box
 * with OK and Cancel buttons. At construction it takes the tray list from the storage array facade
 * once. It keeps only trays that support the change, and fills a second combo with IDs 0 to 99
 * that no tray uses. The table selection listener or the combo item listener stores the chosen
 * tray in m_SelectedTrayInfo. performCommitAction later sends that tray and the chosen free ID to
 * the facade.
 */
package zaltevo.v1030api12.sam.configuration.physicalview;

import zaltevo.shared.UserInterfaceConstants;
import zaltevo.v1030api12.sam.jal.StorageArrayFacade;
import zaltevo.v1030api12.sam.jal.TrayInfo;
import zaltevo.v1030api12.shared.AbstractObjectsTableModel;
import zaltevo.v1030api12.shared.SortEnabledJTable;
import zaltevo.v1030api12.shared.wizard.ContentPanel;
import zaltevo.v1030api12.shared.wizard.DialogPanel;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Window;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.Vector;

import javax.swing.DefaultListCellRenderer;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.table.DefaultTableCellRenderer;

public class ChangeTrayIDDialog extends DialogPanel
        implements ListSelectionListener, ItemListener, UserInterfaceConstants
{
    /**
     * Column indexes into m_TableHeaders and into the table renderer's switch, so the header order
     * and these values must stay aligned.
     */
    private static final int COLUMN_TRAY_ID   = 0;
    private static final int COLUMN_TRAY_TYPE = 1;
    
    /**
     * Holds Integer IDs from 0 to 99 that no tray, changeable or not, uses; getIdValue and
     * performCommitAction cast its selection to Integer.
     */
    private JComboBox m_FreeTrayIDComboBox = new JComboBox();
    private JButton m_ChangeOkButton;
    /**
     * Created only in standalone mode, so it stays null when embedded; setTrayToChange checks
     * m_IsEmbedded before using either this or m_TrayTable.
     */
    private JComboBox m_TraySelectionComboBox;
    private StorageArrayFacade m_StorageArrayFacade;
    private TrayInfo[] m_TrayInfos = null;
    /**
     * Written by whichever selection listener is active, plus once during setup in standalone
     * mode, and read by performCommitAction; null means no tray is chosen.
     */
    private TrayInfo m_SelectedTrayInfo = null;
    /**
     * Trays whose supportsChangeTrayIdFunction is true, in facade order; both the table model and
     * the selection combo are built from this list.
     */
    private Vector m_ListOfTraysWithChangeableIDs = new Vector();
    private boolean m_IsEmbedded = false;
    /**
     * Set to true at the start of performCommitAction and never reset, so later calls to
     * hasChanged keep returning true.
     */
    private boolean m_ValueChanged = false; //has the value changed and successfully committed
    /**
     * Created only in embedded mode; in standalone mode it stays null.
     */
    private SortEnabledJTable m_TrayTable = null;
    /**
     * Header text for the two table columns, listed in the order fixed by the column constants
     * above.
     */
    private String[] m_TableHeaders = { Resource.getString("TRAY_ID_HEADER"), Resource.getString("TRAY_TYPE_HEADER") };
    
    /**
     * Constructor for the dialog
     * @param parent The parent window
     * @param theStorageArrayFacade A parent storage array facade
     * @param isEmbedded Should GUI components be created that support embedding the panel
     */
    public ChangeTrayIDDialog( Window parent, StorageArrayFacade theStorageArrayFacade, boolean isEmbedded )
    {
        // The first argument is passed through to DialogPanel unchanged; isEmbedded also selects
        // the layout and buttons built later.
        super( 6, isEmbedded );

        m_IsEmbedded = isEmbedded;
        
        m_StorageArrayFacade = theStorageArrayFacade;
        
        //Get the total list of trays
        m_TrayInfos = m_StorageArrayFacade.getStorageArrayInfo().getTrayInfos();
        
        initializeGUIComponents();
    }
    
    /**
     * Chooses a tray through the active widget rather than by setting the field directly, so the
     * selection listener updates m_SelectedTrayInfo and the validity state.
     */
    public void setTrayToChange( TrayInfo theTrayInfo )
    {
        
        if( m_IsEmbedded )
        {
            m_TrayTable.setSelectedObjects(new Object[] { theTrayInfo });
        }
        else //not embedded
        {
            // JComboBox fires item events only when the selection actually changes, so choosing
            // the tray that is already selected leaves the state as it is.
            m_TraySelectionComboBox.setSelectedItem( theTrayInfo );
        }

    }
    
    /**
     * Expects a chosen tray and a chosen free ID; the chosen tray's reference and the unboxed
     * Integer from the free-ID combo go to the facade.
     */
    public void performCommitAction() throws Exception
    {
        //do tray id change
        m_ValueChanged = true;
        m_StorageArrayFacade.setTrayId( m_SelectedTrayInfo.getTrayRef(), (Integer)m_FreeTrayIDComboBox.getSelectedItem() );
    
        //explicitly refresh storage array info facade
        m_StorageArrayFacade.refresh();
    }

    public TrayInfo getSelectedTray()
    {
        return m_SelectedTrayInfo;
    }
    
    /**
     * Get the changed id index
     * @return the changed id value
     */
    public int getIdValue()
    {
        // The unboxing assumes the free-ID combo has a selection; if all 100 IDs are in use the
        // combo is empty and getSelectedItem returns null.
        return ( (Integer) m_FreeTrayIDComboBox.getSelectedItem() ).intValue();
    }
    
    /**
     * Has the value changed and successfully committed
     * @return true if value changed successfully
     */
    public boolean hasChanged()
    {
        return m_ValueChanged;
    }
    
    public void itemStateChanged(ItemEvent e)
    {
        if(e.getSource() == m_TraySelectionComboBox)
        {
            // JComboBox also fires DESELECTED for the item it replaces; only the SELECTED event
            // carries the new tray.
            if(e.getStateChange() == ItemEvent.SELECTED)
            {
                m_SelectedTrayInfo = (TrayInfo)m_TraySelectionComboBox.getSelectedItem();
                validityChanged( m_SelectedTrayInfo != null );
            }
        }
    }
    
    /**
     * Handles table selection changes only in embedded mode; this listener is registered only on
     * the table's selection model.
     */
    public void valueChanged(ListSelectionEvent e)
    {
        if( e.getSource() == m_TrayTable.getSelectionModel() )
        {
            Object[] selectedTrays = m_TrayTable.getSelectedObjects();
            
            // The table is limited to single selection, so the first selected object is the only
            // one; an empty selection clears the tray and marks the panel invalid.
            if( selectedTrays.length > 0 )
            {
                m_SelectedTrayInfo = (TrayInfo)selectedTrays[0];
            }
            else
            {
                m_SelectedTrayInfo = null;
            }
            
            validityChanged( m_SelectedTrayInfo != null );
        }        
    }

    private void initializeGUIComponents()
    {
        ContentPanel contentPanel = new ContentPanel(m_IsEmbedded);
        JLabel classLabel = new JLabel();
        JLabel changeToLabel = new JLabel(Resource.getString("SELECT_TRAY_GENERIC_HEADER"));
        JLabel iconTrayLabel;
        JLabel changeToHeaderLabel = new JLabel();
        JScrollPane scrollerPane = null;
        GridBagConstraints gbc = new GridBagConstraints();
        int idx;
        
        contentPanel.setLayout( new GridBagLayout() );
        contentPanel.setOpaque( false );
        contentPanel.setHelpString( "faq_tools_change_tray_id" );
        
        //calculate which trays support changing tray id
        for( idx = 0; idx < m_TrayInfos.length; idx++ )
        {
            if( m_TrayInfos[ idx ].supportsChangeTrayIdFunction() )
            {
                m_ListOfTraysWithChangeableIDs.addElement( m_TrayInfos[ idx ] );
            }
        }
        
        // Fills the free-ID combo before layout, so the combo already has its items when it is
        // added to the panel.
        populateChangeToComboBox();
        
        //determine the offsets that different widgets need based on whether
        //we are embedded or not
        int offset;
        // The layouts share grid rows: the intro label goes in row 0, the tray prompt in row 2,
        // the tray widget in row 3 and the new-ID label in row 4. The offset decides where the
        // free-ID combo goes.
        if(m_IsEmbedded)
        {
            m_ChangeOkButton = new JButton(Resource.getString("CHANGE_TRAY_ID_CHANGE_BUTTON"));
            m_ChangeOkButton.setActionCommand(DialogPanel.OK_LABEL);
            // Starts disabled in embedded mode because no table row is selected yet.
            m_ChangeOkButton.setEnabled(false);
            m_ChangeOkButton.setMnemonic(Resource.getChar("CHANGE_TRAY_ID_CHANGE_BUTTON_MNEMONIC"));
            addButton(m_ChangeOkButton);
           
            addCloseButton();
            
            classLabel.setText(Resource.getString("CHANGE_TRAY_ID_INTRO_TEXT"));
            changeToHeaderLabel.setText(Resource.getString("CHANGE_TRAY_ID_NEW_ID_TEXT"));
            m_TrayTable = new SortEnabledJTable();
            // Each row object is a whole TrayInfo; the model returns it for every column, and the
            // renderer picks the field to show.
            TrayListTableModel tableModel = new TrayListTableModel( m_TableHeaders );
            tableModel.setObjectList( m_ListOfTraysWithChangeableIDs );
            
            m_TrayTable.setModel( tableModel );
            m_TrayTable.setShowGrid( false );
            
            m_TrayTable.setDefaultRenderer( Object.class, new TrayListTableCellRenderer() );
            
            //tray list table needs to be constrained to single selection
            m_TrayTable.setSelectionMode( ListSelectionModel.SINGLE_SELECTION );
            m_TrayTable.setOpaque( false );
            
            scrollerPane = new JScrollPane(m_TrayTable);
            scrollerPane.getViewport().setOpaque(false);
            scrollerPane.setOpaque(false);
            
            offset = 0;
            
            gbc.gridx = 1;
            gbc.gridy = 0;
            gbc.weightx = 0;
            gbc.weighty = 0;
            gbc.fill = GridBagConstraints.BOTH;
            gbc.anchor = GridBagConstraints.NORTHWEST;
            gbc.gridwidth = 4;
            gbc.gridheight = 1;
            gbc.insets = new Insets(0,0,12,0);
            contentPanel.add(classLabel, gbc);
        }
        else
        {
            m_ChangeOkButton = new JButton(Resource.getString("OK"));
            m_ChangeOkButton.setActionCommand(DialogPanel.OK_LABEL);
                        
            addButton(m_ChangeOkButton);
            addCancelButton();
            
            classLabel.setText(Resource.getString("CHANGE_TRAY_ID_TEXT"));
            iconTrayLabel = new JLabel( Resource.getIcon( "ICON_CHANGE_CTLR_TRAY_ID" ) );
            changeToHeaderLabel.setText(Resource.getString("CHANGE_TRAY_ID_TO"));
            
            //add Change Tray ID icon
            gbc.gridx = 0;
            gbc.gridy = 0;
            gbc.weightx = 0;
            gbc.weighty = 0;
            gbc.fill = GridBagConstraints.NONE;
            gbc.anchor = GridBagConstraints.NORTHWEST;
            gbc.gridwidth = 1;
            gbc.gridheight = 1;
            gbc.insets = new Insets(0, 0, 0, 12);
            // The icon takes column 0, so standalone mode uses it beside text that begins at
            // column 1.
            contentPanel.add(iconTrayLabel, gbc);
            
            m_TraySelectionComboBox = new JComboBox( m_ListOfTraysWithChangeableIDs.toArray() );
            m_TraySelectionComboBox.setRenderer( new TrayListCellRenderer() );
            
            //Because we don't know what languages this will get used for
            //we can only make the "best guess" that the longest string in english
            //times 1.3 will be longest in whatever language we end up using
            m_TraySelectionComboBox.setMinimumSize( new Dimension( (int)( m_TraySelectionComboBox.getPreferredSize().width * 1.3 ), m_TraySelectionComboBox.getPreferredSize().height ) );
            // Setting the preferred size equal to the enlarged minimum makes the layout use the
            // wider size; for example, a preferred width of 200 becomes 260.
            m_TraySelectionComboBox.setPreferredSize( m_TraySelectionComboBox.getMinimumSize() );
                        
            offset = 1;
            
            gbc.gridx = 1;
            gbc.gridy = 0;
            gbc.weightx = 1.0;
            gbc.weighty = 1.0;
            gbc.fill = GridBagConstraints.BOTH;
            gbc.anchor = GridBagConstraints.NORTHWEST;
            gbc.gridwidth = 4;
            gbc.gridheight = 1;
            gbc.insets = new Insets( 0, 0, 12, 0 );
            contentPanel.add(classLabel, gbc);
        }
        
        //add "Select Tray" line
        gbc.gridx = 1;
        gbc.gridy = 2;
        gbc.weightx = 0;
        gbc.weighty = 0;
        gbc.fill = GridBagConstraints.NONE;
        gbc.anchor = GridBagConstraints.NORTHWEST;
        gbc.gridwidth = 1;
        gbc.gridheight = 1;
        gbc.insets = new Insets(0, 0, 6, 0);
        contentPanel.add(changeToLabel, gbc);
        
        // The embedded branch below sets this same mnemonic again.
        changeToLabel.setDisplayedMnemonic(Resource.getChar("SELECT_TRAY_MNEMONIC"));
        
        if(m_IsEmbedded)
        {
            // The mnemonic targets the scroll pane that wraps the table, not the table itself.
            changeToLabel.setLabelFor(scrollerPane);
            changeToLabel.setDisplayedMnemonic(Resource.getChar("SELECT_TRAY_MNEMONIC"));

            gbc.gridx = 1;
            gbc.gridy = 3;
            gbc.weightx = 1;
            gbc.weighty = 1;
            gbc.fill = GridBagConstraints.BOTH;
            gbc.anchor = GridBagConstraints.NORTHWEST;
            gbc.gridwidth = 3;
            gbc.gridheight = 1;
            gbc.insets = new Insets(0, 0, 12, 0);
            contentPanel.add(scrollerPane, gbc);
        }
        else
        {
            changeToLabel.setLabelFor( m_TraySelectionComboBox );

            gbc.gridx = 1;
            gbc.gridy = 3;
            gbc.weightx = 0;
            gbc.weighty = 0;
            gbc.fill = GridBagConstraints.NONE;
            gbc.anchor = GridBagConstraints.NORTHWEST;
            gbc.gridwidth = 3;
            gbc.gridheight = 1;
            gbc.insets = new Insets( 0, 0, 12, 0 );
            contentPanel.add(m_TraySelectionComboBox, gbc);
        }

        gbc.gridx = 1;
        gbc.gridy = 4;
        gbc.weightx = 0;
        gbc.weighty = 0;
        gbc.fill = GridBagConstraints.NONE;
        gbc.anchor = GridBagConstraints.NORTHWEST;
        gbc.gridwidth = 1;
        gbc.gridheight = 1;
        gbc.insets = new Insets( 0, 0, 12, 6 );
        contentPanel.add( changeToHeaderLabel, gbc);

        changeToHeaderLabel.setLabelFor( m_FreeTrayIDComboBox );
        changeToHeaderLabel.setDisplayedMnemonic( Resource.getChar( "CHANGE_TRAY_ID_TO_MNEMONIC" ) );

        // Embedded mode (offset 0) puts the free-ID combo at column 2, row 4, beside its label.
        // Standalone mode (offset 1) puts it at column 1, row 5, under the label.
        gbc.gridx = 2 - offset;
        gbc.gridy = 4 + offset;
        gbc.weightx = 0;
        gbc.weighty = 0;
        gbc.fill = GridBagConstraints.NONE;
        gbc.anchor = GridBagConstraints.NORTHWEST;
        gbc.gridwidth = 1;
        gbc.gridheight = 1;
        gbc.insets = new Insets(0, 0, 12, 0);
        contentPanel.add( m_FreeTrayIDComboBox, gbc);

        if(m_IsEmbedded)
        {
            m_TrayTable.getSelectionModel().addListSelectionListener(this);

            m_TrayTable.addFocusListener(new FocusAdapter()
                                         {
                                             // When focus enters the table with no selection and
                                             // at least one row, it selects row 0, which fires
                                             // valueChanged. If a row is already selected, or the
                                             // table is empty, focus passes on to the free-ID
                                             // combo.
                                             public void focusGained(FocusEvent fe)
                                             {
                                                 if(m_TrayTable.getSelectedRowCount() == 0 && m_TrayTable.getRowCount() > 0)
                                                 {
                                                     m_TrayTable.setRowSelectionInterval(0, 0);
                                                     super.focusGained(fe);
                                                 }
                                                 else
                                                 {
                                                     m_FreeTrayIDComboBox.requestFocus();
                                                 }
                                             }

                                         });
            contentPanel.setFocusedComponent(m_TrayTable);
        }
        else
        {
            if( m_TraySelectionComboBox.getItemCount() > 0 )
            {
                // The item listener is added only after this, so this selection fires no
                // itemStateChanged on this panel; that is why m_SelectedTrayInfo is set by hand on
                // the next line.
                m_TraySelectionComboBox.setSelectedIndex( 0 );
                m_SelectedTrayInfo = (TrayInfo) m_TraySelectionComboBox.getSelectedItem();
            }

            m_TraySelectionComboBox.addItemListener( this );
            contentPanel.setFocusedComponent( m_TraySelectionComboBox );
        }
        
        setDefaultButton( DialogPanel.OK_LABEL );
        
        // Validity depends only on whether any changeable tray exists, so it can be true in
        // embedded mode before a row is selected.
        validityChanged( m_ListOfTraysWithChangeableIDs.size() > 0 );
        
        //handle embedded sizing
        if( !m_IsEmbedded )
        {
            // In standalone mode the content panel may grow without limit; in embedded mode its
            // maximum size is left as it is.
            contentPanel.setMaximumSize( new Dimension( Integer.MAX_VALUE, Integer.MAX_VALUE ) );
        }
       
        setContentPanel( contentPanel );
        
        setTitle( Resource.getString( "CHANGE_TRAY_ID_TITLE" ) );
    }
    
    /**
     * Populate the change tray id combo box with all the possible id's
     */
    private void populateChangeToComboBox()
    {
        int idx;
        boolean foundTrayID = false;
        
        //Populate the changeToTrayIdComboBox with numbers
        //between 00 and 99 that aren't used by any other tray
        for( int i = 0; i < 100; i++ )
        {
            Integer currentTrayID = new Integer( i );
            
            foundTrayID = false;
            
            //Check to see if the ID is in use
            for( idx = 0; idx < m_TrayInfos.length; idx++ )
            {
                // Checks all trays, including those that cannot change ID, so no tray's ID is ever
                // offered.
                if( m_TrayInfos[ idx ].getTrayId() == i )
                {
                    foundTrayID = true;
                    break;
                }
            }
            
            //if the tray id is not in use, add it to the list of
            //available tray id's
            if( !foundTrayID )
            {
                m_FreeTrayIDComboBox.addItem( currentTrayID );
            }
        }
    }
    
    /**
     * Shows each tray in the selection combo by its type string; values that are not TrayInfo keep
     * the text the default renderer gives them.
     */
    private class TrayListCellRenderer extends DefaultListCellRenderer
    {
        public TrayListCellRenderer()
        {
            super();
        }
        
        public Component getListCellRendererComponent(JList list, Object value, int index, boolean isSelected, 
                boolean cellHasFocus )
        {
            super.getListCellRendererComponent( list, value, index, isSelected, cellHasFocus );
            
            if( value instanceof TrayInfo )
            {
                setText( ((TrayInfo)value).getTypeString() );
            }
            
            return this;
        }
        
    }
    
    /**
     * The column count comes from the header array, and each cell's value is the row's TrayInfo
     * object, not a separate field.
     */
    private class TrayListTableModel extends AbstractObjectsTableModel
    {
        private String[] m_Headers;
        
        public TrayListTableModel( String[] theHeaders )
        {
            super();
            
            m_Headers = theHeaders;
        }
        
        /**
         * Returns the whole row object whatever the column, so TrayListTableCellRenderer must cast
         * it to TrayInfo and choose what to show from the column index.
         */
        protected Object getColumnAt( Object value, int columnIndex )
        {
            return value;
        }
        
        public int getColumnCount()
        {
            return m_Headers.length;
        }
        
        public String getColumnName( int columnIndex )
        {
            return m_Headers[ columnIndex ];
        }
        
    }
    
    
    /**
     * Draws a tray's ID right-aligned in column 0 and its type string left-aligned in column 1;
     * any other column keeps the default text.
     */
    private class TrayListTableCellRenderer extends DefaultTableCellRenderer
    {
        public TrayListTableCellRenderer()
        {
            super();
        }
        
        public java.awt.Component getTableCellRendererComponent( JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column )
        {
            super.getTableCellRendererComponent( table, value, isSelected, hasFocus, row, column );
            
            // Set after the superclass call, so each cell always paints its own background
            // whatever the superclass decided.
            setOpaque( true );
            
            switch( column )
            {
                case COLUMN_TRAY_ID:
                    setHorizontalAlignment( RIGHT );
                    setText( Integer.toString( ((TrayInfo)value).getTrayId() ) );
                    break;
                case COLUMN_TRAY_TYPE:
                    setHorizontalAlignment( LEFT );
                    setText( ((TrayInfo)value).getTypeString() );
                    break;
            }
            
            return this;
        }
    }

}
