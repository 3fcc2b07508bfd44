/*
 * Restricts a Swing file chooser to directories and to files that a CompatibilityChecker built
 * from the given storage array facade accepts when called with argument 0. Its description comes
 * from the package string bundle.
 */
package zaltevo.v0912api04.sam.controllerdownload;

import zaltevo.v0912api04.sam.jal.StorageArrayFacade;
import zaltevo.v0912api04.sam.util.CompatibilityChecker;

import java.io.File;

import javax.swing.filechooser.FileFilter;

class NVSRAMFileFilter extends FileFilter
{
    private CompatibilityChecker m_CompatibilityChecker;

    NVSRAMFileFilter(StorageArrayFacade storageArrayFacade)
    {
        m_CompatibilityChecker = new CompatibilityChecker( storageArrayFacade );
    }

    public boolean accept( final File f )
    {
        boolean returnValue = false;

        //
        // Allow directories and files that pass the compatibility check
        //
        if( f.isDirectory() )
        {
            returnValue = true;
        }
        else if( f.isFile() )
        {
            // Only a result of 0 accepts the file; entries that are neither directories nor
            // regular files stay rejected.
            if( m_CompatibilityChecker.checkCompatibility( f, 0 ) == 0 )
            {
                returnValue = true;
            }
        }

        return returnValue;
    }

    public String getDescription()
    {
        return( Resource.getString( "NVSRAM_FILE_FILTER_DESCRIPTION" ) );
    }
}
