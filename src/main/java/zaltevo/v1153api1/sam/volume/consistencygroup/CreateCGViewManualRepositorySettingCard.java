/*
 * Builds the wizard card where the user assigns a repository to each consistency group member
 * through a MultipleRepositoryAllocationPanel and sets a full-warning threshold percentage for the
 * view. Spinner changes go straight into the shared CreateCGViewDataModel. The card passes itself
 * to the panel's constructor, and its stateChanged re-checks completeness and copies the panel's
 * concat volumes into that model. The supplied Next button is enabled only when the panel reports
 * no member volume left without a repository. updatePanelData refills the panel with new
 * candidates and recommended capacities, resets it and re-validates.
 */
package zaltevo.v1153api1.sam.volume.consistencygroup;

import zaltevo.v1153api1.sam.jal.StorageArrayFacade;
import zaltevo.v1153api1.sam.jal.VolumeInfo;
import zaltevo.v1153api1.sam.util.AbstractContentCard;
import zaltevo.v1153api1.sam.volume.MultiRepositoryMemberCandidateSelector;
import zaltevo.v1153api1.sam.volume.MultipleRepositoryAllocationPanel;
import zaltevo.v1153api1.sam.volume.pitgroup.PiTUtils;
import zaltevo.v1153api1.symbol.ConcatVolumeCandidate;

import java.awt.Component;
import java.util.List;

import javax.help.HelpBroker;
import javax.swing.GroupLayout;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JSpinner;
import javax.swing.LayoutStyle;
import javax.swing.SpinnerNumberModel;
import javax.swing.SwingConstants;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * This class represents card called for manual setting of preferred repository
 * when creating pit view of consistency group.
 */
public class CreateCGViewManualRepositorySettingCard extends AbstractContentCard implements ChangeListener {

	private JButton m_NextButton;
    /**
     * Threshold in percent, kept in step with the spinner. The default 75 equals the spinner's
     * initial value.
     */
    private int m_Threshold = 75;
    private CreateCGViewWizard.CreateCGViewDataModel m_DataModel;
    /**
     * Panel holding the member-to-repository choices. Validation counts and the concat volume list
     * are both read from it.
     */
    private MultipleRepositoryAllocationPanel m_CGRepositoryPanel;

	
    /**
     * Spinner for the threshold. The model set in initComponents limits it to values from 1
     * through 100 in steps of 1.
     */
    private final JSpinner m_ThresholdSpinner = new JSpinner();

	/**
	 * Constuctor.
	 * 
	 * @param wizard
	 *            parent wizard.
	 * @param facade
	 *            StorageArrayFacade reference.
	 * @param helpBroker
	 * 		 	  the help broker
     * @param dataModel
     *            data model
     * @param nextButton
     *            Next button
     * @param selector
     *            member candidate selector
	 */
	public CreateCGViewManualRepositorySettingCard(CreateCGViewWizard wizard,
            StorageArrayFacade facade, HelpBroker helpBroker,
            CreateCGViewWizard.CreateCGViewDataModel dataModel, JButton nextButton, 
            MultiRepositoryMemberCandidateSelector selector) {
		

		
		// These fields are set before the panel and components are built, because initComponents
		// writes to m_DataModel and m_NextButton.
		m_NextButton = nextButton;
        m_DataModel = dataModel;
        
		// The panel gets null as its first argument and this card as its second. Its repository
		// size limit is the largest percentage allowed for a view, which PiTUtils derives from the
		// array info. Candidate data arrives later through updatePanelData.
		m_CGRepositoryPanel = new MultipleRepositoryAllocationPanel(
				null, this, 
				selector,
				wizard,
				facade,
				PiTUtils.getMaxReposVolumePercentageForView(facade.getStorageArrayInfo()),
				helpBroker);


		initComponents();
	}

	/**
	 * initialize components.
	 */
	void initComponents() {
	    JLabel capacityLabel = new javax.swing.JLabel();
        JLabel unitsLabel = new javax.swing.JLabel();
        JPanel thresholdPanel = new javax.swing.JPanel();
        JLabel thresholdLabel = new javax.swing.JLabel();

		capacityLabel.setText(Resource.getString("DESIRED_CAPACITY"));


        GroupLayout layout = new GroupLayout(this);
        this.setLayout(layout);

        GroupLayout thresholdPanelLayout = new GroupLayout(thresholdPanel);
        thresholdPanel.setLayout(thresholdPanelLayout);

        thresholdLabel.setText(Resource.getString("THRESHOLD_LIMIT"));
        thresholdLabel.setDisplayedMnemonic(Resource.getChar("THRESHOLD_LIMIT_MNEMONIC"));

        unitsLabel.setText(Resource.getString("PER_FULL"));

        m_ThresholdSpinner.setModel(new SpinnerNumberModel(Integer.valueOf(75), Integer.valueOf(1), Integer.valueOf(100), Integer.valueOf(1)));
        // Seeds the model with the default 75 before any change event fires, so the model holds a
        // threshold even if the spinner is never touched.
        m_DataModel.setFullWarnThresholds(m_Threshold);
        m_ThresholdSpinner.addChangeListener(new ChangeListener() {
            /**
             * @see javax.swing.event.ChangeListener#stateChanged(
             *      javax.swing.event.ChangeEvent)
             */
            public void stateChanged(ChangeEvent e) {
                // Copies the spinner's Integer value into m_Threshold, and setCGViewThreshold then
                // pushes it to the model. For example, one step up from 75 stores 76.
                m_Threshold = Integer.valueOf(((Integer)m_ThresholdSpinner.getValue()).intValue()).intValue();
                setCGViewThreshold();

            }
        });

        thresholdPanelLayout.setHorizontalGroup(
                thresholdPanelLayout.createParallelGroup()
                .addComponent(thresholdLabel)
                .addGroup(thresholdPanelLayout.createSequentialGroup()
                        .addComponent(m_ThresholdSpinner, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(unitsLabel))
        );
        thresholdPanelLayout.setVerticalGroup(
                thresholdPanelLayout.createSequentialGroup()
                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                .addComponent(thresholdLabel)
                .addGroup(thresholdPanelLayout.createParallelGroup(GroupLayout.Alignment.CENTER)
                    .addComponent(m_ThresholdSpinner, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(unitsLabel))
        );

        layout.setHorizontalGroup(
                layout.createParallelGroup()
                .addGroup(layout.createSequentialGroup()
                        .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                        .addContainerGap()
                        .addGroup(layout.createParallelGroup()
                                .addComponent(m_CGRepositoryPanel, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                                .addComponent(thresholdPanel, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                        )
                )
        );
        layout.setVerticalGroup(
                layout.createSequentialGroup()
                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                .addComponent(m_CGRepositoryPanel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                .addComponent(thresholdPanel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
        );

        // Ties the repository panel and the threshold panel to one width so their edges line up.
        layout.linkSize(SwingConstants.HORIZONTAL, new Component[] {m_CGRepositoryPanel, thresholdPanel});
        // Next starts enabled. The first isDataAvailable call, through updatePanelData or a panel
        // change, replaces this with the real state.
        m_NextButton.setEnabled(true);
    }

	
	/** 
	 * Is data valid.
	 * 
	 * @return true is data available else false.
	 */
	@Override
	public boolean isDataValid() {
        // Delegates to isDataAvailable, so checking validity also updates Next.
        boolean valid = false;
        if (isDataAvailable()) {
            valid = true;
        }
        return valid;
	}
	
    /**
     * Passes through the panel's count of repositories it reports as under-sized.
     */
    public int getUnderSizedRepositoryCount(){
        return m_CGRepositoryPanel.getUnderSizedRepositoryCount();
    }
	
	/** 
	 * Is data available.
	 * 
	 * @return true is data available else false.
	 */
	public boolean isDataAvailable() {
        boolean available = false;

        // The card is complete only when no member lacks a repository. For example, a count of 2
        // makes it incomplete and disables Next.
        if(m_CGRepositoryPanel.getMemberVolumesWithOutRepos() == 0){
            available = true;
        }

        m_NextButton.setEnabled(available);

		return available;
	}



    /**
     * Set CG view threshold.
     */
    public void setCGViewThreshold() {
        m_DataModel.setFullWarnThresholds(m_Threshold);
    }

    /**
     * Update the panel data.
     * 
     * @param memberCandidates
     *          list candidates to be displayed in member panel.
     * @param concatVolCandidates
     *          list of repositories candidates to be displayed in concat panel.
     * @param recommendedCapacity
     *          list of recommended capacity.
     */
    public void updatePanelData(List<VolumeInfo> memberCandidates,
            List<ConcatVolumeCandidate> concatVolCandidates,
            List<Long> recommendedCapacity) {
        m_CGRepositoryPanel.updatePanel(memberCandidates,
                concatVolCandidates, recommendedCapacity);

        // The reset runs after the new data is loaded and before validation, so the Next state
        // reflects the reset choices.
        m_CGRepositoryPanel.resetToDefault();

 	  	isDataValid();

	}
    
    /**
     * Method that gets called when the repository allocation panel changes.
     * 
     * @see javax.swing.event.ChangeListener#stateChanged(javax.swing.event.ChangeEvent)
     */
    public void stateChanged(ChangeEvent e) {
        isDataValid();
        // Validation runs first, then on every change the panel's current concat volumes replace
        // those in the data model.
        m_DataModel.setConcatVolumeCandidates(m_CGRepositoryPanel.getConcatVolumes());
    }

}
