/*
 * Holds table rows as a list of objects and can sort that list in place. sortData sorts the
 * backing list with a given comparator and fires a data-changed event. compareObjectsByColumn lets
 * such a comparator compare two row objects on one column, reading values through getColumnAt and
 * comparing them by the column's declared class.
 */
package zaltevo.v1080api06.shared;

import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

public abstract class SortEnabledTableModel extends
		AbstractObjectsTableModel
{
	public SortEnabledTableModel()
	{
		super();
	}

	@SuppressWarnings("unchecked")
	public SortEnabledTableModel(Object[] originalData)
	{
		super(Arrays.asList(originalData));
	}

	public void setData(Object[] newData)
	{
		setObjectList(Arrays.asList(newData));
	}

	public void setData(List newDataList)
	{
		setObjectList(newDataList);
	}

	public Object[] getData()
	{
		return getObjectList().toArray();
	}

	public Object[] getData(Object[] a)
	{
		return getObjectList().toArray(a);
	}

	public List getDataAsUnmodifiableList()
	{
		List lr_List = getObjectList();
		return lr_List;
	}

	/**
	 * Nulls sort first and two nulls tie.
	 */
	public int compareObjectsByColumn(Object a, Object b, int col)
	{
		Class columnClass = getColumnClass(col);

		Object o1 = getColumnAt(a, col);
		Object o2 = getColumnAt(b, col);

		if (o1 == null && o2 == null)
			return 0;
		else if (o1 == null)
			return -1;
		else if (o2 == null)
			return 1;
		else
			return compare(columnClass, o1, o2);

	}

	public void sortData(Comparator c)
	{
		// Sorting the backing list in place changes which object sits at each model row.
		Collections.sort(getArrayList(), c);
		fireTableDataChanged();
	}

	/**
	 * Number columns compare by double value; String columns ignore case; Boolean columns put
	 * false first; Date columns compare milliseconds. Any other class uses compareTo, falling back
	 * to case-insensitive toString. Values must match the declared class or the casts throw.
	 */
	private int compare(Class columnClass, Object o1, Object o2)
	{
		int comparisonValue;
		// getSuperclass matches only direct subclasses of Number such as Integer or Double, so a
		// column declared as Number itself falls through to the later branches.
		if (columnClass.getSuperclass() == Number.class)
		{
			double val1 = ((Number) o1).doubleValue();
			double val2 = ((Number) o2).doubleValue();

			if (val1 == val2)
				comparisonValue = 0;
			else if (val1 < val2)
				comparisonValue = -1;
			else
				comparisonValue = 1;
		}

		else if (columnClass == String.class)
		{
			comparisonValue = ((String) o1).compareToIgnoreCase((String) o2);
		}

		else if (columnClass == Boolean.class)
		{
			boolean bo1 = ((Boolean) o1).booleanValue();
			boolean bo2 = ((Boolean) o2).booleanValue();
			if (bo1 == bo2)
				comparisonValue = 0;
			else if (bo1 == false)
				comparisonValue = -1;
			else
				comparisonValue = 1;
		}

		else if (columnClass == Date.class)
		{
			long ll1 = ((Date) o1).getTime();
			long ll2 = ((Date) o2).getTime();

			if (ll1 == ll2)
				comparisonValue = 0;
			else if (ll1 < ll2)
				comparisonValue = -1;
			else
				comparisonValue = 1;
		}

		else
		{
			if (o1 instanceof Comparable)
				comparisonValue = ((Comparable) o1).compareTo(o2);
			else
			{
				o1 = o1.toString();
				o2 = o2.toString();

				comparisonValue = ((String) o1).compareToIgnoreCase(
						(String) o2);
			}
		}

		return comparisonValue;
	}
}
