package zaltevo.dmv;

import zaltevo.shared.ThemeManager;

import javax.swing.JLabel;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;

/**
 * This class encapsulates a label that displays 
 * the progress of running procedures.
 */
public class DMVProgressLabel extends JLabel {

    private static final int LABEL_FONT_SIZE_OFFSET = 1;
    private Object m_Lock;
    private int m_CountOfUsers;
    private boolean m_LabelClearedFlag;

    /**
     * This sole constructor.
     */
    public DMVProgressLabel() {
        super();
        setFont(ThemeManager.deriveFontFromSizeOffset(LABEL_FONT_SIZE_OFFSET));
        m_CountOfUsers = 0;
        m_LabelClearedFlag = true;
        m_Lock = new Object();
    }

    /**
     * The progress labels setter method.
     * @param text the progress message
     */
    public void setMessage(String text) {
        synchronized(m_Lock) {
            SwingUtilities.invokeLater(new UpdateLabelRun(text));
            m_LabelClearedFlag = false;
            setForeground(UIManager.getColor("textText")); 
        }
    }

    /**
     * The labels clear method.
     */
    public void clearLabel() {
        synchronized(m_Lock) {
            if ((m_CountOfUsers == 0) && (!m_LabelClearedFlag)) {
                SwingUtilities.invokeLater(new UpdateLabelRun("")); 
                m_LabelClearedFlag = true;
            }
        }
    }

    /**
     * Notifies the label when it has been actively been used
     * and when it is or all users are free to access it.
     * @param status the status of the labels use
     */
    public void setProgressing(boolean status) {
        synchronized(m_Lock) {
            if (status) {
                m_CountOfUsers++;
            } else {
                m_CountOfUsers--;
            }
        }
    }

    /**
     * Updates the label running in the event despatching thread.
     */
    private class UpdateLabelRun implements Runnable {
        // The message to be added.
        String m_Message = null;

        public UpdateLabelRun(String text) {
            m_Message = text;
        }

        public void run() {
            setText(m_Message);
        }
    }

} // end DMVProgressLabel
