package zaltevo.v0912api03.sam.volume;

import zaltevo.v0912api03.sam.jal.VolumeCandidateInfo;
import zaltevo.v0912api03.sam.util.DisplayCapacity;
import zaltevo.v0912api03.sam.util.SamUtilities;
import zaltevo.v0912api03.shared.WorkaroundJLabel;
import zaltevo.v0912api03.symbol.RAIDLevel;

import java.text.MessageFormat;
import java.util.Vector;

import javax.swing.Icon;
import javax.swing.JLabel;

/**
 * This class is used in conjunction with <code>VolumeCandidateJTableModel</code> for data display in a JTable.
 * As such, it is considered a row in that table and therefore objects of this class are added to a <code>VolumeCandidateJTableModel</code>
 * object for data display in a JTable.
 */
class VolumeCandidateJTableRow
{
	/**
	 * The objected wrapped by the row and which the data will be extracted from.
	 */
	private VolumeCandidateInfo m_VolumeCandidateInfo = null;
	/**
	 * When volumes are created, they exist in a RAID level.
	 * Thus only drive candidates for each RAID level supported will be presented to the user.
	 */
	private RAIDLevel m_RAIDLevel = null;
	/**
	 * The elements are non-formatted objects (unless in the case of <code>Boolean</code> objects).  
	 * They will be used as an exemptor to compare data when sorting
	 */
	private Vector m_ObjectData = new Vector();
	/**
	 * The elements are formatted objects for display.
	 */
	private Vector m_RenderedObjectData = new Vector(6);

	// Program indepndent IDs of the columns
	private static final int VOLUME_CANDIDATE_JTABLE_ELEMENT_CAPACITY = 0;
	private static final int VOLUME_CANDIDATE_JTABLE_ELEMENT_DRIVE_COUNT = VOLUME_CANDIDATE_JTABLE_ELEMENT_CAPACITY + 1;
	private static final int VOLUME_CANDIDATE_JTABLE_ELEMENT_SPEED = VOLUME_CANDIDATE_JTABLE_ELEMENT_DRIVE_COUNT + 1;
	private static final int VOLUME_CANDIDATE_JTABLE_ELEMENT_DRIVE_TYPE = VOLUME_CANDIDATE_JTABLE_ELEMENT_SPEED + 1;
	private static final int VOLUME_CANDIDATE_JTABLE_ELEMENT_TRAY_LOSS_PROTECTION = VOLUME_CANDIDATE_JTABLE_ELEMENT_DRIVE_TYPE + 1;
	private static final int VOLUME_CANDIDATE_JTABLE_ELEMENT_RAID_LEVEL = VOLUME_CANDIDATE_JTABLE_ELEMENT_TRAY_LOSS_PROTECTION + 1;

	/**
	 * This holds all the data used, formatted, etc. for data representation of the volume candiate.
	 * @param volumeCandidateInfo  The candidate information for which volume to pull the represented data from.
	 */
	public VolumeCandidateJTableRow(VolumeCandidateInfo volumeCandidateInfo)
	{
		JLabel jLabel = null;
		Icon protectionIcon = null;
		String protectionString = null;
		Object[] objectArray = new Object[1];
		int speed = 0;

		// Set the volume candidate information
		m_VolumeCandidateInfo = volumeCandidateInfo;

		// Extract the raid level from the supplied volume candidate info information 
		m_RAIDLevel = m_VolumeCandidateInfo.getRaidLevel();

		// Start the capacity field.
		m_ObjectData.insertElementAt(new Long(m_VolumeCandidateInfo.getRawSize()), VOLUME_CANDIDATE_JTABLE_ELEMENT_CAPACITY);

		jLabel = new WorkaroundJLabel(
								(new DisplayCapacity(m_VolumeCandidateInfo.getRawSize())).toString()
								+ " " 
								+ DisplayCapacity.getGBCapacityUnitAsString());
		jLabel.setHorizontalAlignment(JLabel.LEFT);
		m_RenderedObjectData.insertElementAt(jLabel, VOLUME_CANDIDATE_JTABLE_ELEMENT_CAPACITY);

		// Set the drive count field
		m_ObjectData.insertElementAt(new Integer(m_VolumeCandidateInfo.getDriveCount()), VOLUME_CANDIDATE_JTABLE_ELEMENT_DRIVE_COUNT);
		jLabel = new WorkaroundJLabel(m_ObjectData.elementAt(VOLUME_CANDIDATE_JTABLE_ELEMENT_DRIVE_COUNT).toString());
		jLabel.setHorizontalAlignment(JLabel.LEFT);
		m_RenderedObjectData.insertElementAt(jLabel, VOLUME_CANDIDATE_JTABLE_ELEMENT_DRIVE_COUNT);

		// Set the speed (first the speed of the volume candidates).
		speed = m_VolumeCandidateInfo.getSpindleSpeed();
		if (speed == -1) {
			objectArray[0] = Resource.getString("UNKNOWN");
		} else {
			objectArray[0] = new Integer(speed);
		}
		m_ObjectData.insertElementAt(
				MessageFormat.format(Resource.getString("DRIVE_TABLE_SPEED_STRING"),
				objectArray),
				VOLUME_CANDIDATE_JTABLE_ELEMENT_SPEED);

		jLabel = new WorkaroundJLabel(m_ObjectData.elementAt(VOLUME_CANDIDATE_JTABLE_ELEMENT_SPEED).toString());
		jLabel.setHorizontalAlignment(JLabel.LEFT);
		m_RenderedObjectData.insertElementAt(jLabel, VOLUME_CANDIDATE_JTABLE_ELEMENT_SPEED);

		// Set the drive type first set the non rendered object.
		m_ObjectData.insertElementAt(SamUtilities.driveTypeValueToString(m_VolumeCandidateInfo.getPhyDriveType().getValue()), VOLUME_CANDIDATE_JTABLE_ELEMENT_DRIVE_TYPE);
		jLabel = new WorkaroundJLabel(m_ObjectData.elementAt(VOLUME_CANDIDATE_JTABLE_ELEMENT_DRIVE_TYPE).toString());
		jLabel.setHorizontalAlignment(JLabel.LEFT);
		m_RenderedObjectData.insertElementAt(jLabel, VOLUME_CANDIDATE_JTABLE_ELEMENT_DRIVE_TYPE);

		// Set the tray loss protected column
		m_ObjectData.insertElementAt(new Boolean(m_VolumeCandidateInfo.getTrayLossProtection()), VOLUME_CANDIDATE_JTABLE_ELEMENT_TRAY_LOSS_PROTECTION);

		// The rendered object shows an icon and text depending on the presence or absence of the protection
		if (m_VolumeCandidateInfo.getTrayLossProtection()) {
			protectionIcon = Resource.getIcon(this.getClass(), "TRAY_LOSS_PROTECTION_ICON");
			protectionString = Resource.getString("TRAY_LOSS_PROTECTION_STRING");
		} else {
			protectionIcon = Resource.getIcon(this.getClass(), "NO_TRAY_LOSS_PROTECTION_ICON");
			if (m_RAIDLevel.getValue() == 0) {
				protectionString = Resource.getString("NO_TRAY_LOSS_PROTECTION_STRING_RAID_0");
			} else {
				protectionString = Resource.getString("NO_TRAY_LOSS_PROTECTION_STRING");
			}
		}

		jLabel = new WorkaroundJLabel(protectionString);
		if (protectionIcon != null) {
			jLabel.setIcon(protectionIcon);
		}
		jLabel.setHorizontalAlignment(JLabel.LEFT);
		m_RenderedObjectData.insertElementAt(jLabel, VOLUME_CANDIDATE_JTABLE_ELEMENT_TRAY_LOSS_PROTECTION);
	}

	/**
	 * Method used by <code>VolumeCandidateJTableModel</code> to extract the data.
	 * @param whichElement  The column from which to extract the rendered object data from.
	 * @return Returns the rendered object at the specified location.
	 */
	public Object getRenderedObject(int whichElement)
	{
		return m_RenderedObjectData.elementAt(whichElement);
	}

	/**
	 * Method used by <code>VolumeCandidateJTableModel</code> to extract the data.
	 * @param whichElement  The column from which to extract the non rendered object data from.
	 * @return Returns the object at the specified location.
	 */
	public Object getValueAt(int whichElement)
	{
		return m_ObjectData.elementAt(whichElement);
	}

	/**
	 * This is not used when displaying the data.  It is used as further data storage in the case that the information
	 * is ever needed when the data display updaes later or during other processing activities.
	 * @return Returns the <code>VolumeCandidateInfo</code> object which corresponds to this data object.
	 */
	public VolumeCandidateInfo getVolumeCandidateInfo()
	{
		return m_VolumeCandidateInfo;
	}

	/**
	 * Return the RAID level of this object.
	 * @return Return the RAID level of the volume candidate info.
	 */
	public RAIDLevel getRAIDLevel()
		{
				RAIDLevel rl = null;

				if (null != m_VolumeCandidateInfo) {
					rl = m_VolumeCandidateInfo.getRaidLevel();
				}

				return rl;
		}
}
