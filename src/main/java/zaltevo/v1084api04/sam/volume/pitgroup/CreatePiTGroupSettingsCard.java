/*
 * Settings card of the create-PiT-group wizard, where the user names the new group, chooses
 * automatic or manual repository creation and can ask for a PiT to be created too. Each choice is
 * written into the CreatePitDataModel the wizard passes in, which the wizard and the manual
 * repository card also read. Everything is built once from the constructor. An automatic
 * repository candidate fetched from the selector decides whether the controls are usable. The
 * listeners keep the model, the wizard's Next/Finish label and the shared button in step, and
 * isDataAvailable is the common gate that both returns readiness and enables or disables that
 * button.
 */
package zaltevo.v1084api04.sam.volume.pitgroup;

import zaltevo.trace.Trace;
import zaltevo.v1084api04.sam.jal.StorageArrayFacade;
import zaltevo.v1084api04.sam.jal.VolumeInfo;
import zaltevo.v1084api04.sam.util.AbstractContentCard;
import zaltevo.v1084api04.sam.volume.RepositoryMemberCandidateSelector;
import zaltevo.v1084api04.shared.FixedLengthDocument;
import zaltevo.v1084api04.shared.GroupBox;
import zaltevo.v1084api04.shared.QuickHelpLabel;
import zaltevo.v1084api04.shared.Utilities;
import zaltevo.v1084api04.shared.wizard.DialogPanel;
import zaltevo.v1084api04.shared.wizard.MessagePanel;
import zaltevo.v1084api04.symbol.ConcatVolumeCandidate;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.logging.Level;

import javax.help.HelpBroker;
import javax.swing.ButtonGroup;
import javax.swing.GroupLayout;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JTextField;
import javax.swing.LayoutStyle;
import javax.swing.event.CaretEvent;
import javax.swing.event.CaretListener;

public class CreatePiTGroupSettingsCard extends AbstractContentCard
{

    /**
     * The wizard's shared Next/Finish button; this card changes its enabled state directly.
     */
    private StorageArrayFacade m_Facade;    
    private JButton m_NextButton;
    private HelpBroker m_helpBroker;
    private VolumeInfo m_VolumeInfo = null;
    private JRadioButton m_NewAutoPGRadio = new JRadioButton();
    private JRadioButton m_NewManualPGRadio = new JRadioButton();
    private AutomaticRepositoryVolumePanel m_PGRepoVolumePanel;
    /**
     * Shared model owned by the wizard; its label is read once to seed the text field, and later
     * edits are written back.
     */
    private CreatePITWizard.CreatePitDataModel m_PitGroupProperties;
    private CreatePiTGroupWizard m_Wizard;
    private final JTextField m_pitGroupTextField  = new JTextField();
    private JCheckBox m_CreatePiTCheckBox = new JCheckBox();
    /**
     * Automatic repository candidate from the selector; null means none exists, which disables the
     * controls and makes isDataAvailable always false.
     */
    private ConcatVolumeCandidate m_ConcatVolume;
    private RepositoryMemberCandidateSelector m_ReposMemCandSelector;


    /**
     * Constructor to create PIT Group Settings card.
     * @param wizard
     * @param facade
     * @param nextButton
     * @param volumeInfo
     * @param pitGroupProperties
     * @param reposMemCandiSelector
     * @param helpBroker
     */
    public CreatePiTGroupSettingsCard(CreatePiTGroupWizard wizard, StorageArrayFacade facade, JButton nextButton,
    		VolumeInfo volumeInfo, CreatePITWizard.CreatePitDataModel pitGroupProperties, RepositoryMemberCandidateSelector reposMemCandiSelector, HelpBroker helpBroker) 
    {
    	m_Facade = facade;
        m_NextButton = nextButton;
        m_helpBroker = helpBroker;   
        m_VolumeInfo = volumeInfo; 
        m_PitGroupProperties = pitGroupProperties;
        m_Wizard = wizard;
        m_ReposMemCandSelector = reposMemCandiSelector;
        
        initComponents();     
    }


    /**
     * Initialize PiT Group Settings Card components.
     */
    void initComponents() 
    {
        ButtonGroup buttonGroup = new javax.swing.ButtonGroup(); 

        JLabel icon = new JLabel();        
        JPanel panel1 = new JPanel();
        JPanel panel2 = new JPanel();
        JLabel modeLabel = new JLabel();
        JLabel labelControlLabel = new JLabel();
        m_NewAutoPGRadio = new JRadioButton();
        m_NewManualPGRadio = new JRadioButton();

     	m_ConcatVolume = m_ReposMemCandSelector.getAutomaticRepositoryMemberCandidate();
    	// When the volume's consistency-group PiT groups plus its plain PiT groups equal the
    	// array's per-volume limit (for example 3 + 1 against a limit of 4), the repository panel
    	// is built with only the limit message instead of the full repository view.
    	if((m_VolumeInfo.getAssociatedCGPITGroupInfos().length + m_VolumeInfo.getAssociatedPITGroupInfos().length) == PiTUtils.getPitGroupsPerVolume(m_Facade.getStorageArrayInfo()) )
    	{
    		m_PGRepoVolumePanel = new AutomaticRepositoryVolumePanel(Resource.getString("MAX_PITGROUP")); 
    	}
    	else
    	{
    		m_PGRepoVolumePanel = new AutomaticRepositoryVolumePanel(m_Wizard ,m_Facade, m_helpBroker, m_ConcatVolume, true); 
    	}    	   

    	QuickHelpLabel labelNameHelp = new QuickHelpLabel(Resource.getString("PIT_GROUP_NAME_HELP"));

    	m_pitGroupTextField.setEditable(true);
    	m_pitGroupTextField.setEnabled(true);
    	m_pitGroupTextField.setFocusable(true);
    	// The document is installed before setText, because setDocument replaces the field's
    	// content; set in the other order, the seeded label would be lost.
    	m_pitGroupTextField.setDocument(new FixedLengthDocument(30));
    	m_pitGroupTextField.setText(m_PitGroupProperties.getPitGroupLabel());
    	m_pitGroupTextField.setColumns(30);
    	// Caret updates follow every edit, so readiness and the model's label track each
    	// keystroke; the listener is added after setText, so the seeded label does not trigger it.
    	m_pitGroupTextField.addCaretListener(new CaretListener() 
    	{
    		public void caretUpdate(CaretEvent evt) 
    		{

    			isDataAvailable();
    			setPitGroupLabel();
    		}
    	});

    	// The model's PiT flag is written only when the box is clicked, so until then it keeps
    	// whatever value the model already had.
    	m_CreatePiTCheckBox.addActionListener(new java.awt.event.ActionListener() 
    	{
    		public void actionPerformed(java.awt.event.ActionEvent evt) 
    		{
    			setCreatePiT();

    		}
    	});

    	m_NewAutoPGRadio.setMnemonic(Resource.getChar("AUTO_PITGRROUP_MNEMONIC"));
    	m_NewManualPGRadio.setMnemonic(Resource.getChar("MANUAL_PITGRROUP_MNEMONIC"));
    	labelControlLabel.setText(Resource.getString("PITGROUP_NAME"));    	
    	labelControlLabel.setDisplayedMnemonic(Resource.getChar("PITGROUP_NAME_MNEMONIC"));
    	// Ties the label's mnemonic to the text field, so the mnemonic moves focus into the field.
    	labelControlLabel.setLabelFor(m_pitGroupTextField);
    	m_NewAutoPGRadio.setText(Resource.getString("EXISTING_PIT_GROUP_AUTO"));
    	m_NewManualPGRadio.setText(Resource.getString("EXISTING_PIT_GROUP_MANUAL"));
    	
    	m_NextButton.setEnabled(false);
        // Group the radio buttons.
        buttonGroup.add(m_NewAutoPGRadio);
        buttonGroup.add(m_NewManualPGRadio);

        // With no candidate, automatic creation is recorded as off and every input is disabled. No
        // radio ends up selected, so isDataAvailable reports false.
        if(m_ConcatVolume ==null)
        {
        	Trace.getComponent(119).println(Level.WARNING, "No Suitable Repositories found.");
            m_PitGroupProperties.setCreateAutoPG(false);
        	
        	m_NewAutoPGRadio.setEnabled(false);
        	m_NewManualPGRadio.setEnabled(false);
        	m_pitGroupTextField.setEnabled(false);
        	m_CreatePiTCheckBox.setEnabled(false);
        	//Change Finish to Next
        	m_Wizard.changeFinishToNext();

        }
        else
        {
        	// setSelected fires no ActionEvent, and the radio listeners are not attached yet, so
        	// the model is set directly here to match the preselected automatic option.
        	m_PitGroupProperties.setCreateAutoPG(true);
        	m_PitGroupProperties.setConcatVolumeCandidate(m_ConcatVolume);
        	m_NewAutoPGRadio.setSelected(true);        	
        	//Change NExt to Finish
        	m_Wizard.changeNextToFinish();
        	modeLabel.setText(Resource.getString("PIT_GROUP_REP_CHOOSE_LABEL"));
        }

        // check box 
    	m_CreatePiTCheckBox.setText(Resource.getString("CREATE_PIT_CHECK_BOX"));	
    	m_CreatePiTCheckBox.setMnemonic(Resource.getChar("CREATE_PIT_CHECK_BOX_MNEMONIC"));
    	
    	// Enabled here whichever branch ran; the wizard calls isDataAvailable right after
    	// construction, which sets the button to the real readiness.
    	m_NextButton.setEnabled(true);
    	
    	
        // Add the the auto rep create listener.
        m_NewAutoPGRadio.addActionListener(new ActionListener() 
        {
            public void actionPerformed(ActionEvent evt) 
            {
                isDataAvailable();
                m_PitGroupProperties.setExistingPG(false);
                m_PitGroupProperties.setCreateAutoPG(m_NewAutoPGRadio.isSelected());
                m_PitGroupProperties.setCreateManualPG(m_NewManualPGRadio.isSelected());
                //Change next to finish.
                m_Wizard.changeNextToFinish();
                m_NextButton.setEnabled(true);
            }
        });
        
        m_NewManualPGRadio.addActionListener(new ActionListener() 
        {
            public void actionPerformed(ActionEvent evt) 
            {
                isDataAvailable();
                m_PitGroupProperties.setExistingPG(false);
                m_PitGroupProperties.setCreateAutoPG(m_NewAutoPGRadio.isSelected());
                m_PitGroupProperties.setCreateManualPG(m_NewManualPGRadio.isSelected());
                //Change Finish to Next
                m_Wizard.changeFinishToNext();
                m_NextButton.setEnabled(true);
            }
        });
        

        // Top panel: the name label and its quick-help icon on one row, then the text field at its
        // preferred size, then the check box.
        GroupLayout gl_panel2 = new GroupLayout(panel2);
        panel2.setLayout(gl_panel2);
        gl_panel2.setHorizontalGroup(
				gl_panel2.createParallelGroup(GroupLayout.Alignment.LEADING)
					.addGroup(gl_panel2.createSequentialGroup()
						.addComponent(labelControlLabel)
						.addComponent(labelNameHelp))
					.addComponent(m_pitGroupTextField, GroupLayout.PREFERRED_SIZE, GroupLayout.PREFERRED_SIZE,GroupLayout.PREFERRED_SIZE)
					.addComponent(m_CreatePiTCheckBox)
					);
		gl_panel2.setVerticalGroup(
					gl_panel2.createParallelGroup(GroupLayout.Alignment.LEADING)
						.addGroup(gl_panel2.createSequentialGroup()						
							.addGroup(gl_panel2.createParallelGroup(GroupLayout.Alignment.CENTER)
								.addComponent(labelControlLabel)
								.addComponent(labelNameHelp))
							.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)							
							.addComponent(m_pitGroupTextField, GroupLayout.PREFERRED_SIZE,GroupLayout.PREFERRED_SIZE,GroupLayout.PREFERRED_SIZE)
							.addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
							.addComponent(m_CreatePiTCheckBox)
							.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
							)
							);
		        

        // Repository panel wrapped in a titled GroupBox: the mode label, then the radios, with the
        // repository panel indented under the automatic radio at a preferred width of 575 that may
        // stretch.
        GroupLayout gl_panel1 = new GroupLayout(panel1);
        panel1.setLayout(gl_panel1);
        GroupBox reposVolumeDetails = new GroupBox(Resource.getString("PIT_GROUP_REP"),panel1);
        gl_panel1.setHorizontalGroup(
				gl_panel1.createParallelGroup(GroupLayout.Alignment.LEADING)
					.addComponent(modeLabel)
					.addGroup(gl_panel1.createSequentialGroup()
						.addContainerGap()
						.addGroup(gl_panel1.createParallelGroup(GroupLayout.Alignment.LEADING)
							.addComponent(m_NewAutoPGRadio)
							.addGroup(gl_panel1.createSequentialGroup()
								.addContainerGap()
								.addComponent(m_PGRepoVolumePanel, GroupLayout.PREFERRED_SIZE,575, Short.MAX_VALUE))
							.addComponent(m_NewManualPGRadio)))
				);
		gl_panel1.setVerticalGroup(
			    gl_panel1.createParallelGroup(GroupLayout.Alignment.LEADING)
			    	.addGroup(gl_panel1.createSequentialGroup()
			    		.addComponent(modeLabel)
			    		.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
			    		.addComponent(m_NewAutoPGRadio)
				        .addComponent(m_PGRepoVolumePanel)
				        .addComponent(m_NewManualPGRadio)));

        GroupLayout gl_this = new GroupLayout(this);		
		this.setLayout(gl_this);    
		
	
		
		icon.setIcon(Resource.getIcon("CREATE_PIT_GROUP_ICON"));		
		// The icon sits to the left; the non-resizable parallel group stretches both panels to the
		// same width, with the name panel above the repository box.
		gl_this.setHorizontalGroup(
				gl_this.createSequentialGroup()
					.addComponent(icon, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
					.addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
					.addGroup(gl_this.createParallelGroup(GroupLayout.Alignment.LEADING, false)										
						.addComponent(panel2, GroupLayout.PREFERRED_SIZE,GroupLayout.PREFERRED_SIZE,Short.MAX_VALUE)
						.addComponent(reposVolumeDetails, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)

						));
		gl_this.setVerticalGroup(
				gl_this.createSequentialGroup()
					.addGroup(gl_this.createParallelGroup(GroupLayout.Alignment.LEADING)
						.addComponent(icon, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
						.addGroup(gl_this.createSequentialGroup()
							.addComponent(panel2, GroupLayout.PREFERRED_SIZE,GroupLayout.DEFAULT_SIZE,GroupLayout.PREFERRED_SIZE)	
							.addComponent(reposVolumeDetails, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
						)));
    }     

    
    /**
     * Check if PiT group label is valid.
     *
     * @return true if valid label entered
     */
    @Override
    public boolean isDataValid() 
    {
    	// Returns false without any dialog when data is missing; an error dialog appears only when
    	// a name is present but fails Utilities.isNameValid. Calling isDataAvailable also resets
    	// the Next button as a side effect.
    	boolean isdataValid = false;
    	 if(isDataAvailable())
    	 {
    		 isdataValid = true;
	        if (!Utilities.isNameValid(m_pitGroupTextField.getText()))
	    	{
				MessagePanel messagePanel = new MessagePanel(Resource.getString("INVALID_NAME_ERROR"), 
						Resource.getString("INVALID_NAME"),
						3,
						DialogPanel.ButtonOption.OK);
				messagePanel.setDefaultButton(DialogPanel.OK_LABEL);
				messagePanel.setVisible(true);
				messagePanel.showDialog(m_Wizard,true);
				isdataValid = false;
	    	}
    	}
        return isdataValid;    	
    }
    
	/**
	 * Method to check whether enough data is provided to perform the task.
	 */
	public boolean isDataAvailable()
	{		
		boolean data = false;
		
		// All three must hold: a name that is not blank after trimming (so "   " fails), a
		// selected radio, and an existing candidate.
		if(m_pitGroupTextField.getText().trim().length() > 0  && (m_NewAutoPGRadio.isSelected() || m_NewManualPGRadio.isSelected()) &&(m_ConcatVolume!=null))
		{
			data = true;				
		}
		m_NextButton.setEnabled(data);
		return data;
	}
	
    public void setPitGroupLabel() {
        // Stores the untrimmed text; the trim is used only for the readiness check.
        m_PitGroupProperties.setPitGroupLabel(m_pitGroupTextField.getText());    
     }

    public void setCreatePiT() {
        m_PitGroupProperties.setCreatePiT(m_CreatePiTCheckBox.isSelected());
    }
}
