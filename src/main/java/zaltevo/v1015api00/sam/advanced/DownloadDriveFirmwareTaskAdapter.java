/*
 * Runs a parallel drive firmware download as a background task for ParallelDriveDownloadWizard.
 * performOp opens a stream for each selected package and builds a DriveDownloadSet listing the
 * selected drives assigned to that package. It then passes both arrays to the facade in the same
 * order, so that index i of the stream array matches index i of the set array. The success
 * callback shows the wizard's progress dialog, while the password-cancel and exception callbacks
 * close the wizard. cleanup closes the streams held in the stream array.
 */
package zaltevo.v1015api00.sam.advanced;

import zaltevo.v1015api00.sam.jal.StorageArrayFacade;
import zaltevo.v1015api00.sam.util.BackgroundTaskAdapter;
import zaltevo.v1015api00.sam.util.DrivePackageWrapper;
import zaltevo.v1015api00.symbol.DriveDownloadSet;
import zaltevo.v1015api00.symbol.DriveRef;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.util.HashSet;
import java.util.Vector;

public class DownloadDriveFirmwareTaskAdapter extends BackgroundTaskAdapter
{
   private StorageArrayFacade   m_Facade;
   private Vector               m_SelectedDrives;
   private Vector               m_DriveDownloadSet      = new Vector();   
   private Vector               m_PackageStreams        = new Vector();   
   private Object[]             m_FinalSelectedPackages;
   private ParallelDriveDownloadWizard   m_Parent;
   private DriveDownloadSet[]      m_DownloadSetArray;
   private InputStream[]            m_InputStreamArray;

   /** DownloadDriveFirmwareTaskAdapter
   * The constructor for the background task adapter
   * @param parentIn     The parent window
   * @param facadeIn     StorageArrayFacade
   * @param selectedDrives      Drives chosen for a download
   * @param finalSelectedPackages   Packages chosen for the download
   */   
   public DownloadDriveFirmwareTaskAdapter( ParallelDriveDownloadWizard parentIn, StorageArrayFacade facadeIn, Vector selectedDrives, HashSet finalSelectedPackages )
   {
      super( parentIn, facadeIn );
      m_Facade       = facadeIn;
      m_SelectedDrives  = selectedDrives;
      // The set is copied into an array here, so the order of the packages is fixed for this task.
      // It may differ from any order the caller expects.
      m_FinalSelectedPackages = finalSelectedPackages.toArray();
      m_Parent       = parentIn;
   }
    
   // The password entry was cancelled
   public void passwordCancel()
   {      
      m_Parent.close();
   }
    
   // The download started successfully 
   public void success()
   {
      m_Parent.showProgressDialog();
   }
    
   // An exception was thrown
   public void handleException( Exception exIn )
   {
      m_Parent.close();  
   }
    
   // The downloading process
   public void performOp() throws Exception
   {
      File file         = null;
      DriveRef[] driveRef   = null;
      FileInputStream fis   = null;
      DriveDownloadSet downloadSet = null;
      //setting the driveRef
      Vector dlist = null;
      
      // Create the FileInputStreams and a DriveDownloadSet with its drives for every package
      
      dlist = new Vector();
      
      // For example, drives A and B assigned to package P1 and drive C assigned to P2 give two
      // sets, [A, B] and [C], added in package order.
      for (int j = 0; j < m_FinalSelectedPackages.length; j++)
      {
         DrivePackageWrapper retrievedObject = (DrivePackageWrapper)m_FinalSelectedPackages[j];
         //create the file for every file selected
         file = retrievedObject.getFileToWrap();
         
         fis = new FileInputStream(file);
         
         m_PackageStreams.add(fis);
         
         // Create the download set
         downloadSet = new DriveDownloadSet();
         // The long file length is narrowed to int for the set.
         downloadSet.setFileSize( (int)file.length() );
         
         // One list is reused for every package. copyInto below fills a new array, so clearing the
         // list does not change sets built earlier.
         dlist.clear();
                  
         for(int i = 0; i < m_SelectedDrives.size(); i++)
         {
            DriveTableDisplayedInfo values = (DriveTableDisplayedInfo)m_SelectedDrives.elementAt(i);
            
            // Drives are matched to the package by object identity with the wrapper, not by
            // equals.
            if(values.getPackage() == retrievedObject)
            {
               dlist.add(values.getDriveRef());
            }      
         }
         
         driveRef = new DriveRef[dlist.size()];
         dlist.copyInto(driveRef);
         
         downloadSet.setDriveList( driveRef );
         m_DriveDownloadSet.add(downloadSet);
         
      }
      
      m_InputStreamArray = new InputStream[m_PackageStreams.size()]; 
      m_DownloadSetArray = new DriveDownloadSet[m_DriveDownloadSet.size()];
      m_PackageStreams.copyInto(m_InputStreamArray);
      m_DriveDownloadSet.copyInto(m_DownloadSetArray);
      // The facade receives the streams and the sets as index-aligned arrays built in the same
      // package order.
      m_Facade.parallellyDownloadDriveFirmware( m_InputStreamArray, m_DownloadSetArray );      
   }
   
   public void cleanup()
   {      
      ParallelDriveDownloadUtil.closeInputStreams(m_InputStreamArray);     
   }
}
