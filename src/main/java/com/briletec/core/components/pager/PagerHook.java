/*
 * Empty interface with no methods or constants.
 */
package com.briletec.core.components.pager;

interface PagerHook {
}
