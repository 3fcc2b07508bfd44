package zaltevo.dmv.securecli;

import zaltevo.trace.Trace;
import zaltevo.trace.TraceComponent;

import java.io.IOException;
import java.text.MessageFormat;
import java.util.Map;
import java.util.logging.Level;

import org.apache.http.Header;
import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.ResponseHandler;

/**
 * Our custom implementation of the ResponseHandler interface to check the HttpStatus of the response, and throw an
 * appropriate exception if the return code was not in the 200's.
 *
 */
public abstract class RestClientResponseHandler implements ResponseHandler<Object>
{
    private static final TraceComponent TRACE_COMPONENT = Trace.getComponent(15);

    public abstract String getReqType();

    public abstract String getReqUrl();

    public abstract Object handleResponse(HttpEntity entity) throws IOException;

    @Override
    public Object handleResponse(HttpResponse response) throws IOException
    {
        int responseCode = response.getStatusLine().getStatusCode();
        TRACE_COMPONENT.println(Level.FINE, "Request status: {0}", responseCode);

        String reqType = getReqType();
        String reqUrl = getReqUrl();
        TRACE_COMPONENT.println(Level.INFO, "Request: {0} {1}", reqType, reqUrl);

        for (Header header : response.getAllHeaders())
        {
            TRACE_COMPONENT.println(Level.FINE, "Response header: {0}: {1}", header.getName(), header.getValue());
        }

        if ((responseCode >= 200) && (responseCode < 300))
        {
            return handleResponse(response.getEntity());
        }
        else
        {
            String errorMessage;
            switch (responseCode)
            {
                case 503:
                    errorMessage = Resource.getString("HTTP_RESPONSE_CODE_503_ERROR_MESSAGE");
                    break;
                case 401:
                    errorMessage = Resource.getString("HTTP_RESPONSE_CODE_401_GENERIC_ERROR_MESSAGE");
                    break;
                default:
                    errorMessage = MessageFormat.format(Resource.getString("REST_API_RESPONSE_ERROR"),
                            reqType, reqUrl, responseCode);
            }

            String content = SecureCliUtilities.inputStreamToString(response.getEntity().getContent());
            Map<String, Object> contentObject = null;
            try
            {
                // Attempt to parse the JSON response
                contentObject = SecureCliUtilities.jsonToMap(content, false);
            }
            catch (IOException e)
            {
                TRACE_COMPONENT.printStackTrace(Level.FINE, e);

                // Because sometimes the content is just an error message and not JSON, don't throw an exception here
                // so the real error is not hidden.
            }

            TRACE_COMPONENT.println(Level.FINE, "Content: {0}", content);

            throw new RestClientException(errorMessage, contentObject, responseCode);
        }
    }

}
