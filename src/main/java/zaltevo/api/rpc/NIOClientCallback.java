package zaltevo.api.rpc;

public interface NIOClientCallback<T> {
    /**
     * Callback notification if timeout waiting for a response
     */
    public void onTimeout();

    /**
     * Callback notification if errors occur while receiving a response
     * 
     * @param e error details
     */
    public void onError(Exception e);

    /**
     * Callback notification if successfully received a data response
     * 
     * @param response response/data for the request
     */
    public void onSuccess(T response);

}
