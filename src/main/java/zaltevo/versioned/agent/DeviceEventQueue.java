package zaltevo.versioned.agent;

import java.net.Socket;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;

/**
 * This class defines the Queue implementation to be used in the Device 
 * Event Listener to get the Notification objects from the ServerSocket Listener  
 * and insert into the queue, so that Queue Listeners will be waiting on this 
 * Queue implementation using the concurrent package will allow in providing 
 * the serialized & concurrent transparent implementation. 
 *
 */

public class DeviceEventQueue
{
    /* Function to retrieve the Queue Object reference. */
    public static synchronized DeviceEventQueue getEventQueueObj()
    {
        if(null == queueObj)
        {
            queueObj = new DeviceEventQueue();
        }   //end of if 
        return queueObj;
    }   //end of getEventQueueObj

    /* Method to retrieve an object from the Queue */
    public Socket take() throws java.lang.InterruptedException
    {
        return queue.take();
    }   //end of take

    /* Method to insert an object into the Queue. */
    public void put(Socket notificationObj) throws java.lang.InterruptedException
    {
        queue.put(notificationObj);        
    }   //end of put
    
    /* Overriding the clone operation */
    public Object clone() throws CloneNotSupportedException
    {
        throw new CloneNotSupportedException();
    }   //end of clone

    /* private constructor */
    private DeviceEventQueue()
    {
        queue = new LinkedBlockingQueue<Socket>();
    }   //end of DeviceEventQueue

    /*      
     *  Member data.
     */
    private static DeviceEventQueue queueObj = null;
    private BlockingQueue<Socket> queue = null;
}   //end of DeviceEventQueue.java class file.
