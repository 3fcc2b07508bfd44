package zaltevo.dmv.securecli;

import java.util.Map;

import org.apache.http.client.ClientProtocolException;

/**
 * Client protocol exception that includes the response information for the REST operation that 
 * caused the exception.
 */
public class RestClientException extends ClientProtocolException
{
    private Map<String, Object> m_Response;
    private int m_ReturnCode;

    /**
     * Constructor for the specific rest client exception that includes the
     * REST response message as well as the request return code
     * 
     * @param message the exception message
     * @param response the response object to the request
     * @param returnCode the request return code (HTTP status code)
     */
    public RestClientException(String message, Map<String, Object> response, int returnCode)
    {
        super(message);
        m_Response = response;
        m_ReturnCode = returnCode;
    }
    
    /**
     * Accessor for the response
     * @return the response associated with the return code of this exception
     */
    public Map<String, Object> getResponse()
    {
        return m_Response;
    }
    
    /**
     * Accessor for the return code of the request
     * @return the return code (HTTP status code) associated with the request
     */
    public int getReturnCode()
    {
        return m_ReturnCode;
    }
}
