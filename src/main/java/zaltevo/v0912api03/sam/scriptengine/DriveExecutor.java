package zaltevo.v0912api03.sam.scriptengine;

import zaltevo.trace.Trace;
import zaltevo.v0912api03.sam.jal.DriveInfo;
import zaltevo.v0912api03.sam.jal.ManagementOperationFailedException;
import zaltevo.v0912api03.sam.jal.StorageArrayFacade;
import zaltevo.v0912api03.sam.jal.StorageArrayInfo;
import zaltevo.v0912api03.sam.profile.Profile;
import zaltevo.v0912api03.sam.toolsbroker.DriveDiagnosticData;
import zaltevo.v0912api03.sam.toolsbroker.DriveTableDisplayedInfo;
import zaltevo.v0912api03.sam.util.DriveDownloadStatusCounters;
import zaltevo.v0912api03.sam.util.DriveFWAttributes;
import zaltevo.v0912api03.sam.util.DrivePackageWrapper;
import zaltevo.v0912api03.sam.util.FileNotDownloadableException;
import zaltevo.v0912api03.sam.util.ParallelDriveDownloadUtil;
import zaltevo.v0912api03.symbol.DriveDownloadDriveStatus;
import zaltevo.v0912api03.symbol.DriveDownloadSet;
import zaltevo.v0912api03.symbol.DriveFirmwareStatus;
import zaltevo.v0912api03.symbol.DriveRef;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.PrintWriter;
import java.io.Writer;
import java.text.MessageFormat;
import java.util.Collections;
import java.util.Comparator;
import java.util.Enumeration;
import java.util.Vector;

/** Carries out drive-oriented CLI/script commands
 */
public class DriveExecutor
{

    /** Constructor
     * @param theFacade an object implementing the StorageArrayFacade interface
     * created with storage array information (StorageArrayInfo).
     * @param p a handle to the parser if error line number info need to be extracted
     * @param writer handle to the output stream
     * @param utils the executor utilities
     */
    DriveExecutor(StorageArrayFacade theFacade, ScriptParser p ,
        Writer writer , ExecutorUtils utils )
    {
        // initialize array info and facade object
        m_Facade = theFacade;
        m_SArrayInfo = m_Facade.getStorageArrayInfo();
        m_Parser = p;
        m_ExecutorUtils = utils ;
        m_Out = new PrintWriter(writer , true);

        //get the max num of download packages per download operation (useful for downloading drive firmware).
        m_MaxNumOfPackages = m_SArrayInfo.getFeatureParameters().getMaxDriveDownloadFiles();

    }

    //resets the print writer
    void setWriter(Writer writer)
    {
        m_Out = null ;
        m_Out = new PrintWriter(writer , true);
    }

    /** Sets drive attributes
     */
    void setDrives(Vector drives, Vector attributes)
        throws ScriptException
    {
    	Trace.println(15, "Set drives command called.");
        Vector driveInfos;      // will contain drives on which to operate
        boolean hotspare = false;     // interpret spare-related attributes
        boolean spareState = false;   // interpret spare=true/false

        // support drive failing and reviving, which changes the drive's state
        boolean isState = false;
        DriveInfo theDrive = null;
		String setState = null;

        if ( (driveInfos = getDriveInfos(drives) ) == null)
        {
            // the error has already been reported, simply return.
            return;
        }

        for (Enumeration e = attributes.elements(); e.hasMoreElements(); )
        {
            Attribute anAttribute = (Attribute) e.nextElement();

            // based on the attribute type, set the attribute
            switch (anAttribute.getAttributeType())
            {
                case 11:   // hot spare
                    hotspare = true;
                    spareState = ((BooleanAttributeValuePair) anAttribute).getValue() ;
                    break;

                case 49:   // fail or revive drive...
                    isState = true;
                    setState = ((StringAttributeValuePair) anAttribute).getValue() ;
                    break;

                        // not an attribute that applies here
                default:

                    m_OneArgument[0] = new Integer(  m_Parser.getLine() ) ;
                    m_ErrorString = MessageFormat.format(
                        Resource.getString("SE_INVALID_PARAMETER_SET_DRIVES") ,
                        m_OneArgument );
                    m_ExecutorUtils.handleError( 4 ,
                        m_ErrorString , null );
                    return;
            }
        }

		// converting drive list into a DriveInfo array for pass into facade calls
		DriveInfo[] theDrives = new DriveInfo[driveInfos.size()];
		for (int i = 0; i < driveInfos.size(); i++)
			theDrives[i] = (DriveInfo) driveInfos.elementAt(i);

        if ( hotspare  )
        {
	        // If hot spare attribute is present, set state of drives as
    	    // drive hot spares.
    	    try
            {
                if (spareState)
                {
                    Trace.println(15, "Assigning drive list as hot spares.");
                    m_Facade.assignSpecificDrivesAsHotSpares( theDrives ) ;
                } 
                else 
                {
                    Trace.println(15, "Deassigning drive list as hot spares.");
                    m_Facade.deassignDrivesAsHotSpares( theDrives ) ;
                }
            } 
            catch (ManagementOperationFailedException e)
            {
                m_OneArgument[0] = new Integer(  m_Parser.getLine() ) ;
                if (spareState)
					m_ErrorString = MessageFormat.format(
						Resource.getString("SE_ERROR_ASSIGNING_SPARES") ,
						m_OneArgument ) ;
				else
					m_ErrorString = MessageFormat.format(
						Resource.getString("SE_ERROR_DEASSIGNING_SPARES") ,
						m_OneArgument ) ;
                // handle generic vae exceptions
                m_ExecutorUtils.handleError( 2 ,
                        m_ErrorString , e ) ;
            }
            return ;       // done with this functionality.
        } 
        else if ( isState )
        {
	        // will be either a Fail or Revive operation.  can only do one drive per statement.
	        if (theDrives.length > 1)
	        {
	            m_OneArgument[0] = new Integer(  m_Parser.getLine() ) ;
                m_ErrorString = MessageFormat.format(
                    Resource.getString("SE_DRIVE_STATE_TRAYSLOT_ERROR") ,
                    m_OneArgument );
                m_ExecutorUtils.handleError( 4 ,
                        m_ErrorString , null );
                return;        // bail!
	        }

            theDrive = (DriveInfo) driveInfos.elementAt(0);

			if (setState.equals(Resource.getString("SE_SET_DRIVE_OPTIMAL"))) 
			{
    			try
    			{
					m_Facade.setDriveToOptimal( theDrive );
    			}
    			catch (ManagementOperationFailedException e)
    			{
	                m_OneArgument[0] = new Integer(  m_Parser.getLine() ) ;
    		        m_ErrorString = MessageFormat.format(
                	    Resource.getString("SE_ERROR_REVIVING_DRIVE") ,
                    	m_OneArgument ) ;

                	// handle generic vae exceptions
	                m_ExecutorUtils.handleError( 2 ,
        	                m_ErrorString , e ) ;
	            	return;        // bail!
    			}
			} 
			else 
			{  // set failed
    			try
    			{
					m_Facade.setDriveToFailed( theDrive );
    			}
    			catch ( ManagementOperationFailedException e )
    	    	{
	                m_OneArgument[0] = new Integer(  m_Parser.getLine() ) ;
                	m_ErrorString = MessageFormat.format(
	                    Resource.getString("SE_ERROR_FAILING_DRIVE") ,
                    	m_OneArgument ) ;

	                // handle generic vae exceptions
                	m_ExecutorUtils.handleError( 2 ,
                    	m_ErrorString , e ) ;
					return;        // bail!
    			}

			}
        }
    }

    /** Initializes the drives specified 
    */
    void initializeDrive( Vector drives ) 
                        throws  ScriptException
    {
        DriveInfo driveInfo = null ;
        Vector drivesToInitialize = null ;

        drivesToInitialize =  getDriveInfos( drives ) ;
        if ( drivesToInitialize == null )
        {
            // the error has already been reported, simply return
            return;
        }

        // initialize each drive specified
        for ( int i = 0 ; i < drivesToInitialize.size() ; i++ )
        {
            try
            {
                driveInfo = (DriveInfo) drivesToInitialize.elementAt( i ) ;
                m_Facade.initializeDrive( driveInfo ) ;
            }
            catch ( ManagementOperationFailedException e )
            {
               m_ThreeArguments[0] = new Integer(
                    ( driveInfo.getLocationInfo().getTrayInfo().getTrayId() ) ).
                    intValue()   ;
               m_ThreeArguments[1] =  new Integer(
                    ( driveInfo.getLocationInfo().getSlot() ) )   ;
               m_ThreeArguments[2] = new Integer(  m_Parser.getLine() ) ;
               m_ErrorString = MessageFormat.format(
                        Resource.getString("SE_ERROR_INITIALIZING_DRIVE")  ,
                        m_ThreeArguments );
               m_ExecutorUtils.handleError( 2 ,
                        m_ErrorString , e ) ;
               return ;
            }
        }
    }

    /** Locates the drives specified by the given list of drive
     * attributes by blinking LEDs on these drives
     */
    void locateDrive(Vector drives)
        throws ScriptException
    {
        Vector driveList = null;

        driveList =  getDriveInfos( drives ) ;
        if ( driveList == null )
        {
            // the error has already been reported, simply return
            return;
        }


        DriveInfo[] theDriveList = new DriveInfo[driveList.size()];

        // construct an array from the list of drives
        for (int i = 0 ; i < driveList.size() ; i++ )
        {
            theDriveList[i] = (DriveInfo) driveList.elementAt(i);
        }

        try
        {
            // call jal fascade method to blink LEDs
            // on the drives specified
            m_Facade.startDriveIdentification( theDriveList ) ;
        }
        catch(ManagementOperationFailedException e)
        {
            m_OneArgument[0] = new Integer(  m_Parser.getLine() ) ;
            m_ErrorString = MessageFormat.format(
               Resource.getString("SE_ERROR_LOCATING_DRIVE") ,
               m_OneArgument ) ;

            // handle generic vae exceptions
            m_ExecutorUtils.handleError( 2 ,
                    m_ErrorString , e ) ;
            return;
        }

    }

    /** Starts drive reconstruction on the selected drive/s
    */
    void reconstructDrive(Vector drives)
        throws ScriptException
    {
        DriveInfo driveInfo = null ;
        Vector driveList =null ;

        driveList = getDriveInfos( drives ) ;
        if ( driveList == null )
        {
            // the error has already been reported, simply return
            return;
        }

        // start reconstructing of each drive specified
        for ( int i = 0 ; i < driveList.size() ; i++ )
        {
            try
            {
                driveInfo = (DriveInfo) driveList.elementAt( i ) ;
                m_Facade.startDriveReconstruction( (DriveInfo) driveInfo ) ;
            }
            catch ( ManagementOperationFailedException e )
            {
                m_ThreeArguments[0] = new Integer(
                    ( driveInfo.getLocationInfo().getTrayInfo().getTrayId() ) ).
                    intValue()   ;
                m_ThreeArguments[1] =  new Integer(
                    ( driveInfo.getLocationInfo().getSlot() ) )   ;
                m_ThreeArguments[2] = new Integer(  m_Parser.getLine() ) ;
                m_ErrorString = MessageFormat.format(
                        Resource.getString("SE_ERROR_RECONSTRUCTING_DRIVE")  ,
                        m_ThreeArguments );
                m_ExecutorUtils.handleError( 2 ,
                        m_ErrorString , e ) ;
				return;        // bail!
            }
        }
    }

    /** Attempts to change the state of the drives passed to optimal.
     */
    void reviveDrive(Vector drives)
        throws ScriptException
    {
        DriveInfo driveInfo = null ;
        Vector driveList =null ;

        driveList = getDriveInfos( drives ) ;
        if ( driveList == null )
        {
            // the error has already been reported, simply return
            return;
        }

        // revive each drive specified
        for ( int i = 0 ; i < driveList.size() ; i++ )
        {
            try
            {
                driveInfo = (DriveInfo) driveList.elementAt( i ) ;
                m_Facade.setDriveToOptimal( (DriveInfo) driveInfo ) ;
            }
            catch ( ManagementOperationFailedException e )
            {
               m_ThreeArguments[0] = new Integer(
                    ( driveInfo.getLocationInfo().getTrayInfo().getTrayId() ) ).
                    intValue()   ;
               m_ThreeArguments[1] =  new Integer(
                    ( driveInfo.getLocationInfo().getSlot() ) )   ;
               m_ThreeArguments[2] = new Integer(  m_Parser.getLine() ) ;
               m_ErrorString = MessageFormat.format(
                        Resource.getString("SE_ERROR_INITIALIZING_DRIVE")  ,
                        m_ThreeArguments );
               m_ExecutorUtils.handleError( 2 ,
                        m_ErrorString , e ) ;
               return ;
            }
        }
    }

    /** Show drives wise profile for
     * specified list of drives
     */
    void showDrives( Vector drives , int amount , boolean summary )
        throws ScriptException
    {

        Profile profile = new Profile( m_Facade ) ;
        StringBuffer stringBuffer = new StringBuffer() ;

        Vector driveInfos = null ;

		Trace.println(15, "Show drives command called");
        // refresh facade and sarrayinfo
        // provide update to date drive info
        m_ExecutorUtils.refreshFacadeAndInfos( m_Facade ) ;
        m_SArrayInfo = m_ExecutorUtils.getSArrayInfo() ;

        // if no drive is listed, show the whole drive section
        if ( drives.size() == 0 )
        {
            if( summary )
            {
                if ( amount == 0 )
                {
                    // default report size
                    stringBuffer.append(
                        profile.getDriveSummarySectionString( null ) ) ;
                }
                else
                {
                    stringBuffer.append(
                        profile.getDriveSummarySectionString( amount ) ) ;
                }
            }
            else
            {
                if ( amount == 0 )
                {
                    // default report size
                    stringBuffer.append(
                        profile.getDriveSectionString( ) ) ;
                }
                else
                {
                    stringBuffer.append(
                        profile.getDriveSectionString( amount ) ) ;
                }
            }
        }
        else
        {

            // gather drive info list
            if ( summary )
            {
                stringBuffer.append( profile.getDriveSummaryHeader() ) ;
            }

            driveInfos = getDriveInfos( drives ) ;
            if ( driveInfos == null )
            {
                // the error has already been reported, simply return
                return;
            }

            // provide profile for each drive specified
            for ( int i = 0 ; i < driveInfos.size() ; i++ )
            {
                if ( summary )
                {
                    stringBuffer.append(
                        profile.getDriveSummaryProfileFor(
                         (DriveInfo) driveInfos.elementAt(i)) ) ;
                }
                else
                {
                    stringBuffer.append(
                        profile.getDriveProfileFor(
                         (DriveInfo) driveInfos.elementAt(i)) ) ;
                }
            }
        }
        m_Out.println( stringBuffer ) ;
    }

    /** Gathers all drives log for the
     * storage array being managed and saves data in the
     * file specified
     */
    void saveAllDrivesLogData( String filePath )
        throws ScriptException
    {
        DriveDiagnosticData driveDiagData = null ;
        File outputFile = null ;

        Trace.println(15, "Save AllDrives Log command called, file:" + filePath);
        outputFile = new File( filePath ) ;

        // now collect the data
        driveDiagData = new DriveDiagnosticData( m_Facade );

        // gather all drive data into the given file
        if ( ! driveDiagData.gatherDriveDiagnosticData( outputFile ) )
        {
            // report error
            if( driveDiagData.getOperationStatus() == 1 )   // file error
            {
                m_TwoArguments[0] = filePath ;
                m_TwoArguments[1] = new Integer(  m_Parser.getLine() ) ;
                m_ErrorString = MessageFormat.format(
                    Resource.getString("COLLECT_DRIVE_DATA_FILE_ERROR") ,
                    m_TwoArguments ) ;
                // handle generic vae exceptions
                m_ExecutorUtils.handleError( 4 ,
                        m_ErrorString , null ) ;
                return ;
            }
            else
            {
                m_OneArgument[0] = new Integer(  m_Parser.getLine() ) ;
                m_ErrorString = MessageFormat.format(
                    Resource.getString("COLLECT_DRIVE_DATA_ARRAY_UNRESPONSIVE")
                    ,m_OneArgument ) ;
                // handle generic vae exceptions
                m_ExecutorUtils.handleError( 6 ,
                        m_ErrorString , null ) ;
                return ;
            }
        } // end of if

        // trace successful call
        Trace.println(15, "Save AllDrives Log command successful." );

    } // end of saveAllDrivesLogData()

    /**
     * Downloads drive firmware parallely.
     * @param packageFiles Vector containing Filename package pairs. 
     * @param driveSelection Vector containing the drive specifiers.
     *        driveSelection is optional, default is download all drive FW if this 
     *        is null or download to all drives in driveSelection if compatible.
     */
    void downloadDriveFirmwareParallel(Vector packageFiles, Vector driveSelection) throws ScriptException
    {
        String msg = null;
        Object[] oneArgument = new Object[1];
        //will hold DriveInfo objects
        Vector driveList = new Vector();
        //will hold the opened file input streams
        Vector streamList = new Vector();
        //the opened file input streams passed to the facade
        InputStream [] inputStreams = null;
        //will hold the allDriveInfos from the SAInfo object
        DriveInfo[] allDrives = null;
        //used to get the indexes of the packages that are in conflict.
        int [] indexOfConflictingPackages = null;
        //arguments used if MessageFormatting is required
        Object twoArguments[] = new Object[2];
        //message for printing such things as FileNotFound, FileNotAFile etc.
        String pkgFailMessage = null;
        //will hold all the File objects that from within the name value pairs.
        File file = null;
        //will hold the DrivePackageWrapper objects
        DrivePackageWrapper [] drivePkgWrappers = null;
        //will hold the DriveDownloadSet objects
        Vector downloadSets = new Vector();
        //temp file input stream
        FileInputStream fileInputStream = null;
        //temp download set
        DriveDownloadSet downloadSet = null;
        //will hold the driveRefs
        Vector driveRefs = new Vector();
        //will hold the DriveFWAttributes objects
        DriveFWAttributes[]driveFWAttributes = null;
        //will hold the selected drive references.
        Vector selectedDrives = new Vector();
        //temp drive info used for holding selected drives.
        DriveInfo tmpDrive = null;
        
        // refresh facade and sarrayinfo
        m_ExecutorUtils.refreshFacadeAndInfos( m_Facade ) ;
        m_SArrayInfo = m_ExecutorUtils.getSArrayInfo() ;
        
        if(driveSelection == null) {
            /*
             * Get all the drive info's for all drives in the array
             */
            allDrives = m_SArrayInfo.getDriveInfos();
            for(int i = 0; i < allDrives.length; i++)
                driveList.addElement(allDrives[i]);
        } 
        else {
            driveList = getDriveInfos(driveSelection);
            if (driveList == null) {
                /*
                 * Error condition has been handled.
                 */
                return;
            }
        }
        
        driveFWAttributes = ParallelDriveDownloadUtil.getDriveFWAttributes(driveList);
        
        /*
         * Check if the number of packages passed is greater than 0 and less 
         * than the max allowed parallel packages.
         */
        if(packageFiles.size() != 0 && packageFiles.size() <= m_MaxNumOfPackages)
        {
            /*
             * Allocate the memory for the DrivePackageWrapper objects.
             */
            drivePkgWrappers = new DrivePackageWrapper[packageFiles.size()];
        
            /*
             * Read information about all package files.
             */
            for(int i=0; i < packageFiles.size(); i++) {
                StringAttributeValuePair sAVP = (StringAttributeValuePair)
                    packageFiles.elementAt( i ) ;
                file = new File(sAVP.getValue());
                oneArgument[0] = file.getName();
                                
                /*
                 * Check that the package file exists, is a file and can be read.
                 */
                if(!file.exists())
                {
                    msg = MessageFormat.format(Resource.getString(
                            "PDFD_PACKAGEFILE_DOESNOT_EXIST"), oneArgument);
                    m_ExecutorUtils.handleError( 4 , msg, null);
                    /*
                     * if file does not exist then there is a problem.  
                     */
                    return;
                }
                else if(!file.isFile())
                {
                    msg = MessageFormat.format(Resource.getString(
                            "PDFD_PACKAGEFILE_DOESNOT_DENOTE_A_FILE"), oneArgument);
                    m_ExecutorUtils.handleError( 4 , msg, null);
                    /*
                     * if the given pathname does not denote a file then there is 
                     * a problem.  
                     */
                    return;
                } 
                else if(!file.canRead())
                {
                    msg = MessageFormat.format(Resource.getString(
                            "PDFD_PACKAGEFILE_CANNOT_BE_READ"), oneArgument);
                    m_ExecutorUtils.handleError( 4 , msg, null);
                    /*
                     * if the file can not be read then there is a problem.  
                     */
                    return;
                } 
                
                /*
                 * Create the package info.
                 */
                try {
                    drivePkgWrappers[i] = new DrivePackageWrapper(file);
                } catch(IOException e) {
                    msg = MessageFormat.format(Resource.getString(
                            "PDFD_IOEXCEPTION_WHILE_READING_PACKAGE_HEADER"),
                            oneArgument);
                    m_ExecutorUtils.handleError( 2, msg, null);
                    return;
                } catch(FileNotDownloadableException e) {
                    msg = MessageFormat.format(Resource.getString(
                        "PDFD_PACKAGE_FILE_IS_NOT_DOWNLOADABLE"), 
                        oneArgument);
                    m_ExecutorUtils.handleError( 2, msg, null);
                    return;
                }
                
                /*
                 * Check that the drive types in both the package and the drive
                 * are the same.
                 */
                if(!ParallelDriveDownloadUtil.
                    isCompatible(drivePkgWrappers[i], driveFWAttributes)) {
                    msg = MessageFormat.format(Resource.getString(
                            "PDFD_PACKAGEFILE_NOT_COMPATIBLE"), oneArgument);
                    m_ExecutorUtils.handleError( 2, msg, null);
                    return;
                }
            }

            /*
             * Check to see if the packages being passed are in conflict.
             */
            indexOfConflictingPackages = 
                ParallelDriveDownloadUtil.getIndexesOfPkgsInConflict(
                drivePkgWrappers);
            if(indexOfConflictingPackages.length != 0) {
                twoArguments[0] = drivePkgWrappers[
                    indexOfConflictingPackages[0]].getPackageName();
                twoArguments[1] = drivePkgWrappers[
                    indexOfConflictingPackages[1]].getPackageName();
                msg = MessageFormat.format(
                    Resource.getString("PDFD_PACKAGES_ARE_IN_CONFLICT"), 
                    twoArguments);
                m_ExecutorUtils.handleError( 2, msg, null);
                return;
            }
            
            /*
             * Select the drives that are online and neither in status 6 nor 4.
             */
            for(int i = 0; i < driveList.size(); i++) {
                tmpDrive = (DriveInfo)driveList.elementAt(i);
                if(tmpDrive.getOffline() || (tmpDrive.getStatus().getValue() == 6) ||
                    (tmpDrive.getStatus().getValue() == 4))
                    continue;
                selectedDrives.add(tmpDrive);
            }
            
            if(selectedDrives.size() == 0) {
               pkgFailMessage = Resource.getString("PDFD_DRIVE_DOWNLOAD_NO_DRIVE_SELECTED");
               m_ExecutorUtils.handleError( 2, pkgFailMessage, null);
               return; 
            }
            
            /*
             * Give each package an input stream and a DriveDownloadSet that
             * identifies the selected drives compatible with that package.
             */
            for(int i=0; i < drivePkgWrappers.length; i++) {
                DrivePackageWrapper currentPackage = drivePkgWrappers[i];
                file = currentPackage.getFileToWrap();
                oneArgument[0] = file.getName();
                try {
                    fileInputStream = new FileInputStream(file);
                } catch (FileNotFoundException e) {
                    pkgFailMessage = MessageFormat.format(
                        Resource.getString("PDFD_FILE_NOT_FOUND"), oneArgument);
                    ParallelDriveDownloadUtil.closeInputStreams(streamList);
                    m_ExecutorUtils.handleError( 2, pkgFailMessage, null);
                    return;
                }
                
                /*
                 * Clear the driveRefs Vector since we are using the same one for all 
                 * packages.
                 */
                driveRefs.clear();
                
                streamList.add(fileInputStream);
                
                downloadSet = new DriveDownloadSet();
                downloadSet.setFileSize((int)file.length());

                for(int j = 0; j < selectedDrives.size(); j++) {
                    tmpDrive = (DriveInfo)selectedDrives.elementAt(j);
                    if(ParallelDriveDownloadUtil.isCompatible(
                            currentPackage, new DriveFWAttributes(tmpDrive))) {
                        driveRefs.add(tmpDrive.getDriveRef());
                    }
                }
                DriveRef []tmpRef = new DriveRef[driveRefs.size()];
                driveRefs.copyInto(tmpRef);
                downloadSet.setDriveList(tmpRef);
                downloadSets.add(downloadSet);
            }
            
            inputStreams = new InputStream[drivePkgWrappers.length];
            DriveDownloadSet []sets = new DriveDownloadSet[downloadSets.size()];
            streamList.copyInto(inputStreams);
            sets = (DriveDownloadSet[])downloadSets.toArray(sets);

            /*
             * Start downloading the file.
             */
            try{
                m_Facade.parallellyDownloadDriveFirmware(inputStreams, sets);
            } catch(ManagementOperationFailedException e) {
                msg = Resource.getString("PDFD_DOWNLOAD_FAILED_MSG");
                ParallelDriveDownloadUtil.closeInputStreams(inputStreams);
                m_ExecutorUtils.handleError( 2, msg, e);
                return;
            } catch(IOException e){
                msg = Resource.getString("PDFD_FILE_IO_FAILED_MSG");
                ParallelDriveDownloadUtil.closeInputStreams(inputStreams);
                m_ExecutorUtils.handleError( 2, msg, null);
                return; 
            } catch(Exception e) {
                msg = Resource.getString("PDFD_UNKNOWN_EXCEPTION_MSG");
                ParallelDriveDownloadUtil.closeInputStreams(inputStreams);
                m_ExecutorUtils.handleError( 2, msg, null);
                return;              
            }
            ParallelDriveDownloadUtil.closeInputStreams(inputStreams);
        } else {
            msg = Resource.getString("PDFD_INVALID_NUMBER_OF_DRIVE_DOWNLOAD_PACKAGES");
            m_ExecutorUtils.handleError( 4, msg, null);            
        }
    }
    
    /**
     * Queries the status of a drive download in progress (if any) and displays
     * summary information.
     */
    void showParallelDriveDownloadProgress() throws ScriptException 
    {     
        String msg = null;
        int state = 0;
        Vector progressInfoList = new Vector();
        DriveTableDisplayedInfo progressInfo = null;
        DriveFirmwareStatus driveDnldStatus = null;
        
        //counters
        DriveDownloadStatusCounters ddsCounters = new DriveDownloadStatusCounters();
        
        /*
         * Query the status
         */
        try{
            driveDnldStatus = m_Facade.getDriveFirmwareDownloadProgress();
        } catch(ManagementOperationFailedException jalException) {
            /*
             * The following exception means no download is in progress.
             */
            if(jalException.getJALReturnCode( ).getValue() == 19) {
                m_Out.
                    println(Resource.getString("PDFD_NO_DOWNLOAD_IN_PROGRESS"));
            } else {
                msg = Resource.getString("PDFD_GET_PROGRESS_FAILED");
                m_ExecutorUtils.handleError( 2, msg, jalException);
            }
            return;
        }
        
        /*
         * Get the overall status.
         */
        state = driveDnldStatus.getOverallStatus().getValue();
        int i = 0;
        
        DriveDownloadDriveStatus[] driveStatuses = driveDnldStatus.getDriveStatus();
        
        /*
         * check if the driveStatus array is empthy if it is then tell the user
         */
        if(driveStatuses == null || driveStatuses.length == 0) {
            msg = Resource.getString("PDFD_DRIVE_LIST_EMPTY");
            m_ExecutorUtils.handleError( 2, msg, null);
            return;
        }
        for(i = 0; i < driveStatuses.length; i++) {
            DriveRef reference = driveStatuses[i].getDriveRef();
            try {
                progressInfo = new DriveTableDisplayedInfo(
                    m_SArrayInfo.getDriveInfoFor(reference), null, m_Facade);
            } catch (InstantiationException e) {
                msg = Resource.getString("PDFD_GET_PROGRESS_FAILED");
                m_ExecutorUtils.handleError( 2, msg, null);
                return;
            }
            progressInfo.setProgress(
                ParallelDriveDownloadUtil.getProgressForDriveStatus(
                driveStatuses[i].getStatus().getValue(),
                driveStatuses[i].getDriveRef(), ddsCounters));
           
            progressInfoList.add(progressInfo);
        
        }
        Collections.sort(progressInfoList, new ProgressComparator());
        ParallelDriveDownloadUtil.printSummary(m_Out, ddsCounters);
        DriveTableDisplayedInfo[] info = new DriveTableDisplayedInfo[progressInfoList.size()];
        progressInfoList.copyInto(info);
        ParallelDriveDownloadUtil.printForCLI(info, m_Out);
    }
    
    /**
     * Cancels a drive download operation that may be currently in progress.
     */
    void stopDriveDownload() throws ScriptException
    {
        String msg = null;
        
        /*
         * Stop the download.
         */
        try{
            m_Facade.stopDriveFirmwareDownload();
        } catch(ManagementOperationFailedException e) {
            msg = Resource.getString("PDFD_STOP_DOWNLOAD_FAILED_MSG");
            m_ExecutorUtils.handleError( 2, msg, e);
        }        
    }
    
    //gets any drive list
    private Vector getDriveInfos(Vector drives)
            throws ScriptException
    {
        Vector theDriveInfos = null ;

        // refresh facade and sarrayinfo
        // provide update to date drive info
        m_ExecutorUtils.refreshFacadeAndInfos( m_Facade ) ;
        m_SArrayInfo = m_ExecutorUtils.getSArrayInfo() ;

        try
        {
            theDriveInfos = m_ExecutorUtils.getDriveInfoList( drives ) ;
        }
        catch ( ScriptException e )
        {
            m_ExecutorUtils.handleError( e.getType() , e.toString(), null );
            return null ;
        }

        return theDriveInfos ;
    }

    //we use this comparator to sort our drive table display objects.
    private class ProgressComparator implements Comparator {
        public int compare(Object a, Object b) {
            if(a instanceof DriveTableDisplayedInfo &&
               b instanceof DriveTableDisplayedInfo) {
               return ((DriveTableDisplayedInfo)a).getProgress().compareTo(
                  ((DriveTableDisplayedInfo)b).getProgress());
            }
            throw new UnsupportedOperationException();
        }
        
        public boolean equals(Object o) {
            throw new UnsupportedOperationException();
        }
    }

    //ptr to the parsed tree
    private ScriptParser m_Parser = null ;

    // gateway handle to the array
    StorageArrayFacade m_Facade = null;

    // dynamic information about the array
    StorageArrayInfo m_SArrayInfo = null;

    // reference to the executorutilities
    private ExecutorUtils m_ExecutorUtils = null ;

    // reference to error string
    private String m_ErrorString = null ;

    // handle to the output
    private PrintWriter m_Out = null ;

    // argument array objects
    private Object [] m_OneArgument = new Object[1] ;
    private Object [] m_TwoArguments = new Object[2] ;
    private Object [] m_ThreeArguments = new Object[3] ;

    /**
     * The maximum of number of parallel drive firmware downloads that can be
     * done at one given time. 
     */
    private int m_MaxNumOfPackages = 0;

} // end of class DriveExecutor
