package zaltevo.v1153api1.sam.scriptengine;

/**
 * One token of a script: its kind (a number of ScriptParserConstants), its text and
 * where it stands. The tokens of a command are chained through next.
 */
public class Token
{
    /** The kind of token, one of the numbers in ScriptParserConstants. */
    public int kind;

    /** Where the token begins and ends in the script (lines and columns count from 1). */
    public int beginLine, beginColumn, endLine, endColumn;

    /** The text of the token as it stands in the script. */
    public String image;

    /** The token after this one, or null when it has not been read yet. */
    public Token next;

    public Token()
    {
    }

    public Token(int kind, String image)
    {
        this.kind = kind;
        this.image = image;
    }

    @Override
    public String toString()
    {
        return image;
    }
}
