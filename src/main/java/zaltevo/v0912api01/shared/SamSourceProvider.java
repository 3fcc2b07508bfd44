package zaltevo.v0912api01.shared;

/**
 * A reference to objects whose description include the name of
 * the subject storage array.  When outside of edit mode, this 
 * should reference a named array for presentation to the user.
 */
public interface SamSourceProvider
{
	/**
	 * Returns the unique name related to the subject storage
	 * array.  When the subject array is in edit mode, this can 
	 * be null, but otherwise should contain the name of a
	 * storage array.
	 */
	String getStorageArrayName();
}
