/*
 * Wraps an automatic volume candidate table and RAID level chooser in a wizard card, with an empty
 * configurable panel above it for callers to fill. Calls from the wizard are forwarded to the
 * inner panel. RAID level changes and candidate selection changes both come back as card-changed
 * notifications, so the wizard can recheck isDataValid. The card is valid once the inner panel has
 * a selected candidate.
 */
package zaltevo.v1030api12.sam.volume;

import zaltevo.v1030api12.sam.jal.TrayInfo;
import zaltevo.v1030api12.sam.util.AbstractContentCard;
import zaltevo.v1030api12.sam.util.CardChangedListener;
import zaltevo.v1030api12.sam.volume.common.RAIDLevelChangeListener;
import zaltevo.v1030api12.sam.volume.common.RAIDLevelChangedEvent;
import zaltevo.v1030api12.symbol.RAIDLevel;
import zaltevo.v1030api12.symbol.VolumeCandidate;

import java.awt.BorderLayout;
import java.awt.Window;

import javax.swing.BorderFactory;
import javax.swing.JPanel;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

public class AutoSelectionCandidateCard extends AbstractContentCard implements RAIDLevelChangeListener,
                                   ListSelectionListener {

  private CardChangedListener      m_CardListener;

  private AutomaticVolumeCandidateSelectionPanel m_VolumeCandidatePanel;

  private JPanel m_ConfigurablePanel;

  private RAIDLevel[] m_SupportedRaidLevels;


  /**
   * Create a new instance of the configuration panel, specifying the RAID Levels that are supported.
   */
  AutoSelectionCandidateCard(CardChangedListener listener, RAIDLevel[] raidLevels) {
    // The listener is stored before initComponents runs, because the layout reads the storage
    // array facade through it and casts it to Window as the dialog parent.
    m_CardListener = listener;
    addListener(listener);
    m_SupportedRaidLevels = raidLevels;
    initComponents();
  }

  public void setDriveType(int driveType){
    m_VolumeCandidatePanel.setDriveType(driveType);
  }
  
  /**
   * A RAID level change only signals the wizard; the candidate itself is read later through
   * getVolumeCandidate.
   */
  public void raidLevelChanged(RAIDLevelChangedEvent rcEvent) {
    fireCardChanged();
  }

  public void overrideDefaultRAIDLevel(RAIDLevel raidLevel) {
    m_VolumeCandidatePanel.overrideDefaultRAIDLevel(raidLevel);
  }

  public RAIDLevel getCurrentRaidLevel() {
    return m_VolumeCandidatePanel.getSelectedRaidLevel();
  }

  public void setNewRaidLevel(RAIDLevel raidLevel){
    m_VolumeCandidatePanel.setNewRaidLevel(raidLevel);
  }

  /**
   * @see zaltevo.v1030api12.sam.util.AbstractContentCard#isDataValid()
   */
  public boolean isDataValid() {
    return (m_VolumeCandidatePanel.getVolumeCandidate() != null);
  }

  public JPanel getConfigurablePanel() {
    return m_ConfigurablePanel;
  }

  public VolumeCandidate getVolumeCandidate() {
    return m_VolumeCandidatePanel.getVolumeCandidate();
  }

  /**
   * @see zaltevo.v1030api12.sam.util.AbstractContentCard#setInitialFocus()
   */
  public void setInitialFocus() {
    m_VolumeCandidatePanel.setInitialFocus();
  }

  /**
   * Makes this card reflect a change in the candidate selection.
   */
  public void valueChanged(ListSelectionEvent lseEvent) {
    fireCardChanged();
  }

  private void initComponents() {
    /*
     * The tray loss protection column is only shown when more than one tray has drive slots.
     */
    boolean removeTrayLossProtectColumn = false;
    // Stays false here, so the speed and type columns are kept.
    boolean removeSpeedAndTypeColumns = false;
    int trayID;

    // Counts trays with at least one drive slot. For example, slot counts 12 and 0 give one
    // enclosure, so the tray loss protection column is removed, while 12 and 12 give two and keep
    // it.
    int numEnclosures = 0;
    TrayInfo[] trayInfo = m_CardListener.getStorageArrayFacade().getStorageArrayInfo().getTrayInfos();
    m_ConfigurablePanel = new JPanel();
    m_ConfigurablePanel.setBorder(BorderFactory.createEmptyBorder(0, 0, 12, 0));

    for (int nextTray = 0; nextTray < trayInfo.length; nextTray++) {
      trayID = trayInfo[nextTray].getNumDriveSlots();
      if (trayID > 0) {
        numEnclosures++;
      }
    }
    if (numEnclosures <= 1) {
      removeTrayLossProtectColumn = true;
    }
    m_VolumeCandidatePanel = new AutomaticVolumeCandidateSelectionPanel(m_CardListener.getStorageArrayFacade(),
        (Window)m_CardListener, m_SupportedRaidLevels, removeTrayLossProtectColumn, removeSpeedAndTypeColumns,
        3);

    setLayout(new BorderLayout());
    setBorder(BorderFactory.createEmptyBorder(12, 12, 12, 12));
    add(m_ConfigurablePanel, BorderLayout.NORTH);
    add(m_VolumeCandidatePanel, BorderLayout.CENTER);

    // Listeners are registered only after the inner panel exists and has been added, since it is
    // created inside this method.
    m_VolumeCandidatePanel.addRAIDLevelChangeListener(this);
    m_VolumeCandidatePanel.addListSelectionListener(this);
  }
}
