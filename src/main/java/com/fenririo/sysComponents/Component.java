/*
 * Contract shared by the system components, each doing its setup in init().
 */
package com.fenririo.sysComponents;

public interface Component {
	
	public void init();
}
