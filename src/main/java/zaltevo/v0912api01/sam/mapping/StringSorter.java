/*
 * Sorts object arrays in place with a stable merge sort that uses a CompareInterface as
 * comparator. A clone of the array serves as scratch, and each recursion level swaps the source
 * and target roles so no other copying is needed.
 */
package zaltevo.v0912api01.sam.mapping;

public class StringSorter
{
	public static void sortArray(Object objects[], CompareInterface cI)
	{
		shuttleSort((Object[]) (objects.clone()), objects, 0,
				objects.length, cI);
	}

	public static void sortArraySubset(Object objects[], int fromIndex, int toIndex, CompareInterface cI)
	{
		shuttleSort( (Object[]) (objects.clone()), objects, fromIndex, toIndex, cI);
	}

	public static void sortStringArray(String[] strArray)
	{
		sortArray(strArray, new CompareInterface()
		{
		   public int compareObjects(Object left, Object right)
		   {
		      return (((String)left).compareTo((String)right));
		   }
		});
	}
	
	private static void shuttleSort(Object from[], Object to[], int low, int high, CompareInterface cI)
	{
		if (high - low < 2)
		{
			return;
		}

		int middle = (low + high) / 2;
		// The halves are sorted into from so that this level can merge them back into to.
		shuttleSort(to, from, low, middle, cI);
		shuttleSort(to, from, middle, high, cI);

		int p = low;
		int q = middle;

		for (int i = low; i < high; i++)
		{
			// Taking the left element on ties (<= 0) keeps equal elements in their input order.
			if (q >= high || p < middle && cI.compareObjects(from[p],from[q]) <= 0)
			{
				to[i] = from[p++];
			}
			else
			{
				to[i] = from[q++];
			}
		}
	}
}
