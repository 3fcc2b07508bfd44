package zaltevo.v1153api1.sam.volume.migration;

/**
 * Empty package-private class with no members; it supplies only a type name.
 */
class PVGReportBuilderClosure {}
