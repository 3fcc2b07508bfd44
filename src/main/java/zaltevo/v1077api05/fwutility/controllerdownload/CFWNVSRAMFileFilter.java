package zaltevo.v1077api05.fwutility.controllerdownload;

import zaltevo.fwutility.CFWDeviceCouplerInterfaceV2;
import zaltevo.trace.Trace;

import java.io.File;

import javax.swing.filechooser.FileFilter;

////////////////////////////////////////////////////////////////////////////////
//	CFWNVSRAMFileFilter is a FileFilter that accepts directories and the
//	files the compatibility checker reports as compatible NVSRAM files.
class CFWNVSRAMFileFilter extends FileFilter
{
	private CFWDeviceCouplerInterfaceV2[] m_CFWCouplers;

	CFWNVSRAMFileFilter( CFWDeviceCouplerInterfaceV2[] couplers)
	{
		m_CFWCouplers = couplers;
	}// end hidden constructor

	//overriden to accept all directories and compatible NVSRAM files
	@Override
	public boolean accept( File theSelectedFile)
	{
		if( Trace.isTracing( 16))
			Trace.println( 16, "Inside the accept method of the FileFilter");

		//if the selected file is a directory return true
		if( theSelectedFile.isDirectory())
		{	return true;
		}
		else if( theSelectedFile.isFile())
		{
			//Check compatibilty, only the first coupler is consulted
			for( int i=0; i < m_CFWCouplers.length; i++)
			{
				Object versionSpecificChecker = m_CFWCouplers[i].getFirmwareCompatibilityChecker();
				CompatibilityCheckerWrapper checkerWrapper = new CompatibilityCheckerWrapper( versionSpecificChecker);
				
				return ( checkerWrapper.checkCompatibility( theSelectedFile, 0) == 0); 
			}
		}
		
		if( Trace.isTracing( 16))
			Trace.println( 16, "Exiting the accept method of the FileFilter");

		return true;
	}// end accept

	//To tell the JFileChooser about the description of the files
	//that we will be displaying.
	@Override
	public String getDescription()
	{
		return Resource.getString( "NVSRAM_FILE_FILTER_DESCRIPTION");
	}// end getDescription

}// end CFWNVSRAMFileFilter
