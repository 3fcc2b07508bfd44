/*
 * Starts a firmware download for the drives picked in a parallel drive download wizard. For each
 * chosen package it opens the package file as a stream and builds a download set listing the
 * drives assigned to that package. It then passes all the streams and sets to the storage array
 * facade in a single call. Cancel and error callbacks close the wizard, success shows its progress
 * dialog, and cleanup hands the stream array to a utility for closing.
 */
package zaltevo.v1153api1.sam.advanced;

import zaltevo.v1153api1.sam.jal.StorageArrayFacade;
import zaltevo.v1153api1.sam.util.BackgroundTaskAdapter;
import zaltevo.v1153api1.symbol.DriveDownloadSet;
import zaltevo.v1153api1.symbol.DriveRef;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.util.HashSet;
import java.util.Vector;

public class DownloadDriveFirmwareTaskAdapter extends BackgroundTaskAdapter
{

    private StorageArrayFacade m_Facade;
    private Vector m_SelectedDrives;
    private Vector m_DriveDownloadSet = new Vector();
    private Vector m_PackageStreams = new Vector();
    private Object[] m_FinalSelectedPackages;
    private ParallelDriveDownloadWizard m_Parent;
    private DriveDownloadSet[] m_DownloadSetArray;
    private InputStream[] m_InputStreamArray;
    private boolean m_IsDownloadOnline;

    public DownloadDriveFirmwareTaskAdapter(ParallelDriveDownloadWizard parent, StorageArrayFacade facade, Vector selectedDrives, HashSet finalSelectedPackages, boolean isOnline)
    {
        super(parent, facade);
        m_Facade = facade;
        m_SelectedDrives = selectedDrives;
        // The package set is copied into an array once, and its iteration order decides the order
        // of both the streams and the download sets.
        m_FinalSelectedPackages = finalSelectedPackages.toArray();
        m_Parent = parent;
        m_IsDownloadOnline = isOnline;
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
        DriveDownloadSet newDownloadSet = null;
        FileInputStream newPackageStream = null;
        DrivePackageWrapper packageWrapper = null;
        File packageFile = null;
        DriveTableDisplayedInfo drive = null;
        Vector driveRefs = new Vector();
        DriveRef[] driveRefArray = null;
        // Package i adds one stream and one download set at index i, so the two lists stay aligned
        // by position for the facade call.
        for(int i = 0; i < m_FinalSelectedPackages.length; i++)
        {
            packageWrapper = (DrivePackageWrapper)m_FinalSelectedPackages[i];
            packageFile = packageWrapper.getFileToWrap();
            newPackageStream = new FileInputStream(packageFile);
            m_PackageStreams.add(newPackageStream);
            
            newDownloadSet = new DriveDownloadSet();
            // The file length is narrowed to int, so a file over Integer.MAX_VALUE bytes would
            // give a wrong size.
            newDownloadSet.setFileSize((int)packageFile.length());
            
            // collect the drives that were assigned this package
            driveRefs.clear();
            for(int j = 0; j < m_SelectedDrives.size(); j++)
            {
                drive = (DriveTableDisplayedInfo)m_SelectedDrives.elementAt(j);
                // This compares object identity, so a drive matches only if it holds the same
                // wrapper instance that is in the selected set.
                if(drive.getPackage() == packageWrapper)
                {
                    driveRefs.add(drive.getDriveRef());
                }
            }
            
            // A package with no matching drives still gets a set, with an empty drive list.
            driveRefArray = new DriveRef[driveRefs.size()];
            driveRefs.copyInto(driveRefArray);
            newDownloadSet.setDriveList(driveRefArray);
            m_DriveDownloadSet.add(newDownloadSet);
        }
        
        m_InputStreamArray = new InputStream[m_PackageStreams.size()];
        m_DownloadSetArray = new DriveDownloadSet[m_DriveDownloadSet.size()];
        m_PackageStreams.copyInto(m_InputStreamArray);
        m_DriveDownloadSet.copyInto(m_DownloadSetArray);
        
        m_Facade.parallelDownloadDriveFirmware(m_InputStreamArray, 
                                        m_DownloadSetArray,
                                        m_IsDownloadOnline);
    }

    public void cleanup()
    {
        // This only sees the arrays built at the end of performOp.
        ParallelDriveDownloadUtil.closeInputStreams(m_InputStreamArray);
    }
}
