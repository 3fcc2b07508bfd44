/*
 * Builds a wizard page that lists the storage array's volumes eligible for a pre-read redundancy
 * check setting, lets the user select volumes and choose the new state, and records both in the
 * wizard data map from getModel(). The constructor only lays out the components, and the table
 * stays empty until refresh() runs buildTableData(). buildTableData() reads volumes from the
 * facade, filters them, adds one TableRow per kept volume, preselects the volume stored under
 * DEFAULT_SELECTION and sorts on the volume group column. Selection changes write "Selected
 * Volumes" and "Change to state" into the map, the check box overwrites "Change to state", and
 * Select All drives the table selection. The inner VolumeTableModel maps each TableRow onto four
 * columns.
 */
package zaltevo.v1084api04.sam.volume;

import zaltevo.trace.Trace;
import zaltevo.v1084api04.sam.jal.StorageArrayFacade;
import zaltevo.v1084api04.sam.jal.StorageArrayInfo;
import zaltevo.v1084api04.sam.jal.VolumeGroupInfo;
import zaltevo.v1084api04.sam.jal.VolumeInfo;
import zaltevo.v1084api04.sam.jal.VolumeInterface;
import zaltevo.v1084api04.sam.volume.common.EnabledTableCellRenderer;
import zaltevo.v1084api04.sam.volume.common.VolumeCellRenderer;
import zaltevo.v1084api04.sam.volume.common.VolumeGroupTableCellRenderer;
import zaltevo.v1084api04.shared.AbstractObjectsTableModel;
import zaltevo.v1084api04.shared.SortEnabledJTable;
import zaltevo.v1084api04.shared.TextAreaNoFocus;
import zaltevo.v1084api04.shared.wizard.ModelContentPanel;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Map;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.ListSelectionModel;
import javax.swing.UIManager;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.TableColumn;

public class PreReadRedundancyCheckContentPanel
                                       extends ModelContentPanel
                                       implements ListSelectionListener,
                                                  ActionListener
{
   // Constants
   private final int MINIMUM_TABLE_ROW_COUNT = 5;
   /**
    * Preferred pixel width applied to column index 3, which is PRE_READ_CHECK_COLUMN in the table
    * model.
    */
   private static final int PRE_READ_COLUMN_WIDTH = 150;


   /**
    * Key into the wizard data map. buildTableData casts its value to VolumeInfo and preselects the
    * row whose volume has an equal reference; a missing entry means no row is preselected.
    */
   protected static final String DEFAULT_SELECTION =
                                               "Default Selection";

   // Components
   private JCheckBox          m_EnableCheckBox;
   protected JButton          m_SelectAll;

   /**
    * Source of the StorageArrayInfo that is read again on each buildTableData call. It is also
    * handed to the volume name renderer.
    */
   private StorageArrayFacade m_Facade;

   // Model and Selection Model
   private SortEnabledJTable        m_VolumeTable;
   private VolumeTableModel         m_VolumeTableModel;
   /**
    * Kept so valueChanged can check that an event really comes from the table's selection model.
    */
   private ListSelectionModel       m_VolumeTableSelectionModel;

   public PreReadRedundancyCheckContentPanel( StorageArrayFacade facade,
                                              Map<String,Object> data,
                                              boolean isInitialLaunch )
   {
      // The data map goes to the superclass, and getModel() later returns the map that this panel
      // reads and writes.
      super( data, isInitialLaunch );

      Trace.println( 102, "PreReadRedundancyCheck" +
                          "ContentPanel#Constructor[Enter]" );
      setLayout( new GridBagLayout() );
      setOpaque( false );

      // Must be assigned before createComponents, because the VolumeCellRenderer built there
      // receives m_Facade; swapping the two lines would hand it null.
      m_Facade = facade;

      createComponents();

      Trace.println( 102, "PreReadRedundancyCheck" +
                          "ContentPanel#Constructor[Exit]" );
   }

   /**
    * Creates all of the components and adds them to a panel.  Arbitrary
    * widths and heights are set for each component for general formatting
    * purposes.
    */
   private void createComponents()
   {
      Trace.println( 102, "PreReadRedundancyCheck" +
                          "ContentPanel#createComponents[Enter]" );

      TextAreaNoFocus note = new TextAreaNoFocus();
      note.setText(
                  Resource.getString( "PRE_READ_SETTING_NOTE" ) );
      note.setOpaque( false );

      JPanel panel = new JPanel();
      panel.setLayout( new GridBagLayout() );
      panel.setOpaque( false );

      JLabel tableLabel = new JLabel(Resource.getString("PRE_READ_TABLE_LABEL"));
      tableLabel.setDisplayedMnemonic(
                  Resource.getChar( "PRE_READ_SETTING_NOTE_MNEMONIC" ) );

      // The model must exist before the table is built and before its getColumnName is used to
      // find the check column below.
      m_VolumeTableModel = new VolumeTableModel();
      m_VolumeTable = new SortEnabledJTable( m_VolumeTableModel );

      m_VolumeTable.setRowHeight(
                        VolumeGroupTableCellRenderer.getRendererHeight());
      m_VolumeTable.setOpaque( false );
      m_VolumeTable.setShowGrid( false );
      setFocusedComponent( m_VolumeTable );

      m_VolumeTableSelectionModel = m_VolumeTable.getSelectionModel();
      m_VolumeTableSelectionModel.addListSelectionListener( this );

      // Default renderers are chosen by the class that getColumnClass returns: VolumeInterface for
      // column 0 and VolumeGroupInfo for column 2.
      m_VolumeTable.setDefaultRenderer(
                                     VolumeInterface.class,
                                           new VolumeCellRenderer( true, m_Facade ) );

      m_VolumeTable.setDefaultRenderer(
                        VolumeGroupInfo.class,
                           new VolumeGroupTableCellRenderer() );

      // The check column is looked up by its heading text, the column's default identifier. It
      // gets its own renderer instead of the table's default Boolean renderer.
      m_VolumeTable.getColumn(
         m_VolumeTableModel.getColumnName(
                        VolumeTableModel.PRE_READ_CHECK_COLUMN ) ).
         setCellRenderer( new EnabledTableCellRenderer() );

      ((DefaultTableCellRenderer)m_VolumeTable.getTableHeader().getDefaultRenderer()).
                                          setHorizontalAlignment(DefaultTableCellRenderer.LEFT);

      m_VolumeTable.getColumnModel().getColumn(3).setPreferredWidth(PRE_READ_COLUMN_WIDTH);

      // Anonymous scroll pane whose minimum height is tied to the table's rows, so GridBagLayout
      // cannot shrink the table below MINIMUM_TABLE_ROW_COUNT rows.
      JScrollPane tableScrollPane = new JScrollPane(m_VolumeTable)
      {
         Dimension size;

        /**
         * Override getMinimumSize to set minimum height of the table.
         */
         public Dimension getMinimumSize()
         {
            // Only the height is forced. The width is taken from the normal minimum size, so
            // horizontal layout is unchanged.
            size = new Dimension();
            size.height = m_VolumeTable.getRowHeight() *
                                                 MINIMUM_TABLE_ROW_COUNT;
            size.width = super.getMinimumSize().width;
            return size;
         }
      };

      // The table is non-opaque, so the viewport's "window" color is what shows behind the rows
      // and below the last row.
      tableScrollPane.getViewport().setBackground(
                                          UIManager.getColor("window"));

      m_EnableCheckBox = new JCheckBox(
         Resource.getString( "PRE_READ_CHECK_BOX" ));

      m_EnableCheckBox.setMnemonic(
                     Resource.getChar( "PRE_READ_CHECK_MNEMONIC" ));
      m_EnableCheckBox.setOpaque( false );
      m_EnableCheckBox.addActionListener( this );

      m_SelectAll = new JButton();
      m_SelectAll.setText(
         Resource.getString( "PRE_READ_SELECT_ALL_LABEL" ) );
      m_SelectAll.setMnemonic(
         Resource.getChar( "PRE_READ_SELECT_ALL_MNEMONIC" ) );
      m_SelectAll.addActionListener( this );

      // Add the components to the panel
      GridBagConstraints noteConstraints = new GridBagConstraints();
      noteConstraints.weightx = 1.0;
      noteConstraints.weighty = 0.0;
      noteConstraints.fill = GridBagConstraints.HORIZONTAL;
      noteConstraints.anchor = GridBagConstraints.NORTHWEST;
      noteConstraints.gridx = GridBagConstraints.RELATIVE;
      noteConstraints.gridy = GridBagConstraints.RELATIVE;
      noteConstraints.gridwidth = GridBagConstraints.REMAINDER;
      noteConstraints.insets = new Insets( 0, 12, 6, 0 ) ;
      panel.add( note, noteConstraints );

      tableLabel.setLabelFor(m_VolumeTable );
      GridBagConstraints tableLabelConstraints = new GridBagConstraints();
      tableLabelConstraints.weightx = 1.0;
      tableLabelConstraints.weighty = 0.0;
      tableLabelConstraints.fill = GridBagConstraints.HORIZONTAL;
      tableLabelConstraints.anchor = GridBagConstraints.NORTHWEST;
      tableLabelConstraints.gridx = GridBagConstraints.RELATIVE;
      tableLabelConstraints.gridy = GridBagConstraints.RELATIVE;
      tableLabelConstraints.gridwidth = GridBagConstraints.REMAINDER;
      tableLabelConstraints.insets = new Insets( 0, 12, 6, 0 ) ;
      panel.add( tableLabel, tableLabelConstraints );

      GridBagConstraints scrollPaneConstraints = new GridBagConstraints();
      scrollPaneConstraints.weightx = 1.0;
      // Of the rows in the inner panel, only the scroll pane has vertical weight, so it takes all
      // spare height when the dialog grows.
      scrollPaneConstraints.weighty = 1.0;
      scrollPaneConstraints.fill = GridBagConstraints.BOTH;
      scrollPaneConstraints.anchor = GridBagConstraints.NORTHWEST;
      scrollPaneConstraints.gridx = GridBagConstraints.RELATIVE;
      scrollPaneConstraints.gridy = GridBagConstraints.RELATIVE;
      scrollPaneConstraints.gridwidth = GridBagConstraints.REMAINDER;
      scrollPaneConstraints.insets = new Insets( 0, 12, 12, 12 ) ;
      panel.add( tableScrollPane, scrollPaneConstraints );

      GridBagConstraints selectAllConstraints = new GridBagConstraints();
      // No REMAINDER here, so the check box that follows stays on the same row, to the right of
      // the button at its natural size.
      selectAllConstraints.weightx = 0.0;
      selectAllConstraints.weighty = 0.0;
      selectAllConstraints.fill = GridBagConstraints.NONE;
      selectAllConstraints.anchor = GridBagConstraints.NORTHWEST;
      selectAllConstraints.gridx = GridBagConstraints.RELATIVE;
      selectAllConstraints.gridy = GridBagConstraints.RELATIVE;
      selectAllConstraints.insets = new Insets( 0, 12, 0, 12 ) ;
      panel.add( m_SelectAll, selectAllConstraints );

      GridBagConstraints checkBoxConstraints = new GridBagConstraints();
      // Horizontal weight goes to the check box cell, so extra width appears after the button
      // instead of around it.
      checkBoxConstraints.weightx = 1.0;
      checkBoxConstraints.weighty = 0.0;
      checkBoxConstraints.fill = GridBagConstraints.NONE;
      checkBoxConstraints.anchor = GridBagConstraints.NORTHWEST;
      checkBoxConstraints.gridx = GridBagConstraints.RELATIVE;
      checkBoxConstraints.gridy = GridBagConstraints.RELATIVE;
      checkBoxConstraints.gridwidth = GridBagConstraints.REMAINDER;
      checkBoxConstraints.insets = new Insets( 0, 12, 0, 0 );
      panel.add( m_EnableCheckBox, checkBoxConstraints );

      GridBagConstraints preReadAreaConstraints = new GridBagConstraints();
      preReadAreaConstraints.weightx = 1.0;
      preReadAreaConstraints.weighty = 1.0;
      preReadAreaConstraints.fill = GridBagConstraints.BOTH;
      preReadAreaConstraints.anchor = GridBagConstraints.NORTHWEST;
      preReadAreaConstraints.gridx = GridBagConstraints.RELATIVE;
      preReadAreaConstraints.gridy = GridBagConstraints.RELATIVE;
      preReadAreaConstraints.gridwidth = GridBagConstraints.REMAINDER;
      preReadAreaConstraints.gridheight = GridBagConstraints.RELATIVE;
      // The inner panel fills this panel in both directions, and its weights pass the resizing on
      // to the table.
      this.add( panel, preReadAreaConstraints );
      Trace.println( 102, "PreReadRedundancyCheck" +
                          "ContentPanel#createComponents[Exit]" );
   }

   /**
    * Entry point for filling the table; the constructor does not call it.
    */
   public void refresh()
   {
      Trace.println( 102, "PreReadRedundancyCheck" +
                          "ContentPanel#refresh[Enter]" );
      buildTableData();
   }

   private void buildTableData()
   {
      Trace.println( 102, "PreReadRedundancyCheck" +
                          "ContentPanel#buildTableData[Enter]" );
      // The volume list is fetched on each call, so the rows reflect the facade's current
      // StorageArrayInfo.
      StorageArrayInfo saInfo = m_Facade.getStorageArrayInfo();
      VolumeInfo[]     volumeInfos = saInfo.getVolumeInfos( true );

      // May be null, in which case no row is preselected.
      VolumeInfo defaultSelection = (VolumeInfo) getModel().get(
                                                  DEFAULT_SELECTION );

      // A volume becomes a row only if all six conditions hold. For example, a volume whose group
      // state is 1 and whose RAID level is 5, which has no role 2, is not a repository and is not
      // on a disk pool, is added. The same volume at RAID level 0 is skipped.
      for ( int i = 0; i < volumeInfos.length; i++ )
      {
         // Only include volume groups in state 1
         if ( volumeInfos[i].getVolumeGroupInfo().getVolumeGroupState(
                                    saInfo
                                    ) ==
              1 &&
         // Don't include any volumes with a RAID-0 volume group
              volumeInfos[i].getRaidLevel().getValue() !=
              0 &&
         // Don't include any volumes having volume role 2
              !volumeInfos[i].hasVolumeRole( 2 ) &&
         // Don't include any volumes used as a repository
              !volumeInfos[i].isRepositoryVolumeInUse() &&
         // Don't include any repository volumes
              !volumeInfos[i].isRepositoryVolume() &&
         // Don't include any volumes on a disk pool
              !volumeInfos[i].isVolumeOnDiskPool() )
         {
            // Both the row and the filter read from volumeInfos[i], so the row's status and check
            // flag are taken at this moment.
            TableRow row = new TableRow( (VolumeInfo)volumeInfos[i] );
            m_VolumeTableModel.addRow( (Object)row );

            // Matching is by equal getReference values, not object identity, so a VolumeInfo
            // stored in the map from an earlier read still finds its row.
            if ( defaultSelection != null &&
                 defaultSelection.getReference().equals(
                    volumeInfos[i].getReference()) )
            {
                m_VolumeTable.setSelectedObjects(
                                new Object[]{(Object)row});
            }
         }
      }

      // Column lookup by model index 2, the volume group column, to get the identifier that
      // setSortOnColumn expects.
      TableColumn tableColumn =
         m_VolumeTable.getColumnModel().
            getColumn( VolumeTableModel.VOLUME_GROUP_COLUMN );

      m_VolumeTable.setSortOnColumn(tableColumn.getIdentifier(), true );

      Trace.println( 102, "PreReadRedundancyCheck" +
                          "ContentPanel#buildTableData[Exit]" );
   }

   /**
    * Ignores events while the selection is still adjusting. With a selection, the new state is
    * true only if every selected row already has the check enabled. For example, selecting rows
    * with true and false gives false and clears the check box. Both the volumes and that state are
    * then stored in the wizard data.
    */
   public void valueChanged( ListSelectionEvent lse )
   {
      Object SelectionModel = lse.getSource();
      Trace.println( 102, "PreReadRedundancyCheck" +
                          "ContentPanel#valueChanged[Enter]" );

      if( lse.getValueIsAdjusting() )
      {
         return;
      }

      if ( m_VolumeTable.getSelectedRowCount() > 0 )
      {
         // Only the table's own selection model is handled, and getSelectedRow() of -1 means
         // nothing is selected.
         if ( SelectionModel == m_VolumeTableSelectionModel &&
              m_VolumeTable.getSelectedRow() != -1 )
         {
            boolean checkState = true;
            Object[] rows = m_VolumeTable.getSelectedObjects();

            if ( rows != null )
            {
               for ( int i = 0; i < rows.length; i++ )
               {
                  // getPreReadCheck returns a Boolean, which is unboxed for this comparison. The
                  // loop stops at the first disabled row, since one is enough to make the state
                  // false.
                  if ( ((TableRow)rows[i]).getPreReadCheck() == false )
                  {
                     Trace.println( 102,
                        "Pre-Read Redundancy Check: Check box unselected" );
                     checkState = false;
                     break;
                  }
               }

               // The check box is set from the selection, so it always agrees with "Change to
               // state" as written just below.
               m_EnableCheckBox.setSelected( checkState );
            }

            // The array keeps the order of getSelectedObjects and holds each row's VolumeInfo, not
            // the TableRow wrapper.
            VolumeInfo[] volumeInfos = new VolumeInfo[rows.length];

            for ( int i = 0; i < volumeInfos.length; i++ )
            {
               volumeInfos[i] = ((TableRow)rows[i]).getVolumeInfo();
            }

            Trace.println( 102,
               "Pre-Read Redundancy Check: Adding data to the data " +
               "model" );

            getModel().put(
                     "Selected Volumes", volumeInfos );
            // Written together with the volumes, so the stored state matches the current selection
            // even if the check box was toggled earlier.
            getModel().put(
                     "Change to state",
                     new Boolean(checkState) );
         }
      }
      else {
         // Only the volumes are removed; any earlier "Change to state" value stays in the map.
         getModel().remove( "Selected Volumes" );
      }
      Trace.println( 102, "PreReadRedundancyCheck" +
                          "ContentPanel#valueChanged[Exit]" );
   }

   /**
    * The check box writes its own state over the one derived in valueChanged. Select All changes
    * the table selection, which fires valueChanged, and that writes the selected volumes and
    * recomputes the state from them.
    */
   public void actionPerformed( ActionEvent ae )
   {
      if ( ae.getSource() == m_EnableCheckBox )
      {
         Trace.println( 102,
            "PreReadRedundancyCheckContentPanel: A check box is " +
            "enabled" );
         // A later selection change overwrites this value with the state derived from the selected
         // rows.
         getModel().put( "Change to state",
                   new Boolean(m_EnableCheckBox.isSelected()) );
      }
      else if ( ae.getSource() == m_SelectAll )
      {
         Trace.println( 102,
            "PreReadRedundancyCheckContentPanel: Select All button " +
            "clicked" );
         m_VolumeTable.selectAll();
      }
   }

   /**
    * Maps TableRow objects onto four columns. getColumnAt casts each row object to TableRow, so
    * only TableRow instances may be added to this model.
    */
   private class VolumeTableModel
                      extends AbstractObjectsTableModel
   {
      /**
       * Sizes the headings array, so every column index below must stay under this count.
       */
      public static final int NUM_COLUMNS = 4;

      public static final int VOLUME_NAME_COLUMN         = 0;
      public static final int STATUS_COLUMN              = 1;
      public static final int VOLUME_GROUP_COLUMN        = 2;
      public static final int PRE_READ_CHECK_COLUMN      = 3;

      private String[] m_ColumnHeadings;

      /**
       * Headings are read from Resource once, in this constructor. getColumnName and
       * getColumnCount depend on them, and the table's column identifiers come from the same
       * names.
       */
      public VolumeTableModel()
      {
         super();
         Trace.println( 102, "PreReadRedundancyCheck" +
                             "ContentPanel.VolumeTableModel#Constructor[Enter]" );

         m_ColumnHeadings = new String[NUM_COLUMNS];

         m_ColumnHeadings[VOLUME_NAME_COLUMN] =
            Resource.getString( "PRE_READ_TABLE_VOLUME" );

         m_ColumnHeadings[STATUS_COLUMN] =
            Resource.getString( "PRE_READ_TABLE_STATUS" );

         m_ColumnHeadings[VOLUME_GROUP_COLUMN] =
            Resource.getString( "PRE_READ_TABLE_VOLUME_GROUP" );

         m_ColumnHeadings[PRE_READ_CHECK_COLUMN] =
            Resource.getString( "PRE_READ_TABLE_CHECK" );
      }

      /**
       * Out-of-range indices return an empty string instead of throwing.
       */
      public String getColumnName( int column )
      {

         String returnValue = "";
         Trace.println( 102, "PreReadRedundancyCheck" +
                             "ContentPanel.VolumeTableModel#getColumnName[Enter]" );

         if ( column >= 0 && column < m_ColumnHeadings.length )
         {
            returnValue = m_ColumnHeadings[column];
         }
         return returnValue;
      }

      /**
       * The returned classes select the renderers registered in createComponents; any unknown
       * index falls back to String.
       */
      public Class getColumnClass( int column )
      {

         Class returnValue = String.class;
         Trace.println( 102, "PreReadRedundancyCheck" +
                             "ContentPanel.VolumeTableModel#getColumnClass[Enter]" );

         switch( column )
         {
            case VOLUME_NAME_COLUMN:
               returnValue = VolumeInterface.class;
               break;

            case STATUS_COLUMN:
               returnValue = String.class;
               break;

            case VOLUME_GROUP_COLUMN:
               returnValue = VolumeGroupInfo.class;
               break;

            case PRE_READ_CHECK_COLUMN:
               returnValue = Boolean.class;
               break;

            default:
               returnValue = String.class;
               break;
         }
         return returnValue;
      }

      /**
       * Returns 4 once the constructor has filled m_ColumnHeadings, and 0 only if it is called
       * before that.
       */
      public int getColumnCount()
      {

         int returnValue = 0;
         Trace.println( 102, "PreReadRedundancyCheck" +
                             "ContentPanel.VolumeTableModel#getColumnCount[Enter]" );

         if ( m_ColumnHeadings != null )
         {
             returnValue = m_ColumnHeadings.length;
         }
         return returnValue;
      }

      /**
       * Resolves one cell from a row object. Columns 0 and 2 return the VolumeInfo and its
       * VolumeGroupInfo so the class-based renderers can draw them, and unknown columns give an
       * empty string.
       */
      public Object getColumnAt( Object omr, int column )
      {

         Object returnValue = new Object();
         TableRow            row = (TableRow) omr;

         Trace.println( 102, "PreReadRedundancyCheck" +
                             "ContentPanel.VolumeTableModel#getColumnAt[Enter]" );

         switch (column)
         {
            case VOLUME_NAME_COLUMN:
               returnValue = row.getVolumeInfo();
               break;

            case STATUS_COLUMN:
               returnValue = row.getStatus();
               break;

            case VOLUME_GROUP_COLUMN:
               returnValue = row.getVolumeInfo().getVolumeGroupInfo();
               break;

            case PRE_READ_CHECK_COLUMN:
               // The stored Boolean is unboxed and wrapped again; it is built in the TableRow
               // constructor, so it is not null.
               returnValue = new Boolean(row.getPreReadCheck().booleanValue());
               break;

            default:
               returnValue = "";
               break;
         }
         return returnValue;
      }
   }

   /**
    * One table row for one volume. The status and check flag are captured when the row is built,
    * so later changes to the volume only show after the rows are built again.
    */
   private class TableRow
                 implements Comparable
   {
      private VolumeInfo    mi_VolumeInfo;
      private String        mi_VolumeName;
      private String        mi_Status;
      private String        mi_VolumeGroupName;
      private Boolean       mi_PreReadCheck;

      public TableRow( VolumeInfo volume )
      {
         Trace.println( 102, "PreReadRedundancyCheck" +
                             "ContentPanel.TableRow#Constructor[Enter]" );


         mi_VolumeInfo = volume;
         // The label and group name are copied once here, alongside the VolumeInfo reference kept
         // in mi_VolumeInfo.
         mi_VolumeName = mi_VolumeInfo.getComparableUserLabel().getUserLabel();
         mi_Status = mi_VolumeInfo.getStatusString();

         mi_VolumeGroupName = mi_VolumeInfo.getVolumeGroupInfo().getUserAssignedLabel();

         // The check flag is read once from the volume and boxed. valueChanged and getColumnAt
         // both read it through getPreReadCheck.
         mi_PreReadCheck = new Boolean( mi_VolumeInfo.getPreReadRedundancyCheckEnabled() );
      }

      public VolumeInfo getVolumeInfo()
      {
         return mi_VolumeInfo;
      }

      public String getVolume()
      {
         return mi_VolumeName;
      }

      public String getStatus()
      {
         return mi_Status;
      }

      public String getVolumeGroup()
      {
         return mi_VolumeGroupName;
      }

      public Boolean getPreReadCheck()
      {
         return mi_PreReadCheck;
      }

      // All rows compare as equal
      public int compareTo(Object obj)
      {
          return 0;
      }
   }
}
