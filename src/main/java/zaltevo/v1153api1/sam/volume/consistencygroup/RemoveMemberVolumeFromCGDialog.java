/*
 * Lets the user take one volume out of consistency groups it belongs to, after a confirmation
 * step. When the volume has exactly one group, the constructor goes straight to the confirmation
 * dialog; otherwise it builds a multi-select table of the volume's groups. The table selection
 * drives the Remove button, the Select All checkbox and the m_SelectedCGs array. Remove opens the
 * same confirmation dialog, which now lists the chosen group labels and offers a checkbox for
 * deleting repositories. Closing that dialog confirmed runs removeVolumeFromCGs, which takes the
 * target groups from the table, or from the single associated group when there is no table, and
 * hands them to a RemoveMemberVolumesTask run as a background busy task.
 */
package zaltevo.v1153api1.sam.volume.consistencygroup;

import zaltevo.trace.Trace;
import zaltevo.v1153api1.sam.jal.PITConsistencyGroupInfo;
import zaltevo.v1153api1.sam.jal.StorageArrayFacade;
import zaltevo.v1153api1.sam.jal.VolumeInfo;
import zaltevo.v1153api1.sam.util.ConfirmationDialog;
import zaltevo.v1153api1.shared.AbstractObjectsTableModel;
import zaltevo.v1153api1.shared.ObjectJTable;
import zaltevo.v1153api1.shared.QuickHelpLabel;
import zaltevo.v1153api1.shared.table.NumericCellRenderer;
import zaltevo.v1153api1.shared.table.StatusCellRenderer;
import zaltevo.v1153api1.shared.task.TaskFactory;
import zaltevo.v1153api1.shared.wizard.ContentPanel;
import zaltevo.v1153api1.shared.wizard.DialogPanel;
import zaltevo.v1153api1.shared.wizard.ParentModalDialogV2;

import java.awt.Dimension;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.logging.Level;

import javax.help.HelpBroker;
import javax.swing.GroupLayout;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.LayoutStyle;
import javax.swing.ListSelectionModel;
import javax.swing.UIManager;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

/**
 * <p>
 * This dialog provides the function to remove the volume from the user
 * selected Consistency Groups, if the volume is in more than one CG. If the volume
 * is in only one CG, it provides an alternative function to remove the
 * volume from the existing CG. 
 */

public class RemoveMemberVolumeFromCGDialog extends ParentModalDialogV2 implements ActionListener,
    ListSelectionListener
{
  private static final long serialVersionUID = 1L;

  /**
   * Number of table rows visible without scrolling; with ROW_HEIGHT at 20 this gives an 80-pixel
   * viewport.
   */
  private static final int VISIBLE_ROW_COUNT = 4;
  /**
   * Left indent in pixels for each row of the confirmation panel; confirmlabel also gets it as a
   * trailing gap.
   */
  private static final int HORIZONTAL_GAP = 65;
  private static final int PANE_WIDTH = 300;
  private static final int TABLE_WIDTH = 400;
  private static final int ROW_HEIGHT = 20;

  /**
   * Parent window, kept for the removal task and its busy indicator.
   */
  private java.awt.Window m_ParentWindow = null;
  private StorageArrayFacade m_StorageArrayFacade = null;
  private ConsistencyGroupTableModel m_TableModel;
  private ObjectJTable m_ConsistencyGroupTable;
  private JButton m_RemoveButton;
  /**
   * Groups last chosen in the table, rewritten on each selection change. It stays null in the
   * single-group path, which is how showConfirmationDialog tells the two paths apart.
   */
  private PITConsistencyGroupInfo [] m_SelectedCGs;
  private JCheckBox m_SelectAllCheckBox;
  /**
   * Created anew each time the confirmation dialog is built; its state at confirmation decides
   * whether the task also deletes repositories.
   */
  private JCheckBox m_DeleteRepositoriesCheckbox;

  private VolumeInfo m_VolumeInfo = null;
  /**
   * Replaced by a fresh list in the multi-group confirmation; in the single-group path this
   * initial list is only hidden.
   */
  private JList m_ConsistencyGroupList = new JList();
  /**
   * Kept as a field because the confirmation dialog copies its text for its own heading.
   */
  private JLabel m_CGLabel = new  JLabel();

  /**
   * <p>
   * Constructor
   * @param parent - the parent window for this RemoveMemberVolumeFromCGDialog.
   * @param storageArrayFacade - the storage array for this RemoveMemberVolumeFromCGDialog.
   * @param volumeInfo - the volume Info of this RemoveMemberVolumeFromCGDialog.
   * @param helpBroker - the helpBroker for this RemoveMemberVolumeFromCGDialog.
   */
  public RemoveMemberVolumeFromCGDialog( java.awt.Window parent, 
                                         StorageArrayFacade storageArrayFacade, 
                                         VolumeInfo volumeInfo,
                                         HelpBroker helpBroker)
  {
    // Starts with no buttons; Remove, Cancel and Help are added only in the table branch below.
    super(parent, DialogPanel.ButtonOption.NO_BUTTONS,null);
    m_ParentWindow = parent;
    m_StorageArrayFacade = storageArrayFacade;
    m_VolumeInfo = volumeInfo;
    setTitle( Resource.getString( "REMOVE_FROM_CG_TITLE" ) );

    // check the associated number of CG in this Volume Info
    // if it does not have more than one CG, show alternative dialog to 
    // remove the volume from existing CG and skip buiding the main dialog

    if (m_VolumeInfo.getAssociatedCGPITGroupInfos().length == 1)
    {
       // Exactly one group: skip the table and ask for confirmation at once.
       // m_ConsistencyGroupTable stays null, and getSelectedConsistencyGroups relies on that to
       // pick this group.
       showConfirmationDialog();
    }
    else
    {
      // The table must exist before the selection listener is attached below.
      initComponents();
      m_RemoveButton = createButton(Resource.getString( "REMOVE_BUTTON" ),
                                     Resource.getChar( "REMOVE_BUTTON_MNEMONIC" ) );
      // Disabled until valueChanged sees at least one selected row.
      m_RemoveButton.setEnabled( false );
      m_RemoveButton.addActionListener( this );

      JButton cancelButton = addCancelButton();

      addHelpButton( helpBroker );
      setInitialFocusTo( cancelButton );

      // listen to selection changes
      m_ConsistencyGroupTable.getSelectionModel().addListSelectionListener(this);
      // Replaces the title set above, which only the single-group path keeps.
      setTitle( Resource.getString( "REMOVE_MEMBERS_FROM_CG_TITLE" ) );
      setVisible( true );
    }
  }

  private void initComponents()
  {

    JPanel mainPanel = new JPanel();
    m_SelectAllCheckBox = new JCheckBox();
    JLabel cgLabel = new  JLabel();
    JLabel note = new  JLabel();
    m_SelectAllCheckBox.setText( Resource.getString( "SELECT_ALL_CHECKBOX" ) );
    m_SelectAllCheckBox.setMnemonic( Resource.getChar( "SELECT_ALL_CHECKBOX_MNEMONIC" ) );
    cgLabel.setText( MessageFormat.format( Resource.getString( "REMOVE_FROM_CG_LABEL" ),
                                           m_VolumeInfo.getUserAssignedLabel() ) );
    m_CGLabel.setText( Resource.getString( "CONSISTENCY_GROUPS_TABLE_LABEL" ) );
    m_CGLabel.setDisplayedMnemonic( Resource.getChar( "CONSISTENCY_GROUPS_TABLE_LABEL_MNEMONIC" ) );
    note.setText( Resource.getString( "REMOVE_FROM_CG_NOTE" ) );

    m_ConsistencyGroupTable = buildConsistencyGroupsTable();
    m_CGLabel.setLabelFor( m_ConsistencyGroupTable );
    JScrollPane tableScrollPane = new JScrollPane();
    tableScrollPane.setViewportView( m_ConsistencyGroupTable );

    GroupLayout panelLayout = new GroupLayout( mainPanel );
    mainPanel.setLayout( panelLayout );
    // Horizontally, the rows stack, and a stretchable gap pushes the table label left and Select
    // All right. The scroll pane is fixed at TABLE_WIDTH (400) pixels.
    panelLayout.setHorizontalGroup(
      panelLayout.createParallelGroup()
        .addComponent( cgLabel )
        .addComponent( note )
        .addGroup( panelLayout.createSequentialGroup()
            .addComponent( m_CGLabel )
            .addPreferredGap( LayoutStyle.ComponentPlacement.RELATED, GroupLayout.DEFAULT_SIZE, 
                              Short.MAX_VALUE )
            .addComponent( m_SelectAllCheckBox ) )
        .addComponent( tableScrollPane, 
                       GroupLayout.PREFERRED_SIZE, 
                       TABLE_WIDTH, 
                       GroupLayout.PREFERRED_SIZE )
    );

    // Vertically, the table label and Select All share one row above the table.
    panelLayout.setVerticalGroup(
      panelLayout.createSequentialGroup()
        .addComponent( cgLabel )
        .addComponent( note )
        .addPreferredGap( LayoutStyle.ComponentPlacement.UNRELATED )
        .addGroup( panelLayout.createParallelGroup( GroupLayout.Alignment.LEADING )
            .addComponent( m_CGLabel )
            .addComponent( m_SelectAllCheckBox ) )
        .addComponent( tableScrollPane )
    );

    setContentPanel( new ContentPanel( mainPanel ) );
    // Setup the helpString so that help button component will activate this  page of the help docs.
    getContentPanel().setHelpString("GUID-9EDE8037-E732-45B3-90CB-F58BD406B5B3");

    // Attached last, after the table exists, because the handler calls selectAll or clearSelection
    // on it.
    m_SelectAllCheckBox.addActionListener( this );
  }

  /**
   * Handles Remove and Select All. Events from the delete-repositories checkbox, which are also
   * routed here, match neither branch and do nothing.
   */
  public void actionPerformed( ActionEvent event )
  {
    if (event.getSource() == m_RemoveButton)
    {
      showConfirmationDialog();
    }
    else if (event.getSource() == m_SelectAllCheckBox)
    {
      if (m_SelectAllCheckBox.isSelected())
      {
        // selectAll fires valueChanged, which keeps the box checked once every row is selected;
        // clearSelection likewise leaves it unchecked and disables Remove.
        m_ConsistencyGroupTable.selectAll();
      }
      else
      {
        m_ConsistencyGroupTable.clearSelection();
      }
    }
  }

  /**
   * <p>
   * Returns the selected Consistency Groups from the table
   * Or from the volume info if the dialog is built for alternative
   * @return pitCGInfos - the selected target Consistency Groups
   */
  private PITConsistencyGroupInfo [] getSelectedConsistencyGroups()
  {
    Trace.getComponent(119).println(Level.INFO, ": getSelectedConsistencyGroups()");
    PITConsistencyGroupInfo [] selectedCGs;
    // A null table means the constructor took the single-group path, so the only associated group
    // is the target.
    if (m_ConsistencyGroupTable == null)
    {
      selectedCGs = new PITConsistencyGroupInfo [1];
      selectedCGs[0] = m_VolumeInfo.getAssociatedCGPITGroupInfos()[0].getConsistencyGroupInfo();
    }
    else
    {
      // Otherwise the current table selection is the target, cast element by element because the
      // table returns plain Objects; an empty selection gives an empty array.
      Object[] selectedObjects = m_ConsistencyGroupTable.getSelectedObjects();
      selectedCGs = new PITConsistencyGroupInfo[selectedObjects.length];
      for (int i = 0; i < selectedObjects.length; i++)
      {
        selectedCGs[i] = (PITConsistencyGroupInfo)selectedObjects[i];
      }
      Trace.getComponent(119).println(Level.INFO," : getSelectedConsistencyGroups() : selected CGs = "+selectedCGs.length);
    }
    return selectedCGs;
  }

  /**
   * Builds and shows a ConfirmationDialog whose extra panel holds the group heading, the list of
   * chosen groups, the delete-repositories checkbox and the closing question. A confirmed close
   * performs the removal.
   */
  private void showConfirmationDialog()
  {
    JPanel panel = new JPanel();
    JScrollPane pane = new JScrollPane();
    QuickHelpLabel deleteReposQuickHelpLabel = new QuickHelpLabel(Resource.getString("DELETE_HELP_FROM_VOLUME"));
    m_DeleteRepositoriesCheckbox = new JCheckBox(Resource.getString("DELETE_REPOSITORIES_CHECKBOX"));

    JLabel confirmlabel = new JLabel(Resource.getString("ARE_YOU_SURE_LABEL"));
    JLabel cgLabel = new JLabel(m_CGLabel.getText());

    String s;
    // m_SelectedCGs is non-null only after valueChanged has run, that is, in the table path; the
    // chosen group labels are then listed in a scroll pane.
    if (m_SelectedCGs != null )
    {
        m_ConsistencyGroupList = new JList();
        Object [] listData = new Object[m_SelectedCGs.length];
        for (int i=0; i< m_SelectedCGs.length;i++)
        {
            listData[i] = m_SelectedCGs[i].getUserAssignedLabel();
        }
        m_ConsistencyGroupList.setListData(listData);
        m_ConsistencyGroupList.setOpaque(true);
        pane.setViewportView(m_ConsistencyGroupList);
        s = MessageFormat.format( Resource.getString( "REMOVE_CONFIRMATION_DIALOG_MESSAGE_SINGLE_CG" ),
                                  m_VolumeInfo.getUserAssignedLabel());

    }
    else
    {
        // Single-group path: the group is named in the message itself, so the list and its pane
        // are hidden.
        s = MessageFormat.format( Resource.getString( "REMOVE_CONFIRMATION_DIALOG_MESSAGE" ),
                                  m_VolumeInfo.getUserAssignedLabel(),
                                  m_VolumeInfo.getAssociatedCGPITGroupInfos()[0].getConsistencyGroupInfo().getUserAssignedLabel());
        m_ConsistencyGroupList.setVisible(false);
        pane.setVisible(false);
    }
    // The vertical scrollbar always shows, even for a short list.
    pane.setVerticalScrollBarPolicy(JScrollPane.VERTICAL_SCROLLBAR_ALWAYS);

    ConfirmationDialog removeConfirmationDialog = new ConfirmationDialog(
        this, Resource.getString( "REMOVE_CONFIRMATION_DIALOG_TITLE" ),
        s, UIManager.getIcon( "OptionPane.warningIcon" ), null, null, true);

    m_DeleteRepositoriesCheckbox.setMnemonic( Resource.getChar( "DELETE_REPOSITORIES_CHECKBOX_MNEMONIC" ));
    m_DeleteRepositoriesCheckbox.addActionListener( this );

    GroupLayout panelLayout = new GroupLayout( panel );
    panel.setLayout( panelLayout );
    // Every row is indented by HORIZONTAL_GAP (65) pixels. The list pane is fixed at PANE_WIDTH
    // (300), and the trailing gap after confirmlabel widens the panel on the right.
    panelLayout.setHorizontalGroup(
      panelLayout.createParallelGroup( GroupLayout.Alignment.LEADING )
        .addGroup( panelLayout.createSequentialGroup()
           .addGroup( panelLayout.createParallelGroup( GroupLayout.Alignment.LEADING )
           .addGroup( panelLayout.createSequentialGroup()
              .addGap( HORIZONTAL_GAP )
              .addComponent( cgLabel ) )
           .addGroup( panelLayout.createParallelGroup( GroupLayout.Alignment.LEADING )
           .addGroup( panelLayout.createSequentialGroup()
              .addGap( HORIZONTAL_GAP )
              .addComponent(pane, GroupLayout.PREFERRED_SIZE,
                                       PANE_WIDTH, GroupLayout.PREFERRED_SIZE))
           .addGroup( panelLayout.createSequentialGroup()
              .addGap( HORIZONTAL_GAP )
              .addComponent( m_DeleteRepositoriesCheckbox )
              .addComponent( deleteReposQuickHelpLabel ))
           .addGroup( panelLayout.createSequentialGroup()
              .addGap( HORIZONTAL_GAP )
              .addComponent( confirmlabel )
              .addGap( HORIZONTAL_GAP ) ))))
    );

    // Top to bottom: heading, list pane, checkbox with its help label centred beside it, then the
    // question.
    panelLayout.setVerticalGroup(
      panelLayout.createParallelGroup( GroupLayout.Alignment.LEADING )
        .addGroup( panelLayout.createSequentialGroup()
            .addComponent( cgLabel )
            .addPreferredGap( LayoutStyle.ComponentPlacement.RELATED )
            .addComponent( pane )
            .addPreferredGap( LayoutStyle.ComponentPlacement.RELATED )
            .addGroup( panelLayout.createParallelGroup( GroupLayout.Alignment.CENTER )
              .addComponent( m_DeleteRepositoriesCheckbox )
              .addComponent( deleteReposQuickHelpLabel ) )
            .addPreferredGap( LayoutStyle.ComponentPlacement.UNRELATED )
            .addComponent( confirmlabel )
            .addPreferredGap( LayoutStyle.ComponentPlacement.UNRELATED )
     )
    );

    removeConfirmationDialog.add(panel);
    // Removal is triggered on windowClosed rather than by a button. It runs only after the
    // confirmation dialog is gone, and only if wasConfirmed is true; a cancelled close leaves this
    // dialog as it was.
    removeConfirmationDialog.addWindowListener (new java.awt.event.WindowAdapter()
    {
        public void windowClosed(java.awt.event.WindowEvent event)
        {
            ConfirmationDialog confirm = (ConfirmationDialog)event.getSource();
            if (confirm.wasConfirmed())
            {
                removeVolumeFromCGs();
                // Closes this dialog after the task has been started.
                close();
            }
        }

    });

    removeConfirmationDialog.setVisible( true );
  }

  /**
   * <p>
   * Populates the table with the Consistency Groups the volume belongs to
   * @return consistencyGroupTable - the CG table
   */
  private ObjectJTable buildConsistencyGroupsTable()
  {
    // Unwraps each associated entry to its group info, so the table rows follow the volume's own
    // order.
    PITConsistencyGroupInfo[] cgInfos =
        new PITConsistencyGroupInfo[m_VolumeInfo.getAssociatedCGPITGroupInfos().length];
    for (int i = 0; i < m_VolumeInfo.getAssociatedCGPITGroupInfos().length; i++)
    {
      cgInfos[i] = m_VolumeInfo.getAssociatedCGPITGroupInfos()[i].getConsistencyGroupInfo();
    }

    m_TableModel = new ConsistencyGroupTableModel( Arrays.asList( cgInfos ) );

    m_ConsistencyGroupTable = new ObjectJTable( m_TableModel );
    // Lets the user sort rows by clicking column headers.
    m_ConsistencyGroupTable.setAutoCreateRowSorter( true );
    m_ConsistencyGroupTable.setSelectionMode( ListSelectionModel.MULTIPLE_INTERVAL_SELECTION );
    m_ConsistencyGroupTable.setRowHeight( ROW_HEIGHT );
    m_ConsistencyGroupTable.setTableColumnWidths();
    // Height is ROW_HEIGHT times VISIBLE_ROW_COUNT, 20 × 4 = 80 pixels, so four rows show before
    // scrolling; the width follows the table's own preferred width.
    m_ConsistencyGroupTable.setPreferredScrollableViewportSize(
        new Dimension( m_ConsistencyGroupTable.getPreferredSize().width,
                       m_ConsistencyGroupTable.getRowHeight() * VISIBLE_ROW_COUNT ) );

    // Cell renderers for the status and member volume count columns
    m_ConsistencyGroupTable.getColumnForModelIndex(
        ConsistencyGroupTableModel.STATUS_COLUMN ).setCellRenderer( new StatusCellRenderer() );
    // Member counts are boxed ints from getColumnAt, rendered as numbers.
    m_ConsistencyGroupTable.getColumnForModelIndex(
        ConsistencyGroupTableModel.MEMBER_VOLUMES_COLUMN ).setCellRenderer( new NumericCellRenderer() );

    return m_ConsistencyGroupTable;
  }

  /**
   * <p>
   * Remove this volume from the selected Consistency Group(s) asynchronously
   * @return void
   */
  private void removeVolumeFromCGs()
  {
        // Resolves the targets first, since in the single-group path m_SelectedCGs is still null
        // at this point.
        PITConsistencyGroupInfo[] selectedCGs = getSelectedConsistencyGroups();
        Trace.getComponent(119).println(Level.FINE, "RemoveMemberVolumeFromCGDialog :removeVolumeFromCGs()");
        // m_SelectedCGs ends up as the resolved targets, which the task receives.
        m_SelectedCGs = new PITConsistencyGroupInfo[selectedCGs.length];
        m_SelectedCGs = selectedCGs;

        // The task takes an array of volumes; here it holds only this dialog's volume.
        VolumeInfo[] volumes = new VolumeInfo[1];
        volumes[0] = m_VolumeInfo;

    if (m_VolumeInfo != null)
    {
      // The delete-repositories choice is read here, at confirmation time.
      RemoveMemberVolumesTask task = new RemoveMemberVolumesTask(
          m_ParentWindow, m_StorageArrayFacade, m_SelectedCGs, volumes, m_DeleteRepositoriesCheckbox.isSelected());
  
      // Runs the task through TaskFactory's background busy wrapper owned by the parent window,
      // then closes this dialog's window.
      TaskFactory.createBackgroundBusyTask(task, m_ParentWindow).run();
      super.closeWindow();
    }
  }

  /**
   * Keeps Select All, Remove and m_SelectedCGs in step with the table selection. For example, with
   * three groups, selecting all three checks Select All; selecting only one unchecks it but
   * enables Remove.
   */
  public void valueChanged(ListSelectionEvent e)
  {
    if (m_ConsistencyGroupTable.getSelectedObjects().length ==
        m_VolumeInfo.getAssociatedCGPITGroupInfos().length)
    {
      m_SelectAllCheckBox.setSelected(true);
    }
    else
    {
      m_SelectAllCheckBox.setSelected(false);
    }
    if (m_ConsistencyGroupTable.getSelectedObjects().length >= 1)
    {
      m_RemoveButton.setEnabled(true);
    }
    else
    {
      m_RemoveButton.setEnabled(false);
    }
    // Copies the current selection so that the confirmation dialog can list it.
    PITConsistencyGroupInfo [] infos =
        new PITConsistencyGroupInfo[m_ConsistencyGroupTable.getSelectedObjects().length];
    for (int i = 0; i < m_ConsistencyGroupTable.getSelectedObjects().length; i++)
    {
      infos[i] = (PITConsistencyGroupInfo)m_ConsistencyGroupTable.getSelectedObjects()[i];
    }
    m_SelectedCGs = infos;
  }

  /**
   * Table model over group infos with three columns set by the index constants below; the
   * column-name list must stay in the same order.
   */
  private class ConsistencyGroupTableModel extends AbstractObjectsTableModel<PITConsistencyGroupInfo>
  {
    public ConsistencyGroupTableModel(List<PITConsistencyGroupInfo> volumeCandidates)
    {
      // Load the column names
      List<String> columnNames = new ArrayList<String>();
      columnNames.add(Resource.getString("NAME_COLUMN"));
      columnNames.add(Resource.getString("STATUS_COLUMN"));
      columnNames.add(Resource.getString("MEMBER_VOLUMES_COLUMN"));
      setColumnNames(columnNames);

      // Load the row data (objects)
      setObjectList(volumeCandidates);
    }

    public static final int NAME_COLUMN = 0;
    public static final int STATUS_COLUMN = 1;
    public static final int MEMBER_VOLUMES_COLUMN = 2;

    /**
     * Maps a column index to a cell value: the label, the status string, or the member count as a
     * boxed int. An unknown index yields a bare Object.
     */
    protected Object getColumnAt (PITConsistencyGroupInfo tableEntry, int columnNumber)
    {
      Object value = new Object();

      switch (columnNumber)
      {
        case NAME_COLUMN:
          value = tableEntry.getUserAssignedLabel();
          break;
        case STATUS_COLUMN:
          value = tableEntry.getStatusString();
          break;
        case MEMBER_VOLUMES_COLUMN:
          value = tableEntry.getAssociatedConsistencyGroupMemberInfos().length;
          break;
      }
      return value;
    }
  }

}
