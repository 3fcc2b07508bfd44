package zaltevo.rvmutility;

import java.io.IOException;
import java.io.Reader;

/**
 * Character stream over the configuration file that keeps the line and column of the last character read.
 */
public class RVMUtilCharStream
{
	private Reader m_Reader;
	private int m_Line;
	private int m_Column;
	private int m_Pushed = -2; //no character pushed back

	/**
	 * @param reader the configuration file
	 * @param startLine the line number of the first character
	 * @param startColumn the column number of the first character
	 */
	public RVMUtilCharStream( Reader reader, int startLine, int startColumn )
	{
		m_Reader = reader;
		m_Line = startLine;
		m_Column = startColumn - 1;
	}//end constructor


	/**
	 * @return the next character, or -1 at the end of the file
	 */
	public int readChar() throws IOException
	{
		int c = m_Pushed != -2 ? m_Pushed : m_Reader.read();
		m_Pushed = -2;
		if( c == '\n' )
		{
			m_Line++;
			m_Column = 0;
		}
		else
			m_Column++;
		return c;
	}//end readChar()


	/**
	 * Gives the character back, so that the next readChar() returns it again.
	 */
	public void backup( int c )
	{
		m_Pushed = c;
		if( c == '\n' )
			m_Line--;
		else
			m_Column--;
	}//end backup()


	public int getLine()
	{
		return m_Line;
	}//end getLine()


	public int getColumn()
	{
		return m_Column;
	}//end getColumn()
}//end class RVMUtilCharStream
