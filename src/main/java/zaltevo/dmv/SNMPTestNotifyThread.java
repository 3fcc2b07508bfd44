/*
 * Sends one SNMP test trap over UDP to the host named at construction, run as a background task.
 * performOp resolves the destination and the local host, picks the Mercury or generic packager by
 * DmvUtilities.isMercury(), fills it from the message table, builds the trap and sends it to port
 * 162. Each failing step is traced at level 79 and rethrown as TestNotifyException with its own
 * code: 15 for address lookup, 4 for encoding, 10 for socket creation and 11 for sending.
 */
package zaltevo.dmv;

import zaltevo.dmv.snmp.EncodingException;
import zaltevo.dmv.util.DmvUtilities;
import zaltevo.trace.Trace;
import zaltevo.v1153api1.shared.BackgroundTask;
import zaltevo.v1153api1.shared.BackgroundTaskComplete;

import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.SocketException;
import java.net.UnknownHostException;
import java.util.Hashtable;

class SNMPTestNotifyThread extends BackgroundTask
{
  /**
   * Created only inside performOp, so it stays null until a send is attempted.
   */
  private DatagramSocket  m_TestSocket = null;
  /**
   * Read by the keys CommunityKey, NodeNameKey, DateTimeKey and MessageKey, and each value is cast
   * to String, so a value of another type fails with ClassCastException.
   */
  private Hashtable       m_TestHashTable;
  private String          m_TestIPAddrStr;


  /**
   * Only the destination and the message table are kept; the caller goes to BackgroundTask for
   * completion reporting.
   */
  SNMPTestNotifyThread(String msgDestination,
                   	       Hashtable  messageContents,
                   	       BackgroundTaskComplete caller,
                   	       AlertManager am)
  {
    super(caller);
    m_TestIPAddrStr  = msgDestination;
    m_TestHashTable  = messageContents;

  }


  public void performOp() throws Exception
  {
    DatagramPacket trapPacket = null;
    InetAddress testIPAddr  = null;
    InetAddress localIPAddr = null;
    byte[]  testBuffer = null;

    SNMPMsgPackager snmpMsgPackager = null;
    try
    {
      // Accepts a host name or a literal address; a name that cannot be resolved ends the test
      // with code 15.
      testIPAddr = InetAddress.getByName( m_TestIPAddrStr );
    }
    catch( UnknownHostException hostException )
    {
      Trace.println( 79, "SNMP host address unknown by getByName in SNMPTestNotifyThread");
      Trace.printStackTrace( 79, hostException );
      throw new TestNotifyException( 15 );
    }
    try
    {
      // The local address is packaged as the failing host, so the test trap names this machine as
      // its source.
      localIPAddr = InetAddress.getLocalHost();
    }
    catch( UnknownHostException exception )
    {
      if(Trace.isTracing(79))
        Trace.println( 79, "AlertManager UnknownHostException getLocalHost" );
      Trace.printStackTrace( 79, exception );
      throw new TestNotifyException( 15 );
    }
    if ( DmvUtilities.isMercury() )
    {
      snmpMsgPackager = new SNMPMsgPackagerMercury();
    }
    else
    {
      snmpMsgPackager = new SNMPMsgPackagerGeneric();
    }
	  snmpMsgPackager.setFailingHostIP( localIPAddr );
	  snmpMsgPackager.setCommunityName( ((String)m_TestHashTable.get("CommunityKey")) );
	  snmpMsgPackager.setNodeName( ((String)m_TestHashTable.get("NodeNameKey")) );
	  snmpMsgPackager.setAlertTime( ((String)m_TestHashTable.get("DateTimeKey")) );
	  snmpMsgPackager.setAlertMsg( ((String)m_TestHashTable.get("MessageKey")) );
	  try
	  {
      // Must come after all setters above, since the packager encodes whatever fields it holds at
      // this point.
      testBuffer = snmpMsgPackager.buildSNMPTestMsg();
	  }
	  catch ( EncodingException e )
	  {
      Trace.println( 79, "Error building test trap in SNMPTestNotifyThread" );
      Trace.printStackTrace( 79, e );
      throw new TestNotifyException( 4 );
	  }

    try
    {
	    m_TestSocket = new DatagramSocket( );
	  }
	  catch ( SocketException socketException )
	  {
	    Trace.println( 79, "SNMP_SOCKET_ERROR in SNMPTestNotifyThread" );
      Trace.printStackTrace( 79, socketException );
      throw new TestNotifyException( 10 );
	  }
    // The packet covers the whole encoded buffer and goes to 162, the standard SNMP trap port.
    trapPacket = new DatagramPacket( testBuffer, testBuffer.length, testIPAddr, 162 );

    try
    {
  	  m_TestSocket.send(trapPacket);
  	}
  	catch (IOException ioException)
  	{
      Trace.println( 79, "SNMP_SEND_IOERROR in SNMPTestNotifyThread" );
      Trace.printStackTrace( 79, ioException );
      throw new TestNotifyException( 11 );
  	}
    if(m_TestSocket != null)
      m_TestSocket.close();

    Trace.println( 29, "SNMPTestNotifyThread successful" );
  }
}
