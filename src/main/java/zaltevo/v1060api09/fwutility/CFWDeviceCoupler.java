package zaltevo.v1060api09.fwutility;

import zaltevo.fwutility.AbstractCheckConditionsThread;
import zaltevo.fwutility.AbstractDownloadProgressThread;
import zaltevo.fwutility.CFWDeviceCouplerInterface;
import zaltevo.fwutility.CFWDeviceCouplerInterfaceV2;
import zaltevo.fwutility.CFWFirmwareDownloadInterface;
import zaltevo.fwutility.CFWStorageArrayDataCapture;
import zaltevo.fwutility.Configuration;
import zaltevo.fwutility.FWUStorageArrayEvent;
import zaltevo.fwutility.FWUStorageArrayListener;
import zaltevo.shared.DeviceCoupler;
import zaltevo.shared.SALinkPath;
import zaltevo.trace.Trace;
import zaltevo.v1060api09.fwutility.controllerdownload.CFWCompatibilityChecker;
import zaltevo.v1060api09.fwutility.controllerdownload.CFWFirmwareDownloadDialog;
import zaltevo.v1060api09.fwutility.controllerdownload.DownloadProgressThread;
import zaltevo.v1060api09.sam.SamResource;
import zaltevo.v1060api09.sam.controllerdownload.DownloadablePackageWrapper;
import zaltevo.v1060api09.sam.controllerdownload.FileNotDownloadableException;
import zaltevo.v1060api09.sam.jal.ControllerInfo;
import zaltevo.v1060api09.sam.jal.DiscoveredController;
import zaltevo.v1060api09.sam.jal.JALReturnCode;
import zaltevo.v1060api09.sam.jal.ManagementOperationFailedException;
import zaltevo.v1060api09.sam.jal.StorageArrayEvent;
import zaltevo.v1060api09.sam.jal.StorageArrayFacade;
import zaltevo.v1060api09.sam.jal.StorageArrayListener;
import zaltevo.v1060api09.sam.util.PasswordEnter;
import zaltevo.v1060api09.symbol.ControllerRef;
import zaltevo.v1060api09.symbol.SAIdentifier;

import java.awt.Window;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.lang.reflect.Method;
import java.net.InetAddress;
import java.text.MessageFormat;
import java.util.Arrays;
import java.util.logging.Level;

public class CFWDeviceCoupler implements CFWDeviceCouplerInterfaceV2{
	
	private static final int BEGINNING_INDEX = 0;
	//the Class Path will be the name of the root direcotry until the versionedbundle root package
	private static final int ENDING_INDEX = 17; //this is the ending index to the class.toString() where we take the substring
	
	/*class path prefix of the Yuma release*/
	private static final String YUMA_VERSION_NUMBER = "zaltevo.v0914api00.";
	private static final String METHOD_GET_ERROR_STRING = "getErrorString";
	private static final String METHOD_GET_JAL_RETURN_CODE = "getJALReturnCode";
	private static final String METHOD_GET_SYMBOL_OPERATION = "getSYMbolOperation";
	private static final String METHOD_GET_OPERATION = "getOperation";
	private static final String METHOD_GET_PROCEDURE_NAME = "getProcedureName";
	private static final String m_GenericExceptionHandlerClassName = "zaltevo.v1060api09.shared.GenericExceptionHandler";
	private static final String m_ExceptionHandlerClassName = "zaltevo.v1060api09.sam.util.ExceptionHandler";

	private PasswordEnter m_PasswordEnter = new PasswordEnter();
	private CFWStorageArrayFacade m_CFWStorageArrayFacade;
	
	private CFWStorageArrayDataCapture m_ArrayDataCapture;
	private CFWLogger m_CFWLogger;
	private String m_VersionedClassPath;
	
	private DeviceCoupler m_DeviceCoupler;

	// Implement CFWDeviceCouplerInterface public methods
	// -----------------------------------------------------------------------
 	
	public void initialization(SALinkPath[] linkPaths, DeviceCoupler deviceCoupler) throws Exception{
		
		
		m_DeviceCoupler = deviceCoupler;
		
		try{
			
			DiscoveredController [] discoveredControllers = buildDiscoveredControllers(linkPaths);

			m_CFWStorageArrayFacade = new CFWStorageArrayFacade(discoveredControllers); 
		    m_ArrayDataCapture = getArrayDataCapture();
		    
			// We need this for getExceptionDescriptionText() and getExceptionOperationText()
			m_VersionedClassPath = m_CFWStorageArrayFacade.getClass().toString().substring(BEGINNING_INDEX, ENDING_INDEX);
			
		} catch (Exception ex){
			if(Trace.isTracing(79)){
				Trace.println(79, this.getClass().getCanonicalName() + ".initialization() : creating SAF exception.");
				Trace.printStackTrace(79, ex);
			}
			throw ex;
		}
	}

	/**
	 * This method is used to add new discovered controllers to the StorageArrayFacade.
	 * @param workingPaths
	 */
	public void addLinkPathList(SALinkPath[] workingPaths) {
		DiscoveredController[] controller = buildDiscoveredControllers(workingPaths);
		m_CFWStorageArrayFacade.addDiscoveredControllers(controller);
	}
	
	public String[] getControllerModels(){
		ControllerInfo[] cInfos = m_CFWStorageArrayFacade.getStorageArrayInfo().getControllerInfos();
		String[] ctrlrModels = new String[cInfos.length];
		for (int i = 0; i < cInfos.length; i++){
			ctrlrModels[i] = cInfos[i].getBoardID();
		}
		return ctrlrModels;
	}
	
	public byte[] getCurrentFirmwareByteArray(){
		return m_CFWStorageArrayFacade.getStorageArrayInfo().getSaData().getFwVersion();
	}

	public String getCurrentNVSRAMVersionString(){
		return m_CFWStorageArrayFacade.getStorageArrayInfo().getSaData().getNvsramVersion();
	}
	
	public byte[] getStagedFirmwareByteArray(){
		return m_CFWStorageArrayFacade.getStorageArrayInfo().getStagedFirmware().getFwVersion();
	}
	
	public String getStagedNVSRAMVersionString(){
		return m_CFWStorageArrayFacade.getStorageArrayInfo().getStagedFirmware().getNvsramVersionString();
	}

	/**
	 * Get the Storage Array WWName
	 * @return - byte array entry of World Wide Name
	 */
	public byte[] getArrayWWN(){
		return m_CFWStorageArrayFacade.getStorageArrayInfo().getSaData().getSaId().getWorldWideName();
	}
 
	/**
	 * Get the Storage Array User label
	 * @return
	 */
	public String getArrayUserLabel(){
		return m_CFWStorageArrayFacade.getStorageArrayInfo().getUserAssignedLabel();
	}
	
	
	public void addStorageArrayListener(FWUStorageArrayListener listener) {
		// Wrap the input listener with a versioned listener
		m_CFWStorageArrayFacade.addStorageArrayListener(new CouplerStorageArrayListener(listener));
	}
			
	public boolean invalidateStagedFirmware() throws Exception{
		m_CFWLogger = CFWLogger.getCFWLogger(Resource.getString("LOG_FIRMWARE_OPERATIONS"));
		try{
			m_CFWStorageArrayFacade.invalidateStagedFirmware();
		}catch(Exception e){
			m_CFWLogger.logToUser(m_CFWStorageArrayFacade.getStorageArrayInfo(), Resource.getString("LOG_CLEAR_PENDING_FIRMWARE_OPERATION"), 
					MessageFormat.format(Resource.getString("LOG_CLEAR_PENDING_FIRMWARE_FAILURE"),
							((ManagementOperationFailedException)e).getJALReturnCode().getValue()));
			throw e;
		}
		m_CFWLogger.logToUser(m_CFWStorageArrayFacade.getStorageArrayInfo(), Resource.getString("LOG_CLEAR_PENDING_FIRMWARE_OPERATION"), 
				Resource.getString("LOG_CLEAR_PENDING_FIRMWARE_SUCCESS"));
		return true;
	}
	
	/**
	 * This method will return true if the staging area is valid.
	 * @return true if the staging area is valid, false otherwise
	 */
	public boolean isStagedFirmwareValid(){
		return m_CFWStorageArrayFacade.getStorageArrayInfo().isStagedAreaValid();
	}
		
	/**
	 * This method will return true if the staging area is supported.
	 * @return true if the staging area is supported, false otherwise
	 */
	public boolean isStagedDownloadSupported(){
		return m_CFWStorageArrayFacade.getStorageArrayInfo().isStagedDownloadSupported();
	}
	
	/**
	 * returns true if there are any devices that need attention
	 * @return
	 */
	public boolean getNeedsAttention(){
		return m_CFWStorageArrayFacade.getStorageArrayInfo().getSaData().getNeedsAttention(); 
	}
	
	/**
	 * This method will merge the input coupler's facade into this one if they are the same array
	 * @param assumedCFWDeviceCouplerInterfaceV2 - The device coupler interface to consider merging
	 * @return - true of false indicating whether the two may have merged or not. 
	 */
	public boolean mergeCoupler(CFWDeviceCouplerInterface assumedCFWDeviceCouplerInterfaceV2){
		boolean mergeFacade= false;
		
		byte[] myWWN = this.m_CFWStorageArrayFacade.getStorageArrayInfo().getSaData().getSaId().getWorldWideName();
		byte[] assumedWWN = assumedCFWDeviceCouplerInterfaceV2.getArrayWWN();
		
		// Check to see if they're the same. If they are, merge them
		if (Arrays.equals(myWWN, assumedWWN)){
			m_CFWStorageArrayFacade.mergeFacades(assumedCFWDeviceCouplerInterfaceV2.getStorageArrayFacade());
			mergeFacade = true;
		}
		
		return mergeFacade;
		
	}
	
	public CFWStorageArrayDataCapture getArrayDataCapture() {
		if (m_ArrayDataCapture == null)
			m_ArrayDataCapture =  new ArrayDataCapture(m_CFWStorageArrayFacade, m_DeviceCoupler);
		
		return m_ArrayDataCapture;
	}
	
	/**
	 * This method generates a Conditioncheck thread of given CheckThreadType
	 * using the DeviceCoupler specific data
	 * @param Checktype - The type of conditioncheck thread. Refer the possible types from AbstractCheckConditionsThread.
	 * @param toFW - the fw being upgraded to in String format
	 * @param packageFile - the packagefile being upgraded to. 
	 * @return AbstractCheckConditionsThread
	 */
	public AbstractCheckConditionsThread getCheckConditionThread(AbstractCheckConditionsThread.CheckType Checktype, String toFW, File packageFile){
		CheckConditionsThread Thread = null;
		DownloadablePackageWrapper packageWrapper = null;

		if (packageFile != null)
		{
			try{
				packageWrapper = new DownloadablePackageWrapper(packageFile); 
			} catch(FileNotFoundException fnfException) {
				Trace.printStackTrace(16, Level.SEVERE, fnfException);
			} catch(IOException ioException) {
				Trace.printStackTrace(16, Level.SEVERE, ioException);
			} catch(FileNotDownloadableException fndException) {
				Trace.printStackTrace(16, Level.SEVERE, fndException);
			} 
		}
		
		String FromFW = m_CFWStorageArrayFacade.getStorageArrayInfo().getFwVersionString();
		if (Checktype == AbstractCheckConditionsThread.CheckType.PREFLIGHT){
			Thread = new CheckConditionsThread(m_CFWStorageArrayFacade, Configuration.getPreflightCheckConfiguration(FromFW), packageWrapper);
		} else if (Checktype == AbstractCheckConditionsThread.CheckType.UPGRADE){
			Thread = new CheckConditionsThread(m_CFWStorageArrayFacade, Configuration.getUpgradeCheckConfiguration(FromFW, toFW), packageWrapper);
		}
		
		return Thread;
		
	}

	/**
	 * Checks whether every controller reports an optimal status; in a simplex
	 * configuration only the first controller is checked.
	 * @return true if all checked controllers are optimal
	 */
	public boolean areAllControllersOptimal() {
		ControllerInfo[] controllerInfos = m_CFWStorageArrayFacade.getStorageArrayInfo().getControllerInfos();
		for(int i=0; i<controllerInfos.length; i++){
			if(m_CFWStorageArrayFacade.isSimplexConfiguration() && i == 1){
				return true;
			}
			else if( controllerInfos[i].getStatus().getValue() != 1)
			return false;
		}
		return true;
	}
	
  	/**
	 * A DownloadProgress thread is created using the downloadType, FWfile id and the nvsramFile id.
	 * @param downloadType
	 * @param fwFile
	 * @param nvsramFile
	 * @return
	 */
	public AbstractDownloadProgressThread getDownloadProgressThread(int downloadType, File fwFile, File nvsramFile) {
		return new DownloadProgressThread(m_CFWStorageArrayFacade, downloadType, fwFile, nvsramFile , m_ArrayDataCapture);
	}
	
	/**
	 * A FirmwareDownload Dialog is created using the instance of DeviceCoupler.
	 * @param toBeUpgradedStagedCFWCouplers
	 * @return
	 */
	public CFWFirmwareDownloadInterface getFirmwareDownloadDialog(CFWDeviceCouplerInterfaceV2[] toBeUpgradedStagedCFWCouplers, Window parent){
		return new CFWFirmwareDownloadDialog(parent, m_CFWStorageArrayFacade, m_ArrayDataCapture, toBeUpgradedStagedCFWCouplers, 1);
	}
	
	/**
	 * A NVSRAM Download Dialog is created using the instance of DeviceCoupler.
	 * @param toBeUpgradedStagedCFWCouplers
	 * @return
	 */
	public CFWFirmwareDownloadInterface getNVSRAMDownloadDialog(CFWDeviceCouplerInterfaceV2[] toBeUpgradedStagedCFWCouplers, Window parent) {
		return new CFWFirmwareDownloadDialog(parent, m_CFWStorageArrayFacade, m_ArrayDataCapture, toBeUpgradedStagedCFWCouplers, 0);
	}

	/**
	 * A Password enter is set on the StorageArRayFacade.
	 * @throws Exception
	 */
	public void setPasswordEntry() throws Exception{
		this.m_CFWStorageArrayFacade.setPasswordEntry(m_PasswordEnter);
	}
	
	/**
	 * Provides a description text for a given ManagementOperationFailedException
	 * @param exception to be mapped with description text
	 * @return descriptionText string
	 */
	public String getExceptionDescriptionText(Exception exception) {
		String description = null;
		Class exceptionClass = null;
		Method exceptionMethod;
		Object[] parameters;
		Object jalReturnCode = null;
		ManagementOperationFailedException exceptionCast = (ManagementOperationFailedException) exception;
		
		/*
		 *  The Yuma class path exposes different methods, so they are looked up by reflection
		 */
		if(m_VersionedClassPath != CFWDeviceCoupler.YUMA_VERSION_NUMBER ){
			try{
				exceptionClass = exceptionCast.getClass();
				exceptionMethod = exceptionClass.getMethod(CFWDeviceCoupler.METHOD_GET_ERROR_STRING, (Class[])null);
				description = (String) exceptionMethod.invoke(exceptionCast, (Object[])null);
			}catch(Exception e){
				if(Trace.isTracing(79)){
					Trace.println(79, "Reflection Error in CFWDeviceCoupler.getDescriptionText." );
					Trace.printStackTrace(79, exception);
				}
			}
		}else{
			try{
				exceptionClass = exceptionCast.getClass();
				exceptionMethod = exceptionClass.getMethod(CFWDeviceCoupler.METHOD_GET_JAL_RETURN_CODE, (Class[])null);
				jalReturnCode = exceptionMethod.invoke(exceptionCast, (Object[])null);
				parameters = new Object[]{jalReturnCode};
				description = (String) SamResource.class.getMethod(CFWDeviceCoupler.METHOD_GET_ERROR_STRING, JALReturnCode.class).invoke(null, parameters);
			}catch(Exception e){
				if(Trace.isTracing(79)){
					Trace.println(79, "Reflection Error in CFWDeviceCoupler.getDescriptionText." );
					Trace.printStackTrace(79, exception);
				}
			}
		}
		
		return description;
	}
	
	/**
	 * Provides a description text for a given ManagementOperationFailedException's operation
	 * @param exception to be mapped with operation text
	 * @return operationText string
	 */
	public String getExceptionOperationText(Exception exception) {
		Object operation = null;
		Class exceptionClass = null;
		Class operationClass = null;
		Method exceptionMethod;
		Method operationMethod;
		Object[] parameters;
		Object operationNumber = null;
		Object operationObject = null;
		ManagementOperationFailedException exceptionCast = (ManagementOperationFailedException) exception;
		
		/*
		 *  The Yuma class path exposes different methods and handler classes,
		 *  so they are looked up by reflection
		 */
		if(m_VersionedClassPath != CFWDeviceCoupler.YUMA_VERSION_NUMBER ){
			try{
				exceptionClass = exceptionCast.getClass();
				exceptionMethod = exceptionClass.getMethod(CFWDeviceCoupler.METHOD_GET_SYMBOL_OPERATION, (Class[])null);
				operationNumber = exceptionMethod.invoke(exceptionCast, (Object[])null);
				operationClass = Class.forName(CFWDeviceCoupler.m_GenericExceptionHandlerClassName);
				operationObject = operationClass.newInstance();
				parameters = new Object[]{operationNumber};
				operationMethod = operationObject.getClass().getMethod(CFWDeviceCoupler.METHOD_GET_PROCEDURE_NAME, new Class[] { int.class });
				operation = operationMethod.invoke(operationObject, parameters);
			}catch(Exception e){
				if(Trace.isTracing(79)){
					Trace.println(79, "Reflection Error in CFWDeviceCoupler.getOperationText." );
					Trace.printStackTrace(79, exception);
				}
			}
		}else{
			try{
				exceptionClass = exceptionCast.getClass();
				exceptionMethod = exceptionClass.getMethod(CFWDeviceCoupler.METHOD_GET_OPERATION, (Class[])null);
				operationNumber = exceptionMethod.invoke(exception, (Object[])null);
				operationClass = Class.forName(CFWDeviceCoupler.m_ExceptionHandlerClassName);
				operationObject = operationClass.newInstance();
				parameters = new Object[]{operationNumber};
				operationMethod = operationObject.getClass().getMethod(CFWDeviceCoupler.METHOD_GET_PROCEDURE_NAME, new Class[] { int.class });
				operation = operationMethod.invoke(operationObject, parameters);
			}catch(Exception e){
				if(Trace.isTracing(79)){
					Trace.println(79, "Reflection Error in CFWDeviceCoupler.getOperationText." );
					Trace.printStackTrace(79, exception);
				}
			}
		}
		
		return operation == null ? null : operation.toString();
	}

	/**
	 * Creates a firmware compatibility checker for this array.
	 */
	public Object getFirmwareCompatibilityChecker() {
		return new CFWCompatibilityChecker(m_CFWStorageArrayFacade);
	}

	
	/**
	 * productIDs then returns an array of the product ids in string format.
	 * InterfaceV2
	 */
	public String[] getProductIDs(){
		ControllerInfo[] cInfos = m_CFWStorageArrayFacade.getStorageArrayInfo().getControllerInfos();
		String[] m_strProductIDs = new String[cInfos.length];
		for (int i = 0; i < cInfos.length; i++){
			m_strProductIDs[i] = cInfos[i].getProductID();
		}
		return m_strProductIDs;
	}
	
	/**
	 * Gets the storage array facade. 
	 * .
	 */
	@Override
	public StorageArrayFacade getStorageArrayFacade() {
		return m_CFWStorageArrayFacade;
	}
	
	
	/********************************
	 * PRIVATE METHODS			    *
	 ********************************/
	
	private DiscoveredController []  buildDiscoveredControllers(SALinkPath[] workingPaths){
		DiscoveredController []  discoveredControllers = null;
		discoveredControllers = new DiscoveredController[workingPaths.length];
		for (int i = 0; i < workingPaths.length; i++){
			InetAddress[] inetAddresses = new InetAddress[1];
			inetAddresses[0] = workingPaths[i].getIPAddress();
			ControllerRef controllerRef = new ControllerRef();
			controllerRef.setRefToken(workingPaths[i].getControllerRef());
			SAIdentifier saIdentifier = new SAIdentifier();
			saIdentifier.setWorldWideName(workingPaths[i].getSAId());
			discoveredControllers[i] = new DiscoveredController(controllerRef, saIdentifier, inetAddresses);
	    }
		return discoveredControllers;
	}
	
	//******************************************************************
	// The following class converts the CFWServices listener interface to 
	// the equivalent versioned interface
	//******************************************************************
	
	private class CouplerStorageArrayListener implements StorageArrayListener{
		
		private FWUStorageArrayListener listener;
		
		CouplerStorageArrayListener(FWUStorageArrayListener listener){
			this.listener = listener;
		}
		
		@Override
		public void notify(final StorageArrayEvent event) {
			this.listener.notify(new FWUStorageArrayEvent(){
				@Override
				public long getConfigNum() {
					return event.getConfigNum();
				}

				@Override
				public int getEventType() {
					return event.getEventType();
				}

				@Override
				public String getInfoString() {
					return event.getInfoString();
				}
			});
		}
	}

	
}
