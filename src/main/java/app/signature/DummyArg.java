/*
 * Declares an empty public class with no fields or methods.
 */
package app.signature;

public class DummyArg {

}
