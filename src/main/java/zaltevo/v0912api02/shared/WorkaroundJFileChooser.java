package zaltevo.v0912api02.shared;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.io.File;

import javax.swing.JFileChooser;
import javax.swing.UIManager;
import javax.swing.filechooser.FileFilter;

/**
 * This is the default JFileChooser with a workaround for file filter
 * and UI update problems in the Motif look and feel on JRE 1.4.
 */
public class WorkaroundJFileChooser extends JFileChooser {

    /**
    * This is the default Constructor.
    */
    public WorkaroundJFileChooser() {
    	super();
        addPropertyChangeListener( new JFileChooserPropertyChangeListener() );
    }
    
	public WorkaroundJFileChooser( final File currentDirectory ) {
		super( currentDirectory );
        addPropertyChangeListener( new JFileChooserPropertyChangeListener() );
	}

	public WorkaroundJFileChooser( final String currentDirectoryPath ) {
		super( currentDirectoryPath );
        addPropertyChangeListener( new JFileChooserPropertyChangeListener() );
	}


    private boolean checkLookandfeelAndJRE() {
    	// Check for Motif look-and-feel and JRE 1.4.x
    	if (UIManager.getLookAndFeel().getID().equals("Motif") && System.getProperty("java.version").indexOf("1.4") != -1) {
    		return true;
    	} else {
    		return false;
    	}
    }

    /**
    * Overrides JFileChooser.addChoosableFileFilter().
    *
    * On Motif with JRE 1.4, a dumb file filter is added and removed
    * once before the first real file filter is added.
    */
    public void addChoosableFileFilter(final FileFilter fileFilter) {
    	if ( m_IsMotifAndOnedotfour && !m_WorkaroundFileFilterAdded ) {
    		// Initialize default file filter
			DumbFileFilter dummyFileFilter = new DumbFileFilter( this );
			super.addChoosableFileFilter( dummyFileFilter );
			super.removeChoosableFileFilter( dummyFileFilter );
    		// Set workaround flag so we don't do this again!
    		m_WorkaroundFileFilterAdded = true;
    	}
    	// Perform default file filter addition
    	super.addChoosableFileFilter( fileFilter );
    }

    /**
     * Listens for directory and file filter changes.  On Motif with
     * JRE 1.4 a directory change refreshes the UI and restores the
     * file filters and the selected file if it lies in the new
     * directory; a file filter change clears the selected file.
     */
    private class JFileChooserPropertyChangeListener implements PropertyChangeListener {
    	public void propertyChange(PropertyChangeEvent evt) {
            String propertyName = evt.getPropertyName();

            if ( m_IsMotifAndOnedotfour && propertyName.equals( JFileChooser.DIRECTORY_CHANGED_PROPERTY ) ) {
                FileFilter fileFilter = getFileFilter();
                FileFilter[] filters = getChoosableFileFilters();
                File selectedFile = getSelectedFile();

                updateUI();

                FileFilter[] currentFilters = getChoosableFileFilters();
                for ( int i = 0; i < currentFilters.length; i++ ) {
                    removeChoosableFileFilter( currentFilters[i] );
                }

                for ( int i = 0; i < filters.length; i++ ) {
                    addChoosableFileFilter( filters[i] );
                }

                setFileFilter( fileFilter );
                if ( selectedFile != null && getFileSystemView().isParent( getCurrentDirectory(), selectedFile ) ) {
                    setSelectedFile( selectedFile );
                }
            }
            else if ( propertyName.equals( JFileChooser.FILE_FILTER_CHANGED_PROPERTY ) ) {
            	setSelectedFile(null);
            }
        }
    }

    /**
     * This class primarily serves as a (dumb) file filter,
     * used by the corrected addChoosableFileFilter().
     */
    private static class DumbFileFilter extends FileFilter {
    	final private WorkaroundJFileChooser chooser;
    	
    	private DumbFileFilter( final WorkaroundJFileChooser chooser ) {
    		super();
    		this.chooser = chooser;
    	}

       /**
       * Accepts every file.
       */
       public boolean accept(File f) {
          return true;
       }

       /**
       * The description of this filter, which is empty.
       */
       public String getDescription() {
          return "";
       }
    }

    /**
     * Whether the workaround file filter is already added.
     */
    private boolean m_WorkaroundFileFilterAdded = false;

	/**
	 * Whether we are using MOTIF and JRE 1.4
	 */
	private boolean m_IsMotifAndOnedotfour = checkLookandfeelAndJRE();

    /**
     * Whether Windows is the current platform.
     */
    private boolean m_IsWindowsPlatform = System.getProperty("os.name").indexOf("Windows") != -1;
}
