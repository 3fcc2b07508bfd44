package zaltevo.v0912api03.shared;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.io.File;

import javax.swing.JFileChooser;
import javax.swing.UIManager;
import javax.swing.filechooser.FileFilter;

/**
 * The <code>WorkaroundJFileChooser</code> is subclass of
 * <code>JFileChooser</code> that applies a workaround when run in the Motif
 * look and feel under JRE 1.4.  It does not alter behavior for other look
 * and feels or JRE's.
 *
 * The workaround registers a property change listener that rebuilds the UI
 * on directoryChanged events and restores the filters and selected file.
 */
public class WorkaroundJFileChooser extends JFileChooser
{

    // true once the dummy filter has been added and removed
    private boolean m_WorkaroundFileFilterAdded   = false;

    // true if the UI is rebuilt on directory change
    private boolean m_IsMotifAndOnedotfour         = checkLookandfeelAndJRE();

    // true when running on Windows
    private boolean m_IsWindowsPlatform            = System.getProperty( "os.name" ).indexOf( "Windows" ) != -1;

    public WorkaroundJFileChooser()
    {
        super();

        addPropertyChangeListener( new JFileChooserPropertyChangeListener() );
    }

    public WorkaroundJFileChooser( File currentDirectory )
    {
        super( currentDirectory );

        addPropertyChangeListener( new JFileChooserPropertyChangeListener() );
    }

    public WorkaroundJFileChooser( String currentDirectoryPath )
    {
        super( currentDirectoryPath );

        addPropertyChangeListener( new JFileChooserPropertyChangeListener() );
    }

    private boolean checkLookandfeelAndJRE()
    {
        if (UIManager.getLookAndFeel().getID().equals( "Motif" ))
        {
            if (System.getProperty( "java.version" ).indexOf( "1.4" ) != -1)
            {
                return true;
            }
        }
        return false;
    }

    public void addChoosableFileFilter( FileFilter filter )
    {
        if (m_IsMotifAndOnedotfour && !m_WorkaroundFileFilterAdded)
        {
            // Add and remove a dummy filter once before the first real one.

            DumbFileFilter dumbFilter = new DumbFileFilter( this );

            super.addChoosableFileFilter( dumbFilter );
            super.removeChoosableFileFilter( dumbFilter );

            m_WorkaroundFileFilterAdded = true;
        }

        super.addChoosableFileFilter( filter );
    }

    // The listener for any JFileChooser event that triggers the workaround
    private class JFileChooserPropertyChangeListener implements PropertyChangeListener
    {
        public void propertyChange( PropertyChangeEvent evt )
        {
            String eventType = evt.getPropertyName();

            if (m_IsMotifAndOnedotfour && eventType.equals( JFileChooser.DIRECTORY_CHANGED_PROPERTY ))
            {

                // Rebuild the UI, then restore the filters, the selected
                // filter and the selected file.

                FileFilter selectedFilter = getFileFilter();
                FileFilter[] choosableFilters = getChoosableFileFilters();
                File selectedFile = getSelectedFile();

                updateUI();

                FileFilter[] temporaryFilters = getChoosableFileFilters();
                for (int i = 0; i < temporaryFilters.length; i++)
                {
                    removeChoosableFileFilter( temporaryFilters[i] );
                }

                for (int i = 0; i < choosableFilters.length; i++)
                {
                    addChoosableFileFilter( choosableFilters[i] );
                }
                setFileFilter( selectedFilter );
                setSelectedFile( selectedFile );

            } else if (eventType.equals( JFileChooser.FILE_FILTER_CHANGED_PROPERTY ))
            {
                // Clear the selection when the file filter changes.

                setSelectedFile( null );
            }
        }
    }

    private static class DumbFileFilter extends FileFilter
    {
        private final WorkaroundJFileChooser chooser;

        private DumbFileFilter( WorkaroundJFileChooser theChooser )
        {
            chooser = theChooser;
        }

        public boolean accept( File theFile )
        {
            return true;
        }

        public String getDescription()
        {
            return "";
        }
    }
}
