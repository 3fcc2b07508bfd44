/*
 * Adds no fields or behaviour to SYMbolRef, and its copy constructor defers entirely to the
 * superclass.
 */
package zaltevo.v1153api1.symbol;

public class SNMPTrapDestinationRef
   extends SYMbolRef {

   private static final long serialVersionUID = 1L;

   public SNMPTrapDestinationRef() {
   }

   public SNMPTrapDestinationRef(SNMPTrapDestinationRef original) {
      super(original);
   }

}
