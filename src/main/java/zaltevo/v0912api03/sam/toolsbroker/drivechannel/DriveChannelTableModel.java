/*
 * Swing table model that turns an array of DriveChannel objects into display rows: an Integer
 * channel number plus localized strings for status, degrade reason and the link status seen by
 * controllers A and B. The constructor and resetData both call decodeDriveChannelEntries, which
 * rebuilds the row vector and keeps the source array so getRow can hand back the original object
 * for a row index. resetData then fires a data-changed event so attached tables refresh.
 */
package zaltevo.v0912api03.sam.toolsbroker.drivechannel;

import zaltevo.v0912api03.symbol.DriveChannel;

import java.util.Vector;

import javax.swing.table.AbstractTableModel;

class DriveChannelTableModel extends AbstractTableModel  {

    public static final int COLUMN_CHANNEL = 0;
    public static final int COLUMN_STATUS = 1;
    public static final int COLUMN_DEGRADE_REASON = 2;
    public static final int COLUMN_LINK_STATUS_A = 3;
    public static final int COLUMN_LINK_STATUS_B = 4;

	// Column Headings
	private final String [] m_DriveChannelColumnHeadings = {Resource.getString("COLUMN_HEADING_CHANNEL"),
			      			                                         Resource.getString("COLUMN_HEADING_STATUS"),
			      			                                         Resource.getString("COLUMN_HEADING_DEGRADE_REASON"),
			      			                                         Resource.getString("COLUMN_HEADING_LINK_STATUS_A"),
			      								  			         Resource.getString("COLUMN_HEADING_LINK_STATUS_B")};

    /**
     * Indexed by a link status value: 0 gives an empty cell and 1 to 3 give up, down and failed.
     */
    private static final String [] m_LinkStatusStrings = {new String(""),
                                                                       Resource.getString("LINK_STATUS_UP"),
                                                                       Resource.getString("LINK_STATUS_DOWN"),
                                                                       Resource.getString("LINK_STATUS_FAILED")};

    /**
     * Indexed by the channel state value, so 0 gives optimal, 1 gives degraded, and any other
     * value throws during decoding.
     */
    private static final String [] m_DriveChannelStatusStrings = {Resource.getString("OPTIMAL"),
                                                                            Resource.getString("DEGRADED")};

    /**
     * Indexed by the degrade reason value, so 2 gives the admin-request text.
     */
    private static final String [] m_DriveChannelDegradeReasonStrings = {Resource.getString("DEGRADE_REASON_NOT_APPLICABLE"),
                                                                                   Resource.getString("DEGRADE_REASON_THRESHOLD_EXCEEDED"),
                                                                                   Resource.getString("DEGRADE_REASON_ADMIN_REQUEST")};
    private Vector m_DecodedDriveChannels;
    private DriveChannel[] m_DriveChannels;

	// Constructor
	public DriveChannelTableModel(DriveChannel[] driveChannels) {
	   decodeDriveChannelEntries(driveChannels);
	}

	/**
	 * The rows are rebuilt before the event fires, so listeners that call getRowCount or
	 * getValueAt see the new data.
	 */
	public void resetData(DriveChannel[] driveChannels) {
		decodeDriveChannelEntries(driveChannels);
		fireTableDataChanged();
	}

    public int getColumnCount() {
       return m_DriveChannelColumnHeadings.length;
    }

	public int getRowCount() {
		return m_DecodedDriveChannels.size();
	}

    /**
     * Columns follow the COLUMN_ constants, since each decoded entry is filled at those indexes.
     */
    public Object getValueAt(int row, int column) {
    	Object[] decodedDriveChannel = (Object[])m_DecodedDriveChannels.elementAt(row);
    	return decodedDriveChannel[column];
    }

	public String getColumnName(int column) {
		return m_DriveChannelColumnHeadings[column];
	}

    private static Class integerClass;
    private static Class stringClass;
    /**
     * Each Class is resolved on first request and cached in its static field.
     */
    public Class getColumnClass(int column) {
  	   // This is the ONLY numeric column
  	   if (column == 0) {
  	   	  return integerClass == null ? integerClass = classForName("java.lang.Integer") : integerClass;
  	   } else {
         return stringClass == null ? stringClass = classForName("java.lang.String") : stringClass;
  	   }
    }

	// Return the drive channel at the specified row index
	public DriveChannel getRow(int rowIndex) {
		// Rows line up with the decoded entries because both come from the same array in the same
		// order.
		return (m_DriveChannels[rowIndex]);
	}

	/**
	 * Decode the drive channel entries
 	 */
 	private void decodeDriveChannelEntries(DriveChannel[] driveChannels) {

		m_DriveChannels = driveChannels;

 		// Populate visible data column strings
 		m_DecodedDriveChannels = new Vector<Object []>(driveChannels.length);
 		for (int i = 0; i < driveChannels.length; i++) {

         	Object[] driveChanEntry = new Object[m_DriveChannelColumnHeadings.length];
         	DriveChannel driveChan = driveChannels[i];

        	// Setup the data columns
        	driveChanEntry[COLUMN_CHANNEL] = new Integer(driveChan.getChannel());
        	// For example, a state value of 1 stores the DEGRADED resource string for this row.
        	driveChanEntry[COLUMN_STATUS] = m_DriveChannelStatusStrings[driveChan.getState().getValue()];
        	driveChanEntry[COLUMN_DEGRADE_REASON] = m_DriveChannelDegradeReasonStrings[driveChan.getReason().getValue()];
        	driveChanEntry[COLUMN_LINK_STATUS_A] =  m_LinkStatusStrings[driveChan.getStatsControllerA().getLinkStatus().getValue()];
        	driveChanEntry[COLUMN_LINK_STATUS_B] =  m_LinkStatusStrings[driveChan.getStatsControllerB().getLinkStatus().getValue()];

			m_DecodedDriveChannels.addElement(driveChanEntry);
     	}
 	}

    /**
     * Turns the checked ClassNotFoundException into an Error, so getColumnClass needs no throws
     * clause.
     */
    static Class classForName(String name) {
    	try {
    	    return Class.forName(name);
    	} catch (ClassNotFoundException cnfe) {
    	    throw new NoClassDefFoundError(cnfe.getMessage());
    	}
    }
}
