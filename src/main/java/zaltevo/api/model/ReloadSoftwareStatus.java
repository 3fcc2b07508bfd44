/*
 * Two status values, success and error, with no other data.
 */
package zaltevo.api.model;

public enum ReloadSoftwareStatus
{
    success,
    error
}
