/*
 * Declares an empty package-private class with no fields, constructors or methods.
 */
package zaltevo.v1153api1.sam.mapping;

class HostMappingSelectVolumesPanelClosure {}
