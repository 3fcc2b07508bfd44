package zaltevo.v1153api1.sam.summary;

import zaltevo.shared.UserInterfaceConstants;
import zaltevo.v1153api1.shared.HyperlinkButton;
import zaltevo.v1153api1.shared.ThemedPortletPanel;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.help.HelpBroker;
import javax.swing.JPanel;
import javax.swing.UIManager;

/**
 * InformationCenterPortletPanel
 * 
 * The Information Center portlet panel contains the buttons to open the appropriate helpsets.
 * 
 */
public class InformationCenterPortletPanel extends ThemedPortletPanel implements UserInterfaceConstants
{
	/** The <code>JPanel</code> that holds the contents of this portlet. */
	public JPanel m_ContentPanel = new JPanel(new GridBagLayout());
	
	/**
	 * InformationCenterPortletPanel CONSTRUCTOR()
	 * 
	 * Constructs the Information Center Portlet panel.
	 * 
	 * @param helpBroker The help broker to be associated with this panel.
	 */
	public InformationCenterPortletPanel(HelpBroker helpBroker)
	{
		super(UIManager.getColor("summary.portletStartColor"),
			  UIManager.getColor("summary.portletEndColor"),
			  Resource.getString("SUMMARY_INFORMATION_CENTER_TITLE"),
			  UIManager.getColor("summary.portletTitleColor"));
		
		// Constraints for the GridBag layout.
		GridBagConstraints gridBagConstraints;
		
		// Variables for spacing content inside the portlet.
		int iconWidth;
		HyperlinkButton onlineHelpButton;
		HyperlinkButton tutorialButton;
		HyperlinkButton configuringArrayButton;
		HyperlinkButton planningConfigurationButton;
		HyperlinkButton essentialTermsButton;
		
		// Set the background color for the panels.
		m_ContentPanel.setBackground(UIManager.getColor("tabpane.selectedColor"));
		
		// Get the icon width of the online help icon so we can align the other hyperlinks properly.
		iconWidth = Resource.getIcon(this.getClass(), "SUMMARY_INFORMATION_CENTER_HELP_ICON").getIconWidth();
		
		// Add the "Online Help" hyperlink.
		onlineHelpButton = new HyperlinkButton
			(Resource.getString("SUMMARY_INFORMATION_CENTER_ONLINE_HELP_BUTTON"),
			 Resource.getIcon(this.getClass(),"SUMMARY_INFORMATION_CENTER_HELP_ICON"));
		helpBroker.enableHelpOnButton(onlineHelpButton, "GUID-C92A22CE-A820-415A-9795-E8649C26B4F6", null);
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.insets = new Insets(12,12,6,12);
		gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
		gridBagConstraints.gridy = 0;
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridwidth = 2;
		m_ContentPanel.add(onlineHelpButton, gridBagConstraints);
		
		// Add the "Tutorial" hyperlink.
        tutorialButton = new HyperlinkButton(Resource.getString("SUMMARY_INFORMATION_CENTER_TUTORIAL_BUTTON"));
        helpBroker.enableHelpOnButton(tutorialButton, "GUID-2AE4480C-F3E5-4E0B-8AD3-991EE2783162", null);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.insets = new Insets(0,12+iconWidth,6,12);
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridwidth = 1;
        m_ContentPanel.add(tutorialButton, gridBagConstraints);
        
        // Add the "Planning your Storage Configuration" hyperlink.
        planningConfigurationButton = new HyperlinkButton
        	(Resource.getString("SUMMARY_INFORMATION_CENTER_PLAN_CONFIGURATION"));
        helpBroker.enableHelpOnButton(planningConfigurationButton, "GUID-884FBD34-3C3A-4E65-A24A-A1D374032E4E", null);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.insets = new Insets(0,12+iconWidth,6,12);
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridwidth = 1;
		m_ContentPanel.add(planningConfigurationButton, gridBagConstraints);
        
        // Add the "Configuring Storage" hyperlink.
        configuringArrayButton = new HyperlinkButton
        	(Resource.getString("SUMMARY_INFORMATION_CENTER_CONFIGURE_ARRAY_BUTTON"));
        helpBroker.enableHelpOnButton(configuringArrayButton, "GUID-F186C278-E3BD-447B-8C7E-3C0B3E08EF7A", null);
		gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.insets = new Insets(0,12+iconWidth,6,12);
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridwidth = 1;
		m_ContentPanel.add(configuringArrayButton, gridBagConstraints);
        
        // Add the "Essential Terms" hyperlink.
        essentialTermsButton = new HyperlinkButton
        	(Resource.getString("SUMMARY_INFORMATION_CENTER_ESSENTIAL_TERMS"));
        helpBroker.enableHelpOnButton(essentialTermsButton, "GUID-735EE16F-A971-4F7D-9BD9-A3E716BDF346", null);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.insets = new Insets(0,12+iconWidth,12,12);
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridwidth = 1;
        gridBagConstraints.weightx = 1;
        gridBagConstraints.weighty = 1;
        m_ContentPanel.add(essentialTermsButton, gridBagConstraints);
        
        // Set the maximum size to be the preferred size for the contents panel so we can treat it like any other portlet.
        m_ContentPanel.setMinimumSize(m_ContentPanel.getPreferredSize());
        m_ContentPanel.setMaximumSize(m_ContentPanel.getPreferredSize());
        
        // Add the content panel to the View Panel.
        setPanel(m_ContentPanel);
	}
	
    /**
     * updateUI() method
     * 
     * This method is used to cause the L&F to update the component.  
     */
    @Override
    public void updateUI()
    {
		if(m_ContentPanel != null)
        {
			m_ContentPanel.setBackground(UIManager.getColor("tabpane.selectedColor"));
			setBackground(m_ContentPanel.getBackground());
        }

        super.updateUI();
    }
}
