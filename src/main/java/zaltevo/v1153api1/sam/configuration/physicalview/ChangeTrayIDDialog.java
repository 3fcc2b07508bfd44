/*
 * Lets the user pick one of the array's trays whose tray ID can be changed, together with a new,
 * unused ID, and sends the change through the StorageArrayFacade. The constructor reads a snapshot
 * of all trays and builds the layout. In embedded mode the trays appear in a sortable table with
 * change and close buttons; otherwise they appear in a combo box with OK and cancel. Selection
 * listeners keep m_SelectedTrayInfo current and toggle the dialog's validity. performCommitAction
 * then reads that tray and the chosen ID, and callers can afterwards query hasChanged,
 * getSelectedTray and getIdValue.
 */
package zaltevo.v1153api1.sam.configuration.physicalview;

import zaltevo.shared.UserInterfaceConstants;
import zaltevo.v1153api1.sam.jal.StorageArrayFacade;
import zaltevo.v1153api1.sam.jal.TrayInfo;
import zaltevo.v1153api1.shared.AbstractObjectsTableModel;
import zaltevo.v1153api1.shared.SortEnabledJTable;
import zaltevo.v1153api1.shared.wizard.ContentPanel;
import zaltevo.v1153api1.shared.wizard.DialogPanel;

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
import javax.swing.JTextField;
import javax.swing.ListSelectionModel;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.table.DefaultTableCellRenderer;

/**
 * Acts as its own listener: itemStateChanged serves the non-embedded tray combo box and
 * valueChanged serves the embedded table's selection model, and each is registered only in its own
 * mode.
 */
public class ChangeTrayIDDialog extends DialogPanel
	implements ListSelectionListener, ItemListener, UserInterfaceConstants {
	
	/**
	 * Offers only the IDs from 0 to 99 that no tray in the snapshot uses; it is filled once during
	 * construction and not again after a commit.
	 */
	private JComboBox m_FreeTrayIDComboBox = new JComboBox();
	private JButton     m_ChangeOkButton;
	/**
	 * Created only in non-embedded mode, so it stays null in embedded mode; m_TrayTable is the
	 * reverse.
	 */
	private JComboBox m_TraySelectionComboBox;
	private StorageArrayFacade m_StorageArrayFacade;
	/**
	 * Snapshot of every tray, taken in the constructor; it is also used to find IDs already in
	 * use, including the IDs of trays that cannot be changed.
	 */
	private TrayInfo    m_TrayInfos[]  = null;
	/**
	 * The tray the commit acts on; it stays null until a selection listener, the initial combo
	 * selection or setTrayToChange sets it.
	 */
	private TrayInfo	m_SelectedTrayInfo = null;
	/**
	 * Subset of m_TrayInfos for which supportsChangeTrayIdFunction is true, kept in snapshot
	 * order; it feeds both the table model and the combo box.
	 */
	private Vector	    m_ListOfTraysWithChangeableIDs = new Vector();
	private boolean	    m_IsEmbedded;
	/**
	 * Becomes true at the start of performCommitAction, before the facade call, so it stays true
	 * even if setTrayId throws.
	 */
	private boolean     m_ValueChanged = false;
	private SortEnabledJTable m_TrayTable = null;
	
	private String [] m_TableHeaders = {
		Resource.getString("TRAY_ID_HEADER"), 
		Resource.getString("TRAY_TYPE_HEADER")};
	/**
	 * These column indexes match the order of m_TableHeaders, and the table cell renderer switches
	 * on them.
	 */
	private static final int COLUMN_TRAY_ID         = 0;
	private static final int COLUMN_TRAY_TYPE       = 1;
	

	public ChangeTrayIDDialog(Window parent, StorageArrayFacade facade,
		boolean isEmbedded) {

		super(6, isEmbedded);
		
		m_IsEmbedded = isEmbedded;
		m_StorageArrayFacade = facade;
		// Must be read before initializeGUIComponents, which filters this array and derives the
		// free IDs from it.
		m_TrayInfos = m_StorageArrayFacade.getStorageArrayInfo().getTrayInfos();

	    initializeGUIComponents();
        
	}
	
	/**
	 *	Allows you to set the tray that you want to change.
	 *	@param trayToChange - The tray that you want it set as the one that should
	 * 		be changed.
	 */
	public void setTrayToChange(TrayInfo trayToChange) {
			// Embedded mode selects the tray in the table, which reaches valueChanged through the
			// selection model; otherwise the combo box selection reaches itemStateChanged.
			if (m_IsEmbedded) {
				m_TrayTable.setSelectedObjects(new Object[] {trayToChange});
			} else {
				m_TraySelectionComboBox.setSelectedItem(trayToChange);
			}
	}
	
	/**
	 * Makes the request to change the ID for a tray.
	 */
	public void performCommitAction() throws Exception {
	    m_ValueChanged = true;
            
        // Both values are read at commit time, so whatever tray and ID are selected when the user
        // confirms are the ones applied.
        m_StorageArrayFacade.setTrayId(
        	m_SelectedTrayInfo.getTrayRef(), (Integer)m_FreeTrayIDComboBox.getSelectedItem());
        m_StorageArrayFacade.refresh();
	}
        
    /**
     * Returns the selected tray.
     * @return returns the selected tray.
     */
    public TrayInfo getSelectedTray() {
    	return m_SelectedTrayInfo;
    }
    
    /**
     * Returns the new ID that the tray is to be changed to.
     * @return returns the new ID that the tray is to be changed to.
     */
    public int getIdValue() {
    	// Unboxes the combo box's current item, which is one of the Integer IDs added by
    	// populateChangeToComboBox.
    	return ((Integer)m_FreeTrayIDComboBox.getSelectedItem()).intValue();
    }

    /**
     * Allows you to see if a tray ID change has been requested, i.e. whether
     * performCommitAction has been called.
     * @return returns true if a tray ID change has occurred false otherwise.
     */
    public boolean hasChanged() {
    	return m_ValueChanged;
    }

	public void itemStateChanged(ItemEvent event) {
	  	// Reacts only to the SELECTED half of an item change, so deselecting the previous item
	  	// does not clear m_SelectedTrayInfo.
	  	if (event.getSource() == m_TraySelectionComboBox &&
	  			event.getStateChange() == ItemEvent.SELECTED) {
	  		m_SelectedTrayInfo = (TrayInfo)m_TraySelectionComboBox.getSelectedItem();
	  		validityChanged(m_SelectedTrayInfo != null);
	  	}
	}
	
	/**
	 * Registered only in embedded mode, which is the only mode where m_TrayTable exists.
	 */
	public void valueChanged(ListSelectionEvent event) {
	    //the dialog is valid only while a tray is selected.
		if (event.getSource() == m_TrayTable.getSelectionModel()) {
			// The table uses single selection, so this array holds at most one tray; an empty
			// array clears m_SelectedTrayInfo.
			Object [] selectedObjects = m_TrayTable.getSelectedObjects();
			if (selectedObjects.length > 0) {
				m_SelectedTrayInfo = (TrayInfo)selectedObjects[0];
			} else {
				m_SelectedTrayInfo = null;
			}
			validityChanged(m_SelectedTrayInfo != null);
		}
	}
	
	
	/**
	 * Layout the dialogbox content panel.
	 */
	private void initializeGUIComponents() {
		
	    ContentPanel contentPanel = new ContentPanel(m_IsEmbedded);
	    JLabel introductionText = new JLabel();
	    JLabel selectorTrayText = new JLabel(Resource.getString("SELECT_TRAY_GENERIC_HEADER"));
	    JLabel selectNewIdText  = new JLabel();
	    
	    JScrollPane scrollPane = null;
		     	    
	    GridBagConstraints gbc = new GridBagConstraints();
	    
	    //Layout the components of the main panel.
	    contentPanel.setLayout(new GridBagLayout());
	    contentPanel.setOpaque(false);
	    contentPanel.setHelpString("GUID-CD7EB6BC-82CB-4E35-B9FF-3D2200AF7D71");
	    
	    // Filters the snapshot so that only trays supporting the ID change can be selected;
	    // m_TrayInfos itself still drives the free-ID list.
	    for (int i =0; i < m_TrayInfos.length ; i++) {
	        if (m_TrayInfos[i].supportsChangeTrayIdFunction()){
                m_ListOfTraysWithChangeableIDs.addElement(m_TrayInfos[i]);
	        } 
	    }

	    populateChangeToComboBox();
	    
	    int trayComboBoxLocationModifier;
	    if (m_IsEmbedded) {
		    m_ChangeOkButton = new JButton(Resource.getString("CHANGE_TRAY_ID_CHANGE_BUTTON"));
		    m_ChangeOkButton.setActionCommand(DialogPanel.OK_LABEL);
		    m_ChangeOkButton.setEnabled(false);
	        m_ChangeOkButton.setMnemonic((Resource.getChar("CHANGE_TRAY_ID_CHANGE_BUTTON_MNEMONIC")));
		    this.addButton(m_ChangeOkButton);
		    this.addCloseButton();
		    
		    introductionText.setText(Resource.getString("CHANGE_TRAY_ID_INTRO_TEXT"));
		    selectNewIdText.setText(Resource.getString("CHANGE_TRAY_ID_NEW_ID_TEXT"));
		    
		    m_TrayTable = new SortEnabledJTable();
		    // A local model handed the filtered list; every cell value is the TrayInfo itself.
		    TrayListTableModel m_TrayTableModel = 
		    	new TrayListTableModel(m_TableHeaders);
		    
		    m_TrayTableModel.setObjectList(m_ListOfTraysWithChangeableIDs);
		    m_TrayTable.setModel(m_TrayTableModel);
		    m_TrayTable.setShowGrid(false);
		    // Set as the default renderer for Object.class; it turns each TrayInfo cell into the
		    // ID text or the type text, depending on the column.
		    m_TrayTable.setDefaultRenderer(Object.class, new TrayListTableCellRenderer());
		    m_TrayTable.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		    m_TrayTable.setOpaque(false);

		    scrollPane = new JScrollPane(m_TrayTable);
		    // The viewport and scroll pane are made non-opaque along with the table, so the
		    // content panel's background shows through.
		    scrollPane.getViewport().setOpaque(false);
		    scrollPane.setOpaque(false);
		    
		    // headers section
		    trayComboBoxLocationModifier = 0;
		    
		    // The intro text spans four columns starting at column 1 of row 0; column 0 stays
		    // empty in this mode because there is no icon.
		    gbc.gridx = 1;
		    gbc.gridy = 0;
		    gbc.weightx = 0;
		    gbc.weighty = 0;
		    gbc.fill = GridBagConstraints.BOTH;
		    gbc.anchor = GridBagConstraints.NORTHWEST;
		    gbc.gridwidth = 4;
		    gbc.gridheight = 1;
		    gbc.insets = new Insets(0, 0, 12, 0);
		    contentPanel.add(introductionText, gbc);
		    
	    } else {
		    m_ChangeOkButton = new JButton(Resource.getString("OK"));
		    m_ChangeOkButton.setActionCommand(DialogPanel.OK_LABEL); 
		    this.addButton(m_ChangeOkButton);
		    this.addCancelButton();
	    
            introductionText.setText(Resource.getString("CHANGE_TRAY_ID_TEXT"));
            
            // The icon sits in column 0 of row 0, to the left of the intro text.
            JLabel trayNumberIcon = new JLabel(Resource.getIcon("ICON_CHANGE_CTLR_TRAY_ID"));
            selectNewIdText.setText(Resource.getString("CHANGE_TRAY_ID_TO"));

		    // First Column
		    gbc.gridx = 0;
		    gbc.gridy = 0;
		    gbc.weightx = 0;
		    gbc.weighty = 0;
		    gbc.fill = GridBagConstraints.NONE;
		    gbc.anchor = GridBagConstraints.NORTHWEST;
		    gbc.gridwidth = 1;
		    gbc.gridheight = 1;
		    gbc.insets = new Insets(0, 0, 0, 12);
		    contentPanel.add(trayNumberIcon, gbc);
	    
		    // Second column
		    m_TraySelectionComboBox = new JComboBox(m_ListOfTraysWithChangeableIDs.toArray());
		    m_TraySelectionComboBox.setRenderer(new TrayListCellRenderer());
		    // Widens the combo box to 1.3 times its preferred width; for example, a preferred
		    // width of 200 pixels gives 260, which is then used as both the minimum and the
		    // preferred size.
		    m_TraySelectionComboBox.setMinimumSize(new Dimension((int)(m_TraySelectionComboBox.getPreferredSize().width * 1.3),
		    		m_TraySelectionComboBox.getPreferredSize().height));
		    m_TraySelectionComboBox.setPreferredSize(m_TraySelectionComboBox.getMinimumSize());
		    
		    trayComboBoxLocationModifier = 1;
		    
		    gbc.gridx = 1;
		    gbc.gridy = 0;
		    // Weights of 1 let the intro text take up spare space in the non-embedded layout.
		    gbc.weightx = 1;
		    gbc.weighty = 1;
		    gbc.fill = GridBagConstraints.BOTH;
		    gbc.anchor = GridBagConstraints.NORTHWEST;
		    gbc.gridwidth = 4;
		    gbc.gridheight = 1;
		    gbc.insets = new Insets(0, 0, 12, 0);
		    contentPanel.add(introductionText, gbc);
	    }
	    
	    //left label and tray selection.
	    gbc.gridx = 1;
	    gbc.gridy = 2;
	    gbc.weightx = 0;
	    gbc.weighty = 0;
	    gbc.fill = GridBagConstraints.NONE;
	    gbc.anchor = GridBagConstraints.NORTHWEST;
	    gbc.gridwidth = 1;
	    gbc.gridheight = 1;
	    gbc.insets = new Insets(0, 0, 6, 0);
	    // Shared by both modes: the selector label sits in row 2, and its mnemonic moves focus to
	    // whichever component setLabelFor names below.
	    contentPanel.add(selectorTrayText, gbc);
	    selectorTrayText.setDisplayedMnemonic(Resource.getChar("SELECT_TRAY_MNEMONIC"));
	    
	    if (m_IsEmbedded) {
		    // Labels the scroll pane rather than the table itself, so the mnemonic targets the
		    // pane.
		    selectorTrayText.setLabelFor(scrollPane);
		    selectorTrayText.setDisplayedMnemonic(Resource.getChar("SELECT_TRAY_MNEMONIC"));

		    gbc.gridx = 1;
		    gbc.gridy = 3;
		    gbc.weightx = 1;
		    gbc.weighty = 1;
		    gbc.fill = GridBagConstraints.BOTH;
		    gbc.anchor = GridBagConstraints.NORTHWEST;
		    gbc.gridwidth = 3;
		    gbc.gridheight = 1;
		    gbc.insets = new Insets(0, 0, 12, 0);
		    // The table area takes all spare space (weights 1, fill BOTH) across three columns in
		    // row 3.
		    contentPanel.add(scrollPane, gbc);
	    } else {

		    selectorTrayText.setLabelFor(m_TraySelectionComboBox);
		    
		    gbc.gridx = 1;
		    gbc.gridy = 3;
		    gbc.weightx = 0;
		    gbc.weighty = 0;
		    gbc.fill = GridBagConstraints.NONE;
		    gbc.anchor = GridBagConstraints.NORTHWEST;
		    gbc.gridwidth = 3;
		    gbc.gridheight = 1;
		    gbc.insets = new Insets(0, 0, 12, 0);
		    // The combo box keeps its fixed preferred size in row 3 because fill is NONE.
		    contentPanel.add(m_TraySelectionComboBox, gbc);
	    }
	    
	    // change to section
	    gbc.gridx = 1;
	    gbc.gridy = 4;
	    gbc.weightx = 0;
	    gbc.weighty = 0;
	    gbc.fill = GridBagConstraints.NONE;
	    gbc.anchor = GridBagConstraints.NORTHWEST;
	    gbc.gridwidth = 1;
	    gbc.gridheight = 1;
	    gbc.insets = new Insets(0, 0, 12, 6);
	    contentPanel.add(selectNewIdText, gbc);
	    selectNewIdText.setLabelFor(m_FreeTrayIDComboBox);
	    selectNewIdText.setDisplayedMnemonic(Resource.getChar("CHANGE_TRAY_ID_TO_MNEMONIC"));
	    
	    // With modifier 0 this places the free-ID combo box at column 2, row 4, beside its label;
	    // with modifier 1 it goes to column 1, row 5 (2 - 1 = 1, 4 + 1 = 5), below the label.
	    gbc.gridx = 2 - trayComboBoxLocationModifier;
	    gbc.gridy = 4 + trayComboBoxLocationModifier;
	    gbc.weightx = 0;
	    gbc.weighty = 0;
	    gbc.fill = GridBagConstraints.NONE;
	    gbc.anchor = GridBagConstraints.NORTHWEST;
	    gbc.gridwidth = 1;
	    gbc.gridheight = 1;
	    gbc.insets = new Insets(0, 0, 12, 0);
	    contentPanel.add(m_FreeTrayIDComboBox, gbc);
		    		    		    
	    // Set the component that will have the default focus
	    if (m_IsEmbedded) {
	    	m_TrayTable.getSelectionModel().addListSelectionListener(this);

	    	m_TrayTable.addFocusListener(new FocusAdapter() {
	    		public void focusGained(FocusEvent e) {

	    			// On focus with nothing selected and at least one row, selects row 0, which
	    			// fires valueChanged and makes the dialog valid; if a row is already selected
	    			// or the table is empty, focus moves on to the free-ID combo box.
	    			if (m_TrayTable.getSelectedRowCount() == 0 &&
	    					m_TrayTable.getRowCount() > 0) {
	    				m_TrayTable.setRowSelectionInterval(0, 0);

	    				super.focusGained(e);
	    			} else {
	    				m_FreeTrayIDComboBox.requestFocus(); 
	    			}

	    		}
	    	});

	    	contentPanel.setFocusedComponent(m_TrayTable);

	    } else {
	    	// The first tray is selected before the item listener is attached, so
	    	// m_SelectedTrayInfo has to be set by hand here; with no changeable trays nothing is
	    	// selected and it stays null.
	    	if (m_TraySelectionComboBox.getItemCount() > 0) {
	    		m_TraySelectionComboBox.setSelectedIndex(0);
	    		m_SelectedTrayInfo = (TrayInfo)m_TraySelectionComboBox.getSelectedItem();
	    	}
	    	
	    	m_TraySelectionComboBox.addItemListener(this);

	    	contentPanel.setFocusedComponent(m_TraySelectionComboBox);
	    }
	    
	    this.setDefaultButton(DialogPanel.OK_LABEL);
	    
	    if (!m_IsEmbedded) {
	    	// An unbounded maximum size lets the non-embedded content panel grow with its window.
	    	contentPanel.setMaximumSize(new Dimension(Integer.MAX_VALUE, Integer.MAX_VALUE));
	    }
	    
	    this.setContentPanel(contentPanel);
	    // Initial validity depends only on whether any tray supports the change, not on a current
	    // selection; the selection listeners update it afterwards.
	    validityChanged(m_ListOfTraysWithChangeableIDs.size() > 0);
	    
	    this.setTitle(Resource.getString("CHANGE_TRAY_ID_TITLE"));
	}    	    
	
	/**
	 * Performs proper formatting to text in the combo box that contains a list
	 * of trays that have changeable IDs.
	 */
	private class TrayListCellRenderer extends DefaultListCellRenderer {
		public Component getListCellRendererComponent(JList list, Object value, int index,
	    boolean isSelected, boolean cellHasFocus) {
			
			super.getListCellRendererComponent(list, value, index, isSelected, cellHasFocus);
			
			if (value instanceof TrayInfo){
			    setText(((TrayInfo)value).getTypeString());
			}
			
			return this;
		}
	}
	
	/**
	 * Table model for the list of trays. Every column holds the tray object
	 * itself; the cell renderer picks the value to show per column.
	 */
	private class TrayListTableModel extends AbstractObjectsTableModel {
		String [] m_Headers;
		
		public TrayListTableModel(String [] headers) {
			m_Headers = headers;
		}
		
		protected Object getColumnAt(Object tableEntry, int columnNumber) {
			return tableEntry;
		}
		
		/**
		 * The column count follows the header array passed in, which holds two entries here.
		 */
		public int getColumnCount() {
			return m_Headers.length;
		}
		
		public String getColumnName(int column) {
			return m_Headers[column];
		}
	}
	
	/**
	 * Replaces the text set by the superclass, which would be the TrayInfo's toString, with the
	 * field that belongs to the column.
	 */
	private class TrayListTableCellRenderer extends DefaultTableCellRenderer {
		public Component getTableCellRendererComponent(JTable table, Object value,
				boolean isSelected, boolean hasFocus, int row, int column) {
			
			super.getTableCellRendererComponent(table, value, isSelected, hasFocus,
					row, column);
			
			// Forces an opaque cell even though the table and viewport are not opaque, because
			// DefaultTableCellRenderer paints its background, including the selection colour, only
			// when opaque.
			setOpaque(true);
			
			//Additional formatting
			switch (column) {
				case COLUMN_TRAY_ID:
					setHorizontalAlignment(JTextField.RIGHT);
					// The cast relies on the model placing a TrayInfo in every cell.
					setText(Integer.toString(((TrayInfo)value).getTrayId()));
					break;
				case COLUMN_TRAY_TYPE:
					setHorizontalAlignment(JTextField.LEFT);
					setText(((TrayInfo)value).getTypeString());
					break;
				default:
					break;
			}
			 
			return this;
		}
	}

	
	/**
	 * Fills the contents of the combo box with values starting with 0, and
	 * goes up until 99.  It does not include values that are already being
	 * used.
	 */
	private void populateChangeToComboBox() {
		
		boolean found = false;
		
		// Tests each candidate from 0 to 99 against every tray in the snapshot; for example, trays
		// using IDs 0 and 85 leave 98 entries, 1 to 84 and 86 to 99, in ascending order.
		for (int i =0; i <= 99; i++) {
			Integer currentID = new Integer(i);
			found = false;
			
			for (int j = 0; j < m_TrayInfos.length ; j++ ){

				// Any tray counts here, even one whose ID cannot be changed, so its ID is never
				// offered.
				if (m_TrayInfos[j].getTrayId() == i) {
					found = true;
					break;
				}				
			}
			
			if (!found) {
				m_FreeTrayIDComboBox.addItem(currentID);
			}
		}
	}	
}
