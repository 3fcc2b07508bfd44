/*
 * Lets the user pick a repository candidate for each member volume in the consistency group
 * wizard, and keeps the shared data model and the Next button in step with that choice.
 * updatePanelData loads the volumes and shows one of two panels: the single-repository panel when
 * adding exactly one member, otherwise the multiple-repository panel. Each change event from the
 * single panel runs stateChanged, which revalidates and then copies the chosen candidates and the
 * undersized count into the data model. Validation also copies the current PiT group settings into
 * the model each time, so the model always holds what the options panel shows.
 */
package zaltevo.v1153api1.sam.volume.consistencygroup;

import zaltevo.trace.Trace;
import zaltevo.v1153api1.sam.jal.ManagementOperationFailedException;
import zaltevo.v1153api1.sam.jal.StorageArrayFacade;
import zaltevo.v1153api1.sam.jal.VolumeInfo;
import zaltevo.v1153api1.sam.util.AbstractContentCard;
import zaltevo.v1153api1.sam.volume.MultiRepositoryMemberCandidateSelector;
import zaltevo.v1153api1.sam.volume.MultipleRepositoryAllocationPanel;
import zaltevo.v1153api1.sam.volume.RepositoryAllocationPanel;
import zaltevo.v1153api1.sam.volume.RepositoryMemberCandidateSelector;
import zaltevo.v1153api1.sam.volume.pitgroup.PiTGroupSettingsPanel;
import zaltevo.v1153api1.sam.volume.pitgroup.PiTUtils;
import zaltevo.v1153api1.symbol.ConcatVolumeCandidate;

import java.awt.Dimension;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.List;
import java.util.logging.Level;

import javax.help.HelpBroker;
import javax.swing.GroupLayout;
import javax.swing.JButton;
import javax.swing.JScrollPane;
import javax.swing.JToggleButton;
import javax.swing.ScrollPaneConstants;
import javax.swing.SwingConstants;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * Manual Create Repository panel for Create Consistency Group wizard. This
 * panel selects a Repository volume candidate for each of the member volumes.
 */
public class ConsistencyGroupManualRepositoryCard extends AbstractContentCard
    implements ChangeListener
{

    /**
     * Used as the preferred height, not the width, of the scroll pane that holds the PiT group
     * settings, so the options area opens 115 pixels tall.
     */
    private static final int ADVANCED_OPTION_WIDTH = 115;

    // Constant to define the PiTGroupSettings panel width
    private static final int PITGROUP_SETTINGS_PANEL_WIDTH = 725;

    /**
     * Passed to the multiple-repository panel when it is built.
     */
    private CreateConsistencyGroupWizard m_Wizard;

    private StorageArrayFacade m_Facade;

    /**
     * Shared with the wizard; this card writes the PiT limit, threshold and policy, the chosen
     * repositories and the undersized repository count into it.
     */
    private CreateConsistencyGroupWizard.CreateConsistentGroupDataModel m_DataModel;

    /**
     * Owned by the wizard; this card only enables or disables it, from the result of
     * isDataAvailable.
     */
    private JButton m_NextButton;

    private MultipleRepositoryAllocationPanel m_MultiReposAllocPanel;

    private MultiRepositoryMemberCandidateSelector m_MultiReposMemCandSelector;

    /**
     * When true, the PiT group options are hidden and a single member volume is handled by the
     * single-repository panel instead of the multiple one.
     */
    private boolean m_IsAddMember = false;

    private PiTGroupSettingsPanel m_PiTGroupSettingsPanel;

    /**
     * Starts without a volume; updatePanelData gives it one through setVolume when exactly one
     * member is being added.
     */
    private RepositoryAllocationPanel m_SingleReposAllocPanel;

    /**
     * Built in updatePanelData for the single added volume; stays null until then.
     */
    private RepositoryMemberCandidateSelector m_ReposMemCandSelector;

    /**
     * When null, fireStateChangedEvent sends nothing.
     */
    private ChangeListener m_Listener;

    private HelpBroker m_HelpBroker;

    /**
     * Creates a new ConsistencyGroupManualRepositoryCard instance with the 
     * specified wizard to associate with, SA facade and data model.
     * @param facade
     * @param nextFinishButton
     * @param multiReposMemCandSelector
     * @category Constructor
     */
    public ConsistencyGroupManualRepositoryCard(
        CreateConsistencyGroupWizard wizard, StorageArrayFacade facade,
        CreateConsistencyGroupWizard.CreateConsistentGroupDataModel model, 
        JButton nextFinishButton,
        MultiRepositoryMemberCandidateSelector multiReposMemCandSelector,
        boolean isAddMember, HelpBroker helpBroker)
    {

        m_Wizard = wizard;
        m_Facade = facade;
        m_DataModel = model;
        m_MultiReposMemCandSelector = multiReposMemCandSelector;
        m_HelpBroker = helpBroker;
        
        // Both panels cap the repository size with the same maximum percent that PiTUtils derives
        // from the storage array info.
        m_MultiReposAllocPanel = new MultipleRepositoryAllocationPanel(null,
            this, m_MultiReposMemCandSelector, m_Wizard, m_Facade,
            PiTUtils.getMaxRepoSizePercentForPG(m_Facade
            .getStorageArrayInfo()), m_HelpBroker);

        // The null VolumeInfo leaves the panel empty until updatePanelData supplies the volume and
        // its candidate selector.
        m_SingleReposAllocPanel = new RepositoryAllocationPanel(facade,
            (VolumeInfo)null, PiTUtils.getMaxRepoSizePercentForPG(m_Facade
            .getStorageArrayInfo()), null, helpBroker);

        // Makes every change in the single panel run stateChanged, which is how a single-member
        // selection reaches the data model.
        m_SingleReposAllocPanel.addChangeListener(this);

        m_NextButton = nextFinishButton;

        m_IsAddMember = isAddMember;

        // Runs last because it reads m_IsAddMember and both panels to decide which of them are
        // visible.
        initComponents();
    }

    /**
     * Initializes all GUI components.
     * 
     * @category Initializing
     */
    private void initComponents()
    {

        // Create toggle button for displaying and hiding the options.    
        final JToggleButton optionsToggleButton = new JToggleButton(
            Resource.getString("SHOW_OPTIONS"), Resource
                .getIcon("ICON_RIGHT_ARROW"));

        // Create PiTGroup Settings Panel and JScrollPane to hold
        // PiTGroupSettingsPanel object.
        m_PiTGroupSettingsPanel = new PiTGroupSettingsPanel(m_Facade);

        // The scroll pane the PiTGroupSettings panel will be placed into.
        final JScrollPane scrollPane = new JScrollPane(m_PiTGroupSettingsPanel,
            ScrollPaneConstants.VERTICAL_SCROLLBAR_AS_NEEDED,
            ScrollPaneConstants.HORIZONTAL_SCROLLBAR_AS_NEEDED);

        // Set the preferred height of the scroll pane.
        scrollPane.setPreferredSize(new Dimension(scrollPane
            .getPreferredSize().width, ADVANCED_OPTION_WIDTH));

        // Initialize layout manager.
        GroupLayout layout = new GroupLayout(this);
        // GroupLayout skips invisible components by default, so the panel hidden below takes no
        // space.
        this.setLayout(layout);

        // The down arrow shows while the options are open, the right arrow while they are closed.
        optionsToggleButton.setSelectedIcon(Resource
            .getIcon("ICON_DOWN_ARROW"));
        optionsToggleButton.setMnemonic(Resource
            .getChar("OPTIONS_BUTTON_MNEMONIC"));
        optionsToggleButton.setContentAreaFilled(false);
        optionsToggleButton
            .setHorizontalAlignment(SwingConstants.LEFT);
        optionsToggleButton.setMargin(new Insets(3, 3, 3, 3));
        // The scroll pane is shown or hidden together with the button state, and revalidate lets
        // the layout grow or shrink around it.
        optionsToggleButton.addActionListener(new ActionListener()
        {
            @Override
            public void actionPerformed(ActionEvent evt)
            {
                if (optionsToggleButton.isSelected()) {
                    optionsToggleButton.setText(Resource
                        .getString("HIDE_OPTIONS"));
                } else {
                    optionsToggleButton.setText(Resource
                        .getString("SHOW_OPTIONS"));
                }
                scrollPane.setVisible(optionsToggleButton.isSelected());
                scrollPane.revalidate();
                scrollPane.repaint();
            }
        });

        // Set the PiTGroup Settings in the data model

        m_DataModel.setPitLimit(m_PiTGroupSettingsPanel.getAutoDeleteLimit());
        // Copies the panel's initial values so the model holds valid settings even if the user
        // never opens the options.
        m_DataModel.setRepoThreshold(m_PiTGroupSettingsPanel
            .getFullWarnThreshold());
        m_DataModel.setPitGroupPolicy(m_PiTGroupSettingsPanel
            .getRepFullPolicy());

        // Adding members hides the PiT group options completely; exactly one volume uses the
        // single panel, and any other count uses the multiple panel.
        if (m_IsAddMember) {
            optionsToggleButton.setVisible(false);
            scrollPane.setVisible(false);
            if (m_DataModel.getVolumes().size() == 1) {
                m_MultiReposAllocPanel.setVisible(false);
                m_SingleReposAllocPanel.setVisible(true);
            } else {
                m_SingleReposAllocPanel.setVisible(false);
                m_MultiReposAllocPanel.setVisible(true);
            }
        } else {
            m_SingleReposAllocPanel.setVisible(false);
            m_MultiReposAllocPanel.setVisible(true);
        }

        //initialize layout information              
        layout.setHorizontalGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(optionsToggleButton)
                    .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING, false)
                        .addComponent(m_SingleReposAllocPanel, GroupLayout.PREFERRED_SIZE, GroupLayout.PREFERRED_SIZE, GroupLayout.PREFERRED_SIZE)
                        .addComponent(m_MultiReposAllocPanel, GroupLayout.PREFERRED_SIZE, GroupLayout.PREFERRED_SIZE, GroupLayout.PREFERRED_SIZE)                       
                        .addComponent(scrollPane, GroupLayout.PREFERRED_SIZE, PITGROUP_SETTINGS_PANEL_WIDTH, GroupLayout.PREFERRED_SIZE))))
        );

        // Stacks top to bottom: single panel, multiple panel, options button, options area; only
        // the visible panel of the first two takes space.
        layout.setVerticalGroup(layout
            .createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addComponent(m_SingleReposAllocPanel, GroupLayout.PREFERRED_SIZE, GroupLayout.PREFERRED_SIZE, GroupLayout.PREFERRED_SIZE)
                .addComponent(m_MultiReposAllocPanel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addComponent(optionsToggleButton)
                .addComponent(scrollPane, GroupLayout.PREFERRED_SIZE, GroupLayout.PREFERRED_SIZE, GroupLayout.PREFERRED_SIZE)));

        // Next stays disabled until a later validation finds every member covered.
        m_NextButton.setEnabled(false);

        // The toggle starts unselected, so the options area starts hidden.
        scrollPane.setVisible(optionsToggleButton.isSelected());
    }

    /**
     * Refreshes the PiT settings in the model and then returns whatever isDataAvailable decides;
     * that call also updates the Next button.
     */
    @Override
    public boolean isDataValid()
    {
        boolean isValid = false;

        m_DataModel.setPitLimit(m_PiTGroupSettingsPanel.getAutoDeleteLimit());
        m_DataModel.setRepoThreshold(m_PiTGroupSettingsPanel
            .getFullWarnThreshold());
        m_DataModel.setPitGroupPolicy(m_PiTGroupSettingsPanel
            .getRepFullPolicy());

        if (isDataAvailable()) {
            isValid = true;
        }
        return isValid;
    }

    /**
     * Check whether data is available or not. Provide support to enable next button.
     * @return true if the data is available
     */
    public boolean isDataAvailable()
    {
        boolean isDataAvailable = false;
        m_DataModel.setPitLimit(m_PiTGroupSettingsPanel.getAutoDeleteLimit());
        m_DataModel.setRepoThreshold(m_PiTGroupSettingsPanel
            .getFullWarnThreshold());
        m_DataModel.setPitGroupPolicy(m_PiTGroupSettingsPanel
            .getRepFullPolicy());
        // When adding members with more than one volume, every member must have a repository; for
        // example 3 volumes with 1 still uncovered gives false and disables Next. With zero
        // volumes the result stays false.
        if(m_IsAddMember){
        	if (m_DataModel.getVolumes().size() > 1) {
        		 if (m_MultiReposAllocPanel.getMemberVolumesWithOutRepos() == 0) {
        			 isDataAvailable = true;
        		 }
        	 } else if (m_DataModel.getVolumes().size() == 1) {
        	 
               // A single member counts only when automatic repository creation is off and the
               // single panel reports a usable choice.
               if (!m_DataModel.isCreateAutoRepos() && m_SingleReposAllocPanel.isDataAvailable()) {
            	   isDataAvailable = true;
               }
             
        	 	}    	 
        	}else{
               // Every member volume needs a repository. With no volume
               // selected the next button stays disabled.
        	   if(m_DataModel.getVolumes().size() > 0){
        		   if (m_MultiReposAllocPanel.getMemberVolumesWithOutRepos() == 0) {
                       isDataAvailable = true;
        		   }
               }
            }

        // Keeps the Next button state equal to the returned value on every call.
        m_NextButton.setEnabled(isDataAvailable);
        return isDataAvailable;
    }

    /**
     * Rebuilds the panels for the given member volumes, then notifies the listener and revalidates
     * so the Next button matches the new data.
     */
    public void updatePanelData(List<VolumeInfo> volumeInfos,
        List<ConcatVolumeCandidate> concatVolumes, List<Long> reposCapacities)
    {

        if (m_IsAddMember) {
            if (volumeInfos.size() == 1) {

                try {
                    // If building the selector fails, the error is only logged, and the previous
                    // selector (null on the first call) is still passed to setVolume below.
                    m_ReposMemCandSelector = new RepositoryMemberCandidateSelector(
                        volumeInfos.get(0), m_MultiReposMemCandSelector
                        .getVolumeCandidates(), m_Facade);
                } catch (ManagementOperationFailedException e) {
                    Trace.getComponent(119)
                        .println(
                        Level.SEVERE,
                        "ConsistencyGroupManualRepositoryCard : updatePanelData() : ManagementOperationFailedException"
                        + e.getMessage());
                }

                m_MultiReposAllocPanel.setVisible(false);

                m_SingleReposAllocPanel.setVisible(true);

                m_SingleReposAllocPanel.setVolume(volumeInfos.get(0),
                    m_ReposMemCandSelector);
            } else {
                // Loads the new volumes, candidates and capacities, then clears earlier selections
                // back to the panel defaults.
                m_MultiReposAllocPanel.updatePanel(volumeInfos, concatVolumes,
                    reposCapacities);

                m_MultiReposAllocPanel.resetToDefault();

                m_SingleReposAllocPanel.setVisible(false);

                m_MultiReposAllocPanel.setVisible(true);
            }
        } else {
            m_MultiReposAllocPanel.updatePanel(volumeInfos, concatVolumes,
                reposCapacities);

            m_MultiReposAllocPanel.resetToDefault();

            m_SingleReposAllocPanel.setVisible(false);

            m_MultiReposAllocPanel.setVisible(true);
        }

        // Needed because panel visibility may have changed above.
        this.revalidate();
        this.repaint();

        //Fire a state change event
        fireStateChangedEvent();

        //Check whether data is valid or not. Provide support
        //to enable next button
        isDataValid();
    }

    /**
     * Fires a state-change event.
     * 
     * @see javax.swing.event.ChangeEvent
     */
    private void fireStateChangedEvent()
    {
        // No event is created when no listener is set.
        if (m_Listener != null) {
            m_Listener.stateChanged(new ChangeEvent(this));
        }
    }

    @Override
    public void stateChanged(ChangeEvent e)
    {
        // A single member with an undersized repository always counts as exactly one.
        int DEFAULT_UNDERSIZED_REPO_COUNT_FOR_SINGLE = 1;

        // Validates first, so the Next button reflects the new selection before the model is
        // updated.
        isDataValid();

        if (m_IsAddMember) {
            if (m_DataModel.getVolumes().size() == 1) {
                // for single repository 
                ArrayList<ConcatVolumeCandidate> concatVolume = new ArrayList<ConcatVolumeCandidate>();

                // The list holds the single panel's chosen candidate, or stays empty when none is
                // chosen.
                ConcatVolumeCandidate concatVolumeCandidate = m_SingleReposAllocPanel
                    .getConcatVolumeCandidate();

                if (concatVolumeCandidate != null) {
                    concatVolume.add(concatVolumeCandidate);
                }
                m_DataModel.setRepositories(concatVolume);

                // The count is only written when the repository is undersized; otherwise the model
                // keeps its earlier count.
                if (m_SingleReposAllocPanel.isUnderSizedRepositorySelected()) {
                    m_DataModel
                        .setRepositoryUndersizedCount(DEFAULT_UNDERSIZED_REPO_COUNT_FOR_SINGLE);
                }
            } else {
                // The multiple panel supplies both the per-member candidate list and how many of
                // them are undersized.
                m_DataModel.setRepositories(m_MultiReposAllocPanel
                    .getConcatVolumes());

                m_DataModel.setRepositoryUndersizedCount(m_MultiReposAllocPanel
                    .getUnderSizedRepositoryCount());
            }
        } else {
            m_DataModel.setRepositories(m_MultiReposAllocPanel
                .getConcatVolumes());

            m_DataModel.setRepositoryUndersizedCount(m_MultiReposAllocPanel
                .getUnderSizedRepositoryCount());
        }
    }

}
