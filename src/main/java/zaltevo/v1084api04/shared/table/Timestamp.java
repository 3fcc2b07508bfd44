/*
 * Wraps a timestamp for table cells. toString formats the value once and caches it, showing the
 * localized not-applicable text for the -1 sentinel, while sorting uses the raw numeric value.
 */
package zaltevo.v1084api04.shared.table;

import zaltevo.v1084api04.sam.util.DateTimeUtils;

public class Timestamp implements Comparable<Timestamp>
{
   public static final long TIME_STAMP_NOT_APPLICABLE = -1;

   private final Long m_Timestamp;
   private String m_StringValue;

   public Timestamp(long timestamp)
   {
      m_Timestamp = timestamp;
   }

   @Override
   public String toString()
   {
      if (m_StringValue == null)
      {
         if (m_Timestamp == TIME_STAMP_NOT_APPLICABLE)
         {
            m_StringValue = Resource.getString("NOT_APPLICABLE");
         }
         else
         {
            m_StringValue = DateTimeUtils.getDateTimeString(m_Timestamp);
         }
      }

      return m_StringValue;
   }
   
   /**
    * The comparison is numeric, so the -1 sentinel sorts before any timestamp at or above zero.
    */
   public int compareTo(Timestamp o)
   {
      return m_Timestamp.compareTo(o.m_Timestamp);
   }
}
