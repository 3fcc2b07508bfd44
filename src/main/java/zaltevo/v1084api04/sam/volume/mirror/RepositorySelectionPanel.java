package zaltevo.v1084api04.sam.volume.mirror;

import zaltevo.v1084api04.sam.jal.StorageArrayFacade;
import zaltevo.v1084api04.sam.volume.pitgroup.AutomaticRepositoryVolumePanel;
import zaltevo.v1084api04.symbol.ConcatVolumeCandidate;

import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.help.HelpBroker;
import javax.swing.ButtonGroup;
import javax.swing.GroupLayout;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;

public class RepositorySelectionPanel extends JPanel implements ActionListener{

	/**
	 * Determines how tall each repository info panel is.
	 */
	private static final int REPOSITORY_INFO_PANEL_HEIGHT = 100;
	
	/**
	  * Property change listener events.
	  */
	 public static final String REPOSITORY_SELECTION_OPTION_CHANGE = "RepositorySelectionChange";
	 
	/**
     * The introduction title label.
     */
    private JLabel m_IntroductionTitle;
    
    /**
     * Automatic repository selection.
     */
    private JRadioButton m_AutoRepositorySelectOption;
    
    /**
     * Manual repository selection.
     */
    private JRadioButton m_ManualRepositorySelectOption;
    
    /**
     * The panel that shows the auto-selected repository info and allows the user
     * to select a new one if necessary.
     */
    private AutomaticRepositoryVolumePanel m_AutoRepositoryInfoPanel;
    
    /**
     * Parent of this content panel
     */
    private Window m_Parent;
    
    /**
     * Storage Array Facade.
     */
    private StorageArrayFacade m_Facade;
    
    /**
     * The repository member candidate based on automatic selection
     */
    private ConcatVolumeCandidate m_RepositoryCandidate;
    
    /**
     * Help broker instance
     */
    private HelpBroker m_HelpBroker;
    
    /**
     * Optional message to be shown in place of golden block
     */
    private String m_Message;
    
	
	 /**
     *  Constructor for RepositorySelectionPanel
     * @param parent  this content panels window ancestor
     * @param facade the storage array facade
     * @param customMessage custom message to be shown in place of golden repository candidate
     * @param helpBroker the help broker instance
     */
    public RepositorySelectionPanel(Window parent,StorageArrayFacade facade,String customMessage,HelpBroker helpBroker)
    {
        m_Parent = parent;
        m_Facade = facade;
        m_Message = customMessage;
        m_HelpBroker = helpBroker;
        initializeComponents();
    }
    
    /* (non-Javadoc)
     * @see java.awt.event.ActionListener#actionPerformed(java.awt.event.ActionEvent)
     */
    public void actionPerformed(ActionEvent event)
    {
        firePropertyChange(REPOSITORY_SELECTION_OPTION_CHANGE, false, true);
    }

	
	/**
     * Return a flag indicating whether or not all user inputs on 
     * this panel are valid.
     * @return boolean boolean true if all inputs are valid.
     */
    public boolean isDataValid()
    {
        if(m_ManualRepositorySelectOption.isSelected())
        {
            return true;
        }
        else
        {
            return m_RepositoryCandidate != null;
        }
    }
	
	/**
	 * Track the state of if manual repository selection is chosen.
	 * @return boolean flag indicating if manual repository selection has been chosen.
	 */
	public boolean isManualOptionSelected() {
		return m_ManualRepositorySelectOption.isSelected();
	}
	
	/**
     * Sets the automatic repository volume candidate.
     * @param candidate The repository candidate
     * @param updateUI boolean true to update the UI; false otherwise.
     */
    public void setAutomaticRepositoryCandidate(ConcatVolumeCandidate candidate, boolean updateUI)
    {
        m_RepositoryCandidate = candidate;
        m_AutoRepositoryInfoPanel.updateRepositoryVolume(candidate);

        if(updateUI)
        {
            setDefaultOptionSelection();
        }
    }
    
    /**
     * Returns the repository volume candidate.
     * @return ConcatVolumeCandidate the repository candidate; null if none available.
     */
    public ConcatVolumeCandidate getAutomaticRepositoryCandidate()
    {
        return m_RepositoryCandidate;
    }
    
    /**
     * Sets the keyboard focus on the auto-selected option.
     */
    public void setInitialFocus()
    {
        if(m_AutoRepositorySelectOption.isEnabled())
        {
            m_AutoRepositorySelectOption.requestFocusInWindow();
        }
        else
        {
            m_ManualRepositorySelectOption.requestFocusInWindow();
        }
    }
    
    /**
     * Displays a custom message in place of GOLDEN block display
     * @param errorMessage String error message to be displayed in place of GOLDEN block display.
     */
    public void setNoRepositorySelection(String errorMessage)
    {
        m_RepositoryCandidate = null;
        m_AutoRepositoryInfoPanel.setNoRepositoryCustomMessage(errorMessage, true);
        setDefaultOptionSelection();
    }
	
	 /**
     * Initializes all GUI components and then configures the layout.
     */
    private void initializeComponents()
    {	    	
    	ButtonGroup buttonGroup = new ButtonGroup();
        
        /***************************
         *     INITIALIZATION      *
         ***************************/
    	
    	m_IntroductionTitle = new JLabel();
    	m_IntroductionTitle.setLabelFor(this);
    	m_IntroductionTitle.setText(Resource.getString("REPOSITORY_SELECTION_CARD_INTRO_TITLE"));
        
    	m_AutoRepositoryInfoPanel = new AutomaticRepositoryVolumePanel(m_Parent, m_Facade,m_HelpBroker,m_RepositoryCandidate);
    	m_AutoRepositoryInfoPanel.setIcon(Resource.getIcon("ICON_ARVM_MIRROR_PAIR_REPOSITORY"));
    	if(null != m_Message)
    	{
    	    m_AutoRepositoryInfoPanel.setNoRepositoryCustomMessage(m_Message, true);
    	}

        m_AutoRepositorySelectOption = new JRadioButton();
        m_ManualRepositorySelectOption = new JRadioButton();
        m_AutoRepositorySelectOption.addActionListener(this);
        m_ManualRepositorySelectOption.addActionListener(this);
        
        buttonGroup.add(m_AutoRepositorySelectOption);
        m_AutoRepositorySelectOption.setText(Resource.getString("AUTO_REPOSITORY_SELECTION"));
        m_AutoRepositorySelectOption.setMnemonic(Resource.getChar("AUTO_REPOSITORY_SELECTION_MNEMONIC"));
        buttonGroup.add(m_ManualRepositorySelectOption);
        m_ManualRepositorySelectOption.setText(Resource.getString("MANUAL_REPOSITORY_SELECTION"));
        m_ManualRepositorySelectOption.setMnemonic(Resource.getChar("MANUAL_REPOSITORY_SELECTION_MNEMONIC"));
        
        // Sets the default state for the radio buttons
        setDefaultOptionSelection();

        /***************************
         *        LAYOUT           *
         ***************************/

        GroupLayout groupLayout = new javax.swing.GroupLayout(this);
        this.setLayout(groupLayout);
        groupLayout.setAutoCreateGaps(true);

        groupLayout.setHorizontalGroup(
            groupLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addComponent(m_AutoRepositorySelectOption)
            .addComponent(m_IntroductionTitle)
            .addComponent(m_ManualRepositorySelectOption)
        	.addGroup(groupLayout.createSequentialGroup()
                    .addGap(18, 18, 18)
                        .addComponent(m_AutoRepositoryInfoPanel, javax.swing.GroupLayout.PREFERRED_SIZE, 
                        		javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
        )
        );
        groupLayout.setVerticalGroup(
            groupLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                .addGroup(groupLayout.createSequentialGroup()
                    .addContainerGap()
                    .addComponent(m_IntroductionTitle)
                    .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
                        .addComponent(m_AutoRepositorySelectOption)
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
                        .addComponent(m_AutoRepositoryInfoPanel, javax.swing.GroupLayout.PREFERRED_SIZE, REPOSITORY_INFO_PANEL_HEIGHT, javax.swing.GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
                        .addComponent(m_ManualRepositorySelectOption))
       );    

    }
    
    /**
     * Sets the default selection depending on the current selection of a repository candidate
     */
    private void setDefaultOptionSelection()
    {
        if(m_RepositoryCandidate == null)
        {
            m_ManualRepositorySelectOption.setSelected(true);
            m_AutoRepositorySelectOption.setEnabled(false);
        }
        else
        {
            m_AutoRepositorySelectOption.setSelected(true);
            m_AutoRepositorySelectOption.setEnabled(true);
        }
        
        // Notify listeners of the selection change
        firePropertyChange(REPOSITORY_SELECTION_OPTION_CHANGE, false, true);
    }
}
