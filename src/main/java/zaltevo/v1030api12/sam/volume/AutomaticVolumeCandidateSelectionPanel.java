package zaltevo.v1030api12.sam.volume;

import zaltevo.trace.Trace;
import zaltevo.v1030api12.sam.jal.StorageArrayFacade;
import zaltevo.v1030api12.sam.jal.StorageArrayInfo;
import zaltevo.v1030api12.sam.jal.VolumeCandidateInfo;
import zaltevo.v1030api12.sam.util.BackgroundTaskAdapter;
import zaltevo.v1030api12.sam.volume.common.RAIDLevelChangeListener;
import zaltevo.v1030api12.sam.volume.common.RAIDLevelChangedEvent;
import zaltevo.v1030api12.sam.volume.common.RAIDSelectionPanel;
import zaltevo.v1030api12.shared.BusyWindow;
import zaltevo.v1030api12.shared.SortEnabledJTable;
import zaltevo.v1030api12.symbol.RAIDLevel;
import zaltevo.v1030api12.symbol.VolumeCandidate;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Window;
import java.util.Vector;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.UIManager;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.table.TableColumnModel;

/**
 * This panel presents the RAID level selection and the automatic volume candidate selection.
 * 
 */


public class AutomaticVolumeCandidateSelectionPanel extends JPanel implements ListSelectionListener, RAIDLevelChangeListener {

  static final RAIDLevel ALL_RAID_LEVELS = new RAIDLevel(-1);

  private boolean m_OverrideDefaultRAIDLevel = false;

  private RAIDLevel m_OverrideRAIDLevel;

  private RAIDLevel[] m_SupportedRAIDLevels;

  private StorageArrayFacade m_StorageArrayFacade;

  private StorageArrayInfo m_StorageArrayInfo;

  /* Caches a reference to the listeners that care about our state changes */
  private Vector m_SelectionListeners = new Vector(1);

  /* For the Automatic volume candidate selection mode */
  private SortEnabledJTable m_AutomaticCandidateTable;

  private VolumeCandidateInfo[] m_AutomaticVolumeCandidates;

  private VolumeCandidateJTableModel m_AutomaticCandidateTableModel;

  /* For storage state tracking */
  private int m_CurrentRaidLevel = 5;

  private VolumeCandidate m_VolumeCandidate = null;

  private Window m_Parent;

  private ListSelectionModel m_ListSelectionModel;

  private BusyWindow m_BusyWindow;

  private boolean m_ModifyingModel = false;

  private JScrollPane m_JTableScrollPane;
  /*
   * Drive type for which volume candidates need to be retrieved
   */
  private int m_DriveType = 0;       

  private RAIDSelectionPanel m_RaidSelectionPanel;

  private boolean m_RemoveTrayLossProtectColumn = false;

  private boolean m_RemoveSpeedAndTypeColumns = false;

  /**
   * Creates a new VolumeCandidateSelectionPanel with the specified StorageArrayFacade and the RAID levels
   * supported by the storage array.
   * 
   * @param facade The facade for the storage array to show configurations for.
   * @param frame The parent of any dialogs/etc. that are shown.
   * @param removeTrayLossProtectColumn Removes the tray loss protect column from display
   * @param selectionType The selection type passed on to the RAID selection panel
   */
  public AutomaticVolumeCandidateSelectionPanel(StorageArrayFacade facade, Window frame, boolean removeTrayLossProtectColumn,
      boolean isHighCapacityFeatureDisabled, int selectionType) {
    this(facade, frame, facade.getStorageArrayInfo().getSupportedRAIDLevels(), removeTrayLossProtectColumn,
        isHighCapacityFeatureDisabled, selectionType);
  }

  /**
   * Creates a new VolumeCandidateSelectionPanel with the specified StorageArrayFacade and supported RAID levels.
   * 
   * @param facade The facade for the storage array to show configurations for.
   * @param frame The parent of any dialogs/etc. that are shown.
   * @param supportedRAIDLevels The list of RAID levels that are supported by this panel.
   * @param removeTrayLossProtectColumn Removes the tray loss protect column from display
   * @param selectionType The selection type passed on to the RAID selection panel
   */
  public AutomaticVolumeCandidateSelectionPanel(StorageArrayFacade facade, Window frame, RAIDLevel[] supportedRAIDLevels,
      boolean removeTrayLossProtectColumn, boolean isHighCapacityFeatureDisabled, int selectionType) {


    JLabel label1 = new JLabel();
    JLabel label2 = new JLabel();

    setLayout(new GridBagLayout());
    setOpaque(false);
    m_StorageArrayFacade = facade;
    m_StorageArrayInfo = m_StorageArrayFacade.getStorageArrayInfo();
    m_Parent = frame;

    m_SupportedRAIDLevels = supportedRAIDLevels;
    m_RemoveTrayLossProtectColumn = removeTrayLossProtectColumn;
    m_RemoveSpeedAndTypeColumns = isHighCapacityFeatureDisabled;

    m_RaidSelectionPanel = new RAIDSelectionPanel(supportedRAIDLevels, selectionType);

    m_RaidSelectionPanel.setDefaultRaidLevel(m_StorageArrayInfo);
    m_RaidSelectionPanel.addRAIDLevelChangeListener(this);

    GridBagConstraints gbc = new GridBagConstraints();
    gbc.gridx = 0;
    gbc.weightx = 1.0;
    gbc.weighty = 0.0;
    gbc.fill = GridBagConstraints.BOTH;
    gbc.gridwidth = GridBagConstraints.REMAINDER;
    gbc.anchor = GridBagConstraints.WEST;
    gbc.insets = new Insets(3, 0, 0, 0);
    add(m_RaidSelectionPanel, gbc);
    label2.setLabelFor(m_RaidSelectionPanel);

    label1.setText(Resource.getString("CREATE_VG_WIZARD_SELECT_CAPACITY"));
    label1.setDisplayedMnemonic(Resource.getChar("CREATE_VG_WIZARD_SELECT_CAPACITY_MNEMONIC"));

    gbc = new GridBagConstraints();
    gbc.gridx = 0;
    gbc.weightx = 1.0;
    gbc.weighty = 0.0;
    gbc.fill = GridBagConstraints.NONE;
    gbc.gridwidth = GridBagConstraints.REMAINDER;
    gbc.anchor = GridBagConstraints.WEST;
    gbc.insets = new Insets(12, 0, 3, 0);
    add(label1, gbc);

    m_AutomaticCandidateTable = new SortEnabledJTable();
    m_AutomaticCandidateTable.setBounds(10, 0, 510, 185);
    m_AutomaticCandidateTable.setAutoResizeMode(JTable.AUTO_RESIZE_ALL_COLUMNS);
    m_AutomaticCandidateTable.setAutoCreateColumnsFromModel(true);
    m_AutomaticCandidateTable.setColumnSelectionAllowed(false);
    m_AutomaticCandidateTable.setRowSelectionAllowed(true);
    m_AutomaticCandidateTable.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
    m_AutomaticCandidateTable.setShowVerticalLines(false);
    m_AutomaticCandidateTable.setShowHorizontalLines(false);
    m_AutomaticCandidateTable.setEnabled(true);

    label1.setLabelFor(m_AutomaticCandidateTable);
    m_JTableScrollPane = new JScrollPane(m_AutomaticCandidateTable);
    m_JTableScrollPane.setOpaque(true);
    m_JTableScrollPane.setMinimumSize(new Dimension(500, 120));
    m_JTableScrollPane.setPreferredSize(new Dimension(500, 120));
    m_JTableScrollPane.getViewport().setBackground(UIManager.getColor("window"));

    gbc = new GridBagConstraints();
    gbc.gridx = 0;
    gbc.weightx = 1.0;
    gbc.weighty = 1.0;
    gbc.fill = GridBagConstraints.BOTH;
    gbc.gridwidth = GridBagConstraints.REMAINDER;
    gbc.gridheight = GridBagConstraints.REMAINDER;
    gbc.anchor = GridBagConstraints.WEST;
    gbc.insets = new Insets(0, 0, 0, 0);
    add(m_JTableScrollPane, gbc);
    m_ListSelectionModel = m_AutomaticCandidateTable.getSelectionModel();
    m_ListSelectionModel.addListSelectionListener(this);
  }

  public void addRAIDLevelChangeListener(RAIDLevelChangeListener rclError) {
    m_RaidSelectionPanel.addRAIDLevelChangeListener(rclError);
  }

  public void raidLevelChanged(RAIDLevelChangedEvent rclEvent) {
    changeRAIDLevel();

  }

  public void setRaidLevel(RAIDLevel raidLevel) {
    m_RaidSelectionPanel.setRaidLevel(raidLevel);
  }

  public RAIDLevel getSelectedRaidLevel() {
    return m_RaidSelectionPanel.getRaidLevel();
  }

  public void setSelectedCandidate(VolumeCandidate volCandidate) {
    Object[] viSelected = new Object[1];
    viSelected[0] = volCandidate;
    m_AutomaticCandidateTable.setSelectedObjects(viSelected);
  }


  public VolumeCandidate getVolumeCandidate() {
    return m_VolumeCandidate;
  }

  /*
   * If the drive type changes populateTables will get the volume candidates pertaining to new
   * type.
   */
  public void setDriveType(int driveType){
    m_DriveType = driveType;
    populateTables();
  }

  /**
   * Updates this panel's registered listeners to reflect a change in the current selected
   * object so that they can update their visual state.
   * 
   * @param vcicsEvent The event associated with this change.
   */
  public void valueChanged(ListSelectionEvent vcicsEvent) {
    // prevent spurious events from being sent during intermediate states
    if (vcicsEvent.getValueIsAdjusting())
      return;

    // update to reflect our current selected object so the UI can update,
    // even when it is null.

    Object vc[] = m_AutomaticCandidateTable.getSelectedObjects();
    m_VolumeCandidate = null;
    if (vc.length > 0) {
      m_VolumeCandidate = (VolumeCandidateInfo) vc[0];
    }
    fireListSelectionEvent();
  }

  public void addListSelectionListener(ListSelectionListener listener) {
    if (!m_SelectionListeners.contains(listener))
      m_SelectionListeners.addElement(listener);
  }


  public void removeListSelectionListener(ListSelectionListener listener) {
    m_SelectionListeners.removeElement(listener);
  }

  /**
   * Forces the RAID level by overriding the default selection logic.
   * 
   * @param raidLevel The RAID level to show at first.
   */
  public void overrideDefaultRAIDLevel(RAIDLevel raidLevel) {
    m_OverrideDefaultRAIDLevel = true;
    m_OverrideRAIDLevel = raidLevel;
  }

  public void setNewRaidLevel(RAIDLevel raidLevel){
    m_RaidSelectionPanel.setRaidLevel(raidLevel);
  }

  public void setComboBoxRaidLevel(){

    int largestAvail = 0;
    for (int nextCandidate = 0; nextCandidate < m_AutomaticVolumeCandidates.length; nextCandidate++) {
      if (m_AutomaticVolumeCandidates[nextCandidate].getDriveCount() > largestAvail)
        largestAvail = m_AutomaticVolumeCandidates[nextCandidate].getDriveCount();
    }
    RAIDLevel raidLevel = m_RaidSelectionPanel.getDefaultRaidLevel(largestAvail);
    m_AutomaticCandidateTableModel.setRaidLevel(raidLevel.getValue());
    m_RaidSelectionPanel.setForceRaidLevel(raidLevel);

  }


  public void populateTables() {
    new BackgroundTaskAdapter(m_Parent) {
      public void performOp() throws Exception {
        m_StorageArrayInfo = m_StorageArrayFacade.getStorageArrayInfo();
        // retrieve the candidates of all RAID levels for the current drive type
        m_AutomaticVolumeCandidates = m_StorageArrayFacade.getVolumeCandidatesByDriveCount(ALL_RAID_LEVELS,
            m_StorageArrayInfo, m_DriveType);
      }

      public void success() {

        JTableCellRenderer renderer = null;
        try {
          m_ModifyingModel = true;
          // deselect current row if automatic table has rows
          if (m_AutomaticCandidateTable != null && m_AutomaticCandidateTable.getRowCount() > 0) {
            m_AutomaticCandidateTable.clearSelection();
          }

          m_AutomaticCandidateTableModel = new VolumeCandidateJTableModel(m_AutomaticVolumeCandidates,
              m_SupportedRAIDLevels);
          m_AutomaticCandidateTable.setModel(m_AutomaticCandidateTableModel);
          if (m_AutomaticVolumeCandidates.length > 0) {
            setComboBoxRaidLevel();
            selectFirstRowInTable();
          }

          for (int column = 0; column < m_AutomaticCandidateTableModel.getColumnCount(); column++) {
            // get the type of the column currently analyzed.
            Class columnType = m_AutomaticCandidateTableModel.getColumnClass(column);
            // use a JTableCellRenderer and add it to the table for that column type.
            renderer = new JTableCellRenderer();

            m_AutomaticCandidateTable.setDefaultRenderer(columnType, renderer);
          }

          if (m_OverrideDefaultRAIDLevel)
            m_RaidSelectionPanel.setRaidLevel(m_OverrideRAIDLevel);

        } catch (Exception e) {
          return;

        } finally {

          if (m_RemoveTrayLossProtectColumn) {
            TableColumnModel columnModel = m_AutomaticCandidateTable.getColumnModel();
            m_AutomaticCandidateTable.removeColumn(columnModel.getColumn(4));
          }

          if (m_RemoveSpeedAndTypeColumns) {
            m_AutomaticCandidateTable.removeColumn(m_AutomaticCandidateTable.getColumnModel().getColumn(3));
            m_AutomaticCandidateTable.removeColumn(m_AutomaticCandidateTable.getColumnModel().getColumn(2));

          }
          m_ModifyingModel = false;
          fireListSelectionEvent();
        }
      }

      public void passwordCancel() {
      }
    }.start();
  }

  public void setInitialFocus() {
    m_RaidSelectionPanel.setInitialFocus();
  }

  public Component getInitialFocusComponent() {
    return m_RaidSelectionPanel.getInitialFocusComponent();

  }

  private void selectFirstRowInTable() {
    // select row 0 if it exists
    if (m_AutomaticCandidateTableModel != null && m_AutomaticCandidateTableModel.getRowCount() != 0) {
      m_AutomaticCandidateTable.setRowSelectionInterval(0, 0);
      // set the candidate directly, since no value changed event fires
      // when row 0 is already the selected row
      m_VolumeCandidate = (VolumeCandidateInfo) m_AutomaticCandidateTableModel.getObjectAtRow(0);
    } else {
      m_VolumeCandidate = null;
    }
  }

  private void changeRAIDLevel() {

    RAIDLevel raidLevel = m_RaidSelectionPanel.getRaidLevel();
    JTableCellRenderer renderer = new JTableCellRenderer();

    Trace.println(10, "changeRAIDLevel() - called");

    m_CurrentRaidLevel = raidLevel.getValue();
    try {
      m_ModifyingModel = true;
      // notify the model of the change
      m_AutomaticCandidateTableModel.setRaidLevel(m_CurrentRaidLevel);

      for (int column = 0; column < m_AutomaticCandidateTableModel.getColumnCount(); column++) {
        if (m_AutomaticCandidateTable.getDefaultRenderer(m_AutomaticCandidateTableModel.getColumnClass(column)) != null) {
          m_AutomaticCandidateTable.setDefaultRenderer(m_AutomaticCandidateTableModel.getColumnClass(column), renderer);
        }
      }
      // Re-sort on column 1 after changing the RAID Level
      m_AutomaticCandidateTable.setSortOnColumn(1, true);
      selectFirstRowInTable();

    } catch (Exception e) {
      return;

    } finally {
      m_ModifyingModel = false;
      fireListSelectionEvent();
    }
  }

  //
  // Miscellaneous Methods
  //

  private void fireListSelectionEvent() {
    if (m_ModifyingModel)
      return;
    ListSelectionEvent le = new ListSelectionEvent(this, 0, 0, false);
    for (int iCount = 0; iCount < m_SelectionListeners.size(); iCount++)
      ((ListSelectionListener) m_SelectionListeners.elementAt(iCount)).valueChanged(le);
  }

}
