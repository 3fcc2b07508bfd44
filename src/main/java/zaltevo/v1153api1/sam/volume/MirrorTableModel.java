package zaltevo.v1153api1.sam.volume;

import zaltevo.trace.Trace;
import zaltevo.v1153api1.sam.jal.JALUtil;
import zaltevo.v1153api1.sam.jal.MirrorProxyVolumeInfo;
import zaltevo.v1153api1.sam.jal.StorageArrayInfo;
import zaltevo.v1153api1.shared.SortEnabledTableModel;
import zaltevo.v1153api1.symbol.MirrorProxyRole;
import zaltevo.v1153api1.symbol.MirrorProxyStatus;

import java.util.Arrays;
import java.util.List;
import java.util.Vector;

/**
 * This class represents the data for Mirror relationships. 
 */
public class MirrorTableModel extends SortEnabledTableModel
{
        //------------------------------------------------------------------------------
        // CONSTANTS --------------------------------------------------------------------
        // column indices
        public static final int LOCAL_VOLUME_COLUMN = 0;
        public static final int REMOTE_VOLUME_COLUMN = 1;
        public static final int NUM_COLUMNS = 2;

        // constants used to indicate what type of dialog needs built
        public static final int SUSPEND = 3;
        public static final int RESUME = 4;
        public static final int CHANGE_WRITE_MODE = 5;
        public static final int REMOVE_MIRROR = 6;
	public static final int CHANGE_SYNC = 7;

        /**
         * Constructor for the MirrorTableModel.  
         *
         * Fills in informtaion from storage array.
         *
         * @param saInfo The storage array info.
	 * @param dataType The type of dialog the data is built for.
         */
        public MirrorTableModel(StorageArrayInfo saInfo, int dataType) {
                super();
                MirrorProxyVolumeInfo[] mirrorProxyVolumeInfos
                        = saInfo.getMirrorProxyVolumeInfos(); 
                Vector relationships = new Vector();
                relationships = buildTableData(mirrorProxyVolumeInfos, dataType);
                if (relationships == null) {
                        relationships = new Vector();
                }
                super.setData(Arrays.asList(relationships.toArray()));
        }

        /**
         * Finds the table entry whose mirror proxy equals the given one.
         *
         * If it is not found this method returns null.
         *
	 * @param mirrorProxyVolumeInfo MirrorProxyVolumeInfo.
	 *
         * @return The resultant matched MirrorRelationship.
         */
        public MirrorRelationship getMatchedTableEntry(
		MirrorProxyVolumeInfo mirrorProxyVolumeInfo)
        {
                List dataList = getDataAsUnmodifiableList();
                MirrorRelationship[] relationshipArray =
                        (MirrorRelationship[])dataList.toArray(new MirrorRelationship[getRowCount()]);
 
                return getMatchedTableEntry(relationshipArray, mirrorProxyVolumeInfo);
        }

        /**
         * Finds the entry in the given array whose mirror proxy equals the given one.
         *
         * If it is not found this method returns null.
         *
	 * @param relationshipArray The relationship array.
	 *
	 * @param mirrorProxyVolumeInfo MirrorProxyVolumeInfo.
         *
         * @return The resultant matched MirrorRelationship.
         */
        public MirrorRelationship getMatchedTableEntry(
		MirrorRelationship[] relationshipArray, 
		MirrorProxyVolumeInfo mirrorProxyVolumeInfo)
        {
                MirrorRelationship match = null;
 
                for (int i = 0; i < relationshipArray.length; i++) {
                        if (relationshipArray[i] != null &&
                            relationshipArray[i].getMirrorProxy().equals(mirrorProxyVolumeInfo))
                        {
                                match = relationshipArray[i];
                                break;
                        }
                }
 
                return match;
        }


        /**
         *
         * @return Number of columns in the table.
         *
         */
        public int getColumnCount()
        {
                return NUM_COLUMNS;
        }


        /**
         *
         * @param column Integer column number.
	 *
         * @return Name of column at specified index.
         *
         */
        public String getColumnName(int column)
        {
                switch(column)
                {
                        case LOCAL_VOLUME_COLUMN: return Resource.getString("LOCAL_VOLUME_COLUMN_TITLE");
			case REMOTE_VOLUME_COLUMN: return Resource.getString("REMOTE_VOLUME_COLUMN_TITLE");
                }

                return "";
        }


        /**
         *
         * @param column column column number.
	 *
         * @return class of column at index column.
         *         
         */
        public Class getColumnClass(int column)
        {
		return String.class;
        }


	/**
         * Fill the table with MirrorRelationship objects, filtered by the type of data.
         *
         * @param mirrorProxyVolumeInfos All MirrorProxyInfo objects for this array.
	 *
	 * @param dataType The type of data to fill the vector with.
	 *
         * @return Vector of MirrorRelationship objects, or null if there are no mirror proxies.
         */
	 public Vector buildTableData(MirrorProxyVolumeInfo[] mirrorProxyVolumeInfos,
		int dataType) 
	{

		MirrorRelationship nextMirrorRelationship = null;
		MirrorProxyStatus mirrorProxyStatus = null;
		Vector vRelationships = new Vector();

		if (mirrorProxyVolumeInfos.length == 0) {
			Trace.println(64,
				      "Change Mirror Write Mode - no MirrorProxyInfos " +
				      "got from StorageArrayInfo.");
                    return null;
		}

		for (int i = 0; i < mirrorProxyVolumeInfos.length; i++) {

			mirrorProxyStatus
			    = mirrorProxyVolumeInfos[i].getLocalMirrorStatus();

			switch (dataType) {

			case(CHANGE_WRITE_MODE): {
                                //
				// Only volume-based relationships whose local role value is not 1.
				// 
				if (JALUtil.isVolumeInfo(mirrorProxyVolumeInfos[i].getBaseVolumeInfo()) &&
                                        mirrorProxyVolumeInfos[i].getLocalRole().getValue() != MirrorProxyRole.MIRROR_SECONDARY) 
                                {
                                       
                                        nextMirrorRelationship = 
                                                new MirrorRelationship(mirrorProxyVolumeInfos[i]);
                                }
                                else {
                                        continue;
                                } 
				break;
			}
			case(SUSPEND): {
				if (mirrorProxyStatus.getValue() == MirrorProxyStatus.MIRROR_STATUS_SUSPENDED ||
				    mirrorProxyVolumeInfos[i].getLocalRole().getValue() == MirrorProxyRole.MIRROR_SECONDARY) {
					continue;
				}
				else {
					nextMirrorRelationship 
					    = new MirrorRelationship(mirrorProxyVolumeInfos[i]);
				}
				break;
			}
		    
			case(RESUME): {
				if ((mirrorProxyStatus.getValue() == MirrorProxyStatus.MIRROR_STATUS_SUSPENDED ||
				    mirrorProxyStatus.getValue() == MirrorProxyStatus.MIRROR_STATUS_UNSYNCHRONIZED ||
				    mirrorProxyStatus.getValue() == MirrorProxyStatus.MIRROR_STATUS_FAILEDSUSPENDED ||
				    mirrorProxyStatus.getValue() == MirrorProxyStatus.MIRROR_STATUS_FAILED) &&
				    mirrorProxyVolumeInfos[i].getLocalRole().getValue() != MirrorProxyRole.MIRROR_SECONDARY) 
				{
					nextMirrorRelationship 
					    = new MirrorRelationship(mirrorProxyVolumeInfos[i]);
				}
				else {
					continue;
				}
				break;
			}

                        case(REMOVE_MIRROR): {
                                nextMirrorRelationship
                                        = new MirrorRelationship(mirrorProxyVolumeInfos[i]);
                                break;
                        }


			case(CHANGE_SYNC): {
                                //
				// Only volume-based relationships whose local role value is not 1.
				// 
				if (JALUtil.isVolumeInfo(mirrorProxyVolumeInfos[i].getBaseVolumeInfo()) &&
                                        mirrorProxyVolumeInfos[i].getLocalRole().getValue() != MirrorProxyRole.MIRROR_SECONDARY) 
                                {
                                   
                                        nextMirrorRelationship = 
                                                new MirrorRelationship(mirrorProxyVolumeInfos[i]);
                                }
                                else {
                                        continue;
                                } 
				break;
			}
			
			}
			
			vRelationships.addElement(nextMirrorRelationship);
			
		}
		
		return vRelationships;
	}


        /**
         * Returns the element at the specified row and column.
         *
         * @param value object located at row, column.
         * @param column column number.
         *
         * @return Object element at the given row and column.
         */
	protected Object getColumnAt(Object value, int column)
	{
                return ((MirrorRelationship) value).elementAt(column);
	}

}

// End of file MirrorTableModel.java
