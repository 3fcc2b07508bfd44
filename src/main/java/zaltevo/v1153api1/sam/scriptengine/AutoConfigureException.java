package zaltevo.v1153api1.sam.scriptengine;

/**
 * The exception thrown by the auto configuration engine.
 */

public class AutoConfigureException extends Exception
{
	private int m_Type;
	
	AutoConfigureException (int type, String message) {
		super(message);
		m_Type = type;
	}

	int getType () {
		return m_Type;
	}

}
