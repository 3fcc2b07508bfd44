/*
 * Background task that turns the user's chosen drive firmware packages into one parallel download
 * request. performOp opens a FileInputStream per package and gathers the selected drives assigned
 * to that package. It builds a DriveDownloadSet holding the file size and drive list, then passes
 * the stream and set arrays to the facade in a single call. passwordCancel and handleException
 * close the wizard, success shows its progress dialog, and cleanup closes the streams that
 * performOp collected.
 */
package zaltevo.v0912api03.sam.toolsbroker;

import zaltevo.v0912api03.sam.jal.StorageArrayFacade;
import zaltevo.v0912api03.sam.util.BackgroundTaskAdapter;
import zaltevo.v0912api03.sam.util.DrivePackageWrapper;
import zaltevo.v0912api03.sam.util.ParallelDriveDownloadUtil;
import zaltevo.v0912api03.symbol.DriveDownloadSet;
import zaltevo.v0912api03.symbol.DriveRef;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.util.HashSet;
import java.util.Vector;

public class DownloadDriveFirmwareTaskAdapter extends BackgroundTaskAdapter
{
    
    public DownloadDriveFirmwareTaskAdapter(ParallelDriveDownloadWizard parent, 
            StorageArrayFacade facade, Vector selectedDrives, HashSet selectedPackages)
    {
        super(parent, facade);
        m_Facade = facade;
        m_SelectedDrives = selectedDrives;
        m_FinalSelectedPackages = selectedPackages.toArray();
        
        m_Parent = parent;
    }
    
    public void passwordCancel()
    {
        m_Parent.close();
    }

    public void success()
    {
        m_Parent.showProgressDialog();
    }
    
    public void handleException(Exception e)
    {
        m_Parent.close();
    }

    public void performOp() throws Exception
    {
        DriveDownloadSet[] m_DriveDownloadSetArray = null;
        File fileToWrap = null;
        FileInputStream iStream = null;
        Vector selectedEnclosures = null;
        
        Vector driveList = new Vector();
        
        for (int i = 0 ; i < m_FinalSelectedPackages.length ; i++)
        {
            DrivePackageWrapper selectedPackage = (DrivePackageWrapper)m_FinalSelectedPackages[i];
            fileToWrap = selectedPackage.getFileToWrap();
            iStream = new FileInputStream(fileToWrap);
            m_PackageStreams.add(iStream);
            DriveDownloadSet driveDownloadSet = new DriveDownloadSet();
            driveDownloadSet.setFileSize((int)fileToWrap.length());
            // The same list is reused for every package, so it is emptied before that package's
            // drives are gathered.
            driveList.clear();
            for ( int j = 0; j < m_SelectedDrives.size() ; j++)
            {
                DriveTableDisplayedInfo driveInfo = (DriveTableDisplayedInfo)m_SelectedDrives.elementAt(j);
                // Reference comparison: a drive is included only if it holds this exact wrapper
                // object from the selection set.
                if ( driveInfo.getPackage() == selectedPackage){
                    driveList.add(driveInfo.getDriveRef());
                }
            }
            DriveRef[] drives = new DriveRef[driveList.size()];
            driveList.copyInto(drives);
            driveDownloadSet.setDriveList(drives);
            // Streams and download sets are appended in the same iteration, so entry i of each
            // vector, and later of each array, belongs to the same package.
            m_DriveDownloadSet.add(driveDownloadSet);
        }// end for
        
        m_InputStreamArray = new InputStream[m_PackageStreams.size()];
        m_DownloadSetArray = new DriveDownloadSet[m_DriveDownloadSet.size()];
        
        m_PackageStreams.copyInto(m_InputStreamArray);
        m_DriveDownloadSet.copyInto(m_DownloadSetArray);
        
        // The facade receives the index-aligned arrays, for example two streams with two sets
        // whose drive lists were split by package.
        m_Facade.parallellyDownloadDriveFirmware(m_InputStreamArray, m_DownloadSetArray);
    }

    /**
     * Closes the package input streams.
     */
    public void cleanup()
    {
        ParallelDriveDownloadUtil.closeInputStreams(m_InputStreamArray);
    }

	private StorageArrayFacade m_Facade;
    /**
     * Filled by performOp and grown in step, one entry per selected package.
     */
    private Vector m_DriveDownloadSet = new Vector(), m_PackageStreams = new Vector();
    private Object[] m_FinalSelectedPackages;
    private Vector m_SelectedDrives;
    private DriveDownloadSet[] m_DownloadSetArray;
    /**
     * Kept in a field so cleanup can close the streams opened in performOp.
     */
    private InputStream[] m_InputStreamArray;
    
    
    private ParallelDriveDownloadWizard m_Parent;
}
