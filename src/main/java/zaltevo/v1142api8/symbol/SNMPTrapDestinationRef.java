/*
 * Typed trap destination reference; its state and XDR methods come from SYMbolRef.
 */
package zaltevo.v1142api8.symbol;

public class SNMPTrapDestinationRef extends SYMbolRef
{
    private static final long	serialVersionUID	= 1L;

	public SNMPTrapDestinationRef() {}
	public SNMPTrapDestinationRef(SNMPTrapDestinationRef value){
		super(value);
	}

}
