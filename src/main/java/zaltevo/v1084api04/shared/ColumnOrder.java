package zaltevo.v1084api04.shared;

import java.util.List;

public interface ColumnOrder
{

	/**
	 * Returns the order that columns in a tablmodel should be moved to. The order is represented as a List<Integer>. 
	 * Each Integer in the List is set to the index of the column in the current table that should be in its position.
	 * 
	 * For example, an order of { 1, 0, 2 } means that column[0] will be moved to the position column[1] currently occupies
	 * column[1] will be moved to the position column[0] currently occupies, and column[2] will be moved to the position column[2] currently occupies.
	 * 
	 * Or in other words, column[0] will be in the position column[1] currently occupies
	 * column[1] will be in the position column[0] currently occupies, and column[2] will stay in the position column[2] currently occupies.
	 */
	public List<Integer> getColumnOrder();
	
}
