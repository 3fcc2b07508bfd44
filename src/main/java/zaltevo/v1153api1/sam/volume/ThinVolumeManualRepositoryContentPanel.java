package zaltevo.v1153api1.sam.volume;

import zaltevo.v1153api1.sam.jal.StorageArrayFacade;
import zaltevo.v1153api1.sam.jal.VolumeGroupInfo;
import zaltevo.v1153api1.shared.ProgressiveDisclosure;
import zaltevo.v1153api1.shared.wizard.ModelContentPanel;
import zaltevo.v1153api1.symbol.ConcatVolumeCandidate;
import zaltevo.v1153api1.symbol.ProtectionType;
import zaltevo.v1153api1.symbol.ThinVolumeRepositoryExpansionPolicy;

import java.awt.Component;
import java.awt.Dimension;

import javax.help.HelpBroker;
import javax.swing.GroupLayout;
import javax.swing.JLabel;
import javax.swing.LayoutStyle;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * Class that contains both Thin Volume Repository selection and
 * settings.
 */
public class ThinVolumeManualRepositoryContentPanel extends ModelContentPanel  {
    private static final int FIFTY_PERCENT_VIRTUAL_CAPACITY = 50;

    private ManualRepositoryModel   m_Model;
    private HelpBroker              m_HelpBroker;
    private ThinVolumeRepositoryAllocationPanel m_AllocationPanel;
    private ThinVolumeRepositorySettingsPanel   m_RepositorySettingsPanel;
    private boolean                             m_DisableManualMode;
    private ChangeListener                      m_ChangeListener;

    public ThinVolumeManualRepositoryContentPanel(ManualRepositoryModel model,
                                                  HelpBroker broker,
                                                  Component topContent,
                                                  JLabel topIconLabel,
                                                  boolean disableManualMode) {
        super(null, false);

        m_Model = model;
        m_HelpBroker = broker;
        m_DisableManualMode = disableManualMode;

        setHelpString("GUID-A108D903-F3CA-459A-812C-76EF084C6214");

        initializeComponents(topContent, topIconLabel);

        setDataValid(false);
    }

    public interface ManualRepositoryModel  extends PhysicalCapacityContentPanel.PhysicalCapacityModel {
        StorageArrayFacade      getStorageArrayFacade();
        VolumeGroupInfo         getVolumeGroup();
        ProtectionType          getProtectionType();
        void                    setRepositoryCandidate(ConcatVolumeCandidate candidate);
        RepositoryMemberCandidateSelector getCandidateSelector();
        ThinVolumeRepositoryExpansionPolicy getRepositoryExpansionPolicy();
        long                    getRepositoryQuota();
        int                     getRepositoryAlertThreshold();
    }

    public void refresh() {
        m_AllocationPanel.setCandidateSelector(m_Model.getCandidateSelector());

        m_AllocationPanel.reset( m_Model.getVolumeCapacity(),
                                 m_Model.getStorageArrayInfo().getSystemAttributeDefaults().
                                         getThinVolDefaultAttributes().getMinProvisionedCapacity());

        // Do NOT update the live repository expansion quota display.
        m_RepositorySettingsPanel.setQuota(m_Model.getStorageArrayInfo().
                                            getSystemAttributeDefaults().
                                            getThinVolDefaultAttributes().
                                            getMinProvisionedCapacity(),
                                            false);
        m_RepositorySettingsPanel.setAlertThreshold( m_Model.getRepositoryAlertThreshold() );
        m_RepositorySettingsPanel.setExpansionPolicy( m_Model.getRepositoryExpansionPolicy() );

        candidateChanged();
    }


    /**
     * Validates the panel's settings and stores them in the model.
     *
     * @param   requiresValidate    Flag to indicate that validation is required; if false
     *                              nothing is validated or stored.
     * @returns false if the data is invalid, true otherwise.
     */
    public boolean updateModel(boolean requiresValidate) {

        if (!requiresValidate){
            return true;
        }

        // Check that the repository alert threshold is
        // a numerical percentage.
        if (m_RepositorySettingsPanel.validateAlertThreshold()==false) {
            return false;
        }

        // Check that the repository quota is
        // a valid numerical number.
        if (m_RepositorySettingsPanel.validateQuota()==false) {
            return false;
        }

        ConcatVolumeCandidate selectedCandidate = m_AllocationPanel.getSelectedCandidate();

        ThinVolumeRepositoryExpansionPolicy expansionPolicy = m_RepositorySettingsPanel.getExpansionPolicy();

        long quota = 0;

        // Policy value 1 uses the full candidate capacity as the quota
        if (expansionPolicy.getValue() == ThinVolumeRepositoryExpansionPolicy.THIN_EXPANSION_POLICY_MANUAL){
            quota = RepositoryUtils.getCandidateCapacity(selectedCandidate, m_Model.getStorageArrayInfo());
        } else{
            quota = m_RepositorySettingsPanel.getQuota();
        }

        // Commit the UI selections into the wizard model.
        m_Model.setRepositoryCandidate(selectedCandidate);

        // Push the repository settings into the model.
        m_Model.setRepositoryAlertThreshold( m_RepositorySettingsPanel.getAlertThreshold() );
        m_Model.setRepositoryExpansionPolicy( m_RepositorySettingsPanel.getExpansionPolicy() );
        m_Model.setRepositoryQuota( quota );

        return true;
    }

    /**
     * Set the m_ChangeListener object.  When the allocation panel's change
     * listener is triggered, we will simply forward an event from here too.
     *
     * @param   listener    The ChangeListener object to which events will be forwarded
     */
    public void setChangeListener(ChangeListener listener) {
        this.m_ChangeListener = listener;
    }

    /**
     * Set up the panel's GroupLayout and create sub-panels
     *
     * @param   topContent  The passed in component placed at the top of the panel,
     *                      above the allocation panel.
     * @param   topIconLabel    The passed in icon label which will be placed in the top-
     *                          left of the dialog panel.  The @topContent component will
     *                          be placed to the right of icon label.  Set this argument
     *                          to null if no icon is needed.
     */
    private void initializeComponents(Component topContent, JLabel topIconLabel) {
        m_AllocationPanel = new ThinVolumeRepositoryAllocationPanel(m_Model.getStorageArrayInfo(), m_HelpBroker);
        m_RepositorySettingsPanel =
                new ThinVolumeRepositorySettingsPanel(m_Model.getStorageArrayInfo(),
                        true,
                        m_DisableManualMode);
        // Set the repository defaults.
        m_RepositorySettingsPanel.setExpansionPolicy(new ThinVolumeRepositoryExpansionPolicy( ThinVolumeRepositoryExpansionPolicy.THIN_EXPANSION_POLICY_AUTOMATIC ));
        m_RepositorySettingsPanel.setAlertThreshold(m_Model.getStorageArrayInfo().
                getSystemAttributeDefaults().
                getThinVolDefaultAttributes().getDefaultAlertThreshold());

        ProgressiveDisclosure viewDisclosure =
            new ProgressiveDisclosure(
                    Resource.getString("THIN_REPOSITORY_VIEW_ADVANCED_SETTINGS"),
                    Resource.getChar("THIN_REPOSITORY_VIEW_ADVANCED_SETTINGS_MNEMONIC"),
                    Resource.getString("THIN_REPOSITORY_HIDE_ADVANCED_SETTINGS"),
                    Resource.getChar("THIN_REPOSITORY_HIDE_ADVANCED_SETTINGS_MNEMONIC"),
                    m_RepositorySettingsPanel);

        GroupLayout layout = new GroupLayout(this);
        this.setLayout(layout);
        GroupLayout.ParallelGroup horizontalGroup = layout.createParallelGroup()
                    .addComponent(topContent)
                    .addComponent(m_AllocationPanel)
                    .addComponent(viewDisclosure);
        if (topIconLabel == null) {
            layout.setHorizontalGroup(horizontalGroup);
        } else {
            layout.setHorizontalGroup(layout.createSequentialGroup()
                    .addComponent(topIconLabel)
                    .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
                    .addGroup(horizontalGroup));
        }

        GroupLayout.SequentialGroup verticalGroup = layout.createSequentialGroup()
                    .addComponent(topContent)
                    .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
                    .addComponent(m_AllocationPanel)
                    .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
                    .addComponent(viewDisclosure);
        if (topIconLabel == null) {
            layout.setVerticalGroup(verticalGroup);
        } else {
            layout.setVerticalGroup(layout.createParallelGroup()
                    .addComponent(topIconLabel)
                    .addGroup(verticalGroup));
        }

        // Add a listener to the allocation panel's candidate selection
        m_AllocationPanel.setChangeListener( new  ChangeListener() {
                public void stateChanged(ChangeEvent e) {
                    candidateChanged();
                    if (m_ChangeListener != null) {
                        m_ChangeListener.stateChanged(new ChangeEvent(ThinVolumeManualRepositoryContentPanel.class));
                    }
                }
            } );

        setMaximumSize(new Dimension(Short.MAX_VALUE, Short.MAX_VALUE));
    }

    private void candidateChanged() {
        ConcatVolumeCandidate selectedCandidate = m_AllocationPanel.getSelectedCandidate();
        setDataValid(selectedCandidate != null);
        if (selectedCandidate != null) {
            long candidateCapacity = RepositoryUtils.getCandidateCapacity(
                                             selectedCandidate, m_Model.getStorageArrayInfo());
            double volumeCapacity = m_Model.getVolumeCapacity();
            double percentage = candidateCapacity / volumeCapacity * 100;

            boolean maxQuotaSelected = m_RepositorySettingsPanel.isSetMaxQuotaSelected();

            if (percentage >= FIFTY_PERCENT_VIRTUAL_CAPACITY) {
                m_RepositorySettingsPanel.setQuota(candidateCapacity, maxQuotaSelected);
            } else {
                // Restore original quota if the repository is smaller than
                // the 50% point.
                m_RepositorySettingsPanel.setQuota(m_Model.getRepositoryQuota(), maxQuotaSelected);
            }

            m_RepositorySettingsPanel.setCurrentProvisionedCapacity(candidateCapacity);
        }
    }
}
