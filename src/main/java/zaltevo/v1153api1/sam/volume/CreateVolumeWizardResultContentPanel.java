/*
 * Builds a one-label summary of a newly created volume. It finds the volume by its label in the
 * array info to get the volume group sequence number, then formats either a mapped message naming
 * the host or host group, or an unmapped message.
 */
package zaltevo.v1153api1.sam.volume;

import zaltevo.v1153api1.sam.jal.ClusterInfo;
import zaltevo.v1153api1.sam.jal.HostInfo;
import zaltevo.v1153api1.sam.jal.StorageArrayInfo;
import zaltevo.v1153api1.sam.jal.VolumeInfo;
import zaltevo.v1153api1.shared.wizard.ContentPanel;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.text.MessageFormat;
import java.util.Map;

import javax.swing.JLabel;

/**
 * Summary content panel for the CreateVolumeWizardPanel
 */
public class CreateVolumeWizardResultContentPanel extends ContentPanel {

	/**
	 * Constructs a CreateVolumeWizardResultContentPanel.
	 */
	public CreateVolumeWizardResultContentPanel(Map model, StorageArrayInfo arrayInfo, boolean embedded) {
		super(embedded);

		// Local variables
		GridBagConstraints gbc;
		JLabel namelabel;
		Object[] mappedDescString = new Object[4];
		Object[] unmappedDescString = {"",""};
		String volumeName;
		// Stays -1 when no volume label matches the name.
		int groupNum = -1;

		gbc = new GridBagConstraints();
		namelabel = new JLabel();

		// Set properties
		setLayout(new GridBagLayout());
		setOpaque(false);

		volumeName = (String)model.get("Volume Name");

		VolumeInfo[] volinfos = arrayInfo.getVolumeInfos();

		for (int a = 0; a < volinfos.length; a++) {
			// The first volume whose label equals the name wins. A null "Volume Name" makes
			// compareTo throw NullPointerException.
			if (volinfos[a].getUserAssignedLabel().compareTo(volumeName) == 0) {
				groupNum = volinfos[a].getVolumeGroupInfo().getSequenceNum();
				break;
			}
		}

		// "Map Now" must hold a Boolean; a missing entry throws NullPointerException on unboxing.
		if (((Boolean)model.get("Map Now")).booleanValue()) {
			// The four values fill MessageFormat arguments {0} to {3} in order: the volume name,
			// the group number, the host or host-group word, and the client label.
			mappedDescString[0] = volumeName;
			mappedDescString[1] = new Integer(groupNum);

			// Any "Client Info" that is not a HostInfo is cast to ClusterInfo, so any other type
			// throws ClassCastException.
			if (model.get("Client Info") instanceof HostInfo) {
				mappedDescString[2] = Resource.getString("CREATE_VOLUME_HOST_TEXT");
				mappedDescString[3] = ((HostInfo)model.get("Client Info")).getHostLabel();
			} else {
				mappedDescString[2] = Resource.getString("CREATE_VOLUME_HOST_GROUP_TEXT");
				mappedDescString[3] = ((ClusterInfo)model.get("Client Info")).getClusterLabel();
			}


			namelabel.setText(MessageFormat.format(Resource.getString("CREATE_VOLUME_SUMMARY_NAME_TEXT"), mappedDescString));
		} else {
			unmappedDescString[0] = volumeName;
			unmappedDescString[1] = new Integer(groupNum);
			namelabel.setText(MessageFormat.format(Resource.getString("CREATE_VOLUME_NO_MAPPING"), unmappedDescString));
		}
		
		namelabel.setOpaque(false);

		// The single label sits in cell 0,0, stretched across the width and pinned to the top
		// left, with both weights set to 1.0.
		gbc.gridx = 0;
		gbc.gridy = 0;
		gbc.weightx = 1.0;
		gbc.weighty = 1.0;
		gbc.gridwidth = 1;
		gbc.gridheight = 1;
		gbc.anchor = GridBagConstraints.NORTHWEST;
		gbc.fill = GridBagConstraints.HORIZONTAL;
		gbc.insets = new Insets(0, 0, 0, 0);

		add(namelabel, gbc);
	}
}
