package zaltevo.v1153api1.sam.volume;

import zaltevo.trace.Trace;
import zaltevo.v1153api1.sam.jal.StorageArrayFacade;
import zaltevo.v1153api1.sam.jal.StorageArrayInfo;
import zaltevo.v1153api1.sam.jal.VolumeCandidateInfo;
import zaltevo.v1153api1.sam.util.BackgroundTaskAdapter;
import zaltevo.v1153api1.sam.volume.common.RAIDLevelChangeListener;
import zaltevo.v1153api1.sam.volume.common.RAIDLevelChangedEvent;
import zaltevo.v1153api1.sam.volume.common.RAIDSelectionPanel;
import zaltevo.v1153api1.shared.MultiLineTableHeaderRenderer;
import zaltevo.v1153api1.shared.ObjectJTable;
import zaltevo.v1153api1.symbol.ProductCapability;
import zaltevo.v1153api1.symbol.RAIDLevel;
import zaltevo.v1153api1.symbol.SecurityType;
import zaltevo.v1153api1.symbol.VolumeCandidate;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Window;
import java.util.ArrayList;
import java.util.List;
import java.util.Vector;
import java.util.logging.Level;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.RowSorter;
import javax.swing.SortOrder;
import javax.swing.UIManager;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.table.TableColumnModel;

/**
 Panel that lets the user choose a volume candidate in automatic mode
 */
public class AutomaticVolumeCandidateSelectionPanel extends JPanel implements ListSelectionListener, RAIDLevelChangeListener
{
    /////////////////////////////////////////////////////////////////////////
    //Static Variables
    private static final RAIDLevel ALL_RAID_LEVELS = new RAIDLevel(-1);// -1 requests candidates for all RAID levels

    private static final int DEFAULT_WIDTH = 650;

    private static final int DEFAULT_HEIGHT = 375;

    private static final int LOGICAL_SECTOR_SIZE_COLUMN_WIDTH = 75;

    private static final int DRIVE_SECTOR_FORMAT_COLUMN_WIDTH = 75;

    private static final int SECURITY_COLUMN_WIDTH = 60;

    private static final int TLP_COLUMN_WIDTH = 75;

    private static final int DLP_COLUMN_WIDTH = 80;

    /////////////////////////////////////////////////////////////////////////
    //Instance Variables
    private boolean m_OverrideDefaultRAIDLevel = false;

    private RAIDLevel m_OverrideRAIDLevel;

    private RAIDLevel[] m_SupportedRAIDLevels;

    private StorageArrayFacade m_StorageArrayFacade;

    private StorageArrayInfo m_StorageArrayInfo;

    private Vector<ListSelectionListener> m_SelectionListeners = new Vector<ListSelectionListener>(1);

    private ObjectJTable m_AutomaticCandidateTable;

    private VolumeCandidateInfo[] m_AutomaticVolumeCandidates;

    private VolumeCandidateJTableModel m_AutomaticCandidateTableModel;

    private int m_CurrentRaidLevel = 5;

    private VolumeCandidate m_VolumeCandidate = null;

    private Window m_Parent;

    private ListSelectionModel m_ListSelectionModel;

    private boolean m_ModifyingModel = false;

    private JScrollPane m_JTableScrollPane;

    private RAIDSelectionPanel m_RaidSelectionPanel;

    private boolean m_RemoveTrayLossProtectColumn = false;

    private boolean m_RemoveDrawerLossProtectColumn = false;

    private boolean m_RemoveSpeedAndTypeColumns = false;

    private boolean m_IsAdvancedDriveFormatSupported = false;


    private JLabel m_GroupCapacityLabel;

    /** Label for the notes at the top of the dialog */
    private JLabel m_NoteLabel;

    /////////////////////////////////////////////////////////////////////////
    //Constructors

    /**
     Constructor
     */
    public AutomaticVolumeCandidateSelectionPanel(StorageArrayFacade storageArrayFacade, Window parent,
            RAIDLevel[] supportedRAIDLevels, boolean removeTrayLossProtectionColumn, boolean removeDrawerLossProtectionColumn,
            boolean removeSpeedAndTypeColumns, int RAIDLevelsType)
    {
        JLabel raidLabel = new JLabel(); // used for descriptive purpose only
        setLayout(new GridBagLayout());
        setOpaque(false);
        Trace.println(10, Level.INFO, "AutomaticVolumeCandidateSelectionPanel:constructor");

        m_StorageArrayFacade = storageArrayFacade;

        m_StorageArrayInfo = m_StorageArrayFacade.getStorageArrayInfo();

        m_Parent = parent;

        m_SupportedRAIDLevels = supportedRAIDLevels;

        m_RemoveTrayLossProtectColumn = removeTrayLossProtectionColumn;

        m_RemoveDrawerLossProtectColumn = removeDrawerLossProtectionColumn;

        m_RemoveSpeedAndTypeColumns = removeSpeedAndTypeColumns;

        m_IsAdvancedDriveFormatSupported =  m_StorageArrayInfo.isProductCapabilitySupported(ProductCapability.PRODUCT_CAPABILITY_ADVANCED_FORMAT_SUPPORT);

        // RAID Level
        m_RaidSelectionPanel = new RAIDSelectionPanel(supportedRAIDLevels, RAIDLevelsType);
        m_RaidSelectionPanel.setSelectRaidLevel();
        m_RaidSelectionPanel.addRAIDLevelChangeListener(this);
        GridBagConstraints constraints = new GridBagConstraints();
        constraints.gridx = 0;
        constraints.weightx = 1.0;
        constraints.weighty = 0.0;
        constraints.fill = GridBagConstraints.BOTH;
        constraints.gridwidth = GridBagConstraints.REMAINDER;
        constraints.anchor = GridBagConstraints.WEST;
        constraints.insets = new Insets(3, 0, 0, 0);
        add(m_RaidSelectionPanel, constraints);
        raidLabel.setLabelFor(m_RaidSelectionPanel);

        // HEADING
        m_NoteLabel = new JLabel();
        m_NoteLabel.setText(Resource.getString("CREATE_VG_WIZARD_AUTOMATIC_NOTE"));
        constraints = new GridBagConstraints();
        constraints.gridx = 0;
        constraints.weightx = 1.0;
        constraints.weighty = 0.0;
        constraints.fill = GridBagConstraints.NONE;
        constraints.gridwidth = GridBagConstraints.REMAINDER;
        constraints.anchor = GridBagConstraints.WEST;
        constraints.insets = new Insets(12, 0, 3, 0);
        add(m_NoteLabel, constraints);

        // Capacity
        m_GroupCapacityLabel = new JLabel();
        m_GroupCapacityLabel.setDisplayedMnemonic(Resource.getChar("CREATE_VG_WIZARD_SELECT_CAPACITY_MNEMONIC"));
        constraints = new GridBagConstraints();
        constraints.gridx = 0;
        constraints.weightx = 1.0;
        constraints.weighty = 0.0;
        constraints.fill = GridBagConstraints.NONE;
        constraints.gridwidth = GridBagConstraints.REMAINDER;
        constraints.anchor = GridBagConstraints.WEST;
        constraints.insets = new Insets(12, 0, 3, 0);
        add(m_GroupCapacityLabel, constraints);

        // Actual Candidate Table
        m_AutomaticCandidateTable = new ObjectJTable();
        m_AutomaticCandidateTable.setAutoResizeMode(JTable.AUTO_RESIZE_ALL_COLUMNS);
        m_AutomaticCandidateTable.setAutoCreateColumnsFromModel(true);
        m_AutomaticCandidateTable.setColumnSelectionAllowed(false);
        m_AutomaticCandidateTable.setRowSelectionAllowed(true);
        m_AutomaticCandidateTable.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        m_AutomaticCandidateTable.setShowVerticalLines(false);
        m_AutomaticCandidateTable.setShowHorizontalLines(false);
        m_AutomaticCandidateTable.setEnabled(true);
        m_GroupCapacityLabel.setLabelFor(m_AutomaticCandidateTable);
        m_JTableScrollPane = new JScrollPane(m_AutomaticCandidateTable);
        m_JTableScrollPane.setOpaque(true);
        m_JTableScrollPane.getViewport().setBackground(UIManager.getColor("window"));

        constraints = new GridBagConstraints();
        constraints.gridx = 0;
        constraints.weightx = 1.0;
        constraints.weighty = 1.0;
        constraints.fill = GridBagConstraints.BOTH;
        constraints.gridwidth = GridBagConstraints.REMAINDER;
        constraints.gridheight = GridBagConstraints.REMAINDER;
        constraints.anchor = GridBagConstraints.WEST;
        constraints.insets = new Insets(0, 0, 0, 0);
        add(m_JTableScrollPane, constraints);

        m_ListSelectionModel = m_AutomaticCandidateTable.getSelectionModel();
        m_ListSelectionModel.addListSelectionListener(this);
    }

    public void setSelectCapacityLabel(boolean isSecurityCapable) {

        if (isSecurityCapable)
            m_GroupCapacityLabel.setText(Resource.getString("CREATE_VG_WIZARD_SELECT_FDE_CAPACITY"));
        else
            m_GroupCapacityLabel.setText(Resource.getString("CREATE_VG_WIZARD_SELECT_CAPACITY"));
    }

    /** Add a RAID level change listener.
     *
     * @param listener The listener to the add.
     */
    public void addRAIDLevelChangeListener(
        RAIDLevelChangeListener listener)
    {
        m_RaidSelectionPanel.addRAIDLevelChangeListener(listener);
    }

    /**
     * Called when the RAID level is changed.
     *
     * @param event The RAID level change event.
     */
    public void raidLevelChanged(RAIDLevelChangedEvent event) {
        changeRAIDLevel();
    }

    public void setRaidLevel(RAIDLevel raidLevel){
        m_RaidSelectionPanel.setRaidLevel(raidLevel);
    }

    /** returns the selected RAID level
     *
     * @return The selected RAID level.
     */
    public RAIDLevel getSelectedRaidLevel() {
        return m_RaidSelectionPanel.getRaidLevel();
    }

    /** Select a candidate in the list.
     *
     * @param candidate The candidate to select.
     */
    public void setSelectedCandidate(VolumeCandidate candidate) {
        Object[] objectToSelect = new Object[1];
        objectToSelect[0] = candidate;
        m_AutomaticCandidateTable.setSelectedObjects(objectToSelect);
    }

    /**
     Method used to retrieve the candidate selected from this dialog
     @return Returns the candidate selected from this dialog
     */
    public VolumeCandidate getVolumeCandidate() {
        return m_VolumeCandidate;
    }

    /** Sets the type of drive information to be displayed in this panel and reloads the candidates.
     *
     * @param mediaType Media type of drive of type DriveMediaType from symbol.
     * @param interfaceType Type of drive.
     * @param secureTypes as an array to list the requested security capabilities.
     * @param allowProtectionInfoCapableDrives Whether protection info capable (PI) drives are requested
     * @param usePriCapablefipsDrives Whether FIPS drives are requested
     */
    public void setDriveType(int mediaType, int interfaceType, SecurityType[] secureTypes, boolean allowProtectionInfoCapableDrives, boolean usePriCapablefipsDrives)
    {
        populateTables(mediaType, interfaceType, secureTypes, allowProtectionInfoCapableDrives, usePriCapablefipsDrives);
    }

    /**
     Method, which adheres to ListSelectionListener, called when row is selected in
     table so that record will be stored as selected in this class
     @param evt ListSelectionEvent that contains information about the selection
     */
    public void valueChanged(ListSelectionEvent evt)
    {
        if (evt.getValueIsAdjusting())
            return;

        Object[] candidateSelected = m_AutomaticCandidateTable.getSelectedObjects();

        m_VolumeCandidate = null;

        if (candidateSelected.length > 0)
            m_VolumeCandidate = (VolumeCandidateInfo)candidateSelected[0];

        fireListSelectionEvent();
    }

    /**
     Method which adds ListSelectionListener so that when:
     1) selected record is changed in table
     2) when different RAID level selected in Combo Box
     these events will be notified to any listeners that might be monitoring events in
     this class
     @param selectionListener Object which adheres to ListSelectionListener
     */
    public void addListSelectionListener(ListSelectionListener selectionListener)
    {
        if (!m_SelectionListeners.contains(selectionListener))
            m_SelectionListeners.addElement(selectionListener);
    }

    /**
     Method which removes a ListSelectionListener from list
     @param selectionListener Object which adheres to ListSelectionListener
     */
    public void removeListSelectionListener(ListSelectionListener selectionListener)
    {
        m_SelectionListeners.removeElement(selectionListener);
    }

    /** Gives the ability to override the default RAID level for this panel when refreshing the candidates.
     *
     * @param raidLevel Value of RAID level (match to RAIDLevel from symbol) to default to.
     */
    public void overrideDefaultRAIDLevel(RAIDLevel raidLevel)
    {
        m_OverrideDefaultRAIDLevel = true;

        m_OverrideRAIDLevel = raidLevel;
    }

    public void setNewRaidLevel(RAIDLevel raidLevel)
    {
        m_RaidSelectionPanel.setRaidLevel(raidLevel);
    }

    /**
     Method which sets the combo box selection to the default RAID level for the
     largest drive count found in the candidates
     */
    public void setComboBoxRaidLevel()
    {
        int driveCount = 0;
        for (int loop =0; loop < m_AutomaticVolumeCandidates.length; loop++)
        {
            if (m_AutomaticVolumeCandidates[loop].getDriveCount() > driveCount)
                driveCount = m_AutomaticVolumeCandidates[loop].getDriveCount();
        }
        RAIDLevel defaultLevel = m_RaidSelectionPanel.getDefaultRaidLevel(driveCount);

        // Update the table directly, then force the combo box to the matching value.
        m_AutomaticCandidateTableModel.setRaidLevel(defaultLevel.getValue());
        m_RaidSelectionPanel.setForceRaidLevel(defaultLevel);
    }


    public void populateTables(final int mediaType, final int interfaceType, final SecurityType[] securityTypes, final boolean protectionInfoCapable, final boolean usePriCapablefipsDrives)
    {


        // make background call to obtain candidates
        new BackgroundTaskAdapter(m_Parent) {

            /* Used when user aborts out of password dialog
             */
            public void passwordCancel()
            {

            }



            /*  This routines gets all the candidates for 'ALL_RAID_LEVELS' and stores them
             * in 'm_AutomaticVolumeCandidates'. The protection information capable parm is also passed in to
             * return the appropriate list of candidates.
             */
            public void performOp() throws Exception
            {
                if (!usePriCapablefipsDrives) {
                    m_AutomaticVolumeCandidates = VolumeUtils.getAllVolumeCandidates(ALL_RAID_LEVELS, m_StorageArrayFacade, mediaType, interfaceType, securityTypes, protectionInfoCapable);
                }
                else {
                    m_AutomaticVolumeCandidates = VolumeUtils.getAllVolumeCandidates(ALL_RAID_LEVELS, m_StorageArrayFacade, mediaType, interfaceType, securityTypes, protectionInfoCapable, 4);
                }

                Trace.getComponent(110).println(Level.INFO, "piCapable: {0}", protectionInfoCapable);
            }

            /* Rebuilds the table from the loaded candidates
             */
            public void success()
            {
                Class tableColumnClass = null;

                try
                {
                    // Suppress selection notifications while the model is rebuilt.
                    m_ModifyingModel = true;

                    if (m_AutomaticCandidateTable != null && m_AutomaticCandidateTable.getRowCount() > 0 )
                        m_AutomaticCandidateTable.clearSelection();

                    m_AutomaticCandidateTableModel = new VolumeCandidateJTableModel(m_AutomaticVolumeCandidates, m_SupportedRAIDLevels, m_StorageArrayInfo);
                    m_AutomaticCandidateTable.setModel(m_AutomaticCandidateTableModel);
                    m_AutomaticCandidateTable.setTableRowAndColumnSizes();

                    if (m_AutomaticVolumeCandidates.length > 0)
                    {
                        setComboBoxRaidLevel();
                        selectFirstRowInTable();
                    }

                    MultiLineTableHeaderRenderer colHeaderRenderer = new MultiLineTableHeaderRenderer();

                    for(int i = 0; i < m_AutomaticCandidateTable.getColumnCount(); i++)
                        m_AutomaticCandidateTable.getColumn(m_AutomaticCandidateTable.getColumnName(i)).setHeaderRenderer(colHeaderRenderer);

                    for(int i = 0; i < m_AutomaticCandidateTableModel.getColumnCount(); i++)
                    {
                        tableColumnClass = m_AutomaticCandidateTableModel.getColumnClass(i);
                        m_AutomaticCandidateTable.setDefaultRenderer(tableColumnClass, new JTableCellRenderer());
                    }

                    if (m_OverrideDefaultRAIDLevel)
                    {
                        m_RaidSelectionPanel.setRaidLevel(m_OverrideRAIDLevel);
                    }
                }
                catch(Exception ex){
                    Trace.println(79, Level.INFO, "AutomaticVolumeCandidateSelectionPanel:Exception during table updation. Message:"+ex.getMessage());
                }
                finally
                {
                    // Hidden columns are removed from the highest index down so lower indices stay valid.
                    if (m_RemoveDrawerLossProtectColumn)
                    {
                        m_AutomaticCandidateTable.removeColumn(m_AutomaticCandidateTable.getColumnModel().getColumn(10));
                    }

                    if (m_RemoveTrayLossProtectColumn)
                    {
                        m_AutomaticCandidateTable.removeColumn(m_AutomaticCandidateTable.getColumnModel().getColumn(9));
                    }

                    if (VolumeUtils.removeProtectionCapableColumn(m_StorageArrayInfo))
                    {
                        m_AutomaticCandidateTable.removeColumn(m_AutomaticCandidateTable.getColumnModel().getColumn(8));
                    }

                    if (VolumeUtils.removeSecurityCapableColumn(m_StorageArrayInfo))
                    {
                        m_AutomaticCandidateTable.removeColumn(m_AutomaticCandidateTable.getColumnModel().getColumn(7));
                    }

                    if (m_RemoveSpeedAndTypeColumns)
                    {
                        m_AutomaticCandidateTable.removeColumn(m_AutomaticCandidateTable.getColumnModel().getColumn(6));
                    }

                    if (!m_IsAdvancedDriveFormatSupported)
                    {
                        m_AutomaticCandidateTable.removeColumn(m_AutomaticCandidateTable.getColumnModel().getColumn(4));
                        m_AutomaticCandidateTable.removeColumn(m_AutomaticCandidateTable.getColumnModel().getColumn(3));
                    }

                    if (m_RemoveSpeedAndTypeColumns)
                    {
                        m_AutomaticCandidateTable.removeColumn(m_AutomaticCandidateTable.getColumnModel().getColumn(2));
                    }

                    m_ModifyingModel = false;
                    fireListSelectionEvent();
                }
            }}.start();

    }

    /**
     Method used to determine whether a candidate is available of particular security type
     @param securityType SecurityType value that we are checking for existence of
     @return boolean value that represents true if exists or false if it doesn't
     */
    public boolean isCandidateAvailable(int securityType)
    {
        boolean bFound = false;
        if (m_AutomaticVolumeCandidates != null)
        {
            for (int i = 0; i < m_AutomaticVolumeCandidates.length; i++)
            {
                if (m_AutomaticVolumeCandidates[i].getSecurityType().getValue() == securityType)
                {
                    bFound =true;
                    break;
                }
            }
        }
        return bFound;
    }

    public boolean isProtectedCandidateAvailable()
    {
        boolean bFound = false;
        if (m_AutomaticVolumeCandidates != null)
        {
            for (int i = 0; i < m_AutomaticVolumeCandidates.length; i++)
            {
                if( VolumeUtils.isFeatureSupported(m_StorageArrayInfo, 22) ){
                    if (m_AutomaticVolumeCandidates[i].getProtectionInformationCapabilities().getProtectionInformationCapable())
                    {
                        bFound = true;
                        break;
                    }
                }
            }
        }
        return bFound;
    }

    /**
     Method which sets focus as per the initial setting defined for this specific field
     */
    public void setInitialFocus()
    {
        m_RaidSelectionPanel.setInitialFocus();
    }


    /**
     Method which returns the component that should receive the initial focus
     */
    public Component getInitialFocusComponent()
    {
        return m_RaidSelectionPanel.getInitialFocusComponent();
    }

    /**
     Method that ensures the first row of the table is highlighted.
     This should be done whenever the table is updated.
     */
    private void selectFirstRowInTable()
    {
        // select the first row
        if(m_AutomaticCandidateTableModel == null || m_AutomaticCandidateTableModel.getRowCount() == 0) {
            m_VolumeCandidate = null;
        }
        else {
            m_AutomaticCandidateTable.setRowSelectionInterval(0, 0);
            m_VolumeCandidate = (VolumeCandidateInfo)m_AutomaticCandidateTable.getSelectedObjects()[0];
        }

    }

    /**
     Method which is called whenever the RAID level combo box is changed so that the
     table shows the new RAID level and is sorted by numbers of disks
     */
    private void changeRAIDLevel()
    {
        RAIDLevel raid = m_RaidSelectionPanel.getRaidLevel();

        JTableCellRenderer renderer = new JTableCellRenderer();

        Trace.println(10, Level.INFO, "changeRAIDLevel() - called");

        m_CurrentRaidLevel = raid.getValue();

        try
        {
            // Suppress selection notifications while the model is updated.
            m_ModifyingModel = true;

            m_AutomaticCandidateTableModel.setRaidLevel(m_CurrentRaidLevel);

            // Reset the cell renderer for each column class.
            for(int i = 0; i < m_AutomaticCandidateTableModel.getColumnCount(); i++)
            {
                if (m_AutomaticCandidateTable.getDefaultRenderer(m_AutomaticCandidateTableModel.getColumnClass(i)) != null) {
                    m_AutomaticCandidateTable.setDefaultRenderer(m_AutomaticCandidateTableModel.getColumnClass(i), renderer);
                }
            }

            List<RowSorter.SortKey> keys = new ArrayList<RowSorter.SortKey>(2);

            //sort by numbers of disks (ascending)
            keys.add(new RowSorter.SortKey(1, SortOrder.ASCENDING));

            if (m_IsAdvancedDriveFormatSupported) {
                // secondary sort on column 4 (descending)
                keys.add(new RowSorter.SortKey(4, SortOrder.DESCENDING));
            }

            m_AutomaticCandidateTable.getRowSorter().setSortKeys(keys);

            selectFirstRowInTable();
        }
        catch(Exception ex) {
        }
        finally
        {
            m_ModifyingModel = false;
            fireListSelectionEvent();
        }
    }

    /**
     Method which generates a list selection event that is then sent out to listeners
     */
    private void fireListSelectionEvent()
    {
        if (m_ModifyingModel)
            return;

        ListSelectionEvent evt = new ListSelectionEvent(this, 0, 0, false);
        for(int i = 0; i < m_SelectionListeners.size(); i++)
            m_SelectionListeners.elementAt(i).valueChanged(evt);
    }

    public Dimension getPreferredSize() {
        int preferredWidth = DEFAULT_WIDTH;
        int preferredHeight = DEFAULT_HEIGHT;

        // add Security column, if needed
        if (!VolumeUtils.removeSecurityCapableColumn(m_StorageArrayInfo))
        {
            preferredWidth += SECURITY_COLUMN_WIDTH;
        }

        // add Tray Loss Protection column, if needed
        if (!m_RemoveTrayLossProtectColumn)
        {
            preferredWidth += TLP_COLUMN_WIDTH;
        }

        // add Drawer Loss Protection column, if needed
        if (!m_RemoveDrawerLossProtectColumn)
        {
            preferredWidth += DLP_COLUMN_WIDTH;
        }

        // add Logical and Drive Sector Formats columns, if needed
        if (m_IsAdvancedDriveFormatSupported)
        {
            preferredWidth += LOGICAL_SECTOR_SIZE_COLUMN_WIDTH;
            preferredWidth += DRIVE_SECTOR_FORMAT_COLUMN_WIDTH;
        }

        return new Dimension(preferredWidth, preferredHeight);

    }
}
