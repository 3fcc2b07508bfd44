package zaltevo.v0912api02.sam.volumecopy;

import zaltevo.trace.Trace;
import zaltevo.v0912api02.sam.SamResource;
import zaltevo.v0912api02.sam.jal.ManagementObjectReference;
import zaltevo.v0912api02.sam.jal.SnapshotVolumeInfo;
import zaltevo.v0912api02.sam.jal.StorageArrayFacade;
import zaltevo.v0912api02.sam.jal.VolumeInfo;
import zaltevo.v0912api02.sam.jal.VolumeInterface;
import zaltevo.v0912api02.shared.BackgroundTask;
import zaltevo.v0912api02.shared.MessageBox;
import zaltevo.v0912api02.shared.TextAreaNoFocus;
import zaltevo.v0912api02.shared.WorkaroundJLabel;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Window;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.Vector;

import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * The introduction card for the create copy wizard.  This card lets the
 * user select the source volume.
 **/

class VolumeCopyIntroductionCard extends AbstractWizardTableCard
{

	/* -------------------------------------------------------------------------	*/
	/* ---------------------------- Non-UI Members ------------------------------	*/
	/* -------------------------------------------------------------------------	*/

	private VolumeInterface m_DefaultSourceVolume;

	private boolean         m_NoDefaultSelection = false;

	/* -------------------------------------------------------------------------	*/
	/* ---------------------------- Constructor ---------------------------------	*/
	/* -------------------------------------------------------------------------	*/


	/**
	 * Construct a Volume Copy Introduction Card
	 **/

	public VolumeCopyIntroductionCard(Window parent,
									  StorageArrayFacade facade,
									  VolumeInterface defaultSourceVolume)
	{
		super(parent, facade);

		// Save the VolumeInterface of the volume (if any) that should be selected
		// as the source by default
		m_DefaultSourceVolume = defaultSourceVolume;
	}

	/* -------------------------------------------------------------------------	*/
	/* ----------------------- Public Utility Methods ---------------------------	*/
	/* -------------------------------------------------------------------------	*/


	public VolumeInterface getSourceSelection()
	{
		Object[] rows = m_Table.getSelectedObjects();

		if (rows.length != 0)
		{
			// The first item of each table row is the VolumeInterface object corresponding
			// to that row.
			return (VolumeInterface)((Vector)rows[0]).elementAt(0);
		}
		else
		{
			return null;
		}
	}

	public void setNoDefaultSelection()
	{
		m_NoDefaultSelection = true;
	}


	/* -------------------------------------------------------------------------	*/
	/* ---------------AbstractWizardTableCard class Overrides --------------------	*/
	/* -------------------------------------------------------------------------	*/


	/**
	 * Build the copy wizard screen
	 **/

	protected void buildDialog()
	{
		JLabel icon = new WorkaroundJLabel();
		m_Card = new JPanel(new GridBagLayout());

		// Menu icon

		icon.setIcon(Resource.getIcon(getClass(), "ICON_VOLUME_COPY_WIZARD"));
		GridBagConstraints constraints = new GridBagConstraints();
		constraints.gridx = 0;
		constraints.gridy = 0;
		constraints.gridheight = 2;
		constraints.insets = new Insets(40,0,140,15);
		constraints.anchor = GridBagConstraints.WEST;
		m_Card.add(icon, constraints);

		// Introductory Text Input area

		Component textArea = new TextAreaNoFocus(m_Card.getBackground(),
												 Resource.getString("INTRO_TEXT"));
		textArea.setSize(new Dimension(350,50));
		GridBagConstraints constraints2 = new GridBagConstraints();
		constraints2.gridx = 1;
		constraints2.gridy = 0;
		constraints2.fill = GridBagConstraints.BOTH;
		constraints2.insets = new Insets(0,0,15,0);
		constraints2.anchor = GridBagConstraints.NORTH;
		m_Card.add(textArea, constraints2);

		// Candidate list panel for selecting source volume

		Component sourcePanel = buildCandidatePanel(Resource.getString("SOURCE_BORDER_TITLE"),
													Resource.getString("SOURCE_TABLE_TITLE"),
													Resource.getChar("SOURCE_TABLE_TITLE_MNEMONIC"));
		sourcePanel.setSize(new Dimension(350,180));
		GridBagConstraints constraints3 = new GridBagConstraints();
		constraints3.gridx = 1;
		constraints3.gridy = 1;
		constraints3.weightx = 80;
		constraints3.weighty = 100;
		constraints3.fill = GridBagConstraints.BOTH;
		m_Card.add(sourcePanel,constraints3);
	}

	/**
	 * Add a row to the SAM table model
	 **/
	protected void addRowElements(VolumeInterface volume)
	{
		Vector value = new Vector();

		// Since our data is a vector of VolumeInterface object and strings containing the
		// data to display in the table for that row.  The first of these is always the
		// VolumeInterface object corresponding to the row.
		value.addElement(volume);

		// Set the volume name for display
		value.addElement(volume.getComparableUserLabel());

		// Set the display capacity
		value.addElement(volume.getDisplayCapacity());

		// Set the Volume Group column
		if (volume.getVolumeGroupInfo().getSequenceNum() == -1)
		{
			// A volume group number of -1 indicates that this is not a simple volume.
			if (volume.getVolumeType() == VolumeInterface.SNAPSHOT_VOL)
			{
				// Check if the base and the repository are on the same Volume group
				VolumeInfo baseVolInfo = (VolumeInfo)((SnapshotVolumeInfo)volume).getBaseVolumeInfo();
				VolumeInfo repVolInfo = (VolumeInfo)((SnapshotVolumeInfo)volume).getRepositoryVolumeInfo();
				int baseVolGroup = baseVolInfo.getVolumeGroupInfo().getSequenceNum();
				int repVolGroup = repVolInfo.getVolumeGroupInfo().getSequenceNum();


				if (baseVolGroup == repVolGroup)
				{
					value.addElement(Integer.toString(baseVolGroup));
				}
				else
				{
					value.addElement(Integer.toString(baseVolGroup)
									 + Resource.getString("VOLUME_GROUP_SEPARATOR")
									 + Integer.toString(repVolGroup));
				}
			}
			else
			{
				value.addElement(Resource.getString("INVALID_VOLUME_GROUP_STRING"));
			}
		}
		else
		{
			value.addElement(Integer.toString(volume.getVolumeGroupInfo().getSequenceNum()));
		}

		m_VolumeCopyTableModel.addRow(value);
	}


	/**
	 * Retrieves the list of candidate volumes that can be used as the first step in
	 * the CreateCopy Wizard.
	 **/
	protected void getCandidateList()
	{
		showBusyWindow(m_Parent);
		(new BackgroundTask(new CandidateListComplete()){
			public void performOp() throws Exception
			{
				m_Candidates = m_StorageArrayFacade.getVolumeCopySourceCandidates();
				if (Trace.isTracing(71))
				{
					Trace.println(71, "getCandidateList: retrieving source candidate list");
				}
			}
		}).start();
	}


	/**
	 * Update the source content in the ViewDrivesDialog.  The source volume is
	 * the volume that is being copied.
	 **/
	protected void updateViewDrivesDialog(VolumeInterface selectedVolume)
	{
		m_ViewDrivesDialog.updateSourceText(selectedVolume);
	}

	/**
	 * Set the defaults for the source table
	 **/
	protected void setTableDefaults()
	{
		Object[] rowValues = new Object[1];

		// Setup a handle to the default source volume
		ManagementObjectReference defaultVolRef = m_DefaultSourceVolume.getReference();

		// Set the defaults for the table.  The first element of each row is a
		// VolumeInterface object for the corresponding volume. We will set the
		// default selected row to the row with a VolumeInterface's object reference
		// that is the same as the default source volume.
		m_Table.setSortOnColumn(0, true);

		if (!m_NoDefaultSelection)
		{
			Object[] sourceRows = m_VolumeCopyTableModel.getData();
			for (int index = 0; index < sourceRows.length; index++)
			{
				Vector row = (Vector)sourceRows[index];
				VolumeInterface existingVolume = (VolumeInterface)row.elementAt(0);
				ManagementObjectReference existingRef = existingVolume.getReference();

				if (existingRef.equals(defaultVolRef))
				{
					rowValues[0] = sourceRows[index];
					m_Table.setSelectedObjects(rowValues);
					m_Table.requestFocus();
					break;
				}
			}

			// Check to see if we found a row.  If not, then throw up an error message
			if (getSourceSelection() == null)
			{
				MessageBox msgBox = new MessageBox(m_Parent,
												   SamResource.getString("ERROR"),
												   Resource.getString("VOLUME_HAS_LEGACY_RESERVATION"),
												   18,
												   4,
												   10);
				msgBox.addWindowListener(new WindowAdapter()
										 {
											 public void windowClosed(WindowEvent _we)
											 {
												 ((CreateCopyWizard)m_Parent).closeWizard();
											 }
										 });
				msgBox.setVisible(true);
			}
		}
	}

	/**
	 * Set action to perform where there are no candidates available
	 **/
	protected void noCandidatesAvailableAction()
	{
		if (Trace.isTracing(71))
		{
			Trace.println(71, "No source candidates were found.");
		}
	}

}
