package zaltevo.v1153api1.shared;

import java.util.List;

/**
 * Minimum interface needed to capture the column order of a dynamically sortable table.
 */
public interface ColumnOrder {

  /**
   * Returns list of column indices, which conveys index order when iterated.
   *
   * @return List&lt;Integer&gt; containing column indices.
   */
  public List<Integer> getColumnOrder();

}
