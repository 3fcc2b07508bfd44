/*
 * Holds one Secure CLI command's text together with the script line and column where it appears,
 * as plain properties that can be set through the constructor or the setters.
 */
package zaltevo.dmv.securecli;

public class CliCommand
{
	private String m_Command;
	private Integer m_ScriptLine;
	private int m_ScriptColumn;

	/**
	 * Leaves every field unset (null command, null line, zero column) until the setters fill them.
	 */
	public CliCommand()
	{
		
	}
	
	public CliCommand(String command, Integer scriptLine, Integer scriptColumn)
	{
		m_Command = command;

		m_ScriptLine = scriptLine;
		
		m_ScriptColumn = scriptColumn;
	}
	
	public String getCommand()
	{
		return m_Command;
	}
	
	public void setCommand(String command)
	{
		m_Command = command;
	}
	
	public int getScriptLine()
	{
		return m_ScriptLine;
	}
	
	public void setScriptLine(Integer scriptLine)
	{
		m_ScriptLine= scriptLine;
	}

	public int getScriptColumn()
	{
		return m_ScriptColumn;
	}

	public void setScriptColumn(Integer scriptColumn)
	{
		m_ScriptColumn = scriptColumn;
	}
}
