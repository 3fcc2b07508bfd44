/*
 * Table model that lists consistency group point-in-time images in three columns: timestamp,
 * status and creation method. Timestamp and creation method come from the first associated PIT of
 * each row, while status comes from the consistency group PIT itself.
 */
package zaltevo.v1083api14.sam.configuration;

import zaltevo.v1083api14.sam.jal.ConsistencyGroupPITInfo;
import zaltevo.v1083api14.sam.jal.PITInfo;
import zaltevo.v1083api14.shared.AbstractObjectsTableModel;
import zaltevo.v1083api14.shared.table.Timestamp;

import java.util.ArrayList;
import java.util.List;

/**
 * Consistency Group PIT table
 */
public class CGPitTableModel extends AbstractObjectsTableModel<ConsistencyGroupPITInfo>
{
  public static final int TIMESTAMP_COLUMN = 0;
  public static final int STATUS_COLUMN = 1;
  public static final int CREATION_COLUMN = 2;

  /**
   * The order of the headers fixes column indexes 0 to 2 named by the constants, and the given
   * list becomes the row objects.
   */
  public CGPitTableModel(List<ConsistencyGroupPITInfo> pitList)
  {
    List<String> columnNames = new ArrayList<String>();
    columnNames.add(Resource.getString("CG_TIMESTAMP_COLUMN"));
    columnNames.add(Resource.getString("CG_STATUS_COLUMN"));
    columnNames.add(Resource.getString("CG_CREATION_METHOD_COLUMN"));
    setColumnNames(columnNames);
    setObjectList(pitList);
  }

  /**
   * {@inheritDoc}
   */
  @Override
  protected Object getColumnAt(ConsistencyGroupPITInfo pitInfo, int column)
  {
    Object value = "";
    // Only the first associated PIT is read, so the array needs at least one element. A null first
    // element leaves the timestamp and creation method cells as empty strings.
    PITInfo member = pitInfo.getAssociatedPITInfos()[0];
    switch(column)
    {
      case TIMESTAMP_COLUMN:
        if (member != null)
        {
          value = new Timestamp(member.getPitTimestamp());
        }
        break;
      case STATUS_COLUMN:
        value = pitInfo.getStatusString();
        break;
      case CREATION_COLUMN:
        if (member != null)
        {
          value = member.getCreationMethodString();
        }
        break;
      default:
        value = "";
    }

    return value;
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public Class<?> getColumnClass(int columnIndex)
  {
    // Only the timestamp column reports Timestamp; every other index, including out-of-range ones,
    // reports String.
    Class columnClass = String.class;
    if (columnIndex == TIMESTAMP_COLUMN)
    {
      columnClass = Timestamp.class;
    }
    return columnClass;
  }
}
