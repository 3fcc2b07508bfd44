package zaltevo.v1080api06.sam.volume;

import zaltevo.trace.Trace;
import zaltevo.v1080api06.sam.jal.DriveInfo;
import zaltevo.v1080api06.sam.util.DriveCapacity;
import zaltevo.v1080api06.sam.util.SamUtilities;
import zaltevo.v1080api06.shared.SortEnabledTableModel;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.logging.Level;

/**
 * A TableModel representing the Manual Drive Selection process.
 * <p>
 * This Model can hold one drive per row, or two drives per row when pairing is enabled.
 *
 */
class ManualDriveSelectionTableModel extends SortEnabledTableModel
{
  /** The TrayId column. */
  final static int COLUMN_TRAY = 0;
  /** The Tray Drawer Number column. */
  final static int COLUMN_DRAWER = 1;
  /** The TrayId Slot Number column. */
  final static int COLUMN_SLOT = 2;
  /** The Usable column. */
  final static int COLUMN_CAPACITY = 3;
  /** The Security Model column. */
  final static int COLUMN_SECURITY = 4;
  /** The Protection Enabled Column. */
  final static int COLUMN_PI = 5;
  /** The Spindle Speed column. */
  final static int COLUMN_SPEED = 6;
  /** The Drive Media Type column. */
  final static int COLUMN_MEDIA = 7;
  /** The Drive Interface Column. */
  final static int COLUMN_INTERFACE = 8;

  /** List of drives the model was created with. */
  protected ArrayList m_Drives = new ArrayList();
  /** Indicates whether its object is storing drives in pairs or not. */
  protected boolean m_StoreAsPairs = false;

  /**
   * List of table column names, in the order of the screen display.
   */
  private static final String[] m_TableColumnHeaders =
  {
    Resource.getString("DRIVE_TABLE_HEADER_TRAY"), Resource.getString("DRIVE_TABLE_HEADER_DRAWER"), Resource.getString("DRIVE_TABLE_HEADER_SLOT"), Resource.getString("DRIVE_TABLE_HEADER_CAPACITY"), Resource.getString("DRIVE_TABLE_HEADER_SECURITY"), Resource.getString("DRIVE_TABLE_HEADER_PI"), Resource.getString("DRIVE_TABLE_HEADER_SPEED"), Resource.getString("DRIVE_MEDIA_TABLE_HEADER"),
    Resource.getString("DRIVE_INTERFACE_TABLE_HEADER")
  };
  /** A blank string for cells not containing data. */
  private final String EMPTY_CELL = new String("");

  /** Private object for storing drives as pairs. */
  private Pair m_PartialPair = null;


  /** Creates a blank model. */
  ManualDriveSelectionTableModel()
  {
  }

  /**
   * Creates a model that contains a list of drives.
   *
   * @param objs the drives to populate the model with.
   */
  ManualDriveSelectionTableModel(Object[] objs)
  {
    this();
    for (int i = 0; i < objs.length; i++)
      m_Drives.add(objs[i]);

    setObjectList(m_Drives);
  }

  /**
   * Allows grouping of drives into Pairs.
   *
   * @param enable a boolean value indicating whether drives get paired or not.
   */
  public void enablePairing(boolean enable)
  {
    // If the pairing state changes.
    if (m_StoreAsPairs != enable)
    {
      DriveInfo[] drives = getDrives();
      m_StoreAsPairs = enable;

      // Empty the model and re-add all drives.
      clear();
      addRows(drives);

      fireTableStructureChanged();
    }
  }

  /** Clears out any drives in the model. */
  public void clear()
  {
    m_PartialPair = null;
    super.clear();
  }

  /**
   * Provides an indication of whether we have a pair that is not complete.
   *
   * @return true if we have a partial pair, false otherwise.
   */
  public boolean hasPartialPair()
  {
    return (m_StoreAsPairs && m_PartialPair != null);
  }

  /**
   * The model stores <code>DriveInfo</code>s or pairs of them.
   *
   * @param obj a <code>DriveInfo</code> or <code>Pair</code> object.
   * @param col the column whose value will be compared against obj.
   */
  protected Object getColumnAt(Object obj, int col)
  {
    Object o = null;

    // If in non-paired mode.
    if (obj instanceof DriveInfo)
    {
      DriveInfo di = (DriveInfo) obj;
      Object[] args = new Object[1];

      switch (col)
      {
        // Tray Column
        case COLUMN_TRAY:
          o = new Integer(di.getLocationInfo().getTrayInfo().getTrayId());
          break;

        // Drawer Column
        case COLUMN_DRAWER:
          o = VolumeUtils.getDrawerColumnString(di);
          break;

        // Slot Column
        case COLUMN_SLOT:
          o = new Integer(di.getPositionName());
          break;

        // Capacity Column
        case COLUMN_CAPACITY:
          o = new DriveCapacity(di.getUsableCapacity());
          break;

        // Security Column
        case COLUMN_SECURITY:
          o = VolumeUtils.getDriveSecurityCapableString(di);
          break;

        // Protection Information Column
        case COLUMN_PI:
          o = VolumeUtils.getDriveProtectionCapableString(di);
          break;

        // Spindle Speed Column
        case COLUMN_SPEED:
          // Media type 3 has no spindle speed.
          if (di.getDriveMediaType().getValue() == 3)
            return Resource.getString("NOT_AVAILABLE_STRING");

          int speed = di.getSpindleSpeed();
          if (speed == -1)
            args[0] = Resource.getString("UNKNOWN");
          else
            args[0] = new Integer(speed);

          o = MessageFormat.format(Resource.getString("DRIVE_TABLE_SPEED_STRING"), args);
          break;

        // Drive Media Type Column
        case COLUMN_MEDIA:
          o = VolumeUtils.driveMediaTypeValueToString(di.getDriveMediaType().getValue());
          break;

        // Drive Interface Type Column
        case COLUMN_INTERFACE:
          o = SamUtilities.driveTypeValueToString(di.getPhyDriveType().getValue());
          break;

        default:
          o = EMPTY_CELL;
          Trace.println(79, Level.SEVERE, "No object for column in ManualDriveSelectionTableModel.");
      }
    }
    // obj is a Pair object.
    else
    {
      Object drive1 = getColumnAt(((Pair) obj).getFirst(), col);
      Object drive2;
      if (((Pair) obj).getSecond() != null)
        drive2 = getColumnAt(((Pair) obj).getSecond(), col);
      else
        // If the second drive is null, we replace it with a dash character.
        drive2 = Resource.getString("DASH");

      if (m_StoreAsPairs)
        o = new Pair(drive1, drive2);
      else
        o = drive1;
    }

    return o;
  }

  /**
   * Retrieves the number of columns in the table model.
   *
   * @return the number of columns in the table model.
   */
  public int getColumnCount()
  {
    return m_TableColumnHeaders.length;
  }

  /**
   * Retrieves the number of drives we currently have in table.
   * <p>
   * Needed since a single row can contain multiple drives.
   *
   * @return the number of drives currently in the table.
   */
  public int getDriveCount()
  {
    // If we store pairs of drives together.
    if (m_StoreAsPairs)
      return (2 * getRowCount()) - ((hasPartialPair()) ? 1 : 0);

    return getRowCount();
  }

  /**
   * Retrieves the list of drives in the table model as an array of drive objects.
   *
   * @return an array of DriveInfo objects.
   */
  public DriveInfo[] getDrives()
  {
    DriveInfo[] drives = new DriveInfo[getDriveCount()];
    List drivePairs = getDataAsUnmodifiableList();

    if (m_StoreAsPairs)
    {
      int index = 0;
      for (int i = 0; i < drivePairs.size(); i++)
      {
        drives[index++] = (DriveInfo) ((Pair) drivePairs.get(i)).getFirst();
        if (((Pair) drivePairs.get(i)).getSecond() != null)
          drives[index++] = (DriveInfo) ((Pair) drivePairs.get(i)).getSecond();
      }
    }
    else
      for (int i = 0; i < drives.length; i++)
        drives[i] = (DriveInfo) drivePairs.get(i);

    return drives;
  }

  /**
   * Returns the name for the specified column.
   *
   * @param col the column whose name we would like to retrieve.
   * @return a <code>String</code> containing the name for the queried column,
   *         either blank or the column name, if valid column value passed into method
   */
  public String getColumnName(int col)
  {
    return (0 <= col && col < m_TableColumnHeaders.length) ? m_TableColumnHeaders[col] : "";
  }

  /** Base class types for each column in the model. */
  public Class getColumnClass(int col)
  {
    Class cl = String.class;

    if (m_StoreAsPairs)
      cl = Pair.class;
    else
    {
      switch (col)
      {
        // TrayId Column
        case COLUMN_TRAY:
          cl = Integer.class;
          break;

        // Drawer Column
        case COLUMN_DRAWER:
          cl = String.class;
          break;

        // Slot Column
        case COLUMN_SLOT:
          cl = Integer.class;
          break;

        // Capacity Column
        case COLUMN_CAPACITY:
          cl = DriveCapacity.class;
          break;

        // Security Column
        case COLUMN_SECURITY:
          cl = String.class;
          break;

        // Protection Column
        case COLUMN_PI:
          cl = String.class;
          break;

          // Speed Column
        case COLUMN_SPEED:
          cl = String.class;
          break;

          // Drive Media Type Column
        case COLUMN_MEDIA:
          cl = String.class;
          break;

          // Drive Interface Type Column
        case COLUMN_INTERFACE:
          cl = String.class;
          break;

        default:
          cl = String.class;
          Trace.println(79, Level.SEVERE, "No object for column in ManualDriveSelectionTableModel.");
          break;
      }
    }

    return cl;
  }

  /**
   * Adds a row to the table model.
   *
   * @param row an <code>Object</code> to place into the table.
   */
  public void addRow(Object row)
  {
    // To be stored as pairs.
    if (m_StoreAsPairs)
    {
      // If a whole pair was passed to add.
      if (row instanceof Pair)
        super.addRow(row);
      // A single drive was passed while storing pairs.
      else
      {
        // Append to the partial pair.
        if (m_PartialPair != null)
        {
          // Update the partial pair and fire an update.
          m_PartialPair.setSecond(row);
          int rowIndex = getRowForObject(m_PartialPair);
          m_PartialPair = null;
          fireTableRowsUpdated(rowIndex, rowIndex);
        }
        // Add a partial pair.
        else
        {
          m_PartialPair = new Pair(row, null);
          super.addRow(m_PartialPair);
        }
      }
    }
    // If we are not going to store pairs.
    else
    {
      // Add both drives in the pair.
      if (row instanceof Pair)
      {
        super.addRow(((Pair) row).getFirst());
        if (((Pair) row).getSecond() != null)
          super.addRow(((Pair) row).getSecond());
      }
      // Add the row normally.
      else
      {
        super.addRow(row);
      }
    }
  }

  /**
   * Adds rows to the table model.
   *
   * @param rows the <code>Object</code>s to place into the table.
   */
  void addRows(Object[] rows)
  {
    for (int i = 0; i < rows.length; i++)
      addRow(rows[i]);
  }

  /**
   * Removes rows from the table model.
   *
   * @param rows the indices of the rows to remove.
   */
  public void removeRows(int[] rows)
  {
    Object[] remRows = new Object[rows.length];

    // Retrieves the objects at the rows specified.
    for (int i = 0; i < rows.length; i++)
    {
      remRows[i] = getObjectAtRow(rows[i]);

      // Clears out the partial pair if we removed it.
      if (remRows[i] instanceof Pair && ((Pair) remRows[i]).getSecond() == null)
        m_PartialPair = null;
    }

    // Removes the actual rows.
    for (int i = 0; i < remRows.length; i++)
    {
      int row = getRowForObject(remRows[i]);
      removeRow(row);
    }
  }

  /** Convieneince class for storing drive pairs. */
  static class Pair implements Comparable
  {
    private Object mi_First, mi_Second;


    Pair(Object first, Object second)
    {
      mi_First = first;
      mi_Second = second;
    }

    Object getFirst()
    {
      return mi_First;
    }

    Object getSecond()
    {
      return mi_Second;
    }

    void setSecond(Object second)
    {
      mi_Second = second;
    }

    public int compareTo(Object obj)
    {
      if (getFirst() instanceof Comparable)
        return ((Comparable) getFirst()).compareTo(((Pair) obj).getFirst());

      return getFirst().toString().compareTo(obj.toString());
    }
  }
}
