package zaltevo.v0912api02.sam.scriptengine;

import zaltevo.shared.ScriptEngineControl;
import zaltevo.v0912api02.sam.jal.StorageArrayFacade;

import java.io.Reader;
import java.io.Writer;

/**
 *	This class is the API for the zalteVo Script Engine.  In general, this
 *	class will be instantiated.  Then the script execution will be initiated via
 *	the execute() method.  The script execution can be cancelled at any point
 *	during execution via the cancel() method.
 */
public class ScriptEngine implements ScriptEngineControl {

//	====================================================================================================================
//	DATA MEMBERS ----------------------------------------------------------------------
//	====================================================================================================================

	private ScriptParser m_ScriptParser = null;
	private ASCII_CharStream m_CharStream = null;
	private ExecutorUtils m_ExecutorUtils = null;

//	====================================================================================================================
//	PUBLIC METHODS --------------------------------------------------------------------
//	====================================================================================================================

	/**
	 *	Constructor.  When the ScriptEngine is instantiated, a Reader is
	 *	specified.  The script is parsed from the Reader.
	 *
	 *	@param:	oFacade - A reference to the storage array facade object.
	 *			oReader - A reader object from which the ScriptEngine reads its script.
	 *			oWriter - A writer object to which the ScriptEngine will write results.
	 */
	public ScriptEngine(StorageArrayFacade oFacade, Reader oReader, Writer oWriter) {
		// Wrap the reader in a char stream so parsing into tokens can begin.
		m_CharStream = new ASCII_CharStream(oReader,1,1);

		m_ExecutorUtils = new ExecutorUtils();

		m_ScriptParser = new ScriptParser(m_CharStream, oFacade, oWriter, m_ExecutorUtils);
	}

	/**
	 * Starts execution of the script.  As each line is executed, it's results are
	 * written to the current Writer object.
	 *
	 * @param bSaveToUndo
	 * @return - integer non-zero return code indicates an error occurred during ScriptEngine
	 *				execution.
	 * @throws - ScriptException
	 */
	public int execute(boolean bSaveToUndo) throws ScriptException {
		int r = 0;
		try {
			r = m_ScriptParser.execute(bSaveToUndo);
		} catch(ScriptException e) {
			throw e;
		}
		return r;
	}


	/**
	 * Halt script execution at first possible chance.
	 */
	public void cancel() {
		m_ScriptParser.cancel();
	}

	/**
	 * Allows re-use of the parser.
	 * @param oReader
	 */
	public void initialize(Reader oReader) {
		m_CharStream = new ASCII_CharStream(oReader,1,1);
		m_ScriptParser.initialize(m_CharStream);
	}

	/**
	 * Allows re-use of parser.  The new char stream starts at the given
	 * line number and column number.
	 * @param oReader
	 * @param lineNum
	 * @param columnNum
	 */
	public void reinitialize(Reader oReader, int lineNum, int columnNum) {
		m_CharStream = new ASCII_CharStream(oReader, lineNum, columnNum);
		m_ScriptParser.initialize(m_CharStream);
	}

	/**
	 * Specified writer to be used.  Be sure to call the setWriter method
	 * on all available Executors.  If a writer is not specified for an Executor
	 * and the Executor performs some work that results in an output, a
	 * NullPointerException may occur.
	 * @param oWriter
	 */
	public void setWriter(Writer oWriter) {
		this.m_ExecutorUtils.setWriter(oWriter);
		m_ScriptParser.getSnapshotExecutor().setWriter(oWriter);
		m_ScriptParser.getVolumeGroupExecutor().setWriter(oWriter);
		m_ScriptParser.getDriveExecutor().setWriter(oWriter);
		m_ScriptParser.getTrayExecutor().setWriter(oWriter);
		m_ScriptParser.getVolumeExecutor().setWriter(oWriter);
		m_ScriptParser.getControllerExecutor().setWriter(oWriter);
		m_ScriptParser.getSArrayExecutor().setWriter(oWriter);
		m_ScriptParser.getHostTopologyExecutor().setWriter(oWriter);
		m_ScriptParser.getRVMExecutor().setWriter(oWriter);
	}

	/**
	 * Determines if execution is to stop or continue (if there is an error in
	 * the parsing of a script!).  If there is a problem with the parsing of
	 * the script, the subsequent actions performed by the executors
	 * could produce undesired results.
	 * @param bStopOnErrorHandler
	 */
	public void setStopOnError(boolean bStopOnErrorHandler) {
		m_ExecutorUtils.setStopOnError(bStopOnErrorHandler);
	}

	/**
	 * Returns whether execution stops on error.
	 * @return
	 */
	public boolean isStopOnErrorSet() {
		return m_ExecutorUtils.isStopOnErrorSet();
	}

	/**
	 * Password used for password protected arrays.
	 * @param sPassword
	 */
	public void usePassword(String sPassword) {
		m_ScriptParser.getSArrayExecutor().specifyPassword(sPassword);
	}

	/**
	 * Returns the current password being used against password protected arrays.
	 * @return
	 */
	public String getPassword() {
		return m_ScriptParser.getSArrayExecutor().getPassword();
	}

};
