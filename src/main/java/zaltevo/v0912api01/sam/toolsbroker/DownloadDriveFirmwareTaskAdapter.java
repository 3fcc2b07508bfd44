package zaltevo.v0912api01.sam.toolsbroker;

import zaltevo.v0912api01.sam.jal.StorageArrayFacade;
import zaltevo.v0912api01.sam.util.BackgroundTaskAdapter;
import zaltevo.v0912api01.sam.util.DrivePackageWrapper;
import zaltevo.v0912api01.sam.util.ParallelDriveDownloadUtil;
import zaltevo.v0912api01.symbol.DriveDownloadSet;
import zaltevo.v0912api01.symbol.DriveRef;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.util.HashSet;
import java.util.Vector;

/*
 * This class fires off parallel download requests to the
 * storage array.
 */
public class DownloadDriveFirmwareTaskAdapter extends BackgroundTaskAdapter
{
	private StorageArrayFacade m_Facade;

/*
 * This is the final list of selected drives.
 */
	private Vector m_SelectedDrives;
/*
 * This vector contains the individual
 * <code>DriveDownloadSet</code> objects, which are populated
 * within performOp. This is populated by combining
 * Drive References that have the same package into the DownloadSet
 * drive list. It is made up of items in the 
 * m_SelectedDrives vector.
 */
	private Vector m_DriveDownloadSet = new Vector();
/*
 * This vector contains the individual
 * File Input Streams, one per selected package, which are populated
 * within performOp.
 */
	private Vector m_PackageStreams = new Vector();
// final selected packages
	private Object[] m_FinalSelectedPackages;
/*
 * The adapter makes a pointer to the ParallelDriveDownloadWizard
 * in order to know when to close the wizard.  This pointer refers
 * to the wizard that constructed this adapter.
 */	
	private ParallelDriveDownloadWizard m_Parent;
	
	private DriveDownloadSet[] m_DownloadSetArray;
	private InputStream[] m_InputStreamArray;
	
/*
 * Default constructor
 */
	public DownloadDriveFirmwareTaskAdapter(ParallelDriveDownloadWizard Parent, StorageArrayFacade facade, Vector finalSelectedDrives, HashSet finalSelectedPackages)
	{
		super(Parent, facade);
		m_Facade = facade;
		m_SelectedDrives = finalSelectedDrives;
		m_FinalSelectedPackages = finalSelectedPackages.toArray();
		m_Parent = Parent;
	}

/*
 * Close the wizard if the password prompt is cancelled.
 */
	public void passwordCancel()
	{
		m_Parent.close();
	}

/*
 *	If the operation succeeds, show the progress dialog.
 */
	public void success()
	{
		m_Parent.showProgressDialog();
	}
	
/*
 * If an exception is caught, close the wizard.
 */
	public void handleException(Exception e)
	{
		m_Parent.close();
	}
	
/*
 * Builds one download set per package and starts the
 * parallel drive download.
 * 
 * We'll convert the Vector references to the Arrays...
 */
	public void performOp() throws Exception
	{
		DriveDownloadSet downloadSet;
		DrivePackageWrapper currentWrapper;
		File currentFile;
		FileInputStream fis;
		Vector driveRefVector = new Vector();
		DriveRef[] driveRefList = null;
		
		for (int i=0; i<m_FinalSelectedPackages.length; i++)
		{
			currentWrapper = (DrivePackageWrapper)m_FinalSelectedPackages[i];
			currentFile = currentWrapper.getFileToWrap();
			fis = new FileInputStream(currentFile); 
			m_PackageStreams.add(fis);
			downloadSet = new DriveDownloadSet();
			downloadSet.setFileSize((int)currentFile.length());
			driveRefVector.clear();
			for (int j=0; j<m_SelectedDrives.size(); j++)
			{
				DriveTableDisplayedInfo driveInfo = 
					(DriveTableDisplayedInfo)m_SelectedDrives.elementAt(j);
				if (driveInfo.getPackage() == currentWrapper)
					driveRefVector.add(driveInfo.getDriveRef());
			}
			driveRefList = new DriveRef[driveRefVector.size()];
			driveRefVector.copyInto(driveRefList);
			downloadSet.setDriveList(driveRefList);
			m_DriveDownloadSet.add(downloadSet);
		}
		
/*
 * Convert the vectors into arrays to be sent to the
 * proper function within StorageArrayFacade
 */
		m_InputStreamArray = new InputStream[m_PackageStreams.size()];
		m_DownloadSetArray = new DriveDownloadSet[m_DriveDownloadSet.size()];
		m_PackageStreams.copyInto(m_InputStreamArray);
		m_DriveDownloadSet.copyInto(m_DownloadSetArray);
	
		m_Facade.parallellyDownloadDriveFirmware(m_InputStreamArray, 
													m_DownloadSetArray);			
	}

/*
 * Perform a cleanup
 */	
	public void cleanup()
	{
		ParallelDriveDownloadUtil.closeInputStreams(m_InputStreamArray);	
	}
	
}
