package zaltevo.v1153api1.sam.advanced;

import zaltevo.v1153api1.shared.ObjectJTable;

import java.awt.event.MouseEvent;

import javax.swing.table.JTableHeader;

/**
 * This is the UI component of the dialog responsible for displaying the Interface statistics.
 * See tooltip on column header for the description of columns.
 */

public class InterfaceStatisticsTable extends ObjectJTable {
    
    /**
     * Constructor for the <code>InterfaceStatisticsTable</code>.
     * This class contains the table for the view/display of Interface Statistics data.
     * @param model
     */
    public InterfaceStatisticsTable( InterfaceStatisticsTableModel model ){
        super( model );

        getTableHeader().setReorderingAllowed(false); //cannot move columns
    }

    /**
     * Creates the table header, which shows the column description of the
     * model as tooltip of each column header.
     */
    @Override
    protected JTableHeader createDefaultTableHeader(){

        final InterfaceStatisticsTableModel model = (InterfaceStatisticsTableModel) this.getModel();
        return new JTableHeader(this.getColumnModel()) {
            @Override
            public String getToolTipText(MouseEvent mouseHover) {
                //this overrides the method to get the tooltip for the column headers
                // using the index of the column in the table view (this is used because the TableModel will allow for
                // inconsistency between localized table header names and the showing column names
                int tableColumnIndex = columnAtPoint(mouseHover.getPoint());
                // translate viewable columns table index to the column index of the model.
                int modelColumnIndex = convertColumnIndexToModel(tableColumnIndex);
                String tooltip = null;

                try {
                    tooltip = model.getColumnDescription(modelColumnIndex);
                } catch (NullPointerException ex) {
                    tooltip = "";
                } catch (IndexOutOfBoundsException ex) {
                    tooltip = "";
                }
                return tooltip;
            }
        };

    }
}
