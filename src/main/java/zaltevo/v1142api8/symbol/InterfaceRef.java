/*
 * A SYMbolRef subtype with no state of its own; copying delegates to SYMbolRef.
 */
package zaltevo.v1142api8.symbol;

public class InterfaceRef extends SYMbolRef {
   private static final long serialVersionUID = 1L;

   public InterfaceRef()
   {
   }

   public InterfaceRef(InterfaceRef orig) {
      super(orig);
   }

}

// End of InterfaceRef.java
