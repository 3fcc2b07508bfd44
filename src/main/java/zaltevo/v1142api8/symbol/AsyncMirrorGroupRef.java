/*
 * Typed reference to an async mirror group; both constructors simply defer to SYMbolRef.
 */
package zaltevo.v1142api8.symbol;

public class AsyncMirrorGroupRef extends SYMbolRef  
{
      public AsyncMirrorGroupRef()
      {
    	  super();
      }

      public AsyncMirrorGroupRef(AsyncMirrorGroupRef that)
      {
        super(that);
      }

      private static final long serialVersionUID = 1L;

}
