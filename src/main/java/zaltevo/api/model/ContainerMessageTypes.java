/*
 * Names the message kinds: upgrade download, reload and version query.
 */
package zaltevo.api.model;

public enum ContainerMessageTypes  {
  upgradeDownload,
  reload,
  getVersions
}
