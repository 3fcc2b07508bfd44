package zaltevo.v1030api12.sam.volume;

import zaltevo.shared.UserInterfaceConstants;
import zaltevo.trace.Trace;
import zaltevo.v1030api12.sam.jal.StorageArrayFacade;
import zaltevo.v1030api12.sam.jal.TrayInfo;
import zaltevo.v1030api12.shared.wizard.ModelContentPanel;
import zaltevo.v1030api12.symbol.PhysicalDriveType;
import zaltevo.v1030api12.symbol.VolumeCandidate;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Window;

import javax.swing.JLabel;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

/**
 * This panel is displays the physical disk selection panel, and updates the
 * data model if a candidate is selected.
 */
public class SpecifyVolumeGroupParametersContentPanel extends ModelContentPanel 
													  implements UserInterfaceConstants, ListSelectionListener
{
	private VolumeCandidate m_VolumeCandidate = null;
	
	private AutomaticVolumeCandidateSelectionPanel m_VolumeCandidatePanel;
	private JLabel m_CreateVolumeGroupText = new JLabel();
	
	private int m_PhysicalDriveTypeValue = -1;

	
	/**
	 * Creates a panel that shows available disks and options for the user
	 * to create a volume group.
	 * @param facade is the jal facade used in the wizard
	 * @param lafFontOverride is the flag that if true always uses the font defined by content panels instead of inheriting
	 *		  the parents font when used in a cross-platform look and feel.
	 */
	public SpecifyVolumeGroupParametersContentPanel(StorageArrayFacade facade,
													Window ancestorWindow,
													boolean lafFontOverride)
	{
		super(lafFontOverride);
		boolean singleSelectionMode = false;
		
		TrayInfo[] trayInfos = facade.getStorageArrayInfo().getTrayInfos();
		int trayCount = 0;

		GridBagConstraints gbc = new GridBagConstraints();
		
		if (lafFontOverride)	setOpaque(false);
		
		//count the tray slots to determine if more than one tray
		for (int i=0; i<trayInfos.length; i++)	
		{
			if (trayInfos[i].getNumDriveSlots() > 0)	trayCount++;
		}
		if (trayCount <= 1)	singleSelectionMode = true;
		

		setLayout(new GridBagLayout());

		m_CreateVolumeGroupText.setOpaque(false);
		
		gbc = new GridBagConstraints();		
		gbc.gridx = 0;
		gbc.gridy = 0;
		gbc.weightx = 1;
		gbc.weighty = 0;
		gbc.gridwidth = 1;
		gbc.gridheight = 1;
		gbc.anchor = GridBagConstraints.NORTHWEST;
		gbc.fill = GridBagConstraints.HORIZONTAL;
		gbc.insets = new Insets(0, 0, 12, 0);
		add(m_CreateVolumeGroupText, gbc);


		boolean enableUnassignedDriveSelect = true;
		
		m_VolumeCandidatePanel = new AutomaticVolumeCandidateSelectionPanel(facade, ancestorWindow, singleSelectionMode, enableUnassignedDriveSelect, 3);

		gbc = new GridBagConstraints();
		gbc.gridx = 0;
		gbc.gridy = 1;
		gbc.weightx = 1;
		gbc.weighty = 0;
		gbc.gridwidth = 2;
		gbc.gridheight = 1;
		gbc.anchor  = GridBagConstraints.NORTHWEST;
		add(m_VolumeCandidatePanel, gbc);
		m_VolumeCandidatePanel.addListSelectionListener(this);
		setFocusedComponent(m_VolumeCandidatePanel.getInitialFocusComponent());
	}
	
	
	/**
	 * Pull the "physical disk type" value out of the data model.  If this is different than we're filtering on
	 * then update the display so only showing matching physical disks appear
	 * 
	 * If there is a "volume candidate" in the data model, then update the selected candidate in our panel
	 */
	@Override
	public void refresh()
	{
		if (getModel().get ("Physical Drive Type") != null)
		{
			if (((PhysicalDriveType)getModel().get("Physical Drive Type")).getValue() != m_PhysicalDriveTypeValue)
			{
				m_VolumeCandidatePanel.setDriveType (((PhysicalDriveType)getModel().get("Physical Drive Type")).getValue());
				m_PhysicalDriveTypeValue = ((PhysicalDriveType)getModel().get("Physical Drive Type")).getValue();
			}
			else if (getModel().get("Volume Candidate") != null)
			{
				m_VolumeCandidate = (VolumeCandidate)getModel().get("Volume Candidate");
				m_VolumeCandidatePanel.setRaidLevel(m_VolumeCandidate.getRaidLevel());
				m_VolumeCandidatePanel.setSelectedCandidate(m_VolumeCandidate);
			} 
		} else
		{
			Trace.println(79, "SpecifyColumeGroupParametersContentPanel - No PhysicalDriveType in data model");
		}
	}


	/**
	 * The validity of the data is determined by whether a volume candidate 
	 * has been selected.
	 */
	@Override
	public boolean isDataValid()
	{
		if (m_VolumeCandidate != null)
		{
			return true;
		} else
		{
			return false;
		}
	}
	
	
	/**
	 * Called when the panel changes.  Sets the updated volume candidate into the 
	 * model.
	 * @param validateData specifies whether or not the data should be validated
	 */
	@Override
	public boolean updateModel(boolean validateData)
	{
		getModel().put("Volume Candidate", m_VolumeCandidate);
		return true;
	}


	/**
	 * Updates the valid status of the content panel when a selection is made.
	 */
	public void valueChanged(ListSelectionEvent event) 
	{
		m_VolumeCandidate = m_VolumeCandidatePanel.getVolumeCandidate();
		fireValidityChanged(isDataValid());
	}
	

	/** Add some optional text to the introduction label */
	public void setIntroductionText (String text)
	{
		if (text == null)
		{
			remove(m_CreateVolumeGroupText);
		} else {
			m_CreateVolumeGroupText.setText(text);
		}
	}
}
