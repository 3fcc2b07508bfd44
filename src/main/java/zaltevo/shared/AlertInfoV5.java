package zaltevo.shared;

public interface AlertInfoV5 extends AlertInfoV4 {
    
    /**
     * Returns true if buffer should be included in alerts
     */
    public boolean isAlertable();
    
    /**
     * Returns true if buffer should be considered for
     * attention indications
     */
    public boolean isNeedsAttention();
    
}
