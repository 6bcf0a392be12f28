/*
 * The two scroll axes; overScrollBy picks its X or Y values by this direction.
 */
package com.welrotia.madbox.pulltorefresh.library;

public enum Orientation {
	VERTICAL, HORIZONTAL;
}
