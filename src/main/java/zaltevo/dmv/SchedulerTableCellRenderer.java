package zaltevo.dmv;

import zaltevo.shared.CollectSupportDataUtils;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.text.MessageFormat;
import java.text.NumberFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTable;
import javax.swing.UIManager;
import javax.swing.border.Border;
import javax.swing.border.EmptyBorder;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

/**
 * This class renders the schedule data in a table cell.
 */
public class SchedulerTableCellRenderer extends JPanel implements TableCellRenderer
{
      /**
       * The selected border.
       */
      private static final Border SELECTED_CELL_BORDER=UIManager.getBorder("Table.focusCellHighlightBorder");

      /**
       * The unselected border. An {@link EmptyBorder} with all sides equal to one.
       */
      private static final Border UNSELECTED_CELL_BORDER=new EmptyBorder(1, 1, 1, 1);

      // height of each panel
      private static final int PANEL_HEIGHT=40;

      // column padding for table cels
      private static final int TABLE_CELL_PAD=10;

      private JLabel m_Scheduled=new JLabel( );

      private JLabel m_Starting=new JLabel(Resource.getString("CSDS_TABLE_NONE"));

      /**
       * Formatter for the date when starting. format: {@code MM/dd/yyyy hh:mma}.
       */
      private SimpleDateFormat m_StartFormat=new SimpleDateFormat("MM/dd/yyyy hh:mma");

      /**
       * Formatter for the ending date when an ending date was selected. format: {@code MM/dd/yyyy}.
       */
      private SimpleDateFormat m_EndFormat=new SimpleDateFormat("MM/dd/yyyy");

      public SchedulerTableCellRenderer()
      {
         // Layout
         setLayout(new BorderLayout( ));

         // Add the controllers
         add(m_Scheduled, BorderLayout.NORTH);
         add(m_Starting, BorderLayout.SOUTH);
      }

      public static String getScheduleFrequencyString(ScheduleData schedule, boolean isEnglish)
      {
         String frequency="";
         String english="";
         if(isEnglish)
         {
            english="_ENG";
         }
         if(schedule.isWeekly( ))
         {
            frequency=Resource.getString("CSDS_SCHEDULE_COLLECTED_DAILY" + english);
         }
         else
         {
            frequency=Resource.getString("CSDS_SCHEDULE_COLLECTED_MONTHLY" + english);
         }
         return frequency;
      }

      public static String getScheduleString(ScheduleData schedule)
      {
         String result="";

         String frequency="{0} - {1}";

         result=MessageFormat.format(frequency,getScheduleFrequencyString(schedule,false),
            getScheduleString(schedule,false));

         if(schedule.isSuspend( ))
         {
            result=MessageFormat.format(Resource.getString("CSDS_TABLE_SUSPENDED"),result);
         }
         return result;
      }

      public static String getScheduleString(ScheduleData schedule, boolean isEnglish)
      {
         final String nonLoc="_ENG";

         String result="";

         SimpleDateFormat m_DailyFormat=new SimpleDateFormat("EEE");

         SimpleDateFormat m_MonthlyFormat=new SimpleDateFormat("MMM");

         final String ELEMENT_SEPARATER=", ";
         final String HYPHEN=" - ";
         String collectOn="CSDS_SCHEDULE_COLLECTED_ON_FORMAT";
         String collectOnThe="CSDS_SCHEDULE_COLLECTED_ON_THE_FORMAT";
         String last="LAST";

         if(isEnglish)
         {
            collectOn+=nonLoc;
            collectOnThe+=nonLoc;
            last+=nonLoc;
            m_DailyFormat=new SimpleDateFormat("EEE",Locale.ENGLISH);
            m_MonthlyFormat=new SimpleDateFormat("MMM",Locale.ENGLISH);
         }

         if(schedule.isWeekly( ))
         {
            result=
               CollectSupportDataUtils.groupDateFormat(m_DailyFormat,Calendar.DAY_OF_WEEK,schedule.getDailySchedule( ),
                  ScheduleData.DAILY_ARRAY_BASE,ELEMENT_SEPARATER,HYPHEN);
         }
         else
         {
            String months=
               CollectSupportDataUtils.groupDateFormat(m_MonthlyFormat,Calendar.MONTH,schedule.getMonthlySchedule( ),
                  ScheduleData.MONTHLY_ARRAY_BASE,ELEMENT_SEPARATER,HYPHEN);
            if(schedule.isOnday( ))
            {
               NumberFormat nf=NumberFormat.getInstance( );
               String onday=
                  CollectSupportDataUtils.groupNumberFormat(nf,schedule.getDates( ),ScheduleData.DATE_ARRAY_BASE,
                     ELEMENT_SEPARATER,HYPHEN);
               if(schedule.getLastDayOfMonth( ))
               {
                  if(onday.length( ) > 0)
                  {
                     onday+=ELEMENT_SEPARATER;
                  }
                  onday+=Resource.getString(last);
               }

               Object[] objects={months,onday};
               result=MessageFormat.format(Resource.getString(collectOn),objects);

            }
            else
            {
               Calendar calendar=Calendar.getInstance(Locale.ENGLISH);
               calendar.set(Calendar.DAY_OF_WEEK,schedule.getDayOfWeek( ));
               Object objects[]={months,schedule.getWeekOfMonth( ),m_DailyFormat.format(calendar.getTime( ))};
               result=MessageFormat.format(Resource.getString(collectOnThe),objects);
            }
         }

         return result;
      }

      @Override
      public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus,
         int row, int column)
      {
         SchedulerTableCellRenderer panel=new SchedulerTableCellRenderer( );
         panel.updateContent(table,(ScheduleData)value,isSelected,hasFocus,row,column);
         return panel;
      }

      /**
       * Given the table information and the user specification for the split table
       * build up the content.
       *
       * @param table the table providing the content
       * @param value the User Selection
       * @param isSelected whether or not the cell is selected
       * @param hasFocus whether or not the cell is under focus
       * @param row the row under the update
       * @param column the column under the update
       */
      private void updateContent(JTable table, ScheduleData value, boolean isSelected, boolean hasFocus, int row,
         int column)
      {
         String formatString=Resource.getString("CSDS_TABLE_START_NO_END_DATE");

         /*
          * First extract the parameters and store them
          */

         if(null == value)
         {
            m_Scheduled.setText(Resource.getString("CSDS_TABLE_NONE"));
            m_Starting.setText("");
         }
         else
         {
            m_Scheduled.setText(getScheduleString(value));
            String endday="";
            if(0 != value.getEndDate( ))
            {
               endday=m_EndFormat.format(new Date(value.getEndDate( )));
               formatString=Resource.getString("CSDS_TABLE_START_END_DATE");
            }
            m_Starting.setText(MessageFormat.format(formatString,m_StartFormat.format(new Date(value.getStartDate( ))),
               endday));
         }

         /*
          * Fix the height of the JLabels
          */

         m_Scheduled.setPreferredSize(new Dimension(m_Scheduled.getPreferredSize( ).width,20));
         m_Starting.setPreferredSize(new Dimension(m_Starting.getPreferredSize( ).width,20));

         /*
          * Compute the cell renderer
          */

         if(isSelected)
         {
            setBackground(table.getSelectionBackground( ));
            m_Scheduled.setForeground(table.getSelectionForeground( ));
            m_Scheduled.setBackground(table.getBackground( ));
            m_Starting.setForeground(table.getSelectionForeground( ));
            m_Starting.setBackground(table.getBackground( ));
         }
         else
         {
            setBackground(table.getBackground( ));
            setForeground(table.getForeground( ));
            m_Scheduled.setForeground(table.getForeground( ));
            m_Starting.setForeground(table.getForeground( ));
         }

         if(hasFocus)
         {
            setBorder(SELECTED_CELL_BORDER);
         }
         else
         {
            setBorder(UNSELECTED_CELL_BORDER);
         }

         if(table.getRowHeight( ) != getPreferredSize( ).height)
         {
            table.setRowHeight(getPreferredSize( ).height);
         }

         /*
          * Ensure the acessibility title is correctly set
          */

         getAccessibleContext( ).setAccessibleName(m_Scheduled.getText( ) + " " + m_Starting.getText( ));

         // Update the column widths
         updateColumnWidth(table,column,m_Scheduled.getPreferredSize( ).width + TABLE_CELL_PAD);
      }

      /**
       * Update the column width set to ensure no clipping in the table.
       *
       * @param table the parent table
       * @param columnIndex the column index
       * @param newWidth the new width needed
       */
      private void updateColumnWidth(JTable table, int columnIndex, int newWidth)
      {
         TableColumnModel columnModel=table.getTableHeader( ).getColumnModel( );
         TableColumn column=columnModel.getColumn(columnIndex);
         if(column.getPreferredWidth( ) < newWidth)
         {
            column.setPreferredWidth(newWidth);
            column.setWidth(newWidth);
            table.revalidate( );
         }
      }
}
