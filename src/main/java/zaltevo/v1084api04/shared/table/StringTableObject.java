/*
 * Wraps a fixed string for table cells, displaying it through toString and sorting it by String's
 * case-sensitive natural order.
 */
package zaltevo.v1084api04.shared.table;

abstract class StringTableObject implements Comparable<StringTableObject>
{
   private final String m_Value;

   public StringTableObject(String value)
   {
      m_Value = value;
   }

   @Override
   public String toString()
   {
      return m_Value;
   }

   public int compareTo(StringTableObject o)
   {
      return m_Value.compareTo(o.m_Value);
   }
}
