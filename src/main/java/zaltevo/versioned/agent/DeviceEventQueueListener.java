package zaltevo.versioned.agent;

import zaltevo.trace.Trace;

import java.io.IOException;
import java.io.InputStream;
import java.net.Socket;

// ---------------------------------------------------------------------------------------------------------------------
// Class DeviceEventQueueListener.
//
// This component is a Runnable class that blocks on Queue.take() to return a valid Socket connection, 
// so when its available process the request by extracting event Type & Device Name from the 
// Socket Connection and calls AgentServer's UpdateAgentServerConfig() method for further updation. 
//
// ---------------------------------------------------------------------------------------------------------------------

/**
 * The Class DeviceEventQueueListener contains methods to obtains the listener for Device Events from the Queue.
 */
class DeviceEventQueueListener implements Runnable
{
    // -------------------------------------------------------------------------------------------------------------------
    // -- Constructors...
    // -------------------------------------------------------------------------------------------------------------------
    static final int MAX_DEVICE_NAME_LENGTH = 1024;
    private final AgentServer agentServerRef;
    
    DeviceEventQueueListener(AgentServer agent)
    {
        this.agentServerRef = agent;
    }   //end of DeviceEventQueueListener
    
    // -------------------------------------------------------------------------------------------------------------------
    // -- Methods
    // -------------------------------------------------------------------------------------------------------------------
    
    void notifyAgentServer(DeviceNotificationData notificationObj)
    {
        this.agentServerRef.UpdateAgentServerConfig(notificationObj.m_DeviceName, notificationObj.m_EventType);
    }   //end of notifyAgentServer
    
    // Takes the queued Device event connections and reads the event message from each.
    // Valid events are passed on to the AgentServer.
    
    public void run()
    {
        Socket socket = null;
        
        String deviceName = null;
        
        while (true)
        {
            try
            {
                Trace.println(2,"DeviceEventQueueListener: Blocked on the Queue for Device Event Message");
                
                socket = DeviceEventQueue.getEventQueueObj().take();
                
                Trace.println(2,"DeviceEventQueueListener: Reading Event Message & processing for " 
                + socket.toString());
                
                InputStream inStream = socket.getInputStream();
                byte []evntType = new byte[1];
                if(1 == inStream.read(evntType, 0, evntType.length))   // Reading EventType from the InputStream.
                {
                    int eventType = (evntType[0] & 0xff);
                    
                    byte[] devLen = new byte[4];
                    int deviceLen = 0;
                    if((4 == inStream.readNBytes(devLen, 0, devLen.length))) // Read the Length value of DeviceName from the InputStream Reading DeviceLength value
                    {
                        for(int index=0; index < 4; index++)
                        {
                            deviceLen |= (devLen[index] & 0xff) << (index*8);
                        }   //end of for
                        
                        // Run a validation check for the DeviceName Length.
                        if(0 < deviceLen && MAX_DEVICE_NAME_LENGTH >= deviceLen)
                        {
                            /* Read the DeviceName from the InputStream */
                            byte devName[] = new byte[deviceLen];
                            if (deviceLen == inStream.readNBytes(devName, 0, deviceLen)) // Read the DeviceName from the InputStream.
                            {
                                deviceName = new String(devName);
                                
                                inStream.close();
                                socket.close();
                                
                                DeviceNotificationData notfnDataObj = 
                                new DeviceNotificationData(eventType, deviceName);
                                
                                Trace.println(2,"Notifying the Agent Server with the event data. "
                                + notfnDataObj.toString());
                                notifyAgentServer(notfnDataObj);
                            }   //end of if
                            else
                            {
                                Trace.println(2,"DeviceEventQueueListener: " +
                                                            "Incorrect Device Name, Event Message is ignored.");
                                inStream.close();
                                socket.close();
                            }   //end of else
                        }   //end of if
                        else
                        {
                            Trace.println(2,"DeviceEventQueueListener: " +
                                                        "Device Name Length error, Event Message is ignored. "
                                                        + "Device Name Length = "+deviceLen);
                            inStream.close();
                            socket.close();
                        }   //end of else
                    }   //end of if
                    else
                    {
                        Trace.println(2,"DeviceEventQueueListener: " +
                                      "Incorrect Device File Length, Event Message is ignored.");
                        inStream.close();
                        socket.close();
                    }   //end of else
                }   //end of if
                else
                {
                    Trace.println(2,"DeviceEventQueueListener: EventType is incorrect, Event Message is ignored.");
                    inStream.close();
                    socket.close();
                }   //end of else
            }   //end of try
            catch (IOException ioException)
            {
                Trace.println(2,"Caught IO Exception in DeviceEventQueueListener.");
                Trace.printStackTrace(2, ioException);
            }   //end of catch
            catch (InterruptedException ex)
            {
                Trace.println(2,"DeviceEventQueueListener: " + ex.toString());
            }   //end of catch
        }   // End of while (true)
    } // End of run method.
} // End of DeviceEventQueueListener class.
