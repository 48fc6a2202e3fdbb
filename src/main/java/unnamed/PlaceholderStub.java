/*
 * Empty package-private class with no fields, methods or behaviour.
 */
package unnamed;

class PlaceholderStub {

}
