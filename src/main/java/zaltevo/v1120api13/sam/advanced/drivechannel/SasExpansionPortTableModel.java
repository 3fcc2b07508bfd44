package zaltevo.v1120api13.sam.advanced.drivechannel;

import zaltevo.trace.Trace;
import zaltevo.v1120api13.shared.AbstractObjectsTableModel;

import java.util.Arrays;
import java.util.logging.Level;

/**
Table model for SAS expansion ports.
**/
public class SasExpansionPortTableModel extends AbstractObjectsTableModel<ExpansionPortWrapper> {
		
	public static final int COLUMN_CHANNEL = 0;
	private static final int COLUMN_STATUS = 1; 
	private static final int COLUMN_MAX_RATE = 2;
	private static final int COLUMN_CURRENT_RATE = 3;
	private static final int COLUMN_LINK_STATUS = 4;
	private static final String[] m_DriveChannelColumnHeadings = {
		Resource.getString("COLUMN_HEADING_CHANNEL"),
		Resource.getString("COLUMN_HEADING_STATUS"),
		Resource.getString("COLUMN_HEADING_MAX_RATE"),
		Resource.getString("COLUMN_HEADING_CURRENT_RATE"),
		Resource.getString("COLUMN_HEADING_LINK_STATUS")
	};
	
	
	/**
	Constructs a SasExpansionPortTableModel.
	**/
	public SasExpansionPortTableModel() {
		setColumnNames(Arrays.asList(m_DriveChannelColumnHeadings));
	}
	
	/**
	Gets the number of table columns.
	@return The number of table columns.
	**/
	@Override
	public int getColumnCount() {
		return m_DriveChannelColumnHeadings.length;
	}
	

	/**
	Get the name of specified table column.
	@param column The index of the table column to get the name of.
	@return The name of the table column.
	**/
	@Override
	public String getColumnName(int column) {
		return m_DriveChannelColumnHeadings[column];
	}


	/**
	Get the contents of the specified column of the specified row out of the expansionPortWrapper.
	@param expansionPortWrapper An expansion port to get the information from.
	@param col The index of the information.
	@return The contents of the specified column or 'null'.
	**/
	@Override
	protected Object getColumnAt(ExpansionPortWrapper expansionPortWrapper, 
									  int col) {
		Object value;
		switch (col) {
			case COLUMN_CHANNEL:
				value = expansionPortWrapper.getExpansionPortNameString();
				break;
			case COLUMN_STATUS:
				value = expansionPortWrapper.getChannelStatusString();
				break;
			case COLUMN_MAX_RATE:
				value = expansionPortWrapper.getMaxInterfaceSpeedString();
				break;
			case COLUMN_CURRENT_RATE:
				value = expansionPortWrapper.getCurrentInterfaceSpeedString();
				break;
			case COLUMN_LINK_STATUS:
				value = expansionPortWrapper.getLinkStatusString();
				break;
			default:
				value = null;
				Trace.getComponent(8).println(Level.WARNING, "SasExpansionPortTableModel.getColumnAt - trying to get a column outside range: col=" + col + " max=" + (getColumnCount()-1));
		}
		return value;
	}	


	/**
	Gets the object class type used for drawing the specified colum.
	@param column The index of the column to get the type of.
	**/
	@Override
	public Class<?> getColumnClass(int column) {
		return String.class;
	}
}
