package zaltevo.dmv.internal;

/** persistent state values used for dirty-state checking */
public interface PersistentStateConstants 
{
	public static final int NORMAL 		= 	 0;
	public static final int NEW 		= 1;

	public static final int MODIFIED 	= 2;
}
