package zaltevo.dmv;

import java.awt.Dimension;

import javax.swing.JProgressBar;
import javax.swing.SwingUtilities;

/**
 * This class encapsulates a progress bar that displays the completion 
 * percentage of a procedure.
 */
public class DMVProgressBar extends JProgressBar {

    // The lowest value accepted by setProgressValue.
    static public final int INITIAL_VALUE = 10;

    /**
     * The public constructor
     * @param theDimension the dimension object with the preferred size
     * of the progress bar
     */
    public DMVProgressBar(Dimension theDimension) {
        super.setPreferredSize(theDimension);
        super.setMinimum(0);
        super.setMaximum(100);
    }

    /**
     * Sets the progress bar at the new value. The caller
     * has to give value within a range between 0 and 100;
     * values below INITIAL_VALUE are ignored.
     * @param newValue the new value between 0 and 100
     */
    public void setProgressValue(int newValue) {
        if (newValue >= INITIAL_VALUE) {
            SwingUtilities.invokeLater(new UpdateBarRun(newValue));
        }
    }

    /**
     * Sets the progress bar at 0% (zero).
     * Thus it clears the progress bar.
     */
    public void clearBar() {
        SwingUtilities.invokeLater(new UpdateBarRun(0));
    }

    /**
     * Updates the bar running in the event despatching thread.
     */
    private class UpdateBarRun implements Runnable {
        // The current percentage when this inner class is initialized.
        int m_Percentage = 0;

        public UpdateBarRun(int theValue) {
            m_Percentage = theValue;
        }

        public void run() {
            setValue(m_Percentage);
        }
    }

} // end DMVProgressBar
