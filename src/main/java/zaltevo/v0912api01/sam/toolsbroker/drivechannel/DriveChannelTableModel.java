/*
 * Turns an array of DriveChannel objects into rows of display values for a five-column table:
 * channel number, state, degrade reason, and link status for controllers A and B. The numeric
 * value of each state, reason and link status indexes a matching string array, so rows are decoded
 * once and getValueAt only looks them up. The source array is kept next to the decoded rows, so
 * getRow returns the DriveChannel for a model row index. resetData replaces both and notifies
 * listeners.
 */
package zaltevo.v0912api01.sam.toolsbroker.drivechannel;

import zaltevo.v0912api01.symbol.DriveChannel;

import java.util.Vector;

import javax.swing.table.AbstractTableModel;

/**
 *  The DriveChannelTableModel contains the data for the drive channel table
 */

//--------------------------------------------------------------------------------
class DriveChannelTableModel extends AbstractTableModel
{
  /**
   * Column indexes shared by the headings array, the decoded entries and the dialog's lookups.
   */
  public static final int COLUMN_CHANNEL            = 0;
  public static final int COLUMN_STATUS             = 1;
  public static final int COLUMN_DEGRADE_REASON     = 2;
  public static final int COLUMN_LINK_STATUS_A      = 3;
  public static final int COLUMN_LINK_STATUS_B      = 4;

  /**
   * One heading per column in COLUMN_* order; its length also sets getColumnCount and the size of
   * each decoded entry.
   */
  private final String m_DriveChannelColumnHeadings[] = { Resource.getString("COLUMN_HEADING_CHANNEL"),
                                                          Resource.getString("COLUMN_HEADING_STATUS"),
                                                          Resource.getString("COLUMN_HEADING_DEGRADE_REASON"),
                                                          Resource.getString("COLUMN_HEADING_LINK_STATUS_A"),
                                                          Resource.getString("COLUMN_HEADING_LINK_STATUS_B") };

  // Make sure the array order matches DriveChannelLinkStatus.*_VALUEs
  private static final String[] m_LinkStatusStrings = { new String(""),
                                                        Resource.getString("LINK_STATUS_UP"),
                                                        Resource.getString("LINK_STATUS_DOWN"),
                                                        Resource.getString("LINK_STATUS_FAILED") };

  // Make sure the array order matches DriveChannelState.*_VALUEs
  private static final String[] m_DriveChannelStatusStrings = { Resource.getString("OPTIMAL"),
                                                               Resource.getString("DEGRADED") };

  // Make sure the array order matches DriveChannelDegradeReason.*_VALUEs
  private static final String[] m_DriveChannelDegradeReasonStrings = { Resource.getString("DEGRADE_REASON_NOT_APPLICABLE"),
                                                                       Resource.getString("DEGRADE_REASON_THRESHOLD_EXCEEDED"),
                                                                       Resource.getString("DEGRADE_REASON_ADMIN_REQUEST") };

  // The drive channels are decoded into this vector where each entry contains
  // an array of values corresponding to the columns of the drive channel table.
  private Vector m_DecodedDriveChannels;

  /**
   * Kept in the same order as m_DecodedDriveChannels, so one model row index selects the same
   * channel in both.
   */
  private DriveChannel[] m_DriveChannels;

  //--------------------------------------------------------------------------------
  public DriveChannelTableModel(DriveChannel[] driveChannels)
  {
    decodeDriveChannelEntries(driveChannels);
  }

  //--------------------------------------------------------------------------------
  public void resetData(DriveChannel[] driveChannels)
  {
    decodeDriveChannelEntries(driveChannels);
    // Tells attached listeners that every row may have changed once all rows are rebuilt.
    fireTableDataChanged();
  }

  //--------------------------------------------------------------------------------
  public int getColumnCount()
  {
    return m_DriveChannelColumnHeadings.length;
  }

  //--------------------------------------------------------------------------------
  public int getRowCount()
  {
    return m_DecodedDriveChannels.size();
  }

  //--------------------------------------------------------------------------------
  public Object getValueAt(int row, int col)
  {
    // row is a model index; each element is an Object[] built by decodeDriveChannelEntries.
    Object[] values = (Object[])m_DecodedDriveChannels.elementAt(row);
    return values[col];
  }

  //--------------------------------------------------------------------------------
  public String getColumnName(int col)
  {
    return m_DriveChannelColumnHeadings[col];
  }

  //--------------------------------------------------------------------------------
  public Class getColumnClass(int col)
  {
    // Matches the Integer stored in the channel column; every other column holds decoded strings.
    return (col == COLUMN_CHANNEL) ? Integer.class : String.class;
  }

  //--------------------------------------------------------------------------------
  public DriveChannel getRow(int row)
  {
    // Takes a model index, not a view index; callers with a sorted view must convert first.
    return m_DriveChannels[row];
  }

  //--------------------------------------------------------------------------------
  private void decodeDriveChannelEntries(DriveChannel[] driveChannels)
  {
    m_DriveChannels = driveChannels;

    // A new vector is built on each call, so earlier rows are dropped rather than merged; an empty
    // array gives zero rows.
    m_DecodedDriveChannels = new Vector(driveChannels.length);

    for(int i = 0; i < driveChannels.length; i++)
    {
      Object[] entry = new Object[m_DriveChannelColumnHeadings.length];
      DriveChannel driveChannel = driveChannels[i];

      entry[COLUMN_CHANNEL]        = new Integer(driveChannel.getChannel());
      // The state value indexes the status strings, e.g. 0 gives the OPTIMAL text and 1 the
      // DEGRADED text; no other value has an entry.
      entry[COLUMN_STATUS]         = m_DriveChannelStatusStrings[driveChannel.getState().getValue()];
      entry[COLUMN_DEGRADE_REASON] = m_DriveChannelDegradeReasonStrings[driveChannel.getReason().getValue()];
      // Link status values 1 to 3 select the up, down and failed texts; index 0 holds a literal
      // string rather than a resource.
      entry[COLUMN_LINK_STATUS_A]  = m_LinkStatusStrings[driveChannel.getStatsControllerA().getLinkStatus().getValue()];
      entry[COLUMN_LINK_STATUS_B]  = m_LinkStatusStrings[driveChannel.getStatsControllerB().getLinkStatus().getValue()];

      m_DecodedDriveChannels.addElement(entry);
    }
  }
}
