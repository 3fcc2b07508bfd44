package zaltevo.v1032api00.sam.mapping;

public interface CompareInterface
{
	/**
	 * This compares two objects to see which one is larger/smaller/or equal.
	 * 
	 * @param obj1 first object to compare
	 * @param obj2 Second object to compare
	 * @return int -1 if obj1 less than obj2, 0 if equal, 1 if obj1 larger than obj2
	 */	
	public int compareObjects(Object obj1, Object obj2);
}
