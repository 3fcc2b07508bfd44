/*
 * Dialog for growing a snapshot repository volume, adding rows that show the owning snapshot, the
 * base volume's capacity and the repository's size as a percentage of that base. The constructor
 * finds the snapshot whose repository reference matches the selected volume, then reads the base
 * volume and its byte capacity from that snapshot. It wires context help and refreshes the current
 * and final capacity labels. Each refresh appends a percentage to the text the superclass puts in
 * the label, so it depends on m_BaseVolumeCapInBytes already being assigned. The confirmation
 * message adds drive details only when drives were chosen.
 */
package zaltevo.v0912api03.sam.volume;

import zaltevo.trace.Trace;
import zaltevo.v0912api03.sam.jal.ManagementObjectReference;
import zaltevo.v0912api03.sam.jal.SnapshotVolumeInfo;
import zaltevo.v0912api03.sam.jal.StorageArrayFacade;
import zaltevo.v0912api03.sam.jal.VolumeInfo;
import zaltevo.v0912api03.sam.util.DisplayCapacity;
import zaltevo.v0912api03.shared.WorkaroundJLabel;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.text.MessageFormat;

import javax.help.CSH;
import javax.help.HelpBroker;
import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;

/** This dialog is used to increase capacity on a Repository volume */
public class RepositoryIncreaseCapacityDialog extends IncreaseCapacityDialog {

	/**
	 * Snapshot whose repository volume is the selected volume, as found in the constructor.
	 */
	private SnapshotVolumeInfo m_Snapshot;
	private VolumeInfo m_BaseVolume;
	private JLabel m_SnapshotNameLabel;
	private JLabel m_BaseVolumeLabel;
	private JLabel m_BaseVolumeCapLabel;
	/**
	 * Kept as a double so the percentage divisions below are floating point; it stays 0 when the
	 * snapshot's base is not a VolumeInfo.
	 */
	private double m_BaseVolumeCapInBytes;

	public RepositoryIncreaseCapacityDialog(JFrame parentFrame, StorageArrayFacade storageArrayFacade, VolumeInfo selectedVolume, HelpBroker helpBroker) {
		super(parentFrame, storageArrayFacade, selectedVolume, helpBroker);
		this.setTitle(getSubClassTitle());

		m_Snapshot = getAssociatedSnapshot();
		// getBaseVolumeInfo returns Object, so the type is checked before casting; otherwise
		// m_BaseVolume stays null.
		Object obj = m_Snapshot.getBaseVolumeInfo();
		if(obj instanceof VolumeInfo)
		{
			m_BaseVolume = (VolumeInfo) obj;
			m_BaseVolumeCapInBytes = ((VolumeInfo)obj).getCapacity();
		}

		// Help is wired only when a broker is supplied; the same help ID is bound to the help key
		// on the root pane and to the help button.
		if (null != helpBroker) {
			// context sensitive help
			helpBroker.enableHelpKey(this.getRootPane(),"increase_rep_vol_capacity", null);
			helpBroker.enableHelpOnButton(m_HelpButton,"increase_rep_vol_capacity", null);
			CSH.setHelpIDString(m_HelpButton,"increase_rep_vol_capacity");
		}

		// Runs only after the base capacity is stored, because both updates divide by it to
		// compute the percentage.
		updateCurrentCapValueLabel();
		updateFinalCapValueLabel();
	}

	public JPanel createAttributePanel() {

		double baseVolumeCapInBytes = 0;
		SnapshotVolumeInfo snapshot = getAssociatedSnapshot();

		JPanel attribSubPanel = new JPanel();
		GridBagLayout layout  = new GridBagLayout();
		GridBagConstraints constraints = new GridBagConstraints();
		attribSubPanel.setLayout(layout);
		attribSubPanel.setBorder (BorderFactory.createTitledBorder(BorderFactory.createEtchedBorder(),
															Resource.getString("INCREASE_CAP_REPOSITORY_BORDER_TEXT")));

		// Fills m_BaseVolume here as well, so the base capacity row below can show the base
		// volume's label.
		Object obj = snapshot.getBaseVolumeInfo();
		if(obj instanceof VolumeInfo)
		{
			m_BaseVolume = (VolumeInfo)obj;
			baseVolumeCapInBytes = (double) (((VolumeInfo)obj).getCapacity());
		}

		// constraints for all labels
		constraints.gridx = 0;
		// With gridx 0 and RELATIVE rows, each Box added with these shared constraints stacks
		// under the previous one.
		constraints.gridy = GridBagConstraints.RELATIVE;
		constraints.gridwidth = 10;
		constraints.gridheight = 1;
		constraints.weightx = 10;
		constraints.weighty = 10;
		constraints.fill = GridBagConstraints.HORIZONTAL;
		constraints.insets = new Insets(0,0,10,0);

		// Base volume name
		Box nameBox = new Box(BoxLayout.X_AXIS);
		nameBox.add(new WorkaroundJLabel(Resource.getString("INCREASE_CAP_NAME_LABEL") ) );
		nameBox.add(new WorkaroundJLabel(m_SelectedVolume.getUserAssignedLabel()) );
		attribSubPanel.add(nameBox, constraints);

		// Snapshot name
		Box snapshotBox = new Box(BoxLayout.X_AXIS);
		m_SnapshotNameLabel = new WorkaroundJLabel(Resource.getString("INCREASE_CAP_SNAPSHOT_LABEL"));
		snapshotBox.add(m_SnapshotNameLabel);
		snapshotBox.add(new WorkaroundJLabel(getAssociatedSnapshotString(snapshot)) );
		attribSubPanel.add(snapshotBox, constraints);

		// Base Volume Capacity
		Box baseVolumeBox = new Box(BoxLayout.X_AXIS);
		m_BaseVolumeLabel = new WorkaroundJLabel(Resource.getString("INCREASE_CAP_SNAPSHOT_CAPACITY_LABEL"));
		baseVolumeBox.add(m_BaseVolumeLabel);
		// Both branches show the base capacity in the unit chosen in the combo box, then the unit
		// name, then the base volume's label or the UNKNOWN string in parentheses.
		if(null != m_BaseVolume )
			m_BaseVolumeCapLabel = new WorkaroundJLabel(new StringBuffer().append(DisplayCapacity.convertToString(baseVolumeCapInBytes, m_CapacityUnitsComboBox.getUnit())).append(" ").append(m_CapacityUnitsComboBox.getCapacityUnitsAsString()).append(" (").append(m_BaseVolume.getUserAssignedLabel()).append(")").toString());
		else
			m_BaseVolumeCapLabel = new WorkaroundJLabel(new StringBuffer().append(DisplayCapacity.convertToString(baseVolumeCapInBytes, m_CapacityUnitsComboBox.getUnit())).append(" ").append(m_CapacityUnitsComboBox.getCapacityUnitsAsString()).append(" (").append(Resource.getString("UNKNOWN")).append(")").toString());

		baseVolumeBox.add(m_BaseVolumeCapLabel);
		attribSubPanel.add(baseVolumeBox, constraints);


		// Repository Capacity
		Box currentCapBox = new Box(BoxLayout.X_AXIS);
		currentCapBox.add(new WorkaroundJLabel(Resource.getString("INCREASE_CAP_REPOSITORY_CAPACITY")) );
		m_CurrentCapValueLabel = new WorkaroundJLabel(new StringBuffer().append(DisplayCapacity.convertToString(m_CurrentCapInBytes, m_CapacityUnitsComboBox.getUnit())).append(" ").append(m_CapacityUnitsComboBox.getCapacityUnitsAsString()).toString());
		currentCapBox.add( m_CurrentCapValueLabel );
		attribSubPanel.add(currentCapBox, constraints);

		// Free Capacity
		Box freeCapBox = new Box(BoxLayout.X_AXIS);
		freeCapBox.add( new WorkaroundJLabel(Resource.getString("INCREASE_CAP_FREE_CAPACITY")) );
		m_FreeCapValueLabel = new WorkaroundJLabel( DisplayCapacity.convertToString(m_FreeCapInBytes, m_CapacityUnitsComboBox.getUnit()) );
		freeCapBox.add( m_FreeCapValueLabel );
		attribSubPanel.add(freeCapBox, constraints);

		return attribSubPanel;
	}

	/**
	 * Title used for this dialog.
	 */
	protected  String getSubClassTitle()
	{
		return Resource.getString("INCREASE_CAP_REPOSITORY__DIALOG_TITLE");
	}

	/**
	 * Builds the text as a fixed opening, an optional drive section and a closing question.
	 */
	protected String buildConfirmMsg()
	{
		StringBuffer confirmationString = new StringBuffer();

		// Part 1
		confirmationString.append(Resource.getString("INCREASE_CAP_CONFIRM_TEXT"));

		// Part 2
		if(null != m_DriveInfos)
		{
			// More than one drive picks the plural wording; a one-element or empty array gets the
			// singular wording.
			if (m_DriveInfos.length > 1)
			{
				confirmationString.append(Resource.getString("INCREASE_CAP_ADD_DRIVES"));
			}
			else
			{
				confirmationString.append(Resource.getString("INCREASE_CAP_ADD_DRIVE"));
			}

			// Specif Drive Locations
			confirmationString.append(super.buildDriveLocationString());
			confirmationString.append(Resource.getString("INCREASE_CAP_ADD_DRIVES_WARN"));

			// Adds a note that the drives are not needed when the new final capacity does not
			// exceed the original final capacity.
			if (m_FinalCapInBytes <= m_OrigFinalCapInBytes) {
				confirmationString.append(Resource.getString("INCREASE_CAP_DRIVES_NOT_NEEDED"));
			}

			// A message held in m_MessageString, when set, follows the drive section after a blank
			// line.
			if (null != m_MessageString) {
				confirmationString.append(new StringBuffer().append("\n\n").append(m_MessageString).toString());
			}

		}

		// Part 3
		confirmationString.append(Resource.getString("INCREASE_CAP_SURE"));

		return confirmationString.toString();
	}

	void updateCurrentCapValueLabel() {

		super.updateCurrentCapValueLabel();

		// Example: a 2 GB repository over a 10 GB base gives 0.2 * 100 = 20. Passing the value as
		// a string keeps MessageFormat from applying its own number formatting.
		long percent = Math.round((m_CurrentCapInBytes / m_BaseVolumeCapInBytes) * 100);

		String substring = MessageFormat.format(Resource.getString("INCREASE_CAP_PERCENT_OF_BASE"), new Object[] {Long.toString(percent) });

		m_CurrentCapValueLabel.setText(new StringBuffer().append(m_CurrentCapValueLabel.getText()).append(substring).toString());

	}

	void updateFinalCapValueLabel() {

		// The percentage is appended to whatever text the superclass call leaves in the label.
		super.updateFinalCapValueLabel();

		long percent = Math.round((m_FinalCapInBytes / m_BaseVolumeCapInBytes) * 100);

		String substring = MessageFormat.format(Resource.getString("INCREASE_CAP_PERCENT_OF_BASE"), new Object[] {Long.toString(percent) });
		m_FinalCapValueLabel.setText(new StringBuffer().append(m_FinalCapValueLabel.getText()).append(substring).toString());
	}

	private SnapshotVolumeInfo getAssociatedSnapshot()
	{
		SnapshotVolumeInfo associatedSnapshot = null;
		// Scans every snapshot on the array. The first one whose repository reference equals the
		// selected volume's reference token is returned, and null is returned with a trace line
		// when none matches.
		SnapshotVolumeInfo[] snapshots = m_StorageArrayInfo.getSnapshotVolumeInfos();
		ManagementObjectReference repository = new ManagementObjectReference (m_SelectedVolume.getVolumeRef().getRefToken());

		for(int index = 0; index < snapshots.length; index++)
		{
			if(repository.equals(snapshots[index].getRepositoryVolume()))
			{
				associatedSnapshot = snapshots[index];
				break;
			}
		}

		if(null == associatedSnapshot)
		{
			Trace.println(61, "getAssociatedSnapshot(): Can't find snapshot");
		}

		return associatedSnapshot;
	}

	private String getAssociatedSnapshotString(SnapshotVolumeInfo snapshot)
	{
		StringBuffer snapshotName = new StringBuffer();
		if(null != snapshot)
		{
			snapshotName.append(snapshot.getUserAssignedLabel());
		}
		else
		{
			// The fallback text is a literal, not a resource string.
			snapshotName.append("Not Available");
		}

		return snapshotName.toString();
	}

	/**
	 * Resets the base volume capacity label for the current capacity units.
	 */
	protected void updateVolumeTypeSpecificLabels()
	{
		// Reformats only the base capacity row in the newly selected unit, using the stored byte
		// count and the base volume's label.
		m_BaseVolumeCapLabel.setText(new StringBuffer().append(DisplayCapacity.convertToString(m_BaseVolumeCapInBytes, m_CapacityUnitsComboBox.getUnit())).append(" ").append(m_CapacityUnitsComboBox.getCapacityUnitsAsString()).append(" (").append(m_BaseVolume.getUserAssignedLabel()).append(")").toString());
	}
}
