/*
 * Public subtype that lets classes outside this package extend the package-private string wrapper.
 */
package zaltevo.v1084api04.shared.table;

public abstract class SystemStringTableObject extends StringTableObject
{
   public SystemStringTableObject(String value)
   {
      super(value);
   }
}
