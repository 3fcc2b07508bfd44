/*
 * Runs a background operation that starts a parallel drive firmware download for the packages and
 * drives chosen in a ParallelDriveDownloadWizard. performOp opens one input stream per selected
 * package and builds a matching DriveDownloadSet holding the file size and the selected drives
 * assigned to that package, then passes both arrays to the facade. success shows the wizard's
 * progress dialog, while passwordCancel and handleException close the wizard. cleanup closes the
 * streams that performOp opened.
 */
package zaltevo.v1153api1.sam.toolsbroker;

import zaltevo.v1153api1.sam.jal.StorageArrayFacade;
import zaltevo.v1153api1.sam.util.BackgroundTaskAdapter;
import zaltevo.v1153api1.sam.advanced.DrivePackageWrapper;
import zaltevo.v1153api1.sam.advanced.ParallelDriveDownloadUtil;
import zaltevo.v1153api1.symbol.DriveDownloadSet;
import zaltevo.v1153api1.symbol.DriveRef;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.util.HashSet;
import java.util.Vector;

public class DownloadDriveFirmwareTaskAdapter extends BackgroundTaskAdapter
{
    private StorageArrayFacade  m_Facade;
    private Vector              m_SelectedDrives;
    //  Each drive download set is one package, and a group of drives that
    //		get that package.
    private Vector              m_DriveDownloadSet = new Vector();
    private Vector              m_PackageStreams = new Vector();
    private Object[]            m_FinalSelectedPackages;
    private ParallelDriveDownloadWizard m_Parent;
    private DriveDownloadSet[]	m_DownloadSetArray;
	private InputStream[]		m_InputStreamArray;

//----------------------------------------------------------------------------
	public DownloadDriveFirmwareTaskAdapter(
					ParallelDriveDownloadWizard parent,
					StorageArrayFacade facade,
					Vector selectedDrives,
					HashSet finalSelectedPackages)
	{
		super(parent, facade);
        m_Facade = facade;
        m_SelectedDrives = selectedDrives;
		// Packages arrive as a HashSet, so the download order follows the set's unspecified
		// iteration order; stream and set stay aligned because both are built in one loop.
		m_FinalSelectedPackages = finalSelectedPackages.toArray();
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
		DriveDownloadSet driveDownloadSet = null;
		InputStream packageStream = null;
		DrivePackageWrapper wrapper;

		File fileToWrap;
		int packageSize = 0;
		Vector driveList = new Vector();
		DriveRef[] driveRefs = null;

		for (int i=0; i<m_FinalSelectedPackages.length; ++i)
		{
			wrapper = (DrivePackageWrapper)m_FinalSelectedPackages[i];
			fileToWrap = wrapper.getFileToWrap();
			// Opened here and closed in cleanup; a missing file throws FileNotFoundException out
			// of performOp.
			packageStream = (InputStream) new FileInputStream (fileToWrap);
			m_PackageStreams.add (packageStream); 
			driveDownloadSet = new DriveDownloadSet();
			packageSize = (int) fileToWrap.length();
			driveDownloadSet.setFileSize (packageSize);
			// The list is reused for every package and cleared so each set holds only that
			// package's drives.
			driveList.clear();

            for(int j=0; j<m_SelectedDrives.size(); j++)
            {
                DriveTableDisplayedInfo dInfo = (DriveTableDisplayedInfo)m_SelectedDrives.elementAt(j);
                // Compares by identity, so a drive joins this set only if its displayed info holds
                // this exact wrapper object; a package with no matching drives gets an empty drive
                // array.
                if (dInfo.getPackage() == wrapper)
                {
                    driveList.add(dInfo.getDriveRef());
                }
            }

			driveRefs = new DriveRef[driveList.size()];    
			driveList.copyInto(driveRefs);
			driveDownloadSet.setDriveList(driveRefs);
			//  Add this download set to the vector of download sets.
			m_DriveDownloadSet.add (driveDownloadSet);
		}
		// The stream array and the set array are built from vectors filled in step, so index i
		// pairs a package stream with its drive set.
		m_InputStreamArray = new InputStream[m_PackageStreams.size()];	
		m_DownloadSetArray = new DriveDownloadSet[m_DriveDownloadSet.size()];
		m_PackageStreams.copyInto (m_InputStreamArray);
		m_DriveDownloadSet.copyInto (m_DownloadSetArray);
		m_Facade.parallelDownloadDriveFirmware(m_InputStreamArray, m_DownloadSetArray, false);
	}

    public void cleanup()
    {
        ParallelDriveDownloadUtil.closeInputStreams (m_InputStreamArray);
    }
}
