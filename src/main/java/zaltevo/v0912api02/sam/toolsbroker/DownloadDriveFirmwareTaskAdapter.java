/*
 * Builds and starts a parallel drive firmware download as a background task. performOp opens one
 * stream per selected package file and builds a matching download set, holding the file size and
 * the drives assigned to that package. It then passes both arrays, index for index, to the facade
 * in one call. The callbacks report back to the wizard: success shows its progress dialog, and a
 * password cancel or an exception closes it. cleanup closes the package streams.
 */
package zaltevo.v0912api02.sam.toolsbroker;

import zaltevo.v0912api02.sam.jal.StorageArrayFacade;
import zaltevo.v0912api02.sam.util.BackgroundTaskAdapter;
import zaltevo.v0912api02.sam.util.DrivePackageWrapper;
import zaltevo.v0912api02.sam.util.ParallelDriveDownloadUtil;
import zaltevo.v0912api02.symbol.DriveDownloadSet;
import zaltevo.v0912api02.symbol.DriveRef;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.util.HashSet;
import java.util.Vector;

public class DownloadDriveFirmwareTaskAdapter extends BackgroundTaskAdapter {

    private StorageArrayFacade m_Facade;

    private Vector m_SelectedDrives;

    private Vector m_DriveDownloadSet = new Vector();

    private Vector m_PackageStreams = new Vector();

    private Object m_FinalSelectedPackages[];

    private ParallelDriveDownloadWizard m_Parent;

    private DriveDownloadSet[] m_DownloadSetArray;

    private InputStream[] m_InputStreamArray;

    public DownloadDriveFirmwareTaskAdapter(ParallelDriveDownloadWizard parent, StorageArrayFacade facade, Vector selectedDrives,
            HashSet finalSelectedPackages) {
        super(parent, facade);
        m_Facade = facade;
        m_SelectedDrives = selectedDrives;
        // The array fixes one iteration order over the set, so stream i and download set i built
        // in performOp always describe the same package.
        m_FinalSelectedPackages = finalSelectedPackages.toArray();
        m_Parent = parent;
    }

    public void passwordCancel() {
        m_Parent.close();
    }

    public void success() {
        m_Parent.showProgressDialog();
    }

    public void handleException(Exception ex) {
        m_Parent.close();
    }

    public void performOp() throws Exception {

        FileInputStream inputStream = null;
        DriveRef driveRef = null;
        DriveDownloadSet downloadSet = null;
        int fileSize = 0;

        Vector driveList = new Vector();
        DriveRef finalDriveRef = null;

        // First create a vector of input streams
        for (int i = 0; i < m_FinalSelectedPackages.length; i++) {
            DrivePackageWrapper wrapper = (DrivePackageWrapper) m_FinalSelectedPackages[i];
            File packageFile = wrapper.getFileToWrap();
            inputStream = new FileInputStream(packageFile);
            m_PackageStreams.add(inputStream);
            downloadSet = new DriveDownloadSet();
            fileSize = (int) packageFile.length();
            downloadSet.setFileSize(fileSize);

            // Now create a driver ref list applicable to a particular file
            driveList.clear();

            for (int j = 0; j < m_SelectedDrives.size(); j++) {
                DriveTableDisplayedInfo selectedDrive = (DriveTableDisplayedInfo) m_SelectedDrives.elementAt(j);
                // The match is by object identity, so a drive counts only if it holds this exact
                // wrapper; a package with no matching drives gets an empty drive array.
                if (selectedDrive.getPackage() == wrapper) {
                    finalDriveRef = selectedDrive.getDriveRef();
                    driveList.add(finalDriveRef);
                }
            }

            DriveRef finalDriveRefArray[] = new DriveRef[driveList.size()];
            driveList.copyInto(finalDriveRefArray);
            downloadSet.setDriveList(finalDriveRefArray);

            m_DriveDownloadSet.add(downloadSet);
        }

        // Both arrays are filled in the same loop, so their lengths and index order match.
        m_InputStreamArray = new InputStream[m_PackageStreams.size()];
        m_DownloadSetArray = new DriveDownloadSet[m_DriveDownloadSet.size()];
        m_PackageStreams.copyInto(m_InputStreamArray);
        m_DriveDownloadSet.copyInto(m_DownloadSetArray);

        // The streams are still open when passed here; they are closed only in cleanup.
        m_Facade.parallellyDownloadDriveFirmware(m_InputStreamArray, m_DownloadSetArray);

    }

    public void cleanup() {
        ParallelDriveDownloadUtil.closeInputStreams(m_InputStreamArray);
    }
}
