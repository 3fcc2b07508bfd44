/*
 * Swing panel that lets the user pick a RAID level and then one volume candidate from a sortable
 * table. The constructor stacks a RAID selection panel, a note, a capacity label and the table,
 * and registers the panel as listener on both the RAID panel and the table's selection model.
 * populateTables fetches candidates through a BackgroundTaskAdapter, and its success step rebuilds
 * the model, picks a default RAID level, selects the first row and hides optional columns. RAID
 * changes re-sort and reselect through changeRAIDLevel. While the shared m_ModifyingModel flag is
 * set, outside listeners are not notified; one notification follows once the model is settled.
 */
package zaltevo.v1084api04.sam.volume;

import zaltevo.trace.Trace;
import zaltevo.v1084api04.sam.jal.StorageArrayFacade;
import zaltevo.v1084api04.sam.jal.StorageArrayInfo;
import zaltevo.v1084api04.sam.jal.VolumeCandidateInfo;
import zaltevo.v1084api04.sam.util.BackgroundTaskAdapter;
import zaltevo.v1084api04.sam.volume.common.RAIDLevelChangeListener;
import zaltevo.v1084api04.sam.volume.common.RAIDLevelChangedEvent;
import zaltevo.v1084api04.sam.volume.common.RAIDSelectionPanel;
import zaltevo.v1084api04.shared.MultiLineTableHeaderRenderer;
import zaltevo.v1084api04.shared.SortEnabledJTable;
import zaltevo.v1084api04.symbol.RAIDLevel;
import zaltevo.v1084api04.symbol.SecurityType;
import zaltevo.v1084api04.symbol.VolumeCandidate;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Window;
import java.util.Vector;
import java.util.logging.Level;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.UIManager;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

/**
 * <p>Title: AutomaticVolumeCandidateSelectionPanel</p>
 *
 * <p>Description: Panel that displays RAID capabilities and a list of volume candidates
 * which can be selected the user.</p>
 *
 */
public class AutomaticVolumeCandidateSelectionPanel extends JPanel implements javax.swing.event.ListSelectionListener, RAIDLevelChangeListener {
	/**
	 * Value -1 is passed as the RAID level to the candidate query in populateTables; concrete
	 * levels reach the table later through the model's setRaidLevel.
	 */
	private static final RAIDLevel ALL_RAID_LEVELS = new RAIDLevel(-1);
    /**
     * Base size for getPreferredSize, to which the widths of the optional security, tray and
     * drawer columns are added.
     */
    private final static int DEFAULT_WIDTH = 650;
    private final static int DEFAULT_HEIGHT = 375;
    /**
     * Preferred column widths applied by adjustTableColumnWidths, indexed by model column; model
     * column 6 gets no width constant.
     */
    private final static int CAPACITY_COLUMN_WIDTH = 80;
    private final static int DRIVE_COUNT_COLUMN_WIDTH = 50;
    private final static int SPEED_COLUMN_WIDTH = 25;
    private final static int DRIVE_INTERFACE_TYPE_COLUMN_WIDTH = 40;
    private final static int DRIVE_MEDIA_COLUMN_WIDTH = 30;
    private final static int SECURITY_COLUMN_WIDTH = 60;
    private final static int TLP_COLUMN_WIDTH = 75;
    private final static int DLP_COLUMN_WIDTH = 80;
    /**
     * Set by overrideDefaultRAIDLevel and read at the end of each successful population, after the
     * computed default has been applied, so the override wins.
     */
    private boolean m_OverrideDefaultRAIDLevel = false;
    private RAIDLevel m_OverrideRAIDLevel;
    /**
     * Handed both to the RAID selection panel and to every table model built in populateTables.
     */
    private RAIDLevel[] m_SupportedRAIDLevels;
    private StorageArrayFacade m_StorageArrayFacade;
    /**
     * Fetched once in the constructor and used to decide feature support and which columns to
     * hide.
     */
    private StorageArrayInfo m_StorageArrayInfo;

    /**
     * Contains all registered listeners.
     */
    private Vector<ListSelectionListener> m_SelectionListeners = new Vector<ListSelectionListener>(1);


    /**
     * Contains VolumeCandidiateInfo objects.
     */
    private SortEnabledJTable m_AutomaticCandidateTable;

    /**
     * Contains all volume candidates available for the configured set of disks
     * in the system.
     */
    private VolumeCandidateInfo[] m_AutomaticVolumeCandidates;
    /**
     * Replaced by a new model on every successful population and null before the first one;
     * setComboBoxRaidLevel and changeRAIDLevel dereference it.
     */
    private VolumeCandidateJTableModel m_AutomaticCandidateTableModel;

    /**
     * Current RAID Level
     */
    private int m_CurrentRaidLevel = 5;
    /**
     * Currently selected candidate, or null when no row is selected; written by valueChanged and
     * selectFirstRowInTable.
     */
    private VolumeCandidate m_VolumeCandidate = null;
    private Window m_Parent;
    private javax.swing.ListSelectionModel m_ListSelectionModel;
    /**
     * While true, fireListSelectionEvent returns at once, so the selection changes made during a
     * model rebuild or RAID change do not reach outside listeners one by one.
     */
    private boolean m_ModifyingModel = false;
    private JScrollPane m_JTableScrollPane;
    private RAIDSelectionPanel m_RaidSelectionPanel;
    /**
     * Chosen at construction; read in success to hide columns and in getPreferredSize to size the
     * panel.
     */
    private boolean m_RemoveTrayLossProtectColumn = false;
    private boolean m_RemoveDrawerLossProtectColumn = false;
    private boolean m_RemoveSpeedAndTypeColumns = false;
    private JLabel m_GroupCapacityLabel;
    private JLabel m_NoteLabel;

    /**
     * Builds four rows, each spanning the full width through gridwidth REMAINDER; only the table
     * row has weighty 1, so it takes all extra height. The facade must be non-null because
     * getStorageArrayInfo is called on it immediately. The table is empty until populateTables
     * succeeds.
     */
    public AutomaticVolumeCandidateSelectionPanel(StorageArrayFacade theStorageArrayFacade,
                                                   final Window theParent,
                                                   RAIDLevel[] supportedRAIDLevels,
                                                   boolean removeTrayLossProtectColumn,
                                                   boolean removeDrawerLossProtectColumn,
                                                   boolean removeSpeedAndTypeColumns,
                                                  int initialRaidLevel
                                                  )
    {
        JLabel lLabel = new JLabel();
        this.setLayout(new GridBagLayout());
        this.setOpaque(false);
        Trace.println(10, Level.INFO, "AutomaticVolumeCandidateSelectionPanel:constructor");
    	m_StorageArrayFacade = theStorageArrayFacade;
    	m_StorageArrayInfo = m_StorageArrayFacade.getStorageArrayInfo();
    	m_Parent = theParent;
        m_SupportedRAIDLevels = supportedRAIDLevels;
        m_RemoveTrayLossProtectColumn = removeTrayLossProtectColumn;
        m_RemoveDrawerLossProtectColumn = removeDrawerLossProtectColumn;
        m_RemoveSpeedAndTypeColumns = removeSpeedAndTypeColumns;

        m_RaidSelectionPanel = new RAIDSelectionPanel(m_SupportedRAIDLevels, initialRaidLevel);
        m_RaidSelectionPanel.setSelectRaidLevel();
        // Routes RAID level changes from the inner panel to raidLevelChanged and from there to
        // changeRAIDLevel.
        m_RaidSelectionPanel.addRAIDLevelChangeListener(this);
        GridBagConstraints lGBC = new GridBagConstraints();
          lGBC.gridx = 0;
          lGBC.weightx = 1;
          lGBC.weighty = 0;
          lGBC.fill = GridBagConstraints.BOTH;
          lGBC.gridwidth = GridBagConstraints.REMAINDER;
          lGBC.anchor = GridBagConstraints.WEST;
          lGBC.insets = new Insets(3,0,0,0);
          this.add(m_RaidSelectionPanel, lGBC);
          lLabel.setLabelFor(m_RaidSelectionPanel);

        // Label to display the automatic selection note
        //
        m_NoteLabel = new JLabel();
        m_NoteLabel.setText(Resource.getString("CREATE_VG_WIZARD_AUTOMATIC_NOTE"));

        lGBC = new GridBagConstraints();
    	lGBC.gridx = 0;
        lGBC.weightx = 1;
        lGBC.weighty = 0;
        lGBC.fill = GridBagConstraints.NONE;
        lGBC.gridwidth = GridBagConstraints.REMAINDER;
        lGBC.anchor = GridBagConstraints.WEST;
        lGBC.insets = new Insets(12,0,3,0);
        this.add(m_NoteLabel, lGBC);




        ///////////////////////////////////////////////////////////
        // The label to be displayed above the candidate table.
    	//
        m_GroupCapacityLabel = new JLabel();
        // Text is set later by setSelectCapacityLabel; the mnemonic moves focus to the table
        // because setLabelFor links the label to it.
        m_GroupCapacityLabel.setDisplayedMnemonic(Resource.getChar("CREATE_VG_WIZARD_SELECT_CAPACITY_MNEMONIC"));


        lGBC = new GridBagConstraints();
    	lGBC.gridx = 0;
        lGBC.weightx = 1;
        lGBC.weighty = 0;
        lGBC.fill = GridBagConstraints.NONE;
        lGBC.gridwidth = GridBagConstraints.REMAINDER;
        lGBC.anchor = GridBagConstraints.WEST;
        lGBC.insets = new Insets(12,0,3,0);
        this.add(m_GroupCapacityLabel, lGBC);


        /////////////////////////////////////////////////////////////////////////
        // Create the table listing the available volume candidates.
        //
    	m_AutomaticCandidateTable = new SortEnabledJTable();
    	m_AutomaticCandidateTable.setAutoResizeMode(JTable.AUTO_RESIZE_ALL_COLUMNS);
    	m_AutomaticCandidateTable.setAutoCreateColumnsFromModel(true);
    	m_AutomaticCandidateTable.setColumnSelectionAllowed(false);
    	m_AutomaticCandidateTable.setRowSelectionAllowed(true);
    	// Single selection means valueChanged only ever needs the first selected object.
    	m_AutomaticCandidateTable.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
    	m_AutomaticCandidateTable.setShowVerticalLines(false);
    	m_AutomaticCandidateTable.setShowHorizontalLines(false);
    	m_AutomaticCandidateTable.setEnabled(true);
    	m_GroupCapacityLabel.setLabelFor(m_AutomaticCandidateTable);

        m_JTableScrollPane = new JScrollPane(m_AutomaticCandidateTable);
        m_JTableScrollPane.setOpaque(true);
        // Colors the viewport area below the last row to match the window background.
        m_JTableScrollPane.getViewport().setBackground(UIManager.getColor("window"));

        lGBC = new GridBagConstraints();
        lGBC.gridx = 0;
        lGBC.weightx = 1;
        // weighty 1 with gridheight REMAINDER lets the scroll pane absorb the remaining vertical
        // space.
        lGBC.weighty = 1;
        lGBC.fill = GridBagConstraints.BOTH;
        lGBC.gridwidth = GridBagConstraints.REMAINDER;
        lGBC.gridheight = GridBagConstraints.REMAINDER;
        lGBC.anchor = GridBagConstraints.WEST;
        lGBC.insets = new Insets(0,0,0,0);
        add(m_JTableScrollPane, lGBC);

        // JTable.setModel keeps the same selection model, so this registration stays in effect
        // across every model replacement in populateTables.
        m_ListSelectionModel = m_AutomaticCandidateTable.getSelectionModel();
        m_ListSelectionModel.addListSelectionListener(this);
    }


    /**
     * Set appropriate text to the "Select Capacity:" label based on whether FDE
     * drives are among the drives chosen for the volume group.
     *
     * @param fdeDrivesPresent - true if one or more of the drives chosen for the
     *                            volume group are FDE capable, false otherwise.
     */
    public void setSelectCapacityLabel(boolean fdeDrivesPresent)
    {
        // Chooses between the FDE and plain capacity texts; the label has no text until this is
        // called.
        if (fdeDrivesPresent)
        {
            m_GroupCapacityLabel.setText(Resource.getString("CREATE_VG_WIZARD_SELECT_FDE_CAPACITY"));
        }
        else
        {
            m_GroupCapacityLabel.setText(Resource.getString("CREATE_VG_WIZARD_SELECT_CAPACITY"));
        }
    }

    public void addRAIDLevelChangeListener(RAIDLevelChangeListener lRAIDSelectionListener)
    {
  	    // Listeners go straight onto the inner RAID panel, so they are notified by it
  	    // independently of this panel's own changeRAIDLevel handling.
  	    m_RaidSelectionPanel.addRAIDLevelChangeListener(lRAIDSelectionListener);
    }

  	public void raidLevelChanged(RAIDLevelChangedEvent event)
    {
        changeRAIDLevel();
    }

  	/**
  	 * Set the RAID level selection.
  	 * @param theRAIDLevel RAIDLevel
  	 */
  	public void setRaidLevel(final RAIDLevel theRAIDLevel)
  	{
  		m_RaidSelectionPanel.setRaidLevel(theRAIDLevel);
  	}

    /**
     * Return the current RAID level for the selection panel.
     * @return RAIDLevel
     */
    public RAIDLevel getSelectedRaidLevel()
    {
    	return m_RaidSelectionPanel.getRaidLevel();
    }

    /**
     * Sets the selected Candidate in the JTable
     */
    public void setSelectedCandidate(VolumeCandidate lVolumeCandidate)
    {
        m_AutomaticCandidateTable.setSelectedObjects(new Object[]{lVolumeCandidate});
    }

    /**
     * Return the current VolumeCandidate for the selected Automatic drive table row.
     * @return VolumeCandidate
     */
    public VolumeCandidate getVolumeCandidate()
    {
    	return m_VolumeCandidate;
    }

    /**
     * Reloads the candidate table for the given drive filters.
     *
     * @param driveMediaType drive media type to filter on
     * @param driveInterfaceType drive interface type to filter on
     * @param securityType security types to filter on
     * @param protectionInformationCapable whether candidates must be protection information capable
     */
    public void setDriveType(int driveMediaType, int driveInterfaceType, SecurityType[] securityType, boolean protectionInformationCapable)
    {
        // Same as populateTables with the same filters; the table is rebuilt in the adapter's
        // success step.
        this.populateTables(driveMediaType,driveInterfaceType,securityType,protectionInformationCapable);
    }

    /**
     * Invoked when a selection on the JTable view of the device configured is changed.
     *
     * @param e
     *            ListSelectionEvent that represents the selection from the table.
     */
    public void valueChanged(ListSelectionEvent e)
    {
    	// Ignore extra messages.
    	if (e.getValueIsAdjusting())
    	{
    		return;
    	}

        Object[] lSelectedObject = m_AutomaticCandidateTable.getSelectedObjects();

        // Reset first so an empty selection leaves null; the cast relies on the table rows being
        // VolumeCandidateInfo objects, which are assignable to VolumeCandidate.
        m_VolumeCandidate = null;
        if (lSelectedObject.length > 0)
        {
            m_VolumeCandidate = (VolumeCandidateInfo) lSelectedObject[0];
        }
        // Flag change in list item selection.
        //
        fireListSelectionEvent();
    }

    /**
     * Add a listener to be notified when the auto drive table item is selected.
     *
     * @param theListener - An implementor of ListSelectionListener.
     */
    public void addListSelectionListener(ListSelectionListener theListener)
    {
    	// Duplicates are ignored according to equals, so a listener added twice is still notified
    	// once per event.
    	if (m_SelectionListeners.contains(theListener) == false)
    	{
    		m_SelectionListeners.addElement(theListener);
    	}
    }

    /**
     * Remove a listener to be notified when the auto drive table item is selected.
     *
     * @param theListener - An implementor of ListSelectionListener.
     */
    public void removeListSelectionListener(ListSelectionListener theListener)
    {
    	// Removes the first matching entry; does nothing if the listener was never added.
    	m_SelectionListeners.removeElement(theListener);
    }

    /**
     * Takes effect at the end of the next successful populateTables run; it does not change the
     * level currently shown.
     */
    public void overrideDefaultRAIDLevel(RAIDLevel theOverrideRAIDLevel)
    {
        m_OverrideDefaultRAIDLevel = true;
        m_OverrideRAIDLevel = theOverrideRAIDLevel;
    }

    /**
     * Set the RAID level to the given Level
     * @param theNewRAIDLevel RAIDLevel
     */
    public void setNewRaidLevel(final RAIDLevel theNewRAIDLevel)
    {
        m_RaidSelectionPanel.setRaidLevel(theNewRAIDLevel);
    }

    /**
     * Picks the default RAID level from the largest drive count among the candidates; for drive
     * counts 3, 8 and 5 it asks getDefaultRaidLevel for 8. An empty array yields 0. Both the
     * candidate array and the table model must exist, which success guarantees by calling it only
     * after building the model and only when candidates exist.
     */
    public void setComboBoxRaidLevel()
    {
        int lMaxDriveCount = 0;
        for(int i =0;i < m_AutomaticVolumeCandidates.length;i++)
        {
            if(m_AutomaticVolumeCandidates[i].getDriveCount() > lMaxDriveCount)
            {
                lMaxDriveCount = m_AutomaticVolumeCandidates[i].getDriveCount();
            }
        }
        RAIDLevel lRaidLevel = m_RaidSelectionPanel.getDefaultRaidLevel(lMaxDriveCount);
        // The model gets the level before the RAID panel is forced to it, so the table already
        // matches when the panel changes.
        m_AutomaticCandidateTableModel.setRaidLevel(lRaidLevel.getValue());
        m_RaidSelectionPanel.setForceRaidLevel(lRaidLevel);
    }



    /**
     * Loads the volume candidates in the background and rebuilds the candidate table.
     *
     * @param driveMediaType drive media type to filter on
     * @param driveInterfaceType drive interface type to filter on
     * @param securityType security types to filter on
     * @param protectionInformationCapable whether candidates must be protection information capable
     */
    public void populateTables(final int driveMediaType, final int driveInterfaceType, final SecurityType[] securityType,
                                                            final boolean protectionInformationCapable)
    {
        // performOp holds the candidate fetch and success holds the table rebuild; passwordCancel
        // is left empty.
        BackgroundTaskAdapter lPopulateTablesAdapter =
            new BackgroundTaskAdapter(m_Parent)
            {


                public void performOp() throws Exception
                {
                    // Stored in the shared field that success, setComboBoxRaidLevel and the
                    // availability checks all read.
                    m_AutomaticVolumeCandidates = VolumeUtils.getAllVolumeCandidates(
                            ALL_RAID_LEVELS,
                    	    m_StorageArrayFacade,
                            driveMediaType,
                            driveInterfaceType,
                            securityType,
                            protectionInformationCapable);

                    Trace.println(110,Level.INFO,"AutoVolCandSelPanel:getAllVolumeCandidates - piCapable = " + protectionInformationCapable);
                }

                public void success()
                {
                    Object lColumnName = null;

                    try
                    {
                       // Raised before touching the selection so the clear and the new selection
                       // do not notify listeners one by one.
                       m_ModifyingModel = true;

                       if (m_AutomaticCandidateTable != null && m_AutomaticCandidateTable.getRowCount() > 0)
                       {
                           // Clearing the old selection runs valueChanged, which sets
                           // m_VolumeCandidate to null before the old model is discarded.
                           m_AutomaticCandidateTable.clearSelection();
                       }
                        m_AutomaticCandidateTableModel = new VolumeCandidateJTableModel(m_AutomaticVolumeCandidates,m_SupportedRAIDLevels);
                        m_AutomaticCandidateTable.setModel(m_AutomaticCandidateTableModel);
                        // Must run before the removals in the finally block, because
                        // adjustTableColumnWidths only applies widths while view and model column
                        // counts match.
                        adjustTableColumnWidths();

                        // With no candidates, no default RAID level is chosen and no row is
                        // selected, so getVolumeCandidate stays null.
                        if (m_AutomaticVolumeCandidates.length > 0)
                        {
                            setComboBoxRaidLevel();
                            selectFirstRowInTable();
                        }
                        // One shared multi-line header renderer is installed on every visible
                        // column, looked up by its header value.
                        MultiLineTableHeaderRenderer mlthr = new MultiLineTableHeaderRenderer();
                        for(int i = 0; i < m_AutomaticCandidateTable.getColumnCount();i++)
                        {
                            lColumnName = m_AutomaticCandidateTable.getColumnName(i);
                            m_AutomaticCandidateTable.getColumn(lColumnName).setHeaderRenderer(mlthr);
                        }
                        // Installs a fresh JTableCellRenderer per column class; a class seen again
                        // simply overwrites the earlier entry.
                        for(int i = 0; i < m_AutomaticCandidateTableModel.getColumnCount();i++)
                        {
                            Class lColumnClass = m_AutomaticCandidateTableModel.getColumnClass(i);
                            JTableCellRenderer lRenderer = new JTableCellRenderer();
                            m_AutomaticCandidateTable.setDefaultRenderer(lColumnClass,lRenderer);
                        }
                        if (m_OverrideDefaultRAIDLevel)
                        {
                            m_RaidSelectionPanel.setRaidLevel(m_OverrideRAIDLevel);
                        }
                    }
                    catch (Exception e)
                    {
                        // Failures are logged only; the finally block still hides columns and
                        // clears the guard.
                        Trace.println(79,Level.INFO,"AutomaticVolumeCandidateSelectionPanel:Exception during table updation. Message:"+e.getMessage());
                    }
                    finally
                    {
                        // Columns are removed from the highest index down so earlier indices stay valid.
                        if(m_RemoveDrawerLossProtectColumn)
                        {
                            // Removal affects only the view's column model, not the data model.
                            // With all flags set, removing 8, 7, 6, 5, 4 and then 2 leaves
                            // original columns 0, 1 and 3 plus any beyond 8.
                            m_AutomaticCandidateTable.removeColumn(m_AutomaticCandidateTable.getColumnModel().getColumn(8));
                        }
                        if(m_RemoveTrayLossProtectColumn)
                        {
                            m_AutomaticCandidateTable.removeColumn(m_AutomaticCandidateTable.getColumnModel().getColumn(7));
                        }
                        // Whether the protection and security columns are hidden depends on the
                        // array info, not on constructor flags.
                        if (VolumeUtils.removeProtectionCapableColumn(m_StorageArrayInfo))
                        {
                            m_AutomaticCandidateTable.removeColumn(m_AutomaticCandidateTable.getColumnModel().getColumn(6));
                        }
                        if (VolumeUtils.removeSecurityCapableColumn(m_StorageArrayInfo))
                        {
                            m_AutomaticCandidateTable.removeColumn(m_AutomaticCandidateTable.getColumnModel().getColumn(5));
                        }
                        if (m_RemoveSpeedAndTypeColumns)
                        {
                            m_AutomaticCandidateTable.removeColumn(m_AutomaticCandidateTable.getColumnModel().getColumn(4));
                            // Index 4 goes before index 2, so index 2 still points at the original
                            // column 2.
                            m_AutomaticCandidateTable.removeColumn(m_AutomaticCandidateTable.getColumnModel().getColumn(2));
                        }

                        // Need to notify if VolumeCandidiate object validity changes.
                        //
                        m_ModifyingModel = false;
                        fireListSelectionEvent();
                    }
                }

                public void passwordCancel()
                {
                }
            };
        lPopulateTablesAdapter.start();
    }

    /**
     * @return true if a candidate with the given security type value is available
     */
    public boolean isCandidateAvailable(int securityType)
    {
        // Returns false both when candidates have not been loaded yet and when no candidate's
        // security type value matches.
        boolean lAvailable = false;
        if(m_AutomaticVolumeCandidates != null)
        {
            for(int i =0; i < m_AutomaticVolumeCandidates.length;i++)
            {
                if(m_AutomaticVolumeCandidates[i].getSecurityType().getValue() == securityType)
                {
                    lAvailable = true;
                    break;
                }
            }
        }
        else
        {
            lAvailable = false;
        }
        return lAvailable;
    }

    /**
     * @return true if the feature is supported and a protection information capable candidate is available
     */
    public boolean isProtectedCandidateAvailable()
    {
        boolean lAvailable = false;
        if(m_AutomaticVolumeCandidates != null)
        {
            for(int i =0; i < m_AutomaticVolumeCandidates.length;i++)
            {
	            // The feature check does not depend on the candidate; when it fails, no candidate
	            // can match and the result is false.
	            if ((VolumeUtils.isFeatureSupported(m_StorageArrayInfo,22))
		            && m_AutomaticVolumeCandidates[i].getProtectionInformationCapabilities().getProtectionInformationCapable())
	            {
		            lAvailable = true;
		            break;
	            }
            }
        }
        else
        {
            lAvailable = false;
        }
        return lAvailable;
    }


    public void setInitialFocus()
    {
        // Focus handling is delegated entirely to the RAID selection panel.
        m_RaidSelectionPanel.setInitialFocus();
    }

    public Component getInitialFocusComponent()
    {
        return m_RaidSelectionPanel.getInitialFocusComponent();
    }


    private void selectFirstRowInTable()
	{
        // Without a model or rows the selection is null; callers keep m_ModifyingModel set so the
        // change is reported once afterwards.
        if (m_AutomaticCandidateTableModel == null || (m_AutomaticCandidateTableModel.getRowCount() == 0))
        {
			m_VolumeCandidate = null;
		}
		else
		{
            // Row 0 is a view index, so after sorting it is the first row in sorted order;
            // selecting it also runs valueChanged, and the field is then set explicitly from the
            // same selection.
            m_AutomaticCandidateTable.setRowSelectionInterval(0,0);
            m_VolumeCandidate = (VolumeCandidateInfo) m_AutomaticCandidateTable.getSelectedObjects()[0];
		}
	}

    /**
     * Reads the level from the RAID panel, pushes it into the model, reinstalls renderers,
     * re-sorts and selects the first row. Any exception, such as before the first population when
     * the model is still null, is swallowed, but the finally block still clears the guard and
     * notifies listeners.
     */
    private void changeRAIDLevel()
    {
        RAIDLevel lRAIDLevel = m_RaidSelectionPanel.getRaidLevel();
        JTableCellRenderer lRenderer = new JTableCellRenderer();
        Trace.println(10,Level.INFO,"changeRAIDLevel() - called");
    	m_CurrentRaidLevel = lRAIDLevel.getValue();
    	try
    	{
            m_ModifyingModel = true;
            m_AutomaticCandidateTableModel.setRaidLevel(m_CurrentRaidLevel);
            for(int i = 0; i < m_AutomaticCandidateTableModel.getColumnCount();i++)
            {
                // Only column classes that already resolve to a default renderer get the new one.
                if(m_AutomaticCandidateTable.getDefaultRenderer(m_AutomaticCandidateTableModel.getColumnClass(i)) != null)
                {
                    m_AutomaticCandidateTable.setDefaultRenderer(m_AutomaticCandidateTableModel.getColumnClass(i),lRenderer);
                }
            }
            // Re-sorts on column 1, the column sized with DRIVE_COUNT_COLUMN_WIDTH, before the
            // first row is chosen so the selection follows the new order.
            m_AutomaticCandidateTable.setSortOnColumn(1,true);
            selectFirstRowInTable();


    	}
		catch(Exception e)
        { // do nothing
        }
		finally
		{

			m_ModifyingModel = false;
			// Need to notify if VolumeCandidiate object validity changes.
			//
			fireListSelectionEvent();
		}
    }

    /**
     * Notifies all registered listeners that the selected row in the candidate table has changed.
     */
    private void fireListSelectionEvent()
    {
    	// Don't broadcast any intermediate list selection events until we are finished with
    	// modifying the JTable model.
    	if (m_ModifyingModel == true)
    	{
    		return;
    	}

    	int i;
		// The event carries this panel as source and fixed indices 0,0, so listeners must call
		// getVolumeCandidate to learn the selection.
		ListSelectionEvent lListSelectionEvent = new ListSelectionEvent(this,0,0,false);

    	// The size is read on each pass, so a listener added during notification is also called in
    	// this round.
    	for (i=0; i < m_SelectionListeners.size(); i++)
    	{
    		(m_SelectionListeners.elementAt(i)).valueChanged(lListSelectionEvent);
    	}
    }

    /**
     * Set preferred column widths for the drive properties table.
     */
    private void adjustTableColumnWidths()
    {
        // Widths are set only while no columns are hidden, because the removals shift view
        // indices; success calls this before its finally block removes any.
        if (m_AutomaticCandidateTable.getModel().getColumnCount() == m_AutomaticCandidateTable.getColumnModel().getColumnCount())
        {
            m_AutomaticCandidateTable.getColumnModel().getColumn(0).setPreferredWidth(CAPACITY_COLUMN_WIDTH);
            m_AutomaticCandidateTable.getColumnModel().getColumn(1).setPreferredWidth(DRIVE_COUNT_COLUMN_WIDTH);
            m_AutomaticCandidateTable.getColumnModel().getColumn(2).setPreferredWidth(SPEED_COLUMN_WIDTH);
            m_AutomaticCandidateTable.getColumnModel().getColumn(3).setPreferredWidth(DRIVE_MEDIA_COLUMN_WIDTH);
            m_AutomaticCandidateTable.getColumnModel().getColumn(4).setPreferredWidth(DRIVE_INTERFACE_TYPE_COLUMN_WIDTH);
            m_AutomaticCandidateTable.getColumnModel().getColumn(5).setPreferredWidth(SECURITY_COLUMN_WIDTH);
            m_AutomaticCandidateTable.getColumnModel().getColumn(7).setPreferredWidth(TLP_COLUMN_WIDTH);
            m_AutomaticCandidateTable.getColumnModel().getColumn(8).setPreferredWidth(DLP_COLUMN_WIDTH);
        }
    }

 	/**
 	 * Return the preferred panel size as a combination of the individual width of the columns
 	 *
 	 */
 	public Dimension getPreferredSize() {

 		// Adds the optional column widths to the base size; with security shown, tray hidden and
 		// drawer shown the width is 650 + 60 + 80 = 790. Hiding speed, type or protection columns
 		// does not change it.
 		int width = DEFAULT_WIDTH;
 		int height = DEFAULT_HEIGHT;
 		
         if(!VolumeUtils.removeSecurityCapableColumn(m_StorageArrayInfo))
         {
            width += SECURITY_COLUMN_WIDTH;
         }
         if(!m_RemoveTrayLossProtectColumn)
         {
            width += TLP_COLUMN_WIDTH;
         }
         if(!m_RemoveDrawerLossProtectColumn)
         {
            width += DLP_COLUMN_WIDTH;
         }
 		return new Dimension(width, height);
 	}
}
