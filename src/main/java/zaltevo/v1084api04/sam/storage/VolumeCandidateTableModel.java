package zaltevo.v1084api04.sam.storage;

import zaltevo.v1084api04.sam.jal.StorageArrayInfo;
import zaltevo.v1084api04.sam.jal.VolumeCandidateInfo;
import zaltevo.v1084api04.sam.volume.VolumeUtils;
import zaltevo.v1084api04.shared.AbstractObjectsTableModel;
import zaltevo.v1084api04.shared.table.Capacity;
import zaltevo.v1084api04.shared.table.PreservationCapacity;
import zaltevo.v1084api04.symbol.DiskPoolVolumeCandidateData;
import zaltevo.v1084api04.symbol.SecurityType;

import java.util.ArrayList;
import java.util.List;

/**
 * VolumeCandidateTableModel implements the TableModel interface to provide
 * the data managed by a VolumeCandidateTable widget.
 */
public class VolumeCandidateTableModel
	extends AbstractObjectsTableModel<VolumeCandidateInfo>
{
    //
    // Column Indexes
    //
	protected static final int COLUMN_USABLE_CAPACITY = 0;
	protected static final int COLUMN_DRIVE_COUNT = COLUMN_USABLE_CAPACITY + 1;
	protected static final int COLUMN_PRESERVATION_CAPACITY = COLUMN_DRIVE_COUNT + 1;
	protected static final int COLUMN_SECURITY_CAPABLE = COLUMN_PRESERVATION_CAPACITY + 1;
	protected static final int COLUMN_SECURE_ENABLE = COLUMN_SECURITY_CAPABLE + 1;
	protected static final int COLUMN_DATA_ASSURANCE_CAPABLE = COLUMN_SECURE_ENABLE + 1;

    /*** Members ***/
	private StorageArrayInfo m_StorageArrayInfo;
	private boolean m_IsSecuritySupported;
    private boolean m_IsSecurityEnabled;
    
    /*** Constructor ***/
    public VolumeCandidateTableModel(StorageArrayInfo storageArrayInfo, List<Integer> columnOrder)
    {
    	List<String> names = new ArrayList<String>();
    	names.add(Resource.getString("USABLE_CAPACITY"));
    	names.add(Resource.getString("DRIVE_COUNT"));
    	names.add(Resource.getString("PRESERVATION_CAPACITY"));
    	names.add(Resource.getString("SECURITY_CAPABLE"));
    	names.add(Resource.getString("SECURE_ENABLE"));
    	names.add(Resource.getString("DATA_ASSURANCE_CAPABLE"));
    	setColumnNames(names);
    	setColumnOrder(columnOrder);

    	this.m_StorageArrayInfo = storageArrayInfo;
    	// 21 is the drive security feature
    	m_IsSecuritySupported =
    		VolumeUtils.isFeatureSupported(m_StorageArrayInfo, 21);
   		m_IsSecurityEnabled =
			VolumeUtils.isFeatureEnabled(m_StorageArrayInfo, 21)
				&& m_StorageArrayInfo.isSecurityLockKeySet();
	}

	/**
	 * Returns a column element at the specified column of the given
	 * VolumeCandidateInfo object.
	 */
    @Override
	protected Object getColumnAt(VolumeCandidateInfo volumeCandidateInfo, int column)
	{
        switch ( column )
        {
        case COLUMN_USABLE_CAPACITY:
            return new Capacity(volumeCandidateInfo.getUsableSize());

        case COLUMN_DRIVE_COUNT:
            return new Integer(volumeCandidateInfo.getDriveCount());

        case COLUMN_PRESERVATION_CAPACITY:
			DiskPoolVolumeCandidateData diskPoolVCData =
				volumeCandidateInfo.getVolumeCandidateData().getDiskPoolVolumeCandidateData();
			return new PreservationCapacity(
				diskPoolVCData.getReconstructionReservedAmt(), diskPoolVCData.getReconstructionReservedDriveCount());

        case COLUMN_SECURITY_CAPABLE:
        	if(VolumeUtils.areAllDrivesSecurityCapable(volumeCandidateInfo.getDriveInfos()))
        	{
				return Resource.getString("YES");
        	}
        	else
        	{
        		return StorageUtils.getSecureCapableNoString(volumeCandidateInfo.getDriveInfos());
        	}
		case COLUMN_SECURE_ENABLE:
			return volumeCandidateInfo.getSecurityType();

        case COLUMN_DATA_ASSURANCE_CAPABLE:
        	return StorageUtils.getDACapableString(volumeCandidateInfo.getDriveInfos());

		default:
        	return "";
        }
    }

    /**
     * Returns the class type common to elements in the receiver's column.
     */
    @Override
	public Class<?> getColumnClass(int column) {
		if(column == COLUMN_DRIVE_COUNT) {
			return Integer.class;
		} else if(column == COLUMN_USABLE_CAPACITY) {
			return Capacity.class;
		} else if(column == COLUMN_PRESERVATION_CAPACITY) {
			return PreservationCapacity.class;
     	} else if(column == COLUMN_SECURE_ENABLE) {
      		return SecurityType.class;
    	} else {
    		return String.class;
    	}
    }


	/**
	 * Overload so that only the secure enable
	 * column is editable, and only if the candidate is security capable.
	 */
	@Override
	public boolean isCellEditable(int row, int column)
	{
		// Is this the secure enable column?
		if(getColumnClass(column) == SecurityType.class)
		{
			// Get the volume candidate.
			VolumeCandidateInfo volumeCandidate = getObjectAtRow(row);
			int value = volumeCandidate.getSecurityType().getValue();

			// It's only editable if it is security capable (enabled or not).
			if(value == 2 || value == 3)
			{
				return true;
			}
		}
		return false;
	}


	/**
	 * Set the value at the given row and column of the table.
	 *
	 * @param aValue is the new security value.
	 */
	@Override
	public void setValueAt(Object aValue, int row, int column)
	{
		// Check for the correct type and column.
		if(getColumnClass(column) == SecurityType.class && aValue instanceof Boolean)
		{
			// Determine the Security Type.
			int securityType = (((Boolean)aValue).booleanValue()) ? 3 :
															  2;

			// Update the model.
			VolumeCandidateInfo volumeCandidate = getObjectAtRow(row);
			volumeCandidate.setSecurityType(new SecurityType(securityType));
			this.updateRow(row, volumeCandidate);
            this.fireTableCellUpdated(row, column);
		}
	}



	public void updateData(List<VolumeCandidateInfo> volumeCandidateInfos)
	{
		for (VolumeCandidateInfo vci : volumeCandidateInfos)
		{
			boolean isAllCapable = VolumeUtils.areAllDrivesSecurityCapable(vci.getDriveInfos());
			
			if((!this.m_IsSecuritySupported) || (!isAllCapable))
			{
				vci.setSecurityType(
					new SecurityType(1));
			}
			else if(!this.m_IsSecurityEnabled)
			{
				vci.setSecurityType(
					new SecurityType(0));
			}
			else
			{
				// Security is enabled and all drives are capable: turn type 1 into 2.
				if(isAllCapable)
				{
					if(vci.getSecurityType().getValue() == 1)
					{
						vci.setSecurityType(
							new SecurityType(2));
					}
				}
			}
		}
		
		setObjectList(volumeCandidateInfos);
	}
}
