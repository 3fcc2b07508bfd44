package zaltevo.v1153api1.sam.advanced;

import zaltevo.v1153api1.shared.AbstractObjectsTableModel;

import java.util.List;

/**
 * This class is responsible to filling a <code>InterfaceStatisticsDialog</code> with related data.
 */


public class InterfaceStatisticsTableModel extends AbstractObjectsTableModel<List<String>>{
    
    private InterfaceStatisticsDataModel mi_StatisticsDataModel;

    
    /**
     * Constructor for <code>InterfaceStatisticsTableModel</code>.
     * Fills the table with the relative data of the given model.
     */
    public InterfaceStatisticsTableModel( InterfaceStatisticsDataModel statisticsDataModel ){
       super();
       
       if( statisticsDataModel != null ){
           setObjectList( statisticsDataModel.getRelativeData() );
           setColumnNames( statisticsDataModel.getParameters() );
       }
       
       mi_StatisticsDataModel = statisticsDataModel;
       
    }
    
    /**
     * Returns a human readable description for the current column
     * @param index the index to the list of descriptions
     * @return a description of what the the column at 'index' holds
     */
    public String getColumnDescription( int index ){
        return mi_StatisticsDataModel.getDescriptions().get( index );
    }
    
  /**
    *   Returns the value of the given column for the table entry
    *   @param tableEntry entry in table
    *   @param columnNumber index to the column number being manipulated
    */
   @Override
   protected Object getColumnAt(List<String> tableEntry, int columnNumber) {
       return tableEntry.get(columnNumber);
   }

}
