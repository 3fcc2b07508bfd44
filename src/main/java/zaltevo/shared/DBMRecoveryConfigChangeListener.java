/*
 * Callback contract for code that receives DBMConfigurationChangeEvent objects through notify.
 */
package zaltevo.shared;

public interface DBMRecoveryConfigChangeListener {
	
	public void notify(DBMConfigurationChangeEvent ev);

}
