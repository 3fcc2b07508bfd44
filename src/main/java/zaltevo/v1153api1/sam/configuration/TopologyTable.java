/*
 * Table for the topology dialog, built on the sort-enabled table model. It keeps a reference to
 * its report, and keyboard focus traversal passes it by.
 */
package zaltevo.v1153api1.sam.configuration;

import zaltevo.v1153api1.shared.SortEnabledJTable;
import zaltevo.v1153api1.shared.SortEnabledTableModel;

// //////////////////////////////////////////////////////////////////////////////////////////////////
// Class TopologyTable
//
@SuppressWarnings("serial")
class TopologyTable extends SortEnabledJTable
{
    private final TopologyReport report;

    TopologyTable(TopologyReport report, SortEnabledTableModel model)
    {
        super(model);
        this.report = report;
    }

    /**
     * Returning false keeps Tab navigation from stopping on the table.
     */
    public boolean isFocusTraversable()
    {
        return (false);
    }
}
