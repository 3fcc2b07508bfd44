/*
 * Builds a table model for performance monitor rows, turning each row's device and metric data
 * into raw cell values, display strings and comma-free strings for CSV output. Every incoming view
 * column index first goes through getTableModelColumn, which hides the flash read cache column
 * when the array lacks that feature. The result is then matched against the eighteen column
 * constants, each tied to one Metric value. getColumnAt returns raw objects through
 * getValidColumnObject, while both formatted getters go through getColumnFormattedValue with
 * either the comma formatters or the comma-free ones. The flash read cache flag is fixed at
 * construction; the valid-device list can be swapped later and only affects the asterisk on
 * displayed device names.
 */
package zaltevo.v1153api1.sam.performancemonitor;

import zaltevo.v1153api1.sam.jal.StorageArrayInfo;
import zaltevo.v1153api1.sam.volume.VolumeUtils;
import zaltevo.v1153api1.shared.AbstractObjectsTableModel;

import java.text.DecimalFormat;
import java.util.Arrays;
import java.util.Locale;
import java.util.Vector;

// The table model for Performance Monitor.
class PerfMonTableModel
extends AbstractObjectsTableModel<PerfMonTableRowData>
{

   /**
    * List of headings displayed in table.
    */
   private final String[] m_ColumnHeadings;

   /**
    * Model column indexes, used as switch cases and as indexes into m_ColumnHeadings, so their
    * order must match the heading array built in the constructor; view indexes reach them only
    * through getTableModelColumn.
    */
   public static final int COLUMN_DEVICENAME = 0;
   public static final int COLUMN_TOTALIOS = 1;
   public static final int COLUMN_READ_PERCENTAGE = 2;
   public static final int COLUMN_CURRENT_IOS = 3;
   public static final int COLUMN_MAX_IOS_PERSECOND = 4;
   public static final int COLUMN_MIN_IOS_PERSECOND = 5;
   public static final int COLUMN_AVG_IOS_PERSECOND = 6;
   public static final int COLUMN_FRC_CACHEHITS = 7;
   public static final int COLUMN_CURRENT_MB_PERSECOND = 8;
   public static final int COLUMN_MAX_MB_PERSECOND = 9;
   public static final int COLUMN_MIN_MB_PERSECOND = 10;
   public static final int COLUMN_AVG_MB_SPERSECOND = 11;
   public static final int COLUMN_CURRENT_IOLATENCY = 12;
   public static final int COLUMN_MAX_IOLATENCY = 13;
   public static final int COLUMN_MIN_IOLATENCY = 14;
   public static final int COLUMN_AVG_IOLATENCY = 15;
   public static final int COLUMN_R_IO_CACHE_HIT_PERCENTAGE = 16;
   public static final int COLUMN_W_IO_CACHE_HIT_PERCENTAGE = 17;

   /**
    * The same array handed to setObjectList in the constructor; here it is only read by
    * getColumnClass to detect an empty table.
    */
   private PerfMonTableRowData[] m_TableData = null;

   /**
    * Comma formatters, built with the default locale's symbols from resource patterns;
    * getColumnFormattedValue uses them when getCommaFormatted is true, picking the latency one for
    * latency metrics holding a Double.
    */
   private DecimalFormat m_DoubleNumberFormatter;

   private DecimalFormat m_DoubleLatencyNumberFormatter;

   private DecimalFormat m_IntNumberFormatter;

   /**
    * Comma-free counterparts used for file export; getColumnFormattedValue selects them when
    * getCommaFormatted is false.
    */
   private DecimalFormat m_DoubleNumberFormatterWithoutComma;

   private DecimalFormat m_DoubleLatencyNumberFormatterWithoutComma;

   private DecimalFormat m_IntNumberFormatterWithoutComma;

   /**
    * Set once in the constructor and never changed, so the column count and the index shift stay
    * the same for the model's lifetime.
    */
   private boolean m_IsFRCSupported;

   private StorageArrayInfo m_SaInfo;

   /**
    * Devices whose names are shown without the asterisk marker; replaced wholesale by
    * setValidDevices and read on every formatted device-name lookup, so it must not be null when
    * that column is formatted.
    */
   private Vector<DeviceListData> m_ValidDevices;

   /**
    * Constructor.
    * @param rowData - List of data that needs to be displayed.
    */
   public PerfMonTableModel(
                  PerfMonTableRowData[] rowData,
                  StorageArrayInfo saInfo,
                  Vector<DeviceListData> validDevices)
   {
      // Fields are assigned before the feature check and headings because the FRC check reads
      // m_SaInfo.
      super();
      m_SaInfo = saInfo;
      m_TableData = rowData;
      m_ValidDevices = validDevices;

      // new DecimalFormat(pattern) takes its separator symbols from the default locale, so
      // displayed grouping and decimal marks follow the user's locale.
      m_DoubleNumberFormatter = new DecimalFormat(Resource.getString("FLOAT_FORMATTER_STRING"));
      m_DoubleLatencyNumberFormatter = new DecimalFormat(Resource.getString("DOUBLE_LATENCY_FORMATTER_STRING"));
      m_IntNumberFormatter = new DecimalFormat(Resource.getString("INTEGER_FORMATTER_STRING"));

      // 47 is the feature id checked for flash read cache support
      m_IsFRCSupported = VolumeUtils.isFeatureSupported(m_SaInfo, 47);
      //order of strings in the array objects dictates the order in the UI table
      m_ColumnHeadings =
         new String[]{
                        Resource.getString("PERF_DATA_TABLE_COLUMN_DEVICENAME_HEADER"),
                        Resource.getString("PERF_DATA_TABLE_COLUMN_TOTALIOS_HEADER"),
                        Resource.getString("PERF_DATA_TABLE_COLUMN_READ_PERCENTAGE_HEADER"),
                        Resource.getString("PERF_DATA_TABLE_COLUMN_CURRENT_IOS_HEADER"),
                        Resource.getString("PERF_DATA_TABLE_COLUMN_MAXIOPERSECOND_HEADER"),
                        Resource.getString("PERF_DATA_TABLE_COLUMN_MINIOPERSECOND_HEADER"),
                        Resource.getString("PERF_DATA_TABLE_COLUMN_AVGIOPERSECOND_HEADER"),
                        Resource.getString("PERF_DATA_TABLE_COLUMN_FLASH_CACHE_HIT_PERCENTAGE"),
                        Resource.getString("PERF_DATA_TABLE_COLUMN_CURRENTMBSPERSECOND_HEADER"),
                        Resource.getString("PERF_DATA_TABLE_COLUMN_MAXMBPERSECOND_HEADER"),
                        Resource.getString("PERF_DATA_TABLE_COLUMN_MINMBPERSECOND_HEADER"),
                        Resource.getString("PERF_DATA_TABLE_COLUMN_AVGMBPERSECOND_HEADER"),
                        Resource.getString("PERF_DATA_TABLE_COLUMN_CURRENTIOLATENCY_HEADER"),
                        Resource.getString("PERF_DATA_TABLE_COLUMN_MAXIOLATENCY_HEADER"),
                        Resource.getString("PERF_DATA_TABLE_COLUMN_MINIOLATENCY_HEADER"),
                        Resource.getString("PERF_DATA_TABLE_COLUMN_AVGIOLATENCY_HEADER"),
                        Resource.getString("PERF_DATA_TABLE_COLUMN_CACHEHITS_HEADER"),
                        Resource.getString("PERF_DATA_TABLE_COLUMN_WRITE_HIT_PERCENTAGE")
                        };



      //Create non-comma formatters
      m_DoubleNumberFormatterWithoutComma = (DecimalFormat) DecimalFormat.getInstance(Locale.ENGLISH);
      // An English-locale instance with the pattern applied afterwards keeps '.' as the decimal
      // separator whatever the default locale is, so exported doubles never carry a comma as their
      // decimal mark.
      m_DoubleNumberFormatterWithoutComma.applyPattern(Resource.getString("FLOAT_FORMATTER_STRING_WITHOUT_COMMA"));

      m_DoubleLatencyNumberFormatterWithoutComma = (DecimalFormat) DecimalFormat.getInstance(Locale.ENGLISH);
      m_DoubleLatencyNumberFormatterWithoutComma.applyPattern(Resource.getString("DOUBLE_LATENCY_FORMATTER_STRING_WITHOUT_COMMA"));

      // Unlike the two double formatters above, this one is built from the pattern alone and so
      // uses default-locale symbols.
      m_IntNumberFormatterWithoutComma = new DecimalFormat(Resource.getString("INTEGER_FORMATTER_STRING_WITHOUT_COMMA"));

      // Arrays.asList rejects a null array, so rowData must be non-null here even though
      // getColumnClass allows for null; the list it returns is a view over rowData rather than a
      // copy.
      setObjectList(Arrays.asList(rowData));
   }

   /**
    * Later formatted device names are checked against this new list; nothing here fires a table
    * change event, so repainting is left to the caller.
    */
   public void setValidDevices(Vector<DeviceListData> validDevices) {
      m_ValidDevices = validDevices;
   }

   /**
    * Returns the object class for the data displayed in a specific column.
    */
   @Override
   public Class<?> getColumnClass(int col)
   {
      // The column class is judged from the first row only, so every row in a column is assumed to
      // hold the same type as row 0.
      final int FIRST_ROW = 0;
      Class<?> returnClass;

      // An empty or absent row array has no sample value, so String is reported as a safe renderer
      // type.
      if (m_TableData == null || m_TableData.length <= 0)
      {
         returnClass = java.lang.String.class;
      }
      else
      {
         // The cell may be the default resource string or a metric object, so the reported class
         // can be String for one refresh and a number type for another.
         returnClass = getValueAt(FIRST_ROW,col).getClass();
      }

      return(returnClass);
   }

   /**
    * Returns the number of columns the table has.
    */
   @Override
   public int getColumnCount()
   {
      // Without flash read cache support one column is hidden: 18 headings give 17 columns, and
      // getTableModelColumn shifts indexes so the last heading is still reached.
      if (m_IsFRCSupported) {
         return m_ColumnHeadings.length;
      } else {
         return m_ColumnHeadings.length - 1;
      }
   }

   /**
    * Returns the data at the appropriate column for a specific row.
    */
   @Override
   public Object getColumnAt(PerfMonTableRowData currentRowsData, int column)
   {
       Object returnObject = null;
       // The view column is mapped first; for example, with FRC unsupported, view column 7 becomes
       // model column 8, the current MB per second column.
       int tableModelColumn = getTableModelColumn(column);

       switch (tableModelColumn)
       {
           // The display name is copied into a new String; no validity marker is added here,
           // unlike getFormattedValueAt.
           case COLUMN_DEVICENAME:
               returnObject = new String(currentRowsData.getDeviceListData().getDisplayName());
               break;
           // Metric columns return whatever getValidColumnObject yields: the metric object, a
           // Double 0.0 when no perf data exists, or the default resource string.
           case COLUMN_TOTALIOS:
               returnObject = getValidColumnObject(currentRowsData, Metric.TOTALIO);
               break;
           case COLUMN_READ_PERCENTAGE:
               returnObject = getValidColumnObject(currentRowsData, Metric.READ_PERCENTAGE);
               break;
           case COLUMN_CURRENT_IOS:
               returnObject = getValidColumnObject(currentRowsData, Metric.CURRENTIOPS);
               break;
           case COLUMN_MAX_IOS_PERSECOND:
               returnObject = getValidColumnObject(currentRowsData, Metric.MAXIOPS);
               break;
           case COLUMN_MIN_IOS_PERSECOND:
               returnObject = getValidColumnObject(currentRowsData, Metric.MINIOPS);
               break;
           case COLUMN_AVG_IOS_PERSECOND:
               returnObject = getValidColumnObject(currentRowsData, Metric.AVGIOPS);
               break;
           case COLUMN_FRC_CACHEHITS:
               returnObject = getValidColumnObject(currentRowsData, Metric.R_FLASHCACHE_HIT_PERCENTAGE);
               break;
           case COLUMN_CURRENT_MB_PERSECOND:
               returnObject = getValidColumnObject(currentRowsData, Metric.CURRENT_MBPS);
               break;
           case COLUMN_MAX_MB_PERSECOND:
               returnObject = getValidColumnObject(currentRowsData, Metric.MAX_MBPS);
               break;
           case COLUMN_MIN_MB_PERSECOND:
               returnObject = getValidColumnObject(currentRowsData, Metric.MIN_MBPS);
               break;
           case COLUMN_AVG_MB_SPERSECOND:
               returnObject = getValidColumnObject(currentRowsData, Metric.AVG_MBPS);
               break;
           case COLUMN_CURRENT_IOLATENCY:
               returnObject = getValidColumnObject(currentRowsData, Metric.CURRENT_IOLATENCY);
               break;
           case COLUMN_MAX_IOLATENCY:
               returnObject = getValidColumnObject(currentRowsData, Metric.MAX_IOLATENCY);
               break;
           case COLUMN_MIN_IOLATENCY:
               returnObject = getValidColumnObject(currentRowsData, Metric.MIN_IOLATENCY);
               break;
           case COLUMN_AVG_IOLATENCY:
               returnObject = getValidColumnObject(currentRowsData, Metric.AVG_IOLATENCY);
               break;
           case COLUMN_R_IO_CACHE_HIT_PERCENTAGE:
               returnObject = getValidColumnObject(currentRowsData, Metric.R_IO_CACHE_HIT_PERCENTAGE);
               break;
           case COLUMN_W_IO_CACHE_HIT_PERCENTAGE:
               returnObject = getValidColumnObject(currentRowsData, Metric.W_IO_CACHE_HIT_PERCENTAGE);
               break;
       }

        // A column index that matches no case leaves the result null.
        return(returnObject);
   }

   /**
    * Returns the display string for a column, formatted with the comma formatters.
    * Device names of devices that are not valid get an asterisk appended.
    */
   public String getFormattedValueAt(Object tableEntry, int column)
   {
      String returnString = null;
      PerfMonTableRowData currentRowsData = (PerfMonTableRowData)tableEntry;
      int tableModelColumn = getTableModelColumn(column);
      switch (tableModelColumn)
      {
       case COLUMN_DEVICENAME:
       {
          DeviceListData deviceListData =
             currentRowsData.getDeviceListData();

          StringBuilder deviceName =
             new StringBuilder(
                                deviceListData.getDisplayName());

          // contains compares with equals, so the asterisk depends on how DeviceListData defines
          // equality against the entries in m_ValidDevices.
          if (!m_ValidDevices.contains(deviceListData)) {
             deviceName.append(Resource.getString("ASTRIEK"));
          }

          returnString = deviceName.toString();
          break;
       }
           // Every metric case passes true so the locale comma formatters are used for on-screen
           // text.
           case COLUMN_TOTALIOS:
               returnString = getColumnFormattedValue(Metric.TOTALIO,
                                   currentRowsData, true);
               break;
           case COLUMN_READ_PERCENTAGE:
               returnString = getColumnFormattedValue(Metric.READ_PERCENTAGE,
                                   currentRowsData, true);
               break;
           case COLUMN_CURRENT_IOS:
               returnString = getColumnFormattedValue(Metric.CURRENTIOPS,
                                   currentRowsData, true);
               break;
           case COLUMN_MAX_IOS_PERSECOND:
               returnString = getColumnFormattedValue(Metric.MAXIOPS,
                                   currentRowsData, true);
               break;
           case COLUMN_MIN_IOS_PERSECOND:
               returnString = getColumnFormattedValue(Metric.MINIOPS,
                                   currentRowsData, true);
               break;
           case COLUMN_AVG_IOS_PERSECOND:
               returnString = getColumnFormattedValue(Metric.AVGIOPS,
                                   currentRowsData, true);
               break;
           case COLUMN_FRC_CACHEHITS:
               returnString = getColumnFormattedValue(Metric.R_FLASHCACHE_HIT_PERCENTAGE,
                                   currentRowsData, true);
               break;
           case COLUMN_CURRENT_MB_PERSECOND:
               returnString = getColumnFormattedValue(Metric.CURRENT_MBPS,
                                   currentRowsData, true);
               break;
           case COLUMN_MAX_MB_PERSECOND:
               returnString = getColumnFormattedValue(Metric.MAX_MBPS,
                                   currentRowsData, true);
               break;
           case COLUMN_MIN_MB_PERSECOND:
               returnString = getColumnFormattedValue(Metric.MIN_MBPS,
                                   currentRowsData, true);
               break;
           case COLUMN_AVG_MB_SPERSECOND:
               returnString = getColumnFormattedValue(Metric.AVG_MBPS,
                                   currentRowsData, true);
               break;
           case COLUMN_CURRENT_IOLATENCY:
               returnString = getColumnFormattedValue(Metric.CURRENT_IOLATENCY,
                                   currentRowsData, true);
               break;
           case COLUMN_MAX_IOLATENCY:
               returnString = getColumnFormattedValue(Metric.MAX_IOLATENCY,
                                   currentRowsData, true);
               break;
           case COLUMN_MIN_IOLATENCY:
               returnString = getColumnFormattedValue(Metric.MIN_IOLATENCY,
                                   currentRowsData, true);
                               break;
           case COLUMN_AVG_IOLATENCY:
               returnString = getColumnFormattedValue(Metric.AVG_IOLATENCY,
                                                   currentRowsData, true);
               break;
           case COLUMN_R_IO_CACHE_HIT_PERCENTAGE:
               returnString = getColumnFormattedValue(
                         Metric.R_IO_CACHE_HIT_PERCENTAGE, currentRowsData, true);
               break;
           case COLUMN_W_IO_CACHE_HIT_PERCENTAGE:
               returnString = getColumnFormattedValue(
                         Metric.W_IO_CACHE_HIT_PERCENTAGE, currentRowsData, true);
               break;
           // Reached only for an index outside 0 to 17 after mapping, which yields the default
           // placeholder text.
           default:
               returnString = Resource.getString("PERF_DATA_TABLE_COLUMN_DEFAULT");
               break;
      }

      return  returnString;
   }

   /**
   * Returns the display string for a column, formatted with patterns that have
   * no comma so this value can be saved to a comma separated value file.
   */
  public String getFormattedValueWithoutCommaAt(Object tableEntry, int column)
   {
      String returnString = null;
      PerfMonTableRowData currentRowsData = (PerfMonTableRowData)tableEntry;
      int tableModelColumn = getTableModelColumn(column);

      switch (tableModelColumn)
      {
         // The export path uses the bare display name, with no invalid-device asterisk.
         case COLUMN_DEVICENAME:
             returnString = new String(currentRowsData.getDeviceListData().getDisplayName());
             break;
           // Each metric case passes false so numbers are written with the comma-free formatters
           // and do not split CSV fields.
           case COLUMN_TOTALIOS:
               returnString = getColumnFormattedValue(Metric.TOTALIO,
                                   currentRowsData, false);
               break;
           case COLUMN_READ_PERCENTAGE:
               returnString = getColumnFormattedValue(Metric.READ_PERCENTAGE,
                                   currentRowsData, false);
               break;
           case COLUMN_CURRENT_IOS:
               returnString = getColumnFormattedValue(Metric.CURRENTIOPS,
                                   currentRowsData, false);
               break;
           case COLUMN_MAX_IOS_PERSECOND:
               returnString = getColumnFormattedValue(Metric.MAXIOPS,
                                   currentRowsData, false);
               break;
           case COLUMN_MIN_IOS_PERSECOND:
               returnString = getColumnFormattedValue(Metric.MINIOPS,
                                   currentRowsData, false);
               break;
           case COLUMN_AVG_IOS_PERSECOND:
               returnString = getColumnFormattedValue(Metric.AVGIOPS,
                                   currentRowsData, false);
               break;
           case COLUMN_FRC_CACHEHITS:
               returnString = getColumnFormattedValue(Metric.R_FLASHCACHE_HIT_PERCENTAGE,
                                   currentRowsData, false);
               break;
           case COLUMN_CURRENT_MB_PERSECOND:
               returnString = getColumnFormattedValue(Metric.CURRENT_MBPS,
                                   currentRowsData, false);
               break;
           case COLUMN_MAX_MB_PERSECOND:
               returnString = getColumnFormattedValue(Metric.MAX_MBPS,
                                   currentRowsData, false);
               break;
           case COLUMN_MIN_MB_PERSECOND:
               returnString = getColumnFormattedValue(Metric.MIN_MBPS,
                                   currentRowsData, false);
               break;
           case COLUMN_AVG_MB_SPERSECOND:
               returnString = getColumnFormattedValue(Metric.AVG_MBPS,
                                   currentRowsData, false);
               break;
           case COLUMN_CURRENT_IOLATENCY:
               returnString = getColumnFormattedValue(Metric.CURRENT_IOLATENCY,
                                   currentRowsData, false);
               break;
           case COLUMN_MAX_IOLATENCY:
               returnString = getColumnFormattedValue(Metric.MAX_IOLATENCY,
                                   currentRowsData, false);
               break;
           case COLUMN_MIN_IOLATENCY:
               returnString = getColumnFormattedValue(Metric.MIN_IOLATENCY,
                                   currentRowsData, false);
                               break;
           case COLUMN_AVG_IOLATENCY:
               returnString = getColumnFormattedValue(Metric.AVG_IOLATENCY,
                                                   currentRowsData, false);
               break;
           case COLUMN_R_IO_CACHE_HIT_PERCENTAGE:
               returnString = getColumnFormattedValue(
                              Metric.R_IO_CACHE_HIT_PERCENTAGE, currentRowsData, false);
               break;
           case COLUMN_W_IO_CACHE_HIT_PERCENTAGE:
            returnString = getColumnFormattedValue(
                           Metric.W_IO_CACHE_HIT_PERCENTAGE, currentRowsData, false);
            break;
           default:
               returnString = Resource.getString("PERF_DATA_TABLE_COLUMN_DEFAULT");
         break;
      }

      return returnString;
   }

   /**
    * Returns the text to appear at the top of each column.
    */
   @Override
   public String getColumnName(int column)
   {
       // Headings are looked up by model index; with FRC unsupported, view column 16 maps to 17,
       // the write cache hit heading.
       return(m_ColumnHeadings[getTableModelColumn(column)]);
   }

   /**
    * Gets the object to display in the column
    * @param currentRowsData - Current row data.
    * @param value - Metric type of what needs to be displayed in the column.
    * @return Object that will be displayed in the column.
    */
   private Object getValidColumnObject(
           PerfMonTableRowData currentRowsData,
           Metric value)
   {
       // Starts from the default placeholder, which is kept when the metric is not valid for this
       // device or the lookup throws InvalidMetricException.
       Object returnObject = Resource.getString("PERF_DATA_TABLE_COLUMN_DEFAULT");

       // Validity is checked per metric, per device reference and per array, so the same column
       // can show a value for one row and the placeholder for another.
       if(PerfMonUtils.isMetricValidForEntity(value,
               currentRowsData.getDeviceListData().getDeviceReference(), m_SaInfo)) {
           // Rows without perf data yet still show a numeric zero for valid metrics instead of the
           // placeholder.
           if(currentRowsData.getPerfData() != null) {
               try {
                   returnObject =
                   currentRowsData.getPerfData().getSerializablePerfData().getMetricValue(value);

               } catch (InvalidMetricException ime) {
                   // Keep the default value.
               }
           } else {
               returnObject = Double.valueOf(0.0);
           }

       }

       return(returnObject);
   }

   /**
    * Gets the String to display in the column
    * @param metric - Metric type of what needs to be displayed in the column.
    * @param currentRowsData - Current row data.
    * @param getCommaFormatted - true to use the comma formatters.
    * @return String that will be displayed in the column.
    */
  private String getColumnFormattedValue(
           Metric metric, PerfMonTableRowData currentRowsData, boolean getCommaFormatted)
  {
       // The placeholder is also the result when the fetched value is neither a Double nor a Long,
       // since no branch below handles other types.
       String returnString = Resource.getString("PERF_DATA_TABLE_COLUMN_DEFAULT");
       Object metricValue = null;

       // Same validity gate as getValidColumnObject, so the raw and formatted views agree on which
       // cells show the placeholder.
       if(PerfMonUtils.isMetricValidForEntity(metric,
               currentRowsData.getDeviceListData().getDeviceReference(), m_SaInfo)) {
           if(currentRowsData.getPerfData() != null) {
               try {
                   metricValue = currentRowsData.getPerfData().getSerializablePerfData().getMetricValue(metric);
                   // The flag picks between the locale comma formatters for display and the
                   // comma-free ones for export.
                   if (getCommaFormatted) {
                     if (metricValue instanceof Double ) {
                        // Only Double values can use the latency pattern; a Long latency value
                        // goes through the integer formatter.
                        if (isLatencyMetric(metric)) {
                           returnString = m_DoubleLatencyNumberFormatter.format( metricValue );
                        } else {
                           returnString = m_DoubleNumberFormatter.format( metricValue );
                        }
                     }
                     else if (metricValue instanceof Long) {
                        // Long values are treated as counts and use the integer pattern with
                        // grouping.
                        returnString = m_IntNumberFormatter.format( metricValue );
                     }
                 } else {
                     // Mirrors the branch above with the comma-free formatters, keeping the same
                     // Double, latency and Long split.
                     if (metricValue instanceof Double ) {
                        if (isLatencyMetric(metric)) {
                           returnString = m_DoubleLatencyNumberFormatterWithoutComma.format( metricValue );
                        } else {
                           returnString = m_DoubleNumberFormatterWithoutComma.format( metricValue );
                        }
                     }
                     else if (metricValue instanceof Long) {
                        returnString = m_IntNumberFormatterWithoutComma.format( metricValue );
                     }
                  }


               } catch (InvalidMetricException ime) {
                   // Keep the default value.
               }
           } else {
            // With no perf data a valid metric shows zero formatted by the comma-free integer
            // pattern, whichever value getCommaFormatted had.
            returnString = m_IntNumberFormatterWithoutComma.format(Long.valueOf(0));
         }

       }

       return(returnString);
   }


    /**
     * Get the column index to use with the TableModel.
     * When FRC is not supported, the FRC column is not shown, so every
     * column index from the FRC column onward is shifted by one to get
     * the model column index.
     *
     * @param column the column number
     * @return the column index corresponding to TableModel model
     */
    private int getTableModelColumn(int column) {

        // 7 is COLUMN_FRC_CACHEHITS; for example view column 6 stays 6, while view column 7
        // becomes 8, so the hidden column is skipped and later ones line up with their constants.
        if (!m_IsFRCSupported && column >= 7) {
            column += 1;
        }

        return column;
    }

   /**
    * Check if metric is a latency metric, if it is apply the latency
    * formatter
    *
    * @param metric metric
    * @return boolean true if metric is latency related
    */
   private boolean isLatencyMetric(Metric metric) {
      // Only the four IO latency metrics return true; every other metric, including the cache hit
      // percentages, uses the general double pattern.
      if ((Metric.CURRENT_IOLATENCY != metric) &&
          (Metric.MIN_IOLATENCY != metric) &&
          (Metric.MAX_IOLATENCY != metric) &&
          (Metric.AVG_IOLATENCY != metric)) {
         return false;
      }

      return true;
   }
}
