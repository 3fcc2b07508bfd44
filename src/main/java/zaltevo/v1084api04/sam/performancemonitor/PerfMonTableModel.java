package zaltevo.v1084api04.sam.performancemonitor;

import zaltevo.v1084api04.sam.jal.StorageArrayInfo;
import zaltevo.v1084api04.sam.volume.VolumeUtils;
import zaltevo.v1084api04.shared.AbstractObjectsTableModel;

import java.text.DecimalFormat;
import java.util.Arrays;
import java.util.Locale;

/*
 * This class represents the table model used to display the performance
 * monitor table.
 */
class PerfMonTableModel extends AbstractObjectsTableModel<RowData> {	
	//
	// constants for identifying column location
	//
	public static final int COLUMN_DEVICENAME = 0;      
	public static final int COLUMN_TOTALIOS = 1;        
	public static final int COLUMN_READPERCENT = 2;     
	public static final int COLUMN_CACHEHITS = 3;   
	public static final int COLUMN_WRITE_CACHEHITS = 4; 
	public static final int COLUMN_FRC_CACHEHITS = 5;

    public static final int COLUMN_MBPERSECOND = 6;     
    public static final int COLUMN_MAXMBPERSECOND = 7;  
    public static final int COLUMN_IOSPERSECOND = 8;    
    public static final int COLUMN_MAXIOSPERSECOND = 9; 
	
    // Column Headings.
    private final String[] m_ColumnHeadings;
    // The table data.
    private RowData[] m_TableData = null;
    // Used to format floating point values.
    private DecimalFormat m_FloatNumberFormatter;
    // Used to format Integer using the INTEGER_FORMATTER_STRING resource.
    private DecimalFormat m_IntNumberFormatter;
    // Used to format floating point values without comma
    private DecimalFormat m_FloatNumberFormatterWithoutComma;
    // Used to format Integer values without comma
    private DecimalFormat m_IntNumberFormatterWithoutComma;
    private boolean m_IsFRCSupported;
    
    /*
     * Constructor.
     *
     * @param RowData An array of RowData objects representing the table data.
     * @param ssi The storage array information
     */
    public PerfMonTableModel(RowData[] RowData, StorageArrayInfo ssi) {
        m_TableData = RowData;
        m_FloatNumberFormatter = new DecimalFormat(Resource.getString("FLOAT_FORMATTER_STRING"));
        m_IntNumberFormatter = new DecimalFormat(Resource.getString("INTEGER_FORMATTER_STRING"));
        m_IsFRCSupported = VolumeUtils.isFeatureSupported(ssi, 47);
        
        m_ColumnHeadings = new String[]{Resource.getString("PERF_DATA_TABLE_COLUMN_DEVICENAME_HEADER"),
                                    Resource.getString("PERF_DATA_TABLE_COLUMN_TOTALIOS_HEADER"),
                                    Resource.getString("PERF_DATA_TABLE_COLUMN_READPERCENT_HEADER"),
                                    Resource.getString("PERF_DATA_TABLE_COLUMN_CACHEHITS_HEADER"),
                                    Resource.getString("PERF_DATA_TABLE_COLUMN_WRITE_HIT_PERCENTAGE"),
                                    Resource.getString("PERF_DATA_TABLE_COLUMN_FLASH_CACHE_HIT_PERCENTAGE"),
                                    Resource.getString("PERF_DATA_TABLE_COLUMN_MBPERSECOND_HEADER"),
                                    Resource.getString("PERF_DATA_TABLE_COLUMN_MAXMBPERSECOND_HEADER"),
                                    Resource.getString("PERF_DATA_TABLE_COLUMN_IOSPERSECOND_HEADER"),
                                    Resource.getString("PERF_DATA_TABLE_COLUMN_MAXIOSPERSECOND_HEADER")};
        
        m_FloatNumberFormatterWithoutComma = m_FloatNumberFormatter;
        m_FloatNumberFormatterWithoutComma = (DecimalFormat) DecimalFormat.getInstance(Locale.ENGLISH);   // Locale.ENGLISH keeps the format independent of the default locale.
        m_FloatNumberFormatterWithoutComma.applyPattern(Resource.getString("FLOAT_FORMATTER_STRING_WITHOUT_COMMA"));
        m_IntNumberFormatterWithoutComma = new DecimalFormat(Resource.getString("INTEGER_FORMATTER_STRING_WITHOUT_COMMA"));
                 
        setObjectList(Arrays.asList(RowData));
    }
    
    /*
     * Overridden abstract table model member.
     *
     * @param columnIndex The index of the column whose class object is to be returned.
     *
     * @return The Class object describing the column.
     */
    public Class<?> getColumnClass(int columnIndex) {  
        Class<?> columnClass = String.class;    
    	if (m_TableData != null && m_TableData.length > 0) {
            Object value = getValueAt(0, columnIndex);
            columnClass = value.getClass();
        }
        
        return columnClass;
    }

    /*
     * Overridden abstract table model member.
     *
     * @return The number of columns in the table model.
     */
    public int getColumnCount() {                    
    	if (m_IsFRCSupported) {
    		return m_ColumnHeadings.length;
    	} else {
    		return m_ColumnHeadings.length - 1;
    	}
    }
        
    /*
     * Overridden abstract table model member.
     *
     * @param rowObject The object (would be a row of table data) that provides the raw column data to be retrieved.
     *
     * @param columnIndex The index of the column to be retrieved.
     */
    public Object getColumnAt(RowData rowObject, int columnIndex) {
    	Object value = null;
   
        RowData rowData = rowObject;
        	
        switch (getTableModelColumn(columnIndex)) {
        	case COLUMN_DEVICENAME:
        		value = new String(rowData.getDeviceName());
        		break; 
        	
            case COLUMN_TOTALIOS:
            	value = new Long(rowData.getTotalIOs());
            	break;
                
            case COLUMN_READPERCENT:
            	value = new Double(rowData.getReadPercentage());
            	break;
                
            case COLUMN_CACHEHITS:
            	value = new Double(rowData.getReadCacheHitPercentage());
            	break;
            
            case COLUMN_WRITE_CACHEHITS:
            	value = new Double(rowData.getWriteCacheHitPercentage());
            	break;
            
            case COLUMN_FRC_CACHEHITS:
            	value = new Double(rowData.getFlashReadCacheHitPercentage());
            	break;
            
            case COLUMN_MBPERSECOND:
            	value = new Double(rowData.getCurrentMBperSecond());
            	break;
            	
            case COLUMN_MAXMBPERSECOND:
            	value = new Double(rowData.getMaximumMBperSecond());
            	break;
            
            case COLUMN_IOSPERSECOND:
            	value = new Double(rowData.getCurrentIOsPerSecond());
            	break;
            
            case COLUMN_MAXIOSPERSECOND:
            	value = new Double(rowData.getMaximumIOsPerSecond());
            	break;
      	}
        return value;
	}
    
	/*
     * Returns the string representation of data at the cell indicated by the of the row object and column index in the table model,
     * formatted for display in the visible table.
     *
     * @param rowObject The object (would be a row of table data) that provides the raw column data to be retrieved.
     *
     * @param columnIndex The index of the column to be retrieved.
     *
     * @return The formatted table data at the specified row and column.
     *
     * @see #getColumnAt
     */
    public String getFormattedValueAt(Object rowObject, int columnIndex) {
        String value = null;
   
        RowData rowData = (RowData)rowObject;
   		
        switch (getTableModelColumn(columnIndex)) {
	       	case COLUMN_DEVICENAME:
        		value = new String(rowData.getDeviceName());
        		break;
        		
           	case COLUMN_TOTALIOS: 
           		value = m_IntNumberFormatter.format(rowData.getTotalIOs());
           		break;
           
           	case COLUMN_READPERCENT:
           		value = m_FloatNumberFormatter.format(rowData.getReadPercentage());
               	break;
               
           	case COLUMN_CACHEHITS:
           		value = m_FloatNumberFormatter.format(rowData.getReadCacheHitPercentage());
                break;
               
           	case COLUMN_WRITE_CACHEHITS:
           		value = m_FloatNumberFormatter.format(rowData.getWriteCacheHitPercentage());
           		break;
              	
           	case COLUMN_FRC_CACHEHITS: 
           		value = m_FloatNumberFormatter.format(rowData.getFlashReadCacheHitPercentage());
              	break;
              
           	case COLUMN_MBPERSECOND:
           		value = m_FloatNumberFormatter.format(rowData.getCurrentMBperSecond());
               	break;
               
           	case COLUMN_MAXMBPERSECOND:
           		value = m_FloatNumberFormatter.format(rowData.getMaximumMBperSecond());
              	break;
              
           	case COLUMN_IOSPERSECOND:
           		value = m_FloatNumberFormatter.format(rowData.getCurrentIOsPerSecond());
               	break;
               
           	case COLUMN_MAXIOSPERSECOND:
           		value = m_FloatNumberFormatter.format(rowData.getMaximumIOsPerSecond());
              	break;
      	}
        return value;
	}
	/*
     * Returns the string representation of data at the cell indicated by the of the row object and column index in the table model,
     * formatted for display in the visible table.
     *
     * @param rowObject The object (would be a row of table data) that provides the raw column data to be retrieved.
     *
     * @param columnIndex The index of the column to be retrieved.
     *
     * @return The formatted table data at the specified row and column.
     *
     * @see #getColumnAt
     *
     * @see #getFormattedValueAt
     */
    public String getFormattedValueWithoutCommaAt(Object rowObject, int columnIndex) {
        String value = null;
   
        RowData rowData = (RowData)rowObject;
   		
        switch (getTableModelColumn(columnIndex)) {
	       	case COLUMN_DEVICENAME:
        		value = new String(rowData.getDeviceName());
        		break;
        		
           	case COLUMN_TOTALIOS: 
           		value = m_IntNumberFormatterWithoutComma.format(rowData.getTotalIOs());
           		break;
           
           	case COLUMN_READPERCENT:
           		value = m_FloatNumberFormatterWithoutComma.format(rowData.getReadPercentage());
               	break;
               
           	case COLUMN_CACHEHITS:
           		value = m_FloatNumberFormatterWithoutComma.format(rowData.getReadCacheHitPercentage());
                break;
               
           	case COLUMN_WRITE_CACHEHITS:
           		value = m_FloatNumberFormatterWithoutComma.format(rowData.getWriteCacheHitPercentage());
           		break;
              	
           	case COLUMN_FRC_CACHEHITS: 
           		value = m_FloatNumberFormatterWithoutComma.format(rowData.getFlashReadCacheHitPercentage());
              	break;
              
           	case COLUMN_MBPERSECOND:
           		value = m_FloatNumberFormatterWithoutComma.format(rowData.getCurrentMBperSecond());
               	break;
               
           	case COLUMN_MAXMBPERSECOND:
           		value = m_FloatNumberFormatterWithoutComma.format(rowData.getMaximumMBperSecond());
              	break;
              
           	case COLUMN_IOSPERSECOND:
           		value = m_FloatNumberFormatterWithoutComma.format(rowData.getCurrentIOsPerSecond());
               	break;
               
           	case COLUMN_MAXIOSPERSECOND:
           		value = m_FloatNumberFormatterWithoutComma.format(rowData.getMaximumIOsPerSecond());
              	break;
      	}
        return value;
	}
	
    /*
     * Override that returns the name of the column specified by
     * columnIndex.
     *
     * @param columnIndex The index of the column whose name is to
     * be returned.  This index is in the view coordinates.
     *
     * @return String The name of the column.
     */
    public String getColumnName(int columnIndex) {
        return m_ColumnHeadings[getTableModelColumn(columnIndex)];
    }
    
    /**
     * Returns which column in the table model corresponds to a specific column
     * in the displayed table based on whether FRC is supported.
     * 
     * @param column the specific column being displayed
     * @return the corresponding column in the table model
     */
    private int getTableModelColumn(int column) {
    	if (!m_IsFRCSupported && column >= 5) {
    		return column + 1;
    	} else {
    		return column;
    	}
    }
}
