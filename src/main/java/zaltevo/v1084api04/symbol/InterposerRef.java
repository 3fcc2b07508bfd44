/*
 * A reference type for interposers whose copy constructor just hands the source to the parent
 * SYMbolRef.
 */
package zaltevo.v1084api04.symbol;

public class InterposerRef extends SYMbolRef
{
   private static final long serialVersionUID = 1L;

   public InterposerRef()
   {
   }

   public InterposerRef(InterposerRef o)
   {
      super(o);
   }
}

// End of InterposerRef.java
