/*
 * Callback for objects that want OperationProgressEvent updates on an operation.
 */
package zaltevo.dmv.internal;

import java.util.EventListener;

public interface OperationProgressListener extends EventListener 
{
	public void operationProgressed(OperationProgressEvent event);
}
