package zaltevo.dmv.phonehome;

/**
 * 
 * <p/>
 * <dt><b>Description:</b>
 * <dd>Interface between transport specific ASUP dispatch classes and the rest of the
 * ASUP dispatch system
 *
 */
public interface ASUPDispatchClient {
 
    /**
     * Checks if a connection to the desired ASUP delivery mechanism can be 
     * established
     * @return True if a connection can be established
     */
    public boolean isServerReachable();

    /**
     * Dispatches an Support Bundle selected for delivery.  The Support Bundle path is passed in the 
     * constructor of the implementing client.  
     *
     *@return <code>ASUP_OK</code> if dispatch is successful
     *  <code>ASUP_FAILED</code>if dispatch fails.
     **/
    public ASUPReturnCode dispatchASUPMessage();
    
    /**
     * @return a string that contains information of the status of the dispatch.
     */
    public String getStatusMessage();

    /**
     * @return a string that contains information as to the cause
     * of a dispatch failure.
     */
    public String getDispatchFailureMessage();
}
