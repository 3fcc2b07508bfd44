/*
 * Card showing the minihubs of a tray: one entry per minihub info object, each with a status icon
 * and a profile text, plus a count label and a list label. buildMinihubLabelIcon increments the
 * failed and incompatible counts as each entry is built. buildTrayComponentsListLabel reads those
 * counts, so its icon reflects failures only if it is built after the entries. The storage array
 * info feeds both the profile text and the drive-side speed check.
 */
package zaltevo.v0912api04.sam.configuration;

import zaltevo.v0912api04.sam.jal.MinihubInfo;
import zaltevo.v0912api04.sam.jal.StorageArrayInfo;
import zaltevo.v0912api04.sam.profile.Profile;
import zaltevo.v0912api04.shared.TextAreaNoFocus;
import zaltevo.v0912api04.shared.WorkaroundJLabel;

import java.awt.Component;
import java.awt.GridBagLayout;
import java.text.MessageFormat;

import javax.swing.Box;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextArea;

public class MinihubComponentsCard extends ComponentsCard
{
	StorageArrayInfo m_StorageArrayInfo;
	
	public MinihubComponentsCard(Object[] minihubInfo, StorageArrayInfo storageArrayInfo)
    {
		super(minihubInfo);
		// This is assigned before buildComponentCard so that it is already set if card building
		// reaches the methods that read it.
		m_StorageArrayInfo = storageArrayInfo;
        this.buildComponentCard();
	}

	protected JLabel buildComponentPanelLabel()
	{
		JLabel infoLabel = new WorkaroundJLabel();
		
		this.setFontToBold(infoLabel);
		// The inherited total count goes into the single-slot argument array for the message
		// format. A count of 4 becomes the argument "4".
		m_OneArgument[0] = Integer.toString(m_TotalCount);
		infoLabel.setText(MessageFormat.format(Resource.getString("TRAY_COMPONENTS_MINIHUB_COUNT"),m_OneArgument));
		
		return(infoLabel);		
	}
	
	protected JComponent buildComponentEntry(Object minihubInfo)
	{
		Component spacer = Box.createVerticalStrut(20);
		JPanel minihubEntryPanel = new JPanel(new GridBagLayout());
	    JLabel minihubIcon = buildMinihubLabelIcon((MinihubInfo)minihubInfo);
	    ((GridBagLayout)minihubEntryPanel.getLayout()).setConstraints(minihubIcon, getIconConstraints());
		minihubEntryPanel.add(minihubIcon);
		
		// The text comes from the minihub profile for this minihub and array. Line wrap is turned
		// off so each profile line stays whole.
		JTextArea minihubLabel = new TextAreaNoFocus(minihubEntryPanel.getBackground(), Profile.getMinihubProfileFor((MinihubInfo)minihubInfo, m_StorageArrayInfo, 3));
		minihubLabel.setLineWrap(false);
		((GridBagLayout)minihubEntryPanel.getLayout()).setConstraints(minihubLabel, getTextAreaConstraints());
		minihubEntryPanel.add(minihubLabel);
		
		((GridBagLayout)minihubEntryPanel.getLayout()).setConstraints(spacer, getStrutConstraints());
		minihubEntryPanel.add(spacer);
		
		return(minihubEntryPanel);
	}
	
	protected JLabel buildTrayComponentsListLabel()
	{
		JLabel minihubLabel = new WorkaroundJLabel();
		
		// Icon priority is failed, then incompatible, then speed mismatch, then optimal. One
		// failed minihub and one incompatible minihub show the failed icon.
		if (m_FailedCount > 0)
			minihubLabel.setIcon(Resource.getIcon(this.getClass(), "ICON_MINI_HUB_FAILED"));
		else if (m_UnsupportedCount > 0)
			minihubLabel.setIcon(Resource.getIcon(this.getClass(), "ICON_MINI_HUB_INCOMPATIBLE"));
		else if(isDriveMinihubSpeedMismatched())
			minihubLabel.setIcon(Resource.getIcon(this.getClass(), "ICON_MINI_HUB_NEEDS_ATTENTION"));
		else
			minihubLabel.setIcon(Resource.getIcon(this.getClass(), "ICON_MINI_HUB_OPTIMAL"));

		minihubLabel.setText(Resource.getString("TRAY_COMPONENTS_MINIHUBS"));
		minihubLabel.setDisplayedMnemonic(Resource.getChar("TRAY_COMPONENTS_MINIHUBS_MNEMONIC"));
		
		return(minihubLabel);
	}
	
    private JLabel buildMinihubLabelIcon(MinihubInfo minihubData)
	{
    	JLabel minihubIcon = new WorkaroundJLabel();

    	// status 2 is failed, status 3 is incompatible
    	switch (minihubData.getStatus().getValue())
        {
		    case 2:
		    	m_FailedCount++;
		    	minihubIcon.setIcon(Resource.getIcon(this.getClass(), "ICON_MINI_HUB_FAILED"));
		    	break;    		
		    	
        	case 3:
        		m_UnsupportedCount++;
        		minihubIcon.setIcon(Resource.getIcon(this.getClass(), "ICON_MINI_HUB_INCOMPATIBLE"));
        		break;
        	default:
        		minihubIcon.setIcon(Resource.getIcon(this.getClass(), "ICON_MINI_HUB_OPTIMAL"));
        		break;
        }
    	return(minihubIcon);
	}
    
    // returns true if two (or more) minihubs on the driveside are running 
    // at different speeds else returns false
    private boolean isDriveMinihubSpeedMismatched()
    {
    	boolean result = false;
    	MinihubInfo[] minihubsInfo = m_StorageArrayInfo.getDriveSideMinihubInfos();
    	// Each drive-side minihub's speed is compared against the first one. An empty or
    	// one-element array leaves the loop unentered and returns false.
    	for (int i = 1; i < minihubsInfo.length; i++)
    	{
    		if (minihubsInfo[i].getCurrentSpeed().getValue() != minihubsInfo[0].getCurrentSpeed().getValue())
    		{
    			result = true;
    			break;
    		}
    	}
    	
    	return result;
    }
}
