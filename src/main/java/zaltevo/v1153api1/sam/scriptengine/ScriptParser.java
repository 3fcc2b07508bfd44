package zaltevo.v1153api1.sam.scriptengine;

import zaltevo.trace.Trace;
import zaltevo.trace.TraceComponent;
import zaltevo.v1153api1.sam.jal.StorageArrayFacade;

import java.io.IOException;
import java.io.PrintWriter;
import java.io.Writer;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.Vector;
import java.util.logging.Level;

/**
 * ScriptParser
 *
 * Reads a script command by command (each ends with ";"), matches each against the
 * command table (ScriptCommands) and hands it to the executor method that carries it
 * out. A command that matches no entry is a syntax error: it names the line, the
 * column and the token where matching stopped, and what was expected there. Syntax
 * errors and failed commands stop the script, or are reported and skipped after
 * "on error continue".
 *
 * A command pattern is a list of elements separated by spaces:
 * <ul>
 * <li>{@code word} a key word (an image of ScriptParserConstants, in any case);</li>
 * <li>{@code a|b|c} one of the key words; the word is captured;</li>
 * <li>{@code NAME} a name in brackets {@code ["x"]}; {@code NAMES} one or more in brackets
 *     or parentheses; {@code NODE} a name in brackets or a node name (WWN, iSCSI name) in
 *     angle brackets {@code <"x">}; {@code CTL} a controller {@code [a]}; {@code TRAY} a
 *     tray id {@code [0]}; {@code DRIVE} {@code [tray,slot]} or {@code [tray,drawer,slot]};
 *     {@code DRIVES} several drive locations in parentheses or brackets;
 *     {@code STR INT BOOL CAP WORD} a single value, {@code QSTR} a quoted text, {@code INTS} numbers
 *     in parentheses, {@code FEATURES} premium feature names, {@code MEMBERS} the members of a
 *     consistency group snapshot volume;</li>
 * <li>{@code word=TYPE} a key word, "=" and a value of that type; {@code ?word=TYPE} the same
 *     but optional; {@code ?word} an optional key word (captures true when present);</li>
 * <li>{@code {a b:id:kind ...}} any number of attributes in any order, each a key word
 *     "=" value (or a bare key word for kind F), captured as a Vector of Attribute.</li>
 * </ul>
 * Elements of the last three forms may come in any order among their neighbours.
 * Values are captured in the order of the pattern (absent optional ones as null).
 */
public class ScriptParser implements ScriptParserConstants
{
    private static final TraceComponent SCRIPT_TRACE = Trace.getComponent(15);

    /** What the command does with the values its pattern captured. */
    interface Action
    {
        void run(ScriptParser parser, Cmd cmd) throws ScriptException;
    }

    /** The values a matched pattern captured, in pattern order. */
    static final class Cmd
    {
        final List<Object> m_Values = new ArrayList<Object>();

        Object get(int i)
        {
            return m_Values.get(i);
        }

        boolean has(int i)
        {
            return m_Values.get(i) != null;
        }

        String s(int i)
        {
            Object value = m_Values.get(i);
            return value == null ? null : value.toString();
        }

        int i(int i)
        {
            return ((Number) m_Values.get(i)).intValue();
        }

        int i(int i, int absent)
        {
            return has(i) ? i(i) : absent;
        }

        long l(int i)
        {
            return ((Number) m_Values.get(i)).longValue();
        }

        boolean b(int i)
        {
            return Boolean.TRUE.equals(m_Values.get(i));
        }

        boolean b(int i, boolean absent)
        {
            return has(i) ? b(i) : absent;
        }

        @SuppressWarnings("unchecked")
        <T> T o(int i)
        {
            return (T) m_Values.get(i);
        }
    }

    /** A name given in angle brackets (a world-wide name or node name) or in square brackets (a label). */
    static final class NodeName
    {
        final String m_Name;
        final boolean m_IsNode;

        NodeName(String name, boolean isNode)
        {
            m_Name = name;
            m_IsNode = isNode;
        }

        @Override
        public String toString()
        {
            return m_Name;
        }
    }

    // ---------------------------------------------------------------- patterns

    /** The kinds of pattern elements. */
    private enum ElemType { KEYWORD, CHOICE, VALUE, PARAM, FLAG, OPTIONAL_CHOICE, ATTRIBUTES }

    /** How an attribute is written and what it becomes. */
    static final class AttrSpec
    {
        final int m_Keyword;
        final int m_Id;
        final char m_Kind;
        final Map<String, Integer> m_Words;

        AttrSpec(int keyword, int id, char kind, Map<String, Integer> words)
        {
            m_Keyword = keyword;
            m_Id = id;
            m_Kind = kind;
            m_Words = words;
        }
    }

    private static final class Elem
    {
        final ElemType m_Type;
        final int[] m_Kinds;
        final String m_ValueType;
        final boolean m_Optional;
        final Map<Integer, AttrSpec> m_Attributes;
        /** For a parameter whose value is one of some key words: their kinds. */
        int[] m_Choices;

        Elem(ElemType type, int[] kinds, String valueType, boolean optional, Map<Integer, AttrSpec> attributes)
        {
            m_Type = type;
            m_Kinds = kinds;
            m_ValueType = valueType;
            m_Optional = optional;
            m_Attributes = attributes;
        }

        boolean isKeyed()
        {
            return m_Type == ElemType.PARAM || m_Type == ElemType.FLAG || m_Type == ElemType.OPTIONAL_CHOICE
                   || m_Type == ElemType.ATTRIBUTES;
        }
    }

    /** One command of the table: its pattern and what it runs. */
    static final class Rule
    {
        final String m_Pattern;
        final Elem[] m_Elems;
        final Action m_Action;
        final boolean m_Lockdown;

        Rule(String pattern, boolean lockdown, Action action)
        {
            m_Pattern = pattern;
            m_Lockdown = lockdown;
            m_Action = action;
            m_Elems = compile(pattern);
        }
    }

    private static final Set<String> VALUE_TYPES = new LinkedHashSet<String>(java.util.Arrays.asList(
        "NAME", "NAMES", "NODE", "CTL", "TRAY", "DRIVE", "DRIVES", "STR", "INT", "BOOL", "CAP", "WORD", "QSTR",
        "INTS", "FEATURES", "MEMBERS"));

    private static final Map<String, Integer> PUNCTUATION = new HashMap<String, Integer>();

    static
    {
        PUNCTUATION.put("COMMA", COMMA);
        PUNCTUATION.put("EQUALS", EQUALS);
        PUNCTUATION.put("LBRACKET", LBRACKET);
        PUNCTUATION.put("RBRACKET", RBRACKET);
    }

    private static Elem[] compile(String pattern)
    {
        List<Elem> elems = new ArrayList<Elem>();
        String rest = pattern.trim();
        while (!rest.isEmpty())
        {
            String word;
            if (rest.startsWith("{"))
            {
                int end = rest.indexOf('}');
                word = rest.substring(0, end + 1);
                rest = rest.substring(end + 1).trim();
                elems.add(new Elem(ElemType.ATTRIBUTES, null, null, true,
                                   ScriptAttributes.specs(word.substring(1, word.length() - 1))));
                continue;
            }
            int space = rest.indexOf(' ');
            word = space < 0 ? rest : rest.substring(0, space);
            rest = space < 0 ? "" : rest.substring(space + 1).trim();
            boolean optional = word.startsWith("?");
            if (optional)
            {
                word = word.substring(1);
            }
            int equals = word.indexOf('=');
            if (equals > 0)
            {
                String type = word.substring(equals + 1);
                Elem param = new Elem(ElemType.PARAM, kinds(word.substring(0, equals)),
                                      VALUE_TYPES.contains(type) ? type : null, optional, null);
                if (param.m_ValueType == null)
                {
                    // the value is one of these key words
                    param.m_Choices = kinds(type);
                }
                elems.add(param);
            }
            else if (PUNCTUATION.containsKey(word))
            {
                elems.add(new Elem(ElemType.KEYWORD, new int[] { PUNCTUATION.get(word) }, null, false, null));
            }
            else if (VALUE_TYPES.contains(word))
            {
                elems.add(new Elem(ElemType.VALUE, null, word, optional, null));
            }
            else
            {
                int[] kinds = kinds(word);
                ElemType type = optional ? (kinds.length > 1 ? ElemType.OPTIONAL_CHOICE : ElemType.FLAG)
                                         : (kinds.length > 1 ? ElemType.CHOICE : ElemType.KEYWORD);
                elems.add(new Elem(type, kinds, null, optional, null));
            }
        }
        return elems.toArray(new Elem[elems.size()]);
    }

    /** The kinds of key words separated by "|". */
    private static int[] kinds(String words)
    {
        String[] split = words.split("\\|");
        int[] kinds = new int[split.length];
        for (int i = 0; i < split.length; i++)
        {
            kinds[i] = ScriptTokenizer.kindOf(split[i]);
        }
        return kinds;
    }


    // ---------------------------------------------------------------- state

    final StorageArrayFacade m_Facade;
    final ExecutorUtils m_ExecutorUtils;
    private PrintWriter m_Out;
    private ASCII_CharStream m_Stream;
    private ScriptTokenizer m_Tokenizer;
    private volatile boolean m_Cancelled = false;
    /** Line and text of the command being run. */
    private int m_Line = 1;
    private String m_LastCommand = "";

    /** The tokens of the command being matched, its end (the ";" or EOF) excluded. */
    private List<Token> m_Tokens;
    private int m_Pos;
    /** The furthest token a pattern reached, and what was expected there. */
    private int m_FailPos;
    private final Set<Integer> m_Expected = new LinkedHashSet<Integer>();

    final SArrayExecutor m_SArrayExecutor;
    final ControllerExecutor m_ControllerExecutor;
    final VolumeExecutor m_VolumeExecutor;
    final VolumeGroupExecutor m_VolumeGroupExecutor;
    final DriveExecutor m_DriveExecutor;
    final TrayExecutor m_TrayExecutor;
    final HostTopologyExecutor m_HostTopologyExecutor;
    final SnapshotExecutor m_SnapshotExecutor;
    final RVMExecutor m_RVMExecutor;
    final IscsiExecutor m_IscsiExecutor;
    final FlashCacheExecutor m_FlashCacheExecutor;
    final PITExecutor m_PITExecutor;
    final PITGroupExecutor m_PITGroupExecutor;
    final PITViewExecutor m_PITViewExecutor;
    final PITConsistencyGroupExecutor m_PITConsistencyGroupExecutor;
    final AsyncMirrorGroupExecutor m_AsyncMirrorGroupExecutor;
    final DbmExecutor m_DbmExecutor;
    final SnmpAgentExecutor m_SnmpAgentExecutor;

    public ScriptParser(ASCII_CharStream stream, StorageArrayFacade facade, Writer writer, ExecutorUtils executorUtils)
    {
        m_Stream = stream;
        m_Tokenizer = new ScriptTokenizer(stream);
        m_Facade = facade;
        m_ExecutorUtils = executorUtils;
        m_Out = new PrintWriter(writer, true);
        executorUtils.setWriter(writer);
        executorUtils.setStorageArrayFacade(facade);
        executorUtils.setParser(this);
        // A script stops at its first error unless it says "on error continue".
        executorUtils.setStopOnError(true);
        m_SArrayExecutor = new SArrayExecutor(facade, this, writer, executorUtils);
        m_ControllerExecutor = new ControllerExecutor(facade, this, writer, executorUtils);
        m_VolumeExecutor = new VolumeExecutor(facade, this, writer, executorUtils);
        m_VolumeGroupExecutor = new VolumeGroupExecutor(facade, this, writer, executorUtils);
        m_DriveExecutor = new DriveExecutor(facade, this, writer, executorUtils);
        m_TrayExecutor = new TrayExecutor(facade, this, writer, executorUtils);
        m_HostTopologyExecutor = new HostTopologyExecutor(facade, this, writer, executorUtils);
        m_SnapshotExecutor = new SnapshotExecutor(facade, this, writer, executorUtils);
        m_RVMExecutor = new RVMExecutor(facade, this, writer, executorUtils);
        m_IscsiExecutor = new IscsiExecutor(facade, this, writer, executorUtils);
        m_FlashCacheExecutor = new FlashCacheExecutor(facade, this, writer, executorUtils);
        m_PITExecutor = new PITExecutor(facade, this, writer, executorUtils);
        m_PITGroupExecutor = new PITGroupExecutor(facade, this, writer, executorUtils);
        m_PITViewExecutor = new PITViewExecutor(facade, this, writer, executorUtils);
        m_PITConsistencyGroupExecutor = new PITConsistencyGroupExecutor(facade, this, writer, executorUtils);
        m_AsyncMirrorGroupExecutor = new AsyncMirrorGroupExecutor(facade, this, writer, executorUtils);
        m_DbmExecutor = new DbmExecutor(facade, this, writer, executorUtils);
        m_SnmpAgentExecutor = new SnmpAgentExecutor(facade, this, writer, executorUtils);
    }

    // ---------------------------------------------------------------- public interface

    /**
     * Runs the script, command by command, until its end.
     * @param syntaxCheckOnly only check the syntax, run nothing
     * @return 0
     * @throws ScriptException a syntax error (ParseException, type 0) or the error of a
     *         command, unless "on error continue" is in force; a restart request (type 1)
     */
    public int execute(boolean syntaxCheckOnly) throws ScriptException
    {
        boolean stopOnError = m_ExecutorUtils.isStopOnErrorSet();
        try
        {
            while (!m_Cancelled)
            {
                Token end = readCommand();
                if (m_Tokens.isEmpty() && end.kind == EOF)
                {
                    break;
                }
                if (!m_Tokens.isEmpty())
                {
                    runCommand(syntaxCheckOnly, end);
                }
                if (end.kind == EOF)
                {
                    break;
                }
            }
        }
        finally
        {
            if (syntaxCheckOnly)
            {
                m_ExecutorUtils.setStopOnError(stopOnError);
            }
        }
        return 0;
    }

    public void cancel()
    {
        m_Cancelled = true;
    }

    public void initialize(ASCII_CharStream stream)
    {
        m_Stream = stream;
        m_Tokenizer = new ScriptTokenizer(stream);
        m_Cancelled = false;
    }

    /** The line of the command being run. */
    public int getLine()
    {
        return m_Line;
    }

    /** The text of the command being run. */
    String getLastCommand()
    {
        return m_LastCommand;
    }

    /** Whether the CLI asked to skip refreshing the array's data between commands. */
    public boolean getLowOverheadMode()
    {
        return System.getProperty("CLI_LOW_OVERHEAD_MODE") != null;
    }

    SArrayExecutor getSArrayExecutor()
    {
        return m_SArrayExecutor;
    }

    /** Sends the output of the script (and of every executor) to another writer. */
    void setWriter(Writer writer)
    {
        m_Out = new PrintWriter(writer, true);
        m_SArrayExecutor.setWriter(writer);
        m_ControllerExecutor.setWriter(writer);
        m_VolumeExecutor.setWriter(writer);
        m_VolumeGroupExecutor.setWriter(writer);
        m_DriveExecutor.setWriter(writer);
        m_TrayExecutor.setWriter(writer);
        m_HostTopologyExecutor.setWriter(writer);
        m_SnapshotExecutor.setWriter(writer);
        m_RVMExecutor.setWriter(writer);
        m_IscsiExecutor.setWriter(writer);
        m_FlashCacheExecutor.setWriter(writer);
        m_PITExecutor.setWriter(writer);
        m_PITGroupExecutor.setWriter(writer);
        m_PITViewExecutor.setWriter(writer);
        m_PITConsistencyGroupExecutor.setWriter(writer);
        m_AsyncMirrorGroupExecutor.setWriter(writer);
        m_DbmExecutor.setWriter(writer);
        m_SnmpAgentExecutor.setWriter(writer);
    }

    ExecutorUtils getExecutorUtils()
    {
        return m_ExecutorUtils;
    }

    // ---------------------------------------------------------------- commands

    /** Reads the tokens of the next command into m_Tokens; returns its end (";" or EOF). */
    private Token readCommand() throws ScriptException
    {
        m_Tokens = new ArrayList<Token>();
        Token previous = null;
        int depth = 0;
        try
        {
            while (true)
            {
                Token token = m_Tokenizer.next();
                if (previous != null)
                {
                    previous.next = token;
                }
                previous = token;
                if (token.kind == EOF || token.kind == SEMICOLON && depth == 0)
                {
                    return token;
                }
                if (token.kind == LBRACKET || token.kind == LPAREN)
                {
                    depth++;
                }
                else if ((token.kind == RBRACKET || token.kind == RPAREN) && depth > 0)
                {
                    depth--;
                }
                m_Tokens.add(token);
            }
        }
        catch (IOException ex)
        {
            SCRIPT_TRACE.printStackTrace(Level.WARNING, ex);
            throw new ScriptException(2, ex.getMessage());
        }
    }

    /** Matches the command just read and, unless only checking, runs it. */
    private void runCommand(boolean syntaxCheckOnly, Token end) throws ScriptException
    {
        Token first = m_Tokens.isEmpty() ? end : m_Tokens.get(0);
        m_Line = first.beginLine;
        StringBuilder text = new StringBuilder();
        for (Token token : m_Tokens)
        {
            text.append(text.length() == 0 ? "" : " ").append(token.image);
        }
        m_LastCommand = text.append(end.kind == SEMICOLON ? ";" : "").toString();
        SCRIPT_TRACE.println(Level.INFO, "Line {0}: {1}", Integer.valueOf(m_Line), m_LastCommand);
        try
        {
            Cmd cmd = new Cmd();
            Rule rule = match(end, cmd);
            if (rule == ScriptCommands.ON_ERROR)
            {
                // "on error" rules the syntax check too
                rule.m_Action.run(this, cmd);
            }
            else if (!syntaxCheckOnly)
            {
                rule.m_Action.run(this, cmd);
            }
        }
        catch (ParseException pe)
        {
            if (m_ExecutorUtils.isStopOnErrorSet())
            {
                throw pe;
            }
            m_Out.println(pe.getMessage());
        }
        catch (ScriptException se)
        {
            if (se.getType() == 1)
            {
                // restart after this command with a new management class
                se.setLine(end.endLine);
                se.setColumn(end.endColumn + 1);
                se.setStopOnError(m_ExecutorUtils.isStopOnErrorSet());
                throw se;
            }
            if (se.getType() == 3 || m_ExecutorUtils.isStopOnErrorSet())
            {
                if (se.getLine() == 0)
                {
                    se.setLine(m_Line);
                }
                se.setStopOnError(m_ExecutorUtils.isStopOnErrorSet());
                throw se;
            }
            if (se.getMessage() != null && !se.getMessage().isEmpty())
            {
                m_Out.println(se.getMessage());
            }
        }
    }

    /** Finds the rule the command matches; fails with the furthest point any rule reached. */
    private Rule match(Token end, Cmd cmd) throws ParseException
    {
        m_Tokens.add(end);
        m_FailPos = -1;
        m_Expected.clear();
        boolean lockedDown = m_Facade != null && m_Facade.isLockedDown();
        Token first = m_Tokens.get(0);
        for (Rule rule : ScriptCommands.rulesFor(first.kind))
        {
            if (lockedDown && !rule.m_Lockdown)
            {
                continue;
            }
            cmd.m_Values.clear();
            m_Pos = 0;
            boolean matched = matchElems(rule.m_Elems, cmd);
            if (matched && m_Pos == m_Tokens.size() - 1)
            {
                if (end.kind == SEMICOLON)
                {
                    return rule;
                }
                expect(SEMICOLON);
            }
            else if (matched)
            {
                // the pattern is complete but the command goes on
                expect(SEMICOLON);
            }
        }
        if (m_FailPos < 0)
        {
            m_FailPos = 0;
            m_Expected.addAll(ScriptCommands.firstKinds(lockedDown));
        }
        int[][] expected = new int[m_Expected.size()][];
        int i = 0;
        for (Integer kind : m_Expected)
        {
            expected[i++] = new int[] { kind.intValue() };
        }
        Token previous = new Token(0, "");
        previous.next = m_Tokens.get(m_FailPos);
        if (m_FailPos > 0)
        {
            previous = m_Tokens.get(m_FailPos - 1);
        }
        ParseException pe = new ParseException(previous, expected, tokenImage);
        pe.setLine(m_Tokens.get(m_FailPos).beginLine);
        pe.setColumn(m_Tokens.get(m_FailPos).beginColumn);
        throw pe;
    }

    /** Records that the token at the current position was not one of the given kinds. */
    private void expect(int... kinds)
    {
        expectAt(m_Pos, kinds);
    }

    private void expectAt(int pos, int... kinds)
    {
        if (pos > m_FailPos)
        {
            m_FailPos = pos;
            m_Expected.clear();
        }
        if (pos == m_FailPos)
        {
            for (int kind : kinds)
            {
                m_Expected.add(kind);
            }
        }
    }

    private Token peek()
    {
        return m_Tokens.get(m_Pos);
    }

    private boolean at(int kind)
    {
        return peek().kind == kind;
    }

    private boolean take(int kind)
    {
        if (at(kind))
        {
            m_Pos++;
            return true;
        }
        expect(kind);
        return false;
    }

    private boolean matchElems(Elem[] elems, Cmd cmd)
    {
        int i = 0;
        while (i < elems.length)
        {
            Elem elem = elems[i];
            if (elem.isKeyed())
            {
                int groupEnd = i;
                while (groupEnd < elems.length && elems[groupEnd].isKeyed())
                {
                    groupEnd++;
                }
                if (!matchGroup(elems, i, groupEnd, cmd))
                {
                    return false;
                }
                i = groupEnd;
                continue;
            }
            switch (elem.m_Type)
            {
                case KEYWORD:
                    if (!take(elem.m_Kinds[0]))
                    {
                        return false;
                    }
                    break;
                case CHOICE:
                    if (!takeChoice(elem.m_Kinds, cmd))
                    {
                        return false;
                    }
                    break;
                default:
                    int start = m_Pos;
                    Object value = value(elem.m_ValueType);
                    if (value == null)
                    {
                        if (!elem.m_Optional)
                        {
                            return false;
                        }
                        m_Pos = start;
                    }
                    cmd.m_Values.add(value);
                    break;
            }
            i++;
        }
        return true;
    }

    private boolean takeChoice(int[] kinds, Cmd cmd)
    {
        for (int kind : kinds)
        {
            if (at(kind))
            {
                cmd.m_Values.add(peek().image.toLowerCase(Locale.ENGLISH));
                m_Pos++;
                return true;
            }
        }
        expect(kinds);
        return false;
    }

    /** Matches keyed elements in any order. */
    @SuppressWarnings("unchecked")
    private boolean matchGroup(Elem[] elems, int from, int to, Cmd cmd)
    {
        Object[] values = new Object[to - from];
        for (int i = from; i < to; i++)
        {
            if (elems[i].m_Type == ElemType.ATTRIBUTES)
            {
                values[i - from] = new Vector<Attribute>();
            }
        }
        boolean progress = true;
        while (progress)
        {
            progress = false;
            Token token = peek();
            for (int i = from; i < to && !progress; i++)
            {
                Elem elem = elems[i];
                int slot = i - from;
                switch (elem.m_Type)
                {
                    case FLAG:
                        if (values[slot] == null && token.kind == elem.m_Kinds[0])
                        {
                            m_Pos++;
                            values[slot] = Boolean.TRUE;
                            progress = true;
                        }
                        break;
                    case OPTIONAL_CHOICE:
                        for (int kind : elem.m_Kinds)
                        {
                            if (values[slot] == null && token.kind == kind)
                            {
                                m_Pos++;
                                values[slot] = token.image.toLowerCase(Locale.ENGLISH);
                                progress = true;
                            }
                        }
                        break;
                    case PARAM:
                        for (int key : elem.m_Kinds)
                        {
                            if (values[slot] != null || token.kind != key)
                            {
                                continue;
                            }
                            m_Pos++;
                            if (!take(EQUALS))
                            {
                                return false;
                            }
                            Object value;
                            if (elem.m_Choices != null)
                            {
                                Cmd choice = new Cmd();
                                value = takeChoice(elem.m_Choices, choice) ? choice.get(0) : null;
                            }
                            else
                            {
                                value = value(elem.m_ValueType);
                            }
                            if (value == null)
                            {
                                return false;
                            }
                            // with several key words, the word taken comes before the value
                            values[slot] = elem.m_Kinds.length > 1
                                ? new Object[] { token.image.toLowerCase(Locale.ENGLISH), value } : value;
                            progress = true;
                        }
                        break;
                    case ATTRIBUTES:
                        AttrSpec spec = elem.m_Attributes.get(token.kind);
                        if (spec != null)
                        {
                            m_Pos++;
                            if (spec.m_Kind == 'R')
                            {
                                if (!ScriptAttributes.repository(this, (Vector<Attribute>) values[slot]))
                                {
                                    return false;
                                }
                            }
                            else
                            {
                                Attribute attribute = ScriptAttributes.parse(this, spec);
                                if (attribute == null)
                                {
                                    return false;
                                }
                                ((Vector<Attribute>) values[slot]).add(attribute);
                            }
                            progress = true;
                        }
                        break;
                    default:
                        break;
                }
            }
        }
        // what else could have come here
        for (int i = from; i < to; i++)
        {
            Elem elem = elems[i];
            if (elem.m_Type == ElemType.ATTRIBUTES)
            {
                for (Integer kind : elem.m_Attributes.keySet())
                {
                    expect(kind.intValue());
                }
            }
            else if (values[i - from] == null)
            {
                expect(elem.m_Kinds);
            }
        }
        for (int i = from; i < to; i++)
        {
            if (elems[i].m_Type == ElemType.PARAM && !elems[i].m_Optional && values[i - from] == null)
            {
                return false;
            }
            if (elems[i].m_Type == ElemType.PARAM && elems[i].m_Kinds.length > 1)
            {
                Object[] keyAndValue = (Object[]) values[i - from];
                cmd.m_Values.add(keyAndValue == null ? null : keyAndValue[0]);
                cmd.m_Values.add(keyAndValue == null ? null : keyAndValue[1]);
                continue;
            }
            cmd.m_Values.add(values[i - from]);
        }
        return true;
    }

    // ---------------------------------------------------------------- values

    /** Reads a value of the given type; null (with the expectation noted) when there is none. */
    Object value(String type)
    {
        Token token = peek();
        switch (type)
        {
            case "STR":
                return string();
            case "QSTR":
                if (token.kind != STRING_LITERAL)
                {
                    expect(STRING_LITERAL);
                    return null;
                }
                m_Pos++;
                return unquote(token.image);
            case "WORD":
                if (token.kind == STRING_LITERAL || token.kind == EOF || token.kind == SEMICOLON
                    || token.kind >= LPAREN && token.kind <= GREATER_THAN)
                {
                    expect(IDENTIFIER);
                    return null;
                }
                m_Pos++;
                return token.image.toLowerCase(Locale.ENGLISH);
            case "INT":
                return integer();
            case "BOOL":
                return bool();
            case "CAP":
                return capacity();
            case "NAME":
                return bracketed();
            case "NAMES":
                return names();
            case "NODE":
                return node();
            case "CTL":
                return take(LBRACKET) ? closed(controllerSlot(), RBRACKET) : null;
            case "TRAY":
                return take(LBRACKET) ? closed(integer(), RBRACKET) : null;
            case "DRIVE":
                return take(LBRACKET) ? closed(driveLocation(), RBRACKET) : null;
            case "DRIVES":
                return driveList();
            case "INTS":
                return integers();
            case "FEATURES":
                return features();
            case "MEMBERS":
                return members();
            default:
                throw new IllegalArgumentException(type);
        }
    }

    private Object closed(Object value, int closing)
    {
        return value != null && take(closing) ? value : null;
    }

    /** A string: quoted text, or any single word, number or address as written. */
    String string()
    {
        Token token = peek();
        if (token.kind == STRING_LITERAL)
        {
            m_Pos++;
            return unquote(token.image);
        }
        if (token.kind == EOF || token.kind == SEMICOLON || token.kind == ScriptTokenizer.UNKNOWN_CHARACTER
            || token.kind >= LPAREN && token.kind <= GREATER_THAN)
        {
            expect(STRING_LITERAL);
            return null;
        }
        m_Pos++;
        return token.image;
    }

    static String unquote(String image)
    {
        if (image.length() >= 2 && image.startsWith("\"") && image.endsWith("\""))
        {
            return image.substring(1, image.length() - 1);
        }
        return image.startsWith("\"") ? image.substring(1) : image;
    }

    Integer integer()
    {
        boolean negative = at(DASH);
        if (negative)
        {
            m_Pos++;
        }
        Token token = peek();
        if (token.kind != INTEGER_LITERAL)
        {
            expect(INTEGER_LITERAL);
            return null;
        }
        m_Pos++;
        try
        {
            long value = parseLong(token.image);
            return Integer.valueOf((int) (negative ? -value : value));
        }
        catch (NumberFormatException nfe)
        {
            m_Pos--;
            expect(INTEGER_LITERAL);
            return null;
        }
    }

    Long longValue()
    {
        Token token = peek();
        if (token.kind != INTEGER_LITERAL)
        {
            expect(INTEGER_LITERAL);
            return null;
        }
        m_Pos++;
        return Long.valueOf(parseLong(token.image));
    }

    /** A decimal number, or a hexadecimal one after 0x. */
    private static long parseLong(String image)
    {
        String lower = image.toLowerCase(Locale.ENGLISH);
        return lower.startsWith("0x") ? Long.parseLong(lower.substring(2), 16) : Long.parseLong(image);
    }


    Boolean bool()
    {
        if (at(TRUE) || at(FALSE))
        {
            return Boolean.valueOf(m_Tokens.get(m_Pos++).kind == TRUE);
        }
        expect(TRUE, FALSE);
        return null;
    }

    /**
     * A capacity in bytes: a number with a unit (10 GB, 1.5TB, 4096 Bytes); a number
     * without unit is bytes.
     */
    Long capacity()
    {
        Token token = peek();
        double factor;
        switch (token.kind)
        {
            case CAPACITY_IN_BYTES:
                factor = 1;
                break;
            case CAPACITY_IN_KB:
                factor = CapacityAttributeValuePair.KILO_BYTES;
                break;
            case CAPACITY_IN_MB:
                factor = CapacityAttributeValuePair.MEGA_BYTES;
                break;
            case CAPACITY_IN_GB:
                factor = CapacityAttributeValuePair.GIGA_BYTES;
                break;
            case CAPACITY_IN_TB:
                factor = CapacityAttributeValuePair.TERA_BYTES;
                break;
            case INTEGER_LITERAL:
            case FLOATING_POINT_LITERAL:
                m_Pos++;
                return Long.valueOf((long) Double.parseDouble(token.image));
            default:
                expect(CAPACITY_IN_GB, CAPACITY_IN_MB, CAPACITY_IN_TB, CAPACITY_IN_KB, CAPACITY_IN_BYTES);
                return null;
        }
        m_Pos++;
        String digits = token.image.replaceAll("[^0-9.]", "");
        return Long.valueOf((long) (Double.parseDouble(digits) * factor));
    }

    /** A time span in minutes: "30 minutes", "2 hours", "1 days" or a plain number of minutes. */
    Integer minutes()
    {
        Token token = peek();
        if (token.kind == INTEGER_LITERAL)
        {
            return integer();
        }
        if (token.kind != MINUTES_OR_HOURS_OR_DAYS)
        {
            expect(MINUTES_OR_HOURS_OR_DAYS, INTEGER_LITERAL);
            return null;
        }
        m_Pos++;
        String image = token.image.toLowerCase(Locale.ENGLISH);
        int value = Integer.parseInt(image.replaceAll("[^0-9]", ""));
        if (image.endsWith("hours"))
        {
            value *= 60;
        }
        else if (image.endsWith("days"))
        {
            value *= 60 * 24;
        }
        return Integer.valueOf(value);
    }

    /** A controller slot: a or b (as a word or quoted). */
    String controllerSlot()
    {
        String slot = string();
        if (slot == null)
        {
            return null;
        }
        if (!slot.equalsIgnoreCase("a") && !slot.equalsIgnoreCase("b"))
        {
            m_Pos--;
            expect(IDENTIFIER);
            return null;
        }
        return slot.toLowerCase(Locale.ENGLISH);
    }

    /** A name in brackets. */
    private String bracketed()
    {
        if (!take(LBRACKET))
        {
            return null;
        }
        String name = string();
        return name != null && take(RBRACKET) ? name : null;
    }

    /** Names in brackets or parentheses: ["a" "b"] or ("a" "b"), commas allowed between. */
    Vector<String> names()
    {
        int closing;
        if (at(LBRACKET))
        {
            closing = RBRACKET;
        }
        else if (at(LPAREN))
        {
            closing = RPAREN;
        }
        else
        {
            expect(LBRACKET, LPAREN);
            return null;
        }
        m_Pos++;
        Vector<String> names = new Vector<String>();
        while (!at(closing))
        {
            if (!names.isEmpty() && at(COMMA))
            {
                m_Pos++;
            }
            String name = string();
            if (name == null)
            {
                expect(closing);
                return null;
            }
            names.add(name);
        }
        m_Pos++;
        return names.isEmpty() ? null : names;
    }

    /** Integers in parentheses or brackets: (1 2 3), [1,2]. */
    Vector<Integer> integers()
    {
        int closing = at(LPAREN) ? RPAREN : RBRACKET;
        if (!at(LPAREN) && !take(LBRACKET))
        {
            expect(LPAREN);
            return null;
        }
        if (at(LPAREN))
        {
            m_Pos++;
        }
        Vector<Integer> numbers = new Vector<Integer>();
        while (!at(closing))
        {
            if (!numbers.isEmpty() && at(COMMA))
            {
                m_Pos++;
            }
            Integer number = integer();
            if (number == null)
            {
                expect(closing);
                return null;
            }
            numbers.add(number);
        }
        m_Pos++;
        return numbers.isEmpty() ? null : numbers;
    }

    /** Premium features: one feature name, or several in parentheses; as the attributes that name them. */
    Vector<Attribute> features()
    {
        boolean list = at(LPAREN);
        if (list)
        {
            m_Pos++;
        }
        Vector<Attribute> features = new Vector<Attribute>();
        do
        {
            Integer id = ScriptCommands.featureAttribute(peek().kind);
            if (id == null)
            {
                expect(ScriptCommands.featureKinds());
                return null;
            }
            m_Pos++;
            features.add(new Attribute(id.intValue()));
            if (list && at(COMMA))
            {
                m_Pos++;
            }
        }
        while (list && !at(RPAREN));
        return !list || take(RPAREN) ? features : null;
    }

    /**
     * The members of a consistency group snapshot volume, in parentheses: each a volume
     * name, with ":" and its repository after it when it is not chosen automatically:
     * "name" of an existing one, or ("volume group or disk pool" capacity=...) for a new one.
     */
    Vector<Vector<Attribute>> members()
    {
        if (!take(LPAREN))
        {
            return null;
        }
        Vector<Vector<Attribute>> members = new Vector<Vector<Attribute>>();
        while (!at(RPAREN))
        {
            String name = string();
            if (name == null)
            {
                expect(RPAREN);
                return null;
            }
            Vector<Attribute> member = new Vector<Attribute>();
            member.add(new StringAttributeValuePair(13, name));
            if (at(COLON))
            {
                m_Pos++;
                if (!ScriptAttributes.repositoryValue(this, member))
                {
                    return null;
                }
            }
            members.add(member);
        }
        m_Pos++;
        return members.isEmpty() ? null : members;
    }

    /** A label in brackets or a node name (WWN, iSCSI name) in angle brackets. */
    NodeName node()
    {
        if (at(LESS_THAN))
        {
            m_Pos++;
            String name = string();
            return name != null && take(GREATER_THAN) ? new NodeName(name, true) : null;
        }
        if (!at(LBRACKET))
        {
            expect(LBRACKET, LESS_THAN);
            return null;
        }
        String name = bracketed();
        return name == null ? null : new NodeName(name, false);
    }

    /** A drive location: tray,slot or tray,drawer,slot. */
    String[] driveLocation()
    {
        List<String> parts = new ArrayList<String>();
        Integer part = integer();
        if (part == null)
        {
            return null;
        }
        parts.add(part.toString());
        while (at(COMMA) && parts.size() < 3)
        {
            m_Pos++;
            part = integer();
            if (part == null)
            {
                return null;
            }
            parts.add(part.toString());
        }
        if (parts.size() < 2)
        {
            expect(COMMA);
            return null;
        }
        return parts.toArray(new String[parts.size()]);
    }

    /** Drive locations in parentheses or brackets, separated by spaces: (0,1 0,2). */
    Vector<String[]> driveList()
    {
        int closing;
        if (at(LPAREN))
        {
            closing = RPAREN;
        }
        else if (at(LBRACKET))
        {
            closing = RBRACKET;
        }
        else
        {
            expect(LPAREN, LBRACKET);
            return null;
        }
        m_Pos++;
        Vector<String[]> drives = new Vector<String[]>();
        while (!at(closing))
        {
            String[] drive = driveLocation();
            if (drive == null)
            {
                expect(closing);
                return null;
            }
            drives.add(drive);
        }
        m_Pos++;
        return drives.isEmpty() ? null : drives;
    }

    /** The current token (for attribute values of their own shape). */
    Token current()
    {
        return peek();
    }

    void skip()
    {
        m_Pos++;
    }

    boolean takeToken(int kind)
    {
        return take(kind);
    }

    void expectToken(int... kinds)
    {
        expect(kinds);
    }
}
