package zaltevo.v1120api13.sam.volume.mirror;

import zaltevo.v1120api13.sam.jal.StorageArrayFacade;
import zaltevo.v1120api13.sam.volume.pitgroup.AutomaticRepositoryVolumePanel;
import zaltevo.v1120api13.symbol.ConcatVolumeCandidate;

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
 * Panel displaying options allowing the user to select whether the repository should be selected by the
 * Automatic function, or whether the repository volume should be user defined.
 */
public class RepositorySelectionPanel extends JPanel implements ActionListener
{

    /**
     * The height of the repository information panel (panel and label)
     */
    private static final int REPOSITORY_INFO_PANEL_HEIGHT = 100;
    
    /**
     * The property name set on the change event when the panel selection property changes. This will be set when
     * the user selects a repository volume selection option (Auto/manual).
     */
    public static final String REPOSITORY_SELECTION_OPTION_CHANGE = "RepositorySelectionChange";

    /**
     * The introductory title for the panel.
     */
    private JLabel m_IntroductionTitle;
    
    /**
     * The option to select the automatic selection of the repository.
     */
    private JRadioButton m_AutoRepositorySelectOption;
    
    /**
     * The option to select the manual selection of a repository.
     */
    private JRadioButton m_ManualRepositorySelectOption;
    
    /**
     * This is a panel comprising of reposiroty volume icon and the repository description.
     */
    private AutomaticRepositoryVolumePanel m_AutoRepositoryInfoPanel;
    
    /*
     * The rest contains the non-gui variables
     */
    
    /**
     * The parent Window, used for displaying modal dialogs.
     */
    private Window m_Parent;
    
    /**
     * The facade for the SAM strage array.
     */
    private StorageArrayFacade m_Facade;
    
    /**
     * The repository candidate, updated when the client sets the repository candidate.
     */
    private ConcatVolumeCandidate m_RepositoryCandidate;
    
    /**
     * Help broker for setting of the help system, and 'Help' buttons.
     */
    private HelpBroker m_HelpBroker;
    
    /**
     * The customized message to be displayed to the user, if set.
     */
    private String m_Message;
    
    /**
     * Constructor for initialization of the repository selection panel.
     * @param parent                    The parent window.
     * @param facade                    The storage array info facade.
     * @param message					The custom message to be displayed on the UI, if non-null.
     * @param helpBroker                The help broker
     */
    public RepositorySelectionPanel(Window parent, StorageArrayFacade facade, String message, HelpBroker helpBroker)
    {
        m_Parent = parent;
        m_Facade = facade;
        m_Message = message;
        m_HelpBroker = helpBroker;
        initializeComponents();
    }
    
    /**
     * Event Handler for the radio button selections. Fires an event to the Listeners.
     * @param   e   the ActionEvent
     */
    @Override
    public void actionPerformed(ActionEvent e)
    {
        firePropertyChange(REPOSITORY_SELECTION_OPTION_CHANGE, false, true);
    }
    
    /**
     * Checks to see if the panel is in a valid state.
     * @return  true if the panel is valid, false if not.
     */
    public boolean isDataValid()
    {
        if (m_ManualRepositorySelectOption.isSelected())
        {
            return true;
        }
        else
        {
            return (m_RepositoryCandidate != null);
        }
    }

    /**
     * Returns the selection state of the manual repository selection option.
     * @return	true if the manual repository option is selected, false otherwise.
     */
    public boolean isManualOptionSelected()
    {
        return m_ManualRepositorySelectOption.isSelected();
    }
    
    /**
     * Sets the given repository candidate, if present.
     * @param candidateInfo		the volume candidate for the repository volume.
     * @param resetSelection	true to reset the option selection to its default.
     */
    public void setAutomaticRepositoryCandidate(ConcatVolumeCandidate candidateInfo, boolean resetSelection)
    {
        m_RepositoryCandidate = candidateInfo;
        // update the AutomaticRepositoryVolumePanel too
        m_AutoRepositoryInfoPanel.updateRepositoryVolume(candidateInfo);
        if (resetSelection)
        {
            setDefaultOptionSelection();
        }
        
    }
    
    /**
     * @return get the repository candidate that is, or was selected.
     */
    public ConcatVolumeCandidate getAutomaticRepositoryCandidate()
    {
        return m_RepositoryCandidate;
    }
    
    /**
     * Sets the initial focus 
     */
    public void setInitialFocus()
    {
        if (m_AutoRepositorySelectOption.isEnabled()) {
        	m_AutoRepositorySelectOption.requestFocusInWindow();
        } else {
        	m_ManualRepositorySelectOption.requestFocusInWindow();
        }
        
    }
    
    /**
     * Set the overridden message to display when no repository was found.
     * @param message				the message to display.
     */
    public void setNoRepositorySelection(String message)
    {
        m_RepositoryCandidate = null;
        m_AutoRepositoryInfoPanel.setNoRepositoryCustomMessage(message, true);
        setDefaultOptionSelection();
        
    }
    
    private void initializeComponents()
    {
        // GUI Container declarations
        ButtonGroup volumeOptionButtonGroup;
        
        // GUI Container initializations
        volumeOptionButtonGroup = new ButtonGroup();
        
        // GUI Components
        m_IntroductionTitle = new JLabel();
        m_IntroductionTitle.setLabelFor(this);
        m_IntroductionTitle.setText(Resource.getString("REPOSITORY_SELECTION_CARD_INTRO_TITLE"));
        
        
        m_AutoRepositoryInfoPanel = new AutomaticRepositoryVolumePanel(m_Parent, m_Facade, m_HelpBroker,
                                    m_RepositoryCandidate);
        m_AutoRepositoryInfoPanel.setIcon(Resource.getIcon("ICON_ARVM_MIRROR_PAIR_REPOSITORY"));
        
        if (null != m_Message)
        {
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
        
        setDefaultOptionSelection();
        
        // Layout manager for the panel
        GroupLayout layout = new GroupLayout(this);
        this.setLayout(layout);
        layout.setAutoCreateGaps(true);
        layout.setHorizontalGroup(
                layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addComponent(m_AutoRepositorySelectOption)
                .addComponent(m_IntroductionTitle)
                .addComponent(m_ManualRepositorySelectOption)
                .addGroup(layout.createSequentialGroup()
                        .addGap(18)
                        .addComponent(m_AutoRepositoryInfoPanel, GroupLayout.PREFERRED_SIZE, 
                                GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                        );
        layout.setVerticalGroup(
                layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(layout.createSequentialGroup()
                        .addContainerGap()
                        .addComponent(m_IntroductionTitle)    
                        .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                    .addComponent(m_AutoRepositorySelectOption)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                            .addComponent(m_AutoRepositoryInfoPanel, GroupLayout.PREFERRED_SIZE, 
                        		REPOSITORY_INFO_PANEL_HEIGHT, GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                    .addComponent(m_ManualRepositorySelectOption)
                    ));
    }

    /**
     * sets the correct default option selection i.e. automatic or manual.
     */
    private void setDefaultOptionSelection()
    {
        if (m_RepositoryCandidate == null)
        {
            m_ManualRepositorySelectOption.setSelected(true);
            m_AutoRepositorySelectOption.setEnabled(false); // this option will be disabled
        }
        else
        {
            m_AutoRepositorySelectOption.setSelected(true);// the application will provide the default suggested
                                                           // candidate.
            m_AutoRepositorySelectOption.setEnabled(true); // the option will be enabled
        }

        //  notfify about the change in selection
        firePropertyChange(REPOSITORY_SELECTION_OPTION_CHANGE, false, true);

    }
}
