/*
 * Runs in the background either the activation of already staged firmware or the download of a
 * firmware or NVSRAM file. It reads its inputs from fields of the owning progress dialog and
 * stores streams and byte counters back into them. The dialog is also passed as the last argument
 * of every storage array facade call.
 */
package zaltevo.v1153api1.sam.controllerdownload;

import zaltevo.v1153api1.sam.util.DownloadablePackageWrapper;
import zaltevo.v1153api1.shared.BackgroundTask;
import zaltevo.v1153api1.shared.BackgroundTaskComplete;

/**
 * BackgroundTask subclass to perform download and activation of the firmware
 * or NVSRAM image.
 */
class ProgressAndCompletionStatusDialogClosure2 extends BackgroundTask
{
	/**
	 * Reference to the outer progress dialog.
	 */
	private final ProgressAndCompletionStatusDialog dialog;
	
	/**
	 * Full constructor.
	 * @param dialogRef The outer class.
	 * @param obs Completeness observer.
	 */
	ProgressAndCompletionStatusDialogClosure2(
			final ProgressAndCompletionStatusDialog dialogRef , final BackgroundTaskComplete obs) {
		super(obs);
		this.dialog = dialogRef;
	}

	/**
	 * The actual download/activation operation.
	 */
	public void performOp() throws Exception {
		// A m_PerformingTask of 1 takes the activation path; any other value takes the download
		// path.
		if (dialog.m_PerformingTask == 1) {
			// The timer is started only when it is not already running, so a repeated activation
			// keeps the first start time.
			if( !dialog.m_ActivateTimer.isRunning() ) {
				dialog.m_TimerStartTime = System.currentTimeMillis();
				dialog.m_ActivatingTimeUpdater.setTarget( 0 );
				dialog.m_ActivateTimer.start();
			}
			
			dialog.m_StorageArrayFacade.activateStagedFirmware(
					dialog.m_StorageArrayFacade.getStorageArrayInfo().getStagedFirmware().getAppVersion(),
					dialog );
			
		} else {
			
			// The wrapper gives the stream, its length and the version, as bytes and as a string,
			// for the file being downloaded.
			DownloadablePackageWrapper dpw =
					new DownloadablePackageWrapper( dialog.m_FileToDownload );
	
			dialog.m_InputStream = dpw.getDownloadableStream();
	
			int streamLength = dpw.getDownloadableStreamLength();
			
			byte[] versionBytes = dpw.getFirmwareVersionAsBytes();
			
			String versionString = dpw.getVersionAsString();
			
			// Counters are reset before the transfer so totals from an earlier run do not carry
			// over.
			dialog.m_TotalBytesToDownload = streamLength;
			dialog.m_BytesDownloaded = 0;
			
			if( dialog.m_DownloadingFirmware ) {
				
				if( dialog.m_SecondFileToDownload == null ) {
					dialog.m_StorageArrayFacade.stagedControllerFirmwareDownload(
						dialog.m_InputStream, streamLength, versionBytes, null, 0, "",
						dialog.m_IsStagedDownload, dialog );
				} else {
					// both firmware and NVSRAM being downloaded, package firmware and NVSRAM
					dpw = new DownloadablePackageWrapper( dialog.m_SecondFileToDownload );
					dialog.m_NvsramStream = dpw.getDownloadableStream();
					
					int nvsramStreamLength = dpw.getDownloadableStreamLength();

					// The total covers both files: for example, a 1000-byte firmware plus a
					// 200-byte NVSRAM gives 1200. The firmware still keeps its own length
					// argument.
					dialog.m_TotalBytesToDownload += nvsramStreamLength;

					dialog.m_StorageArrayFacade.stagedControllerFirmwareDownload(
						dialog.m_InputStream, streamLength, versionBytes, dialog.m_NvsramStream,
						nvsramStreamLength, dpw.getVersionAsString(),
						dialog.m_IsStagedDownload, dialog );
				}
				
			} else {
				
				// With no firmware download, the file is loaded as NVSRAM using its version
				// string, and the version bytes go unused.
				dialog.m_StorageArrayFacade.loadControllerNVSRAM(
					dialog.m_InputStream, streamLength, versionString, dialog );
			}
		}
	}
}
