/*
 * Sends one already-encoded trap datagram to a single destination from its own thread, and reports
 * socket-creation and send failures to the AlertManager as log events. run opens a new socket,
 * sends once, then closes it through close, including on the early-exit path.
 */
package zaltevo.dmv;

import zaltevo.trace.Trace;

import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.SocketException;

/**
 * Used to notify receiver of SNMP TRAP
 */
class SNMPNotifyThread extends Thread {
	private AlertManager m_TheAlertManager;
	private InetAddress m_DestIPAddr;
	private DatagramSocket m_TrapSocket;
	private byte[] m_TrapPackage;
	
	/**
	 * Keeps the byte array reference without copying it, so any change the caller makes before run
	 * sends the packet is what gets sent.
	 */
	SNMPNotifyThread(InetAddress trapDestIP, byte[] trapPackage, AlertManager am)
	{
		m_TheAlertManager = am;
		
		m_TrapPackage = trapPackage;
		m_DestIPAddr = trapDestIP;
	}
	
	public void run()
	{
		DatagramPacket trapPacket = null;
		DMVLogEvent snmpLogEvent = null;
		String snmpErrStr = null;
	
		//Create DatagramSocket and DatagramPacket
		try
		{
			// A new socket is created on each run, bound to any free local port; if creation
			// fails, the log event is fired and run returns before any packet is built.
			m_TrapSocket = new DatagramSocket();
		}
		catch(SocketException socketException)
		{
			Trace.println(79, "SNMP DatagramSocket creation error in SNMPNotifyThread");
			Trace.printStackTrace(79, socketException);
			
			snmpErrStr = SalsaResource.getString("SNMP_SOCKET_ERROR");
			snmpLogEvent = new DMVLogEvent(this, snmpErrStr, 4);
			m_TheAlertManager.fireDMVLogEvent(snmpLogEvent);
			
			close();
			return;
		}
		
		//Create a packet and send it to the trap port of the destination
		trapPacket = new DatagramPacket(m_TrapPackage, m_TrapPackage.length, m_DestIPAddr, 
										162);
		// The packet above targets port 162, the standard SNMP trap port, and covers the whole
		// array; a send failure is logged, but close still runs afterwards.
		try
		{
			m_TrapSocket.send(trapPacket);
		}
		catch(IOException ioException)
		{
			Trace.println(79, "SNMP send error in SNMPNotifyThread");
			Trace.printStackTrace(79, ioException);
			
			snmpErrStr = SalsaResource.getString("SNMP_SEND_IOERROR");
			snmpLogEvent = new DMVLogEvent(this, snmpErrStr, 5);
			m_TheAlertManager.fireDMVLogEvent(snmpLogEvent);
		}
	
		//Close the DatagramSocket
		close();
	}
	
	/**
	 * The null check covers the path where socket creation threw and m_TrapSocket was never
	 * assigned.
	 */
	private void close()
	{
		//Close the DatagramSocket
		if(m_TrapSocket != null)
		{
			m_TrapSocket.close();
		}
	}
}
