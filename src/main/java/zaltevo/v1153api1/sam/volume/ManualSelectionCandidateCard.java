/*
 * Lays out an empty configurable panel above a ManualDriveSelectionContentPanel and passes most
 * calls straight through to that content panel. The constructor stores its arguments, builds the
 * components, seeds the content panel with the user's drives and then subscribes to its list
 * selection. From then on, every selection change in the content panel is forwarded to card
 * listeners as a card-changed event. Whether the card's data is valid depends entirely on the
 * content panel producing a volume candidate.
 */
package zaltevo.v1153api1.sam.volume;

import zaltevo.v1153api1.sam.jal.DriveInfo;
import zaltevo.v1153api1.sam.jal.VolumeCandidateInfo;
import zaltevo.v1153api1.sam.util.AbstractContentCard;
import zaltevo.v1153api1.sam.util.CardChangedListener;
import zaltevo.v1153api1.symbol.PhysicalDriveType;
import zaltevo.v1153api1.symbol.RAIDLevel;
import zaltevo.v1153api1.symbol.SecurityType;

import java.awt.BorderLayout;
import java.awt.Window;
import java.util.HashMap;

import javax.swing.BorderFactory;
import javax.swing.JPanel;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

/**
 * A content card that shows the <code>ManualDriveSelectionContentPanel</code> and allows
 * the user to choose drives manually. A configurable panel is placed above the drive selection
 * panel.
 */
public class ManualSelectionCandidateCard
    extends   AbstractContentCard
    implements ListSelectionListener
{
    /**
     * Drives handed to the content panel as the initial user-defined list; setUserDefinedDrives
     * replaces this array and passes the new one on.
     */
    private DriveInfo[]             m_DefaultDriveInfo;
    //Information required for filtering the drive based on search criteria
    private int                     m_DriveType;
    private int                     m_DriveMediaType;

    private CardChangedListener     m_CardListener;
    private JPanel                  m_ConfigurablePanel;
    private RAIDLevel[]             m_SupportedRaidLevels;
    /**
     * Holds the drive type and media type under fixed string keys for the content panel's
     * constructor. Nothing updates this map after construction; later type changes reach the panel
     * through updateDriveList instead.
     */
    private HashMap                 m_DataModel;
    private ManualDriveSelectionContentPanel m_ManualDriveSelectionContentPanel;

    public      ManualSelectionCandidateCard(CardChangedListener listener, DriveInfo[] userDefinedDriveList,
            RAIDLevel[] supportedRaidLevels, int driveMediaType, int driveType)
    {
        m_ConfigurablePanel = new JPanel();
        m_DataModel = new HashMap();
        m_DefaultDriveInfo = userDefinedDriveList;
        m_DriveMediaType = driveMediaType;
        m_DriveType = driveType;
        m_CardListener = listener;
        m_SupportedRaidLevels = supportedRaidLevels;
        // Must run after the fields above are set, because it reads the drive types, listener and
        // RAID levels. It also creates the content panel, so the calls below would throw a
        // NullPointerException if they came first.
        initComponents();
        m_ManualDriveSelectionContentPanel.setUserDefinedDrives(m_DefaultDriveInfo);
        addListener(listener);

        // Subscribes only after the user drives are set, so the events this card forwards come
        // from selection changes made after setup.
        m_ManualDriveSelectionContentPanel.addListSelectionListener(this);
    }

    /*
     * (non-Javadoc)
     *
     * @see zaltevo.v1153api1.sam.util.AbstractContentCard#isDataValid()
     */
    public boolean isDataValid()
    {
        // Valid exactly when the content panel can build a candidate; no other state of this card
        // is checked.
        return m_ManualDriveSelectionContentPanel.getVolumeCandidateInfo() != null;
    }

    /*
     * (non-Javadoc)
     *
     * @see javax.swing.event.ListSelectionListener#valueChanged(javax.swing.event.ListSelectionEvent)
     */
    public void valueChanged(ListSelectionEvent e)
    {
        // Does not check getValueIsAdjusting, so every selection event, including intermediate
        // ones, raises a card-changed notification.
        fireCardChanged();
    }

    // Simple Getters and Setters
    public RAIDLevel getCurrentRaidLevel()
    {
        return m_ManualDriveSelectionContentPanel.getRAIDLevel();
    }
    public void setNewRaidLevel(RAIDLevel newRaidLevel)
    {
        m_ManualDriveSelectionContentPanel.setNewRaidLevel(newRaidLevel);
    }

    public VolumeCandidateInfo getVolumeCandidateInfo()
    {
        return m_ManualDriveSelectionContentPanel.getVolumeCandidateInfo();
    }

    public void overrideDefaultRAIDLevel(RAIDLevel def)
    {
        m_ManualDriveSelectionContentPanel.overrideDefaultRAIDLevel(def);
    }

    public JPanel getConfigurablePanel()
    {
        return m_ConfigurablePanel;
    }
    public void setInitialFocus()
    {
        m_ManualDriveSelectionContentPanel.setInitialFocus();
    }
    // Pass all the parameters that can change when this card is being displayed
    // so that they can be handled by the ManualDriveSelectionContentPanel.
    public void setDriveType(
        int driveMediaType, int driveType, SecurityType[] disabledSecurityTypes,
        boolean isPiCapabilityEnabled, boolean useFipsDrives)
    {
        // Sends all the changeable filter settings together in one call so the content panel can
        // rebuild its drive list from a single consistent set of values.
        m_ManualDriveSelectionContentPanel.updateDriveList(
                driveMediaType, driveType, disabledSecurityTypes, isPiCapabilityEnabled,
                useFipsDrives);
    }

    /**
     * On the wizard card, support labels change depending on whether or not any security capable
     * drives were returned in <code>VolumeCandidateInfo</code>.
     */
    public void setUnselectedDrivesLabel(final boolean securityCapable)
    {
        m_ManualDriveSelectionContentPanel.setUnselectedDrivesLabel(securityCapable);
    }

    /**
     * Sets the user selected drives that will initially display in the first table.
     */
    public void setUserDefinedDrives(DriveInfo[] userDefinedDrives)
    {
        m_DefaultDriveInfo = userDefinedDrives;
        // Keeps the stored array and the content panel in step, matching what the constructor does
        // with the initial list.
        m_ManualDriveSelectionContentPanel.setUserDefinedDrives(m_DefaultDriveInfo);
    }

    private void initComponents()
    {

        setLayout(new BorderLayout());
        setBorder(BorderFactory.createEmptyBorder(
                12, 12,
                12, 12));

        m_ConfigurablePanel.setBorder(
                BorderFactory.createEmptyBorder(
                    0, 0, 12, 0));
        add(m_ConfigurablePanel, BorderLayout.NORTH);

        m_DataModel.put("Physical Drive Type", new PhysicalDriveType(m_DriveType));
        m_DataModel.put("Drive Media Type", new PhysicalDriveType (m_DriveMediaType));
        // Casts the card listener to Window, so the listener passed to the constructor must also
        // be a Window or this line throws ClassCastException. The false argument and the map are
        // passed through unchanged.
        m_ManualDriveSelectionContentPanel =new ManualDriveSelectionContentPanel(m_CardListener.getStorageArrayFacade(), (Window) m_CardListener,false, m_DataModel,m_SupportedRaidLevels);
        m_ManualDriveSelectionContentPanel
        .removeExplanationLabel();
        add(m_ManualDriveSelectionContentPanel,BorderLayout.CENTER);
    }

    public JPanel getSelectedDrivePanel(DriveInfo[] driveInfo){
        // Returns the content panel's table of the given drives as a panel the caller can embed
        // elsewhere.
        return m_ManualDriveSelectionContentPanel.getRemoveDriveTable(driveInfo);
    }

}
