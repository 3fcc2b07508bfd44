/*
 * Declares what a device coupler offers the firmware utility: setup from link paths and a monitor,
 * password entry, condition checks, array identity and version reads, download dialogs and
 * progress threads, staged firmware handling and listener registration. It matches
 * CFWDeviceCouplerInterfaceV2 except that condition checks take a DownloadablePackageWrapper and
 * the dialog methods take arrays of this interface.
 */
package zaltevo.fwutility;

import zaltevo.shared.DeviceCoupler;
import zaltevo.shared.SALinkPath;
import zaltevo.v1153api1.sam.controllerdownload.DownloadablePackageWrapper;

import java.awt.Window;
import java.io.File;

/**
 * Device coupler interface for the CFW Array Info UI.
 */
public interface CFWDeviceCouplerInterface
{
	/**
	 * Takes the link paths and a DeviceCoupler monitor; any failure reaches the caller as a
	 * checked Exception.
	 */
	public void initialization(SALinkPath[] linkPathArray, DeviceCoupler monitor) throws Exception;
	public void setPasswordEntry() throws Exception;
	public AbstractCheckConditionsThread getCheckConditionThread(AbstractCheckConditionsThread.CheckType checkType, String userName, DownloadablePackageWrapper dpwOrFullPathDownFile);


	public CFWStorageArrayDataCapture getArrayDataCapture();
	public byte[] getArrayWWN();
	public String getArrayUserLabel();
	public boolean getNeedsAttention();
	/**
	 * Receives every coupler chosen for upgrade plus the parent window; the returned interface
	 * lets callers show the dialog and register property listeners.
	 */
	public CFWFirmwareDownloadInterface getFirmwareDownloadDialog(CFWDeviceCouplerInterface[] array2Upgrade, Window parentFrame);
	public CFWFirmwareDownloadInterface getNVSRAMDownloadDialog(CFWDeviceCouplerInterface[] array2Upgrade, Window parentFrame);
	public AbstractDownloadProgressThread getDownloadProgressThread(int forControllerType, File dpPackageFile, File firmwareDirectory);
	public boolean isStagedFirmwareValid();
	public boolean isStagedDownloadSupported();
	public boolean invalidateStagedFirmware() throws Exception;

	public byte[] getStagedFirmwareByteArray();
	public byte[] getCurrentFirmwareByteArray();

	public String getCurrentNVSRAMVersionString();
	public String getStagedNVSRAMVersionString();

	public String[] getControllerModels();

	public void addStorageArrayListener(FWUStorageArrayListener listener);

	public String getExceptionOperationText(Exception e);
	public String getExceptionDescriptionText(Exception e);

	public boolean areAllControllersOptimal();

	public Object getFirmwareCompatibilityChecker();
	
	public Object getStorageArrayFacade();

	public String[] getProductIDs();
	
	/**
	 * Takes more link paths after initialization, in the same SALinkPath form.
	 */
	public void addLinkPathList(SALinkPath linkPathArray[]);
}
