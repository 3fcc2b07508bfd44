package zaltevo.v1120api13.sam.volume;

import zaltevo.v1120api13.sam.jal.StorageArrayFacade;
import zaltevo.v1120api13.sam.jal.VolumeGroupInfo;
import zaltevo.v1120api13.shared.ProgressiveDisclosure;
import zaltevo.v1120api13.shared.wizard.ModelContentPanel;
import zaltevo.v1120api13.symbol.ConcatVolumeCandidate;
import zaltevo.v1120api13.symbol.ProtectionType;
import zaltevo.v1120api13.symbol.ThinVolumeRepositoryExpansionPolicy;

import java.awt.Component;
import java.awt.Dimension;

import javax.help.HelpBroker;
import javax.swing.GroupLayout;
import javax.swing.JLabel;
import javax.swing.LayoutStyle;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * <p>Panel for allowing user to choose repository settings in the Create Thin Volume Wizard.</p>
 */
public class ThinVolumeManualRepositoryContentPanel extends ModelContentPanel {
    private static final int FIFTY_PERCENT_VIRTUAL_CAPACITY = 50;

    private ManualRepositoryModel m_Model;
    private HelpBroker m_HelpBroker;

    private ThinVolumeRepositoryAllocationPanel m_AllocationPanel;
    private ThinVolumeRepositorySettingsPanel m_RepositorySettingsPanel;
    private boolean m_DisableManualMode;
    private ChangeListener m_ChangeListener;

    /**
     * Constructs an instance of ThinVolumeManualRepositoryContentPanel. Uses the model to maintain
     * synchronization between the panel and the underlying model.
     * @param theModel the model for the panel
     * @param helpBroker a HelpBroker instance that acts as a common manager for the QuickHelpButton in this panel
     * @param infoPanel Component for displaying information about the repository
     * @param iconLabel Label for displaying icon to the left of table. May be null
     * @param disableManualMode If true, disable manual mode and use expansion policy instead
     */
    public ThinVolumeManualRepositoryContentPanel(
            ManualRepositoryModel theModel,
            HelpBroker helpBroker,
            Component infoPanel,
            JLabel iconLabel,
            boolean disableManualMode) {
        super(null, false);

        m_Model = theModel;
        m_HelpBroker = helpBroker;
        m_DisableManualMode = disableManualMode;

        setHelpString("thin_about");

        initializeComponents(infoPanel, iconLabel);

        setDataValid(false);
    }

    //
    // Implementation of abstract methods
    //

    /** {@inheritDoc} */
    public void refresh() {
        m_AllocationPanel.setCandidateSelector(m_Model.getCandidateSelector());
        m_AllocationPanel.reset(
                m_Model.getVolumeCapacity(),
                m_Model.getStorageArrayInfo().getSystemAttributeDefaults().getThinVolDefaultAttributes().getMinProvisionedCapacity());

        m_RepositorySettingsPanel.setQuota(m_Model.getRepositoryQuota());
        m_RepositorySettingsPanel.setAlertThreshold(m_Model.getRepositoryAlertThreshold());
        m_RepositorySettingsPanel.setExpansionPolicy(m_Model.getRepositoryExpansionPolicy());

        candidateChanged();
    }

    /** {@inheritDoc} */
    public boolean updateModel(boolean validateData) {
        if (!validateData)
            return true;

        if (!m_RepositorySettingsPanel.validateAlertThreshold()) {
            return false;
        }

        if (!m_RepositorySettingsPanel.validateQuota()) {
            return false;
        }

        ConcatVolumeCandidate candidate = m_AllocationPanel.getSelectedCandidate();

        // For auto-expand mode, set the quota for auto-expand mode
        long quota;
        ThinVolumeRepositoryExpansionPolicy expansionPolicy = m_RepositorySettingsPanel.getExpansionPolicy();
        if (expansionPolicy.getValue() == 1) {
            quota = RepositoryUtils.getCandidateCapacity(candidate, m_Model.getStorageArrayInfo());
        } else {
            quota = m_RepositorySettingsPanel.getQuota();
        }

        // Send settings to model
        m_Model.setRepositoryCandidate(candidate);
        m_Model.setRepositoryAlertThreshold(m_RepositorySettingsPanel.getAlertThreshold());
        m_Model.setRepositoryExpansionPolicy(m_RepositorySettingsPanel.getExpansionPolicy());
        m_Model.setRepositoryQuota(quota);

        return true;
    }

    /**
     * Sets a change listener to be called whenever a change occurs within this panel.
     * @param listener a ChangeListener to listen for changes.
     */
    public void setChangeListener(ChangeListener listener) {
        m_ChangeListener = listener;
    }

    //
    // Methods for initialization
    //

    private void initializeComponents(Component introComp, JLabel iconLabel) {
        m_AllocationPanel = new ThinVolumeRepositoryAllocationPanel(m_Model.getStorageArrayInfo(), m_HelpBroker);

        m_RepositorySettingsPanel = new ThinVolumeRepositorySettingsPanel(m_Model.getStorageArrayInfo(), m_DisableManualMode);

        m_RepositorySettingsPanel.setExpansionPolicy(new ThinVolumeRepositoryExpansionPolicy(2));
        m_RepositorySettingsPanel.setAlertThreshold(m_Model.getStorageArrayInfo().getSystemAttributeDefaults()
                .getThinVolDefaultAttributes().getDefaultAlertThreshold());

        ProgressiveDisclosure repositorySettingsDisclosure = new ProgressiveDisclosure(
                Resource.getString("THIN_REPOSITORY_VIEW_ADVANCED_SETTINGS"),
                Resource.getChar("THIN_REPOSITORY_VIEW_ADVANCED_SETTINGS_MNEMONIC"),
                Resource.getString("THIN_REPOSITORY_HIDE_ADVANCED_SETTINGS"),
                Resource.getChar("THIN_REPOSITORY_HIDE_ADVANCED_SETTINGS_MNEMONIC"),
                m_RepositorySettingsPanel);

        GroupLayout layout = new GroupLayout(this);
        setLayout(layout);

        GroupLayout.ParallelGroup horizontalMainGroup = layout.createParallelGroup()
                .addComponent(introComp)
                .addComponent(m_AllocationPanel)
                .addComponent(repositorySettingsDisclosure);

        if (iconLabel == null) {
            layout.setHorizontalGroup(horizontalMainGroup);
        } else {
            layout.setHorizontalGroup(layout.createSequentialGroup()
                    .addComponent(iconLabel)
                    .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                    .addGroup(horizontalMainGroup));
        }

        GroupLayout.SequentialGroup verticalMainGroup = layout.createSequentialGroup()
                .addComponent(introComp)
                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                .addComponent(m_AllocationPanel)
                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                .addComponent(repositorySettingsDisclosure);

        if (iconLabel == null) {
            layout.setVerticalGroup(verticalMainGroup);
        } else {
            layout.setVerticalGroup(layout.createParallelGroup()
                    .addComponent(iconLabel)
                    .addGroup(verticalMainGroup));
        }

        m_AllocationPanel.setChangeListener(new ChangeListener() {
            public void stateChanged(ChangeEvent event) {
                candidateChanged();

                if (m_ChangeListener != null) {
                    m_ChangeListener.stateChanged(new ChangeEvent(ThinVolumeManualRepositoryContentPanel.class));
                }
            }
        });

        setMaximumSize(new Dimension(Short.MAX_VALUE, Short.MAX_VALUE));
    }

    private void candidateChanged() {
        ConcatVolumeCandidate candidate = m_AllocationPanel.getSelectedCandidate();

        setDataValid(candidate != null);

        if (candidate == null)
            return;

        // Use the candidate capacity as the quota when it covers at least half of the volume capacity,
        // otherwise use the quota from the model.
        long candidateCapacity = RepositoryUtils.getCandidateCapacity(candidate, m_Model.getStorageArrayInfo());
        double volumeCapacity = m_Model.getVolumeCapacity();

        double candidateVirtualPercentage = (candidateCapacity / volumeCapacity) * 100.0;

        if (candidateVirtualPercentage >= FIFTY_PERCENT_VIRTUAL_CAPACITY) {
            m_RepositorySettingsPanel.setQuota(candidateCapacity);
        } else {
            m_RepositorySettingsPanel.setQuota(m_Model.getRepositoryQuota());
        }

        m_RepositorySettingsPanel.setCurrentProvisionedCapacity(candidateCapacity);
    }

    /**
     * <p>Model interface for the ThinVolumeManualRepositoryContentPanel. It provides accessor and mutator methods
     * for the data that is manipulated in the panel.</p>
     */
    public interface ManualRepositoryModel extends PhysicalCapacityContentPanel.PhysicalCapacityModel {
        /**
         * @return the storage array facade
         */
        public StorageArrayFacade getStorageArrayFacade();

        /**
         * @return the volume group in which this volume will be created
         */
        public VolumeGroupInfo getVolumeGroup();

        public ProtectionType getProtectionType();

        /**
         * Sets the physical capacity candidate to use when creating this repository
         * @param candidate a ConcatVolumeCandidate supplying the physical capacity for this repository
         */
        public void setRepositoryCandidate(ConcatVolumeCandidate candidate);

        /**
         * @return a capacity filter for displaying candidates
         */
        public RepositoryMemberCandidateSelector getCandidateSelector();

        /**
         * @return the expansion policy for the repository
         */
        public ThinVolumeRepositoryExpansionPolicy getRepositoryExpansionPolicy();

        /**
         * @return the quota (in bytes) limiting the maximum size of the repository
         */
        public long getRepositoryQuota();

        public int getRepositoryAlertThreshold();
    }
}
