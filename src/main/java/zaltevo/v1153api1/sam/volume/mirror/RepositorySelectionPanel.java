package zaltevo.v1153api1.sam.volume.mirror;

import zaltevo.v1153api1.sam.jal.StorageArrayFacade;
import zaltevo.v1153api1.sam.volume.pitgroup.AutomaticRepositoryVolumePanel;
import zaltevo.v1153api1.symbol.ConcatVolumeCandidate;

import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.help.HelpBroker;
import javax.swing.ButtonGroup;
import javax.swing.GroupLayout;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.LayoutStyle;

/**
 * This class defines the UI for confirming the recommended repository volume
 * candidate during WebSam ARVM workflow.
 */
@SuppressWarnings("serial")
public class RepositorySelectionPanel extends JPanel implements ActionListener {

  /**
   * Automatic option panel height
   */
  private static final int REPOSITORY_INFO_PANEL_HEIGHT = 100;

  /**
   * Repository selection option change event name
   */
  public static final String REPOSITORY_SELECTION_OPTION_CHANGE = "RepositorySelectionChange"; //$NON-NLS-1$

  /**
   * Title of this panel.
   */
  private JLabel m_IntroductionTitle;

  /**
   * Radio button to use acquired automatic repository
   */
  private JRadioButton m_AutoRepositorySelectOption;

  /**
   * Radio button to use manually specified repository
   */
  private JRadioButton m_ManualRepositorySelectOption;

  /**
   * Displays automatic repository selection details
   */
  private AutomaticRepositoryVolumePanel m_AutoRepositoryInfoPanel;

  /**
   * Parent window.
   */
  private Window m_Parent;

  /**
   * The storage array facade.
   */
  private StorageArrayFacade m_Facade;

  /**
   * Automatic repository candidate
   */
  private ConcatVolumeCandidate m_RepositoryCandidate;

  /**
   * Help Broker
   */
  private HelpBroker m_HelpBroker;

  /**
   * No Repository Reason message
   */
  private String m_Message;

  /**
   * Constructor
   *
   * @param parent
   *          The parent window of this panel.
   * @param facade
   *          The storage array facade.
   * @param message
   *          message
   * @param helpBroker
   *          Resource bundle for the help files.
   */
  public RepositorySelectionPanel(Window parent, StorageArrayFacade facade, String message,
                                  HelpBroker helpBroker) {
    m_Parent = parent;
    m_Facade = facade;
    m_Message = message;
    m_HelpBroker = helpBroker;
    initializeComponents();
  }

  /*
   * (non-Javadoc)
   *
   * @see java.awt.event.ActionListener#actionPerformed(java.awt.event.ActionEvent)
   */
  public void actionPerformed(final ActionEvent evt) {
    // update button state based on the selected option.
    firePropertyChange(REPOSITORY_SELECTION_OPTION_CHANGE, false, true);
  }

  /**
   * Returns if this panel contains valid data.
   *
   * @return True if data is valid.
   */
  public boolean isDataValid() {
    if (m_ManualRepositorySelectOption.isSelected())
      return true;
    return m_RepositoryCandidate != null;
  }

  /**
   * Tells if user selected manual option. Note: If user selected automatic
   * option isManualOptionSelected() shall return false.
   *
   * @return true if user selected manual repository option.
   */
  public boolean isManualOptionSelected() {
    return m_ManualRepositorySelectOption.isSelected();
  }

  /**
   * Set the candidate for ARVM repository
   *
   * @param candidateInfo
   *          ConcatVolumeCandidate instance
   *
   * @param resetSelection
   *          Set/Reset repostiory selection
   *
   */
  public void setAutomaticRepositoryCandidate(ConcatVolumeCandidate candidateInfo,
                                              boolean resetSelection) {
    m_RepositoryCandidate = candidateInfo;
    m_AutoRepositoryInfoPanel.updateRepositoryVolume(candidateInfo);

    // update the panel information for inserting repository candidate
    if (resetSelection)
      setDefaultOptionSelection();
  }

  /**
   * Get the candidate for ARVM repository
   *
   * @return ConcatVolumeCandidate instance
   */
  public ConcatVolumeCandidate getAutomaticRepositoryCandidate() {
    return m_RepositoryCandidate;
  }

  /**
   * Sets the initial focus inside this panel.
   */
  public void setInitialFocus() {
    if (m_AutoRepositorySelectOption.isEnabled()) {
      m_AutoRepositorySelectOption.requestFocusInWindow();
    } else {
      m_ManualRepositorySelectOption.requestFocusInWindow();
    }
  }

  /**
   * Method to set repository and message is no repository candidates available
   *
   * @param message
   *          message
   */
  public void setNoRepositorySelection(String message) {
    // Set the repository candidate as null
    m_RepositoryCandidate = null;

    // get the panel to specify custom message.
    m_AutoRepositoryInfoPanel.setNoRepositoryCustomMessage(message, true);

    // clear the repostory selection because repository candidate is
    // null
    setDefaultOptionSelection();
  }

  /**
   * Initializes the UI components.
   */
  private void initializeComponents() {
    // button group definition
    ButtonGroup volumeOptionButtonGroup = new ButtonGroup();

    // title
    m_IntroductionTitle = new JLabel();
    m_IntroductionTitle.setLabelFor(this);
    m_IntroductionTitle.setText(Resource.getString("REPOSITORY_SELECTION_CARD_INTRO_TITLE"));

    // automatic repository option info panel definition
    m_AutoRepositoryInfoPanel = new AutomaticRepositoryVolumePanel(m_Parent, m_Facade, m_HelpBroker,
                                                                   m_RepositoryCandidate);
    m_AutoRepositoryInfoPanel.setIcon(Resource.getIcon("ICON_ARVM_MIRROR_PAIR_REPOSITORY")); //$NON-NLS-1$

    /* cache the custom message if provided */
    if (null != m_Message) {
      m_AutoRepositoryInfoPanel.setNoRepositoryCustomMessage(m_Message, true);
    }

    m_AutoRepositorySelectOption = new JRadioButton();
    m_ManualRepositorySelectOption = new JRadioButton();

    m_AutoRepositorySelectOption.addActionListener(this);
    m_ManualRepositorySelectOption.addActionListener(this);

    volumeOptionButtonGroup.add(m_AutoRepositorySelectOption);
    m_AutoRepositorySelectOption.setText(Resource.getString("AUTO_REPOSITORY_SELECTION"));
    m_AutoRepositorySelectOption.setMnemonic(Resource.getChar("AUTO_REPOSITORY_SELECTION_MNEMONIC"));

    volumeOptionButtonGroup.add(m_ManualRepositorySelectOption);
    m_ManualRepositorySelectOption.setText(Resource.getString("MANUAL_REPOSITORY_SELECTION"));
    m_ManualRepositorySelectOption.setMnemonic(Resource.getChar("MANUAL_REPOSITORY_SELECTION_MNEMONIC"));

    // default option selection based on repository candidate availability
    setDefaultOptionSelection();

    GroupLayout layout = new GroupLayout(this);
    setLayout(layout);
    layout.setAutoCreateGaps(true);
    layout.setHorizontalGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                                    .addComponent(m_AutoRepositorySelectOption)
                                    .addComponent(m_IntroductionTitle)
                                    .addComponent(m_ManualRepositorySelectOption)
                                    .addGroup(layout.createSequentialGroup()
                                                    .addGap(18)
                                                    .addComponent(m_AutoRepositoryInfoPanel,
                                                                  GroupLayout.PREFERRED_SIZE,
                                                                  GroupLayout.DEFAULT_SIZE,
                                                                  Short.MAX_VALUE)));

    layout.setVerticalGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                                  .addGroup(layout.createSequentialGroup()
                                                  .addContainerGap()
                                                  .addComponent(m_IntroductionTitle)
                                                  .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                                                  .addComponent(m_AutoRepositorySelectOption)
                                                  .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                                                  .addComponent(m_AutoRepositoryInfoPanel,
                                                                GroupLayout.PREFERRED_SIZE,
                                                                REPOSITORY_INFO_PANEL_HEIGHT,
                                                                GroupLayout.PREFERRED_SIZE)
                                                  .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                                                  .addComponent(m_ManualRepositorySelectOption)));
  }

  /**
   * Sets the options based on availability of repository candidate.
   */
  private void setDefaultOptionSelection() {
    // option selection based on repository candidate availability
    if (m_RepositoryCandidate == null) {
      m_ManualRepositorySelectOption.setSelected(true);
      m_AutoRepositorySelectOption.setEnabled(false);
    } else {
      m_AutoRepositorySelectOption.setSelected(true);
      m_AutoRepositorySelectOption.setEnabled(true);
    }

    // update button state based on the selected option.
    firePropertyChange(REPOSITORY_SELECTION_OPTION_CHANGE, false, true);
  }
}
