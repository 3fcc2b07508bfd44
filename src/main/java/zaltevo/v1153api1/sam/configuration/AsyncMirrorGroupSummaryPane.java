/*
 * Swing details pane that shows the asynchronous mirror groups of one storage array. It stacks a
 * header panel with counts and a refresh link, a separator, a title row with a select-all check
 * box, and a scrollable table. initializeComponents builds these pieces top to bottom, and the
 * table build stores its model in m_AsyncMirrorGroupTableModel, which refreshTable then fills. The
 * counts and the table rows each query the facade separately, and the refresh link reruns both.
 * The inner table model derives six columns per group, one of them through a remote array lookup
 * on the facade.
 */
package zaltevo.v1153api1.sam.configuration;

import zaltevo.services.sa.ServiceBrokerSupport;
import zaltevo.shared.DeviceCoupler;
import zaltevo.v1153api1.sam.jal.AsyncMirrorGroupInfo;
import zaltevo.v1153api1.sam.jal.StorageArrayFacade;
import zaltevo.v1153api1.sam.logicalviewtree.AbstractLogicalViewTreeNode;
import zaltevo.v1153api1.sam.logicalviewtree.LogicalViewDetailsPane;
import zaltevo.v1153api1.sam.util.SamUtilities;
import zaltevo.v1153api1.shared.AbstractObjectsTableModel;
import zaltevo.v1153api1.shared.HyperlinkButton;
import zaltevo.v1153api1.shared.ObjectJTable;
import zaltevo.v1153api1.shared.StackedPanel;
import zaltevo.v1153api1.shared.table.StatusCellRenderer;
import zaltevo.v1153api1.symbol.AsyncMirrorGroupRole;
import zaltevo.v1153api1.symbol.AsyncMirrorGroupState;

import java.awt.Color;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.text.MessageFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.swing.GroupLayout;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSeparator;
import javax.swing.SwingConstants;

// Summary pane for asynchronous mirror groups
public class AsyncMirrorGroupSummaryPane extends LogicalViewDetailsPane
{
  //=========
  // Members
  //=========

  private AsyncMirrorGroupTableModel m_AsyncMirrorGroupTableModel;

  /**
   * Storage array facade
   */
  private StorageArrayFacade m_Facade;

  // GUI components
  private ObjectJTable m_SummaryTable;

  /**
   * The count labels start empty and get their text from updateSummaryPaneData. They are
   * initialized as fields, so they already exist when the header layout places them.
   */
  private JLabel m_TotalMirrorGroupsLabel = new JLabel();
  private JLabel m_TotalLocalMirrorGroupsLabel = new JLabel();
  private JLabel m_TotalRemoteMirrorGroupsLabel = new JLabel();
  private JLabel m_AllAsyncMirrorStatusLabel = new JLabel();

  /**
   * Allocate the Mirror Group Summary pane
   * @param treeNode Tree node handle
   * @param logicalView Logical view handle
   * @param facade Storage array facade
   */
  public AsyncMirrorGroupSummaryPane(
    AbstractLogicalViewTreeNode treeNode,
    LogicalView logicalView,
    StorageArrayFacade facade)
  {
    super(treeNode, logicalView);

    // Must be set before initializeComponents, which queries the facade for both counts and rows.
    m_Facade = facade;

    initializeComponents();
  }

  /**
   * Initialize the components
   */
  private void initializeComponents()
  {
    JScrollPane tablePane = new JScrollPane();
    StackedPanel stackedPanel = new StackedPanel();

    // Building the header panel also fills the four count labels, through the
    // updateSummaryPaneData call at its end.
    JPanel infoPanel = buildAsyncMirrorGroupSummaryInfoPanel();

    JSeparator separator = new JSeparator(SwingConstants.HORIZONTAL);

    // Also stores the table model in m_AsyncMirrorGroupTableModel. The refreshTable call below
    // depends on that, so this call must come first.
    m_SummaryTable = buildAsyncMirrorGroupSummaryTable();

    // The select-all check box in this panel reads m_SummaryTable when clicked, and the line above
    // sets that field.
    JPanel tableInfoPanel = buildTableInfoPanel();

    stackedPanel.setBackground(Color.WHITE);
    infoPanel.setBackground(Color.WHITE);

    // Stacked order on screen: header panel, separator, table title row, then the scroll pane
    // holding the table.
    stackedPanel.addStackedComponent(infoPanel);
    stackedPanel.addStackedComponent(separator);
    stackedPanel.addStackedComponent(tableInfoPanel);
    tablePane.setViewportView(m_SummaryTable);
    stackedPanel.addStackedComponent(tablePane);

    add(stackedPanel);

    // Populate the table
    refreshTable();
  }

  /**
   * Replaces all table rows with a fresh array of groups from the facade. The count labels are not
   * touched here, so callers that want both also call updateSummaryPaneData.
   */
  private void refreshTable() 
    {
      List<AsyncMirrorGroupInfo> amgList = Arrays.asList(m_Facade.
        getStorageArrayInfo().getAllAsyncMirrorGroups());

        
      m_AsyncMirrorGroupTableModel.setObjectList(amgList);
    }

    /**
     * Creates the header panel: icon on the left, title and refresh link stacked next to it, and
     * the four count labels in two rows of two after them.
     */
    private JPanel buildAsyncMirrorGroupSummaryInfoPanel()
    {
      JPanel panel = new JPanel();

      JLabel infoIconLabel = new JLabel();
      JLabel infoTextLabel = new JLabel();

      HyperlinkButton refreshLink = new HyperlinkButton();

      //=================
      // Set text and icons
      //=================
      infoIconLabel.setIcon(Resource.getIcon("ICON_ARVM_WIZARD"));
      infoTextLabel.setText(Resource.getString("MIRROR_GROUP_SUMMARY_INFO_TITLE"));
      refreshLink.setText(Resource.getString("REFRESH_LINK_TITLE"));

      //============================
      // Add action listeners
      //============================
      refreshLink.addActionListener(new ActionListener()
      {
        public void actionPerformed(ActionEvent e)
        {
          // Rows and counts are refreshed separately, each with its own facade query. The
          // anonymous listener has no requestFocusInWindow, so the call after them resolves to the
          // enclosing pane.
          refreshTable();
          updateSummaryPaneData();

          requestFocusInWindow();
        }
      });

      //============================
      // Layout the panels
      //============================
      GroupLayout jPanel1Layout = new GroupLayout(panel);
      panel.setLayout(jPanel1Layout);

      // Horizontally: container gap, a 64-pixel icon, a 12-pixel gap, then a column holding the
      // title (about 120 wide) and the 70-pixel link, then the count columns, with total beside
      // local and remote beside status.
      jPanel1Layout.setHorizontalGroup(
      jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(jPanel1Layout.createSequentialGroup()
            .addContainerGap()
            .addGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(jPanel1Layout.createSequentialGroup()
                    .addComponent(infoIconLabel,
                                  GroupLayout.PREFERRED_SIZE,
                                  64,
                                  GroupLayout.PREFERRED_SIZE)
                    .addGap(12)
                    .addGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                      .addComponent(infoTextLabel,
                                    GroupLayout.DEFAULT_SIZE,
                                    120,
                                    GroupLayout.DEFAULT_SIZE)
                      .addComponent(refreshLink,
                                    GroupLayout.PREFERRED_SIZE,
                                    70,
                                    GroupLayout.PREFERRED_SIZE))
                    .addGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                      .addGroup(jPanel1Layout.createSequentialGroup()
                            .addComponent(m_TotalMirrorGroupsLabel,
                                          GroupLayout.DEFAULT_SIZE,
                                          GroupLayout.PREFERRED_SIZE,
                                          GroupLayout.DEFAULT_SIZE)
                            .addComponent(m_TotalLocalMirrorGroupsLabel,
                                          GroupLayout.DEFAULT_SIZE,
                                          GroupLayout.PREFERRED_SIZE,
                                          GroupLayout.DEFAULT_SIZE))
                            .addGroup(jPanel1Layout.createSequentialGroup()
                            .addComponent(m_TotalRemoteMirrorGroupsLabel,
                                          GroupLayout.DEFAULT_SIZE,
                                          GroupLayout.PREFERRED_SIZE,
                                          GroupLayout.DEFAULT_SIZE)
                            .addComponent(m_AllAsyncMirrorStatusLabel,
                                          GroupLayout.DEFAULT_SIZE,
                                          GroupLayout.PREFERRED_SIZE,
                                          GroupLayout.DEFAULT_SIZE))))))
    );

        // Vertically, the count rows are baseline-aligned pairs 15 pixels apart, the icon is 64
        // high, and the title sits 36 pixels above the refresh link; a 12-pixel gap ends the
        // panel.
        jPanel1Layout.setVerticalGroup(
        jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(jPanel1Layout.createSequentialGroup()
            .addContainerGap()
            .addGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(jPanel1Layout.createSequentialGroup()
                    .addGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                        .addComponent(m_TotalMirrorGroupsLabel,
                                      GroupLayout.PREFERRED_SIZE,
                                      GroupLayout.PREFERRED_SIZE,
                                      GroupLayout.PREFERRED_SIZE)
                        .addComponent(m_TotalLocalMirrorGroupsLabel,
                                      GroupLayout.PREFERRED_SIZE,
                                      GroupLayout.PREFERRED_SIZE,
                                      GroupLayout.PREFERRED_SIZE))
                    .addGap(15)
                    .addGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                        .addComponent(m_TotalRemoteMirrorGroupsLabel,
                                      GroupLayout.PREFERRED_SIZE,
                                      GroupLayout.PREFERRED_SIZE,
                                      GroupLayout.PREFERRED_SIZE)
                        .addComponent(m_AllAsyncMirrorStatusLabel,
                                      GroupLayout.PREFERRED_SIZE,
                                      GroupLayout.PREFERRED_SIZE,
                                      GroupLayout.PREFERRED_SIZE)))
                .addComponent(infoIconLabel,
                              GroupLayout.PREFERRED_SIZE,
                              64,
                              GroupLayout.PREFERRED_SIZE)
            .addGroup(jPanel1Layout.createSequentialGroup()
                .addComponent(infoTextLabel,
                              GroupLayout.PREFERRED_SIZE,
                              12,
                              GroupLayout.PREFERRED_SIZE)
                .addGap(36)
                .addComponent(refreshLink)))
            .addGap(12)));

      // Fills the labels now, so the counts show on first display and not only after a refresh
      // click.
      updateSummaryPaneData();

      return panel;
  }

  /**
   * Refresh the info panel data
   */
  private void updateSummaryPaneData()
  {
    int totalMembers = 0;
    int totalLocal = 0;
    int totalRemote = 0;
    int numNotSync = 0;
    int numSync = 0;

    // Queries the facade directly rather than the table model, so the counts can differ from the
    // rows if the array changed between the two reads.
    AsyncMirrorGroupInfo[] asyncMirrGrpAry = m_Facade.getStorageArrayInfo().getAllAsyncMirrorGroups();
    totalMembers = asyncMirrGrpAry.length;

    for (AsyncMirrorGroupInfo amgi : asyncMirrGrpAry)
    {
      // Each group counts once as local (primary role) or remote (any other role) and once as
      // optimal or not. Both pairs therefore sum to totalMembers: four groups with one primary and
      // three optimal give 4 total, 1 local, 3 remote, 3 synchronized and 1 not.
      if (amgi.getLocalRole().getValue() == AsyncMirrorGroupRole.ASYNC_MIRROR_GROUP_ROLE_PRIMARY)
      {
        totalLocal++;
      }
      else
      {
        totalRemote++;
      }

      if (amgi.getGroupState().getValue() == AsyncMirrorGroupState.ASYNC_MIRROR_GROUP_STATE_OPTIMAL)
      {
        numSync++;
      }
      else
      {
        numNotSync++;
      }
    }

    // Total number of asynchronous mirror groups
    m_TotalMirrorGroupsLabel.setText(
      MessageFormat.format(Resource.getString("ALL_ASYNC_MIRROR_GROUPS_COUNT"),
                           totalMembers));

    // Total number of local asynchronous mirror groups
    m_TotalLocalMirrorGroupsLabel.setText(
      MessageFormat.format(Resource.getString("ALL_ASYNC_MIRROR_GROUPS_LOCAL_COUNT"),
                           totalLocal));

    // Total number of remote asynchronous mirror groups
    m_TotalRemoteMirrorGroupsLabel.setText(
      MessageFormat.format(Resource.getString("ALL_ASYNC_MIRROR_GROUPS_REMOTE_COUNT"),
                           totalRemote));

    // Number of synchronized and unsynchronized asynchronous mirror groups
    m_AllAsyncMirrorStatusLabel.setText(
      MessageFormat.format(Resource.getString("ALL_ASYNC_MIRROR_GROUPS_STATUS"),
                           numSync, numNotSync));
  }

    /**
   * Build the asynchronous mirror group table information panel
   * @return Newly-constructed panel
   */
  private JPanel buildTableInfoPanel()
  {
    // Builds the row above the table, with the localized title on the left and a select-all check
    // box on the right.
    JPanel tableInfoPanel = new JPanel();
    tableInfoPanel.setBackground(Color.WHITE);

    JLabel titleLabel = new JLabel(
      Resource.getString("MIRROR_GROUP_SUMMARY_TABLE_TITLE"));

    // Declared final so the anonymous listener below can refer to it.
    final JCheckBox selectAllSelector =
      new JCheckBox(Resource.getString("SELECT_ALL"));
    selectAllSelector.setBackground(Color.WHITE);
    selectAllSelector.addActionListener(new ActionListener()
    {
      public void actionPerformed(ActionEvent e)
      {
        // When checked, every row from 0 to rowCount - 1 is added to the selection; when cleared,
        // the same range is removed.
        if (selectAllSelector.isSelected() == true)
        {
          selectAllSelector.setSelected(true);

          // JTable rejects a row interval outside 0 to rowCount - 1 with IllegalArgumentException,
          // so an empty table is skipped. With 5 rows the range is 0 to 4.
          if (m_SummaryTable.getRowCount() > 0)
          {
            m_SummaryTable.addRowSelectionInterval(0,
              m_SummaryTable.getRowCount() - 1);
          }
        }
        else
        {
          selectAllSelector.setSelected(false);

          // Same empty-table guard as above, this time for the removal range.
          if (m_SummaryTable.getRowCount() > 0)
          {
            m_SummaryTable.removeRowSelectionInterval(0,
              m_SummaryTable.getRowCount() - 1);
          }
        }
      }
    });

    // Layout the information panel
    GroupLayout infoPanelLayout = new GroupLayout(tableInfoPanel);
    tableInfoPanel.setLayout(infoPanelLayout);

    // The title may stretch to Short.MAX_VALUE, which pushes the check box to the trailing edge.
    infoPanelLayout.setHorizontalGroup(
      infoPanelLayout.createSequentialGroup()
        .addGroup(infoPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
          .addComponent(titleLabel,
                        GroupLayout.PREFERRED_SIZE,
                        GroupLayout.PREFERRED_SIZE,
                        Short.MAX_VALUE))
        .addGroup(infoPanelLayout.createParallelGroup(GroupLayout.Alignment.TRAILING, false)
          .addComponent(selectAllSelector, GroupLayout.PREFERRED_SIZE,
          GroupLayout.DEFAULT_SIZE,
          Short.MAX_VALUE))
    );

    // Title and check box sit side by side at preferred height in one parallel group.
    infoPanelLayout.setVerticalGroup(
      infoPanelLayout.createParallelGroup()
        .addComponent(titleLabel,
                      GroupLayout.PREFERRED_SIZE,
                      GroupLayout.PREFERRED_SIZE,
                      GroupLayout.PREFERRED_SIZE)
        .addComponent(selectAllSelector,
                      GroupLayout.PREFERRED_SIZE,
                      GroupLayout.PREFERRED_SIZE,
                      GroupLayout.PREFERRED_SIZE)
    );

    return tableInfoPanel;
  }

  /**
   * Build the asynchronous mirror group summary table
   * @return Newly-constructed table
   */
  private ObjectJTable buildAsyncMirrorGroupSummaryTable()
  {
    // A new model on each call; its reference is kept in m_AsyncMirrorGroupTableModel so
    // refreshTable can replace rows later.
    AsyncMirrorGroupTableModel asyncMirrorGroupTableModel =
      new AsyncMirrorGroupTableModel();
    ObjectJTable table = new ObjectJTable(asyncMirrorGroupTableModel);

    // Status cells use StatusCellRenderer, found through the model index constant.
    table.getColumnForModelIndex(
      AsyncMirrorGroupTableModel.COLUMN_MIRROR_GROUP_STATUS).setCellRenderer(
        new StatusCellRenderer());

    // Save for later use
    m_AsyncMirrorGroupTableModel = asyncMirrorGroupTableModel;

    return table;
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
    private final static int COLUMN_MIRROR_GROUP_NAME = 0;
    private final static int COLUMN_MIRROR_GROUP_STATUS = 1;
    private final static int COLUMN_MIRROR_GROUP_ROLE = 2;
    private final static int COLUMN_REMOTE_ARRAY_NAME = 3;
    private final static int COLUMN_MIRROR_PAIR_COUNT = 4;
    private final static int COLUMN_LAST_KNOWN_RECOVERY_POINT = 5;

    /**
     * Pattern for the recovery point cell; a new SimpleDateFormat is built for each cell.
     */
    private final static String DATE_FORMAT = "MM/dd/yyyy HH:mm:ss a";

    /**
     * Allocate the table model
     */
    AsyncMirrorGroupTableModel()
    {
      List<String> columnNames = new ArrayList<String>();

      // The order of the headers fixes column indexes 0 to 5 named by the constants, and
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
          // Counts complete and incomplete members together, so 2 complete plus 2 incomplete shows
          // 4.
          columnValue = Integer.valueOf(
            amgInfo.getAssociatedMembers().length +
            amgInfo.getAssociatedIncompleteMembers().length);

          break;

        case COLUMN_LAST_KNOWN_RECOVERY_POINT: // Long

          currentTime = System.currentTimeMillis();

          // Converts the threshold from minutes to milliseconds: 15 minutes gives 15 * 60 * 1000 =
          // 900,000.
          age = amgInfo.getRecoveryPointAgeAlertThresholdMinutes() * 60 * 1000;

          currentTime = (currentTime - age);

          // The cell shows the current time minus that threshold, as text. With a 15-minute
          // threshold at 08:00:00 it shows 07:45:00 of the same day.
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
