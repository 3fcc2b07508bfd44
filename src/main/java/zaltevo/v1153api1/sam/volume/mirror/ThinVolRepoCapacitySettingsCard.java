package zaltevo.v1153api1.sam.volume.mirror;

import zaltevo.v1153api1.sam.util.AbstractContentCard;
import zaltevo.v1153api1.sam.volume.PhysicalCapacityContentPanel;
import zaltevo.v1153api1.sam.volume.ThinVolumeManualRepositoryContentPanel;

import javax.help.HelpBroker;
import javax.swing.GroupLayout;

/**
 * The repository volume storage capacity settings card
 *
 */
@SuppressWarnings("serial")
public class ThinVolRepoCapacitySettingsCard extends AbstractContentCard {

  /**
   * Displays storage capacity for repository volume
   */
  private PhysicalCapacityContentPanel m_CapacityContentPanel;

  /**
   * Repository capacity model
   */
  private ThinVolumeManualRepositoryContentPanel.ManualRepositoryModel m_CapacityModel;

  /**
   * Help broker resources
   */
  private HelpBroker m_HelpBroker;

  /**
   * Constructor
   *
   * @param model
   *          data model for storage capacity for repository volume
   * @param cardTitle
   *          title of this card
   * @param helpBroker
   *          Resource bundle for the help files
   */
  public ThinVolRepoCapacitySettingsCard(ThinVolumeManualRepositoryContentPanel.ManualRepositoryModel model, String cardTitle,
                                         HelpBroker helpBroker) {
    super(cardTitle, "GUID-06099DBD-79DB-4289-B7A2-A5B4511693C0");	//$NON-NLS-1$

    // initialize repository capacity model
    m_CapacityModel = model;

    m_HelpBroker = helpBroker;

    initializeComponents();
  }

  public boolean isDataValid() {
    return m_CapacityContentPanel.isDataValid();
  }

  public boolean isRecommendedSelected() {
    return m_CapacityContentPanel.isRecommendedSelected();
	}
  public void updateDataModel() {
    m_CapacityContentPanel.updateModel(true);
  }

  /**
   * Refreshes the storage capacity controls of this panel. This method should
   * be called after creating the panel.
   */
  void initializeRepositorySelection() {
    m_CapacityContentPanel.refresh();
  }
  /**
   * Initialize UI items
   */
  private void initializeComponents() {
    m_CapacityContentPanel = new PhysicalCapacityContentPanel(m_CapacityModel,m_HelpBroker);
    GroupLayout layout = new GroupLayout(this);
    setLayout(layout);

    layout.setHorizontalGroup(
       layout.createParallelGroup(GroupLayout.Alignment.LEADING)
       .addGroup(layout.createSequentialGroup().addContainerGap().addComponent(m_CapacityContentPanel)));
    layout.setVerticalGroup(
        layout.createParallelGroup(GroupLayout.Alignment.LEADING)
        .addGroup(layout.createSequentialGroup().addContainerGap().addComponent(m_CapacityContentPanel)));
  }

}
