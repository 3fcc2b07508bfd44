/*
 * Declares the package-private class SaveConfigClosure, which has no members.
 */
package zaltevo.v1153api1.sam.saveconfig;

class SaveConfigClosure
{
}
