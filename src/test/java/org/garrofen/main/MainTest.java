/*
 * Passes when Main.main returns on an empty argument array without throwing.
 */
package org.garrofen.main;

import org.junit.Test;

public class MainTest {

	@Test
	public void mainLoadsTheContextsAndEnds() {
		Main.main(new String[0]);
	}
}
