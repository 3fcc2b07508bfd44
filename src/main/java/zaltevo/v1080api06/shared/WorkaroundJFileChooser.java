package zaltevo.v1080api06.shared;

import com.sun.java.swing.plaf.motif.MotifFileChooserUI;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.io.File;

import javax.swing.JButton;
import javax.swing.JFileChooser;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;
import javax.swing.filechooser.FileFilter;
import javax.swing.plaf.basic.BasicFileChooserUI;

/**
 * WorkaroundJFileChooser.java is a workaround for the
 * javax.swing.JFileChooser under the Motif look-and-feel with Java 1.4.
 *
 * This workaround works by adding and immediately removing a dumb
 * file filter before the first real file filter is added.
 *
 */
public class WorkaroundJFileChooser extends JFileChooser {
    /** whether we have added the special workaround filter */
    private boolean m_WorkaroundFileFilterAdded = false;
    /** whether Motif look-and-feel and JRE1.4.x is in effect */
    private boolean m_IsMotifAndOnedotfour;
    /** the UI of Motif */
    private MotifUI m_MotifUI;
    /** os.name marker of MP-RAS */
    private static final String MPRAS_OS = "UNIX_SV";

    /**
     * Constructs a JFileChooser pointing to the user's
     * default directory.
     */
    public WorkaroundJFileChooser() {
      m_IsMotifAndOnedotfour = checkLookandfeelAndJRE();
      setUI();
      addPropertyChangeListener(new JFileChooserPropertyChangeListener());
    }

    /**
     * Constructs a JFileChooser pointing to the given File object.
     *
     * @param aFile a File object for initial directory
     */
    public WorkaroundJFileChooser(File aFile) {
      super(aFile);
      m_IsMotifAndOnedotfour = checkLookandfeelAndJRE();
      setUI();
      addPropertyChangeListener(new JFileChooserPropertyChangeListener());
    }

    /**
     * Constructs a JFileChooser using the given path.
     *
     * @param aPath a String specifying the File path
     */
    public WorkaroundJFileChooser(String aPath) {
      super(aPath);
      m_IsMotifAndOnedotfour = checkLookandfeelAndJRE();
      setUI();
      addPropertyChangeListener(new JFileChooserPropertyChangeListener());
    }

    /**
     * Set the UI as specified with our customized MotifUI.
     */
    private void setUI() {
      if (m_IsMotifAndOnedotfour) {
          m_MotifUI = new MotifUI(this);
          setUI(m_MotifUI);
      }
    }

    /**
     * Check whether the Motif look-and-feel and JRE1.4.x is in effect.
     *
     * @return a boolean representing whether the Motif look-and-feel
     * and JRE1.4.x is used
     */
    private boolean checkLookandfeelAndJRE() {
      if (UIManager.getLookAndFeel().getID().equals("Motif")
          && System.getProperty("java.version").indexOf("1.4") != -1) {
            return  true;
        }
      return  false;
    }

    /**
     * Invoked we need to add a file filter.
     * @param filter the new <code>FileFilter</code>
     */
    public void addChoosableFileFilter(FileFilter filter) {
      if (m_IsMotifAndOnedotfour) {
        if ((!m_WorkaroundFileFilterAdded)) {
           DumbFileFilter dumbFilter = new DumbFileFilter();
           super.addChoosableFileFilter(dumbFilter);
           super.removeChoosableFileFilter(dumbFilter);
           m_WorkaroundFileFilterAdded = true;
        }
      }
      super.addChoosableFileFilter(filter);
    }

    /**
     * Sets the file filter that determines whether a file
     * is displayed in the FileChooser.
     * Since the way we set the UI, we still need to set the
     * filter file name after we set the filter.
     *
     * @param filter the <code>FileFilter</code> to use in filtering files
     */

    public void setFileFilter(FileFilter filter) {
        super.setFileFilter(filter);
        if (!(this.getUI() instanceof BasicFileChooserUI)) {
            return;
        }
        final BasicFileChooserUI ui = (BasicFileChooserUI) this.getUI();
        final String fileName = ui.getFileName();
        final String previousName = fileName == null ? null : fileName.trim();

        if (previousName == null || previousName.length() == 0) {
            return;
        }

        SwingUtilities.invokeLater(new Runnable() {
                public void run() {
                    String currentString = ui.getFileName();

                    if(currentString == null || currentString.length() == 0) {
                        ui.setFileName(previousName);
                    }
                }
        });
    }

    /**
     * This acts as a dummy file filter to be added in at first.
     */
    private class DumbFileFilter extends FileFilter {

        public boolean accept(File f) {
            return  true;
        }

        public String getDescription() {
            return  "";
        }
    }
    /**
     * This acts as a customized and simplified MotifUI.
     */
    private static class MotifUI extends MotifFileChooserUI {

        public MotifUI(JFileChooser b) {
            super(b);
        }
        /**
         * Return the JButton the user will click on to approve file
         *  selection.
         *
         * @return a JButton the user will click on to approve file
         * selection.
         */
        public JButton getApproveJButton() {
            return super.getApproveButton(getFileChooser());
        }
    }

    /**
     * This acts as a customized PropertyChangeListener.
     */
    private class JFileChooserPropertyChangeListener
        implements
            PropertyChangeListener {

        public void propertyChange(PropertyChangeEvent ev) {
            /*
             * On a directory change under MP-RAS, rebuild the UI and
             * restore the file filters and the selected file.
             */

            String propertyName = ev.getPropertyName();

            if (m_IsMotifAndOnedotfour) {
                if (propertyName.equals(
                                JFileChooser.DIRECTORY_CHANGED_PROPERTY)) {
                    String os = System.getProperty("os.name");

                    if (os.indexOf(MPRAS_OS) != -1) {
                        FileFilter preFilter = getFileFilter();
                        FileFilter[] prevFilters
                          = getChoosableFileFilters();
                        File promptedFile = getSelectedFile();
                        updateUI();
                        FileFilter[] afterFilters
                               = getChoosableFileFilters();

                        for (int i = 0; i < afterFilters.length; i++) {
                            removeChoosableFileFilter(afterFilters[i]);
                        }

                        for (int i = 0; i < prevFilters.length; i++) {
                            addChoosableFileFilter(prevFilters[i]);
                        }

                        setFileFilter(preFilter);
                        setSelectedFile(promptedFile);
                    }
                } else if (propertyName.equals("ApproveButtonMnemonicChangedProperty")) {
                    m_MotifUI.getApproveJButton().setMnemonic(getApproveButtonMnemonic());
                }
            }
        }
    }
}
