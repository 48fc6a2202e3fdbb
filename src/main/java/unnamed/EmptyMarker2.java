/*
 * Declares a package-private class with no members or behaviour.
 */
package unnamed;

class EmptyMarker2 {
}
