package zaltevo.v1153api1.shared;

import java.util.Arrays;
import java.util.List;

//================================================================================================
/**
 * A table model which can be sorted.  Subclasses call {@link #setObjectList(List)} to set
 * the data object list, also whenever the list of data objects changes, such as when a data
 * refresh occurs.
 */
//================================================================================================
public abstract class SortEnabledTableModel extends AbstractObjectsTableModel {
	
	//-----------------------------------------------------------------------------------------
	/**
	 * Constructs a new SortEnabledTableModel.
	 */
	public SortEnabledTableModel() {
		super();
	}

	//-----------------------------------------------------------------------------------------
	/**
	 * Constructs a new SortEnabledTableModel with the specified table data.
	 * @param tableData the data objects, one per row
	 */
	public SortEnabledTableModel(Object[] tableData) {
		super(Arrays.asList(tableData));
	}

	//-----------------------------------------------------------------------------------------
	/**
	 * Sets the object list for this {@link SortEnabledTableModel}.  This should be called
	 * whenever the data changes, such as when a data refresh occurs.
	 * @param dataList list of data objects to be used by this model
	 */
	public void setData(List dataList) {
		setObjectList(dataList);
	}

	//-----------------------------------------------------------------------------------------
	/**
	 * Returns a newly created array object; therefore, it should not be used in place of
	 * {@link #getDataAsUnmodifiableList()} from performance-critical code.
	 * @return an array copy of the objects associated with this model.
	 */
	public Object[] getData() {
		return getObjectList().toArray();
	}

	//-----------------------------------------------------------------------------------------
	/**
	 * Returns this SortEnabledTableModel's object list.
	 * @return this SortEnabledTableModel's object list.
	 */
	public List getDataAsUnmodifiableList() {
		return getObjectList();
	}
}
