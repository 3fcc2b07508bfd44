package zaltevo.shared;

import java.io.OutputStream;
import java.net.Socket;

//=====================================================================================================================
// Class : NotifyEvent
//=====================================================================================================================

/**
 * The Class NotifyEvent contains methods to communicate device events to the agent server.
 */
class NotifyEvent
{
    public static void main(String[] args)
    {
        //Construct the Event message to be sent to the Device Event Listener component
        try
        {
            if(args.length != 3)
            {
                System.out.println("Invalid Arguments. Exiting...");
                System.exit(-1);
            }   //end of if
            byte[] evntMsg = buildEvntMessage(args[0], args[1]);
            
            //Connect to the Agent Server and send the data via OutputStream.
            Socket serv = new Socket("localhost", Integer.parseInt(args[2]));

            //Write each of the bytes to the Outputstream.
            OutputStream out = serv.getOutputStream();
            out.write(evntMsg);
            out.close();
            serv.close();
        }//end of try
        catch (Exception e)
        {
            e.printStackTrace();
            System.exit(-1);
        }//end of catch
    }//end of main

    /**
     * This method builds the Event message completely for the given parameters
     * @param deviceName - DeviceName or Path of the Device whose event occurred.
     * @param eventType - Type of the event occurred
     * @return byte[] - Event message in form of bytes
     */
    public static byte[] buildEvntMessage(String deviceName, String eventType)
    {
        //Create the begining part of the buffer excluding the DeviceName length.
        byte[] devName = deviceName.getBytes();
        byte[] eventMsg = new byte[5+devName.length];
        eventMsg[0] = (byte)Integer.parseInt(eventType);
        
        //Construct the DeviceName length as per Little Endian Byte order in 4 bytes.
        int devLength = devName.length;
        eventMsg[1] = (byte)(devLength);
        eventMsg[2] = (byte)(devLength>>8);
        eventMsg[3] = (byte)(devLength>>16);
        eventMsg[4] = (byte)(devLength>>24);
        
        //Check if the device name length is greater than zero.
        if (devLength > 0)
        {
            //Fill the device name bytes into the event message buffer at the end.
            for (int i = 5; i < devName.length+5; i++)
            {
                eventMsg[i] = devName[i-5];
            }
        }
        return eventMsg;
    }//end of buildEvntMessage method
}//end of NotifyEvent class
