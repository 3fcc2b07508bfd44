/*
 * Shows two capacities in one table cell and sorts by the first one only. toString builds and
 * caches the text on its first call. Each negative capacity becomes the localized not-applicable
 * text and each other capacity goes through DisplayCapacity.format. The two parts are joined with
 * the TWO_CAPACITIES_FORMAT pattern unless both are negative.
 */
package zaltevo.v1084api04.shared.table;

import zaltevo.v1084api04.sam.util.DisplayCapacity;

import java.text.MessageFormat;

public class TwoCapacities extends NumericTableObject implements Comparable<TwoCapacities>
{
   private final Long m_Capacity1;
   private final Long m_Capacity2;

   private String m_StringValue;

   public TwoCapacities(long capacity1, long capacity2)
   {
      m_Capacity1 = new Long(capacity1);
      m_Capacity2 = new Long(capacity2);
   }

   @Override
   public String toString()
   {
      if (m_StringValue == null)
      {
         String capacity1String;
         if (m_Capacity1 < 0)
         {
            capacity1String = Resource.getString("NOT_APPLICABLE");
         }
         else
         {
            capacity1String = DisplayCapacity.format(m_Capacity1.doubleValue(), true).toString();
         }

         String capacity2String;
         if (m_Capacity2 < 0)
         {
            capacity2String = Resource.getString("NOT_APPLICABLE");
         }
         else
         {
            capacity2String = DisplayCapacity.format(m_Capacity2.doubleValue(), true).toString();
         }

         // For example, (-1, -5) yields the not-applicable text just once, while (-1, 2048) still
         // uses the pattern, with not-applicable in the first slot.
         if ((m_Capacity1 < 0) && (m_Capacity2 < 0))
         {
            m_StringValue = capacity1String;
         }
         else
         {
            m_StringValue = MessageFormat.format(Resource.getString("TWO_CAPACITIES_FORMAT"), capacity1String, capacity2String);
         }
      }

      return m_StringValue;
   }

   /**
    * Values with equal first capacities compare as equal whatever their second capacity, so their
    * relative order after a sort depends on whether the sort is stable.
    */
   public int compareTo(TwoCapacities o)
   {
      return m_Capacity1.compareTo(o.m_Capacity1);
   }
}
