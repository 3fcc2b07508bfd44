package zaltevo.v1153api1.sam.volume.expansion;

import zaltevo.shared.UserInterfaceConstants;
import zaltevo.trace.Trace;
import zaltevo.v1153api1.sam.jal.DriveInfo;
import zaltevo.v1153api1.sam.jal.FreeExtentInfo;
import zaltevo.v1153api1.sam.jal.ManagementOperationFailedException;
import zaltevo.v1153api1.sam.jal.StorageArrayFacade;
import zaltevo.v1153api1.sam.jal.StorageArrayInfo;
import zaltevo.v1153api1.sam.jal.VolumeGroupInfo;
import zaltevo.v1153api1.sam.util.BackgroundTaskAdapter;
import zaltevo.v1153api1.sam.util.DisplayCapacity;
import zaltevo.v1153api1.sam.util.SamUtilities;
import zaltevo.v1153api1.shared.QuickHelpButton;
import zaltevo.v1153api1.shared.wizard.ModelContentPanel;
import zaltevo.v1153api1.symbol.DriveRef;
import zaltevo.v1153api1.symbol.ExpansionCandidatesReturned;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Window;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

import javax.help.HelpBroker;
import javax.swing.BorderFactory;
import javax.swing.DefaultListCellRenderer;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;

/**
 * 
 * The UI panel for selecting the drives to be added to the volume group.
 * The possible drive candidates are retrieved from the controller and
 * displayed in a combo box.
 *
 */
public class DCESelectDrivesPanel extends ModelContentPanel implements UserInterfaceConstants, CommonVolumeExpansionDataModelKeys
{

    /**
     * List used for storing the final list of the possible add drive candidates
     */
    private ArrayList m_AddDriveCandidateList = new ArrayList();

    /**
     * The volume group selected under the page panel
     */
    private VolumeGroupInfo m_SelectedVolumeGroup;

    /**
     * The array of possible drives which can be selected
     */
    private DriveInfo[] m_PossibleDriveCandidates;

    /**
     * The smallest capacity among the drives which exist in the selected volume group.
     * For a drive candidate or an EXISTING drive, the calculated capacity is always less
     * than or equal to that of this variable.
     */
    private long m_SmallestDriveCapacity; // in bytes

    /**
     * m_IsRAID1 is true if the selected volume group is a RAID 1 array.
     */
    private boolean m_IsRAID1;

    /**
     * The drives in the selected volume group, used for determining the smallest drive capacity.
     */
    private DriveInfo[] m_DrivesInVolumeGroup;

    /**
     * Storage Array Facade instance to aquire
     * the possible drive candidates
     */
    private StorageArrayFacade m_Facade;
    /**
     * A reference to the Window that owns this panel, used as the parent
     * of the background task that retrieves the drive candidates.
     */
    public Window m_Parent;

    /**
     * Sub-panel of the content panel that will
     * be populated with the possile drive candidate for the selected volume group.
     */
    private JComboBox m_DriveChoicesComboBox;

    /**
     * UI Sub-Panel label for displaying the Volume Group information
     * Volume Group number
     */
    private JLabel m_VolumeGroupLabel;

    /**
     * UI Sub-Panel label for displaying the RAID level of the selected volume group
     */
    private JLabel m_RaidLevelLabel;

    /**
     * UI Sub-Panel label for displaying the free capacity in the selected volume group
     */
    private JLabel m_FreeCapacityLabel;

    /**
     * UI Sub-Panel label for displaying TLP
     */
    private JLabel m_TrayLossProtectionLabel;

    /**
     * UI Sub-Panel label for displaying the list of drive capacity existing in the selected volume group
     */
    private JLabel m_CapacityListLabel;

    /**
     * UI Sub-Panel label for displaying TLP warning
     */
    private JLabel m_TLPWarningLabel;

    /**
     * Boolean for determining if the panel is used as a non-embedded dialog
     * for the ExpandSnapshotRepositoryWizard
     */
    private boolean m_IsPopup = false;

    /**
     * boolean false if the candidates have not yet been retrieved for the selected volume group.
     */
    private boolean m_CandidatesRetrieved = false;

    /**
     * Constructor for the class.  This panel is laid out as an embedded panel.
     * @param inSmallMode Boolean that is true if the page content panel should be displayed in small mode
     */
    public DCESelectDrivesPanel( boolean inSmallMode )
    {
        super( inSmallMode );
        if ( Trace.isTracing( 98 ) )
        {
            Trace.println( 98,
                    "DCESelectDrivesPanel: Constructor" );
        }
        this.layoutEmbeddedPanel();
    }

    /**
     * Constructor for the embedded panel.  Whoever calls this constructor needs to provide
     * a reference to the StorageArrayFacade object which is used to communicate with the
     * controller to get the possible drive candidates.
     * 
     * @param facade 
     * @param inSmallMode
     */
    public DCESelectDrivesPanel( StorageArrayFacade facade, boolean inSmallMode )
    {
        super( inSmallMode );
        m_Facade = facade;
        if ( Trace.isTracing( 98 ) )
        {
            Trace.println( 98,
                    "DCESelectDrivesPanel: Constructor with the reference to the StorageArrayFacade object" );
        }
        this.layoutEmbeddedPanel();
    }

    /**
     * This constructor is to be used when calling this panel from the
     * ExpandSnapshotRepositoryWizard.  Along with these,
     * whoever calls this constructor needs to provide a reference to the StorageArrayFacade object
     * which can be used to communicate with the controller to get the possible drive candidates.
     * 
     * @param facade 
     * @param inSmallMode
     * @param broker - The help systems broker used by the expand snapshot repository wizard frame.
     */
    public DCESelectDrivesPanel( StorageArrayFacade facade, boolean inSmallMode, HelpBroker broker )
    {
        super( inSmallMode );
        m_Facade = facade;
        m_IsPopup = true;
        if ( Trace.isTracing( 98 ) )
        {
            Trace.println( 98,
                    "DCESelectDrivesPanel: Constructor as used in a non-embedded dialog" + "for the ExpandSnapshotRepositoryWizard" );
        }
        this.layoutNonEmbeddedDialog( broker );
    }

    /**
     * Takes care of laying out the panel if its going to be used in a wizard like manner with pre-loaded content pane.
     */

    public void layoutEmbeddedPanel()
    {
        setOpaque( false );
        setLayout( new GridBagLayout() );
        if ( Trace.isTracing( 98 ) )
        {
            Trace.println( 98, "Laying out the components for embedded panel" );
        }
        GridBagConstraints gridBagConstraints;

        /**
         * UI subpanel displays the list of information about the selected volume group
         */

        m_VolumeGroupLabel = new JLabel();
        // embolden the font
        Font fontToUse = m_VolumeGroupLabel.getFont();
        fontToUse = fontToUse.deriveFont( fontToUse.getStyle() ^ Font.BOLD );
        m_VolumeGroupLabel.setFont( fontToUse );
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.weightx = 0;
        gridBagConstraints.weighty = 0;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets( 0, 0, 0, 0 );
        add( m_VolumeGroupLabel, gridBagConstraints );

        m_RaidLevelLabel = new JLabel();
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.weightx = 0;
        gridBagConstraints.weighty = 0;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets( 0, 18, 0, 0 );
        add( m_RaidLevelLabel, gridBagConstraints );

        m_FreeCapacityLabel = new JLabel();
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.weightx = 0;
        gridBagConstraints.weighty = 0;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets( 0, 18, 0, 0 );
        add( m_FreeCapacityLabel, gridBagConstraints );

        m_TrayLossProtectionLabel = new JLabel();
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.weightx = 0;
        gridBagConstraints.weighty = 0;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets( 0, 18, 0, 0 );
        add( m_TrayLossProtectionLabel, gridBagConstraints );

        m_CapacityListLabel = new JLabel();
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.weightx = 0;
        gridBagConstraints.weighty = 0;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets( 0, 18, 0, 0 );
        add( m_CapacityListLabel, gridBagConstraints );

        /**
         * Text for the sub panel label which displays the possible drive candidates
         */
        JLabel chooseDrivesLabel = new JLabel( Resource.getString( "DCE_CHOOSE_DRIVES_LABEL" ) );
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.weightx = 0;
        gridBagConstraints.weighty = 0;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets( 12, 0, 0, 0 );
        add( chooseDrivesLabel, gridBagConstraints );

        /**
         * Combo box that will hold the list of possible drive candidates.
         */

        m_DriveChoicesComboBox = new JComboBox();
        m_DriveChoicesComboBox.setRenderer( new DriveChoiceListRenderer() );
        chooseDrivesLabel.setLabelFor( m_DriveChoicesComboBox );
        chooseDrivesLabel.setDisplayedMnemonic( Resource.getChar( "DCE_SELECT_DRIVE_MNEMONIC" ) );
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.weightx = 0;
        gridBagConstraints.weighty = 0;
        gridBagConstraints.fill = GridBagConstraints.NONE;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets( 6, 0, 0, 0 );
        add( m_DriveChoicesComboBox, gridBagConstraints );

        m_TLPWarningLabel = new JLabel( Resource.getString( "DCE_TLP_WARNING_TEXT" ) );
        m_TLPWarningLabel.setIcon( Resource.getIcon( "ICON_WARNING_SMALL" ) );
        m_TLPWarningLabel.setOpaque( false );
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.weightx = 0;
        gridBagConstraints.weighty = 0;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets( 12, 0, 0, 0 );
        add( m_TLPWarningLabel, gridBagConstraints );
        m_TLPWarningLabel.setVisible( false );

        JLabel longRunningTask = new JLabel( Resource.getString( "DCE_LONG_RUNNING_NOTE" ) );
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 8;
        gridBagConstraints.weightx = 1;
        gridBagConstraints.weighty = 0;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets( 12, 0, 0, 0 );
        add( longRunningTask, gridBagConstraints );
        setFocusedComponent( m_DriveChoicesComboBox );
    }

    /**
     * Layout routine for the dialog if its not a wizard.
     * Note - if this method is called use the non-default constructor to instantiate the object.
     */
    public void layoutNonEmbeddedDialog( HelpBroker broker )
    {
        GridBagConstraints mainGrid = new GridBagConstraints();
        GridBagConstraints constraints = new GridBagConstraints();
        setOpaque( false );
        setLayout( new GridBagLayout() );
        if ( Trace.isTracing( 98 ) )
        {
            Trace.println( 98, "Laying out the components for non-embedded panel" );
        }

        /**
         * Quick help button
         */
        m_VolumeGroupLabel = new JLabel();
        QuickHelpButton trayLossButton = new QuickHelpButton( Resource.getString( "DCE_TRAY_LOSS_PROTECTION_HELP" ), "tray_loss_protection_what",
                broker );
        mainGrid.gridx = 0;
        mainGrid.gridy = 0;
        mainGrid.weightx = 0;
        mainGrid.weighty = 0;
        mainGrid.fill = GridBagConstraints.HORIZONTAL;
        mainGrid.anchor = GridBagConstraints.NORTHWEST;
        mainGrid.insets = new Insets( 0, 0, 0, 0 );
        add( trayLossButton, mainGrid );

        /**
         * UI subpanel displays the list of information about the selected volume group
         */

        JPanel volumeGroupInformationPanel = new JPanel();
        volumeGroupInformationPanel.setLayout( new GridBagLayout() );
        volumeGroupInformationPanel.setBorder( BorderFactory.createTitledBorder( BorderFactory.createEtchedBorder(), Resource
                .getString( "DCE_VOLUME_GROUP_INFORMATION_BORDER" ) ) );

        m_RaidLevelLabel = new JLabel();
        constraints.gridx = 0;
        constraints.gridy = 0;
        constraints.gridwidth = 1;
        constraints.gridheight = 1;
        constraints.weightx = 10;
        constraints.weighty = 10;
        constraints.fill = GridBagConstraints.HORIZONTAL;
        constraints.insets = new Insets( 0, 12, 0, 12 );
        volumeGroupInformationPanel.add( m_RaidLevelLabel, constraints );

        m_FreeCapacityLabel = new JLabel();
        constraints.gridx = 0;
        constraints.gridy = 1;
        volumeGroupInformationPanel.add( m_FreeCapacityLabel, constraints );

        m_TrayLossProtectionLabel = new JLabel();
        constraints.gridx = 0;
        constraints.gridy = 2;
        volumeGroupInformationPanel.add( m_TrayLossProtectionLabel, constraints );

        m_CapacityListLabel = new JLabel();
        constraints.gridx = 0;
        constraints.gridy = 3;
        constraints.insets = new Insets( 0, 12, 12, 12 );
        volumeGroupInformationPanel.add( m_CapacityListLabel, constraints );

        mainGrid = new GridBagConstraints();
        mainGrid.gridx = 0;
        mainGrid.gridy = 1;
        mainGrid.weightx = 0;
        mainGrid.weighty = 0;
        mainGrid.fill = GridBagConstraints.HORIZONTAL;
        mainGrid.anchor = GridBagConstraints.NORTHWEST;
        mainGrid.insets = new Insets( 0, 0, 0, 0 );
        add( volumeGroupInformationPanel, mainGrid );

        /**
         * UI subpanel displays the list of drive candidates for the selected volume group
         */

        JPanel addCapacityPanel = new JPanel();
        addCapacityPanel.setLayout( new GridBagLayout() );
        addCapacityPanel
                .setBorder( BorderFactory.createTitledBorder( BorderFactory.createEtchedBorder(), Resource.getString( "DCE_ADD_CAPACITY_BORDER" ) ) );

        JLabel chooseDrivesLabel = new JLabel( Resource.getString( "DCE_NON_EMBEDDED_CHOOSE_DRIVES_LABEL" ) );
        constraints = new GridBagConstraints();
        constraints.gridx = 0;
        constraints.gridy = 0;
        constraints.weightx = 0;
        constraints.weighty = 0;
        constraints.fill = GridBagConstraints.HORIZONTAL;
        constraints.anchor = GridBagConstraints.NORTHWEST;
        constraints.insets = new Insets( 0, 12, 0, 12 );
        addCapacityPanel.add( chooseDrivesLabel, constraints );

        m_DriveChoicesComboBox = new JComboBox();
        m_DriveChoicesComboBox.setRenderer( new DriveChoiceListRenderer() );
        chooseDrivesLabel.setLabelFor( m_DriveChoicesComboBox );
        chooseDrivesLabel.setDisplayedMnemonic( Resource.getChar( "DCE_NON_EMBEDDED_CHOOSE_DRIVES_MNEMONIC" ) );
        constraints = new GridBagConstraints();
        constraints.gridx = 0;
        constraints.gridy = 1;
        constraints.weightx = 1;
        constraints.weighty = 1;
        constraints.fill = GridBagConstraints.NONE;
        constraints.anchor = GridBagConstraints.NORTHWEST;
        constraints.insets = new Insets( 0, 12, 12, 12 );
        addCapacityPanel.add( m_DriveChoicesComboBox, constraints );

        m_TLPWarningLabel = new JLabel( Resource.getString( "DCE_TLP_WARNING_TEXT" ) );
        m_TLPWarningLabel.setIcon( Resource.getIcon( "ICON_WARNING_SMALL" ) );
        m_TLPWarningLabel.setOpaque( false );
        constraints = new GridBagConstraints();
        constraints.gridx = 0;
        constraints.gridy = 2;
        constraints.weightx = 0;
        constraints.weighty = 0;
        constraints.fill = GridBagConstraints.HORIZONTAL;
        constraints.anchor = GridBagConstraints.NORTHWEST;
        constraints.insets = new Insets( 0, 12, 12, 12 );
        addCapacityPanel.add( m_TLPWarningLabel, constraints );
        m_TLPWarningLabel.setVisible( false );

        mainGrid = new GridBagConstraints();
        mainGrid.gridx = 0;
        mainGrid.gridy = 2;
        mainGrid.weightx = 0;
        mainGrid.weighty = 0;
        mainGrid.fill = GridBagConstraints.HORIZONTAL;
        mainGrid.anchor = GridBagConstraints.NORTHWEST;
        mainGrid.insets = new Insets( 0, 0, 0, 0 );
        add( addCapacityPanel, mainGrid );
        setFocusedComponent( m_DriveChoicesComboBox );
    }

    /**
     * Updates all changes made by the user to the model.
     * 
     * @return true if update was successful, otherwise false.
     */
    public boolean updateModel( boolean forward )
    {
        boolean result = true;

        if ( Trace.isTracing( 98 ) )
        {
            Trace.println( 98, "Updating the data model" );
        }

        if ( forward )
        {
            result = false;
            AddDrivesCandidate candidate = (AddDrivesCandidate) m_DriveChoicesComboBox.getSelectedItem();
            if ( candidate != null )
            {
                getModel().put( "DCE_SELECTED_DRIVES", candidate.getDriveInfos() );
                getModel().put( "DCE_ADDED_CAPACITY", new Long( candidate.getAddedCapacity() ) );
                result = true;
            }
        }

        return result;
    }

    /**
     * Refreshes the content panel using data from the model.
     */
    public void refresh()
    {
        if ( Trace.isTracing( 98 ) )
        {
            Trace.println( 98, "Refreshing the content panel" );
        }

        StorageArrayInfo array = (StorageArrayInfo) this.getModel().get( "STORAGE_ARRAY_INFO" );
        m_SelectedVolumeGroup = (VolumeGroupInfo) this.getModel().get( "DCE_SELECTED_VOLUME_GROUP" );
        m_PossibleDriveCandidates = (DriveInfo[]) this.getModel().get( "DCE_SELECTED_DRIVE_CANDIDATES" );

        if ( Trace.isTracing( 98 ) )
        {
            Trace.println( 98, "Retreiving the possible drive candidates" );
        }
        m_DrivesInVolumeGroup = array.getDriveInfosInVolGroup( m_SelectedVolumeGroup.getVolumeGroupRef() );

        // Populate the Drive info labels
        populateDriveInfoLabels();

        // Find the smallest capacity drive among the EXISTING drives
        m_SmallestDriveCapacity = m_DrivesInVolumeGroup[ 0 ].getUsableCapacity();
        for ( int i = 1; i < m_DrivesInVolumeGroup.length; i++ )
        {
            if ( m_SmallestDriveCapacity > m_DrivesInVolumeGroup[ i ].getUsableCapacity() )
            {
                m_SmallestDriveCapacity = m_DrivesInVolumeGroup[ i ].getUsableCapacity();
            }
        } // End: For

        // Fetch the candidates in a background thread unless they were just retrieved
        if ( !m_CandidatesRetrieved )
        {
            updateDCECandidateList();
        }

        // Set the warning label
        boolean showTLPWarning = false;
        if ( m_SelectedVolumeGroup.getTrayLossProtection() )
        {
            for ( int i = 0; i < m_AddDriveCandidateList.size(); i++ )
            {
                if ( !( (AddDrivesCandidate) m_AddDriveCandidateList.get( i ) ).isTLPEntry() )
                {
                    // If any candidate is not TLP then we need to show the warning
                    showTLPWarning = true;
                    break;
                }
            }
        }
        m_TLPWarningLabel.setVisible( showTLPWarning );

        // Insert the newly built list into the combo box
        m_DriveChoicesComboBox.removeAllItems();
        for ( int i = 0; i < m_AddDriveCandidateList.size(); i++ )
        {
            m_DriveChoicesComboBox.addItem( m_AddDriveCandidateList.get( i ) );
        }

        // Set the size of combobox at 130% of its "normal" width
        m_DriveChoicesComboBox.setPreferredSize( null );
        m_DriveChoicesComboBox.setPreferredSize( new Dimension( (int) (m_DriveChoicesComboBox.getPreferredSize().width * 1.3),
                m_DriveChoicesComboBox.getPreferredSize().height ) );
        m_DriveChoicesComboBox.setMinimumSize( m_DriveChoicesComboBox.getPreferredSize() );

        // Populate the Combocontent with possible candidates for expanding the selected volume group
        populateCandidateComboBox();
        if ( Trace.isTracing( 98 ) )
        {
            Trace.println( 98, "Content panel Refreshed" );
        }
    }

    /**
     * This method populates the combo box widget with possible capacity expansion options
     * for volume groups in the storage array.
     * 
     */
    private void populateCandidateComboBox()
    {
        m_DriveChoicesComboBox.removeAllItems();
        if ( Trace.isTracing( 98 ) )
        {
            Trace.println( 98, "Populating the combo box with drive candidates" );
        }
        Collections.sort( m_AddDriveCandidateList, new AddDrivesCandidateSort() );
        for ( int i = 0; i < m_AddDriveCandidateList.size(); i++ )
        {
            m_DriveChoicesComboBox.addItem( m_AddDriveCandidateList.get( i ) );
        }
        // Select the first candidate, now that list is sorted
        if ( m_DriveChoicesComboBox.getItemCount() > 0 )
        {
            m_DriveChoicesComboBox.setSelectedIndex( 0 );
        }
    }

    /**
     * This method fills in the data into the static labels displaying information about
     * the selected volume group.
     * 
     */
    private void populateDriveInfoLabels()
    {
        // Set up the messageFormat object to use in the below strings
        Object[] argumentsArray = new Object[ 1 ];
        if ( Trace.isTracing( 98 ) )
        {
            Trace.println( 98, "Populating the drive info labels" );
        }
        StorageArrayInfo array = (StorageArrayInfo) this.getModel().get( "STORAGE_ARRAY_INFO" );
        // volume group number
        argumentsArray[ 0 ] = new Integer( m_SelectedVolumeGroup.getSequenceNum() );
        String DCEVolumeGroupInfoText = MessageFormat.format( Resource.getString( "DCE_VOLUME_GROUP_INFO_TEXT" ), argumentsArray );
        m_VolumeGroupLabel.setText( DCEVolumeGroupInfoText );

        // RAID level
        argumentsArray[ 0 ] = new Integer( m_SelectedVolumeGroup.getRaidLevel().getValue() );
        String DCERaidLevelText = MessageFormat.format( Resource.getString( "DCE_RAID_LEVEL_TEXT" ), argumentsArray );
        m_RaidLevelLabel.setText( DCERaidLevelText );

        // Free Capacity info
        StringBuffer extentBuffer = new StringBuffer();
        if ( m_SelectedVolumeGroup.getContainsFreeExtents() )
        {
            FreeExtentInfo[] freeExtents = array.getFreeExtentInfosInVolGroup( m_SelectedVolumeGroup.getVolumeGroupRef() );
            DisplayCapacity capacityFormat = new DisplayCapacity();
            capacityFormat.setMinimumFractionDigits( 0 );
            for ( int i = 0; i < freeExtents.length; i++ )
            {
                extentBuffer.append( capacityFormat.format( freeExtents[ i ].getRawCapacity() ) );
                if ( i + 1 < freeExtents.length )
                {
                    extentBuffer.append( Resource.getString( "DCE_FREE_EXTENTS_SEPARATOR" ) );
                }
            }
        }
        else
        {
            extentBuffer.append( Resource.getString( "DCE_NONE" ) );
        }
        argumentsArray[ 0 ] = extentBuffer.toString();
        String DCECapacityAvailableText = MessageFormat.format( Resource.getString( "DCE_CAPACITY_AVAILABLE_TEXT" ), argumentsArray );
        m_FreeCapacityLabel.setText( DCECapacityAvailableText );

        // Tray Loss Protection text
        if ( m_SelectedVolumeGroup.getTrayLossProtection() )
        {
            argumentsArray[ 0 ] = Resource.getString( "YES" );
        }
        else
        {
            argumentsArray[ 0 ] = Resource.getString( "NO" );
        }
        String DCETLPText = MessageFormat.format( Resource.getString( "DCE_TLP_TEXT" ), argumentsArray );
        m_TrayLossProtectionLabel.setText( DCETLPText );

        // Drive capacities
        String DriveCapacities = SamUtilities.getDriveCapacities( array, m_SelectedVolumeGroup );
        argumentsArray[ 0 ] = DriveCapacities;
        if ( m_IsPopup )
        {
            DCETLPText = MessageFormat.format( Resource.getString( "DCE_NON_EMBEDDED_CAPACITY_LABEL" ), argumentsArray );
        }
        else
        {
            DCETLPText = MessageFormat.format( Resource.getString( "DCE_VOLUME_GROUP_DRIVE_CAPACITIES" ), argumentsArray );
        }
        m_CapacityListLabel.setText( DCETLPText );
        if ( Trace.isTracing( 98 ) )
        {
            Trace.println( 98, "Drive info labels populated successfully" );
        }
    }

    /**
     * Build the list of possible drive candidates for the currently selected volume group
     * using the facade.
     *
     */
    private void buildDriveCandidates() throws ManagementOperationFailedException
    {
        if ( Trace.isTracing( 98 ) )
        {
            Trace.println( 98, "Calling SYMbol procedure getVolumeGroupExpansionCandidates()" );
        }
        ExpansionCandidatesReturned addDriveCandidates = m_Facade.getVolumeGroupExpansionCandidates( m_SelectedVolumeGroup );

        ArrayList candidateList = new ArrayList();
        for ( int i = 0; i < addDriveCandidates.getCandidates().length; i++ )
        {
            DriveInfo[] candidateDrives = getDriveInfoFor( addDriveCandidates.getCandidates()[ i ].getDrives() );
            candidateList.add( new AddDrivesCandidate( candidateDrives, addDriveCandidates.getCandidates()[ i ].getTrayLossProtection() ) );
        }
        m_AddDriveCandidateList = candidateList;
        if ( Trace.isTracing( 98 ) )
        {
            Trace.println( 98, "Drive candidates list build successfully." );
        }
    }

    /**
     * This method takes a drive reference array and returns an array of the corresponding
     * drive info objects.
     * 
     * @param drvs - array of drive references
     * @return drvInfos - the corresponding array of drive parameter objects.
     */
    private DriveInfo[] getDriveInfoFor( DriveRef[] drvs )
    {
        DriveInfo[] drvInfos = null;
        if ( Trace.isTracing( 98 ) )
        {
            Trace.println( 98, "Creating an array of DriveInfos" );
        }
        if ( drvs != null )
        {
            drvInfos = new DriveInfo[ drvs.length ];
            for ( int i = 0; i < drvs.length; i++ )
            {
                drvInfos[ i ] = m_Facade.getStorageArrayInfo().getDriveInfoFor( drvs[ i ] );
            }
        }
        return drvInfos;
    }// end: getDriveInfoFor()

    /**
     * This method is used to pass the parent window to this panel.
     * 
     * @param parent - the parent window to be set.
     */
    public void setParentWindow( Window parent )
    {
        m_Parent = parent;
    } //end: setParentWindow()

    /**
     * Inner Class for displaying the non-editable combo box items as array of drive references and capacities.
     * 
     * Note - Entries in the combo box do not have to match since 2 entries can have different number 
     * of drives, but can eventually use the same amount of capacity from the drive(s), due to other
     * drive candidates.  Instead we will name entries according to the ideal drive combination, not
     * necessarily including every drive that can be used in the expansion.
     */
    private class AddDrivesCandidate
    {

        /**
         * Drive Info array saving the drives to be passed on to the volume group wizard including the New Drives
         */
        private DriveInfo[] mi_DriveInfos;

        /**
         * boolean true if the candidate is Tray Loss Protected
         */
        private boolean mi_IsTLPEntry;

        /**
         * String that displays the added capacity
         */
        private String mi_ToStringText;

        /**
         * long that holds the added capacity
         */
        private long mi_AddedCapacity = 0;

        /**
         * This sets up the contents for the combo box displaying the candidates and
         * sets this candidate's capacity to be the available capacity up to the drive set
         * with the smallest available capacity.
         * 
         * @param driveInfos The drive(s) included in this drive candidate.
         * @param trayLossProtection The tray loss protection of this drive candidate.
         */
        private AddDrivesCandidate( DriveInfo[] driveInfos, boolean trayLossProtection )
        {
            Object[] messageArgs = new Object[ 2 ];
            Object[] stringArgs = new Object[ 3 ];
            DisplayCapacity capacityDisplay = new DisplayCapacity();
            if ( Trace.isTracing( 98 ) )
            {
                Trace.println( 98, "AddDrivesCandidate constructor called" );
            }

            capacityDisplay.setMinimumFractionDigits( 0 );
            mi_DriveInfos = driveInfos;
            mi_IsTLPEntry = trayLossProtection;
            if ( mi_DriveInfos.length == 1 )
            {
                mi_AddedCapacity = Math.min( m_SmallestDriveCapacity, mi_DriveInfos[ 0 ].getUsableCapacity() ); // smallest # of bytes
                messageArgs[ 0 ] = capacityDisplay.format( mi_AddedCapacity );
                messageArgs[ 1 ] = capacityDisplay.format( mi_DriveInfos[ 0 ].getRawCapacity() );
                mi_ToStringText = MessageFormat.format( Resource.getString( "DCE_COMBO_BOX_TEXT_SINGLE" ), messageArgs );
            }
            else if ( mi_DriveInfos.length == 2 )
            {
                mi_AddedCapacity = Math.min( 2 * m_SmallestDriveCapacity, mi_DriveInfos[ 0 ].getUsableCapacity() + mi_DriveInfos[ 1 ].getUsableCapacity() );
                if ( m_IsRAID1 ) // if adding 2 drives makes a RAID 1, divide by 2.
                {
                    mi_AddedCapacity /= 2;
                }
                if ( mi_DriveInfos[ 0 ].getRawCapacity() == mi_DriveInfos[ 1 ].getRawCapacity() ) // if drives are the same raw capacity ...
                {
                    messageArgs[ 0 ] = capacityDisplay.format( mi_AddedCapacity ); // newly making available
                    messageArgs[ 1 ] = capacityDisplay.format( mi_DriveInfos[ 0 ].getRawCapacity() ); // both drives' raw capacities
                    mi_ToStringText = MessageFormat.format( Resource.getString( "DCE_COMBO_BOX_TEXT_SAME_SIZE" ), messageArgs );
                }
                else
                {
                    stringArgs[ 0 ] = capacityDisplay.format( mi_AddedCapacity ); // newly making available
                    stringArgs[ 1 ] = capacityDisplay.format( mi_DriveInfos[ 0 ].getRawCapacity() ); // 1st drive's raw capacity
                    stringArgs[ 2 ] = capacityDisplay.format( mi_DriveInfos[ 1 ].getRawCapacity() ); // 2nd drive's raw capacity
                    mi_ToStringText = MessageFormat.format( Resource.getString( "DCE_COMBO_BOX_TEXT_MULTI_SIZE" ), stringArgs );
                }
            }
            else
            {
                mi_ToStringText = "";
                Trace.println( 79, "AddDrivesCandidate: More than 2 drives passed to constructor" );
            }
        } // end: AddDrivesCandidate

        /**
         * This method returns true if all of the drive candidates in this object compare within
         * the acceptable size range to drive candidates in the param object.
         *
         * @param compareWith The AddDrivesCandidate object to check if the sizes of included
         *                      drive candidates are "close".
         * @return true if all drives present in both candidates are roughly equal in size, false otherwise.
         */
        public boolean compareSizes( AddDrivesCandidate compareWith )
        {
            if ( Trace.isTracing( 98 ) )
            {
                Trace.println( 98, "Compare the size of two drive candidates" );
            }
            if ( compareWith == null )
            {
                return false;
            }
            DriveInfo[] compDriveInfos = compareWith.mi_DriveInfos;
            if ( mi_DriveInfos.length != compDriveInfos.length )
                return false;

            if ( Trace.isTracing( 98 ) )
            {
                Trace.println( 98, "Calling the SamUtilities diffWithinAcceptableRange()" );
            }
            if ( mi_DriveInfos.length == 1 )
            {
                return SamUtilities.diffWithinAcceptableRange( mi_DriveInfos[ 0 ].getUsableCapacity(), compDriveInfos[ 0 ].getUsableCapacity() );
            }
            else if ( mi_DriveInfos.length == 2 )
            {
                boolean normalDriveEquality = SamUtilities.diffWithinAcceptableRange( mi_DriveInfos[ 0 ].getUsableCapacity(), compDriveInfos[ 0 ]
                        .getUsableCapacity() )
                        && SamUtilities.diffWithinAcceptableRange( mi_DriveInfos[ 1 ].getUsableCapacity(), compDriveInfos[ 1 ].getUsableCapacity() );

                boolean crossedDriveEquality = SamUtilities.diffWithinAcceptableRange( mi_DriveInfos[ 0 ].getUsableCapacity(), compDriveInfos[ 1 ]
                        .getUsableCapacity() )
                        && SamUtilities.diffWithinAcceptableRange( mi_DriveInfos[ 1 ].getUsableCapacity(), compDriveInfos[ 0 ].getUsableCapacity() );

                return ( normalDriveEquality || crossedDriveEquality );
            }
            else
            {
                Trace.println( 79, "AddDrivesCandidate - More than 2 drives in candidate list." );
                return false; // only 1 or 2 drives per candidate are handled
            }
        }

        /**
         * Getter method for the array of drive information objects included in a drive candidate.
         *
         * @return Value of instance variable mi_DriveInfos.
         */
        public DriveInfo[] getDriveInfos()
        {
            return mi_DriveInfos;
        }

        /**
         * Getter method for the tray loss protection boolean value included in a drive candidate.
         *
         * @return Value of instance variable mi_IsTLPEntry.
         */
        public boolean isTLPEntry()
        {
            return mi_IsTLPEntry;
        }

        /**
         * Getter method for the total capacity to add to the volume group in the Jal-formatted
         * number of bytes.
         *
         * @return Value of instance mi_AddedCapacity.
         */
        public long getAddedCapacity()
        {
            return mi_AddedCapacity;
        }

        /**
         * Returns a text representation of this candidate, to display in the combo box.
         *
         * @return Text representation of this candidate for the combo box.
         */
        public String toString()
        {
            return mi_ToStringText;
        }

    } // End: Inner Class AddDrivesCandidate

    /**
     * Cell renderer class for the combo box entries.  Allows the warning icon
     * to be shown if appropriate.
     */
    private class DriveChoiceListRenderer extends DefaultListCellRenderer
    {

        /**
         * This method allows us to set the responsibilities of the default cell renderer
         * <code>DefaultListCellRenderer()</code> so we can set our own icons, and go back to
         * the default rendering elsewhere if need be.
         *
         * @param list The JList that we are inserting this cell into.
         * @param value The value of the cell we are rendering; will be an AddDrivesCandidate object.
         * @param index The index of this cell within the JList
         * @param isSelected True if the cell is currently selected.
         * @param cellHasFocus True if the cell is currently the one with primary focus.
         * @return The component that this cell will be rendered into.  In this case this
         *              DriveChoiceListRenderer extends DefaultListCellRenderer, so we
         *              simply set icons ourselves and return <code>this</code>.
         */
        public Component getListCellRendererComponent( JList list, Object value, int index, boolean isSelected, boolean cellHasFocus )
        {
            super.getListCellRendererComponent( list, value, index, isSelected, cellHasFocus );
            if ( Trace.isTracing( 98 ) )
            {
                Trace.println( 98, "Renders the the combo box components" );
            }
            if ( value instanceof AddDrivesCandidate )
            {
                AddDrivesCandidate curCandidate = (AddDrivesCandidate) value;
                this.setText( curCandidate.toString() );

                // Set TLP message if needed
                if ( m_SelectedVolumeGroup.getTrayLossProtection() && !curCandidate.isTLPEntry() )
                {
                    // Show the warning icon
                    this.setIcon( Resource.getIcon( "ICON_WARNING_SMALL" ) );
                    if ( Trace.isTracing( 98 ) )
                    {
                        Trace.println( 98, "The selected volume currently has TLP but this candidate doesn't maintain it" );
                    }
                }
            }
            return this;
        }

    } // End: Inner Class DriveChoiceListRenderer

    private class AddDrivesCandidateSort implements Comparator
    {

        public int compare( Object one, Object two )
        {
            AddDrivesCandidate candidateOne = (AddDrivesCandidate) one;
            AddDrivesCandidate candidateTwo = (AddDrivesCandidate) two;
            if ( Trace.isTracing( 98 ) )
            {
                Trace.println( 98, "Compare objects using AddDrivesCandidateSort compare() method" );
            }
            // If different TLP:
            if ( ( candidateOne.isTLPEntry() != candidateTwo.isTLPEntry() ) )
            {
                if ( candidateOne.isTLPEntry() )
                {
                    return -1;
                }
                else
                {
                    return 1;
                }
            }
            // Otherwise tlp is the same for both.  Now check the number of drives
            else if ( candidateOne.getDriveInfos().length != candidateTwo.getDriveInfos().length )
            {
                if ( candidateOne.getDriveInfos().length > candidateTwo.getDriveInfos().length )
                {
                    return -1;
                }
                else
                {
                    return 1;
                }

            }
            // Otherwise the drive sets must have the same number of drives
            return 0;
        }
    } // End: AddDrivesCandidateSort

    private class CapacitySort implements Comparator
    {

        public int compare( Object one, Object two )
        {
            DriveInfo driveOne = (DriveInfo) one;
            DriveInfo driveTwo = (DriveInfo) two;
            if ( Trace.isTracing( 98 ) )
            {
                Trace.println( 98, "Compare objects using CapacitySort compare() method" );
            }
            if ( driveOne.getUsableCapacity() < driveTwo.getUsableCapacity() )
            {
                return -1;
            }
            else if ( driveOne.getUsableCapacity() > driveTwo.getUsableCapacity() )
            {
                return 1;
            }
            else
            {
                return 0;
            }
        }

    } // End: CapacitySort

    /**
     * This method populates m_AddDriveCandidateList using a background thread.  Every item in this list is of type
     * AddDrivesCandidate.
     */
    private void updateDCECandidateList()
    {
        try
        {
            if ( Trace.isTracing( 98 ) )
            {
                Trace.println( 98, "Creating a new background thread for building the possible drive candidates list" );
            }
            new BackgroundTaskAdapter( m_Parent )
            {
                /* Inherits documentation from superclass */
                public void performOp() throws ManagementOperationFailedException
                {
                    if ( Trace.isTracing( 98 ) )
                    {
                        Trace.println( 98, "DCESelectDrivesPanel: performOp() method called" );
                    }
                    buildDriveCandidates();
                }
                /* Inherits documentation from superclass */

                public void success()
                {
                    // A flag so that refresh doesn't try to retrieve the possible candidates
                    // again, because that would cause it to call this method again.
                    if ( Trace.isTracing( 98 ) )
                    {
                        Trace.println( 98, "DCESelectDrivesPanel: success() method called" );
                    }
                    m_CandidatesRetrieved = true;
                    refresh();
                    m_CandidatesRetrieved = false;
                }

                /* Inherits documentation from superclass */
                public void passwordCancel()
                {
                }

                /**
                 * Overriding method so we can also trace the error.
                 */
                public void displayError( Exception theErrorEx )
                {
                    Trace.println( 79,
                            "DCESelectSelectDrivesPanel: Failure occurred while fetching the drives cadidates from the controller " );
                    super.displayError( theErrorEx );
                }

            }.start();
        }
        catch ( Throwable error )
        {
            throw rethrow( error );
        }
    } // End: updateDCECandidateList()

    /**
     * Rethrows the given throwable unchanged, without wrapping checked exceptions.
     */
    @SuppressWarnings( "unchecked" )
    private static <T extends Throwable> RuntimeException rethrow( Throwable thrown ) throws T
    {
        throw (T) thrown;
    }

} // End: DCESelectDrivesPanel extends ModelContentPanel
