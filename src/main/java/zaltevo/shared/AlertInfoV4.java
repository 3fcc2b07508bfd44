package zaltevo.shared;

public interface AlertInfoV4 extends AlertInfoV3 {
    public enum AlertPriority {
    //
    //  0: System is unusable
    //
        EMERGENCY,
        
        //
        //  1: Action must be taken immediately
        //
        ALERT,        

        //
        //  2: Critical conditions
        //
        CRITICAL,        
        
        //
        //  3: Error conditions
        //
        ERROR,
        
        //
        //  4: Warning conditions
        //
        WARNING,        

        //
        //  5: Normal but significant condition
        //
        NOTICE,        

        //
        //  6: Informational message
        //
        INFO,

        //
        //  7: Debug Messages
        //
        DEBUG
    }
    
    public AlertPriority getPriority();

}
