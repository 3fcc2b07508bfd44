/*
 * A wizard card where the user names a new snapshot group, allocates its repository and, behind a
 * toggle, adjusts the group's settings. The constructor stores its collaborators and then builds
 * the widgets. Caret events in the name field and change events from the repository panel both
 * call isDataAvailable, which turns the wizard's Next button on only when the name is non-blank
 * and the repository panel reports its data present. The name text and any concatenated volume
 * candidate go into the shared data model as they change. isDataValid copies the settings panel's
 * values into that model and shows an error dialog for an invalid name.
 */
package zaltevo.v1153api1.sam.volume.pitgroup;

import zaltevo.v1153api1.sam.jal.StorageArrayFacade;
import zaltevo.v1153api1.sam.jal.VolumeInfo;
import zaltevo.v1153api1.sam.util.AbstractContentCard;
import zaltevo.v1153api1.sam.volume.RepositoryAllocationPanel;
import zaltevo.v1153api1.sam.volume.RepositoryMemberCandidateSelector;
import zaltevo.v1153api1.shared.FixedLengthDocument;
import zaltevo.v1153api1.shared.QuickHelpLabel;
import zaltevo.v1153api1.shared.Utilities;
import zaltevo.v1153api1.shared.wizard.DialogPanel;
import zaltevo.v1153api1.shared.wizard.MessagePanel;

import java.awt.Insets;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.help.HelpBroker;
import javax.swing.AbstractButton;
import javax.swing.GroupLayout;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.JToggleButton;
import javax.swing.border.TitledBorder;
import javax.swing.event.CaretEvent;
import javax.swing.event.CaretListener;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * Card used in the Create PiT Wizard to manually set up the repository, snapshot group settings.
 */
public class CreatePitGroupManualCard extends AbstractContentCard
{
    /** Handle to the StorageArrayFacade object */
    private StorageArrayFacade              m_Facade;
    
    /** Volume discription for which snapshot group is being created */
    private VolumeInfo                      m_VolumeInfo                = null;
    
    /**
     * The wizard's Next/Finish button, whose enabled state this card sets directly: off at the end
     * of initComponents, and again on every isDataAvailable call.
     */
    private JButton                         m_NextButton;
    
    /** Snapshot group text field */
    private final JTextField                m_pitGroupTextField         = new JTextField();
    
    /** Create PiT properties */
    private CreatePITWizard.CreatePitDataModel   m_PitGroupProperties;
    
    /** Reference to the Wizard parent window */
    private Window                          m_Parent;
    
    /** Panel allocating repositories to the snapshot group */
    private RepositoryAllocationPanel       m_PitGroupRepositoryPanel;
    
    /** Panel to define the snapshot group's properties */
    private PiTGroupSettingsPanel             m_PiTGroupSettingsPanel;
    
    /** Used to filter the repository member candidates */
    private RepositoryMemberCandidateSelector m_ReposMemCandSelector;
    
    /**
     * Passed on to the repository allocation panel; this card uses it for nothing else.
     */
    private HelpBroker                      m_Helpbroker;
    
    /** 
     * Creates new form CreatePitGroupManualCard 
     * @param parent Wizard window
     * @param facade
     * @param nextFinishButton next button of the wizard
     * @param helpBroker
     * @param pitGroupProp Snapshot Group properties
     * @param volInfo
     * @param reposMemCandSelector
     */
    public CreatePitGroupManualCard( Window parent, StorageArrayFacade facade, JButton nextFinishButton, HelpBroker helpBroker, CreatePITWizard.CreatePitDataModel pitGroupProp, VolumeInfo volInfo, RepositoryMemberCandidateSelector reposMemCandSelector )
    {
        // Every field must be assigned before initComponents runs, because it reads the facade,
        // volume, model, selector, help broker and Next button.
        m_Facade     = facade;
        m_NextButton = nextFinishButton;
        m_VolumeInfo = volInfo;
        m_PitGroupProperties    = pitGroupProp;
        m_Parent = parent;
        m_ReposMemCandSelector = reposMemCandSelector;
        m_Helpbroker = helpBroker;
        initComponents();
    }
    
    /** Initializes widgets on this panel */
    private void initComponents()
    {
        //### BEGIN INIT COMPONENTS
        JLabel graphicsLabel    = new JLabel();
        // The toggle starts unselected, with the show text and right arrow, matching the hidden
        // scroll pane; its selected icon is set further down.
        JToggleButton optionsToggleButton = new JToggleButton( Resource.getString("SHOW_OPTIONS"), Resource.getIcon("ICON_RIGHT_ARROW") );
        JLabel pitGroupNameLabel       = new JLabel();
        QuickHelpLabel pitGroupNameQuickHelpLabel = new QuickHelpLabel( Resource.getString("PIT_GROUP_NAME_HELP") );

        graphicsLabel.setIcon( Resource.getIcon("CREATE_PIT_GROUP_REPOS_ICON") );

        //### setup the pitgroup name label, text field
        pitGroupNameLabel.setText( Resource.getString("PITGROUP_NAME") );
        pitGroupNameLabel.setDisplayedMnemonic( Resource.getChar("PITGROUP_NAME_MNEMONIC") );
        pitGroupNameLabel.setLabelFor( m_pitGroupTextField );
        
        // The document is installed before setText below, so the name preloaded from the model
        // also passes through it.
        m_pitGroupTextField.setDocument( new FixedLengthDocument( 30 ) );
        m_pitGroupTextField.setEditable(true);
        m_pitGroupTextField.setEnabled(true);
        m_pitGroupTextField.setFocusable(true);
        m_pitGroupTextField.setColumns(30);
        // Pinning the minimum and maximum to the preferred size, which comes from the 30 columns,
        // keeps GroupLayout from stretching or shrinking the field.
        m_pitGroupTextField.setMaximumSize( m_pitGroupTextField.getPreferredSize() );
        m_pitGroupTextField.setMinimumSize( m_pitGroupTextField.getPreferredSize() );
        // Prefilled from the model, so returning to this card shows the name entered earlier; the
        // caret listener is not attached yet, so this does not touch the model or the Next button.
        m_pitGroupTextField.setText( m_PitGroupProperties.getPitGroupLabel() );
        m_pitGroupTextField.addCaretListener( new CaretListener()
        {
            @Override
            public void caretUpdate(CaretEvent evt)
            {
                // Caret updates follow every edit, so Next enablement and the model's label track
                // each keystroke.
                isDataAvailable();
                setPitGroupLabel();
            }
        });

        //### setup the PitGroup Settings and repository panel
        m_PiTGroupSettingsPanel = new PiTGroupSettingsPanel( m_Facade );
        // The repository panel is capped by a maximum size percentage that PiTUtils derives from
        // the array's info.
        m_PitGroupRepositoryPanel = new RepositoryAllocationPanel( m_Facade, m_VolumeInfo,
                PiTUtils.getMaxRepoSizePercentForPG( m_Facade.getStorageArrayInfo() ),
                m_ReposMemCandSelector, m_Helpbroker);
        // The settings panel sits in a scroll pane that stays hidden until the options toggle is
        // selected.
        final JScrollPane scrollPane = new JScrollPane( m_PiTGroupSettingsPanel, JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED, JScrollPane.HORIZONTAL_SCROLLBAR_AS_NEEDED );
        
        m_PitGroupRepositoryPanel.addChangeListener(
                new ChangeListener(){

                    @Override
                    public void stateChanged(ChangeEvent e) {
                        // Only a non-null candidate is copied, so a candidate stored earlier stays
                        // in the model when the panel later reports none.
                        if(m_PitGroupRepositoryPanel!=null){
                                if(m_PitGroupRepositoryPanel.getConcatVolumeCandidate()!=null){
                                    m_PitGroupProperties.setConcatVolumeCandidate(m_PitGroupRepositoryPanel.getConcatVolumeCandidate());
                                }
                        }
                        // Any repository change re-evaluates whether Next may be enabled.
                        isDataAvailable();
                    }

                }
            );
        
        m_PitGroupRepositoryPanel.setBorder( new TitledBorder( Resource.getString("PIT_GROUP_REP") ) );

        GroupLayout layout = new GroupLayout( this );
        setLayout( layout );
        
        optionsToggleButton.setSelectedIcon( Resource.getIcon("ICON_DOWN_ARROW") );
        optionsToggleButton.setMnemonic( Resource.getChar("OPTIONS_BUTTON_MNEMONIC") );
        optionsToggleButton.setContentAreaFilled(false);
        optionsToggleButton.setHorizontalAlignment( AbstractButton.LEFT );
        optionsToggleButton.setMargin( new Insets(3,3,3,3) );
        optionsToggleButton.addActionListener( new ActionListener()
            {
                @Override
                public void actionPerformed( ActionEvent evt )
                {
                    // The label flips between hide and show so it describes what the next click
                    // will do.
                    if( optionsToggleButton.isSelected() )
                    {
                        optionsToggleButton.setText( Resource.getString("HIDE_OPTIONS") );
                    }
                    else
                    {
                        optionsToggleButton.setText( Resource.getString("SHOW_OPTIONS") );
                    }
                    
                    // Visibility follows the toggle state, and revalidate makes GroupLayout
                    // reassign space to or from the settings pane.
                    scrollPane.setVisible( optionsToggleButton.isSelected() );
                    scrollPane.setSize( getPreferredSize() );
                    scrollPane.revalidate();
                    scrollPane.repaint();
                }
            } );
        // The border is removed so the settings panel shows without a frame around the scroll
        // pane.
        scrollPane.setBorder( null );
        scrollPane.setVisible( false );

        layout.setAutoCreateContainerGaps( true );
        layout.setAutoCreateGaps( true );

        // The graphic sits at the left, followed by one leading-aligned column holding everything
        // else; only the repository panel may grow, up to Short.MAX_VALUE.
        layout.setHorizontalGroup(
                layout.createSequentialGroup()
                    .addGroup(
                        layout.createSequentialGroup()
                            .addComponent( graphicsLabel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE )
                            .addGroup(
                                layout.createParallelGroup( GroupLayout.Alignment.LEADING, false )
                                    .addComponent( m_pitGroupTextField, GroupLayout.Alignment.LEADING, GroupLayout.PREFERRED_SIZE, GroupLayout.PREFERRED_SIZE, GroupLayout.PREFERRED_SIZE )
                                    .addGroup(
                                        layout.createSequentialGroup()
                                            .addComponent( pitGroupNameLabel )
                                            .addComponent( pitGroupNameQuickHelpLabel )
                                    )
                                    .addComponent( m_PitGroupRepositoryPanel, GroupLayout.Alignment.LEADING, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE )
                                    .addComponent( optionsToggleButton, GroupLayout.Alignment.LEADING )
                                    .addComponent( scrollPane )
                            )
                    )
            );
        
        // The graphic stands beside a vertical stack of label row, name field, repository panel,
        // toggle and settings pane, with the label and quick help centered on each other.
        layout.setVerticalGroup(
                layout.createParallelGroup( GroupLayout.Alignment.LEADING )
                    .addComponent( graphicsLabel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE )
                    .addGroup(
                        layout.createSequentialGroup()
                            .addGroup(
                                layout.createParallelGroup( GroupLayout.Alignment.CENTER )
                                    .addComponent( pitGroupNameLabel )
                                    .addComponent( pitGroupNameQuickHelpLabel )
                            )
                            .addComponent( m_pitGroupTextField, GroupLayout.PREFERRED_SIZE, GroupLayout.PREFERRED_SIZE, GroupLayout.PREFERRED_SIZE )
                            .addComponent( m_PitGroupRepositoryPanel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE )
                            .addComponent( optionsToggleButton )
                            .addComponent( scrollPane )

                    )
            );
        
        //END INIT COMPONENTS
        m_NextButton.setEnabled(false);
    }
    
    /**
     * Returns whether an under-sized volume is selected as repository
     * @return is an under-sized volume selected
     */
    public boolean isUnderSizedRepositorySelected() {
    	// Delegates to the repository panel, which holds the selection.
    	return m_PitGroupRepositoryPanel.isUnderSizedRepositorySelected();
    }
    /**
     * Returns whether all data needed for creating a snapshot group has been 
     * entered and is valid.
     * @return are all attributes valid
     */
    @Override
    public boolean isDataValid()
    {        
        boolean isValid = false;
        // The settings are copied before the early return below, so existing and automatic groups
        // also receive the threshold, limit and policy.
        m_PitGroupProperties.setPitGroupThreshold(m_PiTGroupSettingsPanel.getFullWarnThreshold());
        
        //### set the automatic deletion limit
        m_PitGroupProperties.setPitLimit(m_PiTGroupSettingsPanel.getAutoDeleteLimit());
        
        //### set the repository full policy
        m_PitGroupProperties.setPitGroupPolicy(m_PiTGroupSettingsPanel.getRepFullPolicy());
        
        // For an existing group or an automatically created one, the name and repository checks
        // are skipped and the card always passes.
        if ( m_PitGroupProperties.isExistingPG() || m_PitGroupProperties.isCreateAutoPG() )
        {
            return true;
        }
        // Calling isDataAvailable here also refreshes the Next button as a side effect.
        if( isDataAvailable() )
        {
            isValid = true;
            // The raw, untrimmed text is checked here, while availability uses the trimmed text; a
            // name with surrounding spaces can pass availability and still be rejected here.
            if( !Utilities.isNameValid( m_pitGroupTextField.getText() ) )
            {
                MessagePanel messagePanel = new MessagePanel( Resource.getString("INVALID_NAME_ERROR"),
                                                    Resource.getString("INVALID_NAME"),
                                                    3,
                                                    DialogPanel.ButtonOption.OK );
                // OK is the only button offered, so it is made the default.
                messagePanel.setDefaultButton( DialogPanel.OK_LABEL );
                messagePanel.setVisible(true);
                messagePanel.showDialog( m_Parent, true );
                // After the user closes the error dialog, the card reports invalid data.
                isValid = false;
            }
        }
        
        // When data is unavailable, false is returned without any dialog.
        return isValid;
    }//isDataValid()
    
    /**
     * Returns whether all data needed for creating a snapshot group has been entered.
     * Does not check if the data is valid.
     * @return is all attributes entered
     */
    public boolean isDataAvailable()
    {
        boolean isDataAvailable = false;
        // Trimming makes a name of only spaces count as missing: "   " trims to length 0, so Next
        // stays off.
        if( m_pitGroupTextField.getText().trim().length() > 0 )
        {
            // Both conditions must hold; a valid name alone does not enable Next until the
            // repository panel reports its data present.
            if (m_PitGroupRepositoryPanel.isDataAvailable())
                isDataAvailable = true;
        }
        // The button is set on every call, true or false, so any caller of this method changes the
        // wizard's Next state.
        m_NextButton.setEnabled(isDataAvailable);//for default next button enablement
        return isDataAvailable;
    }//isDataAvailable()

    /**
     * Copies the field text untrimmed into the model; the caret listener calls it after each edit.
     */
    public void setPitGroupLabel()
    {
        m_PitGroupProperties.setPitGroupLabel(m_pitGroupTextField.getText());
    }
}//CreatePitGroupManualCard
