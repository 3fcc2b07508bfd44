package zaltevo.v1153api1.sam.volume;

import zaltevo.trace.Trace;
import zaltevo.v1153api1.sam.jal.DrawerInfo;
import zaltevo.v1153api1.sam.jal.DriveInfo;
import zaltevo.v1153api1.sam.jal.StorageArrayInfo;
import zaltevo.v1153api1.sam.jal.TrayInfo;
import zaltevo.v1153api1.sam.util.AbstractContentCard;
import zaltevo.v1153api1.sam.util.CardChangedListener;
import zaltevo.v1153api1.sam.volume.common.RAIDLevelChangeListener;
import zaltevo.v1153api1.sam.volume.common.RAIDLevelChangedEvent;
import zaltevo.v1153api1.symbol.RAIDLevel;
import zaltevo.v1153api1.symbol.SecurityType;
import zaltevo.v1153api1.symbol.VolumeCandidate;

import java.awt.BorderLayout;
import java.awt.Window;
import java.util.ArrayList;
import java.util.logging.Level;

import javax.swing.BorderFactory;
import javax.swing.JPanel;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

/**
 * The automatic configuration candidate selection card from the volume creation wizard.
 */
public class AutoSelectionCandidateCard extends AbstractContentCard implements RAIDLevelChangeListener,
                                                                               ListSelectionListener
{
    /** The CardChangedListener for this card. */
    private CardChangedListener m_CardListener;
    /** The RAID levels supported by this card. */
    private RAIDLevel[] m_SupportedRaidLevels;
    /** Panel containing the automatic volume candidate selection component */
    private AutomaticVolumeCandidateSelectionPanel m_VolumeCandidatePanel;
    /** Panel containing the configurable volume type attributes. */
    private JPanel m_ConfigurablePanel;
    /** Minimum number of trays with drives needed to keep the tray loss column */
    private static final int MINIMUM_TRAYS_FOR_TLP = 2;
    /** Minimum number of drawers with drives needed to keep the drawer loss column */
    private static final int MINIMUM_DRAWERS_FOR_DLP = 1;

    /**
     * Constructs an AutoSelectionCandidateCard object.
     *
     * @param cardListener card listener
     * @param supportedRAIDLevels supported RAID levels
     */
    AutoSelectionCandidateCard(CardChangedListener cardListener,
                               RAIDLevel[] supportedRAIDLevels)
    {
        m_CardListener = cardListener;
        addListener(cardListener);
        // RAID level value 3 is left out of the offered levels.
        ArrayList<RAIDLevel> actualSupportedRAIDLevels = new ArrayList<RAIDLevel>();
        for (RAIDLevel raidLevel : supportedRAIDLevels)
        {
            if (raidLevel.getValue() != 3)
            {
                actualSupportedRAIDLevels.add(raidLevel);
            }
        }
        m_SupportedRaidLevels = actualSupportedRAIDLevels.toArray(new RAIDLevel[actualSupportedRAIDLevels.size()]);
        initComponents();
    }

    /**
     * Set the panel's usable media type, drive type, and security capable types.
     *
     * @param useableMediaType the useable media type.
     * @param availableDriveType the available drive type.
     * @param availableSecurityCapableType the available security type.
     * @param isPiCapable indicates if the PI capability.
     * @param fipsOnly indicates if only consider the FIPS drives.
     */
    public void setDriveType(int useableMediaType, int availableDriveType, SecurityType[] availableSecurityCapableType,
                             boolean isPiCapable, boolean fipsOnly)
    {
        m_VolumeCandidatePanel.setDriveType(useableMediaType, availableDriveType,
                                            availableSecurityCapableType, isPiCapable, fipsOnly);
    }

    /**
     * Set the select capacity label.
     *
     * @param isSecurityCapableCapacity true if it's security capable, false if not
     */
    public void setSelectCapacityLabel(boolean isSecurityCapableCapacity)
    {
        m_VolumeCandidatePanel.setSelectCapacityLabel(isSecurityCapableCapacity);
    }

    /**
     * Notifies the registered listener that the selected raid level has changed.
     *
     * @param event The Selected raid level changed event.
     */
    @Override
    public void raidLevelChanged(RAIDLevelChangedEvent event)
    {
        fireCardChanged();
    }

    /**
     * Override the default RAID level.
     *
     * @param overridesRaidLevel the raid level to use instead of the default.
     */
    public void overrideDefaultRAIDLevel(RAIDLevel overridesRaidLevel)
    {
        m_VolumeCandidatePanel.overrideDefaultRAIDLevel(overridesRaidLevel);
    }

    /**
     * Get the current raid level selection.
     *
     * @return the raid level object
     */
    public RAIDLevel getCurrentRaidLevel()
    {
        return m_VolumeCandidatePanel.getSelectedRaidLevel();
    }

    /**
     * Set the new raid level selection.
     *
     * @param newLevel the new raid level.
     */
    public void setNewRaidLevel(RAIDLevel newLevel)
    {
        m_VolumeCandidatePanel.setNewRaidLevel(newLevel);
    }

    /**
     * Determines whether the card contains data from the user that is valid.
     * @return True if the volume candidate is selected.
     */
    @Override
    public boolean isDataValid()
    {
        return m_VolumeCandidatePanel.getVolumeCandidate() != null;
    }

    /**
     * Returns the configurable panel for this card.
     *
     * @return The configurable panel.
     */
    public JPanel getConfigurablePanel()
    {
        return m_ConfigurablePanel;
    }

    /**
     * Returns the current volume candidate.
     *
     * @return The volume candidate.
     */
    public VolumeCandidate getVolumeCandidate()
    {
        return m_VolumeCandidatePanel.getVolumeCandidate();
    }

    /**
     * Finds out whether there is any candidate for the security type.
     *
     * @param securityType the security type to search candidate for.
     * @return true if there is any candidate.
     */
    public boolean isCandidateAvailable(int securityType)
    {
        return m_VolumeCandidatePanel.isCandidateAvailable(securityType);
    }

    /**
     * Sets the initial focus on the object that best represents the type of data being validated.
     */
    @Override
    public void setInitialFocus()
    {
        m_VolumeCandidatePanel.setInitialFocus();
    }

    /**
     * Notifies the registered listener that the candidate selection has changed.
     *
     * @param event The ListSelectionEvent.
     */
    @Override
    public void valueChanged(ListSelectionEvent event) {
        fireCardChanged();
    }

    /**
     * Initializes components on the UI.
     */
    private void initComponents()
    {
        int numTraysWithDrives = 0;
        int numDrawersWithDrives = 0;
        boolean removeTrayLossColumn = false;
        boolean removeDrawerLossColumn = false;
        boolean removeSpeedAndTypeColumns = false;
        Trace.println(10,
                      Level.INFO,
                      "AutoSelectionCandidateCard:initComponents");
        // Panel containing the configurable volume type attributes.
        m_ConfigurablePanel = new JPanel();
        m_ConfigurablePanel.setBorder(BorderFactory.createEmptyBorder(0, 0, 12, 0));
        StorageArrayInfo storageArrayInfo = m_CardListener.getStorageArrayFacade().getStorageArrayInfo();
        TrayInfo[] trayInfos = storageArrayInfo.getTrayInfos();
        for (TrayInfo trayInfo : trayInfos)
        {
            DriveInfo[] driveInfos = storageArrayInfo.getDriveInfosForTray(trayInfo);
            if (driveInfos.length > 0)
            {
                numTraysWithDrives ++;
                if (trayInfo.getNumDrawers() > 0 && numDrawersWithDrives < MINIMUM_DRAWERS_FOR_DLP)
                {
                    numDrawersWithDrives += getNumDrawersWithDrives(storageArrayInfo, trayInfo);
                }
            }
            if (numTraysWithDrives >= MINIMUM_TRAYS_FOR_TLP && numDrawersWithDrives >= MINIMUM_DRAWERS_FOR_DLP)
            {
                break;
            }
        }
        if (numTraysWithDrives < MINIMUM_TRAYS_FOR_TLP)
        {
            removeTrayLossColumn = true;
        }
        if (numDrawersWithDrives < MINIMUM_DRAWERS_FOR_DLP)
        {
            removeDrawerLossColumn = true;
        }
        m_VolumeCandidatePanel = new AutomaticVolumeCandidateSelectionPanel(m_CardListener.getStorageArrayFacade(),
                                                                            (Window) m_CardListener,
                                                                            m_SupportedRaidLevels,
                                                                            removeTrayLossColumn, removeDrawerLossColumn,
                                                                            removeSpeedAndTypeColumns,
                                                                            3);
        setLayout(new BorderLayout());
        setBorder(BorderFactory.createEmptyBorder(12,
                                                  12,
                                                  12,
                                                  12));
        add(m_ConfigurablePanel, BorderLayout.NORTH);
        add(m_VolumeCandidatePanel, BorderLayout.CENTER);
        m_VolumeCandidatePanel.addRAIDLevelChangeListener(this);
        m_VolumeCandidatePanel.addListSelectionListener(this);
    }

    /**
     * Get the number of drawers of the given tray that contain drives.
     *
     * @param saInfo StorageArrayInfo object
     * @param trayInfo TrayInfo object
     * @return the number of drawers with drives.
     */
    private int getNumDrawersWithDrives(StorageArrayInfo saInfo,
                                        TrayInfo trayInfo)
    {
        int drawerWithDrives = 0;
        DrawerInfo[] drawerInfos = saInfo.getDrawerInfosForParent(trayInfo);
        if (drawerInfos != null)
        {
            for (DrawerInfo drawerInfo: drawerInfos)
            {
                DriveInfo[] driveInfos = saInfo.getDriveInfosForParent(drawerInfo);
                if (driveInfos.length > 0)
                {
                    drawerWithDrives ++;
                }
            }
        }
        return drawerWithDrives;
    }
}
