package zaltevo.v1080api06.sam.volume;

import zaltevo.v1080api06.sam.jal.DriveInfo;
import zaltevo.v1080api06.sam.jal.VolumeCandidateInfo;
import zaltevo.v1080api06.sam.util.AbstractContentCard;
import zaltevo.v1080api06.sam.util.CardChangedListener;
import zaltevo.v1080api06.symbol.PhysicalDriveType;
import zaltevo.v1080api06.symbol.RAIDLevel;
import zaltevo.v1080api06.symbol.SecurityType;

import java.awt.BorderLayout;
import java.awt.Window;
import java.util.HashMap;

import javax.swing.BorderFactory;
import javax.swing.JPanel;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

public class ManualSelectionCandidateCard extends AbstractContentCard implements ListSelectionListener
{

  private CardChangedListener           m_CardListener;
  private DriveInfo                     m_DefaultDriveInfo[];
  private int                           m_DriveType;
  private int                           m_DriveMediaType;
  private JPanel                        m_ConfigurablePanel = new JPanel();
  private RAIDLevel                     m_SupportedRaidLevels[];
  private HashMap                       m_DataModel         = new HashMap();
  private ManualDriveSelectionContentPanel m_ManualDriveSelectionContentPanel;

  public ManualSelectionCandidateCard(CardChangedListener cardListener, DriveInfo[] defaultDriveInfo, RAIDLevel[] supportedRaidLevels, int drive_media_type,
      int drive_type)
  {
    m_DefaultDriveInfo = defaultDriveInfo;
    m_DriveMediaType = drive_media_type;
    m_DriveType = drive_type;
    m_CardListener = cardListener;
    m_SupportedRaidLevels = supportedRaidLevels;
    initComponents();
    m_ManualDriveSelectionContentPanel.setUserDefinedDrives(m_DefaultDriveInfo);
    this.addListener(cardListener);
    m_ManualDriveSelectionContentPanel.addListSelectionListener(this);
  }

  public boolean isDataValid()
  {
    // there is no other test as long as the candidate object is not null
    return (m_ManualDriveSelectionContentPanel.getVolumeCandidateInfo() != null);
  }

  public void valueChanged(ListSelectionEvent e)
  {
    fireCardChanged();
  }

  public RAIDLevel getCurrentRaidLevel()
  {
    return m_ManualDriveSelectionContentPanel.getRAIDLevel();
  }

  public void setNewRaidLevel(RAIDLevel raidLevel)
  {
    m_ManualDriveSelectionContentPanel.setNewRaidLevel(raidLevel);
  }

  public VolumeCandidateInfo getVolumeCandidateInfo()
  {
    return m_ManualDriveSelectionContentPanel.getVolumeCandidateInfo();
  }

  public void overrideDefaultRAIDLevel(RAIDLevel defaultRAIDLevel)
  {
    m_ManualDriveSelectionContentPanel.overrideDefaultRAIDLevel(defaultRAIDLevel);
  }

  /**
   * Returns the configurable JPanel placed above the drive selection content,
   * into which further components can be plugged.
   */
  public JPanel getConfigurablePanel()
  {
    return m_ConfigurablePanel;
  }

  public void setInitialFocus()
  {
    m_ManualDriveSelectionContentPanel.setInitialFocus();
  }

  /**
   * Repopulate the list of available drives.
   * Allows user selection of drive attributes or controller acceptable types
   *
   * @param controllerIndx the controller index passed on to the drive list update.
   * @param driveType the Physical Drive Type that you want to list.
   * @param desiredSecurityType the security types of the drives to list.
   * @param use8TB flag passed on to the drive list update.
   */
  public void setDriveType(int controllerIndx, int driveType, SecurityType[] desiredSecurityType, boolean use8TB)
  {
    m_ManualDriveSelectionContentPanel.updateDriveList(controllerIndx, driveType, desiredSecurityType, use8TB);
  }

  /**
   * Sets the initial visibility of the label indicating unselected drives
   * @param visibility
   */
  public void setUnselectedDrivesLabel(boolean visibility)
  {
    m_ManualDriveSelectionContentPanel.setUnselectedDrivesLabel(visibility);
  }

  /**
   * Allows for the selection of drives in the Candidate Drive Table from a programatically
   * defined list of drives
   *
   * @param driveInfos
   */
  public void setUserDefinedDrives(DriveInfo[] driveInfos)
  {
    m_DefaultDriveInfo = driveInfos;
    m_ManualDriveSelectionContentPanel.setUserDefinedDrives(m_DefaultDriveInfo);
  }

  private void initComponents()
  {
    // initialize this
    setLayout(new BorderLayout());
    setBorder(BorderFactory.createEmptyBorder(12, 12, 12, 12));

    // adds the configurable panel
    m_ConfigurablePanel.setBorder(BorderFactory.createEmptyBorder(0, 0, 12, 0));
    add(m_ConfigurablePanel, BorderLayout.NORTH);

    m_DataModel.put("Physical Drive Type", new PhysicalDriveType(m_DriveType));
    m_DataModel.put("Drive Media Type", new PhysicalDriveType(m_DriveMediaType));

    m_ManualDriveSelectionContentPanel = new ManualDriveSelectionContentPanel(m_CardListener.getStorageArrayFacade(), (Window) m_CardListener, false,
        m_DataModel, m_SupportedRaidLevels);
    m_ManualDriveSelectionContentPanel.removeExplanationLabel();
    add(m_ManualDriveSelectionContentPanel, BorderLayout.CENTER);
  }

  /**
   * Gets the JPanel that contains the "selected" drive gui.
   * @param driveInfo the drive info of all drives that the card has to populate.
   */
  public JPanel getSelectedDrivePanel(final DriveInfo[] driveInfo)
  {
    return m_ManualDriveSelectionContentPanel.getRemoveDriveTable(driveInfo);
  }
}
