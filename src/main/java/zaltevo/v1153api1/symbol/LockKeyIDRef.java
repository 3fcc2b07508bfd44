/*
 * A distinct reference type for lock key IDs, built entirely on SYMbolRef.
 */
package zaltevo.v1153api1.symbol;

public class LockKeyIDRef extends SYMbolRef
{
   public LockKeyIDRef()
   {
   }

   public LockKeyIDRef(LockKeyIDRef other)
   {
      super(other);
   }

   private static final long serialVersionUID = 1L;
}
