package zaltevo.rvmutility;

import java.io.IOException;
import java.util.Vector;

/**
 * Parses the configuration file of the mirror utility:
 * <pre>
 * Log file = "logFileName"                      (optional)
 * VolumeSet "name" {                            (one or more)
 *     optimalWaitTimeLimit = minutes            (optional)
 *     Mirror {                                  (one or more)
 *         Primary = "array"."volume"
 *         Secondary = "array"."volume"
 *         Copy = "array"."volume"
 *     }
 * }
 * </pre>
 * Comments are written as in Java. The token kinds are those of RVMUtilParserConstants.
 */
public class RVMUtilParser implements RVMUtilParserConstants
{
	private RVMUtilCharStream m_Stream;
	private RVMUtilParserMgr m_ParserMgr;
	private int m_Kind;
	private String m_Image;
	private int m_Line;
	private int m_Column;
	private boolean m_CaseSensitive;

	/**
	 * @param stream the configuration file
	 * @param caseSensitive whether the keywords must be written as in tokenImage
	 */
	public RVMUtilParser( RVMUtilCharStream stream, boolean caseSensitive )
	{
		m_Stream = stream;
		m_CaseSensitive = caseSensitive;
	}//end constructor


	/**
	 * Parses the whole file; the result is given by getParserManager().
	 */
	public void parseConfigFile() throws ParseException
	{
		String logFile = null;
		Vector volumeSets = new Vector();
		next();
		if( m_Kind == LOG )
		{
			next();
			expect( FILE );
			expect( EQUALS );
			logFile = expect( STRING_LITERAL );
		}
		do
			volumeSets.addElement( parseVolumeSet() );
		while( m_Kind == VOLUME_SET );
		expect( EOF );
		m_ParserMgr = new RVMUtilParserMgr( logFile, volumeSets );
	}//end parseConfigFile()


	public RVMUtilParserMgr getParserManager()
	{
		return m_ParserMgr;
	}//end getParserManager()


	private RVMUtilVolumeSet parseVolumeSet() throws ParseException
	{
		expect( VOLUME_SET );
		String name = expect( STRING_LITERAL );
		expect( LBRACE );
		int timeout = -1;
		if( m_Kind == OPTIMAL_WAIT_TIME_LIMIT )
		{
			next();
			expect( EQUALS );
			timeout = Integer.parseInt( expect( INTEGER_LITERAL ) );
		}
		Vector mirrors = new Vector();
		do
		{
			expect( MIRROR );
			expect( LBRACE );
			RVMUtilVolumeComponent primary = parseComponent( PRIMARY, RVMUtilVolumeComponent.TYPE_PRIMARY );
			RVMUtilVolumeComponent secondary = parseComponent( SECONDARY, RVMUtilVolumeComponent.TYPE_SECONDARY );
			RVMUtilVolumeComponent copy = parseComponent( COPY, RVMUtilVolumeComponent.TYPE_COPY );
			expect( RBRACE );
			mirrors.addElement( new RVMUtilMirrorSet( primary, secondary, copy ) );
		}
		while( m_Kind == MIRROR );
		expect( RBRACE );
		return new RVMUtilVolumeSet( name, timeout, mirrors );
	}//end parseVolumeSet()


	private RVMUtilVolumeComponent parseComponent( int keyword, int type ) throws ParseException
	{
		expect( keyword );
		expect( EQUALS );
		String array = expect( STRING_LITERAL );
		expect( DOT );
		return new RVMUtilVolumeComponent( type, expect( STRING_LITERAL ), array );
	}//end parseComponent()


	/**
	 * Checks that the current token is of the given kind, reads the next one and returns the image checked.
	 */
	private String expect( int kind ) throws ParseException
	{
		if( m_Kind != kind )
			throw new ParseException( "Encountered \"" + m_Image + "\" at line " + m_Line + ", column " + m_Column
			                          + ". Was expecting: " + tokenImage[kind] );
		String image = m_Image;
		if( kind != EOF )
			next();
		return image;
	}//end expect()


	/**
	 * Reads the next token, skipping white space and comments.
	 */
	private void next() throws ParseException
	{
		try
		{
			int c = m_Stream.readChar();
			while( true )
			{
				while( c == ' ' || c == '\t' || c == '\r' || c == '\n' || c == '\f' )
					c = m_Stream.readChar();
				if( c != '/' )
					break;
				int c2 = m_Stream.readChar();
				if( c2 == '/' )
					while( c != '\n' && c != -1 )
						c = m_Stream.readChar();
				else if( c2 == '*' )
				{
					int prev = 0;
					c = m_Stream.readChar();
					while( !( prev == '*' && c == '/' ) && c != -1 )
					{
						prev = c;
						c = m_Stream.readChar();
					}
					c = m_Stream.readChar();
				}
				else
				{
					m_Stream.backup( c2 );
					break;
				}
			}
			m_Line = m_Stream.getLine();
			m_Column = m_Stream.getColumn();
			StringBuffer image = new StringBuffer();
			if( c == -1 )
			{
				m_Kind = EOF;
				m_Image = "<EOF>";
				return;
			}
			if( c == '"' )
			{
				for( c = m_Stream.readChar(); c != '"'; c = m_Stream.readChar() )
				{
					if( c == -1 || c == '\n' )
						throw new ParseException( "Unterminated string at line " + m_Line + ", column " + m_Column );
					image.append( ( char )c );
				}
				m_Kind = STRING_LITERAL;
				m_Image = image.toString();
				return;
			}
			if( Character.isDigit( ( char )c ) || Character.isLetter( ( char )c ) )
			{
				boolean digits = Character.isDigit( ( char )c );
				while( c != -1 && ( digits ? Character.isDigit( ( char )c ) : Character.isLetter( ( char )c ) ) )
				{
					image.append( ( char )c );
					c = m_Stream.readChar();
				}
				m_Stream.backup( c );
				m_Image = image.toString();
				m_Kind = digits ? INTEGER_LITERAL : keyword( m_Image );
				return;
			}
			m_Image = String.valueOf( ( char )c );
			m_Kind = keyword( m_Image );
		}
		catch( IOException e )
		{
			throw new ParseException( e.getMessage() );
		}
	}//end next()


	/**
	 * @return the kind of the keyword or sign, as numbered in tokenImage
	 */
	private int keyword( String image ) throws ParseException
	{
		for( int kind = LOG; kind <= EQUALS; kind++ )
		{
			String word = tokenImage[kind].substring( 1, tokenImage[kind].length() - 1 );
			if( m_CaseSensitive ? word.equals( image ) : word.equalsIgnoreCase( image ) )
				return kind;
		}
		throw new ParseException( "Lexical error at line " + m_Line + ", column " + m_Column + ". Encountered: \"" + image + "\"" );
	}//end keyword()
}//end class RVMUtilParser
