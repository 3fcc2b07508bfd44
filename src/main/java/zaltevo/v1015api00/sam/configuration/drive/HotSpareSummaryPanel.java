package zaltevo.v1015api00.sam.configuration.drive;

import zaltevo.v1015api00.sam.jal.DriveInfo;
import zaltevo.v1015api00.sam.jal.StorageArrayEvent;
import zaltevo.v1015api00.sam.jal.StorageArrayFacade;
import zaltevo.v1015api00.sam.jal.StorageArrayListener;

import java.awt.GridLayout;
import java.text.MessageFormat;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;
import javax.swing.border.Border;
import javax.swing.border.TitledBorder;

public class HotSpareSummaryPanel extends javax.swing.JPanel 
	implements StorageArrayListener
{
	JLabel m_TotalHotSpareDrivesLabel;
	JLabel m_StandbyDrivesLabel;
	JLabel m_InUseDrivesLabel;
	JLabel m_UnassignedDrivesLabel;

	StorageArrayFacade m_StorageArrayFacade;

	StorageArrayListener m_StorageArrayListener;

	// number of drives that are neither hot spares nor in a volume group
	int m_NumberUnassignedDrives = 0;

	public HotSpareSummaryPanel(StorageArrayFacade sarrayFacade)
	{
		// controls laid out vertically in 1-column grid
		super(new GridLayout(0,1));

		int countTotal = 0;
		int countStandby = 0;
		int countInUse = 0;
		m_NumberUnassignedDrives = 0;

		Object[] arguments = new Object[1];
		DriveInfo[] driveInfos = sarrayFacade.getStorageArrayInfo().getDriveInfos();
		
		m_StorageArrayFacade = sarrayFacade;
		
		for (int i = 0; i < driveInfos.length; i++)
		{
			if (driveInfos[i].getHotSpare())
			{
				countTotal++;

				if (driveInfos[i].getSparedForDriveInfo() != null)
				{
					countInUse++;
				}

				// else it is standby
				else
				{
					countStandby++;
				}
			}

			// else its not a hot-spare; drives with status value 6
			// are not counted as unassigned
			else if (driveInfos[i].getStatus().getValue() != 6)
			{
				if (driveInfos[i].getVolumeGroupInfo() == null)
				{
					m_NumberUnassignedDrives++;
				}
			}
		}

		// create and add the label for the number of total hot spare drives
		arguments[0] = new String(Integer.toString(countTotal));
		m_TotalHotSpareDrivesLabel = new JLabel(MessageFormat.format(
															   Resource.getString("HOT_SPARE_SUMMARY_DRIVES_OVERALL"),
																arguments),
														 Resource.getIcon("ICON_HOT_SPARE_TOTAL_DRIVES"),
														 JLabel.LEADING);


		// create and add the label for the number of standby hot spare drives
		arguments[0] = new String(Integer.toString(countStandby));
		m_StandbyDrivesLabel = new JLabel(MessageFormat.format(
														  Resource.getString("HOT_SPARE_SUMMARY_DRIVES_STANDBY"),
														   arguments),
														 Resource.getIcon("ICON_DRIVE_HOT_SPARE_STDBY_OPTIMAL"),
														 JLabel.LEADING);

		// create and add the label for the number of hot spare drives in use
		arguments[0] = new String(Integer.toString(countInUse));
		m_InUseDrivesLabel = new JLabel(MessageFormat.format(
														Resource.getString("HOT_SPARE_SUMMARY_DRIVES_INUSE"),
														 arguments),
														 Resource.getIcon("ICON_DRIVE_HOT_SPARE_INUSE_OPTIMAL"),
														 JLabel.LEADING);

		arguments[0] = new String(Integer.toString(m_NumberUnassignedDrives));
		m_UnassignedDrivesLabel = new JLabel(MessageFormat.format(
																   Resource.getString("HOT_SPARE_SUMMARY_DRIVES_UNASSIGNED"),
																  arguments),
															  Resource.getIcon("ICON_HOT_SPARE_UNASSIGNED_DRIVES"),
															  JLabel.LEADING);
		
		// create the border to use for the standby and in-use labels
		Border labelBorder = BorderFactory.createEmptyBorder(0,15,0,0);
		
		TitledBorder outsideBorder = BorderFactory.createTitledBorder(Resource.getString("HOT_SPARE_SUMMARY_BORDER_TITLE"));
		
		// set the borders of the labels
		m_StandbyDrivesLabel.setBorder(labelBorder);
		m_InUseDrivesLabel.setBorder(labelBorder);

		// add the labels
		add(m_TotalHotSpareDrivesLabel);
		add(m_StandbyDrivesLabel);
		add(m_InUseDrivesLabel);
		add(m_UnassignedDrivesLabel);

		setBorder(outsideBorder);
	}//end constructor

	//------------------------------------------------------------------------------
	/* Method: updateDriveLabels()
	 *
	 * This method is to be called to update the drive counts of the labels.
	 */
	private void updateDriveLabels()
	{
		int countTotal = 0;
		int countStandby = 0;
		int countInUse = 0;
		m_NumberUnassignedDrives = 0;

		Object[] arguments = new Object[1];
		
		DriveInfo[] driveInfos = m_StorageArrayFacade.getStorageArrayInfo().getDriveInfos();
		
		for (int i = 0; i < driveInfos.length; i++)
		{
			if (driveInfos[i].getHotSpare())
			{
				countTotal++;

				if (driveInfos[i].getSparedForDriveInfo() != null)
				{
					countInUse++;
				}

				// else it is standby
				else
				{
					countStandby++;
				}
			}

			// else count the drive as unassigned if it is not in a volume
			// group, skipping drives with status value 6 as the constructor does
			else if (driveInfos[i].getStatus().getValue() != 6
					&& driveInfos[i].getVolumeGroupInfo() == null)
			{
				m_NumberUnassignedDrives++;
			}
		}

		// create and add the label for the number of total hot spare drives
		arguments[0] = new String(Integer.toString(countTotal));
		m_TotalHotSpareDrivesLabel.setText( MessageFormat.format(
															 Resource.getString("HOT_SPARE_SUMMARY_DRIVES_OVERALL"),
																 arguments));

		// create and add the label for the number of standby hot spare drives
		arguments[0] = new String(Integer.toString(countStandby));
		m_StandbyDrivesLabel.setText( MessageFormat.format(
														Resource.getString("HOT_SPARE_SUMMARY_DRIVES_STANDBY"),
															  arguments));

		// create and add the label for the number of hot spare drives in use
		arguments[0] = new String(Integer.toString(countInUse));
		m_InUseDrivesLabel.setText( MessageFormat.format(
														Resource.getString("HOT_SPARE_SUMMARY_DRIVES_INUSE"),
													 arguments));
		
		// create and add the label for the number of un-assigned drives
		arguments[0] = new String(Integer.toString(m_NumberUnassignedDrives));
		m_UnassignedDrivesLabel.setText(MessageFormat.format(
															Resource.getString("HOT_SPARE_SUMMARY_DRIVES_UNASSIGNED"),
															arguments));
	}

	//----------------------------------------------------------------------------------
	/* Method: notify()
	 *
	 * This method is repsonsible for ensuring that the panel is updated whenver its data
	 * changes.
	 */
	public void notify(StorageArrayEvent theEvent)
	{
		// on event type 0, update the drive counts
		// in the panel
		if(0 == theEvent.getEventType())
		{
			SwingUtilities.invokeLater(
			 	new Runnable()
			 	{
					public void run()
					{
						updateDriveLabels();
					}
				}
			);

		}
	}//end notify


	//--------------------------------------------------------------------------
	/* Method: getNumberOfUnassignedDrives()
	 *
	 * This method returns the number of unassigned drives in the storage array.
	 *
	 * @return The number of unassigned drives.
	 */
	int getNumberOfUnassignedDrives()
	{
		return m_NumberUnassignedDrives;
	}
}
