/*
 * What a long operation needs from its window: parent, progress widgets, button refresh,
 * completion.
 */
package zaltevo.dmv;

import java.awt.Window;

public interface MainViewProgress
{
    Window getContainingWindow();
    DMVProgressBar getProgressBar();
    DMVProgressLabel getProgressLabel();
    void enableDisableButtons();
    void operationComplete();
}
