/*
 * Bundles a CliCommand with the client version and the time and zone in which the request was
 * built. The two-argument constructor fills all four fields at once, while the empty constructor
 * and the setters allow them to be filled one by one.
 */
package zaltevo.dmv.securecli;

import java.util.TimeZone;

/**
 * Data for a request to the REST API to execute a Secure CLI command.
 */
public class CliCommandRequest
{
	private String m_ClientVersion;

	private String m_Timestamp;
	
	private String m_TimeZoneId;

	private CliCommand m_Command;
	
	public CliCommandRequest()
	{
	}
	
	public CliCommandRequest(String clientVersion, CliCommand command)
	{
		m_ClientVersion = clientVersion;
		
		// Epoch milliseconds as a decimal string; for example, 1500 ms after the epoch becomes
		// "1500".
		m_Timestamp = Long.toString(System.currentTimeMillis());
		
		// Captured once at construction, so a later change to the JVM default zone does not alter
		// this request.
		m_TimeZoneId = TimeZone.getDefault().getID();
		
		m_Command = command;
	}

	public String getClientVersion()
	{
		return m_ClientVersion;
	}
	
	public void setClientVersion(String clientVersion)
	{
		m_ClientVersion = clientVersion;
	}
	
	public String getTimestamp()
	{
		return m_Timestamp;
	}
	
	public void setTimestamp(String timestamp)
	{
		m_Timestamp = timestamp;
	}
	
	public String getTimeZoneId()
	{
		return m_TimeZoneId;
	}
	
	public void setTimeZoneId(String timeZoneId)
	{
		m_TimeZoneId = timeZoneId;
	}

	public CliCommand getCommand()
	{
		return m_Command;
	}
	
	public void setCommand(CliCommand command)
	{
		m_Command = command;
	}
}
