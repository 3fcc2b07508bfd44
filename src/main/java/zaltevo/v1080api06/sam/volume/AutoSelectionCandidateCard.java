package zaltevo.v1080api06.sam.volume;

import zaltevo.trace.Trace;
import zaltevo.v1080api06.sam.jal.DrawerInfo;
import zaltevo.v1080api06.sam.jal.DriveInfo;
import zaltevo.v1080api06.sam.jal.StorageArrayFacade;
import zaltevo.v1080api06.sam.jal.StorageArrayInfo;
import zaltevo.v1080api06.sam.jal.TrayInfo;
import zaltevo.v1080api06.sam.util.AbstractContentCard;
import zaltevo.v1080api06.sam.util.CardChangedListener;
import zaltevo.v1080api06.sam.volume.common.RAIDLevelChangeListener;
import zaltevo.v1080api06.sam.volume.common.RAIDLevelChangedEvent;
import zaltevo.v1080api06.symbol.RAIDLevel;
import zaltevo.v1080api06.symbol.SecurityType;
import zaltevo.v1080api06.symbol.VolumeCandidate;

import java.awt.BorderLayout;
import java.awt.Window;
import java.util.logging.Level;

import javax.swing.BorderFactory;
import javax.swing.JPanel;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

/**
 * Card for automatically selecting a volume candidate
 */
public class AutoSelectionCandidateCard
    extends AbstractContentCard
    implements RAIDLevelChangeListener, ListSelectionListener
{
    private CardChangedListener m_CardListener;
    private RAIDLevel[] m_SupportedRaidLevels;
    private AutomaticVolumeCandidateSelectionPanel m_VolumeCandidatePanel;
    private JPanel m_ConfigurablePanel;
    private final static int MINIMUM_TRAYS_FOR_TLP = 2;
    private final static int MINIMUM_DRAWERS_FOR_DLP = 1;

    /**
     * Creates the card and builds its components
     */
    AutoSelectionCandidateCard( CardChangedListener cardListener, RAIDLevel[] supportedRaidLevels )
    {
        m_CardListener = cardListener;
        addListener( m_CardListener );
        m_SupportedRaidLevels = supportedRaidLevels;
        initComponents();
    }

    /**
     * Sets the drive type on the candidate selection panel
     * 
     * @param driveMediaType The drive media type
     * @param driveConnectionType The drive connection type
     * @param supportedSecurityTypes The supported security types for the given drive connection and media types
     * @param setDefaultRAIDLevel Whether the default RAID level should be set
     */
    public void setDriveType( int driveMediaType, int driveConnectionType,
                              SecurityType[] supportedSecurityTypes, boolean setDefaultRAIDLevel )
    {
        m_VolumeCandidatePanel.setDriveType( driveMediaType, driveConnectionType, supportedSecurityTypes,
                                             setDefaultRAIDLevel );
    }

    /**
     * Updates the capacity label of the candidate selection panel
     * 
     * @param setDefaultRAIDLevel The flag passed on to the panel
     */
    public void setSelectCapacityLabel( boolean setDefaultRAIDLevel )
    {
        m_VolumeCandidatePanel.setSelectCapacityLabel( setDefaultRAIDLevel );
    }

    /**
     * @see zaltevo.v1080api06.sam.volume.common.RAIDLevelChangeListener#raidLevelChanged(zaltevo.v1080api06.sam.volume.common.RAIDLevelChangedEvent)
     *      <p>
     *      Notifies the card listeners that the card has changed
     *      </p>
     */
    public void raidLevelChanged( RAIDLevelChangedEvent event )
    {
        fireCardChanged();
    }

    /**
     * Overrides the default RAID level
     * 
     * @param selectedRaidLevel The RAID level to force
     */
    public void overrideDefaultRAIDLevel( RAIDLevel selectedRaidLevel )
    {
        m_VolumeCandidatePanel.overrideDefaultRAIDLevel( selectedRaidLevel );
    }

    /**
     * Gets the currently selected RAID level
     * 
     * @return The selected RAID level
     */
    public RAIDLevel getCurrentRaidLevel()
    {
        return m_VolumeCandidatePanel.getSelectedRaidLevel();
    }

    /**
     * 
     * @param selectedRaidLevel The RAID level to select
     */
    public void setNewRaidLevel( RAIDLevel selectedRaidLevel )
    {
        m_VolumeCandidatePanel.setNewRaidLevel( selectedRaidLevel );
    }

    /**
     * @see zaltevo.v1080api06.sam.util.AbstractContentCard#isDataValid()
     */
    public boolean isDataValid()
    {
        return m_VolumeCandidatePanel.getVolumeCandidate() != null;
    }

    /**
     * 
     * @return the m_ConfigurablePanel
     */
    public JPanel getConfigurablePanel()
    {
        return m_ConfigurablePanel;
    }

    /**
     * Gets the selected volume candidate
     * 
     * @return the selected volume candidate
     */
    public VolumeCandidate getVolumeCandidate()
    {
        return m_VolumeCandidatePanel.getVolumeCandidate();
    }

    /**
     * @see zaltevo.v1080api06.sam.volume.AutomaticVolumeCandidateSelectionPanel
     *      #isCandidateAvailable(int)
     */
    public boolean isCandidateAvailable( int numberBlocks )
    {
        return m_VolumeCandidatePanel.isCandidateAvailable( numberBlocks );
    }

    /**
     * @see zaltevo.v1080api06.sam.util.AbstractContentCard#setInitialFocus()
     */
    public void setInitialFocus()
    {
        m_VolumeCandidatePanel.setInitialFocus();
    }

    /**
     * @see javax.swing.event.ListSelectionListener#valueChanged(javax.swing.event.ListSelectionEvent)
     */
    public void valueChanged( ListSelectionEvent listselectionevent )
    {
        fireCardChanged();
    }

    private void initComponents()
    {
        boolean lowTrayCount;
        boolean lowDrawerCount;
        boolean noLockedSecureTrayPairs;

        Trace.println( 10, Level.INFO, "AutoSelectionCandidateCard:initComponents" );
        m_ConfigurablePanel = new JPanel();
        m_ConfigurablePanel.setBorder( BorderFactory.createEmptyBorder( 0, 0, 12, 0 ) );

        int trayCount = 0;
        int drawerCount = 0;
        lowTrayCount = false;
        lowDrawerCount = false;
        noLockedSecureTrayPairs = false;

        StorageArrayFacade facade = m_CardListener.getStorageArrayFacade();
        StorageArrayInfo storageArray = facade.getStorageArrayInfo();
        TrayInfo[] tray_array = storageArray.getTrayInfos();
        // Count trays and drawers holding drives, stopping once both minimums are reached
        for ( TrayInfo trayInfo : tray_array )
        {
            DriveInfo[] drive_array_per_tray = storageArray.getDriveInfosForTray( trayInfo );
            if ( drive_array_per_tray.length > 0 )
            {
                trayCount++;
                if ( trayInfo.getNumDrawers() > 0 && drawerCount < 1 )
                {
                    drawerCount += getNumDrawersWithDrives( storageArray, trayInfo );
                }
            }
            if ( trayCount >= 2 && drawerCount >= 1 )
            {
                break;
            }
        }

        if ( trayCount < 2 )
            lowTrayCount = true;

        if ( drawerCount < 1 )
            lowDrawerCount = true;

        m_VolumeCandidatePanel = new AutomaticVolumeCandidateSelectionPanel( m_CardListener.getStorageArrayFacade(),
                                                                             (Window) m_CardListener,
                                                                             m_SupportedRaidLevels, lowTrayCount,
                                                                             lowDrawerCount,
                                                                             noLockedSecureTrayPairs,
                                                                             3 );

        setLayout( new BorderLayout() );
        setBorder( BorderFactory.createEmptyBorder( 12, 12, 12, 12 ) );
        add( m_ConfigurablePanel, BorderLayout.NORTH );
        add( m_VolumeCandidatePanel, BorderLayout.CENTER );
        m_VolumeCandidatePanel.addRAIDLevelChangeListener( this );
        m_VolumeCandidatePanel.addListSelectionListener( this );
    }

    private int getNumDrawersWithDrives( StorageArrayInfo storageArray, TrayInfo tray )
    {
        int numDrawersWithDrives = 0;
        DriveInfo[] drivesPerParent;
        DrawerInfo[] drawersPerTray = storageArray.getDrawerInfosForParent( tray );
        if ( drawersPerTray != null )
        {
            for ( DrawerInfo drawer : drawersPerTray )
            {
                drivesPerParent = storageArray.getDriveInfosForParent( drawer );

                if ( drivesPerParent.length > 0 )
                {
                    numDrawersWithDrives++;
                }
            }
        }
        return numDrawersWithDrives;
    }
}
