package zaltevo.v1015api00.sam.hostwizard;

import zaltevo.v1015api00.sam.jal.StorageArrayFacade;
import zaltevo.v1015api00.shared.SortEnabledJTable;

import java.awt.Window;
import java.util.Map;
import java.util.Vector;

import javax.swing.JLabel;
import javax.swing.JList;

/**
 * A table that contains host ports and allows the addition
 * and editing/deletion of host ports.
 */
public class HBAHostPortsContentPanel extends SpecifyInitiatorsContentPanel
{
	private static final int PORT_TABLE_COLUMN_PORT_WIDTH = 108;
	private static final int PORT_TABLE_COLUMN_ALIAS_WIDTH = 140;

	//
	// Member references to temporary objects used
	// in the model but still needed at this level.
	//
	Window m_Parent;
	StorageArrayFacade m_Facade;
	JList m_KnownPortList;
	Vector m_ListData;
	SortEnabledJTable m_SelectedPortTable;
	SelectedInitiatorsTableModel m_TableModel;
	
	/**
	 * Constructor.
	 */
	public HBAHostPortsContentPanel(Map model, Window parent,
				StorageArrayFacade facade, boolean isEmbedded)
	{
		// Call the superclass.
		super(model, isEmbedded);
		
		m_Parent = parent;
		m_Facade = facade;
		
		m_KnownPortList = getKnownInitiatorsList();
		m_ListData = getListData();
		m_SelectedPortTable = getSelectedInitiatorsTable();
		m_TableModel = getTableModel();

		// Add a mouse listener to the edit the row.
		m_SelectedPortTable.addMouseListener(new PortTableMouseAdapter(this));

		// Set the initial column widths.
		m_SelectedPortTable.getColumnModel().getColumn(0).setPreferredWidth(PORT_TABLE_COLUMN_PORT_WIDTH);
		m_SelectedPortTable.getColumnModel().getColumn(1).setPreferredWidth(PORT_TABLE_COLUMN_ALIAS_WIDTH);
	}
	
	/**
	 * Initializes the integrated list of initiators and ports,
	 * based on the data stored in the model.
	 */
	public void refresh()
	{
		// Get any existing HBA initiator.
		GenericInitiator[] allInitiators = (GenericInitiator[])getModel().get(DefineHostWizard.HOST_PORTS_KEY);
		
		// Add any existing HBA initiator entries.
		if (allInitiators != null)
		{
			m_TableModel.clear();
			
			for (int i = 0; i < allInitiators.length; i++)
			{
				m_TableModel.addInitiator(allInitiators[i]);
			}
		}
		
		// Update the list of known initiator ports.
		updateKnownInitiatorsList();
	}
	
	/**
	 * Updates the model.
	 * 
	 * @param validDataRequired Whether the data needs to be 
	 *        validated before it can be stored
	 * @return <code>true</code> if the update was successful.
	 */
	public boolean updateModel(boolean validDataRequired)
	{
		boolean success = !validDataRequired || isDataValid();
		
		if (success)
		{
			GenericInitiator[] initiators = (GenericInitiator[])m_TableModel.getDataAsUnmodifiableList().toArray(new GenericInitiator[m_TableModel.getRowCount()]);
			getModel().put(DefineHostWizard.HOST_PORTS_KEY, initiators);
		}
		
		return success;
	}
	
	///////////////////////////////////////////////////////
	// GRAPHIC WIDGET GETTER METHODS - START
	///////////////////////////////////////////////////////
	
	/* (non-Javadoc)
	 * @see zaltevo.v1015api00.sam.hostwizard.SpecifyInitiatorsContentPanel#getInstructionalText()
	 */
	String getInstructionalText()
	{
		return Resource.getString("SPECIFY_HOST_PORTS_TEXT");
	}
	
	/* (non-Javadoc)
	 * @see zaltevo.v1015api00.sam.hostwizard.SpecifyInitiatorsContentPanel#createKnownInitiatorsListLabel()
	 */
	JLabel createKnownInitiatorsListLabel()
	{
		JLabel knownHostsLabel = new JLabel(Resource.getString("KNOWN_HOST_PORTS_LABEL"));
		knownHostsLabel.setDisplayedMnemonic(Resource.getChar("KNOWN_HOST_PORTS_MNEMONIC"));
		
		return knownHostsLabel;
	}
		
	/* (non-Javadoc)
	 * @see zaltevo.v1015api00.sam.hostwizard.SpecifyInitiatorsContentPanel#createSelectedInitiatorsTableLabel()
	 */
	JLabel createSelectedInitiatorsTableLabel()
	{
		JLabel selectedHostPortsLabel = new JLabel(Resource.getString("SELECTED_PORT_LABEL"));
		selectedHostPortsLabel.setDisplayedMnemonic(Resource.getChar("SELECTED_PORT_MNEMONIC"));
		
		return selectedHostPortsLabel;
	}
	
	///////////////////////////////////////////////////////
	// GRAPHIC WIDGET GETTER METHODS - END
	///////////////////////////////////////////////////////
	
	///////////////////////////////////////////////////////
	// ABSTRACT METHOD IMPLEMENTATION METHODS - START
	///////////////////////////////////////////////////////
	
	/* (non-Javadoc)
	 * @see zaltevo.v1015api00.sam.hostwizard.SpecifyInitiatorsContentPanel#addInitiatorsToTable()
	 */
	boolean addInitiatorsToTable()
	{
		return addInitiatorsToTable(Resource.getString("ERROR"), Resource.getString("DUPLICATE_HOST_PORT_MESSAGE"), m_Parent);
	}
	
	/* (non-Javadoc)
	 * @see zaltevo.v1015api00.sam.hostwizard.SpecifyInitiatorsContentPanel#editInitiator();
	 */
	void editInitiator()
	{
		// Retrieve the first selected object from the table.
		GenericInitiator initiator = (GenericInitiator)m_TableModel.getObjectAtRow(m_SelectedPortTable.getSelectedRow());
		
		// Allow the user to edit the port.
		NewHbaPortDialog dialog = new NewHbaPortDialog(m_Parent, Resource.getString("EDIT_DIALOG_TITLE"), initiator, m_TableModel);
		dialog.setVisible(true);			
	}
	
	/* (non-Javadoc)
	 * @see zaltevo.v1015api00.sam.hostwizard.SpecifyInitiatorsContentPanel#createNewInitiator();
	 */
	void createNewInitiator()
	{
		// Ask the user for a host port.
		NewHbaPortDialog dialog = new NewHbaPortDialog(m_Parent, Resource.getString("NEW_DIALOG_TITLE"),
								m_TableModel, m_KnownPortList.getModel(), getUniqueLabel(), m_Facade);
		dialog.addWindowListener(new NewPortDialogWindowAdapter(this));
		dialog.setVisible(true);	
	}
	
	/* (non-Javadoc)
	 * @see zaltevo.v1015api00.sam.hostwizard.SpecifyInitiatorsContentPanel#createTableModel();
	 */
	SelectedInitiatorsTableModel createTableModel()
	{
		String[] columns = {Resource.getString("ALIAS"),
							Resource.getString("PORT_NAME")};
	
		return (new SelectedInitiatorsTableModel(columns));
	}
	
	/* (non-Javadoc)
	 * @see zaltevo.v1015api00.sam.hostwizard.SpecifyInitiatorsContentPanel#updateKnownInitiatorsList();
	 */
	void updateKnownInitiatorsList()
	{
		try
		{
			(new UnlabeledPortsLoader(this, m_Parent)).start();
		}
		catch (Throwable thrown)
		{
			// Pass any exception from the loader on unchanged.
			throw rethrow(thrown);
		}
	}	
	
	///////////////////////////////////////////////////////
	// ABSTRACT METHOD IMPLEMENTATION METHODS - END
	//////////////////////////////////////////////////////

	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T
	{
		throw (T) thrown;
	}
}
