/*
 * Declares an empty class with no fields or methods.
 */
package com.welrorex.setparamAPN;

public class G4N35Activity {
}
