package zaltevo.v0912api04.sam.volume;

import javax.swing.SwingConstants;
import javax.swing.table.DefaultTableCellRenderer;

// Shows a pair of values in a single cell of a table, one per line.
public class PairTableCellRenderer extends DefaultTableCellRenderer
{

    /**
     *  Default constructor.
     */
    public PairTableCellRenderer()
    {
        super();

        // align left
        setHorizontalAlignment(SwingConstants.LEFT);
    }

    // Show the pair's first value, then the second on its own line.
    protected void setValue(Object value)
    {
		String s, s1;
		ManualDriveSelectionTableModel.Pair pair =
			(ManualDriveSelectionTableModel.Pair) value;
		if (pair.getFirst() == null)
			s = "null";
		else
			s = pair.getFirst().toString();
		if (pair.getSecond() == null)
			s1 = "null";
		else
			s1 = pair.getSecond().toString();

		super.setValue("<html>" + s + "<br>" + s1 + "</html>");
	}
}
