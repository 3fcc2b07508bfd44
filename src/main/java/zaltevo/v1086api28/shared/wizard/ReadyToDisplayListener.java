/*
 * Declares a single-method callback that hands implementers a ContentPanel instance.
 */
package zaltevo.v1086api28.shared.wizard;

public interface ReadyToDisplayListener
{
	void readyToDisplay(ContentPanel contentPanel);
}
