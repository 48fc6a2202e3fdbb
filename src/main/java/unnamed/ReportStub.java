/*
 * An empty package-private class with no members.
 */
package unnamed;

class ReportStub {
}
