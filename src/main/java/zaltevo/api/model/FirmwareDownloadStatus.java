/*
 * Status codes reported for a firmware download operation.
 */
package zaltevo.api.model;

/**
 * Download firmware messages codes
 */
public enum FirmwareDownloadStatus {
    started,
    alreadyRunning,
    success,
    error,
    transfer_success,
    activate_success,
    informational
}
