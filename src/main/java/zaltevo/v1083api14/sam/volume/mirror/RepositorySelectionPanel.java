package zaltevo.v1083api14.sam.volume.mirror;

import zaltevo.v1083api14.sam.jal.StorageArrayFacade;
import zaltevo.v1083api14.sam.volume.pitgroup.AutomaticRepositoryVolumePanel;
import zaltevo.v1083api14.symbol.ConcatVolumeCandidate;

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
 * Panel displaying different 
 * mirror repository volume candidates
 * can be used to decide option
 * 
 */
public class RepositorySelectionPanel extends JPanel
	implements ActionListener
{

	//Height for candidate info panel for an automatic action
	//The interior size expands for displaying small to very large fonts
	//provide some extra height so that most small and mid range fonts will 
	//not affect dialog size in different locales
	private final static int REPOSITORY_INFO_PANEL_HEIGHT = 100; 
	
	//The properties changes on which the interested components have to listen to
	public static final String REPOSITORY_SELECTION_OPTION_CHANGE = "RepositorySelectionChange";
	
	//Panel components
	private JLabel m_IntroductionTitle;
	private JRadioButton m_AutoRepositorySelectOption;
	private JRadioButton m_ManualRepositorySelectOption;
	private AutomaticRepositoryVolumePanel m_AutoRepositoryInfoPanel;
	
	private Window m_Parent;
	private StorageArrayFacade m_Facade;
	private ConcatVolumeCandidate m_RepositoryCandidate;
	private HelpBroker m_HelpBroker;
	private String m_Message;

	/**
	 * Create a panel to select the repository candidates
	 * listen to REPOSITORY_SELECTION_OPTION_CHANGE property to
	 * watch when a repository candidate option is selected
	 * @param parent
	 * @param facade
	 * @param message
	 * @param help
	 */
	public RepositorySelectionPanel(Window parent, StorageArrayFacade facade, String message, HelpBroker help)
	{
		super();
		m_Parent = parent;
		m_Facade = facade;
		m_Message = message;
		m_HelpBroker = help;
		initializeComponents();
	}
	
	/**
	 * Listener on the panel components
	 * @param e
	 */
	public void actionPerformed(ActionEvent e)
	{
		//something has changed
		firePropertyChange(REPOSITORY_SELECTION_OPTION_CHANGE, false, true);
	}

	/**
	 * Called by a wizard to check if a candidate
	 * is selected from the list of available 
	 * volume candidates.
	 * 
	 * @return
	 */
	public boolean isDataValid()
	{
		boolean isValid = false;
		
		//If the user want to manually select the repository candidate
		//just return true since there is no information on this panel that
		//requires further validation
		if (m_ManualRepositorySelectOption.isSelected())
			isValid = true;
		//It may also happen that the chosen candidate as automatic option
		//may not be up-to-date (because of some recent operation) and hence
		//can may not be valid (set to null) by the time the dialog loaded
		else if (null != m_RepositoryCandidate)
			isValid = true;
		
		return isValid;
	}
	
	/**
	 * If the manual selection is chosen
	 * @return
	 */
	public boolean isManualOptionSelected()
	{
		return m_ManualRepositorySelectOption.isSelected();
	}
	
	/**
	 * Propagates the selected volume candidate to automatic
	 * pane for information display
	 * @param candidate
	 */
	public void setAutomaticRepositoryCandidate(ConcatVolumeCandidate candidate)
	{
		m_RepositoryCandidate = candidate;
		m_AutoRepositoryInfoPanel.updateRepositoryVolume(m_RepositoryCandidate);
		
		//whenever the candidate is changed, this method is called and 
		//we have a chance to calculate the default options
		setDefaultOptionSelection();
	}
	
	/**
	 * Returns automatically selected repository
	 * candidate (if available)
	 * @return
	 */
	public ConcatVolumeCandidate getAutomaticRepositoryCandidate()
	{
		return m_RepositoryCandidate;
	}
	
	/**
	 * Creates the panel components and lays them out
	 */
	private void initializeComponents()
	{
		ButtonGroup group = new ButtonGroup();
		
		m_IntroductionTitle = new JLabel();
		m_IntroductionTitle.setText(Resource.getString("REPOSITORY_SELECTION_CARD_INTRO_TITLE"));
		
		//Labels that becomes visible to explain why manual selection is necessary 
		//when automatic selection panel not allowing any selection
		m_AutoRepositoryInfoPanel = new AutomaticRepositoryVolumePanel(m_Parent, m_Facade, m_HelpBroker, m_RepositoryCandidate);
		//Set repository icon instead of a general object icon like data-volume in this case
		m_AutoRepositoryInfoPanel.setIcon(Resource.getIcon("ICON_ARVM_MIRROR_PAIR_REPOSITORY"));
		
		if (null != m_Message)
			m_AutoRepositoryInfoPanel.setNoRepositoryCustomMessage(m_Message);
		
		//Options
		m_AutoRepositorySelectOption = new JRadioButton();
		m_ManualRepositorySelectOption = new JRadioButton();
		
		//Action listeners to watch for selection
		m_AutoRepositorySelectOption.addActionListener(this);
		m_ManualRepositorySelectOption.addActionListener(this);
		
		//Radio buttons
		group.add(m_AutoRepositorySelectOption);
		m_AutoRepositorySelectOption.setText(Resource.getString("AUTO_REPOSITORY_SELECTION"));
		m_AutoRepositorySelectOption.setMnemonic(Resource.getChar("AUTO_REPOSITORY_SELECTION_MNEMONIC"));
		
		group.add(m_ManualRepositorySelectOption);
		m_ManualRepositorySelectOption.setText(Resource.getString("MANUAL_REPOSITORY_SELECTION"));
		m_ManualRepositorySelectOption.setMnemonic(Resource.getChar("MANUAL_REPOSITORY_SELECTION_MNEMONIC"));
		
		//Set the recommended options automatic/manual selection
		//based upon the candidate on which auto-drive operations
		//can be done. Setting the default selection will also 
		//fire a property based on which interested components can
		//take action
		setDefaultOptionSelection();
		
		// the layout for dialog
        GroupLayout layout = new GroupLayout(this);
        this.setLayout(layout);  
        layout.setAutoCreateGaps(true);
        layout.setHorizontalGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
        		.addComponent(m_AutoRepositorySelectOption)
                .addComponent(m_IntroductionTitle)
                .addComponent(m_ManualRepositorySelectOption)
                .addGroup(layout.createSequentialGroup()
                		.addGap(18)
                		.addComponent(m_AutoRepositoryInfoPanel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                		)
                );
        layout.setVerticalGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
        		.addGroup(
        				layout.createSequentialGroup()
        				.addContainerGap()
        				.addComponent(m_IntroductionTitle)
        				.addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
        				.addComponent(m_AutoRepositorySelectOption)
        				.addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
        				.addComponent(m_AutoRepositoryInfoPanel, GroupLayout.PREFERRED_SIZE, REPOSITORY_INFO_PANEL_HEIGHT , GroupLayout.PREFERRED_SIZE)
        				.addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
        				.addComponent(m_ManualRepositorySelectOption)
        				)
        );
		
	}//initializeComponents()
	
	
	/**
	 * When the whole list is updated, set the default options
	 * based upon the candidates in that list
	 */
	private void setDefaultOptionSelection()
	{
		//If there are no volume candidates, suggest manual
		//selection otherwise suggest automatic selection.
		//When automatic selection is not allowed, repository
		//can be manually selected
		if (null == m_RepositoryCandidate)
		{
			m_ManualRepositorySelectOption.setSelected(true);
			m_AutoRepositorySelectOption.setEnabled(false);
		}
		else
		{
			m_AutoRepositorySelectOption.setSelected(true);
			m_AutoRepositorySelectOption.setEnabled(true);
		}
		//Something has changed in this panel so fire the property
		firePropertyChange(REPOSITORY_SELECTION_OPTION_CHANGE, false, true);
	}
}//RepositorySelectionPanel
