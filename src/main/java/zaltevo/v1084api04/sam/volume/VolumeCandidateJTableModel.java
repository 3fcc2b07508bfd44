package zaltevo.v1084api04.sam.volume;

import zaltevo.v1084api04.sam.jal.VolumeCandidateInfo;
import zaltevo.v1084api04.sam.util.DisplayCapacity;
import zaltevo.v1084api04.sam.util.SamUtilities;
import zaltevo.v1084api04.shared.SortEnabledTableModel;
import zaltevo.v1084api04.symbol.RAIDLevel;

import java.text.MessageFormat;
import java.util.Arrays;
import java.util.Vector;

/**
 * The purpose of the VolumeCandidateJTableModel is to sort the capacity
 * candidates by RAID Level.  The data from the VolumeCandidateInfo()
 * objects is flattened into a RAID level homogeneous table.
 */
class VolumeCandidateJTableModel extends SortEnabledTableModel
{
	/**
	 * Each row in the table represents a list of VolumeCandidateInfo
	 * objects.  Each row corresponds to the supported RAID levels
	 * for the Storage Array.
	 */
	private VolumeCandidateInfo[][] m_RAIDHomogeneousTableRows;

	/**
	 * The array of current candidates.
	 */
	private VolumeCandidateInfo[] m_CurrentCandidateRows;

	/**
	 * This is the array of supported RAID levels for the selected
	 * controller and storage array.
	 */
	private RAIDLevel[] m_SupportedRAIDLevels;

	// The column indices
	
	/**
	 * Value for the Group Capacity Column.
	 */
	static final int GROUP_CAPACITY_COLUMN = 0;
	
	/**
	 * Value for the Drive Count Column.
	 */
	static final int DRIVE_COUNT_COLUMN = 1;
	
	/**
	 * Value for the Speed Column.
	 */
	static final int SPEED_COLUMN = 2;
	
	/**
	 * Values for the Drive Media Type Column.
	 */
	static final int DRIVE_MEDIA_TYPE_COLUMN = 3;
	
	/**
	 * Values for the Drive Interface Type Column.
	 */
	static final int DRIVE_INTERFACE_TYPE_COLUMN = 4;
	
	/**
	 * Value for the Security Capable Column
	 */
	static final int SECURITY_CAPABLE_COLUMN = 5;
	
	/**
	 * Value for the Protection Capable column
	 */
	static final int PI_PROTECTION_COLUMN = 6;
	
	/**
	 * Value for the Loss of Tray Protection column.
	 */
	static final int TRAY_LOSS_PROTECTION_COLUMN = 7;
	
	/**
	 * Values for the Loss of drawer Protection column.
	 */
	static final int DRAWER_LOSS_PROTECTION_COLUMN = 8;
	
	// The table column headings.

	private static String[] m_ColumnHeadings = 
	{
		Resource.getString("BY_DRIVE_COUNT_JTABLE_GROUP_CAPACITY_COLUMN_HEADING"),
		Resource.getString("BY_DRIVE_COUNT_JTABLE_DRIVE_COUNT_COLUMN_HEADING"),
		Resource.getString("BY_DRIVE_COUNT_JTABLE_SPEED_COLUMN_HEADING"),
		Resource.getString("BY_DRIVE_COUNT_JTABLE_DRIVE_MEDIA_TYPE_COLUMN_HEADING"),
		Resource.getString("BY_DRIVE_COUNT_JTABLE_DRIVE_INTERFACE_TYPE_COLUMN_HEADING"),
		Resource.getString("BY_DRIVE_COUNT_JTABLE_SECURITY_COLUMN_HEADING"),
		Resource.getString("BY_DRIVE_COUNT_JTABLE_PI_COLUMN_HEADING"),
		Resource.getString("BY_DRIVE_COUNT_JTABLE_TRAY_LOSS_PROTECTION_COLUMN_HEADING"),
		Resource.getString("BY_DRIVE_COUNT_JTABLE_DRAWER_LOSS_PROTECTION_COLUMN_HEADING")
	};
	
	/**
	 * Constructor.
	 *
	 * @param vcInfos = an array of volume candidates.
     * @param supportedRAIDLevels = the array of available RAID levels.
	 */
	protected VolumeCandidateJTableModel(
			VolumeCandidateInfo[]	vcInfos,
            RAIDLevel[]             supportedRAIDLevels
        )
	{
    	// An array with true values for the RAID levels in the array
    	// of volume candidates.
        boolean[]   raidLevelsFound = new boolean[10];
		
		//Initialize class fields.
		m_SupportedRAIDLevels = supportedRAIDLevels;
        
		// Sort the volume candidates into rows by RAID level.
        m_RAIDHomogeneousTableRows = new VolumeCandidateInfo[supportedRAIDLevels.length][];
		sortIntoRaidHomogeneousTableRows(vcInfos);

		// Initialize the RAID level found array.
		for (int i=0; i < raidLevelsFound.length; i++)
		{
			raidLevelsFound[i] = false;
		}
        
        // Start with none of the RAID levels present.  Mark the
        // RAID levels in the array of candidates as being present.

		for (int i=0; i < vcInfos.length; i++)
		{
			raidLevelsFound[vcInfos[i].getRaidLevel().getValue()] = true;
		}

		// Set the current RAID level to the highest RAID level present
		// in the array of candidates.

		for (int i=raidLevelsFound.length-1; i >= 0; i--)
		{
			if (raidLevelsFound[i] == true)
			{
				setRaidLevel(i);
				break;
			}
		}
	}
    
    /**
     * Get the default candidate selected by the table.
     * @return a VolumeCandidateInfo object.
     */
    public VolumeCandidateInfo getDefaultVolumeCandidateInfo()
    {
        VolumeCandidateInfo rc = null;
        
        int numSupportedRL = m_SupportedRAIDLevels.length;
        
        for (int i = 0; i < numSupportedRL; i++)
        {
            rc = getVolumeCandidateInfoFor(m_SupportedRAIDLevels[i].getValue());
            
            if (null != rc)
            {
                break;
            }
        }

        return rc;
    }
    
    /**
     * Return the either the first volume candidate created for the requested
     * RAID Level, or null if there aren't any created for the RAID type. 
     * @param raidLevelValue the value of the RAID level requested.
     * @return the VolumeCandidateInfo or null.
     */
    public VolumeCandidateInfo getVolumeCandidateInfoFor(int raidLevelValue)
    {
        int numRows = 0;
        VolumeCandidateInfo[] vcinfos = null;
        VolumeCandidateInfo rc = null;
        
        if (null != m_RAIDHomogeneousTableRows)
        {
            numRows = m_RAIDHomogeneousTableRows.length;
            for (int i = 0; i < numRows; i++)
            {
                vcinfos = m_RAIDHomogeneousTableRows[i];
                if (0 != vcinfos.length)
                {
                    if(vcinfos[0].getRaidLevel().getValue() == raidLevelValue)
                    {
                        rc = vcinfos[0];
                        break;
                    }
                }
            }
        }
        return rc;
    }

	/**
	 * Get the name of the supplied column in the table.
	 *
	 * @param column = the column number in the table.
	 * @return a "String" containing the name of column.
	 */
	public String getColumnName(int column)
    {
		return m_ColumnHeadings[column];
	}

	/**
	 * Return the Class for the values in the specified column.
	 *
	 * @param column = the column of the value.
	 * @return the Class identifying the type of class for the column's value.
	 */
	public Class getColumnClass(int column)
	{
        if (column == DRIVE_COUNT_COLUMN) {
            return Integer.class;
        }
		return String.class;
	}

	/**
	 * Get the value in the specified position in the table.
	 *
     * @param rowObject = the row in the table.
	 * @param column = the column in the table.
	 * @return a Object containing values for the row/column.
	 */
    public Object getColumnAt(Object rowObject, int column)  {
        VolumeCandidateInfo vcInfo = (VolumeCandidateInfo) rowObject;

		String helperString;

        Object[] messageParameters = new Object[1];
		MessageFormat messageFormat;

		int value;
		
	    switch (column)
	    {
	        case GROUP_CAPACITY_COLUMN:

        		helperString = DisplayCapacity.format(vcInfo.getRawSize(), true).toString();

	            break;

	        case DRIVE_COUNT_COLUMN:

				int pdCount = vcInfo.getDriveCount();

				return new Integer(pdCount);
	        	
	        case SPEED_COLUMN:

                /*
                 * Get the drive type from the candidate,
                 * not the invoker.
                 */

				if (vcInfo.getDriveMediaType().getValue() == 3)
	            {
	            	helperString = Resource.getString("NOT_AVAILABLE_STRING");
	            }
	            else
				{
					boolean speedsMatch = vcInfo.getSpindleSpeedMatch();

					// If the drive speeds do not match display, show "mixed" in the drive speed column

					if (speedsMatch == false)
					{
						helperString = Resource.getString("DRIVE_TABLE_SPEED_MIXED");
					}
					// If the drive speeds match, then display the actual drive speed.
					// If the drive speed is -1, then display "unknown".  If the drive
					// speed is any other value, then display the numeric value.
					else
					{
						int driveSpeed = vcInfo.getSpindleSpeed();

						if (driveSpeed == -1) {
							messageParameters[0] = Resource.getString("UNKNOWN");
						} else {
							messageParameters[0] = new Integer(driveSpeed);
						}

						messageFormat = new MessageFormat(Resource.getString("DRIVE_TABLE_SPEED_STRING"));

						helperString = messageFormat.format(messageParameters);
					}
	            }

	            break;

	        case DRIVE_MEDIA_TYPE_COLUMN:

				value = vcInfo.getDriveMediaType().getValue();

	            helperString = VolumeUtils.driveMediaTypeValueToString(value);
	            break;

	        case DRIVE_INTERFACE_TYPE_COLUMN:

	            helperString = SamUtilities.driveTypeValueToString(vcInfo.getPhyDriveType().getValue());

	            break;

	        case SECURITY_CAPABLE_COLUMN:

	            helperString = VolumeUtils.getVolumeCandidateSecurityCapableString(vcInfo);

	            break;

	        case PI_PROTECTION_COLUMN:

	            helperString = VolumeUtils.getVolumeCandidateProtectionCapableString(vcInfo);

	            break;

	        case TRAY_LOSS_PROTECTION_COLUMN:

				helperString = getDisplayString(vcInfo.getRaidLevel(), vcInfo.getTrayLossProtection());
				
				break;

	        case DRAWER_LOSS_PROTECTION_COLUMN:

				helperString = getDisplayString(vcInfo.getRaidLevel(), vcInfo.getDrawerLossProtection());
				
				break;

	        default:

	            return null;
	    }

		// Return a String object for column content unless the drive
		// count was requested in which case it is an Integer

 		return helperString;
	}

	/**
	 * Get the number of columns in the table.
	 *
	 * @return an "int" specifying the column count.
	 */
	public int getColumnCount()
	{
		return m_ColumnHeadings.length;
	}

	/**
	 * Change the RAID level causing a redisplay of the table.
	 */
	public void setRaidLevel(int raidLevelValue)
	{
		int RAIDHomogeneousNumRows = m_RAIDHomogeneousTableRows.length;

		VolumeCandidateInfo[]   vcInfos = null;

		m_CurrentCandidateRows = new VolumeCandidateInfo[0];
		
		for (int row=0; row < RAIDHomogeneousNumRows; row++)
		{
			vcInfos = m_RAIDHomogeneousTableRows[row];

			if (vcInfos.length > 0)
			{
				if (raidLevelValue == vcInfos[0].getRaidLevel().getValue()) {
					m_CurrentCandidateRows = vcInfos;
					break;
				}
			}
		}

		// Force repaint of jTable

		setObjectList(Arrays.asList(m_CurrentCandidateRows));
	}

	/**
	 * Return display string for candidate criteria.
	 */
	private String getDisplayString(RAIDLevel rl, boolean protect)
	{
		String helperString;
		
		if (protect) {
			helperString = Resource.getString("YES_TEXT_STRING");
		} else {
			if (rl.getValue () == 0) {
				helperString = Resource.getString("NO_STRING_RAID_0");
			} else {
				helperString = Resource.getString("NO_TEXT_STRING");
			}
		}
		
		return helperString;
	}

	/**
	 * Sort the volume candidates into rows holding a single supported
	 * RAID level each.
	 */
    private void sortIntoRaidHomogeneousTableRows(VolumeCandidateInfo[] vcInfos)
	{
        int numSupportedRL;
        int vcInfoRLValue = -1;
        Vector[] tempRowVectors;

        // If the list to sort is null, bail out now.

        if (vcInfos == null) {
            return;
        }
		
		// Allocate the number of RAID levels vectors.
        
        numSupportedRL = m_SupportedRAIDLevels.length;
        
        tempRowVectors = new Vector[numSupportedRL];

		for (int i=0; i < numSupportedRL; i++)
		{
			tempRowVectors[i] = new Vector(0, 1);
		}

		// Iterate through the list of volume candidates.  Add these
		// to the rows in the temporary list based on the RAID level
		// of the volume candidate.

		for (int i=0; i < vcInfos.length; i++)
		{
			VolumeCandidateInfo vcInfo = vcInfos[i];
			vcInfoRLValue = vcInfo.getRaidLevel().getValue();

            for (int j = 0; j < numSupportedRL; j++) {
                if (m_SupportedRAIDLevels[j].getValue() == vcInfoRLValue) {
			        tempRowVectors[j].addElement(vcInfo);
                    break;
                }
            }
		}

		// For each row in the table, copy the elements of the
		// temporary row vector.  Note that the vectors are
		// trimmed and resized.

		for (int row=0; row < numSupportedRL; row++)
		{
			tempRowVectors[row].trimToSize();
			m_RAIDHomogeneousTableRows[row] = new VolumeCandidateInfo[tempRowVectors[row].size()];
			tempRowVectors[row].copyInto(m_RAIDHomogeneousTableRows[row]);
		}
	}
}
