package zaltevo.v0912api02.sam.scriptengine;

import java.text.MessageFormat;

/**
 *  Referenced by the generated parser only if a parse error occurs.
 */
public class ParseException extends ScriptException {

  /**
   *  This constructor is generally used by the method in the
   *  parser to throw a ParseException.
   *
   *  @param currentToken
   *  @param expectedTokenSequences
   *  @param tokenImage
   */
  public ParseException(Token currentToken,
                        int[][] expectedTokenSequences,
                        String[] tokenImage)
  {
    super("");
    specialConstructor = true;
    this.currentToken = currentToken;
    this.expectedTokenSequences = expectedTokenSequences;
    this.tokenImage = tokenImage;
  }

  /**
   * This constructor does not take any arguments.
   */
  public ParseException()
  {
    specialConstructor = false;
  }

  /**
   * Constructor.
   * @param msg The error message.
   */
  public ParseException(String msg)
  {
    super(0, msg);
    specialConstructor = false;
  }

  /**
   * Returns an error message.
   * @return A string containing an error message.
   */
  public String getMessage()
  {
    if (!specialConstructor)
    {
      return super.getMessage();
    }
    String expected = "";
    int maxSize = 0;
    for (int i = 0; i < expectedTokenSequences.length; i++)
    {
      if (maxSize < expectedTokenSequences[i].length)
        maxSize = expectedTokenSequences[i].length;

      for (int j = 0; j < expectedTokenSequences[i].length; j++)
      {
        expected = new StringBuffer()
          .append(expected)
          .append(tokenImage[expectedTokenSequences[i][j]])
          .append(" ")
          .toString();
      }
      if (expectedTokenSequences[i][expectedTokenSequences[i].length - 1] != 0)
      {
        expected = new StringBuffer()
          .append(expected)
          .append(Resource.getString("SE_THREE_DOTS"))
          .toString();
      }
      if (i == expectedTokenSequences.length - 1)
      {
        expected = new StringBuffer()
          .append(expected)
          .append(eol)
          .append(eol)
          .toString();
      }
      else
      {
        expected = new StringBuffer()
          .append(expected)
          .append(eol)
          .append("    ")
          .toString();
      }
    }

    String retval = Resource.getString("SE_ENCOUNTERED");
    Token tok = currentToken.next;
    for (int i = 0; i < maxSize; i++)
    {
      if (i != 0)
      {
        retval = new StringBuffer().append(retval).append(" ").toString();
      }
      if (tok.kind == 0)
      {
        retval = new StringBuffer()
          .append(retval)
          .append(tokenImage[0])
          .toString();
        break;
      }
      retval = new StringBuffer()
        .append(retval)
        .append(add_escapes( tok.image ))
        .toString();
      tok = tok.next;
    }
    
    Object args[] = new Object[2];
    args[0] = new Integer(currentToken.next.beginLine);
    args[1] = new Integer(currentToken.next.beginColumn);
    
    retval = new StringBuffer()
      .append(retval)
      .append(MessageFormat.format(
          Resource.getString("SE_LINE_NUM_STRING_PARSE_ERROR"),
          args))
      .toString();
    if (expectedTokenSequences.length == 1)
    {
      retval = new StringBuffer()
        .append(retval)
        .append(Resource.getString("SE_PASRSE_ERR_WAS_EXPECTING_ONE"))
        .toString();
    }
    else
    {
      retval = new StringBuffer()
        .append(retval)
        .append(Resource.getString("SE_PASRSE_ERR_WAS_EXPECTING_MULTI"))
        .toString();
    }
    retval = new StringBuffer()
      .append(retval)
      .append(expected)
      .toString();
    return retval;
  }

  /**
   * True if this object was created by the constructor that takes
   * the parser token information.
   */
  protected boolean specialConstructor;

  /**
   * This is a reference to the "currentToken" field in the generated parser.
   */
  public Token currentToken;

  /**
   * Each entry in this array is an array of integers.
   *  Each array of integers represents a sequence of tokens (by their
   *  ordinal values) that is expected at this point of the parse.
   */
  public int[][] expectedTokenSequences;

  /**
   * This is a reference to the "tokenImage" field of the generated
   * parser within which the parse error occurred.
   */
  public String[] tokenImage;

  /**
   * Platform specific end of line character.
   */
  protected String eol = System.getProperty("line.separator",
                                            "\n");

  /**
   * Used to convert raw characters to their escaped version when these
   * raw version cannot be used as part of an ASCII string literal.
   * @param str The string to  fix up
   * @return Returns a string of escaped characters.
   */
  protected String add_escapes(String str)
  {
    StringBuffer retval = new StringBuffer();
    int i;
    for (i = 0; i < str.length() ; i++)
    {
      switch (str.charAt(i))
      {
        case 0 :
        {
          break;
        }
        case '\b' :
        {
          retval.append("\\b");
          break;
        }
        case '\t' :
        {
          retval.append("\\t");
          break;
        }
        case '\n' :
        {
          retval.append("\\n");
          break;
        }
        case '\f' :
        {
          retval.append("\\f");
          break;
        }
        case '\r' :
        {
          retval.append("\\r");
          break;
        }
        case '\"' :
        {
          retval.append("\\\"");
          break;
        }
        case '\'' :
        {
          retval.append("\\\'");
          break;
        }
        case '\\' :
        {
          retval.append("\\\\");
          break;
        }
        default :
        {
          char ch;
          if ((ch = str.charAt(i)) < 0x20 || ch > 0x7e)
          {
            String s = new StringBuffer()
              .append("0000")
              .append(Integer.toString(ch, 16))
              .toString();
            retval.append( new StringBuffer()
              .append("\\u")
              .append(s.substring(s.length() - 4,
                                  s.length()))
              .toString());
          }
          else
          {
            retval.append(ch);
          }
          break;
        }
      }
    }
    return retval.toString();
  }

}
