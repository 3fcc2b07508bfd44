/*
 * Gives SYMbolRef a tray-specific type; its state and encoding are all inherited.
 */
package zaltevo.v1142api8.symbol;

public class TrayRef extends SYMbolRef {
    
    private static final long serialVersionUID = 1L;
    
    public TrayRef() {
    }
    
    public TrayRef( TrayRef original ) {
        super( original );
    }
    
}
