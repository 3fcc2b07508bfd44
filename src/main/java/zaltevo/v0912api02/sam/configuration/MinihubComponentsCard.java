package zaltevo.v0912api02.sam.configuration;

import zaltevo.v0912api02.sam.jal.MinihubInfo;
import zaltevo.v0912api02.sam.jal.StorageArrayInfo;
import zaltevo.v0912api02.sam.profile.Profile;
import zaltevo.v0912api02.shared.TextAreaNoFocus;
import zaltevo.v0912api02.shared.WorkaroundJLabel;

import java.awt.Component;
import java.awt.GridBagLayout;
import java.text.MessageFormat;

import javax.swing.Box;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextArea;

/**
 * MinihubComponentsCard represents the panel showing the mini-hub components.
 */
public class MinihubComponentsCard extends ComponentsCard {
	
	
	StorageArrayInfo m_StorageArrayInfo;

	/**
	 * Creates this component card representing the mini-hubs in the enclosure.  It lists
	 * and display the status of the mini-hubs.
	 * 
	 * @param trayComponents The Array of components for this enclosure.
	 */
    public MinihubComponentsCard(Object[] trayComponents, StorageArrayInfo saInfo)
    {
    	super(trayComponents);
    	m_StorageArrayInfo = saInfo;
    	buildComponentCard();
    }
    
    /**
     * Builds and returns the header panel label for this component card.
     */
    protected JLabel buildComponentPanelLabel()
    {
    	JLabel compLabel = new WorkaroundJLabel();
    	
        // Add the component card header.
        setFontToBold(compLabel);
        m_OneArgument[0] = Integer.toString(m_TotalCount);
        compLabel.setText(MessageFormat.format(Resource.getString("TRAY_COMPONENTS_MINIHUB_COUNT"), m_OneArgument));

        return compLabel;
    }

	/**
	 * Utility routine which builds and returns the display panel for this mini-hub.
	 * 
	 * @param minihubInfo The info object for this mini-hub.
	 * 
	 * @return A JComponent containing the display information for this mini-hub.
	 */
    protected JComponent buildComponentEntry(Object minihubInfo)
    {
    	Component strut = Box.createVerticalStrut(20);
		JPanel panel = new JPanel(new GridBagLayout());
		
		// GridBag constraints
		GridBagLayout gbl = (GridBagLayout)panel.getLayout();
		
        // Add the component icon (optimal, failed, incompatible).
		JLabel componentIcon = buildMinihubLabelIcon((MinihubInfo)minihubInfo);
		gbl.setConstraints(componentIcon, getIconConstraints());
		panel.add(componentIcon);

		// Create text area component and add it to the panel.
		JTextArea textPanel =  new TextAreaNoFocus(
									panel.getBackground(),
									Profile.getMinihubProfileFor((MinihubInfo)minihubInfo, m_StorageArrayInfo, 3));
		textPanel.setLineWrap(false);
		gbl.setConstraints(textPanel, getTextAreaConstraints());
		panel.add(textPanel);

		// Add strut to resize fields to fill up column.
		gbl.setConstraints(strut, getStrutConstraints());
        panel.add(strut);
        
		return panel;    	
    }
    
    /**
     * Utility routine which builds and returns the label for the expand panel for the mini-hubs.
     * 
     * @return A JLabel containing the label for the list of mini-hubs.
     */
    protected JLabel buildTrayComponentsListLabel()
    {
        JLabel label = new WorkaroundJLabel();
		if (m_FailedCount > 0)
            label.setIcon(Resource.getIcon(getClass(), "ICON_MINI_HUB_FAILED"));
        else if (m_UnsupportedCount > 0)
            label.setIcon(Resource.getIcon(getClass(), "ICON_MINI_HUB_INCOMPATIBLE"));
        else if (isDriveMinihubSpeedMismatched())
            label.setIcon(Resource.getIcon(getClass(), "ICON_MINI_HUB_NEEDS_ATTENTION"));
        else
        	label.setIcon(Resource.getIcon(getClass(), "ICON_MINI_HUB_OPTIMAL"));
        
        label.setText(Resource.getString("TRAY_COMPONENTS_MINIHUBS"));
        label.setDisplayedMnemonic(Resource.getChar("TRAY_COMPONENTS_MINIHUBS_MNEMONIC"));

        return label;
    }
    
	/**
	 * Utility routine which builds and returns the status icon label for this mini-hub,
	 * counting failed and unsupported mini-hubs.
	 * 
	 * @param mhInfo The info object for this mini-hub.
	 * 
	 * @return A JLabel with the status icon for this mini-hub.
	 */
    private JLabel buildMinihubLabelIcon(MinihubInfo mhInfo)
    {
    	JLabel componentIcon = new WorkaroundJLabel();
    
		switch (mhInfo.getStatus().getValue())
        {
            case 2:
                m_FailedCount++;
                componentIcon.setIcon(Resource.getIcon(getClass(), "ICON_MINI_HUB_FAILED"));
                break;
                
            case 3:
                m_UnsupportedCount++;
                componentIcon.setIcon(Resource.getIcon(getClass(), "ICON_MINI_HUB_INCOMPATIBLE"));
                break;          

            default:
                componentIcon.setIcon(Resource.getIcon(getClass(), "ICON_MINI_HUB_OPTIMAL"));
                break;
        }
    	
        return componentIcon;
    }
    
    private boolean isDriveMinihubSpeedMismatched()
    {
    	MinihubInfo[] driveMinihubInfos = m_StorageArrayInfo.getDriveSideMinihubInfos();
    	
    	for (int i = 1; i < driveMinihubInfos.length; i++)
    	{
    		if (driveMinihubInfos[i].getCurrentSpeed().getValue() !=
    				driveMinihubInfos[0].getCurrentSpeed().getValue())
				return true;
    	}
    	
    	return false;
    }
    
}
