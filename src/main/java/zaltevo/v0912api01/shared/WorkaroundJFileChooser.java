/*
 * Extends the Swing file chooser with behaviour driven by a property listener that every
 * constructor registers. When the look and feel is Motif and the Java version string contains
 * "1.4", a directory change rebuilds the UI and puts back the saved filters, current filter and
 * selection. In that case the first filter added is also preceded by a throwaway add and remove of
 * an accept-all filter. In every case, a filter change clears the selected file.
 */
package zaltevo.v0912api01.shared;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.io.File;

import javax.swing.JFileChooser;
import javax.swing.UIManager;
import javax.swing.filechooser.FileFilter;

public class WorkaroundJFileChooser
                            extends JFileChooser
{
    private boolean m_WorkaroundFileFilterAdded = false;
    /**
     * Computed once per instance from the look and feel active at construction. Instance
     * initializers run after the JFileChooser constructor returns, so any call made from inside
     * that constructor sees this flag as false.
     */
    private boolean m_IsMotifAndOnedotfour = checkLookandfeelAndJRE();
    private boolean m_IsWindowsPlatform = System.getProperty("os.name").indexOf("Windows") != -1;

    // Constructors ****************************************************************************************
    public WorkaroundJFileChooser() {
        super();
        addPropertyChangeListener( new JFileChooserPropertyChangeListener());
    }

    public WorkaroundJFileChooser(File currentDirectory) {
        super(currentDirectory);
        addPropertyChangeListener( new JFileChooserPropertyChangeListener());
    }

    public WorkaroundJFileChooser(String currentDirectoryPath) {
        super(currentDirectoryPath);
        addPropertyChangeListener( new JFileChooserPropertyChangeListener());
    }

    // Private Methods ***********************************************************************************

    private boolean checkLookandfeelAndJRE() {
        // Example: ID "Motif" with java.version "1.4.2_19" gives true; the same ID with "1.6.0"
        // gives false, as does any other look and feel.
        if (UIManager.getLookAndFeel().getID().equals("Motif") &&
            System.getProperty("java.version").indexOf("1.4") != -1) {
            return true;
        } else {
            return false;
        }
    }


    // Public Methods *************************************************************************************

    //dummyfilefilter workaround for setFileView method not working
    public void addChoosableFileFilter(FileFilter f){
        // The flag limits the dummy add-and-remove to the first filter added to this chooser;
        // later calls, and all calls outside Motif on 1.4, go straight to the superclass.
        if (m_IsMotifAndOnedotfour && ! m_WorkaroundFileFilterAdded) {
            DumbFileFilter dumbFileFilter = new DumbFileFilter(this);
            super.addChoosableFileFilter(dumbFileFilter);
            // Removed at once, so the dummy filter never stays in the choosable list.
            super.removeChoosableFileFilter(dumbFileFilter);
            m_WorkaroundFileFilterAdded = true;
        }
        super.addChoosableFileFilter(f);
    }

    // Private Classes ************************************************************************************

    private class JFileChooserPropertyChangeListener implements PropertyChangeListener {

        public void propertyChange(PropertyChangeEvent evt){
            String propertyName = evt.getPropertyName();

            if (m_IsMotifAndOnedotfour && propertyName.equals("directoryChanged")) {

                //workaround JFileChooser setFileView method bug

                FileFilter selectedFilter = getFileFilter();
                // The current filter, the filter list and the selection are captured before
                // updateUI so they can be put back after the UI delegate is rebuilt.
                FileFilter[] choosableFilters = getChoosableFileFilters();
                File fileToSelect = getSelectedFile();

                updateUI();

                // Filters present after the rebuild are cleared first, so re-adding the saved list
                // does not leave duplicates.
                FileFilter[] filters = getChoosableFileFilters();
                for (int i=0; i < filters.length; i++ ){
                    removeChoosableFileFilter(filters[i]);
                }

                for (int i=0; i < choosableFilters.length; i++ ){
                    // Goes through this class's override, which runs the dummy add-and-remove only
                    // if no filter has been added to this chooser before.
                    addChoosableFileFilter(choosableFilters[i]);
                }

                setFileFilter(selectedFilter);
                // The file is restored last because a reported filter change reaches the
                // fileFilterChanged branch below and clears the selection.
                setSelectedFile(fileToSelect);

            } else if (propertyName.equals("fileFilterChanged")) {
                // when changing filters clear the current selection.
                setSelectedFile(null);
            }
        }
    }

    // Private Static Classes ******************************************************************************

    private static class DumbFileFilter
                                        extends FileFilter {
        private final WorkaroundJFileChooser owner;

        private DumbFileFilter(WorkaroundJFileChooser aFileChooser)
        {
            owner = aFileChooser;
        }

        /**
         * Accepts everything, so during its brief time in the list it hides no file.
         */
        public boolean accept(File f) {
            //accepts every file
            return true;
        }

        /**
         * The filter is removed right after being added, so this empty text is not meant for
         * display.
         */
        public String getDescription() {
            //dummy file filter never used
            return "";
        }
    }

}
