/*
 * Supplies the data behind an asynchronous mirror group summary pane: four count strings, an icon,
 * a title label and a six-column table of groups. refreshData reads every group from the storage
 * array facade into m_AsyncMirrors and hands that same list to the inner table model, so the
 * counts and the table come from one snapshot. fetchSummaryStrings reads that list, so refreshData
 * must have run at least once before it. The inner table model reads the outer facade to resolve
 * each group's remote array name.
 */
package zaltevo.v1083api14.sam.configuration;

import zaltevo.services.sa.ServiceBrokerSupport;
import zaltevo.shared.DeviceCoupler;
import zaltevo.v1083api14.sam.jal.AsyncMirrorGroupInfo;
import zaltevo.v1083api14.sam.jal.StorageArrayFacade;
import zaltevo.v1083api14.sam.util.SamUtilities;
import zaltevo.v1083api14.shared.AbstractObjectsTableModel;
import zaltevo.v1083api14.shared.ObjectJTable;
import zaltevo.v1083api14.shared.table.StatusCellRenderer;
import zaltevo.v1083api14.shared.task.Task;

import java.awt.Font;
import java.text.MessageFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.swing.ImageIcon;
import javax.swing.JComponent;
import javax.swing.JLabel;

/**
 * Model to describe async Mirror group summary pane
 *
 */
public class AsyncMirrorGroupSummaryPaneModel implements OrganizerNodeSummaryPaneModel
{
  /**
   * Source of every group list, and through the inner model, of each row's remote array lookup.
   */
  private StorageArrayFacade m_Facade;
  /**
   * Snapshot set by refreshData and counted by fetchSummaryStrings; it stays null until
   * refreshData first runs.
   */
  private List<AsyncMirrorGroupInfo> m_AsyncMirrors;
  /**
   * Created once in the constructor and reused; refreshData replaces its rows, never the model
   * itself.
   */
  private AbstractObjectsTableModel<AsyncMirrorGroupInfo> m_AMGTableModel;

  /**
   * Create a model describing an AMG summary pane
   * @param facade Storage array facade
   */
  public AsyncMirrorGroupSummaryPaneModel(StorageArrayFacade facade)
  {
    m_Facade = facade;

    // The inner class is non-static, so it needs this enclosing instance; it reads m_Facade when
    // it renders the remote array column.
    m_AMGTableModel = new AsyncMirrorGroupTableModel();
  }

  /**
   * {@inheritDoc}
   */
  public String[] fetchSummaryStrings()
  {
    int totalMembers = 0;
    int totalLocal = 0;
    int totalRemote = 0;
    int numNotSync = 0;
    int numSync = 0;
    // Four slots, filled in fixed order: total, local, remote, then the synchronized and
    // unsynchronized pair.
    String[] summaryStrings = new String[4];

    // Requires an earlier refreshData call, because m_AsyncMirrors is null before that.
    totalMembers = m_AsyncMirrors.size();

    // Each group is counted once by role and once by state, so totalLocal + totalRemote and
    // numSync + numNotSync both equal totalMembers. For example, five groups with three primary
    // and four synchronized give 5, 3, 2, and 4 with 1.
    for (AsyncMirrorGroupInfo amgi : m_AsyncMirrors)
    {
      // Role value 1: the local array holds the primary side
      if (amgi.getLocalRole().getValue() == 1)
      {
        totalLocal++;
      }
      else
      {
        totalRemote++;
      }

      // Group state value 2: synchronized
      if (amgi.getGroupState().getValue() == 2)
      {
        numSync++;
      }
      else
      {
        numNotSync++;
      }
    }

    // Total number of asynchronous mirror groups
    summaryStrings[0] = MessageFormat.format(
      Resource.getString("ALL_ASYNC_MIRROR_GROUPS_COUNT"),
                           totalMembers);

    // Total number of local asynchronous mirror groups
    summaryStrings[1] = MessageFormat.format(
      Resource.getString("ALL_ASYNC_MIRROR_GROUPS_LOCAL_COUNT"),
                           totalLocal);

    // Total number of remote asynchronous mirror groups
    summaryStrings[2] = MessageFormat.format(
      Resource.getString("ALL_ASYNC_MIRROR_GROUPS_REMOTE_COUNT"),
                           totalRemote);

    // Number of synchronized and unsynchronized asynchronous mirror groups
    summaryStrings[3] = MessageFormat.format(
      Resource.getString("ALL_ASYNC_MIRROR_GROUPS_STATUS"),
                           numSync, numNotSync);

    return summaryStrings;
  }

  /**
   * {@inheritDoc}
   */
  public ImageIcon getInfoPanelIcon()
  {
    return Resource.getIcon("ICON_ARVM_MIRROR_GROUP_64");
  }

  /**
   * {@inheritDoc}
   */
  public JComponent getTitleComponent()
  {
    JLabel titleComponents = new JLabel(
      Resource.getString("MIRROR_GROUP_SUMMARY_INFO_TITLE"));
    titleComponents.setFont(new Font("Arial", Font.BOLD, 16));

    return titleComponents;
  }

  /**
   * {@inheritDoc}
   */
  public String getTableTitle()
  {
    return Resource.getString("MIRROR_GROUP_SUMMARY_TABLE_TITLE");
  }

  /**
   * {@inheritDoc}
   */
  public void setModelAndCustomizeTable(ObjectJTable table)
  {
    table.setModel(m_AMGTableModel);
    // Lets the user sort rows by clicking a column header.
    table.setAutoCreateRowSorter(true);
    // The status column gets StatusCellRenderer, looked up through its model index constant.
    table.getColumnForModelIndex(
      AsyncMirrorGroupTableModel.COLUMN_MIRROR_GROUP_STATUS).setCellRenderer(
        new StatusCellRenderer());
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public void refreshData()
  {
    // Reads a fresh array on each call and gives the same list to both the counts and the table,
    // so they agree until the next refresh.
    m_AsyncMirrors =
      Arrays.asList(m_Facade.getStorageArrayInfo().getAllAsyncMirrorGroups());

    m_AMGTableModel.setObjectList(m_AsyncMirrors);
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public char getTableTitleMnemonic()
  {
    return Resource.getChar("ASYNC_MIRROR_GROUP_MEMBER_TABLE_MNEMONIC");
  }

  /**
   * {@inheritDoc} There is no refresh task for this model.
   */
  @Override
  public Task getRefreshTask()
  {
    return null;
  }

  //=============================
  // Class - AsyncMirrorGroupTableModel
  // - Table used to hold Async Mirror Groups
  //=============================
  class AsyncMirrorGroupTableModel
    extends AbstractObjectsTableModel<AsyncMirrorGroupInfo>
  {
    //==========
    // Constants
    //==========
    public final static int COLUMN_MIRROR_GROUP_NAME = 0;
    public final static int COLUMN_MIRROR_GROUP_STATUS = 1;
    public final static int COLUMN_MIRROR_GROUP_ROLE = 2;
    public final static int COLUMN_REMOTE_ARRAY_NAME = 3;
    public final static int COLUMN_MIRROR_PAIR_COUNT = 4;
    public final static int COLUMN_LAST_KNOWN_RECOVERY_POINT = 5;

    /**
     * Pattern for the recovery point cell; a new SimpleDateFormat is built for each cell.
     */
    public final static String DATE_FORMAT = "MM/dd/yyyy HH:mm:ss a";

    /**
     * Allocate the table model
     */
    AsyncMirrorGroupTableModel()
    {
      List<String> columnNames = new ArrayList<String>();

      // The order of the headers fixes column indexes 0 to 5 named by the constants above, and
      // getColumnClass and getColumnAt switch on those indexes.
      columnNames.add(Resource.getString("MIRROR_GROUP_NAME_HEADER"));
      columnNames.add(Resource.getString("MIRROR_GROUP_STATUS_HEADER"));
      columnNames.add(Resource.getString("MIRROR_GROUP_ROLE_HEADER"));
      columnNames.add(Resource.getString("REMOTE_ARRAY_NAME_HEADER"));
      columnNames.add(Resource.getString("MIRROR_PAIR_COUNT_HEADER"));
      columnNames.add(Resource.getString("LAST_KNOWN_RECOVERY_POINT_HEADER"));

      setColumnNames(columnNames);
    }

    /**
     * {@inheritDoc}
     */
    public Class<?> getColumnClass(int column)
    {
      Class returnClass = null;

      switch(column)
      {
        case COLUMN_MIRROR_GROUP_NAME:
        case COLUMN_MIRROR_GROUP_STATUS:
        case COLUMN_MIRROR_GROUP_ROLE:
        case COLUMN_REMOTE_ARRAY_NAME:
          returnClass = String.class;
          break;
        case COLUMN_MIRROR_PAIR_COUNT:
          returnClass = Integer.class;
          break;
        case COLUMN_LAST_KNOWN_RECOVERY_POINT:
          returnClass = Long.class;
          break;
        default:
          returnClass = String.class;
          // An index outside 0 to 5 still yields String; the assert only stops execution when
          // assertions are enabled.
          assert false : column;
          break;
      }

      return returnClass;
    }

    /**
     * {@inheritDoc}
     */
    protected Object getColumnAt(AsyncMirrorGroupInfo amgInfo, int column)
    {
      Object columnValue = "";
      long currentTime;
      long age;

      switch (column)
      {
        case COLUMN_MIRROR_GROUP_NAME: // String
          columnValue = amgInfo.getUserAssignedLabel();

          break;

        case COLUMN_MIRROR_GROUP_STATUS: // String
          columnValue = amgInfo.getStatusString();

          break;

        case COLUMN_MIRROR_GROUP_ROLE: // String
          columnValue = amgInfo.getLocalRoleString();

          break;

        case COLUMN_REMOTE_ARRAY_NAME: // String
          DeviceCoupler remoteArray =
            SamUtilities.getRemoteArrayDeviceCoupler(m_Facade, amgInfo);

          // A null coupler means the remote array was not resolved, so the localized UNKNOWN text
          // is shown instead.
          if (remoteArray != null)
          {
            // Assumes the coupler is also a ServiceBrokerSupport; any other type would throw
            // ClassCastException here.
            columnValue = ((ServiceBrokerSupport)remoteArray).getDeviceName();
          }
          else
          {
            columnValue = Resource.getString("UNKNOWN");
          }

          break;

        case COLUMN_MIRROR_PAIR_COUNT: // Integer
          // Counts complete and incomplete members together, so 3 complete plus 1 incomplete shows
          // 4.
          columnValue = Integer.valueOf(
            amgInfo.getAssociatedMembers().length +
            amgInfo.getAssociatedIncompleteMembers().length);

          break;

        case COLUMN_LAST_KNOWN_RECOVERY_POINT: // Long

          currentTime = System.currentTimeMillis();

          // Converts the threshold from minutes to milliseconds: 30 minutes gives 30 * 60 * 1000 =
          // 1,800,000.
          age = amgInfo.getRecoveryPointAgeAlertThresholdMinutes() * 60 * 1000;

          currentTime = (currentTime - age);

          // The cell shows the current time minus that threshold, as text. With a 30-minute
          // threshold at 10:00:00 it shows 09:30:00 of the same day.
          columnValue = new SimpleDateFormat(DATE_FORMAT).format(currentTime);
          break;

        default:

          columnValue = "";

          assert false : column;
      }

      return columnValue;
    }
  }
}
