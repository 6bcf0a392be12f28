/*
 * Empty class whose constructor ignores the module activity passed in.
 */
package com.welrotia.madbox;

public class ModuleActivityHolder {
	ModuleActivityHolder(MadboxModuleActivity activity){
	}
}
