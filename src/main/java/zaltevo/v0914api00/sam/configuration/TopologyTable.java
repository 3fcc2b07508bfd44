package zaltevo.v0914api00.sam.configuration;

import zaltevo.v0914api00.shared.SortEnabledJTable;
import zaltevo.v0914api00.shared.SortEnabledTableModel;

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

    public boolean isFocusTraversable()
    {
        return (false);
    }
}
