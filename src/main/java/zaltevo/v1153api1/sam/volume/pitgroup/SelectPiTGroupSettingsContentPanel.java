package zaltevo.v1153api1.sam.volume.pitgroup;

import zaltevo.trace.Trace;
import zaltevo.v1153api1.sam.jal.StorageArrayFacade;
import zaltevo.v1153api1.sam.jal.VolumeInfo;
import zaltevo.v1153api1.sam.util.SamUtilities;
import zaltevo.v1153api1.sam.volume.RepositoryMemberCandidateSelector;
import zaltevo.v1153api1.shared.DocumentChangeListener;
import zaltevo.v1153api1.shared.FixedLengthDocument;
import zaltevo.v1153api1.shared.GroupBox;
import zaltevo.v1153api1.shared.QuickHelpLabel;
import zaltevo.v1153api1.shared.Utilities;
import zaltevo.v1153api1.shared.wizard.DialogPanel;
import zaltevo.v1153api1.shared.wizard.MessageContentPanel;
import zaltevo.v1153api1.shared.wizard.MessageDialog;
import zaltevo.v1153api1.shared.wizard.ModelContentPanel;
import zaltevo.v1153api1.symbol.ConcatVolumeCandidate;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.logging.Level;

import javax.help.HelpBroker;
import javax.swing.ButtonGroup;
import javax.swing.GroupLayout;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JTextField;
import javax.swing.LayoutStyle;
import javax.swing.SwingUtilities;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;
import javax.swing.event.DocumentEvent;

/*
 * Wizard page for the settings of a new PiT Group.
 * 
 * It lets a user name the new PiT Group, choose whether its repository
 * is selected automatically or manually, and decide whether to create
 * the individual point-in-time at process completion.
 */
public class SelectPiTGroupSettingsContentPanel extends ModelContentPanel
{
    private StorageArrayFacade m_Facade;
    private HelpBroker m_helpBroker;
    private VolumeInfo m_VolumeInfo;
    // Radio buttons to determine the type of PITGroup to create
    private JRadioButton m_NewAutoPGRadio = new JRadioButton();
    private JRadioButton m_NewManualPGRadio = new JRadioButton();
    // Panel showing the repository for the PiT Group
    private AutomaticRepositoryVolumePanel m_PGRepoVolumePanel;
    // The model
    private CreatePITWizard.CreatePitDataModel m_PitGroupProperties;
    private final JTextField m_PitGroupTextField = new JTextField();
    // Determines if the individual point-in-time should be created.
    private JCheckBox m_CreatePiTCheckBox = new JCheckBox();
    private ConcatVolumeCandidate m_ConcatVolume;
    private RepositoryMemberCandidateSelector m_ReposMemCandSelector;
    private ChangeListener m_ChangeListener;

    /**
     * Constructor
     * 
     * @param facade             The storage array facade.
     * @param volumeInfo         The volume the PiT Group is created for.
     * @param pitGroupProperties The model being initialized upon completion
     * @param repositoryMemberCandidateSelector Selector used to find a repository candidate.
     * @param helpBroker         The help broker.
     */
    public SelectPiTGroupSettingsContentPanel(StorageArrayFacade facade, VolumeInfo volumeInfo,
                                               CreatePITWizard.CreatePitDataModel pitGroupProperties,
                                               RepositoryMemberCandidateSelector repositoryMemberCandidateSelector,
                                               HelpBroker helpBroker)
    {
        super(false);
        m_Facade = facade;
        m_helpBroker = helpBroker;
        m_VolumeInfo = volumeInfo;
        m_PitGroupProperties = pitGroupProperties;
        m_ReposMemCandSelector = repositoryMemberCandidateSelector;
        setHelpString("GUID-DEFD1134-6C02-4727-B603-B7D72CCA44BF");
        initializeComponents();
    }
    
    /* =========================================================================
     * ------------------------------ Public API -------------------------------
     * =========================================================================
     */
    /**
     * Is the PiT Group name valid?
     * 
     * @return true if the name is valid
     */
    public boolean isPiTGroupNameValid()
    {
        String pitGroupName = m_PitGroupTextField.getText();        
        if(! Utilities.isNameValid(pitGroupName))
        {
            // Invalid name
            MessageDialog messageDialog = new MessageDialog(SwingUtilities.getWindowAncestor(this), Resource.getString("INVALID_NAME_ERROR"), Resource.getString("INVALID_NAME"), MessageContentPanel.IconOption.ERROR, DialogPanel.ButtonOption.OK);
            messageDialog.setDefaultButton(DialogPanel.OK_LABEL);
            messageDialog.setVisible(true);
            return false;
        }
        
        // We need to check for duplicates
        if (SamUtilities.isDuplicatePiTGroupName(m_Facade.getStorageArrayInfo(), pitGroupName))
        {
           // Invalid name
           MessageDialog messageDialog = new MessageDialog(SwingUtilities.getWindowAncestor(this),
                                                           Resource.getString("DUPLICATE_PIT_GROUP_NAME_TITLE"), 
                                                           Resource.getString("DUPLICATE_PIT_GROUP_NAME_MESSAGE"), 
                                                           MessageContentPanel.IconOption.ERROR,
                                                           DialogPanel.ButtonOption.OK);
           messageDialog.setDefaultButton(DialogPanel.OK_LABEL);
           messageDialog.setVisible(true);
           return false;
        }
        return true;
    }
    
    
    /**
     * Is the required data filled out?
     * 
     * @return  true if the required data is available
     */
    public boolean isDataAvailable()
    {
        boolean isDataAvailable = false;
        
        if (m_PitGroupTextField.getText().trim().length() > 0 &&  
        	  (m_NewAutoPGRadio.isSelected() || m_NewManualPGRadio.isSelected()) && 
        	   m_ConcatVolume != null )
        {
           isDataAvailable = true;
        }
        return isDataAvailable;
    }

    
    /**
     * Get all the input from the entire panel and set it into the model class.
     * 
     * @param requiresValidate  Does the user require validation of the input before continuing?
     */
    @Override
    public boolean updateModel(boolean requiresValidate)
    {
        if (! isDataAvailable())
            return false;
        if (! isPiTGroupNameValid())
            return false;
        m_PitGroupProperties.setPitGroupLabel(m_PitGroupTextField.getText());
        m_PitGroupProperties.setCreatePiT(m_CreatePiTCheckBox.isSelected());
        return true;
    }
    
    /**
     * Set the change listener of this panel.
     * 
     * @param listener  The change listener to set.
     */
    public void setChangeListener(ChangeListener listener)
    {
        m_ChangeListener = listener;
    }
    
    
    /* =========================================================================
     * ------------------------------ Private ----------------------------------
     * =========================================================================
     */
    /**
     * Create all the GUI components for the panel.
     */
    private void initializeComponents()
    {
        // Initialize the ButtonGroup
        ButtonGroup radioGroup = new ButtonGroup();
        // Label
        JLabel pitGraphicsLabel = new JLabel();
        // Panel organizing the PiT group name and the create PiT option
        JPanel exisitingPGPanel = new JPanel();
        // Panel organizing the create a new PiT group stuff
        JPanel newPGPanel = new JPanel();
        // Text label explaining the repository selection process
        JLabel chooseRepositoryLabel = new JLabel();
        // Label for the PiT Group name text field
        JLabel piTGroupNameLabel = new JLabel();
        // Buttons used to determine if we're creating a new PiT Group
        // automatically or manually.
        m_NewAutoPGRadio = new JRadioButton();
        m_NewManualPGRadio = new JRadioButton();
        // Look for an automatic repository candidate for this volume
        m_ConcatVolume = m_ReposMemCandSelector.getAutomaticRepositoryMemberCandidate();
        // If the number of PiT Groups created on this volume is equal to the max number
        // of PiT groups that can be created on a volume, do not allow the user to create
        // anymore.
        if ((m_VolumeInfo.getAssociatedCGPITGroupInfos().length) + 
            (m_VolumeInfo.getAssociatedPITGroupInfos().length) >=  
            PiTUtils.getPitGroupsPerVolume(m_Facade.getStorageArrayInfo()))
        {
            // No repository is offered, so the options below are disabled
            m_ConcatVolume = null;
            // Show the maximum-reached message instead of the repository details
            m_PGRepoVolumePanel = new AutomaticRepositoryVolumePanel(Resource.getString("MAX_PITGROUP"));
        }
        else
        {
            // Create the panel which will help the user determine which repository to
            // choose for this pit
            m_PGRepoVolumePanel = new AutomaticRepositoryVolumePanel(this, m_Facade, m_helpBroker, m_ConcatVolume, true);
        }
        // Create the new PiT group quick help label
        QuickHelpLabel pitGroupNameQuickHelpLabel = new QuickHelpLabel(Resource.getString("PIT_GROUP_NAME_HELP"));        
        // Initialize the PiT Group name text field
        m_PitGroupTextField.setEditable(true);
        m_PitGroupTextField.setEnabled(true);
        m_PitGroupTextField.setFocusable(true);
        m_PitGroupTextField.setDocument(new FixedLengthDocument(30));
        m_PitGroupTextField.setText(m_PitGroupProperties.getPitGroupLabel());
        m_PitGroupTextField.setColumns(30);
        // Listen to the document changes for the PiT Group text field
        m_PitGroupTextField.getDocument().addDocumentListener(
                new DocumentChangeListener()
                {
                    public void documentUpdate(DocumentEvent event)
                    {
                        setDataValid(isDataAvailable());
                    }
                });
        // Mnemonics
        m_NewAutoPGRadio.setMnemonic(Resource.getChar("AUTO_PITGRROUP_MNEMONIC"));
        m_NewManualPGRadio.setMnemonic(Resource.getChar("MANUAL_PITGRROUP_MNEMONIC"));
        // Set the PiT Group name
        piTGroupNameLabel.setText(Resource.getString("PITGROUP_NAME"));
        piTGroupNameLabel.setDisplayedMnemonic(Resource.getChar("PITGROUP_NAME_MNEMONIC"));
        piTGroupNameLabel.setLabelFor(m_PitGroupTextField);
        // Automatic repository option
        m_NewAutoPGRadio.setText(Resource.getString("EXISTING_PIT_GROUP_AUTO"));
        // Manual repository option
        m_NewManualPGRadio.setText(Resource.getString("EXISTING_PIT_GROUP_MANUAL"));
                
        // Add the radio buttons to the button group
        radioGroup.add(m_NewAutoPGRadio);
        radioGroup.add(m_NewManualPGRadio);
        
        // If there isn't a suitable repository candidate, we can't create an auto base
        // at all.
        if (m_ConcatVolume == null)
        {
            Trace.getComponent(119).println(Level.WARNING, "No Suitable Repositories found.");
            // No concat volume, so no automatic PiT group.
            m_PitGroupProperties.setCreateAutoPG(false);
            // Disable the pit group options since there are no repositories available.
            m_NewAutoPGRadio.setEnabled(false);
            m_NewManualPGRadio.setEnabled(false);
            m_PitGroupTextField.setEnabled(false);
            m_CreatePiTCheckBox.setEnabled(false);
        } 
        else
        {
            // Have a concat volume, create a PG with an auto base
            m_PitGroupProperties.setCreateAutoPG(true);
            m_PitGroupProperties.setConcatVolumeCandidate(m_ConcatVolume);
            // Set the radio button to automatic by default.
            m_NewAutoPGRadio.setSelected(true);
            // Explain the repository choice to the user
            chooseRepositoryLabel.setText(Resource.getString("PIT_GROUP_REP_CHOOSE_LABEL"));
        }
        
        // Create the PiT check box, which determines whether to create a PiT on creation
        m_CreatePiTCheckBox.setText(Resource.getString("CREATE_PIT_CHECK_BOX"));
        m_CreatePiTCheckBox.setMnemonic(Resource.getChar("CREATE_PIT_CHECK_BOX_MNEMONIC"));  

        // A listener that reports when the user makes a selection
        ActionListener actionListener =  new ActionListener()
        {
            public void actionPerformed(ActionEvent e)
            {
                // Modify all status bits to be in sync with the new selection
                m_PitGroupProperties.setExistingPG(false);
                m_PitGroupProperties.setCreateAutoPG(m_NewAutoPGRadio.isSelected());
                m_PitGroupProperties.setCreateManualPG(m_NewManualPGRadio.isSelected());
                if (m_ChangeListener != null)
                    m_ChangeListener.stateChanged(new ChangeEvent(this));
                
            }
        };
        
        m_NewAutoPGRadio.addActionListener(actionListener);
        m_NewManualPGRadio.addActionListener(actionListener);
        
        // Layout for the PiT Group name and create PiT option
        GroupLayout existingPGLayout = new GroupLayout(exisitingPGPanel);    
        exisitingPGPanel.setLayout(existingPGLayout);
         existingPGLayout.setHorizontalGroup(
            existingPGLayout.createParallelGroup()
               .addGroup(
                  existingPGLayout.createSequentialGroup()
                     .addComponent(piTGroupNameLabel)
                     .addComponent(pitGroupNameQuickHelpLabel))
               .addComponent(m_PitGroupTextField, GroupLayout.PREFERRED_SIZE, GroupLayout.PREFERRED_SIZE, GroupLayout.PREFERRED_SIZE)
               .addComponent(m_CreatePiTCheckBox)
               );
         existingPGLayout.setVerticalGroup(
            existingPGLayout.createSequentialGroup()
               .addGroup(
                  existingPGLayout.createParallelGroup(GroupLayout.Alignment.CENTER)
                     .addComponent(piTGroupNameLabel)
                     .addComponent(pitGroupNameQuickHelpLabel))
               .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
               .addComponent(m_PitGroupTextField, GroupLayout.PREFERRED_SIZE, GroupLayout.PREFERRED_SIZE, GroupLayout.PREFERRED_SIZE)
               .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
               .addComponent(m_CreatePiTCheckBox));        

        // Layout for new PiT Groups
        GroupLayout newPGLayout = new GroupLayout(newPGPanel);
        newPGPanel.setLayout(newPGLayout);
        GroupBox newPGGroupBox = new GroupBox(Resource.getString("PIT_GROUP_REP"), newPGPanel);
        
        newPGLayout.setHorizontalGroup(
            newPGLayout.createParallelGroup()
                .addComponent(chooseRepositoryLabel)
                .addGroup(
                   newPGLayout.createSequentialGroup()
                      .addContainerGap()
                      .addGroup(
                         newPGLayout.createParallelGroup()
                            .addComponent(m_NewAutoPGRadio)
                            .addGroup(
                               newPGLayout.createSequentialGroup()
                                  .addGap(SamUtilities.getRadioButtonTextIndent(m_NewAutoPGRadio))
                                  .addComponent(m_PGRepoVolumePanel, GroupLayout.PREFERRED_SIZE, 575, Short.MAX_VALUE))
                            .addComponent(m_NewManualPGRadio)
                            )));
        newPGLayout.setVerticalGroup(
            newPGLayout.createSequentialGroup()
                .addComponent(chooseRepositoryLabel)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(m_NewAutoPGRadio)
                .addComponent(m_PGRepoVolumePanel)
                .addComponent(m_NewManualPGRadio));
        
        // This panel layout
       GroupLayout panelLayout = new GroupLayout(this);
       this.setLayout(panelLayout);
        // Graphic shown beside the settings
        pitGraphicsLabel.setIcon(Resource.getIcon("CREATE_PIT_GROUP_ICON"));
        
        panelLayout.setHorizontalGroup(
            panelLayout.createSequentialGroup()
               .addComponent(pitGraphicsLabel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
               .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
               .addGroup(
                  panelLayout.createParallelGroup(GroupLayout.Alignment.LEADING,false)
                     .addComponent(exisitingPGPanel, GroupLayout.PREFERRED_SIZE, GroupLayout.PREFERRED_SIZE, Short.MAX_VALUE)
                     .addComponent(newPGGroupBox, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                     )                     
                            );
        panelLayout.setVerticalGroup(
            panelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
               .addComponent(pitGraphicsLabel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
               .addGroup(
                  panelLayout.createSequentialGroup()
                     .addComponent(exisitingPGPanel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                     .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                     .addComponent(newPGGroupBox, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                                        );
    }

}
