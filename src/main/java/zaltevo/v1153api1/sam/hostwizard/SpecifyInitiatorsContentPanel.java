/*
 * Builds an abstract wizard page on which the user moves initiators between a list of known
 * initiators on the left and a table of selected initiators on the right, with Add and Remove
 * between the two and Refresh, New and Edit below them. The constructor lays out the components,
 * calling the subclass hooks for the table model, labels and instructional text, and then sends
 * every button press to actionPerformed. Adding takes the objects selected in the list, gives each
 * a label built from the model's "Host Name" entry, puts them in the table model and drops them
 * from m_ListData. Removing reverses this and clears the label. After any button press the page
 * counts as valid only while the table holds at least one row, and the buttons are enabled
 * according to the current selection in the list and the table.
 */
package zaltevo.v1153api1.sam.hostwizard;

import zaltevo.v1153api1.shared.MessageBox;
import zaltevo.v1153api1.shared.SortEnabledJTable;
import zaltevo.v1153api1.shared.TextAreaNoFocus;
import zaltevo.v1153api1.shared.wizard.ModelContentPanel;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.util.Map;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.ScrollPaneConstants;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.TableColumn;

/**
 * Subclasses supply the list contents, the table model, the labels, the text and the new, edit and
 * add actions, while this class holds the shared moving, labelling and enabling logic.
 */
public abstract class SpecifyInitiatorsContentPanel extends ModelContentPanel
							   implements ActionListener
{
	/**
	 * Minimum size of the known initiators scroll pane, so GridBagLayout cannot shrink the list
	 * below 200 by 12 pixels when space is short.
	 */
	private static final int MINIMUM_SCROLL_PANE_WIDTH = 200;
	private static final int MINIMUM_SCROLL_PANE_HEIGHT = 12;
    /**
     * Top inset of the Add button, which pushes it down from the top of its cell in the middle
     * grid column.
     */
    private static final int ADD_BUTTON_MARGIN_TOP = 36;

	private JButton m_RefreshButton;
	private JButton m_AddButton;
	private JButton m_RemoveButton;
	private JButton m_NewButton;
	private JButton m_EditButton;

	private JList m_KnownInitiatorsList;
	/**
	 * Holds the initiators that the known list shows; each change to it is followed by a call to
	 * setListData so the list shows the new contents.
	 */
	private	Vector m_ListData = new Vector();
	private SortEnabledJTable m_SelectedInitiatorsTable;
	/**
	 * Created by the subclass through createTableModel when the table is built; isDataValid and
	 * the label and name searches read its rows.
	 */
	private SelectedInitiatorsTableModel m_TableModel;

////////////////////////////////////////////////////////////////////////////////////////////////////////////////

	public SpecifyInitiatorsContentPanel(Map model, boolean editable)
	{
		super(model, editable);

		setLayout(new GridBagLayout());
		setOpaque(false);

		// createComponents creates all five buttons, so listeners can only be attached after it.
		// It also calls the abstract hooks, which therefore run before any subclass field
		// initializers.
		createComponents();

		m_RefreshButton.addActionListener(this);
		m_AddButton.addActionListener(this);
		m_RemoveButton.addActionListener(this);
		m_NewButton.addActionListener(this);
		m_EditButton.addActionListener(this);

		// The table starts empty, so the page starts invalid, and enableDisableTable then disables
		// the empty table.
		setDataValid(false);
		enableDisableTable();
	}

////////////////////////////////////////////////////////////////////////////////////////////////////////////////

	public void actionPerformed(ActionEvent e)
	{
		// Identifies the button by reference. Each branch either calls a subclass hook or moves
		// initiators, and Add and Remove also decide again whether the table should be enabled.
		Object source = e.getSource();
		
		if (source == m_AddButton)
		{
			// The boolean result is ignored here because a failure has already been shown in a
			// message box.
			addInitiatorsToTable();
			enableDisableTable();
		}
		else if (source == m_EditButton)
		{
			editInitiator();
		}
		else if (source == m_NewButton)
		{
			createNewInitiator();
		}
		else if (source == m_RefreshButton)
		{
			updateKnownInitiatorsList();
		}
		else if (source == m_RemoveButton)
		{
			removeInitiatorsFromTable();
			enableDisableTable();
		}

		// Button pushes like add or remove can change whether
		// this panel's data is valid: the selected initiators
		// table must have at least one row.
		
		setDataValid(isDataValid());
	}

////////////////////////////////////////////////////////////////////////////////////////////////////////////////

	/**
	* {@inheritDoc}
	*
	*/
	@Override
	public boolean isDataValid()
	{
		// For example, an empty table makes the page invalid and a table with one row makes it
		// valid.
		return m_TableModel.getRowCount() > 0;
	}

////////////////////////////////////////////////////////////////////////////////////////////////////////////////

	/**
	* Subclasses implement this method to update the contents of the list
	* of known initiators.
	*
	*/
	abstract void updateKnownInitiatorsList();
	
////////////////////////////////////////////////////////////////////////////////////////////////////////////////

	/**
	* Subclasses implement this method to edit the selected initiator.
	*
	*/
	abstract void editInitiator();
	
////////////////////////////////////////////////////////////////////////////////////////////////////////////////
	
	/**
	* Subclasses implement this method to create a new initiator.
	*
	*/
	abstract void createNewInitiator();

////////////////////////////////////////////////////////////////////////////////////////////////////////////////

	/**
	* Subclasses implement this method to create their version of the initiators
    * table model. 
    * 
    * @return the table model
	*
	*/
	abstract SelectedInitiatorsTableModel createTableModel();
	
////////////////////////////////////////////////////////////////////////////////////////////////////////////////

	/**
	* Subclasses implement this method to provide their instructional text.
	*
	* @return the instructional text
	*
	*/
	abstract String getInstructionalText();

////////////////////////////////////////////////////////////////////////////////////////////////////////////////

	/**
	* Subclasses implement this method to provide their "known initiators" label.
	*
	* @return the label
	*
	*/
	abstract JLabel createKnownInitiatorsListLabel();

////////////////////////////////////////////////////////////////////////////////////////////////////////////////

	/**
	* Subclasses implement this method to provide their "selected initiators" label.
	*
	* @return the label
	*
	*/
	abstract JLabel createSelectedInitiatorsTableLabel();

////////////////////////////////////////////////////////////////////////////////////////////////////////////////

	/**
	* Subclasses implement this method to add initiators to the initiators table
	*
	* @return true if the addition was successful
	*
	*/
	abstract boolean addInitiatorsToTable();

////////////////////////////////////////////////////////////////////////////////////////////////////////////////

	/**
	* Moves the initiators selected in the known initiators list
	* to the selected initiators table.
	*
	* @param title the "couldn't add the initiators" message box title
	* @param message the "couldn't add the initiators" message box message
	* @param window the window that owns the message box
	*
	* @return true if all selected initiators were added
	*
	*/
	boolean addInitiatorsToTable(String title, String message, Window window)
	{
    	// As the user picks one or more entries from the known
    	// initiators list, they are transferred from this list
    	// to the table (via the <code>m_TableModel</code>).

    	boolean success = true;
    	// Holds every value selected in the list. With no selection the loop does nothing, but the
    	// button states are still refreshed below.
    	Object[] initiators = m_KnownInitiatorsList.getSelectedValues();

    	// Transfer them to the table

    	for (int i = 0; i < initiators.length; i++)
    	{
    	    // Every list entry must be a GenericInitiator, or the cast throws ClassCastException.
    	    GenericInitiator initiator = (GenericInitiator)initiators[i];

    	    // Give each initiator a label that is unique
    	    // among those displayed in the table.

    	    initiator.setLabel(getUniqueLabel());

    		// The label is set before the add, and getUniqueLabel scans only rows already in the
    		// table, so an initiator added earlier in this loop is counted and the next one gets a
    		// higher suffix.
    		if (!m_TableModel.addInitiator(initiator))
    		{
    			// couldn't add the initiator to the table model
    
    			MessageBox modalBox = new MessageBox(window, title, message, 2, 4, 10);
    			// On the first failure the box is shown and the loop stops. Initiators added
    			// earlier in this call stay in the table and out of the list, so false can come
    			// back even though some were moved.
    			modalBox.setVisible(true);
    			success = false;
    			break;
    		}
    		else
    		{
    			// transfer the initiator from the list of
        		// availables to the list of selected
        		// ones
    
    			m_ListData.remove(initiator);
    			// The loop works from the array captured above, so resetting the list data partway
    			// through does not change which initiators are moved.
    			m_KnownInitiatorsList.setListData(m_ListData);
    
    			// Select the last row
    
    			int row = m_SelectedInitiatorsTable.getRowCount() - 1;
    			// Selects the last table row, which this code treats as the one just added; with
    			// three rows, row is 2.
    			m_SelectedInitiatorsTable.setRowSelectionInterval(row, row);
    		}
    	}

    	// Runs once after the loop, whether or not an add failed, so Add, Remove and Edit match
    	// the selections as they now stand.
    	enableDisableButtons();

        return success;
	}

////////////////////////////////////////////////////////////////////////////////////////////////////////////////

	/**
	* Moves the initiators selected in the table back to
	* the known initiators list.
	*
	*/
	void removeInitiatorsFromTable()
	{
    	// Objects are collected before anything is removed because each removeRow shifts the rows
    	// after it. Returned initiators are appended to the end of the known list in this order,
    	// not put back in their former positions.
    	Object[] initiators = m_SelectedInitiatorsTable.getSelectedObjects();

    	for (int i = 0; i < initiators.length; i++)
    	{
    		// The row is looked up again for each object for the same reason: once the first of
    		// two selected rows is removed, the second object has moved up one row.
    		int row = m_TableModel.getRowForObject(initiators[i]);
    		m_TableModel.removeRow(row);

    		// Clear the label; a new one is assigned if the
    		// initiator is added to the table again.
    
    		GenericInitiator initiator = (GenericInitiator)initiators[i];
            initiator.setLabel("");

    		// finally, transfer the initiator to the list of availables
    
    		m_ListData.add(initiator);
    	}

    	// Update the list of availables

    	m_KnownInitiatorsList.setListData(m_ListData);

    	// Removing rows can drop the table selection, so Remove and Edit are checked again here.
    	enableDisableButtons();
	}

////////////////////////////////////////////////////////////////////////////////////////////////////////////////

	/**
	* Enable/disable the add, edit, and remove buttons
	*
	*/
	void enableDisableButtons()
	{
		// Add needs at least one selected list entry, Remove at least one selected table row, and
		// Edit exactly one. With two table rows selected, Remove is enabled and Edit is disabled.
		m_AddButton.setEnabled(m_KnownInitiatorsList.getSelectedIndices().length > 0);
    	m_RemoveButton.setEnabled(m_SelectedInitiatorsTable.getSelectedRows().length > 0);
    	m_EditButton.setEnabled(m_SelectedInitiatorsTable.getSelectedRows().length == 1);
	}

////////////////////////////////////////////////////////////////////////////////////////////////////////////////

	/**
	* Enable/disable the table depending on the number of rows in it
	*
	*/
	void enableDisableTable()
	{
    	// Disables the table while it is empty and enables it once it has a row; called from the
    	// constructor and after each Add and Remove.
    	boolean enableAndDisable = m_SelectedInitiatorsTable.getRowCount() > 0;
    	m_SelectedInitiatorsTable.setEnabled(enableAndDisable);
	}

////////////////////////////////////////////////////////////////////////////////////////////////////////////////

	boolean isInSelectedInitiatorsTable(String text)
	{
    	// Compares the text with each row's name ignoring case, so "HostA" matches a row named
    	// "hosta"; an empty table gives false.
    	for (int i = 0; i < m_TableModel.getRowCount(); i++)
    	{
    	    GenericInitiator row = (GenericInitiator)m_TableModel.getObjectAtRow(i);
    	    
    	    if (text.compareToIgnoreCase(row.getName()) == 0)
    	    {
    	        return true;
    	    }
    	}
    	
    	return false;
	}
	
////////////////////////////////////////////////////////////////////////////////////////////////////////////////

	/**
	* Constructs a label for an initiator that is unique within a host.
	* This is derived from the host name and an integer.
	*
	*/
	String getUniqueLabel()
	{
        // Reads the host name from the shared wizard model. The loop then tries the suffixes 0, 1,
        // 2 and so on until no table row uses the label.
        String hostName = (String)getModel().get("Host Name");
		String label = "";
		
		for (int i = 0;; i++)
		{
		    label = hostName + i;
		    
		    // Labels are limited to 30 characters
		    if (label.length() > 30)
		    {
		        // When host name plus suffix runs past 30 characters, one character is cut from
		        // hostName, and the cut carries over to later suffixes. With a 29-character host
		        // name, suffix 0 gives 30 characters and is kept, while suffix 10 gives 31, so the
		        // name drops to 28 characters plus "10".
		        hostName = hostName.substring(0, hostName.length() - 1);
                label = hostName + i;
		    }

    		boolean exists = false;

    		// Labels are compared case-sensitively, unlike the name check above, and every row is
    		// scanned for each candidate, so the cost grows with both the row count and the
    		// suffix.
    		for (int j = 0; j < m_TableModel.getRowCount(); j++)
    		{
        		GenericInitiator initiator = (GenericInitiator)m_TableModel.getObjectAtRow(j);

        		if (initiator.getLabel().equals(label))
        		{
        			exists = true;
        			break;
        		}
    		}
    
    		if (!exists)
    		{
    			// Stops at the first unused suffix: if hostName+"0" and hostName+"1" are already
    			// in the table, the result is hostName+"2".
    			break;
    		}			
		}
		
		return label;
	}

////////////////////////////////////////////////////////////////////////////////////////////////////////////////

	JList getKnownInitiatorsList()
	{
        return m_KnownInitiatorsList;
	}

////////////////////////////////////////////////////////////////////////////////////////////////////////////////

	Vector getListData()
	{
        // Returns the field itself, so a caller that changes it must call setListData on the list
        // before the change shows.
        return m_ListData;
	}

////////////////////////////////////////////////////////////////////////////////////////////////////////////////

    SortEnabledJTable getSelectedInitiatorsTable()
    {
        return m_SelectedInitiatorsTable;
    }

////////////////////////////////////////////////////////////////////////////////////////////////////////////////

	/**
	* Returns the table model this panel's table displays.
	*
	* @return the table model.
	*
	*/
	SelectedInitiatorsTableModel getTableModel()
	{
		return m_TableModel;
	}
    
////////////////////////////////////////////////////////////////////////////////////////////////////////////////

    private void createComponents()
    {
        TextAreaNoFocus instructionalText = new TextAreaNoFocus();
		// The subclass text is shown in a disabled, non-opaque text area.
		instructionalText.setEnabled(false);
    	instructionalText.setOpaque(false);
    	instructionalText.setText(getInstructionalText());
    
    	GridBagConstraints constraints = new GridBagConstraints();
    	constraints.gridx         = 0;
    	constraints.gridy         = 0;
    	constraints.weightx       = 1.0;
    	constraints.weighty       = 0.0;
    	constraints.anchor        = GridBagConstraints.NORTHWEST;
    	constraints.fill          = GridBagConstraints.BOTH;
    	constraints.gridwidth	  = GridBagConstraints.REMAINDER;
    
    	// Row 0 spans the full width with weighty 0, so extra vertical space goes to the initiator
    	// panel in row 1.
    	add(instructionalText, constraints);
    
    	constraints = new GridBagConstraints();
    	constraints.gridx         = 0;
    	constraints.gridy         = 1;
    	constraints.weightx       = 1.0;
    	constraints.weighty       = 1.0;
    	constraints.anchor        = GridBagConstraints.NORTHWEST;
    	constraints.fill          = GridBagConstraints.BOTH;
    	constraints.gridwidth	   = GridBagConstraints.REMAINDER;
    	constraints.insets		   = new Insets(12, 0, 0, 0);
    
    	add(createInitiatorPanel(), constraints);
    }

////////////////////////////////////////////////////////////////////////////////////////////////////////////////

	private JPanel createInitiatorPanel()
	{
    	// Both label hooks run before the list or table exists, so neither label can rely on them
    	// here; setLabelFor links them later.
    	JLabel knownInitiatorsLabel = createKnownInitiatorsListLabel();
    	JLabel selectedInitiatorsLabel = createSelectedInitiatorsTableLabel();
    	
    	JPanel panel = new JPanel();
    	panel.setLayout(new GridBagLayout());
    	panel.setOpaque(false);
    
    	GridBagConstraints constraints = new GridBagConstraints();
    	constraints.gridx         = 0;
    	constraints.gridy         = 0;
    	constraints.weightx       = 0.0;
    	constraints.weighty       = 0.0;
    	constraints.anchor        = GridBagConstraints.WEST;
    	constraints.fill          = GridBagConstraints.NONE;
    
    	panel.add(knownInitiatorsLabel, constraints);
    
    	// The list must exist before setLabelFor below, which needs m_KnownInitiatorsList to be
    	// set.
    	JScrollPane scrollPane = new JScrollPane(createKnownInitiatorsList());
    	scrollPane.setOpaque(false);
    	scrollPane.getViewport().setOpaque(false);
    	scrollPane.setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_AS_NEEDED);
    	scrollPane.setMinimumSize(new Dimension(MINIMUM_SCROLL_PANE_WIDTH, MINIMUM_SCROLL_PANE_HEIGHT));
    
    	constraints = new GridBagConstraints();
    	constraints.gridx         = 0;
    	constraints.gridy         = 1;
    	// The list spans grid rows 1 to 5, so the Add and Remove buttons in column 1 sit beside
    	// it.
    	constraints.gridheight	   = 5;
    	constraints.weightx       = 0.0;
    	// weightx 0 keeps the list at its preferred width and weighty 1 lets it grow in height;
    	// the table in column 2 takes the extra width.
    	constraints.weighty       = 1.0;
    	constraints.anchor        = GridBagConstraints.WEST;
    	constraints.fill          = GridBagConstraints.BOTH;
    	constraints.insets		   = new Insets(6, 0, 0, 0);
    
    	panel.add(scrollPane, constraints);
    
    	knownInitiatorsLabel.setLabelFor(m_KnownInitiatorsList);
    
    	m_RefreshButton = new JButton(Resource.getString("REFRESH_BUTTON"));
    	m_RefreshButton.setMnemonic(Resource.getChar("REFRESH_BUTTON_MNEMONIC"));
    
    	constraints = new GridBagConstraints();
    	constraints.gridx         = 0;
    	// Refresh sits in row 6, under the list and right-aligned to it.
    	constraints.gridy         = 6;
    	constraints.weightx       = 0.0;
    	constraints.weighty       = 0.0;
    	constraints.anchor        = GridBagConstraints.EAST;
    	constraints.fill          = GridBagConstraints.NONE;
    	constraints.insets 		   = new Insets(6, 0, 0, 0);
    
    	panel.add(m_RefreshButton, constraints);
    
    	m_AddButton = new JButton(Resource.getString("ADD_BUTTON"));
    	m_AddButton.setMnemonic(Resource.getChar("ADD_BUTTON_MNEMONIC"));
    
    	constraints = new GridBagConstraints();
    	constraints.gridx         = 1;
    	constraints.gridy         = 1;
    	constraints.weightx       = 0.0;
    	constraints.weighty       = 0.0;
    	constraints.anchor        = GridBagConstraints.EAST;
    	constraints.fill          = GridBagConstraints.HORIZONTAL;
    	// Add goes in column 1 beside the top of the list, set down by ADD_BUTTON_MARGIN_TOP.
    	constraints.insets	       = new Insets(ADD_BUTTON_MARGIN_TOP, 6, 6, 6);
    
    	panel.add(m_AddButton, constraints);
    
    	m_RemoveButton = new JButton(Resource.getString("REMOVE_BUTTON"));
    	m_RemoveButton.setMnemonic(Resource.getChar("REMOVE_BUTTON_MNEMONIC"));
    
    	constraints = new GridBagConstraints();
    	constraints.gridx         = 1;
    	constraints.gridy         = 2;
    	constraints.weightx       = 0.0;
    	// With weighty 1 and anchor NORTHEAST, Remove stays directly under Add while its cell
    	// takes up the spare height in the middle column.
    	constraints.weighty       = 1.0;
    	constraints.anchor        = GridBagConstraints.NORTHEAST;
    	constraints.fill          = GridBagConstraints.HORIZONTAL;
    	constraints.insets 		   = new Insets(0, 6, 0, 6);
    
    	panel.add(m_RemoveButton, constraints);
    
    	constraints = new GridBagConstraints();
    	constraints.gridx         = 2;
    	constraints.gridy         = 0;
    	constraints.weightx       = 0.0;
    	constraints.weighty       = 0.0;
    	constraints.anchor        = GridBagConstraints.WEST;
    	constraints.fill          = GridBagConstraints.HORIZONTAL;
    	constraints.insets 		   = new Insets(0, 0, 0, 0);
    
    	panel.add(selectedInitiatorsLabel, constraints);
    
    	scrollPane = new JScrollPane(createSelectedInitiatorsTable());
    	scrollPane.setOpaque(false);
    	scrollPane.getViewport().setOpaque(false);
    	scrollPane.setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_AS_NEEDED);
    
    	constraints = new GridBagConstraints();
    	constraints.gridx         = 2;
    	constraints.gridy         = 1;
    	constraints.gridheight	   = 5;
    	constraints.weightx       = 1.0;
    	constraints.weighty       = 1.0;
    	constraints.anchor        = GridBagConstraints.WEST;
    	constraints.fill          = GridBagConstraints.BOTH;
    	// The right inset equals a default FlowLayout's horizontal gap, so the table's right edge
    	// lines up with the New and Edit buttons, which the right-aligned FlowLayout below also
    	// sets in by that gap.
    	constraints.insets 		   = new Insets(6, 0, 0,(new FlowLayout()).getHgap());
    
    	panel.add(scrollPane, constraints);
    
    	selectedInitiatorsLabel.setLabelFor(m_SelectedInitiatorsTable);
    
    	// A right-aligned flow layout with no vertical gap keeps New and Edit together at the
    	// right edge, under the table.
    	FlowLayout flowLayout = new FlowLayout(FlowLayout.RIGHT);
    	flowLayout.setVgap(0);
    
    	JPanel newEditButtonPanel = new JPanel();
    	newEditButtonPanel.setLayout(flowLayout);
    	newEditButtonPanel.setOpaque(false);
    
    	m_NewButton = new JButton(Resource.getString("NEW_BUTTON"));
    	m_NewButton.setMnemonic(Resource.getChar("NEW_BUTTON_MNEMONIC"));
    	newEditButtonPanel.add(m_NewButton);
    
    	m_EditButton = new JButton(Resource.getString("EDIT_BUTTON"));
    	m_EditButton.setMnemonic(Resource.getChar("EDIT_BUTTON_MNEMONIC"));
    	newEditButtonPanel.add(m_EditButton);
    
    	constraints = new GridBagConstraints();
    	constraints.gridx         = 2;
    	constraints.gridy         = 6;
    	constraints.weightx       = 0.0;
    	constraints.weighty       = 0.0;
    	constraints.anchor        = GridBagConstraints.EAST;
    	constraints.fill          = GridBagConstraints.HORIZONTAL;
    	// REMAINDER lets the button panel take the rest of row 6 from column 2 onward.
    	constraints.gridwidth	   = GridBagConstraints.REMAINDER;
    	constraints.insets 		   = new Insets(6, 0, 0, 0);
    
    	panel.add(newEditButtonPanel, constraints);
    	
    	setFocusedComponent(m_KnownInitiatorsList);
    	
    	return panel;
	}

////////////////////////////////////////////////////////////////////////////////////////////////////////////////

	private JList createKnownInitiatorsList()
	{
    	m_KnownInitiatorsList = new JList();
		// Multiple selection lets one Add press move several initiators at once.
		m_KnownInitiatorsList.setSelectionMode(ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);
		m_KnownInitiatorsList.setOpaque(false);
		m_KnownInitiatorsList.addFocusListener(new FocusAdapter()
			{
				@Override
				public void focusGained(FocusEvent e)
				{
					// If nothing is selected when the list gains focus, the first entry is chosen
					// so Add can be used at once. In both branches the table selection is cleared
					// so that only one side holds a selection.
					if (m_KnownInitiatorsList.getSelectedIndices().length == 0 && m_ListData.size() > 0)
					{
						m_KnownInitiatorsList.setSelectedIndex(0);
						m_SelectedInitiatorsTable.getSelectionModel().clearSelection();
					}
					else if (m_KnownInitiatorsList.getSelectedIndices().length > 0)
					{
						m_SelectedInitiatorsTable.getSelectionModel().clearSelection();
					}

					// Runs last so the buttons match the selections just changed.
					enableDisableButtons();
				}
			});
		
		return m_KnownInitiatorsList;
	}

////////////////////////////////////////////////////////////////////////////////////////////////////////////////

	private SortEnabledJTable createSelectedInitiatorsTable()
	{
		// The subclass model must exist before the table that shows it, and m_TableModel is where
		// the rest of the class reads rows.
		m_TableModel = createTableModel();

		m_SelectedInitiatorsTable = new SortEnabledJTable(m_TableModel);
		m_SelectedInitiatorsTable.getSelectionModel().setSelectionMode(ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);
		m_SelectedInitiatorsTable.setShowGrid(false);
		m_SelectedInitiatorsTable.setOpaque(false);
		// AUTO_RESIZE_OFF keeps the columns at their preferred widths, which the renderer below
		// widens, and the horizontal scroll bar appears when they exceed the view.
		m_SelectedInitiatorsTable.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
		m_SelectedInitiatorsTable.setAutoscrolls(true);
		// Applies to every column whose class resolves to Object, so those columns grow to fit
		// their widest cell as it is drawn.
		m_SelectedInitiatorsTable.setDefaultRenderer(Object.class, new ResizingTableCellRenderer());
		m_SelectedInitiatorsTable.addFocusListener(new FocusAdapter()
			{
				@Override
				public void focusGained(FocusEvent e)
				{
					// Mirrors the list's focus rule: the first row is selected on entry if none
					// is, and the list selection is cleared.
					if (m_SelectedInitiatorsTable.getSelectedRowCount() == 0 && m_TableModel.getRowCount() > 0)
					{
						m_SelectedInitiatorsTable.setRowSelectionInterval(0,0);
						m_KnownInitiatorsList.getSelectionModel().clearSelection();
					}
					else if (m_SelectedInitiatorsTable.getSelectedRowCount() > 0)
					{
						m_KnownInitiatorsList.getSelectionModel().clearSelection();
					}

					enableDisableButtons();
				}
			});
		// Any selection change, from a click or from code such as setRowSelectionInterval, updates
		// the buttons immediately.
		m_SelectedInitiatorsTable.getSelectionModel().addListSelectionListener(new ListSelectionListener()
			{
				public void valueChanged(ListSelectionEvent e)
				{
					enableDisableButtons();
				}	
			});

		return m_SelectedInitiatorsTable;
	}

////////////////////////////////////////////////////////////////////////////////////////////////////////////////

	/**
	* Widens a column's preferred width to fit the widest
	* rendered cell, since the table doesn't resize its
	* columns itself in AUTO_RESIZE_OFF mode.
	*
	*/
	private class ResizingTableCellRenderer extends DefaultTableCellRenderer
	{
    	@Override
    	public Component getTableCellRendererComponent(JTable table, Object value, 
    												   boolean isSelected, boolean hasFocus, 
    												   int row, int column) 
    	{
    		// The super call fills this label with the cell's value, so getPreferredSize measures
    		// the actual text.
    		super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);			
            // Adds 6 pixels of padding: a cell 94 pixels wide asks for 100.
            int preferredWidth = getPreferredSize().width + 6;
            TableColumn tableColumn = table.getColumnModel().getColumn(column);
            
            // Only widens. A column at 120 stays at 120 when a 100-pixel cell is drawn, so
            // removing long entries does not narrow it.
            if (preferredWidth > tableColumn.getPreferredWidth())
            {
                tableColumn.setPreferredWidth(preferredWidth);
            }	
            
            // Returns this renderer itself, as DefaultTableCellRenderer does, which is now set up
            // for the current cell.
            return this;
    	}
	}
}
