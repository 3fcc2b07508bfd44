/*
 * Turns the characters of a script, read from an ASCII_CharStream, into Token objects, one for
 * each call to next, with kinds taken from ScriptParserConstants. next skips blanks and comments,
 * records where the token starts, and then chooses a reader by the first character. The readers
 * handle quoted text, numbers (which can also become times, dates, addresses or numbers with a
 * unit), words (key words, days, months, time zones, IPv6 groups or names) and single punctuation
 * marks. Key words and punctuation come from two static tables that are filled once when the class
 * loads. Apart from the stream position the tokenizer keeps no state, so tokens come out strictly
 * in script order.
 */
package zaltevo.v1153api1.sam.scriptengine;

import java.io.IOException;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 * ScriptTokenizer
 *
 * Cuts the characters of a script into tokens whose kinds are the numbers of
 * ScriptParserConstants. Key words are the quoted images of tokenImage, matched
 * without regard to case; comments and white space are skipped.
 */
class ScriptTokenizer implements ScriptParserConstants
{
    /** The kind given to a character no token starts with. */
    static final int UNKNOWN_CHARACTER = -1;

    /**
     * Maps a key word, lower-cased and with its quotes removed, to its kind. Lookups must
     * lower-case the same way, with Locale.ENGLISH, so the default locale cannot change what
     * matches.
     */
    private static final Map<String, Integer> KEYWORDS = new HashMap<String, Integer>();
    /**
     * Maps each one-character token to its kind.
     */
    private static final Map<Character, Integer> PUNCTUATION = new HashMap<Character, Integer>();
    /**
     * The order here gives dayIndex its result: sunday is 0 and saturday is 6.
     */
    private static final String[] DAYS = { "sunday", "monday", "tuesday", "wednesday", "thursday", "friday", "saturday" };
    private static final String[] MONTHS = { "january", "february", "march", "april", "may", "june", "july",
                                             "august", "september", "october", "november", "december" };

    static
    {
        // Only images that are quoted and begin with a letter count as key words. Quoted
        // punctuation is skipped because its second character is no letter, and unquoted images
        // such as <EOF> are skipped as well.
        for (int kind = 0; kind < tokenImage.length; kind++)
        {
            String image = tokenImage[kind];
            // A length above 2 makes sure at least one character stands between the quotes, so the
            // key is never empty.
            if (image.length() > 2 && image.startsWith("\"") && Character.isLetter(image.charAt(1)))
            {
                // If two kinds share an image, put keeps the later kind.
                KEYWORDS.put(image.substring(1, image.length() - 1).toLowerCase(Locale.ENGLISH), kind);
            }
        }
        String punctuation = "(){}[];:,.-=<>";
        // The kinds are paired with the characters above by position, so '-' at index 10 maps to
        // DASH. The loop runs over kinds.length, so the two lists must grow together.
        int[] kinds = { LPAREN, RPAREN, LBRACE, RBRACE, LBRACKET, RBRACKET, SEMICOLON, COLON, COMMA, DOT, DASH,
                        EQUALS, LESS_THAN, GREATER_THAN };
        for (int i = 0; i < kinds.length; i++)
        {
            PUNCTUATION.put(punctuation.charAt(i), kinds[i]);
        }
    }

    /**
     * All reading goes through peek, which looks ahead without consuming and gives a negative
     * value at the end, and readChar, which consumes one character.
     */
    private final ASCII_CharStream m_Stream;

    ScriptTokenizer(ASCII_CharStream stream)
    {
        m_Stream = stream;
    }

    /** @return the kind of a key word, or -1 when the word is none */
    static int keywordKind(String word)
    {
        // Lower-cases the word so matching ignores case; an unknown word gives -1.
        Integer kind = KEYWORDS.get(word.toLowerCase(Locale.ENGLISH));
        return kind == null ? -1 : kind.intValue();
    }

    /** @return the kind of the key word whose image is the given word; fails when it is none */
    static int kindOf(String word)
    {
        int kind = keywordKind(word);
        if (kind < 0)
        {
            // Unlike keywordKind, this fails instead of returning -1, for callers that need the
            // word to be a key word.
            throw new IllegalArgumentException("not a script key word: " + word);
        }
        return kind;
    }

    /** Reads the next token; its kind is EOF at the end of the script. */
    Token next() throws IOException
    {
        // Blanks must be skipped first, so that the recorded begin position is the token's first
        // character.
        skipBlanksAndComments();
        Token token = new Token();
        token.beginLine = m_Stream.getLine();
        token.beginColumn = m_Stream.getColumn();
        // peek does not consume, so each branch reads its own characters, including this first
        // one.
        int c = m_Stream.peek(0);
        StringBuilder image = new StringBuilder();
        if (c < 0)
        {
            // The image is set here, so the fallback below leaves "<EOF>" in place.
            token.kind = EOF;
            token.image = "<EOF>";
        }
        else if (c == '"' || c == '\'')
        {
            readQuoted((char) c, image);
            // The image keeps both quotes: a double quote gives STRING_LITERAL and a single quote
            // gives CHARACTER_LITERAL.
            token.kind = c == '"' ? STRING_LITERAL : CHARACTER_LITERAL;
        }
        else if (Character.isDigit(c))
        {
            token.kind = readNumber(image);
        }
        else if (Character.isLetter(c) || c == '_')
        {
            // Digits are tested first, so a word never starts with a digit, although digits may
            // follow inside it.
            token.kind = readWord(image);
        }
        else if (PUNCTUATION.containsKey((char) c))
        {
            image.append((char) m_Stream.readChar());
            token.kind = PUNCTUATION.get((char) c);
        }
        else
        {
            // The unknown character is consumed so that the next call moves on; kind -1 is left
            // for the parser to report.
            image.append((char) m_Stream.readChar());
            token.kind = UNKNOWN_CHARACTER;
        }
        if (token.image == null)
        {
            token.image = image.toString();
        }
        token.endLine = m_Stream.getLine();
        token.endColumn = m_Stream.getColumn() - 1;
        return token;
    }

    private void skipBlanksAndComments() throws IOException
    {
        // Loops until the next character is neither a blank nor the start of a comment, so any run
        // of blanks and comments is skipped in one call.
        while (true)
        {
            int c = m_Stream.peek(0);
            if (c == ' ' || c == '\t' || c == '\r' || c == '\n' || c == '\f')
            {
                m_Stream.readChar();
            }
            else if (c == '/' && m_Stream.peek(1) == '/')
            {
                // Stops before the newline, which the blank branch then consumes on the next pass.
                while (m_Stream.peek(0) >= 0 && m_Stream.peek(0) != '\n')
                {
                    m_Stream.readChar();
                }
            }
            else if (c == '/' && m_Stream.peek(1) == '*')
            {
                m_Stream.readChar();
                m_Stream.readChar();
                while (m_Stream.peek(0) >= 0 && !(m_Stream.peek(0) == '*' && m_Stream.peek(1) == '/'))
                {
                    m_Stream.readChar();
                }
                m_Stream.readChar();
                m_Stream.readChar();
            }
            else
            {
                return;
            }
        }
    }

    /** A quoted text; \" and \\ stand for the character, any other backslash for itself. */
    private void readQuoted(char quote, StringBuilder image) throws IOException
    {
        image.append((char) m_Stream.readChar());
        int c;
        // Stops at the matching quote, at a newline or at the end, so an unclosed literal ends at
        // the line end without a closing quote.
        while ((c = m_Stream.peek(0)) >= 0 && c != quote && c != '\n')
        {
            // Drops the backslash and keeps the next character: \" keeps only the quote and \\
            // keeps one backslash, while \n keeps both of its characters.
            if (c == '\\' && (m_Stream.peek(1) == quote || m_Stream.peek(1) == '\\'))
            {
                m_Stream.readChar();
            }
            image.append((char) m_Stream.readChar());
        }
        if (c == quote)
        {
            image.append((char) m_Stream.readChar());
        }
    }

    /**
     * A number, an address, a time (hh:mm), a date (mm:dd:yy), a capacity (10 GB) or a
     * time span (30 minutes).
     */
    private int readNumber(StringBuilder image) throws IOException
    {
        // A 0x prefix reads hex digits only and gives INTEGER_LITERAL, whatever follows.
        if (m_Stream.peek(0) == '0' && (m_Stream.peek(1) == 'x' || m_Stream.peek(1) == 'X'))
        {
            image.append((char) m_Stream.readChar()).append((char) m_Stream.readChar());
            while (Character.digit(m_Stream.peek(0), 16) >= 0)
            {
                image.append((char) m_Stream.readChar());
            }
            return INTEGER_LITERAL;
        }
        int dots = 0;
        int colons = 0;
        boolean hex = false;
        while (true)
        {
            int c = m_Stream.peek(0);
            // Digits always extend the number. A '.' or ':' extends it only when a hex digit
            // follows, or for ':' when a second ':' follows. A '.' after any ':' ends the number.
            // So in 10.5 the dot is taken, while "3." followed by a space leaves the dot as a DOT
            // token.
            if (Character.isDigit(c))
            {
                image.append((char) m_Stream.readChar());
            }
            else if ((c == '.' || c == ':') && !(c == '.' && colons > 0)
                     && (isHexDigit(m_Stream.peek(1)) || c == ':' && m_Stream.peek(1) == ':'))
            {
                if (c == '.')
                {
                    dots++;
                }
                else
                {
                    colons++;
                }
                image.append((char) m_Stream.readChar());
            }
            else if (colons > 0 && isHexDigit(c))
            {
                // Hex letters are accepted only after a colon. Example: 2001:db8::1 ends with
                // colons 3 and hex true, which gives IPV6.
                hex = true;
                image.append((char) m_Stream.readChar());
            }
            else
            {
                break;
            }
        }
        if (colons > 0)
        {
            // Example: 12:30 has one colon and length 5, so it is TIMEFORMAT; 01:31:99 has two
            // colons and length 8, so it is DATEFORMAT. Anything else with a colon, such as
            // 1:2:3:4, is IPV6.
            if (!hex && colons == 1 && image.length() <= 5)
            {
                return TIMEFORMAT;
            }
            if (!hex && colons == 2 && image.length() <= 8)
            {
                return DATEFORMAT;
            }
            return IPV6;
        }
        if (dots == 3)
        {
            return IP;
        }
        if (dots > 1)
        {
            // Example: 1.2.3 is consumed whole but has no kind of its own.
            return UNKNOWN_CHARACTER;
        }
        // Units are looked for only after plain integers and decimals. Example: "10 GB" becomes
        // CAPACITY_IN_GB with the image "10 GB".
        int kind = unitAfterNumber(image);
        if (kind >= 0)
        {
            return kind;
        }
        return dots == 1 ? FLOATING_POINT_LITERAL : INTEGER_LITERAL;
    }

    /**
     * A unit after a number (spaces between are allowed): the capacity units and
     * minutes, hours, days. Takes the unit, into the number's image, when there is one.
     * @return the kind of the unit token, or -1
     */
    private int unitAfterNumber(StringBuilder image) throws IOException
    {
        // Blanks are only peeked here. If no unit follows, they stay for skipBlanksAndComments.
        int i = 0;
        while (m_Stream.peek(i) == ' ' || m_Stream.peek(i) == '\t')
        {
            i++;
        }
        StringBuilder word = new StringBuilder();
        int c;
        // At most 8 letters are gathered, which is more than the longest unit, "minutes".
        while ((c = m_Stream.peek(i + word.length())) >= 0 && Character.isLetter(c) && word.length() < 8)
        {
            word.append((char) c);
        }
        c = m_Stream.peek(i + word.length());
        // If the word continues with a letter, digit or underscore, it is not a unit. Example: "5
        // gb2" stays INTEGER_LITERAL 5. An empty word gives unit "", which matches nothing.
        if (c >= 0 && (Character.isLetterOrDigit(c) || c == '_'))
        {
            return -1;
        }
        String unit = word.toString().toLowerCase(Locale.ENGLISH);
        int kind;
        if (unit.equals("bytes"))
        {
            kind = CAPACITY_IN_BYTES;
        }
        else if (unit.equals("kb"))
        {
            kind = CAPACITY_IN_KB;
        }
        else if (unit.equals("mb"))
        {
            kind = CAPACITY_IN_MB;
        }
        else if (unit.equals("gb"))
        {
            kind = CAPACITY_IN_GB;
        }
        else if (unit.equals("tb"))
        {
            kind = CAPACITY_IN_TB;
        }
        else if (unit.equals("minutes") || unit.equals("hours") || unit.equals("days"))
        {
            kind = MINUTES_OR_HOURS_OR_DAYS;
        }
        else
        {
            return -1;
        }
        // Consumes the blanks and the unit into the number's image, so "30 minutes" is a single
        // token.
        for (int k = 0; k < i + word.length(); k++)
        {
            image.append((char) m_Stream.readChar());
        }
        return kind;
    }

    /** A word: a key word, a day, a month, a time zone (GMT+01:00, Europe/Paris) or a name. */
    private int readWord(StringBuilder image) throws IOException
    {
        int c;
        while ((c = m_Stream.peek(0)) >= 0 && (Character.isLetterOrDigit(c) || c == '_'))
        {
            image.append((char) m_Stream.readChar());
        }
        String word = image.toString();
        String lower = word.toLowerCase(Locale.ENGLISH);
        // Needs a digit right after the sign, so "gmt - x" is left as a name followed by other
        // tokens. Example: GMT+01:00 gives TIMEZONEFORMAT.
        if ((lower.equals("gmt") || lower.equals("utc"))
            && (m_Stream.peek(0) == '+' || m_Stream.peek(0) == '-') && Character.isDigit(m_Stream.peek(1)))
        {
            image.append((char) m_Stream.readChar());
            while ((c = m_Stream.peek(0)) >= 0 && (Character.isDigit(c) || c == ':'))
            {
                image.append((char) m_Stream.readChar());
            }
            return TIMEZONEFORMAT;
        }
        // A slash followed by a letter joins region names, for example Europe/Paris.
        if (m_Stream.peek(0) == '/' && Character.isLetter(m_Stream.peek(1)))
        {
            while ((c = m_Stream.peek(0)) >= 0 && (Character.isLetterOrDigit(c) || c == '_' || c == '/'
                                                    || c == '-' || c == '+'))
            {
                image.append((char) m_Stream.readChar());
            }
            return TIMEZONEFORMAT;
        }
        // Covers IPv6 text that starts with a letter, such as fe80::1, since readNumber only sees
        // text that starts with a digit. This test runs before the key word lookup.
        if (m_Stream.peek(0) == ':' && isHexWord(lower) && (isHexDigit(m_Stream.peek(1)) || m_Stream.peek(1) == ':'))
        {
            while ((c = m_Stream.peek(0)) >= 0 && (isHexDigit(c) || c == ':'))
            {
                image.append((char) m_Stream.readChar());
            }
            return IPV6;
        }
        // Key words win over day and month names.
        int kind = keywordKind(word);
        if (kind >= 0)
        {
            return kind;
        }
        for (String day : DAYS)
        {
            if (day.equals(lower))
            {
                return DAYS_OF_WEEK;
            }
        }
        for (String month : MONTHS)
        {
            if (month.equals(lower))
            {
                return MONTHS_OF_YEAR;
            }
        }
        return IDENTIFIER;
    }

    private static boolean isHexDigit(int c)
    {
        // End-of-input values are never hex digits.
        return c >= 0 && Character.digit(c, 16) >= 0;
    }

    private static boolean isHexWord(String word)
    {
        for (int i = 0; i < word.length(); i++)
        {
            if (!isHexDigit(word.charAt(i)))
            {
                return false;
            }
        }
        // Allows at most 4 characters, the size of one IPv6 group. Example: abcde:1 fails and
        // stays a name.
        return word.length() <= 4;
    }

    /** The index of a day of the week (sunday = 0). */
    static int dayIndex(String day)
    {
        // Matching ignores case: "Monday" gives 1, and anything that is not a day gives -1.
        String lower = day.toLowerCase(Locale.ENGLISH);
        for (int i = 0; i < DAYS.length; i++)
        {
            if (DAYS[i].equals(lower))
            {
                return i;
            }
        }
        return -1;
    }
}
