package zaltevo.v1153api1.sam.scriptengine;

import java.io.IOException;
import java.io.Reader;

/**
 * ASCII_CharStream
 *
 * The characters of a script, read one at a time from a Reader, with the line and
 * column of each. It reads no further ahead than the tokenizer looks, so the Reader
 * stands right after the last command that was parsed (a script that is restarted
 * goes on from there).
 */
public class ASCII_CharStream
{
    private final Reader m_Reader;
    /** Characters read from the Reader but not yet taken. */
    private final StringBuilder m_Ahead = new StringBuilder();
    private boolean m_AtEnd = false;
    /** Line and column of the next character to take. */
    private int m_Line;
    private int m_Column;

    public ASCII_CharStream(Reader reader, int startLine, int startColumn)
    {
        m_Reader = reader;
        m_Line = startLine;
        m_Column = startColumn;
    }

    /** @return the character k places ahead (0 = the next one), or -1 past the end */
    int peek(int k) throws IOException
    {
        while (m_Ahead.length() <= k && !m_AtEnd)
        {
            int c = m_Reader.read();
            if (c < 0)
            {
                m_AtEnd = true;
            }
            else
            {
                m_Ahead.append((char) c);
            }
        }
        return k < m_Ahead.length() ? m_Ahead.charAt(k) : -1;
    }

    /** Takes the next character; -1 at the end of the script. */
    int readChar() throws IOException
    {
        int c = peek(0);
        if (c >= 0)
        {
            m_Ahead.deleteCharAt(0);
            if (c == '\n')
            {
                m_Line++;
                m_Column = 1;
            }
            else
            {
                m_Column++;
            }
        }
        return c;
    }

    int getLine()
    {
        return m_Line;
    }

    int getColumn()
    {
        return m_Column;
    }
}
