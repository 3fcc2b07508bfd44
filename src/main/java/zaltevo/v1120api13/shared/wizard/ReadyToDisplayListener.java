/*
 * Callback that receives a ContentPanel through readyToDisplay.
 */
package zaltevo.v1120api13.shared.wizard;

public interface ReadyToDisplayListener
{
	void readyToDisplay(ContentPanel panel);
}
