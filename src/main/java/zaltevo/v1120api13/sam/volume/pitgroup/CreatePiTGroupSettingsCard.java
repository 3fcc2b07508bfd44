/*
 * Builds the first card of the create-PiT-group wizard, where the user names the group, chooses
 * whether to also create a PiT, and picks automatic or manual repository selection. The
 * constructor stores its collaborators and then calls initComponents. That method fetches one
 * automatic repository candidate from the selector and keeps it for the card's lifetime. A null
 * candidate disables every input, while a candidate preselects the automatic option. Listeners
 * copy each input into the shared CreatePitDataModel and switch the wizard between Finish
 * (automatic) and Next (manual, which leads to the repository card). isDataAvailable and
 * isDataValid decide whether the wizard's Next/Finish button is enabled.
 */
package zaltevo.v1120api13.sam.volume.pitgroup;

import zaltevo.trace.Trace;
import zaltevo.v1120api13.sam.jal.StorageArrayFacade;
import zaltevo.v1120api13.sam.jal.VolumeInfo;
import zaltevo.v1120api13.sam.util.AbstractContentCard;
import zaltevo.v1120api13.sam.volume.RepositoryMemberCandidateSelector;
import zaltevo.v1120api13.shared.FixedLengthDocument;
import zaltevo.v1120api13.shared.GroupBox;
import zaltevo.v1120api13.shared.QuickHelpLabel;
import zaltevo.v1120api13.shared.Utilities;
import zaltevo.v1120api13.shared.wizard.DialogPanel;
import zaltevo.v1120api13.shared.wizard.MessagePanel;
import zaltevo.v1120api13.symbol.ConcatVolumeCandidate;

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
  
    //The facade for storage array
    private StorageArrayFacade m_Facade;
    // The next button of wizard dialog.
    private JButton m_NextButton;
    /**
     * Only passed on to the full AutomaticRepositoryVolumePanel, so it is unused when the volume
     * is already at its PiT group limit.
     */
    private HelpBroker m_helpBroker; 

    // The data of Volume Property.
    private VolumeInfo m_VolumeInfo = null;
    // Automatic repository selection
    private JRadioButton m_NewAutoPGRadio = new JRadioButton();
    // Manual repository selection
    private JRadioButton m_NewManualPGRadio = new JRadioButton();
    //This panel will make sure property can be set based on User input.    
    private AutomaticRepositoryVolumePanel m_PGRepoVolumePanel;
    //The model object which helps in PITGroup creation        
    private CreatePITWizard.CreatePitDataModel m_PitGroupProperties;       
    //The parent class object.
    private CreatePiTGroupWizard m_Wizard;
    // The text field to enter the pitgroup name. 
    private final JTextField m_pitGroupTextField = new JTextField();
    /**
     * Its state reaches the model only through setCreatePiT on each action event, so the model
     * keeps its own default until the user clicks it.
     */
    private JCheckBox m_CreatePiTCheckBox = new JCheckBox();
    //A reference to a concat volume
    private ConcatVolumeCandidate m_ConcatVolume;

    /**
     * Read once in initComponents to get the automatic candidate; the card never asks for a new
     * one.
     */
    private RepositoryMemberCandidateSelector m_ReposMemCandSelector;
    
    /**
     * Every field must be assigned before initComponents runs, because that method reads the
     * selector, volume info, facade, model, wizard and button straight away.
     */
    public CreatePiTGroupSettingsCard(                                      
                                      CreatePiTGroupWizard wizard,                                      
                                      StorageArrayFacade facade,
                                      JButton nextFinishButton,
                                      VolumeInfo volInfo,
                                      CreatePITWizard.CreatePitDataModel pitGroupProp,
                                      RepositoryMemberCandidateSelector reposMemCandSelector,
                                      HelpBroker helpBroker)
    {
        m_Facade = facade;
        m_NextButton = nextFinishButton;
        m_helpBroker = helpBroker;
        // Get the volume information from parent class object.
        m_VolumeInfo = volInfo;
        // Get the PiTGroup model
        m_PitGroupProperties = pitGroupProp;
        // Parent class object
        m_Wizard = wizard;
        
        m_ReposMemCandSelector = reposMemCandSelector;
        initComponents();
    }
    
    void initComponents()
    {
       
        ButtonGroup radioGroup2 = new ButtonGroup();
        JLabel pitGraphicsLabel = new JLabel();
        JPanel exisitingPGPanel = new JPanel();
        JPanel newPGPanel = new JPanel();        
        QuickHelpLabel pitGroupNameQuickHelpLabel;
        final JLabel chooseRepositoryLabel = new JLabel();
        JLabel piTGroupNameLabel = new JLabel();

        // These new instances replace the ones created by the field initializers. Only these new
        // ones are grouped, given listeners and laid out.
        m_NewAutoPGRadio = new JRadioButton();
        m_NewManualPGRadio = new JRadioButton();            

         // May be null. The null case disables the inputs below and makes isDataAvailable return
         // false for the life of the card.
         m_ConcatVolume = m_ReposMemCandSelector.getAutomaticRepositoryMemberCandidate();

         // The count of consistency-group PiT groups plus standalone PiT groups is compared for
         // equality with the per-array limit. For example, 2 + 2 with a limit of 4 takes this
         // branch, while 3 takes the else branch.
         if((m_VolumeInfo.getAssociatedCGPITGroupInfos().length+m_VolumeInfo.getAssociatedPITGroupInfos().length)
          ==PiTUtils.getPitGroupsPerVolume(m_Facade.getStorageArrayInfo()))
         {//The volume already has the maximum number of PiT groups
             
              // Message-only panel: with the volume at its limit, no repository details are shown.
              m_PGRepoVolumePanel = new AutomaticRepositoryVolumePanel( Resource.getString( "MAX_PITGROUP" ));
            
         }     
        else       
        {
            // Full panel built around the automatic candidate found above, even when that
            // candidate is null.
            m_PGRepoVolumePanel = new AutomaticRepositoryVolumePanel(
                                       m_Wizard,m_Facade,m_helpBroker,m_ConcatVolume,true );
        }



        pitGroupNameQuickHelpLabel = new QuickHelpLabel(Resource.getString("PIT_GROUP_NAME_HELP"));
      
  
        m_pitGroupTextField.setEditable(true);

        
        m_pitGroupTextField.setEnabled(true);
        
        
        m_pitGroupTextField.setFocusable(true);
        
                
        // Limits the number of characters that can be entered. 
        m_pitGroupTextField.setDocument(new FixedLengthDocument(30));
        
        
        //If model object has been set with a text , the same is shown.
        m_pitGroupTextField.setText(m_PitGroupProperties.getPitGroupLabel());
        
        m_pitGroupTextField.setColumns(30);

        // Caret events fire on every edit and caret move. Each one re-evaluates availability,
        // which enables or disables the button, and then copies the text into the model so the
        // model label always matches the field.
        m_pitGroupTextField.addCaretListener(new CaretListener()
            {
                public void caretUpdate(CaretEvent event)
                {
                    isDataAvailable();                    
                   setPitGroupLabel();
                }
            });
        
        m_CreatePiTCheckBox.addActionListener(new ActionListener() {
            
            public void actionPerformed(ActionEvent e) {
                setCreatePiT();                
            }
        });
        
        m_NewAutoPGRadio.setMnemonic(Resource.getChar("AUTO_PITGRROUP_MNEMONIC"));
    
     
        m_NewManualPGRadio.setMnemonic(Resource.getChar("MANUAL_PITGRROUP_MNEMONIC"));
        piTGroupNameLabel.setText(Resource.getString("PITGROUP_NAME"));
        
         //To set the Mnemonic for label.
        piTGroupNameLabel.setDisplayedMnemonic(Resource.getChar("PITGROUP_NAME_MNEMONIC"));
      
        //To set the component that the label will use this mnemonic.
        piTGroupNameLabel.setLabelFor(m_pitGroupTextField);   
        m_NewAutoPGRadio.setText(Resource.getString("EXISTING_PIT_GROUP_AUTO"));

        m_NewManualPGRadio.setText(Resource.getString("EXISTING_PIT_GROUP_MANUAL"));
        

        m_NextButton.setEnabled (false);
       
        // If no suitable repository candidate exists, the selection
        // controls are disabled.
        radioGroup2.add( m_NewAutoPGRadio);
        // The ButtonGroup makes the two radios mutually exclusive, so the model's auto and manual
        // flags, copied from them, are never both true.
        radioGroup2.add( m_NewManualPGRadio);
        
        
               
        // With no candidate, the model is set to not auto-create, every input is locked, and the
        // wizard shows Next rather than Finish.
        if(m_ConcatVolume==null)
        {
            
            Trace.getComponent(119).println(Level.WARNING, "No Suitable Repositories found.", new Object[0]           );
            m_PitGroupProperties.setCreateAutoPG(false);            
            m_NewAutoPGRadio.setEnabled( false);
            m_NewManualPGRadio.setEnabled( false);
            m_pitGroupTextField.setEnabled(false);
            m_CreatePiTCheckBox.setEnabled(false);
            m_Wizard.changeFinishToNext();       
            
        }

        else
        {
            // The candidate is stored in the model and the automatic radio is preselected, so
            // isDataAvailable's radio condition already holds with the preset name.
            m_PitGroupProperties.setCreateAutoPG(true);   
            m_PitGroupProperties.setConcatVolumeCandidate(m_ConcatVolume);
            m_NewAutoPGRadio.setSelected(true);
            
            m_Wizard.changeNextToFinish();
            // The heading text is set only in this branch; with a null candidate the label stays
            // empty.
            chooseRepositoryLabel.setText(Resource.getString("PIT_GROUP_REP_CHOOSE_LABEL") );
        }
        m_CreatePiTCheckBox.setText(Resource.getString("CREATE_PIT_CHECK_BOX"));
        m_CreatePiTCheckBox.setMnemonic(Resource.getChar("CREATE_PIT_CHECK_BOX_MNEMONIC"));
        // Enabled whether or not a candidate was found. The wizard then calls isDataAvailable
        // right after construction, which sets the button from the inputs.
        m_NextButton.setEnabled(true);
        
        // To Set the model object members.
        m_NewAutoPGRadio.addActionListener( new ActionListener()
        {
            // Called after the radio selection changes, so isSelected reflects the click.
            // Automatic selection completes the group on this card, so the button becomes Finish.
            public void actionPerformed( ActionEvent evt )
            {
                isDataAvailable();
                m_PitGroupProperties.setExistingPG(false);                
                m_PitGroupProperties.setCreateAutoPG(m_NewAutoPGRadio.isSelected());
                m_PitGroupProperties.setCreateManualPG(m_NewManualPGRadio.isSelected());
                m_Wizard.changeNextToFinish();
                m_NextButton.setEnabled (true);

            }
        });
        
        // To Set the model object members.
        m_NewManualPGRadio.addActionListener( new ActionListener()
        {
            // Manual selection needs the repository card that follows, so the button becomes Next.
            // It is enabled at the end whatever isDataAvailable decided a few lines earlier.
            public void actionPerformed( ActionEvent evt )
            {
                isDataAvailable();
                m_PitGroupProperties.setExistingPG(false);
                m_PitGroupProperties.setCreateAutoPG(m_NewAutoPGRadio.isSelected());
                m_PitGroupProperties.setCreateManualPG(m_NewManualPGRadio.isSelected());
                m_Wizard.changeFinishToNext();
                
                m_NextButton.setEnabled (true);
            }
        });
    

        // Stacks the name label and its quick-help label on one row, then the name field at its
        // preferred size, then the checkbox.
        GroupLayout existingPGLayout = new GroupLayout(exisitingPGPanel);
        exisitingPGPanel.setLayout(existingPGLayout);
        existingPGLayout.setHorizontalGroup(
            existingPGLayout.createParallelGroup().addGroup(existingPGLayout.createSequentialGroup().addComponent(piTGroupNameLabel).addComponent(pitGroupNameQuickHelpLabel)).addComponent(m_pitGroupTextField, GroupLayout.PREFERRED_SIZE, GroupLayout.PREFERRED_SIZE, GroupLayout.PREFERRED_SIZE).addComponent(m_CreatePiTCheckBox));
        existingPGLayout.setVerticalGroup(existingPGLayout.createParallelGroup().addGroup(existingPGLayout.createSequentialGroup().addGroup(existingPGLayout.createParallelGroup(GroupLayout.Alignment.CENTER).addComponent(piTGroupNameLabel).addComponent(pitGroupNameQuickHelpLabel)).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).addComponent(m_pitGroupTextField, GroupLayout.PREFERRED_SIZE, GroupLayout.PREFERRED_SIZE, GroupLayout.PREFERRED_SIZE).addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED).addComponent(m_CreatePiTCheckBox).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)));

        // PiTGroup repository selection layout

        GroupLayout newPGLayout = new GroupLayout(newPGPanel);
        newPGPanel.setLayout(newPGLayout);

        // The titled GroupBox wraps newPGPanel, and it is the box, not the bare panel, that goes
        // into the card's own layout.
        GroupBox newPGGroupBox = new GroupBox( Resource.getString("PIT_GROUP_REP"), newPGPanel );
        
        // Both radios are indented by one container gap under the heading, and the repository
        // panel by a second gap. That panel's minimum is its preferred size, its preferred width
        // is 575, and it can grow to Short.MAX_VALUE.
        newPGLayout.setHorizontalGroup( newPGLayout.createParallelGroup().addComponent( chooseRepositoryLabel ).addGroup( newPGLayout.createSequentialGroup().addContainerGap().addGroup( newPGLayout.createParallelGroup().addComponent( m_NewAutoPGRadio ).addGroup( newPGLayout.createSequentialGroup().addContainerGap().addComponent( m_PGRepoVolumePanel, GroupLayout.PREFERRED_SIZE, 575, Short.MAX_VALUE)).addComponent( m_NewManualPGRadio )  )));


        newPGLayout.setVerticalGroup( newPGLayout.createParallelGroup().addGroup( newPGLayout.createSequentialGroup().addComponent( chooseRepositoryLabel ).addPreferredGap( LayoutStyle.ComponentPlacement.RELATED ).addComponent( m_NewAutoPGRadio ).addComponent(m_PGRepoVolumePanel).addComponent( m_NewManualPGRadio )));



        // The card itself shows the icon on the left and, to its right, a column holding the name
        // panel above the repository group box.
        GroupLayout panelLayout = new GroupLayout(this);
        setLayout(panelLayout);
        
        pitGraphicsLabel.setIcon( Resource.getIcon( "CREATE_PIT_GROUP_ICON" ));
        
        // In these size arguments, -1 is GroupLayout.DEFAULT_SIZE, -2 is
        // GroupLayout.PREFERRED_SIZE and 32767 equals Short.MAX_VALUE. The column group is created
        // non-resizable.
        panelLayout.setHorizontalGroup(panelLayout.createSequentialGroup().addComponent(pitGraphicsLabel, GroupLayout.PREFERRED_SIZE,-1, GroupLayout.PREFERRED_SIZE).addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED).addGroup(panelLayout.createParallelGroup(GroupLayout.Alignment.LEADING, false).addComponent(exisitingPGPanel, GroupLayout.PREFERRED_SIZE,-2, 32767).addComponent(newPGGroupBox,GroupLayout.DEFAULT_SIZE, -1, 32767)));
         
          panelLayout.setVerticalGroup(panelLayout.createSequentialGroup().addGroup(panelLayout.createParallelGroup(GroupLayout.Alignment.LEADING).addComponent(pitGraphicsLabel, GroupLayout.PREFERRED_SIZE, -1, GroupLayout.PREFERRED_SIZE).addGroup(panelLayout.createSequentialGroup().addComponent(exisitingPGPanel, GroupLayout.PREFERRED_SIZE,-1, GroupLayout.PREFERRED_SIZE).addComponent(newPGGroupBox,GroupLayout.PREFERRED_SIZE, -1, GroupLayout.PREFERRED_SIZE))));
    }
    
    //This function will determine whether all the required fields are
    //entered for this panel.
    /**
     * Determines if all the info to this PiT Card is valid or not
     */
    public boolean isDataValid()
    {
        // Returns false without any dialog when isDataAvailable fails. The name is checked only
        // once the data is available; an invalid name shows a modal OK dialog and returns false.
        // isDataAvailable also updates the button on every call.
        boolean isDataValid = false;
        if( isDataAvailable() )
        {
            isDataValid = true;
            if( !Utilities.isNameValid( m_pitGroupTextField.getText() ) )
            {
                MessagePanel messagePanel = new MessagePanel( Resource.getString( "INVALID_NAME_ERROR" ), Resource.getString( "INVALID_NAME" ), 3, DialogPanel.ButtonOption.OK );
                messagePanel.setDefaultButton( DialogPanel.OK_LABEL );
                messagePanel.setVisible( true );
                messagePanel.showDialog( m_Wizard, true );
                isDataValid = false;
            }
        }
        return isDataValid;
    }
    
    public boolean isDataAvailable()
    {
        boolean isDataAvailable = false;
        // All three conditions must hold. For example, "   " trims to length 0 and fails; a name
        // with no radio selected fails; and a null candidate fails, so this is always false when
        // no repository was found.
        if( m_pitGroupTextField.getText().trim().length() > 0   
            && ( m_NewAutoPGRadio.isSelected() ||  m_NewManualPGRadio.isSelected())
            && m_ConcatVolume!=null)                     
        {
            isDataAvailable = true;
        }

        
        // A side effect on every call: whoever calls this also resets the wizard's button to match
        // the result.
        m_NextButton.setEnabled( isDataAvailable );
        return isDataAvailable;        
    }
    
    /**
     * Copies the pit group label text box into the model.
     */
    public void setPitGroupLabel()
    {
        
        // Stores the raw, untrimmed text, so leading or trailing spaces reach the model even
        // though isDataAvailable ignores them.
        m_PitGroupProperties.setPitGroupLabel( m_pitGroupTextField.getText());
        
       
    }
    
    /**
     * Whether or not PiT is to be created should be set
     */
    public void setCreatePiT()
    {
        
        m_PitGroupProperties.setCreatePiT( m_CreatePiTCheckBox.isSelected() );
    }
}
