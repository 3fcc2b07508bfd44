/*
 * Provides a wizard card where the user picks the repository for a new PiT group and, behind a
 * show/hide toggle, the group's settings. A RepositoryAllocationPanel reports each change in
 * selection; the change is copied into the shared data model and used to enable or disable the
 * wizard's Next/Finish button. isDataValid copies the settings panel's threshold, full policy and
 * auto-delete limit into the model before judging validity, so the model holds current settings
 * only after that call. The button starts disabled when the card is built.
 */
package zaltevo.v1153api1.sam.volume.pitgroup;

import zaltevo.v1153api1.sam.jal.StorageArrayFacade;
import zaltevo.v1153api1.sam.jal.VolumeInfo;
import zaltevo.v1153api1.sam.util.AbstractContentCard;
import zaltevo.v1153api1.sam.volume.RepositoryAllocationPanel;
import zaltevo.v1153api1.sam.volume.RepositoryMemberCandidateSelector;
import zaltevo.v1153api1.shared.GroupBox;

import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.help.HelpBroker;
import javax.swing.GroupLayout;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JScrollPane;
import javax.swing.JToggleButton;
import javax.swing.LayoutStyle;
import javax.swing.SwingConstants;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

public class CreatePiTGroupManualRepositoryCard extends AbstractContentCard {

	private StorageArrayFacade m_Facade;
	private VolumeInfo m_VolumeInfo = null;
	/**
	 * The wizard's shared Next/Finish button, which this card enables or disables directly in
	 * isDataAvailable.
	 */
	private JButton m_NextButton;	
	/**
	 * Shared model that the repository listener and isDataValid write into.
	 */
	private CreatePITWizard.CreatePitDataModel m_PitGroupProperties;
	private RepositoryAllocationPanel m_PitGroupRepositoryPanel;
	private PiTGroupSettingsPanel m_PiTGroupSettings;
	private RepositoryMemberCandidateSelector m_ReposMemCandSelector;
	private HelpBroker m_HelpBroker;
	
	 public CreatePiTGroupManualRepositoryCard(StorageArrayFacade facade, JButton nextFinishButton, HelpBroker helpBroker,
	         CreatePITWizard.CreatePitDataModel pitGroupProp, VolumeInfo volInfo,  RepositoryMemberCandidateSelector reposMemCandSelector)
	   {
	      m_Facade = facade;
	      m_NextButton = nextFinishButton;
	      m_VolumeInfo = volInfo;
	      m_PitGroupProperties = pitGroupProp;
	      m_ReposMemCandSelector = reposMemCandSelector;
	      m_HelpBroker = helpBroker;
	      initComponents();
	   }

	    private void initComponents() {
	        JLabel graphicsLabel = new JLabel();
	        final JToggleButton optionsToggleButton = new JToggleButton(Resource.getString("SHOW_OPTIONS"),
	            Resource.getIcon("ICON_RIGHT_ARROW"));
	        graphicsLabel.setIcon(Resource.getIcon("CREATE_PIT_GROUP_REPOS_ICON"));
	        m_PiTGroupSettings = new PiTGroupSettingsPanel(m_Facade);
	        // The repository panel is given the array's maximum repository size percentage for PiT
	        // groups.
	        m_PitGroupRepositoryPanel = new RepositoryAllocationPanel(m_Facade, m_VolumeInfo, PiTUtils.getMaxRepoSizePercentForPG(m_Facade.getStorageArrayInfo()),
	              m_ReposMemCandSelector, m_HelpBroker);
	        // Swing's ScrollPaneConstants define 20 and 30 as vertical and horizontal scroll bars
	        // shown only as needed.
	        final JScrollPane scrollPane = new JScrollPane(m_PiTGroupSettings, 20, 30);
	        // On every repository change, the candidate is copied only when it is non-null, so a
	        // cleared selection leaves the last candidate in the model; the button is then
	        // refreshed.
	        m_PitGroupRepositoryPanel.addChangeListener(new ChangeListener() {
				public void stateChanged(ChangeEvent e) {
					// keep the model in sync with the selected repository candidate
					if (m_PitGroupRepositoryPanel != null && m_PitGroupRepositoryPanel.getConcatVolumeCandidate() != null)					
						m_PitGroupProperties.setConcatVolumeCandidate(m_PitGroupRepositoryPanel.getConcatVolumeCandidate());
					isDataAvailable();
					
				}	        	
	        });
	        final GroupBox newPGGroupBox = new GroupBox(Resource.getString("PIT_GROUP_REP"), m_PitGroupRepositoryPanel); 
	        GroupLayout layout = new GroupLayout(this);
	       
	        setLayout(layout); 
	          
	        optionsToggleButton.setSelectedIcon(Resource.getIcon("ICON_DOWN_ARROW"));
	        optionsToggleButton.setMnemonic(Resource.getChar("OPTIONS_BUTTON_MNEMONIC"));
	        optionsToggleButton.setContentAreaFilled(false);
	        optionsToggleButton.setHorizontalAlignment(SwingConstants.LEFT);
	        optionsToggleButton.setMargin(new Insets(3, 3, 3, 3));
	        // Toggling shows or hides the settings and swaps the label text; revalidate and
	        // repaint let the layout account for the scroll pane's new visibility.
	        optionsToggleButton.addActionListener(new ActionListener()
	        {
	           public void actionPerformed(ActionEvent evt)
	           {
	              if (optionsToggleButton.isSelected())
	              {
	                 optionsToggleButton.setText(Resource.getString("HIDE_OPTIONS"));
	              }
	              else
	              {
	                 optionsToggleButton.setText(Resource.getString("SHOW_OPTIONS"));
	              }
	              scrollPane.setVisible(optionsToggleButton.isSelected());
	              scrollPane.setSize(getPreferredSize());
	              scrollPane.revalidate();
	              scrollPane.repaint();
	           }
	        });
	        scrollPane.setBorder(null);
	        // The settings stay hidden until the toggle is first selected.
	        scrollPane.setVisible(false);
	          
	        // Horizontally, the icon sits on the left, followed by a column with the repository
	        // box (stretchable to any width), the toggle and the settings.
	        layout.setHorizontalGroup(
	            layout.createParallelGroup()
	            .addGroup(layout.createSequentialGroup()
	                .addComponent(graphicsLabel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE,
	                    GroupLayout.PREFERRED_SIZE)
	                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
	                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING, false)
	                    .addComponent(newPGGroupBox, GroupLayout.Alignment.LEADING, GroupLayout.DEFAULT_SIZE,
                           GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
	                    .addComponent(optionsToggleButton)
	                    .addComponent(scrollPane))));
	          
	        // Vertically, the icon sits beside the repository box, with the toggle and then the
	        // settings below that row.
	        layout.setVerticalGroup(
	            layout.createSequentialGroup()
	            .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
	                .addComponent(graphicsLabel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE,
	                    GroupLayout.PREFERRED_SIZE)
	                .addGroup(layout.createSequentialGroup()
	                    .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
	                    .addComponent(newPGGroupBox, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE,
	                        GroupLayout.PREFERRED_SIZE)))
	            .addComponent(optionsToggleButton)
	            .addComponent(scrollPane));
	          // disable the finish button until the data is valid
	        m_NextButton.setEnabled(false);
	    }
	    
	    /**
	     * Writes the settings into the model first, even when the result is false, so Finish reads
	     * the values in place at validation time. With automatic group creation the result is true
	     * without checking the repository panel, and the button is left unchanged; otherwise
	     * isDataAvailable decides and also sets the button.
	     */
	    public boolean isDataValid()
	    {
	    	boolean isValid = false;
	    	              		
    		// update the model with the values selected  in the panel
    		m_PitGroupProperties.setPitGroupThreshold(m_PiTGroupSettings.getFullWarnThreshold());
            m_PitGroupProperties.setPitGroupPolicy(m_PiTGroupSettings.getRepFullPolicy());
            m_PitGroupProperties.setPitLimit(m_PiTGroupSettings.getAutoDeleteLimit());
	    	
	    	// data is always valid if user opts for automatic Pit Group creation
	        if(m_PitGroupProperties.isCreateAutoPG())
	        {
	        	isValid = true;
	        }
	        else if (isDataAvailable())
	        {
	          isValid = true;  
	        }
	        return isValid;	    
	    }
	    
	    public boolean isUnderSizedRepositorySelected() 
	    {
	    	return m_PitGroupRepositoryPanel.isUnderSizedRepositorySelected();
	    }
	    
	    /**
	     * Copies the repository panel's availability onto Next/Finish as a side effect, so calling
	     * it can enable the button as well as disable it.
	     */
	    public boolean isDataAvailable() 
	    {
	         boolean isDataAvailable = false;
	         if(m_PitGroupRepositoryPanel.isDataAvailable())
	         {
	            isDataAvailable = true;
	         }
	         m_NextButton.setEnabled(isDataAvailable);
	         return isDataAvailable;
	    }
}
