package zaltevo.versioned.agent;

/**
 * The Interface AEInterface contains methods to set up Aggregation Engine.
 */
public interface AEInterface
{
    /**
     * This method sets up environment for the Aggregation Engine.
     */
    public abstract void setupAggregationEngine();

    
    /**
     * This method gets the port number for communication between AEs and LEs.
     * 
     * @return int
     */
    public abstract int getAssignedPort();
}  //  end of AEInterface interface
