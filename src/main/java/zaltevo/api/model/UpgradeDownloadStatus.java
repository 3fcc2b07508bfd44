/*
 * Four status values, started, alreadyRunning, success and error, marked as an XML root element.
 */
package zaltevo.api.model;

import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement
public enum UpgradeDownloadStatus
{
    started,
    alreadyRunning,
    success,
    error
}
